/*
 * Sample program that starts the D2e system from a system config file, runs one job from a project
 * file with a callback page provider attached as the job's user context, and prints the job's
 * errors, exceptions, most severe message and warnings. main calls startD2e and then runProject,
 * and it flushes the system afterwards whenever the system is running, even if the job threw. The
 * inner provider feeds the job a fixed four-step stream through nextBinder: a document start, one
 * page with one text run, an end of document and an end-of-file page.
 */
package com.selverix.d2e.api.parser.sample;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.api.parser.ICallbackParser;
import com.selverix.d2e.api.parser.IXifPageProvider;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.types.JobRecord;
import com.selverix.framework.GenericMessages;

import java.awt.geom.Point2D;

public class SampleCallbackParserDriver {
    
    public SampleCallbackParserDriver() {
    }
    
    private D2eProcess m_d2e = null;
    private String m_d2eProj = "Callback.d2eproj";
    private String m_d2eSys = "sys.d2esys";
    public void startD2e() {
        
        // Once the process handle is held, later calls return here and do nothing.
        if (m_d2e != null)
            return;
        m_d2e = D2eProcess.getInstance();
        
        // A system that has already been started is reused as it is, and this config is not
        // applied to it.
        if (m_d2e.hasSystemBeenStarted())
            return;
        
        m_d2e.setSystemConfig(m_d2eSys);
        try {
            m_d2e.startSystem();
        } catch (Exception exc) {
            // Startup failures are rethrown unchecked, so startD2e needs no throws clause; main
            // catches them as Throwable.
            throw new RuntimeException("Problem starting d2e.", exc);
        }
    }
    
    public static void main(String[] args) {
        SampleCallbackParserDriver driver = new SampleCallbackParserDriver();
        try {
            
            driver.startD2e();
            
            driver.runProject();
            
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Flushing happens only when startD2e started the system, even if the job failed.
            if (driver.m_d2e != null && driver.m_d2e.hasSystemBeenStarted())
                D2eProcess.getJobManager().flushSystem();
        }
        // Printed whether or not the job succeeded, because main catches every throwable above.
        System.out.println("SampleCallbackParserDriver has completed.");
    }
    
    public void runProject() throws Exception {
        
        JobRecord jobRec = null;
        // runProject needs startD2e to have set m_d2e first; otherwise this line throws a
        // NullPointerException.
        jobRec = m_d2e.createJob(m_d2eProj, "", "");
        // The next line is only provided, but not necessary to the functioning of the system. The
        // d2eProj file specified in the text line above, "Callback.d2eproj" has a portion of it that resolves
        // to a value. That portion, if kept in the project file, would be overwritten by the provided value.
        // This makes it possible to override a setting from within the project that is specified in
        // variables ie: %(property_name) resolved from within this line.
        jobRec.getApplication().getJobVariables().setProperty("d2eOutputPath", "./output/");
        MyPageProvider myProvider = new MyPageProvider();
        // The provider is handed to the job only through its user context.
        jobRec.setUserContext(myProvider);
        long startTime = System.currentTimeMillis();
        D2eProcess.getJobManager().submitJob(jobRec, true);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        int code = jobRec.getCompletionCode().getId();
        int numErrors = 0;
        // Each line is "Error ", the index and the localized text with no separator, so the first
        // one reads "Error 0" followed directly by the message.
        if (jobRec.getErrorCount() > 0) {
            JobLogMessage[] errors = jobRec.getErrorMesssages();
            for (int i = 0; i < errors.length; i++) {
                System.out.println("Error " + i + errors[i].getLocalizedMessage());
            }
        }
        Throwable[] exceptions = jobRec.getExceptions();
        // getExceptions may return null, which is checked here; the error and warning arrays are
        // read only when their matching count is above zero.
        if (exceptions != null)
            for (int i = 0; i < exceptions.length; i++) {
                System.out.println("exception " + i + exceptions[i].getLocalizedMessage());
            }
        JobLogMessage message = jobRec.getMostSevereMessage();
        if (message != null) {
            System.out.println("Most Severe: " + message.getLocalizedMessage());
        }
        if (jobRec.getWarningCount() > 0) {
            JobLogMessage[] warnings = jobRec.getWarningMessages();
            for (int i = 0; i < warnings.length; i++) {
                System.out.println("Warning " + i + warnings[i].getLocalizedMessage());
            }
        }
    }
    
    private class MyPageProvider implements IXifPageProvider {
        
        /**
         * Counts nextBinder calls and is never reset, so the fifth and every later call return
         * null.
         */
        private int stage = 0;
        
        public XifBinder nextBinder(ICallbackParser parser) throws Exception {
            // Each call returns the next part: document, page, end of document, end of file
            stage++;
            XifBinder binder = null;
            LogMessageHandler loger = parser.getLoger();
            // Stage 1 opens a document named "Hello".
            if (stage == 1) {
                binder = new XifDocument("Hello");
            } else if (stage == 2) {
                XifPage page = parser.getXifFactory().createXifPage(1);
                // Letter size page (8.5 x 11 in) in thousandths of a point
                page.setPageSizeX(612000);
                page.setPageSizeY(792000);
                // Passed as the upper-left insertion point of the text.
                Point2D.Float ipOn = new Point2D.Float(1, 1);
                MfctColor clrLayer = MfctColor.BLACK;
                MfctColor clrText = new MfctColor(0,255,0);
                XifTextPrintDirection direction = XifTextPrintDirection.TOP_TO_BOTTOM;
                // The loop runs exactly once; raising its bound would add more copies at the same
                // insertion point.
                for (int index=0;index < 1;index++){
                    // The returned element array is ignored; the text is expected to be placed on
                    // the page by the call itself.
                    parser.createTextForXifPage(page, "Monotype Corsiva", "Hello There", 24.4F, ipOn, clrText, direction);
                }
                binder = page;
            } else if (stage == 3) {
                XifEndOfDocument xod = new XifEndOfDocument();
                binder = xod;                
            } else if (stage == 4) {
                // Stage 4 signals end of file with a page created with 0 and nothing added to it
                // except the end-of-file flag.
                XifPage xof = parser.getXifFactory().createXifPage(0);
                xof.setEndOfFile(true);
                binder = xof;
            }
            return binder;
        }
        
        /**
         * init, start and stop only log an info message, and only when info logging is enabled on
         * the job's handler.
         */
        public void init(ICallbackParser parser) throws Exception {
            LogMessageHandler loger = parser.getLoger();
            if (GenericMessages.testInfo(loger))
                GenericMessages.issueInfo(loger, "Initializing...");
        }
        
        public void stop(ICallbackParser parser) throws Exception {
            LogMessageHandler loger = parser.getLoger();
            if (GenericMessages.testInfo(loger))
                GenericMessages.issueInfo(loger, "Stopping...");
        }
        
        public void start(ICallbackParser parser) throws Exception {
            LogMessageHandler loger = parser.getLoger();
            if (GenericMessages.testInfo(loger))
                GenericMessages.issueInfo(loger, "Starting...");
        }
    }
    
}
