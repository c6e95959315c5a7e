package com.selverix.d2e.loadrunner.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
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
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.system.parm.JobVariableParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * LoadRunnerParmHandler - This parameter handler holds the
 * configuration of a LoadRunner process element: the job variables,
 * the applications to run, the report settings and the run options.
 * </p>
 */
public abstract class LoadRunnerParmHandler extends ParmHandler implements IHasPreferredDefaults{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.clone");
	private static final DebugContext m_dcGetJobVariableCount = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.getJobVariableCount");
	private static final DebugContext m_dcGetJobVariable = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.getJobVariable");
	private static final DebugContext m_dcAddJobVariable = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.addJobVariable");
	private static final DebugContext m_dcRemoveJobVariable = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.removeJobVariable");
	private static final DebugContext m_dcRemoveAllJobVariable = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.removeAllJobVariable");
	private static final DebugContext m_dcGetAppToRunCount = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.getAppToRunCount");
	private static final DebugContext m_dcGetAppToRun = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.getAppToRun");
	private static final DebugContext m_dcAddAppToRun = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.addAppToRun");
	private static final DebugContext m_dcRemoveAppToRun = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.removeAppToRun");
	private static final DebugContext m_dcRemoveAllAppToRun = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.removeAllAppToRun");
	private static final DebugContext m_dcGetReport = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.getReport");
	private static final DebugContext m_dcSetReport = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.setReport");
	private static final DebugContext m_dcGetFdDiffs = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.getFdDiffs");
	private static final DebugContext m_dcSetFdDiffs = Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerParmHandler.setFdDiffs");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


/**
 * LoadRunnerParmHandler- This parameter handler supports the
 * LoadRunner process element.
 */
public LoadRunnerParmHandler() {
	super();
	privateInit(false);
}
/**
 * init() Initialize the object.
 */
public void init() {
	DebugContext dc= m_dcInit;
	dc.entry();
	
	privateInit(false);
	super.init();
	
	dc.exit();
}
/**
 * init() Initialize the object.
 */
public void init(boolean preferred) {
	DebugContext dc= m_dcInit;
	dc.entry();

	privateInit(preferred );

	// If the parent cannot take a preferred initialization, it falls back to a plain init, so the
	// object is still initialized when that call throws.
	try {
	super.init(preferred);
	} catch (Exception ex) {
		super.init();
	}

	// The preferred defaults are applied again after the parent's init, so the parent cannot
	// overwrite them.
	if (preferred) {
	    privateInit(preferred);
	   }

	dc.exit();
}
/**
 * Re-initializes every property that handles preferred defaults with its preferred default.
 */
protected void initPreferredDefaults() {
	if (m_fdSystemConfig.handlesPreferredDefaults()) {
		m_fdSystemConfig.init(true);
	}
	if (m_fdDebugConfig.handlesPreferredDefaults()) {
		m_fdDebugConfig.init(true);
	}
	if (m_loadLimit.handlesPreferredDefaults()) {
		m_loadLimit.init(true);
	}
	if (m_randomizeJobs.handlesPreferredDefaults()) {
		m_randomizeJobs.init(true);
	}
	// The count is read again on every pass, so this loop relies on init(true) leaving the job
	// variable list the same size.
	if (getJobVariableCount() != 0 ) {
		for (int i=0; i<getJobVariableCount(); i++)
		   if (getJobVariable(i).handlesPreferredDefaults()) {
			  getJobVariable(i).init(true);
		   }
	}	
	if (getAppToRunCount() != 0 ) {
		for (int i=0; i<getAppToRunCount(); i++)
		   if (getAppToRun(i).handlesPreferredDefaults()) {
			  getAppToRun(i).init(true);
		   }
	}	
	// The report may have been set to null, so it is only reset when one is present.
	if (m_report != null) {
		if (getReport().handlesPreferredDefaults()) {
			getReport().init(true);
		}
	}
	if (m_runMethod.handlesPreferredDefaults()) {
		m_runMethod.init(true);
	}
	if (m_flushSystemWhenFinished.handlesPreferredDefaults()) {
		m_flushSystemWhenFinished.init(true);
	}
	if (m_forcedJobIterationsPerApp.handlesPreferredDefaults()) {
		m_forcedJobIterationsPerApp.init(true);
	}
	if (m_defaultJobIterationsPerApp.handlesPreferredDefaults()) {
		m_defaultJobIterationsPerApp.init(true);
	}
	if (m_forceIoStreaming.handlesPreferredDefaults()) {
		m_forceIoStreaming.init(true);
	}
	if (m_forceVerifyOutput.handlesPreferredDefaults()) {
		m_forceVerifyOutput.init(true);
	}
	if (m_forcePreloadInput.handlesPreferredDefaults()) {
		m_forcePreloadInput.init(true);
	}
	if (getFdDiffs().handlesPreferredDefaults()) {
		getFdDiffs().init(true);
	}
	// Any failure in the parent's preferred initialization is ignored here; the properties of this
	// class have already been given their preferred defaults by then.
	try {
		super.init(true);
	} catch (Exception ex) {}
} // End initPreferredDefaults() method.
/**
 * Do initializations needed by all of our constructors.
 * @param preferred True when performing initialization with preferred defaults.
 */
private void privateInit(boolean preferred) {
	if (m_fdSystemConfig.handlesPreferredDefaults()) {
		m_fdSystemConfig.init(preferred);
	} else {
		m_fdSystemConfig.init();
   }

	if (m_fdDebugConfig.handlesPreferredDefaults()) {
		m_fdDebugConfig.init(preferred);
	} else {
		m_fdDebugConfig.init();
   }

	if (m_loadLimit.handlesPreferredDefaults()) {
		m_loadLimit.init(preferred);
	} else {
		m_loadLimit.init();
   }

	if (m_randomizeJobs.handlesPreferredDefaults()) {
		m_randomizeJobs.init(preferred);
	} else {
		m_randomizeJobs.init();
   }

	// Both lists are emptied on every init, so any job variables or applications added before that
	// are dropped.
	m_jobVariableVector.clear();
	m_appToRunVector.clear();

	// A null report stays null; init does not create a new one.
	if (m_report != null) {
		if (m_report.handlesPreferredDefaults()) {
			m_report.init(preferred);
		} else {
			m_report.init();
		}
	}

	if (m_runMethod.handlesPreferredDefaults()) {
		m_runMethod.init(preferred);
	} else {
		m_runMethod.init();
   }

	if (m_flushSystemWhenFinished.handlesPreferredDefaults()) {
		m_flushSystemWhenFinished.init(preferred);
	} else {
		m_flushSystemWhenFinished.init();
   }

	if (m_forcedJobIterationsPerApp.handlesPreferredDefaults()) {
		m_forcedJobIterationsPerApp.init(preferred);
	} else {
		m_forcedJobIterationsPerApp.init();
	}

	if (m_defaultJobIterationsPerApp.handlesPreferredDefaults()) {
		m_defaultJobIterationsPerApp.init(preferred);
	} else {
		m_defaultJobIterationsPerApp.init();
	}

	if (m_forceIoStreaming.handlesPreferredDefaults()) {
		m_forceIoStreaming.init(preferred);
	} else {
		m_forceIoStreaming.init();
	}

	if (m_forceVerifyOutput.handlesPreferredDefaults()) {
		m_forceVerifyOutput.init(preferred);
	} else {
		m_forceVerifyOutput.init();
	}

	if (m_forcePreloadInput.handlesPreferredDefaults()) {
		m_forcePreloadInput.init(preferred);
	} else {
		m_forcePreloadInput.init();
	}

	// A new file definition list replaces the old one on every init, so references to the previous
	// list held by callers no longer track this handler.
	m_fdDiffs = new FileDefList("FdDiffs", FILEDEF_INFO_FdDiffs);

} // End privateInit(...) method.
/**
 * parm handler-specific version of setParmByName.
 */
public void setParmByName(String name, String value) throws ParmException {
	DebugContext dc= m_dcSetParmByName;
	dc.entry();
	if (dc.isEnabled(5)) {
		dc.log(5, "name=" + name + " : value=" + value);
	}

	// Names are matched without regard to case; any name that is not matched here goes to the
	// parent class, which decides what to do with it.
	if (name.equalsIgnoreCase("FdSystemConfig")) {
		parseFdSystemConfig(value);
	} else if (name.equalsIgnoreCase("FdDebugConfig")) {
		parseFdDebugConfig(value);
	} else if (name.equalsIgnoreCase("LoadLimit")) {
		parseLoadLimit(value);
	} else if (name.equalsIgnoreCase("RandomizeJobs")) {
		parseRandomizeJobs(value);
	} else if (name.equalsIgnoreCase("RunMethod")) {
		parseRunMethod(value);
	} else if (name.equalsIgnoreCase("FlushSystemWhenFinished")) {
		parseFlushSystemWhenFinished(value);
	} else if (name.equalsIgnoreCase("ForcedJobIterationsPerApp")) {
		parseForcedJobIterationsPerApp(value);
	} else if (name.equalsIgnoreCase("DefaultJobIterationsPerApp")) {
		parseDefaultJobIterationsPerApp(value);
	} else if (name.equalsIgnoreCase("ForceIoStreaming")) {
		parseForceIoStreaming(value);
	} else if (name.equalsIgnoreCase("ForceVerifyOutput")) {
		parseForceVerifyOutput(value);
	} else if (name.equalsIgnoreCase("ForcePreloadInput")) {
		parseForcePreloadInput(value);
	} else {
		super.setParmByName(name, value);
	}
	dc.exit();
}
/**
 * toWriter() - Write out this object using the parmWriter.
 * @param  parmWriter the IParmObjectWriter to use when writing out.
 * @param  classAttr  true for writing out the class attribute.
 * @param  node       the XML node to write out, null for write out the default.
 * @throws IOException if there is a write error.
 */
public void toWriter(IParmObjectWriter parmWriter, boolean classAttr, String node) throws IOException {
	String writeNode;
	// A null or empty node name falls back to "LoadRunner".
	if(node==null || node.length()==0)
		writeNode = getParmDefaultNode();
	else
		writeNode = node;

	// The writing tips are set before the start tag so that this element's attributes are written
	// on many lines.
	parmWriter.setWritingTips(WRITING_TIPS); // Set the writing tip.

	if(classAttr)
		parmWriter.startElement(writeNode, this.getClass().getName());
	else
		parmWriter.startElement(writeNode);

	writePrimatives(parmWriter);

	writeObjects(parmWriter);

	parmWriter.endElement(writeNode);
}
/**
 * writePrimatives - This handles the primitives for the parm.
 * @param parmWriter the XmlWriter that the parm calls when it's time to write itself.
 * @throws IOException if there is a problem with writing the parm object.
 */
protected void writePrimatives(IParmObjectWriter parmWriter) throws IOException {
	boolean writeAll = parmWriter.wantsDefaults();
	
	// Each attribute is written when defaults are wanted, when its value still holds an unresolved
	// job variable reference, or when it differs from its default. It is written in the unresolved
	// form so that references are kept.
	if(writeAll || m_fdSystemConfig.isResolvable() || !isFdSystemConfigDefaultValue())
		parmWriter.writePrimativeAsAttribute("fdSystemConfig", m_fdSystemConfig.getUnresolvedValue());
	if(writeAll || m_fdDebugConfig.isResolvable() || !isFdDebugConfigDefaultValue())
		parmWriter.writePrimativeAsAttribute("fdDebugConfig", m_fdDebugConfig.getUnresolvedValue());
	if(writeAll || m_loadLimit.isResolvable() || !isLoadLimitDefaultValue())
		parmWriter.writePrimativeAsAttribute("loadLimit", m_loadLimit.getUnresolvedValue());
	if(writeAll || m_randomizeJobs.isResolvable() || !isRandomizeJobsDefaultValue())
		parmWriter.writePrimativeAsAttribute("randomizeJobs", m_randomizeJobs.getUnresolvedValue());
	if(writeAll || m_runMethod.isResolvable() || !isRunMethodDefaultValue())
		parmWriter.writePrimativeAsAttribute("runMethod", m_runMethod.getUnresolvedValue());
	if(writeAll || m_flushSystemWhenFinished.isResolvable() || !isFlushSystemWhenFinishedDefaultValue())
		parmWriter.writePrimativeAsAttribute("flushSystemWhenFinished", m_flushSystemWhenFinished.getUnresolvedValue());
	if(writeAll || m_forcedJobIterationsPerApp.isResolvable() || !isForcedJobIterationsPerAppDefaultValue())
		parmWriter.writePrimativeAsAttribute("forcedJobIterationsPerApp", m_forcedJobIterationsPerApp.getUnresolvedValue());
	if(writeAll || m_defaultJobIterationsPerApp.isResolvable() || !isDefaultJobIterationsPerAppDefaultValue())
		parmWriter.writePrimativeAsAttribute("defaultJobIterationsPerApp", m_defaultJobIterationsPerApp.getUnresolvedValue());		
	if(writeAll || m_forceIoStreaming.isResolvable() || !isForceIoStreamingDefaultValue())
		parmWriter.writePrimativeAsAttribute("forceIoStreaming", m_forceIoStreaming.getUnresolvedValue());		
	if(writeAll || m_forceVerifyOutput.isResolvable() || !isForceVerifyOutputDefaultValue())
		parmWriter.writePrimativeAsAttribute("forceVerifyOutput", m_forceVerifyOutput.getUnresolvedValue());		
	if(writeAll || m_forcePreloadInput.isResolvable() || !isForcePreloadInputDefaultValue())
		parmWriter.writePrimativeAsAttribute("forcePreloadInput", m_forcePreloadInput.getUnresolvedValue());		

	// Write out the super's primitives.
	super.writePrimatives(parmWriter);
} // End writePrimatives(...) method.
/**
 * writeObjects - Override this to handle the object manually in a manner specific to this parm object.
 *
 * @param parmWriter  the IParmObjectWriter to use when writing out.
 * @throws IOException if there is a problem with the write.
 *
 */
protected void writeObjects(IParmObjectWriter parmWriter) throws IOException {
	int i = 0;
	boolean writeAll = parmWriter.wantsDefaultObjects();

	Iterator iterator = null;
	boolean willWriteStyle;

	// Write out the value of JobVariableList.
	iterator = m_jobVariableVector.iterator();
		
	// Start the array for the subtype.
	willWriteStyle = resolveSubTypes("com.selverix.d2e.system.parm.JobVariableParm") != null;
	parmWriter.beginArray(getJobVariableCount());
	
	// The job variables are written in list order inside an array sized by the current count, so
	// the count and the number of elements always agree.
	while(iterator.hasNext()) {
		writeObject(parmWriter, (JobVariableParm)iterator.next(), willWriteStyle, "jobVariable");
		parmWriter.setWritingTips(WRITING_TIPS); // Set the writing tip.
	}
	// End the array for the subtype.
	parmWriter.endArray();
	
	// Write out the value of AppToRun.
	iterator = m_appToRunVector.iterator();
		
	// Start the array for the subtype.
	willWriteStyle = resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParm") != null;
	parmWriter.beginArray(getAppToRunCount());
	
	while(iterator.hasNext()) {
		writeObject(parmWriter, (LoadRunnerAppParm)iterator.next(), willWriteStyle, "appToRun");
		parmWriter.setWritingTips(WRITING_TIPS); // Set the writing tip.
	}
	// End the array for the subtype.
	parmWriter.endArray();

	// Write out the value of Report.
	if(m_report != null){
		willWriteStyle = resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParm") != null;
		
		// The report is written when the subtype style applies, when defaults are wanted, or when
		// it differs from its defaults; a null report writes nothing.
		if(willWriteStyle || writeAll || !getReport().isDefault()){
			writeObject(parmWriter, getReport(), willWriteStyle, "report");
			parmWriter.setWritingTips(WRITING_TIPS); // Set the writing tip.
		}
	}

	// The file definition list is written under the "fdDiffs" node only when defaults are wanted
	// or it is not at its default, and it is written with no class attribute.
	if (writeAll || !getFdDiffs().isDefault()) {
	   getFdDiffs().toWriter(parmWriter, false, "fdDiffs");
		parmWriter.setWritingTips(WRITING_TIPS); // Set the writing tip.
	}

	// Write out the super's objects.
	super.writeObjects(parmWriter);
} // End writeObjects(...) method.

/**
 * isDefault().
 * @return boolean true if all values in the class are default values.
 */
public boolean isDefault() {

	if ( !isFdSystemConfigDefaultValue() ) {
		return false;
	}
	if ( !isFdDebugConfigDefaultValue() ) {
		return false;
	}
	if ( !isLoadLimitDefaultValue() ) {
		return false;
	}
	if ( !isRandomizeJobsDefaultValue() ) {
		return false;
	}
	if ( !isRunMethodDefaultValue() ) {
		return false;
	}
	if ( !isFlushSystemWhenFinishedDefaultValue() ) {
		return false;
	}
	if ( !isForcedJobIterationsPerAppDefaultValue() ) {
		return false;
	}
	if ( !isDefaultJobIterationsPerAppDefaultValue() ) {
		return false;
	}
	if ( !isForceIoStreamingDefaultValue() ) {
		return false;
	}
	if ( !isForceVerifyOutputDefaultValue() ) {
		return false;
	}
	if ( !isForcePreloadInputDefaultValue() ) {
		return false;
	}
	// Any job variable or application at all means the handler is not at its defaults, since the
	// default lists are empty.
	if ( getJobVariableCount() > 0 ) {
		return false;
	}
	if ( getAppToRunCount() > 0 ) {
		return false;
	}
	// A null report counts as the default.
	if ( m_report != null && !getReport().isDefault() ) {
		return false;
	}
	if ( !getFdDiffs().isDefault() ) {
		return false;
	}

	return super.isDefault();
}
/**
 * equals - returns true if the two objects are equivalent.
 *
 * @param  obj  Object to check for equivalency
 * @return boolean      True if both objects are equivalent.
 */
public boolean equals(Object obj) {
// Check for null reference.
	if(obj == null) return false;

	if(!(obj instanceof LoadRunnerParmHandler)) return false;

	LoadRunnerParmHandler compareMe = (LoadRunnerParmHandler) obj;

	// Do the compares.
	if(!m_fdSystemConfig.equals(compareMe.m_fdSystemConfig)) return false;
	if(!m_fdDebugConfig.equals(compareMe.m_fdDebugConfig)) return false;
	if(!m_loadLimit.equals(compareMe.m_loadLimit)) return false;
	if(!m_randomizeJobs.equals(compareMe.m_randomizeJobs)) return false;
	// Vector.equals compares the entries in order, so the same job variables in a different order
	// are not equal.
	if(!m_jobVariableVector.equals(compareMe.m_jobVariableVector)) return false;
	if(!m_appToRunVector.equals(compareMe.m_appToRunVector)) return false;
	// The report may have been set to null.
	if(m_report == null ? compareMe.m_report != null : !m_report.equals(compareMe.m_report)) return false;
	if(!m_runMethod.equals(compareMe.m_runMethod)) return false;
	if(!m_flushSystemWhenFinished.equals(compareMe.m_flushSystemWhenFinished)) return false;
	if(!m_forcedJobIterationsPerApp.equals(compareMe.m_forcedJobIterationsPerApp)) return false;
	if(!m_defaultJobIterationsPerApp.equals(compareMe.m_defaultJobIterationsPerApp)) return false;
	if(!m_forceIoStreaming.equals(compareMe.m_forceIoStreaming)) return false;
	if(!m_forceVerifyOutput.equals(compareMe.m_forceVerifyOutput)) return false;
	if(!m_forcePreloadInput.equals(compareMe.m_forcePreloadInput)) return false;
	if(!m_fdDiffs.equals(compareMe.m_fdDiffs)) return false;

	// Everything has compared up to this point, pass it to the base class for a compare.
	return super.equals(obj);

} // End equals(...) method.
/**
 * Return this object as a report string.
 */
public String toReportString(int indent) {
	return toReportString(indent, new StringBuffer()).toString();
}
/**
 * Return this object as a report string.
 * @param indent the number of spaces to indent this object.
 * @param buf the string buffer that will receive the output.
 * @return the string buffer we get passed.
 */
public StringBuffer toReportString(int indent, StringBuffer buf) {
	DebugContext dc = m_dcToString;
	dc.entry();

	m_fdSystemConfig.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_fdDebugConfig.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_loadLimit.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_randomizeJobs.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	// An empty list is shown as one line with a count of 0; otherwise each entry gets a header
	// line, and the entry itself is indented four more spaces.
	if(getJobVariableCount()==0) {
		fillWithIndentation(buf, indent);
		buf.append("JobVariable...0 items.");
	} else {
		for(int i=0; i<getJobVariableCount(); i++) {
			if(i!=0) buf.append(LINE_SEPARATOR);
		   	fillWithIndentation(buf, indent);
			buf.append("JobVariable[");
			buf.append(i);
			buf.append("]...");
			buf.append(LINE_SEPARATOR);
			getJobVariable(i).toReportString(indent+4, buf);
		}
	}
	buf.append(LINE_SEPARATOR);
	if(getAppToRunCount()==0) {
		fillWithIndentation(buf, indent);
		buf.append("AppToRun...0 items.");
	} else {
		for(int i=0; i<getAppToRunCount(); i++) {
			if(i!=0) buf.append(LINE_SEPARATOR);
		   	fillWithIndentation(buf, indent);
			buf.append("AppToRun[");
			buf.append(i);
			buf.append("]...");
			buf.append(LINE_SEPARATOR);
			getAppToRun(i).toReportString(indent+4, buf);
		}
	}
	buf.append(LINE_SEPARATOR);
	fillWithIndentation(buf, indent);
	if(m_report != null){
		buf.append("Report...");
		buf.append(LINE_SEPARATOR);
		getReport().toReportString(indent+4, buf);
	}
	else buf.append("Report = null");
	buf.append(LINE_SEPARATOR);
	m_runMethod.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_flushSystemWhenFinished.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_forcedJobIterationsPerApp.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_defaultJobIterationsPerApp.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_forceIoStreaming.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_forceVerifyOutput.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	m_forcePreloadInput.fillReportBuffer(buf, indent);
	buf.append(LINE_SEPARATOR);
	fillWithIndentation(buf, indent);
	buf.append("FdDiffs...");
	buf.append(LINE_SEPARATOR);
	getFdDiffs().toReportString(indent+4, buf);

	// Have the super print information, as well.
	super.toReportString(indent, buf);

	dc.exit();

	return buf;
} // End toReportString(...) method.
/**
 * clone - clone method for copying a parm handler.
 *
 *
 * @return Object a copy of this ParmHandler.
 */
public Object clone() throws CloneNotSupportedException {
	// Get a Debug object to use for tracing.
	DebugContext dc= m_dcClone;
	dc.entry();

	// Clone this object.
	LoadRunnerParmHandler copy = (LoadRunnerParmHandler) super.clone();
	// Deep clone the objects.
	copy.m_fdSystemConfig = (PropertyItemString) m_fdSystemConfig.clone(copy);
	copy.m_fdDebugConfig = (PropertyItemString) m_fdDebugConfig.clone(copy);
	copy.m_loadLimit = (PropertyItemInt) m_loadLimit.clone(copy);
	copy.m_randomizeJobs = (PropertyItemBoolean) m_randomizeJobs.clone(copy);
	// New lists are built and each element is cloned, so changes to the copy's entries do not
	// reach this object.
	copy.m_jobVariableVector = new Vector();
	for(int i = 0; i < m_jobVariableVector.size(); i++) {
		Object tempClone = ((JobVariableParm)m_jobVariableVector.elementAt(i)).clone();
		copy.m_jobVariableVector.addElement(tempClone);
	}
	copy.m_appToRunVector = new Vector();
	for(int i = 0; i < m_appToRunVector.size(); i++) {
		Object tempClone = ((LoadRunnerAppParm)m_appToRunVector.elementAt(i)).clone();
		copy.m_appToRunVector.addElement(tempClone);
	}

	// A null report stays null in the copy, since super.clone() has already copied the reference.
	if(m_report != null)
		copy.m_report = (LoadRunnerReportParm) m_report.clone();

	copy.m_runMethod = (PropertyItemEnum_RunMethod) m_runMethod.clone(copy);
	copy.m_flushSystemWhenFinished = (PropertyItemBoolean) m_flushSystemWhenFinished.clone(copy);
	copy.m_forcedJobIterationsPerApp = (PropertyItemInt) m_forcedJobIterationsPerApp.clone(copy);
	copy.m_defaultJobIterationsPerApp = (PropertyItemInt) m_defaultJobIterationsPerApp.clone(copy);
	copy.m_forceIoStreaming = (PropertyItemBoolean) m_forceIoStreaming.clone(copy);
	copy.m_forceVerifyOutput = (PropertyItemBoolean) m_forceVerifyOutput.clone(copy);
	copy.m_forcePreloadInput = (PropertyItemBoolean) m_forcePreloadInput.clone(copy);
	copy.m_fdDiffs = (FileDefList) m_fdDiffs.clone();

	dc.exit();

	return copy;
} // End clone(...) method.
/**
 * PropertyInfo FdSystemConfig. A string property, empty by default.
 */
static final PropertyInfoString PROPERTY_INFO_FdSystemConfig =
			  new PropertyInfoString("FdSystemConfig", 0, "", "",
								 StringTypeEnum.ANY, "");
protected PropertyItemString m_fdSystemConfig =
				new PropertyItemString(this, PROPERTY_INFO_FdSystemConfig);
public String getFdSystemConfig() { return m_fdSystemConfig.getValue(); }
public void setFdSystemConfig(String value) throws ParmException { m_fdSystemConfig.setValue(value); }
protected void parseFdSystemConfig(String value) throws ParmException { m_fdSystemConfig.parse(value); }
public boolean isFdSystemConfigDefaultValue() { return m_fdSystemConfig.isDefaultValue(); }
/**
 * PropertyInfo FdDebugConfig. A string property, empty by default.
 */
static final PropertyInfoString PROPERTY_INFO_FdDebugConfig =
			  new PropertyInfoString("FdDebugConfig", 0, "", "",
								 StringTypeEnum.ANY, "");
protected PropertyItemString m_fdDebugConfig =
				new PropertyItemString(this, PROPERTY_INFO_FdDebugConfig);
public String getFdDebugConfig() { return m_fdDebugConfig.getValue(); }
public void setFdDebugConfig(String value) throws ParmException { m_fdDebugConfig.setValue(value); }
protected void parseFdDebugConfig(String value) throws ParmException { m_fdDebugConfig.parse(value); }
public boolean isFdDebugConfigDefaultValue() { return m_fdDebugConfig.isDefaultValue(); }
/**
 * PropertyInfo LoadLimit. An integer of at least 1, 4 by default.
 */
static final PropertyInfoInt PROPERTY_INFO_LoadLimit =
			  new PropertyInfoInt("LoadLimit", 0, "4", "", 4, 1, Integer.MAX_VALUE, "4", 4);
protected PropertyItemInt m_loadLimit =
				new PropertyItemInt(this, PROPERTY_INFO_LoadLimit);
public int getLoadLimit() { return m_loadLimit.getValue(); }
public void setLoadLimit(int value) throws ParmException { m_loadLimit.setValue(value); }
protected void parseLoadLimit(String value) throws ParmException { m_loadLimit.parse(value); }
public boolean isLoadLimitDefaultValue() { return m_loadLimit.isDefaultValue(); }
/**
 * PropertyInfo RandomizeJobs. False by default.
 */
static final PropertyInfoBoolean PROPERTY_INFO_RandomizeJobs =
			  new PropertyInfoBoolean("RandomizeJobs", 0, "false", "", false, "false", false);
protected PropertyItemBoolean m_randomizeJobs =
				new PropertyItemBoolean(this, PROPERTY_INFO_RandomizeJobs);
public boolean getRandomizeJobs() { return m_randomizeJobs.getValue(); }
public void setRandomizeJobs(boolean value) throws ParmException { m_randomizeJobs.setValue(value); }
protected void parseRandomizeJobs(String value) throws ParmException { m_randomizeJobs.parse(value); }
public boolean isRandomizeJobsDefaultValue() { return m_randomizeJobs.isDefaultValue(); }
/**
 * PropertyInfo JobVariable. List of job variables.
 */
static final PropertyInfo PROPERTY_INFO_JobVariable =
			  PropertyInfo.newObject("JobVariable", 1, "com.selverix.d2e.system.parm.JobVariableParm",
												   resolveSubTypes("com.selverix.d2e.system.parm.JobVariableParm"), "");
protected Vector m_jobVariableVector = new Vector();
public int getJobVariableCount() {
	DebugContext dc= m_dcGetJobVariableCount;
	dc.entry();

	int itemCount = m_jobVariableVector.size();

	dc.exit(itemCount);
	return itemCount;
}
public JobVariableParm getJobVariable(int idx) {
	DebugContext dc= m_dcGetJobVariable;
	dc.entry();

	JobVariableParm jobVariable = (JobVariableParm) m_jobVariableVector.elementAt(idx);

	dc.exit(jobVariable);
	return jobVariable;
}
public void addJobVariable(JobVariableParm jobVariable) throws ParmException {
	DebugContext dc= m_dcAddJobVariable;
	dc.entry();

	// Be sure to set this up to use the parent's JobVarResolver.
	jobVariable.setPoJobVarResolver(getPoJobVarResolver());

	m_jobVariableVector.addElement(jobVariable);

	dc.exit();
}
public void removeJobVariable(int idx) {
	DebugContext dc= m_dcRemoveJobVariable;
	dc.entry();

	m_jobVariableVector.removeElementAt(idx);

	dc.exit();
}
public void removeAllJobVariable() {
	DebugContext dc= m_dcRemoveAllJobVariable;
	dc.entry();

	m_jobVariableVector.removeAllElements();

	dc.exit();
}
/**
 * PropertyInfo AppToRun. List of applications to run.
 */
static final PropertyInfo PROPERTY_INFO_AppToRun =
			  PropertyInfo.newObject("AppToRun", 1, "com.selverix.d2e.loadrunner.parm.LoadRunnerAppParm",
												   resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerAppParm"), "");
protected Vector m_appToRunVector = new Vector();
public int getAppToRunCount() {
	DebugContext dc= m_dcGetAppToRunCount;
	dc.entry();

	int itemCount = m_appToRunVector.size();

	dc.exit(itemCount);
	return itemCount;
}
public LoadRunnerAppParm getAppToRun(int idx) {
	DebugContext dc= m_dcGetAppToRun;
	dc.entry();

	LoadRunnerAppParm appToRun = (LoadRunnerAppParm) m_appToRunVector.elementAt(idx);

	dc.exit(appToRun);
	return appToRun;
}
public void addAppToRun(LoadRunnerAppParm appToRun) throws ParmException {
	DebugContext dc= m_dcAddAppToRun;
	dc.entry();

	// Be sure to set this up to use the parent's JobVarResolver.
	appToRun.setPoJobVarResolver(getPoJobVarResolver());

	m_appToRunVector.addElement(appToRun);

	dc.exit();
}
public void removeAppToRun(int idx) {
	DebugContext dc= m_dcRemoveAppToRun;
	dc.entry();

	m_appToRunVector.removeElementAt(idx);

	dc.exit();
}
public void removeAllAppToRun() {
	DebugContext dc= m_dcRemoveAllAppToRun;
	dc.entry();

	m_appToRunVector.removeAllElements();

	dc.exit();
}
/**
 * PropertyInfo Report. The report settings.
 */
static final PropertyInfo PROPERTY_INFO_Report =
	PropertyInfo.newObject("Report", 0, "com.selverix.d2e.loadrunner.parm.LoadRunnerReportParm",
						   resolveSubTypes("com.selverix.d2e.loadrunner.parm.LoadRunnerReportParm"), "");
protected LoadRunnerReportParm m_report = new LoadRunnerReportParm();
public LoadRunnerReportParm getReport()
{
	DebugContext dc= m_dcGetReport;
	dc.entry();

	// Get a reference to the object.
	LoadRunnerReportParm returnObject = m_report;

	dc.exit(returnObject);
	return returnObject;
}
public void setReport(LoadRunnerReportParm setObject)
{
	DebugContext dc= m_dcSetReport;
	dc.entry();

	// Set the Report value.
	m_report = setObject;

	// Set the resolver, so it will play nice with job variables, etc.
	if(m_report != null)
		m_report.setPoJobVarResolver(getPoJobVarResolver());

	dc.exit(setObject);
}
/**
 * PropertyInfo RunMethod. Either Submit (the default) or RunJob.
 */
static final PropertyInfo PROPERTY_INFO_RunMethod =
			  PropertyInfo.newEnum("RunMethod", 0, new String[] {"Submit", "RunJob"},
				  					"com.selverix.d2e.loadrunner.parm.RunMethodEnum", "Submit", "", "Submit");
protected PropertyItemEnum_RunMethod m_runMethod =
				new PropertyItemEnum_RunMethod(this, PROPERTY_INFO_RunMethod);
public RunMethodEnum getRunMethod() { return m_runMethod.getValue(); }
public void setRunMethod(RunMethodEnum value) throws ParmException { m_runMethod.setValue(value); }
protected void parseRunMethod(String value) throws ParmException { m_runMethod.parse(value); }
/**
 * This check uses the item's own isDefault(), which compares against SUBMIT, rather than
 * isDefaultValue() as the other properties do.
 */
public boolean isRunMethodDefaultValue() { return m_runMethod.isDefault(); }
/**
 * This is the item for the RunMethod enum. It holds the parsed value and is set to SUBMIT from the
 * start, on every init and in both preferred and plain mode.
 */
private class PropertyItemEnum_RunMethod extends PropertyItemPrimitive {
	PropertyItemEnum_RunMethod(ParmHandler parmHandler, PropertyInfo propertyInfo) {
		super(parmHandler, propertyInfo);
		m_value = RunMethodEnum.SUBMIT;
	}

	public void init() {
		// Any unresolved text is cleared, so that getValue() does not parse it again over the
		// value that was just reset.
		super.m_resolvable = null;
		m_value = RunMethodEnum.SUBMIT;
	}

	public void init(boolean preferred) {
		super.m_resolvable = null;
		if(preferred){
		// Do the no dependencies initialization for a preferred create.
				m_value = RunMethodEnum.SUBMIT;
		}
		else{
		// Do the no dependencies initialization for a default create.
				m_value = RunMethodEnum.SUBMIT;
		}
	}

	public boolean isDefault() {
		 return getValue() == RunMethodEnum.SUBMIT;
	}

	protected void parseResolvedString(String resolvedString) throws ParmException {
		m_value = RunMethodEnum.parseString(resolvedString);
	}

	/**
	 * getValue - This makes sure that the resolvable part has been parsed.
	 * @return The current value for the parameter.
	 */
	public RunMethodEnum getValue() {
		// An unresolved value is parsed here, when it is first read, so the parse only happens at
		// that point.
		resolveAndParse();
		return m_value;
	}

	/**
	 * getValueAsString - This will return the string representation of this object, even if it isn't parsed yet.
	 * @return The string representation of this parameter.
	 */
	public String getValueAsString() {
		String returnVal;

		// If it isn't parsed yet, return the resolvable value.
		if(super.m_resolvable != null) {
			returnVal = super.m_resolvable.toString();
		} else {
			returnVal = m_value.toString();
		}

		return returnVal;
	}

	/**
	 * setValue -
	 * @param value A new RunMethodEnum to set the value to.
	 */
	public void setValue(RunMethodEnum value) {
		// Setting a value directly throws away any unresolved text that is still waiting to be
		// parsed.
		super.m_resolvable = null;
		m_value = value;
	}

	/**
	 * equals - this method returns true, if the values of the two
	 *   objects are the same.
	 */
	public boolean equals(Object obj) {
		boolean returnValue = false;
		if(obj instanceof PropertyItemEnum_RunMethod) {
			PropertyItemEnum_RunMethod temp = (PropertyItemEnum_RunMethod)obj;
			// Both getValue() calls resolve any pending text before the comparison is made.
			returnValue = temp.getValue() == getValue() ||
				m_value.equals(temp.m_value.toString());
		}
		return returnValue;
	}

	// This is the actual saved value.
	private RunMethodEnum m_value;
} // End PropertyItemEnum_RunMethod class.
/**
 * PropertyInfo FlushSystemWhenFinished. True by default.
 */
static final PropertyInfoBoolean PROPERTY_INFO_FlushSystemWhenFinished =
			  new PropertyInfoBoolean("FlushSystemWhenFinished", 0, "true", "", true, "true", true);
protected PropertyItemBoolean m_flushSystemWhenFinished =
				new PropertyItemBoolean(this, PROPERTY_INFO_FlushSystemWhenFinished);
public boolean getFlushSystemWhenFinished() { return m_flushSystemWhenFinished.getValue(); }
public void setFlushSystemWhenFinished(boolean value) throws ParmException { m_flushSystemWhenFinished.setValue(value); }
protected void parseFlushSystemWhenFinished(String value) throws ParmException { m_flushSystemWhenFinished.parse(value); }
public boolean isFlushSystemWhenFinishedDefaultValue() { return m_flushSystemWhenFinished.isDefaultValue(); }
/**
 * PropertyInfo ForcedJobIterationsPerApp. An integer of at least 0, 0 by default.
 */
static final PropertyInfoInt PROPERTY_INFO_ForcedJobIterationsPerApp =
			  new PropertyInfoInt("ForcedJobIterationsPerApp", 0, "0", "", 0, 0, Integer.MAX_VALUE, "0", 0);
protected PropertyItemInt m_forcedJobIterationsPerApp =
				new PropertyItemInt(this, PROPERTY_INFO_ForcedJobIterationsPerApp);
public int getForcedJobIterationsPerApp() { return m_forcedJobIterationsPerApp.getValue(); }
public void setForcedJobIterationsPerApp(int value) throws ParmException { m_forcedJobIterationsPerApp.setValue(value); }
protected void parseForcedJobIterationsPerApp(String value) throws ParmException { m_forcedJobIterationsPerApp.parse(value); }
public boolean isForcedJobIterationsPerAppDefaultValue() { return m_forcedJobIterationsPerApp.isDefaultValue(); }
/**
 * PropertyInfo DefaultJobIterationsPerApp. An integer of at least 1, 1 by default.
 */
static final PropertyInfoInt PROPERTY_INFO_DefaultJobIterationsPerApp =
			  new PropertyInfoInt("DefaultJobIterationsPerApp", 0, "1", "", 1, 1, Integer.MAX_VALUE, "1", 1);
protected PropertyItemInt m_defaultJobIterationsPerApp =
				new PropertyItemInt(this, PROPERTY_INFO_DefaultJobIterationsPerApp);
public int getDefaultJobIterationsPerApp() { return m_defaultJobIterationsPerApp.getValue(); }
public void setDefaultJobIterationsPerApp(int value) throws ParmException { m_defaultJobIterationsPerApp.setValue(value); }
protected void parseDefaultJobIterationsPerApp(String value) throws ParmException { m_defaultJobIterationsPerApp.parse(value); }
public boolean isDefaultJobIterationsPerAppDefaultValue() { return m_defaultJobIterationsPerApp.isDefaultValue(); }
/**
 * PropertyInfo ForceIoStreaming. False by default.
 */
static final PropertyInfoBoolean PROPERTY_INFO_ForceIoStreaming =
			  new PropertyInfoBoolean("ForceIoStreaming", 0, "false", "", false, "false", false);
protected PropertyItemBoolean m_forceIoStreaming =
				new PropertyItemBoolean(this, PROPERTY_INFO_ForceIoStreaming);
public boolean getForceIoStreaming() { return m_forceIoStreaming.getValue(); }
public void setForceIoStreaming(boolean value) throws ParmException { m_forceIoStreaming.setValue(value); }
protected void parseForceIoStreaming(String value) throws ParmException { m_forceIoStreaming.parse(value); }
public boolean isForceIoStreamingDefaultValue() { return m_forceIoStreaming.isDefaultValue(); }
/**
 * PropertyInfo ForceVerifyOutput. False by default.
 */
static final PropertyInfoBoolean PROPERTY_INFO_ForceVerifyOutput =
			  new PropertyInfoBoolean("ForceVerifyOutput", 0, "false", "", false, "false", false);
protected PropertyItemBoolean m_forceVerifyOutput =
				new PropertyItemBoolean(this, PROPERTY_INFO_ForceVerifyOutput);
public boolean getForceVerifyOutput() { return m_forceVerifyOutput.getValue(); }
public void setForceVerifyOutput(boolean value) throws ParmException { m_forceVerifyOutput.setValue(value); }
protected void parseForceVerifyOutput(String value) throws ParmException { m_forceVerifyOutput.parse(value); }
public boolean isForceVerifyOutputDefaultValue() { return m_forceVerifyOutput.isDefaultValue(); }
/**
 * PropertyInfo ForcePreloadInput. False by default.
 */
static final PropertyInfoBoolean PROPERTY_INFO_ForcePreloadInput =
			  new PropertyInfoBoolean("ForcePreloadInput", 0, "false", "", false, "false", false);
protected PropertyItemBoolean m_forcePreloadInput =
				new PropertyItemBoolean(this, PROPERTY_INFO_ForcePreloadInput);
public boolean getForcePreloadInput() { return m_forcePreloadInput.getValue(); }
public void setForcePreloadInput(boolean value) throws ParmException { m_forcePreloadInput.setValue(value); }
protected void parseForcePreloadInput(String value) throws ParmException { m_forcePreloadInput.parse(value); }
public boolean isForcePreloadInputDefaultValue() { return m_forcePreloadInput.isDefaultValue(); }
/**
 * PropertyInfo FdDiffs. List of file definitions.
 */
static final FiledefInfo FILEDEF_INFO_FdDiffs =
		new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "", null);
static final PropertyInfo PROPERTY_INFO_FdDiffs =
			  PropertyInfo.newFileDef("FdDiffs", 0, "", FILEDEF_INFO_FdDiffs);
protected FileDefList m_fdDiffs;
public FileDefList getFdDiffs() {
	DebugContext dc= m_dcGetFdDiffs;
	dc.entry();

	// Get a reference to the object.
	FileDefList returnObject = m_fdDiffs;

	dc.exit(returnObject);
	return returnObject;
}
public void setFdDiffs(FileDefList setObject) throws ParmException {
	// Get a Debug object to use for tracing.
	DebugContext dc= m_dcSetFdDiffs;
	dc.entry();
	if(dc.isEnabled(5)) {
		dc.log(5, "value = " + setObject);
	}
	// Set the value.
	m_fdDiffs = setObject;

	// Set the resolver so it will play nice with job variables, etc.
	if(m_fdDiffs != null)
		m_fdDiffs.setPoJobVarResolver(getPoJobVarResolver());

	dc.exit();
}
/**
 * getParmByName() - This returns the requested parm.
 *
 * @param  parmIdentifier the name of the property to retrieve.
 * @return Object requested object.
 */
public Object getParmByName(String parmIdentifier) {
	Object value = null;
	if(parmIdentifier.equalsIgnoreCase("fdSystemConfig"))
		value = m_fdSystemConfig.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("fdDebugConfig"))
		value = m_fdDebugConfig.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("loadLimit"))
		value = m_loadLimit.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("randomizeJobs"))
		value = m_randomizeJobs.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("jobVariable"))
		value = m_jobVariableVector;
	else if(parmIdentifier.equalsIgnoreCase("appToRun"))
		value = m_appToRunVector;
	else if(parmIdentifier.equalsIgnoreCase("report"))
		value = m_report;
	else if(parmIdentifier.equalsIgnoreCase("runMethod"))
		value = m_runMethod.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("flushSystemWhenFinished"))
		value = m_flushSystemWhenFinished.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("forcedJobIterationsPerApp"))
		value = m_forcedJobIterationsPerApp.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("defaultJobIterationsPerApp"))
		value = m_defaultJobIterationsPerApp.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("forceIoStreaming"))
		value = m_forceIoStreaming.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("forceVerifyOutput"))
		value = m_forceVerifyOutput.getValueAsString();
	else if(parmIdentifier.equalsIgnoreCase("forcePreloadInput"))
		value = m_forcePreloadInput.getValueAsString();
	// Only the names that no branch above matched, or that matched with a null value, fall through
	// to the parent class.
	if(value == null)
		value = super.getParmByName(parmIdentifier);

	return value;
} // End getParmByName(...) method.
/**
 * getUnresolvedValueByName() - This returns the requested parm.
 *
 * @param  parmIdentifier the name of the property to retrieve.
 * @return Object requested object.
 */
