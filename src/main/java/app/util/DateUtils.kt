/*
 * Date-format extensions share one lazily created SimpleDateFormat and apply their pattern to it
 * on each call. The file also holds grade and gender option lists, grade conversions, phone
 * masking and a range-guarded substring. gradeToIndex and toTwoDigitCode are inverses over
 * gradeOptions: codes 1 to 12 match indexes 0 to 11, and code 23 matches index 12.
 */
package app.util

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

private val defaultDateFormat by lazy {
    SimpleDateFormat()
}

/**
 * Order is relied on: indexes 0 to 11 are codes 1 to 12, and the last entry, index 12, is code 23.
 */
val gradeOptions by lazy {
    arrayListOf(
        "一年级",
        "二年级",
        "三年级",
        "四年级",
        "五年级",
        "六年级",
        "初一",
        "初二",
        "初三",
        "高一",
        "高二",
        "高三",
        "学前"
    )
}

fun Date.format2(pattern: String): String {
    val date = this
    // A pattern rejected by applyPattern returns the fixed error text instead of throwing.
    return try {
        with(
            defaultDateFormat
        ) {
            applyPattern(pattern)
            format(date)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        "程序异常"
    }
}

fun Date.formatDotDate(): String {
    return format2("yyyy.MM.dd")
}

fun Date.formatDateMinute(): String {
    return format2("yyyy/MM/dd HH:mm")
}

fun Date.formatDateMinuteDot(): String {
    return format2("yyyy.MM.dd HH:mm")
}

fun Date.formatSlashDate(): String {
    return format2("yyyy/MM/dd")
}

val genderOptions by lazy {
    arrayListOf("男", "女", "未完善")
}

/**
 * "07" gives 6, "23" gives 12, while "0", "13" or non-numeric text gives null.
 */
fun String.gradeToIndex(): Int? {
    return toIntOrNull()?.let {
        if (it == 23)
            12
        else {
            if (it in 1..12)
                it - 1
            else
                null
        }
    }
}

fun String.maskPhoneNumber(): String {
    return if (AppUtils.isMobileNumber(this)) {
        // Keeps characters 0 to 2 and 7 to 10 and replaces the four between with three asterisks;
        // a non-mobile string is returned unchanged.
        this.slice(0..2) + "***" + this.slice(7..10)
    } else {
        this
    }
}

fun String?.substringInRange(range: IntRange): String? {
    var result: String? = this
    // Slices only when the string is longer than range.last: "abcdef" with 1..3 gives "bcd", while
    // "abc" with 1..3, or null, comes back unchanged.
    if ((this?.length ?: 0) > range.last) {
        result = this?.slice(range)
    }
    return result
}

fun toTwoDigitCode(index: Int): String {
    val decimalFormat = DecimalFormat("00")
    // Index 0 gives "01", 11 gives "12" and 12 gives "23".
    return if (index != 12) {
        decimalFormat.format(index + 1)
    } else {
        "23"
    }
}
