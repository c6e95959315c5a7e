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
 * This class is a module in a series of modules that are used to implement parametric
 * definitions.
 */
public abstract class XftColumnValidationSettingsParmHandler extends ParmHandler
        implements IHasPreferredDefaults {
    /**
     * initialize the DebugContexts used by this class.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.clone");

    private static final DebugContext m_dcGetValidationSettingsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.getValidationSettingsSize");
    private static final DebugContext m_dcGetValidationSettingsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.getValidationSettingsKeys");
    private static final DebugContext m_dcGetValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.getValidationSettings");
    private static final DebugContext m_dcPutValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.putValidationSettings");
    private static final DebugContext m_dcRemoveValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.removeValidationSettings");
    private static final DebugContext m_dcClearValidationSettings = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftColumnValidationSettingsParmHandler.clearValidationSettings");

    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * The constructor clears the settings here as well as in init(), so a new instance starts with
     * an empty validation settings array even if init() is never called.
     */
    public XftColumnValidationSettingsParmHandler() {
        super();
        privateInit(false);
    }
    /** 
     * Initialize XftColumnValidationSettings to it's normal state.
     */
    @Override
    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(false);
        super.init();
        dc.exit();
    }
    /** 
     * Initialize XftColumnValidationSettings with the parm specific defaults.
     */
    @Override
    public void init(boolean initPreferredDefaults) {
        // Clears the local settings before the superclass init runs. If the preferred-defaults
        // init in the superclass throws, the plain init is used as a fallback so the object still
        // ends up initialized.
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(initPreferredDefaults);
        try {
            super.init(initPreferredDefaults);
        } catch (Exception ex) {
            super.init();
        }
        // The settings are cleared again after the superclass init, so anything added during that
        // init is discarded when preferred defaults are requested.
        if (initPreferredDefaults) {
            privateInit(initPreferredDefaults);
        }
        dc.exit();
    }
    /**
     * Initialize defaults that depend on other initialized defaults
     * within the class.
     * 
     * @see com.selverix.d2e.parm.IHasPreferredDefaults
     */
    protected void initPreferredDefaults() {
        // Only elements that report handlesPreferredDefaults are reinitialized with defaults. The
        // size is re-read on each pass, so the loop stays within bounds if an element's init
        // changes the array.
        if (getValidationSettingsSize() != 0) {
            for (int y = 0; y < getValidationSettingsSize();y++) {
                if (getValidationSettingsForIndex(y).handlesPreferredDefaults()) {
                    getValidationSettingsForIndex(y).init(true);
                }
            }
        }
        // Any failure from the superclass preferred-defaults init is ignored, so this method never
        // throws.
        try {
            super.init(true);
        } catch (Exception ex) {}
    }
    private void privateInit(boolean initPreferredDefaults) {
        m_validationSettingsHashArray.clear();
    }
    @Override
    public void setParmByName(String name,
            String value)
            throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5,"name="+name+" : value="+value);
        }
        super.setParmByName(name, value);
        dc.exit();
    }
    /**
     * Write parm to the writer using the node name given.
     *  
     * @param parmObjectWriter the writer to use.
     * @param withClassName return name in class qualified format.
     * @param node the name of node to write parm to.
     */
    public void toWriter(IParmObjectWriter parmObjectWriter,
            boolean withClassName,
            String node)
            throws java.io.IOException {
        // A null or empty node name both fall back to getParmDefaultNode, which gives
        // "XftColumnValidationSettings".
        String elementName = null;
        if (null == node) {
            elementName = getParmDefaultNode();
        } else {
            if (node.length() == 0) {
                elementName = getParmDefaultNode();
            } else {
                elementName = node;
            }
        }
        // The writing tips must be set before startElement so that the attributes of this element
        // use the multi-line layout.
        parmObjectWriter.setWritingTips(WRITING_TIPS);
        if (withClassName) {
            parmObjectWriter.startElement(elementName,getClass().getName());
        } else {
            parmObjectWriter.startElement(elementName);
        }
        writePrimatives(parmObjectWriter);
        writeObjects(parmObjectWriter);
        parmObjectWriter.endElement(elementName);
    }
    @Override
    protected void writePrimatives(IParmObjectWriter parmObjectWriter)
    throws java.io.IOException {
        parmObjectWriter.wantsDefaults();
        super.writePrimatives(parmObjectWriter);
    }
    @Override
    protected void writeObjects(IParmObjectWriter parmObjectWriter)
            throws java.io.IOException {
        parmObjectWriter.wantsDefaultObjects();
        // Elements are written in HashArray iteration order. hasSubTypes tells writeObject whether
        // to record the concrete class, because subtypes of XftNameValuePairParm exist.
        Iterator e = m_validationSettingsHashArray.iterator();
        boolean hasSubTypes = null != resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm");
        // The array length is taken from the size before iteration begins, so the array must not
        // change while it is being written.
        parmObjectWriter.beginArray(getValidationSettingsSize());
        while (e.hasNext()) {
            ParmHandler obj = (ParmHandler)e.next();
            writeObject(parmObjectWriter,(XftNameValuePairParm)obj,hasSubTypes,"validationSettings");
            // Writing a child can change the writer's tips, so they are set back to this class's
            // tips after each element.
            parmObjectWriter.setWritingTips(WRITING_TIPS);
        }
        parmObjectWriter.endArray();
        // The superclass objects are written after the validationSettings array, which fixes their
        // order in the output.
        super.writeObjects(parmObjectWriter);
    }
    /**
     * Returns true if this parm object is the default value.
     * 
     * @return true if this parm object is the default value.
     */
    @Override
    public boolean isDefault() {
        XftColumnValidationSettingsParmHandler obj = this;
        // Any stored setting makes the object non-default, whatever state the superclass holds.
        if (obj.getValidationSettingsSize() > 0) {
          return false;
        }
        return super.isDefault();
    }
    @Override
    public boolean equals(Object o) {
      if (null == o) {
        return false;
      }
      if (!(o instanceof XftColumnValidationSettingsParmHandler)) {
        return false;
      }
      XftColumnValidationSettingsParmHandler obj = (XftColumnValidationSettingsParmHandler)o;

      // Equality depends on the settings HashArray, so its own equals rules, such as whether order
      // matters, apply here too.
      if (!m_validationSettingsHashArray.equals(obj.m_validationSettingsHashArray)) {
        return false;
      }
      return super.equals(o);
    }
    /**
     * Builds a String representation of the parm starting at the indent
     * given.
     * 
     * @param indent the starting indent.
     * @return a String representation of the parm starting at the indent
     *         given.
     */
    public String toReportString(int indent) {
        return toReportString(indent, new StringBuffer()).toString();
    }
    /**
     * Builds a String representation of the parm starting at the indent
     * given.
     * 
     * @param indent the starting indent.
     * @param sb the buffer to append to.
     * @return a String representation of the parm starting at the indent
     *         given.
     */
    @Override
    public StringBuffer toReportString(int indent, StringBuffer sb) {
        DebugContext dc = m_dcToString;
        dc.entry();
        // An empty array still writes one line, "ValidationSettings... 0 items.", so the report
        // always shows the property.
        if (0 == getValidationSettingsSize()) {
            fillWithIndentation(sb, indent);
            sb.append("ValidationSettings... 0 items.");
        } else {
            // Each entry is printed as its key followed by the element's own report indented 4
            // more. For example, indent 2 puts the children at indent 6.
            for (int y = 0; y < getValidationSettingsSize(); y++) {
                if (y != 0) {
                    sb.append(ParmHandler.LINE_SEPARATOR);
                }
                fillWithIndentation(sb, indent);
                sb.append("ValidationSettings[");
                Object key = m_validationSettingsHashArray.getKeyFor(y);
                sb.append(key);
                sb.append("]...");
                sb.append(ParmHandler.LINE_SEPARATOR);
                XftNameValuePairParm obj = getValidationSettingsForIndex(y);
                obj.toReportString(indent + 4, sb);
            }
        }
        super.toReportString(indent, sb);
        dc.exit();
        return sb;
    }
    /**
     * Return and independent copy of the parm object.
     * 
     * @return and independent copy of the parm object.
     */
    @Override
    public Object clone()
            throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        // Replaces the HashArray that super.clone shares with this object and clones every
        // element, so changes to the copy do not reach this one. Each key is cast to String, so
        // every key must be a String.
        XftColumnValidationSettingsParmHandler obj = (XftColumnValidationSettingsParmHandler)super.clone();
        obj.m_validationSettingsHashArray = new HashArray();
        Enumeration keys = m_validationSettingsHashArray.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            obj.m_validationSettingsHashArray.put(key,((XftNameValuePairParm)m_validationSettingsHashArray.get(key)).clone());
        }
        dc.exit();
        return obj;
    }
    /**
     * The property is declared as an object of type XftNameValuePairParm, together with the
     * subtypes found for it when the class loads.
     */
    final static PropertyInfo PROPERTY_INFO_ValidationSettings = PropertyInfo.newObject("ValidationSettings",
        2,
        "com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm",
        resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm"),
        "");

    /**
     * Settings are stored by the element's getPoKey and can be looked up by key or by position.
     */
    protected HashArray m_validationSettingsHashArray = new HashArray();
    /**
     * Gets the number of elements in the validationSettings array.
     * 
     * @return the number of elements in the validationSettings array.
     */
    public int getValidationSettingsSize() {
        DebugContext dc = m_dcGetValidationSettingsSize;
        dc.entry();
        int result = m_validationSettingsHashArray.size();
        dc.exit(result);
        return result;
    }
    /**
     * Returns the keys to an array of elements for the validationSettings
     * array.
     * 
     * @return an array of elements for the validationSettings array.
     */
    public Enumeration getValidationSettingsKeys() {
        DebugContext dc = m_dcGetValidationSettingsKeys;
        dc.entry();
        // exit is logged before the keys are fetched, so the trace does not include the returned
        // enumeration.
        dc.exit();
        return m_validationSettingsHashArray.keys();
    }
    /**
     * Returns an enumeration of the elements for the validationSettings
     * array.
     * 
     * @return an enumeration of the elements for the validationSettings
     *             array.
     */
    public java.util.Iterator getValidationSettingsElements() {
        return m_validationSettingsHashArray.elements();
    }
    /**
     * Returns the key value for the given index in the validationSettings
     * array.
     * 
     * @return the key value for the given index in the validationSettings
     *            array.
     */
    public Object getValidationSettingsKeyFor(int idx) {
        return m_validationSettingsHashArray.getKeyFor(idx);
    }
    /**
     * Returns the index for the given key in the validationSettings
     * array.
     * 
     * @return the index for the given key in the validationSettings
     *            array.
     */
    public int getValidationSettingsIndexFor(Object key) {
        return m_validationSettingsHashArray.getIndexFor(key);
    }
    /**
     * Returns the object for the given index in the validationSettings
     * array.
     * 
     * @return the object for the given index in the validationSettings
     *            array.
     */
    public XftNameValuePairParm getValidationSettingsForIndex(int idx) {
        DebugContext dc = m_dcGetValidationSettings;
        dc.entry();
        XftNameValuePairParm result = (XftNameValuePairParm)m_validationSettingsHashArray.get(idx);
        dc.exit(result);
        return result;
    }
    /**
     * Sets the object for the given index to the validationSettings list
     * object.
     * 
     * @param obj the obj value to use.
     * @param idx the idx value to use.
     * @throws ParmException if the object could not be stored.
     */
    public void putValidationSettingsForIndex(XftNameValuePairParm obj,
            int idx)
            throws ParmException {
        DebugContext dc = m_dcPutValidationSettings;
        dc.entry();
        // The element takes this handler's job-variable resolver before it is stored, so it
        // resolves values the same way as its parent.
        obj.setPoJobVarResolver(getPoJobVarResolver());
        // The key always comes from the element's own getPoKey, so a caller cannot store the
        // element under any other key.
        m_validationSettingsHashArray.put(obj.getPoKey(),obj,idx);
        dc.exit();
    }
    /**
     * Removed the object for the given index to the validationSettings list
     * object.
     * 
     * @param idx the idx value to use.
     */
    public void removeValidationSettingsForIndex(int idx) {
        DebugContext dc = m_dcRemoveValidationSettings;
        dc.entry();
        m_validationSettingsHashArray.remove(idx);
        dc.exit();
    }
    /**
     * Gets the object by the given key in the validationSettings array.
     * 
     * @param key the key value to use.
     * @return the object by the given key in the validationSettings array.
     */
    public XftNameValuePairParm getValidationSettings(String key) {
        DebugContext dc = m_dcGetValidationSettings;
        dc.entry();
        XftNameValuePairParm result = (XftNameValuePairParm)m_validationSettingsHashArray.get(key);
        dc.exit(result);
        return result;
    }
    /**
     * puts the object by its key in the validationSettings array.
     * 
     * @param obj the obj to add to the validationSettings list.
     * @throws ParmException if the object could not be stored.
     */
    public void putValidationSettings(XftNameValuePairParm obj)
            throws ParmException {
        DebugContext dc = m_dcPutValidationSettings;
        dc.entry();
        obj.setPoJobVarResolver(getPoJobVarResolver());
        // An element whose getPoKey matches an existing one goes through HashArray.put with that
        // same key.
        m_validationSettingsHashArray.put(obj.getPoKey(),obj);
        dc.exit();
    }
    /**
     * Removed the object for the given key to the validationSettings list
     * object.
     * 
     * @param key the key value to use.
     */
    public void removeValidationSettings(String key) {
        DebugContext dc = m_dcRemoveValidationSettings;
        dc.entry();
        m_validationSettingsHashArray.remove(key);
        dc.exit();
    }
    /** Clears the list of validation settings.
     */
    public void clearValidationSettings() {
        DebugContext dc = m_dcClearValidationSettings;
        dc.entry();
        m_validationSettingsHashArray.clear();
        dc.exit();
    }
    /**
     * Return the value for this property. Returns an Object which may
     * be further parsed by the caller to determine the true value.
     * 
     * @param name the name of the property to get
     */
    @Override
    public Object getParmByName(String name) {
        Object result = null;
        if (name.equalsIgnoreCase("validationSettings")) {
            // The raw HashArray is returned, not a copy, so callers can change the stored settings
            // through it.
            result = m_validationSettingsHashArray;
        }
        // if the property was not found, then look for it in the
        // super class.
        if (null == result) {
            result = super.getParmByName(name);
        }
        return result;
    }
    /**
     * Return the object before it has been resolved.
     */
    public Object getUnresolvedValueByName(String name) {
        Object result = null;
        // Unlike getParmByName, this does not fall back to the superclass and returns null for any
        // other name.
        if (name.equalsIgnoreCase("validationSettings")) {
            result = m_validationSettingsHashArray;
        }
        return result;
    }
    /**
     * Shared by all instances, and its property list refers back to
     * PROPERTY_INFO_ValidationSettings in this class.
     */
    public final static XftColumnValidationSettingsParmInfo PARM_INFO =
            new XftColumnValidationSettingsParmInfo();
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }
    /**
     *  Return the information regarding the property.
     */
    @Override
    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo result = null;
        if (name.equalsIgnoreCase("validationSettings")) {
            result = PROPERTY_INFO_ValidationSettings;
        }
        // if the property was not found, then look for it in the
        // super class.
        if (null == result) {
            result = super.getParmInfoByName(name);
        }
        return result;
    }
    /**
     * Indicates if the parm file wants the standard, hand-written
     * style, or the non-standard newly generated code style.
     * (True=standard style wanted.)
     */
    public boolean isStandardStyle() {
        return true;
    }
    /**
     * Returns a new parm object for the named sub parm.
     * 
     * @param name of the parm object
     */
    @Override
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler result = null;
        if (name.equalsIgnoreCase("validationSettings")) {
            // instantiate a new parm and resolve it.
            result = new XftNameValuePairParm();
            result.setPoJobVarResolver(getPoJobVarResolver());
        }
        if (null == result) {
            result = super.getParmObjectByName(name);
        }
        return result;
    }
    /**
     * apply the parm object to the set of sub objects.
     * 
     * @param name of the sub parm
     * @param parmHandler parmHandler to apply to the parm object.
     */
    @Override
    public void applyParmObjectByName(String name,
            ParmHandler parmHandler)
            throws ParmException {
        if (name.equalsIgnoreCase("validationSettings")) {
            // The handler must be an XftNameValuePairParm, otherwise the cast throws
            // ClassCastException.
            putValidationSettings((XftNameValuePairParm)parmHandler);
        } else {
            super.applyParmObjectByName(name,parmHandler);
        }
    }
    /**
     * Return the default node name.
     * 
     * @return base node name to reference individual instances.
     */
    public String getParmDefaultNode() {
        return ("XftColumnValidationSettings");
    }
    /**
     * Override setPoJobVarResolver so that the resolver is also
     * set for all of the content elements.
     * 
     * @param anR the set of JvR
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver anR) {
        // The resolver is passed down to every stored element, so elements added earlier also pick
        // up the new resolver.
        super.setPoJobVarResolver(anR);
        for (int y = 0; y < m_validationSettingsHashArray.size(); y++) {
            ParmHandler obj = (ParmHandler)getValidationSettingsForIndex(y);
            obj.setPoJobVarResolver(anR);
        }
    }
}
