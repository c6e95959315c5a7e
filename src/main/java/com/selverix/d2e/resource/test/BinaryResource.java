package com.selverix.d2e.resource.test;

import com.selverix.d2e.resource.IResource;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Binary test resource: the bytes of a file, which the test writes back out to compare.
 */
public class BinaryResource
    implements IResource {
    /**
     * Starts empty, so save writes an empty file when no data was set.
     */
    private byte[] m_data = new byte[0];

    public byte[] getData() {
        return m_data;
    }

    public void setData(byte[] data) {
        // The array is kept as given, not copied, so later changes through either reference show
        // in both.
        m_data = data;
    }

    /**
     * Writes the bytes to the named file.
     */
    public void save(String fileName) throws IOException {
        // Creates or overwrites the file. The finally closes it even when the write fails.
        FileOutputStream fos = new FileOutputStream(fileName);
        try {
            fos.write(m_data);
        }
        finally {
            fos.close();
        }
    }
}
