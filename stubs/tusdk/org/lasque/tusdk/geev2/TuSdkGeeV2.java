// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.geev2;

import android.app.Activity;

import org.lasque.tusdk.geev2.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent.TuSdkComponentDelegate;

/**
 * Makes the second generation of components.
 */
public class TuSdkGeeV2 {
    /**
     * An album that picks one picture.
     */
    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity, TuSdkComponentDelegate delegate) {
        return albumMultipleCommponent(activity, delegate, 1);
    }

    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity, TuSdkComponentDelegate delegate, int maxSelection) {
        TuAlbumMultipleComponent component = new TuAlbumMultipleComponent(activity, delegate);
        component.setMaxSelection(maxSelection);
        return component;
    }

    public static TuRichEditComponent richEditCommponent(Activity activity, TuSdkComponentDelegate delegate) {
        return new TuRichEditComponent(activity, delegate);
    }
}
