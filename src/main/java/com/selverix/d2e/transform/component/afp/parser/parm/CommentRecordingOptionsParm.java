/*
 * Concrete class that takes all its behaviour from CommentRecordingOptionsParmHandler and adds
 * nothing.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class CommentRecordingOptionsParm extends CommentRecordingOptionsParmHandler
{
}
