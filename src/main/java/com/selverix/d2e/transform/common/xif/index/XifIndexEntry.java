/*
 * Holds one index entry whose int type, fixed when it is built, picks which single payload field
 * matters: the setters fill a payload, and getNameValuePair, equals, hashCode and compareTo all
 * read the payload chosen by that type. Equality and hashing go by type and name only, never by
 * value. So the contains check in XifPageIndex.addIndex, and in XifDocumentIndex.addIndexInfo,
 * opens a new list when a name repeats. The HashMap in XifDocumentIndex.isDuplicateEntry returns
 * the earlier entry of the same name, so its value can be compared.
 */
package com.selverix.d2e.transform.common.xif.index;

public class XifIndexEntry implements Comparable
{


	/**
	 * The different Types of Index Entries.
	 */
	public final static int XFT_INDEX_FIELD	= 1;
	/**
	 * Each code picks the payload field read for the entry; a code outside 1 to 7 makes
	 * getNameValuePair return null and makes equals compare "" with null, so such an entry never
	 * equals another.
	 */
	public final static int XFT_INDEX_TABLE	= 2;
	public final static int INDEX_TLE		= 3;
	public final static int INDEX_COMMENT	= 4;
	public final static int INDEX_INFO		= 5;
	public final static int INDEX_OTHER		= 6;
	public final static int INDEX_OBJECT		= 7;

	/**
	 * Only the field that matches m_type is set by the XifDocumentIndex add methods; equals and
	 * getName expect that field to be set on every entry they touch.
	 */
	private XifIndexNameValuePair m_tle;
	private XifIndexNameValuePair m_comment;
	private XifIndexNameValuePair m_xftField;
	private XftIndexTable m_table;
	private XifIndexNameValuePair m_info;
	private XifIndexNameValuePair m_other;
	private XifIndexNamedObject m_object;

	/**
	 * The type of index.
	 */
	private int m_type = 0;


	/**
	 * Constructor
	 */
	public XifIndexEntry(int type)
	{
		// No setter changes the type, so the payload read for an entry stays the same for its
		// whole life.
		m_type = type;
	}


	/**
	 * Returns the type of index.
	 */
	public int getIndexType()
	{
		return m_type;
	}


	/**
	 * Gets the TLE name/value pair
	 */
	public XifIndexNameValuePair getTle()
	{
		return m_tle;
	}


	public void setTle(String name, String tle)
	{
		m_tle = new XifIndexNameValuePair(name, tle);
	}


	public XifIndexNameValuePair getComment()
	{
		return m_comment;
	}


	public void setComment(String name, String comment)
	{
		m_comment = new XifIndexNameValuePair(name, comment);
	}


	public XifIndexNameValuePair getXftField()
	{
		return m_xftField;
	}


	public void setXftField(String name, String value)
	{
		m_xftField = new XifIndexNameValuePair(name, value);
	}


	public XftIndexTable getXftTable()
	{
		return m_table;
	}


	public void setXftTable(XftIndexTable table)
	{
		m_table = table;
	}


	public XifIndexNameValuePair getInfo()
	{
		return m_info;
	}


	public void setInfo(String name, String data)
	{
		m_info = new XifIndexNameValuePair(name, data);
	}


	public XifIndexNameValuePair getOther()
	{
		return m_other;
	}


	public void setOther(String name, String data)
	{
		m_other = new XifIndexNameValuePair(name, data);
	}


	public XifIndexNamedObject getObject()
	{
		return m_object;
	}


	public void setObject(String name, Object obj)
	{
		m_object = new XifIndexNamedObject(name, obj);
	}


	/**
	 * Covers the five name/value types; table and object entries return null here, which is why
	 * hashCode and getName fall back to the table name or object name.
	 */
	public XifIndexNameValuePair getNameValuePair()
	{
		XifIndexNameValuePair nvp = null;
		if (m_type == XFT_INDEX_FIELD)
		{
			nvp = m_xftField;
		}
		else if (m_type == INDEX_TLE)
		{
			nvp = m_tle;
		}
		else if (m_type == INDEX_COMMENT)
		{
			nvp = m_comment;
		}
		else if (m_type == INDEX_OTHER)
		{
			nvp = m_other;
		}
		else if (m_type == INDEX_INFO)
		{
			nvp = m_info;
		}
		return nvp;
	}


