/*
 * Composes and publishes a post under a topic. The topic comes from the "category" extra, or it is
 * picked in MarryTopicSquareActivity, which is opened with isResult set and request code 2.
 * Tapping the right button checks the text and the selected topic, then passes the content and the
 * category's scId to MarryInteractionUtil.uploadArticle. The category field is written by initView
 * and onActivityResult and read at publish time.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.jsonPara.InsertArticlePara
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_marry_topic_publish.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryTopicPublishActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Holds the chosen topic; its scId is sent with the post.
     */
    private var category: ComboCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_topic_publish)

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
        initData()
        initEvent()
    }

    /**
     * Only request code 2 with RESULT_OK is handled, so cancelling the picker keeps the previous
     * topic.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            2->{
                if(resultCode == Activity.RESULT_OK) {
                    category = (data?.getSerializableExtra("category") as ComboCategory)
                    topicRemind.visibility = View.GONE
                    topicName.text = category?.parentName
                    topicName.visibility = View.VISIBLE
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    private fun initView() {
        title_content.text = "话题"
        //发布按钮
        right_button.visibility = View.VISIBLE
        right_button.text = "发布"

        //如果传入了话题，就把这个话题作为默认话题
        val extra = intent.getSerializableExtra("category")
        // Without the extra, the reminder stays visible and topicName stays hidden until a topic
        // is picked.
        extra?.let {
            category = it as ComboCategory
            topicRemind.visibility = View.GONE
            topicName.text = category?.parentName
            topicName.visibility = View.VISIBLE
        }
    }

    private fun initData() {}

    private fun initEvent() {
        img_back.setOnClickListener(this)
        right_button.setOnClickListener(this)
        btnTopic.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnTopic -> {
                val intent = Intent(this, MarryTopicSquareActivity::class.java)
                intent.putExtra("isResult", true)
                startActivityForResult(intent, 2)
            }
            R.id.right_button ->{
                //校验
                var contentText = contentInput.text.toString()
                // Blank text or fewer than 5 characters is rejected, e.g. "abcd" fails and "abcde"
                // passes.
                if (contentText.isBlank() || contentText.length < 5) {
                    ToastUtil.newToast(this, "帖子内容字数需要大于5字")
                    return
                }
                // The topic is judged by its label text, which this class sets only together with
                // category.
                val topicContent = topicName.text
                if (topicContent == null || topicContent.isBlank()) {
                    ToastUtil.newToast(this, "请点击关联主题选择帖子相关主题")
                    return
                }
                // Apart from the content and scId, the arguments are fixed values with an empty
                // list, and the activity itself is passed as the second argument.
                MarryInteractionUtil().uploadArticle(
                    InsertArticlePara(
                        "",
                        "",
                        contentText,
                        category!!.scId,
                        "2",
                        "2",
                        ArrayList()
                    ),
                    this
                )
            }
        }
    }
}
