/*
 * Adds nothing of its own; all behaviour comes from TextParmHandler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

public class TextParm extends TextParmHandler
{	
}
