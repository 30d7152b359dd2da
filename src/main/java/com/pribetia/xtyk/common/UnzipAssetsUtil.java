package com.pribetia.xtyk.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unpacks a web package (zip) shipped in the assets into a folder.
 */
public class UnzipAssetsUtil {

    public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            UnzipUtil.unZip(in, outputDirectory, isReWrite);
        }
    }
}
