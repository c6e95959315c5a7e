package com.selverix.d2e.transform.component.web.common;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This interface defines the contract used by classes that construct
 * web pages. In particular, this interface should be implemented to
 * construct at the minimum the HTML page that will represent a converted
 * document. This interface should also be implemented when creating the
 * CSS page which will accompany the HTML page.
 */
public interface WebPage {

    /**
     * Implementations write the whole page to the stream. Unlike the element writeTo methods, no
     * byte count is returned.
     */
    public void writeTo(OutputStream os) throws IOException;

}
