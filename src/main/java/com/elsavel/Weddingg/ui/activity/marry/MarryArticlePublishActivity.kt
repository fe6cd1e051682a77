/*
 * Lets the user write a post with a title, a body, a topic and photos, then hands it to
 * MarryInteractionUtil for publishing. Photos come from BGAPhotoPickerActivity under request code
 * 1, after a storage and camera permission check. Each picked file is uploaded at once, and the
 * server's response string is added both to the nine-photo grid and to imageList. A topic comes
 * either from the launching intent or from MarryArticleTopicListActivity under request code 2. The
 * delete and drag-reorder callbacks keep imageList matched to the grid, and imageList is what goes
 * out with the post.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.bean.jsonPara.InsertArticlePara
import com.elsavel.Weddingg.ui.dialog.QuanXianDialog
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.activity_marry_article_publish.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import okhttp3.Call
import java.io.File

class MarryArticlePublishActivity : SwipeBackActivity(), View.OnClickListener,
    BGASortableNinePhotoLayout.Delegate {


    /**
     * Topic the post belongs to, set from the launching intent or from the topic picker;
     * publishing needs it to have a non-blank themeTitle.
     */
    private var articleTopic: MarryIndexCategory? = null

    /**
     * 图片数
     */
    private var uploadNum: Int = 0

    /**
     * 图片路径列表
     */
    private var imageList: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_article_publish)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        // initView reads a preselected topic from the intent before initEvent attaches the click
        // listeners; initData does nothing.
        initView()
        initData()
        initEvent()
    }

    /**
     * Request code 1 is the photo picker and 2 is the topic list, both started from this activity;
     * other results only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picked paths are local files, and they are uploaded now rather than when the
            // post is published.
            val selectedPhotos: List<String> = BGAPhotoPickerActivity.getSelectedPhotos(data)
            uploadFile(selectedPhotos)
        }
        if (resultCode == RESULT_OK && requestCode == 2) {
            data?.let {
                // A topic returned by the list replaces any topic that came with the launching
                // intent.
                articleTopic = it.getSerializableExtra("topic") as MarryIndexCategory
                topicRemind.visibility = View.GONE
                topicName.visibility = View.VISIBLE
                topicName.text = articleTopic?.themeTitle
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 上传多张图片
     * @param itemList 图片地址
     */
    private fun uploadFile(itemList: List<String>) {
        WaitDialog.show("上传中")
        // Counts the uploads still pending. With 3 files it goes 3→2→1→0 as responses arrive, and
        // the success tip appears only on the last one.
        uploadNum = itemList.size
        for (item in itemList) {
            // Sends one multipart POST per file under the form field "file", named from the
            // current millisecond time. The requests run independently, so the grid and imageList
            // follow the order in which responses arrive.
            OkHttpUtils.post()
                .addFile("file", "${System.currentTimeMillis()}.jpg", File(item))
                .url(RootUrlUtil().uploadFile)
                .build()
                .execute(object : StringCallback() {
                    override fun onResponse(response: String, id: Int) {
                        // The response body serves as the image's address in both the grid and
                        // imageList, which keeps their indices aligned.
                        articlePhoto.addMoreData(arrayListOf(response))
                        imageList.add(response)
                        uploadNum -= 1
                        if (uploadNum == 0) TipDialog.show("上传完成", WaitDialog.TYPE.SUCCESS)
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        // One failed upload clears every image, including those from earlier
                        // picks, from both imageList and the grid.
                        imageList.clear()
                        val size = articlePhoto.data.size
                        if (size > 0) {
                            // Items are removed from the last index down, so the indices still to
                            // be removed stay valid.
                            for (index in size - 1 downTo 0) articlePhoto.removeItem(index)
                        }
                        TipDialog.show("上传失败", WaitDialog.TYPE.ERROR)
                    }
                })
        }
    }


    private fun initView() {
        title_content.text = "帖子"
        right_button.visibility = View.VISIBLE
        right_button.text = "发布"

        // A topic passed by the caller under "marryIndexCategory" preselects the topic and swaps
        // the hint for its name.
        intent.getSerializableExtra("marryIndexCategory")?.let {
            articleTopic = it as MarryIndexCategory
            topicRemind.visibility = View.GONE
            topicName.visibility = View.VISIBLE
            topicName.text = articleTopic?.themeTitle
        }
    }

    private fun initEvent() {
        articlePhoto.setDelegate(this)
        img_back.setOnClickListener(this)
        right_button.setOnClickListener(this)
        btnTopic.setOnClickListener(this)
    }

    /**
     * chooseNum caps how many photos the picker may return. If a permission is missing, an
     * explanation dialog opens first, and the picker starts only after Acp reports the grant. If
     * the permissions are already held, the picker opens directly. Both paths save camera shots in
     * the app's external files folder and use request code 1.
     */
    private fun choicePhotoWrapper(chooseNum: Int) {
        val perms = arrayOf(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA
        )
        if (!PermissionUtils.checkPermissions(this, *perms)) {
            QuanXianDialog().newInstance("申请存储和相机权限，主要是为了保存图片！")
                .setDialogItemListener {
                    Acp.getInstance(this).request(
                        AcpOptions.Builder().setPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        ).build(), object : AcpListener {
                            override fun onGranted() {
                                // 拍照存放图片的文件夹
                                val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")
                                // Inside run, this is the camera folder, so the builder needs the
                                // activity named explicitly.
                                takePhotoDir.run {
                                    val intent: Intent =
                                        BGAPhotoPickerActivity.IntentBuilder(this@MarryArticlePublishActivity)
                                            .cameraFileDir(this).maxChooseCount(chooseNum)
                                            .selectedPhotos(null).pauseOnScroll(false).build()
                                    startActivityForResult(intent, 1)
                                }
                            }

                            // A denial opens nothing, and the user stays on the form.
                            override fun onDenied(permissions: MutableList<String>?) {

                            }

                        }
                    )
                }.show(supportFragmentManager, "123")
        } else {
            // 拍照存放图片的文件夹
            val takePhotoDir = getExternalFilesDir("BGAPhotoPickerTakePhoto")

            val intent: Intent = BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照存放图片的文件夹
                .maxChooseCount(chooseNum) // 本次最多选择的图片数量
                .selectedPhotos(null) // 当前已选中的图片路径集合，可以传 null
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build()
            startActivityForResult(intent, 1)

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.right_button -> {
                val title = titleInput.text.toString()
                val content = contentInput.text.toString()
                // A title needs at least 5 characters; a 4-character title gets a toast, and
                // nothing is sent.
                if (title.isBlank() || title.length < 5) {
                    ToastUtil.newToast(this, "帖子标题字数需要5-20字")
                    return
                }

                // The body needs at least 10 characters, checked the same way as the title.
                if (content.isBlank() || content.length < 10) {
                    ToastUtil.newToast(this, "帖子内容字数需要大于10字")
                    return
                }
                // This rejects a missing topic as well as a blank title, so articleTopic is
                // non-null at the !! below.
                if (articleTopic?.themeTitle.isNullOrBlank()) {
                    ToastUtil.newToast(this, "请点击关联主题选择帖子相关主题")
                    return
                }

                // Sends the uploaded addresses in imageList in their current grid order.
                val articlePara = InsertArticlePara(
                    "",
                    title,
                    content,
                    articleTopic!!.themeId,
                    "1",
                    "2",
                    imageList
                )
                // Publishing and its result are handled in MarryInteractionUtil; this method does
                // not finish the activity.
                MarryInteractionUtil().uploadArticle(articlePara, this@MarryArticlePublishActivity)


            }
            R.id.btnTopic -> {
                //选择主题
                Intent(this, MarryArticleTopicListActivity::class.java).apply {
                    putExtra("isResult", true)
                    startActivityForResult(this, 2)
                }
            }
        }
    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
        // Asks only for the free slots. If the maximum were 9 and 3 photos were shown, the picker
        // could choose 6.
        choicePhotoWrapper(articlePhoto.maxItemCount - articlePhoto.itemCount)
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // Removes the same index from the grid and from imageList so the two stay aligned.
        articlePhoto.removeItem(position)
        imageList.removeAt(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
    }

    /**
     * After a drag, the grid's reordered models replace imageList completely. A null or empty list
     * returns early and leaves imageList as it was.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
        imageList.run {
            if (models.isNullOrEmpty()) return
            clear()
            addAll(models)
        }
    }

    private fun initData() {
    }
}
