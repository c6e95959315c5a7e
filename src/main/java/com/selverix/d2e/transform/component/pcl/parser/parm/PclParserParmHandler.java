/*
 * Holds the parameters of a PCL/XL parser stage as one node of a parameter tree: five scalar
 * properties (two page numbers and three flags) kept in property items, three file-definition
 * lists, and three nested parameter objects that may be null. Values arrive by name as strings
 * through setParmByName, as nested objects through applyParmObjectByName, or through the typed
 * setters. They leave through toWriter, which writes scalars as attributes before nested objects
 * as child elements and skips defaults unless the writer asks for them. init and privateInit reset
 * the members to normal or preferred defaults, and most member walks finish by handing the rest to
 * ParmHandler. A JobVarResolver is pushed down to each child when it is set on the handler and
 * when a child is replaced.
 */
package com.selverix.d2e.transform.component.pcl.parser.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
  * Parameters to hold info for PCL/XL.
  */
public abstract class PclParserParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * Each traced method gets its own DebugContext, looked up once when the class loads, and
     * brackets its work with entry and exit on it. Both init overloads share m_dcInit. Most
     * getters and some setters hand their value to exit, and the file-list setters also log it at
     * level 5.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.clone");
    private static final DebugContext m_dcGetFdInput = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.getFdInput");
    private static final DebugContext m_dcSetFdInput = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setFdInput");
    private static final DebugContext m_dcGetFdExternalForms = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.getFdExternalForms");
    private static final DebugContext m_dcSetFdExternalForms = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setFdExternalForms");
    private static final DebugContext m_dcGetFdPclDump = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.getFdPclDump");
    private static final DebugContext m_dcSetFdPclDump = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setFdPclDump");
    private static final DebugContext m_dcGetTuning = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.getTuning");
    private static final DebugContext m_dcSetTuning = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setTuning");
    private static final DebugContext m_dcGetAdvancedCoordSys = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.getAdvancedCoordSys");
    private static final DebugContext m_dcSetAdvancedCoordSys = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setAdvancedCoordSys");
    private static final DebugContext m_dcGetPaperSourceDefinition = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.getPaperSourceDefinition");
    private static final DebugContext m_dcSetPaperSourceDefinition = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParmHandler.setPaperSourceDefinition");

    /**
     *  Public constructor
     */
    public PclParserParmHandler()
    {
        // Instance field initializers have already run here, so the property items and the three
        // nested objects exist. The file lists have no initializer and stay null until this call
        // creates them, so every method that uses the lists without a null check depends on the
        // constructor having reached this line.
        privateInit(false);
    }

    /**
     *  Initialize this object to the defaults.
     */
    public void init()
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // This class's items are reset and the three file lists replaced with new ones before
        // ParmHandler resets its own state.
        privateInit(false);
        super.init();

        dc.exit();
    }
    /**
     *  Initialize the parm handler with either the default values
     *  or the preferred defaults, based on the preferredDefaults
     *  parameter.
     *
     *  @param preferredDefaults true -> initialize based on
     *   preferred defaults; false -> initialize based on the
     *   normal default values.
     */
    public void init(boolean preferredDefaults)
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        // First pass: items that handle preferred defaults take them when the flag is true, and
        // the rest take their normal defaults.
        privateInit(preferredDefaults);
        try
        {
            // An Exception from the superclass's preferred-default init does not escape.
            // ParmHandler is then given its plain init() instead.
            super.init(preferredDefaults);
        }
        catch (Exception e)
        {
            super.init();
        }

        // With preferred defaults the item reset runs a second time after the superclass step, so
        // this class's preferred values are the last ones applied, whatever the superclass init
        // did in between. The file lists are also rebuilt a second time. With false, only the
        // first pass happens.
        if (preferredDefaults)
            privateInit(preferredDefaults);

        dc.exit();
    }

    /**
     * Initializes all preferred default values for parms owned
     * by this parm classes.
     */
    protected void initPreferredDefaults()
    {
        // Get the preferred defaults for any objects implementing
        // IHasPreferredDefaults.
        if (m_startPage.handlesPreferredDefaults()) m_startPage.init(true);
        // Only items that report handlesPreferredDefaults are touched here, and the others keep
        // their current values. privateInit differs: there such items fall back to init().
        if (m_stopPage.handlesPreferredDefaults()) m_stopPage.init(true);
        if (getFdInput().handlesPreferredDefaults()) getFdInput().init(true);
        if (getFdExternalForms().handlesPreferredDefaults()) getFdExternalForms().init(true);
        if (getFdPclDump().handlesPreferredDefaults()) getFdPclDump().init(true);
        // tuning, advancedCoordSys and paperSourceDefinition are tested for null first because
        // their setters accept null. The file lists and property items are used directly and so
        // must exist.
        if ((m_tuning != null) && getTuning().handlesPreferredDefaults()) getTuning().init(true);
        if (m_rotateForOrientation.handlesPreferredDefaults()) m_rotateForOrientation.init(true);
        if ((m_advancedCoordSys != null) && getAdvancedCoordSys().handlesPreferredDefaults()) getAdvancedCoordSys().init(true);
        if (m_ignoreWhiteText.handlesPreferredDefaults()) m_ignoreWhiteText.init(true);
        if ((m_paperSourceDefinition != null) && getPaperSourceDefinition().handlesPreferredDefaults()) getPaperSourceDefinition().init(true);
        if (m_skipBlankPage.handlesPreferredDefaults()) m_skipBlankPage.init(true);

        // Exceptions from the superclass are swallowed here with no fallback, whereas
        // init(boolean) falls back to super.init(). The items above keep whatever values they were
        // just given either way.
        try
        {
            super.init(true);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Resets only this class's own members and leaves ParmHandler state alone. An item that
     * handles preferred defaults gets init(preferredDefaults), and any other item gets init(). For
     * example, with preferredDefaults false, an item that handles preferred defaults receives
     * init(false), not init().
     */
    private void privateInit(boolean preferredDefaults)
    {
        if (m_startPage.handlesPreferredDefaults()) m_startPage.init(preferredDefaults); else m_startPage.init();
        if (m_stopPage.handlesPreferredDefaults()) m_stopPage.init(preferredDefaults); else m_stopPage.init();
        // The file lists are always rebuilt rather than reset. A list installed earlier through
        // setFdInput, setFdExternalForms, setFdPclDump or applyParmObjectByName is therefore
        // discarded, and this method passes the new lists no JobVarResolver.
        m_fdInput = new FileDefList("FdInput", FILEDEF_INFO_FdInput);
        m_fdExternalForms = new FileDefList("FdExternalForms", FILEDEF_INFO_FdExternalForms);
        m_fdPclDump = new FileDefList("FdPclDump", FILEDEF_INFO_FdPclDump);
        // Nested objects are kept and only re-initialized. One that a setter left null stays null,
        // because nothing here recreates it.
        if (m_tuning != null) if (m_tuning.handlesPreferredDefaults()) m_tuning.init(preferredDefaults); else m_tuning.init();
        if (m_rotateForOrientation.handlesPreferredDefaults()) m_rotateForOrientation.init(preferredDefaults); else m_rotateForOrientation.init();
        if (m_advancedCoordSys != null) if (m_advancedCoordSys.handlesPreferredDefaults()) m_advancedCoordSys.init(preferredDefaults); else m_advancedCoordSys.init();
        if (m_ignoreWhiteText.handlesPreferredDefaults()) m_ignoreWhiteText.init(preferredDefaults); else m_ignoreWhiteText.init();
        if (m_paperSourceDefinition != null) if (m_paperSourceDefinition.handlesPreferredDefaults()) m_paperSourceDefinition.init(preferredDefaults); else m_paperSourceDefinition.init();
        if (m_skipBlankPage.handlesPreferredDefaults()) m_skipBlankPage.init(preferredDefaults); else m_skipBlankPage.init();
    }

    public void setParmByName(String name, String value) throws ParmException
    {
        // The name/value pair is formatted into a log string only when level 5 is enabled, which
        // avoids building the string otherwise.
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5))
            dc.log(5, "name=" + name + " : value=" + value);

        // Names are matched ignoring case, so "startpage" and "STARTPAGE" both reach
        // parseStartPage, and a null name throws NullPointerException from equalsIgnoreCase. Only
        // the five scalar properties are handled in this chain.
        if (name.equalsIgnoreCase("StartPage"))
        {
            parseStartPage(value);
        }
        else if (name.equalsIgnoreCase("StopPage"))
        {
            parseStopPage(value);
        }
        else if (name.equalsIgnoreCase("RotateForOrientation"))
        {
            parseRotateForOrientation(value);
        }
        else if (name.equalsIgnoreCase("IgnoreWhiteText"))
        {
            parseIgnoreWhiteText(value);
        }
        else if (name.equalsIgnoreCase("SkipBlankPage"))
        {
            parseSkipBlankPage(value);
        }
        else
        {
            // Every other name goes to ParmHandler, including the file lists and nested objects.
            // Those members are installed by name through applyParmObjectByName instead.
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    /**
     * Writes the parm object to the writer specified.
     *
     * @param wr the IParmObjectWriter to write to
     * @param writeClassName boolean flag indicating if the class name is written with the element.
     * @param nodeName the name of the node to write
     *
     * @throws IOException
     */
    public void toWriter(IParmObjectWriter wr, boolean writeClassName, String nodeName) throws IOException
    {
        // Use default node if name was null.
        String useNodeName;
        // A null or empty nodeName falls back to getParmDefaultNode, so toWriter(wr, false, "")
        // writes a PclParser element. Any other name, for example "parser", is used unchanged.
        if (nodeName == null || nodeName.length() == 0)
        {
            useNodeName = getParmDefaultNode();
        }
        else
        {
            useNodeName = nodeName;
        }
            
        // Writing tips are set before the start tag opens, and writeObjects reinstates them after
        // each child because children write through the same writer.
        wr.setWritingTips(WRITING_TIPS);
        
        // Always write the type attribute if the writeClassName flag is set
        if( writeClassName )
            wr.startElement(useNodeName,this.getClass().getName());
        else
            wr.startElement(useNodeName);
            
        // Attributes can only be added while the start tag is open, so writePrimatives has to run
        // before writeObjects emits any child element. The element is closed with the same name it
        // was opened with.
        writePrimatives(wr);
        writeObjects(wr);
        wr.endElement(useNodeName);
        
    }
    /** Writing tips to use for the writer for this type of parms **/
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
    /**
     * Writes the primatives to the writer specified. Should only be called while the start tag is open. This
     * method should be overridden to add any additional primatives that are needed.
     * 
     * @param wr the IParmObjectWriter to write to
     *
     * @throws IOException
     */
    protected void writePrimatives(IParmObjectWriter wr)throws IOException{
        // wantsDefaults governs attributes only; writeObjects consults the separate
        // wantsDefaultObjects flag for child elements.
        boolean writeAll = wr.wantsDefaults();
        
        // An attribute is written when defaults are wanted, when the item is resolvable, or when
        // its value differs from the default. The unresolved value is written, so the stored text
        // is kept rather than its resolved result. Example: with wantsDefaults false, a StartPage
        // at its default that is not resolvable produces no startPage attribute.
        if (writeAll || m_startPage.isResolvable() || (! isStartPageDefaultValue() ) )
            wr.writePrimativeAsAttribute("startPage", m_startPage.getUnresolvedValue());
        if (writeAll || m_stopPage.isResolvable() || (! isStopPageDefaultValue() ) )
            wr.writePrimativeAsAttribute("stopPage", m_stopPage.getUnresolvedValue());
        if (writeAll || m_rotateForOrientation.isResolvable() || (! isRotateForOrientationDefaultValue() ) )
            wr.writePrimativeAsAttribute("rotateForOrientation", m_rotateForOrientation.getUnresolvedValue());
        if (writeAll || m_ignoreWhiteText.isResolvable() || (! isIgnoreWhiteTextDefaultValue() ) )
            wr.writePrimativeAsAttribute("ignoreWhiteText", m_ignoreWhiteText.getUnresolvedValue());
        if (writeAll || m_skipBlankPage.isResolvable() || (! isSkipBlankPageDefaultValue() ) )
            wr.writePrimativeAsAttribute("skipBlankPage", m_skipBlankPage.getUnresolvedValue());
        
        // ParmHandler's attributes follow this class's five, all inside the same open start tag.
        super.writePrimatives(wr);
    }
    
    /**
     * Writes the objects to the writer specified. Should only be called while the parents start tag is open. This
     * method should be overridden to add any additional objects that are needed, in order to maintain a
     * consistent xml document.
     * 
     * @param wr the IParmObjectWriter to write to
     *
     * @throws IOException
     */
    protected void writeObjects(IParmObjectWriter wr)throws IOException{
        // The decision for child elements uses the object-level flag, so a writer can ask for
        // default attributes without default children, or the reverse.
        boolean writeAll = wr.wantsDefaultObjects();
        
        // File lists are written without a class name, under fixed node names that match those
        // accepted by getParmObjectByName and applyParmObjectByName. A list still at its default
        // is skipped unless default objects are wanted. The lists must be non-null, since
        // isDefault is called on them directly.
        if (writeAll || (! getFdInput().isDefault()))
        {
            getFdInput().toWriter(wr, false, "fdInput");
            // The child's toWriter may leave its own writing tips on the shared writer, so this
            // class's tips are restored before the next element is written.
            wr.setWritingTips(WRITING_TIPS);
        }
        
        if (writeAll || (! getFdExternalForms().isDefault()))
        {
            getFdExternalForms().toWriter(wr, false, "fdExternalForms");
            wr.setWritingTips(WRITING_TIPS);
        }
        
        if (writeAll || (! getFdPclDump().isDefault()))
        {
            getFdPclDump().toWriter(wr, false, "fdPclDump");
            wr.setWritingTips(WRITING_TIPS);
        }
        
        // A null nested object is skipped entirely and produces no element.
        if (m_tuning != null)
        {
            // When resolveSubTypes finds subtypes for the declared class name, the element is
            // written with its type even if it holds only defaults. Otherwise it is written only
            // when default objects are wanted or it differs from its defaults.
            boolean writeType = (resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm")!=null);
            if (writeType || writeAll || (! getTuning().isDefault()))
            {
                writeObject(wr, getTuning(), writeType, "tuning");
                wr.setWritingTips(WRITING_TIPS);
            }
        }
        
        if (m_advancedCoordSys != null)
        {
            boolean writeType = (resolveSubTypes("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParm")!=null);
            if (writeType || writeAll || (! getAdvancedCoordSys().isDefault()))
            {
                writeObject(wr, getAdvancedCoordSys(), writeType, "advancedCoordSys");
                wr.setWritingTips(WRITING_TIPS);
            }
        }
        
        if (m_paperSourceDefinition != null)
        {
            boolean writeType = (resolveSubTypes("com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParm")!=null);
            if (writeType || writeAll || (! getPaperSourceDefinition().isDefault()))
            {
                writeObject(wr, getPaperSourceDefinition(), writeType, "paperSourceDefinition");
                wr.setWritingTips(WRITING_TIPS);
            }
        }
        
        // Superclass child elements come after this class's, keeping a fixed element order.
        super.writeObjects(wr);
    }

    /**
     *  Is this parms object the default configuration?
     */
    public boolean isDefault()
    {
        // Checks stop at the first member that is not at its default. Nested objects that are null
        // count as default, and ParmHandler is asked only when all of this class's members pass.
        if (!isStartPageDefaultValue()) { return false; }
        if (!isStopPageDefaultValue()) { return false; }
        if (!isRotateForOrientationDefaultValue()) { return false; }
        if (!isIgnoreWhiteTextDefaultValue()) { return false; }
        if (!isSkipBlankPageDefaultValue()) { return false; }
        if (!getFdInput().isDefault()) { return false; }
        if (!getFdExternalForms().isDefault()) { return false; }
        if (!getFdPclDump().isDefault()) { return false; }
        if ((m_tuning != null) && !getTuning().isDefault()) { return false; }
        if ((m_advancedCoordSys != null) && !getAdvancedCoordSys().isDefault()) { return false; }
        if ((m_paperSourceDefinition != null) && !getPaperSourceDefinition().isDefault()) { return false; }
        return super.isDefault();
    }

    /**
     * Equals method. Returns true if the passed in object is an object
     * of the same type and all parms are equal.
     *
     * @param obj  the object to compare to
     *
     * @return a boolean indicating if the specified object is equal to this one. Returns true iff obj is of
     * the same type as this object and all parms are equal. False otherwise, or obj is null.
     *
     * @see java.lang.Object#equals
     */
    public boolean equals(Object obj)
    {
        // Any instance of PclParserParmHandler or a subclass is accepted, so instances of two
        // different subclasses are compared field by field here rather than rejected at this step.
        if (obj == null) return false;
        if ( !(obj instanceof PclParserParmHandler)) return false;

        PclParserParmHandler objToCheck = (PclParserParmHandler)obj;

        // Property items and file lists are compared with their own equals and must be non-null on
        // this side. The three nested objects use a null-aware form.
        if ( !m_startPage.equals( objToCheck.m_startPage ) ) { return false; }
        if ( !m_stopPage.equals( objToCheck.m_stopPage ) ) { return false; }
        if ( !m_fdInput.equals( objToCheck.m_fdInput ) ) { return false; }
        if ( !m_fdExternalForms.equals( objToCheck.m_fdExternalForms ) ) { return false; }
        if ( !m_fdPclDump.equals( objToCheck.m_fdPclDump ) ) { return false; }
        // Two null tunings match, a null on one side only does not, and otherwise
        // TuningParm.equals decides.
        if ( m_tuning == null ? objToCheck.m_tuning != null : !m_tuning.equals( objToCheck.m_tuning ) ) { return false; }
        if ( !m_rotateForOrientation.equals( objToCheck.m_rotateForOrientation ) ) { return false; }
        if ( m_advancedCoordSys == null ? objToCheck.m_advancedCoordSys != null : !m_advancedCoordSys.equals( objToCheck.m_advancedCoordSys ) ) { return false; }
        if ( !m_ignoreWhiteText.equals( objToCheck.m_ignoreWhiteText ) ) { return false; }
        if ( m_paperSourceDefinition == null ? objToCheck.m_paperSourceDefinition != null : !m_paperSourceDefinition.equals( objToCheck.m_paperSourceDefinition ) ) { return false; }
        if ( !m_skipBlankPage.equals( objToCheck.m_skipBlankPage ) ) { return false; }
        // ParmHandler's state is compared only after every member of this class has matched.
        return super.equals(obj);

    }

    /**
     * Returns a string containing a report-type description of this
     * object.  (This is primarily useful for testing and debugging.)
     *
     * @param indent   indentation to be added to the beginning of each line
     *                 in the string
     *
     * @return A string containing the report-type description
     */
    public String toReportString(int indent)
    {
        // A fresh StringBuffer is filled by the two-argument overload and converted to a String.
        StringBuffer buf = new StringBuffer();
        return toReportString(indent, buf).toString();
    }

    /**
     * Fills the given StringBuffer with a report-type description
     * of this object.  (This is sometimes useful for testing and
     * debugging.)
     *
     * @param indent      indentation to be added to the beginning of
     *                    each line in the reported string
     * @param buf         the buffer to which the description is
     *                    to be appended
     */
    public StringBuffer toReportString(int indent, StringBuffer buf)
    {
        DebugContext dc = m_dcToString;
        dc.entry();

        // Scalar items format themselves at the given indent. Each nested member gets a heading
        // line at that indent and its own report at indent+4: with indent 2, "FdInput..." is at
        // indent 2 and its contents at indent 6.
        m_startPage.fillReportBuffer(buf, indent);
        buf.append(LINE_SEPARATOR);
        m_stopPage.fillReportBuffer(buf, indent);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indent); buf.append("FdInput...");
        buf.append(LINE_SEPARATOR);
        getFdInput().toReportString(indent+4, buf);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indent); buf.append("FdExternalForms...");
        buf.append(LINE_SEPARATOR);
        getFdExternalForms().toReportString(indent+4, buf);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indent); buf.append("FdPclDump...");
        buf.append(LINE_SEPARATOR);
        getFdPclDump().toReportString(indent+4, buf);
        buf.append(LINE_SEPARATOR);
        // A null nested object is reported as a single "Tuning = null" line instead of a heading
        // and sub-report. AdvancedCoordSys and PaperSourceDefinition follow the same pattern.
        fillWithIndentation(buf, indent); if (m_tuning != null) { buf.append("Tuning...");
        buf.append(LINE_SEPARATOR);
        getTuning().toReportString(indent+4, buf); } else { buf.append("Tuning = null"); }
        buf.append(LINE_SEPARATOR);
        m_rotateForOrientation.fillReportBuffer(buf, indent);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indent); if (m_advancedCoordSys != null) { buf.append("AdvancedCoordSys...");
        buf.append(LINE_SEPARATOR);
        getAdvancedCoordSys().toReportString(indent+4, buf); } else { buf.append("AdvancedCoordSys = null"); }
        buf.append(LINE_SEPARATOR);
        m_ignoreWhiteText.fillReportBuffer(buf, indent);
        buf.append(LINE_SEPARATOR);
        fillWithIndentation(buf, indent); if (m_paperSourceDefinition != null) { buf.append("PaperSourceDefinition...");
        buf.append(LINE_SEPARATOR);
        getPaperSourceDefinition().toReportString(indent+4, buf); } else { buf.append("PaperSourceDefinition = null"); }
        buf.append(LINE_SEPARATOR);
        m_skipBlankPage.fillReportBuffer(buf, indent);

        // ParmHandler's report is appended to the same buffer last, and the buffer is returned so
        // toReportString(int) can convert it.
        super.toReportString(indent, buf);

        dc.exit();

        return buf;
    }

    /**
     * Clones the object as instance of this class For example:
     *
     * <blockquote><code>
     * ConcreteClass cc = (ConcreteClass)cc.clone();
     * </code></blockquote>
     *
     * @return a copy of the object.
     *
     * @throws CloneNotSupportedException
     * @see java.lang.Object#clone
     */
    public Object clone() throws CloneNotSupportedException
    {
        DebugContext dc = m_dcClone;
        dc.entry();

        // super.clone yields a copy that shares every member with this object, so each member is
        // replaced below. Otherwise the copy and the original would change the same items.
        PclParserParmHandler clone = (PclParserParmHandler)super.clone();

        // Property items are cloned with the new handler passed in, matching the owner given in
        // the field initializers, so the copied items belong to the copy.
        clone.m_startPage = (PropertyItemInt)m_startPage.clone(clone);
        clone.m_stopPage = (PropertyItemInt)m_stopPage.clone(clone);
        // File lists are cloned without a null check and so must be present.
        clone.m_fdInput = (FileDefList)m_fdInput.clone();
        clone.m_fdExternalForms = (FileDefList)m_fdExternalForms.clone();
        clone.m_fdPclDump = (FileDefList)m_fdPclDump.clone();
        // A null nested object needs no copy, because the shallow copy already holds null for it.
        if (m_tuning != null) clone.m_tuning = (TuningParm)m_tuning.clone();
        clone.m_rotateForOrientation = (PropertyItemBoolean)m_rotateForOrientation.clone(clone);
        if (m_advancedCoordSys != null) clone.m_advancedCoordSys = (AdvancedCoordSysParm)m_advancedCoordSys.clone();
        clone.m_ignoreWhiteText = (PropertyItemBoolean)m_ignoreWhiteText.clone(clone);
        if (m_paperSourceDefinition != null) clone.m_paperSourceDefinition = (PaperSourceParm)m_paperSourceDefinition.clone();
        clone.m_skipBlankPage = (PropertyItemBoolean)m_skipBlankPage.clone(clone);

        dc.exit();

        return clone;
    }

    /**
     * Static metadata shared by every instance and returned by getParmInfoByName. The
     * PropertyItemInt built from it takes its settings from here, so changing these arguments
     * affects setStartPage, parseStartPage and isStartPageDefaultValue together.
     */
    static final PropertyInfoInt PROPERTY_INFO_StartPage = new PropertyInfoInt("StartPage"
        ,0
        ,"1"
        ,"Sets the first page to process."
        ,1
        ,1
        ,Integer.MAX_VALUE
        ,"1"
        ,1
    );
    /**
     * The item is bound to this handler as its owner, and clone passes the copy instead. The
     * getter, setter, parser and default test for StartPage all delegate to it.
     */
    protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);

    /**
     * Returns the current value for StartPage
     *
     * @return the current value
     */
    public int getStartPage()
    {
        return m_startPage.getValue();
    }

    /**
     * Sets the value for StartPage
     *
     * @param value the new value to use
     *
     * @throws ParmException if the value is not in the allowable range
     */
    public void setStartPage(int value) throws ParmException
    {
        m_startPage.setValue(value);
    }

    protected void parseStartPage(String value) throws ParmException
    {
        // Entry point for string values coming from setParmByName. The item converts the text, and
        // any ParmException it raises propagates to setParmByName's caller.
        m_startPage.parse(value);
    }

    public boolean isStartPageDefaultValue()
    {
        return m_startPage.isDefaultValue();
    }


    /**
     * Its description gives 0 the meaning of end of file, so a StopPage of 0 with a StartPage of 3
     * covers page 3 through the last page.
     */
    static final PropertyInfoInt PROPERTY_INFO_StopPage = new PropertyInfoInt("StopPage"
        ,0
        ,"0"
        ,"Sets the last page to process. (Use 0 for end of file.)"
        ,0
        ,0
        ,Integer.MAX_VALUE
        ,"0"
        ,0
    );
    protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);

    /**
     * Returns the current value for StopPage
     *
     * @return the current value
     */
    public int getStopPage()
    {
        return m_stopPage.getValue();
    }

    /**
     * Sets the value for StopPage
     *
     * @param value the new value to use
     *
     * @throws ParmException if the value is not in the allowable range
     */
    public void setStopPage(int value) throws ParmException
    {
        m_stopPage.setValue(value);
    }

    protected void parseStopPage(String value) throws ParmException
    {
        m_stopPage.parse(value);
    }

    public boolean isStopPageDefaultValue()
    {
        return m_stopPage.isDefaultValue();
    }


    /**
     * The three FiledefInfo constants differ: FdInput is READ with ResourceSubEnum.NO, true as its
     * third argument and extension pcl; FdExternalForms is READ with ALLOW, false and fla;
     * FdPclDump is WRITE with ALLOW, false and pcl. privateInit builds each FileDefList from its
     * constant.
     */
    static final FiledefInfo FILEDEF_INFO_FdInput = new FiledefInfo(
        ModeEnum.READ,
        ResourceSubEnum.NO,
        true,
        "",
        new String[] {
            "pcl"
        }
    );
    /**
     * Built on the same FiledefInfo that privateInit uses for the list, so
     * getParmInfoByName("fdInput") and the list agree.
     */
    static final PropertyInfo PROPERTY_INFO_FdInput = PropertyInfo.newFileDef("FdInput"
        ,0
        ,"Sets the path and name of the input file to be parsed.  See \"Setting File Paths\" in the online help."
        ,FILEDEF_INFO_FdInput
    );

    /**
     * Has no initializer: privateInit creates it, and setFdInput can replace it with another list
     * or with null.
     */
    protected FileDefList m_fdInput;

    /**
     * Returns the current value for FdInput
     *
     * @return the current value
     */
    public FileDefList getFdInput()
    {
        DebugContext dc = m_dcGetFdInput;
        dc.entry();

        // The list is passed to exit for tracing. The getter returns the field itself, so callers
        // that modify it change this handler's state.
        dc.exit(m_fdInput);

        return m_fdInput;
    }

    /**
     * Sets the value for FdInput
     *
     * @param value the new value to use
     */
    public void setFdInput(FileDefList value) throws ParmException
    {
        DebugContext dc = m_dcSetFdInput;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);

        // The new list replaces the old one outright. When non-null it receives this handler's
        // current resolver, so a list attached after setPoJobVarResolver still shares the
        // handler's resolver.
        m_fdInput = value;
        if (m_fdInput != null) m_fdInput.setPoJobVarResolver(getPoJobVarResolver());

        dc.exit();
    }

    static final FiledefInfo FILEDEF_INFO_FdExternalForms = new FiledefInfo(
        ModeEnum.READ,
        ResourceSubEnum.ALLOW,
        false,
        "",
        new String[] {
            "fla"
        }
    );
    static final PropertyInfo PROPERTY_INFO_FdExternalForms = PropertyInfo.newFileDef("FdExternalForms"
        ,0
        ,"Set the optional path to external forms files."
        ,FILEDEF_INFO_FdExternalForms
    );

    protected FileDefList m_fdExternalForms;

    /**
     * Returns the current value for FdExternalForms
     *
     * @return the current value
     */
    public FileDefList getFdExternalForms()
    {
        DebugContext dc = m_dcGetFdExternalForms;
        dc.entry();

        dc.exit(m_fdExternalForms);

        return m_fdExternalForms;
    }

    /**
     * Sets the value for FdExternalForms
     *
     * @param value the new value to use
     */
    public void setFdExternalForms(FileDefList value) throws ParmException
    {
        DebugContext dc = m_dcSetFdExternalForms;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);

        m_fdExternalForms = value;
        if (m_fdExternalForms != null) m_fdExternalForms.setPoJobVarResolver(getPoJobVarResolver());

        dc.exit();
    }

    /**
     * Only the dump list is defined in write mode, and its description notes that producing the
     * dump slows processing.
     */
    static final FiledefInfo FILEDEF_INFO_FdPclDump = new FiledefInfo(
        ModeEnum.WRITE,
        ResourceSubEnum.ALLOW,
        false,
        "",
        new String[] {
            "pcl"
        }
    );
    static final PropertyInfo PROPERTY_INFO_FdPclDump = PropertyInfo.newFileDef("FdPclDump"
        ,0
        ,"Sets the optional path to a debug dump file containing the original PCL bytes and information about how they were interpreted.  This will slow the process."
        ,FILEDEF_INFO_FdPclDump
    );

    protected FileDefList m_fdPclDump;

    /**
     * Returns the current value for FdPclDump
     *
     * @return the current value
     */
    public FileDefList getFdPclDump()
    {
        DebugContext dc = m_dcGetFdPclDump;
        dc.entry();

        dc.exit(m_fdPclDump);

        return m_fdPclDump;
    }

    /**
     * Sets the value for FdPclDump
     *
     * @param value the new value to use
     */
    public void setFdPclDump(FileDefList value) throws ParmException
    {
        DebugContext dc = m_dcSetFdPclDump;
        dc.entry();

        if (dc.isEnabled(5))
            dc.log(5, "value = " + value);

        m_fdPclDump = value;
        if (m_fdPclDump != null) m_fdPclDump.setPoJobVarResolver(getPoJobVarResolver());

        dc.exit();
    }

    /**
     * resolveSubTypes runs once at class load for the declared class name. writeObjects calls it
     * again with the same name on every write to decide whether the type is written.
     */
    static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning"
        ,0
        ,"com.selverix.d2e.transform.common.parm.TuningParm"
        ,resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm")
        ,"Defines parameters used to tune the performance of the parser."
    );
    /**
     * Created eagerly, but setTuning or applyParmObjectByName may set it to null. Every method
     * here that walks the members checks for that.
     */
    protected TuningParm m_tuning = new TuningParm();

    /**
     * Returns the current value for Tuning
     *
     * @return the current value
     */
    public TuningParm getTuning()
    {
        DebugContext dc = m_dcGetTuning;
        dc.entry();

        dc.exit(m_tuning);

        return m_tuning;
    }

    /**
     * Sets the value for Tuning
     *
     * @param value the new value to use
     *
     */
    public void setTuning(TuningParm value)
    {
        DebugContext dc = m_dcSetTuning;
        dc.entry();

        // Null is accepted and leaves the handler without tuning, while a non-null value gets this
        // handler's current resolver. Unlike the file-list setters, this one declares no
        // ParmException.
        m_tuning = value;
        if (m_tuning != null) m_tuning.setPoJobVarResolver(getPoJobVarResolver());

        dc.exit(value);
    }

    /**
     * Per its description, when on, an 8.5x11 landscape page becomes an 11x8.5 page with portrait
     * text. Turning it off keeps the original orientation.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_RotateForOrientation = new PropertyInfoBoolean("RotateForOrientation"
        ,0
        ,"true"
        ,"True if non-portrait pages are to be rotated based on orientation.  For example, an 8.5x11 Landscape page would be rotated so the XifPage is 11x8.5 with portrait text.  This feature should be turned off in some cases, mainly for generating output for print, so orientations for items such as tumble print are preserved."
        ,true
        ,"true"
        ,true
    );
    protected PropertyItemBoolean m_rotateForOrientation = new PropertyItemBoolean(this, PROPERTY_INFO_RotateForOrientation);

    /**
     * Returns the current value for RotateForOrientation
     *
     * @return the current value
     */
    public boolean getRotateForOrientation()
    {
        return m_rotateForOrientation.getValue();
    }

    /**
     * Sets the value for RotateForOrientation
     *
     * @param value the new value to use
     *
     * @throws ParmException if the value is not in the allowable range
     */
    public void setRotateForOrientation(boolean value) throws ParmException
    {
        m_rotateForOrientation.setValue(value);
    }

    protected void parseRotateForOrientation(String value) throws ParmException
    {
        m_rotateForOrientation.parse(value);
    }

    public boolean isRotateForOrientationDefaultValue()
    {
        return m_rotateForOrientation.isDefaultValue();
    }


    static final PropertyInfo PROPERTY_INFO_AdvancedCoordSys = PropertyInfo.newObject("AdvancedCoordSys"
        ,0
        ,"com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParm"
        ,resolveSubTypes("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParm")
        ,"Sets rotation and scaling for PCL/XL, primarily for testing purposes."
    );
    /**
     * Same lifecycle as m_tuning: created eagerly, may be replaced by null, and given the resolver
     * by its setter.
     */
    protected AdvancedCoordSysParm m_advancedCoordSys = new AdvancedCoordSysParm();

    /**
     * Returns the current value for AdvancedCoordSys
     *
     * @return the current value
     */
    public AdvancedCoordSysParm getAdvancedCoordSys()
    {
        DebugContext dc = m_dcGetAdvancedCoordSys;
        dc.entry();

        dc.exit(m_advancedCoordSys);

        return m_advancedCoordSys;
    }

    /**
     * Sets the value for AdvancedCoordSys
     *
     * @param value the new value to use
     *
     */
    public void setAdvancedCoordSys(AdvancedCoordSysParm value)
    {
        DebugContext dc = m_dcSetAdvancedCoordSys;
        dc.entry();

        m_advancedCoordSys = value;
        if (m_advancedCoordSys != null) m_advancedCoordSys.setPoJobVarResolver(getPoJobVarResolver());

        dc.exit(value);
    }

    static final PropertyInfoBoolean PROPERTY_INFO_IgnoreWhiteText = new PropertyInfoBoolean("IgnoreWhiteText"
        ,0
        ,"true"
        ,"Set to true to ignore any text that is white in color. These text elements will not be converted into XifTextElements."
        ,true
        ,"true"
        ,true
    );
    protected PropertyItemBoolean m_ignoreWhiteText = new PropertyItemBoolean(this, PROPERTY_INFO_IgnoreWhiteText);

    /**
     * Returns the current value for IgnoreWhiteText
     *
     * @return the current value
     */
    public boolean getIgnoreWhiteText()
    {
        return m_ignoreWhiteText.getValue();
    }

    /**
     * Sets the value for IgnoreWhiteText
     *
     * @param value the new value to use
     *
     * @throws ParmException if the value is not in the allowable range
     */
    public void setIgnoreWhiteText(boolean value) throws ParmException
    {
        m_ignoreWhiteText.setValue(value);
    }

    protected void parseIgnoreWhiteText(String value) throws ParmException
    {
        m_ignoreWhiteText.parse(value);
    }

    public boolean isIgnoreWhiteTextDefaultValue()
    {
        return m_ignoreWhiteText.isDefaultValue();
    }


    static final PropertyInfo PROPERTY_INFO_PaperSourceDefinition = PropertyInfo.newObject("PaperSourceDefinition"
        ,0
        ,"com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParm"
        ,resolveSubTypes("com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParm")
        ,"Used to customize the definition of one or more paper source.(Not support PCL6)"
    );
    /**
     * Same lifecycle as m_tuning: created eagerly, replaceable by null, and given the resolver by
     * its setter.
     */
    protected PaperSourceParm m_paperSourceDefinition = new PaperSourceParm();

    /**
     * Returns the current value for PaperSourceDefinition
     *
     * @return the current value
     */
    public PaperSourceParm getPaperSourceDefinition()
    {
        DebugContext dc = m_dcGetPaperSourceDefinition;
        dc.entry();

        dc.exit(m_paperSourceDefinition);

        return m_paperSourceDefinition;
    }

    /**
     * Sets the value for PaperSourceDefinition
     *
     * @param value the new value to use
     *
     */
    public void setPaperSourceDefinition(PaperSourceParm value)
    {
        DebugContext dc = m_dcSetPaperSourceDefinition;
        dc.entry();

        m_paperSourceDefinition = value;
        if (m_paperSourceDefinition != null) m_paperSourceDefinition.setPoJobVarResolver(getPoJobVarResolver());

        dc.exit(value);
    }

    /**
     * Its description states a default of true, so blank pages are skipped unless the parameter is
     * explicitly set false.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_SkipBlankPage = new PropertyInfoBoolean("SkipBlankPage"
        ,0
        ,"true"
        ,"Skip blank page from input file or not. Default is true to skip it."
        ,true
        ,"true"
        ,true
    );
    protected PropertyItemBoolean m_skipBlankPage = new PropertyItemBoolean(this, PROPERTY_INFO_SkipBlankPage);

    /**
     * Returns the current value for SkipBlankPage
     *
     * @return the current value
     */
    public boolean getSkipBlankPage()
    {
        return m_skipBlankPage.getValue();
    }

    /**
     * Sets the value for SkipBlankPage
     *
     * @param value the new value to use
     *
     * @throws ParmException if the value is not in the allowable range
     */
    public void setSkipBlankPage(boolean value) throws ParmException
    {
        m_skipBlankPage.setValue(value);
    }

    protected void parseSkipBlankPage(String value) throws ParmException
    {
        m_skipBlankPage.parse(value);
    }

    public boolean isSkipBlankPageDefaultValue()
    {
        return m_skipBlankPage.isDefaultValue();
    }


    /**
     * Scalar properties come back as strings from getValueAsString, and nested objects come back
     * as themselves; names match ignoring case. File list names are not handled here and reach
     * ParmHandler through the null fallback.
     */
    public Object getParmByName(String name)
    {
        Object value = null;

        if (name.equalsIgnoreCase("startPage"))
        {
            value = m_startPage.getValueAsString();
        }
        else if (name.equalsIgnoreCase("stopPage"))
        {
            value = m_stopPage.getValueAsString();
        }
        else if (name.equalsIgnoreCase("tuning"))
        {
            value = m_tuning;
        }
        else if (name.equalsIgnoreCase("rotateForOrientation"))
        {
            value = m_rotateForOrientation.getValueAsString();
        }
        else if (name.equalsIgnoreCase("advancedCoordSys"))
        {
            value = m_advancedCoordSys;
        }
        else if (name.equalsIgnoreCase("ignoreWhiteText"))
        {
            value = m_ignoreWhiteText.getValueAsString();
        }
        else if (name.equalsIgnoreCase("paperSourceDefinition"))
        {
            value = m_paperSourceDefinition;
        }
        else if (name.equalsIgnoreCase("skipBlankPage"))
        {
            value = m_skipBlankPage.getValueAsString();
        }

        // A null result also covers a nested object that has been set to null. For example,
        // getParmByName("tuning") with no tuning asks ParmHandler for "tuning".
        if (value == null)
            value = super.getParmByName(name);

        return value;
    }

    /**
     * Mirrors getParmByName but returns each item's unresolved value. No name falls back to
     * ParmHandler, so file lists and unknown names yield null.
     */
    public Object getUnresolvedValueByName(String name)
    {
        Object value = null;

        if (name.equalsIgnoreCase("startPage"))
        {
            value = m_startPage.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("stopPage"))
        {
            value = m_stopPage.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("tuning"))
        {
            value = m_tuning;
        }
        else if (name.equalsIgnoreCase("rotateForOrientation"))
        {
            value = m_rotateForOrientation.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("advancedCoordSys"))
        {
            value = m_advancedCoordSys;
        }
        else if (name.equalsIgnoreCase("ignoreWhiteText"))
        {
            value = m_ignoreWhiteText.getUnresolvedValue();
        }
        else if (name.equalsIgnoreCase("paperSourceDefinition"))
        {
            value = m_paperSourceDefinition;
        }
        else if (name.equalsIgnoreCase("skipBlankPage"))
        {
            value = m_skipBlankPage.getUnresolvedValue();
        }

        return value;
    }

    /**
     * One PclParserParmInfo shared by every instance and returned by getParmInfo.
     */
    public static final PclParserParmInfo PARM_INFO = new PclParserParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /**
     * Covers all eleven members, including the file lists that getParmByName leaves to
     * ParmHandler. Unknown names fall back to the superclass.
     */
    public PropertyInfo getParmInfoByName(String name)
    {
        PropertyInfo info = null;

        if (name.equalsIgnoreCase("startPage"))
        {
            info = PROPERTY_INFO_StartPage;
        }
        else if (name.equalsIgnoreCase("stopPage"))
        {
            info = PROPERTY_INFO_StopPage;
        }
        else if (name.equalsIgnoreCase("fdInput"))
        {
            info = PROPERTY_INFO_FdInput;
        }
        else if (name.equalsIgnoreCase("fdExternalForms"))
        {
            info = PROPERTY_INFO_FdExternalForms;
        }
        else if (name.equalsIgnoreCase("fdPclDump"))
        {
            info = PROPERTY_INFO_FdPclDump;
        }
        else if (name.equalsIgnoreCase("tuning"))
        {
            info = PROPERTY_INFO_Tuning;
        }
        else if (name.equalsIgnoreCase("rotateForOrientation"))
        {
            info = PROPERTY_INFO_RotateForOrientation;
        }
        else if (name.equalsIgnoreCase("advancedCoordSys"))
        {
            info = PROPERTY_INFO_AdvancedCoordSys;
        }
        else if (name.equalsIgnoreCase("ignoreWhiteText"))
        {
            info = PROPERTY_INFO_IgnoreWhiteText;
        }
        else if (name.equalsIgnoreCase("paperSourceDefinition"))
        {
            info = PROPERTY_INFO_PaperSourceDefinition;
        }
        else if (name.equalsIgnoreCase("skipBlankPage"))
        {
            info = PROPERTY_INFO_SkipBlankPage;
        }

        if (info == null)
            info = super.getParmInfoByName(name);

        return info;
    }

    public boolean isStandardStyle()
    {
        return true;
    }

    /**
     * Returns only the six members that are parameter objects themselves. Scalar names and a
     * nested object that is null both fall through to ParmHandler.
     */
    public ParmHandler getParmObjectByName(String name)
    {
        ParmHandler nextParm = null;

        if (name.equalsIgnoreCase("fdInput"))
        {
            nextParm = m_fdInput;
        }
        else if (name.equalsIgnoreCase("fdExternalForms"))
        {
            nextParm = m_fdExternalForms;
        }
        else if (name.equalsIgnoreCase("fdPclDump"))
        {
            nextParm = m_fdPclDump;
        }
        else if (name.equalsIgnoreCase("tuning"))
        {
            nextParm = m_tuning;
        }
        else if (name.equalsIgnoreCase("advancedCoordSys"))
        {
            nextParm = m_advancedCoordSys;
        }
        else if (name.equalsIgnoreCase("paperSourceDefinition"))
        {
            nextParm = m_paperSourceDefinition;
        }

        if (nextParm == null)
            nextParm = super.getParmObjectByName(name);

        return nextParm;
    }

    /**
     * Installs a parsed child by name through the matching setter, so the child also receives the
     * current resolver. The cast throws ClassCastException when the object does not match the
     * member's type, for example a TuningParm given for fdInput.
     */
    public void applyParmObjectByName(String name, ParmHandler nextParm) throws ParmException
    {
        if (name.equalsIgnoreCase("fdInput"))
        {
            setFdInput((FileDefList)nextParm);
        }
        else if (name.equalsIgnoreCase("fdExternalForms"))
        {
            setFdExternalForms((FileDefList)nextParm);
        }
        else if (name.equalsIgnoreCase("fdPclDump"))
        {
            setFdPclDump((FileDefList)nextParm);
        }
        else if (name.equalsIgnoreCase("tuning"))
        {
            setTuning((TuningParm)nextParm);
        }
        else if (name.equalsIgnoreCase("advancedCoordSys"))
        {
            setAdvancedCoordSys((AdvancedCoordSysParm)nextParm);
        }
        else if (name.equalsIgnoreCase("paperSourceDefinition"))
        {
            setPaperSourceDefinition((PaperSourceParm)nextParm);
        }
        else
        {
            super.applyParmObjectByName(name, nextParm);
        }
    }

    /**
     * Node name that toWriter uses when it is given no node name.
     */
    public String getParmDefaultNode()
    {
        return "PclParser";
    }

    /**
     * The location of this object as an external file.
     */
    private String m_poExternalLocation=null;
    
    /**
     * External only when a non-empty location has been stored, because setPoExternalLocation turns
     * an empty string into null.
     */
    public boolean isExternal()
    {
        return m_poExternalLocation!=null;
    }

    public boolean canBeExternal()
    {
        return true;
    }

    /**
     * Sets the external location for this object.
     *
     * @param loc The external location
     */
    public void setPoExternalLocation(String loc)
    {
        // Both null and "" clear the location, so isExternal reports false for either.
        if( (loc==null) || (loc.length()==0) )
            m_poExternalLocation=null;
        else
            m_poExternalLocation=loc;
    }

    /**
     * Returns the external location for this object.
     * @return The location of the external file
     */
    public String getPoExternalLocation()
    {
        return m_poExternalLocation;
    }
    
    /**
     * Set the reference to the JobVarResolver for this parameter tree
     */
    public void setPoJobVarResolver( JobVarResolver jobVarResolver )
    {
        // ParmHandler stores the resolver first, and it is then pushed to each child present now.
        // Children attached later get it from their setters through getPoJobVarResolver. The file
        // lists are used without a null check and so must exist.
        super.setPoJobVarResolver(jobVarResolver);
        m_fdInput.setPoJobVarResolver(jobVarResolver);
        m_fdExternalForms.setPoJobVarResolver(jobVarResolver);
        m_fdPclDump.setPoJobVarResolver(jobVarResolver);
        if(m_tuning!=null)
            m_tuning.setPoJobVarResolver(jobVarResolver);
        if(m_advancedCoordSys!=null)
            m_advancedCoordSys.setPoJobVarResolver(jobVarResolver);
        if(m_paperSourceDefinition!=null)
            m_paperSourceDefinition.setPoJobVarResolver(jobVarResolver);
    
    }
}
