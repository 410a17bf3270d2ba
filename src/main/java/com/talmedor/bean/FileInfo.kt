/*
 * Describes a file with its class links, creator fields and attached video entries. It is an open
 * serializable class, so subclasses may override id, path, names, extension, share time and the UK
 * flag. Only shareTime gets fastjson date parsing; the other times stay plain strings.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.Date

open class FileInfo : Serializable {
    open var id: String? = null
    open var fileFullPath: String? = null
    open var oldName: String? = null
    open var ext: String? = null
    var newName: String? = null
    var uploadTime: String? = null

    /**
     * fastjson parses and formats this as a date with hours, minutes and seconds.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    open var shareTime: Date? = null
    var relationClassId: Int? = null
    var classItemCode: String? = null
    var classCode: String? = null
    /**
     * Attached video entries, each describing one video by key, size and dimensions.
     */
    var qiNiuVideoInfos: List<QiNiuVideoInfosBean>? = null
    open var isUKFlag: Boolean = false
    var end: Int? = null
    var fileType: Int? = null
    var creatorCode: String? = null
    var creatorName: String? = null
    var createTime: String? = null
    var modifyTime: String? = null
    var type: Int? = null
    var parentId: Int? = null
    var fileId: Int? = null
    var csItemTime: String? = null

    /**
     * createTime :
     * duration : 0
     * height : 0
     * id : 0
     * image :
     * imageUrl :
     * relationId : 0
     * size : 0
     * videoKey :
     * width : 0
     */
    class QiNiuVideoInfosBean : Serializable {
        var createTime: String? = null
        /**
         * Numeric video fields default to 0, so an absent value cannot be told apart from a real
         * zero.
         */
        var duration: Int = 0
        var height: Int = 0
        var id: Int = 0
        var image: String? = null
        var imageUrl: String? = null
        var relationId: Int = 0
        var size: Int = 0
        var videoKey: String? = null
        var width: Int = 0

    }
}
