/*
 * Loads a banquet hall's media for the "bhSellerId" extra and shows the videos in a list above a
 * two-column image grid. onCreate sets the layout and status bar, then initData posts the id. On
 * success each item is sorted by its type ("1" video, "2" image) into videoList, imageList and
 * suImages, and only then is initView called, so the views are built once the data has arrived and
 * never after a failure. initView wires the adapters and a scroll listener that releases playback
 * when the playing row leaves the screen. The back icon also releases all videos before finishing.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.adapter.HotelImageRcAdapter
import com.elsavel.Weddingg.ui.adapter.SimpleListVideoModeAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.NestedListView
import com.elsavel.Weddingg.utils.MmkvHelper
import com.draggable.library.extension.ImageViewerHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class HotelImageVideoActivity: SwipeBackActivity(), View.OnClickListener {

    private val videoList = arrayListOf<SysMedia>() // 视频list
    private val imageList = arrayListOf<SysMedia>() // 图片list
    /**
     * Filled in the same branch and order as imageList, so index i in both lists refers to the
     * same picture.
     */
    private val suImages = arrayListOf<ImageViewerHelper.ImageInfo>() // 图片list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_image_video)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // Must run after setContentView because the success callback calls initView, which looks
        // up views in this layout.
        initData()

    }

    private fun initData() {
        val bhSellerId = intent.getStringExtra("bhSellerId")
        val callback = BaseCallback(this@HotelImageVideoActivity).apply {
            response = object: BaseCallback.Response{
                override fun onSuccess(response: String) {
                    val type = SysMediaListTypeToken().type
                    val data: ResultBean<List<SysMedia>> = Gson().fromJson(response, type)
                    // Type "1" joins only videoList, and type "2" joins both imageList and
                    // suImages. Any other type is skipped, so the header counts cover only these
                    // two kinds.
                    for (media in data.data) {
                        if(media.type == "1")  // 视频
                            videoList.add(media)
                        if(media.type == "2"){ // 图片
                            suImages.add(ImageViewerHelper.ImageInfo(media.url))
                            imageList.add(media)
                        }
                    }

                    initView()
                }

                // After a failure initView is never called, so titles, counts and lists stay as
                // laid out and the back icon gets no click listener.
                override fun onFailed(response: RequestResult) {
                    Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The JSON body is built by hand. Gson.toJson quotes and escapes the id, so an id of 42
        // gives {"bhSellerId": "42"}. The token header comes from MmkvHelper.
        val imagesListBean = OkHttpUtils.postString().url(RootUrlUtil().getSellerBanquetHallImg)
            .content("{\"bhSellerId\": ${Gson().toJson(bhSellerId.toString())}}")
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
        // The cast lets execute accept the BaseCallback built above.
        imagesListBean.execute(callback as Callback<String>)
    }

    /**
     * Releasing the hardware back key stops every playing video as it leaves the screen.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GSYVideoManager.releaseAllVideos()
        }
        return super.onKeyUp(keyCode, event)
    }
    private fun initView() {

        findViewById<TextView>(R.id.title_content).text = "酒店相册"

        // The counts come from the lists after the response has been sorted, e.g. 3 videos and 12
        // images give 视频(3) and 图片(12).
        findViewById<TextView>(R.id.videoBox).text = "视频(${videoList.size})"
        findViewById<TextView>(R.id.imageBox).text = "图片(${imageList.size})"

        val adapter = SimpleListVideoModeAdapter(this,videoList)


        findViewById<RecyclerView>(R.id.image_list).layoutManager = GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false)
        val imageRcAdapter = HotelImageRcAdapter(imageList,suImages)
        findViewById<RecyclerView>(R.id.image_list).adapter = imageRcAdapter


        findViewById<NestedListView>(R.id.video_list).adapter = adapter
        findViewById<NestedListView>(R.id.video_list).setOnScrollListener(object: AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // With firstVisibleItem 3 and visibleItemCount 4, lastItem is 7. A playing
                // position of 2 or 8 triggers a release, while positions 3 through 7 do not.
                var lastItem: Int = visibleItemCount + firstVisibleItem //最后一项的索引
                // Only a non-negative play position is checked; otherwise nothing is examined.
                if (GSYVideoManager.instance().playPosition >= 0) {
                    //当前播放的位置
                    val position: Int = GSYVideoManager.instance().playPosition
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().playTag == "ListNormalAdapter22") {
                        //当前播放显示的位置
                        if (position < firstVisibleItem || position > lastItem) {
                            //如果播放的图片滑出屏幕，则直接释放
                            if (GSYVideoManager.isFullState(this@HotelImageVideoActivity)) {
                                // In full screen the scroll is ignored, so the full-screen video
                                // keeps playing.
                                return
                            }
                            GSYVideoManager.releaseAllVideos()
                            // All rows are rebound after the release.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

            }
        })

        findViewById<TextView>(R.id.imageBox).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
     }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back ->{
                GSYVideoManager.releaseAllVideos()
                finish()
            }
            R.id.imageBox ->{
                // Scrolls the outer NestedScrollView to the top of the imageTop view, skipping
                // past the video list to the images. The video header has no listener.
                findViewById<NestedScrollView>(R.id.nestedScrollView).smoothScrollTo(0,findViewById<TextView>(R.id.imageTop).top)
            }
        }
    }
}
