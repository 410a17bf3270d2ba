/*
 * Shows one question through a QuestionViewModel, using a compact layout when it is a child of a
 * multi-part question and the full homework layout otherwise. newInstance puts the question,
 * jobStatus, sub-answer text and child flag into the arguments. onCreateView restores them from
 * saved state or from those arguments, then builds and binds the view model, and
 * onSaveInstanceState writes them back.
 */
package homework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.util.AppUtils
import app.dialog.MessageFragment
import com.talmedor.app.student.R
import app.base.RequestUtils
import com.talmedor.homework.bean.Question
import app.binding.HomeworkBaseBinding
import app.binding.QuestionBaseBinding
import app.homework.QuestionViewModel

class SingleQuestionFragment : MessageFragment() {

    var viewModel: QuestionViewModel?=null
    @JvmField var question: Question?=null
    @JvmField var jobStatus: Int?=null
    var subAnswerResult: String?=null
    @JvmField var isChildren=false

    fun updateSubAnswerResult(result: String?) {
        // Before the view exists viewModel is null, so only the field is stored, and onCreateView
        // applies it later.
        subAnswerResult=result
        viewModel?.setAnswerText(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var bundle=savedInstanceState
        if (bundle==null) {
            if (arguments!=null) {
                bundle=arguments
                RequestUtils.restoreSingleQuestion(this,bundle)
            }
        } else
            RequestUtils.restoreSingleQuestion(this,bundle)
        // Without a question no view model is built and the binding receives null; a missing
        // jobStatus becomes 0.
        if (question!=null) {
            viewModel=QuestionViewModel(mActivity!!,question!!,jobStatus?:0,isChildren)
            viewModel?.setAnswerText(subAnswerResult)
        }
        val binding: ViewDataBinding
        if (isChildren) {
            binding=AppUtils.inflate<QuestionBaseBinding>(inflater,R.layout.fragment_homework_children,container,false)
            (binding as QuestionBaseBinding).setQuestion(viewModel)
        } else {
            binding=AppUtils.inflate<HomeworkBaseBinding>(inflater,R.layout.fragment_homework_single,container,false)
            (binding as HomeworkBaseBinding).setHomeworkViewModel(viewModel)
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Arguments go in first so that the live field values replace them on restore.
        if (arguments!=null)
            outState.putAll(arguments)
        outState.putSerializable("question",question)
        outState.putSerializable("jobStatus",jobStatus)
        outState.putString("subAnswerResult",subAnswerResult)
        outState.putBoolean("isChildren",isChildren)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(question: Question, jobStatus: Int, subAnswerResult: String?,isChildren: Boolean): SingleQuestionFragment {
            val frg=SingleQuestionFragment()
            // The question is also set directly, so it is available before onCreateView restores
            // the bundle.
            frg.question=question
            val bundle=Bundle()
            bundle.putSerializable("question",question)
            bundle.putSerializable("jobStatus",jobStatus)
            bundle.putString("subAnswerResult",subAnswerResult)
            bundle.putBoolean("isChildren",isChildren)
            frg.arguments=bundle
            return frg
        }
    }

}
