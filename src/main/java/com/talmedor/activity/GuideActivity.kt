/*
 * Shows a four-page introductory walkthrough that closes from a button on its last page and
 * ignores back presses. onCreate inflates one page view per step, gives it an animated asset GIF
 * and a caption, and hands the list to a ViewPager through GuidePagerAdapter. A
 * CircleFlowIndicator follows the selected page and hides on the final page. Saved state is merged
 * into the intent extras at creation, and restoring copies the extras back into the bundle.
 */
package com.talmedor.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.R
import com.talmedor.comment.view.CircleFlowIndicator

class GuideActivity: BaseActivity() {
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Adds the intent extras into the restore bundle after the superclass has processed it,
        // the reverse of the merge at the top of onCreate.
        intent.extras?.let { extras -> savedInstanceState.putAll(extras) }
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Merges saved state into the intent extras before super.onCreate runs; saved keys
        // overwrite launch extras that have the same name.
        savedInstanceState?.let { intent.putExtras(it) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        val views= arrayListOf<View>()
        // Builds pages 1 to 4; the index picks both the asset file (guide_1.gif to guide_4.gif)
        // and the caption branch below.
        for (i in 1..4){
            // Inflated with no parent; the adapter attaches each view to the pager later.
            val view=layoutInflater.inflate(R.layout.layout_guide,null)
            val iv = view.findViewById<ImageView>(R.id.iv)
            iv.setImageResource(android.R.drawable.ic_menu_gallery)
            // The stock gallery icon stays visible until Glide has loaded the GIF from the app's
            // assets folder.
            Glide.with(view.context).asGif().load("file:///android_asset/guide_${i}.gif").into(iv)
            views.add(view)
            when(i){
                1->{
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    title.text = "【全新首页】"
                    val content = view.findViewById<TextView>(R.id.tvContent)
                    content.text = "报名、找校区入口一目了然"
                    val button = view.findViewById<Button>(R.id.btn)
                    button.visibility = View.INVISIBLE
                }
                2->{
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    title.text = "【智能选课】"
                    val content = view.findViewById<TextView>(R.id.tvContent)
                    content.text = "条件匹配，快速找到更合适课程"
                    val button = view.findViewById<Button>(R.id.btn)
                    button.visibility = View.INVISIBLE
                }
                3->{
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    title.text = "【便捷续班】"
                    val content = view.findViewById<TextView>(R.id.tvContent)
                    content.text = "简化流程，报名高效便捷"
                    val button = view.findViewById<Button>(R.id.btn)
                    button.visibility = View.INVISIBLE
                }
                else->{
                    val title = view.findViewById<TextView>(R.id.tvTitle)
                    title.text = "【学习服务】"
                    val content = view.findViewById<TextView>(R.id.tvContent)
                    content.text = "教学流程完善，一站式服务"
                    val button = view.findViewById<Button>(R.id.btn)
                    // Only page 4 shows the button, and it finishes the activity, which is this
                    // screen's exit since onBackPressed does nothing.
                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        finish()
                    }
                }
            }
        }
        val vp=findViewById<ViewPager>(R.id.vp)
        vp.adapter = GuidePagerAdapter(views)
        val cfi = findViewById<CircleFlowIndicator>(R.id.cfi)
        cfi.setCount(views.size)
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                val cfi = findViewById<CircleFlowIndicator>(R.id.cfi)
                cfi.setCurrentPosition(position)
                // With 4 pages, position 3 hides the indicator and any earlier position shows it
                // again.
                cfi.visibility = if (position == views.size-1) View.INVISIBLE else View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }
    /**
     * Left empty without calling super, so the back key does not close the guide.
     */
    override fun onBackPressed() {
    }
}
