/*
 * Lets the user write a review for each goods item of an order passed in the intent, attach photos
 * to each review, and submit them all together. initData builds one OrderEvaluate row per order
 * good and binds the rows to UserEvaluateRcAdapter. The adapter's callbacks record the row index
 * in evalPosition before picking or deleting photos, so later picker results and uploads go to
 * that row. Each picked file is uploaded as its own request, and the returned URL is appended to
 * the row. Publishing checks that every row has text, then posts all rows as one JSON request.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.app.AlertDialog
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.UserEvaluatePara
import com.elsavel.Weddingg.bean.jsonPara.UserEvaluateVo
import com.elsavel.Weddingg.bean.order.OrderEvaluate
import com.elsavel.Weddingg.bean.order.OrderVo
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.adapter.UserEvaluateRcAdapter
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import dmax.dialog.SpotsDialog

import java.io.File

import kotlinx.android.synthetic.main.activity_mine_publish_comment.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import okhttp3.Call

class MinePublishCommentActivity : SwipeBackActivity() ,View.OnClickListener{

    /**
     * Request code passed to the photo picker and matched in onActivityResult to recognise its
     * result.
     */
    final val RC_CHOOSE_PHOTO = 1
    private var userEvalRcAdapter: UserEvaluateRcAdapter? = null
    private val orderEvaluateList = ArrayList<OrderEvaluate>()
    /**
     * Row index from the latest add or delete photo callback; uploadFile and deletePhoto read it,
     * so it must be set before either runs.
     */
    private var evalPosition = 0
    /**
     * Built in initData, so it is null until then; callers use safe calls on it.
     */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_publish_comment)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initData()
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the picker is handled, so a cancelled pick leaves every
        // row unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                val currentChoosePhotoPicker = BGAPhotoPickerActivity.getSelectedPhotos(data)
                uploadFile(currentChoosePhotoPicker)
            }
        }
    }
    /**
     * Counts the upload requests still outstanding in the current batch. Each callback decrements
     * it, and whichever brings it to zero dismisses the dialog. For example, with three photos it
     * goes 3, 2, 1, 0, and the dialog closes after the third reply, whatever order the replies
     * arrive in.
     */
    private var uploadNum = 0
    private fun uploadFile(itemList: List<String>) {
        dialog?.show()
        uploadNum = itemList.size
        for (s in itemList) {
            // Each path is posted as a separate multipart request under the field "file", named
            // with the current time in milliseconds plus ".jpg".
            OkHttpUtils.post()
                .addFile("file", System.currentTimeMillis().toString() + ".jpg", File(s))
                .url(RootUrlUtil().uploadFile)
                .build()
                .execute(object : StringCallback() {
                    // A failed upload only counts down; it adds no URL and shows no message.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        uploadNum--
                        if (uploadNum == 0) {
                            dialog?.dismiss()
                        }
                    }

                    override fun onResponse(response: String?, id: Int) {
                        // The response body is stored as the image URL. It goes into whichever row
                        // evalPosition names at the moment the reply arrives.
                        orderEvaluateList[evalPosition].comment.imageUrls.add(SysMedia(response!!,""))
                        // Gives the adapter the changed row and its index so that item is redrawn.
                        userEvalRcAdapter!!.setData(orderEvaluateList[evalPosition], evalPosition)

                        uploadNum--
                        if (uploadNum == 0) {
                            dialog?.dismiss()
                        }


                    }

                })
        }
    }

    /**
     * photoIndex is a position within the current row's imageUrls, as reported by the adapter's
     * delete callback.
     */
    private fun deletePhoto(photoIndex: Int) {
        orderEvaluateList[evalPosition].comment.imageUrls.removeAt(photoIndex)
        userEvalRcAdapter!!.setData(orderEvaluateList[evalPosition], evalPosition)
    }

    fun initData() {
        // An absent or differently typed extra makes this cast throw, so the activity needs an
        // OrderVo under "orderVo".
        var orderVo = this.intent.getSerializableExtra("orderVo") as OrderVo
        dialog = SpotsDialog.Builder().setContext(this).setMessage("上传中").setCancelable(false).build()
        for (good in orderVo.userOrderGoodList) {
            // Each row starts with an empty image list, empty text and a fixed 5. The id is
            // goodsId when ogGoodsType is "2", otherwise ogGoodsId.
            val vo = UserEvaluateVo(
                ArrayList(),
                "",
                5,
                if (good.ogGoodsType == "2") good.goodsId else good.ogGoodsId
            )
            orderEvaluateList.add(OrderEvaluate(vo, good))
        }
        userEvalRcAdapter = UserEvaluateRcAdapter(orderEvaluateList)
        // Both callbacks store the row index p first. For delete, position is the photo index; for
        // add, only chooseNum is used further.
        userEvalRcAdapter!!.setOnItemClickListener(object : UserEvaluateRcAdapter.OnItemClickListener {
            override fun addPhoto(p: Int, position: Int, data: ArrayList<String>, chooseNum: Int) {
                evalPosition = p
                choicePhotoWrapper(chooseNum)
            }

            override fun deletePhoto(p: Int, position: Int, itemList: ArrayList<String>) {
                evalPosition = p
                deletePhoto(position)
            }

        })
        itemList.adapter = userEvalRcAdapter

        btnPublish.setOnClickListener {
            // The publish logic runs only when isFastClick returns true.
            if (ButtonClickUtil.isFastClick()) {
                val evaluateVoList = ArrayList<UserEvaluateVo>()
                var flag = true
                // Every row's comment is collected, but any null or blank text clears flag. For
                // example, with three goods and the second left empty, only the toast appears and
                // nothing is sent.
                for (orderEvaluate in orderEvaluateList) {
                    evaluateVoList.add(orderEvaluate.comment)
                    if (orderEvaluate.comment.ueEvaluateContent.isNullOrBlank()) {
                        flag = false
                    }
                }
                if (!flag) {
                    Toast.makeText(this, "请填写评论！", Toast.LENGTH_LONG).show()
                } else {
                    // The request carries all row comments, the user id and nickname from
                    // MmkvHelper, the order and seller ids, a fixed "2" and an empty string.
                    val para = UserEvaluatePara(
                        evaluateVoList,
                        MmkvHelper.getUserId(),
                        MmkvHelper.getUserInfo()?.nickname,
                        orderVo.uodOrderId,
                        orderVo.uodSellerId,
                        "2",
                        ""
                    )
                    // On success the activity closes itself and opens the order list; on failure
                    // it only shows the server message.
                    var userEvaluateCallback = BaseCallback(this)
                    userEvaluateCallback!!.setResponse(object : BaseCallback.Response {
                        override fun onSuccess(response: String?) {
                            Toast.makeText(baseContext, "发表评论成功", Toast.LENGTH_SHORT).show()
                            finish()
                            startActivity(Intent(baseContext, MineNewOrderListActivity::class.java))

                        }

                        override fun onFailed(response: RequestResult) {
                            Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                        }
                    })
                    // The body is serialised with Gson and sent as a raw string with the shared
                    // media type and the stored token as a header.
                    OkHttpUtils.postString().url(RootUrlUtil().insertUserEvaluate).content(Gson().toJson(para))
                        .mediaType(CommonParaUtil.mediaType)
                        .addHeader("token", MmkvHelper.getToken())
                        .build().execute(userEvaluateCallback)

                }
            }
        }
    }

    /**
     * chooseNum caps how many photos the picker allows. If either permission is missing, an
     * explanation dialog appears first and its action requests both permissions. The picker opens
     * only when they are granted; denial does nothing.
     */
    private fun choicePhotoWrapper(chooseNum: Int) {
        if(!PermissionUtils.checkPermissions(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA)
        ) {
            QuanXianDialog().newInstance("申请存储和相机权限，主要是为了保存图片！")
                .setDialogItemListener {
                        Acp.getInstance(this@MinePublishCommentActivity)
                            .request(
                                AcpOptions
                                    .Builder()
                                    .setPermissions(
                                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        android.Manifest.permission.CAMERA
                                    )
                                    .build(), object :
                                    AcpListener {
                                    override fun onGranted() {
                                        // 拍照后照片的存放目录
                                        val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
                                        val intent = BGAPhotoPickerActivity.IntentBuilder(baseContext)
                                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                                            .maxChooseCount(chooseNum) // 图片选择张数的最大值
                                            .selectedPhotos(null) // 当前已选中的图片路径集合，可以传 null
                                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                            .build()
                                        // The chosen paths come back through onActivityResult
                                        // under RC_CHOOSE_PHOTO.
                                        startActivityForResult(intent, RC_CHOOSE_PHOTO)
                                    }

                                    override fun onDenied(permissions: List<String>) {
                                    }
                                })
                }.show(supportFragmentManager,"123")
        }else{
            // 拍照后照片的存放目录
            val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
            startActivityForResult(
                BGAPhotoPickerActivity.IntentBuilder(baseContext)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(chooseNum) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合，可以传 null
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(),
                RC_CHOOSE_PHOTO
            )
        }
    }

    /**
     * A one-column vertical grid makes the rows stack like a plain list.
     */
    fun initView() {
        title_content.setText("发表评论")
        img_back.setOnClickListener(this)
        val gridLayoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        itemList.layoutManager = gridLayoutManager
    }

    /**
     * Only the back image is handled here; clicks from other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }


}
