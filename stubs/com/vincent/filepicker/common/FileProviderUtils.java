// Stand-in for the file picker library's FileProviderUtils: a content Uri for a file, through the
// app's FileProvider (authority: package name + ".FileProvider", as the app's own calls use).
package com.vincent.filepicker.common;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProviderUtils {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
    }
}
