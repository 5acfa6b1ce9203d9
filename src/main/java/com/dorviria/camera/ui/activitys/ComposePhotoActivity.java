/*
 * Shows a collage screen for several picked image paths, then passes the composed picture to an
 * image editor and, once the editor returns a saved file, to the share screen. onCreate either
 * adds a JigsawModeFragment built from the paths in the launching intent or, after re-creation,
 * picks up the fragment already in the operation area. contentFragment keeps that reference for
 * back presses and the confirm button. Confirm captures a bitmap from the fragment and opens the
 * multi-edit component, and this activity finishes right after showing it.
 */
package com.dorviria.camera.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorviria.camera.R;
import com.dorviria.camera.jigsaw.JigsawModeFragment;

import java.util.ArrayList;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class ComposePhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller passes an ArrayList<String> of image file paths;
     * PhotoPickerLauncher fills it when more than one picture is picked.
     */
    public static final String KEY_SELECTED_PATHS = "selected_paths";
    /**
     * The fragment in R.id.operation_area; onBackPressed and onClick act on it only when it is a
     * JigsawModeFragment.
     */
    private Fragment contentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.compose_photo_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();

        // A re-created activity gets its collage fragment back from the fragment manager.
        if (savedInstanceState != null) {
            contentFragment = getSupportFragmentManager().findFragmentById(R.id.operation_area);
            return;
        }
        // A missing extra leaves paths null, and that null is passed to the fragment as is.
        ArrayList<String> paths = getIntent().getStringArrayListExtra(KEY_SELECTED_PATHS);
        JigsawModeFragment jigsawMode = new JigsawModeFragment(paths);
        getSupportFragmentManager().beginTransaction().add(R.id.operation_area,jigsawMode).commitAllowingStateLoss();
        contentFragment = jigsawMode;
    }

    private void initTitleBar() {
        TextView titleText = findViewById(R.id.title_view_text);
        titleText.setText(R.string.text_puzzle);

        ImageView backButton = findViewById(R.id.title_view_back);
        backButton.setOnClickListener(this);

        TextView nextButton = findViewById(R.id.title_view_confirm);
        nextButton.setText(R.string.text_next_step);
        nextButton.setOnClickListener(this );
    }

    @Override
    public void onBackPressed() {
        if(contentFragment instanceof JigsawModeFragment){
            JigsawModeFragment jigsawModeFragment = (JigsawModeFragment) contentFragment;
            // Back is handed wholly to the fragment and super.onBackPressed is not called, so the
            // fragment decides whether anything closes.
            jigsawModeFragment.handleBackPress();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_view_back:
                finish();
                break;
            case R.id.title_view_confirm:
                Bitmap bitmap = null;
                if(contentFragment instanceof JigsawModeFragment){
                    JigsawModeFragment jigsawModeFragment = (JigsawModeFragment) contentFragment;
                    bitmap = jigsawModeFragment.captureBitmap();
                }
                // With no jigsaw fragment or a null capture, openEditor gets null and the tap does
                // nothing.
                openEditor(bitmap);
                break;
        }
    }

    private void openEditor(final Bitmap bitmap){
        if(bitmap!=null && !bitmap.isRecycled()){
            TuEditMultipleComponent component = TuSdkGeeV1.editMultipleCommponent(this, new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult tuSdkResult, Error error, TuFragment tuFragment) {
                    if(tuSdkResult.imageSqlInfo!=null && tuSdkResult.imageSqlInfo.path!=null){
                        Intent shareActivityIntent = new Intent(ComposePhotoActivity.this,ShareActivity.class);
                        shareActivityIntent.putExtra(ShareActivity.KEY_SHARE_PHOTO_PATH,tuSdkResult.imageSqlInfo.path);
                        startActivity(shareActivityIntent);
                    }
                }
            });

            component.setImage(bitmap);
            // The editor saves its result to the album and keeps its temp files; the delegate
            // above reads imageSqlInfo.path from that saved result.
            component.componentOption().editMultipleOption().setSaveToAlbum(true);
            component.componentOption().editMultipleOption().setAutoRemoveTemp(false);
            component.showComponent();
            // The activity finishes as soon as the editor is shown, yet the delegate still uses
            // ComposePhotoActivity.this as the context when it later starts ShareActivity.
            finish();
        }
    }
}
