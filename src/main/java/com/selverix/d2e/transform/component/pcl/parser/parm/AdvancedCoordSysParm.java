package com.selverix.d2e.transform.component.pcl.parser.parm;

/**
 * Advanced coordinate system parameter.
 */
public class AdvancedCoordSysParm extends AdvancedCoordSysParmHandler
{
}
