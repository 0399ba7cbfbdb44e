/*
 * Looks a view up by id for the hand-written kotlinx.android.synthetic packages, returning the
 * platform type that the Kotlin Android Extensions plugin gave its properties.
 */
package kotlinx.android.synthetic.main;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {
    private SyntheticViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) { return (T) activity.findViewById(id); }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) { return fragment.getView() == null ? null : (T) fragment.getView().findViewById(id); }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) { return (T) view.findViewById(id); }
}
