package app.flow

import common.widget.tip.message.MessageTip
import java.io.File

object FileCallbackLogger : (File) -> Unit {

    override fun invoke(file: File) {
        MessageTip.show("")
    }
}
