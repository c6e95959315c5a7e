package com.selverix.d2e.transform.common.xft.parm;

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
 * The generated implementation for the parameter handler class.
 */

public abstract class XftCellValidationSettingsParmHandler extends ParmHandler implements IHasPreferredDefaults
{

    /**
     * One debug context is shared by both init overloads.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.init");

    /**
     * Initializes the object with compiled-in default values.
     */
    public XftCellValidationSettingsParmHandler()
    {
        super();
        // Clears the settings array as soon as the object is built, before any property is set.
        privateInit(false);
    }

    /**
     * Initializes the object with compiled-in default values.
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    /**
     * Initializes the object with compiled-in default values.
     * @param preferredOnly boolean true if this is <b>only</b>
     *            a preferred default initialization.
     */
    public void init(boolean preferredOnly)
    {
        m_dcInit.entry();
        privateInit(preferredOnly);
        try
        {
            // If the parent rejects a preferred-only init, it falls back to a full init instead of
            // letting the failure reach the caller.
            super.init(preferredOnly);
        }
        catch (Exception e)
        {
            super.init();
        }

        if (preferredOnly)
        {
            // A preferred-only init clears the array a second time, after the parent's init, so
            // the array ends up empty either way.
            privateInit(preferredOnly);
        }
        m_dcInit.exit();
    }

    /**
     * Initializes the object with the preferred default values.
     * This method causes all sub-parms to set their
     * preferred default values.
     */
    protected void initPreferredDefaults()
    {
        int index = 0;
        if (getValidationSettingsSize() != 0)
        {
            // Only sub-parms that report handling preferred defaults are reset; the others keep
            // their values.
            for (index = 0; index < getValidationSettingsSize(); index++)
            {
                if (getValidationSettingsForIndex(index).handlesPreferredDefaults())
                {
                    getValidationSettingsForIndex(index).init(true);
                }
            }
        }
        try
        {
            // The parent's failure is ignored here, so the sub-parms keep their preferred defaults
            // even when the parent does not take them.
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Performs the work shared by the constructor and both
     * init methods: clears the ValidationSettings array.
     * @param isReset boolean true if this init() is for
     *            resetting the object.
     */
    private void privateInit(boolean isReset)
    {
        // The flag is not read: a reset and a first init both empty the array.
        m_validationSettingsHashArray.clear();
    }

    private static final DebugContext m_dcSetParmByName
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.setParmByName");

    /**
     * sets the property.
     * @param name java.lang.String the name of the parameter
     *            (property) to set.
     * @param strVal java.lang.String the string
     *            representation of the value.
     */
    public void setParmByName(String name, String strVal) throws ParmException
    {
        m_dcSetParmByName.entry();
        // The name and value are built into the log line only when level 5 is enabled.
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + strVal);
        }
        super.setParmByName(name, strVal);
        m_dcSetParmByName.exit();
    }

    /**
     * Write the object out in proper XML format.
     * @param xmlWriter IParmObjectWriter   the XML writer
     *            instance.
     * @param doClass boolean if true then the fully qualified
     *            package/classname should be inserted as an
     *            attribute in the open element tag for the
     *            object.
     * @param elementName java.lang.String   the name of the
     *            element tag to use to for the object.
     * @exception IOException will be thrown if
     *            there is a problem writing the XML.
     */
    public void toWriter(IParmObjectWriter xmlWriter, boolean doClass, String elementName)
                  throws IOException
    {
        String name;
        // A null or empty element name falls back to the default node name.
        if ((elementName == null) || (elementName.length() == 0))
        {
            name = this.getParmDefaultNode();
        }
        else
        {
            name = elementName;
        }

        // Tips are set before the element opens so its attributes use this class's layout.
        xmlWriter.setWritingTips(WRITING_TIPS);
        if (doClass)
        {
            xmlWriter.startElement(name, this.getClass().getName());
        }
        else
        {
            xmlWriter.startElement(name);
        }
        writePrimatives(xmlWriter);
        writeObjects(xmlWriter);
        xmlWriter.endElement(name);
    }

    /**
     * Writes the primative items to the xml writer.
     * @param xmlWriter IParmObjectWriter   the xml writer
     *            implementation.
     * @exception IOException will be thrown if
     *            there is a problem writing to the XML file.
     */
    protected void writePrimatives(IParmObjectWriter xmlWriter) throws IOException
    {
        // Asks the writer to include default values before the parent writes the primitives.
        xmlWriter.wantsDefaults();
        super.writePrimatives(xmlWriter);
    }

