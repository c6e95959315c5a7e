/*
 * Holds the settings that decide which index entries are matched: an enabled flag, an index scope
 * (Document or Page), a match mode (MatchAny or MatchAll) and an ordered list of
 * MatchDefinitionParm children. Settings arrive as name/value strings through setParmByName, and
 * as child objects through getParmObjectByName followed by applyParmObjectByName. toWriter writes
 * them back out, with the three scalar settings as attributes followed by the children as an
 * array. Most name-keyed lookups match their own names case-insensitively and pass any other name
 * to ParmHandler. The job variable resolver held by this object is given to every child, both
 * those present when it is set and those added later.
 */
package com.selverix.d2e.transform.common.xif.index.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public abstract class IndexEntriesToMatchParmHandler extends ParmHandler implements IHasPreferredDefaults
{

//DebugContexts
private static final DebugContext m_dcInit =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.init"); //$NON-NLS-1$

private static final DebugContext m_dcSetParmByName =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.setParmByName"); //$NON-NLS-1$

private static final DebugContext m_dcWriteXml =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.writeXml"); //$NON-NLS-1$

private static final DebugContext m_dcToString =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.toString"); //$NON-NLS-1$

private static final DebugContext m_dcClone =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.clone"); //$NON-NLS-1$

private static final DebugContext m_dcGetMatchDefinitionsCount =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.getMatchDefinitionsCount"); //$NON-NLS-1$

private static final DebugContext m_dcGetMatchDefinitions =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.getMatchDefinitions"); //$NON-NLS-1$

private static final DebugContext m_dcAddMatchDefinitions =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.addMatchDefinitions"); //$NON-NLS-1$

private static final DebugContext m_dcRemoveMatchDefinitions =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.removeMatchDefinitions"); //$NON-NLS-1$

private static final DebugContext m_dcRemoveAllMatchDefinitions =
    Debug.getDC("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParmHandler.removeAllMatchDefinitions"); //$NON-NLS-1$
    

// Writing Tips
private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

// Constructor

public IndexEntriesToMatchParmHandler()
{
    // Field initializers have already created the three items by this point, so they can be reset
    // here to their ordinary defaults and the list emptied.
    privateInit(false);
}


/**
 * Resets this class's settings and drops all match definitions before the superclass resets its
 * own state.
 */
public void init()
{
    m_dcInit.entry();
    privateInit(false);
    super.init();
    m_dcInit.exit();
}

public void init(boolean preferred)
{
    m_dcInit.entry();
    privateInit(preferred);
    // If the superclass's preferred-default init throws, plain init is used instead so that the
    // superclass state is still reset.
    try { super.init(preferred); } catch (Exception e) { super.init(); }

    // Applies this class's preferred defaults again after the superclass call, so they are the
    // last values set whatever that call did.
    if (preferred)
        privateInit(preferred);

    m_dcInit.exit();
}

/**
 * Unlike privateInit, this keeps the match definitions and gives preferred defaults to each child
 * that supports them; any exception from the superclass call is discarded.
 */
protected void initPreferredDefaults()
{
    if (m_enabled.handlesPreferredDefaults())
        m_enabled.init(true);
    if (m_indexType.handlesPreferredDefaults())
        m_indexType.init(true);
    if (m_matchType.handlesPreferredDefaults())
        m_matchType.init(true);
    // The count is read again on each loop pass; the outer zero check only skips the loop.
    if (getMatchDefinitionsCount() != 0)
        for (int i=0; i<getMatchDefinitionsCount(); i++)
            if (getMatchDefinitions(i).handlesPreferredDefaults())
                getMatchDefinitions(i).init(true);

    try { super.init(true); } catch (Exception e) {}
}


/**
 * Each scalar item goes through init(preferred) only if it reports handling preferred defaults,
 * otherwise through init(). The list is always cleared, so existing MatchDefinitionParm objects
 * are dropped rather than reset.
 */
private void privateInit(boolean preferred)
{
    if (m_enabled.handlesPreferredDefaults())
        m_enabled.init(preferred);
    else
        m_enabled.init();

    if (m_indexType.handlesPreferredDefaults())
        m_indexType.init(preferred);
    else
        m_indexType.init();

    if (m_matchType.handlesPreferredDefaults())
        m_matchType.init(preferred);
    else
        m_matchType.init();

    m_matchDefinitionsVector.clear();
}


/**
 * Sets the value of a specified parameter.
 *
 * @param parm  The local name of the parameter in the
 *              format returned by {@link IParmInfo#getName}
 * @param val   The new value.
 *
 * @throws      ParmException if parameter name is not recognized or value cannot be parsed
 */
public void setParmByName(String parm,String val)
    throws ParmException
{
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5))
        m_dcSetParmByName.log(5, "name=" + parm + " : value=" + val); //$NON-NLS-2$ //$NON-NLS-1$
    // Names compare case-insensitively, so "enabled" and "ENABLED" both reach parseEnabled.
    // MatchDefinitions is not a string setting here, so it falls through to the superclass along
    // with any unknown name.
    if (parm.equalsIgnoreCase("Enabled")) //$NON-NLS-1$
        parseEnabled(val);
    else if (parm.equalsIgnoreCase("IndexType")) //$NON-NLS-1$
        parseIndexType(val);
    else if (parm.equalsIgnoreCase("MatchType")) //$NON-NLS-1$
        parseMatchType(val);
    else
        super.setParmByName(parm, val);
    m_dcSetParmByName.exit();
}


