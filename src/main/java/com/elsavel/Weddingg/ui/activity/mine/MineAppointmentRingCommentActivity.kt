/*
 * Lets the user write a review of a ring appointment: a star rating, at least 10 characters of
 * text and optional photos. The shop logo and an icon-led hint come from appointmentDetail, which
 * is lateinit and must be set before initView and initData read it. Picked photos go to the view
 * model for upload, and each returned URL is appended to the imageBox grid through
 * imageUrlLiveData. On submit, the grid's URLs and the text and rating gathered in userEvaluateVo
 * go to submitEvaluate. The result LiveData shows a success tip and then closes two activities.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.core.viewmodel.mine.AppointmentRingCommentViewModel
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.GlideEngine
import com.elsavel.wedding.ActivityMineAppointmentRingCommentBinding
import com.elsavel.wedding.bean.mine.UserEvaluateVo
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.blankj.utilcode.util.ActivityUtils
import com.draggable.library.extension.ImageViewerHelper
import com.draggable.library.extension.ImageViewerHelper.ImageInfo
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import kotlinx.android.synthetic.main.activity_mine_appointment_ring_comment.*

class MineAppointmentRingCommentActivity :
    HqhhBaseActivity<ActivityMineAppointmentRingCommentBinding>(),
    BGASortableNinePhotoLayout.Delegate,
    View.OnClickListener {

    // Filled from the "appointmentDetail" intent extra by the ARouter injector; reading it before
    // then throws UninitializedPropertyAccessException.
    lateinit var appointmentDetail: ShopAppointmentRingDetail

    // Starts at 5 stars to match the commentStar.setStar(5F) call in initView, so a user who never
    // touches the stars still submits 5.
    private val userEvaluateVo = UserEvaluateVo(arrayListOf(), "", 5)

    // Observers are attached once, when the view model is first created; both use this activity as
    // the lifecycle owner.
    private val viewModel: AppointmentRingCommentViewModel by getViewModel(AppointmentRingCommentViewModel::class.java) {
        resultLiveData.observe(it, {
            TipDialog.show("评论提交成功", WaitDialog.TYPE.SUCCESS, 1000)
            // Waits 1000 ms, the same length as the tip, before closing the first two entries of
            // ActivityUtils' activity list.
            Handler(Looper.getMainLooper()).postDelayed({
                val activityList: MutableList<Activity> = ActivityUtils.getActivityList()
                ActivityUtils.finishActivity(activityList[0])
                ActivityUtils.finishActivity(activityList[1])
            }, 1000)
        })

        imageUrlLiveData.observe(it, {
            // Each uploaded image URL is appended as the last cell of the grid, so the grid holds
            // server URLs, not local paths.
            imageBox.addLastItem(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun initView() {
        title_content.text = "发布评论"
        right_button.visibility = View.VISIBLE
        right_button.text = "提交"
        ImageLoadEngine.loadImage(
            appointmentDetail.logoUrl,
            shopImage,
            placeHolder = R.mipmap.default_loading,
            roundedCorners = 6F
        )
        // The two leading spaces are deliberate: the ImageSpan below replaces index 0 and index 1
        // stays as a gap before the hint text.
        val sps = SpannableString("  ${resources.getText(R.string.comment_ring_hint)}")
        //获取图片资源
        val drawable: Drawable? =
            resources.getDrawable(R.mipmap.comment_ring_edit, null)
        drawable?.apply {
            //设置图片大小
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // The drawable must have bounds, set just above, or ImageSpan draws it with zero size.
        val image = ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
        //将图片放进SpanString
        sps.setSpan(
            image,
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        commentContent.hint = sps
        commentStar.setStar(5F)
    }

    // Binds the view-model-independent objects to the layout; the submit check reads
    // ueEvaluateContent from userEvaluateVo rather than from the EditText.
    override fun initData() {
        viewDataBinding.appointmentDetail = appointmentDetail
        viewDataBinding.userEvaluateVo = userEvaluateVo
    }

    override fun initEvent() {
        commentContent.addTextChangedListener(object : TextWatcher {
            // Length > 9 means 10 or more characters: 9 characters keep the reminder visible and
            // 10 hide it, matching the 10-character minimum checked on submit.
            override fun afterTextChanged(s: Editable?) {
                // 内容满10字后隐藏字数提示
                contentLengthRemind.visibility =
                    if (commentContent.text.toString().length > 9) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        commentStar.setOnRatingChangeListener {
            // toInt truncates, so 3.5 is stored as 3. Only exact 1 to 4 pick the first four
            // labels; any other value, 5 included, shows the top label.
            userEvaluateVo.ueEvaluateStar = it.toInt()
            starRemark.text = when (it) {
                1F -> "非常差"
                2F -> "差"
                3F -> "一般"
                4F -> "好"
                else -> "非常好"
            }
        }

        imageBox.setDelegate(this)
        img_back.setOnClickListener(this)
        right_button.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.right_button -> {
                // Rejects text under 10 characters with a toast and sends nothing; no image or
                // rating check is made.
                if (userEvaluateVo.ueEvaluateContent.length < 10) {
                    ToastUtil.blackToast("评论内容至少10字！")
                    return
                }
                //评论图片
                userEvaluateVo.imageUrls = arrayListOf<SysMedia>().also {
                    imageBox.data.forEach { url ->
                        it.add(SysMedia(url, ""))
                    }
                }
                viewModel.submitEvaluate(userEvaluateVo, appointmentDetail)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with request code PictureConfig.CHOOSE_REQUEST triggers an
        // upload; cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            viewModel.uploadImage(PictureSelector.obtainMultipleResult(data))
        }
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>
    ) {

    }


    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        models: ArrayList<String>
    ) {
        // Opens the gallery for images only, with at most 6 per pick; the result comes back
        // through onActivityResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .theme(R.style.picture_WeChat_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .imageEngine(GlideEngine.createGlideEngine()) //图片加载引擎 Glide加载
            .selectionMode(2)
            .maxSelectNum(6)// 最大图片选择数量
            .forResult(188)
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: ArrayList<String>
    ) {
        // Removes only the grid cell; the uploaded file itself is left alone.
        imageBox.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View,
        position: Int,
        model: String,
        models: ArrayList<String>?
    ) {
        // A null models list gives an empty viewer list; position opens the viewer at the tapped
        // image.
        val images = arrayListOf<ImageInfo>()
        models?.let {
            for (url in it) {
                images.add(ImageInfo(url))
            }
        }
        ImageViewerHelper.showImages(this, emptyList(), images, position, true)
    }

    override fun getLayoutId(): Int = R.layout.activity_mine_appointment_ring_comment

}
