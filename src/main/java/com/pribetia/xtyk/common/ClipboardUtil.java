package com.pribetia.xtyk.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and clears the primary clip; used to pick up a jump token copied from another app.
 */
public class ClipboardUtil {

    /**
     * The text of the primary clip, or null when there is none or when the clip carries the given
     * label (the label this app gives its own clips, which are ignored).
     */
    public static String getClipboardTextIgnoreLabel(Context context, String label) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0
                || (clip.getDescription() != null && label != null && label.contentEquals(String.valueOf(clip.getDescription().getLabel())))) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
