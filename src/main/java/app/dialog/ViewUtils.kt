/*
 * Data-binding adapters for layout attributes: image URLs load through Glide, and list attributes
 * feed ItemAdapter items into a RecyclerView or a LinearLayout. A RecyclerView without a layout
 * manager gets a vertical LinearLayoutManager before its data is set, because RecyclerView shows
 * nothing without one.
 */
package app.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.page.list.ItemAdapter
import com.bumptech.glide.Glide

object ViewUtils {
    @BindingAdapter(value = ["android:image"], requireAll = false)
    /** 加载网络图片 */
    @JvmStatic
    fun loadImage(v: ImageView, url: String?) {
        // The system report-image icon shows as a placeholder until loading finishes.
        Glide.with(v.context).load(url)
                .placeholder(android.R.drawable.ic_menu_report_image)
                .into(v)
    }

    @BindingAdapter(value = ["android:adapter"])
    /** 设置recycleview的adapter */
    @JvmStatic
    fun bindAdapter(v: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        if (v.layoutManager == null)
            v.layoutManager = LinearLayoutManager(v.context)
        v.adapter = adapter
    }

    @BindingAdapter(value = ["android:items"])
    /** 设置recycleview的数据 */
    @JvmStatic
    fun <T : ItemAdapter.AdapterItem> setItems(v: RecyclerView, items: ArrayList<T>?) {
        if (v.layoutManager == null)
            v.layoutManager = LinearLayoutManager(v.context)
        val adapter = v.adapter
        // A null list binds as empty. An existing ItemAdapter is reused, with its items swapped
        // and fully refreshed; otherwise a new adapter without load-more replaces whatever adapter
        // was there.
        val list = items ?: ArrayList<T>()
        if (adapter is ItemAdapter) {
            adapter.items = list
            adapter.notifyDataSetChanged()
        } else
            v.adapter = ItemAdapter(list)
    }

    @BindingAdapter(value = ["android:inflate_items"])
    /** 设置items到layout */
    @JvmStatic
    fun <T : ItemAdapter.AdapterItem> inflateItems(l: LinearLayout, list: ArrayList<T>?) {
        l.removeAllViews()
        val inflater = LayoutInflater.from(l.context)
        // Each item's getItemType is the layout inflated into l. The first exception is printed
        // and stops the remaining items from being inflated.
        try {
            list?.forEach {
                DataBindingUtil.inflate<ViewDataBinding>(inflater, it.getItemType(), l, true)
                        .setVariable(it.getBindingVariable(), it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
