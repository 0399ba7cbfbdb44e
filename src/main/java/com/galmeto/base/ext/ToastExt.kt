/*
 * Shows the string as a toast over the application context.
 */
package com.galmeto.base.ext

import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache

fun String.asToast() {
    ToastUtil.show(AppCache.getContext(), this)
}
