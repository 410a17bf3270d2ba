/*
 * Plain record of one message entry: four public fields read and written by matching accessors
 * with no logic. Unlike most neighbouring beans it is not Serializable, and isRead is an int, so
 * the read state is whatever number was stored.
 */
package com.talmedor.bean;

public class CouponMessageModel {

    public String moduleType;
    public int isRead;
    public int id;
    public String studentCode;

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }
}
