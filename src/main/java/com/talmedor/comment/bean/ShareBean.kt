/*
 * Serializable holder for one share action's type, text, file, image and link fields plus two
 * option flags; every property has a default, so callers set only what they need.
 */
package com.talmedor.comment.bean

import java.io.Serializable

class ShareBean(var shareType: Int = 0,
                var thumb: String? = "",
                var filePath: String? = "",
                var title: String? = "",
                var content: String? = "",
                var imagePath: String? = "",
                var url: String? = "",
                var shareImageUrl: String? = "",
                var isShowQQ: Boolean? = false,
                var isShowCopy: Boolean? = false,
                var ext: String = ""):Serializable {
}
