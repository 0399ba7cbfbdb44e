/*
 * The web page screen opened for recharges and other pages that come with a WebTransportModel.
 */
package web

import android.content.Context
import com.galmeto.base.bean.WebTransportModel

class CommonWebActivity : WebActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, model: WebTransportModel) {
            start(context, model, CommonWebActivity::class.java)
        }
    }
}
