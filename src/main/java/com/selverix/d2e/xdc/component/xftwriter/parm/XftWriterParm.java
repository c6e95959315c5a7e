/*
 * Concrete, empty subclass that makes the XftWriter parameter handler instantiable.
 */
package com.selverix.d2e.xdc.component.xftwriter.parm;

public class XftWriterParm extends XftWriterParmHandler
{
}
