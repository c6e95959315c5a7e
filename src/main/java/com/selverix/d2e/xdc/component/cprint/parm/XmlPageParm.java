package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * <h1>Definition for XmlPage</h1>
 */
public class XmlPageParm extends XmlPageParmHandler {

}
