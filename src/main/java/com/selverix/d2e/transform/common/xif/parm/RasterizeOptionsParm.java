/*
 * Declares a non-abstract class that adds no members to RasterizeOptionsParmHandler.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class RasterizeOptionsParm
        extends RasterizeOptionsParmHandler {
}
