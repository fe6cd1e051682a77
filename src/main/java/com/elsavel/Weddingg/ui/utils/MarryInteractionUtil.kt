/*
 * Builds JSON request bodies for likes, comments, reports, posts and deletions in a community
 * feature. Each is sent with OkHttpUtils as a POST string that carries a token header read from
 * MmkvHelper. Most interaction methods fill an InsertSysInteractionPara and pass the serialized
 * JSON to request, which posts to insertSysInteraction and hands the server's data string or error
 * message to the listener stored by setResponse. The delete methods report to that same listener,
 * while uploadArticle and uploadQuestion drive a wait dialog and close the activity on success.
 * The list loaders post a page query, fill the given adapter, toggle an empty-state view and
 * enable load-more from hasNextPage.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import cn.bingoogolapple.badgeview.BGABadgeImageView
import cn.bingoogolapple.badgeview.BGABadgeTextView

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.community.MarryComment
import com.elsavel.Weddingg.bean.community.MarryComment2
import com.elsavel.Weddingg.bean.community.MarryDetail
import com.elsavel.Weddingg.bean.community.MarryDetail2
import com.elsavel.Weddingg.bean.community.MarryInteractCount
import com.elsavel.Weddingg.bean.community.MarryInteraction
import com.elsavel.Weddingg.bean.community.MarryQuestionAnswer
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.jsonPara.DeleteArticlePara
import com.elsavel.Weddingg.bean.jsonPara.DeleteQuestionPara
import com.elsavel.Weddingg.bean.jsonPara.InsertArticlePara
import com.elsavel.Weddingg.bean.jsonPara.InsertQuestionPara
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.bean.jsonPara.InsertSysInteractionPara
import com.elsavel.Weddingg.bean.jsonPara.InsertSysInteractionPara2
import com.elsavel.Weddingg.bean.jsonPara.SysPostsListPara
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.adapter.MarryArticleRcAdapter
import com.elsavel.Weddingg.ui.adapter.MarryDiscussTopicAdapter
import com.elsavel.Weddingg.ui.adapter.MarryTopicAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

class MarryInteractionUtil {
	/**
	 * Single listener shared by request, deleteArticle, deleteQuestion and deleteComment; it stays
	 * null until setResponse is called, and while null the results of those calls are silently
	 * skipped by the safe calls.
	 */
	private var mResponse: Response? = null

	/**
	 * Sends a like interaction for an article at level "1". A null or blank isZan selects fromType
	 * "2", and any other value selects "5"; the current isZan is copied into interId either way,
	 * so in the "5" case the request carries the stored value. For example, isZan "" gives
	 * fromType "2" and interId "".
	 */
	fun zan(context: Context, article: Article) {
		val isZan = if (article.isZan.isNullOrBlank()) "2" else "5"
		val param = InsertSysInteractionPara(
			baseId = article.pid,
			content = "",
			level = "1",
			fromType = isZan,
			interId = article.isZan,
			isAnonymous = "2",
			userId = MmkvHelper.getUserId(),
			repliedToId = article.source,
			replyType = article.type,
			repliedToUserId = article.userId,
			parentId = ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Same like rule as the Article overload, applied to a question answer at level "2" with
	 * replyType fixed at "3"; repliedToUserId is taken from item.baseId.
	 */
	fun zan(context: Context, item: MarryQuestionAnswer) {
		val isZan = if (item.isZan.isNullOrBlank()) "2" else "5"
		val param = InsertSysInteractionPara(
			baseId = item.uaId,
			content = "",
			level = "2",
			fromType = isZan,
			interId = item.isZan,
			isAnonymous = "2",
			userId = MmkvHelper.getUserId(),
			repliedToId = item.source,
			replyType = "3",
			repliedToUserId = item.baseId,
			parentId = ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * The level picks which id becomes baseId: "2" gives cpId, "3" gives cspId, and any other
	 * value gives cspnId. At level "2" the reply target comes from source and userId; at every
	 * other level it comes from replySource and replyUserId. For example, level "4" sends cspnId
	 * with replySource and replyUserId.
	 */
	fun zan(context: Context, item: MarryComment, level: String, type: String) {
		val isZan = if (item.isZan.isNullOrBlank()) "2" else "5"
		val baseId =
			if (level == "2") {
				item.cpId
			} else if (level == "3") {
				item.cspId
			} else {
				item.cspnId
			}
		val param = InsertSysInteractionPara(
			baseId = baseId,
			content = "",
			level = level,
			fromType = isZan,
			interId = item.isZan,
			isAnonymous = "2",
			userId = MmkvHelper.getUserId(),
			repliedToId = if (level == "2") item.source else item.replySource,
			replyType = type,
			repliedToUserId = if (level == "2") item.userId else item.replyUserId,
			parentId = ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Same id and reply-target selection as the MarryComment overload, read from a MarryComment2.
	 */
	fun zan(context: Context, item: MarryComment2, level: String, type: String) {
		val isZan = if (item.isZan.isNullOrBlank()) "2" else "5"
		val baseId =
			if (level == "2") {
				item.cpId
			} else if (level == "3") {
				item.cspId
			} else {
				item.cspnId
			}
		val param = InsertSysInteractionPara(
			baseId = baseId,
			content = "",
			level = level,
			fromType = isZan,
			interId = item.isZan,
			isAnonymous = "2",
			userId = MmkvHelper.getUserId(),
			repliedToId = if (level == "2") item.source else item.replySource,
			replyType = type,
			repliedToUserId = if (level == "2") item.userId else item.replyUserId,
			parentId = ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Posts a new level "2" comment on a MarryDetail using the caller's text, with fromType "1",
	 * repliedToId fixed at "2" and replyType "3".
	 */
	fun comment(context: Context, marryDetail: MarryDetail, content: String) {
		val param = InsertSysInteractionPara(
			baseId = marryDetail.mqId,
			content = content,
			level = "2",
			fromType = "1",
			interId = "",
			isAnonymous = "2",
			userId = MmkvHelper.getUserId(),
			repliedToId = "2",
			replyType = "3",
			repliedToUserId = marryDetail.userId,
			parentId = ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Unlike the other comment methods, the text comes from marryDetail.content rather than a
	 * parameter. The current user id fills both userId and repliedToUserId, and replyType is "4".
	 * The image list, rating and recommendation type ride along in InsertSysInteractionPara2;
	 * imageList may be null and is serialized as given.
	 */
	fun comment2(context: Context, marryDetail: MarryDetail2, imageList: MutableList<SysMedia>?, starsLevel: Int, type: Int) {
		val userId = MmkvHelper.getUserId()
		val param = InsertSysInteractionPara2(
			baseId = marryDetail.mqId,
			content = marryDetail.content,
			level = "2",
			fromType = "1",
			interId = "",
			isAnonymous = "2",
			userId = userId,
			repliedToId = "2",
			replyType = "4",
			repliedToUserId = userId,
			parentId = "",
		 	sysImageList = imageList,
			recommendationType = type,
			rating = starsLevel
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Comments on an article at the level supplied by the caller, addressed to the article's
	 * source, type and author.
	 */
	fun comment(context: Context, article: Article, content: String, level: String) {
		val param = InsertSysInteractionPara(
			baseId = article.pid,
			content = content,
			level = level,
			fromType = "1",
			interId = "",
			isAnonymous = "2",
			userId = MmkvHelper.getUserId(),
			repliedToId = article.source,
			replyType = article.type,
			repliedToUserId = article.userId,
			parentId = ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Replies one level below the given interaction. Item level "2" yields level "3" with cpId as
	 * baseId. Any other item level yields "4" with cspId. parentId is set only when the item
	 * itself is level "4" and has a non-blank cspnId. For example, an item at level "3" produces
	 * level "4", baseId cspId and parentId "".
	 */
	fun comment(context: Context, item: MarryInteraction, content: String) {
		val level = if (item.level == "2") "3" else "4"
		val userId = MmkvHelper.getUserId()
		val param = InsertSysInteractionPara(
			baseId = if (level == "3") item.cpId else item.cspId,
			content = content,
			level = level,
			fromType = "1",
			interId = "",
			isAnonymous = "2",
			userId = userId,
			repliedToId = item.replySource,
			replyType = item.type,
			repliedToUserId = item.replyUserId,
			parentId = if (item.level == "4" && !item.cspnId.isNullOrBlank()) item.cspnId else ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * baseId comes from the caller rather than the item. At level "3" the reply goes to source and
	 * userId; otherwise it goes to replySource and replyUserId. A level "4" reply also carries the
	 * item's cspnId as parentId when that id is non-blank.
	 */
	fun comment(
		context: Context,
		item: MarryComment,
		content: String,
		level: String,
		type: String,
		baseId: String
	) {
		val userId = MmkvHelper.getUserId()
		val param = InsertSysInteractionPara(
			baseId = baseId,
			content = content,
			level = level,
			fromType = "1",
			interId = "",
			isAnonymous = "2",
			userId = userId,
			repliedToId = if (level == "3") item.source else item.replySource,
			replyType = type,
			repliedToUserId = if (level == "3") item.userId else item.replyUserId,
			parentId = if (level == "4" && !item.cspnId.isNullOrBlank()) item.cspnId else ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * Mirrors the MarryComment reply overload for a MarryComment2, with the same level,
	 * reply-target and parentId rules.
	 */
	fun comment2(
		context: Context,
		item: MarryComment2,
		content: String,
		level: String,
		type: String,
		baseId: String
	) {
		val userId = MmkvHelper.getUserId()
		val param = InsertSysInteractionPara(
			baseId = baseId,
			content = content,
			level = level,
			fromType = "1",
			interId = "",
			isAnonymous = "2",
			userId = userId,
			repliedToId = if (level == "3") item.source else item.replySource,
			replyType = type,
			repliedToUserId = if (level == "3") item.userId else item.replyUserId,
			parentId = if (level == "4" && !item.cspnId.isNullOrBlank()) item.cspnId else ""
		)

		request(context, Gson().toJson(param))
	}

	/**
	 * apply writes the current user id into the caller's own InsertReportPara before it is
	 * serialized, so the passed object is changed. The request runs with a null callback, so
	 * neither the caller nor mResponse learns the outcome.
	 */
	fun report(insertReportPara: InsertReportPara, context: Context) {
		val param = insertReportPara.apply {
			userId = MmkvHelper.getUserId()
		}

		val gson = Gson()
		OkHttpUtils
			.postString()
			.url(RootUrlUtil().insertSysReport)
			.content(gson.toJson(param))
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(null)
	}

	/**
	 * Common sender for the like and comment methods. A fresh BaseCallback is created per call. On
	 * success the body is parsed as ResultBean<String> and only its data field reaches mResponse;
	 * on failure only the RequestResult message is passed on.
	 */
	fun request(context: Context, param: String) {
		val callback = BaseCallback(context)
		callback.response = object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				val type = object : TypeToken<ResultBean<String>>() {}.type
				val data = Gson().fromJson<ResultBean<String>>(response, type).data
				mResponse?.onSuccess(data)
			}

			override fun onFailed(response: RequestResult) {
				mResponse?.onFailed(response.message)
			}

		}

		OkHttpUtils
			.postString()
			.url(RootUrlUtil().insertSysInteraction)
			.content(param)
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(callback)
	}

	/**
	 * Writes the current user id into param, shows a blocking wait dialog and posts to
	 * insertSysPost. Success dismisses the dialog and finishes the activity; failure only
	 * dismisses the dialog, so the user stays on the screen.
	 */
	fun uploadArticle(param: InsertArticlePara, activity: AppCompatActivity) {
		param.userId = MmkvHelper.getUserId()
		WaitDialog.show("发布中")
		val callback = BaseCallback(activity)
		callback.response = object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				WaitDialog.dismiss()
				activity.finish()
			}

			override fun onFailed(response: RequestResult) {
				WaitDialog.dismiss()
			}
		}
		OkHttpUtils.postString()
			.url(RootUrlUtil().insertSysPost)
			.content(Gson().toJson(param))
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(callback)
	}

	/**
	 * Same flow as uploadArticle, posting the question to insertQuestion and finishing the
	 * activity only on success.
	 */
	fun uploadQuestion(param: InsertQuestionPara, activity: AppCompatActivity) {
		param.userId = MmkvHelper.getUserId()
		WaitDialog.show("发布中")
		val callback = BaseCallback(activity)
		callback.response = object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				WaitDialog.dismiss()
				activity.finish()
			}

			override fun onFailed(response: RequestResult) {
				WaitDialog.dismiss()
			}
		}
		OkHttpUtils.postString()
			.url(RootUrlUtil().insertQuestion)
			.content(Gson().toJson(param))
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(callback)
	}

	/**
	 * Builds the callback and sends the request from inside runOnUiThread. The page size is 5. The
	 * type argument is sent as remarks and remark as type. operatorUserId is always the current
	 * user, while the userId filter is the current user only when isMine is true and an empty
	 * string otherwise.
	 */
	fun getArticleList(
		themeId: String?,
		type: String,
		context: AppCompatActivity,
		pageNum: Int,
		refreshLayout: SmartRefreshLayout,
		mAdapter: MarryArticleRcAdapter,
		isMine: Boolean,
		remark: String,
		blankPage: View?
	) {
		context.runOnUiThread {
			val callback = BaseCallback(context)
			callback.response = object : BaseCallback.Response {
				override fun onSuccess(response: String) {
					val outputs = Gson().fromJson<ResultBean<MarryArticleList>>(
						response,
						object : TypeToken<ResultBean<MarryArticleList>>() {}.type
					)
					val data = outputs.data

					// The empty-state view appears only for an empty first page. An empty page 2
					// leaves it hidden, and a null blankPage is skipped.
					blankPage?.isVisible = pageNum == 1 && data.list.isNullOrEmpty()

					// Page 1 replaces the adapter contents, while later pages are appended by
					// refresh, so pageNum must start at 1 for a fresh load.
					if (pageNum == 1)
						mAdapter.clearAll()
					mAdapter.refresh(data.list)
					refreshLayout.setEnableLoadMore(data.hasNextPage)
				}

				// Failures are ignored here, so the adapter, blank page and load-more state keep
				// their previous values.
				override fun onFailed(response: RequestResult) {
				}
			}

			val userId = MmkvHelper.getUserId()
			val gson = Gson()
			val para = Page(
				pageNum = pageNum,
				t = SysPostsListPara(
					coFlag = "2",
					source = "3",
					remarks = type,
					operatorUserId = userId,
					contentThemesId = themeId,
					userId = if (isMine) userId else "",
					type = remark
				),
				pageSize = 5
			)

			OkHttpUtils.postString()
				.url(RootUrlUtil().getSysPosts)
				.content(gson.toJson(para))
				.mediaType(CommonParaUtil.mediaType)
				.addHeader("token", MmkvHelper.getToken())
				.build()
				.execute(callback)
		}
	}

	/**
	 * Same query as the MarryArticleRcAdapter overload but with 10 items per page. It clears
	 * adapter.data directly on page 1 before adding, and blankPage is required here.
	 */
	fun getArticleList(
		themeId: String?,
		type: String,
		context: AppCompatActivity,
		pageNum: Int,
		refreshLayout: SmartRefreshLayout,
		mAdapter: MarryDiscussTopicAdapter,
		isMine: Boolean,
		remark: String,
		blankPage: View
	) {
		context.runOnUiThread {
			val callback = BaseCallback(context)
			callback.response = object : BaseCallback.Response {
				override fun onSuccess(response: String) {
					val outputs = Gson().fromJson<ResultBean<MarryArticleList>>(
						response,
						object : TypeToken<ResultBean<MarryArticleList>>() {}.type
					)
					val data = outputs.data

					if (pageNum == 1)
						mAdapter.data.clear()

					blankPage.isVisible = pageNum == 1 && data.list.isNullOrEmpty()
					mAdapter.addData(data.list)
					refreshLayout.setEnableLoadMore(data.hasNextPage)
				}

				override fun onFailed(response: RequestResult) {
				}
			}

			val userId = MmkvHelper.getUserId()
			val gson = Gson()

			val para = Page(
				pageNum = pageNum,
				t = SysPostsListPara(
					coFlag = "2",
					source = "3",
					remarks = type,
					operatorUserId = userId,
					contentThemesId = themeId,
					userId = if (isMine) userId else "",
					type = remark
				),
				pageSize = 10
			)

			OkHttpUtils.postString()
				.url(RootUrlUtil().getSysPosts)
				.content(gson.toJson(para))
				.mediaType(CommonParaUtil.mediaType)
				.addHeader("token", MmkvHelper.getToken())
				.build()
				.execute(callback)
		}
	}

	/**
	 * Identical to the MarryDiscussTopicAdapter overload, filling a MarryTopicAdapter with 10
	 * items per page.
	 */
	fun getArticleList(
		themeId: String?,
		type: String,
		context: AppCompatActivity,
		pageNum: Int,
		refreshLayout: SmartRefreshLayout,
		mAdapter: MarryTopicAdapter,
		isMine: Boolean,
		remark: String,
		blankPage: View
	) {
		context.runOnUiThread {
			val callback = BaseCallback(context)
			callback.response = object : BaseCallback.Response {
				override fun onSuccess(response: String) {
					val outputs = Gson().fromJson<ResultBean<MarryArticleList>>(
						response,
						object : TypeToken<ResultBean<MarryArticleList>>() {}.type
					)
					val data = outputs.data

					if (pageNum == 1)
						mAdapter.data.clear()

					blankPage.isVisible = pageNum == 1 && data.list.isNullOrEmpty()
					mAdapter.addData(data.list)
					refreshLayout.setEnableLoadMore(data.hasNextPage)
				}

				override fun onFailed(response: RequestResult) {
				}
			}

			val userId = MmkvHelper.getUserId()
			val gson = Gson()

			val para = Page(
				pageNum = pageNum,
				t = SysPostsListPara(
					coFlag = "2",
					source = "3",
					remarks = type,
					operatorUserId = userId,
					contentThemesId = themeId,
					userId = if (isMine) userId else "",
					type = remark
				),
				pageSize = 10
			)

			OkHttpUtils.postString()
				.url(RootUrlUtil().getSysPosts)
				.content(gson.toJson(para))
				.mediaType(CommonParaUtil.mediaType)
				.addHeader("token", MmkvHelper.getToken())
				.build()
				.execute(callback)
		}
	}

	/**
	 * On success the listener receives an empty string rather than server data.
	 */
	fun deleteArticle(context: Context, pid: String) {
		val callback = BaseCallback(context)
		callback.response = object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				mResponse?.onSuccess("")
			}

			override fun onFailed(response: RequestResult) {
				mResponse?.onFailed(response.message)
			}
		}

		// Deletion is sent as an update to the post with isDel "1".
		val para = DeleteArticlePara(
			isDel = "1",
			pid = pid
		)

		OkHttpUtils
			.postString()
			.url(RootUrlUtil().updateSysPost)
			.content(Gson().toJson(para))
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(callback)
	}

	/**
	 * Marks the question as deleted through the update endpoint, keyed by mqId, and reports to
	 * mResponse the same way deleteArticle does.
	 */
	fun deleteQuestion(context: Context, mqId: String) {
		val callback = BaseCallback(context)
		callback.response = object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				mResponse?.onSuccess("")
			}

			override fun onFailed(response: RequestResult) {
				mResponse?.onFailed(response.message)
			}
		}

		// Deletion is sent as an update with isDel "1".
		val para = DeleteQuestionPara(
			isDel = "1",
			mqId = mqId
		)

		OkHttpUtils
			.postString()
			.url(RootUrlUtil().update)
			.content(Gson().toJson(para))
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(callback)
	}

	/**
	 * Chooses baseId from the item's level with the same rule as the comment like methods: "2"
	 * gives cpId, "3" gives cspId, and anything else gives cspnId. It then posts an interaction
	 * with fromType "3", copying the item's interId, level and related ids into the request. On
	 * success the listener receives an empty string.
	 */
	fun deleteComment(context: Context, item: MarryInteraction) {
		val baseId =
			if (item.level == "2") {
				item.cpId
			} else if (item.level == "3") {
				item.cspId
			} else {
				item.cspnId
			}

		val callback = BaseCallback(context)
		callback.response = object : BaseCallback.Response {
			override fun onSuccess(response: String) {
				mResponse?.onSuccess("")
			}

			override fun onFailed(response: RequestResult) {
				mResponse?.onFailed(response.message)
			}
		}

		val param = InsertSysInteractionPara(
			baseId = baseId,
			content = "",
			level = item.level,
			fromType = "3",
			interId = item.interId,
			isAnonymous = item.replySource,
			userId = item.replyUserId,
			repliedToId = item.source,
			replyType = item.type,
			repliedToUserId = item.userId,
			parentId = ""
		)

		val gson = Gson()
		OkHttpUtils
			.postString()
			.url(RootUrlUtil().insertSysInteraction)
			.content(gson.toJson(param))
			.mediaType(CommonParaUtil.mediaType)
			.addHeader("token", MmkvHelper.getToken())
			.build()
			.execute(callback)
	}

	/**
	 * Fetches interaction counts for the current user and sets a badge. In image mode the badge
	 * shows comments plus likes; in text mode it shows likes only, and a zero count hides the
	 * badge. For example, commentCount 3 and isZanCount 2 show "5" on the image or "2" on the tab.
	 * The view matching isImage must be non-null, because the !! assertions throw otherwise.
	 */
	fun setInteractCount(
		context: AppCompatActivity,
		image: BGABadgeImageView?,
		tabText: BGABadgeTextView?,
		isImage: Boolean
	) {
		context.runOnUiThread {
			val callback = BaseCallback(context)
			callback.response = object : BaseCallback.Response {
				override fun onSuccess(response: String) {
					val outputs = Gson().fromJson<ResultBean<MarryInteractCount>>(
						response,
						object : TypeToken<ResultBean<MarryInteractCount>>() {}.type
					)
					val result = outputs.data

					val count = result.commentCount + result.isZanCount
					if (isImage) {
						if (count > 0) {
							image!!.showTextBadge(count.toString())
						} else {
							image!!.hiddenBadge()
						}
					} else {
						if (result.isZanCount > 0) {
							tabText!!.showTextBadge(result.isZanCount.toString())
						} else {
							tabText!!.hiddenBadge()
						}
					}
				}

				// A failed count request leaves whatever badge is currently shown.
				override fun onFailed(response: RequestResult) {
				}
			}

			val userId = UserId(MmkvHelper.getUserId())
			OkHttpUtils.postString()
				.url(RootUrlUtil().getSysInteractionCount)
				.content(Gson().toJson(userId))
				.mediaType(CommonParaUtil.mediaType)
				.addHeader("token", MmkvHelper.getToken())
				.build()
				.execute(callback)
		}
	}

	/**
	 * onSuccess receives the server's data string from request and an empty string from the delete
	 * methods; onFailed receives the RequestResult message.
	 */
	interface Response {
		fun onFailed(message: String)
		fun onSuccess(data: String)
	}

	/**
	 * Only one listener is kept per instance, so a later call replaces the earlier one for every
	 * pending and future request.
	 */
	fun setResponse(response: Response) {
		mResponse = response
	}
}
