package com.selverix.d2e.transform.component.pcl.generator.parm;

/**
 * MarginTuningParm is the concrete MarginTuning parm object.
 * All information is already contained in the superclass
 * <code>MarginTuningParmHandler</code>, so the class body is empty.
 */


public class MarginTuningParm extends MarginTuningParmHandler {
}
