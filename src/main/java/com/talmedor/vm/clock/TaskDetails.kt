/*
 * View model for a task-details screen. On construction it sizes the video player to a 16:9 box at
 * screen width, sets the toolbar title and calls fetchDetails, which sends two requests. The
 * task-detail callback fills the bindable texts, the student's clock-in audio and pictures (kind
 * 1), and any teacher comment's pictures and audio (kind 2). The clock-list callback rebuilds
 * taskItems from other students' entries. playerState is shared by the player listeners and the
 * lifecycle callbacks, and the binding field is dereferenced with !!, so it must stay non-null
 * while the screen is live.
 */
package com.talmedor.vm.clock

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.AudioModel
import com.talmedor.bean.ClockList
import com.talmedor.bean.MyTaskModel
import com.talmedor.view.video.SuperPlayer
import app.dialog.ToolbarViewModel
import app.ui.binding.TaskDetailsBinding
import app.coupon.vm.TaskImageItem
import app.coupon.vm.TaskStudentItem
import app.video.task.VideoTaskAdapter
import app.base.RequestUtils
import app.comment.net.HttpCacheRequest
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import devin.com.picturepicker.javabean.PictureItem
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.BR

class TaskDetails(activity: BaseActivity, taskId: Int, activityName: String, binding: TaskDetailsBinding) :
    ToolbarViewModel(activity),
    DefaultLifecycleObserver {
    /**
     * Set from the clock list's totalElements on each clock-list response.
     */
    @Bindable
    var totalCount = 0
    @Bindable
    var qnAudioAdapter: VideoTaskAdapter? = null // 打卡音频adapter
    @Bindable
    var audioAdapter: VideoTaskAdapter? = null
    @Bindable
    var hasTeacherComment = false
    /**
     * True when the activity has ended or clockStatus is 1, so a task already clocked in also
     * counts as ended.
     */
    @Bindable
    var isEnded = false
    @Bindable
    @JvmField var bean: MyTaskModel? = null
    @JvmField var activityId = 0

    /**
     * In this class, only onPause (1 to 2), onResume (2 to 1) and completeListener (to 0) write
     * this value. Nothing here sets it to 1, so onPause pauses nothing until other code marks
     * playback as started.
     */
    @JvmField var playerState = 0 //0未播放，1播放，2暂停

    @Bindable
    var isReady = false
    @Bindable
    @JvmField var fileIcon: Drawable? = null
    /**
     * 1 gives the "已打卡" label, 2 gives "补打卡", and any other value gives "去打卡".
     */
    @Bindable
    var clockStatus = 0

    /**
     * Cleared and refilled on every clock-list response, so repeated fetches do not duplicate
     * entries.
     */
    @Bindable
    val taskItems = ArrayList<TaskStudentItem>()

    /**
     * Pictures from the student's own clock-in (kind 1), as opposed to pictureItems, which holds
     * the teacher comment's pictures (kind 2).
     */
    @Bindable
    val qnPictureItems = ArrayList<TaskImageItem>()

    @Bindable
    val pictureItems = ArrayList<TaskImageItem>()

    @JvmField val webView: WebView
    @JvmField val videoPlayer: SuperPlayer
    @JvmField val webCacheName = "web_cache"
    @JvmField var activityName: String
    @Bindable
    var taskTitle: String
    @Bindable
    var taskName: String
    @Bindable
    var requirement: String
    @Bindable
    var extraText: String
    @Bindable
    var resourceFileUrl: String
    @Bindable
    var statusText: String
    //完成任务人数
    @Bindable
    var completedText: String
    @Bindable
    var headImage: String
    @Bindable
    var clockName: String
    @Bindable
    var clockCountText: String
    @Bindable
    var studentAnswer: String
    //老师评论的内容
    @Bindable
    var teacherComment: String
    /**
     * Nullable, but the listeners and fetchDetails use it with !!, so setting it to null while
     * callbacks can still fire would throw.
     */
    var binding: TaskDetailsBinding?
    var taskId: Int
    var resourceExt: String // 任务文件类型
    var periodText: String// 任务周期
    // 任务说明是否展开，资源文件名
    @JvmField var expanded = false
    @JvmField var fileName: String? = null

    init {
        videoPlayer = binding.videoPlayer
        webView = binding.descriptionWeb
        this.activityName = activityName
        this.taskTitle = ""
        this.taskName = ""
        this.requirement = ""
        this.extraText = ""
        this.resourceFileUrl = ""
        this.statusText = ""
        this.completedText = ""
        this.headImage = ""
        this.clockName = ""
        this.clockCountText = ""
        this.studentAnswer = ""
        this.teacherComment = ""
        this.taskId = taskId
        this.resourceExt = ""
        this.periodText = ""
        this.binding = binding

        val width = ToastUtils.getScreenWidth()
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
        // 9*1080/16 = 607, with the .5 truncated.
        val height = 9 * width / 16
        val params = videoPlayer.layoutParams
        params.height = height
        params.width = width

        videoPlayer.layoutParams = params
        videoPlayer.isFullScreenEnabled = false

        titleText = "任务详情"

        // Runs last in init, so every field the callbacks write is already initialised.
        fetchDetails()
    }

    /**
     * Restarts playback at position 0 once the player reports it is prepared.
     */
    @JvmField var preparedListener: SuperPlayer.OnPreparedListener = object : SuperPlayer.OnPreparedListener {

        override fun onPrepared() {
            videoPlayer.seekTo(0, true)
        }
    }
    /**
     * When playback ends, shows the web view and cover image again and resets playerState to 0, so
     * later lifecycle callbacks leave the player alone.
     */
    @JvmField val completeListener: SuperPlayer.OnCompleteListener = object : SuperPlayer.OnCompleteListener {
        override fun onComplete() {
            webView.visibility = View.VISIBLE
            this@TaskDetails.binding!!.coverImage.visibility = View.VISIBLE
            playerState = 0
        }
    }

    /**
     * Sends the detail request and the clock-list request back to back. Nothing here orders their
     * callbacks, so each callback only touches its own fields.
     */
    fun fetchDetails() {
        RequestUtils.getTaskDetail(this, taskId) { model ->


            taskTitle = "第${model.index}次任务："; notifyPropertyChanged(BR.index)
            taskName = model.name; notifyPropertyChanged(BR.name)
            activityId = model.activityId
            // When require is empty, requirement keeps its previous value (initially empty)
            // instead of being cleared.
            if (!TextUtils.isEmpty(model.require)) {
                requirement = "作业要求：${model.require}"; notifyPropertyChanged(BR.require)
            }


            clockStatus = model.clockStatus; notifyPropertyChanged(BR.clockStatus)
            periodText = "任务周期：${model.startTime}至${model.endTime}";notifyPropertyChanged(BR.taskTime)
            resourceFileUrl = model.resourceFileUrl?:""; notifyPropertyChanged(BR.resourceFileUrl)
            resourceExt = model.resourceExt?:""; notifyPropertyChanged(BR.resourceExt)

            // Computed after clockStatus is assigned, because it reads the new value.
            isEnded = model.isActivityIsEnd || clockStatus == 1
            notifyPropertyChanged(BR.showClock) //任务是否结束
            // The student name, count, avatar, answer and clock-in media are updated only when the
            // task has a clock entry; otherwise they keep their earlier values.
            if (model.clock != null) {
                val clockModel = model.clock

                clockName = clockModel.name; notifyPropertyChanged(BR.stuName)
                clockCountText = "共完成${clockModel.count}个任务"; notifyPropertyChanged(BR.stuCount)
                headImage = clockModel.headImage ?: ""; notifyPropertyChanged(BR.headerImage)
                studentAnswer = clockModel.studentAnswer?:""; notifyPropertyChanged(BR.studentAnswer)

                // 音频
                if (!TextUtils.isEmpty(clockModel.qnAudioUrl) && !TextUtils.isEmpty(clockModel.audioDuration)) {
                    loadAudioList(1, clockModel.qnAudioUrl, clockModel.audioDuration, binding!!)
                }

                // 图片
                if(!TextUtils.isEmpty(clockModel.qnImgUrl)){
                    loadPictures(1, clockModel.qnImgUrl)
                }
            }

            statusText = when (clockStatus) {
                1 -> "已打卡"
                2 -> "补打卡"
                else -> "去打卡"
            }

            notifyPropertyChanged(BR.strClockText)

            // Kept so the rest of the screen can read the full model after the derived texts are
            // set.
            bean = model

            // A comment object switches hasTeacherComment on. Its images and audio use kind 2, so
            // they are split on commas.
            if (model.teacherCommentsBo != null) {
                hasTeacherComment = true
                notifyPropertyChanged(BR.showTeacher)
                val comment = model.teacherCommentsBo
                teacherComment = comment.comment; notifyPropertyChanged(BR.teacherComment)
                if (!TextUtils.isEmpty(comment.imageUrl)) {
                    loadPictures(2, comment.imageUrl)
                }

                if (!TextUtils.isEmpty(comment.audioUrl) && !TextUtils.isEmpty(comment.audioDuration)) {
                    loadAudioList(2, comment.audioUrl, comment.audioDuration, binding!!)
                }
            }
        }

        // Runs on the clock-list response. It builds one TaskStudentItem per result entry and
        // updates the count and the "完成任务的同伴" text.
        val success: (list: ClockList) -> Unit = {

            taskItems.clear()
            totalCount = it.totalElements; notifyPropertyChanged(BR.totalElements)
            completedText = "完成任务的同伴：${it.totalElements}人"; notifyPropertyChanged(BR.strtTotalElements)

            for (item in it.result) {
                taskItems.add(TaskStudentItem(item, activity!!))
            }
            notifyPropertyChanged(BR.itemTaskStudenInfo)
        }
        // Sends taskId as a string query parameter with no body.
        val request = HttpCacheRequest("/activityi/api/student/clock/list")
        request.join(this)
        request.body = null
        request.setParams(hashMapOf("taskId" to taskId.toString()))
        request.execute(success)
    }


    /**
     * 加载图片
     * @param kind       为1时地址用分号分隔，否则用逗号分隔
     * @param qnImgUrl   图片地址
     * */
    fun loadPictures(kind: Int, qnImgUrl: String) {
        if(!TextUtils.isEmpty(qnImgUrl)){

            val paths = if (kind == 1) {
                qnImgUrl.split(";")
            } else {
                qnImgUrl.split(",")
            }
            // Every TaskImageItem receives this same full list plus its own entry, and the false
            // flag with an empty callback gives it no delete action.
            val innerPath = ArrayList<PictureItem>()

            for (path in paths) {
                val img = PictureItem()
                img.pictureAbsPath = path
                innerPath.add(img)
            }

            // Each call replaces the whole target list rather than appending to it.
            if (kind == 1) {
                qnPictureItems.clear()
                for (img in innerPath) {


                    qnPictureItems.add(TaskImageItem(
                        activity!!,
                        false,
                        innerPath,
                        img
                    ) { })
                }
                notifyPropertyChanged(BR.itemTaskImageStudent)
            } else {
                pictureItems.clear()
                for (img in innerPath) {

                    pictureItems.add(TaskImageItem(
                        activity!!,
                        false,
                        innerPath,
                        img
                    ) { })
                }
                notifyPropertyChanged(BR.itemTaskImageTeacher)

            }
        }


    }

    // 加载音频
    fun loadAudioList(kind: Int, strQnAudioUrl: String, strAudioDuration: String, binding: TaskDetailsBinding) {
        val list = arrayListOf<AudioModel>()
        // kind为1时是打卡的音频，用分号分隔；否则是老师评语的音频，用逗号分隔
        val audioUrls = if (kind == 1) {
            strQnAudioUrl.split(";")
        } else strQnAudioUrl.split(",")
        val audioDurations = if (kind == 1) {
            strAudioDuration.split(";")
        } else strAudioDuration.split(",")
        if (audioUrls.size == audioDurations.size) {
            for (i in audioUrls.indices) {
                val audio1 = AudioModel()
                audio1.audioUrl = audioUrls[i]
                audio1.audioDuration = audioDurations[i]
                list += audio1
            }
        }
        // Kind 1 goes to chapterList and anything else goes to commentList. hideDelete = 1 is set
        // on both.
        if (kind == 1) {
            qnAudioAdapter = VideoTaskAdapter(activity, list)
            qnAudioAdapter!!.hideDelete = 1
            binding.chapterList.adapter = qnAudioAdapter

        } else {
            audioAdapter = VideoTaskAdapter(activity, list)
            audioAdapter!!.hideDelete = 1
            binding.commentList.adapter = audioAdapter

        }
    }

    /**
     * Pauses the video only if playerState says it is playing, then sets playMode 2 on both audio
     * adapters and redraws them.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (playerState == 1) {
            videoPlayer.pause()
            playerState = 2
        }
        qnAudioAdapter?.apply {
            this.playMode = 2
            this.notifyDataSetChanged()
        }
        audioAdapter?.apply {
            this.playMode = 2
            this.notifyDataSetChanged()
        }


    }


    /**
     * Mirrors onPause: resumes only a video this class marked as paused (2), then sets playMode 1
     * on both audio adapters.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (playerState == 2) {
            videoPlayer.resume()
            playerState = 1
        }
        qnAudioAdapter?.apply {
            this.playMode = 1
            this.notifyDataSetChanged()
        }
        audioAdapter?.apply {
            this.playMode = 1
            this.notifyDataSetChanged()
        }

    }
}
