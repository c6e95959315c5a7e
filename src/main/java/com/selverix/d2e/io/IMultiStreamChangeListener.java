package com.selverix.d2e.io;

/**
 * Told when an input stream made of several streams moves on to its next stream.
 */
public interface IMultiStreamChangeListener {

    /**
     * @param oldStream the stream that has just been read to its end
     */
    void streamHasChanged(D2EInputStream oldStream);
}
