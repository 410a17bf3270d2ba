/*
 * Models one feedback record and its replies: the outer class carries the submission and its
 * timestamps, and replyList holds ReplyListBean entries. The accessors only read and write public
 * fields. Neither class is Serializable, unlike several sibling beans.
 */
package com.talmedor.bean;

import java.util.List;

public class FeedBackModel {

    public int id;
    public String feedback;
    public String mobile;
    public String studentCode;
    /**
     * Typed Object, so getLoginName gives no static type; callers must check for null and cast to
     * whatever type was stored.
     */
    public Object loginName;
    public int type;
    /**
     * createTimeStr and createTime are both strings kept independently; nothing here derives one
     * from the other or keeps them in step.
     */
    public String createTimeStr;
    public String createTime;
    /**
     * Null until set; the setter stores the caller's list itself, so an empty reply set may arrive
     * as null or as an empty list.
     */
    public List<ReplyListBean> replyList;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getId() {
        return id;
    }

    public Object getLoginName() {
        return loginName;
    }

    public String getMobile() {
        return mobile;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public String getStudentCode() {
        return studentCode;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ReplyListBean {

        public int id;
        /**
         * Holds its parent feedback's id as a plain int; nothing checks that it equals the id of
         * the outer record holding this reply.
         */
        public int feedbackId;
        public String operater;
        public String remark;
        public String replyTime;

        public int getFeedbackId() {
            return feedbackId;
        }

        public int getId() {
            return id;
        }

        public String getOperater() {
            return operater;
        }

        public String getRemark() {
            return remark;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setFeedbackId(int feedbackId) {
            this.feedbackId = feedbackId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperater(String operater) {
            this.operater = operater;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }
}
