package com.elsavel.Weddingg.ui.service;

import com.elsavel.Weddingg.ui.encyclopedia.QueryInfoClassEntity;
import com.elsavel.Weddingg.ui.encyclopedia.QueryInfoEntity;
import com.elsavel.Weddingg.ui.encyclopedia.QueryWedAllClassEntity;
import com.elsavel.Weddingg.ui.encyclopedia.QueryWedAllClassEntity2;
import com.elsavel.Weddingg.ui.encyclopedia.QueryWedIndexEntity;
import com.elsavel.Weddingg.ui.encyclopedia.UserWeddingListClassEntity;
import com.elsavel.Weddingg.ui.encyclopedia.UserWeddingListEntity;
import com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficerInsertEntity;
import com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficerSelectListEntity;
import com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficerSelectListEntity2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit calls of the wedding encyclopedia and the referral-officer application, built on
 * RootUrlUtil().rootUrl. Like every other call they are JSON POSTs under zuul/v1/userpc/ and answer
 * with the {success, code, message, data} envelope.
 */
public interface ApiService {

    /** 婚礼百科首页: the top-level classes and their entries. */
    @POST("zuul/v1/userpc/sysWeddingEncyclopedia/queryWedIndex")
    Call<QueryWedIndexEntity> queryWedIndex();

    /** The second- and third-level classes under one first-level class (scId). */
    @POST("zuul/v1/userpc/sysWeddingEncyclopedia/queryWedAllClass")
    Call<QueryWedAllClassEntity2> queryWedAllClass(@Body QueryWedAllClassEntity entity);

    /** One page of the articles of a third-level class. */
    @POST("zuul/v1/userpc/sysWeddingEncyclopedia/userWeddingList")
    Call<UserWeddingListClassEntity> userWeddingList(@Body UserWeddingListEntity entity);

    /** One encyclopedia article (sweId). */
    @POST("zuul/v1/userpc/sysWeddingEncyclopedia/queryInfo")
    Call<QueryInfoClassEntity> queryInfo(@Body QueryInfoEntity entity);

    /** The referral officers (superiors) of a city. */
    @POST("zuul/v1/userpc/userApplyRecommender/selectList")
    Call<ReferralOfficerSelectListEntity> referralOfficerSelectList(@Header("token") String token, @Body ReferralOfficerSelectListEntity2 entity);

    /** Sends a new referral-officer application. */
    @POST("zuul/v1/userpc/userApplyRecommender/insert")
    Call<ReferralOfficerInsertEntity> referralOfficerInsert(@Header("token") String token, @Body ReferralOfficerSelectListEntity2 entity);

    /** Changes an application (arId); same path as RootUrlUtil.referralOfficerUpdate. */
    @POST("zuul/v1/userpc/userApplyRecommender/insert")
    Call<ReferralOfficerInsertEntity> referralOfficerUpdate(@Header("token") String token, @Body ReferralOfficerSelectListEntity2 entity);

    /** Applies for a referrer under an existing officer. */
    @POST("zuul/v1/userpc/userApplyRecommender/addRecommender")
    Call<ReferralOfficerInsertEntity> addRecommender(@Header("token") String token, @Body ReferralOfficerSelectListEntity2 entity);
}
