/*
 * Reads the province.txt asset fully into memory, parses it as a JSON array of FAQModel, and wraps
 * each entry in a FaqItem with its zero-based position, collecting them in provinces. Any
 * exception from opening, reading or parsing is caught silently, which leaves provinces empty or
 * partly filled.
 */
package app.coupon.choose

import com.alibaba.fastjson.JSON
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.bean.FAQModel
import app.dialog.BaseViewModel
import app.page.list.ItemAdapter
import app.coupon.vm.FaqItem
import java.io.ByteArrayOutputStream

class ProvinceLoader(
    activity: BaseActivity
) : BaseViewModel() {

    val provinces = ArrayList<ItemAdapter.AdapterItem>()

    init {
        try {
            val input = activity.getAssets().open("province.txt")
            val os = ByteArrayOutputStream(Math.max(DEFAULT_BUFFER_SIZE, input.available()))

            val bs = ByteArray(DEFAULT_BUFFER_SIZE)
            var read = input.read(bs)
            // read returns -1 at end of stream, so the loop copies every chunk until then.
            while (read >= 0) {
                os.write(bs, 0, read)
                read = input.read(bs)
            }

            val list = JSON.parseArray(String(os.toByteArray(), Charsets.UTF_8), FAQModel::class.java)
            var pos = 0
            list.forEach {
                val headerModel = FaqItem(activity, pos++, it)
                provinces.add(headerModel)
            }
        } catch(e: Exception) {
        }
    }
}
