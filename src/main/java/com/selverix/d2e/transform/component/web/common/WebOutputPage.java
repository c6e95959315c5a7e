package com.selverix.d2e.transform.component.web.common;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A generated page that builds its HTML when it is first written out. The page writer writes it
 * like every page, through writeTo, which hands over to writeOutput.
 */
public interface WebOutputPage extends WebPage {

    /**
     * Builds the page if not yet done and writes it to the stream.
     */
    public void writeOutput(OutputStream os) throws IOException;

    /**
     * Writes the page: the same as writeOutput.
     */
    public default void writeTo(OutputStream os) throws IOException {
        // A page that implements only writeOutput is written the same way whether the page writer
        // calls writeTo or writeOutput.
        writeOutput(os);
    }
}
