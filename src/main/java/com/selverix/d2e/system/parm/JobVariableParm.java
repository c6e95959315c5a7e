/*
 * Concrete job-variable parameter type that adds nothing to JobVariableParmHandler.
 */
package com.selverix.d2e.system.parm;

public class JobVariableParm extends JobVariableParmHandler
{
}
