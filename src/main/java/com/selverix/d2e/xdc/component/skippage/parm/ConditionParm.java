package com.selverix.d2e.xdc.component.skippage.parm;

/**
 * Class derived from ConditionParmHandler
 * <p>
 * Designed to hold properties for Skip Processing
 * </p>
 */

public class ConditionParm extends ConditionParmHandler
{

}
