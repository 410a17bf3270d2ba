/*
 * List header item for a shared-files section; it uses the header_my_files layout and starts with
 * a dashed count summary.
 */
package app.course.detail

import com.talmedor.app.student.R
import app.page.list.ItemAdapter

class ShareFilesHeaderItem(
        val title: String,
        val type: Int
) : ItemAdapter.AdapterItem() {
    val layout = R.layout.header_my_files
    val variable = 89
    var summaryText = "共--份资料"

    override fun getItemType(): Int = layout

    override fun getBindingVariable(): Int = variable
}
