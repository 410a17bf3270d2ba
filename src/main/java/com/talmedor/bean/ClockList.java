/*
 * Holds one response of clock-in records: a totalElements count plus a list of ResultBean entries,
 * each with its media links, scores and display state. Every member is a public field with
 * pass-through getters and setters, so both paths reach the same value and nothing is validated.
 * Both classes are Serializable, so a ClockList can be written whole as long as the list object it
 * holds is itself serializable.
 */
package com.talmedor.bean;

import java.io.Serializable;
import java.util.List;

public class ClockList implements Serializable {

    /**
     * Kept apart from result, so nothing keeps it equal to result.size(), and the two can differ
     * in either direction.
     */
    public int totalElements;
    /**
     * Null until set; setResult stores the caller's list itself, so later changes to that list
     * show up here.
     */
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Declares no serialVersionUID, so the runtime derives one from the class shape; adding or
     * removing a field changes it, and ResultBean data serialized earlier will no longer read
     * back.
     */
    public static class ResultBean implements Serializable {

        public int id;
        public String headImage;
        public String imgUrl;
        public String name;
        public int count;
        /**
         * correctRate, useTimes and audioDuration are strings, so arithmetic on them needs parsing
         * first, and sorting them as text puts "10" before "9".
         */
        public String correctRate;
        public int doneNum;
        public String studentAnswer;
        public String studentId;
        public String useTimes;
        public String audioUrl;
        public String audioDuration;
        /**
         * The only field with an explicit initializer; it is display state kept on the data
         * object, so it travels with the bean when serialized.
         */
        public int playTag = 0;// 打卡声音播放状态，0未播放，1正在播放
        public String taskId;
        public int type;// 打卡类型，1图片打卡，2视频打卡
        /**
         * The qn-prefixed URLs are fields separate from imgUrl, audioUrl and videoUrl; no code
         * here fills one from the other.
         */
        public String qnImgUrl;
        public String qnAudioUrl;
        public String qnVideoUrl;
        public String videoUrl;
        /**
         * onlyMy and isShield are plain ints with no values defined in this class; unset they read
         * 0.
         */
        public int onlyMy;
        public int isShield;
        public String comments;

        public String getAudioDuration() {
            return audioDuration;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getComments() {
            return comments;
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

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsShield() {
            return isShield;
        }

        public String getName() {
            return name;
        }

        public int getOnlyMy() {
            return onlyMy;
        }

        public int getPlayTag() {
            return playTag;
        }

        public String getQnAudioUrl() {
            return qnAudioUrl;
        }

        public String getQnImgUrl() {
            return qnImgUrl;
        }

        public String getQnVideoUrl() {
            return qnVideoUrl;
        }

        public String getStudentAnswer() {
            return studentAnswer;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getType() {
            return type;
        }

        public String getUseTimes() {
            return useTimes;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setAudioDuration(String audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setComments(String comments) {
            this.comments = comments;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsShield(int isShield) {
            this.isShield = isShield;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlyMy(int onlyMy) {
            this.onlyMy = onlyMy;
        }

        /**
         * Stores any int; values other than the 0 and 1 described on the field are not rejected.
         */
        public void setPlayTag(int playTag) {
            this.playTag = playTag;
        }

        public void setQnAudioUrl(String qnAudioUrl) {
            this.qnAudioUrl = qnAudioUrl;
        }

        public void setQnImgUrl(String qnImgUrl) {
            this.qnImgUrl = qnImgUrl;
        }

        public void setQnVideoUrl(String qnVideoUrl) {
            this.qnVideoUrl = qnVideoUrl;
        }

        public void setStudentAnswer(String studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * No range check, so a type outside 1 and 2 is kept and returned unchanged by getType.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setUseTimes(String useTimes) {
            this.useTimes = useTimes;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
