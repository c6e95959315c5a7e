package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * Class for PositionAdjust.
 *  
 */
public class PositionAdjustParm extends PositionAdjustParmHandler {

}
