/*
 * Carries a list of share records, each ShareListEntity describing one class packet share: its
 * codes, names, conversion window, counts and reward amounts. Both classes are Serializable, and
 * every accessor passes straight through to a public field. No totals are computed here, and no
 * field depends on another.
 */
package com.talmedor.bean;

import java.io.Serializable;
import java.util.List;

public class MyShareListModel implements Serializable {
    /**
     * Null until set; setShareList keeps the caller's list reference, so changes made to that list
     * later appear here.
     */
    public List<ShareListEntity> shareList;

    public List<ShareListEntity> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareListEntity> shareList) {
        this.shareList = shareList;
    }

    public static class ShareListEntity implements Serializable {
        /**
         * Prices and amounts use mixed types: classPacketPrice and translationMoney are doubles
         * while rewardSumMoney is a string, so combining them needs the string parsed first.
         */
        public double classPacketPrice;
        public String gradeName;
        /**
         * convertBeginDate and convertEndDate are strings; nothing checks that the begin date
         * comes before the end date.
         */
        public String convertBeginDate;
        public String quarterName;
        public String shareCode;
        /**
         * readingNumber, translationNumber, convertNumber and the new and old translation numbers
         * are all strings; adding them as text concatenates, so "3" + "4" gives "34", not 7.
         */
        public String readingNumber;
        public String convertEndDate;
        public String translationNumber;
        /**
         * newTranslationNumber and oldTranslationNumber are set separately from translationNumber,
         * so nothing keeps their sum equal to it.
         */
        public String newTranslationNumber;
        public String oldTranslationNumber;
        public String convertNumber;
        /**
         * As a double, sums of amounts are binary fractions: 0.1 + 0.2 yields 0.30000000000000004,
         * so round or format before showing money.
         */
        public double translationMoney;
        /**
         * parentSharecode and shareCode are independent strings; no link between a share and its
         * parent is checked here.
         */
        public String parentSharecode;
        public String classPacketCode;
        /**
         * An int with no values defined in this class; unset it reads 0.
         */
        public int rewardType;
        public String classPacketName;
        public String year;
        public String rewardSumMoney;

        public String getClassPacketCode() {
            return classPacketCode;
        }

        public String getClassPacketName() {
            return classPacketName;
        }

        public double getClassPacketPrice() {
            return classPacketPrice;
        }

        public String getConvertBeginDate() {
            return convertBeginDate;
        }

        public String getConvertEndDate() {
            return convertEndDate;
        }

        public String getConvertNumber() {
            return convertNumber;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getNewTranslationNumber() {
            return newTranslationNumber;
        }

        public String getOldTranslationNumber() {
            return oldTranslationNumber;
        }

        public String getParentSharecode() {
            return parentSharecode;
        }

        public String getQuarterName() {
            return quarterName;
        }

        public String getReadingNumber() {
            return readingNumber;
        }

        public String getRewardSumMoney() {
            return rewardSumMoney;
        }

        public int getRewardType() {
            return rewardType;
        }

        public String getShareCode() {
            return shareCode;
        }

        public double getTranslationMoney() {
            return translationMoney;
        }

        public String getTranslationNumber() {
            return translationNumber;
        }

        public String getYear() {
            return year;
        }

        public void setClassPacketCode(String classPacketCode) {
            this.classPacketCode = classPacketCode;
        }

        public void setClassPacketName(String classPacketName) {
            this.classPacketName = classPacketName;
        }

        public void setClassPacketPrice(double classPacketPrice) {
            this.classPacketPrice = classPacketPrice;
        }

        public void setConvertBeginDate(String convertBeginDate) {
            this.convertBeginDate = convertBeginDate;
        }

        public void setConvertEndDate(String convertEndDate) {
            this.convertEndDate = convertEndDate;
        }

        public void setConvertNumber(String convertNumber) {
            this.convertNumber = convertNumber;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setNewTranslationNumber(String newTranslationNumber) {
            this.newTranslationNumber = newTranslationNumber;
        }

        public void setOldTranslationNumber(String oldTranslationNumber) {
            this.oldTranslationNumber = oldTranslationNumber;
        }

        public void setParentSharecode(String parentSharecode) {
            this.parentSharecode = parentSharecode;
        }

        public void setQuarterName(String quarterName) {
            this.quarterName = quarterName;
        }

        public void setReadingNumber(String readingNumber) {
            this.readingNumber = readingNumber;
        }

        public void setRewardSumMoney(String rewardSumMoney) {
            this.rewardSumMoney = rewardSumMoney;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        /**
         * Stores the double as given; negative or NaN amounts are not rejected.
         */
        public void setTranslationMoney(double translationMoney) {
            this.translationMoney = translationMoney;
        }

        public void setTranslationNumber(String translationNumber) {
            this.translationNumber = translationNumber;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
