/*
 * Reports each touch-down that reaches this layout's own onTouchEvent to one optional listener,
 * then leaves the event to LinearLayout's default handling. Events taken by a child never get
 * here.
 */
package com.dorviria.camera.jigsaw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The collage screen's root. A tap that no child takes, on the background, tells the listener.
 */
public class JigsawLinearLayout extends LinearLayout {
    public interface OnSelectedStateChangedListener {
        void onSelectedStateChanged();
    }

    private OnSelectedStateChangedListener onSelectedStateChangedListener;

    public JigsawLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedStateChangedListener(OnSelectedStateChangedListener listener) {
        this.onSelectedStateChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN fires the listener, so one gesture reports once.
        if (event.getAction() == MotionEvent.ACTION_DOWN && onSelectedStateChangedListener != null) {
            onSelectedStateChangedListener.onSelectedStateChanged();
        }
        // The default handling returns false unless the layout is clickable, so the gesture's
        // later events don't come back here.
        return super.onTouchEvent(event);
    }
}
