/*
 * Makes the line-data element handler concrete without adding any members.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifLineDataElementParm extends XifLineDataElementParmHandler {

}
