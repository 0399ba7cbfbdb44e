/*
 * The activity the server promotes at start: its picture; tapping it opens its page.
 */
package com.talbevia.live.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.bean.ActiveModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.quararen.imageloader.ImageLoader
import com.talbevia.live.R
import web.WebActivity

class ActiveDialog : BaseDialogFragment() {
    /**
     * build replaces this before the dialog is shown; a dialog made without build shows an empty
     * default ActiveModel.
     */
    private var active = ActiveModel()

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tvDialogTitle).text = active.title
        // The tip layout is shared with other dialogs, so the image is made visible here. It also
        // takes taps, the same as the OK button.
        view.findViewById<ImageView>(R.id.ivDialogImage).apply {
            visibility = View.VISIBLE
            ImageLoader.with(context).load(active.image).into(this)
            setOnClickListener { open() }
        }
        view.findViewById<TextView>(R.id.btnDialogCancel).apply { setText(R.string.dialog_close); setOnClickListener { dismiss() } }
        // The image and this button both call open, so either tap leads to the same page.
        view.findViewById<TextView>(R.id.btnDialogOk).apply { setText(R.string.active_go); setOnClickListener { open() } }
    }

    /**
     * The web page gets the active's own url and title. The dialog is dismissed after the start
     * call, so it is gone when the user comes back from the page.
     */
    private fun open() {
        WebActivity.start(context, WebTransportModel().apply { url = active.url; title = active.title })
        dismiss()
    }

    companion object {
        /**
         * The model is set on the new instance before it is returned, so init reads it when the
         * dialog is shown.
         */
        @JvmStatic
        fun build(model: ActiveModel) = ActiveDialog().apply { active = model }
    }
}
