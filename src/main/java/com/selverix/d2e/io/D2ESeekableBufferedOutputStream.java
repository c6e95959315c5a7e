package com.selverix.d2e.io;

import com.selverix.d2e.exceptions.SelverixIOException;

import com.selverix.d2e.parm.FileDefList;

import java.io.File;
import java.io.IOException;

/**
 * Makes any output stream seekable: the output is first written to a temporary file (in the
 * folder of the temporary file definition, or the system's temporary folder), in which it can be
 * sought, read back and cut; on close the whole file is copied to the real output and deleted.
 */
public class D2ESeekableBufferedOutputStream extends D2EOutputStream {

    private D2EOutputStream m_target;
    private File m_tempFile;
    private int m_copyBufferSize;

    /**
     * @param target the real output
     * @param bufferSize the size of the blocks copied to the real output
     * @param fdTemp where to put the temporary file (may be null or empty)
     * @param ioUtility resolves the location of fdTemp
     */
    public D2ESeekableBufferedOutputStream(D2EOutputStream target, int bufferSize, FileDefList fdTemp,
                                           IoUtility ioUtility) throws IOException {
        // The superclass writes to the temporary file, so every write, seek and read goes there;
        // the real output gets no bytes until close.
        super(createTempFile(fdTemp, ioUtility));
        m_target = target;
        // Never below 4096: a bufferSize of 0 or less still copies in 4096-byte blocks.
        m_copyBufferSize = Math.max(4096, bufferSize);
        // Kept because the location name is replaced with the target's on the next line, and close
        // still needs this file to delete it.
        m_tempFile = new File(super.getLocationName());
        m_locationName = target.getLocationName();
        m_fileDefName = target.getFileDefName();
    }

    private static File createTempFile(FileDefList fdTemp, IoUtility ioUtility) throws IOException {
        File dir = null;
        if (fdTemp != null && ioUtility != null && fdTemp.getEntryCount() > 0) {
            String loc;
            try {
                loc = ioUtility.fixLocation(fdTemp.getEntry(0));
            }
            catch (SelverixIOException e) {
                throw new IOException(e.getMessage(), e);
            }
            if (loc != null && loc.length() > 0) {
                File f = new File(loc);
                // A location naming a file puts the temporary file beside it. A folder that does
                // not exist gives null, which means the system's temporary folder.
                dir = f.isDirectory() ? f : f.getParentFile();
                if (dir != null && !dir.isDirectory()) dir = null;
            }
        }
        File temp = File.createTempFile("d2e", ".tmp", dir);
        // A fallback in case close never runs.
        temp.deleteOnExit();
        return temp;
    }

    public String getBaseName() {
        return m_target.getBaseName();
    }

    public void close() throws IOException {
        // A second close does nothing, so the copy happens once.
        if (isClosed()) return;
        // The whole file is copied, even bytes after the current offset when the writer has sought
        // back.
        long length = getLength();
        seekTo(0);
        byte[] b = new byte[m_copyBufferSize];
        long left = length;
        while (left > 0) {
            int n = read(b, 0, (int) Math.min(b.length, left));
            if (n < 0) break;
            m_target.write(b, 0, n);
            left -= n;
        }
        // Closed only after the copy, which reads from it. The target is closed next, and the file
        // is deleted last.
        super.close();
        m_target.close();
        m_tempFile.delete();
    }
}
