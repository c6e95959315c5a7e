/*
 * Carries the job, the image generator parameters and a raster through page translation;
 * ImagePage.process reads the job for rasterizing and copies the raster from here.
 */
package com.selverix.d2e.transform.component.image.generator;

import com.selverix.d2e.Job;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.component.image.generator.parm.ImageGeneratorParm;
import com.selverix.d2e.util.raster.RasterImage;

public class ImageGenerationContext extends TranslationContext {

	Job job;
	ImageGeneratorParm parameters;
	RasterImage raster;
	
	public ImageGenerationContext(Job job, ImageGeneratorParm parameters) {
		this.job = job;
		this.parameters = parameters;
	}

	
	public RasterImage getRaster(){
		return raster;
	}
	
	public Job getJob() {
		return job;
	}
}
