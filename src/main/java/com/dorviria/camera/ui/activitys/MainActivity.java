/*
 * Home screen with five entry tiles; each tap starts one camera, album or filter flow and then
 * logs a click event. The page view is logged in onResume, so every return to this screen counts
 * again. The layout id is supplied to BaseActivity through getLayoutId.
 */
package com.dorviria.camera.ui.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.dorviria.camera.R;
import com.dorviria.camera.common.stats.StatsLogger;
import com.dorviria.camera.ui.launcher.BeautyCameraLauncher;
import com.dorviria.camera.ui.launcher.EffectCameraLauncher;
import com.dorviria.camera.ui.launcher.PhotoPickerLauncher;

import org.lasque.tusdk.impl.components.filter.TuFilterOnlineFragment;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class MainActivity extends BaseActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsLogger.logPageShow(this,"show_main_activity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * This id list must match the views wired in MainActivity$$ViewBinder; a case in the switch
     * whose id is not listed here is never reached.
     */
    @OnClick({R.id.ll_cymera,R.id.ll_beauty_camera,R.id.ll_puzzle,R.id.iv_album,R.id.ll_filter})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_cymera: {
                new EffectCameraLauncher().openCamera(this);
                StatsLogger.logEvent(this, "click_effect_camera");
            }
            break;

            case R.id.ll_beauty_camera: {
                new BeautyCameraLauncher().openCamera(this);
                StatsLogger.logEvent(this, "click_beauty_camera");
            }
            break;

            case R.id.ll_puzzle: {
                // Puzzle opens the multi-picker: one picked image goes to the editor, several go
                // to ComposePhotoActivity.
                new PhotoPickerLauncher().openAlbumPicker(this);
                StatsLogger.logEvent(this, "click_puzzle");
            }
            break;

            case R.id.iv_album: {
                // Album opens the rich editor, and only the first image of its result is sent to
                // ShareActivity.
                new PhotoPickerLauncher().openRichEditor(this);
                StatsLogger.logEvent(this, "click_album");
            }
            break;

            case R.id.ll_filter: {
                TuFilterOnlineFragment filterListView = new TuFilterOnlineFragment();
                TuSdkHelperComponent component = new TuSdkHelperComponent(this);
                component.presentModalNavigationActivity(filterListView, true);
                StatsLogger.logEvent(this, "click_filter_market");
            }
            break;

            default: {
            }
        }
    }
}
