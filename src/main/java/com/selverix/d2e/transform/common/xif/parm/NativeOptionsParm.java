package com.selverix.d2e.transform.common.xif.parm;

/**
 * Parameter Handler for Native Transforms
 */
public class NativeOptionsParm  extends NativeOptionsParmHandler {
}
