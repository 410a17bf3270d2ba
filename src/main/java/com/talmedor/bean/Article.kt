/*
 * Serializable entry holding a sort key, URL, image, title and a target type that defaults to 1.
 */
package com.talmedor.bean

import java.io.Serializable

class Article : Serializable{

    /**
     * sort : 1
     * url : http://www.baidu.com
     * title :
     */
    var sort: String? = null
    var url: String? = null
    var image: String? = null
    var title: String? = null
    var target_type:Int = 1//1.:现场课2：录播课

}
