/*
 * Concrete, instantiable subclass of MetaFontMappingParmHandler that adds no members of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class MetaFontMappingParm extends MetaFontMappingParmHandler {

}
