/*
 * Prepares one check-in record for display: name, avatar, a completed-task count summary and the
 * student's answer, with a placeholder when the answer is absent. At construction it turns
 * semicolon-separated audio URLs and durations into an audio adapter set on the layout's list. It
 * also turns semicolon-separated image paths into picture items for binding. As a lifecycle
 * observer it changes the audio adapter's play mode on resume and pause.
 */
package com.talmedor.vm.clock

import android.text.TextUtils
import app.video.task.VideoTaskAdapter
import app.dialog.ToolbarViewModel
import app.ui.binding.ClockDetailsBinding
import app.clock.tasks.NoOpTaskCallback
import app.coupon.vm.TaskImageItem
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.AudioModel
import com.talmedor.bean.ClockList
import devin.com.picturepicker.javabean.PictureItem
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talmedor.app.student.BR

class ClockDetails(var bean: ClockList.ResultBean, binding: ClockDetailsBinding, activity: BaseActivity) : ToolbarViewModel(activity), DefaultLifecycleObserver {
    lateinit var commentsVideoAdapter: VideoTaskAdapter
    var name: String? = bean.name
    var headImage: String? = bean.headImage
    var summary: String? = "共完成${bean.count}个任务"
    val pictures = ArrayList<TaskImageItem>()
    var answer: String? = bean.studentAnswer ?: "无"

    init {
        titleText = "打卡详情"
        val audios = ArrayList<AudioModel>()
        // The audio adapter is created and attached only when an audio URL is present.
        if (bean.qnAudioUrl != null) {
            val split = bean.qnAudioUrl.split(";").toTypedArray()
            val splitaudio = bean.audioDuration.split(";").toTypedArray()
            // URLs and durations are paired by index only when their counts match; e.g. "a;b" with
            // "10;20" gives two models, while "a;b" with "10" leaves the adapter with an empty
            // list.
            if (split.size == splitaudio.size) {
                for (i in split.indices) {
                    val audioModel = AudioModel()
                    audioModel.setAudioUrl(split[i])
                    audioModel.setAudioDuration(splitaudio[i])
                    audios.add(audioModel)
                }
            }
            commentsVideoAdapter = VideoTaskAdapter(this.activity, audios)
            commentsVideoAdapter.hideDelete = 1
            binding.clockList.adapter = commentsVideoAdapter
        }

        if (!TextUtils.isEmpty(bean.qnImgUrl)) {
            val imgs: Array<out String> = bean.qnImgUrl.split(";").toTypedArray()
            val mitems = ArrayList<PictureItem>()
            for (img in imgs) {
                val pictureItem = PictureItem()
                pictureItem.pictureAbsPath = img
                mitems.add(pictureItem)
            }
            for (pictureItem in mitems) {
                // Each item gets the whole list plus its own entry, so "x;y" yields two items that
                // both hold [x, y].
                pictures.add(TaskImageItem(this.activity!!, false, mitems, pictureItem, NoOpTaskCallback))
            }
            notifyPropertyChanged(BR.itemTaskImageList)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Rows are rebound with play mode 1 on resume and mode 2 on pause.
        commentsVideoAdapter.playMode = 1
        commentsVideoAdapter.notifyDataSetChanged()
    }

    override fun onPause(owner: LifecycleOwner) {
        commentsVideoAdapter.playMode = 2
        commentsVideoAdapter.notifyDataSetChanged()
    }
}
