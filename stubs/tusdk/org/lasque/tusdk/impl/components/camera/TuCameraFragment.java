// Stand-in for the TuSDK image SDK, which no registry serves: the members this app calls.
package org.lasque.tusdk.impl.components.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * The camera, with no camera device: a plain preview area and a capture button. A capture writes
 * one plain frame of the preview's size into the album folder. The skin smoothing option is kept
 * and not rendered.
 */
public class TuCameraFragment extends TuFragment {
    public interface TuCameraFragmentDelegate {
        void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult result);

        boolean onTuCameraFragmentCapturedAsync(TuCameraFragment fragment, TuSdkResult result);

        void onTuAlbumDemand(TuCameraFragment fragment);

        void onComponentError(TuFragment fragment, TuSdkResult result, Error error);
    }

    private TuCameraFragmentDelegate delegate;
    private boolean enableSkinSmoothing;
    private View preview;

    public TuCameraFragment() {
        super();
    }

    public void setDelegate(TuCameraFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    public void setEnableSkinSmoothing(boolean enableSkinSmoothing) {
        this.enableSkinSmoothing = enableSkinSmoothing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        preview = new View(getActivity());
        preview.setBackgroundColor(Color.DKGRAY);
        root.addView(preview);

        Button capture = new Button(getActivity());
        capture.setId(android.R.id.button1);
        capture.setText("Capture");
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The frame is a flat grey bitmap of the preview's size, raised to at least 1 x 1
                // before layout, rather than a picture from the device camera as in TuSDK.
                Bitmap frame = Bitmap.createBitmap(Math.max(preview.getWidth(), 1), Math.max(preview.getHeight(), 1), Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                TuSdkResult result = new TuSdkResult();
                result.imageSqlInfo = TuSdkComponent.writeJpeg(frame, TuSdkComponent.albumFolder());
                delegate.onTuCameraFragmentCaptured(TuCameraFragment.this, result);
            }
        });
        root.addView(capture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return root;
    }
}
