/*
 * A PDF dictionary subclass whose constructor adds the owner entry /O with the name /Layout, so
 * each new instance begins with that pair.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;

/**
 * Attribute dictionary whose owner (/O) is /Layout.
 */
public class LayoutDictionary extends PdfDictionary
{
    
    public LayoutDictionary(){
	super();
	add(PdfName.O,PdfName.LAYOUT);
    }

}
