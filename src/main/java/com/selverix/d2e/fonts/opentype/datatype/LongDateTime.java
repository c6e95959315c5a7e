/*
 * Empty class; HeadTable keeps its created and modified dates as references of this type.
 */
package com.selverix.d2e.fonts.opentype.datatype;

public class LongDateTime {

 }
