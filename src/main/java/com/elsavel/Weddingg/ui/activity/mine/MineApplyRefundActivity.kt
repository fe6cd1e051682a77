/*
 * Lets the user file a refund request for an order: pick a reason from a server-supplied list,
 * write an explanation and attach photos. Every photo currently in the grid is uploaded when
 * photos are added, and the returned server strings are kept as SysMedia entries. On submit, those
 * entries, the chosen reason and the explanation are sent as one JSON request. initData must run
 * before initView, because it reads the order number and builds the progress dialog that uploads
 * rely on. After a successful submit the user is taken to the after-sale order screen.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.RefundOrderPara
import com.elsavel.Weddingg.bean.order.RefundReason
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.enumUtil.RefundOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.RefundTypeEnum
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.RefundReasonDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import dmax.dialog.SpotsDialog

import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import okhttp3.Call

class MineApplyRefundActivity : SwipeBackActivity(), BGASortableNinePhotoLayout.Delegate {

    /**
     * Comes from the "orderNo" intent extra; submitting dereferences it with !!, so the screen
     * must be started with that extra.
     */
    private var orderNo :String? = null
    /**
     * Counts uploads still pending in the current batch; each response or error decrements it, and
     * the progress dialog closes when it reaches zero.
     */
    private var uploadNum = 0
    /**
     * Null until the user picks a reason in the dialog; submit refuses to proceed while it is
     * null.
     */
    var refundReason :RefundReason? = null
    /**
     * Non-cancelable progress dialog shown during uploads; it is built in initData, so it is null
     * before that runs.
     */
    private var dialog :AlertDialog? = null

    /**
     * Request code used to launch the photo picker and to recognise its result in
     * onActivityResult.
     */
    val RC_CHOOSE_PHOTO = 1
    private val RC_PHOTO_PREVIEW = 2
    /**
     * Upload results in the order their responses arrive, which need not match photo order; this
     * list is what gets submitted.
     */
    private val sysMediaList = ArrayList<SysMedia>()
    /**
     * Maps each local photo path to its upload, so a deleted photo removes the right entry even
     * when uploads are missing or out of order.
     */
    private val mediaByPath = HashMap<String, SysMedia>()
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_apply_refund)

        ImmersionBar.with(this).apply {
            transparentStatusBar(); fullScreen(false)
            statusBarDarkFont(true); init()
        }

        initData()
        initView()
    }

    /**
     * Both branches re-upload the whole current photo list, not only the new photos, because
     * uploadFile starts from empty results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // Appends the picked photos to those already shown; the full list is read back on the
            // next line.
            findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))

            val data = findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).data


            uploadFile(data)
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
            val data = findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).data
            uploadFile(data)
        }
    }

    /**
     * Clears previous results and fires one multipart POST per path, each with a timestamp-based
     * file name. For example, with three paths uploadNum starts at 3, and the dialog is dismissed
     * after the third callback, whether that callback is a success or an error.
     */
    private fun uploadFile(itemList :List<String>){
        dialog?.let {
            it.show()
        }
        sysMediaList.clear()
        mediaByPath.clear()
        uploadNum = itemList.size
        itemList.forEach {
            val path = it
            // Captured per iteration so the callback can key its result by the photo's path.
            OkHttpUtils.post().addFile("file", "${System.currentTimeMillis()}.jpg", File(it))
                .url(RootUrlUtil().uploadFile).build().execute(object : StringCallback() {
                    override fun onResponse(response: String?, id: Int) {
                        // The raw response body is used as-is as the media value.
                        val media = SysMedia(response!!, "")
                        sysMediaList.add(media)
                        mediaByPath[path] = media
                        uploadNum--
                        if (uploadNum == 0){
                            dialog?.let {
                                it.dismiss()
                            }
                        }

                    }
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        // A failed upload still counts as finished so the progress dialog can close
                        uploadNum--
                        if (uploadNum == 0){
                            dialog?.let {
                                it.dismiss()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Reads intent extras, prepares the upload dialog and fetches the refund reasons. The reason
     * picker only becomes clickable once that fetch succeeds.
     */
    private fun initData() {
        orderNo = intent.getStringExtra("orderNo")

        dialog = SpotsDialog.Builder()
            .setContext(this)
            .setMessage("上传中")
            .setCancelable(false).build()


        val payMoney = intent.getStringExtra("payMoney")
        // A null or blank amount leaves the layout's own text in place.
        if (!payMoney.isNullOrBlank()){
            findViewById<TextView>(R.id.refundMoneyText).text = payMoney
        }


        val retrofitCallback = BaseCallback(this)
        retrofitCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // The TypeToken keeps the generic ResultBean<List<RefundReason>> type so Gson can
                // build the nested list.
                val type: Type = object :
                    TypeToken<ResultBean<List<RefundReason>>?>() {}.type
                val refundReasonList = (Gson().fromJson(
                    response,
                    type
                ) as ResultBean<List<RefundReason>>).data
                // The listener is attached only after the list arrives. If the request fails,
                // onFailed does nothing, so no reason can be picked and submission is blocked.
                findViewById<LinearLayout>(R.id.refundReasonBox).setOnClickListener {
                    val dialog = RefundReasonDialog(this@MineApplyRefundActivity,refundReasonList)
                    dialog.setOnItemClickListener(object :RefundReasonDialog.OnItemClickListener{
                        // Closes the dialog, stores the choice for submit, and shows its text in
                        // the reason row.
                        override fun clickReason(reason: RefundReason) {
                            dialog.cancel()
                            refundReason = reason
                            findViewById<TextView>(R.id.reasonText).text = reason.rgrReason
                        }
                    })
                    dialog.show()
                }
            }
            override fun onFailed(response: RequestResult) {}
        })
        // The reason list is requested with an empty JSON object body and the saved token header.
        OkHttpUtils.postString().url(RootUrlUtil().getRefundReasonList).content("{}")
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(retrofitCallback)
    }

    /**
     * Wires the back button, title, photo grid delegate, character counter and submit button.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_content).text = "申请退款"

        // Sorting is turned off, and this activity receives the grid's add, delete and click
        // callbacks.
        findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).setSortable(false)
        findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).setDelegate(this)

        findViewById<EditText>(R.id.userExplainText).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200; for example, 35 typed characters display
                // as "35/200".
                findViewById<TextView>(R.id.wordNumber).text = "${s.toString().length}/200"
            }
        })
        // Checks the reason first, then the explanation, showing a toast and stopping at the first
        // one missing. A whitespace-only explanation counts as missing.
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val userExplain = findViewById<EditText>(R.id.userExplainText).text.toString()
            val userId = MmkvHelper.getUserId()

            if (refundReason == null){
                Toast.makeText(this,"请选择退款原因",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            if (userExplain.isNullOrBlank()){
                Toast.makeText(this,"请输入退款具体说明",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }


            // Only the uploads finished at this moment are sent, because sysMediaList is passed
            // directly.
            val refundOrderPara = RefundOrderPara(orderNo!!,refundReason!!.rgrId,
                refundReason!!.rgrReason,RefundOrderStatusEnum.Order1.code,
                RefundTypeEnum.Order1.code,userExplain,sysMediaList,userId)

            // The request is sent only when ButtonClickUtil.isFastClick() returns true.
            if (ButtonClickUtil.isFastClick()) {
                submitRefundOrder(refundOrderPara)
            }
        }
    }


    /**
     * Opens the photo picker, first asking for storage and camera permission through an
     * explanation dialog when either is missing.
     */
    private fun choicePhotoWrapper() {
        if (!PermissionUtils.checkPermissions(this,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)){
            QuanXianDialog().newInstance("申请存储和相机权限，主要是为了保存图片！")
                .setDialogItemListener {
                        Acp.getInstance(this@MineApplyRefundActivity).request(
                            AcpOptions.Builder()
                                .setPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                ).build(),
                            object : AcpListener {
                                override fun onGranted() {
                                    // Photos taken with the camera are written to an app-specific
                                    // external directory.
                                    val takePhotoDir =
                                        getExternalFilesDir("BGAPhotoPickerTakePhoto")
                                    val photoPickerIntent: Intent =
                                        BGAPhotoPickerActivity.IntentBuilder(baseContext)
                                            .cameraFileDir(takePhotoDir)
                                            .maxChooseCount(
                                                findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).getMaxItemCount() - findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).getItemCount()
                                            )
                                            .selectedPhotos(null)
                                            .pauseOnScroll(false)
                                            .build()
                                    startActivityForResult(
                                        photoPickerIntent,
                                        RC_CHOOSE_PHOTO
                                    )
                                }


                                // Denial does nothing, so no picker opens.
                                override fun onDenied(permissions: List<String>) {
                                }
                            }
                        )
                }.show(supportFragmentManager,"123")
        }else{
            // This branch repeats the granted path for when permissions are already held.
            val takePhotoDir =
                getExternalFilesDir("BGAPhotoPickerTakePhoto")
            val photoPickerIntent: Intent =
                BGAPhotoPickerActivity.IntentBuilder(baseContext)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(
                        findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).getMaxItemCount() - findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).getItemCount()
                    )
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build()
            startActivityForResult(
                photoPickerIntent,
                RC_CHOOSE_PHOTO
            )
        }
    }

    /**
     * Posts the refund as JSON with the token header. On success it shows a toast, closes this
     * screen and opens MineAfterOrderActivity; on failure it shows the server's message and stays
     * on this screen.
     */
    private fun submitRefundOrder(refundOrderPara :RefundOrderPara){
        val retrofitCallback = BaseCallback(this)
        retrofitCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {

                Toast.makeText(baseContext,"申请成功",Toast.LENGTH_SHORT).show()
                finish()
                startActivity(Intent(baseContext,MineAfterOrderActivity::class.java))

            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }
        })
        OkHttpUtils.postString().url(RootUrlUtil().insertUserRefund).content(Gson().toJson(refundOrderPara))
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(retrofitCallback)
    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
        // Tapping the grid's add cell starts the permission check and the picker.
        choicePhotoWrapper()
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        findViewById<BGASortableNinePhotoLayout>(R.id.momentAddPhotos).removeItem(position)
        // The uploaded list can be shorter than the photo list while uploads are pending or after
        // failures, so the upload is looked up by the photo's path.
        val media = model?.let { mediaByPath.remove(it) }
        if (media != null) {
            // Compares by reference so only this photo's upload is dropped, even if another entry
            // holds equal data.
            sysMediaList.removeAll { it === media }
        }
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
    }

    /**
     * Tapping an existing photo does nothing, so nothing in this class launches the preview that
     * RC_PHOTO_PREVIEW handles.
     */
    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
    }
}
