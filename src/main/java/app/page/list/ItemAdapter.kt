/*
 * RecyclerView adapter that binds observable models into data-binding layouts and can add one
 * load-more footer row after them. Positions below items.size are items, and the position equal to
 * items.size is the footer, which exists only when loadMore is set. AdapterItem models supply
 * their own layout and binding variable; other models use itemLayoutId and variableId. Binding the
 * footer starts one load by moving its state from ENABLE to LOADING before calling onLoadMore.
 */
package app.page.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ToolbarViewModel
import app.dialog.ViewIds
import com.selrevan.mylibrary.BaseActivity

/** View type 1 is the load-more footer; view type 0 uses [itemLayoutId] and [variableId]. */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var items: ArrayList<out BaseObservable>
    var itemLayoutId: Int? = null
    var variableId: Int? = null
    var loadMore: LoadMoreItem?

    constructor(items: ArrayList<out AdapterItem>,
                loadMore: LoadMoreItem? = null) : super() {
        this.items = items
        this.loadMore = loadMore
    }

    constructor(items: ArrayList<out BaseObservable>,
                itemLayoutId: Int,
                variableId: Int,
                loadMore: LoadMoreItem? = null) : super() {
        this.items = items
        this.itemLayoutId = itemLayoutId
        this.variableId = variableId
        this.loadMore = loadMore
    }

    class BindingViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var binding: ViewDataBinding
    }

    /**
     * getItemType returns a layout resource id that is also used as the view type, so it must
     * never be 0 or 1, which mark the fixed-layout and footer types.
     */
    abstract class AdapterItem(activity: BaseActivity? = null) : ToolbarViewModel(activity) {
        abstract fun getItemType(): Int
        abstract fun getBindingVariable(): Int
    }

    override fun getItemCount(): Int {
        val size = items.size
        // For example, three items with loadMore set give four rows, and the last row is the
        // footer.
        return if (loadMore != null) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) {
            val model = items[position]
            if (model is AdapterItem) model.getItemType() else 0
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        // Type 0 needs variableId from the second constructor. The footer branch loads only when
        // the footer is enabled and at least one item row exists.
        if (itemType != 1) {
            val model = items[position]
            if (itemType == 0)
                (holder as BindingViewHolder).binding.setVariable(this.variableId!!, model)
            else
                (holder as BindingViewHolder).binding.setVariable((model as AdapterItem).getBindingVariable(), model)
        } else if (loadMore?.enabled == true && itemCount > 1)
            // Setting LOADING first stops later rebinds and clicks from starting a second load.
            if (loadMore!!.state == LoadMoreItem.LoadMoreState.ENABLE) {
                loadMore!!.setState(LoadMoreItem.LoadMoreState.LOADING)
                loadMore!!.onLoadMore(loadMore!!)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // Type 1 occurs only when loadMore is set, because getItemCount adds no footer row
            // otherwise.
            val item = loadMore!!
            val v = LayoutInflater.from(parent.context).inflate(
                    item.layoutId, parent, false)
            item.rootView = v
            item.loadingView = v.findViewById(ViewIds.v_list_load)
            item.textView = v.findViewById<View>(ViewIds.tv_list) as TextView
            // Each newly created footer view resets the state to ENABLE.
            item.setState(LoadMoreItem.LoadMoreState.ENABLE)
            v.setOnClickListener(LoadMoreClickListener(item))
            LoadMoreViewHolder(item, v)
        } else {
            val layoutId = if (viewType == 0) itemLayoutId!! else viewType
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
            val viewHolder = BindingViewHolder(binding.root)
            viewHolder.binding = binding
            viewHolder
        }
    }
}
