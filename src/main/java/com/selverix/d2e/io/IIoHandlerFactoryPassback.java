package com.selverix.d2e.io;

import com.selverix.d2e.types.JobRecord;

/**
 * Gives an IoUtility the user I/O handler factories of its job.
 */
public interface IIoHandlerFactoryPassback {

    /** the factory of the given instance name, or null */
    AbstractIoHandlerFactory getIoHandlerFactory(String ioHandlerName);

    /** the job record handed to the factories */
    JobRecord getJobRecord();
}
