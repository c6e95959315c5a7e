/*
 * Declares no members, so it behaves exactly as its superclass.
 */
package com.selverix.d2e.fonts.environment.parm;

public class AfpFontCatalogEntryParm extends AfpFontCatalogEntryParmHandler  {
}
