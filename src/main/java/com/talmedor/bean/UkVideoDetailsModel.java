/*
 * Describes one class and its items as a three-level tree. UkVideoDetailsModel holds class-wide
 * facts and an itemInfos list, each ItemInfosEntity describes one item with its own videoInfos
 * list, and each VideoInfos describes one video. Three class-level fields are Dates that fastjson
 * converts with the pattern yyyy-MM-dd, while other dates, time spans and several counts stay
 * strings. All fields are public and the accessors add no checks, so any level may hold nulls, and
 * nested lists are stored as given.
 */
package com.talmedor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.List;

public class UkVideoDetailsModel {

    /**
     * className : 中考语文AZX语文演示班
     * classCode : BV01ZN
     * beginDate : 2016-09-03
     * classHours : 4.0
     * classStatus : 1
     * coursewareCount : 0
     * endDate : 2016-09-07
     * gradeName : 初中
     * isPropaganda : 0
     * modelCode : 9Z_01ZN
     * modelName : 中考语文AZX语文演示班
     * productPlan :
     * productSuitStudent :
     * productTarget :
     * productVideoUrl :
     * quarterName : 暑期
     * schoolCode : 48511
     * subjectName : AZX语文
     * teacherAname :
     * teacherCodes :
     * timedesc : 2016/9/3-2016/9/7
     * videoExpiryDate : 2019-10-24
     */

