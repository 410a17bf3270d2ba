/*
 * Holds one order record as flat public fields with accessors that add no checks. Several values
 * come in pairs of a numeric code and a string: price/priceStr, state/stateStr,
 * receipts/receiptsStr and ukClassType/ukClassTypeStr. The setters update each half separately, so
 * nothing keeps a pair in step. Times are kept as strings, not dates.
 */
package com.talmedor.bean;

import java.io.Serializable;

public class UKOrder implements Serializable {
    /**
     * Fixes the serialization version at 1, so serialized UKOrder data stays readable after
     * compatible field changes. Changing this number makes older serialized forms fail to load
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;
    public int id;
    public String orderId;
    /**
     * An int, so only whole numbers fit. priceStr is kept separately and is not derived from it
     * here.
     */
    public int price;
    public String priceStr;
    public int payType;
    public String payTime;
    public int state;
    public String stateStr;
    public String createTime;
    public int ukClassId;
    public int ukClassType;
    public String ukClassTypeStr;
    public String ukClassCode;
    public String ukClassName;
    public int receipts;
    public String receiptsStr;
    public String expireTime;
    /**
     * Held as a plain count with no link to expireTime; nothing here recomputes it as time passes.
     */
    public int surplusSecond;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public int getReceipts() {
        return receipts;
    }

    public String getReceiptsStr() {
        return receiptsStr;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public int getSurplusSecond() {
        return surplusSecond;
    }

    public String getUkClassCode() {
        return ukClassCode;
    }

    public int getUkClassId() {
        return ukClassId;
    }

    public String getUkClassName() {
        return ukClassName;
    }

    public int getUkClassType() {
        return ukClassType;
    }

    public String getUkClassTypeStr() {
        return ukClassTypeStr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Changes only price; priceStr keeps its old text until setPriceStr is called.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public void setReceipts(int receipts) {
        this.receipts = receipts;
    }

    public void setReceiptsStr(String receiptsStr) {
        this.receiptsStr = receiptsStr;
    }

    /**
     * Updates state alone and leaves stateStr untouched, so callers set both when an order's state
     * changes.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setSurplusSecond(int surplusSecond) {
        this.surplusSecond = surplusSecond;
    }

    public void setUkClassCode(String ukClassCode) {
        this.ukClassCode = ukClassCode;
    }

    public void setUkClassId(int ukClassId) {
        this.ukClassId = ukClassId;
    }

    public void setUkClassName(String ukClassName) {
        this.ukClassName = ukClassName;
    }

    public void setUkClassType(int ukClassType) {
        this.ukClassType = ukClassType;
    }

    public void setUkClassTypeStr(String ukClassTypeStr) {
        this.ukClassTypeStr = ukClassTypeStr;
    }
}
