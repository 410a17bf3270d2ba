/*
 * Rejects any typed or pasted text that contains a surrogate or an other-symbol character, such as
 * most emoji, and shows a toast; all other input passes unchanged.
 */
package com.talmedor.activity.study.clock

import android.text.InputFilter
import android.text.Spanned
import com.selrevan.mylibrary.ToastUtils

class SpecialCharFilter : InputFilter {
   override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int):
           CharSequence? {
      var type: Int
      run {
         // 过滤特殊字符
         var i = start
         while (i < end) {
            type = Character.getType(source.get(i))
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
               ToastUtils.showToast("不能输入特殊字符")
               // Returning "" drops the whole inserted range, not only the offending character,
               // while returning null keeps the source as given.
               return ""
            }
            i++
         }
      }
      return null
   }
}
