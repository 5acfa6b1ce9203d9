// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;

/**
 * The editor, with no editing screen: it writes the image as a new JPEG file, in the album folder
 * when saveToAlbum is set, else in the app's cache folder, and gives its path. The component is
 * its own option set.
 */
public class TuEditMultipleComponent extends TuSdkComponent {
    private Bitmap image;
    private File tempFilePath;
    private boolean saveToAlbum;
    private boolean autoRemoveTemp;

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTempFilePath(File tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    public TuEditMultipleComponent componentOption() {
        return this;
    }

    public TuEditMultipleComponent editMultipleOption() {
        return this;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public void setAutoRemoveTemp(boolean autoRemoveTemp) {
        this.autoRemoveTemp = autoRemoveTemp;
    }

    @Override
    public void showComponent() {
        Bitmap bitmap = image != null ? image : BitmapFactory.decodeFile(tempFilePath.getPath());
        TuSdkResult result = new TuSdkResult();
        if (bitmap != null) {
            result.imageSqlInfo = writeJpeg(bitmap, saveToAlbum ? albumFolder() : activity.getCacheDir());
        }
        if (autoRemoveTemp && tempFilePath != null) {
            tempFilePath.delete();
        }
        notifyComponentFinished(result, null);
    }
}
