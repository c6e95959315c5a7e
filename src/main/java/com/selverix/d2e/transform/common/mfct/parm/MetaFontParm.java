package com.selverix.d2e.transform.common.mfct.parm;

/**
 * This class is the parm handler class for parameters of type MetaFont.
 */
public class MetaFontParm extends MetaFontParmHandler {

}
