/*
 * Adds nothing to DefineFeedParmHandler; all its behaviour is inherited.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

public class DefineFeedParm extends DefineFeedParmHandler
{
}
