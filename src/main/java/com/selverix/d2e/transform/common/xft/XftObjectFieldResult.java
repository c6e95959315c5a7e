package com.selverix.d2e.transform.common.xft;

/**
 * Result of one object field on one page, linked to its section result.
 */
public class XftObjectFieldResult {
	private String m_fieldName;		// Name of field
	private XftSectionResult m_sectionResult;
	private XftObjectResult m_result;  // Result produced during processing
	/**
	 * Defaults to false and is only set when validation runs. An unvalidated result passed to the
	 * application keeps false.
	 */
	private boolean m_valid; // Did this field pass validation tests?
	/**
	 * -1 until set, but the constructor always assigns it.
	 */
	private long m_pageNumber = -1;
	
	public XftObjectFieldResult(XftSectionResult sectionResult, String fieldName, long pageNumber) {
		m_sectionResult = sectionResult;
		m_fieldName = fieldName;
		m_pageNumber = pageNumber;
	}
	
	public long getPageNumber() {
		return m_pageNumber;
	}
	
	public boolean isValid() {
		return m_valid;
	}
	
	public void setValid(boolean isValid) {
		m_valid = isValid;
	}

	public String getFieldName() {
		return m_fieldName;
	}
	
	/**
	 * Gets the result produced during processing.
	 * 
	 * @return The result
	 */
	public XftObjectResult getResult() {
		return m_result;
	}

	/**
	 * Sets the result produced during processing.
	 * 
	 * @param result The result
	 */
	public void setResult(XftObjectResult result) {
		m_result = result;
	}	
	
	public XftSectionResult getSectionResult() {
		return m_sectionResult;
	}

}
