/*
 * Lists three runtime permissions (storage, camera, microphone), each with a description and
 * whether it is currently granted. The fixed privacyList feeds a BaseQuickAdapter that has a
 * header view. refreshPermissionStatus rewrites each item's isGet from PermissionChecker and
 * redraws the list. It runs both at setup and in every onResume, so the labels follow changes made
 * while the screen was paused. Tapping a row calls PermissionGoUtil.openAppSettings, and tapping
 * its details link opens a web page built from the item's webUrl.
 */
package com.galmeto.moudule.user.setting

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.PermissionChecker
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.ut.AppCache
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_permisson_setting.*

import web.WebActivity

class PermissonSettingActivity : SimpleBaseActivity() {


    /**
     * isGet starts false for every entry and only holds until refreshPermissionStatus overwrites
     * it. webUrl is a path that is later appended to EnvironmentConfig.HOST_WEB_URL.
     */
    private val privacyList = listOf(
            Privacy(
                permissionKey = Manifest.permission.READ_EXTERNAL_STORAGE,
                title = "允许使用文件存储和访问功能",
                isGet = false,
                desc = "用于观看直播或浏览视频，缓存图片或视频功能\n" +
                        "[关闭存储权限，可能导致播放异常或退出]",
                webUrl = "/privacyscFile"
            ),
            Privacy(
                permissionKey = Manifest.permission.CAMERA,
                title = "允许使用相机功能",
                isGet = false,
                desc = "用于视频上麦、拍摄图片等",
                webUrl = "/privacyscCamera"
            ),
            Privacy(
                permissionKey = Manifest.permission.RECORD_AUDIO,
                title = "允许使用麦克风功能",
                isGet = false,
                desc = "用于语音聊天、视频上麦、录制音频等",
                webUrl = "/privacyscMai"
            )
        )

    /**
     * Lazy, so the header is inflated with this activity as context on first use, which happens in
     * setViewData.
     */
    private val adapter by lazy {
        PrivacyAdapter().apply {
            addHeaderView(LayoutInflater.from(this@PermissonSettingActivity).inflate(R.layout.header_pravice,null,false))
        }
    }


    override fun requestLayoutId() = R.layout.activity_permisson_setting

    override fun setViewData(savedInstanceState: Bundle?) {


        setTitle("隐私权限设置")
        recyPer.layoutManager = LinearLayoutManager(this)
        recyPer.adapter = adapter
        adapter.setNewData(privacyList)
        refreshPermissionStatus()
    }

    private fun refreshPermissionStatus() {


        // Updates each item of the adapter's data in place, then calls notifyDataSetChanged so
        // every row rebinds with its new isGet.
        adapter.data.forEach { privacy ->
            privacy.isGet = (PermissionChecker.checkSelfPermission(this, privacy.permissionKey) == PermissionChecker.PERMISSION_GRANTED)
        }

        adapter.notifyDataSetChanged()
    }

    class Privacy(
        val permissionKey: String,
        val title: String,
        var isGet: Boolean,
        var desc: String,
        var webUrl: String
    )

    class PrivacyAdapter :
        BaseQuickAdapter<Privacy, BaseViewHolder>(R.layout.item_permisson_setting, ArrayList<Privacy>()) {

        override fun convert(helper: BaseViewHolder, item: Privacy) {

            convertItem(helper, item)
        }

        protected fun convertItem(helper: BaseViewHolder, item: Privacy) {


            item.let { privacy ->

                helper.itemView.findViewById<TextView>(R.id.tvTittle).text = privacy.title
                helper.itemView.findViewById<TextView>(R.id.tvDesc).text = privacy.desc
                // A granted permission shows the enabled label and any other state shows the
                // go-to-settings label. Because rows rebind on every refresh, this text tracks
                // isGet.
                val statusString = if (privacy.isGet) "已开启" else "去设置"
                helper.itemView.findViewById<TextView>(R.id.tvStatus).text = statusString

                helper.itemView.setOnClickListener {

                    openSystemSettings(this, it)
                }

                helper.itemView.findViewById<TextView>(R.id.tvShowDetails).setOnClickListener {
                    openDetailsWeb(privacy, this, it)

                }
            }
        }

        private fun openSystemSettings(privacyScyAdapter: PrivacyAdapter, it: View) {

            PermissionGoUtil.openAppSettings(mContext)
        }

        private fun openDetailsWeb(item: Privacy, privacyScyAdapter: PrivacyAdapter, it: View) {

            val model = WebTransportModel()
            model.title = "隐私权限设置"
            // Example: for the camera item the URL is HOST_WEB_URL followed by
            // "/privacyscCamera?app=176&tune=" and the channel returned by ChannelUtil.getChannel.
            model.url = EnvironmentConfig.HOST_WEB_URL + "${item.webUrl}?app=176&tune=${ChannelUtil.getChannel(
                AppCache.getContext())}"
            WebActivity.start(privacyScyAdapter.mContext, model)
        }

    }

    /**
     * Re-reads permission state whenever the screen comes back to the foreground, so a permission
     * granted or revoked while the activity was paused shows on return.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

}
