/*
 * Extracts a zip into a folder: the public method opens the file and hands the stream to the
 * package method, which UnzipAssetsUtil also calls for assets. Entries are written in the order
 * the stream gives them.
 */
package com.pribetia.xtyk.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded web package (zip) into a folder.
 */
public class UnzipUtil {

    /** Unpacks the zip file into outputDirectory; existing files are replaced only when isReWrite. */
    public static void unZip(Context context, String zipFile, String outputDirectory, boolean isReWrite) throws IOException {
        try (InputStream in = new FileInputStream(zipFile)) {
            unZip(in, outputDirectory, isReWrite);
        }
    }

    static void unZip(InputStream in, String outputDirectory, boolean isReWrite) throws IOException {
        File outDir = new File(outputDirectory);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        try (ZipInputStream zis = new ZipInputStream(in)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                // Canonical paths resolve .. parts, so an entry like ../x lands outside outDir and
                // stops the unpack with an IOException; files written before it remain.
                String outPath = outDir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(outPath) && !filePath.startsWith(outPath + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (isReWrite || !file.exists()) {
                    // Parents are made because a file entry can come before its directory entry,
                    // or without one.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        int count;
                        // This read returns only the current entry's data, so the loop ends at the
                        // entry's end; entries that are not written are passed over by closeEntry.
                        while ((count = zis.read(buffer)) > 0) {
                            out.write(buffer, 0, count);
                        }
                    }
                }
                zis.closeEntry();
            }
        }
    }
}
