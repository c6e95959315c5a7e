/*
 * A concrete AFP charset catalog entry; all of its behavior comes from the handler superclass.
 */
package com.selverix.d2e.fonts.environment.parm;

public class AfpCharsetCatalogEntryParm extends AfpCharsetCatalogEntryParmHandler {

}
