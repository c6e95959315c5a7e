package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * General-use subclass of ExternalResourceParmHandler.
 */
public class ExternalResourceParm extends ExternalResourceParmHandler
{
}
