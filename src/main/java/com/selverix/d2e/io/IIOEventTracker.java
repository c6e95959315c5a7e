package com.selverix.d2e.io;

/**
 * Registered with a job's IoUtility to be told of each stream it opens and closes.
 */
public interface IIOEventTracker {

    /**
     * A stream was opened.
     * @param location the resolved location of the stream
     * @param input true for an input stream, false for an output stream
     */
    void streamOpened(String location, boolean input);

    /**
     * A stream was closed.
     * @param location the resolved location of the stream
     * @param input true for an input stream, false for an output stream
     * @param byteCount the number of bytes read or written
     */
    void streamClosed(String location, boolean input, long byteCount);
}
