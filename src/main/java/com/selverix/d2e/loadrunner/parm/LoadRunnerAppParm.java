/*
 * Concrete subclass that adds nothing and inherits all behavior from LoadRunnerAppParmHandler.
 */
package com.selverix.d2e.loadrunner.parm;

public class LoadRunnerAppParm extends LoadRunnerAppParmHandler
{
}
