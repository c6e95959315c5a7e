package com.selverix.d2e.io;

import java.io.IOException;

/**
 * A stream that can move to any byte offset.
 */
public interface ISeekable {

    /** true if the stream can seek now */
    boolean isSeekable();

    /** moves to the absolute byte offset */
    void seekTo(long position) throws IOException;

    /** moves forward (or back, with a negative count) from the current offset */
    void seekFromCurrent(long position) throws IOException;

    /** the current byte offset from the start */
    long getCurrentOffset() throws IOException;

    /** the length of the stream in bytes */
    long getLength() throws IOException;
}
