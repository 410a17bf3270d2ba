package com.talmedor.bean

class WeChatVo {
    var appid /*appid*/: String? = null
    var noncestr /*随机串*/: String? = null
    var partnerid /*商户号*/: String? = null
    /**
     * Named pkg rather than package, which is a Kotlin keyword.
     */
    var pkg /*扩展字段*/: String? = null
    var prepayid /*预支付交易会话ID*/: String? = null
    var sign /*签名*/: String? = null
    var timestamp /*时间戳*/: String? = null
}
