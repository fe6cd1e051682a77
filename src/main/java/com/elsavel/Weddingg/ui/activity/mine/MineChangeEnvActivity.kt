/*
 * Lists selectable server environments and reports on the current base URL. Tapping a row stores
 * it in nowEnv and nowPosition and highlights it through mAdapter.refresh. The query button looks
 * for the entry whose url equals RootUrlUtil().rootUrl. The change button compares the selected
 * entry with that root URL and shows a message dialog. Both buttons share nowEnv and nowPosition,
 * so a query match replaces the user's earlier selection.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.MineEnv
import com.elsavel.Weddingg.ui.adapter.AppChangeEnvAdapter
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.android.synthetic.main.activity_mine_change_env.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineChangeEnvActivity: SwipeBackActivity(), View.OnClickListener {
    /**
     * Each entry holds an icon URL, a title and a base URL. List order matters, because btnChange
     * treats indices above 1 as local environments. URLs are compared as exact strings, so a
     * trailing slash counts.
     */
    private val envList: ArrayList<MineEnv> = arrayListOf(
        MineEnv(
            "https://oss.example/file/logo1.png",
            "测试服", "https://test.wedding.example"
        ),
        MineEnv(
            "https://oss.example/file/logo2.png",
            "正式服", "https://wedding.example/"
        ),
        MineEnv(
            "https://oss.example/file/logo3.jpg",
            "开发A本地", "http://192.168.110.21:9000"
        ),
        MineEnv(
            "https://oss.example/file/logo4.jpg",
            "开发B本地", "http://192.168.110.202:9000"
        ),
        MineEnv(
            "https://oss.example/file/logo5.jpg",
            "开发C本地", "http://192.168.110.121:9000"
        ),
    )

    /**
     * The adapter wraps this same list instance, so positions from clicks index straight into
     * envList.
     */
    private val mAdapter = AppChangeEnvAdapter(R.layout.app_env_rc_item, envList)

    /**
     * Stays null and -1 until a row is tapped or a query finds a match.
     */
    private var nowEnv: MineEnv? = null
    private var nowPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_change_env)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.transparent)
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        title_content.text = "切换环境参数"
    }

    private fun initData() {
        this.recyclerBox.layoutManager = LinearLayoutManager(this)
        mAdapter.setOnItemClickListener(object : AppChangeEnvAdapter.OnItemClickListener {
            // Both fields are set together here, so nowPosition always points at nowEnv's row.
            override fun onItemClick(position: Int, item: MineEnv) {
                nowEnv = item
                mAdapter.refresh(position)
                nowPosition = position
            }
        })
        this.recyclerBox.adapter = mAdapter
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        this.btnQuery.setOnClickListener(this)
        this.btnChange.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btnQuery -> {
                // The loop does not break, so the last matching entry wins. nowEnv is not cleared
                // beforehand, so the error tip appears only while nothing has been selected or
                // matched yet.
                envList.forEachIndexed { i, element ->
                    if (element.url == RootUrlUtil().rootUrl) {
                        nowEnv = element
                        nowPosition = i
                    }
                }
                if (nowEnv != null) {
                    mAdapter.refresh(nowPosition)
                    val info = "当前环境：${nowEnv?.title}，当前url：${nowEnv?.url}；"
                    MessageDialog.show("提示", info, "确定")
                } else {
                    TipDialog.show("当前环境url不在库中，请联系安卓开发！", WaitDialog.TYPE.ERROR)
                }
            }
            R.id.btnChange -> {
                if (nowEnv == null) {
                    TipDialog.show("请选择一个环境", WaitDialog.TYPE.ERROR)
                    return
                }
                // Exact string equality with the current root URL decides whether any change is
                // needed.
                if (nowEnv?.url == RootUrlUtil().rootUrl) {
                    MessageDialog.show("提示", "当前环境即为${nowEnv?.title}，无需更改", "确定")
                } else {
                    // nowPosition > 1 covers indices 2 to 4, the three local development entries.
                    // For example, picking index 3 adds the network note, while index 0 shows only
                    // "更改完成".
                    MessageDialog.show(
                        "提示",
                        "更改完成" + if (nowPosition > 1) "，当前更改为本地环境，请切换至wifi:MERCURY_4AE4,wifi密码：WIFI_PASSWORD" else "",
                        "确定"
                    )
                }
            }
            // Back closes the screen without changing anything.
            R.id.img_back -> finish()
        }
    }
}