public void toWriter(IParmObjectWriter writer, boolean writeClass, String objectName) throws IOException
{
    // A null or empty name falls back to "IndexEntriesToMatch" from getParmDefaultNode.
    String objName = objectName == null || objectName.length() == 0 ?
                        getParmDefaultNode() : objectName;
      
    writer.setWritingTips(WRITING_TIPS);
    // getClass() gives the runtime class, so a subclass instance such as IndexEntriesToMatchParm
    // is recorded under its own name.
    if (writeClass)
        writer.startElement(objName,getClass().getName());
    else
        writer.startElement(objName);
        
    // Primitives are written first as attributes of the element just started, then the child
    // array, then the element is closed.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(objName);
}


/**
 * Output the primitive parameters to XML in an IParmObjectWriter
 *
 * @param theOut  An IParmObjectWriter
 */
protected void writePrimatives(IParmObjectWriter theOut)
    throws IOException
{
    boolean writeDefaults = theOut.wantsDefaults();

    // A value is written when the writer wants defaults, when the item holds unresolved text, or
    // when the value differs from its default. For example, with defaults not wanted and enabled
    // false, Page and MatchAny, none of the three attributes is written. The unresolved value is
    // the one written, not the resolved one.
    if (writeDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue())
        theOut.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue()); //$NON-NLS-1$
    if (writeDefaults || m_indexType.isResolvable() || !isIndexTypeDefaultValue())
        theOut.writePrimativeAsAttribute("indexType", m_indexType.getUnresolvedValue()); //$NON-NLS-1$
    if (writeDefaults || m_matchType.isResolvable() || !isMatchTypeDefaultValue())
        theOut.writePrimativeAsAttribute("matchType", m_matchType.getUnresolvedValue()); //$NON-NLS-1$
    // The superclass primitives are appended after this class's three attributes.
    super.writePrimatives(theOut);
}


/**
 * Output the object parameters to an IParmObjectWriter
 *
 * @param theOut  An IParmObjectWriter
 */

protected void writeObjects(IParmObjectWriter theOut)
    throws IOException
{
    theOut.wantsDefaultObjects();
    boolean wroteObject;

    Iterator iter = m_matchDefinitionsVector.iterator();
    // The flag handed to writeObject records whether resolveSubTypes found any entry for
    // MatchDefinitionParm; it is computed once and used for every child.
    wroteObject = resolveSubTypes("com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParm") != null;
    // The array is begun and ended even when the list is empty, in which case an array of size 0
    // is written.
    theOut.beginArray(getMatchDefinitionsCount());
    while (iter.hasNext())
    {
        writeObject(theOut, (MatchDefinitionParm)iter.next(), wroteObject, "matchDefinitions");
        // Re-applies this object's writing tips after each child, so the next element starts with
        // them again.
        theOut.setWritingTips(WRITING_TIPS);
    }
    theOut.endArray();
    
    super.writeObjects(theOut);
}


/**
 * Returns true only when all three scalars hold their defaults, no match definitions exist and the
 * superclass agrees. A single child makes the result false even if that child is itself default.
 */
public boolean isDefault()
{
    if (!isEnabledDefaultValue()) return false;
    if (!isIndexTypeDefaultValue()) return false;
    if (!isMatchTypeDefaultValue()) return false;
    if (getMatchDefinitionsCount() > 0) return false;

    return super.isDefault();
}


