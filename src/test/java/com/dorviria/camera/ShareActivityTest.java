/*
 * Robolectric tests that open ShareActivity with an intent holding a photo path, or null, and tap
 * its buttons through TestPhotos.click, which also runs the main looper so that the click's work
 * is done before the checks. Each test then reads the intent the activity started, the latest
 * toast and the number of StatsLogger lines whose message ends with a given event name. The photo
 * is a real JPEG that TestPhotos.write puts in the album folder.
 */
package com.dorviria.camera;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dorviria.camera.ui.activitys.MainActivity;
import com.dorviria.camera.ui.activitys.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share screen's four buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its views can be clicked at
     * once; a null path still puts the key in the extras, with a null value.
     */
    private ShareActivity start(String path) {
        Intent intent = new Intent().putExtra(ShareActivity.KEY_SHARE_PHOTO_PATH, path);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void facebookAndInstagramShareToTheirAppOrSayNotInstalled() throws Exception {
        // Each row holds the package to install, the activity class the share intent must name,
        // and the event suffix; rows match buttons and tips by index.
        String[][] apps = {
                {"com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias", "facebook"},
                {"com.instagram.android", "com.instagram.android.activity.ShareHandlerActivity", "instagram"}};
        int[] buttons = {R.id.iv_share_facebook, R.id.iv_share_instagram};
        int[] tips = {R.string.tips_facebook_app_not_install, R.string.tips_instagram_app_not_install};
        ShareActivity activity = start(TestPhotos.write("a.jpg", 0xFFFF0000, 0xFF0000FF));
        // Opening with a photo logs the show event once; with no photo nothing is logged, as the
        // last test checks.
        assertEquals(1, TestPhotos.logged("show_share_activity"));
        for (int i = 0; i < 2; i++) {
            // Before the package is installed, a tap must only show the app's not-installed toast
            // and start nothing.
            TestPhotos.click(activity, buttons[i]);
            assertEquals(activity.getString(tips[i]), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());

            // A PackageInfo with just a package name, given to the shadow package manager, is
            // enough for the activity to see the app as installed.
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i][0];
            shadowOf(activity.getPackageManager()).installPackage(app);
            TestPhotos.click(activity, buttons[i]);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees
            // only the intent started by the latest tap.
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("image/*", share.getType());
            assertEquals(apps[i][1], share.getComponent().getClassName());
            assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
            // Two, because both taps log the event: the one that found no app and the one that
            // shared.
            assertEquals(2, TestPhotos.logged("click_share_" + apps[i][2]));
        }
    }

    @Test
    public void otherSharesThroughAChooser() throws Exception {
        ShareActivity activity = start(TestPhotos.write("a.jpg", 0xFFFF0000, 0xFF0000FF));
        TestPhotos.click(activity, R.id.iv_share_other);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the send intent in EXTRA_INTENT, and that inner intent holds the
        // photo stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, TestPhotos.logged("click_share_other"));
    }

    @Test
    public void shareWithoutAPhotoGoesOnWithoutAStream() {
        ShareActivity activity = start(null);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(app);
        TestPhotos.click(activity, R.id.iv_share_facebook);
        // With no path the share still starts; only the stream extra is missing.
        assertNull(shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        TestPhotos.click(activity, R.id.iv_share_other);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void returnHomeClearsTheTaskAndFinishes() {
        ShareActivity activity = start(null);
        assertEquals(0, TestPhotos.logged("show_share_activity"));
        TestPhotos.click(activity, R.id.tv_return_home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only these two bits are compared, so other flags on the intent do not fail the test.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(activity.isFinishing());
        assertEquals(1, TestPhotos.logged("click_share_back_home"));
    }
}
