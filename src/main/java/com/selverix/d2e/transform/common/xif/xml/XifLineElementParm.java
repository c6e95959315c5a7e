package com.selverix.d2e.transform.common.xif.xml;

/**

Concrete implementation for the parameter object cargo for token XifLineElement

 */

public class XifLineElementParm extends XifLineElementParmHandler {

}
