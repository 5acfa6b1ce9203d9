// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import org.lasque.tusdk.impl.activity.TuFragment;

/**
 * Shows the SDK's screens over an activity.
 */
public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the fragment over the activity's content, on the back stack so that Back closes it.
     * The flag chooses the real SDK's transition, which the stand-in does not animate.
     */
    public void presentModalNavigationActivity(TuFragment fragment, boolean filpAction) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
