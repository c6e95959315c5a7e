package com.selverix.d2e.transform.component.txt.parser.parm;

/**
 * Parameters for parsing Text source files.
 */
public class TextParserParm
    extends TextParserParmHandler
{
}
