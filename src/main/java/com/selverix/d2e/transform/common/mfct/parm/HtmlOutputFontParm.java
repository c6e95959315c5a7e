/*
 * Makes the abstract HtmlOutputFontParmHandler instantiable without adding any members.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class HtmlOutputFontParm extends HtmlOutputFontParmHandler {

}
