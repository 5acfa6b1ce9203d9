// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A job of the SDK (pick, edit) that runs over an activity and hands its result to a delegate.
 */
public abstract class TuSdkComponent {
    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }

    protected final Activity activity;
    private final TuSdkComponentDelegate delegate;
    private boolean autoDismissWhenCompleted;

    protected TuSdkComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public TuSdkComponent setAutoDismissWhenCompleted(boolean autoDismissWhenCompleted) {
        this.autoDismissWhenCompleted = autoDismissWhenCompleted;
        return this;
    }

    public abstract void showComponent();

    /**
     * Tells the delegate while lastFragment is still attached, then closes that fragment when
     * auto-dismiss is set.
     */
    protected void notifyComponentFinished(TuSdkResult result, TuFragment lastFragment) {
        delegate.onComponentFinished(result, null, lastFragment);
        if (autoDismissWhenCompleted && lastFragment != null && lastFragment.isAdded()) {
            lastFragment.getFragmentManager().popBackStack();
        }
    }

    /**
     * The album: the Pictures folder of external storage.
     */
    public static File albumFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Writes the bitmap as a new JPEG file in the folder; null when it cannot be written.
     */
    public static ImageSqlInfo writeJpeg(Bitmap bitmap, File folder) {
        folder.mkdirs();
        try {
            File file = File.createTempFile("IMG_", ".jpg", folder);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageSqlInfo info = new ImageSqlInfo();
            info.path = file.getPath();
            return info;
        } catch (IOException e) {
            return null;
        }
    }
}
