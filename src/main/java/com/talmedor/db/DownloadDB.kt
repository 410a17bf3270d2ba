/*
 * Describes one download record stored by ORMLite, keyed by a string id, with its file info JSON,
 * local path, a shortened URL and a type code. The stored typeFrom integer and the unstored type
 * enum mirror each other through their setters. The getter of type always derives it from
 * typeFrom, and the setter of type only raises it.
 */
package com.talmedor.db

import android.net.Uri
import app.util.AppUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

@DatabaseTable
class DownloadDB {

    @DatabaseField(id = true)
    var id = ""

    @DatabaseField
    var fileInfoJson = ""

    @DatabaseField
    var typeFrom = Type.TYPE_OTHER.value
        set(value) {
            field = value
            type = when (value) {
                Type.TYPE_SINGLE.value -> Type.TYPE_SINGLE
                Type.TYPE_MULTIPLE.value -> Type.TYPE_MULTIPLE
                else -> Type.TYPE_OTHER
            }
        }

    @DatabaseField
    var createTime: Date = AppUtils.currentDate()

    @DatabaseField
    var filePath = ""

    // Stored as host plus path only
    @DatabaseField
    var fileUrl = ""
        set(value) {
            // Keeps only host plus path from the parsed URI, so the scheme, query and fragment are
            // dropped before storing.
            var fileUrl = value
            try {
                val uri = Uri.parse(fileUrl)
                fileUrl = "${uri.host}${uri.path}"
            } catch (e: Exception) {
            }

            field = fileUrl
        }

    var type: Type = Type.TYPE_OTHER
        get() {
            return when(typeFrom){
                Type.TYPE_OTHER.value->Type.TYPE_OTHER
                Type.TYPE_MULTIPLE.value->Type.TYPE_MULTIPLE
                Type.TYPE_SINGLE.value->Type.TYPE_SINGLE
                else -> Type.TYPE_OTHER
            }
        }
        set(value) {
            // Only moves upward. With typeFrom 1 (MULTIPLE), assigning TYPE_SINGLE (0) fails the
            // 1<=0 test and is ignored. Going from OTHER (-1) to SINGLE (0) passes.
            if (type.value<=value.value) {
                field = value
                // only when it differs, so the typeFrom setter does not call back here endlessly
                if (typeFrom != value.value) {
                    typeFrom = value.value
                }
            }
        }

    enum class Type(val value: Int) {
        TYPE_OTHER(-1),TYPE_SINGLE(0),TYPE_MULTIPLE(1)
    }
}
