/*
 * Lets the user add a supplementary text with photos to the record named by the intent's sbId and
 * post it to the server. Picked photos come back through onActivityResult and are uploaded one
 * request each. Each response string is added both to the sortable grid and to imageList, and the
 * grid's delete and reorder callbacks keep the two in step. Submitting sends sbId, the text and
 * imageList as JSON with the stored token. On success the screen returns RESULT_OK and closes
 * after one second.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.InsertSupplementPara
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.CustomEditText
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.PermissionUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.io.File

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import okhttp3.Call

class BidAddDemandActivity : SwipeBackActivity(), View.OnClickListener, BGASortableNinePhotoLayout.Delegate {
    /**
     * Uploads still pending from the latest picker batch; each successful response decrements it,
     * and the success tip appears when it reaches zero.
     */
    private var uploadNum: Int = 0
    /**
     * Server responses for uploaded images, kept at the same indices as the grid's items so
     * position-based removal hits the matching entry in both.
     */
    private var imageList = arrayListOf<SysMedia>()
    /**
     * Stays empty when the launching intent carries no "sbId" extra.
     */
    private var sbId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_add_demand)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initData()
        initView()
        initEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one both picker launches use; a cancelled picker skips the upload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val list = BGAPhotoPickerActivity.getSelectedPhotos(data)
            uploadFile(list)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "补充需求"
        findViewById<Button>(R.id.right_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.right_button).text = "提交"
    }

    private fun initData() {
        sbId = intent.getStringExtra("sbId") ?: ""
    }

    private fun initEvent() {
        findViewById<CustomEditText>(R.id.contentInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Recomputed from the field's full text after every edit, so 37 characters shows
                // "37/1000".
                findViewById<TextView>(R.id.wordNumber).text = "${findViewById<CustomEditText>(R.id.contentInput).text.toString().length}/1000"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).setDelegate(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.right_button).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_button -> {
                // isNullOrBlank also rejects whitespace-only text, so photos alone cannot be
                // submitted.
                if (findViewById<CustomEditText>(R.id.contentInput).text.isNullOrBlank()) {
                    ToastUtil.newToast(this, "补充需求内容不可为空！")
                    return
                }
                submitDemand()
            }
            R.id.img_back -> {
                this.finish()
            }
        }
    }

    //提交需求
    private fun submitDemand() {
        // imageList is sent as it stands, so photos whose upload has not yet answered are left out
        // of this request.
        val bean = InsertSupplementPara(sbId, findViewById<CustomEditText>(R.id.contentInput).text.toString(), imageList)
        val toJson = Gson().toJson(bean)
        val stringCallback = BaseCallback(this)
        stringCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                TipDialog.show("提交成功", WaitDialog.TYPE.SUCCESS)
                // The one-second delay keeps the success tip visible before RESULT_OK goes back to
                // the caller and the screen closes.
                Handler(Looper.getMainLooper()).postDelayed({
                    setResult(RESULT_OK, Intent())
                    finish()
                }, 1000)
            }

            override fun onFailed(response: RequestResult) {
                TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
            }

        })

        OkHttpUtils.postString().url(RootUrlUtil().insertSupplement)
                .content(toJson)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build().execute(stringCallback)
    }

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        // Passes the grid's remaining capacity: if the grid allows 9 and holds 4, the picker may
        // choose at most 5.
        choicePhotoWrapper(findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).maxItemCount - findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).itemCount)
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).removeItem(position)
        // Removing the same position here keeps imageList aligned with the grid, which relies on
        // every grid item having a matching entry.
        imageList.removeAt(position)
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {

    }

    override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {
        // Rebuilds imageList in the grid's new order, each entry made from the model string with
        // an empty second field.
        if (models.isNullOrEmpty()) return
        imageList.clear()
        models.forEach {
            imageList.add(SysMedia(it, ""))
        }
    }

    private fun choicePhotoWrapper(chooseNum: Int) {
        // With both permissions already held the picker opens at once. Otherwise a rationale
        // dialog comes first, and the picker opens only after Acp reports the permissions granted;
        // a denial does nothing.
        if (PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
            startActivityForResult(BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(chooseNum)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), 1)
        } else {
            QuanXianDialog().newInstance("申请存储和相机权限，主要是为了保存图片！").setDialogItemListener {
                Acp.getInstance(this).request(AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).build(), object : AcpListener {
                    override fun onGranted() {
                        val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
                        val intent = BGAPhotoPickerActivity.IntentBuilder(this@BidAddDemandActivity)
                                .cameraFileDir(takePhotoDir)
                                .maxChooseCount(chooseNum)
                                .selectedPhotos(null)
                                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                .build()
                        startActivityForResult(intent, 1)
                    }

                    override fun onDenied(permissions: MutableList<String>?) {
                    }
                })
            }.show(supportFragmentManager, "123")
        }
    }

    private fun uploadFile(itemList: List<String>) {
        WaitDialog.show("上传中")
        // The counter is set to the batch size before any request starts, so each response can
        // count it down.
        uploadNum = itemList.size
        itemList.forEach {
            // Each file goes out as its own request named by the current millisecond time, so
            // responses can arrive in any order and the grid follows arrival order, not selection
            // order.
            OkHttpUtils.post().addFile("file", "${System.currentTimeMillis()}.jpg", File(it))
                    .url(RootUrlUtil().uploadFile)
                    .build().execute(object : StringCallback() {
                        override fun onResponse(response: String?, id: Int) {
                            // The raw response string becomes both the grid item and the first
                            // field of the SysMedia, and response!! throws if the body is null.
                            findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).addMoreData(arrayListOf(response))
                            imageList.add(SysMedia(response!!, ""))
                            uploadNum--
                            if (uploadNum == 0) {
                                TipDialog.show("上传完成", WaitDialog.TYPE.SUCCESS)
                            }
                        }

                        override fun onError(call: Call?, e: Exception?, id: Int) {
                            // A single failure clears imageList and empties the whole grid,
                            // including earlier uploads, so both start again at empty. uploadNum
                            // is not reset, so later successes from the same batch still add to
                            // both lists.
                            imageList.clear()
                            val size = findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).data.size
                            if (size > 0) {
                                // remove from the end so indices stay valid while the list shrinks
                                for (i in size - 1 downTo 0) {
                                    findViewById<BGASortableNinePhotoLayout>(R.id.imageBox).removeItem(i)
                                }
                            }
                            TipDialog.show("上传失败", WaitDialog.TYPE.ERROR)
                        }

                    })
        }

    }
}
