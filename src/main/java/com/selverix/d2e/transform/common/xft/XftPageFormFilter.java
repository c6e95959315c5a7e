/*
 * Decides whether a page should be processed by checking which named forms it references, directly
 * or through forms nested inside referenced forms, against a list of form names and one of four
 * filter rules. loadParms copies the name list and rule from an XftFilterProcessorParm, and
 * setType, addFormName and removeFormName write their changes through to that parm object as well
 * as to the local copy. processFormFilter walks the names in list order and returns early once the
 * rule's outcome is settled.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.FilterNameParm;
import com.selverix.d2e.transform.common.xft.parm.FilterTypeEnum;
import com.selverix.d2e.transform.common.xft.parm.XftFilterProcessorParm;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Vector;

public class XftPageFormFilter {

    static final private DebugContext m_dc =
        Debug.getDC(
            "com.selverix.d2e.transform.common.xft.XftPageFormFilter");
	private static final DebugContext m_dcProcessFormFilter = Debug.getDC("com.selverix.d2e.transform.common.xft.XftPageFormFilter.processFormFilter");;
	private static final DebugContext m_dcLoadParms = Debug.getDC("com.selverix.d2e.transform.common.xft.XftPageFormFilter.loadParms");
	private static final DebugContext m_dcAddFormName = Debug.getDC("com.selverix.d2e.transform.common.xft.XftPageFormFilter.addFormName");
	private static final DebugContext m_dcSetType = Debug.getDC("com.selverix.d2e.transform.common.xft.XftPageFormFilter.setType");
	private static final DebugContext m_dcRemoveFormName = Debug.getDC("com.selverix.d2e.transform.common.xft.XftPageFormFilter.removeFormName");

	/**
	 * Holds the FilterNameParm entries in the same order as the filter contents of m_parms;
	 * removeFormName relies on the two lists sharing indexes.
	 */
	private Vector m_filterContents;
	private XftFilterType m_type;
	private XftFilterProcessorParm m_parms;

	public XftPageFormFilter(XftFilterProcessorParm parms) {
		m_dc.entry();
		// The Vector must exist before loadParms runs, because loadParms clears it and fills it.
		m_filterContents = new Vector();
		loadParms(parms);
		
		m_dc.exit();
	}

	public XftFilterProcessorParm getParms() {
		return m_parms;
	}

	public void loadParms(XftFilterProcessorParm parms) {
		m_dcLoadParms.entry();
		m_parms = parms;
		// Clearing first makes a later reload replace the names instead of appending to them.
		m_filterContents.clear();
		for (int i = 0; i < m_parms.getFilterContentsCount(); i++) {
			m_filterContents.add(m_parms.getFilterContents(i));
		} //for
		// Any filter type other than REQUIREANY, REQUIREALL or IGNOREANY falls through to
		// IGNORE_ALL.
		if (m_parms.getFilterType().equals(FilterTypeEnum.REQUIREANY))
			m_type = XftFilterType.FILTERTYPE_REQUIRE_ANY;
		else
			if (m_parms.getFilterType().equals(FilterTypeEnum.REQUIREALL))
				m_type = XftFilterType.FILTERTYPE_REQUIRE_ALL;
			else
				if (m_parms.getFilterType().equals(FilterTypeEnum.IGNOREANY))
					m_type = XftFilterType.FILTERTYPE_IGNORE_ANY;
				else
					m_type = XftFilterType.FILTERTYPE_IGNORE_ALL;
		m_dcLoadParms.exit();
	}

	public XftFilterType getType() {
		return m_type;
	}

	public void setType(XftFilterType type) throws ParmException {
		m_dcSetType.entry();
		this.m_type = type;
		// The final branch writes IGNOREALL for any type that is not one of the first three.
		if (type.equals(XftFilterType.FILTERTYPE_REQUIRE_ANY))
			m_parms.setFilterType(FilterTypeEnum.REQUIREANY);
		else if (type.equals(XftFilterType.FILTERTYPE_REQUIRE_ALL))
			m_parms.setFilterType(FilterTypeEnum.REQUIREALL);
		else if (type.equals(XftFilterType.FILTERTYPE_IGNORE_ANY))
			m_parms.setFilterType(FilterTypeEnum.IGNOREANY);
		else
			m_parms.setFilterType(FilterTypeEnum.IGNOREALL);
		m_dcSetType.exit();
	}

	public void addFormName(String formName) throws ParmException {
		m_dcAddFormName.entry();
		FilterNameParm parm = new FilterNameParm();
		parm.setName(formName);
		// The name is added to both the local list and m_parms.
		if (!m_filterContents.contains(parm)) {
			m_filterContents.add(parm);
			m_parms.addFilterContents(parm);
		} //if
		m_dcAddFormName.exit();
	}

	public void removeFormName(String formName) throws ParmException {
		m_dcRemoveFormName.entry();
		for (int i = 0; i < m_filterContents.size(); i++) {
			// Names compare case-insensitively and only the first match is removed; the same index
			// is removed from m_parms because both lists hold the names in the same order.
			if (((FilterNameParm) m_filterContents.get(i)).getName().equalsIgnoreCase(formName)) {
				m_filterContents.remove(i);
				m_parms.removeFilterContents(i);
				break;
			} //if
		} //for
		m_dcRemoveFormName.exit();
	}

	//= validate that this form should be processed or not
	public boolean processFormFilter(XifPage page) {
		m_dcProcessFormFilter.entry();
		boolean result = true;
		int found = 0;

		int numberChecked = 0;
		// For example, with REQUIRE_ALL and names A and B where the page references only A, A is
		// found so found becomes 1, then B is missing so false is returned at once.
		for (int i = 0; i < m_filterContents.size(); i++) {
			String formName = ((FilterNameParm) m_filterContents.get(i)).getName();
			numberChecked++;
			if (foundForm(formName, page)) {
				if (m_type.equals(XftFilterType.FILTERTYPE_REQUIRE_ANY)) {
					result = true;
					m_dcProcessFormFilter.exit();
					return result;
				} //if
				else
					if (m_type.equals(XftFilterType.FILTERTYPE_REQUIRE_ALL)) {
						found++;
						continue; // still have more checks
					} //else
					else if (m_type.equals(XftFilterType.FILTERTYPE_IGNORE_ALL)) {
						result = false;
						m_dcProcessFormFilter.exit();
						return result;
					} //else
					else
						continue;
			} //if
			else {
				if (m_type.equals(XftFilterType.FILTERTYPE_IGNORE_ANY)) {
					result = true;
					m_dcProcessFormFilter.exit();
					return result;
				} //if
				else if (m_type.equals(XftFilterType.FILTERTYPE_IGNORE_ALL)) {
					found++;
					continue;
				} //else
				else if (m_type.equals(XftFilterType.FILTERTYPE_REQUIRE_ALL)) {
					result = false;
					m_dcProcessFormFilter.exit();
					return result;
				} //else
				else
					continue;
			} //else
		} //for

		// Reaching here with REQUIRE_ALL or IGNORE_ALL means no name ended the loop early, so
		// found equals numberChecked and the result is true, which also holds for an empty name
		// list.
		if (m_type.equals(XftFilterType.FILTERTYPE_REQUIRE_ALL)) {
			result = found == numberChecked;
			m_dcProcessFormFilter.exit();
			return result;
		} //if
		else if (m_type.equals(XftFilterType.FILTERTYPE_IGNORE_ALL)) {
			result = found == numberChecked;
			m_dcProcessFormFilter.exit();
			return result;
		} //else if
		else if (m_type.equals(XftFilterType.FILTERTYPE_REQUIRE_ANY)) {
			// found is only incremented under the two ALL rules, so under REQUIRE_ANY it is still
			// 0 here and the result is false, either because no listed form was found or because
			// the list was empty.
			result = found > 0;
		} //if
		else if (m_type.equals(XftFilterType.FILTERTYPE_IGNORE_ANY)) {
			result = found < numberChecked;
		} //else if
		else {
			m_dcProcessFormFilter.exit();
			return true;
		} //else
		return result;
	}

	//= go through the page and all the forms referencing forms and return true if found anywhere,
	// otherwise false
	private final boolean foundForm(String formName, XifPage page) {
		boolean result = false;
		// Each form reference is checked in order; a name match ends the search, otherwise the
		// referenced form's own page is searched recursively, so a form nested at any depth counts
		// as found.
		XifFormRefElement[] refs = page.getFormRefElements();
		for (int i = 0; i < refs.length; i++) {
			XifForm form = refs[i].getForm();
			if (formName.equalsIgnoreCase(form.getName())) {
				result = true;
				break;
			} //if
			else {
				if (form.getPage() != null) {
					result = foundForm(formName, form.getPage());
					if (result)
						return result;
				} //if
			} //else
		} //for
		return result;
	}
}
