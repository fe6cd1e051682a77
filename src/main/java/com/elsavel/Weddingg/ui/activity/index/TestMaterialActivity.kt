/*
 * Sets the material test layout and builds a local list of three media addresses, one video
 * followed by two images.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R

class TestMaterialActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_material)
        val dataList= mutableListOf<String>()
        dataList.add("https://oss.example/0092f5af006d47c694d1c6fe2892ebe8.mp4")
        dataList.add("https://oss.example/0083b2b458fb45e0ac2690efdfd96bcf.jpg")
        dataList.add("https://oss.example/0088bb0abcb04533a4d57b41b4d8d0b3.jpg")
    }
}
