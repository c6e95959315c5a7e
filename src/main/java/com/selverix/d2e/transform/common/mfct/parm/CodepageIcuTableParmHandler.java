package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;

/**
 *  The base for the parm objects holding a table of codepage to ICU table mappings.
 */
public abstract class CodepageIcuTableParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    private static final DebugContext m_dcInit =        Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.init");
	private static final DebugContext m_dcSetParmByName =Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =    Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.writeXml");
    private static final DebugContext m_dcToString =    Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.toString");
    private static final DebugContext m_dcClone =       Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.clone");

    private static final DebugContext m_dcGetCodepageIcuSize =       Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.getCodepageIcuSize");
    private static final DebugContext m_dcGetCodepageIcuKeys =       Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.getCodepageIcuKeys");
    private static final DebugContext m_dcGetCodepageIcu =       Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.getCodepageIcu");
    private static final DebugContext m_dcPutCodepageIcu =       Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.putCodepageIcu");
    private static final DebugContext m_dcRemoveCodepageIcu =    Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.removeCodepageIcu");
    private static final DebugContext m_dcClearCodepageIcu =     Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.CodepageIcuTableParmHandler.clearCodepageIcu");

    /**
     * The xml element name for this parm object.
     */
    public static final String XML_ELEMENT = "codepageicutable";

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

    /**
     * Default constructor
     *
     */
    public CodepageIcuTableParmHandler()
    {
        // Clears the table so a fresh handler starts with no codepage entries, the state
        // isDefault() treats as default.
        privateInit(false);
    }

    /**
     *  Initialize this instance.
     *
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        privateInit(false);
        super.init();

        dc.exit();
    }

    /**
    *
    * Initialize this component's components
    *
    */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The table is cleared before the base init so the base sees an empty table; if preferred
        // defaults are wanted it is cleared again afterwards, so entries added during the base
        // init do not survive.
        privateInit(preferredDefaults); // Do the stuff built into this parm object itself.

        try
        {
            // If the base preferred-defaults init throws, the plain init is used instead, so the
            // object still ends up initialized.
            super.init(preferredDefaults);
        }
        catch (Exception e)    // This should not happen, so we'll just do it the normal way
        {
            super.init();
        }

        if(preferredDefaults) privateInit(preferredDefaults); // Set the builtin stuff preferred defaults

        dc.exit();
    }

    protected void initPreferredDefaults()
    {
        int si;
        // Only entries that report handlesPreferredDefaults are re-initialized with preferred
        // defaults; the rest keep their values.
        if(getCodepageIcuSize() != 0)
        {
            for(si = 0; si < getCodepageIcuSize(); si++)
            {
                if(getCodepageIcuForIndex(si).handlesPreferredDefaults()) getCodepageIcuForIndex(si).init(true);
            }
        }
        // Any exception from the base init is ignored, so a failure here leaves the entries set
        // above in place.
        try { super.init(true); } // So the parm object code can restart it's preferred defaults state
        catch (Exception e) {}
    }

    private void privateInit(boolean preferredDefaults)
    {
        m_codepageIcuHashArray.clear();
    }

    /**
     *  Method setParmByName.
     *
     * @param name
     * @param value is a String that results from marshalling the value.
     *
     * @throws ParmException
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
        {
        	dc.log(5, "name="+name+" : value="+value);
        }
        super.setParmByName(name, value);
        dc.exit();
    }

    /**
    * Writes the parms stored in this object as a piece of an xml document
    * bracketed with the passed String node name.
    *
    * @param node is the node which will wrap the parm values out in xml. If it is null or empty,
    * the default node name is used.
    */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node) throws IOException
    {
        String myelemname;
        // A null or empty node name falls back to getParmDefaultNode(), "CodepageIcuTable".
        if (node == null  ||  node.length() == 0)  myelemname = getParmDefaultNode();
        else myelemname = node;

        // The writing tips must be set before the start element so its attributes are written on
        // one line.
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName)
        {
        	writer.startElement(myelemname, getClass().getName());
        }
        else
        {
        	writer.startElement(myelemname);
        }
        // Primitive values are written before the nested entry objects, inside the same element.
        writePrimatives(writer);
        writeObjects(writer);
	writer.endElement(myelemname);

    }

    /**
     * Write my primaries
     *
     * @param writer
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// Asks the writer to include default values, so primitives are written even when
		// unchanged.
		writer.wantsDefaults();
		super.writePrimatives(writer);
	}

    /**
     * Write my objects
     *
     * @param writer
     * @throws IOException
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
		String elemnamebuff = "codepageIcu";
		writer.wantsDefaultObjects();

		Iterator i = m_codepageIcuHashArray.iterator();
		// Class names are written for each entry only when CodepageIcuParm has registered
		// subtypes, so a reader can rebuild the right type.
		boolean writeclasses = resolveSubTypes(CodepageIcuParm.class.getName()) != null;

		// The array is opened with the entry count taken before the loop; entries must not be
		// added or removed while writing.
		writer.beginArray(getCodepageIcuSize());
		while (i.hasNext())
		{
			CodepageIcuParm value = (CodepageIcuParm)i.next();
			writeObject(writer, value, writeclasses, elemnamebuff);
			// Tips are reset after each entry because writing a nested object may change them.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();

		super.writeObjects(writer);
	}

    /**
     * Method isDefault.. Does this object represent defaults.
     *
     * @return boolean
     */
    public boolean isDefault()
    {
        // Any entry in the table makes the object non-default, whatever the base fields hold.
        if(getCodepageIcuSize() > 0) return false;
        return super.isDefault();
    }

    /**
     *  Method equals.
     *
     * @param val
     *
     * @return boolean
     */
    public boolean equals(Object val)
    {
		boolean rval = true;
		if (val == null)
			rval = false;
		else if (!(val instanceof CodepageIcuTableParmHandler))
			rval = false;
		else
		{
			CodepageIcuTableParmHandler parm = (CodepageIcuTableParmHandler)val;
			// Entries are compared first; the base fields are compared only when the tables match.
			if (!m_codepageIcuHashArray.equals(parm.m_codepageIcuHashArray))
				rval =  false;
			else
				rval = super.equals(val);
		}
		return  rval;
    }

    /**
     * @return the String representation of this parm object
     */
    public String toReportString(int level)
    {
		String rval = toReportString(level, new StringBuffer()).toString();
		return rval;
    }

    /**
     *
     * @param level This parm handler's heirarchical level for indendation purposes.
     * @param stringbuffer The previous buffer to which more data is appended.
     * @return the String representation of this parm object
     */
    public StringBuffer toReportString(int level, StringBuffer stringbuffer)
    {
		DebugContext dc = m_dcToString;
		dc.entry();

		int si;
		// An empty table still prints a line, so the report always shows this section.
		if (getCodepageIcuSize() == 0)
		{
		    fillWithIndentation(stringbuffer, level);
		    stringbuffer.append("CodepageIcu... 0 items.");
		}
		else
		{
			for (si = 0; si < getCodepageIcuSize(); si++)
			{
			    // A separator goes before every entry except the first, so there is no leading
			    // blank line.
			    if(si != 0 ) stringbuffer.append(LINE_SEPARATOR);
			    fillWithIndentation(stringbuffer, level);
			    stringbuffer.append("CodepageIcu[");
				stringbuffer.append(m_codepageIcuHashArray.getKeyFor(si));
				stringbuffer.append("]...").append(LINE_SEPARATOR);
				// Entries are indented four more than this level to nest under their header.
				getCodepageIcuForIndex(si).toReportString(level + 4, stringbuffer);
			}
		}

        super.toReportString(level, stringbuffer);

		dc.exit();

    	return stringbuffer;
    }

    /**
     *  Method clone.
     *
     * @return Object
     *
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
		DebugContext dc = m_dcClone;
		dc.entry();

        CodepageIcuTableParmHandler parm = (CodepageIcuTableParmHandler)super.clone();

		// A new table is built so the clone does not share the map with the original; each entry
		// is cloned as well, making the copy deep.
		parm.m_codepageIcuHashArray = new HashArray();
		for (Enumeration e = m_codepageIcuHashArray.keys(); e.hasMoreElements(); )
		{
			String name = (String)e.nextElement();
			parm.m_codepageIcuHashArray.put(name,((CodepageIcuParm)m_codepageIcuHashArray.get(name)).clone());
		}
		dc.exit();
		return parm;
    }

    /**
     * Property descriptor for the entry table, shared with CodepageIcuTableParmInfo; its subtypes
     * are resolved once, when the class loads.
     */
    static final PropertyInfo PROPERTY_INFO_CodepageIcu = PropertyInfo.newObject("CodepageIcu",
																	2,
																	CodepageIcuParm.class.getName(),
																	resolveSubTypes(CodepageIcuParm.class.getName()), "");

    /**
     * Entries are keyed by each entry's getPoKey() and also kept in index order, so they can be
     * reached by name or by position.
     */
    protected HashArray m_codepageIcuHashArray = new HashArray();


    /**
	 * Returns the number of codepageIcu in this parmhandler
         *
	 */
	public int  getCodepageIcuSize()     {DebugContext dc = m_dcGetCodepageIcuSize;
											 dc.entry(); int size = m_codepageIcuHashArray.size();     dc.exit(size);   return size;}

	/**
	 * Returns the keys of the codepageIcu entries
         *
	 */
	public Enumeration getCodepageIcuKeys()    {DebugContext dc = m_dcGetCodepageIcuKeys;
											 dc.entry(); dc.exit(); return m_codepageIcuHashArray.keys();}

	/**
	 *  Returns the codepageIcu entries.
	 */
	public Iterator getCodepageIcuElements() { return m_codepageIcuHashArray.elements();}
	/**
	 *  Returns the key for the i'th codepageIcu  0.. n.
         *
	 */
	public Object getCodepageIcuKeyFor(int index) {return m_codepageIcuHashArray.getKeyFor(index);}
	/**
	 *  Returns the index for the named codepageIcu  0..
         *
	 */
	public int getCodepageIcuIndexFor(Object name) {return m_codepageIcuHashArray.getIndexFor(name);}
	/**
	 *  Returns the i'th codepageIcu 0..n
         *
	 */
	public CodepageIcuParm getCodepageIcuForIndex(int index)  {DebugContext dc = m_dcGetCodepageIcu;
											 dc.entry(); CodepageIcuParm temp = (CodepageIcuParm)m_codepageIcuHashArray.get(index);   dc.exit(temp);   return temp;}
	/**
	 * Puts a CodepageIcuParm into the i'th slot and named, replacing any that might be there.
     *
     */
	public void putCodepageIcuForIndex(CodepageIcuParm obj, int index) throws ParmException {
                                         DebugContext dc = m_dcPutCodepageIcu;
											 dc.entry();
                                                                                         // The new entry gets this handler's resolver so its
                                                                                         // job variables resolve the same way as the rest of
                                                                                         // the table.
                                                                                         obj.setPoJobVarResolver(getPoJobVarResolver());
                                                                                         // The key comes from the object itself, not from a
                                                                                         // separate argument; the index sets its position in
                                                                                         // the table.
                                                                                         m_codepageIcuHashArray.put(obj.getPoKey(), obj, index);       dc.exit();
                                                                                         }
	/**
	 *  Removes the codepageIcu, shifting down as necessary  0..
         */
	public void removeCodepageIcuForIndex(int index) {DebugContext dc = m_dcRemoveCodepageIcu;
											 dc.entry();                m_codepageIcuHashArray.remove(index);             dc.exit();}
	/**
	 *  Returns the value of the named codepageIcu
         *
	 */
	public CodepageIcuParm getCodepageIcu(String name)  {DebugContext dc = m_dcGetCodepageIcu;
											 dc.entry(); CodepageIcuParm temp = (CodepageIcuParm)m_codepageIcuHashArray.get(name);   dc.exit(temp);   return temp;}
	/**
	 * Puts a CodepageIcuParm into the named slot, replacing any that might be there.
     *
     */
	public void putCodepageIcu(CodepageIcuParm obj) throws ParmException {
											 DebugContext dc = m_dcPutCodepageIcu;
											 dc.entry();
                                                     obj.setPoJobVarResolver(getPoJobVarResolver());

                                                                                         // An entry with the same key as an existing one
                                                                                         // replaces it.
                                                                                         m_codepageIcuHashArray.put(obj.getPoKey(), obj);              dc.exit();
                                                                                         }
	/**
	 *  Removes the named codepageIcu
         *
	 */
	public void removeCodepageIcu(String name) {DebugContext dc = m_dcRemoveCodepageIcu;
											 dc.entry();                m_codepageIcuHashArray.remove(name);             dc.exit();}

	/**
		Removes all codepageIcu's from this class
         *
     */
    public void clearCodepageIcu()
    {
        DebugContext dc = m_dcClearCodepageIcu;
        dc.entry();
        m_codepageIcuHashArray.clear();
        dc.exit();
    }

    /**
	 *  getParmByName
     *
	 */
	 public Object getParmByName(String name)
	{
		Object rv = null;
		{
			// The name match ignores case; any other name is passed to the base class.
			if (name.equalsIgnoreCase("codepageIcu")) 		rv = m_codepageIcuHashArray;
		}
		if (rv == null)		rv = super.getParmByName(name);
		return rv;
	}
    /**
     *	getUnresolvedValueByName.. returns the HashArray containing the codepageIcu
     *    parmhandlers for the name "codepageIcu", null otherwise.
     *
     */
		  public Object getUnresolvedValueByName(String name) {

			  Object rv = null;
			  {
			// Unlike getParmByName, other names are not passed to the base class, so they return
			// null.
			if (name.equalsIgnoreCase("codepageIcu")) 		rv = m_codepageIcuHashArray;
		  }

			  return rv;
		}


	public static final CodepageIcuTableParmInfo PARM_INFO = new CodepageIcuTableParmInfo();
    /**
     */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

    /**
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo rv = null;
        {
            // Both spellings are matched without regard to case, so the second test never matches
            // anything the first misses.
            if( name.equalsIgnoreCase("codepageIcu") ) rv = PROPERTY_INFO_CodepageIcu;
            else if ( name.equalsIgnoreCase("codepageicu") ) rv = PROPERTY_INFO_CodepageIcu;
        }

        if ( rv == null )
            rv = super.getParmInfoByName(name);

        return rv;
    }

    /**
     *  Method isStandardStyle.
     *
     * @return    boolean
     */
    public  boolean isStandardStyle() {return false;}				// This is not a standard parm

    /**
    *  getParmObjectByName.
    */
    public ParmHandler getParmObjectByName( String name )
    {
        ParmHandler parmHandler = null;
        {
            if (name.equalsIgnoreCase("codepageIcu"))
            {
                // Each call makes a new empty entry wired to this handler's resolver;
                // applyParmObjectByName then adds it to the table.
                parmHandler = new CodepageIcuParm();
                parmHandler.setPoJobVarResolver(getPoJobVarResolver());
            }
        }

        if (parmHandler == null)
            parmHandler = super.getParmObjectByName(name);

        return parmHandler;
    }

    /**
    *  applyParmObjectByName.
    */
    public void applyParmObjectByName(String name, ParmHandler parmHandler) throws ParmException
    {
        {
            // Assumes the handler passed for "codepageIcu" is a CodepageIcuParm; any other type
            // fails the cast.
            if (name.equalsIgnoreCase("codepageIcu"))
                putCodepageIcu((CodepageIcuParm)parmHandler);
            else
                super.applyParmObjectByName(name, parmHandler);
        }
    }

    /**
     *  getParmDefaultNode
     */
    public  String getParmDefaultNode()       { return "CodepageIcuTable";}

    /**
     * Set the poJobVarResolver for use with parm replacement etc... This
     * object's primatives and objects all get the jobvarresolver.
     * @param resolver jobvarresolver object.
     *
     */
    public void setPoJobVarResolver( JobVarResolver resolver )
    {
        super.setPoJobVarResolver(resolver);
        CodepageIcuParm icuParm;
        // The resolver is passed to every existing entry, so a later change of resolver also
        // reaches entries already in the table.
        for(int si = 0; si < m_codepageIcuHashArray.size(); si++)
        {
			icuParm = getCodepageIcuForIndex(si);
			icuParm.setPoJobVarResolver(resolver);
		}
    }
}
