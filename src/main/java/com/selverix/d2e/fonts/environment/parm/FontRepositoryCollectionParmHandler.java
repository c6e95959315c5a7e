/*
 * Holds an ordered list of FontRepositoryEntryParm objects in a Vector and handles initialising,
 * loading, writing, comparing, reporting and deep-copying that list. A loader first calls
 * getParmObjectByName to get a fresh entry that carries this collection's job variable resolver,
 * fills it, and then calls applyParmObjectByName to append it. toWriter opens an element, writes
 * the inherited primitives and then an array of entries, and closes the element. The resolver is
 * pushed into each entry when it is added and again whenever setPoJobVarResolver is called, so
 * entries and collection share one resolver.
 */
package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class FontRepositoryCollectionParmHandler  extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per method, used to log entry and exit. The count and get accessors log on
	 * every call, including each pass of the loops below.
	 */
	private static final DebugContext m_dcInit                     = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.init");
	private static final DebugContext m_dcSetParmByName 		   = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml 		           = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.writeXml");
	private static final DebugContext m_dcToString 		           = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.toString");
	private static final DebugContext m_dcClone 		           = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.clone");
	private static final DebugContext m_dcGetRepositoryEntryCount = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.getRepositoryEntryCount");
	private static final DebugContext m_dcGetRepositoryEntry 	   = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.getRepositoryEntry");
	private static final DebugContext m_dcAddRepositoryEntry 	   = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.addRepositoryEntry");
	private static final DebugContext m_dcRemoveRepositoryEntry    = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.removeRepositoryEntry");
	private static final DebugContext m_dcRemoveAllRepositoryEntry = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParmHandler.removeAllRepositoryEntry");

	public static final String XML_ELEMENT = "fontrepositorycollection";

	/** The writing tips specify how the parm should be stored in parameter files */
	private static final WritingTips WRITING_TIPS  = WritingTips.ATTS_ON_MANY_LINES;


	public FontRepositoryCollectionParmHandler()
	{
		// Instance field initialisers run before the constructor body, so the Vector declared
		// further down already exists when it is cleared here.
		privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// The entries are cleared before the base init, so a collection is always empty after
		// plain init.
		privateInit(false/*do NOT initialize preferred defaults*/);
		super.init();

		dc.exit();
	}

	/**
	 * With preferred true, the list is cleared, the base preferred init runs, and the list is
	 * cleared again. privateInit ignores its flag, so the second call also discards any entries
	 * added during the base init. Any exception from the preferred base init falls back to the
	 * plain base init.
	 */
	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// initialize to factory defaults
		privateInit(preferred);
		try {
			super.init(preferred);
		}
		catch (Exception exc)
		{
			super.init();
		}

		if (preferred/*and now, override preferred defaults*/)
		{
			privateInit(preferred/*initialize preferred defaults*/);
		}

		dc.exit();

	}

	/**
	 * For each existing entry that reports handlesPreferredDefaults, re-initialises it with
	 * preferred defaults, then runs the base preferred init. Entries that do not handle preferred
	 * defaults keep their current values.
	 */
	protected void initPreferredDefaults()
	{
		// tell the sub-parms to init preferred defaults
		if (getRepositoryEntryCount() != 0)
		{
			for (int ix = 0; ix < getRepositoryEntryCount(); ++ix)
			{
				if (getRepositoryEntry(ix).handlesPreferredDefaults())
				{
					getRepositoryEntry(ix).init(true/*initialize preferred defaults*/);
				}
			}
		}

		// Failures in the base preferred init are discarded, so the entries keep the state set in
		// the loop above.
		try {
			// initialize new sub-parms as needed
			super.init(true/*initialize preferred defaults*/);
		}
		catch (Exception exc) { }
	}

	/**
	 * Both flag values take the same path: the entry list is emptied.
	 */
	private void privateInit(boolean preferred)
	{
		// Clear the vector of contained Parms
		m_repositoryEntryVector.clear();
	}

	public void setParmByName(String fieldName, String fieldValue) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message is built only when level 5 is enabled, which avoids string concatenation on
		// every call.
		if (dc.isEnabled(5))
		{
			dc.log(5,  "name="+fieldName + " : value="+fieldValue);
		}

		// The collection has no named fields of its own to set, so everything goes to the base
		// handler.
		super.setParmByName(fieldName, fieldValue);

		dc.exit();
	}


	/**
	 * A null or empty customElementName selects getParmDefaultNode. For example, toWriter(w, true,
	 * "") opens FontRepositoryCollection and passes the concrete subclass's class name to
	 * startElement. Primitives are written before the entry array, and endElement uses the same
	 * name chosen here.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String customElementName) throws IOException
	{
		String element = null;
		if ((customElementName == null) || (customElementName.length() == 0))
		{
			element = this.getParmDefaultNode();
		}
		else
		{
			element = customElementName;
		}

		writer.setWritingTips(WRITING_TIPS);

		if (writeClassName)
		{
			writer.startElement(element, getClass().getName());
		}
		else
		{
			writer.startElement(element);
		}

		this.writePrimatives(writer);
		this.writeObjects(writer);

		writer.endElement(element);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException {
      writer.wantsDefaults();
		super.writePrimatives(writer);
	}

	/**
	 * Writes a begin-array marker sized to the entry count, each entry under the tag
	 * repositoryEntry in list order, and an end-array marker, then lets the base class write its
	 * own objects.
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		writer.wantsDefaultObjects();

		// attribute: repositoryEntry
		Iterator vit_repositoryEntryVector = m_repositoryEntryVector.iterator();
		// The resolved subtype value is used only as a present-or-absent flag that is passed to
		// writeObject.
		Object subType_repositoryEntryVector = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParm");
		boolean hasSubType_repositoryEntryVector = subType_repositoryEntryVector != null;

		writer.beginArray(getRepositoryEntryCount());
		while(vit_repositoryEntryVector.hasNext())
		{
			FontRepositoryEntryParm element = (FontRepositoryEntryParm)vit_repositoryEntryVector.next();
			String itemTagName = "repositoryEntry";
			writeObject(writer,  element, hasSubType_repositoryEntryVector, itemTagName);
			// This collection's writing tips are restored after each entry, in case writing that
			// entry changed them.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		super.writeObjects(writer);
	}
	
	// returns true if this parm holds nothing but defaults
	public boolean isDefault()
	{
		// check if contains anything other than built-in defaults
		if (getRepositoryEntryCount() > 0)
		{
			// Any entry, whatever its contents, makes the collection non-default.
			return false;
		}
		
		return super.isDefault();
	}

    /**
     * Vector.equals compares entries pairwise and in order using each entry's equals. The same
     * entries in a different order are therefore unequal. Base state is compared only after the
     * lists match.
     */
    public boolean equals(Object oOther)
    {
		if (oOther == null)
		{
			return false;
		}

		// Any subclass of this handler can be equal to an instance of a different subclass if the
		// lists and base state match.
		if (!(oOther instanceof FontRepositoryCollectionParmHandler))
		{
			return false;
		}

		FontRepositoryCollectionParmHandler other = (FontRepositoryCollectionParmHandler)oOther;

		if (!m_repositoryEntryVector.equals(other.m_repositoryEntryVector))
		{
			return false;
		}

        return super.equals(oOther);
    }

    public String toReportString(int indentLevel)
    {
        return toReportString(indentLevel, new StringBuffer()).toString();
    }

	/**
	 * For two entries at indent 2, this writes "  RepositoryEntry[0]...", a line separator and
	 * entry 0's report at indent 6, then a separator, then the same for entry 1. The base report
	 * is appended directly afterwards. An empty list yields "RepositoryEntry...0 items.".
	 */
	public StringBuffer toReportString(int indentLevel, StringBuffer sb)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		if (getRepositoryEntryCount() == 0)
		{
			fillWithIndentation(sb, indentLevel);
			sb.append("RepositoryEntry...0 items.");
		}
		else
		{
			for (int ix = 0; ix < getRepositoryEntryCount(); ++ix)
			{
				if (ix != 0)
				{
					sb.append(ParmHandler.LINE_SEPARATOR);
				}

				fillWithIndentation(sb, indentLevel);
				sb.append("RepositoryEntry[");
				sb.append(ix);
				sb.append("]...");
				sb.append(ParmHandler.LINE_SEPARATOR);

				getRepositoryEntry(ix).toReportString(indentLevel+4, sb);
			}
		}

		super.toReportString(indentLevel, sb);

		dc.exit();

		return sb;
	}

	public Object clone() throws CloneNotSupportedException	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// super.clone copies the field reference, so the Vector is replaced below to keep the
		// clone's list independent.
		FontRepositoryCollectionParmHandler clone = (FontRepositoryCollectionParmHandler)super.clone();
		int i;

		clone.m_repositoryEntryVector = new Vector();
		for(i = 0; i < m_repositoryEntryVector.size(); i++)
		{
			// Each entry is cloned too, so editing an entry in the clone does not affect the
			// original.
			clone.m_repositoryEntryVector.addElement(((FontRepositoryEntryParm)m_repositoryEntryVector.elementAt(i)).clone());
		}

		dc.exit();

		return clone;
	}

	/**
	 * Shared by FontRepositoryCollectionParmInfo and returned by getParmInfoByName for both
	 * accepted property names.
	 */
	static final PropertyInfo PROPERTY_INFO_RepositoryEntry = PropertyInfo.newObject("RepositoryEntry", 1, "com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParm", resolveSubTypes("com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParm"), "A list of repository entries, each which can describe a physical location and which types of fonts can be found in that location");

    /**
     * Every element is cast to FontRepositoryEntryParm when read, so anything else placed here
     * directly makes getRepositoryEntry, writeObjects and clone throw ClassCastException.
     */
    protected Vector m_repositoryEntryVector = new Vector();

	public int getRepositoryEntryCount()
	{
		DebugContext dc = m_dcGetRepositoryEntryCount;
		dc.entry();

		int count = m_repositoryEntryVector.size();

		dc.exit(count);
		return count;
	}

	public FontRepositoryEntryParm getRepositoryEntry(int index)
	{
		DebugContext dc = m_dcGetRepositoryEntry;
		dc.entry();

		// An index outside 0..count-1 makes elementAt throw ArrayIndexOutOfBoundsException.
		FontRepositoryEntryParm parmval = (FontRepositoryEntryParm)m_repositoryEntryVector.elementAt(index);

		dc.exit(parmval);

		return parmval;
	}

	public void addRepositoryEntry(FontRepositoryEntryParm parmval) throws ParmException
	{
		DebugContext dc = m_dcAddRepositoryEntry;
		dc.entry();

		// A null argument throws NullPointerException here, before anything is added. Duplicate
		// entries are not checked and are appended again.
		parmval.setPoJobVarResolver(getPoJobVarResolver());
		m_repositoryEntryVector.addElement(parmval);

		dc.exit();
	}

	public void removeRepositoryEntry(int index)
	{
		DebugContext dc = m_dcRemoveRepositoryEntry;
		dc.entry();

		// Later entries shift down by one, so any index held past this call may now refer to a
		// different entry.
		m_repositoryEntryVector.removeElementAt(index);

		dc.exit();
	}

	public void removeAllRepositoryEntry()
	{
		DebugContext dc = m_dcRemoveAllRepositoryEntry;
		dc.entry();

		m_repositoryEntryVector.removeAllElements();

		dc.exit();
	}

    public Object getParmByName(String propName)
    {
       Object propVal = null;

       // The name match ignores case, and the live Vector itself is returned, so a caller changing
       // it changes this collection. Other names fall through to the base handler.
       if (propName.equalsIgnoreCase("repositoryEntry"))
       {
          propVal = m_repositoryEntryVector;
       }
       if (propVal == null)
       {
          propVal = super.getParmByName(propName);
       }
       return propVal;
    }

    public Object getUnresolvedValueByName(String propName)
    {
       Object unresolvedVal = null;

       // There is no base fallback here: any other name yields null.
       if (propName.equalsIgnoreCase("repositoryEntry"))
       {
          unresolvedVal = m_repositoryEntryVector;
       }


       return unresolvedVal;
    }

    public static final FontRepositoryCollectionParmInfo PARM_INFO = new FontRepositoryCollectionParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String propName)
    {
        PropertyInfo propInfo = null;

        // repositoryEntry and fontrepositoryentry, in any case, map to the same descriptor. Other
        // names go to the base handler.
        if (propName.equalsIgnoreCase("repositoryEntry"))
        {
            propInfo = PROPERTY_INFO_RepositoryEntry;
        }
        // the lower-case element name maps to the same property
        else
        if (propName.equalsIgnoreCase("fontrepositoryentry"))
        {
            propInfo = PROPERTY_INFO_RepositoryEntry;
        }
        if (propInfo == null)
        {
            propInfo = super.getParmInfoByName(propName);
        }
        return propInfo;
    }

    public boolean isStandardStyle()
    {
		return false;
    }

    public ParmHandler getParmObjectByName(String propName)
    {
       ParmHandler    parmObject = null;

       // The new entry is not added to the list; it is appended only when it comes back through
       // applyParmObjectByName.
       if (propName.equalsIgnoreCase("repositoryEntry"))
       {
          parmObject = new FontRepositoryEntryParm();
			 parmObject.setPoJobVarResolver(getPoJobVarResolver());
       }
       if (parmObject == null)
       {
          parmObject = super.getParmObjectByName(propName);
       }
       return parmObject;
    }

    public void applyParmObjectByName(String propName ,ParmHandler parmObj) throws ParmException
    {
		if (propName.equalsIgnoreCase("repositoryEntry"))
		{
		    // Passing an object that is not a FontRepositoryEntryParm under this name throws
		    // ClassCastException.
		    addRepositoryEntry((FontRepositoryEntryParm)parmObj);
		}
		else
		{
	  		super.applyParmObjectByName(propName, parmObj);
		}
    }

    public String getParmDefaultNode()
    {
        // Element name that toWriter uses when no custom name is given.
        return "FontRepositoryCollection";
    }

	 public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	 {
	    super.setPoJobVarResolver(jobVarResolver);
	    // Only the entries present now are updated. Entries added later receive the resolver
	    // through addRepositoryEntry.
	    for (int repositoryEntryNdx = 0; repositoryEntryNdx < m_repositoryEntryVector.size(); repositoryEntryNdx++)
	    {
        		FontRepositoryEntryParm repositoryEntry = getRepositoryEntry(repositoryEntryNdx);
        		repositoryEntry.setPoJobVarResolver(jobVarResolver);
       }
	 }
}
