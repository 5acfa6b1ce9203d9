/*
 * Opens the TuSDK album and editing components from a given activity and routes their results
 * onward: to ShareActivity for a single finished image, or to ComposePhotoActivity when several
 * pictures are picked for a collage. openRichEditor uses this object itself as delegate.
 * openAlbumPicker and openSingleImageEditor pass anonymous delegates that keep the calling
 * activity. Instances hold no state, and MainActivity creates a fresh one for each tap.
 */
package com.dorviria.camera.ui.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dorviria.camera.ui.activitys.ComposePhotoActivity;
import com.dorviria.camera.ui.activitys.ShareActivity;

import java.io.File;
import java.util.ArrayList;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdk.geev2.TuSdkGeeV2;
import org.lasque.tusdk.geev2.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class PhotoPickerLauncher implements TuSdkComponent.TuSdkComponentDelegate {
    public void openRichEditor(Activity activity) {
        TuRichEditComponent component = TuSdkGeeV2.richEditCommponent(activity, this);

        // Both the album pick and the multi-edit step are capped at 9 images.
        component.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(9);

        component.componentOption().editMultipleComponentOption().setMaxEditImageCount(9);

        // The component closes itself on completion, and its result then arrives in
        // onComponentFinished below.
        component.setAutoDismissWhenCompleted(true)
                .showComponent();
    }

    @Override
    public void onComponentFinished(TuSdkResult tuSdkResult, Error error, TuFragment tuFragment) {
        // Only the first returned image is shared: with three edited images, only
        // images.get(0).path reaches ShareActivity. The context comes from tuFragment's activity,
        // not the one passed to openRichEditor.
        if(tuSdkResult.images!= null && tuSdkResult.images.size()>0){
            Intent shareActivityIntent = new Intent(tuFragment.getActivity(),ShareActivity.class);
            shareActivityIntent.putExtra(ShareActivity.KEY_SHARE_PHOTO_PATH,tuSdkResult.images.get(0).path);
            tuFragment.getActivity().startActivity(shareActivityIntent);
        }
    }

    public void openAlbumPicker(final Activity activity) {
        // The trailing argument 9 matches the cap used in openRichEditor.
        TuAlbumMultipleComponent component = TuSdkGeeV2.albumMultipleCommponent(activity, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult tuSdkResult, Error error, TuFragment tuFragment) {
                if(tuSdkResult.images!= null && tuSdkResult.images.size()>0){
                    // One picture goes straight to the editor, several go to the collage screen
                    if(tuSdkResult.images.size()==1){
                        openSingleImageEditor(activity,tuSdkResult.images.get(0).path);
                    }else{
                        // Paths are copied in the order the result lists them, so picking three
                        // images gives the collage a three-element list in that order.
                        ArrayList<String> paths = new ArrayList<>();
                        for (ImageSqlInfo image : tuSdkResult.images) {
                            paths.add(image.path);
                        }
                        Intent composePhotoActivity = new Intent(activity,ComposePhotoActivity.class);
                        composePhotoActivity.putStringArrayListExtra(ComposePhotoActivity.KEY_SELECTED_PATHS,paths);
                        activity.startActivity(composePhotoActivity);
                    }
                }
            }
        },9);

        // Hides the camera cell so the grid offers only existing photos.
        component.componentOption().albumListOption().setDisplayCameraCell(false);
        component.showComponent();
    }

    private void openSingleImageEditor(final Activity activity, String path) {
        TuEditMultipleComponent component = TuSdkGeeV1.editMultipleCommponent(activity, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult tuSdkResult, Error error, TuFragment tuFragment) {
                // A result with no saved file info starts nothing.
                if(tuSdkResult.imageSqlInfo!=null && tuSdkResult.imageSqlInfo.path!=null){
                    Intent shareActivityIntent = new Intent(activity,ShareActivity.class);
                    shareActivityIntent.putExtra(ShareActivity.KEY_SHARE_PHOTO_PATH,tuSdkResult.imageSqlInfo.path);
                    activity.startActivity(shareActivityIntent);
                }
            }
        });

        // The picked file is given to the editor as its temp file path; unlike
        // ComposePhotoActivity, the save-to-album and temp-removal options are left at their
        // defaults.
        component.setTempFilePath(new File(path));
        component.showComponent();
    }
}
