/*
 * Builds a TuCameraFragment, lets a subclass adjust it in setupCamera and presents it modally,
 * with this object as its delegate. A capture comes back to onTuCameraFragmentCaptured, which
 * starts ShareActivity with the result's image path.
 */
package com.dorviria.camera.ui.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dorviria.camera.ui.activitys.ShareActivity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * Opens the camera over the activity and sends the captured photo to ShareActivity. This instance
 * is the camera's delegate.
 */
public class EffectCameraLauncher implements TuCameraFragment.TuCameraFragmentDelegate {
    public void openCamera(Activity activity) {
        TuCameraFragment cameraFragment = new TuCameraFragment();
        // The delegate is set before setupCamera and presentation, so the subclass receives a
        // fully wired fragment.
        cameraFragment.setDelegate(this);
        setupCamera(cameraFragment);
        new TuSdkHelperComponent(activity).presentModalNavigationActivity(cameraFragment, true);
    }

    /**
     * The effect camera keeps the camera's own options.
     */
    protected void setupCamera(TuCameraFragment cameraFragment) {
    }

    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {
        // No share screen opens when the result lacks image info or a path.
        if (result.imageSqlInfo != null && result.imageSqlInfo.path != null) {
            Intent shareActivityIntent = new Intent(fragment.getActivity(), ShareActivity.class);
            shareActivityIntent.putExtra(ShareActivity.KEY_SHARE_PHOTO_PATH, result.imageSqlInfo.path);
            // Started from the activity the camera fragment runs in.
            fragment.getActivity().startActivity(shareActivityIntent);
        }
    }

    @Override
    public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
        return false;
    }

    @Override
    public void onTuAlbumDemand(TuCameraFragment fragment) {
    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {
    }
}
