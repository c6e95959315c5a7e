package com.selverix.d2e.io;

import com.selverix.d2e.exceptions.SelverixIOException;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.InputCollectionParm;
import com.selverix.d2e.system.parm.OutputCollectionParm;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * An I/O resource collection: a ZIP archive that carries the application, its resources or the
 * resources a job writes out, each as an entry named by the resource.
 * <p>
 * An input collection (InputCollectionParm, or a stream already extracted) is searched for an
 * entry by name; an output collection (OutputCollectionParm) gets one entry for each
 * getOutputStream, written when the entry's stream is closed, and is finished by release().
 */
public class IoResFactory {

    private IoUtility m_ioUtility;
    private FileDefList m_fdInput;
    private FileDefList m_fdOutput;
    /**
     * Set only by the constructor that takes data already read. That data is then rewound and
     * scanned for every lookup.
     */
    private D2ESeekableByteArrayInputStream m_source;
    private ZipOutputStream m_zipOutput;

    public IoResFactory(IoUtility ioUtility) {
        m_ioUtility = ioUtility;
    }

    /**
     * A collection over data already read.
     */
    public IoResFactory(D2ESeekableByteArrayInputStream source) {
        m_source = source;
    }

    /**
     * Takes the collection's file definitions from an InputCollectionParm or OutputCollectionParm.
     */
    public void init(ParmHandler parm) {
        if (parm instanceof InputCollectionParm) {
            m_fdInput = ((InputCollectionParm) parm).getFdInput();
        }
        else if (parm instanceof OutputCollectionParm) {
            m_fdOutput = ((OutputCollectionParm) parm).getFdOutput();
        }
    }

    private final InputStream openCollection() throws IOException {
        if (m_source != null) {
            // Rewound so each lookup scans from the first entry, because the same stream serves
            // every call.
            m_source.seekTo(0);
            return m_source;
        }
        // With no collection defined, getInputStream returns null rather than failing.
        if (m_fdInput == null || m_ioUtility == null) return null;
        try {
            return m_ioUtility.createInputStream(m_fdInput);
        }
        catch (SelverixIOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * The entry of the given name (any letter case; the entry may have an extension, such as
     * "app.xml" for "app"), or null when the collection has none.
     * @param category the folder of the entry inside the collection, or null for any
     * @param name the resource name
     */
    public InputStream getInputStream(String category, String name) throws IOException {
        InputStream collection = openCollection();
        if (collection == null) return null;
        // Each lookup reads the collection anew from the start, so its cost grows with the entries
        // before the match.
        ZipInputStream zip = new ZipInputStream(collection);
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                if (matches(entry.getName(), category, name)) {
                    // The entry is copied whole into memory, so the returned stream is seekable
                    // and outlives the zip, which is closed below.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    int n;
                    while ((n = zip.read(b)) > 0) {
                        bos.write(b, 0, n);
                    }
                    byte[] data = bos.toByteArray();
                    D2ESeekableByteArrayInputStream result = new D2ESeekableByteArrayInputStream(data, 0, data.length);
                    result.setLocationName(entry.getName());
                    return result;
                }
            }
        }
        finally {
            // Closing the zip would close m_source too, which is kept open for the next lookup.
            if (m_source == null) zip.close();
        }
        return null;
    }

    private static boolean matches(String entryName, String category, String name) {
        // The folder is everything before the last slash, so a category must equal the whole
        // folder path. For example, "fonts/x/a.fnt" has the folder "fonts/x", and root entries
        // have "".
        String path = entryName.replace('\\', '/');
        int slash = path.lastIndexOf('/');
        String folder = slash < 0 ? "" : path.substring(0, slash);
        String file = path.substring(slash + 1);
        if (category != null && category.length() > 0 && !folder.equalsIgnoreCase(category)) return false;
        if (file.equalsIgnoreCase(name)) return true;
        int dot = file.lastIndexOf('.');
        // Only the last extension is dropped: "app.v1.xml" matches "app.v1" but not "app". With
        // dot > 0, ".xml" never matches an empty name.
        return dot > 0 && file.substring(0, dot).equalsIgnoreCase(name);
    }

    /**
     * A stream for a new entry of the output collection; the entry is complete when the stream
     * is closed.
     * @param name the entry name
     * @param size the expected size (for buffering)
     */
    public synchronized OutputStream getOutputStream(String name, int size) throws IOException {
        // The archive is created on the first request. Without any entry, no output is opened.
        if (m_zipOutput == null) {
            if (m_fdOutput == null || m_ioUtility == null) {
                throw new IOException("No output resource collection is defined");
            }
            try {
                m_zipOutput = new ZipOutputStream(m_ioUtility.createOutputStream(m_fdOutput));
            }
            catch (SelverixIOException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
        // At least 32, so a size of 0 or less still works.
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(32, size));
        final String entryName = name;
        // Bytes stay in memory until close, so streams of several entries can be open at once
        // without mixing in the archive.
        return new FilterOutputStream(buffer) {
            private boolean closed = false;

            public void write(byte[] b, int off, int len) throws IOException {
                buffer.write(b, off, len);
            }

            public void close() throws IOException {
                if (closed) return;
                // Set before writing, so a failed write is not tried again by a second close.
                closed = true;
                writeEntry(entryName, buffer.toByteArray());
            }
        };
    }

    /**
     * Synchronized so streams closed on different threads write whole entries one after another. A
     * name already written makes putNextEntry throw a ZipException.
     */
    private synchronized void writeEntry(String name, byte[] data) throws IOException {
        m_zipOutput.putNextEntry(new ZipEntry(name));
        m_zipOutput.write(data);
        m_zipOutput.closeEntry();
    }

    /**
     * Finishes the output collection.
     */
    public synchronized void release() throws IOException {
        if (m_zipOutput != null) {
            m_zipOutput.close();
            // After release, a later getOutputStream opens the output location again.
            m_zipOutput = null;
        }
    }
}
