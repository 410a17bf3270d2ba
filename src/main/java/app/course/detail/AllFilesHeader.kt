/*
 * A list header item for the adapter that reports the header layout resource as its item type and
 * flags when its title is the default all-files title.
 */
package app.course.detail

import app.page.list.ItemAdapter
import com.talmedor.app.student.R

class AllFilesHeader(val title: String = "所有资料") : ItemAdapter.AdapterItem() {

    private val layoutRes = R.layout.header_all_files

    private val viewType = 89

    val isAllFiles = title == "所有资料"

    override fun getItemType(): Int {
        return layoutRes
    }

    override fun getBindingVariable(): Int {
        return viewType
    }
}
