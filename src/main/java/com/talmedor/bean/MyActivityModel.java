/*
 * Models one page of clock-in activities as a plain bean tree: the top level holds a list of
 * ResultBean, and each ResultBean carries its id, name, begin and end times, teacher comment
 * count, one TaskProgressBean and a list of TaskListBean. The types have no logic beyond getters
 * and setters. The only field with a guard is the task list. Result, name, times and taskProgress
 * can stay null, and every int field is 0 until it is set.
 */
package com.talmedor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the student's clock-in activities, each with its progress and its tasks.
 */
public class MyActivityModel {
    /**
     * Unlike taskList, this field has no default, so getResult returns null until setResult is
     * called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int id;
        private String name;
        private String beginTime;
        private String endTime;
        private int teacherCommentsCount;
        private TaskProgressBean taskProgress;
        /**
         * Starts as an empty list, so an activity built without ever calling setTaskList still has
         * a list to iterate.
         */
        private List<TaskListBean> taskList = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getTeacherCommentsCount() {
            return teacherCommentsCount;
        }

        public void setTeacherCommentsCount(int teacherCommentsCount) {
            this.teacherCommentsCount = teacherCommentsCount;
        }

        public TaskProgressBean getTaskProgress() {
            return taskProgress;
        }

        public void setTaskProgress(TaskProgressBean taskProgress) {
            this.taskProgress = taskProgress;
        }

        /** Never null: an activity without tasks has an empty list. */
        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<TaskListBean> taskList) {
            // A null argument becomes a fresh empty list, which is what keeps getTaskList from
            // returning null. A non-null list is stored as passed, so later changes to that list
            // show here.
            this.taskList = taskList != null ? taskList : new ArrayList<>();
        }

        /** How many of the activity's tasks the student has clocked in. */
        public static class TaskProgressBean {
            private int clockIn;

            public int getClockIn() {
                return clockIn;
            }

            public void setClockIn(int clockIn) {
                this.clockIn = clockIn;
            }
        }

        /** One task of the activity; isClock is 1 once the student has clocked it in. */
        public static class TaskListBean {
            private int id;
            private int index;
            /**
             * Starts as the empty string rather than null, but setName accepts and stores null.
             */
            private String name = "";
            private int status;
            private int isClock;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * The getter is named isClock yet returns the int rather than a boolean, and its
             * setter is setIsClock.
             */
            public int isClock() {
                return isClock;
            }

            public void setIsClock(int isClock) {
                this.isClock = isClock;
            }
        }
    }
}
