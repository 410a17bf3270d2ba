/*
 * Describes one task as a single Serializable object: the task's own fields, an embedded ClockBean
 * with the submitted record, and a TeacherCommentsBoBean with the teacher's review. Every accessor
 * reads or writes a public field directly, so the nested objects stay null until set and no field
 * is derived from another. Both nested classes are Serializable too, so the whole task, including
 * any attached clock and comment, can be written out in one piece.
 */
package com.talmedor.bean;

import java.io.Serializable;

public class MyTaskModel implements Serializable {

    public int id;
    public String name;
    /**
     * taskIsEnd and activityIsEnd are separate flags; nothing here sets one from the other, so a
     * task can read as open inside an ended activity.
     */
    public boolean taskIsEnd;
    /**
     * Same int type as TeacherCommentsBoBean.activityId, but nothing checks that the two agree.
     */
    public int activityId;
    public boolean activityIsEnd;
    public int questionCount;
    public String resourceName;
    /**
     * resourceType is a bare int with no values defined in this class; resourceName, resourceUrl,
     * resourceExt and resourceFileUrl are separate strings, each filled independently.
     */
    public int resourceType;
    public String resourceUrl;
    public String comments;
    /**
     * Null until setClock is called, so callers must check before reading the nested record.
     */
    public ClockBean clock;
    public String clockModel;
    /**
     * imageLimit, videoLimit and wordLimit are strings, so any numeric limit must be parsed before
     * it is compared with a count.
     */
    public String imageLimit;
    public String videoLimit;
    public String wordLimit;
    public String resourceExt;
    public String resourceFileUrl;
    /**
     * index and type are plain ints with no range check; unset they read 0.
     */
    public int index;
    public int type;
    /**
     * currentDate, startTime and endTime are strings and no comparison happens here, so any check
     * that the task is within its window is left to callers. Comparing them as text only matches
     * time order when the format is fixed-width.
     */
    public String currentDate;
    public String startTime;
    public String endTime;
    /**
     * Null until set, so getTeacherCommentsBo must be null-checked before its fields are read.
     */
    public TeacherCommentsBoBean teacherCommentsBo;
    public String fileFullPath;// 作业完整路径（点评作业视频任务类型时候使用）
    public String imageUrl;
    /**
     * An unset status reads 0, which is outside the listed 1, 2 and 3, so code that switches on it
     * needs a branch for 0.
     */
    public int clockStatus;// 老师点评状态，1表示合格，2表示不合格，3表示优秀

    public int getActivityId() {
        return activityId;
    }

    public ClockBean getClock() {
        return clock;
    }

