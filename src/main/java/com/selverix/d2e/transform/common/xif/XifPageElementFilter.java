/*
 * Decodes an integer bit mask of page element kinds (text, image, line, barcode, shade, form and
 * vector) into boolean flags that callers read through the isFilter getters. parserFilter must run
 * before the getters mean anything, since every flag starts out false.
 */
package com.selverix.d2e.transform.common.xif;

public class XifPageElementFilter {
	private static final int TEXT		= (int)Math.pow(2,0);
	private static final int IMAGE		= (int)Math.pow(2,1);
	private static final int LINE		= (int)Math.pow(2,2);
	private static final int BARCODE	= (int)Math.pow(2,3);
	private static final int SHADE		= (int)Math.pow(2,4);
	private static final int FORM		= (int)Math.pow(2,5);
	private static final int VECTOR		= (int)Math.pow(2,6);

	private boolean m_isFilterText;
	private boolean m_isFilterImage;
	private boolean m_isFilterLine;
	private boolean m_isFilterBarcode;
	private boolean m_isFilterShade;
	private boolean m_isFilterForm;
	private boolean m_isFilterVector;

	public XifPageElementFilter() {
		super();
	}
	
	/**
	 * Tests the powers of two from the highest down, setting a flag and subtracting the value
	 * whenever the remainder still reaches it; for 37 the steps are 32 (form), 4 (line) and 1
	 * (text). Flags are only ever set, never cleared, so a second call adds to the earlier ones,
	 * and zero or a negative value sets no flag.
	 */
	public void parserFilter(int filter){
		int tmpfilter=filter;
		if (tmpfilter>=VECTOR){
			m_isFilterVector=true;
			tmpfilter-=VECTOR;
		}
		if (tmpfilter>=FORM){
			m_isFilterForm=true;
			tmpfilter-=FORM;
		}
		if (tmpfilter>=SHADE){
			m_isFilterShade=true;
			tmpfilter-=SHADE;
		}
		if (tmpfilter>=BARCODE){
			m_isFilterBarcode=true;
			tmpfilter-=BARCODE;
		}
		if (tmpfilter>=LINE){
			m_isFilterLine=true;
			tmpfilter-=LINE;
		}
		if (tmpfilter>=IMAGE){
			m_isFilterImage=true;
			tmpfilter-=IMAGE;
		}
		if (tmpfilter>=TEXT){
			m_isFilterText=true;
			tmpfilter-=TEXT;
		}
		
	}
	
	public boolean isFilterText() {
		return m_isFilterText;
	}

	public boolean isFilterImage() {
		return m_isFilterImage;
	}

	public boolean isFilterLine() {
		return m_isFilterLine;
	}

	public boolean isFilterBarcode() {
		return m_isFilterBarcode;
	}

	public boolean isFilterShade() {
		return m_isFilterShade;
	}

	public boolean isFilterForm() {
		return m_isFilterForm;
	}

	public boolean isFilterVector() {
		return m_isFilterVector;
	}

}
