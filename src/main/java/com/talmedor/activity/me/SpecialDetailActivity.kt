/*
 * Shows one special offer from a SpecialOfferListMode and lets the user pick a campus area, a
 * stage date and a time through three toggles that share one dropdown popup. Each toggle fills the
 * popup from its own list and then requests that list from the server, so the popup may show empty
 * until the reply arrives. The stage toggle needs detail.areaId and the time toggle needs
 * detail.stageId. The companion loadDetail fetches class info, copies it onto the model and starts
 * this screen with the model as the "detail" extra, which onCreate and onSaveInstanceState keep
 * across recreation.
 */
package com.talmedor.activity.me

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow
import app.net.request.RequestBuilder
import app.net.request.ResultListener
import app.page.list.ItemAdapter.AdapterItem
import app.ui.binding.BaseCheckBinding
import app.ui.binding.ChapterListBinding
import app.specialoffer.SelectAreaStageTime
import app.specialoffer.UncheckOnDismissListener
import app.coupon.vm.SelectableItem
import app.coupon.choose.SpecialOfferDetailViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.SpecialDetailMode
import com.talmedor.bean.SpecialOfferListMode
import com.talmedor.app.student.R
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class SpecialDetailActivity : BaseActivity() {
    lateinit var binding: BaseCheckBinding
    /**
     * Lazily inflated once; all three toggles show their lists through this one binding, and
     * setChapters swaps which list it renders.
     */
    private val popupBinding: ChapterListBinding by lazy {
        AppUtils.inflate<ChapterListBinding>(layoutInflater, R.layout.layout_popup_list, null, false)
    }

    /**
     * Created on first use, full width and wrapping its content; touches outside close it, and
     * closing it calls a dismiss listener built with this activity.
     */
    val popup: PopupWindow by lazy {
        PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            isOutsideTouchable = true
            isTouchable = true
            setOnDismissListener(UncheckOnDismissListener(this@SpecialDetailActivity))
        }
    }
    var detail: SpecialOfferListMode? = null
    /**
     * Areas are fetched once and kept, while dates and times are cleared and fetched again on
     * every check of their toggle.
     */
    private val areaList: ArrayList<AdapterItem> = arrayListOf()
    private val dateList: ArrayList<AdapterItem> = arrayListOf()
    private val timeList: ArrayList<AdapterItem> = arrayListOf()


    /**
     * One back press both closes an open popup and runs the default back handling.
     */
    override fun onBackPressed() {
        if (popup.isShowing) popup.dismiss()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // A saved bundle wins over the intent extras: the let block yields Unit, so the elvis
        // branch runs only when savedInstanceState is null. The model is read before
        // super.onCreate so it is ready for binding.
        savedInstanceState?.let {
            detail = it.getSerializable("detail") as SpecialOfferListMode?
        } ?: intent.extras?.let {
            detail = it.getSerializable("detail") as SpecialOfferListMode?
        }

        super.onCreate(savedInstanceState)

        binding = AppUtils.bindContentView(this, R.layout.activity_special_detail)
        // Needs a model from one of the two bundles; if neither had "detail" the !! throws here.
        binding.setItem(SpecialOfferDetailViewModel(this, detail!!))

        // Unchecking does nothing here; checking shows the cached areas at once and only asks the
        // server when none are cached yet.
        binding.firstCheck.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            if (b) {
                popupBinding.setChapters(areaList)
                popup.showAsDropDown(compoundButton)
                if(areaList.isEmpty()){ //拿校区数据
                    // A model with no class package code is sent as an empty string.
                    val classPackageCode: String = detail?.classPackageCode?:""

                    val request = RequestBuilder("/pxssweb/bargain/class/area")
                    request.join(this)
                    request.body = null
                    request.setParams(hashMapOf("classPackageCode" to classPackageCode))
                    request.executeWithListener(object : ResultListener<ArrayList<SpecialDetailMode.AreaInfoEntity>>() {
                        override fun onResult(data: ArrayList<SpecialDetailMode.AreaInfoEntity>) {
                            // An empty reply closes the popup and leaves areaList empty, so the
                            // next check asks the server again.
                            if(data.isEmpty()){
                                ToastUtils.showToast("没有可用上课校区")
                                popup.dismiss()
                            }else {
                                for (areaInfoEntity in data) {
                                    areaList.add(createSelectItem(areaInfoEntity))
                                }
                                // Set again after the loop so the popup shows the newly added
                                // areas.
                                popupBinding.setChapters(areaList)
                            }
                        }
                    })
                }
            }
        }

        binding.secondCheck.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            if (b) {
                val areaId: String? = detail?.areaId
                // Without a chosen area the toggle shows a toast and no popup.
                if(areaId.isNullOrEmpty()){
                    ToastUtils.showToast("请先选择一个校区")
                    return@setOnCheckedChangeListener
                }
                // Cleared first so dates of an earlier area are not shown while the new ones load.
                dateList.clear()
                popupBinding.setChapters(dateList)
                popup.showAsDropDown(compoundButton)
                val request = RequestBuilder("/pxssweb/bargain/class/stage")
                request.join(this)
                request.body = null
                request.setParams(hashMapOf("areaId" to areaId))
                request.executeWithListener(object : ResultListener<ArrayList<SpecialDetailMode.StageInfoEntity>>() {
                    override fun onResult(data: ArrayList<SpecialDetailMode.StageInfoEntity>) {
                        if(data.isEmpty()){
                            ToastUtils.showToast("没有可用上课日期")
                            popup.dismiss()
                        }else {
                            for (stageInfoEntity in data) {
                                dateList.add(createSelectItem(stageInfoEntity))
                            }
                            popupBinding.setChapters(dateList)
                        }
                    }
                })
            }
        }

        binding.thirdCheck.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            if (b) {
                // A missing stageId becomes an empty string, which is then rejected by the check
                // below.
                val stageId: String = detail?.stageId?:""
                if(stageId.isNullOrEmpty()){
                    ToastUtils.showToast("请先选择一个上课日期")
                    return@setOnCheckedChangeListener
                }

                popup.showAsDropDown(compoundButton)
                timeList.clear()
                popupBinding.setChapters(timeList)
                popup.showAsDropDown(compoundButton)

                val request = RequestBuilder("/pxssweb/bargain/class/time")
                request.join(this)
                request.body = null
                request.setParams(hashMapOf("stageId" to stageId))
                request.executeWithListener(object : ResultListener<ArrayList<SpecialDetailMode.TimeInfoEntity>>() {
                    override fun onResult(data: ArrayList<SpecialDetailMode.TimeInfoEntity>) {
                        if(data.isEmpty()){
                            ToastUtils.showToast("没有可用上课时间")
                            popup.dismiss()
                        }else {
                            for (timeInfoEntity in data) {
                                timeList.add(createSelectItem(timeInfoEntity))
                            }
                            popupBinding.setChapters(timeList)
                        }
                    }
                })

            }
        }

    }

    /**
     * Stored under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("detail", detail)
        super.onSaveInstanceState(outState)
    }

    /**
     * Wraps any entity as a selectable row with a SelectAreaStageTime handler. The row is checked
     * when the entity's state is 0, so state 1 gives an unchecked row; a value of any other type
     * is always checked.
     */
    private fun createSelectItem( info:Any): SelectableItem<Any> {
        return SelectableItem(info, R.layout.item_text_special_select, SelectAreaStageTime(this)).
            apply {
                checked = when(info){
                    is SpecialDetailMode.AreaInfoEntity -> info.state == 0
                    is SpecialDetailMode.StageInfoEntity -> info.state == 0
                    is SpecialDetailMode.TimeInfoEntity -> info.state == 0
                    else -> true
                }
            }
    }


    companion object {

        /**
         * Asks the server for class info using the model's order id and package code, and only
         * opens the screen when the request calls back with a result.
         */
        fun loadDetail(activity: BaseActivity, model: SpecialOfferListMode) {

            // Missing ids are sent as empty strings.
            val orderId = model.orderId?:""
            val classPackageCode = model.classPackageCode ?:""

            // Copies the four class text fields onto the caller's own model object, then passes
            // that same model as the "detail" extra.
            val callback: (SpecialOfferListMode) -> Unit = {
                model.classIntroduction = it.classIntroduction
                model.classPlan = it.classPlan
                model.classSuitStudent = it.classSuitStudent
                model.classTarget = it.classTarget //拷贝方案

                activity.startActivity(Intent(activity, SpecialDetailActivity::class.java).apply {
                    putExtra("detail", model)
                })
            }

            val params = hashMapOf("orderId" to orderId, "classPackageCode" to classPackageCode)
            val request = RequestBuilder("/pxssweb/bargain/class/info")
            request.join(activity)
            request.body = null
            request.setParams(params)
            request.execute(callback)

        }
    }
}
