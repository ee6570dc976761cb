/*
 * Shows a web page inside the app. initView sets the bar title from the intent and configures the
 * WebView, initData loads the url extra, and back moves through the page history before leaving.
 * WHebHelper writes the two extras under these keys.
 */
package com.yx.happy.weather.ui.webh

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import com.yx.happy.weather.R
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.utilh.RHxUtils

/** Title bar and a WebView that loads the url handed over by WHebHelper. */
class WHebActivity : BaseActivity() {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }

    /**
     * Assigned in initView. initData, onBackPressed and onDestroy all rely on initView having run
     * first.
     */
    private lateinit var webView: WebView

    override fun setLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra(EXTRA_TITLE)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this screen rather than in an outside browser.
        webView.webViewClient = WebViewClient()
        RHxUtils.doubleClick(findViewById<ImageButton>(R.id.ibn_back), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
    }

    override fun initData() {
        // A missing url extra becomes an empty string, and surrounding spaces are trimmed before
        // loading.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty().trim())
    }

    override fun onBackPressed() {
        // The bar's back button also comes here, so it steps back through pages too. Only on the
        // first page does the screen close.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
