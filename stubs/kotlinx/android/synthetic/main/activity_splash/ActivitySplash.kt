// Stands in for the synthetic view properties that the Kotlin Android Extensions plugin makes from layout activity_splash.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import com.talmedor.app.student.R

/** The layout's ImageView `iv` (the splash picture), looked up in the activity's content view. */
val Activity.iv: ImageView
    get() = findViewById<ImageView>(R.id.iv)!!
