package com.selverix.d2e.transform.common.xft.parm.object;

/**
 * Concrete parm object class for the xft:ShadeExtractionOptions element.
 * All behavior is provided by the abstract handler class.
 *
 */
public class ShadeExtractionOptionsParm extends ShadeExtractionOptionsParmHandler {

}
