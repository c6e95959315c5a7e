package com.selverix.d2e.transform.common.xif.parm;

/**
 * Adds nothing; all raster option behaviour comes from XifRasterOptionsParmHandler.
 */
public class XifRasterOptionsParm extends XifRasterOptionsParmHandler {
}

/* Local Variables: */
/* tab-width: 4	    */
/* End:             */
