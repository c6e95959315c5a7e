package com.selverix.d2e.transform.common.xif.index;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ListIterator;

/**
 * A single XifFile (XiFile) can contains many
 * Selverix Document (SelverixDocument). This class models the
 * indexing of those Selverix Documents.
 * This class contains the Selverix Indexer Generator component's
 * indexing information for a single Selverix document.
 *
 */

public class XifDocumentIndex extends AbstractXifIndex
{


	private static DebugContext m_dcProcessIndex = 
		Debug.getDC("com.selverix.d2e.transform.common.xif.index.XifDocumentIndex.processIndex");

	public final static String DOCUMENT_NUMBER_KEY			= "DOCUMENT_NUMBER_KEY";
	public final static String DOCUMENT_SIZE_KEY			= "DOCUMENT_SIZE_KEY";
	public final static String DOCUMENT_OFFSET_KEY			= "DOCUMENT_OFFSET_KEY";
	public final static String DOCUMENT_OUTPUT_KEY			= "DOCUMENT_OUTPUT_KEY";
	public final static String DOCUMENT_BASENAME_KEY		= "DOCUMENT_BASENAME_KEY";
	public final static String DOCUMENT_PAGE_NUMBER_KEY		= "DOCUMENT_PAGE_NUMBER_KEY";
	public final static String FILE_PAGE_NUMBER_KEY			= "FILE_PAGE_NUMBER_KEY";
	public final static String INDEX_ORIGINAL_DOCUMENT_OFFSETS_KEY			=
		"INDEX_ORIGINAL_DOCUMENT_OFFSETS_KEY";
	public final static String INDEX_ORIGINAL_DOCUMENT_USING_PAGENUMBERS_KEY	= 
		"INDEX_ORIGINAL_DOCUMENT_USING_PAGENUMBERS_KEY";
	public final static String DOCUMENT_START_PAGE_NUMBER_KEY = "DOCUMENT_START_PAGE_NUMBER_KEY";
	public final static String DOCUMENT_PAGE_COUNT_KEY	= "DOCUMENT_PAGE_COUNT_KEY";

	/**
	 * Index Writers for this index
	 */
	private ArrayList m_writers;
	/**
	 * Index Filter for this index
	 */
	private IXifIndexFilter m_xifIndexFilter;
	/**
	 * Component name of the indexer component which
	 * created this IndexDocument
	 */
	private String m_componentName;
	/**
	 * Tables opened by startIndexTable and not yet closed by endIndexTable, keyed by table name;
	 * null until the first table is started.
	 */
	private Hashtable m_indexTables;
	/**
	 * A work-area.
	 */
	private XifPageIndex m_currentPageIndex = null;
	/**
	 * If true, then any duplicate Comments will
	 * not be added to the index.
	 */
	private boolean m_suppressDuplicateComments = false;
	/**
	 * If true, then any duplicate Custom Properties
	 * will not be added to the index.
	 */
	private boolean m_suppressDuplicateCustomProperties = false;
	/**
	 * Suppress duplicate TLE fields?
	 */
	private boolean m_suppressDuplicateTles = false;
	/**
	 * Suppress duplicate XFT fields?
	 */
	private boolean m_suppressDuplicateXftFields = false;
	/**
	 * Previously seen index entries, used for duplicate
	 * suppression and bookmark linking.
	 * @see commitCurrentPageIndex
	 */
	private HashMap m_cachedEntries = null;
	/**
	 * True until the first page index has been committed.
	 * @see commitCurrentPageIndex
	 */
	private boolean isFirstPageIndex = true;

	private boolean m_indexOriginalDocumentOffsets = false;
	private boolean m_m_indexOriginalDocCustom = false;
	private boolean m_indexOriginalDocumentUsingPagenumbers = false;
	private boolean m_processedIndex = false;
	private boolean m_completedIndex = false;

	private boolean m_isLinked = false;
	private boolean m_replaceIndexEntry = false;


	/**
	 * Creates the index for the given document number
	 * and registers it with the document.
	 */
	public XifDocumentIndex(XifDocument document, int documentNumber,
		String componentName)
	{
		super();
		// m_indexes is a list of lists; each inner list is one index group, and m_currentIndex
		// points at the group new info entries go to.
		m_indexes = new ArrayList(1);
		m_indexes.add(new ArrayList());
		m_currentIndex = 0;
		m_writers = new ArrayList();
		m_xifIndexFilter = null;
		m_componentName = componentName;
		// The document number is the first entry of group 0, so every later group is started by
		// duplicates or page commits.
		addIndexInfo(XifDocumentIndex.DOCUMENT_NUMBER_KEY,
			Integer.toString(documentNumber));
		m_currentPageIndex = new XifPageIndex();
		// Registers this index with the document under the indexer component's name before any
		// entries exist.
		document.setDocumentIndex(this, componentName);
	}


