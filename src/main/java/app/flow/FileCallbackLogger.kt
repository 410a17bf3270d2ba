/*
 * Shows a toast with the saved file's absolute path.
 */
package app.flow

import com.selrevan.mylibrary.ToastUtils
import java.io.File

object FileCallbackLogger : (File) -> Unit {

    override fun invoke(file: File) {
        ToastUtils.showToast("文件已保存到" + file.absolutePath)
    }
}
