package app.clock.tasks

import com.talmedor.vm.clock.ToClock
import common.ext.AppUtils

class AudioUploadHandler(val clock: ToClock) : (String) -> Unit {

    override fun invoke(img: String) {
        val uploadAnswer = UploadAnswerHandler(this, img)
        if (clock.audioList.isEmpty()) {
            uploadAnswer.invoke("", "")
        } else {
            val files = arrayListOf<String>()
            val durs = arrayListOf<String>()
            for (model in clock.audioList) {
                files.add(model.audioUrl)
                durs.add(model.audioDuration)
            }
            AppUtils.uploadAudioList(clock.activity!!, files, AudioListCallback(uploadAnswer, durs))
        }
    }
}
