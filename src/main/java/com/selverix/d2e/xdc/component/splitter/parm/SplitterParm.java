/*
 * Concrete splitter parameters; the page count and all behaviour come from SplitterParmHandler.
 */
package com.selverix.d2e.xdc.component.splitter.parm;

public class SplitterParm
	extends SplitterParmHandler
{
}
