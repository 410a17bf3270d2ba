package app.coupon.vm

import android.graphics.drawable.Drawable
import app.page.list.ItemAdapter
import app.util.getIconResByExtension
import com.alibaba.fastjson.JSON
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import com.talmedor.bean.FileInfo
import com.talmedor.db.DownloadDB
import com.talmedor.app.student.BR

/**
 * One stored download in the download centre: the file it was made from (kept as JSON in the
 * row), its name and icon. The remove action gets the row back.
 */
class DownloadItem(
    activity: BaseActivity,
    @JvmField val downloadDb: DownloadDB,
    @JvmField val retryAction: (DownloadItem) -> Unit
) : ItemAdapter.AdapterItem(activity) {
    override fun getItemType(): Int = R.layout.item_download
    override fun getBindingVariable(): Int = BR.item

    @JvmField
    val fileInfo: FileInfo = try {
        JSON.parseObject(downloadDb.fileInfoJson, FileInfo::class.java)
    } catch (e: Exception) {
        null
    } ?: FileInfo()

    @JvmField
    val name: String = fileInfo.oldName ?: downloadDb.filePath.substringAfterLast('/')

    @JvmField
    val iconRes: Int = getIconResByExtension(fileInfo.ext ?: "")

    @JvmField
    val thumbnail: Drawable = ToastUtils.getDrawable(iconRes)
}
