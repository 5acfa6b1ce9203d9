package com.dorviria.camera.ui.launcher;

import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

/**
 * The effect camera with skin smoothing turned on.
 */
public class BeautyCameraLauncher extends EffectCameraLauncher {
    @Override
    protected void setupCamera(TuCameraFragment cameraFragment) {
        cameraFragment.setEnableSkinSmoothing(true);
    }
}
