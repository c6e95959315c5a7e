package com.selverix.d2e.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name ends with a given extension, regardless of case. The extension
 * may be given with or without its dot ("pdf" or ".pdf"); an empty extension, null or "*"
 * accepts every file.
 */
public class FileExtensionFilter implements FilenameFilter {

    private final String m_extension;

    public FileExtensionFilter(String extension) {
        String ext = (extension == null) ? "" : extension.trim();
        // A leading "*" is dropped, so "*.pdf" becomes ".pdf" and a lone "*" becomes empty, which
        // accepts every file.
        if (ext.startsWith("*")) {
            ext = ext.substring(1);
        }
        // The dot is added so that "pdf" matches "a.pdf" but not "notpdf".
        if (ext.length() > 0 && !ext.startsWith(".")) {
            ext = "." + ext;
        }
        m_extension = ext.toLowerCase();
    }

    public String getExtension() {
        return m_extension;
    }

    public boolean accept(File dir, String name) {
        if (m_extension.length() == 0) {
            return true;
        }
        return name.toLowerCase().endsWith(m_extension);
    }

    public String toString() {
        return "FileExtensionFilter(" + m_extension + ")";
    }
}
