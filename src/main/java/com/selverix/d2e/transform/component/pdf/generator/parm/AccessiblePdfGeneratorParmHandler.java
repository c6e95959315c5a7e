/*
 * Holds the accessible-PDF generator's own parameters (Accessible, DocumentLanguage, FlattenForms
 * and TextFromXftResults) as property items layered over the inherited PDF generator parameters.
 * Each operation handles the own items first and then hands off to the super type, so names and
 * state it does not own reach the parent. This covers init, setting and reading by name, XML
 * writing, default checks, equality, report text and clone. Values arrive as strings through
 * setParmByName, are parsed by the items, and are read back by name either resolved or unresolved.
 * The static PROPERTY_INFO descriptors feed both the per-instance items and the merged property
 * list built by AccessiblePdfGeneratorParmInfo.
 */
package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only a concrete subclass is instantiated. As IHasPreferredDefaults it can be set up
 * either with plain defaults through init() or with preferred ones through init(boolean).
 */
public abstract class AccessiblePdfGeneratorParmHandler extends PdfGeneratorParm implements IHasPreferredDefaults
{
    // Debug context for init.
    private static final DebugContext m_dcInit =
            Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParmHandler.init");

    // Debug context for setParmByName.
    private static final DebugContext m_dcSetParmByName =
            Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParmHandler.setParmByName");

    // Debug context for writing xml.
    private static final DebugContext m_dcWriteXml =
            Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParmHandler.writeXml");

    // Debug context for the report string.
    private static final DebugContext m_dcToString =
            Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParmHandler.toString");

    // Debug context for clone.
    private static final DebugContext m_dcClone =
            Debug.getDC(
                    "com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParmHandler.clone");
    
    /**
     * Set on the writer at the start of every toWriter call, before the element is opened.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    
    /**
     * Field initializers have already created the four items when this body runs, so privateInit
     * can reset them. Only the own items are initialised here; inherited state is left to the
     * super constructor.
     */
    public AccessiblePdfGeneratorParmHandler()
    {
        privateInit(false);
    }

    public void init()
    {
        DebugContext dc = m_dcInit;

        dc.entry();

        // Own items are reset to plain defaults before the super type runs its own init.
        privateInit(false);
        super.init();

        dc.exit();
    }

