/*
 * Picks a default avatar drawable from the teacher and gender flags, treating null as false, and
 * has Glide load the URL into the ImageView with that drawable as placeholder, error and fallback
 * image.
 */
package app.databinding

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.talmedor.app.student.R

object AvatarLoader {
    @JvmStatic
    fun loadAvatar(iv: ImageView, url: String?, isTeacher: Boolean?, isFemale: Boolean?) {
        // 计算默认头像资源
        val resId = if (isTeacher == true) {
            if (isFemale == true) R.drawable.ic_default_header_female_teacher
            else R.drawable.ic_default_header_male_teacher
        } else {
            if (isFemale == true) R.drawable.ic_default_header_girl
            else R.drawable.ic_default_header
        }

        // Glide shows the placeholder while loading, the error image if loading fails, and the
        // fallback when url is null. For example, isTeacher = null and isFemale = true gives
        // ic_default_header_girl in all three cases.
        Glide.with(iv.context)
            .load(url)
            .placeholder(resId)
            .error(resId)
            .fallback(resId)
            .into(iv)
    }
}
