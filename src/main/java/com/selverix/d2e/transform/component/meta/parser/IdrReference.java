/*
 * Collects the ink settings for a page from the IDR named in the DJDE state and from the state's
 * own explicit values. The IDR is looked up in the JDL only, and its ink list, catalog and palette
 * provide the defaults. The state's explicit catalog, extra value and ink list then replace those
 * defaults, while the palette name comes only from the IDR.
 */
package com.selverix.d2e.transform.component.meta.parser;

import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementIdr;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJdl;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueIdrIlist;
import com.selverix.d2e.transform.component.meta.parser.parm.MetaParserParm;

public class IdrReference {

    private JslValueIdrIlist ilist;
    private String 			 icatalogName;
    private String 			 paletteName;
    private String			 extraName;

    public IdrReference(MetaParserParm parm, JslStatementJdl jdl, DjdeState djdeState) {
		// Obtain defaults from the IDRs alone.
		JslStatementIdr idr = null;
		IJslValue idrNameValue = djdeState.getIdrName();
		if (idrNameValue != null) {
			String idrNameString = JslToken.stringValueOf(idrNameValue);
			idr = jdl.getIdr(idrNameString);
		}
		// With no IDR name, or no matching IDR in the JDL, the ink list and names start as null.
		if (idr != null) {
			ilist = idr.getIlist();
			icatalogName = idr.getIcatalog() == null ? null : JslToken.stringValueOf(idr.getIcatalog());
			paletteName = idr.getPalette() == null ? null : JslToken.stringValueOf(idr.getPalette());
		}
		// Explicit values from the DJDE state.
		IJslValue keywordOption2 = djdeState.getExtraValue();
		IJslValue icatalogValue = djdeState.getIcatalog();
		if (icatalogValue != null) {
			icatalogName = JslToken.stringValueOf(icatalogValue);
		}
		if (keywordOption2 != null) {
			extraName = JslToken.stringValueOf(keywordOption2);
		}

		if (djdeState.getIlist() != null) {
			ilist = djdeState.getIlist();
		}
	}
}
