package com.selverix.d2e.transform.component.tif.generator.parm;

/**
 * Defines the position parameters.
 */
public class PositionParm extends PositionParmHandler
{
}
