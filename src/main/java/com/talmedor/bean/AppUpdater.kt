/*
 * Parcelable description of an available app update: version name and code, release notes,
 * download URL, file size and an importance level.
 */
package com.talmedor.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppUpdater(
        var versionName: String = "",//版本名字
        var des: String = "",//更新说明
        var url: String = "",//下载url
        var versionCode: Int = 0,//版本号
        var importance: Int = 0,//更新重要性
        var size: Int = 0//文件大小
) :Parcelable{

    /**
     * Importance levels run from 0 to 4; only importance_error is a val, while the others are var
     * properties.
     */
    companion object {
        //错误
        val importance_error = 0
        //不强制更新
        var importance_no = 1
        //提示变更信息
        var importance_infor = 2
        //警告
        var importance_warn = 3
        //强制变更
        var importance_enforced = 4


    }
}
