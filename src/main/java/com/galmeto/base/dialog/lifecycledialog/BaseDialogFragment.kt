/*
 * Dialog base: shows the layout of getViewLayoutId with the gravity and cancelability applied
 * beforehand. Once the view exists, createViewModelAndObserveLiveData and then init run. Screens
 * hear the dialog's answer, and its going away, through a BaseDialogListener set with
 * setDefaultListener (which returns the dialog, to chain show).
 */
package com.galmeto.base.dialog.lifecycledialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

abstract class BaseDialogFragment : DialogFragment() {
    protected var mDefaultListener: BaseDialogListener? = null
    private var gravityStyle = GravityEnum.Center

    abstract fun getViewLayoutId(): Int

    abstract fun init()

    open fun createViewModelAndObserveLiveData() {}

    fun applyCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun applyGravityStyle(gravity: GravityEnum) {
        gravityStyle = gravity
    }

    fun setDefaultListener(listener: BaseDialogListener?): BaseDialogFragment {
        mDefaultListener = listener
        return this
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getViewLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModelAndObserveLiveData()
        init()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(gravityStyle.gravity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDefaultListener?.onDismiss(this, "")
    }

    /** The dialog's answer and its going away; each does nothing unless overridden. */
    interface BaseDialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}

        fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}

        fun onDismiss(dialog: DialogFragment, any: Any) {}
    }
}
