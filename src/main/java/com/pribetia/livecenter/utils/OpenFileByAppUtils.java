/*
 * Builds a view intent for a file path, with a MIME type taken from the file's extension, and
 * starts whichever app accepts it. If no app does, a toast says so instead of the app crashing.
 */
package com.pribetia.livecenter.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded document with whichever installed app handles its type.
 */
public class OpenFileByAppUtils {

    public static void openFileByPath(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        // This takes the text after the last dot and lower-cases it: "Notes.PDF" gives "pdf". A
        // name with no dot gives "", which matches no type.
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the intent. The read grant lets
        // the receiving app open a content Uri served by FileProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProviderUtils.getUriForFile(context, file), mimeType == null ? "*/*" : mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }
}
