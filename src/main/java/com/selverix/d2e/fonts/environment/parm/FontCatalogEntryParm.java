package com.selverix.d2e.fonts.environment.parm;

/*****************************************************************************/
/*                                                                           */
/*                                  PARMCLASS                                */
/*                                                                           */
/*****************************************************************************/
public class FontCatalogEntryParm extends FontCatalogEntryParmHandler {


}
