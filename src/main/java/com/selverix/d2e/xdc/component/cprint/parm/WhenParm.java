/*
 * Adds nothing of its own; all behaviour comes from WhenParmHandler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

public class WhenParm extends WhenParmHandler
{	
}
