/*
 * Holds the settings of the BIRT generator component and moves them between the parameter
 * framework, XML writers and the job-variable resolver. Five scalar settings live in PropertyItem
 * wrappers, the two output file lists in FileDefList objects, tuning and data structure in child
 * ParmHandlers, and the index fields in a HashArray keyed by each ParameterParm's PoKey. Values
 * arrive as name/value strings through setParmByName, or as whole child objects through
 * getParmObjectByName followed by applyParmObjectByName. They leave through toWriter,
 * toReportString and the by-name getters. Every child that is set or added gets this handler's
 * JobVarResolver, and setPoJobVarResolver pushes a new resolver down to all of them.
 */
package com.selverix.d2e.transform.component.birt.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.system.parm.ParameterParm;
import com.selverix.d2e.transform.common.data.parm.DataStructureParm;
import com.selverix.d2e.transform.common.parm.TuningParm;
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
 * The parameter handler for the BIRT generator component.
 */
public abstract class BirtGeneratorParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /* these are for debugging */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.init");
    /**
     * One debug context per traced method, each named after its method; getIndexFields and
     * getIndexFieldsForIndex share m_dcGetIndexFields, and putIndexFields and
     * putIndexFieldsForIndex share m_dcPutIndexFields, so their traces cannot be told apart by
     * context.
     */
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.clone");
    private static final DebugContext m_dcGetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getFdOutput");
    private static final DebugContext m_dcSetFdOutput = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.setFdOutput");
    private static final DebugContext m_dcGetFdIndexOut = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getFdIndexOut");
    private static final DebugContext m_dcSetFdIndexOut = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.setFdIndexOut");
    private static final DebugContext m_dcGetTuning = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getTuning");
    private static final DebugContext m_dcSetTuning = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.setTuning");
    private static final DebugContext m_dcGetDataStructure = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getDataStructure");
    private static final DebugContext m_dcSetDataStructure = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.setDataStructure");
    private static final DebugContext m_dcGetIndexFieldsSize = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getIndexFieldsSize");
    private static final DebugContext m_dcGetIndexFieldsKeys = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getIndexFieldsKeys");
    private static final DebugContext m_dcGetIndexFields = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.getIndexFields");
    private static final DebugContext m_dcPutIndexFields = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.putIndexFields");
    private static final DebugContext m_dcRemoveIndexFields = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.removeIndexFields");
    private static final DebugContext m_dcClearIndexFields = Debug.getDC("com.selverix.d2e.transform.component.birt.generator.parm.BirtGeneratorParmHandler.clearIndexFields");
    /**
     * Set on the writer before this handler's element opens and set again after every nested
     * object write, so whatever tips a nested write leaves behind are replaced before the next
     * sibling or attribute is written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // Constructor - not init()! ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructs a BirtGeneratorParmHandler.
     */
    public BirtGeneratorParmHandler() {
        // Field initializers and instance blocks have already created the property items, the
        // TuningParm, the DataStructureParm and the index-field HashArray before this body runs,
        // so privateInit can call init on each of them; false is passed on to each item's
        // init(boolean).
        privateInit(false);
    }

    // Initialization methods ///////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @see com.selverix.d2e.parm.ParmHandler#init()
     */
    public void init(){
        // Resets this class's members first, then lets ParmHandler reset its own; the two
        // FileDefLists are replaced with new instances rather than cleared, so any reference a
        // caller held to the old lists no longer belongs to this handler.
        m_dcInit.entry();
        privateInit(false);
        super.init();
        m_dcInit.exit();
    }

    // - for ParmHandlers that can have preferred defaults ////////////////////////////////////////////////////////////////

    /**
     *  @see com.selverix.d2e.parm.ParmHandler#init(boolean)
     */
    public void init(boolean state){
        // Resets members with the given state, then asks the superclass for the same; when state
        // is true privateInit runs a second time after the superclass, so this class's members,
        // including freshly built FileDefLists, are rebuilt after whatever super.init did.
        m_dcInit.entry();
        privateInit(state);
        // Any exception from super.init(state) is caught and plain super.init() runs instead, so
        // this method never propagates a superclass failure and the superclass is always reset one
        // way or the other.
        try {
            //try to call super first...
            super.init(state);
        }
        catch (Exception e) {
            //ok, don't set super values...
            super.init();
        }
        //now set all our values
        if( state ) {
            //set our values
            privateInit(state);
        }
        m_dcInit.exit();
    }

    /*
     *  inits memeber variables that have preferred default support
     */
    protected void initPreferredDefaults(){
        //this parm handler only
        if( getFdOutput().handlesPreferredDefaults() )
            getFdOutput().init(true);
        // Each member is re-initialised with true only when it reports handlesPreferredDefaults;
        // members that do not keep their current value, unlike privateInit, which falls back to
        // plain init() for them.
        if( getFdIndexOut().handlesPreferredDefaults() )
            getFdIndexOut().init(true);
        if( m_indexJobVar.handlesPreferredDefaults() )
            m_indexJobVar.init(true);
        if( m_noTranslate.handlesPreferredDefaults() )
            m_noTranslate.init(true);
        if( m_birtReportDesign.handlesPreferredDefaults() )
            m_birtReportDesign.init(true);
        // Tuning and data structure can be null after setTuning(null), setDataStructure(null) or
        // applyParmObjectByName with null, so both are checked before handlesPreferredDefaults is
        // called on them.
        if( m_tuning != null ) {
            if( getTuning().handlesPreferredDefaults() )
                getTuning().init(true);
        }
        if( m_dataStructure != null ) {
            if( getDataStructure().handlesPreferredDefaults() )
                getDataStructure().init(true);
        }
        // Index fields are visited by position from 0 to size-1; each entry is initialised in
        // place and none are removed, so the count is the same afterwards.
        if( getIndexFieldsSize() != 0 ) {
            for (int i = 0; i < getIndexFieldsSize(); i++) {
                if( getIndexFieldsForIndex(i).handlesPreferredDefaults() )
                    getIndexFieldsForIndex(i).init(true);
            }
        }
        if( m_outputFormat.handlesPreferredDefaults() )
            m_outputFormat.init(true);
        if( m_createReportDesign.handlesPreferredDefaults() )
            m_createReportDesign.init(true);

        //superclass preferred defaults; failures are ignored
        try {
            // ParmHandler's preferred defaults are applied last, after every member of this class;
            // any exception it throws is discarded, so this method finishes even when the
            // superclass rejects init(true).
            super.init(true);
        }
        catch (Exception e) {
        }
    }

    /*
     *  inits our variables only
     */
    private void privateInit(boolean state){
        // Both output lists are replaced by new FileDefLists built from the static FiledefInfo
        // constants below, which is why those constants must be initialised before any instance is
        // created.
        m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);
        m_fdIndexOut = new FileDefList("FdIndexOut", FILEDEF_INFO_FdIndexOut);
        // Items supporting preferred defaults get init(state); the rest get plain init(), which
        // takes no flag. The same pattern repeats for every scalar item and child handler below.
        if( m_indexJobVar.handlesPreferredDefaults() )
            m_indexJobVar.init(state);
        else
            m_indexJobVar.init();
        if( m_noTranslate.handlesPreferredDefaults() )
            m_noTranslate.init(state);
        else
            m_noTranslate.init();
        if( m_birtReportDesign.handlesPreferredDefaults() )
            m_birtReportDesign.init(state);
        else
            m_birtReportDesign.init();
        // Null tuning or data structure is left null here; privateInit does not recreate them, so
        // a handler whose tuning was set to null keeps it null across init.
        if( m_tuning != null ) {
            if( m_tuning.handlesPreferredDefaults() )
                m_tuning.init(state);
            else
                m_tuning.init();
        }
        if( m_dataStructure != null ) {
            if( m_dataStructure.handlesPreferredDefaults() )
                m_dataStructure.init(state);
            else
                m_dataStructure.init();
        }
        // Index fields are cleared outright rather than re-initialised, so after privateInit the
        // array always holds zero entries and isDefault no longer fails on them.
        m_indexFieldsHashArray.clear();
        if( m_outputFormat.handlesPreferredDefaults() )
            m_outputFormat.init(state);
        else
            m_outputFormat.init();
        if( m_createReportDesign.handlesPreferredDefaults() )
            m_createReportDesign.init(state);
        else
            m_createReportDesign.init();
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String,java.lang.String)
     */
    public void setParmByName(final String name, final String value) throws ParmException {
        m_dcSetParmByName.entry();
        // Logged only when level 5 is enabled for this context, so the string concatenation is
        // skipped otherwise.
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

        // Names match case-insensitively, so "outputformat" and "OutputFormat" both reach
        // parseOutputFormat. Only the five scalar settings are parsed here; any other name,
        // including the file lists, tuning, data structure and index fields, is handed to
        // ParmHandler. A null name throws NullPointerException at this call.
        if (name.equalsIgnoreCase("IndexJobVar"))
            parseIndexJobVar(value);
        else if (name.equalsIgnoreCase("NoTranslate"))
            parseNoTranslate(value);
        else if (name.equalsIgnoreCase("BirtReportDesign"))
            parseBirtReportDesign(value);
        else if (name.equalsIgnoreCase("OutputFormat"))
            parseOutputFormat(value);
        else if (name.equalsIgnoreCase("CreateReportDesign"))
            parseCreateReportDesign(value);
        else
            //call superclass.
            super.setParmByName(name, value);

        // Reached only when no ParmException was thrown by a parse method or the superclass; a
        // thrown exception skips this exit trace.
        m_dcSetParmByName.exit();
    }

    // XML-writing methods //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Writes this parm handler to the given writer.
     * @param writer a param object xml writer
     * @param doClass if true, we will add the class attribute to the node
     * @param nodeName the name of the node
     * @throws java.io.IOException if an error occurs with the writer
     */
    public void toWriter(final IParmObjectWriter writer, final boolean doClass, final String nodeName) throws IOException {
        //open node
        writer.setWritingTips(WRITING_TIPS);
        // A null or empty nodeName falls back to getParmDefaultNode, so the element is named
        // BirtGenerator; the same name is used to close the element below.
        String parent;
        if (nodeName == null || nodeName.length() == 0)
            parent = getParmDefaultNode();
        else
            parent = nodeName;
        // With doClass the element also carries this object's runtime class name, which is always
        // a subclass since this class is abstract.
        if (doClass)
            writer.startElement(parent, this.getClass().getName());
        else
            writer.startElement(parent);

        //write elements
        writePrimatives(writer);
        // Primitives are written before objects: writePrimatives emits attributes on the element
        // just opened, and writeObjects then adds the child elements under it.
        writeObjects(writer);

        //close node
        writer.endElement(parent);
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter)
     */
    protected void writePrimatives(final IParmObjectWriter writer) throws IOException {

        //attributes
        boolean handleDefaults = writer.wantsDefaults();
        // An attribute is written when the writer wants defaults, when the item is resolvable, or
        // when its value differs from the default; getUnresolvedValue is written so a value still
        // to be resolved is saved as entered rather than as it resolves now.
        if (handleDefaults || m_indexJobVar.isResolvable() || !isIndexJobVarDefaultValue())
            writer.writePrimativeAsAttribute("indexJobVar", m_indexJobVar.getUnresolvedValue());
        if (handleDefaults || m_noTranslate.isResolvable() || !isNoTranslateDefaultValue())
            writer.writePrimativeAsAttribute("noTranslate", m_noTranslate.getUnresolvedValue());
        if (handleDefaults || m_birtReportDesign.isResolvable() || !isBirtReportDesignDefaultValue())
            writer.writePrimativeAsAttribute("birtReportDesign", m_birtReportDesign.getUnresolvedValue());
        // isOutputFormatDefaultValue resolves the value before comparing with BIRT, so a value of
        // PDF always produces the outputFormat attribute, even for a writer that wants no
        // defaults.
        if (handleDefaults || m_outputFormat.isResolvable() || !isOutputFormatDefaultValue())
            writer.writePrimativeAsAttribute("outputFormat", m_outputFormat.getUnresolvedValue());
        // Same test for createReportDesign, whose default is CREATE_IF_NEEDED; ALWAYS_OVERWRITE
        // therefore always produces the attribute.
        if (handleDefaults || m_createReportDesign.isResolvable() || !isCreateReportDesignDefaultValue())
            writer.writePrimativeAsAttribute("createReportDesign", m_createReportDesign.getUnresolvedValue());

        //call superclass.
        super.writePrimatives(writer);
    }

    /**
     * @see com.selverix.d2e.parm.ParmHandler#writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter)
     */
    protected void writeObjects(final IParmObjectWriter writer) throws IOException {

        // Iterator over the index-field entries, used after the fixed children have been written.
        Iterator it;
        //elements
        boolean handleDefaults = writer.wantsDefaultObjects();
        // wantsDefaultObjects, not wantsDefaults, decides whether unchanged child objects are
        // written; the file lists become child elements named fdOutput and fdIndexOut without a
        // class attribute. This and the next block read the lists without a null check.
        if (handleDefaults || !getFdOutput().isDefault()) {
            getFdOutput().toWriter(writer, false, "fdOutput");
            // Restores this handler's tips after the nested list wrote its own element.
            writer.setWritingTips(WRITING_TIPS);
        }
        if (handleDefaults || !getFdIndexOut().isDefault()) {
            getFdIndexOut().toWriter(writer, false, "fdIndexOut");
            writer.setWritingTips(WRITING_TIPS);
        }
        // A null tuning writes nothing at all, not even an empty element.
        if (m_tuning != null) {
            boolean handleSubTypes = false;
            // A non-null subtype list for TuningParm sets handleSubTypes, which forces the object
            // to be written and is passed as writeObject's third argument; otherwise it is written
            // only if defaults are wanted or it differs from its default.
            if (resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm") != null) {
                handleSubTypes = true;
            }
            if (handleSubTypes || handleDefaults || !getTuning().isDefault()) {
                writeObject(writer, getTuning(), (handleSubTypes), "tuning");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // Same rule as tuning, using the DataStructureParm subtype list and the child name
        // dataStructure.
        if (m_dataStructure != null) {
            boolean handleSubTypes = false;
            if (resolveSubTypes("com.selverix.d2e.transform.common.data.parm.DataStructureParm") != null) {
                handleSubTypes = true;
            }
            if (handleSubTypes || handleDefaults || !getDataStructure().isDefault()) {
                writeObject(writer, getDataStructure(), (handleSubTypes), "dataStructure");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        // Index fields are always written as an array, even with zero entries, in which case
        // beginArray(0) is followed at once by endArray(); each entry becomes a child named
        // indexFields, in the HashArray's iteration order.
        it = m_indexFieldsHashArray.iterator();
        boolean doSubtypes = false;
        // The subtype lookup is done once for the whole array, so every entry is written with the
        // same subtype flag.
        if (resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm") != null)
            doSubtypes = true;
        writer.beginArray(getIndexFieldsSize());
        while (it.hasNext()) {
            writeObject(writer, (ParameterParm) it.next(), doSubtypes, "indexFields");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        //call superclass.
        super.writeObjects(writer);
    }

    // ParmHandler XML methods //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Is this a default parm handler?
     * @return true if default
     */
    public boolean isDefault() {
        //if any properties are not default values then return false, we're not the defaut.
        if (!isIndexJobVarDefaultValue())
            return false;
        // Scalar items are checked first, in declaration order; the first non-default one returns
        // false without looking at the rest.
        if (!isNoTranslateDefaultValue())
            return false;
        if (!isBirtReportDesignDefaultValue())
            return false;
        if (!isOutputFormatDefaultValue())
            return false;
        if (!isCreateReportDesignDefaultValue())
            return false;
        // Both file lists are dereferenced without a null check, so this method needs fdOutput and
        // fdIndexOut set.
        if (!getFdOutput().isDefault())
            return false;
        if (!getFdIndexOut().isDefault())
            return false;
        // A null tuning or data structure counts as default, because the && stops before isDefault
        // is called.
        if (m_tuning != null && !getTuning().isDefault())
            return false;
        if (m_dataStructure != null && !getDataStructure().isDefault())
            return false;
        // Any index field at all makes the handler non-default, whatever the entry holds; only an
        // empty array counts as default.
        if (getIndexFieldsSize() > 0)
            return false;

        //finally check superclass.
        return super.isDefault();
    }

    /**
     * Tests this object for equality with another object.
     * Note:  This tests all members of this class for equality.
     * @return if the parameter handlers are equal.
     */
    public boolean equals(Object other) {
        // Null and non-handler objects are rejected before the cast below.
        if (other == null)
            return false;
        // The test is instanceof, so instances of two different subclasses of this class can still
        // compare equal when all members match.
        if (!(other instanceof BirtGeneratorParmHandler))
            return false;

        BirtGeneratorParmHandler parms = (BirtGeneratorParmHandler)other;

        // Members are compared in declaration order and the first mismatch returns false; the
        // superclass comparison runs last, only when every member of this class matches.
        if (!m_fdOutput.equals(parms.m_fdOutput))
            return false;
        if (!m_fdIndexOut.equals(parms.m_fdIndexOut))
            return false;
        if (!m_indexJobVar.equals(parms.m_indexJobVar))
            return false;
        if (!m_noTranslate.equals(parms.m_noTranslate))
            return false;
        if (!m_birtReportDesign.equals(parms.m_birtReportDesign))
            return false;
        if (!m_tuning.equals(parms.m_tuning))
            return false;
        if (!m_dataStructure.equals(parms.m_dataStructure))
            return false;
        if (!m_indexFieldsHashArray.equals(parms.m_indexFieldsHashArray))
            return false;
        if (!m_outputFormat.equals(parms.m_outputFormat))
            return false;
        if (!m_createReportDesign.equals(parms.m_createReportDesign))
            return false;

        //finally test superclass
        return super.equals(other);
    }

    /**
     * Creates a report containing the values for this parm handler.
     * @param indentation the indentation level for the report.
     * @return the created string.
     */
    public String toReportString (final int indentation) {
        // A fresh StringBuffer is filled by the two-argument form and turned into a String.
        return toReportString(indentation, new StringBuffer()).toString();
    }

    /**
     * Provides a string containing the values for this parm handler.
     * @param indentation the indentation level for the report.
     * @param buf to append report information to.
     * @return the buf passed in to which the report information has been appended.
     */
    public StringBuffer toReportString(final int indentation, final StringBuffer buf) {
        m_dcToString.entry();

        // Nested blocks are reported at indentation + 4; at indentation 2, the FdOutput... heading
        // is filled to level 2 and the list's own lines to level 6.
        fillWithIndentation(buf, indentation);
        buf.append("FdOutput...").append(LINE_SEPARATOR);
        getFdOutput().toReportString(indentation + 4, buf);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indentation);
        buf.append("FdIndexOut...").append(LINE_SEPARATOR);
        getFdIndexOut().toReportString(indentation + 4, buf);
        buf.append(LINE_SEPARATOR);
        // Scalar items fill the buffer themselves at the same indentation as the headings;
        // LINE_SEPARATOR between them keeps one item per line.
        m_indexJobVar.fillReportBuffer(buf, indentation);
        buf.append(LINE_SEPARATOR);
        m_noTranslate.fillReportBuffer(buf, indentation);
        buf.append(LINE_SEPARATOR);
        m_birtReportDesign.fillReportBuffer(buf, indentation);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indentation);
        // A null tuning prints the single line "Tuning = null" instead of a heading and nested
        // block.
        if (m_tuning != null) {
            buf.append("Tuning...").append(LINE_SEPARATOR);
            getTuning().toReportString(indentation + 4, buf);
        }
        else {
            buf.append("Tuning = null");
        }
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indentation);
        // Same pattern for the data structure, printing "DataStructure = null" when it is unset.
        if (m_dataStructure != null) {
            buf.append("DataStructure...").append(LINE_SEPARATOR);
            getDataStructure().toReportString(indentation + 4, buf);
        }
        else {
            buf.append("DataStructure = null");
        }
        buf.append(LINE_SEPARATOR);
        // With no index fields one line reads "IndexFields... 0 items."; otherwise each entry gets
        // a heading with its key, such as IndexFields[k0]..., followed by its own report at
        // indentation + 4.
        if (getIndexFieldsSize() == 0) {
            fillWithIndentation(buf, indentation);
            buf.append("IndexFields").append("... ").append("0 items.");
        }
        else {
            for (int i = 0; i < getIndexFieldsSize(); i++) {
                // The separator goes only between entries, since the line before the loop already
                // ended the previous item; with three entries two separators are added here.
                if (i != 0)
                    buf.append(LINE_SEPARATOR);
                fillWithIndentation(buf, indentation);
                // The key comes from the HashArray by position, so heading i and report i always
                // describe the same entry.
                buf.append("IndexFields").append("[").append(m_indexFieldsHashArray.getKeyFor(i)).append("]...").append(LINE_SEPARATOR);
                getIndexFieldsForIndex(i).toReportString(indentation + 4, buf);
            }
        }
        buf.append(LINE_SEPARATOR);
        m_outputFormat.fillReportBuffer(buf, indentation);
        buf.append(LINE_SEPARATOR);
        m_createReportDesign.fillReportBuffer(buf, indentation);

        //call superclass
        super.toReportString(indentation, buf);

        m_dcToString.exit();
        // Returns the same buffer that was passed in, after the superclass has appended its part,
        // so calls can be chained.
        return buf;
    }

    /**
     * Clones this parameter handler.
     * @return an object which contains the clone.
     */
    public Object clone() throws CloneNotSupportedException {
        m_dcClone.entry();

        // Each member of the copy from super.clone is replaced below with its own clone, so the
        // copy and this handler do not share these members afterwards and changes to one leave the
        // other alone.
        BirtGeneratorParmHandler c = (BirtGeneratorParmHandler)super.clone();
        c.m_fdOutput = (FileDefList) m_fdOutput.clone();
        c.m_fdIndexOut = (FileDefList) m_fdIndexOut.clone();
        // Property items are cloned with clone(c), passing the new handler as the owner, so the
        // copied items belong to the copy rather than to this handler.
        c.m_indexJobVar = (PropertyItemString) m_indexJobVar.clone(c);
        c.m_noTranslate = (PropertyItemBoolean) m_noTranslate.clone(c);
        c.m_birtReportDesign = (PropertyItemString) m_birtReportDesign.clone(c);
        // Tuning and data structure are cloned only when set; a null member is not cloned here.
        if( m_tuning != null )
            c.m_tuning = (TuningParm) m_tuning.clone();
        if( m_dataStructure != null )
            c.m_dataStructure = (DataStructureParm) m_dataStructure.clone();
        // Index fields get a new HashArray filled key by key with a clone of each ParameterParm,
        // so no entry object is shared between the two handlers.
        c.m_indexFieldsHashArray = new HashArray();
        ParameterParm temp;
        String key;
        Enumeration keys = m_indexFieldsHashArray.keys();
        while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            temp = (ParameterParm) m_indexFieldsHashArray.get(key);
            c.m_indexFieldsHashArray.put(key, (ParameterParm)temp.clone());
        }
        // The enum items are cloned with the copy as owner and cast back to the inner-class types.
        c.m_outputFormat = (PropertyItemEnum_OutputFormat) m_outputFormat.clone(c);
        c.m_createReportDesign = (PropertyItemEnum_CreateReportDesign) m_createReportDesign.clone(c);

        m_dcClone.exit();
        return c;
    }

    // PO methods ///////////////////////////////////////////////////////////////////////////////////////////////////////

    // property FdOutput ////////////////////////////////////////////////////////////////////////////////////////////////

    static final FiledefInfo FILEDEF_INFO_FdOutput =
        new FiledefInfo(com.selverix.d2e.parmdef.parm.ModeEnum.WRITE,
                        com.selverix.d2e.parmdef.parm.ResourceSubEnum.YES,
                        false,
                        "",
                        new String[]{"pdf,xml,rptdocument,data"});
    /**
     * The FiledefInfo above marks the file for writing with resource substitution YES and lists
     * its extensions as one array element holding a comma-separated string; this PropertyInfo
     * pairs it with the FdOutput help text.
     */
    static final PropertyInfo PROPERTY_INFO_FdOutput =
        PropertyInfo.newFileDef("FdOutput",
                                0,
                                "Sets path and filename of the output BIRT file.  See \"Setting File Paths\" in the online help.  For OutputFormat of PDF, '.pdf' is added.  For OutputFormat of DATA, '.xml' is added.",
                                FILEDEF_INFO_FdOutput);

    /**
     * Replaced by privateInit and clone; can also be set to null through setFdOutput or
     * applyParmObjectByName.
     */
    protected FileDefList m_fdOutput;

    /**
     * Return the info for the output FileDefList.
     * @return the FileDefList for this Parameter.
     */
    public FileDefList getFdOutput() {
        // Returns the live list, not a copy, so changes made through it affect this handler.
        m_dcGetFdOutput.entry();
        FileDefList m_result = m_fdOutput;
        m_dcGetFdOutput.exit(m_result);
        return m_result;
    }

    /**
     * Sets the info for the output FileDefList.
     * @param fd the new FileDefList to be set for this Parameter.
     */
    public void setFdOutput(final FileDefList fd) throws ParmException {
        m_dcSetFdOutput.entry();
        if (m_dcSetFdOutput.isEnabled(5))
            m_dcSetFdOutput.log(5, "value = " + fd);

        // Null is stored as given; only a non-null list receives this handler's resolver.
        // isDefault, writeObjects, toReportString, equals and setPoJobVarResolver read this field
        // without a null check.
        m_fdOutput = fd;
        if( m_fdOutput != null )
            m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetFdOutput.exit();
    }

    // property FdIndexOut ////////////////////////////////////////////////////////////////////////////////////////////

    static final FiledefInfo FILEDEF_INFO_FdIndexOut =
        new FiledefInfo(ModeEnum.WRITE,
                        ResourceSubEnum.NO,
                        false,
                        "",
                        new String[]{"pdf"});
    /**
     * FdIndexOut is also written, but with resource substitution NO, unlike FdOutput's YES, and
     * with pdf as its only listed extension.
     */
    static final PropertyInfo PROPERTY_INFO_FdIndexOut =
        PropertyInfo.newFileDef("FdIndexOut",
                                0,
                                "Sets path and filename of the optional index file.  This will contain an IBM OD style index file for every BIRT Document created.  Either this or fdIndexOut should be used.  Both are permitted.",
                                FILEDEF_INFO_FdIndexOut);

    protected FileDefList m_fdIndexOut;

    /**
     * Returns the live index-output list; the getter traces entry and exit with the returned
     * value.
     */
    public FileDefList getFdIndexOut() {
        m_dcGetFdIndexOut.entry();
        FileDefList m_result = m_fdIndexOut;
        m_dcGetFdIndexOut.exit(m_result);
        return m_result;
    }

    /**
     * Same rules as setFdOutput: null is stored, and only a non-null list gets this handler's
     * resolver.
     */
    public void setFdIndexOut(final FileDefList fd) throws ParmException {
        m_dcSetFdIndexOut.entry();
        if (m_dcSetFdIndexOut.isEnabled(5))
            m_dcSetFdIndexOut.log(5, "value = " + fd);

        m_fdIndexOut = fd;
        if( m_fdIndexOut != null )
            m_fdIndexOut.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetFdIndexOut.exit();
    }

    // property IndexJobVar ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfoString PROPERTY_INFO_IndexJobVar =
        new PropertyInfoString("IndexJobVar",
                               0,
                               "BirtDocIndex",
                               "When not blank, it's the job variable created that contains an IbmOdDocList instance which represents the index for every BIRT Document created.  Either this or fdIndexOut should be used.  Both are permitted.",
                               StringTypeEnum.ANY,
                               "BirtDocIndex");

    /**
     * The default BirtDocIndex comes from PROPERTY_INFO_IndexJobVar; passing this makes the
     * handler the item's owner, which clone later replaces with the copy.
     */
    protected PropertyItemString m_indexJobVar = new PropertyItemString(this, PROPERTY_INFO_IndexJobVar);

    public String getIndexJobVar(){
        // getValue returns the item's current value; the raw form as entered is available through
        // getUnresolvedValueByName.
        return m_indexJobVar.getValue();
    }
    public void setIndexJobVar(final String value) throws ParmException {
        m_indexJobVar.setValue(value);
    }
    /**
     * parse is the string path used by setParmByName; setIndexJobVar is the typed path for callers
     * holding a value already.
     */
    protected void parseIndexJobVar(final String value) throws ParmException {
        m_indexJobVar.parse(value);
    }
    /**
     * Compared against the item's configured default, BirtDocIndex; writePrimatives and isDefault
     * both depend on this test.
     */
    public boolean isIndexJobVarDefaultValue(){
        return m_indexJobVar.isDefaultValue();
    }

    // property NoTranslate ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate =
        new PropertyInfoBoolean("NoTranslate",
                                0,
                                "false",
                                "If true, turns off the translation of incoming pages.",
                                false,
                                "false",
                                false);

    /**
     * Defaults to false through PROPERTY_INFO_NoTranslate.
     */
    protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this, PROPERTY_INFO_NoTranslate);

    public boolean getNoTranslate(){
        return m_noTranslate.getValue();
    }
    public void setNoTranslate(final boolean value) throws ParmException {
        m_noTranslate.setValue(value);
    }
    /**
     * Turns the text from setParmByName into the boolean; text the item cannot parse surfaces as
     * ParmException.
     */
    protected void parseNoTranslate(final String value) throws ParmException {
        m_noTranslate.parse(value);
    }
    /**
     * writePrimatives writes noTranslate only when this is false, the item is resolvable, or
     * defaults are wanted.
     */
    public boolean isNoTranslateDefaultValue() {
        return m_noTranslate.isDefaultValue();
    }

    // property BirtReportDesign ///////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfoString PROPERTY_INFO_BirtReportDesign =
        new PropertyInfoString("BirtReportDesign",
                               0,
                               "",
                               "The path and filename of the BIRT Report Design from which the BIRT Documents will be created.",
                               StringTypeEnum.ANY,
                               "");

    /**
     * Owned by this handler like the other scalar items; its default comes from
     * PROPERTY_INFO_BirtReportDesign.
     */
    protected PropertyItemString m_birtReportDesign = new PropertyItemString(this, PROPERTY_INFO_BirtReportDesign);

    public String getBirtReportDesign(){
        return m_birtReportDesign.getValue();
    }
    public void setBirtReportDesign(final String value) throws ParmException {
        m_birtReportDesign.setValue(value);
    }
    /**
     * Called from setParmByName for the name BirtReportDesign in any letter case.
     */
    protected void parseBirtReportDesign(final String value) throws ParmException {
        m_birtReportDesign.parse(value);
    }
    public boolean isBirtReportDesignDefaultValue(){
        return m_birtReportDesign.isDefaultValue();
    }

    // property Tuning ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfo PROPERTY_INFO_Tuning =
        PropertyInfo.newObject("Tuning",
                               0,
                               "com.selverix.d2e.transform.common.parm.TuningParm",
                               resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),
                               "Sets tuning parameters for the generator.");

    protected TuningParm m_tuning;

    {
        // Instance blocks run before any constructor body, so a new handler always starts with a
        // TuningParm and the null checks in privateInit pass on first use.
        m_tuning = new TuningParm();
    }

    /**
     * Returns the live TuningParm, or null after setTuning(null).
     */
    public TuningParm getTuning() {
        m_dcGetTuning.entry();
        TuningParm m_result = m_tuning;
        m_dcGetTuning.exit(m_result);
        return m_result;
    }

    /**
     * Unlike setFdOutput this declares no ParmException; null is accepted and simply skips the
     * resolver hand-off.
     */
    public void setTuning(final TuningParm obj) {
        m_dcSetTuning.entry();
        m_tuning = obj;
        if( m_tuning != null )
            m_tuning.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetTuning.exit(m_tuning);
    }

    // property DataStructure ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfo PROPERTY_INFO_DataStructure =
        PropertyInfo.newObject("DataStructure",
                               0,
                               "com.selverix.d2e.transform.common.data.parm.DataStructureParm",
                               resolveSubTypes("com.selverix.d2e.transform.common.data.parm.DataStructureParm"),
                               "Defines the layout of the BIRT data feed.");

    protected DataStructureParm m_dataStructure;

    {
        // Same as tuning: a new handler starts with an empty DataStructureParm, created before the
        // constructor body.
        m_dataStructure = new DataStructureParm();
    }

    /**
     * Returns the live DataStructureParm, or null once it has been set to null.
     */
    public DataStructureParm getDataStructure() {
        m_dcGetDataStructure.entry();
        DataStructureParm m_result = m_dataStructure;
        m_dcGetDataStructure.exit(m_result);
        return m_result;
    }

    /**
     * Null is stored as given; a non-null structure receives this handler's resolver.
     */
    public void setDataStructure(final DataStructureParm obj) {
        m_dcSetDataStructure.entry();
        m_dataStructure = obj;
        if( m_dataStructure != null )
            m_dataStructure.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetDataStructure.exit(m_dataStructure);
    }

    // property IndexFields ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfo PROPERTY_INFO_IndexFields =
        PropertyInfo.newObject("IndexFields",
                               2,
                               "com.selverix.d2e.system.parm.ParameterParm",
                               resolveSubTypes("com.selverix.d2e.system.parm.ParameterParm"),
                               "What fields to include in IndexOut; name is the index name, value is the path to a non-repeating attribute in the DataStructure; no need to include the root node name; separate struct and attrib names with / (slash). Statements/acct_num");

    /**
     * Keyed by each ParameterParm's PoKey and also ordered by position, so entries can be reached
     * by key or index; the generic types appear only in the comment.
     */
    protected HashArray/*<String, ParameterParm>*/ m_indexFieldsHashArray;
    {
        // Created before the constructor body so getIndexFieldsSize works from the first call.
        m_indexFieldsHashArray = new HashArray();
    }

    /**
     * Every positional loop in this class uses this size as its upper bound.
     */
    public int getIndexFieldsSize() {
        m_dcGetIndexFieldsSize.entry();
        int m_result = m_indexFieldsHashArray.size();
        m_dcGetIndexFieldsSize.exit(m_result);
        return m_result;
    }

    /**
     * The exit trace is logged before the enumeration is created, so it carries no return value.
     */
    public Enumeration getIndexFieldsKeys() {
        m_dcGetIndexFieldsKeys.entry();
        m_dcGetIndexFieldsKeys.exit();
        return m_indexFieldsHashArray.keys();
    }

    public Iterator getIndexFieldsElements() {
        return m_indexFieldsHashArray.elements();
    }

    /**
     * Maps a position back to the key the entry was stored under.
     */
    public Object getIndexFieldsKeyFor(final int index) {
        return m_indexFieldsHashArray.getKeyFor(index);
    }

    /**
     * Maps a key to its current position, the inverse of getIndexFieldsKeyFor.
     */
    public int getIndexFieldsIndexFor(final Object key) {
        return m_indexFieldsHashArray.getIndexFor(key);
    }

    /**
     * The index runs from 0 to getIndexFieldsSize()-1; the loops in this class always stay inside
     * that range.
     */
    public ParameterParm getIndexFieldsForIndex(final int index) {
        m_dcGetIndexFields.entry();
        ParameterParm m_result = (ParameterParm) m_indexFieldsHashArray.get(index);
        m_dcGetIndexFields.exit(m_result);
        return m_result;
    }

    /**
     * The resolver is set before insertion, so the entry can resolve job variables as soon as it
     * is in the array; obj must be non-null or setPoJobVarResolver throws NullPointerException.
     * The key is taken from obj.getPoKey(), not from the caller.
     */
    public void putIndexFieldsForIndex(final ParameterParm obj, final int index) throws ParmException {
        m_dcPutIndexFields.entry();
        obj.setPoJobVarResolver(getPoJobVarResolver());
        m_indexFieldsHashArray.put(obj.getPoKey(), obj, index);
        m_dcPutIndexFields.exit();
    }

    /**
     * Removes by position; later entries' positions are then whatever the HashArray assigns.
     */
    public void removeIndexFieldsForIndex(final int index) {
        m_dcRemoveIndexFields.entry();
        m_indexFieldsHashArray.remove(index);
        m_dcRemoveIndexFields.exit();
    }

    /**
     * Looks an entry up by its PoKey, the same key putIndexFields stores it under.
     */
    public ParameterParm getIndexFields(final String key) {
        m_dcGetIndexFields.entry();
        ParameterParm m_result = (ParameterParm) m_indexFieldsHashArray.get(key);
        m_dcGetIndexFields.exit(m_result);
        return m_result;
    }

    /**
     * Same as putIndexFieldsForIndex but with no position given; this is the path
     * applyParmObjectByName uses for each indexFields object read back.
     */
    public void putIndexFields(final ParameterParm obj) throws ParmException {
        m_dcPutIndexFields.entry();
        obj.setPoJobVarResolver(getPoJobVarResolver());
        m_indexFieldsHashArray.put(obj.getPoKey(), obj);
        m_dcPutIndexFields.exit();
    }

    /**
     * Removes by key, the counterpart of putIndexFields.
     */
    public void removeIndexFields(final String key) {
        m_dcRemoveIndexFields.entry();
        m_indexFieldsHashArray.remove(key);
        m_dcRemoveIndexFields.exit();
    }

    /**
     * Empties the array; isDefault can then report true again if everything else is default.
     */
    public void clearIndexFields() {
        m_dcClearIndexFields.entry();
        m_indexFieldsHashArray.clear();
        m_dcClearIndexFields.exit();
    }

    // property OutputFormat ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfo PROPERTY_INFO_OutputFormat =
        PropertyInfo.newEnum("OutputFormat",
                             0,
                             new String[] {"BIRT","PDF","DATA","DATAOBJECT"},
                             "com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum",
                             "BIRT",
                             "What format of document is produced.  BIRT, PDF, DATA or DATAOBJECT.",
                             "BIRT");

    /* This inner class allows for checking PoJobVars on get, and rechecking them when the values change. */
    protected PropertyItemEnum_OutputFormat m_outputFormat
             = new PropertyItemEnum_OutputFormat(this, PROPERTY_INFO_OutputFormat);

    /**
     * Resolves first, so a value still to be resolved is parsed into OutputFormatEnum on each
     * read.
     */
    public com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum getOutputFormat(){
        return m_outputFormat.getValue();
    }
    public void setOutputFormat(final com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum value) throws ParmException {
        m_outputFormat.setValue(value);
    }
    /**
     * The string path used by setParmByName for OutputFormat.
     */
    protected void parseOutputFormat(final String value) throws ParmException {
        m_outputFormat.parse(value);
    }
    /**
     * Uses the item's own isDefault, which resolves the value, rather than the isDefaultValue used
     * by the string and boolean items.
     */
    public boolean isOutputFormatDefaultValue() {
        return m_outputFormat.isDefault();
    }

    /**
     * Typed wrapper for OutputFormatEnum: m_value holds the parsed enum and m_resolvable, from
     * PropertyItemPrimitive, holds a value still to be resolved; setting or initialising clears
     * m_resolvable so m_value is the value in force.
     */
    private class PropertyItemEnum_OutputFormat extends PropertyItemPrimitive {

        private com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum m_value;

        {
            // Runs before the constructor body, so the item reads BIRT from creation until it is
            // set, parsed or resolved to something else.
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum.BIRT;
        }

        /**
         * Construct this PropertyItemPrimitive.
         * @param handler is the ParmHandler this PropertyItemPrimitive belongs to.
         * @param info is the PropertyInfo for this PropertyItemPrimitive.
         */
        PropertyItemEnum_OutputFormat(final ParmHandler handler, final PropertyInfo info) {
            // The handler becomes the item's owner; clone(c) is how a copy gets a new owner.
            super(handler, info);
        }

    /**
     * Set to default values for this property.
     */
    public void init(){
        // Clearing m_resolvable drops any pending value, so the next getValue reports BIRT without
        // resolving anything.
        super.m_resolvable = null;
        m_value = com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum.BIRT;
    }

    /**
     *  @see com.selverix.d2e.parm.ParmHandler#init(boolean)
     */
    public void init(boolean state){
        // Both branches set BIRT, so for this item the state flag only decides which init the
        // handler calls, not the value that results.
        super.m_resolvable = null;
        if( state )
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum.BIRT;
        else
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum.BIRT;
    }

        /* We test our property by actually resolving it */
        public boolean isDefault() {
            // Compares after resolving, so a resolvable value that resolves to BIRT counts as
            // default here, while writePrimatives still writes it because isResolvable is tested
            // there.
            return (getValue() == com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum.BIRT);
        }
        protected void parseResolvedString(final String input) throws ParmException {
            // Receives text that is ready to parse; OutputFormatEnum.parseString maps it onto the
            // enum, such as PDF.
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum.parseString(input);
        }

        public com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum getValue() {
            // resolveAndParse runs before m_value is read, which is what makes a job-variable
            // value take effect on get.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString() {
            String result;
            // While a value is still resolvable its text is returned as entered; otherwise the
            // enum's toString, e.g. BIRT for the default.
            if (super.m_resolvable != null) // isResolvable()
                result = super.m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }

        public void setValue(final com.selverix.d2e.transform.component.birt.generator.parm.OutputFormatEnum value) {
            // Clearing m_resolvable first means a later getValue will not overwrite the value set
            // here with an older pending one.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object o) {
            if (o instanceof PropertyItemEnum_OutputFormat) {
                PropertyItemEnum_OutputFormat other = (PropertyItemEnum_OutputFormat)o;
                return( ((other.getValue() == this.getValue())) || (m_value.equals(other.m_value.toString())) );
            }
            return false;
        }
    }

    // property CreateReportDesign ////////////////////////////////////////////////////////////////////////////////////////////

    static final PropertyInfo PROPERTY_INFO_CreateReportDesign =
        PropertyInfo.newEnum("CreateReportDesign",
                             0,
                             new String[] {"ALWAYS_OVERWRITE","CREATE_IF_NEEDED"},
                             "com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum",
                             "CREATE_IF_NEEDED",
                             "Should the report design be created by this component?",
                             "CREATE_IF_NEEDED");

    /* This inner class allows for checking PoJobVars on get, and rechecking them when the values change. */
    protected PropertyItemEnum_CreateReportDesign m_createReportDesign
             = new PropertyItemEnum_CreateReportDesign(this, PROPERTY_INFO_CreateReportDesign);

    public com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum getCreateReportDesign(){
        return m_createReportDesign.getValue();
    }
    public void setCreateReportDesign(final com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum value) throws ParmException {
        m_createReportDesign.setValue(value);
    }
    protected void parseCreateReportDesign(final String value) throws ParmException {
        m_createReportDesign.parse(value);
    }
    public boolean isCreateReportDesignDefaultValue() {
        return m_createReportDesign.isDefault();
    }

    /**
     * Same structure as the OutputFormat item, over CreateReportDesignEnum, with CREATE_IF_NEEDED
     * as the default in place of BIRT.
     */
    private class PropertyItemEnum_CreateReportDesign extends PropertyItemPrimitive {

        private com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum m_value;

        {
            // CREATE_IF_NEEDED is in force from creation, before any init call.
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum.CREATE_IF_NEEDED;
        }

        /**
         * Construct this PropertyItemPrimitive.
         * @param handler is the ParmHandler this PropertyItemPrimitive belongs to.
         * @param info is the PropertyInfo for this PropertyItemPrimitive.
         */
        PropertyItemEnum_CreateReportDesign(final ParmHandler handler, final PropertyInfo info) {
            super(handler, info);
        }

    /**
     * Set to default values for this property.
     */
    public void init(){
        // Drops any pending value and restores CREATE_IF_NEEDED.
        super.m_resolvable = null;
        m_value = com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum.CREATE_IF_NEEDED;
    }

    /**
     *  @see com.selverix.d2e.parm.ParmHandler#init(boolean)
     */
    public void init(boolean state){
        // Both branches set CREATE_IF_NEEDED, so the state flag does not change the resulting
        // value.
        super.m_resolvable = null;
        if( state )
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum.CREATE_IF_NEEDED;
        else
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum.CREATE_IF_NEEDED;
    }

        /* We test our property by actually resolving it */
        public boolean isDefault() {
            // Resolves first; only a value resolving to CREATE_IF_NEEDED counts as default.
            return (getValue() == com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum.CREATE_IF_NEEDED);
        }
        protected void parseResolvedString(final String input) throws ParmException {
            // Maps resolved text onto CreateReportDesignEnum, e.g. ALWAYS_OVERWRITE.
            m_value = com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum.parseString(input);
        }

        public com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum getValue() {
            // Resolves before reading, as in the OutputFormat item.
            resolveAndParse();
            return m_value;
        }

        public String getValueAsString() {
            String result;
            // A pending value is reported as entered; otherwise the enum name.
            if (super.m_resolvable != null) // isResolvable()
                result = super.m_resolvable.toString();
            else
                result = m_value.toString();
            return result;
        }

        public void setValue(final com.selverix.d2e.transform.component.birt.generator.parm.CreateReportDesignEnum value) {
            // Clears the pending value so this typed value is the one later reads return.
            super.m_resolvable = null;
            m_value = value;
        }

        public boolean equals(Object o) {
            if (o instanceof PropertyItemEnum_CreateReportDesign) {
                PropertyItemEnum_CreateReportDesign other = (PropertyItemEnum_CreateReportDesign)o;
                return( ((other.getValue() == this.getValue())) || (m_value.equals(other.m_value.toString())) );
            }
            return false;
        }
    }

    /**
     * Scalars come back as strings from getValueAsString, which keeps a value still to be resolved
     * as text, while child objects come back as the live members; fdOutput and fdIndexOut are not
     * matched here and go to the superclass.
     */
    public Object getParmByName(final String pName) {
        Object m_result = null;
        if ( pName.equalsIgnoreCase("indexJobVar") )
            m_result = m_indexJobVar.getValueAsString();
        else if ( pName.equalsIgnoreCase("noTranslate") )
            m_result = m_noTranslate.getValueAsString();
        else if ( pName.equalsIgnoreCase("birtReportDesign") )
            m_result = m_birtReportDesign.getValueAsString();
        else if ( pName.equalsIgnoreCase("tuning") )
            m_result = m_tuning;
        else if ( pName.equalsIgnoreCase("dataStructure") )
            m_result = m_dataStructure;
        else if ( pName.equalsIgnoreCase("indexFields") )
            m_result = m_indexFieldsHashArray;
        else if ( pName.equalsIgnoreCase("outputFormat") )
            m_result = m_outputFormat.getValueAsString();
        else if ( pName.equalsIgnoreCase("createReportDesign") )
            m_result = m_createReportDesign.getValueAsString();

        // A null result also reaches the superclass when a name did match but the member is null,
        // such as tuning after setTuning(null).
        if (m_result == null) //try superclass
            m_result = super.getParmByName(pName);
        return m_result;
    }
    /**
     * Same names as getParmByName, but scalars give getUnresolvedValue; there is no superclass
     * fallback, so any name not listed gives null.
     */
    public Object getUnresolvedValueByName(final String pName) {
        Object m_result = null;
        if ( pName.equalsIgnoreCase("indexJobVar") )
            m_result = m_indexJobVar.getUnresolvedValue();
        else if ( pName.equalsIgnoreCase("noTranslate") )
            m_result = m_noTranslate.getUnresolvedValue();
        else if ( pName.equalsIgnoreCase("birtReportDesign") )
            m_result = m_birtReportDesign.getUnresolvedValue();
        else if ( pName.equalsIgnoreCase("tuning") )
            m_result = m_tuning;
        else if ( pName.equalsIgnoreCase("dataStructure") )
            m_result = m_dataStructure;
        else if ( pName.equalsIgnoreCase("indexFields") )
            m_result = m_indexFieldsHashArray;
        else if ( pName.equalsIgnoreCase("outputFormat") )
            m_result = m_outputFormat.getUnresolvedValue();
        else if ( pName.equalsIgnoreCase("createReportDesign") )
            m_result = m_createReportDesign.getUnresolvedValue();

        return m_result;
    }
    /**
     * One shared instance serves every handler, returned by getParmInfo.
     */
    public static final BirtGeneratorParmInfo PARM_INFO = new BirtGeneratorParmInfo();
    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }
    /**
     * Case-insensitive match on camel-case names, so "FDOUTPUT" finds PROPERTY_INFO_FdOutput;
     * unmatched names go to the superclass.
     */
    public PropertyInfo getParmInfoByName(final String pName) {
        PropertyInfo m_result = null;
        if ( pName.equalsIgnoreCase("fdOutput") )
            m_result = PROPERTY_INFO_FdOutput;
        else if ( pName.equalsIgnoreCase("fdIndexOut") )
            m_result = PROPERTY_INFO_FdIndexOut;
        else if ( pName.equalsIgnoreCase("indexJobVar") )
            m_result = PROPERTY_INFO_IndexJobVar;
        else if ( pName.equalsIgnoreCase("noTranslate") )
            m_result = PROPERTY_INFO_NoTranslate;
        else if ( pName.equalsIgnoreCase("birtReportDesign") )
            m_result = PROPERTY_INFO_BirtReportDesign;
        else if ( pName.equalsIgnoreCase("tuning") )
            m_result = PROPERTY_INFO_Tuning;
        else if ( pName.equalsIgnoreCase("dataStructure") )
            m_result = PROPERTY_INFO_DataStructure;
        else if ( pName.equalsIgnoreCase("indexFields") )
            m_result = PROPERTY_INFO_IndexFields;
        else if ( pName.equalsIgnoreCase("outputFormat") )
            m_result = PROPERTY_INFO_OutputFormat;
        else if ( pName.equalsIgnoreCase("createReportDesign") )
            m_result = PROPERTY_INFO_CreateReportDesign;
        if (m_result == null) //try superclass
            m_result = super.getParmInfoByName(pName);
        return m_result;
    }
    // OK to call all we want, will always return true, since this is for BirtGeneratorParmHandler
    public boolean isStandardStyle() {
        return true;
    }

    /**
     * fdOutput, fdIndexOut, tuning and dataStructure return the live members; indexFields returns
     * a new ParameterParm already given this resolver, which the caller fills and hands back
     * through applyParmObjectByName.
     */
    public ParmHandler getParmObjectByName(final String pName) {
        ParmHandler m_result = null;
        if ( pName.equalsIgnoreCase("fdOutput") )
            m_result = m_fdOutput;
        else if ( pName.equalsIgnoreCase("fdIndexOut") )
            m_result = m_fdIndexOut;
        else if ( pName.equalsIgnoreCase("tuning") )
            m_result = m_tuning;
        else if ( pName.equalsIgnoreCase("dataStructure") )
            m_result = m_dataStructure;
        else if ( pName.equalsIgnoreCase("indexFields") ) {
            m_result = new ParameterParm();
            m_result.setPoJobVarResolver(getPoJobVarResolver());
        }
        // A null member, like tuning after setTuning(null), also falls through to the superclass.
        if (m_result == null) //try superclass
            m_result = super.getParmObjectByName(pName);
        return m_result;
    }

    /**
     * Each cast expects the type getParmObjectByName hands out for that name; any other type
     * throws ClassCastException. For indexFields the object is added under its PoKey through
     * putIndexFields, so each call adds one entry rather than replacing the array.
     */
    public void applyParmObjectByName(final String pName, final ParmHandler object) throws ParmException {
        if ( pName.equalsIgnoreCase("fdOutput") )
            setFdOutput((FileDefList)object);
        else if ( pName.equalsIgnoreCase("fdIndexOut") )
            setFdIndexOut((FileDefList)object);
        else if ( pName.equalsIgnoreCase("tuning") )
            setTuning((TuningParm)object);
        else if ( pName.equalsIgnoreCase("dataStructure") )
            setDataStructure((DataStructureParm)object);
        else if ( pName.equalsIgnoreCase("indexFields") )
            putIndexFields((ParameterParm)object);
        else  //try superclass
            super.applyParmObjectByName(pName, object);
    }

    // IParmObject methods //////////////////////////////////////////////////////////////////////////////////////////////

    public String getParmDefaultNode() {
        // Used by toWriter as the element name when no nodeName is given.
        return "BirtGenerator";
    }

    // isExternal support ///////////////////////////////////////////////////////////////////////////////////////////////

    private String m_poExternalLocation = null;

    /**
     * Returns whether the PO represented by this object is external to the file currently being written.
     * @return <b>true</b> if the PO represented by this object is external to the file currently being written.
     */
    public boolean isExternal(){
        // True only while a non-empty location is set through setPoExternalLocation.
        return (m_poExternalLocation != null);
    }

    /**
     * Returns whether the current PO <b>can</b> be external.
     * @return <b>true</b> if the PO <b>can</b> be external.
     */
    public boolean canBeExternal(){
        return true;
    }

    /**
     * Sets the external location to use for this po when writing.
     * @param pLocation the external location; null or empty clears it
     */
    public void setPoExternalLocation(final String pLocation) {
        // Null and empty both clear the location, so isExternal is false after
        // setPoExternalLocation("").
        if (pLocation == null || pLocation.length() == 0) {
            m_poExternalLocation = null;
        }
        else {
            m_poExternalLocation = pLocation;
        }
    }

    /**
     * Returns the currently set external location.
     * @return The currently set external location.
     */
    public String getPoExternalLocation() {
        return m_poExternalLocation;
    }

    /**
     * The superclass gets the resolver first, then every child this class owns; tuning and data
     * structure are skipped when null, index fields are walked by position, and entries added
     * later get the resolver in putIndexFields.
     */
    public void  setPoJobVarResolver(final JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
        //this parm handler only
        m_fdOutput.setPoJobVarResolver(resolver);
        m_fdIndexOut.setPoJobVarResolver(resolver);
        if( m_tuning != null )
            m_tuning.setPoJobVarResolver(resolver);
        if( m_dataStructure != null )
            m_dataStructure.setPoJobVarResolver(resolver);
        for (int i = 0; i < m_indexFieldsHashArray.size(); i++)
            getIndexFieldsForIndex(i).setPoJobVarResolver(resolver);
    }
}
