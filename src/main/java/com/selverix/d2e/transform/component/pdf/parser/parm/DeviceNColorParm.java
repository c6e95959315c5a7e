/*
 * Adds no members of its own, so everything it does comes from DeviceNColorParmHandler.
 */
package com.selverix.d2e.transform.component.pdf.parser.parm;

public class DeviceNColorParm extends DeviceNColorParmHandler
{
}
