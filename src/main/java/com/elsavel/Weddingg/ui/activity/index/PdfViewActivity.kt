/*
 * Downloads and shows a remote PDF whose title and URL come from the intent extras. initView
 * creates a RemotePDFViewPager with this activity as its download listener. Progress callbacks
 * move the progress bar. onSuccess builds the page adapter from the downloaded file and puts the
 * pager into pdfRoot in place of the previous content. onFailure hides the progress bar and shows
 * an error tip, and onDestroy closes any adapter that was created.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import es.voghdev.pdfviewpager.library.util.FileUtil
import kotlinx.android.synthetic.main.activity_pdf_view.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 *  Pdf文件查看Activity
 */
class PdfViewActivity : SwipeBackActivity(), View.OnClickListener, DownloadFile.Listener {

    /**
     * Created only after a successful download, so it stays null on failure or a blank URL; that
     * is why onDestroy uses a null-checked close.
     */
    private var adapter: PDFPagerAdapter? = null
    /**
     * Stays null when the url extra is missing or blank; then no download runs and no callback
     * fires.
     */
    private var remotePDFViewPager: RemotePDFViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)

        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true) //深色主题
            init()
        }
        initData()
        initView()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        adapter?.close()
    }

    private fun initView() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        title_content.text = title
        if(!url.isNullOrBlank()){
            remotePDFViewPager = RemotePDFViewPager(this, url, this)
            // Gives the pager an id, because it is added to the layout from code and not inflated.
            remotePDFViewPager?.id = R.id.pdfView
        }
    }

    private fun initData() {

    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
        }
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        // The adapter opens the file by the name taken from the URL; destinationPath is not used.
        adapter = PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url))
        // leftIcon is shown only when there is more than one page, and it is hidden once any page
        // is selected.
        leftIcon.visibility = if(adapter?.count==1) View.GONE else View.VISIBLE
        remotePDFViewPager?.adapter = adapter
        remotePDFViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
               leftIcon.visibility = View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        progressBar.visibility = View.GONE
        // Removes the earlier children of pdfRoot before the pager is added.
        pdfRoot.removeAllViewsInLayout()
        pdfRoot.addView(
            remotePDFViewPager, RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onFailure(e: Exception?) {
        progressBar.visibility = View.GONE
        TipDialog.show("文件不存在", WaitDialog.TYPE.ERROR);
    }

    /**
     * The bar's maximum is set from total on each update, so progress is measured against the
     * download's own size.
     */
    override fun onProgressUpdate(progress: Int, total: Int) {
        progressBar.progress = progress
        progressBar.max = total
    }
}
