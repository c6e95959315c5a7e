package com.selverix.d2e.transform.component.pcl.generator.parm;

/**
 * PclShadePatternParm is the concrete PclShadePattern parm object.
 * All information is already contained in the superclass
 * <code>PclShadePatternParmHandler</code>, so the class body is empty.
 */


public class PclShadePatternParm extends PclShadePatternParmHandler {
}
