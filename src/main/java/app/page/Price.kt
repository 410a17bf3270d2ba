package app.page

/**
 * The number in a price text such as "1280.50" (a "¥" sign and spaces are skipped); null when the
 * text holds no price, e.g. the "待定" placeholder.
 */
fun parsePrice(text: String?): Float? = text?.replace("¥", "")?.trim()?.toFloatOrNull()