    /**
     * Writes the complex objects to the xml writer.
     * @param xmlWriter IParmObjectWriter   the xml writer
     *            implementation.
     * @exception IOException will be thrown if
     *            there is a problem writing to the XML file.
     */
    protected void writeObjects(IParmObjectWriter xmlWriter) throws IOException
    {
        Iterator it;
        int index = 0;
        xmlWriter.wantsDefaultObjects();

        // write the ValidationSettings array
        it = m_validationSettingsHashArray.iterator();

        // Whether subtypes of the pair class resolve decides how each element is written.
        boolean impl = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null;
        // The array is opened with the current size, which must match the number of elements
        // written below.
        xmlWriter.beginArray(getValidationSettingsSize());
        while (it.hasNext())
        {
            writeObject(xmlWriter, (XftNameValuePairParm) it.next(), impl, "validationSettings");
            // Writing a child may change the writer's tips, so they are put back after each
            // element.
            xmlWriter.setWritingTips(WRITING_TIPS);
        }
        xmlWriter.endArray();

        super.writeObjects(xmlWriter);
    }

    /**
     * Return a boolean to indicate if the entire parm is set to all default values.
     * @return boolean true if all parameters are equal to the default values.
     */
    public boolean isDefault()
    {
        // Any settings entry at all makes the parm non-default, whatever the entries hold.
        if (getValidationSettingsSize() > 0) return false;
        return super.isDefault();
    }

    /**
     * Compares the specified object with this parameter for
     * equality: the object must be an
     * XftCellValidationSettingsParmHandler with an equal
     * ValidationSettings array, and the superclass must
     * consider it equal as well.
     * @param o  the object to be compared for equality with
     *            this parameter.
     * @return <tt>true</tt> if the specified object is equal
     *            to this parameter.
     */
    public boolean equals(Object o)
    {
        if (o == null) return false;

        if (!(o instanceof XftCellValidationSettingsParmHandler)) return false;

        XftCellValidationSettingsParmHandler that = (XftCellValidationSettingsParmHandler) o;


        // The settings arrays are compared first, so the parent check runs only when they are
        // equal.
        if (!m_validationSettingsHashArray.equals(that.m_validationSettingsHashArray)) return false;

        return super.equals(o);
    }

    private static final DebugContext m_dcToString
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.toString");

    /**
     * Returns a String used to display the complex object hierarchy.
     * @return returns the String.
     */
    public String toReportString(int level)
    {
        StringBuffer sb = new StringBuffer();
        toReportString(level, sb);
        return sb.toString();
    }

    /**
     * Fills a StringBuffer used to display the complex object hierarchy.
     * @param level to indent the string.
     * @param sb StringBuffer to be filled.
     * @return returns the StringBuffer.
     */
    public StringBuffer toReportString(int level, StringBuffer sb)
    {
        int index = 0;
        m_dcToString.entry();

        // XftNameValuePairParm array member: ValidationSettings
        if (getValidationSettingsSize() == 0)
        {
            fillWithIndentation(sb, level);
            sb.append("ValidationSettings... 0 items.");
        }

        // Entries are printed in index order, each with its nested report indented four more than
        // this level.
        for (index = 0; index < getValidationSettingsSize(); index++)
        {
            if (index != 0)
            {
                sb.append(LINE_SEPARATOR);
            }
            fillWithIndentation(sb, level);
            sb.append("ValidationSettings[");
            // The key is looked up here but never appended, so only the empty brackets are
            // printed.
            m_validationSettingsHashArray.getKeyFor(index);
            sb.append("]...");
            sb.append(LINE_SEPARATOR);
            getValidationSettingsForIndex(index).toReportString(level + 4, sb);
        }

        super.toReportString(level, sb);
        m_dcToString.exit();
        return sb;
    }

    private static final DebugContext m_dcClone
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.clone");

