package com.dorviria.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: JPEG files in the album folder, the album's list, and the stats log.
 */
public class TestPhotos {
    /**
     * Writes a 60 x 40 JPEG into the album folder, left half in the first colour, right half in the last.
     */
    public static String write(String name, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = 30; x < 60; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File folder = TuSdkComponent.albumFolder();
        folder.mkdirs();
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Picks the album's entries at these positions, in this order, then taps done.
     */
    public static void pick(Activity activity, int... positions) {
        shadowOf(getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        for (int position : positions) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        activity.findViewById(android.R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatsLogger")) {
            if (item.msg.endsWith(" " + message)) {
                count++;
            }
        }
        return count;
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
