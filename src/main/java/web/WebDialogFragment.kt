/*
 * Shows a web page in a dialog: the url of the WebTransportModel set before it is shown.
 */
package web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.galmeto.base.R
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class WebDialogFragment : BaseDialogFragment() {
    var transportModel: WebTransportModel? = null
        private set

    fun setTransportModel(model: WebTransportModel) {
        transportModel = model
    }

    override fun getViewLayoutId() = R.layout.dialog_web

    override fun init() {
        requireView().findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            transportModel?.let { loadUrl(it.url) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = WebDialogFragment()
    }
}
