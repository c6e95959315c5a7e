/*
 * Subclasses XftLocatorOffsetParmHandler without adding members, so all behavior comes from that
 * handler.
 */
package com.selverix.d2e.transform.common.xft.parm;

public class XftLocatorOffsetParm extends XftLocatorOffsetParmHandler {

}
