/*
 * Tracks running counters for one generator: pages generated, bytes written and the current file
 * spec, plus the time of the last change. Every setter and adder calls update, so the timestamp
 * always reflects the most recent change. The constructor also calls it. Name and ID are read live
 * from the wrapped generator each time. JobStatus sums pages across instances and takes the newest
 * timestamp.
 */
package com.selverix.d2e.types;

import com.selverix.d2e.transform.common.BaseGenerator;

import java.text.DateFormat;
import java.util.Date;

/**
 * GeneratorStatus
 * <p/>
 * contains the dynamic, transient elements of status for a Generator
 */

public class GeneratorStatus {


    public GeneratorStatus(BaseGenerator generator) {

        m_generator = generator;
        // Stamps the creation time so the status never reports time zero before its first counter
        // change.
        update(); // init status time
    }

	/* STATUS REPORT ITEMS */


    private BaseGenerator m_generator;

    private long m_pagesGenerated = 0;
    private long m_bytesWritten = 0;
    private String m_currentFileSpec = "";
    /**
     * Milliseconds since the epoch from System.currentTimeMillis.
     */
    private long m_lastStatusMillSec = 0;

    private final void update() { m_lastStatusMillSec = System.currentTimeMillis(); }

    public long getPagesGenerated() { return m_pagesGenerated; }

    public long getLastStatusUpdate() { return m_lastStatusMillSec; }

    public String getGeneratorName() {

        return m_generator.getComponentName();
    }

    public String getGeneratorID() {

        return m_generator.getPart();
    }

    public String getCurrentFileSpec() { return m_currentFileSpec; }

    public long getBytesWritten() { return m_bytesWritten; }


    /**
     * Takes an int that is widened to long. Totals beyond Integer.MAX_VALUE can only be reached
     * through addBytesWritten.
     */
    public void setBytesWritten(int b) {

        m_bytesWritten = b;
        update();
    }

    public void setFileSpec(String f) {

        m_currentFileSpec = f;
        update();
    }

    public void setPagesGenerated(long pages) {

        m_pagesGenerated = pages;
        update();
    }

    /**
     * Adds to the running total. A negative argument lowers it.
     */
    public void addPagesGenerated(long page) {
        m_pagesGenerated += page;
        update();
    }

    public void addBytesWritten(long bytes) {

        m_bytesWritten += bytes;
        update();
    }


    @Override
    public String toString() {

        String msg = null;
        StringBuffer myBf = new StringBuffer();

        Date d = new Date(m_lastStatusMillSec);
        myBf.append("Generator_Status:\t");
        myBf.append(getGeneratorName());
        myBf.append(" (");
        myBf.append(getGeneratorID().toString());
        myBf.append("\tDate:\t");
        // Short date and time style in the JVM's default locale.
        myBf.append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(d).toString());
        myBf.append("\tPages:\t");
        myBf.append(m_pagesGenerated);
        myBf.append("\tFile:\t");
        myBf.append(m_currentFileSpec);
        myBf.append("\tBytes:\t");
        myBf.append(m_bytesWritten);
        myBf.append("\n");

        msg = myBf.toString();

        return msg;
    }
}
