/*
 * Holds the job manager's settings: three typed property items, a file-definition list and five
 * nested parameter objects. It also carries descriptors for keys whose values are stored by
 * subclasses or not stored at all. Text input enters through setParmByName, which routes each key
 * to a parse method or to an abstract setter, and nested objects arrive through
 * applyParmObjectByName. Output leaves through toWriter (attributes, then child elements) and
 * toReportString; these, like isDefault, equals and clone, visit the members in one fixed order
 * before deferring to ParmHandler. A job variable resolver is shared: setPoJobVarResolver pushes
 * it down to the members, and each object setter copies the handler's current one into what it
 * receives.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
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

/**
 * Subclasses must implement the four abstract setters (default report listener, verbose job
 * report, enable job report, default job report listener), so those values are held by the
 * subclass rather than by fields here. The IHasPreferredDefaults side is served by
 * initPreferredDefaults.
 */
public abstract class JobManagerParmHandler extends ParmHandler implements IHasPreferredDefaults {

    /**
     * One debug context per traced method, each keyed by the fully qualified class name plus the
     * method name, so tracing can be switched on for a single method. Both init overloads share
     * m_dcInit, and both toReportString forms that trace use m_dcToString.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.clone");
    private static final DebugContext m_dcGetFdIcuTables = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.getFdIcuTables");
    private static final DebugContext m_dcSetFdIcuTables = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setFdIcuTables");
    private static final DebugContext m_dcGetCheckQueuedJobs = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.getCheckQueuedJobs");
    private static final DebugContext m_dcSetCheckQueuedJobs = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setCheckQueuedJobs");
    private static final DebugContext m_dcGetCheckHeapUsage = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.getCheckHeapUsage");
    private static final DebugContext m_dcSetCheckHeapUsage = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setCheckHeapUsage");
    private static final DebugContext m_dcGetJvmGarbageCollection = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.getJvmGarbageCollection");
    private static final DebugContext m_dcSetJvmGarbageCollection = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setJvmGarbageCollection");
    private static final DebugContext m_dcGetJobMetrics = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.getJobMetrics");
    private static final DebugContext m_dcSetJobMetrics = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setJobMetrics");
    private static final DebugContext m_dcGetJobProfiling = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.getJobProfiling");
    private static final DebugContext m_dcSetJobProfiling = Debug.getDC("com.selverix.d2e.system.parm.JobManagerParmHandler.setJobProfiling");

    /** The XML element name for this ParmHandler object when written to an XML file. */
    public static final String XML_ELEMENT = "jobmanager";

    /**
     * Reapplied to the shared writer at the start of toWriter and after every nested write in
     * writeObjects, because a nested handler's own toWriter can install its tips on the same
     * writer object.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /**
     * Field initializers run after super() and before this body, so the property items and nested
     * objects already exist when privateInit resets them to their plain defaults. The file list
     * does not exist until privateInit creates it here.
     */
    public JobManagerParmHandler() {
        super();
        boolean respectDefaults = false;
        privateInit(respectDefaults);
    }

    /**
     * Resets this class's members to plain defaults first and only then calls the superclass init,
     * so the superclass part is reset after the members.
     */
    public void init() {
        final DebugContext dc = m_dcInit;
        dc.entry();
        boolean respectDefaults = false;
        privateInit(respectDefaults);
        super.init();
        dc.exit();
    }

    /**
     * If super.init(respectDefaults) throws, the exception is discarded and the plain super.init()
     * runs instead, so init never fails from that call. When respectDefaults is true, privateInit
     * runs a second time after the superclass, which makes each property's init(true) the last
     * init applied to it. When it is false, the first pass is the only one.
     */
    public void init(boolean respectDefaults) {
        final DebugContext dc = m_dcInit;
        dc.entry();
        privateInit(respectDefaults);
        try {
            super.init(respectDefaults);
        }
        catch (Exception e) {
            super.init();
        }
        if (respectDefaults) {
            privateInit(respectDefaults);
        }
        dc.exit();
    }

    /**
     * Unlike privateInit, this touches only members that report handlesPreferredDefaults, calls
     * init(true) on them and leaves every other member as it is; it also keeps the existing file
     * list instead of building a new one. Nested objects set to null are skipped. Any exception
     * from super.init(true) is swallowed, so the superclass part may be left unchanged without the
     * caller learning of it.
     */
    protected void initPreferredDefaults() {
	if (m_maxConcurrentJobs.handlesPreferredDefaults()) {
	    m_maxConcurrentJobs.init(true);
	}
        if (m_applicationConfigPath.handlesPreferredDefaults()) {
            m_applicationConfigPath.init(true);
        }
	if (getFdIcuTables().handlesPreferredDefaults()) {
	    getFdIcuTables().init(true);
	}
	if (m_consoleMessages.handlesPreferredDefaults()) {
	    m_consoleMessages.init(true);
	}
	if ((m_checkQueuedJobs != null) &&
		getCheckQueuedJobs().handlesPreferredDefaults()) {
	    getCheckQueuedJobs().init(true);
	}
	if ((m_checkHeapUsage != null) &&
		getCheckHeapUsage().handlesPreferredDefaults()) {
	    getCheckHeapUsage().init(true);
	}
	if ((m_jvmGarbageCollection != null) &&
		getJvmGarbageCollection().handlesPreferredDefaults()) {
	    getJvmGarbageCollection().init(true);
	}
	if ((m_jobMetrics != null) &&
		getJobMetrics().handlesPreferredDefaults()) {
	    getJobMetrics().init(true);
	}
	if ((m_jobProfiling != null) &&
		getJobProfiling().handlesPreferredDefaults()) {
	    getJobProfiling().init(true);
	}
	try {
	    super.init(true);
	}
	catch (Exception e) {
	}
    }

