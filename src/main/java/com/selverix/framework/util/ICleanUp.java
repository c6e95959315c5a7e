package com.selverix.framework.util;

/**
 * An object that holds resources (streams, threads, caches) which cleanUp() frees at the end of
 * a job.
 */
public interface ICleanUp {

    /**
     * Implementations free the streams, threads and caches they hold when the job ends.
     */
    void cleanUp();
}
