/*
 * Provides one shared XdcComponentMetrics that records nothing. The setters and the frame and
 * event calls it overrides have empty bodies. Its getters report zero counts, the name "null", an
 * empty thread list, an empty type-count array and a shared null ThreadMetrics, so callers can
 * read it like any other component's metrics.
 */
package com.selverix.d2e.metrics;

import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.metrics.ThreadMetrics;

import java.util.Collections;
import java.util.List;

public class NullXdcComponentMetrics extends XdcComponentMetrics {

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final NullXdcComponentMetrics instance = new NullXdcComponentMetrics();
	
	public static NullXdcComponentMetrics getInstance() {
		return instance;
	}
	
    /**
     * Zero-length, unlike the 21 slots in the parent, so a loop over its length visits no event
     * types; the same array is returned on every call.
     */
    private final int[] emptyCounts = new int[0];
    private final ThreadMetrics nullThreadMetrics = ThreadMetrics.newNullInstance();
    
	private NullXdcComponentMetrics() {
	}

    public void setStartTime(long val) {
    }

    public void setEndTime(long val) {
    }

    /**
     * {@inheritDoc}
     */
    public void startFrame(XdcEvent event) {
    }

    /**
     * {@inheritDoc}
     */
    public void pauseFrame() {
    }

    /**
     * {@inheritDoc}
     */
    public void resumeFrame() {
    }

    /**
     * {@inheritDoc}
     */
    public void endFrame() {
    }

    /**
     * {@inheritDoc}
     */
    public void addEvent(XdcEvent event) {
    }

	@Override
	public String getComponentName() {
		return "null";
	}

	@Override
	public String getComponentType() {
		return "null";
	}

	/**
	 * Both time getters return 0, not the -1 the parent holds until a time is set.
	 */
	@Override
	public long getEndTime() {
		return 0L;
	}

	@Override
	public long getStartTime() {
		return 0L;
	}

	@Override
	public List<ThreadMetrics> getThreadMetricsList() {
		// Returns an empty list, so callers may iterate without a check.
		return Collections.emptyList();
	}

	@Override
	public long getTotalDocs() {
		return 0L;
	}

	@Override
	public long getTotalEndDocs() {
		return 0L;
	}

	@Override
	public long getTotalEofPages() {
		return 0L;
	}

	@Override
	public long getTotalEvents() {
		return 0L;
	}

	@Override
	public long getTotalFramesEnded() {
		return 0L;
	}

	@Override
	public long getTotalFramesStarted() {
		return 0L;
	}

	@Override
	public long getTotalNullEvents() {
		return 0L;
	}

	@Override
	public long getTotalOtherEvents() {
		return 0L;
	}

	@Override
	public long getTotalPages() {
		return 0L;
	}

	@Override
	public ThreadMetrics getTotalThreadMetrics() {
		// Returns the shared nullThreadMetrics instance.
		return nullThreadMetrics;
	}

	@Override
	public int getTotalXftEvents() {
		return 0;
	}

	@Override
	public int[] getTotalXftEventsByType() {
		return emptyCounts;
	}

	@Override
	public void finished() {

	}

}
