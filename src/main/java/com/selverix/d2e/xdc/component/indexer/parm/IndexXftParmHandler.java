package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler for the IndexXft settings: two boolean flags and a list of field names, read by
 * name, written as XML, compared and cloned. Each per-property method handles the same three
 * properties, so adding one means touching all of them.
 */
public abstract class IndexXftParmHandler
            extends ParmHandler
                implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParmHandler.init");
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParmHandler.writeXml");
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParmHandler.toString");
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexXftParmHandler.clone");

    /**
     * Every write of this handler asks the writer to put attributes on separate lines.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    /**
     * Constructor method.  Initializes the properties to their actual default values.
     */
    public IndexXftParmHandler()
    {
        // The property fields are set up before the constructor body runs, so they can be
        // initialized here; the static PROPERTY_INFO objects they use are ready by then as well.
        privateInit( false );
    }

    /**
     * Initializes this ParmHandler and its children to actual default values.
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit( false );
        // Local properties are reset first, then the superclass resets its own state.
        super.init();
        m_dcInit.exit();
    }
    /**
     * Initializes this ParmHandler and its children to the default
     * values specified by the parm XML.
     *
     * @param preferred
     *            If <code>true</code>, this ParmHandler will be initialized with
     *            the preferred non-default values specified in the parm XML,
     *            otherwise the actual default values will be used.
     */
    public void init(boolean preferred)
    {
        m_dcInit.entry();
        privateInit( preferred );
        // If the superclass cannot do a preferred init, it falls back to a plain init and the
        // preferred call is not retried.
        try {
            super.init( preferred );
        } catch (Exception ex) {
            super.init();
        }
        // The local properties are initialized again after the superclass init so that the
        // preferred values end up applied last.
        if( preferred ) {
            privateInit( preferred );
        }
        m_dcInit.exit();
    }
    /**
     * Initializes any property or parm-object to preferred default values
     * where applicable.
     */
    protected void initPreferredDefaults()
    {
        // Only properties that handle preferred defaults are touched here; the rest keep their
        // current values.
        if( m_enabled.handlesPreferredDefaults() )  {
            m_enabled.init(true);
        }
        if( m_suppressDuplicateEntries.handlesPreferredDefaults() )  {
            m_suppressDuplicateEntries.init(true);
        }
        if( m_fieldNames.handlesPreferredDefaults() )  {
            m_fieldNames.init(true);
        }
        // Any exception from the superclass preferred init is caught and dropped, so this method
        // never throws it.
        try {
            super.init( true );
        } catch (Exception ex) {
            // failures of the superclass initialization are ignored
        }
    }
    /**
     * Private class method common to both init methods.
     *
     * @param preferred
     *            See {@link #init(boolean)}
     */
    private void privateInit(boolean preferred)
    {
        if( m_enabled.handlesPreferredDefaults() )  {
            m_enabled.init(preferred);
        }  else  {
            m_enabled.init();
        }
        if( m_suppressDuplicateEntries.handlesPreferredDefaults() )  {
            m_suppressDuplicateEntries.init(preferred);
        }  else  {
            m_suppressDuplicateEntries.init();
        }
        if( m_fieldNames.handlesPreferredDefaults() )  {
            m_fieldNames.init(preferred);
        }  else  {
            m_fieldNames.init();
        }
    }
    /**
     * Sets a single property by name.
     *
     * @param parmName
     *            name of the parameter.
     * @param parmValue
     *            value to be set.
     * @throws ParmException
     *             if parmName is not valid, or if parmValue is not valid for
     *             the parmName.
     */
    public void setParmByName(String parmName, String parmValue) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The name and value are only concatenated when level 5 logging is on, which saves
        // building the string otherwise.
        if( m_dcSetParmByName.isEnabled( 5 ) )  {
            m_dcSetParmByName.log( 5, "name=" + parmName + " : value=" + parmValue );
        }

        // Name matching ignores case, so "enabled" and "ENABLED" both set Enabled. Names not found
        // here go to the superclass. A null parmName throws NullPointerException.
        if( parmName.equalsIgnoreCase("Enabled") )  {
            parseEnabled(parmValue);
        }  else if( parmName.equalsIgnoreCase("SuppressDuplicateEntries") )  {
            parseSuppressDuplicateEntries(parmValue);
        }  else if( parmName.equalsIgnoreCase("FieldNames") )  {
            parseFieldNames(parmValue);
        }  else  {
            super.setParmByName(parmName, parmValue);
        }

        m_dcSetParmByName.exit();
    }
    /**
     * Can write this parmObject as XML.
     *
     * @param writer an <code>IParmObjectWriter</code>.
     * @param writeClassNames a boolean indicating whether to write class names
     * @param elementName
     *            The element name to be used.  If specified, override's the parm
     *            node name.
     * @throws IOException
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassNames, String elementName) throws IOException {
        String startName;
        // A null or empty elementName falls back to the default node name "IndexXft".
        if (elementName != null && elementName.length() != 0) {
            startName = elementName;
        } else {
            startName = getParmDefaultNode();
        }

        writer.setWritingTips(WRITING_TIPS);
        if (writeClassNames) {
            writer.startElement(startName, getClass().getName());
        } else {
            writer.startElement(startName);
        }
        // Attributes must be written before child objects, because the element's attributes are
        // only open until content starts.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(startName);
    }
    /**
     * Writes all primatives.
     *
     * @param writer an <code>IParmObjectWriter</code>
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter writer)
            throws IOException
    {
        // A flag is written if the writer asks for defaults, if the value holds a resolvable
        // expression, or if it differs from the default. This keeps the output small but never
        // drops a value that is still unresolved.
        boolean useDefaults = writer.wantsDefaults();

        if( useDefaults || m_enabled.isResolvable() || !isEnabledDefaultValue() ) {
            // The unresolved value is written so that variable expressions are kept as text and
            // not replaced by the values they resolve to.
            writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue()); //NOI18N
        }

        if( useDefaults || m_suppressDuplicateEntries.isResolvable() || !isSuppressDuplicateEntriesDefaultValue() ) {
            writer.writePrimativeAsAttribute("suppressDuplicateEntries", m_suppressDuplicateEntries.getUnresolvedValue()); //NOI18N
        }

        super.writePrimatives(writer);
    }

    /**
     * Writes all child objects.
     *
     * @param writer
     *            a <code>IParmObjectWriter</code>.
     * @throws IOException
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException {
        int elementsToWrite = 0;
        int i;

        // The return value is ignored: field names are always written, one CDATA entry each. An
        // empty list writes an empty array.
        writer.wantsDefaultObjects();

        elementsToWrite = getFieldNamesCount();
        writer.beginArray(elementsToWrite);
        for( i=0; i < elementsToWrite; i++ )  {
            writer.writePrimativeAsCData("fieldNames", m_fieldNames.getUnresolvedValue(i) );
        }
        writer.endArray();

        super.writeObjects(writer);
    }
    /**
     * Determine if any non-default data is contained within this object.
     *
     * @return Returns true if this object has default data
     */
    public boolean isDefault()
    {
        // Any non-default flag or any field name at all makes this handler non-default. An empty
        // list is the default.
        if( !isEnabledDefaultValue() ) {
            return false;
        }
        if( !isSuppressDuplicateEntriesDefaultValue() ) {
            return false;
        }

        if( getFieldNamesCount() > 0 ) {
            return false;
        }

        return super.isDefault();
    }
    /**
     * Compares to another object for equality. Object type is based on the top level parmhandler.
     *
     * @param o
     *            Object to be checked for equality
     * @return Returns true if the specified object is equal to this object, false otherwise
     */
    public boolean equals(Object o)
    {
        if( o == null ) {
            return false;
        }
        // instanceof lets subclasses count as equal. The properties are compared first, then
        // super.equals checks the rest.
        if( !(o instanceof IndexXftParmHandler) ) {
            return false;
        }

        IndexXftParmHandler that = (IndexXftParmHandler) o;

        if( !m_enabled.equals(that.m_enabled) ) {
            return false;
        }

        if( !m_suppressDuplicateEntries.equals(that.m_suppressDuplicateEntries) ) {
            return false;
        }

        if( !m_fieldNames.equals(that.m_fieldNames) ) {
            return false;
        }

        return super.equals(o);
    }

    /**
     * get a string to display in reports
     * @param indentLevel
     * @return appropriately formatted String.
     */
    public String toReportString(int indentLevel)
    {
        // Builds a report string starting from an empty buffer.
        return toReportString(indentLevel, new StringBuffer()).toString();
    }

    /**
     * Fill reporting buffer with values
     * @param indentLevel
     * @param buffer StringBuffer instance to fill
     * @return appropriately formatted StringBuffer.
     */    public StringBuffer toReportString( int indentLevel, StringBuffer buffer )
    {
        m_dcToString.entry();

        // Lines are separated with LINE_SEPARATOR; nothing is added after the last property before
        // the superclass appends its part.
        m_enabled.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
        m_suppressDuplicateEntries.fillReportBuffer(buffer, indentLevel);
        buffer.append(LINE_SEPARATOR);
        m_fieldNames.fillReportBuffer(buffer, indentLevel);

        super.toReportString(indentLevel,buffer);
        m_dcToString.exit();

        return buffer;
    }
    /**
     * Create a duplicate of this object.
     *
     * @return Returns a clone of this object.
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        // super.clone() copies only the references, so each property is cloned again with the new
        // handler as owner. Without this, the copy and the original would share the same property
        // objects.
        IndexXftParmHandler that = (IndexXftParmHandler) super.clone();

        that.m_enabled = (PropertyItemBoolean)m_enabled.clone(that);
        that.m_suppressDuplicateEntries = (PropertyItemBoolean)m_suppressDuplicateEntries.clone(that);
        that.m_fieldNames = (PropertyItemStringVector)m_fieldNames.clone(that);

        m_dcClone.exit();
        return that;
    }
    /**
     * PropertyInfo for Enabled
     */
    final static PropertyInfoBoolean PROPERTY_INFO_Enabled =
            new PropertyInfoBoolean(
            "Enabled",  //NOI18N
            0,
            "false",  //NOI18N
	        "If true, Xft field processed events will be sent to the indexer.  If false all Xft Events are ignored",
            false,
            "false",  //NOI18N
            false
            );
    /**
     * PropertyItemBoolean
     */
    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
    /**
     * Property getter.
     *
     * @return Returns a resolved <code>boolean</code> value.
     */
    public boolean getEnabled()
    {
        return m_enabled.getValue();
    }
    /**
     * Property setter.
     */
    public void setEnabled(boolean value) throws ParmException
    {
        m_enabled.setValue(value);
    }

    protected void parseEnabled(String newValue) throws ParmException
    {
        m_enabled.parse(newValue);
    }

    public boolean isEnabledDefaultValue()
    {
        return m_enabled.isDefaultValue();
    }
    /**
     * PropertyInfo for SuppressDuplicateEntries
     */
    final static PropertyInfoBoolean PROPERTY_INFO_SuppressDuplicateEntries =
            new PropertyInfoBoolean(
            "SuppressDuplicateEntries",  //NOI18N
            0,
            "false",  //NOI18N
	        "If true, only the first of a series of consecutive identical entries will be added to the index.",
            false,
            "false",  //NOI18N
            false
            );
    /**
     * PropertyItemBoolean
     */
    protected PropertyItemBoolean m_suppressDuplicateEntries = new PropertyItemBoolean(this, PROPERTY_INFO_SuppressDuplicateEntries);
    /**
     * Property getter.
     *
     * @return Returns a resolved <code>boolean</code> value.
     */
    public boolean getSuppressDuplicateEntries()
    {
        return m_suppressDuplicateEntries.getValue();
    }
    /**
     * Property setter.
     */
    public void setSuppressDuplicateEntries(boolean value) throws ParmException
    {
        m_suppressDuplicateEntries.setValue(value);
    }

    protected void parseSuppressDuplicateEntries(String newValue) throws ParmException
    {
        m_suppressDuplicateEntries.parse(newValue);
    }

    public boolean isSuppressDuplicateEntriesDefaultValue()
    {
        return m_suppressDuplicateEntries.isDefaultValue();
    }
    /**
     * PropertyInfo for FieldNames
     */
    final static PropertyInfoString PROPERTY_INFO_FieldNames =
            new PropertyInfoString(
            "FieldNames",  //NOI18N
            1,
            "",  //NOI18N
	        "A list of field names to include in the index. Specify * to process all fields including all tables.  Fields not named in this list will not be processed.  Note that the * is only a wildcard for all fields and may not be used for partial field names, i.e. \"Account*\" will only match \"Account*\" and not \"AccountNumber\".",
            StringTypeEnum.ANY,
            ""  //NOI18N
            );
    /**
     * PropertyItemStringVector
     */
    protected PropertyItemStringVector m_fieldNames = new PropertyItemStringVector(this, PROPERTY_INFO_FieldNames);
    /**
     * GetCount for FieldNames
     */
    public int getFieldNamesCount()
    {
        return m_fieldNames.size();
    }

    /**
     * Get for the indexed FieldNames
     */
    public String getFieldNames(int index)
    {
        // The index must be between 0 and getFieldNamesCount()-1.
        return m_fieldNames.get(index);
    }

    /**
     * Add FieldNames
     */
    public void addFieldNames(String value) throws ParmException
    {
        m_fieldNames.add(value);
    }
    /**
     * Modify FieldNames
     */
    public void modifyFieldNames(int index, String value) throws ParmException
    {
        m_fieldNames.modify(index, value);
    }
    /**
     * Modify without coercion FieldNames
     */
    public void modifyAsIsFieldNames(int index, String value) throws ParmException
    {
        m_fieldNames.modifyAsIs(index, value);
    }
    /**
     * Remove FieldNames
     */
    public void removeFieldNames(int index)
    {
        m_fieldNames.remove(index);
    }
    /**
     * Remove All FieldNames
     */
    public void removeAllFieldNames()
    {
        m_fieldNames.removeAll();
    }

    protected void parseFieldNames(String newValue) throws ParmException
    {
        m_fieldNames.parse(newValue);
    }

    /**
     * Gets the resolved value of a property based on property name. If there is
     * no such property here, the superclass is asked.
     *
     * @param propName
     * @return Object itemValue
     */
    public Object getParmByName(String propName)
    {
        // A property that is not found here gives null, and the superclass is asked instead.
        Object itemValue = null;

        if( propName.equalsIgnoreCase("enabled") )  {  //NOI18N
            itemValue = m_enabled.getValueAsString();
        }  else  if( propName.equalsIgnoreCase("suppressDuplicateEntries") )  {  //NOI18N
            itemValue = m_suppressDuplicateEntries.getValueAsString();
        }  else  if( propName.equalsIgnoreCase("fieldNames") )  {  //NOI18N
            itemValue = m_fieldNames.getValuesAsVector();
        }

        if( itemValue == null )  {
            itemValue = super.getParmByName(propName);
        }

        return itemValue;
    }

    /**
     * Get the unresolved property values of the named property or parmobject
     * if it belongs to this ParmHandler.
     *
     * @return Object
     */
    public Object getUnresolvedValueByName(String propName)
    {
        // Unlike getParmByName, the superclass is never asked here; names that are not found
        // return null.
        Object itemValue = null;

        if( propName.equalsIgnoreCase("enabled") )  {  //NOI18N
            itemValue = m_enabled.getUnresolvedValue();
        }  else  if( propName.equalsIgnoreCase("suppressDuplicateEntries") )  {  //NOI18N
            itemValue = m_suppressDuplicateEntries.getUnresolvedValue();
        }  else  if( propName.equalsIgnoreCase("fieldNames") )  {  //NOI18N
            itemValue = m_fieldNames.getUnresolvedValuesAsVector();
        }

        return itemValue;
    }

    /**
     * Embedded PARM_INFO
     */
    public static final IndexXftParmInfo PARM_INFO = new IndexXftParmInfo();

    /*
     * Returns the IParmInfo interface for this class
     */
    public IParmInfo getParmInfo() { return PARM_INFO; }

    /*
     * Returns the SchemaProperty interface for a given property
     */
    public PropertyInfo getParmInfoByName(String propName)
    {
        PropertyInfo propInfo = null;

        if( propName.equalsIgnoreCase("enabled") )  {  //NOI18N
            propInfo = IndexXftParmHandler.PROPERTY_INFO_Enabled;
        }  else  if( propName.equalsIgnoreCase("suppressDuplicateEntries") )  {  //NOI18N
            propInfo = IndexXftParmHandler.PROPERTY_INFO_SuppressDuplicateEntries;
        }  else  if( propName.equalsIgnoreCase("fieldNames") )  {  //NOI18N
            propInfo = IndexXftParmHandler.PROPERTY_INFO_FieldNames;
        }

        if( propInfo == null )  {
            propInfo = super.getParmInfoByName(propName);
        }

        return propInfo;
    }

    /**
     * Indicates whether this handler is being used in a standard configuration
     * such as:<br>
     * <code>
     * &lt;handler-name propertyName="property value"
     *                  parmObjectName="parm object xml"/&gt;
     * </code><br>
     * or whether the configuration includes any additional parms such as:
     * <code>
     * &lt;handler-name propertyName="property value"
     *                  parmObjectName="parm object xml"
     *                  additionalParm="additional parm value" /&gt;
     * </code>
     *
     * @return Always <code>true</code> for this handler.
     */
    public boolean isStandardStyle()
    {
        return true;
    }
    /**
     * Gets a ParmHandler with the specified name.
     *
     * @param objName
     *            the name of a ParmHandler
     * @return A ParmHandler object with the specified name, null if it can not
     *         be found.
     */
    public ParmHandler getParmObjectByName(String objName)
    {
        // This handler has no child parm objects of its own, so the lookup always goes to the
        // superclass.
        ParmHandler objValue = null;

        if( objValue == null )  {
            objValue = super.getParmObjectByName(objName);
        }

        return objValue;
    }
    /**
     * Sets a ParmHandler with the specified name. If there's no such object,
     * or if objValue is type mismatched, it throws a <code>ParmException</code>.
     *
     * @param objName
     *            the name of a ParmHandler
     * @param objValue
     *            a ParmHandler object.
     * @throws ParmException
     *             when there is no such ParmHandler, or if objValue is type
     *             mismatched.
     */
    public void applyParmObjectByName(String objName, ParmHandler objValue) throws ParmException
    {
        super.applyParmObjectByName(objName, objValue);
    }
    /**
     * Returns the default parm node name as a String. Invoked
     * by toWriter() methods to get the node name when the node name is not
     * explicitly specified.
     *
     * @return the default parm node name as a String.
     */
    public String getParmDefaultNode()
    {
        // Used as the element name when toWriter is given no name.
        return "IndexXft";
    }
    /**
     * Sets the VarResolver as the underlying parm manager implementation
     * that will manage all ${ } resolution, if necessary
     *
     * @param poJobVarResolver
     *            the JobVarResolver associated with the parm
     */
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);
    }
}
