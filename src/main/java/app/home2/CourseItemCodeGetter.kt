/*
 * Maps a course to its itemCode for joining; a null code throws, so the shown caller filters out
 * empty codes first.
 */
package app.home2

import com.talmedor.bean.VipCourse

object CourseItemCodeGetter : (VipCourse) -> String {
    override fun invoke(p1: VipCourse): String {
        return p1.itemCode!!
    }
}
