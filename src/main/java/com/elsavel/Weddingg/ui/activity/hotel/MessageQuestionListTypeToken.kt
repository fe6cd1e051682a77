/*
 * Gson type token for a result that wraps an ArrayList of MessageQuestion, used to parse the
 * question list.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.google.gson.reflect.TypeToken

class MessageQuestionListTypeToken: TypeToken<ResultBean<ArrayList<MessageQuestion>>>()
