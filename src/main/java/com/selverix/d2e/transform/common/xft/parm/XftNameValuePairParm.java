package com.selverix.d2e.transform.common.xft.parm;

/** The name/value pair parm element.
This element derives all of its behaviors and functionality from XftNameValuePairParmHandler. */
public class XftNameValuePairParm extends XftNameValuePairParmHandler {

} // end XftNameValuePairParm()
