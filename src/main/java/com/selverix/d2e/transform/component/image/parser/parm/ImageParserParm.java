package com.selverix.d2e.transform.component.image.parser.parm;

/**
 * Concrete parameter class; all state and parsing live in ImageParserParmHandler.
 */
public class ImageParserParm extends ImageParserParmHandler
{
}
