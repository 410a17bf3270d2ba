/*
 * Holds one shared formatter for a four-digit year followed by a two-digit month, using the
 * default locale.
 */
package app.flow

import java.text.SimpleDateFormat

/**
 * 日期格式化
 */
object DateFormats {
    val MONTH_FORMAT = SimpleDateFormat("yyyyMM")
}
