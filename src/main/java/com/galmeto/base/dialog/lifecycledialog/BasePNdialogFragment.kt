/*
 * A dialog with a positive and a negative answer: the screen hears which one through a
 * BasePNdialogListener set with setDefaultListener.
 */
package com.galmeto.base.dialog.lifecycledialog

abstract class BasePNdialogFragment : BaseDialogFragment() {

    interface BasePNdialogListener : BaseDialogListener
}
