package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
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
 * <p>
 * <code>FieldModifierParmHandler</code> provides the definition of an Xdc object for a &lt;fieldmodifier&gt; element.
 * This is utilized within property info to specify a class that can represent an Xdc object. The
 * &lt;fieldmodifier&gt; element Xdc structure is as follows:
 * </p>
 * <ul>
 * <li>ReportingOptions : com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParm</li>
 * <li>EntryKey : String (Unlimited)</li>
 * <li>TextModifierEntry : com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm (Unlimited)</li>
 * <li>ObjectModifierEntry : com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm (Unlimited)</li>
 * </ul>
 */
public abstract class FieldModifierParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    private static final DebugContext m_dcInit                         = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.init");
    private static final DebugContext m_dcSetParmByName                = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml                     = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.writeXml");
    private static final DebugContext m_dcToString                     = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.toString");
    private static final DebugContext m_dcClone                        = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.clone");
    private static final DebugContext m_dcGetReportingOptions          = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getReportingOptions");
    private static final DebugContext m_dcSetReportingOptions          = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.setReportingOptions");
    private static final DebugContext m_dcGetTextModifierEntrySize     = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getTextModifierEntrySize");
    private static final DebugContext m_dcGetTextModifierEntryKeys     = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getTextModifierEntryKeys");
    private static final DebugContext m_dcGetTextModifierEntry         = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getTextModifierEntry");
    private static final DebugContext m_dcPutTextModifierEntry         = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.putTextModifierEntry");
    private static final DebugContext m_dcRemoveTextModifierEntry      = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.removeTextModifierEntry");
    private static final DebugContext m_dcClearTextModifierEntry       = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.clearTextModifierEntry");
    private static final DebugContext m_dcGetObjectModifierEntrySize   = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getObjectModifierEntrySize");
    private static final DebugContext m_dcGetObjectModifierEntryKeys   = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getObjectModifierEntryKeys");
    private static final DebugContext m_dcGetObjectModifierEntry       = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.getObjectModifierEntry");
    private static final DebugContext m_dcPutObjectModifierEntry       = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.putObjectModifierEntry");
    private static final DebugContext m_dcRemoveObjectModifierEntry    = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.removeObjectModifierEntry");
    private static final DebugContext m_dcClearObjectModifierEntry     = Debug
                                                                               .getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.FieldModifierParmHandler.clearObjectModifierEntry");

    /**
     * The XML element name for this object.
     */
    public static final String        XML_ELEMENT                      = "fieldmodifier";

    /**
     * WRITING_TIPS used when writing instances of this object's class: attributes are written on many lines.
     */
    private static final WritingTips  WRITING_TIPS                     = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * <p>
     * Constructor. This provides a public constructor that constructs a new instance of this XDC type.
     * </p>
     * <p>
     * Objects of this category are Objects.
     * </p>
     */
    public FieldModifierParmHandler()
    {
        // Field initialisers have already run when this body starts, so m_entryKey and both
        // HashArrays exist when privateInit uses them.
        this.privateInit(false);
    }

    /**
     * <p>
     * Initializes the values for this instance.
     * </p>
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        this.privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * <p>
     * Initializes the values for this instance.
     * </p>
     * 
     * @param usePreferredDefaults true to use any preferred defaults contained in the instancing parm, false to use
     *            this classes default values.
     */
    public void init(boolean usePreferredDefaults)
    {
        // Runs privateInit before super.init so this class's own properties are reset even when
        // the super call throws and the no-argument fallback is used instead.
        DebugContext dc = m_dcInit;
        dc.entry();
        this.privateInit(usePreferredDefaults);
        try
        {
            super.init(usePreferredDefaults);
        }
        catch (Exception e)
        {
            // A failure of the preferred-defaults init in the super class is not passed on; the
            // plain init is used instead, so callers of init(boolean) never see that exception.
            super.init();
        }
        // privateInit runs a second time only when preferred defaults are requested, so the
        // preferred values set here are the last ones applied after the super class has finished
        // its own init.
        if (usePreferredDefaults) this.privateInit(usePreferredDefaults);
        dc.exit();
    }

    /**
     * <p>
     * Initializes the preferred default values for this instance and this's direct children.
     * </p>
     */
    protected void initPreferredDefaults()
    {
        // Only direct children are visited. Reporting options are skipped when they have been set
        // to null. Each child is re-initialised only when it reports that it handles preferred
        // defaults.
        if (m_reportingOptions != null && getReportingOptions().handlesPreferredDefaults())
            getReportingOptions().init(true);
        if (m_entryKey.handlesPreferredDefaults()) m_entryKey.init(true);
        if (this.getTextModifierEntrySize() != 0)
            for (int i = 0; i < this.getTextModifierEntrySize(); i++)
                if (this.getTextModifierEntryForIndex(i).handlesPreferredDefaults())
                    this.getTextModifierEntryForIndex(i).init(true);
        if (this.getObjectModifierEntrySize() != 0)
            for (int i = 0; i < this.getObjectModifierEntrySize(); i++)
                if (this.getObjectModifierEntryForIndex(i).handlesPreferredDefaults())
                    this.getObjectModifierEntryForIndex(i).init(true);
        // Any exception from the super class's preferred-defaults init is ignored, so the children
        // initialised above keep their preferred values.
        try
        {
            super.init(true);
        }
        catch (Exception thrown)
        {}
    }

    /**
     * <p>
     * Initializes the values for this instance.
     * </p>
     * 
     * @param usePreferredDefaults utilize any defined preferred default values.
     */
    private void privateInit(boolean usePreferredDefaults)
    {
        // Reporting options can be null after setReportingOptions(null), so they are reset only
        // when present. The entry key vector is created with the instance and is not null-checked.
        if (m_reportingOptions != null)
        {
            if (m_reportingOptions.handlesPreferredDefaults())
                m_reportingOptions.init(usePreferredDefaults);
            else
                m_reportingOptions.init();
        }
        if (m_entryKey.handlesPreferredDefaults())
            m_entryKey.init(usePreferredDefaults);
        else
            m_entryKey.init();
        // Both entry collections are emptied, so after any init the instance holds no text or
        // object modifier entries.
        m_textModifierEntryHashArray.clear();
        m_objectModifierEntryHashArray.clear();
    }

    /**
     * <p>
     * This will attempt to read the XML value and convert to this object's data.
     * </p>
     * 
     * @param name the name of attribute or object being set
     * @param value the raw value to be parsed by the parmObject
     * @exception ParmException
     */
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);
        // EntryKey is the only attribute parsed here, and the name match ignores case. Every other
        // name is handed to the super class, which throws ParmException for names it does not
        // know.
        if (name.equalsIgnoreCase("EntryKey"))
        {
            // parseEntryKey hands the raw attribute text to the string vector, which splits it
            // into the EntryKey list.
            this.parseEntryKey(value);
        }
        else
        {
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * <p>
     * This method is responsible for WRITING the entire element's data out to the IParmObjectWriter.
     * 
     * @param writer where to write this object to
     * @param writeClassOnElement flag that indicates that the class name should be written to the element, used when
     *            this is set as an Objects class. This is handled by the internal mechanism of writer.startElement().
     * @param elementName name to use for this element; the default node is used when null or empty
     * @exception IOException
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassOnElement, String elementName) throws IOException
    {
        String node;
        // A null or empty elementName falls back to getParmDefaultNode, so the element is written
        // as "FieldModifier".
        if (elementName == null || elementName.length() == 0)
        {
            node = this.getParmDefaultNode();
        }
        else
        {
            node = elementName;
        }
        // Writing tips are set before the start element, so this element's attributes are laid out
        // on many lines whatever the previous element used.
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassOnElement)
        {
            writer.startElement(node, this.getClass().getName());
        }
        else
        {
            writer.startElement(node);
        }
        // Primitives are written before nested objects, so attributes reach the start element
        // before any child element is opened.
        this.writePrimatives(writer);
        this.writeObjects(writer);
        writer.endElement(node);
    }

    /**
     * <p>
     * writes the primative elements out to the xml writer
     * </p>
     * 
     * @param writer the parmObjectWriter
     * @exception IOException
     */
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // Asks the writer whether default values are wanted before the super class writes the
        // primitive values.
        writer.wantsDefaults();
        super.writePrimatives(writer);
    }

    /**
     * <p>
     * writes the object elements out to the xml writer
     * </p>
     * 
     * @param writer the parmObjectWriter
     * @exception IOException
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        int iEntryKeyCount;
        // Read once and reused for the reporting options decision below.
        boolean bWantsDefaultObjects = writer.wantsDefaultObjects();
        if (this.m_reportingOptions != null)
        {
            // Reporting options are written when subtypes are registered for their class, when the
            // writer asks for default objects, or when they hold non-default values. Otherwise
            // they are left out of the output.
            boolean withTypes = (resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParm") != null);
            if (withTypes || bWantsDefaultObjects || !this.getReportingOptions().isDefault())
            {
                writeObject(writer, this.getReportingOptions(), withTypes, "reportingOptions");
                // Writing a nested object can change the writer's tips, so this element's tips are
                // restored after each child is written.
                writer.setWritingTips(WRITING_TIPS);
            }
        }

        iEntryKeyCount = this.getEntryKeyCount();
        // The entry key count is declared to the writer before the items are written, so
        // beginArray and the loop must use the same count.
        writer.beginArray(iEntryKeyCount);
        for (int i = 0; i < iEntryKeyCount; i++)
        {
            // Unresolved values are written so that job-variable references survive a write and
            // re-read instead of being replaced by their resolved text.
            String strValue = this.m_entryKey.getUnresolvedValue(i);
            writer.writePrimativeAsCData("entryKey", strValue);
        }
        writer.endArray();

        // Entries are written in HashArray order. The array size passed to beginArray is taken
        // from the same collection the iterator walks.
        Iterator textModifierEntryIterator = this.m_textModifierEntryHashArray.iterator();
        boolean withTypes = resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm") != null;
        writer.beginArray(this.getTextModifierEntrySize());
        while (textModifierEntryIterator.hasNext())
        {
            TextFieldModEntryParm po = (TextFieldModEntryParm) textModifierEntryIterator.next();
            writeObject(writer, po, withTypes, "textModifierEntry");
            // Restores this element's writing tips after each nested entry, as for the reporting
            // options.
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        Iterator objectModifierEntryIterator = this.m_objectModifierEntryHashArray.iterator();
        // Subtype resolution is done separately for the object entry class, so text and object
        // entries can differ in whether type names are written.
        boolean withObjectTypes = resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm") != null;
        writer.beginArray(this.getObjectModifierEntrySize());
        while (objectModifierEntryIterator.hasNext())
        {
            ObjectFieldModEntryParm po = (ObjectFieldModEntryParm) objectModifierEntryIterator.next();
            writeObject(writer, po, withObjectTypes, "objectModifierEntry");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();
        // The super class writes its own objects after this class's three collections.
        super.writeObjects(writer);
    }

    /**
     * <p>
     * This method overrides base class implementation True if all the FieldModifier contents are defaults return false
     * upon the finding of the first non default contained parm return base's default setting
     * 
     * @return true if all the attributes are default
     */
    public boolean isDefault()
    {
        // Null reporting options count as default. Any single entry key, text entry or object
        // entry makes the whole handler non-default, whatever that entry holds.
        if (m_reportingOptions != null && !this.getReportingOptions().isDefault()) return false;

        if (this.getEntryKeyCount() > 0) return false;

        if (this.getTextModifierEntrySize() > 0) return false;

        if (this.getObjectModifierEntrySize() > 0) return false;

        // Reached only when this class's own content is empty or default, so the super class
        // decides the final answer.
        return super.isDefault();
    }

    /**
     * <p>
     * Checks to see if the passed object and this are equal.
     * </p>
     * 
     * @param other
     * @return true if the objects are equal; false otherwise
     */
    public boolean equals(Object other)
    {
        // A subclass instance can be equal to this one, because the type check uses instanceof.
        if (other == null)
        {
            return false;
        }
        if (!(other instanceof FieldModifierParmHandler))
        {
            return false;
        }
        FieldModifierParmHandler asTyped = (FieldModifierParmHandler) other;

        // Two null reporting options compare equal. A null on only one side makes the handlers
        // unequal.
        if (m_reportingOptions == null ? asTyped.m_reportingOptions != null
            : !m_reportingOptions.equals(asTyped.m_reportingOptions)) return false;

        if (!m_entryKey.equals(asTyped.m_entryKey)) return false;
        // The entry collections are compared through HashArray.equals, so the result depends on
        // how HashArray compares keys, order and values.
        if (!m_textModifierEntryHashArray.equals(asTyped.m_textModifierEntryHashArray)) return false;
        if (!m_objectModifierEntryHashArray.equals(asTyped.m_objectModifierEntryHashArray)) return false;

        // The super class compares its own state only after all local properties have matched.
        return super.equals(other);
    }

    /**
     * <p>
     * This will dump the entire POJO on seperate lines, where the leading spaces will indentation number of spaces.
     * This is both a debugging aid and to support intellegent lparmediting code.
     * </p>
     * 
     * @param indentation the number of leading spaces to place in front of each element
     * @return String of this' info
     */
    public String toReportString(int indentation)
    {
        // Builds into a new buffer and returns its text. Use the buffer overload to append to an
        // existing report.
        return (this.toReportString(indentation, new StringBuffer())).toString();
    }

    /**
     * <p>
     * This will dump the entire POJO on seperate lines, where the leading spaces will indentation number of spaces.
     * This is both a debugging aid and to support intellegent lparmediting code.
     * </p>
     * 
     * @param indentation the number of leading spaces to place in front of each element
     * @param buffer The StringBuffer to fill
     * @return StringBuffer of this' info
     */
    public StringBuffer toReportString(int indentation, StringBuffer buffer)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // Nested reports are indented 4 spaces more than this level. For example, level 2 writes
        // children at 6.
        this.fillWithIndentation(buffer, indentation);
        if (m_reportingOptions != null)
        {
            buffer.append("ReportingOptions...");
            buffer.append(LINE_SEPARATOR);
            this.getReportingOptions().toReportString(indentation + 4, buffer);
        }
        else
        {
            // Null reporting options are reported as text rather than skipped, so the report
            // always has a ReportingOptions line.
            buffer.append("ReportingOptions = null");
        }
        buffer.append(LINE_SEPARATOR);
        m_entryKey.fillReportBuffer(buffer, indentation);
        buffer.append(LINE_SEPARATOR);
        // An empty collection still produces a line that reports 0 items, so every section appears
        // in the report.
        if (this.getTextModifierEntrySize() == 0)
        {
            this.fillWithIndentation(buffer, indentation);
            buffer.append("TextModifierEntry... 0 items.");
        }
        else
            for (int i = 0; i < this.getTextModifierEntrySize(); i++)
            {
                // A line separator goes between entries but not before the first, because one was
                // already appended after the previous section.
                if (i != 0)
                {
                    buffer.append(LINE_SEPARATOR);
                }
                this.fillWithIndentation(buffer, indentation);
                buffer.append("TextModifierEntry[");
                // Each entry is labelled with its HashArray key for index i, so the label and the
                // entry below it come from the same position.
                Object key = this.m_textModifierEntryHashArray.getKeyFor(i);
                buffer.append(key);
                buffer.append("]...");
                buffer.append(LINE_SEPARATOR);
                this.getTextModifierEntryForIndex(i).toReportString(indentation + 4, buffer);
            }
        buffer.append(LINE_SEPARATOR);
        if (this.getObjectModifierEntrySize() == 0)
        {
            this.fillWithIndentation(buffer, indentation);
            buffer.append("ObjectModifierEntry... 0 items.");
        }
        else
            for (int i = 0; i < this.getObjectModifierEntrySize(); i++)
            {
                if (i != 0)
                {
                    buffer.append(LINE_SEPARATOR);
                }
                this.fillWithIndentation(buffer, indentation);
                buffer.append("ObjectModifierEntry[");
                Object key = this.m_objectModifierEntryHashArray.getKeyFor(i);
                buffer.append(key);
                buffer.append("]...");
                buffer.append(LINE_SEPARATOR);
                this.getObjectModifierEntryForIndex(i).toReportString(indentation + 4, buffer);
            }

        // The super class appends its report after this class's sections, into the same buffer.
        super.toReportString(indentation, buffer);
        dc.exit();
        return buffer;
    }

    /**
     * <p>
     * Perform a deep clone of this object.
     * </p>
     * 
     * @return Object
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // super.clone copies field references only. Each mutable field is replaced below so the
        // clone shares no child objects with this instance.
        FieldModifierParmHandler cloned = (FieldModifierParmHandler) super.clone();
        if (m_reportingOptions != null)
        {
            // Null reporting options stay null in the clone through the shallow copy.
            cloned.m_reportingOptions = (ReportingOptionsParm) m_reportingOptions.clone();
        }
        // The entry key vector is cloned with the new handler as its owner, so the copy belongs to
        // the clone and not to this instance.
        cloned.m_entryKey = (PropertyItemStringVector) m_entryKey.clone(cloned);
        // A new HashArray is filled with cloned entries under the same keys, so entries changed in
        // the clone do not change this instance.
        cloned.m_textModifierEntryHashArray = new HashArray();
        {
            // The keys enumeration is used to copy entries. The clone gets the keys in the order
            // this enumeration returns them.
            for (Enumeration keys = m_textModifierEntryHashArray.keys(); keys.hasMoreElements();)
            {
                String key = (String) keys.nextElement();
                cloned.m_textModifierEntryHashArray.put(key, ((TextFieldModEntryParm) m_textModifierEntryHashArray.get(key))
                    .clone());
            }
        }
        cloned.m_objectModifierEntryHashArray = new HashArray();
        {
            for (Enumeration keys = m_objectModifierEntryHashArray.keys(); keys.hasMoreElements();)
            {
                String key = (String) keys.nextElement();
                cloned.m_objectModifierEntryHashArray.put(key,
                    ((ObjectFieldModEntryParm) m_objectModifierEntryHashArray.get(key)).clone());
            }
        }
        dc.exit();
        return cloned;
    }

    /**
     * <p>
     * The PropertyInfo for property ReportingOptions.
     * </p>
     */
    static final PropertyInfo            PROPERTY_INFO_ReportingOptions = PropertyInfo
                                                                            .newObject(
                                                                                "ReportingOptions",
                                                                                0,
                                                                                "com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParm",
                                                                                resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParm"),
                                                                                "");

    /**
     * <p>
     * The PROPERTY: ReportingOptions; Type: POJO. A nested element holding the reporting options.
     * </p>
     */
    protected ReportingOptionsParm       m_reportingOptions             = new ReportingOptionsParm();

    /**
     * <p>
     * This returns the ReportingOptionsParm of this Field Modifier.
     * </p>
     * 
     * @return ReportingOptionsParm
     */
    public ReportingOptionsParm getReportingOptions()
    {
        DebugContext dc = m_dcGetReportingOptions;
        dc.entry();
        // Returns the held instance itself, not a copy, so changes made by the caller affect this
        // handler. The result may be null.
        com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParm result = this.m_reportingOptions;
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This places the ReportingOptionsParm of this Field Modifier.
     * </p>
     * 
     * @param po ReportingOptionsParm
     */
    public void setReportingOptions(ReportingOptionsParm po)
    {
        DebugContext dc = m_dcSetReportingOptions;
        dc.entry();
        // Null is accepted. It leaves the handler without reporting options, and the other methods
        // check for it.
        this.m_reportingOptions = po;

        if (this.m_reportingOptions != null)
        {
            // A new child is given this handler's current job-variable resolver so its values
            // resolve the same way as the rest of the tree.
            this.m_reportingOptions.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        dc.exit(po);
    }

    /**
     * <p>
     * The PropertyInfo for property EntryKey.
     * </p>
     */
    static final PropertyInfoString      PROPERTY_INFO_EntryKey         = new PropertyInfoString("EntryKey", 1, "", "",
                                                                            StringTypeEnum.ANY, "");

    /**
     * <p>
     * The PROPERTY: EntryKey; Type: String. A collection of entry keys.
     * </p>
     */
    protected PropertyItemStringVector   m_entryKey                     = new PropertyItemStringVector(this,
                                                                            PROPERTY_INFO_EntryKey);

    /**
     * <p>
     * This returns the number of elements in the EntryKey List.
     * </p>
     * 
     * @return int
     */
    public int getEntryKeyCount()
    {
        // Counts the entries held in the EntryKey vector. The vector is never null, so this never
        // throws for a missing list.
        return this.m_entryKey.size();
    }

    /**
     * <p>
     * This returns an item from the EntryKey List, given an index.
     * </p>
     * 
     * @param index int
     * @return java.lang.String
     */
    public java.lang.String getEntryKey(int index)
    {
        return this.m_entryKey.get(index);
    }

    /**
     * <p>
     * This adds an item to the end of the EntryKey List.
     * </p>
     * 
     * @param entryKey java.lang.String
     */
    public void addEntryKey(java.lang.String entryKey) throws ParmException
    {
        // Each of these methods delegates to the string vector, which applies the EntryKey
        // property info and may throw ParmException on bad input.
        this.m_entryKey.add(entryKey);
    }

    /**
     * <p>
     * This changes an item in/at a specific index in the EntryKey List.
     * </p>
     * 
     * @param index int
     * @param entryKey java.lang.String
     */
    public void modifyEntryKey(int index, java.lang.String entryKey) throws ParmException
    {
        this.m_entryKey.modify(index, entryKey);
    }

    /**
     * <p>
     * This changes an item in/at a specific index in the EntryKey List.
     * </p>
     * 
     * @param index int
     * @param entryKey java.lang.String
     */
    public void modifyAsIsEntryKey(int index, java.lang.String entryKey) throws ParmException
    {
        // modifyAsIs passes the value to the vector's modifyAsIs, while modifyEntryKey above
        // passes it to modify. The difference between the two lies in the vector.
        this.m_entryKey.modifyAsIs(index, entryKey);
    }

    /**
     * <p>
     * This removes an item at a specific index in the EntryKey List.
     * </p>
     * 
     * @param index int
     */
    public void removeEntryKey(int index)
    {
        this.m_entryKey.remove(index);
    }

    /**
     * <p>
     * This removes all the elements in the EntryKey List.
     * </p>
     */
    public void removeAllEntryKey()
    {
        this.m_entryKey.removeAll();
    }

    /**
     * <p>
     * This takes an XML base string parses/splits the data and places into the EntryKey list.
     * </p>
     * 
     * @param s java.lang.String
     */
    protected void parseEntryKey(java.lang.String s) throws ParmException
    {
        // Used by setParmByName for the EntryKey attribute, so XML text enters the list through
        // this method.
        this.m_entryKey.parse(s);
    }

    /**
     * <p>
     * The PropertyInfo for property TextModifierEntry.
     * </p>
     */
    static final PropertyInfo            PROPERTY_INFO_TextModifierEntry = PropertyInfo
                                                                             .newObject(
                                                                                 "TextModifierEntry",
                                                                                 2,
                                                                                 "com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm",
                                                                                 resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm"),
                                                                                 "");

    /**
     * <p>
     * The PROPERTY: TextModifierEntry; Type: POJO. The text field modifier entries, keyed by their parm key.
     * </p>
     */
    protected HashArray      m_textModifierEntryHashArray    = new HashArray();

    /**
     * <p>
     * This returns the number of elements in the TextModifierEntry List.
     * </p>
     * 
     * @return int
     */
    public int getTextModifierEntrySize()
    {
        DebugContext dc = m_dcGetTextModifierEntrySize;
        dc.entry();
        int result = this.m_textModifierEntryHashArray.size();
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This returns the keys in the TextModifierEntry List.
     * </p>
     * 
     * @return Enumeration
     */
    public java.util.Enumeration getTextModifierEntryKeys()
    {
        DebugContext dc = m_dcGetTextModifierEntryKeys;
        dc.entry();
        dc.exit();
        // Returns a live enumeration of the HashArray keys. The debug exit is logged before the
        // keys are fetched.
        return this.m_textModifierEntryHashArray.keys();
    }

    /**
     * <p>
     * This returns the Iterator in the TextModifierEntry List.
     * </p>
     * 
     * @return Iterator
     */
    public java.util.Iterator getTextModifierEntryElements()
    {
        return this.m_textModifierEntryHashArray.elements();
    }

    /**
     * <p>
     * This gets the key from the TextModifierEntry List, given an index.
     * </p>
     * 
     * @param index int
     * @return Object
     */
    public java.lang.Object getTextModifierEntryKeyFor(int index)
    {
        return this.m_textModifierEntryHashArray.getKeyFor(index);
    }

    /**
     * <p>
     * This gets the index in the TextModifierEntry List, given a key.
     * </p>
     * 
     * @param key Object
     * @return int
     */
    public int getTextModifierEntryIndexFor(java.lang.Object key)
    {
        return this.m_textModifierEntryHashArray.getIndexFor(key);
    }

    /**
     * <p>
     * This gets an item from the TextModifierEntry List, given an index.
     * </p>
     * 
     * @param index int
     * @return TextFieldModEntryParm
     */
    public com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm getTextModifierEntryForIndex(int index)
    {
        DebugContext dc = m_dcGetTextModifierEntry;
        dc.entry();
        // Index lookup uses HashArray positional access, the same order used for writing and
        // reporting.
        com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm result = (TextFieldModEntryParm) this.m_textModifierEntryHashArray.get(index);
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This places an item at a specific index in the TextModifierEntry List.
     * </p>
     * 
     * @param po TextFieldModEntryParm
     * @param index int
     */
    public void putTextModifierEntryForIndex(com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm po, int index) throws ParmException
    {
        DebugContext dc = m_dcPutTextModifierEntry;
        dc.entry();
        // The resolver is attached before insertion, so the stored entry resolves job variables
        // with this handler's resolver.
        po.setPoJobVarResolver(this.getPoJobVarResolver());
        // The key is read from the entry at insertion time. Changing the entry's key afterwards
        // does not re-key the stored entry.
        this.m_textModifierEntryHashArray.put(po.getPoKey(), po, index);
        dc.exit();
    }

    /**
     * <p>
     * This removes an item in/at a specific index in the TextModifierEntry List.
     * </p>
     * 
     * @param index int
     */
    public void removeTextModifierEntryForIndex(int index)
    {
        DebugContext dc = m_dcRemoveTextModifierEntry;
        dc.entry();
        // Removing by index shifts later positions, so indexes obtained before the call may refer
        // to different entries after it.
        this.m_textModifierEntryHashArray.remove(index);
        dc.exit();
    }

    /**
     * <p>
     * This gets an item from the TextModifierEntry List, given a key.
     * </p>
     * 
     * @param key String
     * @return TextFieldModEntryParm
     */
    public com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm getTextModifierEntry(String key)
    {
        DebugContext dc = m_dcGetTextModifierEntry;
        dc.entry();
        com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm result = (TextFieldModEntryParm) this.m_textModifierEntryHashArray.get(key);
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This places an item in the TextModifierEntry List.
     * </p>
     * 
     * @param po TextFieldModEntryParm
     */
    public void putTextModifierEntry(com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm po) throws ParmException
    {
        DebugContext dc = m_dcPutTextModifierEntry;
        dc.entry();
        po.setPoJobVarResolver(this.getPoJobVarResolver());
        // Entries are stored under po.getPoKey, so the key comes from the entry itself and not
        // from the caller. A null po throws NullPointerException at the resolver call.
        this.m_textModifierEntryHashArray.put(po.getPoKey(), po);
        dc.exit();
    }

    /**
     * <p>
     * This removes an item from the TextModifierEntry List, given a key.
     * </p>
     * 
     * @param key String
     */
    public void removeTextModifierEntry(String key)
    {
        DebugContext dc = m_dcRemoveTextModifierEntry;
        dc.entry();
        this.m_textModifierEntryHashArray.remove(key);
        dc.exit();
    }

    /**
     * <p>
     * This removes all elements to the TextModifierEntry List.
     * </p>
     */
    public void clearTextModifierEntry()
    {
        DebugContext dc = m_dcClearTextModifierEntry;
        dc.entry();
        // Only the collection is cleared. The entries themselves are not reset and keep their
        // resolver.
        this.m_textModifierEntryHashArray.clear();
        dc.exit();
    }

    /**
     * <p>
     * The PropertyInfo for property ObjectModifierEntry.
     * </p>
     */
    static final PropertyInfo            PROPERTY_INFO_ObjectModifierEntry = PropertyInfo
                                                                               .newObject(
                                                                                   "ObjectModifierEntry",
                                                                                   2,
                                                                                   "com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm",
                                                                                   resolveSubTypes("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm"),
                                                                                   "");

    /**
     * <p>
     * The PROPERTY: ObjectModifierEntry; Type: POJO. The object field modifier entries, keyed by their parm key.
     * </p>
     */
    protected HashArray    m_objectModifierEntryHashArray  = new HashArray();

    /**
     * <p>
     * This returns the number of elements in the ObjectModifierEntry List.
     * </p>
     * 
     * @return int
     */
    public int getObjectModifierEntrySize()
    {
        DebugContext dc = m_dcGetObjectModifierEntrySize;
        dc.entry();
        int result = this.m_objectModifierEntryHashArray.size();
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This returns the keys in the ObjectModifierEntry List.
     * </p>
     * 
     * @return Enumeration
     */
    public java.util.Enumeration getObjectModifierEntryKeys()
    {
        DebugContext dc = m_dcGetObjectModifierEntryKeys;
        dc.entry();
        dc.exit();
        return this.m_objectModifierEntryHashArray.keys();
    }

    /**
     * <p>
     * This returns the Iterator in the ObjectModifierEntry List.
     * </p>
     * 
     * @return Iterator
     */
    public java.util.Iterator getObjectModifierEntryElements()
    {
        return this.m_objectModifierEntryHashArray.elements();
    }

    /**
     * <p>
     * This gets the key from the ObjectModifierEntry List, given an index.
     * </p>
     * 
     * @param index int
     * @return Object
     */
    public java.lang.Object getObjectModifierEntryKeyFor(int index)
    {
        return this.m_objectModifierEntryHashArray.getKeyFor(index);
    }

    /**
     * <p>
     * This gets the index in the ObjectModifierEntry List, given a key.
     * </p>
     * 
     * @param key Object
     * @return int
     */
    public int getObjectModifierEntryIndexFor(java.lang.Object key)
    {
        return this.m_objectModifierEntryHashArray.getIndexFor(key);
    }

    /**
     * <p>
     * This gets an item from the ObjectModifierEntry List, given an index.
     * </p>
     * 
     * @param index int
     * @return ObjectFieldModEntryParm
     */
    public com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm getObjectModifierEntryForIndex(int index)
    {
        DebugContext dc = m_dcGetObjectModifierEntry;
        dc.entry();
        com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm result = (ObjectFieldModEntryParm) this.m_objectModifierEntryHashArray.get(index);
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This places an item at a specific index in the ObjectModifierEntry List.
     * </p>
     * 
     * @param po ObjectFieldModEntryParm
     * @param index int
     */
    public void putObjectModifierEntryForIndex(com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm po, int index) throws ParmException
    {
        DebugContext dc = m_dcPutObjectModifierEntry;
        dc.entry();
        // Same rule as the text entries: the resolver is attached before the entry is stored under
        // its own key.
        po.setPoJobVarResolver(this.getPoJobVarResolver());
        this.m_objectModifierEntryHashArray.put(po.getPoKey(), po, index);
        dc.exit();
    }

    /**
     * <p>
     * This removes an item in/at a specific index in the ObjectModifierEntry List.
     * </p>
     * 
     * @param index int
     */
    public void removeObjectModifierEntryForIndex(int index)
    {
        DebugContext dc = m_dcRemoveObjectModifierEntry;
        dc.entry();
        this.m_objectModifierEntryHashArray.remove(index);
        dc.exit();
    }

    /**
     * <p>
     * This gets an item from the ObjectModifierEntry List, given a key.
     * </p>
     * 
     * @param key String
     * @return ObjectFieldModEntryParm
     */
    public com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm getObjectModifierEntry(String key)
    {
        DebugContext dc = m_dcGetObjectModifierEntry;
        dc.entry();
        com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm result = (ObjectFieldModEntryParm) this.m_objectModifierEntryHashArray.get(key);
        dc.exit(result);
        return result;
    }

    /**
     * <p>
     * This places an item in the ObjectModifierEntry List.
     * </p>
     * 
     * @param po ObjectFieldModEntryParm
     */
    public void putObjectModifierEntry(com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm po) throws ParmException
    {
        DebugContext dc = m_dcPutObjectModifierEntry;
        dc.entry();
        po.setPoJobVarResolver(this.getPoJobVarResolver());
        // Stored under the entry's own key, so applyParmObjectByName places parsed entries without
        // a separate key argument.
        this.m_objectModifierEntryHashArray.put(po.getPoKey(), po);
        dc.exit();
    }

    /**
     * <p>
     * This removes an item from the ObjectModifierEntry List, given a key.
     * </p>
     * 
     * @param key String
     */
    public void removeObjectModifierEntry(String key)
    {
        DebugContext dc = m_dcRemoveObjectModifierEntry;
        dc.entry();
        this.m_objectModifierEntryHashArray.remove(key);
        dc.exit();
    }

    /**
     * <p>
     * This removes all elements to the ObjectModifierEntry List.
     * </p>
     */
    public void clearObjectModifierEntry()
    {
        DebugContext dc = m_dcClearObjectModifierEntry;
        dc.entry();
        this.m_objectModifierEntryHashArray.clear();
        dc.exit();
    }

    /**
     * <p>
     * Will return the object data or attribute data by name.
     * </p>
     * 
     * @param name String
     * @return the object or String value
     */
    public Object getParmByName(String name)
    {
        Object retObj = null;
        // Names match without regard to case. A null reporting options value, like an unknown
        // name, leads to the super class lookup below.
        if (name.equalsIgnoreCase("reportingOptions"))
        {
            retObj = this.m_reportingOptions;
        }
        else if (name.equalsIgnoreCase("entryKey"))
        {
            // The entry keys are returned as resolved values. getUnresolvedValueByName returns the
            // raw values.
            retObj = this.m_entryKey.getValuesAsVector();
        }
        else if (name.equalsIgnoreCase("textModifierEntry"))
        {
            // The collections are returned directly, not copied, so changes made by the caller
            // change this handler.
            retObj = this.m_textModifierEntryHashArray;
        }
        else if (name.equalsIgnoreCase("objectModifierEntry"))
        {
            retObj = this.m_objectModifierEntryHashArray;
        }
        if (retObj == null) retObj = (super.getParmByName(name));
        return retObj;
    }

    /**
     * <p>
     * Will return the unresolved object data or attribute data by name.
     * </p>
     * 
     * @param name String
     * @return the object or String value
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, there is no fallback to the super class. Unknown names, and null
        // reporting options, return null.
        Object retObj = null;
        if (name.equalsIgnoreCase("reportingOptions"))
        {
            retObj = this.m_reportingOptions;
        }
        else if (name.equalsIgnoreCase("entryKey"))
        {
            retObj = this.m_entryKey.getUnresolvedValuesAsVector();
        }
        else if (name.equalsIgnoreCase("textModifierEntry"))
        {
            retObj = this.m_textModifierEntryHashArray;
        }
        else if (name.equalsIgnoreCase("objectModifierEntry"))
        {
            retObj = this.m_objectModifierEntryHashArray;
        }
        return retObj;
    }

    /**
     * <p>
     * The IParmInfo for this parm handler.
     * </p>
     */
    public final static FieldModifierParmInfo PARM_INFO = new FieldModifierParmInfo();

    /**
     * <p>
     * This returns the singleton for this parm handlers parm info.
     * </p>
     * 
     * @return IParmInfo
     */
    public IParmInfo getParmInfo()
    {
        // Always returns the same shared static instance.
        return PARM_INFO;
    }

    /**
     * <p>
     * Will return the PropertyInfo for a name.
     * </p>
     * 
     * @param name name of the property.
     * @return the PropertyInfo for it.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo retObj = null;
        // Besides the property names, the element names "textfieldmodentry" and
        // "objectfieldmodentry" map to the same property info as the property names, so either
        // form finds the entry definitions.
        if (name.equalsIgnoreCase("reportingOptions"))
        {
            retObj = PROPERTY_INFO_ReportingOptions;
        }
        else if (name.equalsIgnoreCase("entryKey"))
        {
            retObj = PROPERTY_INFO_EntryKey;
        }
        else if (name.equalsIgnoreCase("textModifierEntry"))
        {
            retObj = PROPERTY_INFO_TextModifierEntry;
        }
        else if (name.equalsIgnoreCase("objectModifierEntry"))
        {
            retObj = PROPERTY_INFO_ObjectModifierEntry;
        }
        else if (name.equalsIgnoreCase("reportingoptions"))
        {
            retObj = PROPERTY_INFO_ReportingOptions;
        }
        else if (name.equalsIgnoreCase("textfieldmodentry"))
        {
            retObj = PROPERTY_INFO_TextModifierEntry;
        }
        else if (name.equalsIgnoreCase("objectfieldmodentry"))
        {
            retObj = PROPERTY_INFO_ObjectModifierEntry;
        }
        // Names not matched here are looked up in the super class.
        if (retObj == null) retObj = (super.getParmInfoByName(name));
        return retObj;
    }

    /**
     * <p>
     * Indicates whether this parmObject can be written in standard style. This one cannot.
     * </p>
     * 
     * @return false
     */
    public boolean isStandardStyle()
    {
        // Always false: this handler is never written in standard style.
        return false;
    }

    /**
     * <p>
     * This method will get a contained ParmObject by name.
     * </p>
     * 
     * @param name String
     * @return ParmHandler
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler retObj = null;
        if (name.equalsIgnoreCase("reportingOptions"))
        {
            // For reporting options the existing child is returned, so parsed data goes into the
            // current instance, which may be null.
            retObj = this.m_reportingOptions;
        }
        else if (name.equalsIgnoreCase("textModifierEntry"))
        {
            // Collection entries get a new instance each time, which the caller fills and then
            // hands back through applyParmObjectByName with the same name.
            retObj = new TextFieldModEntryParm();
            // The resolver is set before the caller fills the new entry, so values parsed into it
            // already see this handler's job variables.
            retObj.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        else if (name.equalsIgnoreCase("objectModifierEntry"))
        {
            retObj = new ObjectFieldModEntryParm();
            retObj.setPoJobVarResolver(this.getPoJobVarResolver());
        }
        if (retObj == null) retObj = super.getParmObjectByName(name);
        return retObj;
    }

    /**
     * <p>
     * This method will put a contained parmObject into the correct location in the parm tree.
     * </p>
     * 
     * @param name String
     * @param parmObject ParmHandler
     * @exception ParmException
     */
    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
    {
        // The counterpart of getParmObjectByName. The name decides the cast, so a parmObject of
        // another type for a known name throws ClassCastException.
        if (name.equalsIgnoreCase("reportingOptions"))
        {
            this.setReportingOptions((com.selverix.d2e.xdc.component.fieldmodifier.parm.ReportingOptionsParm) parmObject);
        }
        else if (name.equalsIgnoreCase("textModifierEntry"))
        {
            // Goes through putTextModifierEntry, which sets the resolver again and stores the
            // entry under its own key.
            this.
                putTextModifierEntry((com.selverix.d2e.xdc.component.fieldmodifier.parm.TextFieldModEntryParm) parmObject);
        }
        else if (name.equalsIgnoreCase("objectModifierEntry"))
        {
            this.putObjectModifierEntry((com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParm) parmObject);
        }
        else
            super.applyParmObjectByName(name, parmObject);
    }

    /**
     * <p>
     * This will deliver the parm (xml element, system object) default node to use when writing the object.
     * </p>
     * 
     * @return String
     */
    public String getParmDefaultNode()
    {
        // This is the element name used by toWriter when no name is given. It differs from
        // XML_ELEMENT.
        return "FieldModifier";
    }

    /** An internal copy of the field modifier outside location passed to us. */
    private String m_poExternalLocation = null;

    /**
     * <p>
     * A parm that supports being external can be flagged as an external parm. That is, the parm and its data are a reference
     * that is located at the external location.
     * </p>
     * 
     * @return True if this parm is flagged as being an external parm.
     */
    public boolean isExternal()
    {
        // External is decided only by whether a location is set. setPoExternalLocation turns empty
        // strings into null.
        return (m_poExternalLocation != null);
    }

    /**
     * <p>
     * Indicates whether this parm can be marked as external.
     * </p>
     * 
     * @return True if this parm can be marked as external.
     */
    public boolean canBeExternal()
    {
        return true;
    }

    /**
     * <p>
     * Sets the external location for this field modifier parm. A null or empty location marks the parm as not external.
     * </p>
     * 
     * @param s The location field modifier file.
     */
    public void setPoExternalLocation(String s)
    {

        // An empty string is stored as null, so isExternal is false for both null and "".
        if (s == null || s.length() == 0) // Not an external parm
        {
            m_poExternalLocation = null;
        }
        else
        {
            m_poExternalLocation = s;
        }
    }

    /**
     * <p>
     * Returns the external location of this field modifier parm.
     * </p>
     * 
     * @return The location externally that this field modifier file exists on
     */
    public String getPoExternalLocation()
    {
        return m_poExternalLocation;
    }

    /**
     * <p>
     * Sets the JobVar resolver(if any) for a parm handler element.
     * </p>
     * 
     * @param resolver
     */
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        // The resolver is passed down to every current child so the whole subtree resolves job
        // variables the same way.
        super.setPoJobVarResolver(resolver);
        if (this.m_reportingOptions != null)
        {
            this.m_reportingOptions.setPoJobVarResolver(resolver);
        }
        // Only entries held now are updated. Entries added later receive the resolver through the
        // put methods.
        for (int i = 0; i < this.m_textModifierEntryHashArray.size(); i++)
            this.getTextModifierEntryForIndex(i).setPoJobVarResolver(resolver);
        for (int i = 0; i < this.m_objectModifierEntryHashArray.size(); i++)
            this.getObjectModifierEntryForIndex(i).setPoJobVarResolver(resolver);
    }
}
