/*
 * Provides a search box whose search action records the query in a SharedPreferences history and
 * returns it to the caller as the result. The history is one comma-joined string stored under
 * historyKey, in the preferences file named by superServiceKey. Both keys come from the
 * SuperServiceModel, which is also the bound view model. refreshHistoryTags reads that string back
 * into the tag group and the model's loaded flag, both on start and after each save.
 */
package com.talmedor.activity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.selrevan.mylibrary.BaseActivity
import com.selrevan.mylibrary.ToastUtils
import com.talmedor.app.student.R
import app.home.select.SuperServiceModel
import app.school.TagClickListener
import app.net.request.HttpManager
import app.ui.binding.BaseTagEditBinding
import com.talmedor.app.student.BR

class SearchActivity : BaseActivity() {
    private lateinit var binding: BaseTagEditBinding
    private lateinit var search: SuperServiceModel

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is merged into the intent extras before super.onCreate, and
        // onRestoreInstanceState merges the extras back into the restored bundle.
        if (null != savedInstanceState) {
            intent.putExtras(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        search = SuperServiceModel(this)
        binding.setViewModel(search)
        // Only the search IME action is handled, and the listener always returns false, so the
        // event is never reported as consumed.
        binding.inputEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val string = binding.inputEdit.text.toString()
                if (string.isNotEmpty()) {
                    // A query equal to this fixed literal is neither saved nor returned. It sets
                    // HttpManager.debugMode, finishes each SelectClassActivity found in
                    // activities, and closes this screen with no result set.
                    when ("10000000000A") {
                        string -> {
                            HttpManager.debugMode = true
                            ToastUtils.showToast("开启测试模式")
                            activities.filter {
                                it is SelectClassActivity
                            }.forEach {
                                (it as SelectClassActivity).finish()
                            }
                            finish()
                        }
                        else -> {
                            val sharedPreferences =
                                search.activity!!.getSharedPreferences(search.superServiceKey, Context.MODE_PRIVATE)
                            if (!TextUtils.isEmpty(string)) {
                                val history = sharedPreferences.getString(search.historyKey, "")
                                val editor = sharedPreferences.edit()
                                if (!TextUtils.isEmpty(history)) {
                                    // keep at most eight distinct entries, newest first
                                    val list = history!!.split(",").toMutableList()
                                    val size = list.size
                                    // Only the first equal entry is removed before the query goes
                                    // to the front. For example, history a,b,c with query b
                                    // becomes b,a,c, and a ninth entry drops the oldest one at the
                                    // end.
                                    for (i in 0 until size) {
                                        if (string == list[i]) {
                                            list.removeAt(i)
                                            break
                                        }
                                    }
                                    list.add(0, string)
                                    if (list.size > 8) {
                                        list.removeAt(list.size - 1)
                                    }
                                    val builder = StringBuilder()
                                    val count = list.size
                                    for (i in 0 until count) {
                                        builder.append(list[i] + ",")
                                    }
                                    // Every entry is appended with a trailing comma and the last
                                    // character is cut off, giving a,b,c rather than a,b,c, with a
                                    // comma at the end.
                                    editor.putString(
                                        search.historyKey,
                                        builder.toString().substring(0, builder.length - 1)
                                    )
                                    // commit writes synchronously, so the refreshHistoryTags call
                                    // below already reads the new value.
                                    editor.commit()
                                } else {
                                    editor.putString(search.historyKey, string)
                                    editor.commit()
                                }
                            }
                            refreshHistoryTags()
                            returnResult(string)
                        }
                    }
                }
            }
            false
        }
        binding.tagGroup.setOnTagClickListener(
            TagClickListener(this)
        )
        refreshHistoryTags()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        intent.extras?.let {
            savedInstanceState.putAll(it)
        }
    }

    fun refreshHistoryTags() {
        with(search) {
            val sp = activity!!.getSharedPreferences(superServiceKey, Context.MODE_PRIVATE)
            val longHistory = sp.getString(historyKey, "")
            val history =
                longHistory!!.split(",")
            // 197 is the data binding id of the history flag
            if (history[0] == "") {
                history.toMutableList().clear()
                loaded = false
                notifyPropertyChanged(BR.showDelete)
            } else {
                loaded = true
                notifyPropertyChanged(BR.showDelete)
            }
            // The same first-entry test hides the tag group. Otherwise every stored entry becomes
            // a tag, in stored order with the newest first.
            if (TextUtils.isEmpty(history[0])) {
                binding.tagGroup.visibility = View.GONE
            } else {
                binding.tagGroup.visibility = View.VISIBLE
                binding.tagGroup.setTags(history)
            }
        }
    }

    fun returnResult(inputText: String) {
        // The caller gets the text under the data extra with RESULT_OK, and this activity then
        // finishes.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", inputText))
        finish()
    }
}
