/*
 * Maps a file extension to a mipmap icon resource, falling back to the unknown icon. Matching is
 * exact and case-sensitive with no leading dot, so "PDF" or ".pdf" gets the unknown icon.
 */
package app.util

import android.text.TextUtils
import com.talmedor.app.student.R

fun getIconResByExtension(sub: String): Int {
    return when {
        // Empty input is checked first so it never reaches the comparisons below.
        TextUtils.isEmpty(sub) -> {
            R.mipmap.ic_unknow
        }
        sub == "doc" || sub == "docx" -> {
            R.mipmap.ic_word
        }
        sub == "xls" || sub == "xlsx" -> {
            R.mipmap.ic_excel
        }
        sub == "ppt" || sub == "pptx" -> {
            R.mipmap.ic_ppt
        }
        sub == "mp3" || sub == "wma" -> {
            R.mipmap.ic_music
        }
        sub == "zip" || sub == "rar" -> {
            R.mipmap.ic_zip
        }
        sub == "png" || sub == "jpg" || sub == "jpeg" || sub == "bmp" -> {
            R.mipmap.ic_image
        }
        // Any of these twenty extensions selects the video icon.
        sub == "mp4" || sub == "3gp" || sub == "flv" || sub == "avi" || sub == "wmv" ||
                sub == "dat" || sub == "rm" || sub == "rmvb" || sub == "ram" || sub == "mpg" ||
                sub == "divx" || sub == "dv" || sub == "mkv" || sub == "ovb" || sub == "qt" ||
                sub == "ckp" || sub == "flc" || sub == "fli" || sub == "asf" || sub == "mov" -> {
            R.mipmap.ic_video
        }
        sub == "txt" -> {
            R.mipmap.ic_txt
        }
        sub == "pdf" -> {
            R.mipmap.ic_pdf
        }
        else -> {
            R.mipmap.ic_unknow
        }
    }
}
