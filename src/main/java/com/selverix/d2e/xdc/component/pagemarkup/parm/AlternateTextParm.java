package com.selverix.d2e.xdc.component.pagemarkup.parm;

/**
 *  The Alternate Text Parm object
 */

public class
 AlternateTextParm extends com.selverix.d2e.xdc.component.pagemarkup.parm.AlternateTextParmHandler
{


}
