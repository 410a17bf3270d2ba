/*
 * Rebinds the inherited FileInfo properties to the fileId, fileExt, fileFullUrl and fileErpName
 * JSON keys, adds fileLength, and sets isUKFlag to true by default.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField

class UpdateClassFileBean : FileInfo() {
    @field:JSONField(name = "fileId")
    override var id: String? = null

    @field:JSONField(name = "fileExt")
    override var ext: String? = null

    @field:JSONField(name = "fileFullUrl")
    override var fileFullPath: String? = null

    @field:JSONField(name = "fileErpName")
    override var oldName: String? = null

    var fileLength: Long? = null

    override var isUKFlag: Boolean = true
}
