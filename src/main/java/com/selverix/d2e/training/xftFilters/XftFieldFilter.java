/*
 * Rewrites the text extracted for a field named Policy_number, compared without case.
 * setProperties keeps the log handler and properties and compiles two patterns; validateTextField
 * uses all of them to rewrite a matching value and store it back in the field. setProperties must
 * therefore run before validateTextField.
 */
package com.selverix.d2e.training.xftFilters;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.IXftValidateField;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTextField;
import com.selverix.d2e.transform.common.xft.XftTextResult;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.util.Properties;

/**
 * Field filter that rewrites the Policy_number field when it matches the
 * configured policy number pattern.
 */
public class XftFieldFilter implements IXftValidateField {
	LogMessageHandler m_handler;
	Properties m_props;
	
	private RE m_policyPattern;
	private RE m_searchPattern;

	/* (non-Javadoc)
	 * @see com.selverix.d2e.transform.common.xft.IXftValidateField#setProperties(com.selverix.d2e.log.LogMessageHandler, java.util.Properties)
	 */
	@Override
	public void setProperties(LogMessageHandler handler, Properties props) throws XftEditException {
		m_handler = handler;
		m_props = props;
		try {
			// Compiled only while still null, so a later call with other properties keeps the
			// first patterns.
			if (m_policyPattern == null) {
				m_policyPattern = new RE(m_props.getProperty("regexPolicyNum"));
			}
			if (m_searchPattern == null) {
				m_searchPattern = new RE(m_props.getProperty("searchText"));
			}
		} catch (REException e) {
			m_handler.logSimpleMessage('E', "Error in " + this.getClass().getName() +": " + e.getLocalizedMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.transform.common.xft.IXftValidateField#validateTextField(com.selverix.d2e.transform.common.xft.XftTextField, com.selverix.d2e.transform.common.xft.XftTextResult)
	 */
	@Override
	public boolean validateTextField(XftTextField field, XftTextResult result) {
		// Starts empty so a failed read still leaves a non-null value to log and match.
		String value = "";
		try {
			value = result.getResultString();
		} catch (XftProcessingException e) {
			e.printStackTrace();
		}
		boolean resultValue = false;
		if (field.getName().equalsIgnoreCase("Policy_number")) {
			m_handler.logSimpleMessage('I', "Found Policy Number:" + value);
			if (m_policyPattern.isMatch(value)) {
				// Every searchText match is replaced, e.g. searchText "X" with replacementText "Y"
				// turns "AXBX" into "AYBY".
				result.setResultString(m_searchPattern.substituteAll(value, m_props.getProperty("replacementText")));
				field.getResult().setResult(result);
		}
		
		}
		// False on every path, even after a rewrite.
		return resultValue;
	}
}
