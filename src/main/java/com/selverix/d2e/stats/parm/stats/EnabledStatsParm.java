package com.selverix.d2e.stats.parm.stats;

/**
 * Allows users to select which properties should be tracked and displayed.
 */
public class EnabledStatsParm
extends EnabledStatsParmHandler {
}
