package com.pribetia.xtyk.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * The two buttons of the picture dialog. Picking from the gallery returns to the activity as
 * request 1 (the picture's Uri in the data); taking a photo first asks for the camera and storage
 * permissions as request 10011, after which the activity starts the camera with getFileUri(), whose
 * picture comes back as request 0 at path + fileName. The activity keeps the chosen file in picPath.
 */
public class PickPhotoHelper {

    public static final int REQUEST_TAKE_PHOTO = 0;
    public static final int REQUEST_PICK_PHOTO = 1;
    public static final int REQUEST_CAMERA_PERMISSIONS = PermissionsChecker.MY_PERMISSIONS_REQUEST_CAMERA;

    private final Activity activity;
    private final ImageView pickPhotoView;
    private final ImageView takePhotoView;
    private final Dialog dialog;

    public String path;
    public String fileName;
    public String picPath;

    public PickPhotoHelper(Activity activity, ImageView pickPhotoView, ImageView takePhotoView, Dialog dialog) {
        this.activity = activity;
        this.pickPhotoView = pickPhotoView;
        this.takePhotoView = takePhotoView;
        this.dialog = dialog;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        this.path = dir.getAbsolutePath() + "/photo/";
        this.fileName = System.currentTimeMillis() + ".jpg";
    }

    public void setListener() {
        pickPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        });
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSIONS);
            }
        });
    }

    /** The Uri the camera writes the photo to (path + fileName; the folder is made). */
    public Uri getFileUri() {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return FileProviderUtils.getUriForFile(activity, new File(dir, fileName));
    }
}
