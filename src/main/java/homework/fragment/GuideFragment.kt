/*
 * Inflates the homework guide layout as a MessageFragment page and holds no state of its own.
 */
package homework.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.MessageFragment
import com.talmedor.app.student.R

class GuideFragment : MessageFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_homework_guide, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
