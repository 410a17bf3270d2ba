package com.talmedor.bean

import d.c.a.g.b

class UpdateClassFileBean : FileInfo() {
    @field:b(name = "fileId")
    override var id: String? = null

    @field:b(name = "fileExt")
    override var ext: String? = null

    @field:b(name = "fileFullUrl")
    override var fileFullPath: String? = null

    @field:b(name = "fileErpName")
    override var oldName: String? = null

    var fileLength: Long? = null

    override var isUKFlag: Boolean = true
}
