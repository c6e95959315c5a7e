/*
 * Adds no members to XftThresholdOptionParmHandler; all behaviour comes from that base class.
 */
package com.selverix.d2e.transform.common.xft.parm;

public class XftThresholdOptionParm extends XftThresholdOptionParmHandler {

}
