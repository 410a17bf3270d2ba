/*
 * Wraps a list of video entries: the outer class holds only videoList, and each VideoListBean
 * carries one video's ids, name, timing strings and state. Both classes are Serializable, so the
 * whole object graph can be written at once.
 */
package com.talmedor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CsVideoListModel implements Serializable {

    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete type; the
     * setter keeps the given reference, not a copy.
     */
    public ArrayList<VideoListBean> videoList;

    public ArrayList<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public static class VideoListBean implements Serializable {

        public String videoId;
        /**
         * operateTime, videoLength and videoEndDate are strings, so comparing or summing them
         * needs parsing first.
         */
        public String operateTime;
        public String videoLength;
        public String videoName;
        public int id;
        public String videoKey;
        public String videoEndDate;
        /**
         * An int with no values defined in this class; unset it reads 0.
         */
        public int state;

        public int getId() {
            return id;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public int getState() {
            return state;
        }

        public String getVideoEndDate() {
            return videoEndDate;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoKey() {
            return videoKey;
        }

        public String getVideoLength() {
            return videoLength;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVideoEndDate(String videoEndDate) {
            this.videoEndDate = videoEndDate;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoKey(String videoKey) {
            this.videoKey = videoKey;
        }

        public void setVideoLength(String videoLength) {
            this.videoLength = videoLength;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }
}
