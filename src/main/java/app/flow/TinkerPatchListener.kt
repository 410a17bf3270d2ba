/*
 * Installs a downloaded Tinker patch. On success it logs the file path, clears any existing patch
 * and passes the new file to Tinker for installation. On failure it only logs the code.
 */
package app.flow

import android.content.Context
import app.net.request.DownloadCallback
import com.lib.core.util.MessageUtils
import com.tencent.tinker.lib.tinker.TinkerInstaller
import java.io.File

class TinkerPatchListener(
    private val context: Context
) : DownloadCallback() {

    override fun onDownloadSuccess(file: File) {
        MessageUtils.log("${file?.path}")
        // The old patch is cleared before the new one is handed over.
        TinkerInstaller.cleanPatch(context)
        TinkerInstaller.onReceiveUpgradePatch(context, file?.path)
    }

    override fun onDownloadFailed(code: Int, e: Throwable?) {
        MessageUtils.log("${code}")
    }
}
