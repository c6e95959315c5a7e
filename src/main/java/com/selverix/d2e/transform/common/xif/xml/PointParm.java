/*
 * Concrete point parameter whose behaviour all comes from abstract PointParmHandler.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class PointParm extends PointParmHandler {
}
