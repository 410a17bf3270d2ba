/*
 * View model for the clock-in screen. The constructor keeps the caller's picture list and
 * recorded-audio list, sizes the player to 16:9 at screen width, sets the title, and requests the
 * task detail to fill the requirement, the resource URL and extension, and bean. loadPictures
 * wraps the caller's PictureItems in deletable TaskImageItems, whose delete callback removes an
 * entry from both lists. playerState links the player listeners and the lifecycle callbacks.
 * Unlike the task-details view model, no audio adapters are paused or resumed here.
 */
package com.talmedor.vm.clock

import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.AudioModel
import com.talmedor.bean.MyTaskModel
import com.talmedor.view.video.SuperPlayer
import app.dialog.ToolbarViewModel
import app.ui.binding.ClockBinding
import app.coupon.vm.TaskImageItem
import app.base.RequestUtils
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import devin.com.picturepicker.javabean.PictureItem
import app.util.AppUtils
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

/**
 * audioList and pictureItemList keep the same list references the caller passes, so deletions made
 * here show up in the caller's list.
 */
class ToClock(
        activity: BaseActivity,
        binding: ClockBinding,
        pictureItemList: MutableList<PictureItem>,
        recordVideoList: List<AudioModel>,
        taskId: Int,
        activityName: String
) : ToolbarViewModel(activity),
        DefaultLifecycleObserver {
    @Bindable
    var isReady = false
    @Bindable
    @JvmField var fileIcon: Drawable? = null

    @JvmField var bean: MyTaskModel? = null
    /**
     * Only onPause, onResume and the complete and error listeners write this value here, and
     * nothing in this class sets it to 1.
     */
    @JvmField var playerState = 0 //0未播放，1播放，2暂停

    @Bindable
    val audioList: List<AudioModel>


    /**
     * Rebuilt from scratch by each loadPictures call.
     */
    @Bindable
    var pictureItems = ArrayList<TaskImageItem>()
    @JvmField var pictureItemList: MutableList<PictureItem>
    @JvmField val webView: WebView
    @JvmField val videoPlayer: SuperPlayer
    var taskId = 0
    var activityName: String
    var requirement: String
    @JvmField var resourceFileUrl: String
    @JvmField var resourceExt: String // 任务资源文件类型
    var statusText: String
    var placeholderText: String
    var binding: ClockBinding?
    // 打卡文字内容，资源文件名，任务要求是否展开
    @JvmField var content = ""
    @JvmField var fileName: String? = null
    @JvmField var expanded = false

    init {
        this.audioList = recordVideoList
        this.pictureItemList = pictureItemList
        webView = binding.webView
        videoPlayer = binding.player
        this.taskId = taskId
        this.activityName = activityName
        this.requirement = ""
        this.resourceFileUrl = ""
        this.resourceExt = ""
        this.statusText = ""
        this.placeholderText = ""
        this.binding = binding
        titleText = "打卡详情"
        val width = ToastUtils.getScreenWidth()
        // Height is 9/16 of the width with integer truncation: 720 px wide gives 9*720/16 = 405.
        val height = 9 * width / 16
        val params = videoPlayer.layoutParams
        params.height = height
        params.width = width

        videoPlayer.layoutParams = params
        videoPlayer.isFullScreenEnabled = false

        // The callback fills only the requirement, the resource fields and bean. The status and
        // placeholder texts stay empty here.
        RequestUtils.getTaskDetail(this, taskId) { model ->

            if (model.require.isNotEmpty()) {
                requirement = "作业要求：${model.require}"; notifyPropertyChanged(BR.require)
            }

            resourceFileUrl = AppUtils.orDefault(model.resourceFileUrl, "");
            notifyPropertyChanged(BR.resourceFileUrl)
            resourceExt = AppUtils.orDefault(model.resourceExt, "");
            notifyPropertyChanged(BR.resourceExt)
            bean = model
        }
    }


    /**
     * 加载图片
     * */
    fun loadPictures(pictureItemList: MutableList<PictureItem>) {
        // Clearing first means repeated calls show the current list once, not an accumulation.
        pictureItems.clear()
        for (item in pictureItemList) {
            pictureItems.add(
                TaskImageItem(
                    activity!!,
                    true,
                    pictureItemList,
                    item
                ) {
                    // This removes from the field, not the parameter. The two are the same list
                    // only when the caller passes the list it gave the constructor.
                    this.pictureItemList.remove(it.pictureItem)
                    pictureItems.remove(it)
                    notifyPropertyChanged(BR.itemTaskImageList)
                }
            )
        }
        notifyPropertyChanged(BR.itemTaskImageList)

    }

    @JvmField var preparedListener: SuperPlayer.OnPreparedListener = object : SuperPlayer.OnPreparedListener {

        override fun onPrepared() {
            videoPlayer.seekTo(0, true)
        }
    }
    /**
     * When playback ends, shows the web view and play icon again and resets playerState, so
     * onPause stops acting on the player.
     */
    @JvmField val completeListener: SuperPlayer.OnCompleteListener = object : SuperPlayer.OnCompleteListener {
        override fun onComplete() {
            webView.visibility = View.VISIBLE
            this@ToClock.binding!!.playIcon.visibility = View.VISIBLE
            playerState = 0
        }
    }
    // 播放出错：恢复播放按钮与网页，提示用户
    @JvmField val videoErrorListener: SuperPlayer.OnErrorListener = object : SuperPlayer.OnErrorListener {
        override fun onError(what: Int, extra: Int) {
            webView.visibility = View.VISIBLE
            this@ToClock.binding!!.playIcon.visibility = View.VISIBLE
            playerState = 0
            ToastUtils.showToast("您要播放的视频出错了，请稍后重试！")
        }
    }
    /**
     * Pauses only a playing video (1) and marks it paused (2), so onResume knows to resume it.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (playerState == 1) {
            videoPlayer.pause()
            playerState = 2
        }
    }

    /**
     * Resumes only a video paused by onPause. A stopped or finished video (0) stays stopped.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (playerState == 2) {
            videoPlayer.resume()
            playerState = 1
        }
    }
}