    /**
     * Returns a deep clone of this parameter.
     * @return java.lang.Object a clone of this instance.
     * @exception CloneNotSupportedException if the object's class does not support the Cloneable interface.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();
        XftCellValidationSettingsParmHandler copy = (XftCellValidationSettingsParmHandler) super.clone();

        String key;

        // The shallow clone would share the parent's array, so a new one is built and filled with
        // clones of each pair under the same keys.
        copy.m_validationSettingsHashArray = new HashArray();
        Enumeration e2 = m_validationSettingsHashArray.keys();
        while (e2.hasMoreElements())
        {
            key = (String) e2.nextElement();
            copy.m_validationSettingsHashArray.put(key, ((XftNameValuePairParm) m_validationSettingsHashArray.get(key)).clone());
        }

        m_dcClone.exit();
        return copy;
    }

    // generated class private member variables
    static final PropertyInfo PROPERTY_INFO_ValidationSettings = PropertyInfo.newObject("ValidationSettings",
                                                                                        2,
                                                                                        "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm",
                                                                                        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"),
                                                                                        "");

    /**
     * The constant used for writing.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    // member variables

    // array member: ValidationSettings
    protected HashArray m_validationSettingsHashArray = new HashArray();
    private static final DebugContext m_dcGetValidationSettingsSize
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.getValidationSettingsSize");

    /**
     * Gets the size of the ValidationSettings parameter array.
     * @return int is the size of the array.
     */
    public int getValidationSettingsSize()
    {
        m_dcGetValidationSettingsSize.entry();
        int ret = m_validationSettingsHashArray.size();
        m_dcGetValidationSettingsSize.exit(ret);
        return ret;
    }

    private static final DebugContext m_dcGetValidationSettingsKeys
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.getValidationSettingsKeys");

    /**
     * Gets an enumeration of the ValidationSettings keys.
     * @return java.util.Enumeration is the enumeration of the
     *            array.
     */
    public Enumeration getValidationSettingsKeys()
    {
        m_dcGetValidationSettingsKeys.entry();
        m_dcGetValidationSettingsKeys.exit();
        return m_validationSettingsHashArray.keys();
    }

    /**
     * Gets an iterator of the ValidationSettings elements.
     * @return java.util.Iterator is the iterator of the array.
     */
    public Iterator getValidationSettingsElements()
    {
        return m_validationSettingsHashArray.elements();
    }

    /**
     * Returns the key identifying a specific ValidationSettings instance.
     * @param index The index for the object in question.
     * @return java.lang.Object The key.
     */
    public Object getValidationSettingsKeyFor(int index)
    {
        return m_validationSettingsHashArray.getKeyFor(index);
    }

    /**
     * Returns the index for a specific ValidationSettings instance.
     * @param key The key for the object in question.
     * @return int The index.
     */
    public int getValidationSettingsIndexFor(Object key)
    {
        return m_validationSettingsHashArray.getIndexFor(key);
    }
    private static final DebugContext m_dcGetValidationSettings
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.getValidationSettings");

    /**
     * Gets a ValidationSettings instance.
     * @param  index Index of ValidationSettings instance.
     * @return ValidationSettings[index].
     */
    public XftNameValuePairParm getValidationSettingsForIndex(int index)
    {
        m_dcGetValidationSettings.entry();
        XftNameValuePairParm o = (XftNameValuePairParm) m_validationSettingsHashArray.get(index);
        m_dcGetValidationSettings.exit(o);
        return o;
    }
    private static final DebugContext m_dcPutValidationSettings
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.putValidationSettings");

    /**
     * Puts a ValidationSettings instance in the array.
     * @param obj The XftNameValuePairParm to put at the specified index.
     * @param index The index into which the instance should be put.
     */
    public void putValidationSettingsForIndex(XftNameValuePairParm obj, int index)
                                       throws ParmException
    {
        m_dcPutValidationSettings.entry();
        // Before being stored, the new pair takes this parm's resolver so that its values resolve
        // the same way.
        obj.setPoJobVarResolver(getPoJobVarResolver());
        // The pair's own key is stored with it, so two pairs with the same key share one entry.
        m_validationSettingsHashArray.put(obj.getPoKey(), obj, index);
        m_dcPutValidationSettings.exit();
    }

    private static final DebugContext m_dcRemoveValidationSettings
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.removeValidationSettings");

    /**
     * Removes a ValidationSettings instance in the array.
     * @param index The index from which to remove the instance.
     */
    public void removeValidationSettingsForIndex(int index)
    {
        m_dcRemoveValidationSettings.entry();
        m_validationSettingsHashArray.remove(index);
        m_dcRemoveValidationSettings.exit();
    }

    /**
     * Gets a ValidationSettings instance.
     * @param  key Key of ValidationSettings instance.
     * @return ValidationSettings[key].
     */
    public XftNameValuePairParm getValidationSettings(String key)
    {
        m_dcGetValidationSettings.entry();
        XftNameValuePairParm o = (XftNameValuePairParm) m_validationSettingsHashArray.get(key);
        m_dcGetValidationSettings.exit(o);
        return o;
    }

