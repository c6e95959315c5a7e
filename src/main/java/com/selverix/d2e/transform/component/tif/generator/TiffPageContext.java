/*
 * Holds the per-page state that the TIFF page writer shares across calls. This includes one
 * reusable bit writer, the pass-through settings read from the parameters at construction, and
 * rasterizers and a scaler that are built on first request and then reused. The LZW compressor
 * starts empty and is set from outside.
 */
package com.selverix.d2e.transform.component.tif.generator;

import com.selverix.d2e.Job;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifPageColorRaster;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.component.tif.generator.parm.PassThroughModeParm;
import com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParm;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.LzwCompressor;
import com.selverix.d2e.util.raster.RasterScaler;

/**
 * Provides context during processing of a TiffPage.
 */
public class TiffPageContext extends TranslationContext {
    private Job job;
	private TiffGeneratorParm parameters;
	private BitWriter bitWriter;
	private XifPageRaster pageRaster;
	private XifPageColorRaster colorRaster;
	private PassThroughModeParm passThroughMode;
	private LzwCompressor lzwCompressor;
	private RasterScaler rasterScaler;
	/**
	 * Constructs TiffPageContext.
	 * @param job Job
	 * @param parameters TiffGeneratorParm
	 */
	public TiffPageContext(Job job, TiffGeneratorParm parameters) {
		super();
		this.job = job;
		this.parameters = parameters;
		// One writer serves every compression done through this context, so each user resets it
		// before writing into it.
		bitWriter = new BitWriter(20000);
		passThroughMode = parameters.getPassThroughMode();
	}

	public BitWriter getBitWriter() {
		return bitWriter;
	}

    /**
     * Built on first call with a cache named after the job and the form-caching setting; later
     * calls return that same instance.
     */
    public XifPageRaster getPageRaster() {
        if (pageRaster == null) {
            pageRaster = new XifPageRaster(job);
            pageRaster.setJobCacheName(job.getJobName());
            pageRaster.setMessageHandler(job.getMessageHandler());
			pageRaster.setCacheForms(parameters.getCacheForms());
		}
		return pageRaster;
	}

    /**
     * The mode is used only on the first call; later calls return the first instance whatever mode
     * they pass.
     */
    public XifPageColorRaster getColorRaster(int mode) {
        if (colorRaster == null) {
            colorRaster = new XifPageColorRaster(job, mode);
            colorRaster.setMessageHandler(job.getMessageHandler());
		}
		return colorRaster;
	}
	public RasterScaler getRasterScaler() {
		if (rasterScaler == null) {
			rasterScaler = new RasterScaler();
		}
		return rasterScaler;
	}

	public PassThroughModeParm getPassThroughMode() {
		return passThroughMode;
	}

	/**
	 * Null until a caller sets one.
	 */
	public LzwCompressor getLzwCompressor() {
		return lzwCompressor;
	}

	public void setLzwCompressor(LzwCompressor lzwCompressor) {
		this.lzwCompressor = lzwCompressor;
	}
}
