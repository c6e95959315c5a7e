/*
 * Concrete, instantiable form of the OpenType catalog entry handler; it adds no members.
 */
package com.selverix.d2e.fonts.environment.parm;

public class OpenTypeFontCatalogEntryParm extends OpenTypeFontCatalogEntryParmHandler
{


}