public Object getUnresolvedValueByName(String parmIdentifier) {
	Object value = null;
	if(parmIdentifier.equalsIgnoreCase("fdSystemConfig"))
		value = m_fdSystemConfig.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("fdDebugConfig"))
		value = m_fdDebugConfig.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("loadLimit"))
		value = m_loadLimit.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("randomizeJobs"))
		value = m_randomizeJobs.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("jobVariable"))
		value = m_jobVariableVector;
	else if(parmIdentifier.equalsIgnoreCase("appToRun"))
		value = m_appToRunVector;
	else if(parmIdentifier.equalsIgnoreCase("report"))
		value = m_report;
	else if(parmIdentifier.equalsIgnoreCase("runMethod"))
		value = m_runMethod.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("flushSystemWhenFinished"))
		value = m_flushSystemWhenFinished.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("forcedJobIterationsPerApp"))
		value = m_forcedJobIterationsPerApp.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("defaultJobIterationsPerApp"))
		value = m_defaultJobIterationsPerApp.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("forceIoStreaming"))
		value = m_forceIoStreaming.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("forceVerifyOutput"))
		value = m_forceVerifyOutput.getUnresolvedValue();
	else if(parmIdentifier.equalsIgnoreCase("forcePreloadInput"))
		value = m_forcePreloadInput.getUnresolvedValue();
	// Unlike getParmByName, names that are not matched here return null and are not passed to the
	// parent class.
	return value;
} // End getUnresolvedValueByName(...) method.
/**
 * PARM_INFO - Data definition for LoadRunnerParmHandler..
 */
