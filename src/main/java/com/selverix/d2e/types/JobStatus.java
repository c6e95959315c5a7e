/*
 * Collects the ParserStatus and GeneratorStatus objects of one named job and reports on them.
 * Children are appended through addParser and addGenerator and looked up by index. Page totals are
 * computed on demand by summing the children. Each such pass, including toString, also raises
 * m_lastStatusUpdate to the newest child timestamp, so reading the status updates that field. It
 * never goes down.
 */
package com.selverix.d2e.types;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * JobStatus
 * <p/>
 * holds the status of a job's parsers and generators
 */

public class JobStatus {


    public JobStatus(String name) {

        m_jobName = name;
    }

    private String m_jobName = "";
    private String m_statusText = "";
    /**
     * Raw vectors. The casts in the getters rely on the add methods accepting only the matching
     * type.
     */
    private Vector m_parsers = new Vector(); //ParserStatus[]
    private Vector m_generators = new Vector();  // GeneratorStatus[]
    /**
     * Highest child timestamp seen in any summing pass. It stays 0 until a pass finds a later one.
     */
    private long m_lastStatusUpdate = 0;


    public String getJobName() { return m_jobName; }

    public String getStatusText() { return m_statusText; }

    public int getParserStatusCount() { return m_parsers.size(); }

    public ParserStatus getParserStatusElement(int i) {

        // Out-of-range indexes return null instead of throwing. For example, with three parsers,
        // index 3 or -1 gives null.
        if ((i < 0) || (i >= m_parsers.size())) return null;
        else return (ParserStatus) m_parsers.get(i);
    } // return null if invalid index


    public int getGeneratorStatusCount() { return m_generators.size(); }

    public GeneratorStatus getGeneratorStatusElement(int i) {
        if ((i < 0) || (i >= m_generators.size())) return null;
        else return (GeneratorStatus) m_generators.get(i);
    } // return null if invalid index


    @Override
    public String toString() {

        long tParsed = 0;
        long tGenerated = 0;

        String msg;
        StringBuffer myBf = new StringBuffer();
        myBf.append("Job_Status:\t");
        myBf.append(m_jobName);
        myBf.append("\n\nParsers\n=======\n");

        // One pass both sums parsed pages and raises the job timestamp.
        for (int i = 0; i < m_parsers.size(); i++) {
            ParserStatus ps = (ParserStatus) m_parsers.get(i);
            tParsed += ps.getPagesParsed();
            if (m_lastStatusUpdate < ps.getLastUpdateMillSec()) m_lastStatusUpdate = ps.getLastUpdateMillSec();
            myBf.append(ps.toString());

        }


        myBf.append("\n\nGenerators\n==========\n");


        for (int i = 0; i < m_generators.size(); i++) {
            GeneratorStatus gs = (GeneratorStatus) m_generators.get(i);
            tGenerated += gs.getPagesGenerated();
            if (m_lastStatusUpdate < gs.getLastStatusUpdate()) m_lastStatusUpdate = gs.getLastStatusUpdate();
            myBf.append(gs.toString());
        }

        // With no children, or only children still at time zero, this formats the epoch instant.
        Date d = new Date(m_lastStatusUpdate);
        myBf.append("\tDate:\t");
        myBf.append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(d).toString());
        myBf.append("\tStatusText:\t");
        myBf.append(m_statusText);
        myBf.append("\tPagesParsed:\t");
        myBf.append(tParsed);
        myBf.append("\tPagesGenerated:\t");
        myBf.append(tGenerated);
        myBf.append("\n");

        msg = myBf.toString();

        return msg;
    }

    public void addParser(ParserStatus ps) { m_parsers.add(ps); }

    public void addGenerator(GeneratorStatus gs) { m_generators.add(gs); }

    /**
     * Sums pages parsed by all parsers. For example, parsers at 10 and 5 pages give 15. It also
     * raises m_lastStatusUpdate as a side effect.
     */
    public long getTotalParsedPages() {
        long tPages = 0;

        for (int i = 0; i < m_parsers.size(); i++) {
            ParserStatus ps = (ParserStatus) m_parsers.get(i);
            tPages += ps.getPagesParsed();
            if (m_lastStatusUpdate < ps.getLastUpdateMillSec()) m_lastStatusUpdate = ps.getLastUpdateMillSec();

        }

        return tPages;
    }

    /**
     * Same pattern as getTotalParsedPages, applied to generators.
     */
    public long getTotalGeneratedPages() {
        long tGenerated = 0;

        for (int i = 0; i < m_generators.size(); i++) {
            GeneratorStatus gs = (GeneratorStatus) m_generators.get(i);
            tGenerated += gs.getPagesGenerated();
            if (m_lastStatusUpdate < gs.getLastStatusUpdate()) m_lastStatusUpdate = gs.getLastStatusUpdate();

        }
        return tGenerated;
    }
}
