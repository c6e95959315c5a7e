/*
 * Hands the outcome of one page-frame request from the thread that produces pages to threads that
 * wait for it. The producer stores the page, its event list, the page number or the end-of-file
 * flag, then calls resultsAreComplete. That call records the completing component's name and wakes
 * every thread blocked in waitForResults. Completion is one-way: no method clears the flag, and
 * later completion calls are ignored. The plain setters are not synchronized. Values written
 * before resultsAreComplete are still visible to a thread returning from waitForResults, because
 * both methods lock this object.
 */
package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.CompletionCode;
import com.selverix.d2e.log.BufferedLogSubscriber;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.IXdcComponent;

import java.util.ArrayList;

public class PageFrameResults {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.controller.PageFrameResults");
    
    private ArrayList m_xdcEventList;
    private XifPage m_xifPage;
    private int m_pageNumber;
    private boolean m_isEndOfFile = false;
    /**
     * Set only by resultsAreComplete and never cleared. It guards both the wait loop and repeated
     * completion.
     */
    private boolean m_resultsComplete = false;
    private JobRecord m_jobRecord;
    private CompletionCode m_completionCode;
    private BufferedLogSubscriber m_logSubscriber;
    /**
     * Name of the component that actually completed the results, which can differ from the
     * requested viewpoint, for example after a stop.
     */
    private String m_actualViewPoint;
    private PageFrameParameters m_parms;

    /**
     * Constructor for PageFrameResults.
     */
    public PageFrameResults() {
        super();
    }

    public void setXifPage(XifPage xifPage) {
        m_xifPage = xifPage;
    }
    
    public XifPage getXifPage() {
        return m_xifPage;
    }
    
    public void setPageNumber(int pageNumber) {
        m_pageNumber = pageNumber;
    }
    
    public int getPageNumber() {
        return m_pageNumber;
    }

    public synchronized void waitForResults() {
        // The wait repeats until the results are complete; interruption ends it and is only
        // logged, so callers can then resume with results still incomplete.
        if (!m_resultsComplete) {
            try {
                log("Waiting for frame results...");
                // Re-checking the flag after each wakeup keeps a spurious wakeup from ending the
                // wait early.
                while (!m_resultsComplete) {
                    wait();
                }
                log(" ...resuming, page results recieved.");
            }
            catch(InterruptedException e) {
                m_dc.exception(e);
            }
        }
    }
    
    private final void log(String msg) {
        // The message is built and logged only when level 5 is enabled.
        if(m_dc.isEnabled(5)) {
            m_dc.log(5, "[PageFrameResults] " + msg);
        }
    }
    
    public synchronized void resultsAreComplete(IXdcComponent comp) {
        // A second completion, such as one from stopComponent after a page was already delivered,
        // returns here and keeps the first component's name.
        if (m_resultsComplete) {
            return;
        }
        
        m_resultsComplete = true;
        // comp must not be null, since its name is read here.
        m_actualViewPoint = comp.getComponentName();
        
        try {
        // notifyAll needs this object's monitor, which the synchronized method already holds.
        notifyAll();
        } catch (Exception e) {
            m_dc.exception(e);
        }
    }
    
    public String getActualViewPoint() {
        return m_actualViewPoint;
    }
    
    public void setActualViewPoint(String viewPoint) {
        m_actualViewPoint = viewPoint;
    }
    
    public CompletionCode getCompletionCode() {
        return m_completionCode;
    }

    public void setCompletionCode(CompletionCode code) {
        m_completionCode = code;
    }

    public boolean isEndOfFile() {
        return m_isEndOfFile;
    }

    public void setIsEndOfFile(boolean b) {
        m_isEndOfFile = b;
    }

    public JobRecord getJobRecord() {
        return m_jobRecord;
    }

    public void setJobRecord(JobRecord record) {
        m_jobRecord = record;
    }

    public BufferedLogSubscriber getLogSubscriber() {
        return m_logSubscriber;
    }

    public void setLogSubscriber(BufferedLogSubscriber logSubscriber) {
        m_logSubscriber = logSubscriber;
    }

    public PageFrameParameters getPageFrameParms() {
        return m_parms;
    }

    public void setPageFrameParms(PageFrameParameters parms) {
        m_parms = parms;
    }

    public ArrayList getXdcEventList() {
        return m_xdcEventList;
    }

    /**
     * @param xdcEventList The xdcEventList to set.
     */
    public void setXdcEventList(ArrayList xdcEventList) {
        // The list reference is stored as given. The controller passes in a fresh copy so that
        // later clearing of its own buffer does not affect the results.
        m_xdcEventList = xdcEventList;
    }
}
