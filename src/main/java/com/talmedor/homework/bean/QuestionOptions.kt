/*
 * Pairs one character code with a text value, both nullable and serializable.
 */
package com.talmedor.homework.bean

import java.io.Serializable

class QuestionOptions : Serializable {
    var code: Char? = null
    var value: String? = null
}
