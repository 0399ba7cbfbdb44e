/*
 * Views of layout fragment_contacts, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.fragment_contacts

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.rvContacts get() = SyntheticViews.find<RecyclerView>(this, R.id.rvContacts)
