/*
 * Holds one message's fields, all nullable; createTime is parsed by fastjson as a full date-time,
 * while createTimeStr is a separate plain string.
 */
package com.talmedor.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable
import java.util.Date

class Message:Serializable {
    var appType: Int? = null
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    var createTime: Date? = null
    var createTimeStr: String? = null
    var extend: String? = null
    var id: Int? = null
    var messageContent: String? = null
    var newsType: String? = null
    var newsTypeStr: String? = null
    /**
     * The JSON key isRead binds to this nullable Int.
     */
    @JSONField(name = "isRead")
    var read: Int? = null
    var taskId: Int? = null
    var title: String? = null
    var managerId:String?=null
    var userId:String?=null
}
