/*
 * Picker custom-layout hook that leaves the given layout unchanged.
 */
package app.home

import android.view.View
import com.bigkoo.pickerview.listener.CustomListener

object NoOpClickListener : CustomListener {
    override fun customLayout(view: View?) {
    }
}
