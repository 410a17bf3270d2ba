/*
 * Supplies a fixed list of prebuilt page views to a ViewPager: each view is added to the container
 * when its page is needed, removed when paged out, and used itself as the page key.
 */
package com.talmedor.activity

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GuidePagerAdapter(private val views: ArrayList<View>): PagerAdapter(){
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity check, valid because instantiateItem returns the view itself.
        return view===`object`
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views.get(position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }
}