	public void addWriter(IXifIndexWriter writer)
	{
		m_writers.add(writer);
	}


	public void setXifFilter(IXifIndexFilter filter)
	{
		m_xifIndexFilter = filter;
	}


	@Override
	public ArrayList getIndex()
	{
		return m_indexes;
	}


	/**
	 * Optional step.  Used to signal the Indexer
	 * writers to process the index in some manner.
	 * This is a one-time
	 * only method.  Calling this method more than
	 * once has no effect.
	 */
	public synchronized void processIndex(long currentOutputSize)
		throws SelverixException
	{
		DebugContext dc = m_dcProcessIndex;
		// Makes the call idempotent: writers see the index at most once even if several callers
		// trigger processing.
		if (m_processedIndex)
		{
			return;
		}
		/*
		 * The output document size is only recorded
		 * when original document offsets are not indexed.
		 */
		if (!m_indexOriginalDocumentOffsets)
		{
			// Size is recorded only when offsets are not taken from the original document.
			addIndexInfo(DOCUMENT_SIZE_KEY, Long.toString(currentOutputSize));
		}

		addIndexInfo(INDEX_ORIGINAL_DOCUMENT_OFFSETS_KEY,
			(m_indexOriginalDocumentOffsets ? "1" : "0"));
		addIndexInfo(INDEX_ORIGINAL_DOCUMENT_USING_PAGENUMBERS_KEY,
			(m_indexOriginalDocumentUsingPagenumbers ? "1" : "0"));

		if (m_xifIndexFilter != null)
		{
			// The filter runs before the writers so they receive the finalized index.
			m_xifIndexFilter.finalizeIndex(this);
		}

		if (dc.isEnabled(5))
		{
			debugLogIndexes(dc, m_indexes);
		}

		if (m_writers.size() > 0)
		{
			synchronized (m_writers)
			{
				// Writers are copied to an array while locked, so the loop is not disturbed by an
				// add during iteration.
				Object[] writeObjs = m_writers.toArray();
				for (int i = 0; i < writeObjs.length; i++)
				{
					IXifIndexWriter writer = (IXifIndexWriter)
						writeObjs[i];
					writer.processIndex(m_indexes);
				}
			}
		}
		m_processedIndex = true;
	}


	protected void debugLogIndexes(DebugContext dc,
		ArrayList indexes)
	{
		int size = 0;
		if (indexes != null)
		{
			size = indexes.size();
		}
		for (int i = 0; i < size; i++)
		{
			ArrayList al = (ArrayList) indexes.get(i);
			if (al != null)
			{
				for (int j = 0; j < al.size(); j++)
				{
					XifIndexEntry index = (XifIndexEntry)
						al.get(j);
				}
			}
		}
	}


	/**
	 * This methd is just another step in the
	 * XifDocumentIndex life cycle.
	 */
	public synchronized void completeIndex()
		throws SelverixException
	{
		// Writers are finalized at most once per index.
		if (m_completedIndex)
		{
			return;
		}
		if (m_writers.size() > 0)
		{
			synchronized (m_writers)
			{
				Object[] writeObjs = m_writers.toArray();
				for (int i = 0; i < writeObjs.length; i++)
				{
					IXifIndexWriter writer = (IXifIndexWriter)
						writeObjs[i];
					writer.finalizeIndex();
				}
			}
		}
		m_completedIndex = true;
	}


	public void completeIndividualIndex()
		throws SelverixException
	{
		if (m_writers.size() > 0)
		{
			synchronized (m_writers)
			{
				Object[] writeObjs = m_writers.toArray();
				for (int i = 0; i < writeObjs.length; i++)
				{
					// Every registered writer must be a BaseIndexWriter here, otherwise the cast
					// throws ClassCastException.
					BaseIndexWriter writer = (BaseIndexWriter)
						writeObjs[i];
					writer.finalizeInidivalIndex();
				}
			}
		}
	}


	public void setGenOutputFileName(String filename)
	{
		addIndexInfo(DOCUMENT_OUTPUT_KEY, filename);
	}


