/*
 * Holds the document-breaking settings of an indexer component as typed property items (mode, page
 * count, field name and value, document naming, sequential naming, page-group expressions and a
 * nested index-entry matcher) and implements the ParmHandler contract over them. Text arrives by
 * name through setParmByName and is parsed into each item, while getters and getParmByName read
 * resolved values and getUnresolvedValueByName reads the raw forms. Serialization goes through
 * toWriter, which writes scalar items as attributes and then the expression list and nested
 * matcher as child content. Each per-item operation handles this class's items first and then
 * delegates to the superclass. The nested matcher may be null, so every use of it is guarded, and
 * the handler's job-variable resolver is pushed down to it whenever either one is set.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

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
import com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so only subclasses are ever instantiated; Java runs the item field initializers below
 * after super() and before the constructor body, so every item exists by the time privateInit
 * runs.
 */
public abstract class DocBreakingParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    //----------------------------------------------------------------------
    // GLOBALS
    //----------------------------------------------------------------------
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.clone");
    private static final DebugContext m_dcGetIndexEntriesToMatch = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.getIndexEntriesToMatch");
    private static final DebugContext m_dcSetIndexEntriesToMatch = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.DocBreakingParmHandler.setIndexEntriesToMatch");

    /**
     * Applied at the start of toWriter and again after the nested matcher is written, so this
     * element keeps the many-lines attribute layout even if writing the child changed the writer's
     * tips.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    public DocBreakingParmHandler()
    {
        super();
        // False selects the ordinary defaults rather than the preferred ones for every item.
        privateInit(false);
    }

    //----------------------------------------------------------------------
    // ParmHandler
    //----------------------------------------------------------------------
    /**
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    @Override
    public void init()
    {
        // Both init overloads share one debug context, so trace output does not tell them apart.
        DebugContext dc = m_dcInit;
        dc.entry();
        // This class's items are reset to ordinary defaults first; the superclass then resets its
        // own state.
        privateInit(false);
        super.init();
        dc.exit();
    }

    @Override
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(preferredDefaults);
        // If the superclass call with the flag throws any Exception, its plain init runs instead,
        // so the failure is not passed on to the caller.
        try
        {
            super.init(preferredDefaults);
        }
        catch (Exception exe)
        {
            super.init();
        }
        // The second pass applies preferred defaults after the superclass call, so they are the
        // last values written into each item that handles them; with false, the first pass has
        // already set the ordinary defaults and is not repeated.
        if (preferredDefaults)
            privateInit(preferredDefaults);
        dc.exit();
    }

    /**
     * Initializes all handlable parms to their preferred defaults.
     */
    protected void initPreferredDefaults()
    {
        // Mode
        if (m_mode.handlesPreferredDefaults())
        {
            // Unlike privateInit, items that do not handle preferred defaults are left at their
            // current values here rather than reset with init().
            m_mode.init(true);
        }
        // IncludeLogicalDocBreaks
        if (m_includeLogicalDocBreaks.handlesPreferredDefaults())
        {
            m_includeLogicalDocBreaks.init(true);
        }
        // PageCount
        if (m_pageCount.handlesPreferredDefaults())
        {
            m_pageCount.init(true);
        }
        // FieldName
        if (m_fieldName.handlesPreferredDefaults())
        {
            m_fieldName.init(true);
        }
        // FieldValue
        if (m_fieldValue.handlesPreferredDefaults())
        {
            m_fieldValue.init(true);
        }
        // DocumentName
        if (m_documentName.handlesPreferredDefaults())
        {
            m_documentName.init(true);
        }
        // EnableSequentialNaming
        if (m_enableSequentialNaming.handlesPreferredDefaults())
        {
            m_enableSequentialNaming.init(true);
        }
        // PageGroupExpressions
        if (m_pageGroupExpressions.handlesPreferredDefaults())
        {
            m_pageGroupExpressions.init(true);
        }
        // IndexEntriesToMatch
        if ((m_indexEntriesToMatch != null) && (getIndexEntriesToMatch().handlesPreferredDefaults()))
        {
            // The matcher may have been replaced with null through setIndexEntriesToMatch, hence
            // the null test before reaching its defaults.
            getIndexEntriesToMatch().init(true);
        }
        // Any exception from the superclass's preferred-defaults init is swallowed, leaving the
        // items above already updated.
        try
        {
            super.init(true);
        }
        catch (Exception exe)
        {
            // nothing
        }
    }

    /**
     * This initializes all parms to their default values.
     */
    private void privateInit(boolean preferredDefaults)
    {
        // Mode
        if (m_mode.handlesPreferredDefaults())
        {
            // Items that handle preferred defaults take the flag; the rest only know one default
            // and get init(). For example, with preferredDefaults true, Mode ends at PAGECOUNT
            // through either branch, because its init(boolean) assigns that constant in both cases
            // and init() does too.
            m_mode.init(preferredDefaults);
        }
        else
        {
            m_mode.init();
        }
        // IncludeLogicalDocBreaks
        if (m_includeLogicalDocBreaks.handlesPreferredDefaults())
        {
            m_includeLogicalDocBreaks.init(preferredDefaults);
        }
        else
        {
            m_includeLogicalDocBreaks.init();
        }
        // PageCount
        if (m_pageCount.handlesPreferredDefaults())
        {
            m_pageCount.init(preferredDefaults);
        }
        else
        {
            m_pageCount.init();
        }
        // FieldName
        if (m_fieldName.handlesPreferredDefaults())
        {
            m_fieldName.init(preferredDefaults);
        }
        else
        {
            m_fieldName.init();
        }
        // FieldValue
        if (m_fieldValue.handlesPreferredDefaults())
        {
            m_fieldValue.init(preferredDefaults);
        }
        else
        {
            m_fieldValue.init();
        }
        // DocumentName
        if (m_documentName.handlesPreferredDefaults())
        {
            m_documentName.init(preferredDefaults);
        }
        else
        {
            m_documentName.init();
        }
        // EnableSequentialNaming
        if (m_enableSequentialNaming.handlesPreferredDefaults())
        {
            m_enableSequentialNaming.init(preferredDefaults);
        }
        else
        {
            m_enableSequentialNaming.init();
        }
        // PageGroupExpressions
        if (m_pageGroupExpressions.handlesPreferredDefaults())
        {
            m_pageGroupExpressions.init(preferredDefaults);
        }
        else
        {
            m_pageGroupExpressions.init();
        }
        // IndexEntriesToMatch
        if (m_indexEntriesToMatch != null)
        {
            // Guarded because the matcher may have been set to null; a null matcher has no
            // defaults to restore and stays null.
            if (m_indexEntriesToMatch.handlesPreferredDefaults())
            {
                m_indexEntriesToMatch.init(preferredDefaults);
            }
            else
            {
                m_indexEntriesToMatch.init();
            }
        }
    }

    @Override
    public void setParmByName(String name, String value) throws ParmException
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The log string is only built when level 5 is enabled, so ordinary runs skip the
        // concatenation.
        if (dc.isEnabled(5))
        {
            dc.log(5, "name=" + name + " : value=" + value);
        }
        // Names match case-insensitively, so "mode", "MODE" and "Mode" all reach parseMode; a null
        // name throws NullPointerException here. IndexEntriesToMatch has no branch, so it goes to
        // the superclass like any unknown name.
        if (name.equalsIgnoreCase("Mode"))
        {
            // Each parse call hands the raw text to its item, which can reject it with
            // ParmException.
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
        else if (name.equalsIgnoreCase("EnableSequentialNaming"))
        {
            parseEnableSequentialNaming(value);
        }
        else if (name.equalsIgnoreCase("PageGroupExpressions"))
        {
            parsePageGroupExpressions(value);
        }
        else
        {
            // Names not handled above are left to the superclass to accept or reject.
            super.setParmByName(name, value);
        }
        dc.exit();
    }

    /**
     * Writes this parm object as an element named nodeName, or the default node when nodeName is empty.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
    {
        String useNode;
        // A null or empty nodeName both fall back to getParmDefaultNode(), which is "DocBreaking"
        // unless a subclass overrides it.
        if (nodeName != null && nodeName.length() != 0)
        {
            useNode = nodeName;
        }
        else
        {
            useNode = getParmDefaultNode();
        }
        // Tips are set before startElement so they are in place for everything this element
        // writes.
        writer.setWritingTips(WRITING_TIPS);
        if (writeClassName)
        {
            // The runtime class name is passed, which is always a concrete subclass because this
            // class is abstract.
            writer.startElement(useNode, getClass().getName());
        }
        else
        {
            writer.startElement(useNode);
        }
        // Attribute-style values are written before the array and nested child content of
        // writeObjects.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(useNode);
    }

    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // wantsDefaults is read once and governs every scalar below. An item is written when
        // defaults are wanted, when it is resolvable, or when it differs from its default. The
        // resolvable test keeps an unresolved expression from being dropped when it happens to
        // resolve to the default, since Mode's default check compares the resolved value. The
        // unresolved form is what gets written, so the expression is stored rather than its
        // current result.
        boolean writeDefaults = writer.wantsDefaults();
        // Mode
        if (writeDefaults || m_mode.isResolvable() || !isModeDefaultValue())
        {
            writer.writePrimativeAsAttribute("mode", m_mode.getUnresolvedValue());
        }
        // IncludeLogicalDocBreaks
        if (writeDefaults || m_includeLogicalDocBreaks.isResolvable() || !isIncludeLogicalDocBreaksDefaultValue())
        {
            writer.writePrimativeAsAttribute("includeLogicalDocBreaks", m_includeLogicalDocBreaks.getUnresolvedValue());
        }
        // PageCount
        if (writeDefaults || m_pageCount.isResolvable() || !isPageCountDefaultValue())
        {
            writer.writePrimativeAsAttribute("pageCount", m_pageCount.getUnresolvedValue());
        }
        // FieldName
        if (writeDefaults || m_fieldName.isResolvable() || !isFieldNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("fieldName", m_fieldName.getUnresolvedValue());
        }
        // FieldValue
        if (writeDefaults || m_fieldValue.isResolvable() || !isFieldValueDefaultValue())
        {
            writer.writePrimativeAsAttribute("fieldValue", m_fieldValue.getUnresolvedValue());
        }
        // DocumentName
        if (writeDefaults || m_documentName.isResolvable() || !isDocumentNameDefaultValue())
        {
            writer.writePrimativeAsAttribute("documentName", m_documentName.getUnresolvedValue());
        }
        // EnableSequentialNaming
        if (writeDefaults || m_enableSequentialNaming.isResolvable() || !isEnableSequentialNamingDefaultValue())
        {
            writer.writePrimativeAsAttribute("enableSequentialNaming", m_enableSequentialNaming.getUnresolvedValue());
        }
        // PageGroupExpressions and the matcher are not attributes; writeObjects writes them.
        super.writePrimatives(writer);
    }

    /**
     * Make sure super.writeObjects(writer) is called if this class extends another OT parm class.
     */
    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // Objects use wantsDefaultObjects, a separate switch from the one used for attributes.
        boolean writeDefaults = writer.wantsDefaultObjects();
        // PageGroupExpressions
        int strCount = getPageGroupExpressionsCount();
        // The expression array is written whatever the default settings are; with a count of 0,
        // beginArray(0) is followed directly by endArray.
        writer.beginArray(strCount);
        for (int i = 0; i < strCount; i++)
        {
            // Each entry is written by index in its unresolved form, as CDATA under the
            // pageGroupExpressions name.
            writer.writePrimativeAsCData("pageGroupExpressions", m_pageGroupExpressions.getUnresolvedValue(i));
        }
        writer.endArray();
        // IndexEntriesToMatch
        if (m_indexEntriesToMatch != null)
        {
            // A non-null result means IndexEntriesToMatchParm has subtypes; in that case the
            // matcher is written even at its defaults, and the flag is passed on to writeObject.
            boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm") != null;
            if (hasSubTypes || writeDefaults || !getIndexEntriesToMatch().isDefault())
            {
                writeObject(writer, getIndexEntriesToMatch(), hasSubTypes, "indexEntriesToMatch");
                // Restoring the tips after the nested object means the superclass's objects are
                // written with this element's tips.
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(writer);
    }

    @Override
    public boolean isDefault()
    {
        // Mode
        if (!isModeDefaultValue())
        {
            return false;
        }
        // IncludeLogicalDocBreaks
        if (!isIncludeLogicalDocBreaksDefaultValue())
        {
            return false;
        }
        // PageCount
        if (!isPageCountDefaultValue())
        {
            return false;
        }
        // FieldName
        if (!isFieldNameDefaultValue())
        {
            return false;
        }
        // FieldValue
        if (!isFieldValueDefaultValue())
        {
            return false;
        }
        // DocumentName
        if (!isDocumentNameDefaultValue())
        {
            return false;
        }
        // EnableSequentialNaming
        if (!isEnableSequentialNamingDefaultValue())
        {
            return false;
        }
        // PageGroupExpressions
        if (getPageGroupExpressionsCount() > 0)
        {
            // The expression list counts as default only when empty; a single added expression
            // makes the whole handler non-default.
            return false;
        }
        // IndexEntriesToMatch
        if ((m_indexEntriesToMatch != null) && (!getIndexEntriesToMatch().isDefault()))
        {
            // A null matcher counts as default, the same as a matcher at its own defaults.
            return false;
        }
        return super.isDefault();
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object compare)
    {
        // validate
        if (compare == null)
        {
            return false;
        }
        // This test admits any subclass; whether two different subclasses can compare equal rests
        // on the superclass check at the end.
        if (!(compare instanceof DocBreakingParmHandler))
        {
            return false;
        }
        DocBreakingParmHandler ph = (DocBreakingParmHandler) compare;
        // Mode
        if (!m_mode.equals(ph.m_mode))
        {
            return false;
        }
        // IncludeLogicalDocBreaks
        if (!m_includeLogicalDocBreaks.equals(ph.m_includeLogicalDocBreaks))
        {
            return false;
        }
        // PageCount
        if (!m_pageCount.equals(ph.m_pageCount))
        {
            return false;
        }
        // FieldName
        if (!m_fieldName.equals(ph.m_fieldName))
        {
            return false;
        }
        // FieldValue
        if (!m_fieldValue.equals(ph.m_fieldValue))
        {
            return false;
        }
        // DocumentName
        if (!m_documentName.equals(ph.m_documentName))
        {
            return false;
        }
        // EnableSequentialNaming
        if (!m_enableSequentialNaming.equals(ph.m_enableSequentialNaming))
        {
            return false;
        }
        // PageGroupExpressions
        if (!m_pageGroupExpressions.equals(ph.m_pageGroupExpressions))
        {
            return false;
        }
        // IndexEntriesToMatch
        if (m_indexEntriesToMatch == null ? ph.m_indexEntriesToMatch != null : !m_indexEntriesToMatch.equals(ph.m_indexEntriesToMatch))
        {
            // Two null matchers are equal; one null and one not, or unequal matchers, give false.
            return false;
        }
        // Superclass state is compared last, only after every item here matches.
        return super.equals(compare);
    }

    /**
     * @return String with all data for this class.
     */
    public String toReportString(int indentLevel)
    {
        // Starts a fresh buffer; the two-argument overload does all the appending.
        return toReportString(indentLevel, new StringBuffer()).toString();
    }

    @Override
    public StringBuffer toReportString(int indentLevel, StringBuffer buff)
    {
        DebugContext dc = m_dcToString;
        dc.entry();
        // Each item writes its own report entry at indentLevel, followed by a LINE_SEPARATOR.
        m_mode.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_includeLogicalDocBreaks.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_pageCount.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_fieldName.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_fieldValue.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_documentName.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_enableSequentialNaming.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        m_pageGroupExpressions.fillReportBuffer(buff, indentLevel);
        buff.append(LINE_SEPARATOR);
        // The matcher has no property item of its own, so its line is indented by hand.
        fillWithIndentation(buff, indentLevel);
        if (m_indexEntriesToMatch != null)
        {
            buff.append("IndexEntriesToMatch...");
            buff.append(LINE_SEPARATOR);
            // The nested report is indented four more than this handler; at indentLevel 2, for
            // example, the matcher's lines use 6.
            getIndexEntriesToMatch().toReportString(indentLevel + 4, buff);
        }
        else
        {
            buff.append("IndexEntriesToMatch = null");
        }
        // The superclass report is appended to the same buffer after this class's lines, and that
        // buffer is returned to the caller.
        super.toReportString(indentLevel, buff);
        dc.exit();
        return buff;
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();
        // Each item field is then replaced with a copy so the clone does not share mutable items
        // with this handler. Every item's clone(...) receives the new handler, the same role the
        // handler plays in the item constructors.
        DocBreakingParmHandler clone = (DocBreakingParmHandler) super.clone();
        // Mode
        clone.m_mode = (PropertyItemEnum_Mode) m_mode.clone(clone);
        // IncludeLogicalDocBreaks
        clone.m_includeLogicalDocBreaks = (PropertyItemBoolean) m_includeLogicalDocBreaks.clone(clone);
        // PageCount
        clone.m_pageCount = (PropertyItemInt) m_pageCount.clone(clone);
        // FieldName
        clone.m_fieldName = (PropertyItemString) m_fieldName.clone(clone);
        // FieldValue
        clone.m_fieldValue = (PropertyItemString) m_fieldValue.clone(clone);
        // DocumentName
        clone.m_documentName = (PropertyItemString) m_documentName.clone(clone);
        // EnableSequentialNaming
        clone.m_enableSequentialNaming = (PropertyItemBoolean) m_enableSequentialNaming.clone(clone);
        // PageGroupExpressions
        clone.m_pageGroupExpressions = (PropertyItemStringVector) m_pageGroupExpressions.clone(clone);
        // IndexEntriesToMatch
        if (m_indexEntriesToMatch != null)
        {
            // The matcher is copied through its own no-argument clone(), and only when present.
            clone.m_indexEntriesToMatch = (IndexEntriesToMatchParm) m_indexEntriesToMatch.clone();
        }
        dc.exit();
        return clone;
    }

    //----------------------------------------------------------------------
    // Mode 
    //----------------------------------------------------------------------
    static final PropertyInfo PROPERTY_INFO_Mode = PropertyInfo.newEnum(
            "Mode", 0,
            new String[] { "pagecount", "fieldchange", "fieldequals", "sectionchange", "documentchange", "indexentry", "pagegroups", "IndexerEntryChange" },
            "com.selverix.d2e.xdc.component.indexer.parm.ModeEnum", "pagecount",
            "The mode of document breaking to use.", "pagecount");

    /**
     * The metadata above lists eight accepted mode strings with pagecount as the default. The item
     * stores the parsed ModeEnum and can hold an unresolved expression in its place.
     */
    protected PropertyItemEnum_Mode m_mode = new PropertyItemEnum_Mode(this, PROPERTY_INFO_Mode);

    public ModeEnum getMode()
    {
        // Returns the resolved mode, since the item resolves any pending expression before
        // answering.
        return m_mode.getValue();
    }

    public void setMode(ModeEnum value) throws ParmException
    {
        // Setting a value directly drops any pending expression held by the item.
        m_mode.setValue(value);
    }

    protected void parseMode(String value) throws ParmException
    {
        m_mode.parse(value);
    }

    public boolean isModeDefaultValue()
    {
        // Compares the resolved value with PAGECOUNT, so an expression that resolves to pagecount
        // counts as default.
        return m_mode.isDefault();
    }

    //enum inner class
    private class PropertyItemEnum_Mode extends PropertyItemPrimitive
    {
        /**
         * Non-static, so each item belongs to a handler instance; m_value starts at PAGECOUNT,
         * matching the default text in PROPERTY_INFO_Mode.
         */
        private ModeEnum m_value = ModeEnum.PAGECOUNT;

        PropertyItemEnum_Mode(ParmHandler parmHandler, PropertyInfo info)
        {
            super(parmHandler, info);
        }

        public void init()
        {
            // Clearing m_resolvable discards any pending expression, so the default is a plain
            // value.
            m_resolvable = null;
            m_value = ModeEnum.PAGECOUNT;
        }

        public void init(boolean initForPreferredDefaults)
        {
            m_resolvable = null;
            // Both branches assign PAGECOUNT, so Mode's ordinary and preferred defaults are the
            // same.
            if (initForPreferredDefaults)
            {
                m_value = ModeEnum.PAGECOUNT;
            }
            else
            {
                m_value = ModeEnum.PAGECOUNT;
            }
        }

        public boolean isDefault()
        {
            return getValue() == ModeEnum.PAGECOUNT;
        }

        protected void parseResolvedString(String value) throws ParmException
        {
            // Converts resolved text through ModeEnum.parseString, which decides which strings are
            // accepted.
            m_value = ModeEnum.parseString(value);
        }

        public ModeEnum getValue()
        {
            // resolveAndParse runs first so that a pending expression is turned into m_value
            // before it is read.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String result;
            // Raw expression text takes precedence over the stored enum, so getParmByName("mode")
            // returns the expression when one is set.
            if (m_resolvable != null)
            {
                result = m_resolvable.toString();
            }
            else
            {
                result = m_value.toString();
            }
            return result;
        }

        public void setValue(ModeEnum value)
        {
            // The resolvable is cleared first so that the value given here is not paired with a
            // stale expression.
            m_resolvable = null;
            m_value = value;
        }

        @Override
        public boolean equals(Object compare)
        {
            // True when both items resolve to the same ModeEnum constant; anything that is not a
            // PropertyItemEnum_Mode, including null, gives false.
            boolean result = false;
            if (compare instanceof PropertyItemEnum_Mode)
            {
                PropertyItemEnum_Mode epi = (PropertyItemEnum_Mode) compare;
                result = epi.getValue() == getValue() || m_value.equals(epi.m_value.toString());
            }
            return result;
        }
    }

    //----------------------------------------------------------------------
    // IncludeLogicalDocBreaks 
    //----------------------------------------------------------------------
    static final PropertyInfoBoolean PROPERTY_INFO_IncludeLogicalDocBreaks = new PropertyInfoBoolean(
            "IncludeLogicalDocBreaks", 0,
            "false",
            "Determines if the logical document breaks in the source file will be preserved along with the document breaks added by this component. If this is false then the logical doc breaks will be filtered out.",
            false, "false", false);

    /**
     * Boolean item defaulting to false, which per its metadata filters logical breaks out unless
     * the item is set.
     */
    protected PropertyItemBoolean m_includeLogicalDocBreaks = new PropertyItemBoolean(this, PROPERTY_INFO_IncludeLogicalDocBreaks);

    public boolean getIncludeLogicalDocBreaks()
    {
        return m_includeLogicalDocBreaks.getValue();
    }

    public void setIncludeLogicalDocBreaks(boolean value) throws ParmException
    {
        m_includeLogicalDocBreaks.setValue(value);
    }

    protected void parseIncludeLogicalDocBreaks(String value) throws ParmException
    {
        m_includeLogicalDocBreaks.parse(value);
    }

    public boolean isIncludeLogicalDocBreaksDefaultValue()
    {
        // Uses the item's isDefaultValue, unlike Mode, which relies on its own isDefault.
        return m_includeLogicalDocBreaks.isDefaultValue();
    }

    //----------------------------------------------------------------------
    // PageCount 
    //----------------------------------------------------------------------
    static final PropertyInfoInt PROPERTY_INFO_PageCount = new PropertyInfoInt(
            "PageCount", 0,
            "1",
            "The number of pages to split on. Required when using the 'pagecount' mode.",
            1, 1, Integer.MAX_VALUE,
            "1", 1);

    /**
     * Int item whose metadata carries "1" as its default text and Integer.MAX_VALUE as an upper
     * bound.
     */
    protected PropertyItemInt m_pageCount = new PropertyItemInt(this, PROPERTY_INFO_PageCount);

    public int getPageCount()
    {
        return m_pageCount.getValue();
    }

    public void setPageCount(int value) throws ParmException
    {
        m_pageCount.setValue(value);
    }

    protected void parsePageCount(String value) throws ParmException
    {
        m_pageCount.parse(value);
    }

    public boolean isPageCountDefaultValue()
    {
        return m_pageCount.isDefaultValue();
    }

    //----------------------------------------------------------------------
    // FieldName 
    //----------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_FieldName = new PropertyInfoString(
            "FieldName", 0,
            "",
            "The name of an Xft Field. Required when using the 'fieldchange' or 'fieldequals' mode.",
            StringTypeEnum.ANY, "");

    /**
     * Defaults to the empty string; the handler stores it regardless of which mode is selected.
     */
    protected PropertyItemString m_fieldName = new PropertyItemString(this, PROPERTY_INFO_FieldName);

    public String getFieldName()
    {
        return m_fieldName.getValue();
    }

    public void setFieldName(String value) throws ParmException
    {
        m_fieldName.setValue(value);
    }

    protected void parseFieldName(String value) throws ParmException
    {
        m_fieldName.parse(value);
    }

    public boolean isFieldNameDefaultValue()
    {
        return m_fieldName.isDefaultValue();
    }

    //----------------------------------------------------------------------
    // FieldValue 
    //----------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_FieldValue = new PropertyInfoString(
            "FieldValue", 0,
            "",
            "The value of an Xft Field. Required when using the 'fieldequals' mode.",
            StringTypeEnum.ANY, "");

    /**
     * Defaults to the empty string and is stored independently of FieldName.
     */
    protected PropertyItemString m_fieldValue = new PropertyItemString(this, PROPERTY_INFO_FieldValue);

    public String getFieldValue()
    {
        return m_fieldValue.getValue();
    }

    public void setFieldValue(String value) throws ParmException
    {
        m_fieldValue.setValue(value);
    }

    protected void parseFieldValue(String value) throws ParmException
    {
        m_fieldValue.parse(value);
    }

    public boolean isFieldValueDefaultValue()
    {
        return m_fieldValue.isDefaultValue();
    }

    //----------------------------------------------------------------------
    // DocumentName 
    //----------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_DocumentName = new PropertyInfoString(
            "DocumentName", 0,
            "{DOCNO}",
            "Determines how the document will be named. You can mix text with any of the following variables: {PAGENO} - The page number within the printstream, {DOCNO} - The sequential document number, {SECTION} - The name of the current Xft section, {DOC} - The name of the current Xft document, {FLD:xxx} - The value of the Xft field 'xxx'. You must ensure that the document names generated will be unique for each document. If this is blank then {DOCNO} will be used by default.",
            StringTypeEnum.ANY, "{DOCNO}");

    /**
     * Defaults to "{DOCNO}"; this class stores only the pattern text and performs no substitution.
     */
    protected PropertyItemString m_documentName = new PropertyItemString(this, PROPERTY_INFO_DocumentName);

    public String getDocumentName()
    {
        return m_documentName.getValue();
    }

    public void setDocumentName(String value) throws ParmException
    {
        m_documentName.setValue(value);
    }

    protected void parseDocumentName(String value) throws ParmException
    {
        m_documentName.parse(value);
    }

    public boolean isDocumentNameDefaultValue()
    {
        return m_documentName.isDefaultValue();
    }

    //----------------------------------------------------------------------
    // EnableSequentialNaming 
    //----------------------------------------------------------------------
    static final PropertyInfoBoolean PROPERTY_INFO_EnableSequentialNaming = new PropertyInfoBoolean(
            "EnableSequentialNaming", 0,
            "false",
            "When true, this enables the names of each document to include an incrementing, "
                    + "sequential pattern.  There are two special characters can be used to create this pattern: @ (at sign) and # (pound sign).  "
                    + "The @ character indicates alphabetic characters (A-Z) and the # sign indicates numeric characters (0-9).  Multiple "
                    + "characters may be chained together.  For example, a pattern of @@@### will produce names like AAA000, AAA001, "
                    + "... AAA999, AAB000, etc.",
            false, "false", false);

    /**
     * Stored as a plain boolean; this class does not apply the @ and # pattern itself.
     */
    protected PropertyItemBoolean m_enableSequentialNaming = new PropertyItemBoolean(this, PROPERTY_INFO_EnableSequentialNaming);

    public boolean getEnableSequentialNaming()
    {
        return m_enableSequentialNaming.getValue();
    }

    public void setEnableSequentialNaming(boolean value) throws ParmException
    {
        m_enableSequentialNaming.setValue(value);
    }

    protected void parseEnableSequentialNaming(String value) throws ParmException
    {
        m_enableSequentialNaming.parse(value);
    }

    public boolean isEnableSequentialNamingDefaultValue()
    {
        return m_enableSequentialNaming.isDefaultValue();
    }

    //----------------------------------------------------------------------
    // PageGroupExpressions 
    //----------------------------------------------------------------------
    static final PropertyInfoString PROPERTY_INFO_PageGroupExpressions = new PropertyInfoString(
            "PageGroupExpressions", 1,
            "",
            "A list of regular expressions that the Named Page Groups must match when mode is set to 'pagegroups'. Leave the list empty to match all page groups.",
            StringTypeEnum.ANY, "");

    /**
     * Vector item holding zero or more strings; getParmByName returns them as a vector, and
     * writeObjects writes each one as its own CDATA entry.
     */
    protected PropertyItemStringVector m_pageGroupExpressions = new PropertyItemStringVector(this, PROPERTY_INFO_PageGroupExpressions);

    public int getPageGroupExpressionsCount()
    {
        // The size drives both isDefault and the array length in writeObjects.
        return m_pageGroupExpressions.size();
    }

    public String getPageGroupExpressions(int index)
    {
        return m_pageGroupExpressions.get(index);
    }

    public void addPageGroupExpressions(String value) throws ParmException
    {
        m_pageGroupExpressions.add(value);
    }

    public void modifyPageGroupExpressions(int index, String value) throws ParmException
    {
        m_pageGroupExpressions.modify(index, value);
    }

    public void modifyAsIsPageGroupExpressions(int index, String value) throws ParmException
    {
        m_pageGroupExpressions.modifyAsIs(index, value);
    }

    public void removePageGroupExpressions(int index)
    {
        m_pageGroupExpressions.remove(index);
    }

    public void removeAllPageGroupExpressions()
    {
        // Emptying the list returns this part of the handler to its default state for isDefault.
        m_pageGroupExpressions.removeAll();
    }

    protected void parsePageGroupExpressions(String value) throws ParmException
    {
        m_pageGroupExpressions.parse(value);
    }

    //----------------------------------------------------------------------
    // IndexEntriesToMatch 
    //----------------------------------------------------------------------
    static final PropertyInfo PROPERTY_INFO_IndexEntriesToMatch = PropertyInfo.newObject(
            "IndexEntriesToMatch", 0,
            "com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm",
            resolveSubTypes("com.selverix.d2e.transform.common.xif.index.parm.IndexEntriesToMatchParm"),
            "");

    /**
     * Created non-null, but setIndexEntriesToMatch and applyParmObjectByName accept null, which is
     * why every method guards it.
     */
    protected IndexEntriesToMatchParm m_indexEntriesToMatch = new IndexEntriesToMatchParm();

    public IndexEntriesToMatchParm getIndexEntriesToMatch()
    {
        DebugContext dc = m_dcGetIndexEntriesToMatch;
        dc.entry();
        IndexEntriesToMatchParm value = m_indexEntriesToMatch;
        dc.exit(value);
        return value;
    }

    public void setIndexEntriesToMatch(IndexEntriesToMatchParm value)
    {
        DebugContext dc = m_dcSetIndexEntriesToMatch;
        dc.entry();
        // The handler keeps the caller's object itself, so later changes made by the caller show
        // up here.
        m_indexEntriesToMatch = value;
        if (m_indexEntriesToMatch != null)
        {
            // The new matcher gets this handler's current resolver; a resolver set later reaches
            // it through setPoJobVarResolver.
            m_indexEntriesToMatch.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(value);
    }

    //----------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------
    /**
     * Returns the resolved value of the named parm, falling back to the superclass.
     */
    @Override
    public Object getParmByName(String argName)
    {
        Object result = null;
        // Mode
        if (argName.equalsIgnoreCase("mode"))
        {
            // Keys are lower camel case here, but equalsIgnoreCase lets "Mode" work as well.
            result = m_mode.getValueAsString();
        }
        // IncludeLogicalDocBreaks
        else if (argName.equalsIgnoreCase("includeLogicalDocBreaks"))
        {
            result = m_includeLogicalDocBreaks.getValueAsString();
        }
        // PageCount
        else if (argName.equalsIgnoreCase("pageCount"))
        {
            result = m_pageCount.getValueAsString();
        }
        // FieldName
        else if (argName.equalsIgnoreCase("fieldName"))
        {
            result = m_fieldName.getValueAsString();
        }
        // FieldValue
        else if (argName.equalsIgnoreCase("fieldValue"))
        {
            result = m_fieldValue.getValueAsString();
        }
        // DocumentName
        else if (argName.equalsIgnoreCase("documentName"))
        {
            result = m_documentName.getValueAsString();
        }
        // EnableSequentialNaming
        else if (argName.equalsIgnoreCase("enableSequentialNaming"))
        {
            result = m_enableSequentialNaming.getValueAsString();
        }
        // PageGroupExpressions
        else if (argName.equalsIgnoreCase("pageGroupExpressions"))
        {
            // Returns the resolved values as a vector rather than as a string.
            result = m_pageGroupExpressions.getValuesAsVector();
        }
        // IndexEntriesToMatch
        else if (argName.equalsIgnoreCase("indexEntriesToMatch"))
        {
            // Returns the live matcher, not a copy.
            result = m_indexEntriesToMatch;
        }
        if (result == null)
        {
            // A null matcher also leaves result null, so getParmByName("indexEntriesToMatch")
            // after setIndexEntriesToMatch(null) asks the superclass.
            result = super.getParmByName(argName);
        }
        return result;
    }

    public Object getUnresolvedValueByName(String argName)
    {
        // Unlike getParmByName there is no superclass fallback, so a name not listed here returns
        // null.
        Object result = null;
        // Mode
        if (argName.equalsIgnoreCase("mode"))
        {
            result = m_mode.getUnresolvedValue();
        }
        // IncludeLogicalDocBreaks
        else if (argName.equalsIgnoreCase("includeLogicalDocBreaks"))
        {
            result = m_includeLogicalDocBreaks.getUnresolvedValue();
        }
        // PageCount
        else if (argName.equalsIgnoreCase("pageCount"))
        {
            result = m_pageCount.getUnresolvedValue();
        }
        // FieldName
        else if (argName.equalsIgnoreCase("fieldName"))
        {
            result = m_fieldName.getUnresolvedValue();
        }
        // FieldValue
        else if (argName.equalsIgnoreCase("fieldValue"))
        {
            result = m_fieldValue.getUnresolvedValue();
        }
        // DocumentName
        else if (argName.equalsIgnoreCase("documentName"))
        {
            result = m_documentName.getUnresolvedValue();
        }
        // EnableSequentialNaming
        else if (argName.equalsIgnoreCase("enableSequentialNaming"))
        {
            result = m_enableSequentialNaming.getUnresolvedValue();
        }
        // PageGroupExpressions
        else if (argName.equalsIgnoreCase("pageGroupExpressions"))
        {
            // Unresolved values come back as a vector, one entry per expression.
            result = m_pageGroupExpressions.getUnresolvedValuesAsVector();
        }
        // IndexEntriesToMatch
        else if (argName.equalsIgnoreCase("indexEntriesToMatch"))
        {
            result = m_indexEntriesToMatch;
        }
        return result;
    }

    // parm info describing this class
    public static final DocBreakingParmInfo PARM_INFO = new DocBreakingParmInfo();

    public IParmInfo getParmInfo()
    {
        // Returns the one static PARM_INFO, shared by every instance whose class does not override
        // this method.
        return PARM_INFO;
    }

    @Override
    public PropertyInfo getParmInfoByName(String argName)
    {
        PropertyInfo result = null;
        // Only metadata is returned; names outside this list go to the superclass.
        if (argName.equalsIgnoreCase("mode"))
        {
            result = PROPERTY_INFO_Mode;
        }
        else if (argName.equalsIgnoreCase("includeLogicalDocBreaks"))
        {
            result = PROPERTY_INFO_IncludeLogicalDocBreaks;
        }
        else if (argName.equalsIgnoreCase("pageCount"))
        {
            result = PROPERTY_INFO_PageCount;
        }
        else if (argName.equalsIgnoreCase("fieldName"))
        {
            result = PROPERTY_INFO_FieldName;
        }
        else if (argName.equalsIgnoreCase("fieldValue"))
        {
            result = PROPERTY_INFO_FieldValue;
        }
        else if (argName.equalsIgnoreCase("documentName"))
        {
            result = PROPERTY_INFO_DocumentName;
        }
        else if (argName.equalsIgnoreCase("enableSequentialNaming"))
        {
            result = PROPERTY_INFO_EnableSequentialNaming;
        }
        else if (argName.equalsIgnoreCase("pageGroupExpressions"))
        {
            result = PROPERTY_INFO_PageGroupExpressions;
        }
        else if (argName.equalsIgnoreCase("indexEntriesToMatch"))
        {
            result = PROPERTY_INFO_IndexEntriesToMatch;
        }
        if (result == null)
        {
            result = super.getParmInfoByName(argName);
        }
        return result;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    @Override
    public ParmHandler getParmObjectByName(String argName)
    {
        ParmHandler result = null;
        // indexEntriesToMatch is the only nested parm object here; a null matcher or any other
        // name defers to the superclass.
        if (argName.equalsIgnoreCase("indexEntriesToMatch"))
        {
            result = m_indexEntriesToMatch;
        }
        if (result == null)
        {
            result = super.getParmObjectByName(argName);
        }
        return result;
    }

    @Override
    public void applyParmObjectByName(String argName, ParmHandler argParm) throws ParmException
    {
        if (argName.equalsIgnoreCase("indexEntriesToMatch"))
        {
            // The cast throws ClassCastException for any other ParmHandler type; going through the
            // setter gives the new matcher this handler's job-variable resolver.
            setIndexEntriesToMatch((IndexEntriesToMatchParm) argParm);
        }
        else
            super.applyParmObjectByName(argName, argParm);
    }

    public String getParmDefaultNode()
    {
        // Element name that toWriter uses when no nodeName is given.
        return "DocBreaking";
    }

    @Override
    public void setPoJobVarResolver(JobVarResolver jobVarResolver)
    {
        // The superclass receives the resolver first, then the matcher if present, so both use the
        // same resolver.
        super.setPoJobVarResolver(jobVarResolver);
        if (m_indexEntriesToMatch != null)
        {
            m_indexEntriesToMatch.setPoJobVarResolver(jobVarResolver);
        }
    }
}
