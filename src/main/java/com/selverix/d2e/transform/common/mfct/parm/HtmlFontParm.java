/*
 * Concrete, instantiable form of the abstract HtmlFontParmHandler that adds no members.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class HtmlFontParm extends HtmlFontParmHandler
{

}
