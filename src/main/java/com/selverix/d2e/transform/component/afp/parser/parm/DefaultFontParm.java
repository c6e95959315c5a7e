/*
 * Exposes DefaultFontParmHandler under this name, adding no members or behaviour of its own.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class DefaultFontParm extends DefaultFontParmHandler
{
}
