package app.home

class CheckBoxResetListener(private val owner: HomeCallbackOwner) : d.g.a.i.c {
    /**
     * The argument is ignored; any call unchecks cbDate.
     */
    override fun a(obj: Any?) {
        owner.fragment.binding.cbDate.isChecked = false
    }
}
