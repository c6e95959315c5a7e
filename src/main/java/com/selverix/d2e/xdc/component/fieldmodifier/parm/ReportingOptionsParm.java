/*
 * Subclass of ReportingOptionsParmHandler that adds no members, so it behaves exactly like its
 * parent.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

public class ReportingOptionsParm
extends ReportingOptionsParmHandler
{
}
