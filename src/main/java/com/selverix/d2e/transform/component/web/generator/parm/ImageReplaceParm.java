package com.selverix.d2e.transform.component.web.generator.parm;

/**
 * Turns on Image Replacement.  Optionally replace generated images 
 * with different versions of the image.  If turned on, the 
 * FdReplacementImages location will scanned for the image name.  If
 * present it will be replaced.  If not present the original will be
 * used.
 */
public class ImageReplaceParm extends ImageReplaceParmHandler
{
	
}
