/*
 * Collects wedding-planning choices and submits them as one text summary. The choices are the
 * pending projects picked from a three-column grid, one budget label and one role label. The
 * confirm button requires at least one project. The combined-planning button submits without that
 * check, then opens the main screen with a consultation message built from the same selections.
 * Skip goes straight to the main screen.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.index.GatherProject
import com.elsavel.Weddingg.bean.jsonPara.GatherInfoPara
import com.elsavel.Weddingg.ui.adapter.ProjectRcAdapter
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_information_gather.*

class InformationGatherActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information_gather)
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true).init()
        initView()
    }

    // rec adapter 数据集合
    private val projectList = arrayListOf(
        GatherProject("婚戒定制", R.mipmap.gather_project_1, false),
        GatherProject("四大金刚", R.mipmap.gather_project_2, false),
        GatherProject("预订酒店", R.mipmap.gather_project_3, false),
        GatherProject("婚礼策划", R.mipmap.gather_project_4, false),
        GatherProject("婚纱摄影", R.mipmap.gather_project_5, false),
        GatherProject("婚纱礼服", R.mipmap.gather_project_6, false),
        GatherProject("男士礼服", R.mipmap.gather_project_7, false),
        GatherProject("婚车预订", R.mipmap.gather_project_8, false),
        GatherProject("喜糖定制", R.mipmap.gather_project_9, false)
    )

    // Role labels; the index of the selected label maps back into this list in both queryPlan and
    // onClick.
    private val userList = arrayListOf(
        "新娘", "新郎", "亲友团"
    )

    // Budget labels, looked up by the selected index in the same way; the leading spaces in the
    // first and last entries carry into the submitted text.
    private val moneyLabelList = arrayListOf(
        " 一万以下", "一万~三万", "三万~六万", "六万~十万", " 十万以上"
    )

    private fun initView() {

        val gatherAdapter = ProjectRcAdapter(projectList)
        gatherAdapter.setOnItemClickListener(object : ProjectRcAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // queryPlan later reads isSelected straight from projectList, so selections must
                // be recorded on those same objects.
                gatherAdapter.multipleChoose(position)
            }
        })

        // 预算标签
        moneyLabels.setLabels(moneyLabelList)
        // 用户类型标签
        userLabelBox.setLabels(userList)

        // Three columns lay the nine projects out as a 3×3 grid.
        projectListBox.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        projectListBox.adapter = gatherAdapter

        skipButton.setOnClickListener(this)
        confirmBt.setOnClickListener(this)
        tongChouBt.setOnClickListener(this)
    }

    /**
     * 提交收集的信息
     * @param mustChoose 为 true 时必须至少选择一个项目
     */
    private fun queryPlan(mustChoose: Boolean) {

        var isChooseRel = false
        var chooseRel = ""
        // 遍历项目，拼接已选项目结果，如 项目:婚戒定制,四大金刚;项目预算:一万以下;我是:新娘
        for (item in projectList) {
            if (item.isSelected) {
                isChooseRel = true
                chooseRel += "${item.name},"
            }
        }

        if (!isChooseRel && mustChoose) {
            Toast.makeText(this, "请选择未完成项目", Toast.LENGTH_SHORT).show()
            return
        } else {
            if (mustChoose) {
                // Drops the trailing comma, so "婚戒定制,四大金刚," becomes "婚戒定制,四大金刚" before the prefix
                // is added.
                val rel = chooseRel.substring(0, chooseRel.length - 1)
                chooseRel = "项目:$rel;"
            }
        }

        // Both label lookups assume one label is selected in each box. The first selected index is
        // used as a position in the matching list, so an index of 2 gives "三万~六万".
        chooseRel += "项目预算:${moneyLabelList[moneyLabels.selectLabels[0] as Int]}"

        chooseRel += ";我是:${userList[userLabelBox.selectLabels[0] as Int]}"

        // Stores "1" under "data_gather" in MMKV before the request is sent.
        MmkvHelper.putObject("data_gather","1")
        // 网络请求
        val requestJson = Gson().toJson(
            GatherInfoPara(chooseRel, MmkvHelper.userId)
        )
        // The request is sent with no callback, so its response is not read here. The toast and
        // navigation below follow at once without waiting for it.
        OkHttpUtils.postString()
            .url(RootUrlUtil().queryPlan)
            .content(requestJson)
            .mediaType(CommonParaUtil.mediaType)
            .build()
            .execute(null)

        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
        startActivity(GetIntentUtil.getMainIntent(baseContext, 1, null))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.skipButton -> {
                startActivity(GetIntentUtil.getMainIntent(baseContext, 1, null))
            }
            R.id.confirmBt -> {
                // Submits only when ButtonClickUtil.isFastClick() returns true.
                if (ButtonClickUtil.isFastClick())
                    queryPlan(true)
            }
            R.id.tongChouBt -> {
                // Submits without requiring a project, then builds a second main-screen intent
                // that carries a message.
                queryPlan(false)
                val dataIntent = GetIntentUtil.getMainIntent(this, 1, null)
                var chooseProject = ""
                var isChooseRel = false
                projectList.forEach {
                    if (it.isSelected) {
                        isChooseRel = true
                        // Projects are joined with 、 here instead of the commas used in queryPlan;
                        // the trailing separator is cut below.
                        chooseProject += "${it.name}、"
                    }
                }
                // With 婚戒定制 and 婚车预订 selected this yields 我还有“婚戒定制、婚车预订”项目未完成，. With nothing
                // selected it is empty and that clause drops out of the message.
                chooseProject = if (isChooseRel) {
                    "我还有“${chooseProject.substring(0, chooseProject.length - 1)}”项目未完成，"
                } else {
                    ""
                }
                val message =  "你好，我是“${userList[userLabelBox.selectLabels[0] as Int]}”，" +
                        "${chooseProject}我的预算为“${moneyLabelList[moneyLabels.selectLabels[0] as Int]}”，我需要专属定制服务"
                // The message goes as the third field of a SysAdvEvent whose first field is "103",
                // under the "sysAdvEvent" extra of a main-screen intent built with index 1.
                dataIntent.putExtra("sysAdvEvent", SysAdvEvent("103", "", message, "", "", ""))
                startActivity(dataIntent)
            }
        }
    }
}
