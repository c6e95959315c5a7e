package com.selverix.d2e.training.iohandlers;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.D2EFilterInputStream;
import com.selverix.d2e.io.SeekableFileInputStream;
import com.selverix.framework.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class MultiPdfInputStream extends D2EFilterInputStream
{
    /**
     * The file currently open; null before the first open and after the last file is closed.
     */
    SeekableFileInputStream  m_baseStream = null;
    File[]                   files = null;
    /**
     * Index of the next file to open, from 0 up to files.length.
     */
    int                      fileIndex = 0;
    
    public MultiPdfInputStream(String inFileName) throws IOException
    {
        super();

        // use the input file for the location of other input pdf files, the rest will be ignored
        try
        {
	        File inFile = new File(inFileName);
	        // The Windows separator is appended to the parent folder; with no parent folder the
	        // path becomes "null\".
	        String parentFolder = inFile.getParent() + "\\";
	
	        File parentFile = new File(parentFolder); 
	        // Only files matching ".PDF" are listed.
	        files = FileUtil.listFiles(parentFile, ".PDF");
	        
	        // Opens the first file; with no matching files nothing is opened and read() throws.
	        createInputStreamAtFileIndex();
        }
        catch(Exception e)
        {
        	// Any failure while listing or opening is rethrown as a runtime exception.
        	throw new SelverixRuntimeException(e, "bad");
        }
    }
    
    /**
     * Opens the file at the current index, if any is left, and advances the index.
     */
    private final void createInputStreamAtFileIndex()
    {
        // Once every file has been opened, the current stream stays unset.
        if (fileIndex >= files.length)
        {
        	return;
        }
        File nextFile = files[fileIndex];
    	if (nextFile != null)
    	{
    		try
    		{
    			m_baseStream = new SeekableFileInputStream(nextFile); 
    			// The index advances only after the file opened, so a failed open is not skipped.
    			fileIndex++;
    		}
    		catch(Exception e)
    		{
    			throw new SelverixRuntimeException(e, "Bad");
    		}
    	}
    }
    
    /**
     * @return the next byte of the current file
     * @throws IOException if there are no more files
     */
    @Override
    public int read() throws IOException
    {
        if (m_baseStream != null)
        {
            // Returns -1 at the end of the current file; moving to the next file happens only
            // through close().
            return m_baseStream.read();
        }
        else
        {
        	throw new IOException("No more files!");
        } 
    }
    /**
     * @param b
     * @return
     * @throws IOException
     */
    @Override
    public int read(byte[] b) throws IOException
    {
        // Reads only from the current file and throws NullPointerException when no file is open.
        return m_baseStream.read(b,0, b.length );
    }
    /**
     * @param b
     * @param off
     * @param len
     * @return
     * @throws IOException
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        return m_baseStream.read(b, off, len);
    }
    
    /**
     * @param n
     * @return
     * @throws IOException
     */
    @Override
    public long skip(long n) throws IOException
    {
        return m_baseStream.skip(n);
    }
    
    /**
     * Closes the current file and opens the next one, if any is left.
     */
    @Override
    public void close() throws IOException
    {
        if (m_baseStream != null)
        {
            m_baseStream.close();
            m_baseStream = null;
        }
        // Each close moves on to the next file, so callers read the files in turn by closing after
        // each one.
        createInputStreamAtFileIndex();
    }
    
    /**
     * Marks the current position in the current file.
     *
     * @param readlimit how many bytes can be read before the mark becomes invalid
     */
    @Override
    public synchronized void mark(int readlimit)
    {
        // Like the other delegating methods below, this needs an open file.
        m_baseStream.mark(readlimit);
    }

    /**
     * Resets the current file to the position saved by the last call to <code>mark</code>.
     */
    @Override
    public synchronized void reset() throws IOException
    {
        m_baseStream.reset();
    }

    /**
     * Tests if the current file supports the <code>mark</code> and
     * <code>reset</code> methods.
     *
     * @return <code>true</code> if the current file supports the
     * <code>mark</code> and <code>reset</code> method;
     * <code>false</code> otherwise.
     */
    @Override
    public boolean markSupported()
    {
        return m_baseStream.markSupported();
    }

    /**
     * Gets current offset for the input file.
     * @return offset - the offset in bytes from start of file
     */
    public long getCurrentOffset()  throws IOException
    {
        return m_baseStream.getCurrentOffset();
    }
 
    /**
     * Gets the length of the current input file.
     * @return the length in bytes, or -1 if no file is open
     */
    public long getLength() throws IOException
    {
        if (m_baseStream == null)
        {
            // -1 signals that no file is open, before the first file or after the last one.
            return -1;
        }
        else
        {
            return m_baseStream.getLength();
        }
    }
    
    /**
     * Describes if the stream supports seeking to a given location,
     * @return boolean true if seeking is supported, false otherwise
     */
    public boolean isSeekable()
    {
        // Always true, even when no file is open.
        return true;
    }
    
    /**
     * Seek forward or back relative to current point in the current file by the given number of bytes.
     * @param position number of bytes to seek forward (or back) in the stream
     */
    public void seekFromCurrent(long position) throws IOException
    {
        m_baseStream.seekFromCurrent(position);
    }
        
    /**
     * Seek to a particular absolute location in the current file by giving the byte offset from the start of the file.
     * @param position the absolute location to seek to
     */
    public void seekTo(long position) throws IOException
    {
        m_baseStream.seekTo(position);
    }
}
