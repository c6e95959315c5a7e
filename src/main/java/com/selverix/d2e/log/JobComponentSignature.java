package com.selverix.d2e.log;

import com.selverix.d2e.types.JobRecord;

/**
 * The purpose of this class is to associate an object of type JobRecord to a logging
 * event.  
 */

public class JobComponentSignature extends ComponentSignature 
{
    /**
     * The name of the job, taken from the JobRecord passed into the constructor.
     */

    private String m_jobName;
    /**
     * The JobRecord record that defines the current job
     */
    private JobRecord m_jobRecord;

    /**
     * @param jobRecord the JobRecord associated with this JobComponentSignature
     * @param componentName the name of the component.
     * @param componentInstanceName the name of the component instance (may be null).
     */
    public JobComponentSignature(JobRecord jobRecord, String componentName, String componentInstanceName)
    {
        // The scope is set to job scope before the record is stored; the job name is read once
        // here, so later changes to the record's name are not reflected.
        super.init(ComponentSignature.JOB_SCOPE, componentName, componentInstanceName);
        m_jobRecord = jobRecord;
        // A null jobRecord fails here, so the record is required.
        m_jobName = jobRecord.getJobName();
    }

    /**
     * The job name of the job record passed in during construction.
     * @return the job name
     */

    public String getJobName()
    {
        return m_jobName;
    }

    /**
     * The Job record passed in during construction.
     * @return the job record
     */
    public JobRecord getJobRecord()
    {
        return m_jobRecord;
    }


}


/* EOF */
