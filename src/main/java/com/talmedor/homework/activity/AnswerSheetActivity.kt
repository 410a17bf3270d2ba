/*
 * Shows a homework answer sheet for one JobDetail, bound to a HomeworkCardViewModel. The job
 * arrives as the "job" extra from start(), is restored from saved state on recreation, and is
 * saved again in onSaveInstanceState. When the image upload screen returns a picture list, the
 * view model's selected answers, image adapters and question check marks are all refreshed from
 * that list.
 */
package com.talmedor.homework.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.preview.PicturePreviewAdapter
import app.base.AnimationIds
import com.talmedor.app.student.BR
import com.talmedor.app.student.R
import app.binding.BaseQuestionBinding
import app.homework.HomeworkCardViewModel
import app.dialog.ActivityNavigator
import app.util.AppUtils
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.homework.bean.JobDetail

class AnswerSheetActivity : PermissionsActivity() {

    companion object {
        fun start(activity: BaseActivity, job: JobDetail) {
            val intent = Intent(activity, AnswerSheetActivity::class.java)
            intent.putExtra("job",job)
            activity.startActivity(intent)
            activity.overridePendingTransition(AnimationIds.slide_in_right, AnimationIds.slide_in_left)
        }
    }


    lateinit var binding: BaseQuestionBinding
    private var job:JobDetail? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so job is set when the binding is built; the later job!!
        // needs either saved state or the extra.
        if (savedInstanceState!=null){
            job = savedInstanceState.getSerializable("job") as JobDetail?
        } else {
            val bundle = this.intent.extras
            if (bundle != null){
                job = bundle.getSerializable("job") as JobDetail?
            }
        }
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimationIds.slide_in_right, AnimationIds.slide_in_left)

        this.binding = AppUtils.bindContentView(this, R.layout.activity_answer_sheet)

        this.binding.setQuestion(HomeworkCardViewModel(this,job!!))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("job",job)
        super.onSaveInstanceState(outState)
    }

    /**
     * 返回上一个页面生成
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code that AnswerUplodImageActivity.start uses, since both take it
        // from ActivityNavigator for that class.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.getRequestCode(AnswerUplodImageActivity::class.java)) {
            binding.question?.apply {
                @Suppress("UNCHECKED_CAST")
                val list = data?.getSerializableExtra("images") as ArrayList<String>
                selectedAnswers = list

                images.clear()
                // Makes one adapter per image, each holding the full list and its own index: three
                // paths give adapters at positions 0, 1 and 2.
                repeat(list.size) {
                    images.add(PicturePreviewAdapter(activity!!, list, it, R.layout.item_image_homework))
                }
                this.notifyPropertyChanged(BR.itemImages)
                // All questions are marked checked when at least one image came back, and all are
                // unchecked when the list is empty.
                val check = this.selectedAnswers.isNotEmpty()
                questions.forEach {
                    it.setAllChecked(check)
                }

            }
        }
    }

}
