/*
 * Drives MainActivity under Robolectric. The setup writes two one-colour photos, red first and
 * blue second, and starts the activity. Each test clicks an entry, completes the camera or picker
 * step through TestPhotos and checks the next started activity or shown fragment, plus the logged
 * event count. pick takes indexes in the order photos were written.
 */
package com.dorviria.camera;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorviria.camera.ui.activitys.ComposePhotoActivity;
import com.dorviria.camera.ui.activitys.MainActivity;
import com.dorviria.camera.ui.activitys.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.impl.components.filter.TuFilterOnlineFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and its five entries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private String first;
    private String second;

    @Before
    public void setUp() throws Exception {
        first = TestPhotos.write("a.jpg", 0xFFFF0000, 0xFFFF0000);
        second = TestPhotos.write("b.jpg", 0xFF0000FF, 0xFF0000FF);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startShowsFiveEntriesAndLogsEachResume() {
        // All five entries must be visible on start.
        for (int id : new int[]{R.id.ll_cymera, R.id.ll_beauty_camera, R.id.ll_puzzle, R.id.ll_filter, R.id.iv_album}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals(1, TestPhotos.logged("show_main_activity"));
        // A pause and resume logs the screen again, so the count goes from 1 to 2.
        controller.pause().resume();
        assertEquals(2, TestPhotos.logged("show_main_activity"));
    }

    @Test
    public void effectCameraCaptureOpensShare() {
        assertCaptureShared(R.id.ll_cymera, "click_effect_camera");
    }

    @Test
    public void beautyCameraCaptureOpensShare() {
        assertCaptureShared(R.id.ll_beauty_camera, "click_beauty_camera");
    }

    private void assertCaptureShared(int entry, String event) {
        TestPhotos.click(activity, entry);
        // android.R.id.button1 is the standard positive dialog button id.
        TestPhotos.click(activity, android.R.id.button1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File photo = new File(share.getStringExtra(ShareActivity.KEY_SHARE_PHOTO_PATH));
        assertTrue(photo.isFile());
        // The captured photo must land in the same folder as the written test photos.
        assertEquals(new File(first).getParentFile(), photo.getParentFile());
        assertEquals(1, TestPhotos.logged(event));
    }

    @Test
    public void puzzleWithOnePictureEditsItAndShares() {
        TestPhotos.click(activity, R.id.ll_puzzle);
        TestPhotos.pick(activity, 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String written = share.getStringExtra(ShareActivity.KEY_SHARE_PHOTO_PATH);
        // A single picked photo is edited and saved as a new file, not shared under its own path.
        assertNotEquals(second, written);
        assertTrue(new File(written).isFile());
        assertEquals(1, TestPhotos.logged("click_puzzle"));
    }

    @Test
    public void puzzleWithSeveralPicturesOpensCollageInPickedOrder() {
        TestPhotos.click(activity, R.id.ll_puzzle);
        // Picking second then first must keep that order in the collage's path list.
        TestPhotos.pick(activity, 1, 0);
        Intent compose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposePhotoActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals(new ArrayList<>(Arrays.asList(second, first)),
                compose.getStringArrayListExtra(ComposePhotoActivity.KEY_SELECTED_PATHS));
    }

    @Test
    public void puzzleDoneWithNonePickedOpensNothing() {
        TestPhotos.click(activity, R.id.ll_puzzle);
        // Finishing the picker with nothing picked must start no activity.
        TestPhotos.pick(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void albumEditsPickedPicturesAndSharesTheFirst() {
        TestPhotos.click(activity, R.id.iv_album);
        // Several photos from the album still lead to one share screen.
        TestPhotos.pick(activity, 1, 0);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String written = share.getStringExtra(ShareActivity.KEY_SHARE_PHOTO_PATH);
        assertTrue(new File(written).isFile());
        assertEquals(1, TestPhotos.logged("click_album"));
    }

    @Test
    public void filterShowsTheFilterMarket() {
        TestPhotos.click(activity, R.id.ll_filter);
        // The filter market is a TuFilterOnlineFragment placed in the window's content area.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof TuFilterOnlineFragment);
        assertTrue(shown.getView().isShown());
        assertEquals(1, TestPhotos.logged("click_filter_market"));
    }
}
