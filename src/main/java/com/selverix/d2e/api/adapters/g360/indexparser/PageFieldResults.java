/*
 * Collects the IndexResult objects found on one page in insertion order. The page number stays -1
 * until setPageNumber is called.
 */
package com.selverix.d2e.api.adapters.g360.indexparser;

import java.util.ArrayList;

public class PageFieldResults {

	private ArrayList m_indexes;
	private long m_pageNumber = -1;

	public PageFieldResults()
	{
		m_indexes = new ArrayList();
	}

	public void setIndex(IndexResult ir)

	{
		m_indexes.add( ir );
	}

	public IndexResult[] getIndexResults()
	{
		IndexResult[] indexResults = null;

		// The list is created in the constructor, so this returns an empty array rather than null
		// when nothing was added.
		if ( m_indexes != null )
			indexResults = (IndexResult[])m_indexes.toArray( new IndexResult[0] );

		return indexResults;
	}

	/**
	 * Throws IndexOutOfBoundsException when idx is outside 0 to getNumIndexResults() - 1.
	 */
	public IndexResult getIndexResult(int idx)
	{
		return (IndexResult) m_indexes.get( idx );
	}

	public int getNumIndexResults()
	{
		return m_indexes.size();
	}
	public long getPageNumber() {
		return m_pageNumber;
	}
	public void setPageNumber(long mPageNumber) {
		m_pageNumber = mPageNumber;
	}
}
