/*
 * Drives ComposePhotoActivity under Robolectric with native graphics. The setup writes three test
 * photos, starts the activity with their paths and reads the collage's laid-out size; each test
 * then taps, draws the collage into a bitmap or reads its bitmaps and checks colours. The looper
 * is idled after each action so posted work finishes before the checks.
 */
package com.dorviria.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorviria.camera.jigsaw.widget.JigsawModelLayout;
import com.dorviria.camera.ui.activitys.ComposePhotoActivity;
import com.dorviria.camera.ui.activitys.ShareActivity;
import com.dorviria.camera.utils.ViewBitmapCapture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collage of three photos: a (red left, blue right), b (green) and c (cyan).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposePhotoActivityTest {
    private ArrayList<String> paths;
    private ComposePhotoActivity activity;
    private JigsawModelLayout collage;
    private int width;
    private int height;

    @Before
    public void setUp() throws Exception {
        // The write order also sets the paths' order in the intent, and therefore which slot holds
        // each photo.
        paths = new ArrayList<>(Arrays.asList(TestPhotos.write("a.jpg", Color.RED, Color.BLUE),
                TestPhotos.write("b.jpg", Color.GREEN, Color.GREEN), TestPhotos.write("c.jpg", Color.CYAN, Color.CYAN)));
        Intent intent = new Intent().putStringArrayListExtra(ComposePhotoActivity.KEY_SELECTED_PATHS, paths);
        activity = Robolectric.buildActivity(ComposePhotoActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        collage = activity.findViewById(R.id.single_model_area);
        // The size from the first layout is reused for every tap point, including after
        // recreation.
        width = collage.getWidth();
        height = collage.getHeight();
    }

    private static void assertColour(int expected, int actual) {
        // The tolerance absorbs JPEG colour drift: a red read back as (250, 5, 3) differs by 5 + 5
        // + 3 = 13, which is under 60.
        int difference = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual)) + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), difference < 60);
    }

    private void tap(View view, float x, float y) {
        // One ACTION_DOWN at the given view coordinates; the collage selects on the down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private void popup(int item) {
        ((ViewGroup) collage.getChildAt(0)).getChildAt(item).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void collageShowsFirstTemplateAndOffersItsCountsTemplates() {
        // The first template puts photo b at the centre and photo c at the top right, and the row
        // offers three templates with the first selected.
        Bitmap shown = ViewBitmapCapture.capture(collage);
        assertColour(Color.GREEN, shown.getPixel(width / 2, height / 2));
        assertColour(Color.CYAN, shown.getPixel(width * 5 / 6, height / 4));
        RecyclerView row = activity.findViewById(R.id.model_area);
        assertEquals(3, row.getAdapter().getItemCount());
        assertTrue(row.getChildAt(0).isSelected());
    }

    @Test
    public void thumbnailTapLaysPhotosInItsTemplate() {
        RecyclerView row = activity.findViewById(R.id.model_area);
        // The second thumbnail's template moves photo a's blue half to the top right and photo b
        // to the bottom left.
        row.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        Bitmap shown = ViewBitmapCapture.capture(collage);
        assertColour(Color.BLUE, shown.getPixel(width * 5 / 6, height / 4));
        assertColour(Color.GREEN, shown.getPixel(width / 4, height * 3 / 4));
        assertTrue(row.getChildAt(1).isSelected());
        assertFalse(row.getChildAt(0).isSelected());
    }

    @Test
    public void slotActionsFlipRotateAndExchange() throws Exception {
        // (w/6, h/2) falls in slot 0, photo a. Flipping swaps its halves, so blue is now left and
        // red right.
        tap(collage, width / 6f, height / 2f);
        assertTrue(collage.getShowSelectedState());
        assertEquals(0, collage.getCurrentSelection());
        assertTrue(collage.getChildAt(0).isShown());
        popup(2);
        assertFalse(collage.getChildAt(0).isShown());
        assertColour(Color.BLUE, collage.getSelectedBitmap().getPixel(5, 20));
        assertColour(Color.RED, collage.getSelectedBitmap().getPixel(55, 20));
        tap(collage, width / 6f, height / 2f);
        popup(1);
        Bitmap rotated = collage.getSelectedBitmap();
        // A width of 40 after the turn, with pixels at y = 55, shows that the sides swapped; red
        // ends at the top and blue at the bottom.
        assertEquals(40, rotated.getWidth());
        assertColour(Color.RED, rotated.getPixel(20, 5));
        assertColour(Color.BLUE, rotated.getPixel(20, 55));

        // Written fourth, so pick index 3 chooses it when slot 1, at the centre, is exchanged. The
        // intent's path list and slot 1's bitmap both change.
        String black = TestPhotos.write("d.jpg", Color.BLACK, Color.BLACK);
        tap(collage, width / 2f, height / 2f);
        popup(0);
        TestPhotos.pick(activity, 3);
        assertEquals(Arrays.asList(paths.get(0), black, paths.get(2)),
                activity.getIntent().getStringArrayListExtra(ComposePhotoActivity.KEY_SELECTED_PATHS));
        assertEquals(1, collage.getCurrentSelection());
        assertColour(Color.BLACK, collage.getSelectedBitmap().getPixel(10, 10));
    }

    @Test
    public void backAndBackgroundClearTheSelectionFirst() {
        tap(collage, width / 6f, height / 2f);
        // The first back press only clears the selection; the activity finishes on a later press
        // with nothing selected.
        activity.onBackPressed();
        assertFalse(collage.getShowSelectedState());
        assertFalse(activity.isFinishing());
        tap(collage, width / 6f, height / 2f);
        // A touch-down at the root's corner also clears the selection.
        tap(activity.findViewById(R.id.jigsaw_root), 1, 1);
        assertFalse(collage.getShowSelectedState());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsOneCollageOfThePhotos() {
        // After recreation, exactly one fragment and the same collage must be present.
        activity = Robolectric.buildActivity(ComposePhotoActivity.class, activity.getIntent()).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        Bitmap shown = ViewBitmapCapture.capture((View) activity.findViewById(R.id.single_model_area));
        assertColour(Color.GREEN, shown.getPixel(width / 2, height / 2));
    }

    @Test
    public void titleBackFinishes() {
        TestPhotos.click(activity, R.id.title_view_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextStepSharesTheCollageWithoutSelection() {
        // The selection is shown before saving, yet the written file's left-edge pixel is photo
        // a's red, not the border colour. The file is as wide as the collage, sits in the SDK
        // album folder, and the activity finishes.
        tap(collage, width / 6f, height / 2f);
        TestPhotos.click(activity, R.id.title_view_confirm);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(ShareActivity.KEY_SHARE_PHOTO_PATH);
        assertEquals(TuSdkComponent.albumFolder(), new File(path).getParentFile());
        Bitmap written = BitmapFactory.decodeFile(path);
        assertEquals(width, written.getWidth());
        assertColour(Color.RED, written.getPixel(1, height / 2));
        assertTrue(activity.isFinishing());
    }
}
