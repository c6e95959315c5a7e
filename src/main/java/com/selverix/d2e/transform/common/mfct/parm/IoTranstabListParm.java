package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.util.translate.Translate;

import java.util.ArrayList;

public class IoTranstabListParm extends IoTranstabListParmHandler {

	/**
	 * Both lists run in parallel: index i in each refers to the same entry. They stay null until
	 * the first add, so the getters throw NullPointerException before that.
	 */
	private ArrayList m_transtabList;
	private ArrayList m_isValidTranstabList;

	/**
	 * Get the trantab for the entry at the given index.
	 * @param index the index
	 */
	public Translate.Trantab getTranstabForEntry(int index) {
		return (Translate.Trantab)m_transtabList.get(index);
	}

	/**
	 * Add a trantab together with its validity flag.
	 * @param trantab the trantab
	 * @param isValid true if the trantab is valid
	 */
	public void addTranstab(Translate.Trantab trantab, Boolean isValid) {
		// Both lists are created together so their sizes always match.
		if (m_transtabList == null) {
			m_transtabList = new ArrayList();
			m_isValidTranstabList = new ArrayList();
		}
		m_transtabList.add(trantab);
		m_isValidTranstabList.add(isValid);
	}

	/**
	 * Was the trantab valid for the entry at the given index
	 * @param index the index
	 */
	public Boolean isTranstabValid(int index) {
		// Returns the stored Boolean object as it was passed to addTranstab, which may be null.
		return (Boolean)m_isValidTranstabList.get(index);
	}
}
