/*
 * Joins uploaded audio URLs and their durations with semicolons, then passes both strings to the
 * callback.
 */
package app.clock.tasks

class AudioListCallback(
    val callback: (String, String) -> Unit,
    val durations: ArrayList<String>
) : (ArrayList<String>) -> Unit {
    override fun invoke(audios: ArrayList<String>) {
        callback(audios.joinToString(";"), durations.joinToString(";"))
    }
}
