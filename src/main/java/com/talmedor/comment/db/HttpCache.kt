/*
 * ORMLite entity for one cached HTTP exchange, keyed by a generated id and storing request, url
 * and response as text.
 */
package com.talmedor.comment.db

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class HttpCache {

    @DatabaseField(generatedId = true)
    var id: Long? = null

    @DatabaseField
    var request: String? = null

    @DatabaseField
    var url: String = ""

    @DatabaseField
    var response: String = ""
}
