/*
 * Renders an HTML fragment into a WebView as styled, colored text. loadContent removes div tags
 * from the content and builds a page whose CSS caps image width and sets body margins by option
 * style. It also sets the bottom margin of the WebView's parent, then wraps the text in a font
 * color chosen by the style and loads it through loadData.
 */
package app.base

import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebView
import app.homework.item.OptionItem.OptionStyle
import com.selrevan.mylibrary.ToastUtils

fun loadContent(webView: WebView, content: String?, optionStyle: OptionStyle?) {
    webView.isHorizontalScrollBarEnabled = false
    webView.isVerticalScrollBarEnabled = false
    webView.settings.defaultFontSize = 14
    webView.settings.defaultTextEncodingName = "UTF-8"
    webView.setBackgroundColor(Color.TRANSPARENT)
    // Null or empty content becomes an empty body. Only the div tags are removed and their inner
    // text stays, so "<div class=a>x</div>" becomes "x".
    val c = if (content.isNullOrEmpty()) "" else content.replace(Regex("<div[^>]*>"), "").replace("</div>", "")
    var data = "<html><head><style type=\"text/css\">body img{max-width:100%}body{text-align:justify;font-size:14px;line-height:26px;word-break:break-all;margin:"
    // no_bg gets zero margins. Every other style, including null, gets 10px top, 12px sides and
    // 9px bottom.
    data += if (optionStyle == OptionStyle.no_bg) "0px 0px 0px 0px" else "10px 12px 9px 12px"
    data += ";}</style></head><body>"

    // The margin is only changed when the parent's layout params support margins: no_bg sets it to
    // 0, and any other style sets 6dp converted to pixels.
    val lp = (webView.parent as ViewGroup).layoutParams as? ViewGroup.MarginLayoutParams
    if (lp != null) {
        if (optionStyle == OptionStyle.no_bg) lp.bottomMargin = 0
        else lp.bottomMargin = ToastUtils.dp2px(6f)
    }

    when (optionStyle) {
        OptionStyle.option_error -> {
            data += " <font color=\"#EF86A5\">"
            data += c
            data += "</font></body></html>"
            webView.loadData(data, "text/html; charset=UTF-8", null)
        }
        OptionStyle.option_right -> {
            data += " <div><font color=\"#7EB637\">"
            data += c
            data += "</font></div></body></html>"
            webView.loadData(data, "text/html; charset=UTF-8", null)
        }
        else -> {
            data += " <font color=\"#333333\">"
            data += c
            data += "</font></body></html>"
            webView.loadData(data, "text/html; charset=UTF-8", null)
        }
    }
}
