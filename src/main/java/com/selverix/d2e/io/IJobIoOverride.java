package com.selverix.d2e.io;

/**
 * The I/O handler factory instances a job names for its input and output, which replace those of
 * the file definitions.
 */
public interface IJobIoOverride {

    /**
     * The factory instance name for the job's input streams.
     */
    String getInputIoHandlerFactoryInstance();

    /**
     * The same for its output streams.
     */
    String getOutputIoHandlerFactoryInstance();
}
