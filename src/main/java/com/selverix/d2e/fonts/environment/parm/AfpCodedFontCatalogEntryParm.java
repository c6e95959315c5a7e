/*
 * A concrete AFP coded font catalog entry that adds nothing to its superclass.
 */
package com.selverix.d2e.fonts.environment.parm;

public class AfpCodedFontCatalogEntryParm extends AfpCodedFontCatalogEntryParmHandler {

}
