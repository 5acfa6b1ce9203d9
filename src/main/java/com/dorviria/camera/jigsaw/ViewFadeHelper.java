package com.dorviria.camera.jigsaw;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows a view with a fade animation.
 */
public class ViewFadeHelper {
    /**
     * Make the view visible by fading in.
     *
     * @param view   the View to be faded
     * @param durationMillis duration of the fading; 0 for immediately visible.
     */
    public static void fadeIn(Context context, View view, int durationMillis) {
        // Early return if the view is visible.
        if (view.getVisibility() == View.VISIBLE) {
            // A view that is already visible is not animated again, so repeated calls do not
            // restart the fade.
            return;
        }

        // Fade in
        if (durationMillis != 0) {
            // A duration of 0 skips the animation, and the view just appears.
            Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            anim.setDuration(durationMillis);
            view.startAnimation(anim);
        }
        view.setVisibility(View.VISIBLE);
    }
}
