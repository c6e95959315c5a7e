package com.selverix.d2e.transform.common.xif.index;

import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.xdc.common.ComponentManager;

/**
 * This interface is used for XIF indexes.  It gives access to the job
 * record and the component manager without explicit knowledge of the
 * component manager class.
 */

public interface IXifIndexComponent
{
        /**
         * Lets filters reach job state without depending on the concrete component class.
         */
        public JobRecord getJobRecord();
        public ComponentManager getComponentManager();
}
