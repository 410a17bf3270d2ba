package app.home

import android.view.View

/**
 * Holds no state, so a single shared object serves every click and does nothing.
 */
object NoOpClickListener : d.g.a.i.a {
    override fun a(view: View?) {
    }
}
