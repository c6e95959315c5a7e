/*
 * Concrete subclass that inherits all of its behaviour from AfpCodepageCatalogEntryParmHandler.
 */
package com.selverix.d2e.fonts.environment.parm;

public class AfpCodepageCatalogEntryParm
  extends AfpCodepageCatalogEntryParmHandler
{
}
