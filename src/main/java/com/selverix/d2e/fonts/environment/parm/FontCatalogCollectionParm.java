package com.selverix.d2e.fonts.environment.parm;

/**
 * Concrete parameter class; all state and parsing live in FontCatalogCollectionParmHandler.
 */
public class FontCatalogCollectionParm extends FontCatalogCollectionParmHandler
{
}