	/**
	 * For example, two TLE entries named "A" with values "1" and "2" are equal, which lets a
	 * cached entry be found by name before its value is compared.
	 */
	public boolean equals(Object compObj)
	{
		boolean equal = false;

		if (compObj instanceof XifIndexEntry)
		{
			XifIndexEntry ife = (XifIndexEntry) compObj;
			if (ife.getIndexType() == getIndexType())
			{
				String name1 = "";
				String name2 = null;
				switch (m_type)
				{
				case XFT_INDEX_FIELD:
				{
					name1 = ife.getXftField().getName();
					name2 = getXftField().getName();
					break;
				}
				case XFT_INDEX_TABLE:
				{
					name1 = ife.getXftTable().getTableName();
					name2 = getXftTable().getTableName();
					break;
				}
				case INDEX_TLE:
				{
					name1 = ife.getTle().getName();
					name2 = getTle().getName();
					break;
				}
				case INDEX_COMMENT:
				{
					name1 = ife.getComment().getName();
					name2 = getComment().getName();
					break;
				}
				case INDEX_INFO:
				{
					name1 = ife.getInfo().getName();
					name2 = getInfo().getName();
					break;
				}
				case INDEX_OTHER:
				{
					name1 = ife.getOther().getName();
					name2 = getOther().getName();
					break;
				}
				case INDEX_OBJECT:
				{
					name1 = ife.getObject().getName();
					name2 = getObject().getName();
					break;
				}
				}
				if (name1.equals(name2))
				{
					equal = true;
				}
			}
		}

		return equal;
	}


	/**
	 * String.valueOf prints "null" for an unset payload; an unknown type yields an empty string.
	 */
	public String toString()
	{
		String tmp = "";

		switch (m_type)
		{
		case XFT_INDEX_FIELD:
			tmp = "XftField: " + String.valueOf(m_xftField);
			break;
		case XFT_INDEX_TABLE:
			tmp = "XftTable: " + String.valueOf(m_table);
			break;
		case INDEX_TLE:
			tmp = "TLE: " + String.valueOf(m_tle);
			break;
		case INDEX_COMMENT:
			tmp = "Comment: " + String.valueOf(m_comment);
			break;
		case INDEX_INFO:
			tmp = "Info: " + String.valueOf(m_info);
			break;
		case INDEX_OTHER:
			tmp = "Other: " + String.valueOf(m_other);
			break;
		case INDEX_OBJECT:
			tmp = "Object: " + String.valueOf(m_object);
			break;
		}

		return tmp;
	}


	public int hashCode()
	{
		// Named entries, including table and object entries, hash by name so equal entries
		// collide as HashMap requires; any others keep identity hashing.
		int hc = super.hashCode();
		XifIndexNameValuePair nvp = getNameValuePair();
		if (nvp != null)
		{
			hc = nvp.getName().hashCode();
		}
		else if (m_type == XFT_INDEX_TABLE && m_table != null)
		{
			hc = m_table.getTableName().hashCode();
		}
		else if (m_type == INDEX_OBJECT && m_object != null)
		{
			hc = m_object.getName().hashCode();
		}
		return hc;
	}


	/**
	 * Type is ignored here, so a TLE and a comment with the same name compare as 0 even though
	 * equals returns false for them; any non-entry gives -1.
	 */
	public int compareTo(Object obj)
	{
		int comp = -1;
		if (obj instanceof XifIndexEntry)
		{
			// Entries compare by name; table and object entries have no name/value pair and give
			// the table or object name.
			comp = getName().compareTo(((XifIndexEntry) obj).getName());
		}
		return comp;
	}


	/**
	 * Returns null for a type that has neither a name/value pair nor a table or object payload.
	 */
	private String getName()
	{
		String name = null;
		XifIndexNameValuePair nvp = getNameValuePair();
		if (nvp != null)
		{
			name = nvp.getName();
		}
		else if (m_type == XFT_INDEX_TABLE)
		{
			name = m_table.getTableName();
		}
		else if (m_type == INDEX_OBJECT)
		{
			name = m_object.getName();
		}
		return name;
	}


}
