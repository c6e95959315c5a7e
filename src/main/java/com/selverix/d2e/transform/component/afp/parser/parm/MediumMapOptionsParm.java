package com.selverix.d2e.transform.component.afp.parser.parm;

/**
 * This class is intended to be used as the parm handler for the
 * com.selverix.d2e.transform.component.afp.parser.parm.MediumMapOptions parm object.
 */
public class MediumMapOptionsParm extends MediumMapOptionsParmHandler
{
}
