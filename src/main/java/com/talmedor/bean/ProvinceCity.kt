/*
 * Nests a two-level location list in which each province holds its cities; every list is nullable
 * and stays null when absent.
 */
package com.talmedor.bean

import java.io.Serializable
import java.util.ArrayList

class ProvinceCity : Serializable {
    var provinceList: ArrayList<Province>? = null

    class Province : Serializable {
        var provinceName: String? = null
        var cityList: ArrayList<City>? = null
    }

    class City : Serializable {
        var cityCode: String? = null
        var cityName: String? = null
    }
}
