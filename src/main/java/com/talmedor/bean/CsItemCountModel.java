/*
 * Plain holder pairing a count and a csItem int with a classItemCode string; the accessors pass
 * straight through, and unset fields read 0 or null.
 */
package com.talmedor.bean;

public class CsItemCountModel {

    public int count;
    public String classItemCode;
    public int csItem;

    public String getClassItemCode() {
        return classItemCode;
    }

    public int getCount() {
        return count;
    }

    public int getCsItem() {
        return csItem;
    }

    public void setClassItemCode(String classItemCode) {
        this.classItemCode = classItemCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCsItem(int csItem) {
        this.csItem = csItem;
    }
}
