/*
 * Adds no members to FontCatalogParmHandler and inherits all its behaviour.
 */
package com.selverix.d2e.fonts.environment.parm;

public class FontCatalogParm extends FontCatalogParmHandler
{

}