/**
 * Vector.equals compares the children pairwise in order using MatchDefinitionParm.equals, so the
 * same definitions in a different order make two handlers unequal.
 */
public boolean equals(Object obj)
{
    if (obj == null) return false;
    if (!(obj instanceof IndexEntriesToMatchParmHandler)) return false;
    IndexEntriesToMatchParmHandler compBase = (IndexEntriesToMatchParmHandler)obj;
    if (!m_enabled.equals(compBase.m_enabled)) return false;
    if (!m_indexType.equals(compBase.m_indexType)) return false;
    if (!m_matchType.equals(compBase.m_matchType)) return false;
    if (!m_matchDefinitionsVector.equals(compBase.m_matchDefinitionsVector))
        return false;
    return super.equals(obj);
}


public String toReportString(int indentLevel)
{
    return toReportString(indentLevel,new StringBuffer()).toString();
}

/**
 * Appends to the caller's buffer and returns that same buffer. A separator follows each scalar
 * line, and each child is reported at indentLevel+4 (for example, 2 becomes 6).
 */
public StringBuffer toReportString(int indentLevel,StringBuffer buf)
{
    m_dcToString.entry();
    
    m_enabled.fillReportBuffer(buf, indentLevel);
    buf.append(LINE_SEPARATOR);
    m_indexType.fillReportBuffer(buf, indentLevel);
    buf.append(LINE_SEPARATOR);
    m_matchType.fillReportBuffer(buf, indentLevel);
    buf.append(LINE_SEPARATOR);
    
    if (getMatchDefinitionsCount() == 0)
    {
        fillWithIndentation(buf,indentLevel);
        buf.append("MatchDefinitions...0 items.");
    }
    else
    {
        for (int i =0; i < getMatchDefinitionsCount(); i++)
        {
            // The separator goes between children only, because the scalar block already ended
            // with one.
            if (i != 0) buf.append(LINE_SEPARATOR);
            fillWithIndentation(buf,indentLevel);
            buf.append("MatchDefinitions[");
            buf.append(i);
            buf.append("]...");
            buf.append(LINE_SEPARATOR);
    
            getMatchDefinitions(i).toReportString(indentLevel+4 ,buf);
        }
    }  
    // The superclass report is appended directly, with no separator in front of it.
    super.toReportString(indentLevel, buf);
    
    m_dcToString.exit();
    return buf;
}

public Object clone() 
    throws CloneNotSupportedException
{
    m_dcClone.entry();
    // The items and the list are replaced below so the copy shares none of them with this object.
    // Each item is cloned with newbie as its owner.
    IndexEntriesToMatchParmHandler newbie = (IndexEntriesToMatchParmHandler)super.clone();

    newbie.m_enabled = (PropertyItemBoolean)m_enabled.clone(newbie);
    newbie.m_indexType = (PropertyItemEnum_IndexType)m_indexType.clone(newbie);
    newbie.m_matchType = (PropertyItemEnum_MatchType)m_matchType.clone(newbie);
    // A fresh Vector keeps adds and removes on the copy from reaching this object's list, and each
    // child is cloned into it in the same order.
    newbie.m_matchDefinitionsVector = new Vector();
    
    for (int i=0; i<m_matchDefinitionsVector.size(); i++)
    {
        newbie.m_matchDefinitionsVector.addElement(
                ((MatchDefinitionParm)m_matchDefinitionsVector.elementAt(i)).clone());
    }
    
    m_dcClone.exit();
    return newbie;

}


/**
 * Metadata for the Enabled setting, with a default of "false". The same object is listed in
 * IndexEntriesToMatchParmInfo and is returned by getParmInfoByName.
 */
static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
    "Enabled",0,"false",//$NON-NLS-3$
    "If set to true, index entries will be matched.",
    false,
    "false",
    false
    );
protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
public boolean getEnabled()
{
    return m_enabled.getValue();
}
public void setEnabled(boolean enabled) throws ParmException
{
    m_enabled.setValue(enabled);
}
protected void parseEnabled(String enabled)
    throws ParmException
{
    m_enabled.parse(enabled);
}
public boolean isEnabledDefaultValue()
{
    return m_enabled.isDefaultValue();    
}

