/*
 * Keeps a keyed, ordered collection of XftNameValuePairParm settings under the property
 * "breakerSettings" and plugs it into the generic ParmHandler machinery. The name-based methods
 * (getParmByName, getParmInfoByName, getParmObjectByName, applyParmObjectByName) match
 * "breakerSettings" case-insensitively and pass any other name to the superclass. Both put methods
 * give each stored setting this handler's job-variable resolver, and setPoJobVarResolver pushes a
 * new resolver to every setting already stored. init, clone, equals, isDefault and report output
 * each deal with the collection first and then delegate to the superclass.
 */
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

public abstract class XftRowBreakerSettingsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method, named after it; each method brackets its work with
     * entry and exit on its own context, except that getBreakerSettingsForIndex and
     * getBreakerSettings share one.
     */
    private final static DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.init");
    private final static DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.writeXml");
    private final static DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.toString");
    private final static DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.clone");
    private final static DebugContext m_dcGetBreakerSettingsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.getBreakerSettingsSize");
    private final static DebugContext m_dcGetBreakerSettingsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.getBreakerSettingsKeys");
    private final static DebugContext m_dcGetBreakerSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.getBreakerSettings");
    private final static DebugContext m_dcPutBreakerSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.putBreakerSettings");
    private final static DebugContext m_dcRemoveBreakerSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.removeBreakerSettings");
    private final static DebugContext m_dcClearBreakerSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftRowBreakerSettingsParmHandler.clearBreakerSettings");

    /**
     * The field initializer already creates an empty collection, so this just clears it again.
     */
    public XftRowBreakerSettingsParmHandler()
    {
        privateInit(false);
    }

    /**
     * Empties the settings collection, then lets the superclass reset its own state.
     */
    public void init()
    {
        m_dcInit.entry();

        privateInit(false);

        super.init();

        m_dcInit.exit();
    }

    /**
     * If the superclass rejects the preferred-defaults init by throwing any exception, its plain
     * init is used instead.
     */
    public void init(boolean preferredDefaults)
    {
        m_dcInit.entry();

        privateInit(preferredDefaults);


        try
        {
            super.init(preferredDefaults);
        } 
        catch (Exception e)
        {
            super.init();
        }

        // Now we reinitialize the parm defaults to the handler defaults if the
        // flag was set for preferred defaults.
        if (preferredDefaults)
        {
            // Clearing again after the superclass has run makes sure the collection is empty on
            // return when preferred defaults were asked for. With false, it is cleared only before
            // the superclass init.
            privateInit(preferredDefaults);
        }

        m_dcInit.exit();
    }

    /**
     * Re-inits with preferred defaults only the stored settings whose handlesPreferredDefaults
     * returns true, then the superclass. Any exception from the superclass step is swallowed.
     */
    protected void initPreferredDefaults()
    {
        // Initializes the preferred defaults.

        for (int attIdx = 0; attIdx < this.getBreakerSettingsSize(); ++attIdx)
        {
            if (this.getBreakerSettingsForIndex(attIdx).handlesPreferredDefaults())
            {
                this.getBreakerSettingsForIndex(attIdx).init(true);
            }
        }

        try
        {
            super.init(true);
        } 
        catch (Exception e)
        {
            // we don't care.
        }
    }

    /**
     * The flag changes nothing here; both paths only empty the collection.
     */
    private void privateInit(boolean preferredDefaults)
    {
        m_breakerSettingsHashArray.clear();

    }

    public void setParmByName(String propName, String value) throws ParmException
    {
        m_dcSetParmByName.entry();

        // The level check avoids building the log string when level-5 tracing is off.
        if (m_dcSetParmByName.isEnabled(5))
        {
            m_dcSetParmByName.log(5, "name=" + propName + " : value=" + value);
        }

        // Only tracing happens here; the superclass does the actual assignment.
        super.setParmByName(propName, value);

        m_dcSetParmByName.exit();
    }

    /**
     * A null or empty node falls back to the default node name "XftRowBreakerSettings".
     */
    public void toWriter(IParmObjectWriter osOut, boolean hasSpecificClass, String node)
    throws IOException
    {
        // Use the requested node name if given, otherwise the default node name
        String nodeName;
        if (node != null && node.length() != 0)
        {
            nodeName = node;
        }
        else
        {
            nodeName = getParmDefaultNode();
        }

        // Set before startElement so the element's attributes are laid out with this handler's
        // tips.
        osOut.setWritingTips(WRITING_TIPS);

        if (hasSpecificClass)
        {
            // Passes the runtime class name, which is always a concrete subclass because this
            // class is abstract.
            osOut.startElement(nodeName, this.getClass().getName());
        } 
        else
        {
            osOut.startElement(nodeName);
        }

        // Primitives are written before objects, and the element is closed with the same resolved
        // name it was opened with.
        writePrimatives(osOut);

        writeObjects(osOut);

        osOut.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter osOut) throws IOException
    {
        osOut.wantsDefaults();
        super.writePrimatives(osOut);
    }

    /**
     * Writes the settings as one array sized to the current count, one element per setting in
     * iterator order, each under the property name "breakerSettings". Superclass objects follow
     * after the array.
     */
    protected void writeObjects(IParmObjectWriter osOut) throws IOException
    {
        osOut.wantsDefaultObjects();

        Iterator iterator = m_breakerSettingsHashArray.iterator();

        // True when resolveSubTypes finds subtypes of XftNameValuePairParm, in which case each
        // element is written with its specific type.
        boolean useSpecificTypes = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null;

        osOut.beginArray(this.getBreakerSettingsSize());
        while (iterator.hasNext())
        {
            writeObject(osOut, ((XftNameValuePairParm)iterator.next()), useSpecificTypes, m_propertyName_breakerSettings);
            // Restores this handler's writing tips after each element, so the next element and the
            // array end use them no matter what the nested write set.
            osOut.setWritingTips(WRITING_TIPS);
        }
        osOut.endArray();

        super.writeObjects(osOut);
    }

    public boolean isDefault()
    {
        // Any stored setting makes the handler non-default; only an empty collection defers to the
        // superclass.
        if (this.getBreakerSettingsSize() > 0) return false;
        return super.isDefault();

    }

    public boolean equals(Object objIn)
    {
        if (objIn == null) return false;

        if (!(objIn instanceof XftRowBreakerSettingsParmHandler)) return false;

        XftRowBreakerSettingsParmHandler wrkObj = (XftRowBreakerSettingsParmHandler)objIn;

        // Collections are compared with HashArray.equals before the superclass fields are checked.
        if (!m_breakerSettingsHashArray.equals(wrkObj.m_breakerSettingsHashArray)) return false;

        return super.equals(objIn);
    }

    public String toReportString(int indentSize)
    {
        StringBuffer sb = new StringBuffer();
        return this.toReportString(indentSize, sb).toString();
    }

    /**
     * Appends to workSb and returns that same buffer. With no settings it writes one indented line
     * "BreakerSettings... 0 items."; otherwise each setting gets a header line with its key,
     * followed by its own report indented 4 more. For example, at indent 2 with keys a and b: "
     * BreakerSettings[a]...", a's report at indent 6, then "  BreakerSettings[b]..." and b's
     * report.
     */
    public StringBuffer toReportString(int indentSize, StringBuffer workSb)
    {
        m_dcToString.entry();

        XftNameValuePairParm subKeyObj;

        if (this.getBreakerSettingsSize() == 0)
        {
            fillWithIndentation(workSb, indentSize);
            workSb.append("BreakerSettings... 0 items.");
        } 
        else
        {
            for (int idx = 0; idx < this.getBreakerSettingsSize(); ++idx)
            {
                // A line separator goes between items, never before the first.
                if (idx != 0) workSb.append(LINE_SEPARATOR);

                fillWithIndentation(workSb, indentSize);
                workSb.append("BreakerSettings[");
                workSb.append(m_breakerSettingsHashArray.getKeyFor(idx));

                workSb.append("]...");
                workSb.append(LINE_SEPARATOR);

                subKeyObj = this.getBreakerSettingsForIndex(idx);
                subKeyObj.toReportString((indentSize + 4), workSb);
            }
        }

        // The superclass report is appended to the same buffer after the settings.
        super.toReportString(indentSize, workSb);

        m_dcToString.exit();
        return workSb;
    }

    /** Returns a copy of this object */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        XftRowBreakerSettingsParmHandler rt = (XftRowBreakerSettingsParmHandler)super.clone();

        // A fresh HashArray holding clones of each setting under the same key keeps the copy from
        // sharing the collection, or its settings, with the original.
        rt.m_breakerSettingsHashArray = new HashArray();
        Enumeration keys = m_breakerSettingsHashArray.keys();
        while (keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();
            rt.m_breakerSettingsHashArray.put(key, ((XftNameValuePairParm)m_breakerSettingsHashArray.get(key)).clone());
        }
        m_dcClone.exit();

        return rt;
    }

    /**
     * Matched case-insensitively by every name-based lookup in this class.
     */
    static final private String m_propertyName_breakerSettings = "breakerSettings";

    /**
     * Describes the settings as an object-typed property of class XftNameValuePairParm with its
     * resolved subtypes. XftRowBreakerSettingsParmInfo also lists it.
     */
    static final PropertyInfo PROPERTY_INFO_BreakerSettings = PropertyInfo.newObject("BreakerSettings", 2, "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"), "");
    /**
     * Keyed by each setting's getPoKey and also reachable by position.
     */
    protected HashArray m_breakerSettingsHashArray = new HashArray();

    public int getBreakerSettingsSize()
    {
        m_dcGetBreakerSettingsSize.entry();
        int rt = m_breakerSettingsHashArray.size();
        m_dcGetBreakerSettingsSize.exit(rt);
        return rt;
    }

    public Enumeration getBreakerSettingsKeys()
    {
        m_dcGetBreakerSettingsKeys.entry();
        m_dcGetBreakerSettingsKeys.exit();
        return m_breakerSettingsHashArray.keys();
    }

    public Iterator getBreakerSettingsElements()
    {
        return m_breakerSettingsHashArray.elements();
    }

    public Object getBreakerSettingsKeyFor(int index)
    {
        return m_breakerSettingsHashArray.getKeyFor(index);
    }

    public int getBreakerSettingsIndexFor(Object key)
    {
        return m_breakerSettingsHashArray.getIndexFor(key);
    }

    public XftNameValuePairParm getBreakerSettingsForIndex(int index)
    {
        m_dcGetBreakerSettings.entry();
        XftNameValuePairParm rt = ((XftNameValuePairParm)m_breakerSettingsHashArray.get(index));
        m_dcGetBreakerSettings.exit(rt);
        return rt;
    }

    /**
     * Gives the setting this handler's resolver before storing it under its getPoKey at the given
     * position; val must not be null because it is dereferenced.
     */
    public void putBreakerSettingsForIndex(XftNameValuePairParm val, int index) throws ParmException
    {
        m_dcPutBreakerSettings.entry();
        val.setPoJobVarResolver(getPoJobVarResolver());
        m_breakerSettingsHashArray.put(val.getPoKey(), val, index);
        m_dcPutBreakerSettings.exit();
    }

    public void removeBreakerSettingsForIndex(int index)
    {
        m_dcRemoveBreakerSettings.entry();
        m_breakerSettingsHashArray.remove(index);
        m_dcRemoveBreakerSettings.exit();
    }

    public XftNameValuePairParm getBreakerSettings(String key)
    {
        m_dcGetBreakerSettings.entry();
        XftNameValuePairParm rt = ((XftNameValuePairParm)m_breakerSettingsHashArray.get(key));
        m_dcGetBreakerSettings.exit(rt);
        return rt;
    }

    /**
     * Same as the indexed put, but lets HashArray choose the position. The key always comes from
     * the setting itself, so callers cannot pick one.
     */
    public void putBreakerSettings(XftNameValuePairParm val) throws ParmException
    {
        m_dcPutBreakerSettings.entry();
        val.setPoJobVarResolver(getPoJobVarResolver());
        m_breakerSettingsHashArray.put(val.getPoKey(), val);
        m_dcPutBreakerSettings.exit();
    }

    public void removeBreakerSettings(String key)
    {
        m_dcRemoveBreakerSettings.entry();
        m_breakerSettingsHashArray.remove(key);
        m_dcRemoveBreakerSettings.exit();
    }

    public void clearBreakerSettings()
    {
        m_dcClearBreakerSettings.entry();
        m_breakerSettingsHashArray.clear();
        m_dcClearBreakerSettings.exit();
    }

    /**
     * Returns the live collection object itself for "breakerSettings", so changes made through it
     * change this handler.
     */
    public Object getParmByName(String propName)
    {
        Object rt = null;

        if (propName.equalsIgnoreCase(m_propertyName_breakerSettings)) rt = m_breakerSettingsHashArray;

        if (rt == null) rt = super.getParmByName(propName);

        return rt;
    }

    /**
     * Unlike getParmByName, this does not consult the superclass, so any other name gives null.
     */
    public Object getUnresolvedValueByName(String propName)
    {
        Object rt = null;

        if (propName.equalsIgnoreCase(m_propertyName_breakerSettings)) rt = m_breakerSettingsHashArray;

        return rt;
    }

    /**
     * One shared static instance, returned for every handler.
     */
    public static final XftRowBreakerSettingsParmInfo PARM_INFO = new XftRowBreakerSettingsParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String propName)
    {
        PropertyInfo rt = null;

        if (propName.equalsIgnoreCase(m_propertyName_breakerSettings)) rt = PROPERTY_INFO_BreakerSettings;

        if (rt == null) rt = super.getParmInfoByName(propName);

        return rt;
    }

    public boolean isStandardStyle()
    {
        return true;
    };

    /**
     * Creates a fresh, empty setting that already has this handler's resolver. It is not stored
     * until applyParmObjectByName is called with it.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler newObj = null;

        if (name.equalsIgnoreCase(m_propertyName_breakerSettings))
        {
            newObj = new XftNameValuePairParm();
            newObj.setPoJobVarResolver(getPoJobVarResolver());
        }

        if (newObj == null)
        {
            newObj = super.getParmObjectByName(name);
        }

        return newObj;
    }

    /**
     * A "breakerSettings" object must be an XftNameValuePairParm or the cast fails. It is stored
     * through putBreakerSettings, which keys it by its own getPoKey.
     */
    public void applyParmObjectByName(String name, ParmHandler newObj)
    throws ParmException
    {
        if (name.equalsIgnoreCase(m_propertyName_breakerSettings))
        {
            putBreakerSettings((XftNameValuePairParm)newObj);
        } 
        else
        {
            super.applyParmObjectByName(name, newObj);
        }
    }

    /**
     * Element name toWriter uses when no node name is given.
     */
    public String getParmDefaultNode()
    {
        return "XftRowBreakerSettings";
    };

    /**
     * Keeps every stored setting on the same resolver as this handler; settings added later get it
     * through the put methods.
     */
    public void setPoJobVarResolver(JobVarResolver val)
    {
        super.setPoJobVarResolver(val);

        // propagate the resolver to every contained setting
        for (int v1idx = 0; v1idx < m_breakerSettingsHashArray.size(); v1idx++)
        {
            this.getBreakerSettingsForIndex(v1idx).setPoJobVarResolver(val);
        }
    }

    static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

}
