/*
 * Serializable wrapper that holds one nullable School in the property areaInfo, which stays null
 * until it is assigned.
 */
package com.talmedor.bean

import java.io.Serializable

class AreaInfo :Serializable{

    /**
     * areaInfo : {"code":"0320","name":"徐州市","areados":[{"code":"000","name":"无认证","schooldos":[{"grade_code":"0001","subjectd_code":"0002","areads":[{"code":"0001","name":"武威市"}]},{"subjectd_code":"0003","areads":[{"code":"0001","name":"武威市"}]}]}]}
     */
    var areaInfo: School? = null

}
