/*
 * Ignores the response body, hands an empty job list on, and reports true unless the code is 401.
 */
package homework.callback

import com.talmedor.homework.bean.Job

class ResultCallback(private val onList: (ArrayList<Job>) -> Unit) : (Int, String?) -> Boolean {
    override fun invoke(code: Int, msg: String?): Boolean {
        onList(ArrayList())
        return code!=401
    }
}