public static final LoadRunnerParmInfo PARM_INFO = new LoadRunnerParmInfo();
/**
 * getParmInfo() - This returns the static IParmInfo for this parm handler.
 */
public IParmInfo getParmInfo() {
	return PARM_INFO;
}
/**
 * getParmInfoByName() - This returns the requested info.
 */
public PropertyInfo getParmInfoByName(String parmIdentifier) {
	PropertyInfo parmInfo = null;
	if(parmIdentifier.equalsIgnoreCase("fdSystemConfig"))
		parmInfo = PROPERTY_INFO_FdSystemConfig;
	else if(parmIdentifier.equalsIgnoreCase("fdDebugConfig"))
		parmInfo = PROPERTY_INFO_FdDebugConfig;
	else if(parmIdentifier.equalsIgnoreCase("loadLimit"))
		parmInfo = PROPERTY_INFO_LoadLimit;
	else if(parmIdentifier.equalsIgnoreCase("randomizeJobs"))
		parmInfo = PROPERTY_INFO_RandomizeJobs;
	else if(parmIdentifier.equalsIgnoreCase("jobVariable"))
		parmInfo = PROPERTY_INFO_JobVariable;
	else if(parmIdentifier.equalsIgnoreCase("appToRun"))
		parmInfo = PROPERTY_INFO_AppToRun;
	else if(parmIdentifier.equalsIgnoreCase("report"))
		parmInfo = PROPERTY_INFO_Report;
	else if(parmIdentifier.equalsIgnoreCase("runMethod"))
		parmInfo = PROPERTY_INFO_RunMethod;
	else if(parmIdentifier.equalsIgnoreCase("flushSystemWhenFinished"))
		parmInfo = PROPERTY_INFO_FlushSystemWhenFinished;
	else if(parmIdentifier.equalsIgnoreCase("forcedJobIterationsPerApp"))
		parmInfo = PROPERTY_INFO_ForcedJobIterationsPerApp;
	else if(parmIdentifier.equalsIgnoreCase("defaultJobIterationsPerApp"))
		parmInfo = PROPERTY_INFO_DefaultJobIterationsPerApp;
	else if(parmIdentifier.equalsIgnoreCase("forceIoStreaming"))
		parmInfo = PROPERTY_INFO_ForceIoStreaming;
	else if(parmIdentifier.equalsIgnoreCase("forceVerifyOutput"))
		parmInfo = PROPERTY_INFO_ForceVerifyOutput;
	else if(parmIdentifier.equalsIgnoreCase("forcePreloadInput"))
		parmInfo = PROPERTY_INFO_ForcePreloadInput;
	else if(parmIdentifier.equalsIgnoreCase("fdDiffs"))
		parmInfo = PROPERTY_INFO_FdDiffs;
	if(parmInfo == null)
		parmInfo = super.getParmInfoByName(parmIdentifier);

	return parmInfo;
} // End getParmInfoByName(...) method.
/**
 * isStandardStyle() - Override this to return true when writing the file as dictated by the style
 *
 * @return boolean true always.
 */

