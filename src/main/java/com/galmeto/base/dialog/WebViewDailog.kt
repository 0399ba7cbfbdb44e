/*
 * A web page in a dialog, its address passed in the arguments as "fragmentData".
 */
package com.galmeto.base.dialog

import android.webkit.WebView
import android.webkit.WebViewClient
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class WebViewDailog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_web

    override fun init() {
        requireView().findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(arguments?.getString("fragmentData").orEmpty())
        }
    }
}
