/*
 * Holds the options that choose which kinds of comment a Metacode print-stream parser records, as
 * five boolean property items and one encoding enum item, and exposes them to the generic
 * ParmHandler machinery. Name-based calls (setParmByName, getParmByName, getParmInfoByName) are
 * matched case-insensitively against the six option names, and any other name is handed to the
 * superclass. The same items feed XML writing, the text report, equality, default checks and
 * cloning, always in one fixed order, with the superclass part handled last. Every item is owned
 * by this handler; a clone gives each copied item the copy as its new owner, and the reset methods
 * re-initialise all of them before or around the superclass reset.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class CommentRecordingOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /**
     * One debug context per method group, each named after this class plus a suffix, so logging
     * for init, setParmByName, writeXml, toString and clone can be switched on separately.
     */
    private static final DebugContext m_dcInit = Debug.getDC(CommentRecordingOptionsParmHandler.class.getName() + ".init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC(CommentRecordingOptionsParmHandler.class.getName() + ".setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC(CommentRecordingOptionsParmHandler.class.getName() + ".writeXml");
    private static final DebugContext m_dcToString = Debug.getDC(CommentRecordingOptionsParmHandler.class.getName() + ".toString");
    private static final DebugContext m_dcClone = Debug.getDC(CommentRecordingOptionsParmHandler.class.getName() + ".clone");

    /**
     * Passed to the writer at the start of every toWriter call, so each attribute of this element
     * is written on its own line whatever tips the writer held before.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    //---------------------------------------------------------------------------------------------
    public CommentRecordingOptionsParmHandler()
    {
        // Instance field initialisers run right after this super() call, so all six property items
        // exist by the time privateInit resets them.
        super();
        // Resets the items to their plain defaults (false for the booleans, EBCDIC for the
        // encoding).
        privateInit(false);
    }
    //---------------------------------------------------------------------------------------------
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // The items are reset before the superclass reset, so the superclass state is handled
        // last.
        privateInit(false);
        super.init();

        dc.exit();
    }

    //boolean preferredDefaults - if true, the preferred defaults are applied
    //---------------------------------------------------------------------------------------------
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // Resets the items first, using preferred defaults where an item supports them.
        privateInit(preferredDefaults);
        try
        {
            // If the superclass preferred-default reset throws, any exception is swallowed and the
            // plain superclass reset is done instead, so this method never fails on that step.
            super.init(preferredDefaults);
        }
        catch(Exception e)
        {
            //Fall back to the plain reset
            super.init();
        }

        // With preferred defaults the item reset runs a second time, after the superclass reset,
        // so the items' preferred values are the last ones applied; with false the first reset
        // stands.
        if (preferredDefaults)
            privateInit(preferredDefaults);
        dc.exit();
    }
    //---------------------------------------------------------------------------------------------
    protected void initPreferredDefaults()
    {
        // Unlike privateInit, items that do not handle preferred defaults are left untouched here
        // rather than reset with init(), so their current values survive.
        if (m_recordAllComments.handlesPreferredDefaults())
            m_recordAllComments.init(true);
        if (m_recordHex03Comments.handlesPreferredDefaults())
            m_recordHex03Comments.init(true);
        if (m_recordDjdeComments.handlesPreferredDefaults())
            m_recordDjdeComments.init(true);
        if (m_recordPostMetaRecordComments.handlesPreferredDefaults())
            m_recordPostMetaRecordComments.init(true);
        if (m_recordOtextParameters.handlesPreferredDefaults())
            m_recordOtextParameters.init(true);
        if (m_hex03CommentEncoding.handlesPreferredDefaults())
            m_hex03CommentEncoding.init(true);
        try
        {
            // Any exception from the superclass preferred-default reset is ignored, so this call
            // leaves the superclass in whatever state that reset reached.
            super.init(true);
        }
        catch (Exception e)
        {
            //Exceptions are ignored here
        }

    }
    //---------------------------------------------------------------------------------------------
    private void privateInit(boolean preferredDefaults)
    {
        // Each item gets init(preferredDefaults) only if it reports that it handles preferred
        // defaults; otherwise it gets the plain init(), so the flag is never passed to an item
        // that cannot use it.
        if (m_recordAllComments.handlesPreferredDefaults())
            m_recordAllComments.init(preferredDefaults);
        else
            m_recordAllComments.init();
        if (m_recordHex03Comments.handlesPreferredDefaults())
            m_recordHex03Comments.init(preferredDefaults);
        else
            m_recordHex03Comments.init();
        if (m_recordDjdeComments.handlesPreferredDefaults())
            m_recordDjdeComments.init(preferredDefaults);
        else
            m_recordDjdeComments.init();
        if (m_recordPostMetaRecordComments.handlesPreferredDefaults())
            m_recordPostMetaRecordComments.init(preferredDefaults);
        else
            m_recordPostMetaRecordComments.init();
        if (m_recordOtextParameters.handlesPreferredDefaults())
            m_recordOtextParameters.init(preferredDefaults);
        else
            m_recordOtextParameters.init();
        if (m_hex03CommentEncoding.handlesPreferredDefaults())
            m_hex03CommentEncoding.init(preferredDefaults);
        else
            m_hex03CommentEncoding.init();
    }
    //---------------------------------------------------------------------------------------------
    public void setParmByName(String name, String value) throws ParmException
    {
        // name must not be null, since equalsIgnoreCase is called on it directly and would throw
        // NullPointerException.
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        // The level check keeps the log string from being built when level 5 is off.
        if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);

        // Names match regardless of case, so "recorddjdecomments" and "RecordDjdeComments" both
        // reach the same parser; the value string is handed to the item's parse, which may throw
        // ParmException.
        if (name.equalsIgnoreCase("RecordAllComments"))
        {
            parseRecordAllComments(value);
        }
        else if (name.equalsIgnoreCase("RecordHex03Comments"))
        {
            parseRecordHex03Comments(value);
        }
        else if (name.equalsIgnoreCase("RecordDjdeComments"))
        {
            parseRecordDjdeComments(value);
        }
        else if (name.equalsIgnoreCase("RecordPostMetaRecordComments"))
        {
            parseRecordPostMetaRecordComments(value);
        }
        else if (name.equalsIgnoreCase("RecordOtextParameters"))
        {
            parseRecordOtextParameters(value);
        }
        else if (name.equalsIgnoreCase("Hex03CommentEncoding"))
        {
            parseHex03CommentEncoding(value);
        }
        else
        {
            // Any name that is not one of the six options is left to the superclass.
            super.setParmByName(name, value);
        }

        dc.exit();
    }
    //---------------------------------------------------------------------------------------------
    public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
    {
        // A null or empty node name falls back to "CommentRecordingOptions" from
        // getParmDefaultNode, so a caller can pass "" and still get a named element.
        if ((nodeName == null) || (nodeName.length() == 0))
        {
            nodeName = getParmDefaultNode();
        }

        writer.setWritingTips(WRITING_TIPS);
        // With writeClassName set, the element also carries the runtime class name, so a subclass writes its
        // own name and not this abstract type.
        if (writeClassName) writer.startElement(nodeName, getClass().getName());
        else     writer.startElement(nodeName);
        // Attributes must be written before any nested objects and before the element is closed,
        // so this order of primitives, objects, end element has to stay.
        writePrimatives(writer);
        writeObjects(writer);
        writer.endElement(nodeName);
    }
    
    //---------------------------------------------------------------------------------------------
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // An attribute is written when the writer asks for defaults, when the item is resolvable,
        // or when its value differs from the default; for example with defaults not wanted,
        // recordDjdeComments set to true is written and left at false is omitted.
        boolean defaults = writer.wantsDefaults();
        //PropertyItemBoolean:
        if (defaults || m_recordAllComments.isResolvable() || (!isRecordAllCommentsDefaultValue()   ))
            writer.writePrimativeAsAttribute("recordAllComments", m_recordAllComments.getUnresolvedValue());
        //PropertyItemBoolean:
        if (defaults || m_recordHex03Comments.isResolvable() || (!isRecordHex03CommentsDefaultValue()   ))
            writer.writePrimativeAsAttribute("recordHex03Comments", m_recordHex03Comments.getUnresolvedValue());
        //PropertyItemBoolean:
        if (defaults || m_recordDjdeComments.isResolvable() || (!isRecordDjdeCommentsDefaultValue()   ))
            writer.writePrimativeAsAttribute("recordDjdeComments", m_recordDjdeComments.getUnresolvedValue());
        //PropertyItemBoolean:
        if (defaults || m_recordPostMetaRecordComments.isResolvable() || (!isRecordPostMetaRecordCommentsDefaultValue()   ))
            writer.writePrimativeAsAttribute("recordPostMetaRecordComments", m_recordPostMetaRecordComments.getUnresolvedValue());
        //PropertyItemBoolean:
        if (defaults || m_recordOtextParameters.isResolvable() || (!isRecordOtextParametersDefaultValue()   ))
            writer.writePrimativeAsAttribute("recordOtextParameters", m_recordOtextParameters.getUnresolvedValue());
        //PropertyItemEnum:
        if (defaults || m_hex03CommentEncoding.isResolvable() || (!isHex03CommentEncodingDefaultValue()   ))
            writer.writePrimativeAsAttribute("hex03CommentEncoding", m_hex03CommentEncoding.getUnresolvedValue());
        // The superclass attributes follow this class's six, so they appear after them on the
        // element.
        super.writePrimatives(writer);
    }
    //---------------------------------------------------------------------------------------------
    /*!
     * This method is used when writing out the parm file in XML form.
     */
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // No nested parameter objects belong to this class, so only the superclass objects are
        // written.
        boolean wroteSomething = false;
        boolean writeDefaults = writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }
    //---------------------------------------------------------------------------------------------
    public boolean isDefault()
    {
        // Returns true if all parms in this object are at their default values.
        if (!isRecordAllCommentsDefaultValue()) return false;
        // Checks stop at the first option that is not at its default, so the superclass check runs
        // only when all six options are default.
        if (!isRecordHex03CommentsDefaultValue()) return false;
        if (!isRecordDjdeCommentsDefaultValue()) return false;
        if (!isRecordPostMetaRecordCommentsDefaultValue()) return false;
        if (!isRecordOtextParametersDefaultValue()) return false;
        if (!isHex03CommentEncodingDefaultValue()) return false;
        return super.isDefault();
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public boolean equals(Object obj)
    {
        // Any object that is not a CommentRecordingOptionsParmHandler, null included, is unequal.
        boolean isEqual = false;
        if (obj == null)
        {
            isEqual = false;
        }
        else
        {
            // The instanceof test also accepts subclass instances, so two different subclasses
            // with matching items and equal superclass state compare equal.
            if ((obj instanceof CommentRecordingOptionsParmHandler) == false)
            {
                isEqual = false;
            }
            else
            {
                CommentRecordingOptionsParmHandler it = (CommentRecordingOptionsParmHandler) obj;
                isEqual = true;
                // Once one item differs, isEqual stays false and the later comparisons are skipped
                // by the isEqual guard.
                if (isEqual && (m_recordAllComments.equals(it.m_recordAllComments) == false))
                    isEqual = false;
                if (isEqual && (m_recordHex03Comments.equals(it.m_recordHex03Comments) == false))
                    isEqual = false;
                if (isEqual && (m_recordDjdeComments.equals(it.m_recordDjdeComments) == false))
                    isEqual = false;
                if (isEqual && (m_recordPostMetaRecordComments.equals(it.m_recordPostMetaRecordComments) == false))
                    isEqual = false;
                if (isEqual && (m_recordOtextParameters.equals(it.m_recordOtextParameters) == false))
                    isEqual = false;
                if (isEqual && (m_hex03CommentEncoding.equals(it.m_hex03CommentEncoding) == false))
                    isEqual = false;
                // Superclass equality is only checked when all six items match.
                isEqual = isEqual && super.equals(obj);
            }
        }
        return isEqual;
    }
    //---------------------------------------------------------------------------------------------
    public String toReportString(int ind)
    {
        // Builds a fresh buffer and delegates to the two-argument form, so both forms produce the
        // same text.
        StringBuffer sb = new StringBuffer();
        toReportString(ind, sb);
        return sb.toString();
    }
    //---------------------------------------------------------------------------------------------
    public StringBuffer toReportString(int ind, StringBuffer sb)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        // Each item writes its report at indent ind and is followed by a line separator, except
        // the last item, whose text runs straight into the superclass report.
        m_recordAllComments.fillReportBuffer(sb, ind);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_recordHex03Comments.fillReportBuffer(sb, ind);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_recordDjdeComments.fillReportBuffer(sb, ind);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_recordPostMetaRecordComments.fillReportBuffer(sb, ind);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_recordOtextParameters.fillReportBuffer(sb, ind);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_hex03CommentEncoding.fillReportBuffer(sb, ind);
        // The superclass report is appended to the same buffer after the six items.
        super.toReportString(ind, sb);

        dc.exit();
        // The passed-in buffer is returned, so calls can be chained on it.
        return sb;
    }
    //---------------------------------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone gives a field-by-field copy, so at this point the copy would still share the
        // original's property items.
        CommentRecordingOptionsParmHandler pobj = (CommentRecordingOptionsParmHandler) super.clone();
        // Each item is cloned with pobj as the owner, so the copy holds its own items tied to the
        // copy, and changing one handler leaves the other unchanged.
        pobj.m_recordAllComments = ((PropertyItemBoolean)m_recordAllComments.clone(pobj));
        pobj.m_recordHex03Comments = ((PropertyItemBoolean)m_recordHex03Comments.clone(pobj));
        pobj.m_recordDjdeComments = ((PropertyItemBoolean)m_recordDjdeComments.clone(pobj));
        pobj.m_recordPostMetaRecordComments = ((PropertyItemBoolean)m_recordPostMetaRecordComments.clone(pobj));
        pobj.m_recordOtextParameters = ((PropertyItemBoolean)m_recordOtextParameters.clone(pobj));
        // The encoding item is cast to its own inner type, since it is not a PropertyItemBoolean.
        pobj.m_hex03CommentEncoding = ((PropertyItemEnum_Hex03CommentEncoding)m_hex03CommentEncoding.clone(pobj));

        dc.exit();
        return pobj;
    }
    //---------------------------------------------------------------------------------------------
    static final PropertyInfoBoolean PROPERTY_INFO_RecordAllComments = new PropertyInfoBoolean("RecordAllComments",
            0, "false",
            "When true, overrides all other CommentRecordingOptions parameters and all comment types are parsed.",
            false, "false", false);
    /**
     * Boolean item for RecordAllComments, default "false"; its descriptor says that when true it
     * overrides the other options and all comment types are parsed.
     */
    protected PropertyItemBoolean m_recordAllComments = new PropertyItemBoolean(this, PROPERTY_INFO_RecordAllComments);
    //---------------------------------------------------------------------------------------------
    /*! This method returns true when all comment types should be parsed */
    public boolean getRecordAllComments() { return m_recordAllComments.getValue(); }
    /**
     * setValue may throw ParmException, which is passed on to the caller.
     */
    public void setRecordAllComments(boolean value) throws ParmException { m_recordAllComments.setValue(value); }
    /**
     * Called by setParmByName with the raw string for "RecordAllComments".
     */
    protected void parseRecordAllComments(String value) throws ParmException { m_recordAllComments.parse(value); }
    /**
     * Used by writePrimatives to decide whether to write the attribute and by isDefault.
     */
    public boolean isRecordAllCommentsDefaultValue() { return m_recordAllComments.isDefaultValue(); }

    static final PropertyInfoBoolean PROPERTY_INFO_RecordHex03Comments = new PropertyInfoBoolean("RecordHex03Comments",
            0, "false",
            "When true, any record in the input stream that has a carraige "
                    + "control byte value of 0x03 (which means \"ignore "
                    + "record, do not print, do not space\") are turned into "
                    + "XifCommentElement's.",
            false, "false", false);
    /**
     * Boolean item for RecordHex03Comments, default "false"; its descriptor covers records whose
     * carriage control byte is 0x03.
     */
    protected PropertyItemBoolean m_recordHex03Comments = new PropertyItemBoolean(this, PROPERTY_INFO_RecordHex03Comments);
    //---------------------------------------------------------------------------------------------
    /*! This method returns true when hex(03) comments are to be recorded. */
    public boolean getRecordHex03Comments() { return m_recordHex03Comments.getValue(); }
    public void setRecordHex03Comments(boolean value) throws ParmException { m_recordHex03Comments.setValue(value); }
    /**
     * Called by setParmByName with the raw string for "RecordHex03Comments".
     */
    protected void parseRecordHex03Comments(String value) throws ParmException { m_recordHex03Comments.parse(value); }
    public boolean isRecordHex03CommentsDefaultValue() { return m_recordHex03Comments.isDefaultValue(); }

    static final PropertyInfoBoolean PROPERTY_INFO_RecordDjdeComments = new PropertyInfoBoolean("RecordDjdeComments",
            0, "false",
            "When true, comments that are found in \"DJDE C\" statements "
                    + "within the Metacode printstream are parsed.",
            false, "false", false);
    /**
     * Boolean item for RecordDjdeComments, default "false"; its descriptor covers comments in
     * "DJDE C" statements.
     */
    protected PropertyItemBoolean m_recordDjdeComments = new PropertyItemBoolean(this, PROPERTY_INFO_RecordDjdeComments);
    //---------------------------------------------------------------------------------------------
    /*! This method returns true when DJDE comments are to be recorded. */
    public boolean getRecordDjdeComments() { return m_recordDjdeComments.getValue(); }
    public void setRecordDjdeComments(boolean value) throws ParmException { m_recordDjdeComments.setValue(value); }
    /**
     * Called by setParmByName with the raw string for "RecordDjdeComments".
     */
    protected void parseRecordDjdeComments(String value) throws ParmException { m_recordDjdeComments.parse(value); }
    public boolean isRecordDjdeCommentsDefaultValue() { return m_recordDjdeComments.isDefaultValue(); }

    static final PropertyInfoBoolean PROPERTY_INFO_RecordPostMetaRecordComments = new PropertyInfoBoolean("RecordPostMetaRecordComments",
            0, "false",
            "When Metacode printstreams contain \"metacodes\", the 0x01 byte is sometimes used to specify that the end of the printable "
                    + "data for a paticular record has been reached.  However, there may be data after this byte.  When set to true,"
                    + " this parameter tells the MetaParser to extract any data of that type and create comment records from it.",
            false, "false", false);
    /**
     * Boolean item for RecordPostMetaRecordComments, default "false"; its descriptor covers data
     * found after the 0x01 end-of-printable-data byte in a record.
     */
    protected PropertyItemBoolean m_recordPostMetaRecordComments = new PropertyItemBoolean(this, PROPERTY_INFO_RecordPostMetaRecordComments);
    //---------------------------------------------------------------------------------------------
    /*! This method returns whether or not the parser should record comments from the
    post-metacode area of the records. */
    public boolean getRecordPostMetaRecordComments() { return m_recordPostMetaRecordComments.getValue(); }
    /*! This method sets whether or not the parser should record comments from the
    post-metacode area of the records. */
    public void setRecordPostMetaRecordComments(boolean value) throws ParmException { m_recordPostMetaRecordComments.setValue(value); }
    /*! This method is called from setParmByName for the "RecordPostMetaRecordComments" parm. */
    protected void parseRecordPostMetaRecordComments(String value) throws ParmException { m_recordPostMetaRecordComments.parse(value); }
    /**
     * Used by writePrimatives and isDefault, like the other DefaultValue checks.
     */
    public boolean isRecordPostMetaRecordCommentsDefaultValue() { return m_recordPostMetaRecordComments.isDefaultValue(); }

    static final PropertyInfoBoolean PROPERTY_INFO_RecordOtextParameters = new PropertyInfoBoolean("RecordOtextParameters",
            0, "false",
            "When true, string values that are found in JDE or DJDE OTEXT "
                    + "commands are parsed as comments.",
            false, "false", false);
    /**
     * Boolean item for RecordOtextParameters, default "false"; its descriptor covers string values
     * in JDE or DJDE OTEXT commands.
     */
    protected PropertyItemBoolean m_recordOtextParameters = new PropertyItemBoolean(this, PROPERTY_INFO_RecordOtextParameters);
    //---------------------------------------------------------------------------------------------
    /*! This method returns true when OTEXT parameters are to be recorded. */
    public boolean getRecordOtextParameters() { return m_recordOtextParameters.getValue(); }
    public void setRecordOtextParameters(boolean value) throws ParmException { m_recordOtextParameters.setValue(value); }
    /**
     * Called by setParmByName with the raw string for "RecordOtextParameters".
     */
    protected void parseRecordOtextParameters(String value) throws ParmException { m_recordOtextParameters.parse(value); }
    public boolean isRecordOtextParametersDefaultValue() { return m_recordOtextParameters.isDefaultValue(); }

    //---------------------------
    static final PropertyInfo PROPERTY_INFO_Hex03CommentEncoding = PropertyInfo.newEnum("Hex03CommentEncoding",
            0,
            new String[] { "EBCDIC", "ASCII", "AsPerDjdeCode" },
            "com.selverix.d2e.transform.component.meta.parser.parm.Hex03CommentEncodingEnum",
            "EBCDIC",
            "It specifies which encoding is used for hex03 comments: " +
                    "AsPerDjdeCode, " +
                    "ASCII, " +
                    "EBCDIC.",
            "EBCDIC");
    /**
     * Enum item for Hex03CommentEncoding, allowed values EBCDIC, ASCII and AsPerDjdeCode, default
     * EBCDIC, held in the inner class below.
     */
    protected PropertyItemEnum_Hex03CommentEncoding m_hex03CommentEncoding = new PropertyItemEnum_Hex03CommentEncoding(this,
            PROPERTY_INFO_Hex03CommentEncoding);

    /**
     * Inner class, so each instance is tied to an enclosing handler; it keeps the encoding as a
     * Hex03CommentEncodingEnum and relies on the inherited m_resolvable field for a value not yet
     * resolved.
     */
    private class PropertyItemEnum_Hex03CommentEncoding extends PropertyItemPrimitive
    {
        /**
         * Starts at EBCDIC, the same value as the descriptor's default.
         */
        private Hex03CommentEncodingEnum m_value = Hex03CommentEncodingEnum.EBCDIC;

        PropertyItemEnum_Hex03CommentEncoding(ParmHandler poParmObjectOwner, PropertyInfo poPropertyInfo)
        {
            super(poParmObjectOwner, poPropertyInfo);
        }

        //---------------------------------------------------------------------------------------------
        public void init()
        {
            // Clearing m_resolvable drops any pending value, so after init the item holds EBCDIC
            // alone.
            m_resolvable = null;
            m_value = Hex03CommentEncodingEnum.EBCDIC;
        }

        //---------------------------------------------------------------------------------------------
        public void init(boolean preferredDefaults)
        {
            // Both branches set EBCDIC, so this item gives the same result with or without
            // preferred defaults.
            m_resolvable = null;
            if (preferredDefaults)
            {
                m_value = Hex03CommentEncodingEnum.EBCDIC;
            }
            else
                m_value = Hex03CommentEncodingEnum.EBCDIC;
        }

        public boolean isDefault()
        {
            // Goes through getValue, so any pending value is resolved before it is compared with
            // EBCDIC.
            return (getValue() == Hex03CommentEncodingEnum.EBCDIC ? true : false);
        }

        protected void parseResolvedString(String resolvedValue) throws ParmException
        {
            // The conversion from text to the enum, and what happens on unknown text, is left to
            // Hex03CommentEncodingEnum.parseString.
            m_value = Hex03CommentEncodingEnum.parseString(resolvedValue);
        }

        public Hex03CommentEncodingEnum getValue()
        {
            // resolveAndParse is called before m_value is read, so a pending value is taken into
            // account rather than a stale one.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString()
        {
            String value = "";
            // A pending value is reported through its own toString; only when none is pending is
            // the enum's toString used.
            if (m_resolvable != null)
                value = m_resolvable.toString();
            else
                value = m_value.toString();
            return value;
        }

        public void setValue(Hex03CommentEncodingEnum value)
        {
            // Clearing m_resolvable makes the directly set enum win over any earlier pending
            // value.
            m_resolvable = null;
            m_value = value;
        }

        @Override
        public boolean equals(Object obj)
        {
            boolean isEqual = false;
            // Only another encoding item can be equal; any other object, null included, gives
            // false.
            if (obj instanceof PropertyItemEnum_Hex03CommentEncoding)
            {
                PropertyItemEnum_Hex03CommentEncoding it = (PropertyItemEnum_Hex03CommentEncoding) obj;
                isEqual = true;
                // Both sides are compared through getValue, so each item resolves its pending
                // value before the comparison.
                if (isEqual && (it.getValue() != this.getValue()) && (m_value.equals(it.m_value.toString()) == false))
                    isEqual = false;
            }
            return isEqual;
        }
    }
    //---------------------------------------------------------------------------------------------
    public Hex03CommentEncodingEnum getHex03CommentEncoding()
    {
        // Reads through the item's getValue, so a pending value is resolved first.
        return m_hex03CommentEncoding.getValue();
    }

    public void setHex03CommentEncoding(Hex03CommentEncodingEnum value) throws ParmException
    {
        // Replaces the value and drops any pending value held by the item.
        m_hex03CommentEncoding.setValue(value);
    }

    protected void parseHex03CommentEncoding(String value) throws ParmException
    {
        // Called by setParmByName with the raw string for "Hex03CommentEncoding".
        m_hex03CommentEncoding.parse(value);
    }

    public boolean isHex03CommentEncodingDefaultValue()
    {
        // True when the resolved encoding is EBCDIC.
        return m_hex03CommentEncoding.isDefault();
    }

    //---------------------------------------------------------------------------------------------
    public Object getParmByName(String parmName)
    {
        // Returns each option as the item's string form; names match regardless of case.
        Object value = null;
        if (parmName.equalsIgnoreCase("recordAllComments"))
        {
            value = m_recordAllComments.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("recordHex03Comments"))
        {
            value = m_recordHex03Comments.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("recordDjdeComments"))
        {
            value = m_recordDjdeComments.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("recordPostMetaRecordComments"))
        {
            value = m_recordPostMetaRecordComments.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("recordOtextParameters"))
        {
            value = m_recordOtextParameters.getValueAsString();
        }
        else if (parmName.equalsIgnoreCase("hex03CommentEncoding"))
        {
            value = m_hex03CommentEncoding.getValueAsString();
        }
        // The superclass is asked both for names not matched here and when a matched item returns
        // null as its string.
        if (value == null)
        {
            value = super.getParmByName(parmName);
        }
        return value;
    }
    //---------------------------------------------------------------------------------------------
    public Object getUnresolvedValueByName(String parmName)
    {
        // Covers only the six options of this class; any other name returns null, with no
        // superclass lookup.
        String unresolvedValue = null;
        if (parmName.equalsIgnoreCase("recordAllComments"))
        {
            unresolvedValue = m_recordAllComments.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("recordHex03Comments"))
        {
            unresolvedValue = m_recordHex03Comments.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("recordDjdeComments"))
        {
            unresolvedValue = m_recordDjdeComments.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("recordPostMetaRecordComments"))
        {
            unresolvedValue = m_recordPostMetaRecordComments.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("recordOtextParameters"))
        {
            unresolvedValue = m_recordOtextParameters.getUnresolvedValue();
        }
        else if (parmName.equalsIgnoreCase("hex03CommentEncoding"))
        {
            unresolvedValue = m_hex03CommentEncoding.getUnresolvedValue();
        }
        return unresolvedValue;
    }
    //---------------------------------------------------------------------------------------------
    public static final CommentRecordingOptionsParmInfo PARM_INFO = new CommentRecordingOptionsParmInfo();
    public IParmInfo getParmInfo()
    {
        return (PARM_INFO);
    }
    //---------------------------------------------------------------------------------------------
    public PropertyInfo getParmInfoByName(String parmName)
    {
        // Gives the static descriptor of a matching option, matched regardless of case, so callers
        // can read its default and description without an instance value.
        PropertyInfo pi = null;
        if (parmName.equalsIgnoreCase("recordAllComments"))
        {
            pi = PROPERTY_INFO_RecordAllComments;
        }
        else if (parmName.equalsIgnoreCase("recordHex03Comments"))
        {
            pi = PROPERTY_INFO_RecordHex03Comments;
        }
        else if (parmName.equalsIgnoreCase("recordDjdeComments"))
        {
            pi = PROPERTY_INFO_RecordDjdeComments;
        }
        else if (parmName.equalsIgnoreCase("recordPostMetaRecordComments"))
        {
            pi = PROPERTY_INFO_RecordPostMetaRecordComments;
        }
        else if (parmName.equalsIgnoreCase("recordOtextParameters"))
        {
            pi = PROPERTY_INFO_RecordOtextParameters;
        }
        else if (parmName.equalsIgnoreCase("hex03CommentEncoding"))
        {
            pi = PROPERTY_INFO_Hex03CommentEncoding;
        }
        if (pi == null)
        {
            // Names not matched here are looked up in the superclass.
            pi = super.getParmInfoByName(parmName);
        }
        return pi;
    }
    //---------------------------------------------------------------------------------------------
    /*!
     * This method returns true when this object is "standard parameter object style."
     */
    public boolean isStandardStyle()
    {
        // Always true for this class.
        return true;
    }
    //---------------------------------------------------------------------------------------------
    public ParmHandler getParmObjectByName(String parmObjectName)
    {
        // No nested parameter objects belong to this class, so every lookup is left to the
        // superclass.
        ParmHandler poResult = null;
        if (poResult == null)
            poResult = super.getParmObjectByName(parmObjectName);
        return poResult;
    }
    //---------------------------------------------------------------------------------------------
    public void applyParmObjectByName(String parmObjectName, ParmHandler parmObject) throws ParmException
    {
        // Applies nothing itself; the superclass handles every object name.
        super.applyParmObjectByName(parmObjectName, parmObject);
    }
    //---------------------------------------------------------------------------------------------
    public String getParmDefaultNode()
    {
        // Used by toWriter as the element name when none is given.
        return ("CommentRecordingOptions");
    }
    //---------------------------------------------------------------------------------------------
    public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
    {
        // Only passes the resolver on to the superclass; nothing here keeps a copy of it.
        super.setPoJobVarResolver(poJobVarResolver);
    }
}
