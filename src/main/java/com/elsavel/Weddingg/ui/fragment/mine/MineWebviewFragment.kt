/*
 * Shows one web page whose URL comes from the fragment arguments. newInstance stores the URL, and
 * onCreate reads it. onViewCreated loads the page in the layout's WebView with JavaScript enabled
 * and a plain WebViewClient. onDestroyView blanks, empties, detaches and destroys the WebView
 * before the base class releases the view.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R
import kotlinx.android.synthetic.main.fragment_mine_webview.*

private const val ARG_PARAM1 = "url"

/**
 * A simple [Fragment] subclass.
 * Use the [MineWebviewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MineWebviewFragment : Fragment() {
    private var param1: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mine_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null or blank URL the WebView is left unconfigured and loads nothing.
        if (!param1.isNullOrBlank()) {
            // A default WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to another app.
            webview.webViewClient = WebViewClient()
            webview.settings.javaScriptEnabled = true
            webview.loadUrl(param1 ?: "")
        }
    }

    override fun onDestroyView() {
        // The WebView is looked up through view, so teardown is skipped when no view exists.
        view?.findViewById<WebView>(R.id.webview)?.apply {
            // Loading an empty document first replaces the current page before history is cleared
            // and the view is destroyed.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            removeAllViews()
            // Detach from the parent before destroying
            (parent as ViewGroup).removeView(this)
            destroy()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            MineWebviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
