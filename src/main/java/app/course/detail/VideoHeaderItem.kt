/*
 * List header item with a title and a tip; it uses the header_my_video layout id as its item type.
 */
package app.course.detail

import com.talmedor.app.student.R
import app.page.list.ItemAdapter

class VideoHeaderItem(
        val title: String,
        val tip: String
) : ItemAdapter.AdapterItem() {
    val layout = R.layout.header_my_video
    val variable = 89

    override fun getItemType(): Int = layout

    override fun getBindingVariable(): Int = variable
}
