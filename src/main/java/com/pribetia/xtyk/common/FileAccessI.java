package com.pribetia.xtyk.common;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads pieces of a file for a chunked upload.
 */
public class FileAccessI implements Closeable {

    private final RandomAccessFile oSavedFile;

    public FileAccessI(String sName, long nPos) throws IOException {
        oSavedFile = new RandomAccessFile(sName, "r");
        oSavedFile.seek(nPos);
    }

    /** The bytes from nStart up to, not including, nEnd (fewer at the end of the file). */
    public synchronized Detail getContent(long nStart, long nEnd) {
        Detail detail = new Detail();
        try {
            int size = (int) Math.max(0, Math.min(nEnd, oSavedFile.length()) - nStart);
            byte[] bytes = new byte[size];
            oSavedFile.seek(nStart);
            detail.length = oSavedFile.read(bytes, 0, size);
            detail.b = bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public synchronized void close() throws IOException {
        oSavedFile.close();
    }

    public static class Detail {
        public byte[] b;
        public int length;
    }
}
