/*
 * Holds an ordered, keyed collection of XftNameValuePairParm entries under the property name
 * "locatorSettings" and connects it to the ParmHandler framework. One HashArray stores the entries
 * and is reached both by each entry's getPoKey() and by position. Every put gives the entry this
 * handler's job variable resolver, and setPoJobVarResolver passes a new resolver on to entries
 * already held. Output runs from toWriter to writePrimatives to writeObjects, and writeObjects
 * writes the entries as an array before the superclass's objects. Name lookups match
 * "locatorSettings" ignoring case and hand every other name to the superclass.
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

public abstract class XftColumnLocatorSettingsParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{

    public XftColumnLocatorSettingsParmHandler()
    {
        // The HashArray must exist before privateInit runs, because privateInit clears it.
        m_locatorSettingsHashArray = new HashArray();
        privateInit(false);
    }

    public void init()
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcInit;
        m_dc.entry();
        // The entries are emptied first, then the superclass resets its own state.
        privateInit(false);
        super.init();
        m_dc.exit();
    }

    public void init(boolean preferredDefaults)
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcInit;
        m_dc.entry();
        privateInit(preferredDefaults);
        // If super.init(boolean) throws anything, the plain super.init() runs instead.
        try
        {
            super.init(preferredDefaults);
        }
        catch(Exception e)
        {
            super.init();
        }
        // With preferred defaults the entries are cleared again after the superclass has run, so
        // anything added to the collection during super.init is dropped.
        if(preferredDefaults)
            privateInit(preferredDefaults);
        m_dc.exit();
    }

    protected void initPreferredDefaults()
    {
        if(getLocatorSettingsSize() != 0)
        {
            // Only entries whose handlesPreferredDefaults() returns true are re-initialized with
            // preferred defaults; the others keep their current values.
            for(int i = 0; i < getLocatorSettingsSize(); i++)
                if(getLocatorSettingsForIndex(i).handlesPreferredDefaults())
                    getLocatorSettingsForIndex(i).init(true);

        }
        // Exceptions from the superclass's preferred-default init are ignored, so entries already
        // updated above stay updated.
        try
        {
            super.init(true);
        }
        catch(Exception e) { }
    }

    private void privateInit(boolean preferredDefaults)
    {
        // The preferredDefaults flag plays no part here; the collection is emptied either way.
        m_locatorSettingsHashArray.clear();
    }

    public void setParmByName(String parmName, String textValue)
        throws ParmException
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcSetParmByName;
        m_dc.entry();
        // Level 5 is checked first, so the message string is only built when that level is
        // enabled.
        if(m_dc.isEnabled(5))
            m_dc.log(5, (new StringBuilder()).append("name=").append(parmName).append(" : value=").append(textValue).toString());
        super.setParmByName(parmName, textValue);
        m_dc.exit();
    }

    public void toWriter(IParmObjectWriter w, boolean showClassNames, String overrideName)
        throws IOException
    {
        String name;
        // A null or empty overrideName falls back to getParmDefaultNode(), which gives
        // "XftColumnLocatorSettings" unless a subclass overrides it.
        if(overrideName == null || overrideName.length() == 0)
            name = getParmDefaultNode();
        else
            name = overrideName;
        w.setWritingTips(WRITING_TIPS);
        // With showClassNames the runtime class name goes into the start element, and for this
        // abstract class that is always a subclass's name.
        if(showClassNames)
            w.startElement(name, getClass().getName());
        else
            w.startElement(name);
        // Primitives are written before objects, and the element is closed only after both.
        writePrimatives(w);
        writeObjects(w);
        w.endElement(name);
    }

    protected void writePrimatives(IParmObjectWriter w)
        throws IOException
    {
        w.wantsDefaults();
        super.writePrimatives(w);
    }

    protected void writeObjects(IParmObjectWriter w)
        throws IOException
    {
        w.wantsDefaultObjects();
        Iterator i = m_locatorSettingsHashArray.iterator();
        // showSubTypes is true when resolveSubTypes finds subtypes for the entry class, and it is
        // passed to each writeObject call.
        boolean showSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm") != null;
        // The array length comes from the current entry count, so the collection must not change
        // while it is being written.
        w.beginArray(getLocatorSettingsSize());
        // WRITING_TIPS is set again after each element, so each following element starts with the
        // same tips whatever the previous write left in place.
        for(; i.hasNext(); w.setWritingTips(WRITING_TIPS))
            writeObject(w, (XftNameValuePairParm)i.next(), showSubTypes, "locatorSettings");

        w.endArray();
        // The superclass's objects follow the locator settings array.
        super.writeObjects(w);
    }

    public boolean isDefault()
    {
        // Any locator setting at all makes the handler non-default, whatever the superclass fields
        // hold.
        if(getLocatorSettingsSize() > 0)
            return false;
        return super.isDefault();
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        if(!(obj instanceof XftColumnLocatorSettingsParmHandler))
            return false;
        XftColumnLocatorSettingsParmHandler other = (XftColumnLocatorSettingsParmHandler)obj;
        // Entries are compared first; the superclass comparison decides only when they match.
        if(!m_locatorSettingsHashArray.equals(other.m_locatorSettingsHashArray))
            return false;
        else
            return super.equals(obj);
    }

    public String toReportString(int indent)
    {
        return toReportString(indent, new StringBuffer()).toString();
    }

    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcToString;
        m_dc.entry();
        // An empty collection still produces one indented line that reports 0 items.
        if(getLocatorSettingsSize() == 0)
        {
            fillWithIndentation(buf, indent);
            buf.append("LocatorSettings... 0 items.");
        } else
        {
            // For example, two entries keyed "a" and "b" at indent 2 give a line "
            // LocatorSettings[a]..." followed by entry a's report at indent 6. A line separator
            // then comes before the same pair for "b".
            for(int i = 0; i < getLocatorSettingsSize(); i++)
            {
                if(i != 0)
                    buf.append(LINE_SEPARATOR);
                fillWithIndentation(buf, indent);
                buf.append("LocatorSettings[");
                Object key = m_locatorSettingsHashArray.getKeyFor(i);
                buf.append(key);
                buf.append("]...");
                buf.append(LINE_SEPARATOR);
                getLocatorSettingsForIndex(i).toReportString(indent + 4, buf);
            }

        }
        // The superclass report is appended directly after the last entry, and no line separator
        // is added here.
        super.toReportString(indent, buf);
        m_dc.exit();
        return buf;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcClone;
        m_dc.entry();
        XftColumnLocatorSettingsParmHandler copy = (XftColumnLocatorSettingsParmHandler)super.clone();
        // A fresh HashArray replaces the reference that super.clone() copied, so the two handlers
        // never share one collection.
        copy.m_locatorSettingsHashArray = new HashArray();
        for(Enumeration e = m_locatorSettingsHashArray.keys(); e.hasMoreElements();)
        {
            String key = (String)e.nextElement();
            // Each entry is cloned and stored under the same key, so the copy holds its own entry
            // objects.
            copy.m_locatorSettingsHashArray.put(key, ((XftNameValuePairParm)m_locatorSettingsHashArray.get(key)).clone());
        }

        m_dc.exit();
        return copy;
    }

    public int getLocatorSettingsSize()
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcGetLocatorSettingsSize;
        m_dc.entry();
        int answer = m_locatorSettingsHashArray.size();
        m_dc.exit(answer);
        return answer;
    }

    public Enumeration getLocatorSettingsKeys()
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcGetLocatorSettingsKeys;
        m_dc.entry();
        m_dc.exit();
        return m_locatorSettingsHashArray.keys();
    }

    public Iterator getLocatorSettingsElements()
    {
        return m_locatorSettingsHashArray.elements();
    }

    public Object getLocatorSettingsKeyFor(int index)
    {
        return m_locatorSettingsHashArray.getKeyFor(index);
    }

    public int getLocatorSettingsIndexFor(Object objKey)
    {
        return m_locatorSettingsHashArray.getIndexFor(objKey);
    }

    public XftNameValuePairParm getLocatorSettingsForIndex(int index)
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcGetLocatorSettings;
        m_dc.entry();
        // The lookup is by position, with the key ignored; getLocatorSettings(String) is the keyed
        // form.
        XftNameValuePairParm answer = (XftNameValuePairParm)m_locatorSettingsHashArray.get(index);
        m_dc.exit(answer);
        return answer;
    }

    public void putLocatorSettingsForIndex(XftNameValuePairParm obj, int index)
        throws ParmException
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcPutLocatorSettings;
        m_dc.entry();
        // The resolver is set before the put, so the entry is in place already holding this
        // handler's resolver.
        obj.setPoJobVarResolver(getPoJobVarResolver());
        // The entry's own getPoKey() is its key, and index fixes its position in the order.
        m_locatorSettingsHashArray.put(obj.getPoKey(), obj, index);
        m_dc.exit();
    }

    public void removeLocatorSettingsForIndex(int index)
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcRemoveLocatorSettings;
        m_dc.entry();
        m_locatorSettingsHashArray.remove(index);
        m_dc.exit();
    }

    public XftNameValuePairParm getLocatorSettings(String key)
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcGetLocatorSettings;
        m_dc.entry();
        XftNameValuePairParm answer = (XftNameValuePairParm)m_locatorSettingsHashArray.get(key);
        m_dc.exit(answer);
        return answer;
    }

    public void putLocatorSettings(XftNameValuePairParm obj)
        throws ParmException
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcPutLocatorSettings;
        m_dc.entry();
        // As with the indexed put, the entry gets this handler's resolver and is keyed by its own
        // getPoKey().
        obj.setPoJobVarResolver(getPoJobVarResolver());
        m_locatorSettingsHashArray.put(obj.getPoKey(), obj);
        m_dc.exit();
    }

    public void removeLocatorSettings(String key)
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcRemoveLocatorSettings;
        m_dc.entry();
        m_locatorSettingsHashArray.remove(key);
        m_dc.exit();
    }

    public void clearLocatorSettings()
    {
        com.selverix.d2e.util.debug.DebugContext m_dc = m_dcClearLocatorSettings;
        m_dc.entry();
        m_locatorSettingsHashArray.clear();
        m_dc.exit();
    }

    public Object getParmByName(String name)
    {
        Object result = null;
        // The HashArray itself is returned, so changes a caller makes to it change this handler's
        // settings.
        if(name.equalsIgnoreCase("locatorSettings"))
            result = m_locatorSettingsHashArray;
        if(result == null)
            result = super.getParmByName(name);
        return result;
    }

    public Object getUnresolvedValueByName(String name)
    {
        Object result = null;
        // Any other name yields null here and is not passed to the superclass.
        if(name.equalsIgnoreCase("locatorSettings"))
            result = m_locatorSettingsHashArray;
        return result;
    }

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;
        // The property name is matched ignoring case, while the metadata itself is named
        // "LocatorSettings".
        if(name.equalsIgnoreCase("locatorSettings"))
            result = PROPERTY_INFO_LocatorSettings;
        if(result == null)
            result = super.getParmInfoByName(name);
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler result = null;
        if(name.equalsIgnoreCase("locatorSettings"))
        {
            // A blank entry is created for the parser to fill, already holding this handler's
            // resolver; applyParmObjectByName later stores it.
            result = new XftNameValuePairParm();
            result.setPoJobVarResolver(getPoJobVarResolver());
        }
        if(result == null)
            result = super.getParmObjectByName(name);
        return result;
    }

    public void applyParmObjectByName(String name, ParmHandler object)
        throws ParmException
    {
        // Storing goes through putLocatorSettings, so the applied entry is keyed by its getPoKey()
        // at the moment of this call.
        if(name.equalsIgnoreCase("locatorSettings"))
            putLocatorSettings((XftNameValuePairParm)object);
        else
            super.applyParmObjectByName(name, object);
    }

    public String getParmDefaultNode()
    {
        return "XftColumnLocatorSettings";
    }

    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        // Entries already held get the new resolver as well, so old and newly added entries
        // resolve job variables the same way.
        for(int i = 0; i < m_locatorSettingsHashArray.size(); i++)
            getLocatorSettingsForIndex(i).setPoJobVarResolver(resolver);

    }

    /**
     * There is one debug context per traced operation. The keyed and indexed get, put and remove
     * methods share the context of their kind.
     */
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.init");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.setParmByName");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.writeXml");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.clone");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetLocatorSettingsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.getLocatorSettingsSize");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetLocatorSettingsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.getLocatorSettingsKeys");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcGetLocatorSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.getLocatorSettings");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcPutLocatorSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.putLocatorSettings");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveLocatorSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.removeLocatorSettings");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClearLocatorSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParmHandler.clearLocatorSettings");
    private static final WritingTips WRITING_TIPS;
    static final PropertyInfo PROPERTY_INFO_LocatorSettings;
    /**
     * Subclasses can reach the collection directly, but only the put methods here give an entry
     * the handler's resolver.
     */
    protected HashArray m_locatorSettingsHashArray;

    static 
    {
        WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
        // Builds the LocatorSettings property metadata, naming XftNameValuePairParm as the element
        // class along with whatever subtypes resolveSubTypes finds.
        PROPERTY_INFO_LocatorSettings = PropertyInfo.newObject("LocatorSettings", 2, "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm", resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"), "");
    }

    // Must be created after PROPERTY_INFO_LocatorSettings, which the info class reads.
    public static final XftColumnLocatorSettingsParmInfo PARM_INFO = new XftColumnLocatorSettingsParmInfo();
}
