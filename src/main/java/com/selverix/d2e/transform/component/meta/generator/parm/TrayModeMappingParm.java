/*
 * Concrete subclass with no members; all behaviour comes from TrayModeMappingParmHandler.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

public class TrayModeMappingParm extends TrayModeMappingParmHandler
{
}
