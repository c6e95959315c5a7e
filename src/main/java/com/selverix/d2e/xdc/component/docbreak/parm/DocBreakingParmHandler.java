package com.selverix.d2e.xdc.component.docbreak.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class DocBreakingParmHandler extends ParmHandler implements IHasPreferredDefaults
{
static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParmHandler.init");
static private final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParmHandler.setParmByName");
static private final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParmHandler.writeXml");
static private final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParmHandler.toString");
static private final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.docbreak.parm.DocBreakingParmHandler.clone");

static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


/**
 * Constructor
 */

public DocBreakingParmHandler()
{
    // Puts every property item at its plain default, so a new handler starts in the same state as
    // one reset by init().
    privateInit(false);
}


/**
 * Initialize the ParmHandler for running
 */

public void init()
{
    final DebugContext dc = m_dcInit;
    dc.entry();

    // Resets this class's items before the base class resets its own.
    privateInit(false);

    super.init();

    dc.exit();
}



/**
 * Initialize the ParmHandler for running
 * @param bPreferredDefaults  Assign preferred defaults, if available?
 */

public void init(boolean bPreferredDefaults)
{
    // Shares the init debug context with init(), so both overloads trace under the same name.
    final DebugContext dc = m_dcInit;
    dc.entry();

    privateInit(bPreferredDefaults);

    // The base class may reject a preferred-defaults init. In that case it falls back to a plain
    // init, so the base state is always reset one way or the other.
    try
    {
    super.init(bPreferredDefaults);
    }
    catch(Exception e)
    {
        super.init();
    }

    // run last so that preferred defaults are always used
    if (bPreferredDefaults)
    {
        privateInit(bPreferredDefaults);
    }

    dc.exit();
}



/**
 * Initialize the preferred defaults
 */

protected void initPreferredDefaults()
{
    // Only items that report preferred-default support are touched. The others keep their current
    // values, unlike privateInit, which resets every item.
    if (m_mode.handlesPreferredDefaults())
        m_mode.init(true);
    if (m_includeLogicalDocBreaks.handlesPreferredDefaults())
        m_includeLogicalDocBreaks.init(true);
    if (m_pageCount.handlesPreferredDefaults())
        m_pageCount.init(true);
    if (m_fieldName.handlesPreferredDefaults())
        m_fieldName.init(true);
    if (m_fieldValue.handlesPreferredDefaults())
        m_fieldValue.init(true);
    if (m_documentName.handlesPreferredDefaults())
        m_documentName.init(true);
    if (m_pageGroupExpressions.handlesPreferredDefaults())
        m_pageGroupExpressions.init(true);
    // Any exception from the base preferred-defaults init is discarded. The items of this class
    // are already set by then.
    try
    {
    super.init(true);
    }
    catch(Exception e)
    {
    }
}



/**
 * Initialize PropertyItems
 * @param bPreferredDefaults  Assign preferred defaults, if available?
 */

private void privateInit(boolean bPreferredDefaults)
{
    // Items without preferred-default support are reset through the no-argument init, so the flag
    // never reaches them.
    if (m_mode.handlesPreferredDefaults())
        m_mode.init(bPreferredDefaults);
    else
        m_mode.init();
    if (m_includeLogicalDocBreaks.handlesPreferredDefaults())
        m_includeLogicalDocBreaks.init(bPreferredDefaults);
    else
        m_includeLogicalDocBreaks.init();
    if (m_pageCount.handlesPreferredDefaults())
        m_pageCount.init(bPreferredDefaults);
    else
        m_pageCount.init();
    if (m_fieldName.handlesPreferredDefaults())
        m_fieldName.init(bPreferredDefaults);
    else
        m_fieldName.init();
    if (m_fieldValue.handlesPreferredDefaults())
        m_fieldValue.init(bPreferredDefaults);
    else
        m_fieldValue.init();
    if (m_documentName.handlesPreferredDefaults())
        m_documentName.init(bPreferredDefaults);
    else
        m_documentName.init();
    if (m_pageGroupExpressions.handlesPreferredDefaults())
        m_pageGroupExpressions.init(bPreferredDefaults);
    else
        m_pageGroupExpressions.init();
}



/**
 * Set Parm data from a string.
 * @param  name  Name of a Parm to be set
 * @param  value String containing new parm value
 * @throws ParmException The new value is invalid.
 */

public void setParmByName(String name, String value) throws ParmException
{
    final DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The message is built only when level 5 is enabled, so the string concatenation is skipped in
    // normal runs.
    if (dc.isEnabled(5))
        dc.log(5, "name=" + name + " : value=" + value);
// Names match case-insensitively, so "mode" and "MODE" both reach parseMode. A name this class
// does not own goes to the base class. A null name fails on the first comparison.
if (name.equalsIgnoreCase("Mode"))
{
    parseMode(value);
}
else if (name.equalsIgnoreCase("IncludeLogicalDocBreaks"))
{
    parseIncludeLogicalDocBreaks(value);
}
else if (name.equalsIgnoreCase("PageCount"))
{
    parsePageCount(value);
}
else if (name.equalsIgnoreCase("FieldName"))
{
    parseFieldName(value);
}
else if (name.equalsIgnoreCase("FieldValue"))
{
    parseFieldValue(value);
}
else if (name.equalsIgnoreCase("DocumentName"))
{
    parseDocumentName(value);
}
else if (name.equalsIgnoreCase("PageGroupExpressions"))
{
    parsePageGroupExpressions(value);
}
else
{
    super.setParmByName(name, value);
}

    dc.exit();
}



/**
 * Export the data contained in this ParmHandler to the given writer.
 * @param writer          IParmObjectWriter to get the data
 * @param bWriteClassName Include the class name?
 * @param strNodeName     The name of the node, if null or empty then the default node is used
 * @throws IOException    IO Errors
 */

public void toWriter(IParmObjectWriter writer, boolean bWriteClassName, String strNodeName) throws IOException
{
    String node;
    // A null or empty node name falls back to "DocBreaking" from getParmDefaultNode().
    if (strNodeName == null || strNodeName.length() == 0)
        node = getParmDefaultNode();
    else
        node = strNodeName;

    writer.setWritingTips(WRITING_TIPS);
    // The class name is written only on request, letting a reader rebuild the concrete subclass.
    if (bWriteClassName)
        writer.startElement(node, getClass().getName());
    else
        writer.startElement(node);

    // Attributes are written before child objects, because they belong on the start element.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(node);
}



/**
 * Export data attributes
 * @param writer  IParmObjectWriter to get the data
 * @throws IOException    IO Errors
 */

protected void writePrimatives(IParmObjectWriter writer) throws IOException
{
    // An attribute is written when the writer asks for defaults, when the value is still
    // resolvable, or when it differs from the default. A plain value that equals its default is
    // left out.
    boolean bWantsDefaults = writer.wantsDefaults();

    if (bWantsDefaults || m_mode.isResolvable() || !isModeDefaultValue())
        writer.writePrimativeAsAttribute("mode", m_mode.getUnresolvedValue());
    if (bWantsDefaults || m_includeLogicalDocBreaks.isResolvable() || !isIncludeLogicalDocBreaksDefaultValue())
        writer.writePrimativeAsAttribute("includeLogicalDocBreaks", m_includeLogicalDocBreaks.getUnresolvedValue());
    if (bWantsDefaults || m_pageCount.isResolvable() || !isPageCountDefaultValue())
        writer.writePrimativeAsAttribute("pageCount", m_pageCount.getUnresolvedValue());
    if (bWantsDefaults || m_fieldName.isResolvable() || !isFieldNameDefaultValue())
        writer.writePrimativeAsAttribute("fieldName", m_fieldName.getUnresolvedValue());
    if (bWantsDefaults || m_fieldValue.isResolvable() || !isFieldValueDefaultValue())
        writer.writePrimativeAsAttribute("fieldValue", m_fieldValue.getUnresolvedValue());
    if (bWantsDefaults || m_documentName.isResolvable() || !isDocumentNameDefaultValue())
        writer.writePrimativeAsAttribute("documentName", m_documentName.getUnresolvedValue());
    {
        // Base-class attributes follow this class's attributes inside the same element.
        super.writePrimatives(writer);
    }
}


/**
 * Export objects
 * @param writer  IParmObjectWriter to get the data
 * @throws IOException    IO Errors
 */

protected void writeObjects(IParmObjectWriter writer) throws IOException
{
    writer.wantsDefaultObjects();

    // String vector - pageGroupExpressions
    {
        int count = getPageGroupExpressionsCount();
        // The array is opened with the exact entry count. With no expressions, an empty array is
        // still written.
        writer.beginArray(count);

        for (int i=0; i < count; i++)
        {
            // Each expression is written as CDATA and unresolved, so regex characters and variable
            // references survive unchanged.
            writer.writePrimativeAsCData("pageGroupExpressions", m_pageGroupExpressions.getUnresolvedValue(i));
        }

        writer.endArray();
    }


    {
        // Base-class objects are written after this class's vector.
        super.writeObjects(writer);
    }
}


/**
 * Determine if this ParmHandler is equal to another one. Two ParmHandlers are
 * equal if all their values are equal.
 *
 * @param objectToCompare  The ParmHandler object that will be compared against the current ParmHandler
 *
 * @return true if all the values of one ParmHandler are equal to the values of the input ParmHandler, false otherwise
 */

public boolean equals(Object objectToCompare)
{
    if (objectToCompare == null)
        return false;
    // Any DocBreakingParmHandler subclass can compare equal. Each item decides its own equality,
    // and the base class has the final say.
    if (!(objectToCompare instanceof DocBreakingParmHandler))
        return false;

    DocBreakingParmHandler other = (DocBreakingParmHandler)objectToCompare;

    // Compare primative properties
    if (!m_mode.equals(other.m_mode))
        return false;
    if (!m_includeLogicalDocBreaks.equals(other.m_includeLogicalDocBreaks))
        return false;
    if (!m_pageCount.equals(other.m_pageCount))
        return false;
    if (!m_fieldName.equals(other.m_fieldName))
        return false;
    if (!m_fieldValue.equals(other.m_fieldValue))
        return false;
    if (!m_documentName.equals(other.m_documentName))
        return false;
    if (!m_pageGroupExpressions.equals(other.m_pageGroupExpressions))
        return false;


    return super.equals(objectToCompare);
}
/**
 * Is this a default ParmHandler object?
 *
 * @return true if all parameters are equal to their default values, false otherwise
 */

public boolean isDefault()
{
    // The handler is default only when every scalar equals its default and the expression list is
    // empty. The base class must agree as well.
    if (!isModeDefaultValue())
        return false;
    if (!isIncludeLogicalDocBreaksDefaultValue())
        return false;
    if (!isPageCountDefaultValue())
        return false;
    if (!isFieldNameDefaultValue())
        return false;
    if (!isFieldValueDefaultValue())
        return false;
    if (!isDocumentNameDefaultValue())
        return false;
    if (getPageGroupExpressionsCount() > 0)
        return false;

    return super.isDefault();
}



/**
 * Display contents as a String
 *
 * @return ParmHandler contents as a String
 */

public String toReportString(int indent)
{
    // Builds a fresh buffer, so each call returns only this handler's report.
    StringBuffer buffer = new StringBuffer();
    return toReportString(indent, buffer).toString();
}



/**
 * Append the contents to a buffer
 *
 * @return the buffer holding the ParmHandler contents
 */

public StringBuffer toReportString(int indent, StringBuffer buffer)
{
    final DebugContext dc = m_dcToString;
    dc.entry();

    // Items are separated by LINE_SEPARATOR, with none after the last item before the base-class
    // report.
    m_mode.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_includeLogicalDocBreaks.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_pageCount.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_fieldName.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_fieldValue.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_documentName.fillReportBuffer(buffer, indent);
    buffer.append(LINE_SEPARATOR);
    m_pageGroupExpressions.fillReportBuffer(buffer, indent);

    // Display all of the base class parameters
    super.toReportString(indent, buffer);

    dc.exit();

    return buffer;
}



/**
 * Create and return a copy of this object.
 *
 * @return the cloned Object
 */

public Object clone() throws CloneNotSupportedException
{
    final DebugContext dc = m_dcClone;
    dc.entry();

    // The base clone is a shallow copy, so both handlers would share the same item objects until
    // they are replaced below.
    DocBreakingParmHandler objectClone = (DocBreakingParmHandler)super.clone();

    // Clone each PropertyItem
    objectClone.m_mode = (PropertyItemEnum_Mode)m_mode.clone(objectClone);
    objectClone.m_includeLogicalDocBreaks = (PropertyItemBoolean)m_includeLogicalDocBreaks.clone(objectClone);
    objectClone.m_pageCount = (PropertyItemInt)m_pageCount.clone(objectClone);
    objectClone.m_fieldName = (PropertyItemString)m_fieldName.clone(objectClone);
    objectClone.m_fieldValue = (PropertyItemString)m_fieldValue.clone(objectClone);
    objectClone.m_documentName = (PropertyItemString)m_documentName.clone(objectClone);
    objectClone.m_pageGroupExpressions = (PropertyItemStringVector)m_pageGroupExpressions.clone(objectClone);

    dc.exit();
    return objectClone;
}


//***************************************************************************
// Property - Mode
//***************************************************************************



// Define the property info instance
static final PropertyInfo PROPERTY_INFO_Mode =
    PropertyInfo.newEnum("Mode", 0, new String[] {"pagecount", "fieldchange", "fieldequals", "sectionchange", "documentchange", "pagegroups", "none"}, "com.selverix.d2e.xdc.component.docbreak.parm.ModeEnum", "pagecount", "The mode of document breaking to use.", "pagecount");


// Define the property item instance
protected PropertyItemEnum_Mode m_mode = new PropertyItemEnum_Mode(this, PROPERTY_INFO_Mode);


/**
 * Get value
 *
 * @return property value
 */

public ModeEnum getMode()
{
    return m_mode.getValue();
}


/**
 * Set value
 *
 * @param newValue new value
 */

public void setMode(ModeEnum newValue) throws ParmException
{
    m_mode.setValue(newValue);
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parseMode(String stringValue) throws ParmException
{
    m_mode.parse(stringValue);
}



/**
 * Is this property set to it's default value?
 *
 * @return true if this property is set to it's default value.
 */

public boolean isModeDefaultValue()
{
    return m_mode.isDefault();
}


/**
 * Mode Property Item
 */

private class PropertyItemEnum_Mode extends PropertyItemPrimitive
{
    /**
     * The field starts at PAGECOUNT, matching the "pagecount" default in PROPERTY_INFO_Mode.
     */
    private ModeEnum m_value = ModeEnum.PAGECOUNT;


    PropertyItemEnum_Mode(ParmHandler parmHandler, PropertyInfo propertyInfo)
    {
        super(parmHandler, propertyInfo);
    }


    /**
     * Initializes property to it's default value.
     */

    public void init()
    {
        // Clearing the resolvable value makes the plain value authoritative again.
        m_resolvable = null;
        m_value = ModeEnum.PAGECOUNT;
    }


    /**
     * Initializes property to it's default value.
     * @param bPreferredDefaults  Assign preferred defaults, if available?
     */

    public void init(boolean bPreferredDefaults)
    {
        m_resolvable = null;
        if (bPreferredDefaults)
            m_value = ModeEnum.PAGECOUNT;
        else
            m_value = ModeEnum.PAGECOUNT;
    }


    /**
     * Is this property equal to the default value?
     *
     * @return true if this property is equal to the default value, false otherwise
     */

    public boolean isDefault()
    {
        // getValue() resolves any pending expression first, so a variable that resolves to
        // pagecount also counts as default.
        return getValue() == (ModeEnum.PAGECOUNT);
    }


    /**
     * Parse resolved string value
     *
     * @param resolvedString string value
     */

    protected void parseResolvedString(String resolvedString) throws ParmException
    {
        // Raises ParmException for text that ModeEnum cannot parse. m_value then keeps its
        // previous value.
        m_value = ModeEnum.parseString(resolvedString);
    }


    /**
     * Get enum value
     */

    public ModeEnum getValue()
    {
        // Any resolvable expression is resolved and parsed before the value is returned.
        resolveAndParse();
        return m_value;
    }


    /**
     * Get value as a string
     *
     * @return property value
     */

    public String getValueAsString()
    {
        String value;
        // A pending expression is shown as the expression text, not as its resolved mode.
        if (m_resolvable != null)
            value = m_resolvable.toString();
        else
            value = m_value.toString();
        return value;
    }


    /**
     * Set the value.
     * Note: This clears any resolvable value associated with this property
     *
     * @param newValue The new value to set
     */

    public void setValue(ModeEnum newValue)
    {
        // Setting a concrete value drops any expression, so later reads do not re-resolve and
        // overwrite it.
        m_resolvable = null;
        m_value = newValue;
    }


    /**
     * Is this property equal to this object?
     *
     * @param objectToCompare any object may be passed, but only PropertyItemEnum_Mode objects return true
     *
     * @return true if this PropertyItemEnum_Mode is equal to objectToCompare
     */

    public boolean equals(Object objectToCompare)
    {
        boolean isEqual = false;
        if (objectToCompare instanceof PropertyItemEnum_Mode)
        {
            PropertyItemEnum_Mode otherPropertyItem = (PropertyItemEnum_Mode)objectToCompare;
            // Compares resolved values, so both sides are resolved first. Two different
            // expressions that resolve to the same mode compare equal.
            if (otherPropertyItem.getValue() == getValue() || m_value.equals(otherPropertyItem.m_value.toString()))
                isEqual = true;
        }
        return isEqual;
    }



}
//***************************************************************************
// Property - IncludeLogicalDocBreaks
//***************************************************************************



// Define the property info instance
static final PropertyInfoBoolean PROPERTY_INFO_IncludeLogicalDocBreaks =
    new PropertyInfoBoolean("IncludeLogicalDocBreaks", 0, "false", "Determines if the logical document breaks in the source file will be preserved along with the document breaks added by this component. If this is false then the logical doc breaks will be filtered out.", false, "false", false);


// Define the property item instance
protected PropertyItemBoolean m_includeLogicalDocBreaks = new PropertyItemBoolean(this, PROPERTY_INFO_IncludeLogicalDocBreaks);


/**
 * Get value
 *
 * @return property value
 */

public boolean getIncludeLogicalDocBreaks()
{
    return m_includeLogicalDocBreaks.getValue();
}


/**
 * Set value
 *
 * @param newValue new value
 */

public void setIncludeLogicalDocBreaks(boolean newValue) throws ParmException
{
    m_includeLogicalDocBreaks.setValue(newValue);
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parseIncludeLogicalDocBreaks(String stringValue) throws ParmException
{
    m_includeLogicalDocBreaks.parse(stringValue);
}



/**
 * Is this property set to it's default value?
 *
 * @return true if this property is set to it's default value.
 */

public boolean isIncludeLogicalDocBreaksDefaultValue()
{
    return m_includeLogicalDocBreaks.isDefaultValue();
}


//***************************************************************************
// Property - PageCount
//***************************************************************************



// Define the property info instance
static final PropertyInfoInt PROPERTY_INFO_PageCount =
    new PropertyInfoInt("PageCount", 0, "1", "The number of pages to split on. Required when using the 'pagecount' mode.", 1, 1, Integer.MAX_VALUE, "1", 1);


// Define the property item instance
protected PropertyItemInt m_pageCount = new PropertyItemInt(this, PROPERTY_INFO_PageCount);


/**
 * Get value
 *
 * @return property value
 */

public int getPageCount()
{
    return m_pageCount.getValue();
}


/**
 * Set value
 *
 * @param newValue new value
 */

public void setPageCount(int newValue) throws ParmException
{
    m_pageCount.setValue(newValue);
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parsePageCount(String stringValue) throws ParmException
{
    m_pageCount.parse(stringValue);
}



/**
 * Is this property set to it's default value?
 *
 * @return true if this property is set to it's default value.
 */

public boolean isPageCountDefaultValue()
{
    return m_pageCount.isDefaultValue();
}


//***************************************************************************
// Property - FieldName
//***************************************************************************



// Define the property info instance
static final PropertyInfoString PROPERTY_INFO_FieldName =
    new PropertyInfoString("FieldName", 0, "", "The name of an Xft Field. Required when using the 'fieldchange' or 'fieldequals' mode.", StringTypeEnum.ANY, "");


// Define the property item instance
protected PropertyItemString m_fieldName = new PropertyItemString(this, PROPERTY_INFO_FieldName);


/**
 * Get value
 *
 * @return property value
 */

public String getFieldName()
{
    return m_fieldName.getValue();
}


/**
 * Set value
 *
 * @param newValue new value
 */

public void setFieldName(String newValue) throws ParmException
{
    m_fieldName.setValue(newValue);
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parseFieldName(String stringValue) throws ParmException
{
    m_fieldName.parse(stringValue);
}



/**
 * Is this property set to it's default value?
 *
 * @return true if this property is set to it's default value.
 */

public boolean isFieldNameDefaultValue()
{
    return m_fieldName.isDefaultValue();
}


//***************************************************************************
// Property - FieldValue
//***************************************************************************



// Define the property info instance
static final PropertyInfoString PROPERTY_INFO_FieldValue =
    new PropertyInfoString("FieldValue", 0, "", "The value of an Xft Field. Required when using the 'fieldequals' mode.", StringTypeEnum.ANY, "");


// Define the property item instance
protected PropertyItemString m_fieldValue = new PropertyItemString(this, PROPERTY_INFO_FieldValue);


/**
 * Get value
 *
 * @return property value
 */

public String getFieldValue()
{
    return m_fieldValue.getValue();
}


/**
 * Set value
 *
 * @param newValue new value
 */

public void setFieldValue(String newValue) throws ParmException
{
    m_fieldValue.setValue(newValue);
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parseFieldValue(String stringValue) throws ParmException
{
    m_fieldValue.parse(stringValue);
}



/**
 * Is this property set to it's default value?
 *
 * @return true if this property is set to it's default value.
 */

public boolean isFieldValueDefaultValue()
{
    return m_fieldValue.isDefaultValue();
}


//***************************************************************************
// Property - DocumentName
//***************************************************************************



// Define the property info instance
static final PropertyInfoString PROPERTY_INFO_DocumentName =
    new PropertyInfoString("DocumentName", 0, "{DOCNO}", "Determines how the document will be named. You can mix text with any of the following variables: {PAGENO} - The page number within the printstream, {DOCNO} - The sequential document number, {SECTION} - The name of the current Xft section, {DOC} - The name of the current Xft document, {FLD:xxx} - The value of the Xft field 'xxx'. You must ensure that the document names generated will be unique for each document. If this is blank then {DOCNO} will be used by default.", StringTypeEnum.ANY, "{DOCNO}");


// Define the property item instance
protected PropertyItemString m_documentName = new PropertyItemString(this, PROPERTY_INFO_DocumentName);


/**
 * Get value
 *
 * @return property value
 */

public String getDocumentName()
{
    return m_documentName.getValue();
}


/**
 * Set value
 *
 * @param newValue new value
 */

public void setDocumentName(String newValue) throws ParmException
{
    m_documentName.setValue(newValue);
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parseDocumentName(String stringValue) throws ParmException
{
    m_documentName.parse(stringValue);
}



/**
 * Is this property set to it's default value?
 *
 * @return true if this property is set to it's default value.
 */

public boolean isDocumentNameDefaultValue()
{
    return m_documentName.isDefaultValue();
}


//***************************************************************************
// Property - PageGroupExpressions
//***************************************************************************



// Define the property info instance
static final PropertyInfoString PROPERTY_INFO_PageGroupExpressions =
    new PropertyInfoString("PageGroupExpressions", 1, "", "A list of regular expressions that the Named Page Groups must match when mode is set to 'pagegroups'. Leave the list empty to match all page groups.", StringTypeEnum.ANY, "");


// Define the property item instance
protected PropertyItemStringVector m_pageGroupExpressions = new PropertyItemStringVector(this, PROPERTY_INFO_PageGroupExpressions);


/**
 * Get the number of entries
 *
 * @return The number of values in the StringVector.
 */

public int getPageGroupExpressionsCount()
{
    return m_pageGroupExpressions.size();
}


/**
 * Get value
 *
 * @return value
 */

public String getPageGroupExpressions(int index)
{
    // The index must lie within 0 to getPageGroupExpressionsCount() minus 1.
    return m_pageGroupExpressions.get(index);
}

/**
 * Add a new value to the end of the vector
 *
 * @param value The new value
 */

public void addPageGroupExpressions(String value) throws ParmException
{
    // Appends to the end, so the order of the expressions is kept.
    m_pageGroupExpressions.add(value);
}


/**
 * Modify an existing item in the vector
 *
 * @param index  The item in the vector to replace
 * @param value  The new value to put into the vector
 */

public void modifyPageGroupExpressions(int index, String value) throws ParmException
{
    m_pageGroupExpressions.modify(index, value);
}


/**
 * Modify an existing item in the vector as is
 *
 * @param index  The item in the vector to replace
 * @param value  The new value to put into the vector
 */

public void modifyAsIsPageGroupExpressions(int index, String value) throws ParmException
{
    m_pageGroupExpressions.modifyAsIs(index, value);
}


/**
 * Remove a value from the vector
 *
 * @param index  The item in the vector to remove
 */

public void removePageGroupExpressions(int index)
{
    m_pageGroupExpressions.remove(index);
}


/**
 * Remove all values from the vector
 */

public void removeAllPageGroupExpressions()
{
    // After this call, isDefault() no longer fails because of this list.
    m_pageGroupExpressions.removeAll();
}



/**
 * Parse string value
 *
 * @param stringValue string value
 */

protected void parsePageGroupExpressions(String stringValue) throws ParmException
{
    m_pageGroupExpressions.parse(stringValue);
}




/**
 * Get parameter value by name
 *
 * @return parm value
 */

public Object getParmByName(String name)
{
    // Looked up case-insensitively. A null result from this class falls through to the base class.
    Object value = null;
if (name.equalsIgnoreCase("mode"))
    value = m_mode.getValueAsString();
else if(name.equalsIgnoreCase("includeLogicalDocBreaks"))
    value = m_includeLogicalDocBreaks.getValueAsString();
else if(name.equalsIgnoreCase("pageCount"))
    value = m_pageCount.getValueAsString();
else if(name.equalsIgnoreCase("fieldName"))
    value = m_fieldName.getValueAsString();
else if(name.equalsIgnoreCase("fieldValue"))
    value = m_fieldValue.getValueAsString();
else if(name.equalsIgnoreCase("documentName"))
    value = m_documentName.getValueAsString();
else if(name.equalsIgnoreCase("pageGroupExpressions"))
    value = m_pageGroupExpressions.getValuesAsVector();


    if (value == null)
        value = super.getParmByName(name);
    return value;
}



/**
 * Get parameter value by name
 *
 * @param name  Name of parm item who's value is being retrieved
 *
 * @return An Object referencing the value
 */

public Object getUnresolvedValueByName(String name)
{
    // Unlike getParmByName, this never asks the base class. An unknown name returns null.
    Object value = null;
if (name.equalsIgnoreCase("mode"))
    value = m_mode.getUnresolvedValue();
else if(name.equalsIgnoreCase("includeLogicalDocBreaks"))
    value = m_includeLogicalDocBreaks.getUnresolvedValue();
else if(name.equalsIgnoreCase("pageCount"))
    value = m_pageCount.getUnresolvedValue();
else if(name.equalsIgnoreCase("fieldName"))
    value = m_fieldName.getUnresolvedValue();
else if(name.equalsIgnoreCase("fieldValue"))
    value = m_fieldValue.getUnresolvedValue();
else if(name.equalsIgnoreCase("documentName"))
    value = m_documentName.getUnresolvedValue();
else if(name.equalsIgnoreCase("pageGroupExpressions"))
    value = m_pageGroupExpressions.getUnresolvedValuesAsVector();

    return value;
}



/**
 * Parm info object
 */

public static final DocBreakingParmInfo PARM_INFO = new DocBreakingParmInfo();


/**
 * Get parm info for class
 *
 * @return Parm info
 */

public IParmInfo getParmInfo()
{
    return PARM_INFO;
}


/**
 * Get parm info for an individual parm
 *
 * @return PropertyInfo for a parm.
 */

public PropertyInfo getParmInfoByName(String name)
{
    PropertyInfo value = null;
    // A name this class does not own is passed to the base class.
    if (name.equalsIgnoreCase("mode"))
        value = PROPERTY_INFO_Mode;
    else if (name.equalsIgnoreCase("includeLogicalDocBreaks"))
        value = PROPERTY_INFO_IncludeLogicalDocBreaks;
    else if (name.equalsIgnoreCase("pageCount"))
        value = PROPERTY_INFO_PageCount;
    else if (name.equalsIgnoreCase("fieldName"))
        value = PROPERTY_INFO_FieldName;
    else if (name.equalsIgnoreCase("fieldValue"))
        value = PROPERTY_INFO_FieldValue;
    else if (name.equalsIgnoreCase("documentName"))
        value = PROPERTY_INFO_DocumentName;
    else if (name.equalsIgnoreCase("pageGroupExpressions"))
        value = PROPERTY_INFO_PageGroupExpressions;

    if (value == null)
        value = super.getParmInfoByName(name);
    return value;
}



/**
 * Is this object using standard style or extreme style
 *
 * @return true for standard style, false for extreme
 */

public boolean isStandardStyle()
{
    // Always reports standard style for this handler.
    return true;
}



/**
 * Get sub-parm object by name
 *
 * @param name  The name used to identify the parm object to be retrieved
 *
 * @return An Object reference to the parm object
 */

public ParmHandler getParmObjectByName(String name)
{
    // This class has no sub-parm objects of its own, so every lookup goes to the base class.
    ParmHandler value = null;

    if (value == null)
        value = super.getParmObjectByName(name);

    return value;
}

/**
 * Apply a sub-parm object to this one by name
 *
 * @param name        Name of parm object that has been populated
 * @param parmObject  The parm object
 *
 * @throws ParmException  Invalid parm settings
 */

public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
{

    super.applyParmObjectByName(name, parmObject);
}


/**
 * Get the default node name
 *
 * @return The default node
 */

public String getParmDefaultNode()
{
    return "DocBreaking";
}



/**
 * A null location means the parm object is internal.
 */
private String m_poExternalLocation = null;

/**
 * Is this parm object external?
 *
 * @return true if External, false if internal
 */

public boolean isExternal() {
    return m_poExternalLocation != null;
}


/**
 * Can this parm object be external?
 *
 * @return true if it can be external, false if it cannot
 */

public boolean canBeExternal() {
    return true;
}


/**
 * Set the external location
 *
 * @param externalLocation The location of the external parm object file, or null to make it internal
 */

public void setPoExternalLocation(String externalLocation) {
    // An empty string is stored as null, so isExternal() is false for both null and "".
    if (externalLocation == null || externalLocation.length() == 0)
        m_poExternalLocation = null;
    else
        m_poExternalLocation = externalLocation;
}


/**
 * Get the external location of a parm object
 *
 * @return The external location, or null if internal
 */

public String getPoExternalLocation() {
    return m_poExternalLocation;
}



/**
 * Set the job variable resolver.
 *
 * @param resolver the job variable resolver
 */

public void setPoJobVarResolver(JobVarResolver resolver)
{
    // Only delegates. The resolver is used when resolvable values are resolved through the base
    // class.
    super.setPoJobVarResolver(resolver);
}


}
