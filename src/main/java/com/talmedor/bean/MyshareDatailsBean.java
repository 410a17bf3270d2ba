/*
 * Holds a list of per-student records: the outer class only wraps detailList, and each
 * DetailListEntity carries studentName, studentSn, isQuit and registerReason as public fields with
 * accessors that add no checks.
 */
package com.talmedor.bean;

import java.util.List;

public class MyshareDatailsBean {

/**
 * Null on a new instance; nothing here creates an empty list, so readers check for null before
 * iterating.
 */
public List<DetailListEntity> detailList;

public List<DetailListEntity> getDetailList() {
return detailList;
        }

public void setDetailList(List<DetailListEntity> detailList) {
        this.detailList = detailList;
        }

public static class DetailListEntity {
        /**
         * isQuit : true
         * registerReason : 1 - 中考 - 110493(青岛) - 28555(2017暑期港校直通车) - 32073(人大青岛附属名校直通) - 32926(暑报名)
         */

    public String studentName;
    public String studentSn;
    public boolean isQuit;
    public String registerReason;

    public String getRegisterReason() {
        return registerReason;
    }

    public String getStudentName() {
    return studentName;
    }

    public String getStudentSn() {
    return studentSn;
    }

    /**
     * Named isIsQuit so that JavaBean naming gives it the property name isQuit, the same name
     * setIsQuit and the field use.
     */
    public boolean isIsQuit() {
    return isQuit;
    }

    public void setIsQuit(boolean isQuit) {
    this.isQuit = isQuit;
    }

    public void setRegisterReason(String registerReason) {
    this.registerReason = registerReason;
    }

    public void setStudentName(String studentName) {
    this.studentName = studentName;
    }

    public void setStudentSn(String studentSn) {
    this.studentSn = studentSn;
    }
    }
    }