	public void setGenOutputBaseName(String filename)
	{
		addIndexInfo(DOCUMENT_BASENAME_KEY, filename);
	}


	public void setOutputOffset(long offset)
	{
		addIndexInfo(XifDocumentIndex.DOCUMENT_OFFSET_KEY,
			Long.toString(offset));
	}


	public void setIndexOriginalDocumentCustomProperty(boolean
		value)
	{
		m_m_indexOriginalDocCustom = value;
	}


	public void setIndexOriginalDocumentOffsets(boolean value)
	{
		m_indexOriginalDocumentOffsets = value;
	}


	public boolean getIndexOriginalDocumentOffsets()
	{
		return m_indexOriginalDocumentOffsets;
	}


	public void setIndexOriginalDocumentsUsingPagenumbers(boolean
		value)
	{
		m_indexOriginalDocumentUsingPagenumbers = value;
	}


	public boolean getIndexOriginalDocumentsUsingPagenumbers()
	{
		return m_indexOriginalDocumentUsingPagenumbers;
	}


	/**
	 * Sets the starting original-document page
	 * number.
	 */
	public void setDocumentStartPageNumber(int startPage)
	{
		addIndexInfo(DOCUMENT_START_PAGE_NUMBER_KEY, Integer.toString(startPage));
	}


	/**
	 * Sets the Page Count for this document.
	 */
	public void setDocumentStartPageCount(int pageCount)
	{
		// Stores the page count; the parameter name does not change that the key is
		// DOCUMENT_PAGE_COUNT_KEY.
		addIndexInfo(DOCUMENT_PAGE_COUNT_KEY, Integer.toString(pageCount));
	}


	public String getIndexerComponentName()
	{
		return m_componentName;
	}


