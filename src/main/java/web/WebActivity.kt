/*
 * Shows a web page full screen: the WebTransportModel's url under its title.
 */
package web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.WebTransportModel

/**
 * Subclasses such as CommonWebActivity reuse all of this screen's behaviour and differ only in the
 * class they pass to the companion's three-argument start.
 */
open class WebActivity : SimpleBaseActivity() {

    override fun requestLayoutId() = R.layout.activity_web

    override fun setViewData(savedInstanceState: Bundle?) {
        // Precondition: the starter must have put a WebTransportModel under EXTRA_MODEL, as start
        // does. The cast requires it to be present.
        val model = intent.getSerializableExtra(EXTRA_MODEL) as WebTransportModel
        title = model.title
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // Setting a WebViewClient makes the WebView open followed links itself instead of
            // handing them to another app.
            webViewClient = WebViewClient()
            loadUrl(model.url)
        }
    }

    companion object {
        const val EXTRA_MODEL = "web_model"

        @JvmStatic
        fun start(context: Context?, model: WebTransportModel) {
            start(context, model, WebActivity::class.java)
        }

        /**
         * This is the one place that builds the intent; both public start functions go through it.
         */
        internal fun start(context: Context?, model: WebTransportModel, page: Class<out WebActivity>) {
            val intent = Intent(context, page).putExtra(EXTRA_MODEL, model)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the page in its own task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }
}