    /**
     * For each member, init(respectDefaults) is used when the member handles preferred defaults,
     * and the plain init() otherwise. Nested objects that are null stay null and are not
     * recreated. The file list is always replaced by a new FileDefList built from
     * FILEDEF_INFO_FdIcuTables, which drops any list set earlier; this class hands the new list a
     * resolver only through a later setPoJobVarResolver.
     */
    private void privateInit(boolean respectDefaults) {
        if (m_maxConcurrentJobs.handlesPreferredDefaults()) {
            m_maxConcurrentJobs.init(respectDefaults);
        }
        else {
            m_maxConcurrentJobs.init();
        }
        if (m_applicationConfigPath.handlesPreferredDefaults()) {
            m_applicationConfigPath.init(respectDefaults);
        }
        else {
            m_applicationConfigPath.init();
        }

        m_fdIcuTables = new FileDefList("FdIcuTables", FILEDEF_INFO_FdIcuTables);
        if (m_consoleMessages.handlesPreferredDefaults()) {
            m_consoleMessages.init(respectDefaults);
        }
        else {
            m_consoleMessages.init();
        }
        if (m_checkQueuedJobs != null) {
	    if (m_checkQueuedJobs.handlesPreferredDefaults()) {
		m_checkQueuedJobs.init(respectDefaults);
	    }
	    else {
		m_checkQueuedJobs.init();
	    }
	}
        if (m_checkHeapUsage != null) {
	    if (m_checkHeapUsage.handlesPreferredDefaults()) {
		m_checkHeapUsage.init(respectDefaults);
	    }
	    else {
		m_checkHeapUsage.init();
	    }
	}
        if (m_jvmGarbageCollection != null) {
	    if (m_jvmGarbageCollection.handlesPreferredDefaults()) {
		m_jvmGarbageCollection.init(respectDefaults);
	    }
	    else {
		m_jvmGarbageCollection.init();
	    }
	}
        if (m_jobMetrics != null) {
	    if (m_jobMetrics.handlesPreferredDefaults()) {
		m_jobMetrics.init(respectDefaults);
	    }
	    else {
		m_jobMetrics.init();
	    }
	}
        if (m_jobProfiling != null) {
	    if (m_jobProfiling.handlesPreferredDefaults()) {
		m_jobProfiling.init(respectDefaults);
	    }
	    else {
		m_jobProfiling.init();
	    }
	}
    }

    /**
     * Keys are matched case-insensitively, so "maxconcurrentjobs" and "MaxConcurrentJobs" reach
     * the same parser. A null key throws NullPointerException on the first comparison. Only keys
     * missing from this chain reach the superclass, so a listed key with an empty branch is never
     * seen there. Errors from the property items or the abstract setters propagate as
     * ParmException.
     */
    public void setParmByName(String key, String value)
        throws ParmException
    {
	final DebugContext dc = m_dcSetParmByName;
	dc.entry();
	// The level check keeps the concatenated log string from being built when level 5 is off.
	if (dc.isEnabled(5))
	{
		dc.log(5, "name=" + key + " : value=" + value);
	}
        // Empty branches are accepted but ignored.
        if (key.equalsIgnoreCase("DefaultReportListener")) {
            // DefaultReportListener, VerboseJobReport, EnableJobReport and
            // DefaultJobReportListener have no field in this class; their parse methods pass the
            // value on to the abstract setters the subclass implements.
            parseDefaultReportListener(value);
        } else if (key.equalsIgnoreCase("JobHistoryData")) {
        } else if (key.equalsIgnoreCase("SleepInterval")) {
        } else if (key.equalsIgnoreCase("StatusReportInterval")) {
        } else if (key.equalsIgnoreCase("MaxConcurrentJobs")) {
            // MaxConcurrentJobs, ApplicationConfigPath and ConsoleMessages are parsed by their own
            // property items, whose unresolved value is what writePrimatives later writes back
            // out.
            parseMaxConcurrentJobs(value);
        } else if (key.equalsIgnoreCase("MaxThreads")) {
        } else if (key.equalsIgnoreCase("VerboseJobReport")) {
            parseVerboseJobReport(value);
        } else if (key.equalsIgnoreCase("EnableJobReport")) {
            parseEnableJobReport(value);
        } else if (key.equalsIgnoreCase("DefaultJobReportListener")) {
            parseDefaultJobReportListener(value);
        } else if (key.equalsIgnoreCase("ApplicationConfigPath")) {
            parseApplicationConfigPath(value);
        } else if (key.equalsIgnoreCase("ConsoleMessages")) {
            parseConsoleMessages(value);
        } else if (key.equalsIgnoreCase("SendEmail")) {
        } else if (key.equalsIgnoreCase("SMTPServer")) {
        } else if (key.equalsIgnoreCase("SMTPPort")) {
        } else if (key.equalsIgnoreCase("EmailAddress")) {
        } else {
            super.setParmByName(key, value);
        }
        dc.exit();
    }

    /**
     * A null or empty nodeName falls back to getParmDefaultNode, so by default the element is
     * named "JobManager". With writeClassname true, the runtime class name goes to startElement,
     * so a subclass instance records its own concrete class. The attributes from writePrimatives
     * are written inside the element opened here before writeObjects adds the child elements.
     */
    public void toWriter(IParmObjectWriter writer, boolean writeClassname, String nodeName)
        throws java.io.IOException
    {
        String nodeNameToUse  = null;
        if ((nodeName == null) || (nodeName.length() == 0)) {
            nodeNameToUse = getParmDefaultNode();
        } else {
            nodeNameToUse = nodeName;
        }

        // Set before startElement so that the opening element and its attributes are written with
        // these tips.
        writer.setWritingTips(WRITING_TIPS);

        if (writeClassname) {
            writer.startElement(nodeNameToUse, this.getClass().getName());
        } else {
            writer.startElement(nodeNameToUse);
        }

            writePrimatives(writer);

            writeObjects(writer);

        writer.endElement(nodeNameToUse);
    }

    /**
     * A property is written when the writer asks for defaults, when the item reports itself
     * resolvable, or when its value differs from its default. A resolvable item is therefore
     * written even when it holds its default value. The unresolved value is written, so the saved
     * text is the form the item holds before resolution. The superclass attributes follow these
     * three.
     */
    protected void writePrimatives(IParmObjectWriter writer)
        throws java.io.IOException
    {
        boolean writeDefaults = writer.wantsDefaults();
        if (writeDefaults ||
            m_maxConcurrentJobs.isResolvable() ||
            !isMaxConcurrentJobsDefaultValue()) {
            writer.writePrimativeAsAttribute("maxConcurrentJobs",
                m_maxConcurrentJobs.getUnresolvedValue());
        }
        if (writeDefaults ||
            m_applicationConfigPath.isResolvable() ||
            !isApplicationConfigPathDefaultValue()) {
            writer.writePrimativeAsAttribute("applicationConfigPath",
                m_applicationConfigPath.getUnresolvedValue());
        }
        if (writeDefaults ||
            m_consoleMessages.isResolvable() ||
            !isConsoleMessagesDefaultValue()) {
            writer.writePrimativeAsAttribute("consoleMessages",
                m_consoleMessages.getUnresolvedValue());
        }
	super.writePrimatives(writer);
    }

