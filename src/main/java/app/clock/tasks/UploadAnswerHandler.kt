/*
 * This is the last step of submitting an answer. It receives the audio URL string and the duration
 * string, then posts them together with the task id, the text answer and the image URL to the task
 * save endpoint. On success it runs ClockSuccessNavigator.
 */
package app.clock.tasks

import app.comment.net.HttpCacheRequest
import app.comment.net.ResultStyle
import app.flow.ErrorCodeResponseHandler

class UploadAnswerHandler(
    val clockHandler: AudioUploadHandler,
    val imgUrl: String
) : (String, String) -> Unit {
    override fun invoke(url: String, duration: String) {
        val viewModel = clockHandler.clock
        val activity = viewModel.activity!!
        val onSuccess = ClockSuccessNavigator(viewModel)
        // videoUrl is always sent empty. audioUrl and audioDuration are semicolon-joined lists, or
        // empty strings when the clock has no audio.
        val params = hashMapOf(
            "taskId" to viewModel.taskId.toString(),
            "studentAnswer" to viewModel.content,
            "audioUrl" to url,
            "videoUrl" to "",
            "imgUrl" to imgUrl,
            "audioDuration" to duration
        )
        val request = HttpCacheRequest("/activityi/api/student/task/save")
        // The full result style is set before the listener is attached, and
        // ErrorCodeResponseHandler runs the navigator only on success.
        request.resultStyle = ResultStyle.full
        request.join(activity)
        request.body = null
        request.setParams(params)
        request.executeWithListener(ErrorCodeResponseHandler(onSuccess))
    }
}
