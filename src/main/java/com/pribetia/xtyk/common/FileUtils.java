package com.pribetia.xtyk.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Reading the settings files (assets or downloaded) and naming and checking upload files.
 */
public class FileUtils {

    /** The text of an asset, read as UTF-8, or null when it can't be read. */
    public static String getStringFromAssetsFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of a file, read as UTF-8, or null when it can't be read. */
    public static String getStringFromFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toString("UTF-8");
    }

    /** The extension of the file's name without the dot ("a.mp3" gives "mp3"), or "" when none. */
    public static String getFileSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The CRC-32 of the file's bytes in hex, or "" when it can't be read. */
    public static String doChecksum(File file) {
        CRC32 crc32 = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                crc32.update(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Long.toHexString(crc32.getValue());
    }
}
