/*
 * Abstract base for the app's camera fragments, built on the TuSDK camera fragment; its
 * constructor and view lifecycle overrides only forward to the superclass.
 */
package com.dorviria.camera.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public abstract class BaseFragment extends TuCameraFragment {
    public BaseFragment(){
        super();
     }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Passes view teardown straight to the parent camera fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