public boolean isStandardStyle() {
	// This handler always asks to be written in the standard style.
	return true;
}
/**
 * getParmObjectByName - This returns the parm object of a given name.
 * @param parmIdentifier the name of the object to get.
 * @return the ParmHandler associated with the identifier.
 */
public ParmHandler getParmObjectByName(String parmIdentifier)
{
	ParmHandler returnObject = null;
	if(parmIdentifier.equalsIgnoreCase("jobVariable"))
	{
		// Each lookup of "jobVariable" creates a new, empty entry wired to this handler's
		// resolver; it is not added to the list until applyParmObjectByName is called.
		returnObject = new JobVariableParm();
                returnObject.setPoJobVarResolver(getPoJobVarResolver());
	}
	else if(parmIdentifier.equalsIgnoreCase("appToRun"))
	{
		returnObject = new LoadRunnerAppParm();
                returnObject.setPoJobVarResolver(getPoJobVarResolver());
	}
	else if(parmIdentifier.equalsIgnoreCase("report"))
		returnObject = m_report;
	else if(parmIdentifier.equalsIgnoreCase("fdDiffs"))
		returnObject = m_fdDiffs;
	if(returnObject == null)
		returnObject = super.getParmObjectByName(parmIdentifier);
	return returnObject;
}
/**
 * applyParmObjectByName - This applies the provided parm object to the given name.
 * @param parmIdentifier the name of the object to set.
 * @param newObject the ParmHandler to set.
 */
