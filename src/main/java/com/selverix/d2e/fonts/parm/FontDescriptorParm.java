/*
 * Adds no members, so all behaviour comes from FontDescriptorParmHandler.
 */
package com.selverix.d2e.fonts.parm;

public class FontDescriptorParm extends FontDescriptorParmHandler {
}
