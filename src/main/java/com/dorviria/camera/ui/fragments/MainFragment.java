/*
 * Camera fragment that implements the TuSDK camera delegate interface for capture, album-request
 * and component-error callbacks. Every callback body is empty, and the async capture hook returns
 * false, so no capture result is handled here.
 */
package com.dorviria.camera.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public class MainFragment extends TuCameraFragment implements TuCameraFragment.TuCameraFragmentDelegate{

    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result) {

    }

    @Override
    public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result) {
        // Returns false unconditionally; the result is never inspected.
        return false;
    }

    @Override
    public void onTuAlbumDemand(TuCameraFragment fragment) {

    }

    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only forwards to the superclass; no delegate is assigned here.
        super.onActivityCreated(savedInstanceState);
    }

}
