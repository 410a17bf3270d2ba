/*
 * Holds the image paths for an answer upload screen and rebuilds one ImageItem per path whenever
 * they change, then notifies BR.itemInfo so bound views redraw. Each item's delete action removes
 * its path and rebuilds the list. Its click either asks AnswerUplodImageActivity for camera and
 * storage permission when it is the add slot, or opens a preview-only view of the real paths.
 */
package app.homework

import android.Manifest
import android.view.View
import app.homework.action.PermissionResultHandler
import app.homework.item.ImageItem
import app.dialog.ToolbarViewModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.activity.AnswerUplodImageActivity
import devin.com.picturepicker.activity.PicturePreviewActivity
import devin.com.picturepicker.constant.PreviewAction
import devin.com.picturepicker.javabean.PictureItem
import com.talmedor.app.student.BR

class ImageUploadViewModel(activity: BaseActivity, val imagePaths: ArrayList<String>)
    : ToolbarViewModel(activity) {
    var items = ArrayList<ImageItem>()

    init {
        leftText = "上传"
        refreshItems()
    }

    fun addPictures(pictures: ArrayList<PictureItem>) {
        // The add slot is dropped first, so new pictures follow the existing paths and
        // refreshItems can append the slot again at the end.
        imagePaths.remove("")
        val add = pictures.map { it.pictureAbsPath }
        imagePaths.addAll(add)
        refreshItems()
    }

    override fun onBackClick(v: View?) {
        activity!!.onBackPressed()
    }

    fun refreshItems() {
        items.clear()
        // an empty path stands for the "add image" slot
        if (imagePaths.size < 6 && !imagePaths.contains("")) {
            imagePaths.add("")
        }
        imagePaths.forEach {
            items.add(ImageItem(activity!!, it,
                    {
                        imagePaths.remove(it.path)
                        items.remove(it)
                        refreshItems()
                    },
                    {
                        if (it.path == "") {
                            (activity as? AnswerUplodImageActivity)?.let { uploadActivity ->
                                uploadActivity.checkAndRequestPermissions(
                                        arrayOf(Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                        PermissionResultHandler(uploadActivity))
                            }
                        } else {
                            // The position in items is used as the preview's start index, while
                            // the empty slot is filtered out of the preview list.
                            val position = items.indexOf(it)
                            val paths = imagePaths
                                    .filter { it != "" }
                                    .map {
                                        PictureItem().apply { pictureAbsPath = it }
                                    } as ArrayList<PictureItem>
                            PicturePreviewActivity.startPicturePreviewActivity(activity!!,
                                    paths,
                                    position,
                                    PreviewAction.ONLY_PREVIEW,
                                    AnswerUplodImageActivity.PREVIEW_IMG_REQUEST)
                        }
                    }))
        }
        notifyPropertyChanged(BR.itemInfo)
    }
}
