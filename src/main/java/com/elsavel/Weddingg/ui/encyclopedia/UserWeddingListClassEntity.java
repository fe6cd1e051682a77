/*
 * Models a paged list answer as the success/code/message envelope plus data, which holds the rows
 * of one page and a hasNextPage flag. String getters give "" for null, but getData and getList may
 * return null. SearchEncyclopediaFragment treats a null list as an empty page. It reads
 * isHasNextPage to decide whether load more stays on.
 */
package com.elsavel.Weddingg.ui.encyclopedia;

import java.util.List;

/**
 * Answer of userWeddingList: one page of the entries of a third-level category.
 */
public class UserWeddingListClassEntity {
    private boolean success;
    private int code;
    private String message;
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
        private List<ListBean> list;
        /**
         * False when absent from the answer, so a missing flag ends paging.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class ListBean {
            /**
             * The entry's id, the same key that the entries of QueryWedIndexEntity carry.
             */
            private String sweId;
            private String title;
            private String briefIntroduction;
            private String createTime;

            public String getSweId() {
                return sweId == null ? "" : sweId;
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