    /**
     * When preferred defaults are asked for, own items are initialised before and again after the
     * super type, so the last init applied to them is the preferred one. Any failure of
     * super.init(boolean) is absorbed here and never reaches the caller.
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;

        dc.entry();

        privateInit(preferredDefaults);

        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            // Fall back to the plain init.
            super.init();
        }

        // With false, the first privateInit already left the own items at their plain defaults, so
        // no second pass is needed.
        if (preferredDefaults)
        {
            privateInit(preferredDefaults);
        }

        dc.exit();
    }

    /**
     * Only items that report handlesPreferredDefaults are touched. The others keep their current
     * values instead of being reset as privateInit would do.
     */
    protected void initPreferredDefaults()
    {
        if (m_accessible.handlesPreferredDefaults())
        {
            m_accessible.init(true);
        }

        if (m_documentLanguage.handlesPreferredDefaults())
        {
            m_documentLanguage.init(true);
        }

        if (m_flattenForms.handlesPreferredDefaults())
        {
            m_flattenForms.init(true);
        }

        if (m_textFromXftResults.handlesPreferredDefaults())
        {
            m_textFromXftResults.init(true);
        }

        // Let the super type set its preferred defaults as well.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
            // The super type's preferred defaults are then left unset.
        }
    }


    /**
     * Every own item is re-initialised: items that handle preferred defaults receive the flag, and
     * the rest get a plain init. So privateInit(false) returns all four to plain defaults, and
     * privateInit(true) still resets an item without preferred-default support to its plain
     * default.
     */
    private void privateInit(boolean preferredDefaults)
    {
        if (m_accessible.handlesPreferredDefaults())
        {
            m_accessible.init(preferredDefaults);
        }
        else
        {
            m_accessible.init();
        }

        if (m_documentLanguage.handlesPreferredDefaults())
        {
            m_documentLanguage.init(preferredDefaults);
        }
        else
        {
            m_documentLanguage.init();
        }

        if (m_flattenForms.handlesPreferredDefaults())
        {
            m_flattenForms.init(preferredDefaults);
        }
        else
        {
            m_flattenForms.init();
        }
        if (m_textFromXftResults.handlesPreferredDefaults())
        {
            m_textFromXftResults.init(preferredDefaults);
        }
        else
        {
            m_textFromXftResults.init();
        }
    }

    /**
     * Names match case-insensitively, so "accessible" and "ACCESSIBLE" both reach parseAccessible.
     * Any name not listed goes to the super type, which decides whether it is known, and a
     * ParmException from parsing propagates to the caller.
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;

        dc.entry();

        // The level check avoids building the log string when level 5 is off.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }

        if (name.equalsIgnoreCase("Accessible"))
        {
            parseAccessible(value);
        }
        else if (name.equalsIgnoreCase("OptimizeForReadingOrder"))
        {
            // Accepted but ignored.
        }
        else if (name.equalsIgnoreCase("DocumentLanguage"))
        {
            parseDocumentLanguage(value);
        }
        else if (name.equalsIgnoreCase("FlattenForms"))
        {
            parseFlattenForms(value);
        }
        else if (name.equalsIgnoreCase("TextFromXftResults"))
        {
            parseTextFromXftResults(value);
        }
        else
        {
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    /**
     * Opens one element, writes own and inherited attributes, then inherited child objects, then
     * closes it. A null or empty node falls back to getParmDefaultNode. With writeTypeAttr, the
     * runtime class name of the concrete subclass is passed, not this abstract type's name.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeTypeAttr, String node)
            throws IOException
    {
        String startNode = node;

        if (startNode == null || startNode.length() == 0)
        {
            startNode = this.getParmDefaultNode();
        }
        
        writer.setWritingTips(WRITING_TIPS);
        if (writeTypeAttr)
        {
            writer.startElement(startNode, this.getClass().getName());
        }
        else
        {
            writer.startElement(startNode);
        }
        // Attributes are written before any child objects, and endElement receives the same
        // resolved name that startElement did.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(startNode);
    }


    /**
     * Each own item is written as an attribute when the writer wants defaults, when the item is
     * resolvable, or when its value differs from its default. For example, with defaults not
     * wanted, accessible left at its default and not resolvable is skipped, while flattenForms set
     * to false is written. The unresolved value is what gets written, and own attributes come
     * before the super type's.
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        boolean wantsDefaults = writer.wantsDefaults();

        // First write out any primatives on this parm object.
        if (wantsDefaults || m_accessible.isResolvable() || ! isAccessibleDefaultValue())
        {
            writer.writePrimativeAsAttribute("accessible", m_accessible.getUnresolvedValue());
        }
        if (wantsDefaults || m_documentLanguage.isResolvable() || ! isDocumentLanguageDefaultValue())
        {
            writer.writePrimativeAsAttribute("documentLanguage", m_documentLanguage.getUnresolvedValue());
        }
        if (wantsDefaults || m_flattenForms.isResolvable() || ! isFlattenFormsDefaultValue())
        {
            writer.writePrimativeAsAttribute("flattenForms", m_flattenForms.getUnresolvedValue());
        }
        if (wantsDefaults || m_textFromXftResults.isResolvable() || ! isTextFromXftResultsDefaultValue())
        {
            writer.writePrimativeAsAttribute("textFromXftResults", m_textFromXftResults.getUnresolvedValue());
        }
        
        super.writePrimatives(writer);
    }


    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int numObj = 0;
        writer.wantsDefaultObjects();

        // This type owns no objects, so only the super type writes any.
        super.writeObjects(writer);
    }
    

    /**
     * True only when all four own items hold their defaults and the super type also reports
     * default. The first own item off its default returns false without consulting the super type.
     */
    public boolean isDefault()
    {
        if (!isAccessibleDefaultValue())
            return false;
        if (!isDocumentLanguageDefaultValue())
            return false;
        if (!isFlattenFormsDefaultValue())
            return false;
        if (!isTextFromXftResultsDefaultValue())
            return false;
        return super.isDefault();
    }

    /**
     * Any subclass instance passes the type check here, and null is rejected before the cast. Own
     * items are compared first, and the original obj is then passed to super.equals for the
     * inherited state.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }

        if (!(obj instanceof AccessiblePdfGeneratorParmHandler))
        {
            return false;
        }

        AccessiblePdfGeneratorParmHandler other = (AccessiblePdfGeneratorParmHandler) obj;

        // compare owned items.
        if (!m_accessible.equals(other.m_accessible))
        {
            return false;
        }
        if (!m_documentLanguage.equals(other.m_documentLanguage))
        {
            return false;
        }
        if (!m_flattenForms.equals(other.m_flattenForms))
        {
            return false;
        }
        if (!m_textFromXftResults.equals(other.m_textFromXftResults))
        {
            return false;
        }

        // This next call will check the inherited info.
        return super.equals(obj);
    }

    /**
     * Starts a fresh buffer and returns its text. The two-argument form appends to a buffer the
     * caller may already have filled.
     */
    public String toReportString(int depth)
    {
        StringBuffer buffer = new StringBuffer();

        return toReportString(depth, buffer).toString();
    }

    /**
     * Appends the four own items at the given depth, with a line separator after each of the first
     * three. It then appends the super type's report into the same buffer and returns that buffer
     * for chaining.
     */
    public StringBuffer toReportString(int depth, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;

        dc.entry();

        m_accessible.fillReportBuffer(buffer, depth);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_documentLanguage.fillReportBuffer(buffer, depth);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_flattenForms.fillReportBuffer(buffer, depth);
        buffer.append(ParmHandler.LINE_SEPARATOR);
        m_textFromXftResults.fillReportBuffer(buffer, depth);
        
        super.toReportString(depth, buffer);

        dc.exit();
        return buffer;
    }

    /**
     * Each own item is copied with the clone passed as owner, and the copy replaces the clone's
     * field. This ties the clone's items to the clone, as the field initializers tie the originals
     * to this handler.
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;

        dc.entry();

        AccessiblePdfGeneratorParmHandler clone = (AccessiblePdfGeneratorParmHandler) super.clone();

        clone.m_accessible = (PropertyItemBoolean) m_accessible.clone(clone);
        clone.m_documentLanguage = (PropertyItemString) m_documentLanguage.clone(clone);
        clone.m_flattenForms = (PropertyItemBoolean) m_flattenForms.clone(clone);
        clone.m_textFromXftResults = (PropertyItemBoolean) m_textFromXftResults.clone(clone);

        dc.exit();

        return clone;
    }


    // Name: Accessible
    // Default Value: true
    // Description: If true, and tagged content is available, the document is written
    //              out as tagged PDF
    static final PropertyInfoBoolean PROPERTY_INFO_Accessible =
            new PropertyInfoBoolean(
                    "Accessible",
                    0,
                    "true",
                    "If true, and tagged content is available, the document is written out as tagged PDF",
                    true,
                    "true",
                    true);

    /**
     * Created per instance with this handler as owner and the shared static descriptor. clone
     * replaces it with a copy owned by the clone.
     */
    protected PropertyItemBoolean m_accessible =
            new PropertyItemBoolean(this, AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_Accessible);

    public boolean getAccessible()
    {
        return m_accessible.getValue();
    }

    public void setAccessible(boolean value) throws ParmException
    {
        m_accessible.setValue(value);
    }

    /**
     * String entry point used by setParmByName; setAccessible is the typed counterpart.
     */
    protected void parseAccessible(String value) throws ParmException
    {
        m_accessible.parse(value);
    }

    /**
     * Consulted by writePrimatives and isDefault to decide whether the item counts as unchanged.
     */
    public boolean isAccessibleDefaultValue()
    {
        return m_accessible.isDefaultValue();
    }


    // Name: OptimizeForReadingOrder
    // Default Value: true
    // Description: If true, the content is written out in an order that makes it
    //              easier for screen readers to determine the reading order.  If
    //              false the content is written out to attempt to preserve visual
    //              accuracy over reading order.
    static final PropertyInfoBoolean PROPERTY_INFO_OptimizeForReadingOrder =
            new PropertyInfoBoolean(
                    "OptimizeForReadingOrder",
                    0,
                    "true",
                    "If true, the content is written out in an order that makes it easier for screen readers to determine the reading order.  If false the content is written out to attempt to preserve visual accuracy over reading order.",
                    true,
                    "true",
                    true);

    // Name: DocumentLanguage
    // Default Value: en-us
    // Description: The default language for the entire document as defined by RFC4646
    //              Language sub tag registry
    static final PropertyInfoString PROPERTY_INFO_DocumentLanguage =
            new PropertyInfoString(
                    "DocumentLanguage",
                    0,
                    "en-us",
                    "The default language for the entire document as defined by RFC4646 Language sub tag registry",
                    StringTypeEnum.ANY,
                    "en-us");

    /**
     * Same ownership as m_accessible: created with this handler as owner and replaced by a bound
     * copy in clone.
     */
    protected PropertyItemString m_documentLanguage =
            new PropertyItemString(this, AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_DocumentLanguage);

    public String getDocumentLanguage()
    {
        return m_documentLanguage.getValue();
    }

    /**
     * Passes the string straight to the item; any checking of the language value is left to the
     * item.
     */
    public void setDocumentLanguage(String value) throws ParmException
    {
        m_documentLanguage.setValue(value);
    }

    protected void parseDocumentLanguage(String value) throws ParmException
    {
        m_documentLanguage.parse(value);
    }

    public boolean isDocumentLanguageDefaultValue()
    {
        return m_documentLanguage.isDefaultValue();
    }

    // Name: FlattenForms
    // Default Value: true
    // Description: If true, the forms will be flattened into the pages in PDF output.
    static final PropertyInfoBoolean PROPERTY_INFO_FlattenForms =
            new PropertyInfoBoolean(
                    "FlattenForms",
                    0,
                    "true",
                    "If true, the forms will be flattened into the pages in PDF output.",
                    true,
                    "true",
                    true);

    /**
     * Same ownership and clone handling as the other items.
     */
    protected PropertyItemBoolean m_flattenForms =
            new PropertyItemBoolean(this, AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_FlattenForms);

    public boolean getFlattenForms()
    {
        return m_flattenForms.getValue();
    }

    public void setFlattenForms(boolean value) throws ParmException
    {
        m_flattenForms.setValue(value);
    }

    protected void parseFlattenForms(String value) throws ParmException
    {
        m_flattenForms.parse(value);
    }

    public boolean isFlattenFormsDefaultValue()
    {
        return m_flattenForms.isDefaultValue();
    }


    // Name: TextFromXftResults
    // Default Value: false
    // Description: If true, text will come from XftResults.  If false, text will come
    //              from XifTextElements on page / forms.
    static final PropertyInfoBoolean PROPERTY_INFO_TextFromXftResults =
            new PropertyInfoBoolean(
                    "TextFromXftResults",
                    0,
                    "false",
                    "If true, text will come from XftResults.  If false, text will come from "
                            + "XifTextElements on page / forms.",
                    false,
                    "false",
                    false);

    /**
     * Its descriptor defaults to false, unlike the other three items, so isDefault and
     * writePrimatives treat false as unchanged here.
     */
    protected PropertyItemBoolean m_textFromXftResults =
            new PropertyItemBoolean(this, AccessiblePdfGeneratorParmHandler.PROPERTY_INFO_TextFromXftResults);

    public boolean getTextFromXftResults()
    {
        return m_textFromXftResults.getValue();
    }

    public void setTextFromXftResults(boolean value) throws ParmException
    {
        m_textFromXftResults.setValue(value);
    }

    protected void parseTextFromXftResults(String value) throws ParmException
    {
        m_textFromXftResults.parse(value);
    }

    public boolean isTextFromXftResultsDefaultValue()
    {
        return m_textFromXftResults.isDefaultValue();
    }


    /**
     * Maps own names case-insensitively to the item's value as a string. Unknown names, and an own
     * item that returns null, fall through to super.getParmByName. OptimizeForReadingOrder has no
     * item, so it is looked up in the super type.
     */
    public Object getParmByName(String name)
    {
        Object value = null;

        if (name.equalsIgnoreCase("accessible"))
        {
            value = m_accessible.getValueAsString();
        }
        else if (name.equalsIgnoreCase("documentLanguage"))
        {
            value = m_documentLanguage.getValueAsString();
        }
        else if (name.equalsIgnoreCase("flattenForms"))
        {
            value = m_flattenForms.getValueAsString();
        }
        else if (name.equalsIgnoreCase("textFromXftResults"))
        {
            value = m_textFromXftResults.getValueAsString();
        }
        
        if (value == null)
        {
            value = super.getParmByName(name);
        }
        return value;
    }


    /**
     * If no own item matches, this falls back to super.getUnresolvedValueByName, which returns
     * the unresolved value.
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Own names are matched case-insensitively, and a null unresolved value from an own item
        // also leads to the super lookup.
        Object value = null;

        if (name.equalsIgnoreCase("accessible"))
        {
            value = m_accessible.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("documentLanguage"))
        {
            value = m_documentLanguage.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("flattenForms"))
        {
            value = m_flattenForms.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("textFromXftResults"))
        {
            value = m_textFromXftResults.getUnresolvedValue();
        }

        if (value == null)
        {
            value = super.getUnresolvedValueByName(name);
        }
        return value;
    }


    /**
     * The PROPERTY_INFO fields are declared above this one, so static initialization has set them
     * before this line builds the info whose static block reads them.
     */
    public static final AccessiblePdfGeneratorParmInfo PARM_INFO = new AccessiblePdfGeneratorParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Unlike the two value lookups, this one also knows optimizeForReadingOrder and returns its
     * descriptor, although no item stores a value for it. Unmatched names go to the super type.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo propertyInfo = null;

        if (name.equalsIgnoreCase("accessible"))
        {
            propertyInfo = PROPERTY_INFO_Accessible;
        }
        else if (name.equalsIgnoreCase("optimizeForReadingOrder"))
        {
            propertyInfo = PROPERTY_INFO_OptimizeForReadingOrder;
        }
        else if (name.equalsIgnoreCase("documentLanguage"))
        {
            propertyInfo = PROPERTY_INFO_DocumentLanguage;
        }
        else if (name.equalsIgnoreCase("flattenForms"))
        {
            propertyInfo = PROPERTY_INFO_FlattenForms;
        }
        else if (name.equalsIgnoreCase("textFromXftResults"))
        {
            propertyInfo = PROPERTY_INFO_TextFromXftResults;
        }

        if (propertyInfo == null)
        {
            propertyInfo = super.getParmInfoByName(name);
        }
        return propertyInfo;
    }


    public boolean isStandardStyle()
    {
        return true;
    }


    /**
     * This type has no child objects of its own, so every name is resolved by the super type.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler parm = null;
        if (parm == null)
        {
            parm = super.getParmObjectByName(name);
        }
        return parm;
    }

    /**
     * Delegates directly; there are no own objects to apply.
     */
    public void applyParmObjectByName(String name, ParmHandler parm) throws ParmException
    {
        super.applyParmObjectByName(name, parm);
    }


    /**
     * Used by toWriter when no node name is given.
     */
    public String getParmDefaultNode()
    {
        return "AccessiblePdfGenerator";
    }

    /**
     * Only forwards to the super type; the own items are not given the resolver here.
     */
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        super.setPoJobVarResolver(jobVarResolver);
    }
}
