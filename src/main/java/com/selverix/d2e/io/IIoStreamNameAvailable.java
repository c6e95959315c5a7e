package com.selverix.d2e.io;

/**
 * Marks an input stream whose getLocationName() names the document currently read (such as the
 * current part of a multi-stream input), so that it may be reported with each page.
 */
public interface IIoStreamNameAvailable {

    /**
     * The name changes while reading, so it is asked again for each page.
     */
    String getLocationName();
}
