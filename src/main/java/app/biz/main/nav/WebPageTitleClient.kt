/*
 * When a page finishes loading in the WebView, this client passes the title that WebView reports
 * to the owning fragment's setTitle.
 */
package app.biz.main.nav

import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivirel.app.biz.main.WebViewFragment

class WebPageTitleClient(val fragment: WebViewFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        val title = view.title
        fragment.setTitle(title)
    }

}
