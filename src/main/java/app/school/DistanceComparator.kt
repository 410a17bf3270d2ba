package app.school

import com.talmedor.bean.School

/**
 * Orders School objects by ascending distance.
 */
class DistanceComparator<T> : Comparator<T> {
    /**
     * compareValues sorts a null distance before any non-null one.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as School).distance, (o2 as School).distance)
}
