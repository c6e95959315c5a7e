package com.selverix.d2e.transform.component.meta.common.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Overrides the Metacode origin for a specific page size.
 */
public abstract class MetacodeOriginParmHandler extends ParmHandler
    implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.clone");
    private static final DebugContext m_dcGetPageSize = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.getPageSize");
    private static final DebugContext m_dcSetPageSize = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginParmHandler.setPageSize");

    /**
     * The same tips are restored after writing the nested page size, since writeObject may switch
     * the writer to other tips.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Construct a MetacodeOriginParm to default values.
     */
    public MetacodeOriginParmHandler()
    {
        // The field initializers have already created m_originX and m_originY by this point, so
        // privateInit can dereference them here.
        privateInit(false);
    }

    /**
     * Initialize the MetacodeOriginParm to its defaults.
     *
     * @see #init(boolean)
     */
    public void init()
    {
        m_dcInit.entry();

        // Own fields are reset before the superclass so both levels return to standard defaults;
        // privateInit(false) never asks children for preferred values.
        privateInit(false);
        super.init();

        m_dcInit.exit();
    }

    /**
     * Initialize the MetacodeOriginParm to its defaults.
     *
     * @param usePreferred
     *      If true, use the preferred defaults.
     */
    public void init(boolean usePreferred)
    {
        m_dcInit.entry();

        //
        // If we have any overriding default parameters, then use them.
        //
        privateInit(usePreferred);

        // If the superclass cannot apply preferred defaults, it falls back to its standard
        // defaults instead of failing the whole init.
        try {
            super.init(usePreferred);
        } catch (Exception e) {
            super.init();
        }

        // The second privateInit runs only for preferred defaults; a superclass init could
        // otherwise overwrite the preferred values just set.
        if (usePreferred) {
            // Since the super.init() might modify us, we must initialize back to our
            // overridden defaults. Helps us to ignore any init() on objects we contain
            // reseting our own initializations.
            privateInit(usePreferred);
        }

        m_dcInit.exit();
    }


    //******************************************************
    // IHasPreferredDefaults Methods
    //******************************************************

    /**
     * This is called to initialize the preferred defaults after standard defaults have been
     * set. This should at least initialize any parameter objects that handle preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // The page size may be null after setPageSize(null), so it is checked before use; the
        // origins are never null once constructed.
        if (m_pageSize != null && getPageSize().handlesPreferredDefaults()) {
            getPageSize().init(true);
        }

        if (m_originX.handlesPreferredDefaults()) {
            m_originX.init(true);
        }

        if (m_originY.handlesPreferredDefaults()) {
            m_originY.init(true);
        }

        // Any exception from the superclass preferred init is discarded, leaving whatever state it
        // reached.
        try {
            super.init(true);
        } catch (Exception e) {
        }
    }


    //******************************************************
    // Private Methods
    //******************************************************

    /**
     * Private routine to initialize the object to its defaults.
     *
     * @param usePreferred
     *      If true, use the preferred defaults.
     */
    private void privateInit(boolean usePreferred)
    {
        //
        // Initialize each object.
        //
        if (m_pageSize != null) {
            // Children that do not support preferred defaults always get their plain init,
            // whatever usePreferred says.
            if (m_pageSize.handlesPreferredDefaults()) {
                m_pageSize.init(usePreferred);
            } else {
                m_pageSize.init();
            }
        }

        if (m_originX.handlesPreferredDefaults()) {
            m_originX.init(usePreferred);
        } else {
            m_originX.init();
        }

        if (m_originY.handlesPreferredDefaults()) {
            m_originY.init(usePreferred);
        } else {
            m_originY.init();
        }
    }

    //******************************************************
    // Parameter Setting Methods
    //******************************************************

    /**
     * This method sets a parameter value given the parameter name and
     * value. Names not handled here are passed on to the superclass.
     * <b>Note:</b> The parameter name and value must be passed to this
     * method as strings.
     */
    public void setParmByName(String name, String value)
        throws ParmException
    {
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5)) {
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
        }

        // Names match without regard to case, so "originx" and "ORIGINX" both set OriginX; unknown
        // names go to the superclass, which decides whether to throw.
        if (name.equalsIgnoreCase("OriginX")) {
            parseOriginX(value);
        } else if (name.equalsIgnoreCase("OriginY")) {
            parseOriginY(value);
        } else {
            super.setParmByName(name, value);
        }
        m_dcSetParmByName.exit();
    }


    //******************************************************
    // Serialization Methods
    //******************************************************

    /**
     * Write the object node to the writer. This writes all components of the object node (including nested
     * objects to the writer.
     */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String node)
        throws IOException
    {
        // A null or empty node name falls back to "MetacodeOrigin".
        String nodeName = (node != null && node.length() != 0) ? node : getParmDefaultNode();

        writer.setWritingTips(WRITING_TIPS);

        //
        // Start the Element.
        //
        if (withClassName) {
            writer.startElement(nodeName, getClass().getName());
        } else {
            writer.startElement(nodeName);
        }

        // Primitives are written before objects, so the attributes land on the start element
        // before any nested element opens.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(nodeName);
    }

    /**
     * This method is responsible for writing out all primitive parameters. This does not need
     * to write out a starting nor ending element, but only primatives.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws IOException
    {
        boolean outputDefaults = writer.wantsDefaults();

        // An origin is written when defaults are wanted, when it holds a resolvable job variable
        // reference, or when it differs from 0. The unresolved text is written so a variable
        // reference survives a round trip.
        if (outputDefaults || m_originX.isResolvable() || !isOriginXDefaultValue()) {
            writer.writePrimativeAsAttribute("originX", m_originX.getUnresolvedValue());
        }
        if (outputDefaults || m_originY.isResolvable() || !isOriginYDefaultValue()) {
            writer.writePrimativeAsAttribute("originY", m_originY.getUnresolvedValue());
        }

        super.writePrimatives(writer);
    }

    /**
     * This method is responsible for writing out all objects (including nested objects (not written as attributes)).
     * This does not need to write out a starting nor ending element, but only objects.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws IOException
    {
        // Objects use wantsDefaultObjects, which is separate from the wantsDefaults flag used for
        // primitives.
        boolean outputSubTypes, outputDefaults = writer.wantsDefaultObjects();

        if (m_pageSize != null) {
            // When PageSizeParm has registered subtypes, the page size is always written so its
            // concrete type is recorded.
            outputSubTypes = (resolveSubTypes("com.selverix.d2e.parm.PageSizeParm") != null);
            if (outputSubTypes || outputDefaults || !getPageSize().isDefault()) {
                writeObject(writer, getPageSize(), outputSubTypes, "pageSize");
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        super.writeObjects(writer);
    }

    /**
     * Returns true if this has all default values.
     */
    public boolean isDefault()
    {
        // The object is default only when both origins are 0, the page size (if present) is
        // default, and the superclass agrees.
        if (!isOriginXDefaultValue()) {
            return false;
        }
        if (!isOriginYDefaultValue()) {
            return false;
        }

        if (m_pageSize != null && !getPageSize().isDefault()) {
            return false;
        }

        return super.isDefault();
    }


    //******************************************************
    // Comparison Methods
    //******************************************************

    /**
     * Return whether this Object is equal to another object.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof MetacodeOriginParmHandler)) {
            return false;
        }

        MetacodeOriginParmHandler equal = (MetacodeOriginParmHandler)obj;

        // Two null page sizes compare equal; a null and a non-null page size never do.
        if (m_pageSize == null ? equal.m_pageSize != null : !m_pageSize.equals(equal.m_pageSize)) {
            return false;
        }

        if (!m_originX.equals(equal.m_originX)) {
            return false;
        }

        if (!m_originY.equals(equal.m_originY)) {
            return false;
        }

        return super.equals(obj);
    }


    //******************************************************
    // Reporting Methods
    //******************************************************

    /**
     * Return this object as a report string with the indent amount.
     */
    public String toReportString(int maxIndent)
    {
        return toReportString(maxIndent, new StringBuffer()).toString();
    }

    /**
     * Return this object as a report string with the indent amount.
     */
    public StringBuffer toReportString(int maxIndent, StringBuffer buf)
    {
        m_dcToString.entry();

        fillWithIndentation(buf, maxIndent);
        if (m_pageSize != null) {
            buf.append("PageSize...");
            buf.append(LINE_SEPARATOR);
            getPageSize().toReportString(maxIndent + 4, buf);
        } else {
            // The null case adds no line separator of its own; the shared separator below ends it
            // in both branches.
            buf.append("PageSize = null");
        }
        buf.append(LINE_SEPARATOR);
        m_originX.fillReportBuffer(buf, maxIndent);
        buf.append(LINE_SEPARATOR);
        m_originY.fillReportBuffer(buf, maxIndent);

        super.toReportString(maxIndent, buf);
        m_dcToString.exit();
        return buf;
    }


    //******************************************************
    // Cloning Methods
    //******************************************************

    /**
     * Deep copy clone.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // super.clone gives a shallow copy, so every child is replaced with its own copy. The
        // origin items are cloned with newObj as owner so they do not stay bound to this instance.
        MetacodeOriginParmHandler newObj = (MetacodeOriginParmHandler)super.clone();

        if (m_pageSize != null) {
            newObj.m_pageSize = (PageSizeParm)m_pageSize.clone();
        }
        newObj.m_originX = (PropertyItemInt)m_originX.clone(newObj);
        newObj.m_originY = (PropertyItemInt)m_originY.clone(newObj);

        m_dcClone.exit();

        return newObj;
    }


    //******************************************************
    // PageSize Parameter Methods
    //******************************************************

    static final PropertyInfo PROPERTY_INFO_PageSize =
        PropertyInfo.newObject("PageSize", 0, PageSizeParm.class.getName(),
            resolveSubTypes(com.selverix.d2e.parm.PageSizeParm.class.getName()),
            "The page size for which to override the origin.");

    /**
     * PageSize field.
     */
    protected PageSizeParm m_pageSize = new PageSizeParm();

    /**
     * The page size for which to override the origin.
     */
    public PageSizeParm getPageSize()
    {
        m_dcGetPageSize.entry();
        m_dcGetPageSize.exit(m_pageSize);

        return m_pageSize;
    }

    /**
     * Set the PageSize.
     */
    public void setPageSize(PageSizeParm value)
    {
        m_dcSetPageSize.entry();
        // Null is accepted and turns off every page size branch in this class.
        m_pageSize = value;

        // Assign the resolver from this component.
        if (m_pageSize != null) {
            // The new page size inherits this object's resolver so job variables resolve the same
            // way in both.
            m_pageSize.setPoJobVarResolver(getPoJobVarResolver());
        }
        m_dcSetPageSize.exit(value);
    }


    //******************************************************
    // OriginX Property Methods
    //******************************************************

    static final PropertyInfoInt PROPERTY_INFO_OriginX =
        new PropertyInfoInt("OriginX", 0, "0",
            "The X position of the overriding origin.", 0, Integer.MIN_VALUE,
            Integer.MAX_VALUE, "0", 0);

    protected PropertyItemInt m_originX =
        new PropertyItemInt(this, PROPERTY_INFO_OriginX);

    /**
     * The X position of the overriding origin.
     */
    public int getOriginX()
    {
        return m_originX.getValue();
    }

    /**
     * Set the OriginX.
     */
    public void setOriginX(int originX)
        throws ParmException
    {
        m_originX.setValue(originX);
    }

    protected void parseOriginX(String property)
        throws ParmException
    {
        // The string may be a job variable reference; isResolvable in writePrimatives checks
        // whether it is one.
        m_originX.parse(property);
    }

    /**
     * Returns true if the OriginX has its default value.
     */
    public boolean isOriginXDefaultValue()
    {
        return m_originX.isDefaultValue();
    }


    //******************************************************
    // OriginY Property Methods
    //******************************************************

    static final PropertyInfoInt PROPERTY_INFO_OriginY =
        new PropertyInfoInt("OriginY", 0, "0",
            "The Y position of the overriding origin.", 0, Integer.MIN_VALUE,
            Integer.MAX_VALUE, "0", 0);

    protected PropertyItemInt m_originY =
        new PropertyItemInt(this, PROPERTY_INFO_OriginY);

    /**
     * The Y position of the overriding origin.
     */
    public int getOriginY()
    {
        return m_originY.getValue();
    }

    /**
     * Set the OriginY.
     */
    public void setOriginY(int originY)
        throws ParmException
    {
        m_originY.setValue(originY);
    }

    protected void parseOriginY(String property)
        throws ParmException
    {
        m_originY.parse(property);
    }

    /**
     * Returns true if the OriginY has its default value.
     */
    public boolean isOriginYDefaultValue()
    {
        return m_originY.isDefaultValue();
    }


    //******************************************************
    // Parameter Object Methods
    //******************************************************

    /**
     * Return the value for the given parameter.
     *
     * @param name
     *      The name of the parameter to get.
     */
    public Object getParmByName(String name)
    {
        Object value = null;

        if (name.equalsIgnoreCase("pageSize")) {
            value = m_pageSize;
        } else if (name.equalsIgnoreCase("originX")) {
            // The resolved string form is returned. Because a found value is never null, the
            // superclass is consulted only for other names.
            value = m_originX.getValueAsString();
        } else if (name.equalsIgnoreCase("originY")) {
            value = m_originY.getValueAsString();
        }

        if (value == null) {
            value = super.getParmByName(name);
        }

        return value;
    }

    /**
     * Return the unresolved value for the given parameter.
     *
     * @param name
     *      The name of the parameter to get.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;

        // Unlike getParmByName, unknown names are not passed to the superclass and give null.
        if (name.equalsIgnoreCase("pageSize")) {
            value = m_pageSize;
        } else if (name.equalsIgnoreCase("originX")) {
            value = m_originX.getUnresolvedValue();
        } else if (name.equalsIgnoreCase("originY")) {
            value = m_originY.getUnresolvedValue();
        }

        return value;
    }


    //******************************************************
    // IParmObject Methods
    //******************************************************

    static final public MetacodeOriginParmInfo PARM_INFO = new MetacodeOriginParmInfo();

    /**
     * Return the parameter info for this object type.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Return the parameter info for a given parameter name.
     *
     * @param name
     *      The name of the parameter to get the info for.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;

        if (name.equalsIgnoreCase("pageSize")) {
            info = PROPERTY_INFO_PageSize;
        } else if (name.equalsIgnoreCase("originX")) {
            info = PROPERTY_INFO_OriginX;
        } else if (name.equalsIgnoreCase("originY")) {
            info = PROPERTY_INFO_OriginY;
        }

        if (info == null) {
            info = super.getParmInfoByName(name);
        }

        return info;
    }

    /**
     * Returns true, as this object is a standard built in type.
     */
    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Return the parameter object for a given name.
     *
     * @param name
     *      The name of the parameter object to get.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler obj = null;

        // Page size is the only nested object here; a null page size also falls through to the
        // superclass.
        if (name.equalsIgnoreCase("pageSize")) {
            obj = m_pageSize;
        }

        if (obj == null) {
            obj = super.getParmObjectByName(name);
        }

        return obj;
    }

    /**
     * Apply a parameter object to this object.
     *
     * @param name
     *      The name of the parameter object to apply.
     *
     * @param obj
     *      The parameter object instance to apply to this object.
     */
    public void applyParmObjectByName(String name, ParmHandler obj)
        throws ParmException
    {
        // The cast throws ClassCastException when obj is not a PageSizeParm, and a null obj clears
        // the page size.
        if (name.equalsIgnoreCase("pageSize")) {
            setPageSize((PageSizeParm)obj);
        } else {
            super.applyParmObjectByName(name, obj);
        }
    }


    public String getParmDefaultNode()
    {
        return "MetacodeOrigin";
    }

    /**
     * Set the JobVarResolver.
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        // The superclass is set first; the page size then gets the same resolver, which
        // setPageSize also relies on.
        super.setPoJobVarResolver(resolver);

        // Assign the resolver to the other parameters.
        if (m_pageSize != null) {
            m_pageSize.setPoJobVarResolver(resolver);
        }
    }
}
