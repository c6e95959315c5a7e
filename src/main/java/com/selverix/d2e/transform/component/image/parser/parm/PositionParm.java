package com.selverix.d2e.transform.component.image.parser.parm;

/**
 * Concrete position parm of the image parser's sizing options; all behaviour comes from
 * PositionParmHandler.
 */
public class PositionParm extends PositionParmHandler
{
}
