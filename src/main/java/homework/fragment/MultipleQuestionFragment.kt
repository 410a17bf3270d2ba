/*
 * Shows a question that has child questions as a tab strip over a view pager, with one
 * SingleQuestionFragment per child. The question, jobStatus and sub-answer text are restored from
 * saved state or arguments when the view is created, and saved back along with the arguments. The
 * page index and the sub-answer text can be set before or after the view exists, because both are
 * kept in fields and reapplied when the view is built.
 */
package homework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import app.dialog.MessageFragment
import com.talmedor.app.student.R
import app.base.RequestUtils
import com.talmedor.homework.bean.Question
import app.binding.ViewPagerBaseBinding
import app.homework.QuestionHeaderModel
import app.pager.QuestionPagerAdapter

class MultipleQuestionFragment : MessageFragment() {

    var binding: ViewPagerBaseBinding?=null

    @JvmField var question: Question?=null
    @JvmField var jobStatus: Int?=null
    var subAnswerResult: String?=null
    val fragments=ArrayList<SingleQuestionFragment>()

    var position=0
    /**
     * Always records the index, but the pager moves only once the view exists and the index is in
     * range; with 3 children, index 3 is stored but not shown.
     */
    fun setCurrentPage(index: Int) {
        position=index
        if (binding!=null) {
            val size=fragments.size
            if (index>=0 && size>index)
                binding!!.viewPager.currentItem=index
        }
    }

    fun updateSubAnswerResult(result: String?) {
        subAnswerResult=result
        // Children whose view is not yet created have no view model, so their own field supplies
        // the text later.
        for (f in fragments) {
            f.subAnswerResult=result
            f.viewModel?.setAnswerText(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Saved state takes precedence over arguments; with neither, the fields keep whatever was
        // set directly.
        var bundle=savedInstanceState
        if (bundle==null) {
            if (arguments!=null) {
                bundle=arguments
                RequestUtils.restoreMultipleQuestion(this,bundle)
            }
        } else
            RequestUtils.restoreMultipleQuestion(this,bundle)
        binding=AppUtils.inflate(inflater,R.layout.fragment_homework_mutiple,container,false)
        val q=question
        if (q!=null) {
            binding!!.setViewModel(QuestionHeaderModel(mActivity!!,q))
            // The pages are rebuilt on each view creation, so the old child list and tabs are
            // dropped first.
            fragments.clear()
            val tabs=binding!!.tabLayout
            tabs.removeAllTabs()
            tabs.clearOnTabSelectedListeners()
            val paddingVert=ToastUtils.dp2px(12f)
            val paddingHor=ToastUtils.dp2px(20f)
            question!!.children?.forEach { child ->
                val frg=SingleQuestionFragment.newInstance(child,jobStatus?:0,subAnswerResult,true)
                fragments.add(frg)
                val tab=tabs.newTab()
                tab.view.setPadding(paddingHor,paddingVert,paddingHor,0)
                tabs.addTab(tab)
            }
            binding!!.viewPager.adapter=QuestionPagerAdapter(childFragmentManager,fragments as List<MessageFragment>)
            // setupWithViewPager repopulates the tabs from the adapter, so the padding is applied
            // again below.
            binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
            for (i in 0 until tabs.tabCount) tabs.getTabAt(i)?.view?.setPadding(paddingHor,paddingVert,paddingHor,0)
            updateSubAnswerResult(subAnswerResult)
            setCurrentPage(position)
        }
        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Arguments are copied first so that the current field values overwrite the original ones.
        if (arguments!=null)
            outState.putAll(arguments)
        outState.putSerializable("question",question)
        outState.putSerializable("jobStatus",jobStatus)
        outState.putString("subAnswerResult",subAnswerResult)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