/**
 * The accepted names are Document and Page, and the default is Page, which matches the value the
 * item below resets to.
 */
static final PropertyInfo PROPERTY_INFO_IndexType = PropertyInfo.newEnum(
    "IndexType",0,
    new String[] { "Document", "Page"},
    "com.selverix.d2e.transform.common.xif.index.parm.IndexTypeEnum", //$NON-NLS-1$
    "Page",
    "Determines the whether the match applies to the entire document or to a single page. Note: This parameter has no effect in the Document Breaking component.",
    "Page"
    );
protected PropertyItemEnum_IndexType m_indexType = new PropertyItemEnum_IndexType(this, PROPERTY_INFO_IndexType);
/**
 * Holds either a parsed IndexTypeEnum or, in m_resolvable, text that is still pending. getValue
 * resolves and parses that text before returning.
 */
private class PropertyItemEnum_IndexType extends PropertyItemPrimitive
{
    private IndexTypeEnum m_value; 
        
    PropertyItemEnum_IndexType(ParmHandler owner, PropertyInfo info)
    {
        super(owner, info);
        m_value = IndexTypeEnum.PAGE;
    }
    
    public void init()
    {
        // Clearing m_resolvable drops any pending text, so getValue returns the default.
        m_resolvable = null;
        m_value = IndexTypeEnum.PAGE;
    }
    public void init(boolean preferDefaults)
    {
        m_resolvable = null;
        if (preferDefaults)
            m_value = IndexTypeEnum.PAGE;
        else
            m_value = IndexTypeEnum.PAGE;
    }
    public boolean isDefault()
    {
        // Goes through getValue, so pending text is resolved first; text that resolves to Page
        // counts as the default.
        return getValue() == IndexTypeEnum.PAGE;
    }  
    protected void parseResolvedString(String value)
        throws ParmException
    {
        m_value =  IndexTypeEnum.parseString(value);
    }
    public IndexTypeEnum getValue()
    {
        resolveAndParse();
        return m_value;
    }

    /**
     * Returns the pending text when there is any, otherwise the enum's string, so before
     * resolution the result can differ from getValue().toString().
     */
    public String getValueAsString() 
    {
        String ret = null;
        if (m_resolvable != null)
            ret = m_resolvable.toString();
        else
            ret = m_value.toString();
        return ret;
    }
    public void setValue(IndexTypeEnum value)
    {
        // Clearing the pending text means getValue returns the given enum as is.
        m_resolvable = null;
        m_value = value;
    }
    public boolean equals(Object object)
    {
        boolean ret = false;
        if (object instanceof PropertyItemEnum_IndexType)
        {
            PropertyItemEnum_IndexType compTo = (PropertyItemEnum_IndexType)object;
            // Both sides resolve their pending text through getValue before the enums are
            // compared.
            ret = compTo.getValue() == getValue()
                  || m_value.equals(compTo.m_value.toString());
        }
        return ret;
    }

}
public IndexTypeEnum getIndexType()
{
    return m_indexType.getValue();
}
public void setIndexType(IndexTypeEnum indexType) throws ParmException
{
    m_indexType.setValue(indexType);
}
protected void parseIndexType(String indexType)
    throws ParmException
{
    m_indexType.parse(indexType);
}
public boolean isIndexTypeDefaultValue()
{
    return m_indexType.isDefault();    
}

/**
 * The accepted names are MatchAny and MatchAll, and the default is MatchAny, which matches the
 * value the item below resets to.
 */
static final PropertyInfo PROPERTY_INFO_MatchType = PropertyInfo.newEnum(
    "MatchType",0,
    new String[] { "MatchAny", "MatchAll"},
    "com.selverix.d2e.transform.common.xif.index.parm.MatchTypeEnum", //$NON-NLS-1$
    "MatchAny",
    "Specifies what constitutes a match. MatchAny requires that at least one of the entries is matched. MatchAll requires that all of the entries are matched.",
    "MatchAny"
    );
protected PropertyItemEnum_MatchType m_matchType = new PropertyItemEnum_MatchType(this, PROPERTY_INFO_MatchType);
/**
 * Works like the IndexType item: either a parsed MatchTypeEnum or pending text in m_resolvable,
 * with MATCHANY as the value restored by both init methods.
 */
private class PropertyItemEnum_MatchType extends PropertyItemPrimitive
{
    private MatchTypeEnum m_value; 
        
