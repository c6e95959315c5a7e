package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * Concrete type with no members of its own; every behavior comes from ShiftByParmHandler.
 */
public class ShiftByParm extends com.selverix.d2e.transform.component.afp.parser.parm.ShiftByParmHandler {

}
