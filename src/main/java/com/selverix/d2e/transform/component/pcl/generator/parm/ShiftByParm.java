/*
 * Concrete class over ShiftByParmHandler that adds no members of its own.
 */
package com.selverix.d2e.transform.component.pcl.generator.parm;

public class ShiftByParm extends com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParmHandler {

}
