/*
 * Serializable id-name pair defaulting to -1 and the string "null".
 */
package com.talmedor.bean

import java.io.Serializable

data class Grade(var id: Int = -1, var name: String = "null") : Serializable
