/*
 * Loads args.url into a WebView that is itself the fragment's root view, with JavaScript enabled
 * but not allowed to open windows automatically. The action bar first shows the loading string.
 * setTitle writes to the host activity's action bar, and WebPageTitleClient is built with this
 * fragment as its reference.
 */
package com.brivirel.app.biz.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import app.biz.main.nav.WebPageTitleClient
import app.biz.main.nav.WebViewFragmentArgs
import com.brivirel.app.R
import com.brivirel.app.base.BaseFragment

class WebViewFragment : BaseFragment() {
    val args: WebViewFragmentArgs by navArgs()
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var webView = inflater.inflate(R.layout.fragment_web_view, container, false) as WebView

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = false
        var loadingTitle = getString(R.string.loading)
        setTitle(loadingTitle)
        webView.loadUrl(args.url)
        webView.webViewClient = WebPageTitleClient(this)
        return webView
    }

    fun setTitle(title: String?) {
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            // Hosts that are not AppCompatActivity are skipped. The string template turns a null
            // title into the text "null".
            activity.supportActionBar?.title = "$title"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
