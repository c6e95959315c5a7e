package com.selverix.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helpers for files.
 */
public class FileUtil {

    /**
     * The files (not folders) in a folder whose name ends with the extension, regardless of case,
     * sorted by name. The extension may be given with or without its dot ("pdf", ".PDF"); an
     * empty or null extension lists every file. A folder that cannot be listed gives an empty
     * array.
     */
    public static File[] listFiles(File folder, String extension) {
        // Example: " PDF" becomes ".pdf". The dot is added so "pdf" does not match a name such as
        // "notpdf".
        String ext = (extension == null) ? "" : extension.trim().toLowerCase();
        if (ext.length() > 0 && !ext.startsWith(".")) {
            ext = "." + ext;
        }
        File[] all = (folder == null) ? null : folder.listFiles();
        if (all == null) {
            return new File[0];
        }
        ArrayList found = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            // Both sides are compared in lower case, so "A.PDF" matches ".pdf".
            if (all[i].isFile() && (ext.length() == 0 || all[i].getName().toLowerCase().endsWith(ext))) {
                found.add(all[i]);
            }
        }
        File[] files = (File[]) found.toArray(new File[found.size()]);
        // File order is by path name; whether case counts depends on the platform.
        Arrays.sort(files);
        return files;
    }

    /**
     * The name of the file without its folder and without its extension: "c:/fonts/C0H20000.240"
     * gives "C0H20000". A null file gives null.
     */
    public static String justFileName(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A dot at position 0 does not count, so ".profile" is kept whole.
        return (dot > 0) ? name.substring(0, dot) : name;
    }

    /**
     * The extension of the file name, without its dot and in lower case; null if the name has
     * none.
     */
    public static String getExtensionLowerCase(File file) {
        if (file == null) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "a." gives null; ".profile" gives "profile".
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1).toLowerCase();
    }

    /** True if the file exists, is a plain file and is not empty. */
    public static boolean isNotEmptyOrInvalid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /** The whole content of the file. */
    public static byte[] getFileBytes(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            long length = file.length();
            // An array can hold at most Integer.MAX_VALUE bytes.
            if (length > Integer.MAX_VALUE) {
                throw new IOException("File too large to read into memory: " + file.getPath());
            }
            byte[] data = new byte[(int) length];
            int pos = 0;
            // A read may return fewer bytes than asked for, so the loop keeps reading until the
            // array is full or the stream ends.
            while (pos < data.length) {
                int n = in.read(data, pos, data.length - pos);
                if (n < 0) {
                    break;
                }
                pos += n;
            }
            // If the file shrank after its length was taken, the array is cut to the bytes read;
            // bytes added later are not read.
            if (pos < data.length) {
                data = Arrays.copyOf(data, pos);
            }
            return data;
        } finally {
            // Closed in finally so the stream is released on every failure too.
            in.close();
        }
    }
}
