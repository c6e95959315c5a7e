/*
 * Tracks running counters for one parser adapter: pages parsed, current byte position and file
 * spec, plus the time of the last change. Each setter and adder stamps the time through update.
 * The constructor does not, so the timestamp stays 0 until the first change. The two add methods
 * are synchronized on the instance, making their read-add-write steps atomic with respect to each
 * other. Name and ID are read live from the adapter. JobStatus sums pages across instances and
 * takes the newest timestamp.
 */
package com.selverix.d2e.types;

import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.ParserAdapter;

import java.text.DateFormat;
import java.util.Date;

/**
 * ParserStatus
 * <p/>
 * contains the dynamic, transient elements of status for Parser Adapters
 */

public class ParserStatus {

    private ParserAdapter m_parser;

    /**
     * No update call here, so getLastUpdateMillSec returns 0 until a counter or file spec is set.
     */
    public ParserStatus(ParserAdapter parser) { m_parser = parser; }

    private long m_pagesParsed = 0;
    /**
     * Advanced by addBytesRead and printed under the "Bytes" label by toString.
     */
    private long m_currentBytePos = 0;
    private String m_currentFileSpec = "";
    private long m_lastStatusMillSec = 0;

    private final void update() { m_lastStatusMillSec = System.currentTimeMillis(); }

    public long getLastUpdateMillSec() { return m_lastStatusMillSec; }

    public long getCurrentBytePos() { return m_currentBytePos; }

    public long getPagesParsed() { return m_pagesParsed; }

    public String getFileSpec() { return m_currentFileSpec; }

    public String getParserName() {

        return m_parser.getParserName();
    }

    public ComponentParm getParserID() {

        return m_parser.getParserID();
    }


    public void setCurrentBytePos(long bytePos) {

        m_currentBytePos = bytePos;
        update();
    }

    public void setFileSpec(String f) {

        m_currentFileSpec = f;
        update();
    }

    public void setPagesParsed(long p) {

        m_pagesParsed = p;
        update();
    }

    /**
     * Synchronized so that concurrent adds on one object keep every increment. For example, two
     * threads each adding 3 to 10 give 16. setPagesParsed is not synchronized.
     */
    public synchronized void addPagesParsed(long p) {

        m_pagesParsed = m_pagesParsed + p;
        update();
    }

    /**
     * Moves the byte position forward by the number of bytes just read, under the same lock as
     * addPagesParsed.
     */
    public synchronized void addBytesRead(long bytes) {

        m_currentBytePos = m_currentBytePos + bytes;
        update();
    }

    @Override
    public String toString() {

        String msg = null;
        StringBuffer myBf = new StringBuffer();

        Date d = new Date(m_lastStatusMillSec);

        myBf.append("Parser_Status:\t");
        myBf.append(getParserName());
        myBf.append(" (");
        myBf.append(getParserID().toString());
        myBf.append("\tDate:\t");
        // Short date and time style in the default locale. A status that was never updated shows
        // the epoch instant.
        myBf.append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(d).toString());
        myBf.append("\tPages:\t");
        myBf.append(m_pagesParsed);
        myBf.append("\tFile:\t");
        myBf.append(m_currentFileSpec);
        myBf.append("\tBytes:\t");
        myBf.append(m_currentBytePos);
        myBf.append("\n");

        msg = myBf.toString();

        return msg;
    }


} // end ParserStatus
