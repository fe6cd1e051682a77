package com.elsavel.Weddingg.ui.encyclopedia;

/**
 * Request body of userWeddingList: page number, page size and, in t, the third-level category.
 */
public class UserWeddingListEntity {
    /**
     * Only setters: the caller fills it and Gson writes it, so the field names are the JSON keys.
     */
    private int pageNum;
    private int pageSize;
    private TBean t;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setT(TBean t) {
        this.t = t;
    }

    public static class TBean {
        private String threeId;

        public void setThreeId(String threeId) {
            this.threeId = threeId;
        }
    }
}
