package app.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date texts in the server's patterns: read into milliseconds, or rewritten in another pattern.
 */
object DateUtils2 {

    /**
     * The time of [text] read with [pattern], in milliseconds; 0 when it does not parse.
     */
    @JvmStatic
    fun parseTime(text: String?, pattern: String): Long {
        if (text.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * [text] read with [from] and written with [to]; the text as it is when it does not parse.
     */
    @JvmStatic
    fun formatDate(text: String?, from: String, to: String): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(from, Locale.getDefault()).parse(text) ?: return text
            SimpleDateFormat(to, Locale.getDefault()).format(date)
        } catch (e: Exception) {
            text
        }
    }
}
