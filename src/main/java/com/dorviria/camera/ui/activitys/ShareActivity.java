/*
 * Final screen of the edit flows: it takes a saved image path from the launching intent and offers
 * to share it to two specific apps, to any app through the system chooser, or to go back home.
 * Each share decodes the file, inserts a copy into MediaStore and passes the returned content URI
 * as EXTRA_STREAM of an ACTION_SEND intent. The two app-specific paths first search the installed
 * packages and show a toast instead when the app is absent. Return home restarts MainActivity as
 * the only activity in a new task.
 */
package com.dorviria.camera.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorviria.camera.R;
import com.dorviria.camera.common.stats.StatsLogger;

import java.util.List;

public class ShareActivity extends BaseActivity{
    /**
     * Extra key for the image file path, set by ComposePhotoActivity and PhotoPickerLauncher from
     * an editor's saved result.
     */
    public static final String KEY_SHARE_PHOTO_PATH = "share_photo_path";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read once in onCreate; when it is null or empty, decodeFile yields null and the shares go on
     * without a stream.
     */
    private String sharePhotoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on toolbar being bound by the time super.onCreate returns; the title is then
        // blanked.
        setupToolbar(toolbar).setTitle("");
        sharePhotoPath = getIntent().getStringExtra(KEY_SHARE_PHOTO_PATH);
        // The page view is logged only when a path arrived.
        if (!TextUtils.isEmpty(sharePhotoPath)) {
            StatsLogger.logPageShow(this,"show_share_activity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @OnClick({R.id.iv_share_facebook, R.id.iv_share_instagram, R.id.iv_share_other, R.id.tv_return_home})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_facebook:
                shareToFacebook();
                StatsLogger.logEvent(this,"click_share_facebook");
                break;

            case R.id.iv_share_instagram:
                shareToInstagram();
                StatsLogger.logEvent(this,"click_share_instagram");
                break;

            case R.id.iv_share_other:
                shareToOther();
                StatsLogger.logEvent(this,"click_share_other");
                break;

            case R.id.tv_return_home:
                returnHome();
                StatsLogger.logEvent(this,"click_share_back_home");
                break;
        }
    }

    private void returnHome() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task before
        // MainActivity starts, so back from home leaves the app instead of returning to share or
        // edit screens.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainActivityIntent);
        finish();
    }

    private void shareToFacebook() {
        if(isAppInstalled(this,"com.facebook.katana")){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // Each share decodes the file and inserts a new copy into MediaStore, so every tap
            // adds another gallery entry. The returned content URI string goes into EXTRA_STREAM;
            // when the file can't be read or inserted, the share goes on without it.
            Bitmap bitmap = BitmapFactory.decodeFile(sharePhotoPath);
            String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
            if (url != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            }
            // An explicit class name sends the intent straight to that component in the named
            // package instead of through a chooser.
            share.setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
            startActivity(share);
        }else{
            Toast.makeText(this, R.string.tips_facebook_app_not_install, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToInstagram() {
        if(isAppInstalled(this,"com.instagram.android")){
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // Same decode-and-insert step as shareToFacebook, so each tap here also adds another
            // gallery entry.
            Bitmap bitmap = BitmapFactory.decodeFile(sharePhotoPath);
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            if (url != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            }
            // Explicit component again, so only that package's share handler receives the image.
            share.setClassName("com.instagram.android", "com.instagram.android.activity.ShareHandlerActivity");
            startActivity(share);
        }else{
            Toast.makeText(this, R.string.tips_instagram_app_not_install, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToOther() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // With no install check, this path always builds the intent, even when the file cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(sharePhotoPath);
        String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null);
        if (url != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        }

        // The chooser lists the apps that accept an image ACTION_SEND and lets the user pick one.
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Linear, case-insensitive search of all installed package names.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        // getInstalledPackages(0) asks for no extra package fields; the loop stops at the first
        // match, and the case-insensitive compare means "COM.Example.App" would match
        // "com.example.app".
        boolean installed =false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for(int i=0;i< pinfo.size();i++)
        {
            if(packageName.equalsIgnoreCase(pinfo.get(i).packageName))
            {
                installed =true;
                break;
            }
        }
        return installed;
    }
}
