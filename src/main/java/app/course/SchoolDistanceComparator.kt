/*
 * Orders items by ascending School distance; an element that is not a School throws
 * ClassCastException.
 */
package app.course

import com.talmedor.bean.School

internal class SchoolDistanceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return ((o1 as School).distance).compareTo((o2 as School).distance)
    }
}
