/*
 * Declares a subclass that adds no members, so every behaviour comes from
 * CommentRecordingOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class CommentRecordingOptionsParm extends
        CommentRecordingOptionsParmHandler {

}
