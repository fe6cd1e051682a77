package com.elsavel.Weddingg.ui.referralOfficer;

/**
 * Request body of the referral officer calls: the superiors of a city (cityId only), and a new,
 * changed (arId) or team-leader application (name, phone, superior, user).
 */
public class ReferralOfficerSelectListEntity2 {
    /**
     * Gson omits null fields by default, so a superiors request carries only cityId and an
     * application only what was set.
     */
    private String cityId;
    private String arId;
    private String name;
    private String phone;
    private String recommendId;
    private String recommendName;
    private String userId;

    /**
     * The only getter.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setArId(String arId) {
        this.arId = arId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
