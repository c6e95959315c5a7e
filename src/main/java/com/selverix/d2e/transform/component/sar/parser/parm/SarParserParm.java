package com.selverix.d2e.transform.component.sar.parser.parm;

/**
 * <P>Subclasses {@link SarParserParmHandler} to provide the parm handler
 * of the SAR parser.
 */
public class SarParserParm extends SarParserParmHandler {}
