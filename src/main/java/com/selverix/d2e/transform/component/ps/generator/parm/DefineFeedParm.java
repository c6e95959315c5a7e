/*
 * A concrete subclass that adds no members to DefineFeedParmHandler.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

public class DefineFeedParm extends DefineFeedParmHandler
{
}
