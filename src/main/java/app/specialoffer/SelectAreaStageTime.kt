/*
 * Handles a choice from the detail screen's popup list of areas, stages and times, branching on
 * the type of the chosen value. Choosing an area resets the stage and the time, and choosing a
 * stage resets the time, so a lower level is cleared whenever a level above it changes. Only a
 * time choice sends the whole selection, gathered from activity.detail, to the order edit
 * endpoint. On success, ShowModifySuccess confirms the change.
 */
package app.specialoffer

import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.coupon.vm.SelectableItem
import app.session.UserSession
import com.talmedor.activity.me.SpecialDetailActivity
import com.talmedor.bean.SpecialDetailMode
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class SelectAreaStageTime(private val activity: SpecialDetailActivity): (SelectableItem<Any>) -> Unit {
    override fun invoke(selected: SelectableItem<Any>) {
        // The checked flag is cleared on every call, even when the choice is then rejected below.
        selected.checked = false
        activity.popup.dismiss()
        val v = selected.value
        when (v) {
            is SpecialDetailMode.AreaInfoEntity -> {
                val state = v.state
                // state 0 marks an entry that cannot be chosen
                if (state != null && state == 0) {
                    ToastUtils.showToast("该项不可使用")
                    return
                }
                // Picking the area already on detail changes nothing, so the stage and time are
                // kept. If detail is null, the comparison is null == areaId, which only matches
                // when areaId is also null.
                if (activity.detail?.areaId == v.areaId) {
                    return
                }
                activity.binding?.mItem?.let {
                    it.areaInfo = v.toString()
                    it.notifyPropertyChanged(BR.areaInfo)
                }
                // The stage label is reset to the placeholder text. The change is signalled under
                // BR.dateInfo, the same id the stage branch uses for stageInfo.
                activity.binding?.mItem?.let {
                    it.stageInfo = "请选择"
                    it.notifyPropertyChanged(BR.dateInfo)
                }
                activity.binding?.mItem?.let {
                    it.setTimeInfo("请选择")
                }
                // The new area is written into detail, and then stageId and timeId are cleared, so
                // a stage or time chosen for the previous area is not kept.
                activity.detail?.also {
                    it.areaId = v.areaId
                    it.areaName = v.areaName
                    it.areaCode = v.areaCode
                    it.areaAddress = v.address
                }
                activity.detail?.also {
                    it.stageId = null
                }
                activity.detail?.also {
                    it.timeId = null
                }
            }
            is SpecialDetailMode.StageInfoEntity -> {
                val state = v.state
                if (state != null && state == 0) {
                    ToastUtils.showToast("该项不可使用")
                    return
                }
                // These are the same guards as the area branch: a state of 0 blocks the choice,
                // and re-picking the current stage returns without clearing the time.
                if (activity.detail?.stageId == v.stageId) {
                    return
                }
                activity.binding?.mItem?.let {
                    it.stageInfo = v.toString()
                    it.notifyPropertyChanged(BR.dateInfo)
                }
                activity.binding?.mItem?.let {
                    it.setTimeInfo("请选择")
                }
                activity.detail?.also {
                    it.stageId = v.stageId
                    // stageDate takes the entity's toString(), the same text that is shown as the
                    // stage label.
                    it.stageDate = v.toString()
                    it.stageName = v.quarterStageName
                    it.stageCode = v.quarterStageCode
                }
                activity.detail?.also {
                    it.timeId = null
                }
            }
            is SpecialDetailMode.TimeInfoEntity -> {
                val state = v.state
                if (state != null && state == 0) {
                    ToastUtils.showToast("该项不可使用")
                    return
                }
                // Unlike the other branches, an accepted time choice also saves the order, so
                // re-picking the current time sends no request.
                if (activity.detail?.timeId == v.timeId) {
                    return
                }
                activity.binding?.mItem?.let {
                    it.setTimeInfo(v.toString())
                }
                activity.detail?.also {
                    it.timeId = v.timeId
                    it.stageTime = v.amMinutes
                    it.stageTimePm = v.pmMinutes
                }
                // Until here, detail was only updated through safe calls. If it is null there is
                // nothing to send, so the screen is closed instead.
                val detail = activity.detail
                if (detail == null) {
                    activity.finish()
                    return
                }
                // The request parameters are built from the selection fields of detail, and null
                // values go in as they are, for example stageId when no stage was picked after an
                // area change.
                val hashMapOf = hashMapOf<String, Any?>(
                    "orderId" to detail.orderId
                )
                with(detail) {
                    hashMapOf["areaName"] = areaName
                    hashMapOf["areaCode"] = areaCode
                    hashMapOf["areaAddress"] = areaAddress
                    hashMapOf["areaId"] = areaId
                    hashMapOf["stageId"] = stageId
                    hashMapOf["stageDate"] = stageDate
                    hashMapOf["stageName"] = stageName
                    hashMapOf["stageCode"] = stageCode
                    hashMapOf["stageTime"] = stageTime
                    hashMapOf["stageTimePm"] = stageTimePm
                    hashMapOf["timeId"] = timeId
                    // The school code falls back to the session user's code when detail has none,
                    // and both may be null.
                    hashMapOf["schoolCode"] = detail.schoolCode ?: UserSession.instance.user?.schoolCode
                }
                // The request goes to the order edit path with resultStyle full, joined to the
                // activity, with a null body and the map as params. On success, ShowModifySuccess
                // shows a toast.
                HttpCacheRequest("/pxssweb/bargain/order/edit").apply {
                    resultStyle = ResultStyle.full
                    join(activity)
                    body = null
                    setParams(hashMapOf)
                }.execute(ShowModifySuccess)
            }
        }
    }
}
