/*
 * Serializable data holder for province, city, code and an active flag that defaults to false.
 */
package com.talmedor.bean

import java.io.Serializable

data class Address (
        var province: String? = null,
        var city: String? = null,
        var code: String? = null,
        var isActive: Boolean = false
): Serializable
