/*
 * Holds one decoded bitmap per photo path and one Path per template slot, paired by index, and
 * draws each bitmap scaled to cover its slot's bounds and clipped to the slot. setImagePathList
 * and setTemplateEntity must come before layoutModels, which decodes the photos and then calls
 * relayoutModels to build the slot paths; relayoutModels can run alone for a new template. A
 * touch-down inside a slot sets currentSelection, moves the popup, the first child, to the slot's
 * bounding-box corner and shows it. Popup taps pass their PopupItem to the listener, and
 * setCurrentModelBitmap changes only the bitmap at the selected index.
 */
package com.dorviria.camera.jigsaw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorviria.camera.R;
import com.dorviria.camera.jigsaw.ViewFadeHelper;
import com.dorviria.camera.jigsaw.listener.OnPopupItemClickListener;
import com.dorviria.camera.jigsaw.listener.OnPopupItemClickListener.PopupItem;
import com.dorviria.camera.jigsaw.model.JigsawTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: photo i fills slot i of the template, centre-cropped to the slot's bounds and
 * clipped to its polygon. A tap on a slot selects it, with a border and a popup of its actions.
 */
public class JigsawModelLayout extends FrameLayout {
    /** The popup's labels, in PopupItem order. */
    private static final int[] POPUP_LABELS = {R.string.text_exchange, R.string.text_rotate, R.string.text_flip};

    /**
     * A 6 px stroke centred on the path, so half of it falls outside the slot.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout popup;
    /**
     * Index i holds the photo for imagePathList entry i and slot i.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Path> slots = new ArrayList<>();
    private List<String> imagePathList;
    private JigsawTemplate templateEntity;
    private OnPopupItemClickListener onPopupItemClickListener;
    /**
     * Starts at slot 0 and is kept while the border and popup are hidden.
     */
    private int currentSelection;
    private boolean showSelectedState;

    public JigsawModelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the photos would not be painted.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);
        borderPaint.setColor(getResources().getColor(R.color.slot_selected));

        popup = new LinearLayout(context);
        popup.setBackgroundColor(getResources().getColor(R.color.title_bar));
        popup.setVisibility(GONE);
        for (final PopupItem item : PopupItem.values()) {
            TextView label = new TextView(context);
            // The labels are indexed by ordinal, so POPUP_LABELS must have one entry per
            // PopupItem, in the same order.
            label.setText(POPUP_LABELS[item.ordinal()]);
            label.setTextColor(getResources().getColor(R.color.entry_text));
            label.setPadding(24, 16, 24, 16);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPopupItemClickListener.onPopupItemClick(item);
                }
            });
            popup.addView(label);
        }
        // Added first, so getChildAt(0) is the popup; children draw after onDraw, so it sits above
        // the photos.
        addView(popup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImagePathList(List<String> imagePathList) {
        this.imagePathList = imagePathList;
    }

    public void setTemplateEntity(JigsawTemplate templateEntity) {
        this.templateEntity = templateEntity;
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.onPopupItemClickListener = listener;
    }

    /**
     * Decodes the photos, sampled down to about width x height, and lays them into the slots.
     */
    public void layoutModels(int width, int height) {
        // Cleared before decoding so the list has exactly one bitmap per path.
        bitmaps.clear();
        for (String path : imagePathList) {
            // Each photo is sampled against the whole collage size, not its slot.
            bitmaps.add(decode(path, width, height));
        }
        relayoutModels(width, height);
    }

    /**
     * Lays the current template's slots over the bitmaps that the slots hold now.
     */
    public void relayoutModels(int width, int height) {
        slots.clear();
        // The slot count comes from the template's polygons; onDraw pairs slots with bitmaps only
        // up to the shorter list.
        slots.addAll(JigsawModelLineView.slotPaths(templateEntity, width, height));
        invalidate();
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public boolean getShowSelectedState() {
        return showSelectedState;
    }

    /**
     * Shows or hides the selected slot's border and popup; the selection itself is kept.
     */
    public void setShowSelectedState(boolean showSelectedState) {
        this.showSelectedState = showSelectedState;
        if (showSelectedState) {
            ViewFadeHelper.fadeIn(getContext(), popup, 200);
        } else {
            // Hiding is immediate; only showing goes through ViewFadeHelper.
            popup.setVisibility(GONE);
        }
        invalidate();
    }

    public Bitmap getSelectedBitmap() {
        // Throws IndexOutOfBoundsException if no bitmap is at that index, for example before
        // layoutModels.
        return bitmaps.get(currentSelection);
    }

    public void setCurrentModelBitmap(Bitmap bitmap) {
        bitmaps.set(currentSelection, bitmap);
        invalidate();
    }

    public void replaceSelectedImage(String path) {
        // Decodes against the view's current size, as layoutModels does with its arguments.
        setCurrentModelBitmap(decode(path, getWidth(), getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF();
        for (int i = 0; i < slots.size() && i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            slots.get(i).computeBounds(bounds, true);
            // Cover scaling: for slot bounds of 300x400 at left 0 and a 600x400 bitmap, the scale
            // is max(0.5, 1) = 1 and the left edge is 150 - 300 = -150. The bitmap spans -150 to
            // 450, and the clip keeps the middle 300 px.
            float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2, bounds.centerY() - bitmap.getHeight() * scale / 2);
            // save and restore keep each slot's clip from narrowing the next slot's drawing.
            canvas.save();
            canvas.clipPath(slots.get(i));
            canvas.drawBitmap(bitmap, matrix, null);
            canvas.restore();
        }
        if (showSelectedState) {
            // Drawn after every photo so no neighbouring photo paints over the border.
            canvas.drawPath(slots.get(currentSelection), borderPaint);
        }
    }

    /**
     * Selects the slot under a tap and shows the popup at its corner. A tap outside every slot is
     * left to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs for every action, so any event outside all slots returns false.
        int slot = slotAt((int) event.getX(), (int) event.getY());
        if (slot < 0) {
            // Returning false leaves the event to the parent view.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            currentSelection = slot;
            RectF bounds = new RectF();
            slots.get(slot).computeBounds(bounds, true);
            LayoutParams params = (LayoutParams) popup.getLayoutParams();
            // FrameLayout places a child with no gravity at the top left, so the margins put the
            // popup at the slot's bounding-box corner.
            params.leftMargin = (int) bounds.left;
            params.topMargin = (int) bounds.top;
            popup.setLayoutParams(params);
            setShowSelectedState(true);
        }
        // Taking the down event keeps the rest of the gesture in this view.
        return true;
    }

    private int slotAt(int x, int y) {
        // Region.setPath needs a clip region; the view's bounds are used. Where slots overlap, the
        // lowest index wins.
        Region clip = new Region(0, 0, getWidth(), getHeight());
        for (int i = 0; i < slots.size(); i++) {
            Region region = new Region();
            region.setPath(slots.get(i), clip);
            if (region.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First reads only the size, then decodes with the largest power-of-two sample that keeps both
     * sides at least the target. For a 4000x3000 photo and a 1000x800 view: 2000x1500 passes and
     * 1000x750 fails, so inSampleSize is 2. Math.max with 1 stops a zero size from letting the
     * loop run on. If the file can't be read, outWidth stays -1, the loop doesn't run and
     * decodeFile returns null.
     */
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // the largest power of two that keeps the photo at least the view's size
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= Math.max(width, 1)
                && options.outHeight / (options.inSampleSize * 2) >= Math.max(height, 1)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
