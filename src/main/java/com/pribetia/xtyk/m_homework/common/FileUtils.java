package com.pribetia.xtyk.m_homework.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the homework uploads.
 */
public class FileUtils {

    /**
     * Writes the bytes to path/name (the folder is made when missing) and returns that file, or
     * null when it can't be written.
     */
    public static File byte2File(byte[] bytes, String path, String name) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFileSuffix(File file) {
        return com.pribetia.xtyk.common.FileUtils.getFileSuffix(file);
    }

    public static String doChecksum(File file) {
        return com.pribetia.xtyk.common.FileUtils.doChecksum(file);
    }
}