	public void addIndexInfo(String name, String data)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.INDEX_INFO);
		indexEntry.setInfo(name, data);
		ArrayList al = (ArrayList) m_indexes.get(m_currentIndex);
		// Entries are equal when type and name match, so a second info entry with the same key
		// starts a new group instead of overwriting. Example: adding DOCUMENT_OFFSET_KEY twice
		// yields groups [.., offset=10] and [offset=20].
		if (!(al.contains(indexEntry)))
		{
			al.add(indexEntry);
		}
		else
		{
			al = new ArrayList();
			m_indexes.add(al);
			m_currentIndex++;
			al.add(indexEntry);
		}
	}


	public void addIndexComment(String name, String comment)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.INDEX_COMMENT);
		indexEntry.setComment(name, comment);
		addIndex(indexEntry);
	}


	public void addIndexCustomProperty(String name, String cpropValue)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.INDEX_OTHER);
		indexEntry.setOther(name, cpropValue);
		addIndex(indexEntry);
	}


	public void addIndexTle(String name, String tle)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.INDEX_TLE);
		indexEntry.setTle(name, tle);
		addIndex(indexEntry);
	}


	public void addIndexXftField(String name, String xftFieldValue)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.XFT_INDEX_FIELD);
		indexEntry.setXftField(name, xftFieldValue);
		addIndex(indexEntry);
	}


	public void addIndexXifTableRow(String tableName, ArrayList row, long location)
	{
		// The table must have been started with startIndexTable; an unknown name throws
		// NullPointerException.
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.XFT_INDEX_TABLE);
		((XftIndexTable) m_indexTables.get(tableName)).addRow(row, location);
	}


	public void addIndexOther(String name, String value)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.INDEX_OTHER);
		indexEntry.setOther(name, value);
		addIndex(indexEntry);
	}


	public void addIndexObject(String name, Object data)
	{
		XifIndexEntry indexEntry = new XifIndexEntry(XifIndexEntry.INDEX_OBJECT);
		indexEntry.setObject(name, data);
		addIndex(indexEntry);
	}


	protected void addIndex(XifIndexEntry index)
	{
		// Comments, TLEs, fields, tables and objects are held in the page work area until the page
		// is committed; only info entries go straight to the document.
		m_currentPageIndex.addIndex(index);

	}


	public void startNewPageIndex()
	{
		// The current page must be committed before it is replaced, or its entries are lost.
		commitCurrentPageIndex();
		m_currentPageIndex = new XifPageIndex();
	}


	private final void commitCurrentPageIndex()
	{
		// list receiving the committed entries
		ArrayList al = null;

		boolean newIndex = true;
		ListIterator li = m_currentPageIndex.getIndex().listIterator();
		// document index list current when the commit started;
		// replaced duplicates are swapped in here
		ArrayList docList = null;
		// Captured before any new group is added, so replacements target the group that was
		// current when the commit began.
		docList = (ArrayList) m_indexes.get(m_currentIndex);
		// Loop thru the current pageIndex list.
		while (li.hasNext())
		{
			ArrayList list = (ArrayList) li.next();
			ListIterator eitr = list.listIterator();
			// Loop thru the current XifIndexEntry(s) in
			// this page index
			XifIndexEntry ife = null;
			while (eitr.hasNext())
			{
				boolean best = true;
				/* 
				 * Set this as true in isDuplicateEntry method
				 */
				m_replaceIndexEntry = false;
				ife = (XifIndexEntry) eitr.next();
				/*
				 * check for XifIndexEntries
				 */
				// only check if it is a COMMENT
				if (ife.getIndexType() == XifIndexEntry.INDEX_COMMENT)
				{
					// only check if m_suppressDuplicateComments is true
					if (m_suppressDuplicateComments)
					{
						best = (isDuplicateEntry(ife) ? false : true);
					}
				}
				// only check if it is a TLE
				else if (ife.getIndexType() == XifIndexEntry.INDEX_TLE)
				{
					// only check if m_suppressDuplicateTles is true
					if (m_suppressDuplicateTles)
					{
						best = (isDuplicateEntry(ife) ? false : true);
					}
				}
				// only check if it is an XFT index field
				else if (ife.getIndexType() == XifIndexEntry.XFT_INDEX_FIELD)
				{
					// only check if m_suppressDuplicateXftFields is true
					if (m_suppressDuplicateXftFields)
					{
						best = (isDuplicateEntry(ife) ? false : true);
					}
				}
				// skip CPROP duplicates if m_suppressDuplicateCustomProperties set true
				else if (ife.getIndexType() == XifIndexEntry.INDEX_OTHER)
				{
					if (m_suppressDuplicateCustomProperties)
					{
						best = (isDuplicateEntry(ife) ? false : true);
					}
				}
				/*
				 * now check to add the XifIndexEntry
				 * if best = false the duplicate is not added
				 */
				if (best)
				{
					/*
					 * Check for where to add
					 */
					if (newIndex)
					{
						if (false == isFirstPageIndex)
						{
							al = new ArrayList();
							m_indexes.add(al);
							m_currentIndex++;
						}
						else
						{
							// first page index, m_indexes already created
							al = (ArrayList) m_indexes.get(m_currentIndex);
							isFirstPageIndex = false;
						}
						newIndex = false;
					}
					al.add(ife);
				}
				// Under linking, a same-name entry with a different value is not added but
				// replaces the cached entry in docList.
				if (m_replaceIndexEntry)
				{
					replace(docList, ife);
				}
			} // while eitr
		} // while li
	}


	private final void replace(ArrayList docList, XifIndexEntry ife)
	{
		// This is the duplicate we are replacing
		XifIndexEntry cachedIndex = (XifIndexEntry) m_cachedEntries.get(ife);
		// Nothing to replace when no earlier entry with this name was cached.
		if ((null == docList) ||
			(null == cachedIndex) ||
			(null == ife))
		{
			return;
		}
		if (docList.contains(cachedIndex))
		{
			int index = docList.indexOf(cachedIndex);
			// Inserts before the old entry and then removes it, keeping the replaced entry's
			// position.
			docList.add(index, ife);
			docList.remove(index + 1);
		}
	}


	public void startIndexTable(String tableName)
	{
		if (m_indexTables == null)
		{
			m_indexTables = new Hashtable();
		}
		XftIndexTable table = new XftIndexTable(tableName);
		// Hold the table until endIndexTable adds it to the page index
		m_indexTables.put(tableName, table);
	}


	public void endIndexTable(String tableName)
	{
		XifIndexEntry indexT = new XifIndexEntry(XifIndexEntry.XFT_INDEX_TABLE);
		// Removes the table from the pending map; ending an unknown name adds an entry with a null
		// table.
		indexT.setXftTable((XftIndexTable) m_indexTables.remove(tableName));
		addIndex(indexT);
	}


	public void setCurrentPageIndex(XifPageIndex index)
	{
		m_currentPageIndex = index;
	}


	public void setIsLinked(boolean value)
	{
		m_isLinked = value;
	}


	public XifPageIndex getCurrentPageIndex()
	{
		return m_currentPageIndex;
	}


	public void setSuppressDuplicateComments(boolean value)
	{
		m_suppressDuplicateComments = value;
	}


	public void setSuppressDuplicateCustomProperties(boolean value)
	{
		m_suppressDuplicateCustomProperties = value;
	}


	public void setSuppressDuplicateTles(boolean value)
	{
		m_suppressDuplicateTles = value;
	}


	public void setSuppressDuplicateXftFields(boolean value)
	{
		m_suppressDuplicateXftFields = value;
	}


	private final boolean isDuplicateEntry(XifIndexEntry ife)
	{
		boolean duplicate = false;
		// The cache is shared across linked documents, so it is created lazily and may already
		// exist.
		if (m_cachedEntries == null)
		{
			m_cachedEntries = new HashMap();
		}
		XifIndexEntry cachedIndex = (XifIndexEntry) m_cachedEntries.get(ife);
		if (cachedIndex != null)
		{
			XifIndexNameValuePair nvp1 = cachedIndex.getNameValuePair();
			XifIndexNameValuePair nvp2 = ife.getNameValuePair();

			String value1 = nvp1.getValue();
			String value2 = nvp2.getValue();

			// Same name and same value is always a duplicate and is dropped.
			if (value2.compareTo(value1) == 0)
			{
				duplicate = true;
			}
			else if (m_isLinked)
			{
				/*
				 * If the values are not equal then we have a duplicate
				 * that needs to be avoided when bookmark linking.
				 */
				duplicate = true;
				if (value2.compareTo(value1) != 0)
				{
					m_replaceIndexEntry = true;
				}
			}
		}
		// New names are cached, and a replacing entry becomes the cached entry for later
		// comparisons.
		if (duplicate == false || m_replaceIndexEntry)
		{
			m_cachedEntries.put(ife, ife);
		}
		return duplicate;
	}


	/**
	 * indexOnOrignalDoc If any of the following are true:
	 * m_indexOriginalDocumentOffsets or
	 * m_indexOriginalDocumentUsingPagenumbers or
	 * m_m_indexOriginalDocCustom.
	 * @return boolean
	 */
	public boolean indexOnOrignalDoc()
	{
		boolean bMy = false;
		// If one of the following is true, so is bMy.
		if (m_indexOriginalDocumentOffsets ||
			m_indexOriginalDocumentUsingPagenumbers ||
			m_m_indexOriginalDocCustom)
		{
			bMy = true;
		}
		return bMy;
	}


	/**
	 * Link avoids duplicate entries in index.
	 * Method utilizes methods in this class
	 * to ensure there are no duplicate comments and
	 * tle's.
	 * @param nextDocIndex XiDocumentIndex
	 */
	public void link(XifDocumentIndex nextDocIndex)
	{
		/*
		 * Get the next Document's cachedEntries for duplicates checking.
		 */
		this.m_cachedEntries = nextDocIndex.m_cachedEntries;
		/*
		 * update first Index and any other indexes if necessary
		 */
		ArrayList ndi = nextDocIndex.m_indexes;
		ArrayList tdi = (ArrayList) m_indexes.get(0);
		ArrayList ndi0 = (ArrayList) ndi.get(0);
		/*
		 * if loop, adds all indexes of this document's first page to page
		 * #1 of the new Index
		 */
		for (int count = 0; count < ndi0.size(); count++)
		{
			Object obj = ndi0.get(count);
			if (obj instanceof XifIndexEntry)
			{
				XifIndexEntry xie = (XifIndexEntry) obj;
				// add only those that are not doc info
				if (xie.getIndexType() != XifIndexEntry.INDEX_INFO)
				{
					tdi.add(obj);
				}
			}
		}
		/*
		 * for loop, adds indexes 2 thru end, from "nextDocIndex" to "this Index"
		 */
		for (int i = 1; i < ndi.size(); i++)
		{
			ArrayList indexToClone = (ArrayList) ndi.get(i);
			// Later groups are shallow-copied lists; the entries themselves are shared with
			// nextDocIndex.
			m_indexes.add(indexToClone.clone());
		}
		/*
		 * update currentIndex value--> Start 'us' where they (nextDocIndex) left off.
		 */
		m_currentIndex = nextDocIndex.m_currentIndex;
	}


} // End Class XifDocumentIndex
