/*
 * Holds a coupon's usage rules as nullable description strings in matching black and white sets,
 * plus multi-use settings and two integer existence flags. The two range checks read only these
 * fields.
 */
package com.talmedor.bean

import java.io.Serializable

class CouponDetail:Serializable{
    var useChannelDesc:String?=null
    var useRuleBlackClassAreaCodeDesc:String?=null
    var useRuleBlackClassGradeDesc:String?=null
    var useRuleBlackClassLabelCodeDesc:String?=null
    var useRuleBlackClassSubjectDesc:String?=null
    var useRuleBlackClassYear:String?=null
    var useRuleBlackQuarterCodeDesc:String?=null
    var useRuleWhiteClassAreaCodeDesc:String?=null
    var useRuleWhiteClassGradeDesc:String?=null
    var useRuleWhiteClassLabelCodeDesc:String?=null
    var useRuleWhiteClassSubjectDesc:String?=null
    var useRuleWhiteClassYear:String?=null
    var useRuleWhiteQuarterCodeDesc:String?=null
    var useTargetScopeDesc:String?=null
    var multipleUseType:String?=null
    var multipleUseLimitAmount:Float?=null
    var blackClassCodeExist:Int?=null
    var whiteClassCodeExist:Int?=null

    /**
     * True when any of the five black class fields (year, area, grade, subject, label) is non-null
     * and non-empty; e.g. only useRuleBlackClassYear = "2" gives true, and all null or "" gives
     * false. The quarter field is not checked.
     */
    fun haveBlackRange():Boolean{
        return !(useRuleBlackClassYear.isNullOrEmpty() && useRuleBlackClassAreaCodeDesc.isNullOrEmpty()
                && useRuleBlackClassGradeDesc.isNullOrEmpty() && useRuleBlackClassSubjectDesc.isNullOrEmpty()
                && useRuleBlackClassLabelCodeDesc.isNullOrEmpty())
    }

    /**
     * Same test as haveBlackRange over the five white class fields; the white quarter field is
     * likewise ignored.
     */
    fun haveWhiteRange():Boolean{
        return !(useRuleWhiteClassYear.isNullOrEmpty() && useRuleWhiteClassAreaCodeDesc.isNullOrEmpty()
                && useRuleWhiteClassGradeDesc.isNullOrEmpty() && useRuleWhiteClassSubjectDesc.isNullOrEmpty()
                && useRuleWhiteClassLabelCodeDesc.isNullOrEmpty())
    }

}