    public String getClockModel() {
        return clockModel;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public String getComments() {
        return comments;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public int getId() {
        return id;
    }

    public String getImageLimit() {
        return imageLimit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    /**
     * require is declared at the bottom of the class, but Java fields are in scope throughout the
     * body, so this accessor and its setter work regardless of that position.
     */
    public String getRequire() {
        return require;
    }

    public String getResourceExt() {
        return resourceExt;
    }

    public String getResourceFileUrl() {
        return resourceFileUrl;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public TeacherCommentsBoBean getTeacherCommentsBo() {
        return teacherCommentsBo;
    }

    public int getType() {
        return type;
    }

    public String getVideoLimit() {
        return videoLimit;
    }

    public String getWordLimit() {
        return wordLimit;
    }

    public boolean isActivityIsEnd() {
        return activityIsEnd;
    }

    public boolean isTaskIsEnd() {
        return taskIsEnd;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityIsEnd(boolean activityIsEnd) {
        this.activityIsEnd = activityIsEnd;
    }

    public void setClock(ClockBean clock) {
        this.clock = clock;
    }

    public void setClockModel(String clockModel) {
        this.clockModel = clockModel;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageLimit(String imageLimit) {
        this.imageLimit = imageLimit;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setResourceExt(String resourceExt) {
        this.resourceExt = resourceExt;
    }

    public void setResourceFileUrl(String resourceFileUrl) {
        this.resourceFileUrl = resourceFileUrl;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskIsEnd(boolean taskIsEnd) {
        this.taskIsEnd = taskIsEnd;
    }

    public void setTeacherCommentsBo(TeacherCommentsBoBean teacherCommentsBo) {
        this.teacherCommentsBo = teacherCommentsBo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoLimit(String videoLimit) {
        this.videoLimit = videoLimit;
    }

    public void setWordLimit(String wordLimit) {
        this.wordLimit = wordLimit;
    }

    /**
     * Field order has no effect on default Java serialization, which orders fields itself, so
     * moving this declaration does not change the stream.
     */
    public String require;

    /**
     * Mirrors many field names of ClockList.ResultBean but shares no supertype with it, so one
     * cannot be passed where the other is expected; values must be copied field by field.
     */
    public static class ClockBean implements Serializable{

        /**
         * count and doneNum are separate ints that nothing here relates to each other, and
         * correctRate is a string that is not computed from them.
         */
        public int count;
        public String correctRate;
        public String name;
        public int doneNum;
        public String studentAnswer;
        public String useTimes;
        public String imgUrl;
        public String headImage;
        public String audioUrl;
        public String audioDuration;
        /**
         * qnImgUrl and qnAudioUrl sit beside imgUrl and audioUrl as separate fields; neither pair
         * is filled from the other.
         */
        public String qnImgUrl;
        public String qnAudioUrl;

        public String getAudioDuration() {
            return audioDuration;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public int getCount() {
            return count;
        }

        public int getDoneNum() {
            return doneNum;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getQnAudioUrl() {
            return qnAudioUrl;
        }

        public String getQnImgUrl() {
            return qnImgUrl;
        }

        public String getStudentAnswer() {
            return studentAnswer;
        }

        public String getUseTimes() {
            return useTimes;
        }

        public void setAudioDuration(String audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDoneNum(int doneNum) {
            this.doneNum = doneNum;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQnAudioUrl(String qnAudioUrl) {
            this.qnAudioUrl = qnAudioUrl;
        }

        public void setQnImgUrl(String qnImgUrl) {
            this.qnImgUrl = qnImgUrl;
        }

        public void setStudentAnswer(String studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        public void setUseTimes(String useTimes) {
            this.useTimes = useTimes;
        }
    }

    public static class TeacherCommentsBoBean implements Serializable{

        /**
         * The id fields are ints that refer to other records by number; nothing checks that taskId
         * or activityId match the enclosing task's id and activityId.
         */
        public int id;
        public int managerId;
        public int taskId;
        public int activityId;
        public int studentId;
        public int clockId;
        public String comment;
        /**
         * audioKeys and imageKeys are single strings held beside audioUrl and imageUrl; this class
         * neither parses the keys nor builds the URLs from them.
         */
        public String audioKeys;
        /**
         * The only long in this file; unlike the task's string times, it cannot be compared with
         * startTime or endTime without converting one side.
         */
        public long createTime;
        public String audioUrl;
        public String imageUrl;
        public String imageKeys;
        /**
         * A string here as in ClockBean, so any arithmetic on durations needs parsing first.
         */
        public String audioDuration;

        public int getActivityId() {
            return activityId;
        }

        public String getAudioDuration() {
            return audioDuration;
        }

        public String getAudioKeys() {
            return audioKeys;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getClockId() {
            return clockId;
        }

        public String getComment() {
            return comment;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getImageKeys() {
            return imageKeys;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getManagerId() {
            return managerId;
        }

        public int getStudentId() {
            return studentId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setAudioDuration(String audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioKeys(String audioKeys) {
            this.audioKeys = audioKeys;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setClockId(int clockId) {
            this.clockId = clockId;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Stores the value as given; zero, the default, is not treated specially.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageKeys(String imageKeys) {
            this.imageKeys = imageKeys;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }
}
