/*
 * Adds no members of its own; all behavior comes from SystemLogParmHandler.
 */
package com.selverix.d2e.system.parm;

public class SystemLogParm extends SystemLogParmHandler {

}
