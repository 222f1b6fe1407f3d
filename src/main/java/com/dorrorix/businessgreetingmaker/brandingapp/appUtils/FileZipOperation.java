package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a ZIP archive (a file path or a stream) into a folder, creating the folders it needs.
 */
public class FileZipOperation {

    public static void unzip(String zipFile, String destDir) throws IOException {
        try (InputStream in = new FileInputStream(zipFile)) {
            unzip(in, destDir);
        }
    }

    public static void unzip(InputStream inputStream, String destDir) throws IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(inputStream)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
