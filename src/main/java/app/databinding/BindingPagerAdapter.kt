/*
 * Builds each ViewPager page by inflating the item's layout with data binding and binding the item
 * itself to the layout variable it names. The binding's root view is the page key that getCount,
 * isViewFromObject and destroyItem all work with.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import app.page.list.ItemAdapter

class BindingPagerAdapter(private val items: List<ItemAdapter.AdapterItem>) : PagerAdapter() {
    private var inflater: LayoutInflater? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The inflater is created once, from the first container's context, and reused for every
        // later page.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.context)
        }
        val item = items[position]
        // With attachToRoot = true the inflated view is already added to the container, so
        // instantiateItem only returns it and destroyItem just removes it.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater!!, item.getItemType(), container, true
        )
        binding.setVariable(item.getBindingVariable(), item)
        return binding.root
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check is enough because instantiateItem returns the root view itself as the
        // page object.
        return view === obj
    }
}
