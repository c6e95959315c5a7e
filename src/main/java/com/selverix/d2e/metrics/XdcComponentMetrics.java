/*
 * Collects metrics for one processing component: event counts sorted by kind, page, document and
 * frame counts, file names, start and end times, and accumulated ThreadMetrics timings. Frame
 * timing depends on call order. startFrame snapshots the starting metrics, and optional pauseFrame
 * and resumeFrame pairs add their gaps to a paused total. endFrame then adds end minus start minus
 * paused time to the running total and clears every snapshot. Component name and type are pushed
 * into the total metrics and into each thread metrics object when it is added. Detailed tracing
 * goes to a debug context at level 9.
 */
package com.selverix.d2e.metrics;

import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.metrics.ThreadMetrics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XdcComponentMetrics {
    /**
     * Each log call below is guarded by isEnabled(9), so the message strings are only built when
     * that level is on.
     */
    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.xdc.common.XdcComponentMetrics");

    private String componentName;
    private String componentType;
    private String componentCategory;

    /**
     * Both stay -1 until setStartTime or setEndTime is called, so -1 marks an unset time.
     */
    private long startTime = -1;
    private long endTime = -1;
    
	/**
	 * Running sum of every completed frame's net timings with paused intervals excluded;
	 * getTotalThreadMetrics returns it.
	 */
	private ThreadMetrics totalThreadMetrics = com.selverix.framework.metrics.ThreadMetrics.newTotalsInstance();
	/**
	 * frameStartMetrics through endFrameMetrics hold per-frame snapshots taken by collectData,
	 * with pausedTotals summing the current frame's pause gaps; endFrame resets all five.
	 */
	private ThreadMetrics frameStartMetrics = com.selverix.framework.metrics.ThreadMetrics.newTimingsInstance();
	private ThreadMetrics pauseMetrics = com.selverix.framework.metrics.ThreadMetrics.newTimingsInstance();
	private ThreadMetrics pausedTotals = com.selverix.framework.metrics.ThreadMetrics.newTotalsInstance();
	private ThreadMetrics resumeMetrics = com.selverix.framework.metrics.ThreadMetrics.newTimingsInstance();
	private ThreadMetrics endFrameMetrics = com.selverix.framework.metrics.ThreadMetrics.newTimingsInstance();
    
    private long totalFramesStarted;
    private long totalFramesEnded;
    private long totalEvents;

    private long startPage;
    private long stopPage;

    private String inputFileName;
    /**
     * Stays -1 until setInputFilePageCount is called.
     */
    private long inputFilePageCount = -1;

    private String outputFileName;
    private long outputPageCount; // only used for generators
    
    /**
     * Counts non-EOF XifPage events; getTotalPages reports it for components whose category is not
     * generator.
     */
    private long pageEvents; // excludes eof pages
    private long totalEofPages;
    private long totalDocs;
    private long totalEndDocs;
    private long totalNullEvents;
    private long totalOtherEvents;
    private int totalXftEvents;
    /**
     * Holds one slot per XFT event type, indexed by XftEvent.getType(), so types must fall in 0 to
     * 20.
     */
    private int[] xftEventCounts = new int[21];
    
    private List<ThreadMetrics> threadMetricsList = new ArrayList<ThreadMetrics>();

    public XdcComponentMetrics() {
    }

    public void initBegin() {
    }

    public void initEnd() {
    }

    public void start() {
    	
    }

    public void setStartTime(long val) {
        if (debugContext.isEnabled(9)) {
            debugContext.log(9,
                    "Component:" + componentName + ", StartTime = "
                            + logTime(val));
        }
        this.startTime = val;
    }

    public void setEndTime(long val) {
        if (debugContext.isEnabled(9)) {
            debugContext.log(9,
                    "Component:" + componentName + ", EndTime = "
                            + logTime(val));
        }
        this.endTime = val;
    }

    /**
     * Copies the current name and type into the added object at this moment; a later
     * setComponentName or setComponentType updates only totalThreadMetrics, not objects already in
     * the list.
     */
    public void addThreadMetrics(ThreadMetrics threadMetrics) {
        threadMetricsList.add(threadMetrics);

        threadMetrics.setComponentName(this.componentName);
        threadMetrics.setComponentType(this.componentType);
    }

    /**
     * Resets the pause, resume and end snapshots left from any earlier frame before taking the
     * start snapshot. A second startFrame without endFrame only logs, then overwrites the start
     * snapshot and counts another started frame.
     */
    public void startFrame() {
    	if (debugContext.isEnabled(9) && this.frameStartMetrics.hasData()) {
            debugContext.log(9,
                    "Component:" + componentName
                            + ", StartFrame, but START FRAME TIME ALREDY SET!!!");
		}
		this.pauseMetrics.reset();
		this.pausedTotals.reset();
		this.resumeMetrics.reset();
		this.endFrameMetrics.reset();
		this.frameStartMetrics.collectData();
        this.totalFramesStarted++;
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, "Component:" + componentName
                    + ", StartFrameMetrics = " + this.frameStartMetrics);
        }
    }

    /**
     * The event that opens the frame is counted through addEvent like any other event.
     */
    public void startFrame(XdcEvent event) {
        startFrame();
        addEvent(event);
    }

    /**
     * A second pause before a resume overwrites the earlier pause snapshot, so only the latest
     * pause point is used.
     */
    public void pauseFrame() {
        if (debugContext.isEnabled(9) && this.pauseMetrics.hasData()) {
            debugContext.log(9, "Component:" + componentName
                    + ", PauseFrame, but PAUSE Metrics ALREADY SET!!!");
        }
        this.pauseMetrics.collectData();
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, "Component:" + componentName
                    + ", PauseFrameMetrics: " + this.pauseMetrics);
        }
    }

    /**
     * Adds the gap between the latest pause and this resume to pausedTotals; for example, a pause
     * at 130 and a resume at 150 add 20. Without a prior pause nothing is added. Clearing
     * pauseMetrics afterwards lets a later pause and resume pair in the same frame be measured
     * afresh.
     */
    public void resumeFrame() {
    	this.resumeMetrics.collectData();
    	if (this.pauseMetrics.hasData()) {
    		this.pausedTotals.add(this.resumeMetrics.subtract(this.pauseMetrics));
            if (debugContext.isEnabled(9)) {
                debugContext.log(9, "Component:" + componentName
                        + ", ResumeFrameTime = " + logTime(this.resumeMetrics.getClockTime())
                        + ", pauseTimeThisFrame = " + this.pauseMetrics);
            }
        } else {
            if (debugContext.isEnabled(9)) {
                debugContext.log(9,
                        "Component:" + componentName
                                + ", ResumeFrame, but NO PAUSE FRAME!!!");
            }
        }
    	this.pauseMetrics.reset();
    }

    /**
     * The frame's net metrics are end minus start minus pausedTotals, as the subtract calls chain
     * them. For example, start 100, pause 130, resume 150 and end 200 give 200 - 100 - 20 = 80,
     * which is added to the totals. totalFramesEnded is counted even without a start snapshot, in
     * which case nothing is added.
     */
    public void endFrame() {
        this.totalFramesEnded++;
        this.endFrameMetrics.collectData();
        if (this.frameStartMetrics.hasData()) {
        	com.selverix.framework.metrics.ThreadMetrics frameMetrics = this.endFrameMetrics.subtract(this.frameStartMetrics).subtract(this.pausedTotals);
        	this.totalThreadMetrics.add(frameMetrics);
            if (debugContext.isEnabled(9)) {
                debugContext.log(9, "Component:" + componentName
                        + ", EndFrameTime = " + this.endFrameMetrics);
                debugContext.log(9,
                        "Component:" + componentName
                                + ", TotalsForThisFrame = " + frameMetrics.toTotalString());
                debugContext.log(9,
                        "Component:" + componentName
                                + ", TotalMetrics = " + this.totalThreadMetrics.toTotalString());
            }
        } else {
            if (debugContext.isEnabled(9)) {
                debugContext.log(9, "Component:" + componentName
                        + ", EndFrame, but NO START FRAME!!!");
            }
        }
    	// Clearing every snapshot makes the next startFrame begin a clean frame and lets its
    	// missing-start check work.
    	this.frameStartMetrics.reset();
    	this.pauseMetrics.reset();
    	this.pausedTotals.reset();
    	this.resumeMetrics.reset();
    	this.endFrameMetrics.reset();
    }

    /**
     * Counts by event kind; totalEvents counts every event added.
     */
    public void addEvent(XdcEvent event) {
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, "Component:" + componentName
                    + ", adding event: " + event);
        }
        // Counted before the null check, so a null event raises both totalEvents and
        // totalNullEvents; each non-null event raises exactly one kind counter below.
        this.totalEvents++;
        if (event == null) {
            this.totalNullEvents++;
        } else {
            if (event instanceof XifDocument) {
                this.totalDocs++;
            } else if (event instanceof XifPage) {
                // EOF pages are counted apart and kept out of pageEvents, so they never show in
                // getTotalPages for non-generators.
                if (((XifPage) event).isEndOfFile()) {
                    this.totalEofPages++;
                } else {
                    this.pageEvents++;
                }
            } else if (event instanceof XifEndOfDocument) {
                this.totalEndDocs++;
            } else if (event instanceof XftEvent) {
                this.totalXftEvents++;
                XftEvent xftEvent = (XftEvent) event;
                xftEventCounts[xftEvent.getType()]++; 
            } else {
                this.totalOtherEvents++;
            }
        }
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
        // Keeps the totals object carrying the same type; the name setter below does the same for
        // the name.
        this.totalThreadMetrics.setComponentType(this.componentType);
    }

    public String getComponentType() {
        return this.componentType;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
        this.totalThreadMetrics.setComponentName(this.componentName);
    }

    public String getComponentName() {
        return this.componentName;
    }

    public void setComponentCategory(String componentCategory) {
        this.componentCategory = componentCategory;
    }

    public String getComponentCategory() {
        return this.componentCategory;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Returns the live list, so callers see later additions, and any changes they make affect this
     * object.
     */
    public List<ThreadMetrics> getThreadMetricsList() {
        return this.threadMetricsList;
    }

    public long getTotalDocs() {
        return this.totalDocs;
    }

    public long getTotalEndDocs() {
        return this.totalEndDocs;
    }

    public long getTotalEofPages() {
        return this.totalEofPages;
    }

    public long getTotalEvents() {
        return this.totalEvents;
    }

    public long getTotalFramesEnded() {
        return this.totalFramesEnded;
    }

    public long getTotalFramesStarted() {
        return this.totalFramesStarted;
    }

    public long getTotalNullEvents() {
        return this.totalNullEvents;
    }

    public long getTotalOtherEvents() {
        return this.totalOtherEvents;
    }

    public void setStartPage(long val) {
        this.startPage = val;
    }

    public long getStartPage() {
        return this.startPage;
    }

    public void setStopPage(long val) {
        this.stopPage = val;
    }

    public long getStopPage() {
        return this.stopPage;
    }

    public void setInputFileName(String val) {
        this.inputFileName = val;
    }

    public String getInputFileName() {
        return this.inputFileName;
    }

    public void setOutputFileName(String val) {
        this.outputFileName = val;
    }

    public String getOutputFileName() {
        return this.outputFileName;
    }

    public void setInputFilePageCount(long val) {
        this.inputFilePageCount = val;
    }
    
    /**
     * Adds to the running count rather than replacing it; only getTotalPages for generator
     * components reads it.
     */
    public void increaseOutputPageCount(long val) {
        this.outputPageCount += val;
    }

    public long getInputFilePageCount() {
        return this.inputFilePageCount;
    }

    /**
     * The category is compared ignoring case: a "Generator" component reports the pages added
     * through increaseOutputPageCount, and any other reports its non-EOF page events.
     */
    public long getTotalPages() {
        if (StringUtil.notNull(this.componentCategory).equalsIgnoreCase("generator")) {
            return outputPageCount;
        } else {
            return this.pageEvents;
        }
    }

    public void finished() {
    }
    
    private final static DateFormat timeFormat =  new SimpleDateFormat("HH:mm.ss.SSS");
    
    /**
     * Shows the raw millisecond value next to its time of day in the JVM default time zone, for
     * example "(14:05.07.123)".
     */
    private final String logTime(long timestamp) {
    	return timestamp + " (" + timeFormat.format(new Date(timestamp)) + ")";
    }

	public com.selverix.framework.metrics.ThreadMetrics getTotalThreadMetrics() {
		return this.totalThreadMetrics;
	}
	
	public int getTotalXftEvents() {
		return totalXftEvents;
	}
	/**
	 * Returns the internal counting array itself, not a copy, so its values keep changing as
	 * events arrive.
	 */
	public int[] getTotalXftEventsByType() {
		return xftEventCounts;
	}
}
