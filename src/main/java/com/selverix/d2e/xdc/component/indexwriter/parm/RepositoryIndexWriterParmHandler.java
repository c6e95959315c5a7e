package com.selverix.d2e.xdc.component.indexwriter.parm;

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
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Component called to write the index file.
 * This ParmHandler is used internally to obtain or set parameters associated
 * with an RepositoryIndexWriter component.
 */
public abstract class RepositoryIndexWriterParmHandler
    extends ParmHandler
    implements IHasPreferredDefaults
{
    //****************************************************************************
    // DEBUG CONTEXTS
    //****************************************************************************

    /** Debug context for <b>init</b> methods. */
    private static final DebugContext m_dcInit =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.init");

    /** Debug context for <b>setParmByName</b> method. */
    private static final DebugContext m_dcSetParmByName =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.setParmByName");

    /** Debug context for <b>writeXml</b> method. */
    private static final DebugContext m_dcWriteXml =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.writeXml");

    /** Debug context for <b>toString</b> methods. */
    private static final DebugContext m_dcToString =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.toString");

    /** Debug context for <b>clone</b> method. */
    private static final DebugContext m_dcClone =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.clone");



    /** Debug context for <b>getOutputFile</b> method. */
    private static final DebugContext m_dcGetOutputFile =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.getOutputFile");

    /** Debug context for <b>setOutputFile</b> methods. */
    private static final DebugContext m_dcSetOutputFile =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.setOutputFile");



    /** Debug context for <b>getFilePropertiesCount</b> method. */
    private static final DebugContext m_dcGetFilePropertiesCount =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.getFilePropertiesCount");

    /** Debug context for <b>getFileProperties</b> method. */
    private static final DebugContext m_dcGetFileProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.getFileProperties");

    /** Debug context for <b>addFileProperties</b> method. */
    private static final DebugContext m_dcAddFileProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.addFileProperties");

    /** Debug context for <b>removeFileProperties</b> method. */
    private static final DebugContext m_dcRemoveFileProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.removeFileProperties");

    /** Debug context for <b>removeAllFileProperties</b> method. */
    private static final DebugContext m_dcRemoveAllFileProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.removeAllFileProperties");

    /** Debug context for <b>getDocumentPropertiesCount</b> method. */
    private static final DebugContext m_dcGetDocumentPropertiesCount =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.getDocumentPropertiesCount");

    /** Debug context for <b>getDocumentProperties</b> method. */
    private static final DebugContext m_dcGetDocumentProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.getDocumentProperties");

    /** Debug context for <b>addDocumentProperties</b> method. */
    private static final DebugContext m_dcAddDocumentProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.addDocumentProperties");

    /** Debug context for <b>removeDocumentProperties</b> method. */
    private static final DebugContext m_dcRemoveDocumentProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.removeDocumentProperties");

    /** Debug context for <b>removeAllDocumentProperties</b> method. */
    private static final DebugContext m_dcRemoveAllDocumentProperties =
        Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParmHandler.removeAllDocumentProperties");

    //****************************************************************************
    // Writing tips for preferred output and sub object writing.
    //****************************************************************************

    /** Writing tips used when writing this object to output. */
    private static final WritingTips WRITING_TIPS
      = WritingTips.ATTS_ON_MANY_LINES;

    //****************************************************************************
    // Constructors
    //****************************************************************************

    /** Constructor for <b>RepositoryIndexWriterParmHandler</b>. */
    public RepositoryIndexWriterParmHandler()
    {
        // -- sets up internal aggregates, sets values to defaults only.
        privateInit(false);
    }

    //****************************************************************************
    // INIT
    //****************************************************************************

    /** Initializes instance by initializing all non-aggregate members. */
    @Override
    public void init()
    {
        // Re-creates this class's aggregates with plain defaults before the parent resets its own
        // members.
        m_dcInit.entry();
        privateInit(false);
        super.init(); // -- initialize parents non-aggregate members.
        m_dcInit.exit();
    }

    /** Initializes instance by initializing all non-aggregate members. */
    @Override
    public void init(boolean preferred)
    {
        // Order matters here: aggregates are set up first, the parent is initialised, and then the
        // preferred defaults are applied again on top.
        m_dcInit.entry();

        // -- sets up internal aggregates, values set as requested by user.
        privateInit(preferred);

        // -- If preferred not handled then initialize object normally.
        try
        {
            // Parents that cannot handle a preferred init throw, and any exception here falls back
            // to the plain parent init, so this overload never fails because of the parent.
            super.init(preferred); // -- initialize parents non-aggregate members.
        }
        catch (Exception e)
        {
            super.init(); // -- initialize parents non-aggregate members.
        }

        // -- Override preferred default values with requested defaults arg.
        if (preferred)
            privateInit(preferred);

        // With preferred false, privateInit runs only once, before the parent init.
        m_dcInit.exit();
    }

    /** Sets this values from preferred defaults. */
    protected void initPreferredDefaults()
    {
        // Only aggregates that report handling preferred defaults are switched to them; the others
        // keep their current values. getOutputFile() must not be null here, so a prior
        // setOutputFile(null) makes this throw.
        if (getOutputFile().handlesPreferredDefaults())
            getOutputFile().init(true);
        if (m_stackedOutput.handlesPreferredDefaults())
            m_stackedOutput.init(true);
        if (m_writeToFile.handlesPreferredDefaults())
            m_writeToFile.init(true);
        if (m_populateJobVariable.handlesPreferredDefaults())
            m_populateJobVariable.init(true);
        if (m_populateJobVariableName.handlesPreferredDefaults())
            m_populateJobVariableName.init(true);

        // The list entries are visited in index order, and each one decides for itself whether it
        // takes preferred defaults.
        if (getFilePropertiesCount() != 0)
        {
            for (int i = 0; i < getFilePropertiesCount(); i++)
            {
                if (getFileProperties(i).handlesPreferredDefaults())
                    getFileProperties(i).init(true);
            }
        }

        if (getDocumentPropertiesCount() != 0)
        {
            for (int i = 0; i < getDocumentPropertiesCount(); i++)
            {
                if (getDocumentProperties(i).handlesPreferredDefaults())
                    getDocumentProperties(i).init(true);
            }
        }

        // Any failure in the parent's preferred init is dropped silently, so this method never
        // throws on the parent's account.
        try { super.init(true); } catch (Exception e) {}
    }

    /**
     * Called from all init method to initialize, but does not initialize
     * parent classes.
     */
    private void privateInit(boolean preferred)
    {
        /* Instantiate/initialize/recycle all aggregate objects. */
        m_outputFile = new FileDefList("OutputFile", FILEDEF_INFO_OutputFile);
        // The output file list is replaced with a new empty FileDefList, while the four property
        // items keep their identity and are only re-initialised. Callers holding the old output
        // file reference are not affected by later changes.
        if (m_stackedOutput.handlesPreferredDefaults())
            m_stackedOutput.init(preferred);
        else
            m_stackedOutput.init();
        if (m_writeToFile.handlesPreferredDefaults())
            m_writeToFile.init(preferred);
        else
            m_writeToFile.init();
        if (m_populateJobVariable.handlesPreferredDefaults())
            m_populateJobVariable.init(preferred);
        else
            m_populateJobVariable.init();
        if (m_populateJobVariableName.handlesPreferredDefaults())
            m_populateJobVariableName.init(preferred);
        else
            m_populateJobVariableName.init();

        // Both lists are emptied rather than replaced, so references returned earlier by
        // getParmByName stay tied to this object and now see an empty list.
        m_filePropertiesVector.clear(); // -- Object
        m_documentPropertiesVector.clear(); // -- Object

    }

    /** Called to set configuration values. */
    @Override
    public void setParmByName(String name,
                              String value) throws ParmException
    {
        // Only the four scalar properties are parsed here, by name without regard to case. The
        // output file and both property lists are set through applyParmObjectByName, and any other
        // name is passed to the parent.
        m_dcSetParmByName.entry();
        if (m_dcSetParmByName.isEnabled(5))
            m_dcSetParmByName.log(5,"name=" + name + " : value=" + value);

        // name must not be null, since equalsIgnoreCase is called on it.
        if (name.equalsIgnoreCase("StackedOutput"))
            parseStackedOutput(value); /* StackedOutput */
        else
        if (name.equalsIgnoreCase("WriteToFile"))
            parseWriteToFile(value); /* WriteToFile */
        else
        if (name.equalsIgnoreCase("PopulateJobVariable"))
            parsePopulateJobVariable(value); /* PopulateJobVariable */
        else
        if (name.equalsIgnoreCase("PopulateJobVariableName"))
            parsePopulateJobVariableName(value); /* PopulateJobVariableName */
        else
            super.setParmByName(name, value);

        m_dcSetParmByName.exit();
    }

    //****************************************************************************
    // METHODS FOR OUTPUTTING TO XML OBJECT
    //****************************************************************************

    /** Save the contents of this object to an XML writer. */
    public void toWriter(IParmObjectWriter writer,
                         boolean withClassName,
                         String nodeName) throws IOException
    {
        // A null or empty nodeName falls back to "RepositoryIndexWriter".
        String node = (nodeName==null || nodeName.length()==0)?
            getParmDefaultNode() : nodeName;

        // Tips are set before the element starts so that this object's attributes follow
        // WRITING_TIPS.
        writer.setWritingTips(WRITING_TIPS);
        if (withClassName)
            writer.startElement(node, this.getClass().getName());
        else
            writer.startElement(node);

        // Primitives go first because they become attributes of the element just opened;
        // sub-objects follow as child tags.
        writePrimatives(writer);
        writeObjects(writer);

        writer.endElement(node);
    }

    /** Saves the primatives into the XML writer. */
    @Override
    protected void writePrimatives(IParmObjectWriter writer) throws IOException
    {
        // primatives are written as attributes.
        boolean wantsDefaults = writer.wantsDefaults();
        // A property is written when the writer asks for defaults, when it holds a resolvable
        // reference, or when it differs from its default. The unresolved form is written so that a
        // job-variable reference is kept and not replaced by its current value. For example, a
        // resolvable writeToFile that happens to evaluate to the default true is still written.
        if (wantsDefaults || m_stackedOutput.isResolvable() || !isStackedOutputDefaultValue())
            writer.writePrimativeAsAttribute("stackedOutput", m_stackedOutput.getUnresolvedValue());
        if (wantsDefaults || m_writeToFile.isResolvable() || !isWriteToFileDefaultValue())
            writer.writePrimativeAsAttribute("writeToFile", m_writeToFile.getUnresolvedValue());
        if (wantsDefaults || m_populateJobVariable.isResolvable() || !isPopulateJobVariableDefaultValue())
            writer.writePrimativeAsAttribute("populateJobVariable", m_populateJobVariable.getUnresolvedValue());
        if (wantsDefaults || m_populateJobVariableName.isResolvable() || !isPopulateJobVariableNameDefaultValue())
            writer.writePrimativeAsAttribute("populateJobVariableName", m_populateJobVariableName.getUnresolvedValue());

        // Parent primitives come after this class's attributes on the same element.
        super.writePrimatives(writer); // - handles primatives in base classes
    }

    /** Saves the objects into the XML creator. */
    @Override
    protected void writeObjects(IParmObjectWriter writer) throws IOException
    {
        // objects are written as sub tags, but attributes are possible.
        // Sub tags, so make sure writingTips set for every object.
        if (writer.wantsDefaultObjects() || !getOutputFile().isDefault())
        {
            // The sub-object may change the writer's tips, so WRITING_TIPS is restored after each
            // child write to keep later siblings consistent.
            getOutputFile().toWriter(writer, false, "outputFile");
            writer.setWritingTips(WRITING_TIPS);
        }

        // write out each entry in the filePropertiesVector
        Iterator filePropertiesIter = m_filePropertiesVector.iterator();
        // Both lists use the same element type, so the polymorphic flag is the same for each; it
        // is recomputed for the second list all the same.
        boolean isPolymorphic =
            resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm") != null;
        // An array is begun and ended even when the list is empty, so the writer always sees a
        // (possibly zero-length) array for fileProperties.
        writer.beginArray(getFilePropertiesCount());
        while (filePropertiesIter.hasNext())
        {
            // Each entry must be an IndexWriterNameValuePairParm; anything else in the vector
            // throws ClassCastException here.
            IndexWriterNameValuePairParm parm = (IndexWriterNameValuePairParm)filePropertiesIter.next();
            writeObject(writer, parm, isPolymorphic, "fileProperties");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        // write out each entry in the documentPropertiesVector
        Iterator documentPropertiesIter = m_documentPropertiesVector.iterator();
        isPolymorphic =
            resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm") != null;
        // As with fileProperties, an empty documentProperties list still produces an empty array.
        writer.beginArray(getDocumentPropertiesCount());
        while (documentPropertiesIter.hasNext())
        {
            IndexWriterNameValuePairParm parm = (IndexWriterNameValuePairParm)documentPropertiesIter.next();
            writeObject(writer, parm, isPolymorphic, "documentProperties");
            writer.setWritingTips(WRITING_TIPS);
        }
        writer.endArray();

        // Parent objects are written after both arrays.
        super.writeObjects(writer); // - handles objects in base classes.
    }

    /** Returns true if the object is the same value as its default value. */
    @Override
    public boolean isDefault()
    {
        // This is true only when all four properties equal their defaults, the output file is
        // default, and both lists are empty. A single list entry of any content makes the object
        // non-default.
        if (!isStackedOutputDefaultValue())
            return false;
        if (!isWriteToFileDefaultValue())
            return false;
        if (!isPopulateJobVariableDefaultValue())
            return false;
        if (!isPopulateJobVariableNameDefaultValue())
            return false;
        if (!getOutputFile().isDefault())
            return false;
        // The count alone decides this; entries that are themselves default still count.
        if (getFilePropertiesCount() > 0)
            return false;
        if (getDocumentPropertiesCount() > 0)
            return false;

        return super.isDefault();
    }

    //****************************************************************************
    // EQUALS
    //****************************************************************************

    /** Returns true if the values in this object match the values in parm. */
    @Override
    public boolean equals(Object parm)
    {
        // Only instances of this class or its subclasses can be equal; the check does not require
        // the exact same runtime class.
        if (parm == null)
            return false;

        if (!(parm instanceof RepositoryIndexWriterParmHandler))
            return false;
        RepositoryIndexWriterParmHandler parmObj =
            (RepositoryIndexWriterParmHandler)parm;

        // m_outputFile must not be null on this side, or the comparison throws.
        if (!m_outputFile.equals(parmObj.m_outputFile)) return false;
        if (!m_stackedOutput.equals(parmObj.m_stackedOutput))
            return false;
        if (!m_writeToFile.equals(parmObj.m_writeToFile))
            return false;
        if (!m_populateJobVariable.equals(parmObj.m_populateJobVariable))
            return false;
        if (!m_populateJobVariableName.equals(parmObj.m_populateJobVariableName))
            return false;
        // Vector.equals compares element by element in order, so the same entries in a different
        // order are unequal.
        if (!m_filePropertiesVector.equals(parmObj.m_filePropertiesVector))
            return false;
        if (!m_documentPropertiesVector.equals(parmObj.m_documentPropertiesVector))
            return false;

        // The parent comparison runs last, only after all of this class's members match.
        return super.equals(parm);
    }

    //****************************************************************************
    // TOSTRING
    //****************************************************************************

    public String toReportString(int currentIndentation)
    {
        // A new buffer is used for each call, so the result holds only this object's report.
        return toReportString(currentIndentation,new StringBuffer()).toString();
    }

    @Override
    public StringBuffer toReportString(int currentIndentation,
                                       StringBuffer buffer)
    {
        m_dcToString.entry();

        // The output file is reported at 4 more spaces of indentation than this object; the
        // property items use the same indentation as this object.
        fillWithIndentation(buffer, currentIndentation);
        buffer.append("OutputFile...");
        buffer.append(LINE_SEPARATOR);
        getOutputFile().toReportString(currentIndentation+4,buffer);
        buffer.append(LINE_SEPARATOR);
        m_stackedOutput.fillReportBuffer(buffer,currentIndentation);
        buffer.append(LINE_SEPARATOR);
        m_writeToFile.fillReportBuffer(buffer,currentIndentation);
        buffer.append(LINE_SEPARATOR);
        m_populateJobVariable.fillReportBuffer(buffer,currentIndentation);
        buffer.append(LINE_SEPARATOR);
        m_populateJobVariableName.fillReportBuffer(buffer,currentIndentation);
        buffer.append(LINE_SEPARATOR);
        // An empty list is reported as one "...0 items." line, not as nothing, so the report
        // always shows both lists.
        if (getFilePropertiesCount() == 0)
        {
            fillWithIndentation(buffer, currentIndentation);
            buffer.append("FileProperties...0 items.");
        }
        else
        {
            for (int i = 0; i < getFilePropertiesCount(); i++)
            {
                // A separator goes only between entries, so there is no blank line before the
                // first one.
                if (i != 0)
                    buffer.append(LINE_SEPARATOR);
                fillWithIndentation(buffer, currentIndentation);
                buffer.append("FileProperties[");
                buffer.append(i);
                buffer.append("]...");
                buffer.append(LINE_SEPARATOR);
                // Each entry is nested 4 spaces deeper; at indentation 2 an entry's body starts at
                // column 6.
                getFileProperties(i).toReportString(currentIndentation+4, buffer);
            }
        }
        buffer.append(LINE_SEPARATOR);
        if (getDocumentPropertiesCount() == 0)
        {
            fillWithIndentation(buffer, currentIndentation);
            buffer.append("DocumentProperties...0 items.");
        }
        else
        {
            for (int i = 0; i < getDocumentPropertiesCount(); i++)
            {
                if (i != 0)
                    buffer.append(LINE_SEPARATOR);
                fillWithIndentation(buffer, currentIndentation);
                buffer.append("DocumentProperties[");
                buffer.append(i);
                buffer.append("]...");
                buffer.append(LINE_SEPARATOR);
                getDocumentProperties(i).toReportString(currentIndentation+4, buffer);
            }
        }

        // Parent report lines are appended straight after the last list line, with no separator
        // added here.
        super.toReportString(currentIndentation,buffer);

        m_dcToString.exit();

        return buffer;
    }

    //****************************************************************************
    // CLONE
    //****************************************************************************

    /** Perform a deep copy of the object, and return the copy. */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        m_dcClone.entry();

        // super.clone() copies references only, so every aggregate is replaced below; otherwise
        // the clone would share its members with this object.
        RepositoryIndexWriterParmHandler cloneObj =
            (RepositoryIndexWriterParmHandler)super.clone();

        /* Instantiate clones for all members. */
        cloneObj.m_outputFile = (FileDefList)m_outputFile.clone();
        // The property items are cloned with cloneObj as the new owner, so they are bound to the
        // copy and not to this object.
        cloneObj.m_stackedOutput = (PropertyItemBoolean)m_stackedOutput.clone(cloneObj);
        cloneObj.m_writeToFile = (PropertyItemBoolean)m_writeToFile.clone(cloneObj);
        cloneObj.m_populateJobVariable = (PropertyItemBoolean)m_populateJobVariable.clone(cloneObj);
        cloneObj.m_populateJobVariableName = (PropertyItemString)m_populateJobVariableName.clone(cloneObj);
        // New vectors with cloned entries are built, so adding to or removing from either object's
        // lists leaves the other unchanged.
        cloneObj.m_filePropertiesVector = new Vector();
        for (int i=0; i<m_filePropertiesVector.size(); i++)
            cloneObj.m_filePropertiesVector.addElement(((IndexWriterNameValuePairParm)m_filePropertiesVector.elementAt(i)).clone());
        cloneObj.m_documentPropertiesVector = new Vector();
        for (int i=0; i<m_documentPropertiesVector.size(); i++)
            cloneObj.m_documentPropertiesVector.addElement(((IndexWriterNameValuePairParm)m_documentPropertiesVector.elementAt(i)).clone());

        m_dcClone.exit();

        return cloneObj;
    }

    //****************************************************************************
    // GETTERS/SETTERS methods for OutputFile
    //****************************************************************************

    /* AggregateContents_GettersAndSetters... */

    /** info class constant used by any FiledefList named OutputFile. */
    static final FiledefInfo FILEDEF_INFO_OutputFile = new FiledefInfo (
        ModeEnum.WRITE,
        ResourceSubEnum.ALLOW,
        true,
        "{NOCRLF}",
        new String[] { "idx" }
        );

    /** FileDefList property info for use with this OutputFile filedef. */
    static final PropertyInfo PROPERTY_INFO_OutputFile =
        PropertyInfo.newFileDef (
        "OutputFile",
        0,
        "The filename to write the index file to.",
        FILEDEF_INFO_OutputFile
        );

    /** File names where the index file will be written to. */
    protected FileDefList m_outputFile;

    /** gets the file names where the index file will be written to. */
    public FileDefList getOutputFile()
    {
        // The live member is returned and may be null after setOutputFile(null); changes made
        // through it affect this object directly.
        m_dcGetOutputFile.entry();
        FileDefList retval = m_outputFile;
        m_dcGetOutputFile.exit(retval);
        return retval;
    }

    /** sets the filedef names where the index file will be written to. */
    public void setOutputFile(FileDefList value) throws ParmException
    {
        // A null value is accepted and stored, but later calls such as isDefault, writeObjects,
        // initPreferredDefaults and setPoJobVarResolver then throw.
        m_dcSetOutputFile.entry();
        if (m_dcSetOutputFile.isEnabled(5))
            m_dcSetOutputFile.log(5, "value = "+value);
        // The resolver is copied to the new list only when the value is not null, so the list
        // resolves job variables the same way as this object.
        m_outputFile = value;
        // propagate the job variable resolver to aggregate object.
        if (m_outputFile != null)
            m_outputFile.setPoJobVarResolver(getPoJobVarResolver());
        m_dcSetOutputFile.exit();
    }

    /* Property_GettersAndSetters... */

    /** PropertyInfo info for use with StackedOutput property. */
    static final PropertyInfoBoolean PROPERTY_INFO_StackedOutput =
        new PropertyInfoBoolean(
        "StackedOutput",
        0,
        "false",
        "Does the index refer to a stacked output file or not.",
        false,
        "false",
        false
        );

    /** Does the index refer to a stacked output file or not. */
    protected PropertyItemBoolean m_stackedOutput = new PropertyItemBoolean(this, PROPERTY_INFO_StackedOutput);

    /** Gets does the index refer to a stacked output file or not. */
    public boolean getStackedOutput()
    {
        // The getter returns the resolved value; getUnresolvedValueByName gives the raw form.
        return m_stackedOutput.getValue();
    }

    /** Sets does the index refer to a stacked output file or not. */
    public void setStackedOutput(boolean value) throws ParmException
    {
        m_stackedOutput.setValue(value);
    }

    /** Parse method for does the index refer to a stacked output file or not. */
    protected void parseStackedOutput(String value) throws ParmException
    {
        // Parse errors are reported as ParmException from the property item, and the old value is
        // not restored here.
        m_stackedOutput.parse(value);
    }

    /** Is the stackedOutput item set to its default value. */
    public boolean isStackedOutputDefaultValue()
    {
        return m_stackedOutput.isDefaultValue();
    }

    /** PropertyInfo info for use with WriteToFile property. */
    static final PropertyInfoBoolean PROPERTY_INFO_WriteToFile =
        new PropertyInfoBoolean(
        "WriteToFile",
        0,
        "true",
        "When true, index file is written.",
        true,
        "true",
        true
        );

    /** When true, index file is written. */
    protected PropertyItemBoolean m_writeToFile = new PropertyItemBoolean(this, PROPERTY_INFO_WriteToFile);

    /** Gets when true, index file is written. */
    public boolean getWriteToFile()
    {
        return m_writeToFile.getValue();
    }

    /** Sets when true, index file is written. */
    public void setWriteToFile(boolean value) throws ParmException
    {
        m_writeToFile.setValue(value);
    }

    /** Parse method for when true, index file is written. */
    protected void parseWriteToFile(String value) throws ParmException
    {
        m_writeToFile.parse(value);
    }

    /** Is the writeToFile item set to its default value. */
    public boolean isWriteToFileDefaultValue()
    {
        return m_writeToFile.isDefaultValue();
    }

    /** PropertyInfo info for use with PopulateJobVariable property. */
    static final PropertyInfoBoolean PROPERTY_INFO_PopulateJobVariable =
        new PropertyInfoBoolean(
        "PopulateJobVariable",
        0,
        "false",
        "When true, job variable is made to point to Index50Storage object.",
        false,
        "false",
        false
        );

    /** When true, job variable is made to point to Index50Storage object. */
    protected PropertyItemBoolean m_populateJobVariable = new PropertyItemBoolean(this, PROPERTY_INFO_PopulateJobVariable);

    /** Gets when true, job variable is made to point to Index50Storage object. */
    public boolean getPopulateJobVariable()
    {
        return m_populateJobVariable.getValue();
    }

    /** Sets when true, job variable is made to point to Index50Storage object. */
    public void setPopulateJobVariable(boolean value) throws ParmException
    {
        m_populateJobVariable.setValue(value);
    }

    /** Parse method for when true, job variable is made to point to Index50Storage object. */
    protected void parsePopulateJobVariable(String value) throws ParmException
    {
        m_populateJobVariable.parse(value);
    }

    /** Is the populateJobVariable item set to its default value. */
    public boolean isPopulateJobVariableDefaultValue()
    {
        return m_populateJobVariable.isDefaultValue();
    }

    /** PropertyInfo info for use with PopulateJobVariableName property. */
    static final PropertyInfoString PROPERTY_INFO_PopulateJobVariableName =
        new PropertyInfoString(
        "PopulateJobVariableName",
        0,
        "index50",
        "The name of the job variable that will point to Index50Storage object.",
        StringTypeEnum.ANY,
        "index50"
        );

    /** The name of the job variable that will point to Index50Storage object. */
    protected PropertyItemString m_populateJobVariableName = new PropertyItemString(this, PROPERTY_INFO_PopulateJobVariableName);

    /** Gets the name of the job variable that will point to Index50Storage object. */
    public String getPopulateJobVariableName()
    {
        return m_populateJobVariableName.getValue();
    }

    /** Sets the name of the job variable that will point to Index50Storage object. */
    public void setPopulateJobVariableName(String value) throws ParmException
    {
        m_populateJobVariableName.setValue(value);
    }

    /** Parse method for the name of the job variable that will point to Index50Storage object. */
    protected void parsePopulateJobVariableName(String value) throws ParmException
    {
        m_populateJobVariableName.parse(value);
    }

    /** Is the populateJobVariableName item set to its default value. */
    public boolean isPopulateJobVariableNameDefaultValue()
    {
        return m_populateJobVariableName.isDefaultValue();
    }

    /* Object_GettersAndSetters... */

    /** PropertyInfo info for use with FileProperties object. */
    static final PropertyInfo PROPERTY_INFO_FileProperties =
        PropertyInfo.newObject("FileProperties",
                               1,
                               "com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm",
                               resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm"),
                               "FileProperty names and index field names that will be used to obtain the FileProperty values.  Values are unique per index file (global).");

    /** FileProperty names and index field names that will be used to obtain the FileProperty values.  Values are unique per index file (global). */
    protected Vector m_filePropertiesVector = new Vector();

    /** Gets the number of fileProperties IndexWriterNameValuePairParms. */
    public int getFilePropertiesCount()
    {
        // The count is read fresh on every call, so loops that check it each pass see additions
        // and removals.
        m_dcGetFilePropertiesCount.entry();
        int retval = m_filePropertiesVector.size();
        m_dcGetFilePropertiesCount.exit(retval);
        return retval;
    }

    /** returns the fileProperties IndexWriterNameValuePairParm at the given index. */
    public IndexWriterNameValuePairParm getFileProperties(int index)
    {
        m_dcGetFileProperties.entry();
        // index must be within 0..count-1, or elementAt throws ArrayIndexOutOfBoundsException.
        IndexWriterNameValuePairParm retval = (IndexWriterNameValuePairParm)m_filePropertiesVector.elementAt(index);
        m_dcGetFileProperties.exit(retval);
        return retval;
    }

    /** adds a fileProperties IndexWriterNameValuePairParm to the m_filePropertiesVector */
    public void addFileProperties(IndexWriterNameValuePairParm value) throws ParmException
    {
        // value must not be null: the resolver is set before the add, so a null throws and the
        // list is left unchanged.
        m_dcAddFileProperties.entry();
        // propagate the job variable resolver to aggregate object.
        value.setPoJobVarResolver(getPoJobVarResolver());
        // Duplicates are allowed, and the entry is stored as given, not copied, so later changes
        // through the caller's reference show up here.
        m_filePropertiesVector.addElement(value);
        m_dcAddFileProperties.exit();
    }

    /** removes the IndexWriterNameValuePairParm at the given index. */
    public void removeFileProperties(int index)
    {
        m_dcRemoveFileProperties.entry();
        // The entries after index move down by one.
        m_filePropertiesVector.removeElementAt(index);
        m_dcRemoveFileProperties.exit();
    }

    /** removes all IndexWriterNameValuePairParms from the m_filePropertiesVector */
    public void removeAllFileProperties()
    {
        m_dcRemoveAllFileProperties.entry();
        m_filePropertiesVector.removeAllElements();
        m_dcRemoveAllFileProperties.exit();
    }

    /** PropertyInfo info for use with DocumentProperties object. */
    static final PropertyInfo PROPERTY_INFO_DocumentProperties =
        PropertyInfo.newObject("DocumentProperties",
                               1,
                               "com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm",
                               resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm"),
                               "DocumentProperty names and index field names that will be used to obtain the DocumentProperty values.  Values are unique per logical document.");

    /** DocumentProperty names and index field names that will be used to obtain the DocumentProperty values.  Values are unique per logical document. */
    protected Vector m_documentPropertiesVector = new Vector();

    /** Gets the number of documentProperties IndexWriterNameValuePairParms. */
    public int getDocumentPropertiesCount()
    {
        m_dcGetDocumentPropertiesCount.entry();
        int retval = m_documentPropertiesVector.size();
        m_dcGetDocumentPropertiesCount.exit(retval);
        return retval;
    }

    /** returns the documentProperties IndexWriterNameValuePairParm at the given index. */
    public IndexWriterNameValuePairParm getDocumentProperties(int index)
    {
        m_dcGetDocumentProperties.entry();
        IndexWriterNameValuePairParm retval = (IndexWriterNameValuePairParm)m_documentPropertiesVector.elementAt(index);
        m_dcGetDocumentProperties.exit(retval);
        return retval;
    }

    /** adds a documentProperties IndexWriterNameValuePairParm to the m_documentPropertiesVector */
    public void addDocumentProperties(IndexWriterNameValuePairParm value) throws ParmException
    {
        // The same rules as addFileProperties apply: value must not be null, duplicates are kept,
        // and the entry is stored as given.
        m_dcAddDocumentProperties.entry();
        // propagate the job variable resolver to aggregate object.
        value.setPoJobVarResolver(getPoJobVarResolver());
        m_documentPropertiesVector.addElement(value);
        m_dcAddDocumentProperties.exit();
    }

    /** removes the IndexWriterNameValuePairParm at the given index. */
    public void removeDocumentProperties(int index)
    {
        m_dcRemoveDocumentProperties.entry();
        m_documentPropertiesVector.removeElementAt(index);
        m_dcRemoveDocumentProperties.exit();
    }

    /** removes all IndexWriterNameValuePairParms from the m_documentPropertiesVector */
    public void removeAllDocumentProperties()
    {
        m_dcRemoveAllDocumentProperties.entry();
        m_documentPropertiesVector.removeAllElements();
        m_dcRemoveAllDocumentProperties.exit();
    }

    //****************************************************************************
    // GETTERS/SETTER methods for all members, uses parmNameCase with parmCase.
    //****************************************************************************

    /** Called to get configuration values. */
    @Override
    public Object getParmByName(String name)
    {
        // Scalars come back as strings. The two list names return the live vectors, so changing a
        // returned vector changes this object.
        Object value = null;

        if (name.equalsIgnoreCase("stackedOutput")) /* StackedOutput */
            value = m_stackedOutput.getValueAsString();
        else
        if (name.equalsIgnoreCase("writeToFile")) /* WriteToFile */
            value = m_writeToFile.getValueAsString();
        else
        if (name.equalsIgnoreCase("populateJobVariable")) /* PopulateJobVariable */
            value = m_populateJobVariable.getValueAsString();
        else
        if (name.equalsIgnoreCase("populateJobVariableName")) /* PopulateJobVariableName */
            value = m_populateJobVariableName.getValueAsString();
        else
        if (name.equalsIgnoreCase("fileProperties")) /* FileProperties */
            value = m_filePropertiesVector;
        else
        if (name.equalsIgnoreCase("documentProperties")) /* DocumentProperties */
            value = m_documentPropertiesVector;

        // Names not matched here, including outputFile, go to the parent. A matched property whose
        // string value is null also falls through to the parent.
        if (value == null)
            value = super.getParmByName(name);

        return value;
    }

    /**
     * Called to get configuration value that has not had its parameter resolvable
     * reference resolved.
     */
    public Object getUnresolvedValueByName(String name)
    {
        // Unlike getParmByName, there is no parent fallback here: unknown names, and outputFile,
        // give null.
        Object value = null;

        if (name.equalsIgnoreCase("stackedOutput")) /* StackedOutput */
            value = m_stackedOutput.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("writeToFile")) /* WriteToFile */
            value = m_writeToFile.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("populateJobVariable")) /* PopulateJobVariable */
            value = m_populateJobVariable.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("populateJobVariableName")) /* PopulateJobVariableName */
            value = m_populateJobVariableName.getUnresolvedValue();
        else
        if (name.equalsIgnoreCase("fileProperties")) /* FileProperties */
            // don't setPoJobVarResolver on list, set it on parms as they are set.
            value = m_filePropertiesVector;
        else
        if (name.equalsIgnoreCase("documentProperties")) /* DocumentProperties */
            // don't setPoJobVarResolver on list, set it on parms as they are set.
            value = m_documentPropertiesVector;

        return value;
    }


    /** Info about parameters for the object that uses this handler. */
    public static final RepositoryIndexWriterParmInfo PARM_INFO =
        new RepositoryIndexWriterParmInfo();
    /**
     * A single shared info instance serves every handler of this class.
     */
    public IParmInfo getParmInfo() {return PARM_INFO; }

    /**
     * Gets info about parameters for the object that uses this handler.
     * @return the parameter info for the field with the given name.
     */
    @Override
    public PropertyInfo getParmInfoByName(String name)
    {
        // Unmatched names go to the parent, which decides what unknown names give.
        PropertyInfo info = null;

        if (name.equalsIgnoreCase("outputFile")) /* OutputFile */
            info = PROPERTY_INFO_OutputFile;
        else
        if (name.equalsIgnoreCase("stackedOutput")) /* StackedOutput */
            info = PROPERTY_INFO_StackedOutput;
        else
        if (name.equalsIgnoreCase("writeToFile")) /* WriteToFile */
            info = PROPERTY_INFO_WriteToFile;
        else
        if (name.equalsIgnoreCase("populateJobVariable")) /* PopulateJobVariable */
            info = PROPERTY_INFO_PopulateJobVariable;
        else
        if (name.equalsIgnoreCase("populateJobVariableName")) /* PopulateJobVariableName */
            info = PROPERTY_INFO_PopulateJobVariableName;
        else
        if (name.equalsIgnoreCase("fileProperties")) /* FileProperties */
            info = PROPERTY_INFO_FileProperties;
        else
        if (name.equalsIgnoreCase("documentProperties")) /* DocumentProperties */
            info = PROPERTY_INFO_DocumentProperties;

        if (info == null)
            info = super.getParmInfoByName(name);

        return info;
    }

    /** Returns true if this is a standard style parmHandler. */
    public boolean isStandardStyle()
    {
        return true;
    }

    //****************************************************************************
    // GETTERS/SETTER methods for all ParmHandler members, uses parmCase only.
    //****************************************************************************

    /** Returns a ParmHandler that can be applied to the named object in this parmhandler. */
    @Override
    public ParmHandler getParmObjectByName(final String name)
    {
        ParmHandler parmObject = null;

        // The live output file is returned, so changes made to it apply directly without a later
        // apply call.
        if (name.equalsIgnoreCase("outputFile"))
            // The name was valid, so return our member reference.
            parmObject = m_outputFile;
        else
        if (name.equalsIgnoreCase("fileProperties"))
        {
            // The name was valid, so we do have an object, but only in the form as a parameter. Just start one and return it.
            parmObject = new IndexWriterNameValuePairParm();
            // A fresh detached entry is returned with this object's resolver. It joins the list
            // only when passed to applyParmObjectByName, so discarding it leaves the list
            // unchanged.
            parmObject.setPoJobVarResolver(getPoJobVarResolver());
        }
        else
        if (name.equalsIgnoreCase("documentProperties"))
        {
            // The name was valid, so we do have an object, but only in the form as a parameter. Just start one and return it.
            parmObject = new IndexWriterNameValuePairParm();
            parmObject.setPoJobVarResolver(getPoJobVarResolver());
        }

        // If not resolved by this ParmHandler, let the parent ParmHandler try to resolve it.
        if (parmObject == null)
            parmObject = super.getParmObjectByName(name);

        return parmObject;
    }

    /** Applies a ParmHandler sub object to the named object in this parmhandler. */
    @Override
    public void applyParmObjectByName(final String name, final ParmHandler parmObject) throws ParmException
    {
        // For the list names each call appends, so applying the same object twice stores it twice.
        // The casts throw ClassCastException if parmObject has the wrong type.
        if (name.equalsIgnoreCase("outputFile"))
        {
            setOutputFile((FileDefList)parmObject);
        }
        else
        if (name.equalsIgnoreCase("fileProperties"))
        {
            addFileProperties((IndexWriterNameValuePairParm)parmObject);
        }
        else
        if (name.equalsIgnoreCase("documentProperties"))
        {
            addDocumentProperties((IndexWriterNameValuePairParm)parmObject);
        }
        else
        {
            // The name was not valid, so let the parent do the setting, or not.
            super.applyParmObjectByName(name, parmObject);
        }
    }

    //****************************************************************************
    // Misc ParmHandler Methods
    //****************************************************************************

    public String getParmDefaultNode() {
        // This node name is used by toWriter when no nodeName is given.
        return "RepositoryIndexWriter";
    }

    /** Sets the job variable resolver on this object and all its aggregates. */
    @Override
    public void setPoJobVarResolver(JobVarResolver resolver)
    {
        // -- propagate the job variable resolver to base class.
        super.setPoJobVarResolver(resolver);

        // -- propagate the job variable resolver to aggregate object.
        m_outputFile.setPoJobVarResolver(resolver);

        // -- propagate the job variable resolver to aggregate object.
        for (int i = 0; i < m_filePropertiesVector.size(); i++)
        {
            // Entries added later get the resolver in addFileProperties, so every entry present
            // has the same resolver as this object.
            getFileProperties(i).setPoJobVarResolver(resolver);
        }

        // -- propagate the job variable resolver to aggregate object.
        for (int i = 0; i < m_documentPropertiesVector.size(); i++)
        {
            getDocumentProperties(i).setPoJobVarResolver(resolver);
        }
    }
} // -- end of RepositoryIndexWriterParmHandler
