package com.elsavel.Weddingg.ui.referralOfficer;

import java.util.List;

/**
 * Answer of referralOfficerSelectList: the superiors (team leaders) a referral officer of the
 * city can apply under. An empty list means the city has none (the gold-officer application).
 */
public class ReferralOfficerSelectListEntity {
    private boolean success;
    private int code;
    private String message;
    /**
     * Null when the answer has no data; an empty list means the city has no superior.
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

    public static class DataBean {
        private String recId;
        private String recommendName;

        public String getRecId() {
            // Null ids and names read as "".
            return recId == null ? "" : recId;
        }

        public String getRecommendName() {
            return recommendName == null ? "" : recommendName;
        }
    }
}
