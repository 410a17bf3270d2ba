package app.data.json

import com.alibaba.fastjson.JSON

/** JSON text of the app's beans, by the same (fastjson) field names that the replies are read with. */
object JsonUtil {
    @JvmStatic
    fun toJson(value: Any?): String = JSON.toJSONString(value)
}
