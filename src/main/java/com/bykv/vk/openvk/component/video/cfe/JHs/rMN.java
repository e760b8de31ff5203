/*
 * Maps a directory and a name to a cached file or its ".temp" partial file, reports how many bytes
 * either holds, and writes bytes into a file at a position. Both path helpers make sure the
 * directory exists before returning a path.
 */
package com.bykv.vk.openvk.component.video.cfe.JHs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class rMN {
    /**
     * The finished file takes priority over the partial one, and 0 means neither exists.
     */
    public static long cfe(String dir, String name) {
        File cacheFile = eQG(dir, name);
        if (cacheFile.exists()) {
            return cacheFile.length();
        }
        File tempFile = rMN(dir, name);
        if (tempFile.exists()) {
            return tempFile.length();
        }
        return 0;
    }

    /**
     * Writes the first length bytes of data starting at file position offset.
     */
    public static void cfe(RandomAccessFile randomAccessFile, byte[] data, int offset, int length, String key) throws IOException {
        long position = offset;
        try {
            randomAccessFile.seek(position);
            randomAccessFile.write(data, 0, length);
        } catch (IOException e) {
            throw e;
        } catch (Throwable th) {
            // Other failures are ignored
        }
    }

    public static File eQG(String dir, String name) {
        File file = new File(dir);
        // A regular file at the directory path is deleted so the directory can be created there.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, name);
    }

    public static File rMN(String dir, String name) {
        File file = new File(dir);
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, name + ".temp");
    }
}
