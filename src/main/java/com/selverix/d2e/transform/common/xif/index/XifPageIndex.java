package com.selverix.d2e.transform.common.xif.index;

import java.util.ArrayList;

/**
 * A class to model an Indexes information on a
 * single page.
 */
public class XifPageIndex extends AbstractXifIndex
{
	public XifPageIndex()
	{
		super();
		m_indexes = new ArrayList(1);
		m_indexes.add(new ArrayList());
		m_currentIndex = 0;
	}


	protected void addIndex(XifIndexEntry index)
	{
		ArrayList al = (ArrayList) m_indexes.get(m_currentIndex);
		// A second entry with the same type and name on one page opens a new group instead of
		// being dropped, so repeated fields stay in order.
		if (!(al.contains(index)))
		{
			al.add(index);
		}
		else
		{
			al = new ArrayList();
			m_indexes.add(al);
			m_currentIndex++;
			al.add(index);
		}
	}


}
