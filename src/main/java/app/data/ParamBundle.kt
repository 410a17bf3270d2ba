package app.data

/** A reply read as named values (a JSON object's fields). */
class ParamBundle(val values: HashMap<String, Any?>) {
    /** The value as text, or null when it is missing. */
    fun getString(key: String): String? = values[key]?.toString()
}
