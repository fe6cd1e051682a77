/*
 * Holds a reply made of a success flag, a numeric code, a message and one DataBean record. The
 * record describes an entry: its three category levels, its text, its status flags and its create
 * and update stamps. Every String getter returns "" instead of null, so callers can use the text
 * without null checks. getData has no such default and may return null.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

public class QueryInfoClassEntity {
    private boolean success;
    private int code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // A missing message reaches callers as an empty string, never as null.
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when no data was set; unlike the strings, it has no default object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One entry record. Level ids and names are stored as string pairs for levels one, two and
     * three, and each getter turns null into "".
     */
    public static class DataBean {
        private String sweId;
        private String oneId;
        private String twoId;
        private String threeId;
        private String oneName;
        private String twoName;
        private String threeName;

        /**
         * The entry's text: title, short introduction and full detail, each read back as "" when
         * absent.
         */
        private String title;
        private String briefIntroduction;
        private String detail;

        /**
         * state, isChecked and isDel are kept as strings rather than booleans, so checks on them
         * must compare string values. The create and update stamps are also plain strings and are
         * not parsed here.
         */
        private String platformDetail;
        private String state;
        private String isChecked;
        private String isDel;
        private String createTime;
        private String createUser;
        private String updateTime;
        private String updateUser;


        public String getSweId() {
            return sweId == null ? "" : sweId;
        }

        public void setSweId(String sweId) {
            this.sweId = sweId;
        }

        public String getOneId() {
            return oneId == null ? "" : oneId;
        }

        public void setOneId(String oneId) {
            this.oneId = oneId;
        }

        public String getTwoId() {
            return twoId == null ? "" : twoId;
        }

        public void setTwoId(String twoId) {
            this.twoId = twoId;
        }

        public String getThreeId() {
            return threeId == null ? "" : threeId;
        }

        public void setThreeId(String threeId) {
            this.threeId = threeId;
        }

        public String getOneName() {
            return oneName == null ? "" : oneName;
        }

        public void setOneName(String oneName) {
            this.oneName = oneName;
        }

        public String getTwoName() {
            return twoName == null ? "" : twoName;
        }

        public void setTwoName(String twoName) {
            this.twoName = twoName;
        }

        public String getThreeName() {
            return threeName == null ? "" : threeName;
        }

        public void setThreeName(String threeName) {
            this.threeName = threeName;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBriefIntroduction() {
            return briefIntroduction == null ? "" : briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public String getDetail() {
            return detail == null ? "" : detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPlatformDetail() {
            return platformDetail == null ? "" : platformDetail;
        }

        public void setPlatformDetail(String platformDetail) {
            this.platformDetail = platformDetail;
        }

        public String getState() {
            return state == null ? "" : state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIsChecked() {
            return isChecked == null ? "" : isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        public String getIsDel() {
            return isDel == null ? "" : isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUser() {
            return createUser == null ? "" : createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser == null ? "" : updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }
    }
}
