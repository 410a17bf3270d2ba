/*
 * Drives the recording popup while an audio clip is recorded: onRecordStart shows the progress
 * views and starts a self-rescheduling timer, onCancel and onRecordFinish stop it and dismiss the
 * popup. startTime is shared between onRecordStart and the timer task, so it must be set before
 * the task is posted. onRecordFinish appends the clip to the activity's recordVideoList and
 * rebuilds the list adapter over it.
 */
package app.study.clock.listener

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import com.selrevan.mylibrary.ToastUtils
import app.video.popup.RecordVideoPopup
import app.video.task.VideoTaskAdapter
import com.talmedor.activity.study.clock.ClockActivity
import com.talmedor.app.student.R
import com.talmedor.bean.AudioModel
import com.talmedor.view.AudioRecorderButton

class AudioRecordListener(
    val activity: ClockActivity,
    val popup: RecordVideoPopup
) : AudioRecorderButton.RecordListener {

        /**
         * Elapsed-realtime milliseconds at recording start; it stays 0 until onRecordStart runs.
         */
        var startTime = 0L

        // Updates the progress at every whole second until the maximum recording time
        val timerTask = object : Runnable {
            override fun run() {
                val time = SystemClock.elapsedRealtime()
                val duration = time - startTime
                // Once duration reaches maxTime the task stops reposting itself, but this last run
                // still updates the progress and seconds.
                if (duration < activity.maxTime) {
                    // Aligns the next run to the next whole second: at 2350 ms elapsed the delay
                    // is 650 ms, so the task runs again near 3000 ms.
                    val delay = 1000 - duration % 1000
                    ToastUtils.postDelayed(delay, this)
                }
                // Percent of maxTime in integer math: with maxTime 60000 and 30000 ms elapsed this
                // gives 50.
                popup.progressBar.setProgress(duration.toInt() * 100 / activity.maxTime)
                // Shows whole elapsed seconds, truncated, so 2350 ms displays 2.
                popup.timesText.text = "${duration / 1000}"
            }
        }

        override fun onRecordStart() {
            popup.progressBar.visibility = View.VISIBLE
            popup.hitText.text = "已录制："
            popup.timeUnitText.visibility = View.VISIBLE
            popup.videoIngHitText.visibility = View.VISIBLE
            popup.timesText.visibility = View.VISIBLE
            startTime = SystemClock.elapsedRealtime()
            // Posting right after setting startTime makes the first run draw 0 immediately and
            // start the one-second cycle.
            ToastUtils.post(timerTask)
        }

        override fun onCancel() {
            // Removing the callback ends the self-rescheduling loop; otherwise the timer would
            // keep updating the dismissed popup.
            ToastUtils.removeCallbacks(timerTask)
            popup.popupWindow.dismiss()
        }

        override fun onRecordFinish(time: Int, filePath: String) {
            ToastUtils.removeCallbacks(timerTask)
            activity.recordVideoList.add( AudioModel().apply {
                audioUrl = filePath
                audioDuration = time.toString()
            })
            activity.binding.listView.visibility = View.VISIBLE
            // A new adapter is built on every finished recording over the same shared list; its
            // removal callback re-enables iv_recordVideo once fewer than three clips remain and
            // hides the list when it is empty.
            activity.commentsVideoAdapter = VideoTaskAdapter(activity, activity.recordVideoList, object : VideoTaskAdapter.OnItemRemovedListener {
                override fun onItemRemoved(position: Int, mList: List<AudioModel>) {
                    if (mList.size < 3) {
                        activity.findViewById<ImageView>(R.id.iv_recordVideo)!!.setImageResource(R.drawable.ico_record_true)
                        activity.findViewById<ImageView>(R.id.iv_recordVideo)!!.isEnabled = true
                    }
                    if (mList.isEmpty()) activity.binding.listView.visibility = View.GONE
                }
            })
            activity.binding.listView.adapter = activity.commentsVideoAdapter
            popup.popupWindow.dismiss()
            // Exactly three recorded clips disable shareIcon; any other count re-enables it.
            if (activity.recordVideoList.size == 3) {
                activity.binding.shareIcon.setImageResource(R.drawable.ico_record_enable)
                activity.binding.shareIcon.isEnabled = false
            } else {
                activity.binding.shareIcon.setImageResource(R.drawable.ico_record_true)
                activity.binding.shareIcon.isEnabled = true
            }
        }
    }
