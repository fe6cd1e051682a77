package com.elsavel.Weddingg.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a picture with the camera (request code 2, written to PATH_PHOTO) or picks one from the
 * album (request code 4, the picked Uri in the result's data), and shrinks a picture for upload.
 */
object PhotoUtils {

    const val REQUEST_CAMERA = 2
    const val REQUEST_ALBUM = 4

    private const val MAX_SIDE = 1280
    private const val JPEG_QUALITY = 80

    /** The file the last startCamera asked the camera to write. */
    @JvmField
    var PATH_PHOTO: String = ""

    interface OnPictureCompressListener {
        fun onSuccess(file: File)
        fun onError(e: Throwable)
    }

    /**
     * Opens the camera; the photo goes to a new file in the app's pictures folder, shared through
     * the app's FileProvider ("<package>.fileprovider").
     */
    @JvmStatic
    fun startCamera(activity: Activity) {
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        PATH_PHOTO = file.absolutePath
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    /** Opens the album to pick one image. */
    @JvmStatic
    fun startAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .setType("image/*")
        activity.startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**
     * A file path for uri: the path itself for a file Uri, otherwise a copy of its content in the
     * cache folder. Null when it cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            val file = File(context.cacheDir, "pick_${System.currentTimeMillis()}.jpg")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Shrinks the picture at path to at most 1280 px on its longer side as a JPEG in the cache
     * folder, off the main thread; the listener is told on the main thread.
     */
    @JvmStatic
    fun compressPicture(context: Context, path: String, listener: OnPictureCompressListener) {
        val cacheDir = context.cacheDir
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, bounds)
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IllegalArgumentException("not a picture: $path")
                var sample = 1
                while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
                val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                    ?: throw IllegalArgumentException("cannot decode: $path")
                val out = File(cacheDir, "compress_${System.currentTimeMillis()}.jpg")
                FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                main.post { listener.onSuccess(out) }
            } catch (e: Throwable) {
                main.post { listener.onError(e) }
            }
        }.start()
    }
}
