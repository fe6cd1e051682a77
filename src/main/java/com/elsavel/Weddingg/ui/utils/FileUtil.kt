/*
 * Bitmap helpers that build a QR code from text, render a view or every RecyclerView item into one
 * bitmap, and write bitmaps to public storage. createQRCodeBitmap, convertViewToBitmap and
 * loadBitmapFromView only produce in-memory bitmaps. saveToSystemGallery writes a JPEG into a
 * vgmap folder under the public Documents directory, then registers it with MediaStore and
 * requests a media scan. viewSaveToImage renders through loadBitmapFromView and writes a PNG into
 * the same Documents directory. Both writers name files by the current time in milliseconds and
 * catch their own I/O errors instead of throwing.
 */
package com.elsavel.Weddingg.ui.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.utils.LogUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Hashtable

object FileUtil {

    // 生成位图
    @Throws(WriterException::class)
    fun createQRCodeBitmap(content: String, width: Int, height: Int): Bitmap {
        val margin = 0;
        val hst = Hashtable<EncodeHintType, Any>()
        // A zero margin leaves no blank border around the code.
        hst[EncodeHintType.MARGIN] = margin.toString()
        val matrix: BitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst)

        // 二维矩阵转为一维像素数组
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row by row in ARGB, so at width 200 the point (5, 2) lands
                    // at index 405. Set modules become opaque black and all others opaque white.
                    pixels[y * width + x] = 0xff000000.toInt()
                } else {
                    pixels[y * width + x] = 0xffffffff.toInt()
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // 通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    fun saveToSystemGallery(context: Context, bmp: Bitmap) {
        // 首先保存图片
        val appDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "vgmap")
        // The result of mkdir is not checked; if the folder is missing, opening the stream below
        // throws an IOException, and the method returns without a toast.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            // JPEG has no alpha channel, so transparent areas lose their transparency.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // 其次把文件插入到系统图库
        try {
            // Failures here are swallowed, and the toast still shows.
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileName, null)
        } catch (e: FileNotFoundException) {
        }

        // 最后通知图库更新
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file.absolutePath)))
        Toast.makeText(context, "保存成功，快去分享吧！", Toast.LENGTH_SHORT).show()
    }



    /**
     * 将RecyclerView的所有item纵向拼接绘制成一张位图
     *
     */
    fun convertViewToBitmap(view: RecyclerView): Bitmap? {
        val adapter = view.adapter
        // A null adapter gives zero items, and the method returns null because bitmap is never
        // assigned.
        val size = adapter?.itemCount ?: 0//获取内容Item的数量
        var height = 0
        val paint = Paint()
        var bitmap: Bitmap? = null
        //遍历所有View实例，将其绘制到Canvas中去
        if (adapter != null) {
            var itemView: View? = null
            //将所有View的高度总和作为总的高度
            //创建LruCache对象
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()//获取已分配的内存最大值
            // LruCache counts each entry as 1 by default, so this value caps the number of
            // entries, not kilobytes; a 256 MB heap gives 262144 / 8 = 32768 entries.
            val cacheSize = maxMemory / 8
            val bitmaChLruCache = LruCache<String, Bitmap>(cacheSize)//LruCache通过构造函数传入缓存值
            for (i in 0 until size) {
                // A fresh holder is created and bound for every position, so items that are
                // off-screen are rendered too.
                val holder: RecyclerView.ViewHolder = adapter.createViewHolder(view, adapter.getItemViewType(i))
                adapter.onBindViewHolder(holder, i)
                holder?.let {
                    itemView = it.itemView
                }
                itemView?.let {
                    // The width is fixed to the RecyclerView's width, and the height is left
                    // unconstrained so each item takes its natural height.
                    it.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    it.layout(0, 0, it.measuredWidth, it.measuredHeight)

                    //将View进行缓存处理
                    it.isDrawingCacheEnabled = true
                    it.buildDrawingCache()
                    val mBitmap: Bitmap? = it.drawingCache
                    if (mBitmap != null) {
                        // Entries are keyed by position so the second loop draws them in adapter
                        // order. An item with no drawing cache is not drawn, but its height still
                        // counts toward the total.
                        bitmaChLruCache.put(i.toString(), mBitmap)
                    }
                    height += it.measuredHeight
                }
            }
            // createBitmap rejects a zero height, so an empty list yields null.
            if (height == 0) return null
            bitmap = Bitmap.createBitmap(view.measuredWidth, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bgDrawable: Drawable? = view.background
            // Only a plain color background is copied; any other background leaves the bitmap
            // transparent behind the items.
            if (bgDrawable is ColorDrawable) {
                val bgColor: Int = bgDrawable.color
                canvas.drawColor(bgColor)
            }
            var top = 0
            var left = 0
            for (i in 0 until size) {
                val mBitmap: Bitmap = bitmaChLruCache.get(i.toString()) ?: continue
                canvas.drawBitmap(mBitmap, left.toFloat(), top.toFloat(), paint)
                // Items are stacked vertically, so heights of 120 and 80 are drawn at y = 0 and y
                // = 120.
                top += mBitmap.height
                //释放bitmap资源
                mBitmap.recycle()
            }
        }
        return bitmap
    }
    /**
     * 将View绘制成位图并保存为图片
     *
     * @param view 要保存的View
     */
    fun viewSaveToImage(view: View) {
        //允许当前窗口保存缓存信息
        view.isDrawingCacheEnabled = true
        view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // -1 has every ARGB bit set, which is opaque white.
        val backgroundColor = -0x1

        //设置缓存颜色
        view.drawingCacheBackgroundColor = backgroundColor

        val bitmap = loadBitmapFromView(view)
        var imagePath = ""
        try {
            // When storage is not mounted, the outer catch handles the failure, no file is
            // written, and imagePath stays empty.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                throw Exception("创建文件失败!")
            } else {
                val imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()
                val file = File(imageDir, Calendar.getInstance().timeInMillis.toString() + ".png")
                val fos = FileOutputStream(file)
                // The path is recorded before compressing, so it is logged even if writing the
                // image fails.
                imagePath = file.absolutePath
                try {
                    // 按指定的格式和质量输出到流
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LogUtil.e(">>>>>>>>>>", "imagePath=$imagePath")
        // 释放资源
        view.destroyDrawingCache()
    }

    // 加载位图
    fun loadBitmapFromView(v: View): Bitmap {
        val w = v.width
        val h = v.height

        // createBitmap rejects a zero width or height, so the view must already be laid out.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明  */
        v.layout(0, 0, w, h)
        v.draw(c)

        return bmp
    }
}
