// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.geev2.impl.components;

import android.app.Activity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures in the album, then runs the editor on each, up to the edit count; the result's
 * images name the written files. The component is its own edit option set.
 */
public class TuRichEditComponent extends TuSdkComponent {
    private final TuAlbumMultipleComponent album;
    private int maxEditImageCount = Integer.MAX_VALUE;

    public TuRichEditComponent(final Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
        album = new TuAlbumMultipleComponent(activity, new TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult picked, Error error, TuFragment albumFragment) {
                final TuSdkResult result = new TuSdkResult();
                result.images = new ArrayList<>();
                for (ImageSqlInfo image : picked.images.subList(0, Math.min(maxEditImageCount, picked.images.size()))) {
                    TuEditMultipleComponent editor = new TuEditMultipleComponent(activity, new TuSdkComponentDelegate() {
                        @Override
                        public void onComponentFinished(TuSdkResult edited, Error error, TuFragment lastFragment) {
                            if (edited.imageSqlInfo != null) {
                                result.images.add(edited.imageSqlInfo);
                            }
                        }
                    });
                    editor.setTempFilePath(new File(image.path));
                    editor.showComponent();
                }
                // The result is already filled here only because the stub editor writes its file
                // and reports back inside showComponent; in TuSDK the editor is an interactive
                // screen that finishes later.
                result.imageSqlInfo = result.images.isEmpty() ? null : result.images.get(0);
                notifyComponentFinished(result, albumFragment);
            }
        });
    }

    public TuRichEditComponent componentOption() {
        return this;
    }

    public TuAlbumMultipleComponent albumMultipleComponentOption() {
        return album;
    }

    public TuRichEditComponent editMultipleComponentOption() {
        return this;
    }

    public void setMaxEditImageCount(int maxEditImageCount) {
        this.maxEditImageCount = maxEditImageCount;
    }

    @Override
    public void showComponent() {
        album.showComponent();
    }
}