public void applyParmObjectByName(String parmIdentifier, ParmHandler newObject) throws ParmException
{
	// Job variables and applications are appended, so applying the same name twice adds two
	// entries; the report and fdDiffs are replaced.
	if(parmIdentifier.equalsIgnoreCase("jobVariable"))
		addJobVariable((JobVariableParm)newObject);
	else if(parmIdentifier.equalsIgnoreCase("appToRun"))
		addAppToRun((LoadRunnerAppParm)newObject);
	else if(parmIdentifier.equalsIgnoreCase("report"))
		setReport((LoadRunnerReportParm)newObject);
	else if(parmIdentifier.equalsIgnoreCase("fdDiffs"))
		setFdDiffs((FileDefList)newObject);
	else
		super.applyParmObjectByName(parmIdentifier, newObject);
}
/**
 *
 * getParmDefaultNode() - This returns the default xml node to use.
 *
 * @return String the default node.
 */
public String getParmDefaultNode() {
	return "LoadRunner";
}
/**
 * setPoJobVarResolver
 * This sets the JobVarResolver to be used by the property and its values.
 */
public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
	// Set the parent's version, then delegate to the appropriate delegates.
	super.setPoJobVarResolver(jobVarResolver);

	// Set the Vectors' JobVarResolver.
	for(int idx = 0; idx < m_jobVariableVector.size(); idx++) {
		getJobVariable(idx).setPoJobVarResolver(jobVarResolver);
	}
	for(int idx = 0; idx < m_appToRunVector.size(); idx++) {
		getAppToRun(idx).setPoJobVarResolver(jobVarResolver);
	}
	if(m_report != null)
		m_report.setPoJobVarResolver(jobVarResolver);
	// Unlike the report, fdDiffs is not checked for null here, so a null from setFdDiffs makes
	// this call fail.
	m_fdDiffs.setPoJobVarResolver(jobVarResolver);
}// End setPoJobVarResolver(...) method

} // End LoadRunnerParmHandler class.
