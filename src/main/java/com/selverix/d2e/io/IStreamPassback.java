package com.selverix.d2e.io;

/**
 * Marks an object that hands a job the streams it reads and writes in place of files.
 */
public interface IStreamPassback {
}