    PropertyItemEnum_MatchType(ParmHandler owner, PropertyInfo info)
    {
        super(owner, info);
        m_value = MatchTypeEnum.MATCHANY;
    }
    
    public void init()
    {
        m_resolvable = null;
        m_value = MatchTypeEnum.MATCHANY;
    }
    public void init(boolean preferDefaults)
    {
        m_resolvable = null;
        if (preferDefaults)
            m_value = MatchTypeEnum.MATCHANY;
        else
            m_value = MatchTypeEnum.MATCHANY;
    }
    public boolean isDefault()
    {
        // Resolves any pending text first, so text that resolves to MatchAny counts as the
        // default.
        return getValue() == MatchTypeEnum.MATCHANY;
    }  
    protected void parseResolvedString(String value)
        throws ParmException
    {
        m_value =  MatchTypeEnum.parseString(value);
    }
    public MatchTypeEnum getValue()
    {
        resolveAndParse();
        return m_value;
    }

    public String getValueAsString() 
    {
        String ret = null;
        if (m_resolvable != null)
            ret = m_resolvable.toString();
        else
            ret = m_value.toString();
        return ret;
    }
    public void setValue(MatchTypeEnum value)
    {
        m_resolvable = null;
        m_value = value;
    }
    public boolean equals(Object object)
    {
        boolean ret = false;
        if (object instanceof PropertyItemEnum_MatchType)
        {
            PropertyItemEnum_MatchType compTo = (PropertyItemEnum_MatchType)object;
            ret = compTo.getValue() == getValue()
                  || m_value.equals(compTo.m_value.toString());
        }
        return ret;
    }

}
public MatchTypeEnum getMatchType()
{
    return m_matchType.getValue();
}
public void setMatchType(MatchTypeEnum matchType) throws ParmException
{
    m_matchType.setValue(matchType);
}
protected void parseMatchType(String matchType)
    throws ParmException
{
    m_matchType.parse(matchType);
}
public boolean isMatchTypeDefaultValue()
{
    return m_matchType.isDefault();    
}

/**
 * Describes MatchDefinitions as an object property. resolveSubTypes runs once, when the class's
 * static fields are initialised.
 */
static final PropertyInfo PROPERTY_INFO_MatchDefinitions = PropertyInfo.newObject(
    "MatchDefinitions",1,
    "com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParm",    //$NON-NLS-1$
    resolveSubTypes("com.selverix.d2e.transform.common.xif.index.parm.MatchDefinitionParm"),
    ""
    );
/**
 * Elements are cast to MatchDefinitionParm wherever they are read, so storing any other type fails
 * later with ClassCastException.
 */
protected Vector m_matchDefinitionsVector = new Vector();
public int getMatchDefinitionsCount()
{
    m_dcGetMatchDefinitionsCount.entry();
    int ret = m_matchDefinitionsVector.size();
    m_dcGetMatchDefinitionsCount.exit(ret);
    return ret;
}
public MatchDefinitionParm getMatchDefinitions(int index)
{
    m_dcGetMatchDefinitions.entry();
    // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1.
    MatchDefinitionParm ret = (MatchDefinitionParm)m_matchDefinitionsVector.elementAt(index);
    m_dcGetMatchDefinitions.exit(ret);
    return ret;
}
public void addMatchDefinitions(MatchDefinitionParm matchDefinitions) throws ParmException
{
    m_dcAddMatchDefinitions.entry();
    // The child receives this handler's current resolver before it is stored. A null argument
    // throws NullPointerException here, leaving the list unchanged.
    matchDefinitions.setPoJobVarResolver(getPoJobVarResolver());
    m_matchDefinitionsVector.addElement(matchDefinitions);
    m_dcAddMatchDefinitions.exit();
}
public void removeMatchDefinitions(int index)
{
    m_dcRemoveMatchDefinitions.entry();
    // Later elements shift down, so every index above the one removed drops by one.
    m_matchDefinitionsVector.removeElementAt(index);
    m_dcRemoveMatchDefinitions.exit();
}
public void removeAllMatchDefinitions()
{
    m_dcRemoveAllMatchDefinitions.entry();
    m_matchDefinitionsVector.removeAllElements();
    m_dcRemoveAllMatchDefinitions.exit();
}


/**
 * Scalars come back as strings, which is the pending text when there is any. matchDefinitions
 * returns the live Vector, which is non-null even when empty and so never reaches the superclass.
 */
