/*
 * Shows the homework result for one JobDetail and binds it to a HomeworkResultViewModel.
 * Launcher.start passes the detail under the "job" key. onCreate restores it from saved state or
 * the intent, and closes the screen when it is missing. onSaveInstanceState writes it back under
 * the same key. When the image-answer screen returns, its images replace the view model's answers
 * and previews.
 */
package com.talmedor.homework.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.talmedor.app.student.R
import app.binding.JobSectionBinding
import app.dialog.ActivityNavigator
import app.homework.HomeworkResultViewModel
import app.preview.PicturePreviewAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.JobDetail
import com.talmedor.app.student.BR

class ResultActivity : BaseActivity() {
    companion object Launcher {
        fun start(activity: BaseActivity, detail: JobDetail) {
            val intent = Intent(activity, ResultActivity::class.java)
            intent.putExtra("job", detail)
            activity.startActivity(intent)
        }
    }
    var job: JobDetail? = null
    /**
     * Built on first access, so it is never created when onCreate finishes early.
     */
    private val result by lazy { HomeworkResultViewModel(this@ResultActivity) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the request code that ActivityNavigator assigns to
        // AnswerUplodImageActivity is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityNavigator.getRequestCode(AnswerUplodImageActivity::class.java)) {
            result.apply {
                val list = data?.getSerializableExtra("images") as ArrayList<String>
                answerIds = list
                imageItems.clear()
                // One adapter per image, each given the whole list plus its own index.
                imageItems.addAll(list.mapIndexed() { index, s ->
                    PicturePreviewAdapter(activity!!, list, index, R.layout.item_image_homework)
                })
                // true when some images are local paths rather than uploaded URLs
                pendingRefresh = answerIds.any { !it.startsWith("http")  }
                notifyPropertyChanged(BR.reCommit)
                notifyPropertyChanged(BR.images)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Saved state wins over the intent, so the job survives activity recreation.
        if (savedInstanceState != null) {
            job = savedInstanceState.getSerializable("job") as JobDetail?
        } else {
            job = intent?.extras?.getSerializable("job") as JobDetail?
        }
        super.onCreate(savedInstanceState)
        if (job == null) {
            finish()
            return
        }
        val binding = DataBindingUtil.setContentView<JobSectionBinding>(this, R.layout.activity_homework_result)
        binding.setViewModel(result)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("job", job)
        super.onSaveInstanceState(outState)
    }
}
