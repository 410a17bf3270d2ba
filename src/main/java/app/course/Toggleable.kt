/*
 * Contract for items whose checked state can be read and set.
 */
package app.course

interface Toggleable {
    fun isChecked(): Boolean
    fun setChecked(checked: Boolean)
}
