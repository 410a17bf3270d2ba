package homework.callback

class ResultCallback(private val onList: (ArrayList<*>) -> Unit) : (Int, String?) -> Boolean {
    override fun invoke(code: Int, msg: String?): Boolean {
        // The consumer always gets an empty list here. The method returns false only for code 401.
        onList(ArrayList<Any>())
        return code!=401
    }
}
