/*
 * Takes an image string and submits the clock answer through UploadAnswerHandler, uploading the
 * clock's audio files first when there are any.
 */
package app.clock.tasks

import com.talmedor.vm.clock.ToClock
import app.base.RequestUtils

class AudioUploadHandler(val clock: ToClock) : (String) -> Unit {

    override fun invoke(img: String) {
        val uploadAnswer = UploadAnswerHandler(this, img)
        if (clock.audioList.isEmpty()) {
            uploadAnswer.invoke("", "")
        } else {
            val files = arrayListOf<String>()
            // Durations are collected in the same order as the files, so both joined strings line
            // up by position.
            val durs = arrayListOf<String>()
            for (model in clock.audioList) {
                files.add(model.audioUrl)
                durs.add(model.audioDuration)
            }
            RequestUtils.uploadQn(clock.activity!!, files, "clock", AudioListCallback(uploadAnswer, durs))
        }
    }
}
