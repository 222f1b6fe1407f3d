/*
 * Extracts each entry of a ZIP stream into a target folder, creating missing folders as it goes.
 * The path overload opens the file and hands it to the stream overload. On an IOException from
 * either step it logs the error, deletes the target folder through AppUtil and rethrows. An entry
 * whose resolved path falls outside the target folder stops the unpack with an IOException.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a ZIP archive (a downloaded asset pack or one from assets) into a folder.
 */
public class FileZipOperation {

    public static final String TAG = "FileZipOperation";

    /** A failed unpack leaves no folder behind and is reported to the caller. */
    public static void unzip(String zipFilePath, String destDirectory) throws IOException {
        // try-with-resources closes the file stream before the catch block runs, so the clean-up
        // starts with no handle left open.
        try (InputStream in = new FileInputStream(zipFilePath)) {
            unzip(in, destDirectory);
        } catch (IOException e) {
            Log.e(TAG, "IOException unzip: " + e.getLocalizedMessage());
            // The clean-up runs before the rethrow, so the caller still receives the original
            // exception.
            AppUtil.deleteRecursive(new File(destDirectory));
            throw e;
        }
    }

    public static void unzip(InputStream inputStream, String destDirectory) throws IOException {
        File destDir = new File(destDirectory);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        try (ZipInputStream zipIn = new ZipInputStream(inputStream)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                // Both paths are canonical, so ".." parts and symbolic links are resolved before
                // the comparison; an entry named ../x resolves above destDir and is rejected.
                String destPath = destDir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Adding the separator stops a sibling such as /data/packs2 from passing as inside
                // /data/packs.
                if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry is outside the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parent = file.getParentFile();
                    // Parents are created here as well, because an archive need not list a
                    // directory entry before the files inside it.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        int read;
                        // read() returns -1 at the end of the current entry, not of the whole
                        // archive, so each file receives only its own bytes.
                        while ((read = zipIn.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                zipIn.closeEntry();
            }
        }
    }
}
