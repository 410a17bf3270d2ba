/*
 * Lets the student build a list of answer images from a picker, a preview screen or the camera,
 * through an ImageUploadViewModel bound to the layout. The screen is launched for a result with
 * the current image paths. Those paths and the pending camera path are kept in saved state, so
 * recreation restores them. Each result branch in onActivityResult wraps what came back as
 * PictureItems and hands them to the view model's addPictures.
 */
package com.talmedor.homework.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import com.talmedor.app.student.R
import app.binding.ImagePickBaseBinding
import app.homework.ImageUploadViewModel
import app.dialog.ActivityNavigator
import com.selrevan.mylibrary.ToastUtils
import app.util.AppUtils
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.PermissionsActivity
import devin.com.picturepicker.javabean.PictureItem
import java.io.File

class AnswerUplodImageActivity : PermissionsActivity() {

    companion object {
        /**
         * These are the request codes the result handler tells apart: 4 for picking, 3 for
         * previewing and 1 for the camera.
         */
        const val PICK_IMG_REQUEST = 4
        const val PREVIEW_IMG_REQUEST = 3
        private const val REQUEST_CAMERA = 1

        fun start(activity: BaseActivity, images: ArrayList<String>) {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(Intent(activity,
                AnswerUplodImageActivity::class.java).apply {
                    putExtra("images",images)
            }, ActivityNavigator.getRequestCode(AnswerUplodImageActivity::class.java))
        }

        @JvmStatic
        fun getTempFile(activity: AnswerUplodImageActivity, fileName: String): File {
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            val tempFile = File(
                "${externalStorageDirectory.path}/${ToastUtils.getContext().packageName}/.temp/$fileName"
            )
            tempFile.parentFile.mkdirs()
            return tempFile
        }
    }


    lateinit var binding: ImagePickBaseBinding
    var images:ArrayList<String>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker and preview branches need only non-null data and do not check resultCode. The
        // camera branch requires RESULT_OK because it reads no data and relies on cameraPath.
        if (data != null && requestCode == PICK_IMG_REQUEST) {
            val list:ArrayList<PictureItem> = ArrayList<PictureItem>()
            // If the picker extra is absent, the view model is left untouched.
            if (data.getSerializableExtra("extra_result_pick_pictures") != null) {
                @Suppress("UNCHECKED_CAST")
                val toList = data.getSerializableExtra("extra_result_pick_pictures") as ArrayList<PictureItem>
                list.addAll(toList)
                binding.mViewModel?.addPictures(list)
            }
        }else if (data != null && requestCode == PREVIEW_IMG_REQUEST) {
            val list:ArrayList<PictureItem> = ArrayList<PictureItem>()
            @Suppress("UNCHECKED_CAST")
            val toList = data.getSerializableExtra("extra_result_preview_pictures") as ArrayList<PictureItem>
            list.clear()
            list.addAll(toList)
            binding.mViewModel?.addPictures(list)
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            val list:ArrayList<PictureItem> = ArrayList<PictureItem>()
            val item = PictureItem()
            item.pictureAbsPath = cameraPath
            list.add(item)
            binding.mViewModel!!.addPictures(list)
        }
    }

    /**
     * Saved in onSaveInstanceState so the camera branch still finds the path if the activity was
     * recreated while the camera was in front.
     */
    var cameraPath:String? = null



    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState!=null){
            images = savedInstanceState.getSerializable("images") as ArrayList<String>?
            cameraPath = savedInstanceState.getString("cameraPath")
        } else {
            val bundle = this.intent.extras
            if (bundle != null){
                images = bundle.getSerializable("images") as ArrayList<String>?
            }
        }
        super.onCreate(savedInstanceState)
        this.binding = AppUtils.bindContentView(this, R.layout.activity_upload_image)
        this.binding.setViewModel(ImageUploadViewModel(this,images?:ArrayList()))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("images",images)
        outState.putString("cameraPath", cameraPath)
        super.onSaveInstanceState(outState)
    }

}
