/*
 * Writes an Int in Chinese numerals by taking decimal digits from the lowest up. Each digit is
 * appended after its unit, and the builder is reversed at the end.
 */
package app.util

import kotlin.math.abs

/**
 * Indexed by digit position, with 0 as the ones place; 万 sits at 4 and 亿 at 8.
 */
private val chineseUnits = arrayOf(
    "", "十", "百", "千",
    "万", "十", "百", "千",
    "亿", "十", "百", "千", "万"
)
private val chineseDigits = "零一二三四五六七八九".toCharArray()

fun Int.toChineseNumber(): String {
    var num = abs(this)
    var result: String
    if (num == 0) {
        result = "零"
    } else {
        val sb = StringBuilder()
        var unit = 0

        while (num > 0) {
            val number = num % 10
            if (number != 0) { // 当一个数字为0时，即number=0时，不加单位
                sb.append(chineseUnits[unit])
                sb.append(chineseDigits[number])
            } else {
                val lastChar = sb.lastOrNull()
                // A zero at position 8 still gets 亿. At position 4 it gets 万 only if a nonzero
                // digit lies among positions 4 to 7. Any other zero adds one 零, and only when
                // something is already written and the last character is not 零.
                if (unit == 8 || (unit == 4 && num % 10000 != 0)) { // 当这个有数字十万/亿添加单位，即使为0
                    sb.append(chineseUnits[unit])

                } else {
                    if (lastChar != null) {
                        if (lastChar != '零') {
                            sb.append(chineseDigits[0])
                        }
                    }

                }

            }
            num /= 10
            unit++
        }
        // For 105: 5 gives "五", the zero adds "零", 1 adds "百一", and reversal gives "一百零五". For 10
        // the reversal gives "一十", which the next replacement turns into "十".
        result = sb.reverse().toString()
        val pre10RegExp = Regex("^一十")
        result = pre10RegExp.replace(result, "十")
        if (this < 0) {
            result = "负$result"
        }
    }
    return result

}
