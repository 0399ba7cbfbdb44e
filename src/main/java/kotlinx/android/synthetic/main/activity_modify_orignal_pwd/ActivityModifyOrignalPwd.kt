/*
 * Views of layout activity_modify_orignal_pwd, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_modify_orignal_pwd

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * These ids resolve through the user module's R, unlike the module_signal layouts. Each access
 * runs findViewById again.
 */
val Activity.btnOk get() = SyntheticViews.find<Button>(this, R.id.btnOk)
/**
 * The result is null when the layout has no such id, and the EditText cast is unchecked.
 */
val Activity.etUid get() = SyntheticViews.find<EditText>(this, R.id.etUid)
val Activity.etOldPassword get() = SyntheticViews.find<EditText>(this, R.id.etOldPassword)
val Activity.etNewPassword get() = SyntheticViews.find<EditText>(this, R.id.etNewPassword)
