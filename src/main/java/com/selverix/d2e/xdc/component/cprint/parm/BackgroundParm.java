package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * User extended BackgroundParmHandler
 */
public class BackgroundParm extends BackgroundParmHandler
{
}
