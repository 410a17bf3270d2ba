/*
 * Builds share content from a ShareBean and hands it to the Umeng ShareAction for the chosen
 * platform. The constructor copies the bean's fields. share() then picks a media type by
 * shareType: 0 is a web link, 1 an image, 2 music and 3 video. Each share reports its outcome
 * through a new ShareCallback, which shows a toast, and the activity is finished straight after
 * the share is started. The field `is` carries the image built for the web thumbnail or the image
 * share.
 */
package com.talmedor.comment.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.talmedor.app.student.R
import app.dialog.ToolbarViewModel
import app.util.getIconResByExtension
import app.dialog.ActivityNavigator
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.comment.bean.ShareBean
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic
import com.selrevan.mylibrary.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class Share(activity: BaseActivity, shareBean: ShareBean) : ToolbarViewModel(activity) {
    var thumbUrl: String?
    var showQQ: Boolean = false
    var showCopy: Boolean = false
    var content: String?
    var imagePath: String?
    var url: String?
    var shareType: Int = 0
    var title: String
    /**
     * Kept between calls to share. In image mode, a branch that builds nothing leaves the previous
     * value in place, and that value is then shared.
     */
    var `is`:UMImage?=null
    var shareImageUrl: String
    var extension: String

    /**
     * Each `!!` here throws a NullPointerException when the bean lacks that field, so construction
     * fails before any share.
     */
    init {
        this.thumbUrl=shareBean.thumb
        shareBean.filePath!!
        this.title = shareBean.title!!
        this.content = shareBean.content
        this.imagePath = shareBean.imagePath
        this.url = shareBean.url
        this.shareImageUrl = shareBean.shareImageUrl!!
        this.extension = shareBean.ext
        this.shareType = shareBean.shareType
        this.showQQ = shareBean.isShowQQ!!
        this.showCopy = shareBean.isShowCopy!!
    }

    /**
     * Start and cancel are ignored. Error and success each show a fixed toast.
     */
    inner class ShareCallback : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            ToastUtils.showToast("分享失败")
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            ToastUtils.showToast("分享成功")
        }

    }

    fun share(platform: SHARE_MEDIA){
        when (shareType) {
            0 -> {
                var umWeb: UMWeb = UMWeb(url)
                umWeb.setTitle(title)//标题
                // Thumbnail choice works by extension, which is matched case-sensitively. An empty
                // extension uses the launcher icon. "mp4" (or any other listed video type) loads
                // shareImageUrl. "pdf", or "MP4" in capitals, takes the icon from
                // getIconResByExtension.
                if (extension.isEmpty()){
                    `is`=UMImage(activity, R.mipmap.ic_launcher)
                }else{
                    if (extension in listOf("mp4", "3gp", "flv", "avi", "wmv", "dat","rm","rmvb","ram","mpg","divx", "dv", "mkv", "ovb", "qt","ckp","flc","fli","asf","mov")){
                        `is` = UMImage(activity, shareImageUrl)
                        umWeb.setThumb(`is`)
                    }else{
                        val resId:Int= getIconResByExtension(extension)
                        `is` = UMImage(activity, resId)
                    }
                }
                umWeb.setThumb(`is`) //缩略图
                umWeb.setDescription(content)
                ShareAction(activity)
                        .setPlatform(platform)//传入平台
                        .setCallback(ShareCallback())//回调监听器
                        .withMedia(umWeb)
                        .share()
            }
            1 -> {
                 // With no imagePath, a stored student_card.jpg is decoded instead. If it is
                 // missing or cannot be decoded, the bitmap is null and `is` becomes null.
                 if (TextUtils.isEmpty(imagePath)){
                     val iFile = ActivityNavigator.getFile("", "student_card.jpg").path
                     var fs: FileInputStream? = null
                     // Only FileNotFoundException is caught. The finally block closes the stream
                     // on every path, and its own close errors are only printed.
                     val bitmap: Bitmap? =  try {
                         fs = FileInputStream(iFile)
                         BitmapFactory.decodeStream(fs);
                     } catch (e:java.io.FileNotFoundException ) {
                         e.printStackTrace();
                         null
                     } finally {
                         try {
                             fs?.close();
                         } catch ( e: IOException) {
                             e.printStackTrace();
                         }
                     }
                     `is` = bitmap?.let { UMImage(activity, it) }
                 }else{
                     // Only the "http:" and "https:" prefixes are treated as a URL. Any other path is tried as a
                     // local file, and `is` is left unchanged if that file does not exist.
                     if (imagePath!!.startsWith("http:") || imagePath!!.startsWith("https:")){
                         `is` = UMImage(activity, imagePath)
                     }else{
                         var fileImage = File(imagePath);
                         if (fileImage.exists()) {
                             `is` = UMImage(activity, fileImage)
                         }
                     }
                 }
                // A null image means nothing is handed to ShareAction, and the failure toast
                // appears immediately.
                if (null!=`is`){
                    ShareAction(activity)
                            .setPlatform(platform)//传入平台
                            .setCallback(ShareCallback())//回调监听器
                            .withMedia(`is`)
                            .share()
                }else{
                    ToastUtils.showToast("分享失败")
                }

            }
            2 -> {
                    // The same url serves as both the music source and the target link. A
                    // thumbnail is set only when thumbUrl is non-null.
                    val music: UMusic = UMusic(this.url)
                    music.title = this.title
                    music.setmTargetUrl(this.url)
                    if (null!=thumbUrl){
                        music.setThumb(UMImage(activity, thumbUrl))
                    }
                    music.description="快来一起听，我发现的精选音频"
                    ShareAction(activity)
                            .setPlatform(platform)//传入平台
                            .setCallback(ShareCallback())//回调监听器
                            .withMedia(music)
                            .share()
            }
            3 -> {
                val video: UMVideo = UMVideo(this.url)
                video.title = this.title
                if (null!=thumbUrl){
                    video.setThumb(UMImage(activity, thumbUrl))
                }
                video.description="快来一起看，我发现的精选视频"
                ShareAction(activity)
                        .setPlatform(platform)//传入平台
                        .setCallback(ShareCallback())//回调监听器
                        .withMedia(video)
                        .share()
            }
        }
        // Runs after every branch, including a shareType outside 0 to 3, where nothing was shared.
        activity!!.finish()
    }

    /**
     * Walks every package the package manager returns with no flags and stops at the first exact
     * package-name match. It returns false if the list is null or has no match.
     */
    fun isWeChatInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        val packages = packageManager.getInstalledPackages(0)
        if (packages != null) {
            for (packageInfo in packages) {
                if (packageInfo.packageName == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }
}
