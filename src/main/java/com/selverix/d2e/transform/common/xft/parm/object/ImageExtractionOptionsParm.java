package com.selverix.d2e.transform.common.xft.parm.object;

/**
 * Concrete parm object class for the xft:ImageExtractionOptions element.
 * All behavior is provided by the abstract handler class.
 *
 */
public class ImageExtractionOptionsParm extends ImageExtractionOptionsParmHandler {

}
