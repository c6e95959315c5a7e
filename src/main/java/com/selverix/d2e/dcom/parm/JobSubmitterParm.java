package com.selverix.d2e.dcom.parm;

/**
 * Parameters of the job submitter.
 */
public class JobSubmitterParm extends JobSubmitterParmHandler
{ 
}
