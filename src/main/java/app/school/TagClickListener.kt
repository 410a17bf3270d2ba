/*
 * Handles a tag tap on the search screen by refreshing the history tags, then returning that tag
 * as the result.
 */
package app.school

import com.talmedor.activity.home.SearchActivity
import com.talmedor.view.TagGroup

class TagClickListener(private val activity: SearchActivity) : TagGroup.OnTagClickListener {
    override fun onTagClick(tag: String) {
        activity.refreshHistoryTags()
        activity.returnResult(tag)
    }
}
