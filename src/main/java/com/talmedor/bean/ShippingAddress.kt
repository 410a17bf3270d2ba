package com.talmedor.bean

import java.io.Serializable

/**
 * 收货地址
 */
data class ShippingAddress(
    /**
     * 收货地址
     */
    var address: String? = null,
    /**
     * 市code
     */
    var cityCode: String? = null,
    /**
     * 区code
     */
    var districtCode: String? = null,
    /**
     * 收货人姓名
     */
    var fullName: String? = null,
    /**
     * 收货人联系方式
     */
    var phone: String? = null,
    /**
     * 省级code
     */
    var provinceCode: String? = null,
    /**
     * 收货人
     */
    var recipient: String? = null,
    var recordId: Int? = null,
    var studentCode: String? = null


) : Serializable
