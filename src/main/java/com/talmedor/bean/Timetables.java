/*
 * Models a schedule response as a list of course entries. Timetables only wraps courseItemModels,
 * and each Timetable is a flat record of strings and ints for one course item, plus one Date that
 * fastjson converts through its JSONField pattern. Both classes are Serializable, so the whole
 * list can be serialized together. Every field is public, and its accessors add no checks.
 */
package com.talmedor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Timetables implements Serializable {

    /**
     * Null until set. Java serialization of this object also writes every Timetable in the list,
     * which is why the element type is Serializable too.
     */
    public ArrayList<Timetable> courseItemModels;

    public ArrayList<Timetable> getCourseItemModels() {
        return courseItemModels;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen through this object.
     */
    public void setCourseItemModels(ArrayList<Timetable> courseItemModels) {
        this.courseItemModels = courseItemModels;
    }

    /**
     * Static, so it can be created without an enclosing Timetables instance; it carries no link
     * back to the list that holds it.
     */
    public static class Timetable implements Serializable{
        /**
         "courseItemModels": [
         {
         "areaName": "海淀",
         "classCode": "12A001001",
         "className": "初中直升高中编程启蒙班",
         "courseDate": "2016-08-18",
         "courseTimes": "13:20 - 17:05",
         "courseUnitName": "周六",
         "itemType": 5,
         "csItemCode": "207790"
         }
         ]
         */
        public String itemCode;//绝对唯一课程标识
        public String classCode;      //班号
        public String className;      //班级名
        public String teacherName;    //老师名
        public String courseDate;     //日期（年月日）
        public String courseTimes;    //时间段
        public String courseUnitName;
        public String classModelCode;  //班型代码
        public String labelCodes;      //标识信息
        public int source;           //视频来源
        public String areaName;        //上课地点名称
        public String classAddr;       //详情地址
        public String gradeCode;        //年级名称
        public String subjectCode;     //科目名称
        /**
         * Like the other int fields, this stays 0 when the input omits it, so a 0 here cannot be
         * told apart from a missing value.
         */
        public int courseItemState;
        public int videoCount;         //视频数量
        /**
         * fastjson applies the pattern yyyyMMdd when converting between this Date and text: a
         * four-digit year, a two-digit month and a two-digit day with no separators. The other
         * date-like fields, such as courseDate, stay plain strings and get no such conversion.
         */
        @JSONField(format = "yyyyMMdd")
        public Date videoExpiryDate;   //视频过期时间
        public int itemType;           //item分类
        public String csItemCode;      //item标志编号
        public int courseType;         //课程类型

        public String getAreaName() {
            return areaName;
        }

        public String getClassAddr() {
            return classAddr;
        }

        public String getClassCode() {
            return classCode;
        }

        public String getClassModelCode() {
            return classModelCode;
        }

        public String getClassName() {
            return className;
        }

        public String getCourseDate() {
            return courseDate;
        }

        public int getCourseItemState() {
            return courseItemState;
        }

        public String getCourseTimes() {
            return courseTimes;
        }

        public int getCourseType() {
            return courseType;
        }

        public String getCourseUnitName() {
            return courseUnitName;
        }

        public String getCsItemCode() {
            return csItemCode;
        }

        public String getGradeCode() {
            return gradeCode;
        }

        public String getItemCode() {
            return itemCode;
        }

        public int getItemType() {
            return itemType;
        }

        public String getLabelCodes() {
            return labelCodes;
        }

        public int getSource() {
            return source;
        }

        public String getSubjectCode() {
            return subjectCode;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getVideoCount() {
            return videoCount;
        }

        /**
         * Returns the same mutable Date object held in the field, so a caller that changes it also
         * changes this record.
         */
        public Date getVideoExpiryDate() {
            return videoExpiryDate;
        }

        /**
         * Setters store the value exactly as given, with no validation or trimming; null is
         * accepted for every reference field.
         */
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setClassAddr(String classAddr) {
            this.classAddr = classAddr;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public void setClassModelCode(String classModelCode) {
            this.classModelCode = classModelCode;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCourseDate(String courseDate) {
            this.courseDate = courseDate;
        }

        public void setCourseItemState(int courseItemState) {
            this.courseItemState = courseItemState;
        }

        public void setCourseTimes(String courseTimes) {
            this.courseTimes = courseTimes;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setCourseUnitName(String courseUnitName) {
            this.courseUnitName = courseUnitName;
        }

        public void setCsItemCode(String csItemCode) {
            this.csItemCode = csItemCode;
        }

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLabelCodes(String labelCodes) {
            this.labelCodes = labelCodes;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setSubjectCode(String subjectCode) {
            this.subjectCode = subjectCode;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        /**
         * Stores the caller's Date object itself, not a copy, so later changes to it show up here.
         */
        public void setVideoExpiryDate(Date videoExpiryDate) {
            this.videoExpiryDate = videoExpiryDate;
        }
    }
}
