package com.elsavel.Weddingg.ui.referralOfficer;

/**
 * Answer of the referral officer application calls (insert, update, addRecommender): only the
 * outcome matters.
 */
public class ReferralOfficerInsertEntity {
    /**
     * No data field: anything else in the answer is ignored by Gson.
     */
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null message reads as "", so it can be shown without a check.
     */
    public String getMessage() {
        return message == null ? "" : message;
    }
}
