/*
 * Holder for the load-more footer row that ItemAdapter creates.
 */
package app.page.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadMoreViewHolder(item: LoadMoreItem, v: View) : RecyclerView.ViewHolder(v)
