/*
 * Builds a check-in entry for a task from text typed into inputText, up to nine pictures and
 * recorded audio clips. The pictures and clips are held in pictureItemList and recordVideoList,
 * and these same list objects are handed to ToClock at creation. taskId and activityName come from
 * start or the saved bundle, and cameraPath is saved as well so that a camera result arriving
 * after recreation still has its path. recordClick and selectImage first request permissions and
 * then open bottom popups. Picked, previewed or captured pictures come back through
 * onActivityResult, which reloads the list into ToClock. Pause and resume switch the adapter's
 * play mode, and onDestroy releases the player on a worker thread.
 */
package com.talmedor.activity.study.clock

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.PermissionsActivity
import com.talmedor.app.student.R
import com.talmedor.bean.AudioModel
import com.talmedor.vm.clock.ToClock
import app.ui.binding.ClockBinding
import app.video.task.VideoTaskAdapter
import app.video.popup.RecordVideoPopup
import app.video.popup.SelectImagePopup
import app.study.clock.listener.AudioRecordListener
import app.study.clock.listener.ClockPickClickListener
import app.study.clock.listener.DialogDismissListener
import devin.com.picturepicker.javabean.PictureItem
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils

class ClockActivity : PermissionsActivity() {
    lateinit var binding: ClockBinding
        private set
    /**
     * Used as the new picture's path in the camera branch of onActivityResult, and kept across
     * recreation by onSaveInstanceState.
     */
    var cameraPath: String? = null
    var taskId: Int? = null
    var path = ""
    private val PREVIEW_IMG_REQUEST = 2
    /**
     * PICK_IMG_REQUEST is 1, the same value the camera branch of onActivityResult compares against
     * as a literal.
     */
    val PICK_IMG_REQUEST = 1
    var pictureItemList: MutableList<PictureItem> = ArrayList<PictureItem>()
    var recordVideoList: MutableList<AudioModel> = ArrayList()
    val maxTime = 180 * 1000
    /**
     * Stays null until assigned, and onPause and onResume do nothing while it is null.
     */
    var commentsVideoAdapter: VideoTaskAdapter? = null
    var activityName: String = ""//活动名称
    companion object {
        fun start(activity: BaseActivity, taskId: Int, activityName: String) {
            val intent = Intent(activity, ClockActivity::class.java)
            intent.putExtra("taskId", taskId)
            intent.putExtra("activityName", activityName)
            activity.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branch order matters here. A result with data is matched by request code first. A result
        // without data reaches the last branch, so requestCode 1 with RESULT_OK and data null
        // appends one PictureItem holding cameraPath.
        if (data != null && requestCode == PICK_IMG_REQUEST) {
            if (data.getSerializableExtra("extra_result_pick_pictures") != null) {
                // New picks are appended to the pictures already chosen, whereas a preview result
                // replaces the whole list.
                pictureItemList.addAll(
                    (data.getSerializableExtra("extra_result_pick_pictures") as List<PictureItem>).toMutableList()
                )
                // mClock is the ToClock set in onCreate; it is nullable on the binding, so the !!
                // throws if it is absent.
                binding.mClock!!.loadPictures(pictureItemList)
            }
        } else if (data != null && requestCode == PREVIEW_IMG_REQUEST) {
            val previewList = data.getSerializableExtra("extra_result_preview_pictures") as List<PictureItem>
            // The preview result is taken as the complete list, so any picture left out of it is
            // dropped here.
            pictureItemList.clear()
            pictureItemList.addAll(previewList.toMutableList())
            binding.mClock!!.loadPictures(pictureItemList)
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            val pictureItem = PictureItem()
            pictureItem.pictureAbsPath = cameraPath
            pictureItemList.add(pictureItem)
            binding.mClock!!.loadPictures(pictureItemList)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A missing "activityName" throws on the !! below, while a missing "taskId" only
            // becomes null until the assertion in the ToClock call.
            taskId = savedInstanceState.getSerializable("taskId") as Int?
            activityName = savedInstanceState.getString("activityName")!!
            cameraPath = savedInstanceState.getString("cameraPath")
        } else {
            val b = intent.extras
            if (b != null) {
                taskId = b.getSerializable("taskId") as Int?
                activityName = b.getString("activityName")!!
            }
        }
        super.onCreate(savedInstanceState)
        binding = AppUtils.bindContentView(this, R.layout.activity_to_clock)
        // The layout's existing filters are kept and SpecialCharFilter is appended after them,
        // rather than replacing them.
        val filters = binding.inputText.filters ?: arrayOf<InputFilter>()
        val toMutableList = filters.toMutableList().apply {
            add(SpecialCharFilter())
        }.toTypedArray()

        binding.inputText.filters = toMutableList
        // taskId!! throws when the screen is launched without "taskId". ToClock receives the live
        // list objects, so later additions here are visible to it.
        val toClock =
            ToClock(
                this,
                binding,
                pictureItemList,
                recordVideoList,
                taskId!!,
                activityName
            )
        binding.setClock(toClock)
        // Registering ToClock as an observer lets it receive this activity's lifecycle events.
        lifecycle.addObserver(toClock)
    }

    override fun onDestroy() {
        // The release runs on a newly started thread through PlayerReleaseAction, so onDestroy
        // does not wait for it to finish.
        kotlin.concurrent.thread(block = PlayerReleaseAction(binding.player))
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        commentsVideoAdapter?.apply {
            // The mode is 1 while paused and 2 while resumed; notifyDataSetChanged rebinds every
            // row so that each one sees the new mode.
            playMode = 1
            notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        commentsVideoAdapter?.apply {
            playMode = 2
            notifyDataSetChanged()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("taskId", taskId)
        outState.putString("activityName", activityName)
        outState.putString("cameraPath", cameraPath)
        super.onSaveInstanceState(outState)
    }

    /**
     * 点击录音
     */
    fun recordClick(view: View) {
        //申请权限
        checkAndRequestPermissions(
            arrayOf<String>(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            { result ->
                if (result) {
                    val recordVideoPopup = RecordVideoPopup(binding.gridList, this)
                    // Making the popup focusable before it is shown lets it take input while it is
                    // open.
                    recordVideoPopup.popupWindow.isFocusable = true
                    //当前Popup在屏幕上的位置
                    val location = IntArray(2)
                    recordVideoPopup.anchorView.getLocationOnScreen(location)
                    recordVideoPopup.popupWindow.showAtLocation(
                        recordVideoPopup.anchorView,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
                    recordVideoPopup.popupWindow.update()
                    recordVideoPopup.clickListener = DialogDismissListener(recordVideoPopup)
                    recordVideoPopup.recorderButton
                        .setFace(AudioRecordListener(this, recordVideoPopup))
                } else {
                    // On a false result only this toast appears, and no popup opens.
                    ToastUtils.showToast("您拒绝了权限请求，部分功能受限")
                }
            }
        )
    }

    /**
     * 点击选择照片
     */
    fun selectImage(view: View) {
        // With exactly nine pictures the toast is shown and no permission request or popup
        // follows.
        if (pictureItemList.size == 9) {
            ToastUtils.showToast("图片最多只能上传九张")
        } else {
            //申请权限
            checkAndRequestPermissions(
                arrayOf<String>(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                { result ->
                    if (result) {
                        //权限通过后的操作
                        val selectImagePopup =
                                SelectImagePopup(binding.gridList, this)
                        selectImagePopup.clickListener = ClockPickClickListener(this, selectImagePopup)
                        // Outside touches and focus are set before showAtLocation so the popup is
                        // shown with both already in effect.
                        selectImagePopup.popupWindow.setOutsideTouchable(true)
                        selectImagePopup.popupWindow.setFocusable(true) //设置为聚焦
                        selectImagePopup.popupWindow
                            .showAtLocation(
                                selectImagePopup.anchorView,
                                Gravity.BOTTOM,
                                0,
                                0
                            )
                        selectImagePopup.popupWindow.update()
                    } else {
                        ToastUtils.showToast("您拒绝了权限请求，部分功能受限")
                    }
                })


        }
    }

}
