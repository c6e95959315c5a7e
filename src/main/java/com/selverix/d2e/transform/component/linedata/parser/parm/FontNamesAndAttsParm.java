package com.selverix.d2e.transform.component.linedata.parser.parm;

/**
 * Specific implementation of a FontNamesAndAtts Parameter.
 **/
public class FontNamesAndAttsParm extends FontNamesAndAttsParmHandler {
}
