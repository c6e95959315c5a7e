/*
 * Holds a license-style parameter set on top of ParmHandler: seven single-valued string and
 * boolean properties, three string lists (Host, Platform, Components) and an optional nested
 * DateParm, each property kept in an item bound to this handler and described by a shared static
 * PropertyInfo. Values come in by name through setParmByName or through the typed setters and list
 * methods. toWriter writes them out with the scalars as attributes in writePrimatives, followed by
 * the lists and the date object in writeObjects. isDefault, equals, toReportString and clone each
 * walk the same set of items and then defer to the parent. The date may be null after
 * setDate(null), so every method that touches it checks first, and the job variable resolver is
 * pushed down to it by setDate and setPoJobVarResolver.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Declared abstract, so instances only exist as subclasses; the property item fields further down
 * are protected so those subclasses can reach them directly.
 */
public abstract class LicenseParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * One debug context per traced method; each method brackets its work with entry() and exit()
     * on its own context, so trace output carries that method's context name.
     */
    private final static DebugContext m_dcInit              = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.init");
    private final static DebugContext m_dcSetParmByName     = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.setParmByName");
    private final static DebugContext m_dcWriteXml          = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.writeXml");
    private final static DebugContext m_dcToString          = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.toString");
    private final static DebugContext m_dcClone             = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.clone");
    private final static DebugContext m_dcGetDate           = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.getDate");
    private final static DebugContext m_dcSetDate           = Debug.getDC("com.selverix.d2e.system.parm.LicenseParmHandler.setDate");

    public final static String XML_ELEMENT = "license";
    /**
     * Attribute layout set on the writer by toWriter before the start tag, and set again after the
     * nested date object is written, because writing a child can leave the shared writer with
     * other tips.
     */
    private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /*--------------------------------------------------------
    ** Constructors, lifecycle methods, and related
    */
    public LicenseParmHandler()
    {
        // Instance field initializers run right after super() returns, so every property item and
        // the default DateParm exist before privateInit touches them.
        super();
        privateInit(false);
    }

    /**
     * Resets this handler's own properties first, then lets the parent reset its state; this
     * overload has no fallback path, so an exception from super.init() reaches the caller.
     */
    public void init()
    {
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    public void init(boolean naiveDefaults)
    {
        m_dcInit.entry();
        // Properties are reset before the parent runs, so they are in a known state even when
        // super.init(boolean) throws and the plain init() fallback is used.
        privateInit(naiveDefaults);
        try
        {
            super.init(naiveDefaults);
        }
        catch (Exception e)
        {
            super.init(); // fall back to the plain init() if the parent's init(boolean) fails
        }
        if (naiveDefaults)
        {
            privateInit(naiveDefaults); // re-apply the properties' naive defaults after the parent's init
        }
        m_dcInit.exit();
    }

    /**
     * Only properties that report handlesPreferredDefaults() get init(true); the others are left
     * as they are rather than reset with init(), which is the difference from privateInit.
     */
    protected void initPreferredDefaults()
    {
        if (m_product.handlesPreferredDefaults() == true)
        {
            m_product.init(true);
        }
        if (m_customer.handlesPreferredDefaults() == true)
        {
            m_customer.init(true);
        }
        if (m_contactRef.handlesPreferredDefaults() == true)
        {
            m_contactRef.init(true);
        }
        if (m_eval.handlesPreferredDefaults() == true)
        {
            m_eval.init(true);
        }
        if (m_configId.handlesPreferredDefaults() == true)
        {
            m_configId.init(true);
        }
        if (m_auditRequired.handlesPreferredDefaults() == true)
        {
            m_auditRequired.init(true);
        }
        if (m_host.handlesPreferredDefaults() == true)
        {
            m_host.init(true);
        }
        if (m_platform.handlesPreferredDefaults() == true)
        {
            m_platform.init(true);
        }
        if (m_components.handlesPreferredDefaults() == true)
        {
            m_components.init(true);
        }
        if (m_checksum.handlesPreferredDefaults() == true)
        {
            m_checksum.init(true);
        }

        // The date is checked because setDate and applyParmObjectByName can replace it with null.
        if (m_date != null)
        {
            if (getDate().handlesPreferredDefaults() == true)
            {
                getDate().init(true);
            }
        }

        // An exception from the parent's init(true) is caught and dropped, so the property values
        // set above stay and this method completes normally.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Shared reset used by the constructor and both init overloads: a property that handles
     * preferred defaults gets init(naiveDefaults), so the flag chooses its defaults, while any
     * other property gets plain init(). For example, privateInit(true) calls m_product.init(true)
     * only when m_product.handlesPreferredDefaults() is true, otherwise m_product.init().
     */
    private void privateInit(boolean naiveDefaults)
    {
        if (m_product.handlesPreferredDefaults() == true)
        {
            m_product.init(naiveDefaults);
        }
        else
        {
            m_product.init();
        }
        if (m_customer.handlesPreferredDefaults() == true)
        {
            m_customer.init(naiveDefaults);
        }
        else
        {
            m_customer.init();
        }
        if (m_contactRef.handlesPreferredDefaults() == true)
        {
            m_contactRef.init(naiveDefaults);
        }
        else
        {
            m_contactRef.init();
        }
        if (m_eval.handlesPreferredDefaults() == true)
        {
            m_eval.init(naiveDefaults);
        }
        else
        {
            m_eval.init();
        }
        if (m_configId.handlesPreferredDefaults() == true)
        {
            m_configId.init(naiveDefaults);
        }
        else
        {
            m_configId.init();
        }
        if (m_auditRequired.handlesPreferredDefaults() == true)
        {
            m_auditRequired.init(naiveDefaults);
        }
        else
        {
            m_auditRequired.init();
        }
        if (m_host.handlesPreferredDefaults() == true)
        {
            m_host.init(naiveDefaults);
        }
        else
        {
            m_host.init();
        }
        if (m_platform.handlesPreferredDefaults() == true)
        {
            m_platform.init(naiveDefaults);
        }
        else
        {
            m_platform.init();
        }
        if (m_components.handlesPreferredDefaults() == true)
        {
            m_components.init(naiveDefaults);
        }
        else
        {
            m_components.init();
        }
        if (m_checksum.handlesPreferredDefaults() == true)
        {
            m_checksum.init(naiveDefaults);
        }
        else
        {
            m_checksum.init();
        }

        // The null check is needed because m_date may have been cleared through setDate(null)
        // before a later init call.
        if (m_date != null)
        {
            if (m_date.handlesPreferredDefaults() == true)
            {
                m_date.init(naiveDefaults);
            }
            else
            {
                m_date.init();
            }
        }
    }

    /*--------------------------------------------------------
    ** Data retrieval and setup methods
    */
    public void setParmByName(String name, String value) throws ParmException
    {
        // Routes a textual name/value pair to the matching property's parse method, matching names
        // case-insensitively; a null name throws NullPointerException from the first
        // equalsIgnoreCase call.
        m_dcSetParmByName.entry();

        // The message is built only when level 5 is enabled, so the string concatenation is
        // skipped on ordinary calls.
        if (m_dcSetParmByName.isEnabled(5))
        {
            String msg = "name=" + name + " : value=" + value;
            m_dcSetParmByName.log(5, msg);
        }

        // Each branch hands the raw string to the property item's own parse, so a value for Eval
        // or AuditRequired goes through the boolean item rather than being stored as text.
        if (name.equalsIgnoreCase("Product"))
        {
            parseProduct(value);
        }
        else if (name.equalsIgnoreCase("Customer"))
        {
            parseCustomer(value);
        }
        else if (name.equalsIgnoreCase("ContactRef"))
        {
            parseContactRef(value);
        }
        else if (name.equalsIgnoreCase("Eval"))
        {
            parseEval(value);
        }
        else if (name.equalsIgnoreCase("ConfigId"))
        {
            parseConfigId(value);
        }
        else if (name.equalsIgnoreCase("AuditRequired"))
        {
            parseAuditRequired(value);
        }
        else if (name.equalsIgnoreCase("Host"))
        {
            parseHost(value);
        }
        else if (name.equalsIgnoreCase("Platform"))
        {
            parsePlatform(value);
        }
        else if (name.equalsIgnoreCase("Components"))
        {
            parseComponents(value);
        }
        else if (name.equalsIgnoreCase("Checksum"))
        {
            parseChecksum(value);
        }
        else
        {
            // Any other name, including Date, is left to the parent; the nested date object is
            // replaced through applyParmObjectByName instead.
            super.setParmByName(name, value);
        }

        m_dcSetParmByName.exit();
    }

    /*--------------------------------------------------------
    ** Xml-based persistence helper methods
    */
    public void toWriter(IParmObjectWriter writer, boolean writeDefaults, String elementName) throws IOException
    {
        // A null or empty element name falls back to getParmDefaultNode(), so toWriter(w, x, null)
        // opens an element named License.
        String realElementName = (elementName == null || elementName.length() == 0) ? getParmDefaultNode() : elementName;

        writer.setWritingTips(WRITING_TIPS);

        writer.startElement(realElementName);
        // Scalars go out as attributes before the lists and date are written as content, since in
        // XML attributes belong to the start tag just opened.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(realElementName);
    }

    /**
     * Writes the seven single-valued properties as attributes using their unresolved values, so
     * the text as it was set is saved rather than a resolved form.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean doDefs = writer.wantsDefaults();

        // A property is written when the writer wants defaults, when it is resolvable, or when it
        // differs from its default; for example, with wantsDefaults() false, a product still at
        // its default and not resolvable is omitted, while one set to another value is written.
        if (doDefs == true || m_product.isResolvable() == true || isProductDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("product", m_product.getUnresolvedValue());
        }
        if (doDefs == true || m_customer.isResolvable() == true || isCustomerDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("customer", m_customer.getUnresolvedValue());
        }
        if (doDefs == true || m_contactRef.isResolvable() == true || isContactRefDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("contactRef", m_contactRef.getUnresolvedValue());
        }
        if (doDefs == true || m_eval.isResolvable() == true || isEvalDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("eval", m_eval.getUnresolvedValue());
        }
        if (doDefs == true || m_configId.isResolvable() == true || isConfigIdDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("configId", m_configId.getUnresolvedValue());
        }
        if (doDefs == true || m_auditRequired.isResolvable() == true || isAuditRequiredDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("auditRequired", m_auditRequired.getUnresolvedValue());
        }
        if (doDefs == true || m_checksum.isResolvable() == true || isChecksumDefaultValue() == false)
        {
            writer.writePrimativeAsAttribute("checksum", m_checksum.getUnresolvedValue());
        }

        // The parent's own attributes follow after this class's properties on the same element.
        super.writePrimatives(writer);
    }

    /**
     * Writes each string list as an array of CDATA elements sized by its count, then the nested
     * date object; an empty list still produces beginArray(0) followed by endArray().
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int i = 0;
        // Only consulted for the date child; the three lists are written whatever their content.
        boolean doDefsForChildren = writer.wantsDefaultObjects();

        int hostCount = getHostCount();
        writer.beginArray(hostCount);
        for (i = 0; i < hostCount; i++)
        {
            // Unresolved values are written, so each entry keeps the text it was added with.
            writer.writePrimativeAsCData("host", m_host.getUnresolvedValue(i));
        }
        writer.endArray();

        int platformCount = getPlatformCount();
        writer.beginArray(platformCount);
        for (i = 0; i < platformCount; i++)
        {
            writer.writePrimativeAsCData("platform", m_platform.getUnresolvedValue(i));
        }
        writer.endArray();

        int componentsCount = getComponentsCount();
        writer.beginArray(componentsCount);
        for (i = 0; i < componentsCount; i++)
        {
            writer.writePrimativeAsCData("components", m_components.getUnresolvedValue(i));
        }
        writer.endArray();

        if (m_date != null)
        {
            // The date counts as resolvable when subtype resolution for DateParm yields a non-null
            // result; that flag is both passed to writeObject and enough on its own to force the
            // child to be written.
            boolean objResolvable = resolveSubTypes("com.selverix.d2e.system.parm.DateParm") != null;
            // Written when resolvable, when the writer wants default objects, or when the date has
            // left its defaults; otherwise a default date is left out.
            if (objResolvable == true || doDefsForChildren == true || getDate().isDefault() == false)
            {
                writeObject(writer, getDate(), objResolvable, "date");
                // restore this level's writing tips after the child object has been written
                writer.setWritingTips(WRITING_TIPS); 
            }
        }

        super.writeObjects(writer);
    }

    /*--------------------------------------------------------
    ** isDefault logic - test whether every property still holds its default
    */
    public boolean isDefault()
    {
        // True only when every scalar property is at its default, all three lists are empty, the
        // date is null or itself default, and the parent agrees; any stored list entry, even an
        // empty string, makes the whole handler non-default because only the counts are checked.
        if (isProductDefaultValue() == false)
        {
            return false;
        }
        if (isCustomerDefaultValue() == false)
        {
            return false;
        }
        if (isContactRefDefaultValue() == false)
        {
            return false;
        }
        if (isEvalDefaultValue() == false)
        {
            return false;
        }
        if (isConfigIdDefaultValue() == false)
        {
            return false;
        }
        if (isAuditRequiredDefaultValue() == false)
        {
            return false;
        }
        if (isChecksumDefaultValue() == false)
        {
            return false;
        }
        if (getHostCount() > 0)
        {
            return false;
        }
        if (getPlatformCount() > 0)
        {
            return false;
        }
        if (getComponentsCount() > 0)
        {
            return false;
        }
        if (m_date != null)
        {
            if (getDate().isDefault() == false)
            {
                return false;
            }
        }

        return super.isDefault();
    }

    /*--------------------------------------------------------
    ** Other standard overrides
    */
    public boolean equals(Object testThis)
    {
        // Compares every property item, including checksum and the three lists, then the date and
        // finally the parent's state; the first difference returns false.
        if (testThis == null)
        {
            return false;
        }
        if (!(testThis instanceof LicenseParmHandler))
        {
            return false;
        }

        // Because instanceof is used, instances of two different subclasses can compare equal when
        // all compared state matches.
        LicenseParmHandler testee = (LicenseParmHandler)testThis;

        if (m_product.equals(testee.m_product) == false)
        {
            return false;
        }
        if (m_customer.equals(testee.m_customer) == false)
        {
            return false;
        }
        if (m_contactRef.equals(testee.m_contactRef) == false)
        {
            return false;
        }
        if (m_eval.equals(testee.m_eval) == false)
        {
            return false;
        }
        if (m_configId.equals(testee.m_configId) == false)
        {
            return false;
        }
        if (m_auditRequired.equals(testee.m_auditRequired) == false)
        {
            return false;
        }
        if (m_host.equals(testee.m_host) == false)
        {
            return false;
        }
        if (m_platform.equals(testee.m_platform) == false)
        {
            return false;
        }
        if (m_components.equals(testee.m_components) == false)
        {
            return false;
        }
        if (m_checksum.equals(testee.m_checksum) == false)
        {
            return false;
        }
        // Null-safe date comparison: both null counts as equal, exactly one null as different,
        // otherwise DateParm.equals decides.
        if (m_date == null ? testee.m_date != null : m_date.equals(testee.m_date) == false)
        {
            return false;
        }

        return super.equals(testThis);
    }

    public String toReportString(int indentLevel)
    {
        // Convenience form that starts from an empty buffer and returns its text.
        StringBuffer buf = new StringBuffer();
        return toReportString(indentLevel, buf).toString();
    }

    /**
     * Appends each property's report text at the given indent, each followed by a line separator,
     * then a Date section, then the parent's text; it returns the same buffer it was given, so
     * calls can be chained.
     */
    public StringBuffer toReportString(int indentLevel, StringBuffer buf)
    {
        m_dcToString.entry();

        m_product.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_customer.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_contactRef.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_eval.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_configId.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_auditRequired.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_host.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_platform.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_components.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_checksum.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        // Indentation is added by hand here because the Date heading is written directly rather
        // than by a property item.
        fillWithIndentation(buf, indentLevel);
        if (m_date != null)
        {
            buf.append("Date...");
            buf.append(LINE_SEPARATOR);
            // The nested report is indented four places further, so level 2 becomes 6 and the
            // date's lines sit under the heading.
            getDate().toReportString(indentLevel + 4, buf);
        }
        else
        {
            buf.append("Date = null");
        }

        super.toReportString(indentLevel, buf);

        m_dcToString.exit();
        return buf;
    }

    /**
     * Each property item is cloned with the new handler passed as owner and assigned to the copy,
     * so the copy holds its own items tied to itself rather than the original's; the date object
     * is cloned separately and only when present.
     */
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        LicenseParmHandler cloned = (LicenseParmHandler)super.clone();

        cloned.m_product = (PropertyItemString)m_product.clone(cloned);
        cloned.m_customer = (PropertyItemString)m_customer.clone(cloned);
        cloned.m_contactRef = (PropertyItemString)m_contactRef.clone(cloned);
        cloned.m_eval = (PropertyItemBoolean)m_eval.clone(cloned);
        cloned.m_configId = (PropertyItemString)m_configId.clone(cloned);
        cloned.m_auditRequired = (PropertyItemBoolean)m_auditRequired.clone(cloned);
        cloned.m_host = (PropertyItemStringVector)m_host.clone(cloned);
        cloned.m_platform = (PropertyItemStringVector)m_platform.clone(cloned);
        cloned.m_components = (PropertyItemStringVector)m_components.clone(cloned);
        cloned.m_checksum = (PropertyItemString)m_checksum.clone(cloned);

        if (m_date != null)
        {
            cloned.m_date = (com.selverix.d2e.system.parm.DateParm)m_date.clone();;
        }

        m_dcClone.exit();
        return cloned;
    }

    /*--------------------------------------------------------
    ** Property implementation / interface methods
    */
    // Product
    static final PropertyInfoString PROPERTY_INFO_Product = new PropertyInfoString("Product", 0, "", "", StringTypeEnum.ANY, "");
    /**
     * Each item is created with this handler as owner and its static PropertyInfo as description;
     * the info is shared by all instances while the item holds this instance's value.
     */
    protected PropertyItemString m_product = new PropertyItemString(this, PROPERTY_INFO_Product);

    public String getProduct()
    {
        return m_product.getValue();
    }

    public void setProduct(String extProduct) throws ParmException
    {
        m_product.setValue(extProduct);
    }

    /**
     * Text entry point reached from setParmByName; setProduct is the direct setter used by code.
     */
    protected void parseProduct(String value) throws ParmException
    {
        m_product.parse(value);
    }

    public boolean isProductDefaultValue()
    {
        return m_product.isDefaultValue();
    }

    // Customer
    static final PropertyInfoString PROPERTY_INFO_Customer = new PropertyInfoString("Customer", 0, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemString m_customer = new PropertyItemString(this, PROPERTY_INFO_Customer);

    public String getCustomer()
    {
        return m_customer.getValue();
    }

    public void setCustomer(String extCustomer) throws ParmException
    {
        m_customer.setValue(extCustomer);
    }

    protected void parseCustomer(String value) throws ParmException
    {
        m_customer.parse(value);
    }

    public boolean isCustomerDefaultValue()
    {
        return m_customer.isDefaultValue();
    }

    // ContactRef
    static final PropertyInfoString PROPERTY_INFO_ContactRef = new PropertyInfoString("ContactRef", 0, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemString m_contactRef = new PropertyItemString(this, PROPERTY_INFO_ContactRef);

    public String getContactRef()
    {
        return m_contactRef.getValue();
    }

    public void setContactRef(String extContactRef) throws ParmException
    {
        m_contactRef.setValue(extContactRef);
    }

    protected void parseContactRef(String value) throws ParmException
    {
        m_contactRef.parse(value);
    }

    public boolean isContactRefDefaultValue()
    {
        return m_contactRef.isDefaultValue();
    }

    // Eval
    static final PropertyInfoBoolean PROPERTY_INFO_Eval = new PropertyInfoBoolean("Eval", 0, "false", "", false, "false", false);
    protected PropertyItemBoolean m_eval = new PropertyItemBoolean(this, PROPERTY_INFO_Eval);

    public boolean getEval()
    {
        return m_eval.getValue();
    }

    public void setEval(boolean extEval) throws ParmException
    {
        m_eval.setValue(extEval);
    }

    /**
     * Text entry point reached from setParmByName; setEval is the typed counterpart taking a
     * boolean.
     */
    protected void parseEval(String value) throws ParmException
    {
        m_eval.parse(value);
    }

    public boolean isEvalDefaultValue()
    {
        return m_eval.isDefaultValue();
    }

    // ConfigId
    static final PropertyInfoString PROPERTY_INFO_ConfigId = new PropertyInfoString("ConfigId", 0, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemString m_configId = new PropertyItemString(this, PROPERTY_INFO_ConfigId);

    public String getConfigId()
    {
        return m_configId.getValue();
    }

    public void setConfigId(String extConfigId) throws ParmException
    {
        m_configId.setValue(extConfigId);
    }

    protected void parseConfigId(String value) throws ParmException
    {
        m_configId.parse(value);
    }

    public boolean isConfigIdDefaultValue()
    {
        return m_configId.isDefaultValue();
    }

    // AuditRequired
    static final PropertyInfoBoolean PROPERTY_INFO_AuditRequired = new PropertyInfoBoolean("AuditRequired", 0, "false", "", false, "false", false);
    protected PropertyItemBoolean m_auditRequired = new PropertyItemBoolean(this, PROPERTY_INFO_AuditRequired);

    public boolean getAuditRequired()
    {
        return m_auditRequired.getValue();
    }

    public void setAuditRequired(boolean extAuditRequired) throws ParmException
    {
        m_auditRequired.setValue(extAuditRequired);
    }

    protected void parseAuditRequired(String value) throws ParmException
    {
        m_auditRequired.parse(value);
    }

    public boolean isAuditRequiredDefaultValue()
    {
        return m_auditRequired.isDefaultValue();
    }

    // Host
    static final PropertyInfoString PROPERTY_INFO_Host = new PropertyInfoString("Host", 1, "", "", StringTypeEnum.ANY, "");
    /**
     * Host, Platform and Components are list properties: their infos pass 1 where the
     * single-valued ones pass 0, and their items are string vectors addressed by index.
     */
    protected PropertyItemStringVector m_host = new PropertyItemStringVector(this, PROPERTY_INFO_Host);

    /**
     * Size of the host list, used by writeObjects and isDefault; indexes for getHost, modifyHost
     * and removeHost run from 0 to this count minus one.
     */
    public int getHostCount()
    {
        return m_host.size();
    }

    public String getHost(int index)
    {
        return m_host.get(index);
    }

    public void addHost(String extHost) throws ParmException
    {
        m_host.add(extHost);
    }

    public void modifyHost(int index, String extHost) throws ParmException
    {
        m_host.modify(index, extHost);
    }

    public void modifyAsIsHost(int index, String value) throws ParmException
    {
        m_host.modifyAsIs(index, value);
    }

    public void removeHost(int index)
    {
        m_host.remove(index);
    }

    public void removeAllHost()
    {
        m_host.removeAll();
    }

    protected void parseHost(String value) throws ParmException
    {
        // setParmByName sends every Host value here, so repeated Host entries all go to the same
        // vector item.
        m_host.parse(value);
    }

    // Platform
    static final PropertyInfoString PROPERTY_INFO_Platform = new PropertyInfoString("Platform", 1, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemStringVector m_platform = new PropertyItemStringVector(this, PROPERTY_INFO_Platform);

    public int getPlatformCount()
    {
        return m_platform.size();
    }

    public String getPlatform(int index)
    {
        return m_platform.get(index);
    }

    public void addPlatform(String extPlatform) throws ParmException
    {
        m_platform.add(extPlatform);
    }

    public void modifyPlatform(int index, String extPlatform) throws ParmException
    {
        m_platform.modify(index, extPlatform);
    }

    public void modifyAsIsPlatform(int index, String value) throws ParmException
    {
        m_platform.modifyAsIs(index, value);
    }

    public void removePlatform(int index)
    {
        m_platform.remove(index);
    }

    public void removeAllPlatform()
    {
        m_platform.removeAll();
    }

    protected void parsePlatform(String value) throws ParmException
    {
        m_platform.parse(value);
    }

    // Components
    static final PropertyInfoString PROPERTY_INFO_Components = new PropertyInfoString("Components", 1, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemStringVector m_components = new PropertyItemStringVector(this, PROPERTY_INFO_Components);

    public int getComponentsCount()
    {
        return m_components.size();
    }

    public String getComponents(int index)
    {
        return m_components.get(index);
    }

    public void addComponents(String extComponents) throws ParmException
    {
        m_components.add(extComponents);
    }

    public void modifyComponents(int index, String extComponents) throws ParmException
    {
        m_components.modify(index, extComponents);
    }

    public void modifyAsIsComponents(int index, String value) throws ParmException
    {
        m_components.modifyAsIs(index, value);
    }

    public void removeComponents(int index)
    {
        m_components.remove(index);
    }

    public void removeAllComponents()
    {
        m_components.removeAll();
    }

    protected void parseComponents(String value) throws ParmException
    {
        m_components.parse(value);
    }

    // Checksum
    static final PropertyInfoString PROPERTY_INFO_Checksum = new PropertyInfoString("Checksum", 0, "", "", StringTypeEnum.ANY, "");
    protected PropertyItemString m_checksum = new PropertyItemString(this, PROPERTY_INFO_Checksum);

    public String getChecksum()
    {
        return m_checksum.getValue();
    }

    public void setChecksum(String extChecksum) throws ParmException
    {
        m_checksum.setValue(extChecksum);
    }

    protected void parseChecksum(String value) throws ParmException
    {
        m_checksum.parse(value);
    }

    public boolean isChecksumDefaultValue()
    {
        return m_checksum.isDefaultValue();
    }

    // Date
    static final PropertyInfo PROPERTY_INFO_Date = PropertyInfo.newObject(
        "Date",
        0,
        "com.selverix.d2e.system.parm.DateParm",
        resolveSubTypes("com.selverix.d2e.system.parm.DateParm"),
        "");
    /**
     * Starts as a fresh DateParm, so a new handler has a date child; only setDate or
     * applyParmObjectByName with null makes it null.
     */
    protected DateParm m_date = new DateParm();

    /**
     * Returns the field itself, not a copy, so changes made to the returned DateParm change this
     * handler; the exit trace records the returned value.
     */
    public DateParm getDate()
    {
        DateParm retVal = null;
        m_dcGetDate.entry();
        retVal = m_date;
        m_dcGetDate.exit(retVal);
        return retVal;
    }

    /**
     * Replaces the date child by reference; null is accepted, after which the methods that touch
     * the date skip it.
     */
    public void setDate(DateParm extDate)
    {
        m_dcSetDate.entry();
        m_date = extDate;
        if (m_date != null)
        {
            // pass this handler's job variable resolver on to the child object
            m_date.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        m_dcSetDate.exit(extDate);
    }

    /*--------------------------------------------------------
    ** Parameterization (ParmInfo) helper methods 
    */
    public Object getParmByName(String name)
    {
        // Scalars come back in string form, lists as vectors, and the date as the object itself; a
        // null result, whether for an unmatched name or a matched property that yields null, is
        // passed on to the parent lookup.
        Object result = null;

        if (name.equalsIgnoreCase("product")) { result = m_product.getValueAsString(); }
        else if (name.equalsIgnoreCase("customer")) { result = m_customer.getValueAsString(); }
        else if (name.equalsIgnoreCase("eval")) { result = m_eval.getValueAsString(); }
        else if (name.equalsIgnoreCase("configId")) { result = m_configId.getValueAsString(); }
        else if (name.equalsIgnoreCase("auditRequired")) { result = m_auditRequired.getValueAsString(); }
        else if (name.equalsIgnoreCase("host")) { result = m_host.getValuesAsVector(); }
        else if (name.equalsIgnoreCase("platform")) { result = m_platform.getValuesAsVector(); }
        else if (name.equalsIgnoreCase("components")) { result = m_components.getValuesAsVector(); }
        else if (name.equalsIgnoreCase("date")) { result = m_date; }

        if (result == null)
        {
            result = super.getParmByName(name);
        }
        return result;
    }

    /**
     * Same matching as getParmByName but returning unresolved values; there is no parent fallback,
     * so an unmatched name returns null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object result = null;

        if (name.equalsIgnoreCase("product")) { result = m_product.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("customer")) { result = m_customer.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("eval")) { result = m_eval.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("configId")) { result = m_configId.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("auditRequired")) { result = m_auditRequired.getUnresolvedValue(); }
        else if (name.equalsIgnoreCase("host")) { result = m_host.getUnresolvedValuesAsVector(); }
        else if (name.equalsIgnoreCase("platform")) { result = m_platform.getUnresolvedValuesAsVector(); }
        else if (name.equalsIgnoreCase("components")) { result = m_components.getUnresolvedValuesAsVector(); }
        else if (name.equalsIgnoreCase("date")) { result = m_date; }

        return result;
    }

    /**
     * Static initializers run in textual order, so every PROPERTY_INFO field above is already set
     * when this is built.
     */
    static final public LicenseParmInfo PARM_INFO = new LicenseParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Maps a case-insensitive property name to its shared static PropertyInfo, asking the parent
     * only when no name matches.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo result = null;

        if (name.equalsIgnoreCase("product")) { result = PROPERTY_INFO_Product; }
        else if (name.equalsIgnoreCase("customer")) { result = PROPERTY_INFO_Customer; }
        else if (name.equalsIgnoreCase("contactRef")) { result = PROPERTY_INFO_ContactRef; }
        else if (name.equalsIgnoreCase("eval")) { result = PROPERTY_INFO_Eval; }
        else if (name.equalsIgnoreCase("configId")) { result = PROPERTY_INFO_ConfigId; }
        else if (name.equalsIgnoreCase("auditRequired")) { result = PROPERTY_INFO_AuditRequired; }
        else if (name.equalsIgnoreCase("host")) { result = PROPERTY_INFO_Host; }
        else if (name.equalsIgnoreCase("platform")) { result = PROPERTY_INFO_Platform; }
        else if (name.equalsIgnoreCase("components")) { result = PROPERTY_INFO_Components; }
        else if (name.equalsIgnoreCase("checksum")) { result = PROPERTY_INFO_Checksum; }
        else if (name.equalsIgnoreCase("date")) { result = PROPERTY_INFO_Date; }
        else if (name.equalsIgnoreCase("date")) { result = PROPERTY_INFO_Date; }

        if (result == null)
        {
            result = super.getParmInfoByName(name);
        }

        return result;
    }

    public boolean isStandardStyle()
    {
        return false;
    }

    /**
     * Only the date is exposed as a nested parameter object; when the date is null, a lookup of
     * "date" also goes to the parent.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler result = null;

        if (name.equalsIgnoreCase("date")) { result = m_date; }

        if (result == null)
        {
            result = super.getParmObjectByName(name);
        }

        return result;
    }

    public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
    {
        // The date goes through setDate so the resolver is handed on to it; the cast throws
        // ClassCastException if a handler other than a DateParm is supplied under "date".
        if (name.equalsIgnoreCase("date")) { setDate((DateParm)value); }
        else
        {
            super.applyParmObjectByName(name, value);
        }
    }

    /**
     * Element name toWriter uses when it is given none.
     */
    public String getParmDefaultNode()
    {
        return "License";
    }

    /**
     * Keeps the date child on the same resolver as this handler: the parent is updated first, then
     * the date unless it is null.
     */
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        super.setPoJobVarResolver(resolver);
        if (m_date != null)
        {
            m_date.setPoJobVarResolver(resolver);
        }
    }
    
    
}