    public String className;
    /**
     * Each ItemInfosEntity also carries its own classCode; nothing here checks that they match
     * this one.
     */
    public String classCode;
    public String schoolCode;
    public String areaCode;
    /**
     * fastjson converts this Date to and from text as yyyy-MM-dd: a four-digit year, a dash, a
     * two-digit month, a dash, then a two-digit day. endDate and videoExpiryDate below use the
     * same pattern.
     */
    @JSONField(format = "yyyy-MM-dd")
    public Date beginDate;
    public String shareUrl;
    /**
     * Kept as text, so callers must parse it before any arithmetic; the same holds for classStatus
     * and coursewareCount.
     */
    public String classHours;
    public String classRoom;
    public String classStatus;
    public String coursewareCount;
    @JSONField(format = "yyyy-MM-dd")
    public Date endDate;
    public String gradeName;
    /**
     * An int, unlike the string and boolean flags in ItemInfosEntity, so it defaults to 0 when the
     * input leaves it out.
     */
    public int isPropaganda;
    public String modelCode;
    public String modelName;
    public String productPlan;
    public String productSuitStudent;
    public String productTarget;
    public String productVideoUrl;
    public String quarterName;
    public String subjectName;
    public String teacherAname;
    public String teacherCodes;
    /**
     * A free-text span kept separately from beginDate and endDate; nothing here derives it from
     * them or keeps it in step with them.
     */
    public String timedesc;
    public String areaName;
    @JSONField(format = "yyyy-MM-dd")
    public Date videoExpiryDate;
    /**
     * One entry per item of the class. It is null on a new instance, and its order is whatever
     * order the list was built in, since nothing here sorts it.
     */
    public List<ItemInfosEntity> itemInfos;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this model;
     * the same holds for getEndDate and getVideoExpiryDate.
     */
    public Date getBeginDate() {
        return beginDate;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getClassHours() {
        return classHours;
    }

    public String getClassName() {
        return className;
    }

    public String getClassRoom() {
        return classRoom;
    }

    public String getClassStatus() {
        return classStatus;
    }

    public String getCoursewareCount() {
        return coursewareCount;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getIsPropaganda() {
        return isPropaganda;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this model.
     */
    public List<ItemInfosEntity> getItemInfos() {
        return itemInfos;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }

    public String getProductPlan() {
        return productPlan;
    }

    public String getProductSuitStudent() {
        return productSuitStudent;
    }

    public String getProductTarget() {
        return productTarget;
    }

    public String getProductVideoUrl() {
        return productVideoUrl;
    }

    public String getQuarterName() {
        return quarterName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherAname() {
        return teacherAname;
    }

    public String getTeacherCodes() {
        return teacherCodes;
    }

    public String getTimedesc() {
        return timedesc;
    }

    public Date getVideoExpiryDate() {
        return videoExpiryDate;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Stores the given Date without copying it and without checking that it precedes endDate.
     */
    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public void setClassHours(String classHours) {
        this.classHours = classHours;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassRoom(String classRoom) {
        this.classRoom = classRoom;
    }

    public void setClassStatus(String classStatus) {
        this.classStatus = classStatus;
    }

    public void setCoursewareCount(String coursewareCount) {
        this.coursewareCount = coursewareCount;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setIsPropaganda(int isPropaganda) {
        this.isPropaganda = isPropaganda;
    }

    /**
     * Stores the list as given; passing null leaves the model with no list at all, not an empty
     * one.
     */
    public void setItemInfos(List<ItemInfosEntity> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setProductPlan(String productPlan) {
        this.productPlan = productPlan;
    }

    public void setProductSuitStudent(String productSuitStudent) {
        this.productSuitStudent = productSuitStudent;
    }

    public void setProductTarget(String productTarget) {
        this.productTarget = productTarget;
    }

    public void setProductVideoUrl(String productVideoUrl) {
        this.productVideoUrl = productVideoUrl;
    }

    public void setQuarterName(String quarterName) {
        this.quarterName = quarterName;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTeacherAname(String teacherAname) {
        this.teacherAname = teacherAname;
    }

    public void setTeacherCodes(String teacherCodes) {
        this.teacherCodes = teacherCodes;
    }

    public void setTimedesc(String timedesc) {
        this.timedesc = timedesc;
    }

    public void setVideoExpiryDate(Date videoExpiryDate) {
        this.videoExpiryDate = videoExpiryDate;
    }

    /**
     * Static, so it can be built without an enclosing UkVideoDetailsModel instance. Each entry
     * repeats classCode and className from the class level instead of linking back to it.
     */
    public static class ItemInfosEntity {
        /**
         * itemCode : 3048295
         * isUK : 0
         * videoState : 1
         * itemWeek : 17
         * itemWeekDesc : 第十七周
         * classCode : BV01ZN
         * className : 中考语文AZX语文演示班
         * isVideoItem : 1
         * isConfirm : false
         * isRelease : true
         * itemAlias : 演示班介绍课
         * itemDate : 2016-09-03
         * itemHours : 1.5
         * itemLength : 95
         * isAudited : true
         * timeSlot : 19:00 - 20:35
         */

        public String itemCode;
        /**
         * Flags here come in two kinds. isUK, videoState and isVideoItem are strings and stay null
         * when absent, while isConfirm, isRelease and isAudited are booleans and default to false.
         */
        public String isUK;
        public String itemTeacherCode;
        public String videoState;
        /**
         * An int, with itemWeekDesc kept as a separate text form; nothing here derives one from
         * the other.
         */
        public int itemWeek;
        public String itemTeacherName;
        public String itemWeekDesc;
        public String classCode;
        public String className;
        public String isVideoItem;
        public boolean isConfirm;
        public boolean isRelease;
        public String itemAlias;
        public String itemArea;
        /**
         * A plain string, unlike the Date fields of the outer class, so no date pattern is applied
         * to it.
         */
        public String itemDate;
        public String itemRoom;
        /**
         * A double, so fractional values such as 1.5 are kept. itemLength is a separate int and is
         * not computed from itemHours here.
         */
        public double itemHours;
        public int itemLength;
        public String itemCurricula;
        public boolean isAudited;
        public String timeSlot;
        /**
         * The videos of this item. It is null until set, and each VideoInfos carries its own
         * itemCode instead of a reference back to this entry.
         */
        public List<VideoInfos> videoInfos;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getIsUK() {
            return isUK;
        }

        public String getIsVideoItem() {
            return isVideoItem;
        }

        public String getItemAlias() {
            return itemAlias;
        }

        public String getItemArea() {
            return itemArea;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getItemCurricula() {
            return itemCurricula;
        }

        public String getItemDate() {
            return itemDate;
        }

        public double getItemHours() {
            return itemHours;
        }

        public int getItemLength() {
            return itemLength;
        }

        public String getItemRoom() {
            return itemRoom;
        }

        public String getItemTeacherCode() {
            return itemTeacherCode;
        }

        public String getItemTeacherName() {
            return itemTeacherName;
        }

        public int getItemWeek() {
            return itemWeek;
        }

        public String getItemWeekDesc() {
            return itemWeekDesc;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<VideoInfos> getVideoInfos() {
            return videoInfos;
        }

        public String getVideoState() {
            return videoState;
        }

        /**
         * Named isIsAudited so that JavaBean naming gives the property name isAudited, the same as
         * the field and setIsAudited; isIsConfirm and isIsRelease follow the same scheme.
         */
        public boolean isIsAudited() {
            return isAudited;
        }

        public boolean isIsConfirm() {
            return isConfirm;
        }

        public boolean isIsRelease() {
            return isRelease;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setIsAudited(boolean isAudited) {
            this.isAudited = isAudited;
        }

        public void setIsConfirm(boolean isConfirm) {
            this.isConfirm = isConfirm;
        }

        public void setIsRelease(boolean isRelease) {
            this.isRelease = isRelease;
        }

        public void setIsUK(String isUK) {
            this.isUK = isUK;
        }

        public void setIsVideoItem(String isVideoItem) {
            this.isVideoItem = isVideoItem;
        }

        public void setItemAlias(String itemAlias) {
            this.itemAlias = itemAlias;
        }

        public void setItemArea(String itemArea) {
            this.itemArea = itemArea;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setItemCurricula(String itemCurricula) {
            this.itemCurricula = itemCurricula;
        }

        public void setItemDate(String itemDate) {
            this.itemDate = itemDate;
        }

        public void setItemHours(double itemHours) {
            this.itemHours = itemHours;
        }

        /**
         * Sets only itemLength; itemHours is left as it was.
         */
        public void setItemLength(int itemLength) {
            this.itemLength = itemLength;
        }

        public void setItemRoom(String itemRoom) {
            this.itemRoom = itemRoom;
        }

        public void setItemTeacherCode(String itemTeacherCode) {
            this.itemTeacherCode = itemTeacherCode;
        }

        public void setItemTeacherName(String itemTeacherName) {
            this.itemTeacherName = itemTeacherName;
        }

        public void setItemWeek(int itemWeek) {
            this.itemWeek = itemWeek;
        }

        public void setItemWeekDesc(String itemWeekDesc) {
            this.itemWeekDesc = itemWeekDesc;
        }

        /**
         * Stored as given with no parsing into start and end times, so a value like 19:00 - 20:35
         * stays one string.
         */
        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public void setVideoInfos(List<VideoInfos> videoInfos) {
            this.videoInfos = videoInfos;
        }

        public void setVideoState(String videoState) {
            this.videoState = videoState;
        }

        /**
         * Static nested record for one video. All of its fields are strings, including
         * videoLength, so the caller must parse a numeric length. videoLengthDesc is a separate
         * text form, and neither is derived from the other here.
         */
        public static class VideoInfos {
            /**
             * videoExt : 0
             * videoLengthDesc : 1小时36分钟
             * videoErpName : 演示班介绍课
             * videoLength : 5690
             * videoId : b2beabb9-f543-4bb4-90d4-911510b3ca63
             * itemCode : 3048295
             */

            public String videoExt;
            public String videoLengthDesc;
            public String videoErpName;
            /**
             * Stays null unless the input or a caller supplies it; nothing here builds it from
             * videoId.
             */
            public String videoPlayUrl;
            public String videoLength;
            public String videoId;
            /**
             * Repeats the owning item's itemCode. Nothing here checks that the two match, so
             * moving a VideoInfos to another list leaves it holding the old code.
             */
            public String itemCode;

            public String getItemCode() {
                return itemCode;
            }

            public String getVideoErpName() {
                return videoErpName;
            }

            public String getVideoExt() {
                return videoExt;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getVideoLength() {
                return videoLength;
            }

            public String getVideoLengthDesc() {
                return videoLengthDesc;
            }

            public String getVideoPlayUrl() {
                return videoPlayUrl;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setVideoErpName(String videoErpName) {
                this.videoErpName = videoErpName;
            }

            public void setVideoExt(String videoExt) {
                this.videoExt = videoExt;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            /**
             * Takes any string, with no check that it is numeric or that it agrees with
             * videoLengthDesc.
             */
            public void setVideoLength(String videoLength) {
                this.videoLength = videoLength;
            }

            public void setVideoLengthDesc(String videoLengthDesc) {
                this.videoLengthDesc = videoLengthDesc;
            }

            public void setVideoPlayUrl(String videoPlayUrl) {
                this.videoPlayUrl = videoPlayUrl;
            }
        }
    }
}
