/*
 * A concrete subclass with no members; all of its behaviour comes from CompressParmHandler.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

public class CompressParm extends CompressParmHandler
{
}
