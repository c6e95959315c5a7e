/*
 * Declares no members of its own, so all behavior comes from ShiftByParmHandler.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

public class ShiftByParm extends ShiftByParmHandler{

}
