/*
 * Adds nothing to its handler; all comment option behaviour is inherited.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

public class CommentOptionsParm extends CommentOptionsParmHandler {
}
