/*
 * Implements the resource version controller callbacks in their simplest form. startRvc reads two
 * optional parameters, and each lifecycle and job callback writes an info line through the
 * process's system message handler. determineVersionKeyOfResource returns the constant "1", so the
 * version key never depends on the job, resource id, type or extended info.
 */
package com.selverix.d2e.resource;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.system.parm.RvcAttributesParm;
import com.selverix.d2e.types.JobRecord;

/**
 * Sample RVC to illustrate the minimum requirements. The RVC maps every
 * requested resource to the same version key and logs each call.
 *
 */
public class SampleRvc implements IResourceVersionController {

    /**
     * This default stays unless startRvc finds a "logFile" parameter; the value is only reported
     * in the start message.
     */
    private String m_logFile = "SampleRvc.log";
    /**
     * Defaults to the current directory and, like the log file name, is only echoed at startup.
     */
    private String m_resourcePath = ".";

    /* (non-Javadoc)
     * @see com.selverix.d2e.resource.IResourceVersionController#startRvc(com.selverix.d2e.system.parm.RvcAttributesParm)
     */
    public void startRvc(RvcAttributesParm rvcAttributes) throws Exception {
        ParameterParm parm = rvcAttributes.getParameter("logFile");
        // When getParameter gives null, the default stays; otherwise the parameter's value
        // replaces it with no further check, even when that value is empty.
        if (parm != null) {
            m_logFile = parm.getValue();
        }
        parm = rvcAttributes.getParameter("resourcePath");
        if (parm != null) {
            m_resourcePath = parm.getValue();
        }
        // Logs the settings that are in effect after the overrides above, so the line shows either
        // the defaults or the configured values.
        D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('I', "SampleRvc: is starting with logFile=" + m_logFile + " and resourcePath=" + m_resourcePath);
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.resource.IResourceVersionController#stopRvc()
     */
    public void stopRvc() throws Exception {
        D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('I', "SampleRvc: is stopping");
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.resource.IResourceVersionController#jobStarting(com.selverix.d2e.types.JobRecord)
     */
    public void jobStarting(JobRecord jobRec) throws Exception {
        D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('I', "SampleRvc: Job is starting " + jobRec.getJobName());
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.resource.IResourceVersionController#jobStopping(com.selverix.d2e.types.JobRecord)
     */
    public void jobStopping(JobRecord jobRec) throws Exception {
        D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('I', "SampleRvc: Job is stopping " + jobRec.getJobName());
    }

    /* (non-Javadoc)
     * @see com.selverix.d2e.resource.IResourceVersionController#determineVersionKeyOfResource(com.selverix.d2e.types.JobRecord, java.lang.String, com.selverix.d2e.resource.RvcType, byte[])
     */
    public String determineVersionKeyOfResource(
        JobRecord jobRec,
        String resourceId,
        RvcType resourceType,
        byte[] extendedInfo)
        throws Exception {

        String newResourceId = "1"; // always give the same version key back
        // The type is printed through RvcType.toString, for example "RvcType: AfpOverlay, id=1",
        // followed by the requested id and the mapped key "1".
        D2eProcess.getInstance().getSystemMessageHandler().logSimpleMessage('I', "SampleRvc: Mapping " + resourceType + ", " + resourceId + " to " + newResourceId + " for Job " + jobRec.getJobName());
        return newResourceId;
    }
}
