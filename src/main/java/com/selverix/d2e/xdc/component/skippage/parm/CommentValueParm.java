package com.selverix.d2e.xdc.component.skippage.parm;

/**
 * Class derived from CommentValueParmHandler
 * <p>
 * Designed to hold properties for Skip Condition:
 * Comment
 * </p>
 */

public class CommentValueParm extends CommentValueParmHandler
{

}
