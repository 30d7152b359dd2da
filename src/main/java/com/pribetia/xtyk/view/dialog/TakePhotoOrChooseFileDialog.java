/*
 * Bottom-sheet dialog that only starts the work of choosing a new avatar. Each option dismisses
 * the dialog and hands over to the host activity: a camera permission request, the gallery picker,
 * or SetHeaderActivity. The host must forward its permission and activity results to this same
 * instance. Once camera permission is granted, a new file is created in photoFile and the camera
 * writes into it through a FileProvider URI. A gallery pick is first copied into the cache, and
 * either file goes to UploadPhotoUtils.uploadAvatar.
 */
package com.pribetia.xtyk.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.FileProviderUtils;
import com.pribetia.xtyk.common.PickPhotoHelper;
import com.pribetia.xtyk.common.UploadPhotoUtils;
import com.pribetia.xtyk.view.activity.SetHeaderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 更换头像：拍照、从相册选择或选择系统头像（请求码 1003）。拍到或选中的照片上传为头像。
 * 所在页面把 onActivityResult 和 onRequestPermissionsResult 转给本对话框。
 */
public class TakePhotoOrChooseFileDialog extends Dialog {
    /**
     * Request code for SetHeaderActivity; onActivityResult below matches neither branch for it and
     * leaves that result alone.
     */
    public static final int REQUEST_SYSTEM_HEADER = 1003;
    private final Activity activity;
    /**
     * False hides the system-header option; the one-argument constructor passes true.
     */
    private final boolean showSystemHeader;
    /**
     * Set only after camera permission is granted, and it must survive until the camera result
     * arrives on the same dialog object; while null, a take-photo result is ignored.
     */
    private File photoFile;

    public TakePhotoOrChooseFileDialog(Activity activity) {
        this(activity, true);
    }

    public TakePhotoOrChooseFileDialog(Activity activity, boolean showSystemHeader) {
        super(activity, R.style.live_common_dialog_style);
        this.activity = activity;
        this.showSystemHeader = showSystemHeader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_take_photo_or_choose_file);
        Window window = getWindow();
        if (window != null) {
            // Pins the dialog to the bottom edge at full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Requested through the activity, so the answer reaches the activity's
                // onRequestPermissionsResult, which has to pass it on here.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PickPhotoHelper.REQUEST_CAMERA_PERMISSIONS);
            }
        });
        findViewById(R.id.tv_choose_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, PickPhotoHelper.REQUEST_PICK_PHOTO);
            }
        });
        View systemHeader = findViewById(R.id.tv_system_header);
        // Hidden when showSystemHeader is false, so its click listener can never fire in that
        // case.
        systemHeader.setVisibility(showSystemHeader ? View.VISIBLE : View.GONE);
        systemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivityForResult(new Intent(activity, SetHeaderActivity.class), REQUEST_SYSTEM_HEADER);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes return at once, so the host can forward every permission result
        // here.
        if (requestCode != PickPhotoHelper.REQUEST_CAMERA_PERMISSIONS) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "拍照需要相机权限，请在权限管理中开启。", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Prefers the external cache and falls back to the internal one when getExternalCacheDir
        // returns null.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // The name is the current time in milliseconds, so each shot gets a new file.
        photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image into photoFile, so the result intent's data is not
        // needed for this request.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(activity, photoFile));
        activity.startActivityForResult(intent, PickPhotoHelper.REQUEST_TAKE_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == PickPhotoHelper.REQUEST_TAKE_PHOTO && photoFile != null) {
            new UploadPhotoUtils().uploadAvatar(activity, photoFile);
        } else if (requestCode == PickPhotoHelper.REQUEST_PICK_PHOTO && data != null && data.getData() != null) {
            // The picked content URI is copied into a private file because the upload takes a
            // File.
            File file = copyToCache(data.getData());
            if (file != null) {
                new UploadPhotoUtils().uploadAvatar(activity, file);
            }
        }
    }

    private File copyToCache(Uri uri) {
        // Always the internal cache, unlike the camera path, with the same millisecond naming.
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1.
            byte[] buffer = new byte[8192];
            int len;
            while (in != null && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
