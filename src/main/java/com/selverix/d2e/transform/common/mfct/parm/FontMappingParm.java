/*
 * Adds no members; all behavior comes from FontMappingParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class FontMappingParm extends FontMappingParmHandler {
}
