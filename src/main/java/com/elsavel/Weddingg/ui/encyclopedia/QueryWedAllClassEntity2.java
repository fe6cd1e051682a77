/*
 * Models the answer as the success/code/message envelope plus data, a list of second-level
 * categories, each holding its own list of third-level categories. String getters turn a missing
 * value into "", so callers can show or compare the values without null checks. The list getters
 * return whatever was parsed, including null.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of queryWedAllClass: the encyclopedia's second-level categories (twoName), each with its
 * third-level categories (threeName, scId). Serializable, since the answer and the third-level
 * lists travel in fragment arguments.
 */
public class QueryWedAllClassEntity2 implements Serializable {
    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the answer carries no data. setData is the only setter, so this is the one field a
     * caller can replace after the object exists.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String scId;
        private String twoName;
        /**
         * Unlike the string fields, this list has no null fallback, so a category without
         * third-level entries may yield null here.
         */
        private List<SysClassificationListBean> sysClassificationList;

        public String getScId() {
            return scId == null ? "" : scId;
        }

        public String getTwoName() {
            return twoName == null ? "" : twoName;
        }

        public List<SysClassificationListBean> getSysClassificationList() {
            return sysClassificationList;
        }

        public static class SysClassificationListBean implements Serializable {
            private String scId;
            private String threeName;

            public String getScId() {
                return scId == null ? "" : scId;
            }

            public String getThreeName() {
                return threeName == null ? "" : threeName;
            }
        }
    }
}
