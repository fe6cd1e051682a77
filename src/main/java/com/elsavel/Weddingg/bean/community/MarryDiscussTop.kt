package com.elsavel.Weddingg.bean.community

import com.elsavel.Weddingg.bean.ComboCategory

import java.util.ArrayList

/**
 * @desc 社区首页讨论区类型
 */
data class MarryDiscussTop(
    val sellerAnswerList: ArrayList<DiscussShop>, //商家正在
    val userQuestionList: ArrayList<UserQuiz>, //热门参与
    val hotWeddingList: ArrayList<HotWedding>, //逛婚庆
    val topicList: ArrayList<ComboCategory>, //推荐话题
)
