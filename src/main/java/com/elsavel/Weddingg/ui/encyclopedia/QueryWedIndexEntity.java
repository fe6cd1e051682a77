/*
 * Models the encyclopedia first-page answer as the success/code/message envelope plus one data
 * object holding two lists: the category icons and the latest entries. Each string getter,
 * including getMessage, replaces null with "", so binding code can set text or pass an icon URL
 * without null checks. getData and both list getters pass null through unchanged. An answer
 * without data, or without one of the lists, therefore reaches the caller as null.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import java.util.List;

/**
 * Answer of queryWedIndex: the encyclopedia's first page, its category icons (classes) and the
 * latest entries (weddingEncyclopedias).
 */
public class QueryWedIndexEntity {
    private boolean success;
    private int code;
    private String message;
    /**
     * This is a single object, not a list as in QueryWedAllClassEntity2. There is no setter, so
     * nothing in this class changes it after construction.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ClassesBean> classes;
        private List<WeddingEncyclopediasBean> weddingEncyclopedias;

        public List<ClassesBean> getClasses() {
            return classes;
        }

        public List<WeddingEncyclopediasBean> getWeddingEncyclopedias() {
            return weddingEncyclopedias;
        }

        /** A category icon: opens the category's second-level page by scId. */
        public static class ClassesBean {
            private String scId;
            private String parentName;
            private String icon;

            public String getScId() {
                return scId == null ? "" : scId;
            }

            public String getParentName() {
                return parentName == null ? "" : parentName;
            }

            public String getIcon() {
                return icon == null ? "" : icon;
            }
        }

        /** One entry of the list, with the third-level category it belongs to. */
        public static class WeddingEncyclopediasBean {
            private String sweId;
            /**
             * threeId and threeName tie the entry to its third-level category, the same level
             * whose entries userWeddingList pages through by threeId.
             */
            private String threeId;
            private String threeName;
            private String title;
            private String briefIntroduction;
            /**
             * Kept as text; no date parsing or formatting happens here.
             */
            private String createTime;

            public String getSweId() {
                return sweId == null ? "" : sweId;
            }

            public String getThreeId() {
                return threeId == null ? "" : threeId;
            }

            public String getThreeName() {
                return threeName == null ? "" : threeName;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getBriefIntroduction() {
                return briefIntroduction == null ? "" : briefIntroduction;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }
        }
    }
}
