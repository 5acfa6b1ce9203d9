/*
 * Shows a collage editor for a list of image paths. It picks the first template for the photo
 * count, hands the paths and template to the collage layout, and lays the slots out once the
 * layout has been measured. A horizontal template strip lets the user switch templates, and a
 * switch relays the slots at the current size. Popup actions on the selected slot swap its image
 * through an album picker, or rotate or flip its bitmap. The path list is saved and restored
 * through the instance state under "image_paths", and onCreateView must run before handleBackPress
 * or captureBitmap because both use the layout it finds.
 */
package com.dorviria.camera.jigsaw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorviria.camera.R;
import com.dorviria.camera.utils.BitmapTransformUtils;
import com.dorviria.camera.utils.ViewBitmapCapture;
import com.dorviria.camera.jigsaw.adapter.TemplateAdapter;
import com.dorviria.camera.jigsaw.listener.OnItemClickListener;
import com.dorviria.camera.jigsaw.listener.OnPopupItemClickListener;
import com.dorviria.camera.jigsaw.model.JigsawTemplate;
import com.dorviria.camera.jigsaw.model.PhotoCount;
import com.dorviria.camera.jigsaw.widget.JigsawLinearLayout;
import com.dorviria.camera.jigsaw.widget.JigsawModelLayout;
import com.dorviria.camera.jigsaw.widget.JigsawModelLineView;

import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class JigsawModeFragment extends Fragment {
    /**
     * Template currently shown in the layout; it is compared with the strip's selection so that
     * tapping the same template again skips a relayout.
     */
    private JigsawTemplate template;

    private JigsawModelLayout modelLayout;
    /**
     * Photo paths in slot order; the list size picks the PhotoCount, and a replacement overwrites
     * one entry in place.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private TemplateAdapter adapter;
    private View rootView;
    /**
     * Slot index recorded when exchange is chosen and read later, when the album picker returns
     * its result.
     */
    private int replaceIndex;

    /**
     * The fragment manager re-creates the fragment through this; the list comes from its saved
     * state.
     */
    public JigsawModeFragment() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later slot replacement also changes
     * the caller's list.
     */
    public JigsawModeFragment(ArrayList<String> list) {
        this.imagePaths = list;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can restore the paths after the fragment manager re-creates
        // this fragment through the no-argument constructor.
        outState.putStringArrayList("image_paths", imagePaths);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored list takes the place of any list passed to the constructor.
            imagePaths = savedInstanceState.getStringArrayList("image_paths");
        }
        rootView = inflater.inflate(R.layout.jigsaw_mode_fragment, container, false);
        setupViews();

        return rootView;
    }

    private void setupViews() {
        JigsawLinearLayout jigsawRoot = rootView.findViewById(R.id.jigsaw_root);

        // Any selection state change reported by the root hides the slot highlight.
        jigsawRoot.setOnSelectedStateChangedListener(new JigsawLinearLayout.OnSelectedStateChangedListener() {
            @Override
            public void onSelectedStateChanged() {
                modelLayout.setShowSelectedState(false);
            }
        });

        modelLayout = rootView.findViewById(R.id.single_model_area);

        // One count drives both the default template and the templates offered in the strip, so
        // the two always match the number of paths.
        PhotoCount count = PhotoCount.fromCount(imagePaths.size());

        template = JigsawModelFactory.getDefaultTemplate(getActivity(), count);
        // The paths are set before the template, so the layout has the images when it receives the
        // slot shapes.
        modelLayout.setImagePathList(imagePaths);
        modelLayout.setTemplateEntity(template);

        modelLayout.setOnPopupItemClickListener(new OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(PopupItem item) {
                // The highlight is cleared before every popup action.
                modelLayout.setShowSelectedState(false);

                switch (item) {
                    case exchange:
                        // The slot is captured now because the picker answers later in its own
                        // callback.
                        replaceIndex = modelLayout.getCurrentSelection();
                        replaceImage();
                        break;
                    case rotate:
                        // Each tap turns the selected bitmap by -90 degrees and puts the result
                        // back into the same slot.
                        Bitmap rotatedBitmap = BitmapTransformUtils.rotate(modelLayout.getSelectedBitmap(), -90);
                        modelLayout.setCurrentModelBitmap(rotatedBitmap);
                        break;
                    case overturn:
                        Bitmap flippedBitmap = BitmapTransformUtils.flip(modelLayout.getSelectedBitmap());
                        modelLayout.setCurrentModelBitmap(flippedBitmap);
                        break;
                }
            }
        });

        // Measured sizes are zero before the first layout pass, so the slots are laid out in the
        // first pre-draw callback. The listener removes itself so this runs once, and returning
        // true lets that frame draw.
        modelLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                modelLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                modelLayout.layoutModels(modelLayout.getMeasuredWidth(), modelLayout.getMeasuredHeight());
                return true;
            }
        });

        final RecyclerView recyclerView = rootView.findViewById(R.id.model_area);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new TemplateAdapter(getActivity());
        List<JigsawModelLineView> viewList = JigsawModelFactory.createModelViews(getActivity(), count);
        adapter.setModelViews(viewList);
        adapter.setSelectedTemplate(template);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter has already updated its selection for the tapped position when this
                // is called.
                JigsawTemplate tmpTemplate = adapter.getSelectedTemplate();

                // A different template is applied and the slots are relaid at the current measured
                // size; tapping the applied template does nothing.
                if (!template.equals(tmpTemplate)) {
                    template = tmpTemplate;
                    modelLayout.setTemplateEntity(template);
                    modelLayout.relayoutModels(modelLayout.getMeasuredWidth(), modelLayout.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * Opens the album picker with the camera cell hidden and has it close itself once a pick
     * completes; the delegate writes the result into the remembered slot.
     */
    private void replaceImage() {
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(final TuSdkResult result, Error error, TuFragment lastFragment) {
                // When no path comes back, the paths and the slot stay unchanged.
                if (result.imageSqlInfo != null && result.imageSqlInfo.path != null) {
                    String path = result.imageSqlInfo.path;
                    // replace the path of the selected slot with the picked one
                    imagePaths.add(replaceIndex, path);
                    // Removing index replaceIndex + 1 drops the old entry that the insert pushed
                    // right. Example: paths [a, b, c], replaceIndex 1, path x: the insert gives
                    // [a, x, b, c], and this removal gives [a, x, c].
                    imagePaths.remove(replaceIndex + 1);
                    modelLayout.replaceSelectedImage(path);
                }
            }
        };
        TuAlbumMultipleComponent component = TuSdkGeeV2.albumMultipleCommponent(getActivity(), delegate);
        component.componentOption().albumListOption().setDisplayCameraCell(false);
        component.setAutoDismissWhenCompleted(true);
        component.showComponent();
    }

    /**
     * A first back press only clears a shown highlight; with none shown, the activity finishes.
     */
    public void handleBackPress() {
        if (modelLayout.getShowSelectedState()) {
            modelLayout.setShowSelectedState(false);
        } else {
            getActivity().finish();
        }
    }

    /**
     * The selection highlight is turned off before the layout is drawn into a bitmap.
     */
    public Bitmap captureBitmap() {
        modelLayout.setShowSelectedState(false);
        return ViewBitmapCapture.capture(modelLayout);
    }
}
