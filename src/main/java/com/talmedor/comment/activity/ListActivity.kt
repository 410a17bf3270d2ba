/*
 * Provides a generic list screen whose content and behaviour come from a ListViewModel subclass
 * picked at runtime by class name. start stores that class name under "clazz" and an optional
 * argument bundle under "bundle". onCreate instantiates the subclass by reflection, binds it to
 * the list layout and registers it as a lifecycle observer, so it receives this activity's
 * lifecycle callbacks. Saved state is copied into the intent extras on creation, and the extras
 * back into the restored bundle, so the class name and arguments survive recreation.
 */
package com.talmedor.comment.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import app.dialog.ToolbarViewModel
import com.talmedor.app.student.R
import app.share.databinding.ListBinding
import app.page.list.ItemAdapter
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.app.student.BR

/*****************************************************************************
 * ListActivity
 */
class ListActivity : BaseActivity() {

    lateinit var viewModel: ListViewModel
    lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // On recreation the saved bundle is merged into the intent extras, so "clazz" and "bundle"
        // below are read from the same place as on first launch.
        savedInstanceState?.let { intent.putExtras(it) }
        super.onCreate(savedInstanceState)
        val className = intent.getStringExtra("clazz")
        if (null == className) {
            finish()
            return
        }
        // The subclass needs a public constructor taking exactly a BaseActivity; otherwise
        // getConstructor throws and onCreate fails. A bad class name makes Class.forName throw.
        viewModel = Class.forName(className).getConstructor(BaseActivity::class.java).newInstance(this) as ListViewModel
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list)
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Copies the intent extras into the restored bundle after the base class has processed it.
        intent.extras?.apply { savedInstanceState.putAll(this) }
    }

    /*************************************************************************
     * ListViewModel
     */
    abstract class ListViewModel(val activity: BaseActivity) : BaseObservable(), DefaultLifecycleObserver {

        /**
         * Bundle
         */
        var args: Bundle? = activity.intent.getBundleExtra("bundle")

        /**
         * TitleBar
         */
        abstract val titleBar: ToolbarViewModel

        /**
         * Content Adapter
         */
        abstract val contentAdapter: ItemAdapter?

        /**
         * 没有数据时的图标
         */
        open val icon: Drawable?
            get() {
            // By default no empty-state icon is shown; subclasses override to supply one.
            return null
        }

        /**
         * 加载中状态
         */
        var loading: Boolean = false
            set(value) {
                // Every assignment fires the notification, even when the value is unchanged.
                field = value
                // data binding id of this property
                notifyPropertyChanged(BR.empty)
            }

        /**
         * 没有数据时的提示文字
         */
        open val placeholder = "暂无数据"

    }

    /*************************************************************************
     * Launcher
     */
    companion object {
        /**
         * When bundle is null, getBundleExtra in ListViewModel later returns null, so args starts
         * as null.
         */
        fun <T : ListViewModel> start(activity: BaseActivity, viewModelClass: Class<T>, bundle: Bundle? = null) {
            activity.startActivity(Intent(activity, ListActivity::class.java).putExtra("clazz", viewModelClass.name).putExtra("bundle", bundle))
        }
    }
}
