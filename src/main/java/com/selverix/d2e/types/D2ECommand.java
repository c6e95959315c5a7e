/*
 * Holds one parsed script command: its name, an ordered list of String parameters, an ID, a source
 * spec name, a filename and an optional response report path. Callers read parameters by index and
 * pass a default that is returned when the index is past the end. The class also subscribes to job
 * log messages. When a report path is set, the first message of any kind opens an output stream to
 * that path. A later info message with the misc job-report ID writes job name, processing time and
 * completion code to it, then closes it and clears the field, so the next message opens a fresh
 * stream.
 */
package com.selverix.d2e.types;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.log.IJobLogSubscriber;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.mail.messages.JobMessageID;

import java.io.IOException;
import java.util.Vector;

/**
 * D2ECommand
 * <p/>
 * The D2ECommand acts as encapsulation for a command in a D2E script.
 * D2E Commands allow a degree of dynamic control/configuration for the d2e job.
 */

public class D2ECommand implements IJobLogSubscriber
{
    protected String m_commandName;
    /**
     * The accessors cast each element to String, so only String values may be stored here.
     */
    protected Vector m_parameterList;

    /**
     * Printed by getDebugString under the label for command ID or line number.
     */
    protected String m_commandID;

    protected String m_commandSource;


    /**
     * A null or empty value turns off response writing in handleJobLogMessage.
     */
    protected String m_responseReport;

    protected String m_commandFilename;

    /**
     * Opened lazily by handleJobLogMessage and set back to null after each report is written.
     */
    protected D2EOutputStream m_responseStream;


    public D2ECommand() {

        super();
    }

    /**
     * The parameter vector is kept by reference, not copied, so later changes made by the caller
     * show through the accessors.
     */
    public D2ECommand(String commandSpecName,
                      String filename,
                      String commandName,
                      Vector parameterList,
                      String commandID,
                      String responseReport) {

        m_commandFilename = filename;
        m_commandID = commandID;
        m_commandName = commandName;
        m_commandSource = commandSpecName;
        m_parameterList = parameterList;
        m_responseReport = responseReport;
    }


    /**
     * getParamString()
     * Returns the parameter with the given sequential index.
     *
     * @param paramIndex - The parameter index
     */

    public String getParamString(int paramIndex, String defValue) {

        // Only indexes past the end fall back to the default. For example, with two parameters,
        // index 2 gives 2 > 1 and returns defValue.
        if (paramIndex > m_parameterList.size() - 1) return defValue;

        return (String) m_parameterList.get(paramIndex);
    }


    /**
     * Returns the parameter with the given sequential index.
     */

    public int getParamInt(int paramIndex, int defValue) {

        if (paramIndex > m_parameterList.size() - 1) return defValue;


        // The default covers only a missing index. Text that is present but not numeric, including
        // an empty string, makes parseInt throw NumberFormatException; for example, "12" gives 12.
        return Integer.parseInt((String) m_parameterList.get(paramIndex));
    }


    /**
     * getParameterCount()
     * Returns the number of parameters in the command.
     */

    public int getParameterCount() { return m_parameterList.size(); }


    /**
     * Builds a multi-line dump for logging, such as
     * "Filename=a\tResponseReport=r\nCmdID/Line#=Line:4\tCmd=SET,\nParams:-\n{0}=x\n".
     */
    public String getDebugString() {

        StringBuffer myBf = new StringBuffer();

        myBf.append("Filename=");
        myBf.append(m_commandFilename);
        myBf.append("\tResponseReport=");
        myBf.append(m_responseReport);
        myBf.append("\nCmdID/Line#=");
        myBf.append(m_commandID);
        myBf.append("\tCmd=");
        myBf.append(m_commandName);
        myBf.append(",\nParams:-\n");

        // Each index here is in range, so the empty default is never used.
        for (int i = 0; i < getParameterCount(); i++) {
            myBf.append("{");
            myBf.append(i);
            myBf.append("}=");
            myBf.append(getParamString(i, ""));
            myBf.append("\n");
        }

        return myBf.toString();
    }

    public String getCommandID() { return m_commandID; }

    public String getCommandName() { return m_commandName; }

    public String getCommandFileName() { return m_commandFilename; }

    public String getResponseReport() { return m_responseReport; }

    public void setResponseReport(String report) {

        m_responseReport = report;
    }


	/* METHODS for IJobLogSubscriber */

    public void handleJobLogMessage(JobLogMessage msg) {

        // The stream is created only once per report: while it is non-null this block is skipped.
        // If creation fails, the field stays null and the next message tries again.
        if ((m_responseReport != null) && (!m_responseReport.equals("")) && (m_responseStream == null)) {
            try {
                m_responseStream = D2eProcess.getSystemIoUtility().createOutputStream("{crlf}", m_responseReport, "");
            } catch (SelverixIOException ex) {
                ex.printStackTrace();
            }
        }

        if (m_responseStream != null) {
            try {
                // 'I' marks an info message
                if (msg.getMessageType() == 'I' && msg.getMessage().getMessageID() == JobMessageID.JOB_REPORT_MISC) {
                    m_responseStream.write(new String("JobName: " + msg.getJobName()).getBytes());
                    m_responseStream.write(new String("ProcessingTime: " + msg.getLocalizedMessage()).getBytes());
                    m_responseStream.write(new String("CompletionCode: " + msg.getJobRecord().getCompletionCode().getId()).getBytes());

                    // Closing and nulling here ends this report. Without the reset, the next
                    // message would write to a closed stream.
                    m_responseStream.close();
                    m_responseStream = null;
                }
            } catch (IOException ex) {

                // Write or close failures are only printed. The field is not reset in this path.
                ex.printStackTrace();
            }
        }
    }

}