public Object getParmByName(String name)
{
    Object value = null;
    if (name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
        value = m_enabled.getValueAsString();
    else if (name.equalsIgnoreCase("indexType")) //$NON-NLS-1$
        value = m_indexType.getValueAsString();
    else if (name.equalsIgnoreCase("matchType")) //$NON-NLS-1$
        value = m_matchType.getValueAsString();
    else if (name.equalsIgnoreCase("matchDefinitions")) //$NON-NLS-1$
            value = m_matchDefinitionsVector;
    // Only a null result triggers the superclass lookup.
    if (value == null)
        value = super.getParmByName(name);
    return value;
}

/**
 * Returns the unresolved value of the named property, or null if the
 * property is not known here.
 */
public Object getUnresolvedValueByName(String name)
{
    // Unlike getParmByName, this has no superclass fallback, so unknown names give null.
    Object value = null;
    if (name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
        value = m_enabled.getUnresolvedValue();
    else if (name.equalsIgnoreCase("indexType")) //$NON-NLS-1$
        value = m_indexType.getUnresolvedValue();
    else if (name.equalsIgnoreCase("matchType")) //$NON-NLS-1$
        value = m_matchType.getUnresolvedValue();
    else if (name.equalsIgnoreCase("matchDefinitions")) //$NON-NLS-1$
        value = m_matchDefinitionsVector;
    return value;
}


/**
 * One shared instance describes every handler of this type.
 */
public static final IndexEntriesToMatchParmInfo PARM_INFO = 
    new IndexEntriesToMatchParmInfo();
    
public IParmInfo getParmInfo()
{
    return PARM_INFO;
}

/**
 * Returns the same static PropertyInfo objects that PARM_INFO lists, falling back to the
 * superclass for other names.
 */
public PropertyInfo getParmInfoByName(String name)
{
    PropertyInfo parmInfo = null;
    if (name.equalsIgnoreCase("enabled")) //$NON-NLS-1$
        parmInfo = PROPERTY_INFO_Enabled;
    else if (name.equalsIgnoreCase("indexType")) //$NON-NLS-1$
        parmInfo = PROPERTY_INFO_IndexType;
    else if (name.equalsIgnoreCase("matchType")) //$NON-NLS-1$
        parmInfo = PROPERTY_INFO_MatchType;
    else if (name.equalsIgnoreCase("matchDefinitions")) //$NON-NLS-1$
        parmInfo = PROPERTY_INFO_MatchDefinitions;
    if (parmInfo == null)
        parmInfo = super.getParmInfoByName(name);
    return parmInfo;
}

public boolean isStandardStyle()
{
    return true;
}

/**
 * Creates a new parm object for the named property.  If this class does not have a
 * matching property, the superclass is asked.
 */
public ParmHandler getParmObjectByName(String name)
{
    ParmHandler parmObj = null;
    // Only matchDefinitions creates a child here. The new object is not yet in the list; it joins
    // only through applyParmObjectByName. It gets the resolver now, so its values can resolve
    // while it is being filled.
    if (name.equalsIgnoreCase("matchDefinitions")) //$NON-NLS-1$
    {
        parmObj = new MatchDefinitionParm();
        parmObj.setPoJobVarResolver(getPoJobVarResolver());  
    }
    if (parmObj == null)
        parmObj = super.getParmObjectByName(name);
    return parmObj;
}

public void applyParmObjectByName(String name,ParmHandler parmObj)
    throws ParmException
{
    // A parmObj that is not a MatchDefinitionParm fails the cast with ClassCastException before
    // anything is added.
    if (name.equalsIgnoreCase("matchDefinitions")) //$NON-NLS-1$
        addMatchDefinitions((MatchDefinitionParm)parmObj);
    else 
        super.applyParmObjectByName(name,parmObj);
}

public String getParmDefaultNode()
{
    return "IndexEntriesToMatch";
}

/**
 * Pushes the resolver to the children present now; children added later get it in
 * addMatchDefinitions, and those created through getParmObjectByName get it when they are made.
 */
public void setPoJobVarResolver(JobVarResolver varResolver)
{
    super.setPoJobVarResolver(varResolver);
    
    // Now go down the chain until there's nothing to go down...
    for (int i=0; i<m_matchDefinitionsVector.size(); i++)
        getMatchDefinitions(i).setPoJobVarResolver(varResolver);

}


}
