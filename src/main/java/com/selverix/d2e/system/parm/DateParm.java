package com.selverix.d2e.system.parm;

/**
* This class provides the Parm implementation.  Actually, just pass through to the Parm Handler
*/

public class DateParm extends DateParmHandler
{
}
