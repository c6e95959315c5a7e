/*
 * An empty subclass that exposes PaperSourceParmHandler under this class name.
 */
package com.selverix.d2e.transform.component.pcl.parser.parm;

public class PaperSourceParm extends PaperSourceParmHandler {}
