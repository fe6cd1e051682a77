/*
 * Collects a bid request (title, price, phone, industry, city, bidding period, description and
 * photos) on one screen and posts it as JSON to the bid insert endpoint. The description, industry
 * and city come back from child activities through onActivityResult, while the period comes from
 * an in-page dialog that maps a row position to a day count. Photos pass through the BGA picker
 * and each one is uploaded on its own. The returned strings are kept both in the nine-photo grid
 * and in imageList, and the grid delegate callbacks keep the two in the same order. onClick runs
 * the field checks and calls publishBid only when all of them pass.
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

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.bid.BidClass
import com.elsavel.Weddingg.bean.index.City
import com.elsavel.Weddingg.bean.jsonPara.InsertBidPara
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.activity.index.CityPickerActivity
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.CityPickerDialog
import com.elsavel.Weddingg.ui.widget.TimePickerDialog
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

import com.elsavel.Weddingg.bean.RequestResult

import java.io.File

import kotlinx.android.synthetic.main.activity_bid_publish.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import okhttp3.Call

/**
 * Serves as its own click listener and as the grid's delegate, so the grid's add, drag and delete
 * events arrive in the overrides at the end of the class.
 */
class BidPublishActivity : SwipeBackActivity(), View.OnClickListener, BGASortableNinePhotoLayout.Delegate {
    /**
     * Stays null until a category comes back from the industry screen; publishing is refused while
     * it is null.
     */
    private var industry: BidClass? = null
    /**
     * Set either from the city picker activity's result, with only id and name filled, or from the
     * city dialog's confirm callback.
     */
    private var bidCity: City? = null
    private var cityPickerDialog: CityPickerDialog? = null
    /**
     * Counts uploads still outstanding in the latest batch; each success decrements it. For
     * example, three photos go 3, 2, 1, 0, and the success tip shows at 0.
     */
    private var uploadNum = 0
    /**
     * Server responses for uploaded photos, in grid order; publishBid turns each one into a
     * SysMedia entry.
     */
    private val imageList = arrayListOf<String>()
    /**
     * The four request codes must stay distinct, because onActivityResult tells results apart only
     * by these values.
     */
    private val requestCodePhoto = 1
    private val requestCodeContent = 2
    private val requestCodeIndustry = 3
    private val requestCodeCityPicker = 4
    /**
     * -1 means no period chosen yet, and publishing is blocked. The time dialog replaces it with
     * 7, 14, 21 or 30.
     */
    private var bidTime = -1
    private var timePickerDialog: TimePickerDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_publish)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(false).statusBarDarkFont(true).init()
        initData()
        initView()
        initEvent()
    }

    /**
     * Each block checks both RESULT_OK and its own request code, so a cancelled child screen
     * leaves the current state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == requestCodePhoto) {
            uploadFile(BGAPhotoPickerActivity.getSelectedPhotos(data))
        }

        if (resultCode == RESULT_OK && requestCode == requestCodeContent) {
            val content = data?.getStringExtra("content")
            // Blank content is ignored, so the earlier text stays. The counter shows length out of
            // 1000; for example, 120 characters gives "120/1000".
            if (!content.isNullOrBlank()) {
                contentInput.text = content
                wordNumber.text = "${content.length}/1000"
            }
        }

        if (resultCode == RESULT_OK && requestCode == requestCodeIndustry) {
            // The industry arrives as a serialized BidClass under "category", the same key onClick
            // uses when it opens that screen.
            industry = data?.getSerializableExtra("category") as BidClass
            industryText.text = industry?.className
        }

        if (resultCode == RESULT_OK && requestCode == requestCodeCityPicker) {
            // Missing extras become empty strings, and the City is built with only id and name;
            // its other two fields are empty.
            val cityId = data?.getStringExtra("cityId") ?: ""
            val cityName = data?.getStringExtra("cityName") ?: ""
            bidCity = City(cityId, cityName, "", "")
            cityText.text = cityName
        }


        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posts each path as a multipart field "file" named by the current milliseconds. All requests
     * are started at once, and uploadNum tracks when the whole batch is done.
     */
    private fun uploadFile(itemList: List<String>) {
        WaitDialog.show("上传中")
        uploadNum = itemList.size
        itemList.forEachIndexed { _, path ->
            OkHttpUtils.post().addFile("file", "${System.currentTimeMillis()}.jpg", File(path))
                .url(RootUrlUtil().uploadFile).build().execute(object : StringCallback() {
                    override fun onResponse(response: String?, id: Int) {
                        // Each successful response is appended to both the grid and imageList as
                        // it arrives, so their order follows completion order rather than
                        // selection order.
                        imageBox.addMoreData(arrayListOf(response))
                        imageList.add(response!!)
                        uploadNum--
                        if (uploadNum == 0) {
                            TipDialog.show("上传完成", WaitDialog.TYPE.SUCCESS)
                        }
                    }

                    // A single failed upload clears imageList and empties the whole grid,
                    // including photos uploaded in earlier batches, then shows an error tip.
                    override fun onError(call: Call?, e: Exception?, id: Int) {
                        imageList.clear()
                        val imageNumber = imageBox.data.size
                        if (imageNumber > 0) {
                            // Each removal shifts the rest forward, so always remove the first item
                            for (i in 0 until imageNumber) {
                                imageBox.removeItem(0)
                            }
                        }
                        TipDialog.show("上传失败", WaitDialog.TYPE.ERROR)
                    }
                })
        }
    }

    /**
     * chooseNum is the number of free grid slots. If storage or camera permission is missing, an
     * explanation dialog is shown, and its confirm requests both permissions through Acp. On grant
     * it opens the same picker as the else branch; on denial nothing happens.
     */
    private fun choicePhotoWrapper(chooseNum: Int) {
        val context = this;
        if (!PermissionUtils.checkPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            QuanXianDialog()
                .newInstance("申请存储和相机权限，主要是为了保存图片！")
                .setDialogItemListener {
                    Acp.getInstance(this).request(
                        AcpOptions.Builder()
                            .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                            )
                            .build(), object : AcpListener {
                            override fun onGranted() {
                                // 拍照后照片的存放目录
                                val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
                                val photoPickerIntent: Intent = BGAPhotoPickerActivity.IntentBuilder(context)
                                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                                    .maxChooseCount(chooseNum) // 图片选择张数的最大值
                                    .selectedPhotos(null) // 当前已选中的图片路径集合
                                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                                    .build()
                                startActivityForResult(photoPickerIntent, requestCodePhoto)
                            }

                            override fun onDenied(permissions: MutableList<String>?) {}
                        })
                }
                .show(supportFragmentManager, "123")
        } else {
            // 拍照后照片的存放目录
            val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
            val photoPickerIntent: Intent = BGAPhotoPickerActivity.IntentBuilder(context)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(chooseNum) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build()
            startActivityForResult(photoPickerIntent, requestCodePhoto)
        }
    }

    private fun initView() {
        // The screen title is set in code and drawn with fake bold.
        title_content.text = "新建需求"
        title_content.paint.isFakeBoldText = true
    }

    private fun initData() {
        // Both dialogs are created once here and reused each time they are shown; their confirm
        // callbacks write straight into the activity's fields.
        cityPickerDialog = CityPickerDialog(this)
        cityPickerDialog?.setOnItemClickListener(object : CityPickerDialog.OnItemClickListener {
            override fun onConfirmClick(city: City) {
                bidCity = city
                cityPickerDialog?.cancel()
                cityText.text = city.cityName
            }

            override fun onCancelClick() {
                cityPickerDialog?.cancel()
            }

        })

        timePickerDialog = TimePickerDialog(this)
        timePickerDialog?.setOnItemClickListener(object : TimePickerDialog.OnItemClickListener {
            // The row position maps to a day count: 0 gives 7, 1 gives 14, 2 gives 21, and any
            // other position gives 30, shown with a month label.
            override fun onConfirmClick(position: Int) {
                timePickerDialog?.cancel()
                val dateText: CharSequence
                when (position) {
                    0 -> {
                        bidTime = 7
                        dateText = "7天"
                    }
                    1 -> {
                        bidTime = 14
                        dateText = "14天"
                    }
                    2 -> {
                        bidTime = 21
                        dateText = "21天"
                    }
                    else -> {
                        bidTime = 30
                        dateText = "一个月"
                    }
                }

                timeText.text = dateText
            }

            override fun onCancelClick() {
                timePickerDialog?.cancel()
            }

        })
    }


    private fun initEvent() {
        contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The counter is recomputed from the field on every change, including text set
                // from the description screen's result.
                wordNumber.text = "${contentInput.text.toString().length}/1000"
            }

        })

        // Every button routes to onClick, and the grid's events route to the delegate overrides.
        imageBox.setDelegate(this)
        img_back.setOnClickListener(this)
        btnDesc.setOnClickListener(this)
        btnChooseCity.setOnClickListener(this)
        btnChooseTime.setOnClickListener(this)
        btnChooseIndustry.setOnClickListener(this)
        btnPublish.setOnClickListener(this)
    }


    /**
     * Builds the request body from the current field values and sends it with a BaseCallback. On
     * success it shows a tip, then after 1000 ms sets RESULT_OK and finishes, so the launching
     * screen receives an OK result.
     */
    private fun publishBid() {
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    TipDialog.show("需求发布成功", WaitDialog.TYPE.SUCCESS)
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK, Intent())
                        finish()
                    }, 1000)
                }

                override fun onFailed(response: RequestResult) {
                    TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                }
            })

            // An empty price is sent as 0; otherwise the text is parsed, so "1500" becomes 1500.
            val proposePrice = if (priceInput.text.isNullOrBlank()) 0 else priceInput.text.toString().toInt()

            val userId = MmkvHelper.userId
            val medias = arrayListOf<SysMedia>()
            // Each uploaded image URL becomes a SysMedia with an empty second field, in imageList
            // order.
            if (imageList.isNotEmpty()) {
                imageList.forEach { url ->
                    medias.add(SysMedia(url, ""))
                }
            }

            // The industry and city ids are nullable here, but onClick checks both for null before
            // calling publishBid.
            val bidPara = InsertBidPara(titleInput.text.toString(), proposePrice, telInput.text.toString(), industry?.classId, bidCity?.cityId, bidTime,
                contentInput.text.toString(), medias, userId
            )
            val gson = Gson()
            val paraJson = gson.toJson(bidPara)
            // The JSON goes out as a raw string body with the stored token in the "token" header.
            OkHttpUtils.postString()
                .url(RootUrlUtil().bidInsert)
                .content(paraJson)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view id. Only the description, industry and city buttons open child
        // screens whose results come back through onActivityResult.
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnDesc -> {
                val intent = Intent(this, BidDemandDescActivity::class.java)
                // The current text is passed so the description screen can edit it; its result
                // replaces the field only when it is not blank.
                intent.putExtra("content", contentInput.text.toString())
                startActivityForResult(intent, requestCodeContent)
            }
            R.id.btnChooseIndustry -> {
                val intent = Intent(this, BidChooseIndustryActivity::class.java)
                // Passes the current selection, which may be null, under the same key the result
                // comes back with.
                intent.putExtra("category", industry)
                startActivityForResult(intent, requestCodeIndustry)
            }
            R.id.btnChooseCity -> {
                val intent = Intent(this, CityPickerActivity::class.java)
                intent.putExtra("type", 1)
                startActivityForResult(intent, requestCodeCityPicker)
            }
            R.id.btnChooseTime -> {
                timePickerDialog?.show()
            }
            R.id.btnPublish -> {
                // Publishing proceeds only when ButtonClickUtil.isFastClick returns true;
                // otherwise the click is dropped.
                if (!ButtonClickUtil.isFastClick()) {
                    return
                } else {
                    val title = titleInput.text.toString()
                    val content = contentInput.text.toString()

                    // Checks run in a fixed order: title, industry, city, period, description,
                    // then phone. The first one that fails shows its tip and returns.
                    if (title.isBlank()) {
                        TipDialog.show("需求标题不可为空", WaitDialog.TYPE.ERROR)
                        return
                    }


                    if (industry == null) {
                        TipDialog.show("请选择对应行业", WaitDialog.TYPE.ERROR)
                        return
                    }

                    if (bidCity == null) {
                        TipDialog.show("请选择所属地区", WaitDialog.TYPE.ERROR)
                        return
                    }

                    if (bidTime == -1) {
                        TipDialog.show("请选择竞标时间", WaitDialog.TYPE.ERROR)
                        return
                    }


                    if (content.isBlank()) {
                        TipDialog.show("具体需求描述不可为空", WaitDialog.TYPE.ERROR)
                        return
                    }

                    // The phone is optional and is validated only when something was entered.
                    if (!telInput.text.isNullOrBlank()) {
                        if (!StringUtil.checkPhoneNum(telInput.text.toString())) {
                            TipDialog.show("手机号码格式有误", WaitDialog.TYPE.ERROR)
                            return
                        }
                    }

                    publishBid()

                }
            }
        }
    }


    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {
        // Requests only the remaining slots. For example, if maxItemCount were 9 with 4 photos in
        // the grid, the picker would allow 5.
        choicePhotoWrapper(imageBox.maxItemCount - imageBox.itemCount)
    }

    override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {
        // After a drag, the grid's models are copied into imageList so the media order sent
        // matches the grid. A null or empty model list is ignored.
        if (!models.isNullOrEmpty()) {
            imageList.clear()
            imageList.addAll(models)
        }
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {

    }

    /**
     * Removes the same index from both lists, which relies on the grid and imageList having
     * matching positions.
     */
    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        imageBox.removeItem(position)
        imageList.removeAt(position)
    }
}
