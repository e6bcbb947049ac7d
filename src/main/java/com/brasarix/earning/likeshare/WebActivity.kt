package com.brasarix.earning.likeshare

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {
    private var jumped = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        initWebViewSetting()
    }

    override fun onResume() {
        super.onResume()
        val jumpUrl = intent.getStringExtra("url")
        if (!jumped) jumpUrl?.let { jumpOuter(it) }
        jumped = true
    }

    private fun jumpOuter(jumpUrl: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(jumpUrl)
        startActivity(intent)
    }

    private fun initWebViewSetting() {
        findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView)?.settings?.allowFileAccess = true
        findViewById<WebView>(R.id.webView)?.settings?.builtInZoomControls = false
        findViewById<WebView>(R.id.webView)?.settings?.displayZoomControls = false
        findViewById<WebView>(R.id.webView)?.settings?.setSupportZoom(false)
        findViewById<WebView>(R.id.webView)?.settings?.useWideViewPort = false
        findViewById<WebView>(R.id.webView)?.settings?.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NORMAL
        findViewById<WebView>(R.id.webView)?.settings?.loadWithOverviewMode = true
        val jumpUrl = intent.getStringExtra("url")
        jumpUrl?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
        findViewById<WebView>(R.id.webView)?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // APK links are handed to an external app; other links load inside the WebView
                if (url.endsWith(".apk")) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else if (url.contains(".apk?")) {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } else {
                    return false
                }
                return true
            }
        }

    }

}