    /**
     * The file list is written when the writer wants default objects or the list is not default,
     * with alwaysOutput set to false. Each nested object is skipped when null. Otherwise it is
     * written if resolveSubTypes returns non-null for its declared class name, if default objects
     * are wanted, or if it is not default. Example: with wantsDefaultObjects false, a default
     * CheckHeapUsageParm and a null resolveSubTypes result, no checkHeapUsage element appears.
     */
    protected void writeObjects(IParmObjectWriter writer)
        throws java.io.IOException
    {
        boolean writeDefaultObjects = writer.wantsDefaultObjects();
        if (writeDefaultObjects ||
            !getFdIcuTables().isDefault()) {
            boolean alwaysOutput = false;
            getFdIcuTables().toWriter(writer, alwaysOutput, "fdIcuTables");
            writer.setWritingTips(WRITING_TIPS);
        }
        if (m_checkQueuedJobs != null) {
            // Computed on every write rather than cached. The same flag is passed into
            // writeObject, so that call knows the object is being written regardless of its
            // default state.
            boolean objectIsForcedToBeWritten =
                resolveSubTypes("com.selverix.d2e.system.parm.CheckQueuedJobsParm") != null;
            if (objectIsForcedToBeWritten ||
                writeDefaultObjects ||
                !getCheckQueuedJobs().isDefault()) {
		writeObject(writer, getCheckQueuedJobs(), objectIsForcedToBeWritten, "checkQueuedJobs");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_checkHeapUsage != null) {
            boolean objectIsForcedToBeWritten =
                resolveSubTypes("com.selverix.d2e.system.parm.CheckHeapUsageParm") != null;
            if (objectIsForcedToBeWritten ||
                writeDefaultObjects ||
                !getCheckHeapUsage().isDefault()) {
		writeObject(writer, getCheckHeapUsage(), objectIsForcedToBeWritten, "checkHeapUsage");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_jvmGarbageCollection != null) {
            boolean objectIsForcedToBeWritten =
                resolveSubTypes("com.selverix.d2e.system.parm.JvmGarbageCollectionParm") != null;
            if (objectIsForcedToBeWritten ||
                writeDefaultObjects ||
                !getJvmGarbageCollection().isDefault()) {
		writeObject(writer, getJvmGarbageCollection(), objectIsForcedToBeWritten, "jvmGarbageCollection");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_jobMetrics != null) {
            boolean objectIsForcedToBeWritten =
                resolveSubTypes("com.selverix.d2e.system.parm.JobMetricsParm") != null;
            if (objectIsForcedToBeWritten ||
                writeDefaultObjects ||
                !getJobMetrics().isDefault()) {
		writeObject(writer, getJobMetrics(), objectIsForcedToBeWritten, "jobMetrics");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        if (m_jobProfiling != null) {
            boolean objectIsForcedToBeWritten =
                resolveSubTypes("com.selverix.d2e.system.parm.JobProfilingParm") != null;
            if (objectIsForcedToBeWritten ||
                writeDefaultObjects ||
                !getJobProfiling().isDefault()) {
		writeObject(writer, getJobProfiling(), objectIsForcedToBeWritten, "jobProfiling");
                writer.setWritingTips(WRITING_TIPS);
            }
        }
        super.writeObjects(writer);
    }

    /**
     * Stops at the first non-default member, checking members in the same order the writers use. A
     * nested object set to null counts as default here instead of failing the check. Only when
     * every member of this class is default does the superclass decide the result.
     */
    public boolean isDefault() {
        if (!isMaxConcurrentJobsDefaultValue())
            return (false);
        if (!isApplicationConfigPathDefaultValue())
            return (false);
        if (!isConsoleMessagesDefaultValue())
            return (false);
        if (!getFdIcuTables().isDefault())
            return (false);
        if ((m_checkQueuedJobs != null) && !getCheckQueuedJobs().isDefault())
            return (false);
        if ((m_checkHeapUsage != null) && !getCheckHeapUsage().isDefault())
            return (false);
        if ((m_jvmGarbageCollection != null) && !getJvmGarbageCollection().isDefault())
            return (false);
        if ((m_jobMetrics != null) && !getJobMetrics().isDefault())
            return (false);
        if ((m_jobProfiling != null) && !getJobProfiling().isDefault())
            return (false);
        return (super.isDefault());
    }

    /**
     * The check uses instanceof, so instances of two different subclasses can compare equal when
     * every field matches. The file list and nested objects go through nullSafeEquals, so two
     * nulls match and a null never matches a non-null. The three property items are compared
     * directly because they are created along with the object.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof JobManagerParmHandler))
            return false;
        JobManagerParmHandler p = (JobManagerParmHandler)o;
        if (!m_maxConcurrentJobs.equals(p.m_maxConcurrentJobs))
            return false;
        if (!m_applicationConfigPath.equals(p.m_applicationConfigPath))
            return false;
        if (!nullSafeEquals(m_fdIcuTables, p.m_fdIcuTables))
            return (false);
        if (!m_consoleMessages.equals(p.m_consoleMessages))
            return false;
        if (!nullSafeEquals(m_checkQueuedJobs, p.m_checkQueuedJobs))
            return (false);
        if (!nullSafeEquals(m_checkHeapUsage, p.m_checkHeapUsage))
            return (false);
        if (!nullSafeEquals(m_jvmGarbageCollection, p.m_jvmGarbageCollection))
            return (false);
        if (!nullSafeEquals(m_jobMetrics, p.m_jobMetrics))
            return (false);
        if (!nullSafeEquals(m_jobProfiling, p.m_jobProfiling))
            return (false);
        return (super.equals(o));
    }

    /**
     * Two nulls are equal. Otherwise the first argument's equals decides, so argument order
     * matters when a's equals is not symmetric with b's.
     */
    private static boolean nullSafeEquals(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * Builds the report into a fresh buffer through the two-argument form and returns its text.
     */
    public String toReportString(int indent) {
        StringBuffer sb = new StringBuffer();
        return (toReportString(indent, sb).toString());
    }

    /**
     * Order: max concurrent jobs, config path, file list, console messages, the five nested
     * objects, then the superclass lines. Each nested block starts with its name and "...", and
     * its contents are printed at indent + 4, so with indent 2 the file list and nested contents
     * appear at indent 6. A null nested object prints "Name = null" on a single line instead of a
     * block.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb) {
        final DebugContext dc = m_dcToString;
        dc.entry();
        m_maxConcurrentJobs.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_applicationConfigPath.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        sb.append("FdIcuTables...");
        sb.append(ParmHandler.LINE_SEPARATOR);
            getFdIcuTables().toReportString(indent + 4, sb);
        sb.append(ParmHandler.LINE_SEPARATOR);
        m_consoleMessages.fillReportBuffer(sb, indent);
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        if (m_checkQueuedJobs != null) {
            sb.append("CheckQueuedJobs...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getCheckQueuedJobs()
                .toReportString(indent + 4, sb);
        }
        else {
            sb.append("CheckQueuedJobs = null");
        }
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        if (m_checkHeapUsage != null) {
            sb.append("CheckHeapUsage...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getCheckHeapUsage()
                .toReportString(indent + 4, sb);
        }
        else {
            sb.append("CheckHeapUsage = null");
        }
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        if (m_jvmGarbageCollection != null) {
            sb.append("JvmGarbageCollection...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getJvmGarbageCollection()
                .toReportString(indent + 4, sb);
        }
        else {
            sb.append("JvmGarbageCollection = null");
        }
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        if (m_jobMetrics != null) {
            sb.append("JobMetrics...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getJobMetrics()
                .toReportString(indent + 4, sb);
        }
        else {
            sb.append("JobMetrics = null");
        }
        sb.append(ParmHandler.LINE_SEPARATOR);
        fillWithIndentation(sb, indent);
        if (m_jobProfiling != null) {
            sb.append("JobProfiling...");
            sb.append(ParmHandler.LINE_SEPARATOR);
            getJobProfiling()
                .toReportString(indent + 4, sb);
        }
        else {
            sb.append("JobProfiling = null");
        }
        super.toReportString(indent, sb);
        dc.exit();
        return(sb);
    }

    /**
     * super.clone copies references, so each member is then replaced by its own copy. The property
     * items are copied through clone(theClone), which passes the clone in the same position where
     * the originals received this at construction. The file list and nested objects use clone(). A
     * null nested object stays null in the copy, because the shallow copy already carried the
     * null. The file list is cloned without a null check.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        final DebugContext dc = m_dcClone;
        dc.entry();
        JobManagerParmHandler theClone = (JobManagerParmHandler)super.clone();
        theClone.m_maxConcurrentJobs =
            (PropertyItemInt)m_maxConcurrentJobs.clone(theClone);
        theClone.m_applicationConfigPath =
            (PropertyItemString)m_applicationConfigPath.clone(theClone);
        theClone.m_fdIcuTables = (FileDefList)m_fdIcuTables.clone();
        theClone.m_consoleMessages =
            (PropertyItemBoolean)m_consoleMessages.clone(theClone);
        if (m_checkQueuedJobs != null) {
            theClone.m_checkQueuedJobs =
                (CheckQueuedJobsParm)m_checkQueuedJobs.clone();
        }
        if (m_checkHeapUsage != null) {
            theClone.m_checkHeapUsage =
                (CheckHeapUsageParm)m_checkHeapUsage.clone();
        }
        if (m_jvmGarbageCollection != null) {
            theClone.m_jvmGarbageCollection =
                (JvmGarbageCollectionParm)m_jvmGarbageCollection.clone();
        }
        if (m_jobMetrics != null) {
            theClone.m_jobMetrics =
                (JobMetricsParm)m_jobMetrics.clone();
        }
        if (m_jobProfiling != null) {
            theClone.m_jobProfiling =
                (JobProfilingParm)m_jobProfiling.clone();
        }
        dc.exit();
        return(theClone);
    }

    //////////////////////
    // defaultReportListener
    //////////////////////
    public abstract void setDefaultReportListener(String value)
        throws ParmException;
    /**
     * Descriptors with no backing field in this class, such as this one, are reached only through
     * getParmInfoByName, which exposes their names, default text and descriptions for lookup.
     */
    static final PropertyInfoString PROPERTY_INFO_DefaultReportListener = new PropertyInfoString(
        "DefaultReportListener",
        0,
        "default",
        (
            "This setting defines the default report listener, this must be specified in " +
            "report listener syntax. Example: file:c:/selverix/d2e-vision/reports/system.log"
        ),
        StringTypeEnum.ANY,
        "default");

    /**
     * Passes the raw string through unchanged; any checking of the report-listener syntax is left
     * to the subclass setter.
     */
    protected void parseDefaultReportListener(String value)
        throws ParmException
    {
        setDefaultReportListener(value);
    }

    //////////////////////
    // jobHistoryData
    //////////////////////
    static final PropertyInfoString PROPERTY_INFO_JobHistoryData = new PropertyInfoString(
        "JobHistoryData",
        0,
        "",
        (
            "comma delimited values that specify a class name and the settings required by " +
            "the class  to manage job history data"
        ),
        StringTypeEnum.ANY,
        "");

    //////////////////////
    // sleepInterval
    //////////////////////
    static final PropertyInfoInt PROPERTY_INFO_SleepInterval = new PropertyInfoInt(
        "SleepInterval",
        0,
        "1000",
        "The number of milliseconds to wait between cycles.",
        1000,
        0,
        Integer.MAX_VALUE,
        "1000",
        1000);

    //////////////////////
    // statusReportInterval
    //////////////////////
    static final PropertyInfoInt PROPERTY_INFO_StatusReportInterval = new PropertyInfoInt(
        "StatusReportInterval",
        0,
        "0",
        (
            "The number of cycles between JobManager Status reports being written " +
            "automatically, if this is set to 0 reports will only be written if they are requested."
        ),
        0,
        0,
        Integer.MAX_VALUE,
        "0",
        0);

    //////////////////////
    // maxConcurrentJobs
    //////////////////////
    static final PropertyInfoInt PROPERTY_INFO_MaxConcurrentJobs = new PropertyInfoInt(
        "MaxConcurrentJobs",
        0,
        "5",
        "The number of concurrent jobs that can be processed at one time.",
        5,
        1,
        Integer.MAX_VALUE,
        "5",
        5);
    /**
     * Built with this handler as its owner; the constructor's privateInit then resets it.
     * getMaxConcurrentJobs reads it through getValue, setMaxConcurrentJobs writes through
     * setValue, and text from setParmByName reaches it through parse.
     */
    protected PropertyItemInt m_maxConcurrentJobs = new PropertyItemInt(
        this,
        PROPERTY_INFO_MaxConcurrentJobs);
    /**
     * Returns the item's current typed value. getParmByName returns the item's string form from
     * getValueAsString instead, and getUnresolvedValueByName returns its unresolved form.
     */
    public int getMaxConcurrentJobs() {
        return(m_maxConcurrentJobs.getValue());
    }
    /**
     * Any range check belongs to the item; a rejected value surfaces as ParmException and the
     * caller sees it unchanged.
     */
    public void setMaxConcurrentJobs(int value)
        throws ParmException
    {
        m_maxConcurrentJobs.setValue(value);
    }

    protected void parseMaxConcurrentJobs(String value)
        throws ParmException
    {
        m_maxConcurrentJobs.parse(value);
    }

    /**
     * Used by writePrimatives to decide whether the attribute is written, and by isDefault to
     * decide whether the handler as a whole counts as default.
     */
    public boolean isMaxConcurrentJobsDefaultValue() {
        return(m_maxConcurrentJobs.isDefaultValue());
    }

    //////////////////////
    // maxThreads
    //////////////////////
    static final PropertyInfoInt PROPERTY_INFO_MaxThreads = new PropertyInfoInt(
        "MaxThreads",
        0,
        "20",
        (
            "The number of threads within jobs that Job Manager will allow to run at the " +
            "same time.  The more threads allowed the more memory and cpu the system will " +
            "use as more jobs will be able to be run simultaneously."
        ),
        20,
        Integer.MIN_VALUE,
        Integer.MAX_VALUE,
        "20",
        20);

    //////////////////////
    // verboseJobReport
    //////////////////////
    public abstract void setVerboseJobReport(boolean value)
        throws ParmException;
    /**
     * The boolean value is held by the subclass through setVerboseJobReport; this descriptor only
     * describes the key when getParmInfoByName is asked for it.
     */
    static final PropertyInfoBoolean PROPERTY_INFO_VerboseJobReport = new PropertyInfoBoolean(
        "VerboseJobReport",
        0,
        "true",
        (
            "Indicates whether job reports will include extra detailed information. If set " +
            "to the default setting true, job reports include a listing of the " +
            "entire set of project parameters and their values. If false, a more " +
            "compact report log is created, containing only essential messages, such as " +
            "warning and error messages."
        ),
        true,
        "true",
        true);

    /**
     * BooleanParser reports unparseable text with NumberFormatException, which is turned into a
     * ParmException carrying INVALID_BOOLEAN, the key name and the rejected text. A ParmException
     * thrown by the subclass setter itself passes through unchanged.
     */
    protected void parseVerboseJobReport(String value)
        throws ParmException
    {
        try {
            setVerboseJobReport(BooleanParser.parseBoolean(value));
        }
        catch (NumberFormatException e) {
            throw new ParmException(
                new ParmMessage(ParmMessageID.INVALID_BOOLEAN, "VerboseJobReport", value));
        }
    }

    //////////////////////
    // enableJobReport
    //////////////////////
    public abstract void setEnableJobReport(boolean value)
        throws ParmException;
    static final PropertyInfoBoolean PROPERTY_INFO_EnableJobReport = new PropertyInfoBoolean(
        "EnableJobReport",
        0,
        "true",
        (
            "If true, a job report file is created for each job. If false, " +
            "no report logs will be generated. Disabling the job report is common " +
            "for API users who are programmatically interacting with the logging " +
            "mechanism."
        ),
        true,
        "true",
        true);

    /**
     * Uses the same conversion as parseVerboseJobReport, naming EnableJobReport in the error
     * message instead.
     */
    protected void parseEnableJobReport(String value)
        throws ParmException
    {
        try {
            setEnableJobReport(BooleanParser.parseBoolean(value));
        }
        catch (NumberFormatException e) {
            throw new ParmException(
                new ParmMessage(ParmMessageID.INVALID_BOOLEAN, "EnableJobReport", value));
        }
    }

    //////////////////////
    // defaultJobReportListener
    //////////////////////
    public abstract void setDefaultJobReportListener(String value)
        throws ParmException;
    static final PropertyInfoString PROPERTY_INFO_DefaultJobReportListener = new PropertyInfoString(
        "DefaultJobReportListener",
        0,
        "default",
        (
            "This setting specifies the default report listener that is added to each job as it " +
            "is created.  The string must include {0} which is where the job name is inserted " +
            "into the listener config string.  The default value will place the job report in " +
            "the default report directory and call the report file {0}.rpt i.e JobName.rpt"
        ),
        StringTypeEnum.ANY,
        "default");

    /**
     * The text, including any {0} placeholder, is passed unchanged to the subclass setter.
     */
    protected void parseDefaultJobReportListener(String value)
        throws ParmException
    {
        setDefaultJobReportListener(value);
    }

    //////////////////////
    // applicationConfigPath
    //////////////////////
    static final PropertyInfoString PROPERTY_INFO_ApplicationConfigPath = new PropertyInfoString(
        "ApplicationConfigPath",
        0,
        "default",
        (
            "The directory that contains the application parameter files.  The default is " +
            "the System property \"user.home\" directory."
        ),
        StringTypeEnum.ANY,
        "default");

    /**
     * Follows the same pattern as the max-concurrent-jobs item: owned by this handler, reset by
     * privateInit, and written by writePrimatives when it is resolvable or non-default.
     */
    protected PropertyItemString m_applicationConfigPath =
        new PropertyItemString(
            this,
            PROPERTY_INFO_ApplicationConfigPath);

    public String getApplicationConfigPath() {
        return(m_applicationConfigPath.getValue());
    }

    public void setApplicationConfigPath(String value)
        throws ParmException
    {
        m_applicationConfigPath.setValue(value);
    }

    /**
     * Text from setParmByName goes through the item's parse, whereas setApplicationConfigPath
     * takes a value that is already formed.
     */
    protected void parseApplicationConfigPath(String value)
        throws ParmException
    {
        m_applicationConfigPath.parse(value);
    }

    public boolean isApplicationConfigPathDefaultValue() {
        return(m_applicationConfigPath.isDefaultValue());
    }

    //////////////////////
    // fdIcuTables
    //////////////////////
    static final FiledefInfo FILEDEF_INFO_FdIcuTables = new FiledefInfo(
        ModeEnum.READ_WRITE,
        ResourceSubEnum.ALLOW,
        false,
        "",
        null);
    /**
     * Built from the same FILEDEF_INFO_FdIcuTables instance that privateInit passes to each new
     * FileDefList, so the descriptor and the live list share one FiledefInfo.
     */
    static final PropertyInfo PROPERTY_INFO_FdIcuTables =
        PropertyInfo.newFileDef(
            "FdIcuTables",
            0,
            (
                "Specifies the filedef list used to locate the universal ICU (International " +
                "Components for Unicode) translation tables used for font correlation."
            ),
            FILEDEF_INFO_FdIcuTables);

    /**
     * Replaced on every init by privateInit, and also by setFdIcuTables and clone. isDefault,
     * writeObjects, clone, initPreferredDefaults and setPoJobVarResolver use it without a null
     * check, so it must be non-null when any of them runs.
     */
    protected FileDefList m_fdIcuTables;
    /**
     * Returns the live list rather than a copy, so changes made by callers affect this handler
     * directly. dc.exit records the returned list for tracing.
     */
    public FileDefList getFdIcuTables() {
        final DebugContext dc = m_dcGetFdIcuTables;
        dc.entry();
        FileDefList retValue = m_fdIcuTables;
        dc.exit(retValue);
        return(retValue);
    }

    /**
     * Stores the given list as is, not a copy, and hands it the resolver this handler currently
     * holds, so a list applied after setPoJobVarResolver still resolves job variables like the
     * rest. Null is accepted and stored.
     */
    public void setFdIcuTables(FileDefList fdIcuTables)
        throws ParmException
    {
        final DebugContext dc = m_dcSetFdIcuTables;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "value = " + fdIcuTables);
        }
        m_fdIcuTables = fdIcuTables;

        if (m_fdIcuTables != null) {
            m_fdIcuTables.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit();
    }

    //////////////////////
    // consoleMessages
    //////////////////////
    static final PropertyInfoBoolean PROPERTY_INFO_ConsoleMessages = new PropertyInfoBoolean(
        "ConsoleMessages",
        0,
        "false",
        "Determines if JobManager will output messages to the console or not.",
        false,
        "false",
        false);

    /**
     * Boolean item: parse takes the text form from setParmByName, while setValue takes a ready
     * boolean from setConsoleMessages.
     */
    protected PropertyItemBoolean m_consoleMessages = new PropertyItemBoolean(
        this,
        PROPERTY_INFO_ConsoleMessages);

    public boolean getConsoleMessages() {
        return(m_consoleMessages.getValue());
    }

    public void setConsoleMessages(boolean value)
        throws ParmException
    {
        m_consoleMessages.setValue(value);
    }

    protected void parseConsoleMessages(String value)
        throws ParmException
    {
        m_consoleMessages.parse(value);
    }

    public boolean isConsoleMessagesDefaultValue() {
        return(m_consoleMessages.isDefaultValue());
    }

    //////////////////////
    // checkQueuedJobs
    //////////////////////
    static final PropertyInfo PROPERTY_INFO_CheckQueuedJobs =
        PropertyInfo.newObject(
            "CheckQueuedJobs",
            0,
            "com.selverix.d2e.system.parm.CheckQueuedJobsParm",
            resolveSubTypes("com.selverix.d2e.system.parm.CheckQueuedJobsParm"),
            "Options to control job submission based on the number of queued jobs.");
    /**
     * Created eagerly with the handler. It can become null through setCheckQueuedJobs(null) or
     * applyParmObjectByName, after which every method of this class either skips it or treats it
     * as default.
     */
    protected CheckQueuedJobsParm m_checkQueuedJobs = new CheckQueuedJobsParm();

    /**
     * Returns the live nested object. dc.exit logs the returned reference, the same way the other
     * nested getters do.
     */
    public CheckQueuedJobsParm getCheckQueuedJobs() {
        final DebugContext dc = m_dcGetCheckQueuedJobs;
        dc.entry();
        CheckQueuedJobsParm retValue = m_checkQueuedJobs;
        dc.exit(retValue);
        return(retValue);
    }

    /**
     * Like each nested-object setter, stores the reference and copies this handler's current
     * resolver into it. A later setPoJobVarResolver on the handler updates it again as long as it
     * is non-null.
     */
    public void setCheckQueuedJobs(CheckQueuedJobsParm checkQueuedJobs) {
        final DebugContext dc = m_dcSetCheckQueuedJobs;
        dc.entry();
        m_checkQueuedJobs = checkQueuedJobs;
        if (m_checkQueuedJobs != null) {
            m_checkQueuedJobs.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_checkQueuedJobs);
    }

    //////////////////////
    // checkHeapUsage
    //////////////////////
    static final PropertyInfo PROPERTY_INFO_CheckHeapUsage =
        PropertyInfo.newObject(
            "CheckHeapUsage",
            0,
            "com.selverix.d2e.system.parm.CheckHeapUsageParm",
            resolveSubTypes("com.selverix.d2e.system.parm.CheckHeapUsageParm"),
            (
                "Options to control job submission based on heap usage. These parameters are " +
                "intended to prevent too many jobs from being submitted to the engine at " +
                "one time, which may cause the application fail due to lack of memory resources."
            ));
    /**
     * Handled like the queued-jobs object throughout init, writing, comparison, reporting, cloning
     * and resolver propagation, each step guarded by a null check.
     */
    protected CheckHeapUsageParm m_checkHeapUsage = new CheckHeapUsageParm();

    public CheckHeapUsageParm getCheckHeapUsage() {
        final DebugContext dc = m_dcGetCheckHeapUsage;
        dc.entry();
        CheckHeapUsageParm retValue = m_checkHeapUsage;
        dc.exit(retValue);
        return(retValue);
    }

    /**
     * Replacing the object drops the previous one along with any state it held. The new object
     * gets the resolver, and a null simply removes heap-usage settings from every later output.
     */
    public void setCheckHeapUsage(CheckHeapUsageParm checkHeapUsage) {
        final DebugContext dc = m_dcSetCheckHeapUsage;
        dc.entry();
        m_checkHeapUsage = checkHeapUsage;
        if (m_checkHeapUsage != null) {
            m_checkHeapUsage.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_checkHeapUsage);
    }

    //////////////////////
    // jvmGarbageCollection
    //////////////////////
    static final PropertyInfo PROPERTY_INFO_JvmGarbageCollection =
        PropertyInfo.newObject(
            "JvmGarbageCollection",
            0,
            "com.selverix.d2e.system.parm.JvmGarbageCollectionParm",
            resolveSubTypes("com.selverix.d2e.system.parm.JvmGarbageCollectionParm"),
            "");
    /**
     * Constructed with the handler and managed like the other nested objects. It is written under
     * the element name "jvmGarbageCollection" and reported as "JvmGarbageCollection".
     */
    protected JvmGarbageCollectionParm m_jvmGarbageCollection = new JvmGarbageCollectionParm();

    public JvmGarbageCollectionParm getJvmGarbageCollection() {
        final DebugContext dc = m_dcGetJvmGarbageCollection;
        dc.entry();
        JvmGarbageCollectionParm retValue = m_jvmGarbageCollection;
        dc.exit(retValue);
        return(retValue);
    }

    public void setJvmGarbageCollection(JvmGarbageCollectionParm jvmGarbageCollection) {
        final DebugContext dc = m_dcSetJvmGarbageCollection;
        dc.entry();
        m_jvmGarbageCollection = jvmGarbageCollection;
        if (m_jvmGarbageCollection != null) {
            m_jvmGarbageCollection.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_jvmGarbageCollection);
    }

    //////////////////////
    // jobMetrics
    //////////////////////
    static final PropertyInfo PROPERTY_INFO_JobMetrics =
        PropertyInfo.newObject(
            "JobMetrics",
            0,
            "com.selverix.d2e.system.parm.JobMetricsParm",
            resolveSubTypes("com.selverix.d2e.system.parm.JobMetricsParm"),
            (
                "Options to collect metrics data on running jobs, such as CPU and " +
                "component processing times."
            ));
    /**
     * Nested metrics object. toReportString prints it at indent + 4 under a "JobMetrics..."
     * heading, or as "JobMetrics = null" when it is absent.
     */
    protected JobMetricsParm m_jobMetrics = new JobMetricsParm();

    public JobMetricsParm getJobMetrics() {
        final DebugContext dc = m_dcGetJobMetrics;
        dc.entry();
        JobMetricsParm retValue = m_jobMetrics;
        dc.exit(retValue);
        return(retValue);
    }

    public void setJobMetrics(JobMetricsParm jobMetrics) {
        final DebugContext dc = m_dcSetJobMetrics;
        dc.entry();
        m_jobMetrics = jobMetrics;
        if (m_jobMetrics != null) {
            m_jobMetrics.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_jobMetrics);
    }

    //////////////////////
    // JobProfiling
    //////////////////////
    static final PropertyInfo PROPERTY_INFO_JobProfiling =
        PropertyInfo.newObject(
            "JobProfiling",
            0,
            "com.selverix.d2e.system.parm.JobProfilingParm",
            resolveSubTypes("com.selverix.d2e.system.parm.JobProfilingParm"),
            "Options to profile job heap usage and determine job settings.");
    /**
     * Last of the nested objects. Because it is visited last in every member walk, its output
     * comes just before the superclass's in both the written element and the report.
     */
    protected JobProfilingParm m_jobProfiling = new JobProfilingParm();

    public JobProfilingParm getJobProfiling() {
        final DebugContext dc = m_dcGetJobProfiling;
        dc.entry();
        JobProfilingParm retValue = m_jobProfiling;
        dc.exit(retValue);
        return(retValue);
    }

    public void setJobProfiling(JobProfilingParm jobProfiling) {
        final DebugContext dc = m_dcSetJobProfiling;
        dc.entry();
        m_jobProfiling = jobProfiling;

        if (m_jobProfiling != null) {
            m_jobProfiling.setPoJobVarResolver(getPoJobVarResolver());
        }
        dc.exit(m_jobProfiling);
    }

    //////////////////////
    // SendEmail
    //////////////////////
    static final PropertyInfoBoolean PROPERTY_INFO_SendEmail = new PropertyInfoBoolean(
        "SendEmail",
        0,
        "false",
        "Determines if Job Manager will send an e-mail in the event of a failed job",
        false,
        "false",
        false);

    //////////////////////
    // SMTPServer
    //////////////////////
    static final PropertyInfoString PROPERTY_INFO_SMTPServer = new PropertyInfoString(
        "SMTPServer",
        0,
        "",
        (
            "Name or IP address of SMTP Server to connect to when sending an e-mail " +
            "notification"
        ),
        StringTypeEnum.ANY,
        "");

    //////////////////////
    // SMTPPort
    //////////////////////
    static final PropertyInfoInt PROPERTY_INFO_SMTPPort = new PropertyInfoInt(
        "SMTPPort",
        0,
        "25",
        "Port number to connect to on SMTP Server when sending an e-mail notification",
        25,
        Integer.MIN_VALUE,
        Integer.MAX_VALUE,
        "25",
        25);

    //////////////////////
    // EmailAddress
    //////////////////////
    static final PropertyInfoString PROPERTY_INFO_EmailAddress = new PropertyInfoString(
        "EmailAddress",
        0,
        "",
        (
            "e-mail address to send job failed notifications to. Can be a " +
            "group or semi-colon delimited list of e-mail addresses"
        ),
        StringTypeEnum.ANY,
        "");

    /**
     * The three property items come back as strings from getValueAsString, and nested objects as
     * live references. A null result, either from an unknown key or from a nested object set to
     * null, falls through to the superclass lookup. The file list is not matched here, so
     * "fdIcuTables" is also answered by the superclass.
     */
    public Object getParmByName(String key) {
        Object retValue = null;
        if (key.equalsIgnoreCase("maxConcurrentJobs")) {
            retValue = m_maxConcurrentJobs.getValueAsString();
        } else if (key.equalsIgnoreCase("applicationConfigPath")) {
            retValue = m_applicationConfigPath.getValueAsString();
        } else if (key.equalsIgnoreCase("consoleMessages")) {
            retValue = m_consoleMessages.getValueAsString();
        } else if (key.equalsIgnoreCase("checkQueuedJobs")) {
            retValue = m_checkQueuedJobs;
        } else if (key.equalsIgnoreCase("checkHeapUsage")) {
            retValue = m_checkHeapUsage;
        } else if (key.equalsIgnoreCase("jvmGarbageCollection")) {
            retValue = m_jvmGarbageCollection;
        } else if (key.equalsIgnoreCase("jobMetrics")) {
            retValue = m_jobMetrics;
        } else if (key.equalsIgnoreCase("jobProfiling")) {
            retValue = m_jobProfiling;
        }
        if (retValue == null) {
            retValue = super.getParmByName(key);
        }
        return(retValue);
    }

    /**
     * Returns the unresolved form of the three items and the same nested references as
     * getParmByName. Unlike that method, keys not listed here return null without consulting the
     * superclass.
     */
    public Object getUnresolvedValueByName(String key) {
        Object retValue = null;
        if (key.equalsIgnoreCase("maxConcurrentJobs")) {
            retValue = m_maxConcurrentJobs.getUnresolvedValue();
        } else if (key.equalsIgnoreCase("applicationConfigPath")) {
            retValue = m_applicationConfigPath.getUnresolvedValue();
        } else if (key.equalsIgnoreCase("consoleMessages")) {
            retValue = m_consoleMessages.getUnresolvedValue();
        } else if (key.equalsIgnoreCase("checkQueuedJobs")) {
            retValue = m_checkQueuedJobs;
        } else if (key.equalsIgnoreCase("checkHeapUsage")) {
            retValue = m_checkHeapUsage;
        } else if (key.equalsIgnoreCase("jvmGarbageCollection")) {
            retValue = m_jvmGarbageCollection;
        } else if (key.equalsIgnoreCase("jobMetrics")) {
            retValue = m_jobMetrics;
        } else if (key.equalsIgnoreCase("jobProfiling")) {
            retValue = m_jobProfiling;
        }
        return(retValue);
    }
    /**
     * A single instance shared by every handler of this class and returned by getParmInfo.
     */
    public final static JobManagerParmInfo PARM_INFO = new JobManagerParmInfo();

    public IParmInfo getParmInfo() {
        return(PARM_INFO);
    }

    /**
     * Covers every descriptor in the class, including keys that setParmByName ignores and keys
     * whose value lives in the subclass. Matching is case-insensitive, so "SMTPServer" finds the
     * "sMTPServer" entry. A key that matches nothing here is looked up in the superclass.
     */
    public PropertyInfo getParmInfoByName(String key) {
        PropertyInfo retValue = null;
        if (key.equalsIgnoreCase("defaultReportListener")) {
            retValue = PROPERTY_INFO_DefaultReportListener;
        } else if (key.equalsIgnoreCase("jobHistoryData")) {
            retValue = PROPERTY_INFO_JobHistoryData;
        } else if (key.equalsIgnoreCase("sleepInterval")) {
            retValue = PROPERTY_INFO_SleepInterval;
        } else if (key.equalsIgnoreCase("statusReportInterval")) {
            retValue = PROPERTY_INFO_StatusReportInterval;
        } else if (key.equalsIgnoreCase("maxConcurrentJobs")) {
            retValue = PROPERTY_INFO_MaxConcurrentJobs;
        } else if (key.equalsIgnoreCase("maxThreads")) {
            retValue = PROPERTY_INFO_MaxThreads;
        } else if (key.equalsIgnoreCase("verboseJobReport")) {
            retValue = PROPERTY_INFO_VerboseJobReport;
        } else if (key.equalsIgnoreCase("enableJobReport")) {
            retValue = PROPERTY_INFO_EnableJobReport;
        } else if (key.equalsIgnoreCase("defaultJobReportListener")) {
            retValue = PROPERTY_INFO_DefaultJobReportListener;
        } else if (key.equalsIgnoreCase("applicationConfigPath")) {
            retValue = PROPERTY_INFO_ApplicationConfigPath;
        } else if (key.equalsIgnoreCase("fdIcuTables")) {
            retValue = PROPERTY_INFO_FdIcuTables;
        } else if (key.equalsIgnoreCase("consoleMessages")) {
            retValue = PROPERTY_INFO_ConsoleMessages;
        } else if (key.equalsIgnoreCase("checkQueuedJobs")) {
            retValue = PROPERTY_INFO_CheckQueuedJobs;
        } else if (key.equalsIgnoreCase("checkHeapUsage")) {
            retValue = PROPERTY_INFO_CheckHeapUsage;
        } else if (key.equalsIgnoreCase("jvmGarbageCollection")) {
            retValue = PROPERTY_INFO_JvmGarbageCollection;
        } else if (key.equalsIgnoreCase("jobMetrics")) {
            retValue = PROPERTY_INFO_JobMetrics;
        } else if (key.equalsIgnoreCase("jobProfiling")) {
            retValue = PROPERTY_INFO_JobProfiling;
        } else if (key.equalsIgnoreCase("sendEmail")) {
            retValue = PROPERTY_INFO_SendEmail;
        } else if (key.equalsIgnoreCase("sMTPServer")) {
            retValue = PROPERTY_INFO_SMTPServer;
        } else if (key.equalsIgnoreCase("sMTPPort")) {
            retValue = PROPERTY_INFO_SMTPPort;
        } else if (key.equalsIgnoreCase("emailAddress")) {
            retValue = PROPERTY_INFO_EmailAddress;
        } else if (key.equalsIgnoreCase("checkqueuedjobs")) {
            retValue = PROPERTY_INFO_CheckQueuedJobs;
        } else if (key.equalsIgnoreCase("checkheapusage")) {
            retValue = PROPERTY_INFO_CheckHeapUsage;
        } else if (key.equalsIgnoreCase("jvmgarbagecollection")) {
            retValue = PROPERTY_INFO_JvmGarbageCollection;
        } else if (key.equalsIgnoreCase("jobmetrics")) {
            retValue = PROPERTY_INFO_JobMetrics;
        } else if (key.equalsIgnoreCase("jobprofiling")) {
            retValue = PROPERTY_INFO_JobProfiling;
        }
        if (retValue == null) {
            retValue = super.getParmInfoByName(key);
        }
        return(retValue);
    }

    public boolean isStandardStyle() { return(false); }

    /**
     * Returns the live file list or nested object for its key. A null result, including a nested
     * object that has been set to null, is retried in the superclass.
     */
    public ParmHandler getParmObjectByName(String key) {
        ParmHandler retValue = null;
        if (key.equalsIgnoreCase("fdIcuTables")) {
            retValue = m_fdIcuTables;
        } else if (key.equalsIgnoreCase("checkQueuedJobs")) {
            retValue = m_checkQueuedJobs;
        } else if (key.equalsIgnoreCase("checkHeapUsage")) {
            retValue = m_checkHeapUsage;
        } else if (key.equalsIgnoreCase("jvmGarbageCollection")) {
            retValue = m_jvmGarbageCollection;
        } else if (key.equalsIgnoreCase("jobMetrics")) {
            retValue = m_jobMetrics;
        } else if (key.equalsIgnoreCase("jobProfiling")) {
            retValue = m_jobProfiling;
        }
        if (retValue == null) {
            retValue = super.getParmObjectByName(key);
        }
        return(retValue);
    }

    /**
     * Goes through the typed setters, so an applied object also receives this handler's resolver.
     * The cast throws ClassCastException when the object does not match the key, for example a
     * FileDefList passed under "checkQueuedJobs". Keys that match nothing here go to the
     * superclass.
     */
    public void applyParmObjectByName(String key, ParmHandler parmObjReference)
        throws ParmException 
    {
        if (key.equalsIgnoreCase("fdIcuTables")) {
            setFdIcuTables((FileDefList)parmObjReference);
        } else if (key.equalsIgnoreCase("checkQueuedJobs")) {
            setCheckQueuedJobs((CheckQueuedJobsParm)parmObjReference);
        } else if (key.equalsIgnoreCase("checkHeapUsage")) {
            setCheckHeapUsage((CheckHeapUsageParm)parmObjReference);
        } else if (key.equalsIgnoreCase("jvmGarbageCollection")) {
            setJvmGarbageCollection((JvmGarbageCollectionParm)parmObjReference);
        } else if (key.equalsIgnoreCase("jobMetrics")) {
            setJobMetrics((JobMetricsParm)parmObjReference);
        } else if (key.equalsIgnoreCase("jobProfiling")) {
            setJobProfiling((JobProfilingParm)parmObjReference);
        } else {
            super.applyParmObjectByName(key, parmObjReference);
        }
    }

    /**
     * Element name that toWriter uses when it is given no node name.
     */
    public String getParmDefaultNode() {
        return("JobManager");
    }

    /**
     * The superclass receives the resolver first; then the file list and each non-null nested
     * object are given the same one. The object setters later copy the handler's resolver into any
     * replacement, so members set afterwards stay in step as well.
     */
    public void setPoJobVarResolver(JobVarResolver resolver) {
        super.setPoJobVarResolver(resolver);
        m_fdIcuTables.setPoJobVarResolver(resolver);
        if (m_checkQueuedJobs != null) {
            m_checkQueuedJobs.setPoJobVarResolver(resolver);
        }
        if (m_checkHeapUsage != null) {
            m_checkHeapUsage.setPoJobVarResolver(resolver);
        }
        if (m_jvmGarbageCollection != null) {
            m_jvmGarbageCollection.setPoJobVarResolver(resolver);
        }
        if (m_jobMetrics != null) {
            m_jobMetrics.setPoJobVarResolver(resolver);
        }
        if (m_jobProfiling != null) {
            m_jobProfiling.setPoJobVarResolver(resolver);
        }
    }
}
