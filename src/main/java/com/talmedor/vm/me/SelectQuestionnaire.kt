/*
 * Backs the questionnaire picker. On each start it refills questionnaires with one QuestionItem
 * per Que for the signed-in student, then updates the bound empty flag and tip. Without a student
 * code no request is made and the list is only cleared. A non-401 error clears it the same way,
 * and a success replaces it, so each start shows only the latest result. Every path sets the tip
 * text, empty or not.
 */
package com.talmedor.vm.me

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.page.list.ItemAdapter
import app.net.request.ResultListener
import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.coupon.vm.QuestionItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.Que
import com.talmedor.app.student.BR

/**
 * 选择成绩录入问卷
 */
class SelectQuestionnaire(activity: BaseActivity) : ToolbarViewModel(activity),DefaultLifecycleObserver {
    val questionnaires = ArrayList<ItemAdapter.AdapterItem>()
    var empty: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showEmpty)
        }
    var emptyTip = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.strEmpty)
        }

    init {
        titleText = "选择成绩录入问卷"
    }

    override fun onStart(owner: LifecycleOwner) {
        // Throws if activity is null; the non-null reference is then passed to join.
        val baseActivity = activity!!
        val studentCode = UserSession.instance.user?.studentCode
        // This covers both a missing user and a blank studentCode. The list is cleared and nothing
        // is sent.
        if (studentCode.isNullOrEmpty()) {
            arrayListOf<Que>().also {
                questionnaires.clear()
                it.forEach { questionnaires.add(QuestionItem(activity, it)) }
                notifyPropertyChanged(BR.itemSelectQuestionnaires)
                empty = questionnaires.isEmpty()
                emptyTip = "当前没有问卷录入"
            }
            return
        }
        val request = HttpCacheRequest("/questionnaire.student_que/getStuQueList")
        request.resultStyle = ResultStyle.php
        request.join(baseActivity)
        request.body = null
        request.setParams(hashMapOf("" to studentCode))
        // Clears the list and returns true for any code except 401, for which it returns false.
        request.interceptor = { code, message ->
            arrayListOf<Que>().also {
                questionnaires.clear()
                it.forEach { questionnaires.add(QuestionItem(activity, it)) }
                notifyPropertyChanged(BR.itemSelectQuestionnaires)
                empty = questionnaires.isEmpty()
                emptyTip = "当前没有问卷录入"
            }
            code != 401
        }
        request.executeWithListener(object : ResultListener<ArrayList<Que>>() {
            override fun onResult(data: ArrayList<Que>) {
                questionnaires.clear()
                data.forEach { questionnaires.add(QuestionItem(activity, it)) }
                notifyPropertyChanged(BR.itemSelectQuestionnaires)
                empty = questionnaires.isEmpty()
                emptyTip = "当前没有问卷录入"
            }
        })
    }
}