    /**
     * Puts a ValidationSettings instance in the array.
     * @param obj  The XftNameValuePairParm to put at the specified key.
     */
    public void putValidationSettings(XftNameValuePairParm obj)
                               throws ParmException
    {
        m_dcPutValidationSettings.entry();
        obj.setPoJobVarResolver(getPoJobVarResolver());
        // Stores the pair under its own key; the resolver is handed over first, as in the indexed
        // put.
        m_validationSettingsHashArray.put(obj.getPoKey(), obj);
        m_dcPutValidationSettings.exit();
    }

    /**
     * Removes a ValidationSettings instance in the array.
     * @param key The key from which to remove the instance.
     */
    public void removeValidationSettings(String key)
    {
        m_dcRemoveValidationSettings.entry();
        m_validationSettingsHashArray.remove(key);
        m_dcRemoveValidationSettings.exit();
    }

    /**
     * Clears the ValidationSettings array.
     */
    public void clearValidationSettings()
    {
        m_dcClearValidationSettings.entry();
        m_validationSettingsHashArray.clear();
        m_dcClearValidationSettings.exit();
    }
    /**
     * This context is declared after the method that uses it, but as a static it is already set up
     * by the time any instance method runs.
     */
    private static final DebugContext m_dcClearValidationSettings
        = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParmHandler.clearValidationSettings");

    /**
     * Gets the value of a parameter by name as an Object.
     * @param  name  the name of the parameter to access.
     * @return the property object, or null if not found.
     */
    public Object getParmByName(String name)
    {
        Object obj = null;

        // The name is matched without regard to case; any other name goes to the parent.
        if (name.equalsIgnoreCase("validationSettings")) obj = m_validationSettingsHashArray;

        if (obj == null) obj = super.getParmByName(name);

        return obj;
    }

    /**
     * Gets the unresolved value of a parameter by name.
     * @param  name  the name of the parameter to access.
     * @return the property object, or null if not found.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object obj = null;

        // Unlike getParmByName this never asks the parent, so any other name gives null.
        if (name.equalsIgnoreCase("validationSettings")) obj = m_validationSettingsHashArray;

        return obj;
    }

    /**
     * The parameter description for this object.
     */
    public static final XftCellValidationSettingsParmInfo PARM_INFO = new XftCellValidationSettingsParmInfo();

    /**
     * Get the parm info object for this object.
     * @return The IParmInfo object for this object.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Gets the property descriptor of a parameter by name.
     * @param  name  the name of the parameter to access.
     * @return the property object, or null if not found.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo pinfo = null;
        if (name.equalsIgnoreCase("validationSettings")) pinfo = PROPERTY_INFO_ValidationSettings;
        if (pinfo == null) pinfo = super.getParmInfoByName(name);
        return pinfo;
    }

    /**
     * Indicates whether this object has a standard style of one
     * parm for the ParmObject (true), or if it was constructed
     * internally (false).
     * @return boolean true if this is a generated style parm.
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Gets the parameter object by name.
     * @param  propName  the name of the parameter to get.
     * @return the parameter object, or null if not found.
     */
    public ParmHandler getParmObjectByName(String propName)
    {
        ParmHandler po = null;
        if (propName.equalsIgnoreCase("validationSettings"))
        {
            // Each request gives a new empty pair that already carries this parm's resolver, ready
            // to be filled and applied.
            po = new XftNameValuePairParm();
            po.setPoJobVarResolver(getPoJobVarResolver());
        }
        if (po == null) po = super.getParmObjectByName(propName);
        return po;
    }

    /**
     * Sets the parameter object by name.
     * @param  propName the name of the parameter to set.
     * @param  obj  the object to set it to.
     */
    public void applyParmObjectByName(String propName, ParmHandler obj)
                               throws ParmException
    {
        // The name is matched without regard to case; the object must be an XftNameValuePairParm,
        // or the cast throws.
        if (propName.equalsIgnoreCase("validationSettings")) putValidationSettings((XftNameValuePairParm) obj);
        else super.applyParmObjectByName(propName, obj);
    }

    /**
     * Gets the default parm/xml node name.
     */
    public String getParmDefaultNode()
    {
        return "XftCellValidationSettings";
    }

    /**
     * set the PoJobVarResolver for this object and for every
     * ValidationSettings parm object it contains.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        // Spreads the resolver to every pair now held; pairs added later get it when they are put.
        for (int i = 0; i < m_validationSettingsHashArray.size(); i++)
        {
            getValidationSettingsForIndex(i).setPoJobVarResolver(resolver);
        }
    }
}
