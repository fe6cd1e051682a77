/*
 * Reads a text file from the app's assets into one string, joining lines with no separator, so
 * "a\nb" becomes "ab".
 */
package com.elsavel.Weddingg.utils

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object FileUtil {

    fun getAssetsFileText(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {

            val assetManager = context.assets
            val bf = BufferedReader(InputStreamReader(
                assetManager.open(fileName)))
            var line: String? = bf.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bf.readLine()
            }
        } catch (e: IOException) {
            // A missing file or read error is only logged, and the text read so far, possibly
            // none, is returned.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

}
