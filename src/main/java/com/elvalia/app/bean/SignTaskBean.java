/*
 * Holds two lists of the same TaskBean type, a recommended list and a daily list. Each task has an
 * int id and string name, description, icon, path, scene, score, status, statusVal and value, all
 * read-only.
 */
package com.elvalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The gold tasks: recommended ones and the daily task list.
 */
public class SignTaskBean implements Serializable {
    private List<TaskBean> recommendList;
    private List<TaskBean> taskList;

    public List<TaskBean> getRecommendList() {
        return recommendList;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public static class TaskBean implements Serializable {
        /**
         * taskId is the only numeric field; score and value are kept as strings.
         */
        private int taskId;
        private String taskName;
        private String description;
        private String icon;
        private String path;
        private String scene;
        private String score;
        /**
         * "1" = in progress, "5" = finished.
         */
        private String status;
        /**
         * status is a String, so a test for the finished state must compare text, as
         * "5".equals(status), rather than an int value.
         */
        private String statusVal;
        private String value;

        public int getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getPath() {
            return path;
        }

        public String getScene() {
            return scene;
        }

        public String getScore() {
            return score;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusVal() {
            return statusVal;
        }

        public String getValue() {
            return value;
        }
    }
}
