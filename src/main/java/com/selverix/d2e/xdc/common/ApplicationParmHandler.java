/*
 * Holds the settings of one project definition (name, cache mode, description, classpath URLs, job
 * variables, component records, input/output handler factories and several nested option objects)
 * and moves them between parsed input, an object writer and a text report. Parsing takes two
 * routes: plain string values go through setParmByName into the PropertyItem fields, while nested
 * elements are obtained from getParmObjectByName, filled by the caller and stored with
 * applyParmObjectByName. toWriter emits the same data as one element, with attributes from
 * writePrimatives and children from writeObjects, and skips parts still at their defaults. One
 * job-variable resolver is shared down the tree: every setter and add method hands the current
 * resolver to the incoming object, and setPoJobVarResolver pushes a new one to all children. The
 * by-name lookups other than getUnresolvedValueByName fall back to ParmHandler for names not
 * handled here.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parm.PropertyItemStringVector;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.resource.parm.ResourceVersioningOptionsParm;
import com.selverix.d2e.system.parm.ComponentDefinitionParm;
import com.selverix.d2e.system.parm.IoCacheGlobalParm;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.system.parm.IoResParm;
import com.selverix.d2e.system.parm.JobVariableParm;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.message.MessageFilterParm;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract, so a concrete subclass supplies whatever ParmHandler still requires. Every instance
 * reports the same static PARM_INFO, and implementing IHasPreferredDefaults lets callers ask for
 * preferred rather than plain defaults through init(boolean) or initPreferredDefaults.
 */
public abstract class ApplicationParmHandler extends ParmHandler implements IHasPreferredDefaults {
	/**
	 * One debug context per traced method. Each method takes its context, calls entry() first and
	 * exit() last, and some pass the returned value to exit() so a trace shows results. The
	 * contexts are static, so every instance shares them.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.clone");
	private static final DebugContext m_dcGetJobVariablesCount = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getJobVariablesCount");
	private static final DebugContext m_dcGetJobVariables = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getJobVariables");
	private static final DebugContext m_dcAddJobVariables = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.addJobVariables");
	private static final DebugContext m_dcRemoveJobVariables = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.removeJobVariables");
	private static final DebugContext m_dcRemoveAllJobVariables = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.removeAllJobVariables");
	private static final DebugContext m_dcGetResourceVersioningOptions = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getResourceVersioningOptions");
	private static final DebugContext m_dcSetResourceVersioningOptions = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setResourceVersioningOptions");
	private static final DebugContext m_dcGetComponentDefinition = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getComponentDefinition");
	private static final DebugContext m_dcSetComponentDefinition = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setComponentDefinition");
	private static final DebugContext m_dcGetComponentListCount = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getComponentListCount");
	private static final DebugContext m_dcGetComponentList = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getComponentList");
	private static final DebugContext m_dcAddComponentList = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.addComponentList");
	private static final DebugContext m_dcRemoveComponentList = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.removeComponentList");
	private static final DebugContext m_dcRemoveAllComponentList = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.removeAllComponentList");
	private static final DebugContext m_dcGetXdcMfct = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getXdcMfct");
	private static final DebugContext m_dcSetXdcMfct = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setXdcMfct");
	private static final DebugContext m_dcGetXdcFontEnvironment = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getXdcFontEnvironment");
	private static final DebugContext m_dcSetXdcFontEnvironment = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setXdcFontEnvironment");
	private static final DebugContext m_dcGetXifOptions = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getXifOptions");
	private static final DebugContext m_dcSetXifOptions = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setXifOptions");
	private static final DebugContext m_dcGetIoHandlerFactorySize = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getIoHandlerFactorySize");
	private static final DebugContext m_dcGetIoHandlerFactoryKeys = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getIoHandlerFactoryKeys");
	private static final DebugContext m_dcGetIoHandlerFactory = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getIoHandlerFactory");
	private static final DebugContext m_dcPutIoHandlerFactory = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.putIoHandlerFactory");
	private static final DebugContext m_dcRemoveIoHandlerFactory = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.removeIoHandlerFactory");
	private static final DebugContext m_dcClearIoHandlerFactory = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.clearIoHandlerFactory");
	private static final DebugContext m_dcGetIoRes = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getIoRes");
	private static final DebugContext m_dcSetIoRes = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setIoRes");
	private static final DebugContext m_dcGetIoCache = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getIoCache");
	private static final DebugContext m_dcSetIoCache = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setIoCache");
	private static final DebugContext m_dcGetMessageFilter = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.getMessageFilter");
	private static final DebugContext m_dcSetMessageFilter = Debug.getDC("com.selverix.d2e.xdc.common.ApplicationParmHandler.setMessageFilter");
	public static final String XML_ELEMENT = "application";
	/**
	 * Attributes are written one per line. writeObjects reapplies this after each child element,
	 * because the writer is shared with the child and a child's own toWriter sets its own tips, as
	 * this class's toWriter does at its start.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers have already run when this body starts, so every PropertyItem and nested
	 * object that privateInit touches exists; the call resets them to plain, non-preferred
	 * defaults and empties the three collections.
	 */
	public ApplicationParmHandler() {
		super();
		privateInit(false);
	}

	/**
	 * Resets this class's fields before the superclass resets its own, so after the call both
	 * levels hold plain defaults and the job variable, component and IO handler factory
	 * collections are empty.
	 */
	public void init() {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * With initPreferred true, the fields that report handlesPreferredDefaults take their
	 * preferred values, while the others take plain defaults.
	 */
	public void init(boolean initPreferred) {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(initPreferred);
		try {
			super.init(initPreferred);
		}
		catch (Exception e) {
			super.init();
		}
		// Runs this class's reset a second time after the superclass init, so for a preferred init
		// this class's preferred values are the last ones applied. For a plain init the first pass
		// is enough.
		if (initPreferred)
			privateInit(initPreferred);
		dc.exit();
	}

	/**
	 * Unlike privateInit, this switches only items that support preferred defaults and leaves
	 * collection contents in place: each job variable, component record and IO handler factory
	 * already present is asked individually, and null nested objects are skipped.
	 */
	protected void initPreferredDefaults() {
		if (m_name.handlesPreferredDefaults())
			m_name.init(true);
		if (m_cache.handlesPreferredDefaults())
			m_cache.init(true);
		if (m_description.handlesPreferredDefaults())
			m_description.init(true);
		ApplicationParmHandler curThis = this;
		// The outer count check only avoids an empty loop; the loop alone gives the same result
		// when there are no entries.
		if (curThis.getJobVariablesCount() != 0) {
			for (int i = 0; i < curThis.getJobVariablesCount(); i++)
				if (curThis.getJobVariables(i).handlesPreferredDefaults())
					curThis.getJobVariables(i).init(true);
		}
		if (m_resourceVersioningOptions != null && curThis.getResourceVersioningOptions().handlesPreferredDefaults())
			curThis.getResourceVersioningOptions().init(true);
		if (m_componentDefinition != null && curThis.getComponentDefinition().handlesPreferredDefaults())
			curThis.getComponentDefinition().init(true);
		if (m_classpathURL.handlesPreferredDefaults())
			m_classpathURL.init(true);
		if (curThis.getComponentListCount() != 0) {
			for (int i = 0; i < curThis.getComponentListCount(); i++)
				if (curThis.getComponentList(i).handlesPreferredDefaults())
					curThis.getComponentList(i).init(true);
		}
		if (m_xdcMfct != null && curThis.getXdcMfct().handlesPreferredDefaults())
			curThis.getXdcMfct().init(true);
		if (m_xdcFontEnvironment != null && curThis.getXdcFontEnvironment().handlesPreferredDefaults())
			curThis.getXdcFontEnvironment().init(true);
		if (m_xifOptions != null && curThis.getXifOptions().handlesPreferredDefaults())
			curThis.getXifOptions().init(true);
		if (curThis.getIoHandlerFactorySize() != 0) {
			for (int i = 0; i < curThis.getIoHandlerFactorySize(); i++)
				if (curThis.getIoHandlerFactoryForIndex(i).handlesPreferredDefaults())
					curThis.getIoHandlerFactoryForIndex(i).init(true);
		}
		if (m_ioRes != null && curThis.getIoRes().handlesPreferredDefaults())
			curThis.getIoRes().init(true);
		if (m_ioCache != null && curThis.getIoCache().handlesPreferredDefaults())
			curThis.getIoCache().init(true);
		if (m_messageFilter != null && curThis.getMessageFilter().handlesPreferredDefaults())
			curThis.getMessageFilter().init(true);
		// Any exception from the superclass preferred init is swallowed, so the preferred values
		// set above stay even if the superclass level fails.
		try {
			super.init(true);
		}
		catch (Exception e){}
	}

	/**
	 * Resets each string item and each non-null nested object, choosing init(initPreferred) only
	 * for items that report handlesPreferredDefaults, and plain init() for the rest. Collections
	 * are not reset entry by entry but emptied outright. A nested object that was set to null
	 * stays null.
	 */
	private void privateInit(boolean initPreferred) {
		ApplicationParmHandler curThis = this;
		if (curThis.m_name.handlesPreferredDefaults())
			curThis.m_name.init(initPreferred);
		else
			curThis.m_name.init();
		if (curThis.m_cache.handlesPreferredDefaults())
			curThis.m_cache.init(initPreferred);
		else
			curThis.m_cache.init();
		if (curThis.m_description.handlesPreferredDefaults())
			curThis.m_description.init(initPreferred);
		else
			curThis.m_description.init();
		// Job variables are dropped, not reinitialized, so references held elsewhere to removed
		// entries are not touched.
		curThis.m_jobVariablesVector.clear();
		if (curThis.m_resourceVersioningOptions != null)
		{
			if (curThis.m_resourceVersioningOptions.handlesPreferredDefaults())
				curThis.m_resourceVersioningOptions.init(initPreferred);
			else
				curThis.m_resourceVersioningOptions.init();
		}
		if (curThis.m_componentDefinition != null)
		{
			if (curThis.m_componentDefinition.handlesPreferredDefaults())
				curThis.m_componentDefinition.init(initPreferred);
			else
				curThis.m_componentDefinition.init();
		}
		if (curThis.m_classpathURL.handlesPreferredDefaults())
			curThis.m_classpathURL.init(initPreferred);
		else
			curThis.m_classpathURL.init();
		curThis.m_componentListVector.clear();
		if (curThis.m_xdcMfct != null)
		{
			if (curThis.m_xdcMfct.handlesPreferredDefaults())
				curThis.m_xdcMfct.init(initPreferred);
			else
				curThis.m_xdcMfct.init();
		}
		if (curThis.m_xdcFontEnvironment != null)
		{
			if (curThis.m_xdcFontEnvironment.handlesPreferredDefaults())
				curThis.m_xdcFontEnvironment.init(initPreferred);
			else
				curThis.m_xdcFontEnvironment.init();
		}
		if (curThis.m_xifOptions != null)
		{
			if (curThis.m_xifOptions.handlesPreferredDefaults())
				curThis.m_xifOptions.init(initPreferred);
			else
				curThis.m_xifOptions.init();
		}
		curThis.m_ioHandlerFactoryHashArray.clear();
		if (curThis.m_ioRes != null)
		{
			if (curThis.m_ioRes.handlesPreferredDefaults())
				curThis.m_ioRes.init(initPreferred);
			else
				curThis.m_ioRes.init();
		}
		if (curThis.m_ioCache != null)
		{
			if (curThis.m_ioCache.handlesPreferredDefaults())
				curThis.m_ioCache.init(initPreferred);
			else
				curThis.m_ioCache.init();
		}
		if (curThis.m_messageFilter != null)
		{
			if (curThis.m_messageFilter.handlesPreferredDefaults())
				curThis.m_messageFilter.init(initPreferred);
			else
				curThis.m_messageFilter.init();
		}
	}

	/**
	 * Accepts only the four string-valued properties, with case-insensitive names, so "name",
	 * "NAME" and "Name" all reach parseName. Nested objects and collections other than
	 * ClasspathURL are not set here; any other name goes to the superclass, which decides whether
	 * it is known. parmname must not be null, since equalsIgnoreCase is called on it.
	 */
	public void setParmByName(String parmname, String parmstring) throws ParmException {
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The name and value are logged only at trace level 5, and the string concatenation is
		// built only when that level is enabled.
		if (dc.isEnabled(5))
			dc.log(5, "name=" + parmname + " : value=" + parmstring);
		if (parmname.equalsIgnoreCase("Name")) {
			parseName(parmstring);
		}
		else if (parmname.equalsIgnoreCase("Cache")) {
			parseCache(parmstring);
		}
		else if (parmname.equalsIgnoreCase("Description")) {
			parseDescription(parmstring);
		}
		else if (parmname.equalsIgnoreCase("ClasspathURL")) {
			parseClasspathURL(parmstring);
		}
		else {
			super.setParmByName(parmname,parmstring);
		}
		dc.exit();
	}

	/**
	 * Writes this handler as one element: attributes first, then child elements, then the closing
	 * tag. With includeClassName true the start tag also carries the runtime class name, which for
	 * this abstract class is always a subclass name.
	 */
	public void toWriter(IParmObjectWriter objwriter, boolean includeClassName, String parmName) throws IOException {
		String endNode;
		// A null or empty parmName falls back to "Application" from getParmDefaultNode; any other
		// value names the element, so a parent can embed this handler under its own element name.
		if (parmName == null || parmName.length() == 0)
			endNode = getParmDefaultNode();
		else
			endNode = parmName;
		// Tips must be set before startElement, since they govern how the attributes written next
		// are laid out.
		objwriter.setWritingTips(WRITING_TIPS);
		if (includeClassName)
			objwriter.startElement(endNode,this.getClass().getName());
		else
			objwriter.startElement(endNode);
		// Attributes go first because they belong to the start tag; child elements follow from
		// writeObjects.
		writePrimatives(objwriter);
		writeObjects(objwriter);
		objwriter.endElement(endNode);
	}

	/**
	 * Each attribute carries the unresolved value, so job-variable references are written as
	 * entered rather than as their current resolved text.
	 */
	protected void writePrimatives(IParmObjectWriter objwriter) throws IOException {
		ApplicationParmHandler curThis = this;
		boolean useDefaults = objwriter.wantsDefaults();
		// A value is written when the writer wants defaults, when isResolvable() reports true for
		// it, or when it differs from its default. An empty name that is still the default is
		// therefore omitted unless defaults are requested.
		if (useDefaults || curThis.m_name.isResolvable() || ! curThis.isNameDefaultValue())
			objwriter.writePrimativeAsAttribute("name", curThis.m_name.getUnresolvedValue());
		if (useDefaults || curThis.m_cache.isResolvable() || ! curThis.isCacheDefaultValue())
			objwriter.writePrimativeAsAttribute("cache", curThis.m_cache.getUnresolvedValue());
		if (useDefaults || curThis.m_description.isResolvable() || ! curThis.isDescriptionDefaultValue())
			objwriter.writePrimativeAsAttribute("description", curThis.m_description.getUnresolvedValue());
		super.writePrimatives(objwriter);
	}

	/**
	 * Child elements appear in a fixed order: jobVariables, resourceVersioningOptions,
	 * componentDefinition, classpathURL, component, mfct, xdcFontEnvironment, xifOptions,
	 * ioHandlerFactory, ioRes, ioCache, messageFilter, then whatever the superclass writes. The
	 * writer's wantsDefaultObjects, not wantsDefaults, controls whether default nested objects are
	 * included.
	 */
	protected void writeObjects(IParmObjectWriter objwriter) throws IOException {
		int i = 0;
		ApplicationParmHandler curThis = this;
		boolean useDefaults = objwriter.wantsDefaultObjects();
		Iterator itrjobVariables = curThis.m_jobVariablesVector.iterator();
		// A non-null result from resolveSubTypes marks the type as having registered subtypes; the
		// flag is passed to writeObject for each entry.
		boolean isjobVariablesSubClass = (resolveSubTypes("com.selverix.d2e.system.parm.JobVariableParm") != null);
		// The array bracket is opened even for zero entries, so the writer is always told the
		// count, including 0.
		objwriter.beginArray(curThis.getJobVariablesCount());
		while (itrjobVariables.hasNext()) {
			curThis.writeObject(objwriter, (JobVariableParm)itrjobVariables.next(), isjobVariablesSubClass, "jobVariables");
			// Restores this element's layout after each child, since the child's writing may have
			// switched the shared writer to its own tips.
			objwriter.setWritingTips(WRITING_TIPS);
		}
		objwriter.endArray();
		if (curThis.m_resourceVersioningOptions != null)
		{
			boolean isresourceVersioningOptionsSubClass = (resolveSubTypes("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParm") != null);
			// A single nested object is written when its type has subtypes, when defaults are
			// wanted, or when it is not at its default. A null field is never written.
			if (isresourceVersioningOptionsSubClass || useDefaults || ! curThis.getResourceVersioningOptions().isDefault()) {
				curThis.writeObject(objwriter, curThis.getResourceVersioningOptions(), isresourceVersioningOptionsSubClass, "resourceVersioningOptions");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		if (curThis.m_componentDefinition != null)
		{
			boolean iscomponentDefinitionSubClass = (resolveSubTypes("com.selverix.d2e.system.parm.ComponentDefinitionParm") != null);
			if (iscomponentDefinitionSubClass || useDefaults || ! curThis.getComponentDefinition().isDefault()) {
				curThis.writeObject(objwriter, curThis.getComponentDefinition(), iscomponentDefinitionSubClass, "componentDefinition");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		// Each classpath URL becomes its own CDATA element named classpathURL, unresolved. For
		// example, two added URLs give a count of 2 and two classpathURL elements in insertion
		// order.
		i = curThis.getClasspathURLCount();
		objwriter.beginArray(i);
		for (i = 0; i < curThis.getClasspathURLCount(); i++)
			objwriter.writePrimativeAsCData("classpathURL", curThis.m_classpathURL.getUnresolvedValue(i));
		objwriter.endArray();
		Iterator itrcomponentList = curThis.m_componentListVector.iterator();
		boolean iscomponentListSubClass = (resolveSubTypes("com.selverix.d2e.xdc.common.ComponentRecord") != null);
		objwriter.beginArray(curThis.getComponentListCount());
		while (itrcomponentList.hasNext()) {
			// Component records are written under the element name "component", not
			// "componentList"; getParmInfoByName, getParmObjectByName and applyParmObjectByName
			// accept both names, so the output reads back.
			curThis.writeObject(objwriter, (ComponentRecord)itrcomponentList.next(), iscomponentListSubClass, "component");
			objwriter.setWritingTips(WRITING_TIPS);
		}
		objwriter.endArray();
		if (curThis.m_xdcMfct != null)
		{
			boolean isxdcMfctSubClass = (resolveSubTypes("com.selverix.d2e.xdc.common.XdcMfctParm") != null);
			if (isxdcMfctSubClass || useDefaults || ! curThis.getXdcMfct().isDefault()) {
				// Written as "mfct", another short element name that the by-name methods accept
				// alongside "xdcMfct".
				curThis.writeObject(objwriter, curThis.getXdcMfct(), isxdcMfctSubClass, "mfct");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		if (curThis.m_xdcFontEnvironment != null)
		{
			boolean isxdcFontEnvironmentSubClass = (resolveSubTypes("com.selverix.d2e.xdc.common.XdcFontEnvironmentParm") != null);
			if (isxdcFontEnvironmentSubClass || useDefaults || ! curThis.getXdcFontEnvironment().isDefault()) {
				curThis.writeObject(objwriter, curThis.getXdcFontEnvironment(), isxdcFontEnvironmentSubClass, "xdcFontEnvironment");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		if (curThis.m_xifOptions != null)
		{
			boolean isxifOptionsSubClass = (resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.XifOptionsParm") != null);
			if (isxifOptionsSubClass || useDefaults || ! curThis.getXifOptions().isDefault()) {
				curThis.writeObject(objwriter, curThis.getXifOptions(), isxifOptionsSubClass, "xifOptions");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		// IO handler factories are written in the iteration order of the HashArray, the same
		// container that the index-based getters use.
		Iterator itrioHandlerFactory = curThis.m_ioHandlerFactoryHashArray.iterator();
		boolean isioHandlerFactorySubClass = (resolveSubTypes("com.selverix.d2e.system.parm.IoHandlerFactoryParm") != null);
		objwriter.beginArray(curThis.getIoHandlerFactorySize());
		while (itrioHandlerFactory.hasNext()) {
			curThis.writeObject(objwriter, (IoHandlerFactoryParm)itrioHandlerFactory.next(), isioHandlerFactorySubClass, "ioHandlerFactory");
			objwriter.setWritingTips(WRITING_TIPS);
		}
		objwriter.endArray();
		if (curThis.m_ioRes != null)
		{
			boolean isioResSubClass = (resolveSubTypes("com.selverix.d2e.system.parm.IoResParm") != null);
			if (isioResSubClass || useDefaults || ! curThis.getIoRes().isDefault()) {
				curThis.writeObject(objwriter, curThis.getIoRes(), isioResSubClass, "ioRes");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		if (curThis.m_ioCache != null)
		{
			boolean isioCacheSubClass = (resolveSubTypes("com.selverix.d2e.system.parm.IoCacheGlobalParm") != null);
			if (isioCacheSubClass || useDefaults || ! curThis.getIoCache().isDefault()) {
				curThis.writeObject(objwriter, curThis.getIoCache(), isioCacheSubClass, "ioCache");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		if (curThis.m_messageFilter != null)
		{
			boolean ismessageFilterSubClass = (resolveSubTypes("com.selverix.framework.util.message.MessageFilterParm") != null);
			if (ismessageFilterSubClass || useDefaults || ! curThis.getMessageFilter().isDefault()) {
				curThis.writeObject(objwriter, curThis.getMessageFilter(), ismessageFilterSubClass, "messageFilter");
				objwriter.setWritingTips(WRITING_TIPS);
			}
		}
		// The superclass's child elements come last, after every element of this class.
		super.writeObjects(objwriter);
	}

	/**
	 * Returns false at the first setting that differs from its default. Any entry in the four
	 * collections counts as non-default, while a nested object left null counts as default. When
	 * everything here is default, the superclass makes the final decision.
	 */
	public boolean isDefault() {
		ApplicationParmHandler curThis = this;
		if (!isNameDefaultValue()) return false;
		if (!isCacheDefaultValue()) return false;
		if (!isDescriptionDefaultValue()) return false;
		// Collections have no default content, so even one job variable makes the whole handler
		// non-default.
		if (curThis.getJobVariablesCount() > 0) return false;
		if (curThis.m_resourceVersioningOptions != null && !curThis.getResourceVersioningOptions().isDefault()) return false;
		if (curThis.m_componentDefinition != null && !curThis.getComponentDefinition().isDefault()) return false;
		if (curThis.getClasspathURLCount() > 0) return false;
		if (curThis.getComponentListCount() > 0) return false;
		if (curThis.m_xdcMfct != null && !curThis.getXdcMfct().isDefault()) return false;
		if (curThis.m_xdcFontEnvironment != null && !curThis.getXdcFontEnvironment().isDefault()) return false;
		if (curThis.m_xifOptions != null && !curThis.getXifOptions().isDefault()) return false;
		if (curThis.getIoHandlerFactorySize() > 0) return false;
		if (curThis.m_ioRes != null && !curThis.getIoRes().isDefault()) return false;
		if (curThis.m_ioCache != null && !curThis.getIoCache().isDefault()) return false;
		if (curThis.m_messageFilter != null && !curThis.getMessageFilter().isDefault()) return false;
		return super.isDefault();
	}

	/**
	 * Two handlers are equal only when every field of this class matches and the superclass also
	 * agrees. The instanceof test lets instances of different subclasses compare equal when their
	 * fields match.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (!(obj instanceof ApplicationParmHandler)) {
			return false;
		} else {
			ApplicationParmHandler parmHandler = (ApplicationParmHandler) obj;
			ApplicationParmHandler curThis = this;
			if (!curThis.m_name.equals(parmHandler.m_name)) return false;
			if (!curThis.m_cache.equals(parmHandler.m_cache)) return false;
			if (!curThis.m_description.equals(parmHandler.m_description)) return false;
			// Vector equality compares entries pairwise in order, so the same job variables in a
			// different order make the handlers unequal.
			if (!curThis.m_jobVariablesVector.equals(parmHandler.m_jobVariablesVector)) return false;
			// Null-aware comparison: two nulls match, a null and a non-null never match, and
			// otherwise the nested object's own equals decides. The same pattern repeats for each
			// nested object below.
			if (curThis.m_resourceVersioningOptions == null ? parmHandler.m_resourceVersioningOptions != null : !curThis.m_resourceVersioningOptions.equals(parmHandler.m_resourceVersioningOptions)) return false;
			if (curThis.m_componentDefinition == null ? parmHandler.m_componentDefinition != null : !curThis.m_componentDefinition.equals(parmHandler.m_componentDefinition)) return false;
			if (!curThis.m_classpathURL.equals(parmHandler.m_classpathURL)) return false;
			if (!curThis.m_componentListVector.equals(parmHandler.m_componentListVector)) return false;
			if (curThis.m_xdcMfct == null ? parmHandler.m_xdcMfct != null : !curThis.m_xdcMfct.equals(parmHandler.m_xdcMfct)) return false;
			if (curThis.m_xdcFontEnvironment == null ? parmHandler.m_xdcFontEnvironment != null : !curThis.m_xdcFontEnvironment.equals(parmHandler.m_xdcFontEnvironment)) return false;
			if (curThis.m_xifOptions == null ? parmHandler.m_xifOptions != null : !curThis.m_xifOptions.equals(parmHandler.m_xifOptions)) return false;
			if (!curThis.m_ioHandlerFactoryHashArray.equals(parmHandler.m_ioHandlerFactoryHashArray)) return false;
			if (curThis.m_ioRes == null ? parmHandler.m_ioRes != null : !curThis.m_ioRes.equals(parmHandler.m_ioRes)) return false;
			if (curThis.m_ioCache == null ? parmHandler.m_ioCache != null : !curThis.m_ioCache.equals(parmHandler.m_ioCache)) return false;
			if (curThis.m_messageFilter == null ? parmHandler.m_messageFilter != null : !curThis.m_messageFilter.equals(parmHandler.m_messageFilter)) return false;
			return super.equals(parmHandler);
		}
	}

    /**
     * Builds a fresh buffer, fills it through the two-argument form and returns its text.
     */
    public String toReportString(int indent) {
        return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * Appends one report section per property to sb, in the same order as writeObjects, and
     * returns the same buffer so calls can chain. Sections are separated by LINE_SEPARATOR. Nested
     * objects and collection entries report themselves at indent + 4, so each level of nesting
     * moves four columns further right.
     */
    public StringBuffer toReportString(int indent, StringBuffer sb) {
		DebugContext dc = m_dcToString;
		dc.entry();
		ApplicationParmHandler curThis = this;
		curThis.m_name.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		curThis.m_cache.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		curThis.m_description.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		// An empty collection still produces a line, for example "JobVariables...0 items.", so the
		// reader sees that the section exists but is empty.
		if (curThis.getJobVariablesCount() == 0) {
			fillWithIndentation(sb, indent);
			sb.append("JobVariables...0 items.");
		}
		else {
			for (int i1 = 0; i1 < curThis.getJobVariablesCount(); i1++)
			{
				// A separator goes only between entries, so with two job variables the report
				// shows "JobVariables[0]..." and its child lines, one separator, then
				// "JobVariables[1]..." and its child lines.
				if (i1 != 0)
				{
					sb.append(LINE_SEPARATOR);
				}
				fillWithIndentation(sb, indent);
				sb.append("JobVariables[");
				sb.append(i1);
				sb.append("]...");
				sb.append(LINE_SEPARATOR);
				curThis.getJobVariables(i1).toReportString(indent + 4, sb);
			}
		}
		// Closes the section above; from here on, each section ends with a separator before the
		// next one is indented and labelled.
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_resourceVersioningOptions != null) {
			sb.append("ResourceVersioningOptions...");
			sb.append(LINE_SEPARATOR);
			curThis.getResourceVersioningOptions().toReportString(indent + 4, sb);
		}
		else {
			// A null nested object is reported as "= null" instead of being skipped, so its
			// absence is visible.
			sb.append("ResourceVersioningOptions = null");
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_componentDefinition != null) {
			sb.append("ComponentDefinition...");
			sb.append(LINE_SEPARATOR);
			curThis.getComponentDefinition().toReportString(indent + 4, sb);
		}
		else {
			sb.append("ComponentDefinition = null");
		}
		sb.append(LINE_SEPARATOR);
		curThis.m_classpathURL.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		if (curThis.getComponentListCount() == 0) {
			fillWithIndentation(sb, indent);
			sb.append("ComponentList...0 items.");
		}
		else {
			for (int i1 = 0; i1 < curThis.getComponentListCount(); i1++)
			{
				if (i1 != 0)
				{
					sb.append(LINE_SEPARATOR);
				}
				fillWithIndentation(sb, indent);
				sb.append("ComponentList[");
				sb.append(i1);
				sb.append("]...");
				sb.append(LINE_SEPARATOR);
				curThis.getComponentList(i1).toReportString(indent + 4, sb);
			}
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_xdcMfct != null) {
			sb.append("XdcMfct...");
			sb.append(LINE_SEPARATOR);
			curThis.getXdcMfct().toReportString(indent + 4, sb);
		}
		else {
			sb.append("XdcMfct = null");
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_xdcFontEnvironment != null) {
			sb.append("XdcFontEnvironment...");
			sb.append(LINE_SEPARATOR);
			curThis.getXdcFontEnvironment().toReportString(indent + 4, sb);
		}
		else {
			sb.append("XdcFontEnvironment = null");
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_xifOptions != null) {
			sb.append("XifOptions...");
			sb.append(LINE_SEPARATOR);
			curThis.getXifOptions().toReportString(indent + 4, sb);
		}
		else {
			sb.append("XifOptions = null");
		}
		sb.append(LINE_SEPARATOR);
		if (curThis.getIoHandlerFactorySize() == 0) {
			fillWithIndentation(sb, indent);
			sb.append("IoHandlerFactory... 0 items.");
		}
		else {
			for (int i1 = 0; i1 < curThis.getIoHandlerFactorySize(); i1++)
			{
				if (i1 != 0)
				{
					sb.append(LINE_SEPARATOR);
				}
				fillWithIndentation(sb, indent);
				sb.append("IoHandlerFactory[");
				// IO handler factory entries are labelled by their key rather than their index,
				// e.g. "IoHandlerFactory[key]..." with the key text.
				sb.append(curThis.getIoHandlerFactoryKeyFor(i1));
				sb.append("]...");
				sb.append(LINE_SEPARATOR);
				curThis.getIoHandlerFactoryForIndex(i1).toReportString(indent + 4, sb);
			}
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_ioRes != null) {
			sb.append("IoRes...");
			sb.append(LINE_SEPARATOR);
			curThis.getIoRes().toReportString(indent + 4, sb);
		}
		else {
			sb.append("IoRes = null");
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_ioCache != null) {
			sb.append("IoCache...");
			sb.append(LINE_SEPARATOR);
			curThis.getIoCache().toReportString(indent + 4, sb);
		}
		else {
			sb.append("IoCache = null");
		}
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (curThis.m_messageFilter != null) {
			sb.append("MessageFilter...");
			sb.append(LINE_SEPARATOR);
			curThis.getMessageFilter().toReportString(indent + 4, sb);
		}
		else {
			sb.append("MessageFilter = null");
		}
		// The superclass report is appended directly after the MessageFilter section, with no
		// separator added here.
		super.toReportString(indent,sb);
		dc.exit();
		return sb;
	}

	/**
	 * Starts from the superclass copy and then replaces every field of this class with its own
	 * copy, so later edits to the clone's items, collections or nested objects do not reach the
	 * original.
	 */
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;
		dc.entry();
		ApplicationParmHandler copy = (ApplicationParmHandler)super.clone();
		int i;
		ApplicationParmHandler curThis = this;
		// Each string item is cloned with the copy as its argument, matching the owner argument
		// that the field initializers pass as this.
		copy.m_name = (PropertyItemString)curThis.m_name.clone(copy);
		copy.m_cache = (PropertyItemString)curThis.m_cache.clone(copy);
		copy.m_description = (PropertyItemString)curThis.m_description.clone(copy);
		// A new Vector is filled with clones of each entry; sharing the old Vector would let an
		// add or remove on one handler change the other.
		copy.m_jobVariablesVector = new Vector();
		for (i = 0; i < curThis.m_jobVariablesVector.size(); i++) copy.m_jobVariablesVector.addElement(((JobVariableParm)curThis.m_jobVariablesVector.elementAt(i)).clone());
		// A null nested object is not cloned, so the copy keeps what the superclass clone gave it
		// for that field.
		if (curThis.m_resourceVersioningOptions != null) copy.m_resourceVersioningOptions = (ResourceVersioningOptionsParm)curThis.m_resourceVersioningOptions.clone();
		if (curThis.m_componentDefinition != null) copy.m_componentDefinition = (ComponentDefinitionParm)curThis.m_componentDefinition.clone();
		copy.m_classpathURL = (PropertyItemStringVector)curThis.m_classpathURL.clone(copy);
		copy.m_componentListVector = new Vector();
		for (i = 0; i < curThis.m_componentListVector.size(); i++) copy.m_componentListVector.addElement(((ComponentRecord)curThis.m_componentListVector.elementAt(i)).clone());
		if (curThis.m_xdcMfct != null) copy.m_xdcMfct = (XdcMfctParm)curThis.m_xdcMfct.clone();
		if (curThis.m_xdcFontEnvironment != null) copy.m_xdcFontEnvironment = (XdcFontEnvironmentParm)curThis.m_xdcFontEnvironment.clone();
		if (curThis.m_xifOptions != null) copy.m_xifOptions = (XifOptionsParm)curThis.m_xifOptions.clone();
		// Rebuilt by walking the original's keys and storing a clone of each value under the same
		// key.
		copy.m_ioHandlerFactoryHashArray = new HashArray();
		for (Enumeration thisEnum = curThis.m_ioHandlerFactoryHashArray.keys(); thisEnum.hasMoreElements();) {
			String key = (String)thisEnum.nextElement();
			copy.m_ioHandlerFactoryHashArray.put(key, ((IoHandlerFactoryParm)curThis.m_ioHandlerFactoryHashArray.get(key)).clone());
		}
		if (curThis.m_ioRes != null) copy.m_ioRes = (IoResParm)curThis.m_ioRes.clone();
		if (curThis.m_ioCache != null) copy.m_ioCache = (IoCacheGlobalParm)curThis.m_ioCache.clone();
		if (curThis.m_messageFilter != null) copy.m_messageFilter = (MessageFilterParm)curThis.m_messageFilter.clone();
		dc.exit();
		return copy;
	}

	/**
	 * Name: a free-form string whose default is empty.
	 */
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The name of the project.", StringTypeEnum.ANY, "");
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);
	public String getName(){
		return m_name.getValue();
	}
	public void setName(String value) throws ParmException {
		m_name.setValue(value);
	}
	/**
	 * Parsing goes through the item, so the text may hold job-variable references; getName returns
	 * the item's value, while writers use getUnresolvedValue.
	 */
	protected void parseName(String parmstring) throws ParmException {
		m_name.parse(parmstring);
	}
	public boolean isNameDefaultValue() {
		return m_name.isDefaultValue();
	}

	/**
	 * Cache: a free-form string whose default is "job".
	 */
	static final PropertyInfoString PROPERTY_INFO_Cache = new PropertyInfoString("Cache", 0, "job", "Job or Sys determines how the project file will be cached.", StringTypeEnum.ANY, "job");
	protected PropertyItemString m_cache = new PropertyItemString(this, PROPERTY_INFO_Cache);
	public String getCache(){
		return m_cache.getValue();
	}
	public void setCache(String value) throws ParmException {
		m_cache.setValue(value);
	}
	protected void parseCache(String parmstring) throws ParmException {
		m_cache.parse(parmstring);
	}
	public boolean isCacheDefaultValue() {
		return m_cache.isDefaultValue();
	}

	static final PropertyInfoString PROPERTY_INFO_Description = new PropertyInfoString("Description", 0, "", "A description of what the project does.", StringTypeEnum.ANY, "");
	protected PropertyItemString m_description = new PropertyItemString(this, PROPERTY_INFO_Description);
	public String getDescription(){
		return m_description.getValue();
	}
	public void setDescription(String value) throws ParmException {
		m_description.setValue(value);
	}
	protected void parseDescription(String parmstring) throws ParmException {
		m_description.parse(parmstring);
	}
	public boolean isDescriptionDefaultValue() {
		return m_description.isDefaultValue();
	}

	/**
	 * The info for every job-variable entry; resolveSubTypes is evaluated once, when the class is
	 * loaded.
	 */
	static final PropertyInfo PROPERTY_INFO_JobVariables = PropertyInfo.newObject("JobVariables", 1, "com.selverix.d2e.system.parm.JobVariableParm", resolveSubTypes("com.selverix.d2e.system.parm.JobVariableParm"),"");
	/**
	 * Holds JobVariableParm entries in insertion order; privateInit empties it, and the typed
	 * getters cast on read.
	 */
	protected Vector m_jobVariablesVector = new Vector();
	public int getJobVariablesCount(){
		DebugContext dc = m_dcGetJobVariablesCount;
		dc.entry();
		int size = m_jobVariablesVector.size();
		dc.exit(size);
		return size;
	}
	public JobVariableParm getJobVariables(int index){
		DebugContext dc = m_dcGetJobVariables;
		dc.entry();
		JobVariableParm obj = (JobVariableParm)m_jobVariablesVector.elementAt(index);
		dc.exit(obj);
		return obj;
	}
	/**
	 * The entry receives this handler's current resolver before it is stored, so it resolves job
	 * variables the same way as its parent. A null obj throws at that call and nothing is added.
	 */
	public void addJobVariables(JobVariableParm obj) throws ParmException {
		DebugContext dc = m_dcAddJobVariables;
		dc.entry();
		obj.setPoJobVarResolver(getPoJobVarResolver());
		m_jobVariablesVector.addElement(obj);
		dc.exit();
	}
	/**
	 * An index outside 0..count-1 makes the Vector throw ArrayIndexOutOfBoundsException; later
	 * entries shift down by one.
	 */
	public void removeJobVariables(int index) {
		DebugContext dc = m_dcRemoveJobVariables;
		dc.entry();
		m_jobVariablesVector.removeElementAt(index);
		dc.exit();
	}
	public void removeAllJobVariables() {
		DebugContext dc = m_dcRemoveAllJobVariables;
		dc.entry();
		m_jobVariablesVector.removeAllElements();
		dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_ResourceVersioningOptions = PropertyInfo.newObject("ResourceVersioningOptions", 0, "com.selverix.d2e.resource.parm.ResourceVersioningOptionsParm", resolveSubTypes("com.selverix.d2e.resource.parm.ResourceVersioningOptionsParm"),"Specifies ResourceVersioning options for the project");
	/**
	 * Starts as a new instance, so the getter is non-null until a caller passes null to the
	 * setter. All null checks elsewhere in this class exist for that case.
	 */
	protected ResourceVersioningOptionsParm m_resourceVersioningOptions = new ResourceVersioningOptionsParm();
	public ResourceVersioningOptionsParm getResourceVersioningOptions(){
		DebugContext dc = m_dcGetResourceVersioningOptions;
		dc.entry();
		ResourceVersioningOptionsParm obj = m_resourceVersioningOptions;
		dc.exit(obj);
		return obj;
	}
	/**
	 * Accepts null, which turns the nested object off for writing, reporting and init. A non-null
	 * value is given this handler's resolver.
	 */
	public void setResourceVersioningOptions(ResourceVersioningOptionsParm obj){
		DebugContext dc = m_dcSetResourceVersioningOptions;
		dc.entry();
		m_resourceVersioningOptions = obj;
		if (m_resourceVersioningOptions != null) m_resourceVersioningOptions.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	static final PropertyInfo PROPERTY_INFO_ComponentDefinition = PropertyInfo.newObject("ComponentDefinition", 0, "com.selverix.d2e.system.parm.ComponentDefinitionParm", resolveSubTypes("com.selverix.d2e.system.parm.ComponentDefinitionParm"),"Points to the location of a custom component definitions.");
	protected ComponentDefinitionParm m_componentDefinition = new ComponentDefinitionParm();
	public ComponentDefinitionParm getComponentDefinition(){
		DebugContext dc = m_dcGetComponentDefinition;
		dc.entry();
		ComponentDefinitionParm obj = m_componentDefinition;
		dc.exit(obj);
		return obj;
	}
	public void setComponentDefinition(ComponentDefinitionParm obj){
		DebugContext dc = m_dcSetComponentDefinition;
		dc.entry();
		m_componentDefinition = obj;
		if (m_componentDefinition != null) m_componentDefinition.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	/**
	 * ClasspathURL: a list of strings, each holding one classpath entry. Its default is empty and
	 * it starts with no entries.
	 */
	static final PropertyInfoString PROPERTY_INFO_ClasspathURL = new PropertyInfoString("ClasspathURL", 1, "", "A standard URL to use as a classpath entry.  This should point to a directory location or Jar file. It is in standard URL form (<scheme>:<scheme-specific-part>), so local files should be referred to in a format such as: \"file:///c:/d2e-vision/jars/myjars.jar\".  However, it is assumed that if the scheme is not specified, then it represents a file.", StringTypeEnum.ANY, "");
	protected PropertyItemStringVector m_classpathURL = new PropertyItemStringVector(this, PROPERTY_INFO_ClasspathURL);
	public int getClasspathURLCount(){
		return m_classpathURL.size();
	}
	public String getClasspathURL(int index){
		return m_classpathURL.get(index);
	}
	public void addClasspathURL(String value) throws ParmException {
		m_classpathURL.add(value);
	}
	public void modifyClasspathURL(int index, String value) throws ParmException {
		m_classpathURL.modify(index,value);
	}
	public void modifyAsIsClasspathURL(int index, String value) throws ParmException {
		m_classpathURL.modifyAsIs(index,value);
	}
	public void removeClasspathURL(int index) {
		 m_classpathURL.remove(index);
	}
	public void removeAllClasspathURL() {
		 m_classpathURL.removeAll();
	}
	protected void parseClasspathURL(String parmstring) throws ParmException {
		m_classpathURL.parse(parmstring);
	}

	/**
	 * One info covers both the "componentList" and "component" names, which are aliases in the
	 * by-name methods.
	 */
	static final PropertyInfo PROPERTY_INFO_ComponentList = PropertyInfo.newObject("ComponentList", 1, "com.selverix.d2e.xdc.common.ComponentRecord", resolveSubTypes("com.selverix.d2e.xdc.common.ComponentRecord"), "");
	protected Vector m_componentListVector = new Vector();
	public int getComponentListCount(){
		DebugContext dc = m_dcGetComponentListCount;
		dc.entry();
		int size = m_componentListVector.size();
		dc.exit(size);
		return size;
	}
	public ComponentRecord getComponentList(int index){
		DebugContext dc = m_dcGetComponentList;
		dc.entry();
		ComponentRecord obj = (ComponentRecord)m_componentListVector.elementAt(index);
		dc.exit(obj);
		return obj;
	}
	public void addComponentList(ComponentRecord obj) throws ParmException {
		DebugContext dc = m_dcAddComponentList;
		dc.entry();
		obj.setPoJobVarResolver(getPoJobVarResolver());
		m_componentListVector.addElement(obj);
		dc.exit();
	}
	public void removeComponentList(int index) {
		DebugContext dc = m_dcRemoveComponentList;
		dc.entry();
		m_componentListVector.removeElementAt(index);
		dc.exit();
	}
	public void removeAllComponentList() {
		DebugContext dc = m_dcRemoveAllComponentList;
		dc.entry();
		m_componentListVector.removeAllElements();
		dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_XdcMfct = PropertyInfo.newObject("XdcMfct", 0, "com.selverix.d2e.xdc.common.XdcMfctParm", resolveSubTypes("com.selverix.d2e.xdc.common.XdcMfctParm"), "");
	protected XdcMfctParm m_xdcMfct = new XdcMfctParm();
	public XdcMfctParm getXdcMfct(){
		DebugContext dc = m_dcGetXdcMfct;
		dc.entry();
		XdcMfctParm obj = m_xdcMfct;
		dc.exit(obj);
		return obj;
	}
	public void setXdcMfct(XdcMfctParm obj){
		DebugContext dc = m_dcSetXdcMfct;
		dc.entry();
		m_xdcMfct = obj;
		if (m_xdcMfct != null) m_xdcMfct.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	static final PropertyInfo PROPERTY_INFO_XdcFontEnvironment = PropertyInfo.newObject("XdcFontEnvironment", 0, "com.selverix.d2e.xdc.common.XdcFontEnvironmentParm", resolveSubTypes("com.selverix.d2e.xdc.common.XdcFontEnvironmentParm"),"Options for the XDC Font Environment");
	protected XdcFontEnvironmentParm m_xdcFontEnvironment = new XdcFontEnvironmentParm();
	public XdcFontEnvironmentParm getXdcFontEnvironment(){
		DebugContext dc = m_dcGetXdcFontEnvironment;
		dc.entry();
		XdcFontEnvironmentParm obj = m_xdcFontEnvironment;
		dc.exit(obj);
		return obj;
	}
	public void setXdcFontEnvironment(XdcFontEnvironmentParm obj){
		DebugContext dc = m_dcSetXdcFontEnvironment;
		dc.entry();
		m_xdcFontEnvironment = obj;
		if (m_xdcFontEnvironment != null) m_xdcFontEnvironment.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	static final PropertyInfo PROPERTY_INFO_XifOptions = PropertyInfo.newObject("XifOptions", 0, "com.selverix.d2e.transform.common.xif.parm.XifOptionsParm", resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.XifOptionsParm"), "");
	protected XifOptionsParm m_xifOptions = new XifOptionsParm();
	public XifOptionsParm getXifOptions(){
		DebugContext dc = m_dcGetXifOptions;
		dc.entry();
		XifOptionsParm obj = m_xifOptions;
		dc.exit(obj);
		return obj;
	}
	public void setXifOptions(XifOptionsParm obj){
		DebugContext dc = m_dcSetXifOptions;
		dc.entry();
		m_xifOptions = obj;
		if (m_xifOptions != null) m_xifOptions.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	/**
	 * Info for IO handler factories, the only collection here kept in a HashArray rather than a
	 * Vector.
	 */
	static final PropertyInfo PROPERTY_INFO_IoHandlerFactory = PropertyInfo.newObject("IoHandlerFactory", 2, "com.selverix.d2e.system.parm.IoHandlerFactoryParm", resolveSubTypes("com.selverix.d2e.system.parm.IoHandlerFactoryParm"), "");
	/**
	 * Allows access both by key and by index: the by-key methods use the key taken from each
	 * entry's getPoKey, and the index-based methods let the loops in this class walk the entries
	 * by position.
	 */
	protected HashArray m_ioHandlerFactoryHashArray = new HashArray();
	public int getIoHandlerFactorySize(){
		DebugContext dc = m_dcGetIoHandlerFactorySize;
		dc.entry();
		int size = m_ioHandlerFactoryHashArray.size();
		dc.exit(size);
		return size;
	}
	public Enumeration getIoHandlerFactoryKeys(){
		DebugContext dc = m_dcGetIoHandlerFactoryKeys;
		dc.entry();
		dc.exit();
		return m_ioHandlerFactoryHashArray.keys();
	}
	public Iterator getIoHandlerFactoryElements(){
		return m_ioHandlerFactoryHashArray.elements();
	}
	/**
	 * Maps a position to its key; toReportString uses it to label entries.
	 */
	public Object getIoHandlerFactoryKeyFor(int index){
		return m_ioHandlerFactoryHashArray.getKeyFor(index);
	}
	public int getIoHandlerFactoryIndexFor(Object key){
		return m_ioHandlerFactoryHashArray.getIndexFor(key);
	}
	public IoHandlerFactoryParm getIoHandlerFactoryForIndex(int index){
		DebugContext dc = m_dcGetIoHandlerFactory;
		dc.entry();
		IoHandlerFactoryParm obj = (IoHandlerFactoryParm)m_ioHandlerFactoryHashArray.get(index);
		dc.exit(obj);
		return obj;
	}
	/**
	 * Stores the entry under its own getPoKey at the given position, after giving it this
	 * handler's resolver.
	 */
	public void putIoHandlerFactoryForIndex(IoHandlerFactoryParm obj, int index) throws ParmException {
		DebugContext dc = m_dcPutIoHandlerFactory;
		dc.entry();
		obj.setPoJobVarResolver(getPoJobVarResolver());
		m_ioHandlerFactoryHashArray.put(obj.getPoKey(), obj, index);
		dc.exit();
	}
	public void removeIoHandlerFactoryForIndex(int index) {
		DebugContext dc = m_dcRemoveIoHandlerFactory;
		dc.entry();
		m_ioHandlerFactoryHashArray.remove(index);
		dc.exit();
	}
	public IoHandlerFactoryParm getIoHandlerFactory(String key){
		DebugContext dc = m_dcGetIoHandlerFactory;
		dc.entry();
		IoHandlerFactoryParm obj = (IoHandlerFactoryParm)m_ioHandlerFactoryHashArray.get(key);
		dc.exit(obj);
		return obj;
	}
	/**
	 * The key always comes from the entry itself, so callers cannot store a factory under a name
	 * different from its getPoKey.
	 */
	public void putIoHandlerFactory(IoHandlerFactoryParm obj) throws ParmException {
		DebugContext dc = m_dcPutIoHandlerFactory;
		dc.entry();
		obj.setPoJobVarResolver(getPoJobVarResolver());
		m_ioHandlerFactoryHashArray.put(obj.getPoKey(), obj);
		dc.exit();
	}
	public void removeIoHandlerFactory(String key) {
		DebugContext dc = m_dcRemoveIoHandlerFactory;
		dc.entry();
		m_ioHandlerFactoryHashArray.remove(key);
		dc.exit();
	}
	public void clearIoHandlerFactory() {
		DebugContext dc = m_dcClearIoHandlerFactory;
		dc.entry();
		m_ioHandlerFactoryHashArray.clear();
		dc.exit();
	}

	static final PropertyInfo PROPERTY_INFO_IoRes = PropertyInfo.newObject("IoRes", 0, "com.selverix.d2e.system.parm.IoResParm", resolveSubTypes("com.selverix.d2e.system.parm.IoResParm"), "");
	protected IoResParm m_ioRes = new IoResParm();
	public IoResParm getIoRes(){
		DebugContext dc = m_dcGetIoRes;
		dc.entry();
		IoResParm obj = m_ioRes;
		dc.exit(obj);
		return obj;
	}
	public void setIoRes(IoResParm obj){
		DebugContext dc = m_dcSetIoRes;
		dc.entry();
		m_ioRes = obj;
		if (m_ioRes != null) m_ioRes.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	static final PropertyInfo PROPERTY_INFO_IoCache = PropertyInfo.newObject("IoCache", 0, "com.selverix.d2e.system.parm.IoCacheGlobalParm", resolveSubTypes("com.selverix.d2e.system.parm.IoCacheGlobalParm"),"Job level IOCACHE options");
	protected IoCacheGlobalParm m_ioCache = new IoCacheGlobalParm();
	public IoCacheGlobalParm getIoCache(){
		DebugContext dc = m_dcGetIoCache;
		dc.entry();
		IoCacheGlobalParm obj = m_ioCache;
		dc.exit(obj);
		return obj;
	}
	public void setIoCache(IoCacheGlobalParm obj){
		DebugContext dc = m_dcSetIoCache;
		dc.entry();
		m_ioCache = obj;
		if (m_ioCache != null) m_ioCache.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	static final PropertyInfo PROPERTY_INFO_MessageFilter = PropertyInfo.newObject("MessageFilter", 0, "com.selverix.framework.util.message.MessageFilterParm", resolveSubTypes("com.selverix.framework.util.message.MessageFilterParm"),"Settings to specify message filter for job report");
	protected MessageFilterParm m_messageFilter = new MessageFilterParm();
	public MessageFilterParm getMessageFilter(){
		DebugContext dc = m_dcGetMessageFilter;
		dc.entry();
		MessageFilterParm obj = m_messageFilter;
		dc.exit(obj);
		return obj;
	}
	public void setMessageFilter(MessageFilterParm obj){
		DebugContext dc = m_dcSetMessageFilter;
		dc.entry();
		m_messageFilter = obj;
		if (m_messageFilter != null) m_messageFilter.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(obj);
	}

	/**
	 * String properties return getValueAsString; nested objects and collections return the live
	 * field, not a copy, so changes made through the result change this handler. parmName must not
	 * be null.
	 */
	public Object getParmByName(String parmName){
	Object obj = null;
	if (parmName.equalsIgnoreCase("name"))
	{
		obj = m_name.getValueAsString();
	}
	else if (parmName.equalsIgnoreCase("cache"))
	{
		obj = m_cache.getValueAsString();
	}
	else if (parmName.equalsIgnoreCase("description"))
	{
		obj = m_description.getValueAsString();
	}
	else if (parmName.equalsIgnoreCase("jobVariables"))
	{
		// The live Vector is returned, so a caller that adds to it skips addJobVariables and the
		// resolver hand-off it performs.
		obj = m_jobVariablesVector;
	}
	else if (parmName.equalsIgnoreCase("resourceVersioningOptions"))
	{
		obj = m_resourceVersioningOptions;
	}
	else if (parmName.equalsIgnoreCase("componentDefinition"))
	{
		obj = m_componentDefinition;
	}
	else if (parmName.equalsIgnoreCase("classpathURL"))
	{
		// ClasspathURL returns the values as a Vector from the item rather than the item itself.
		obj = m_classpathURL.getValuesAsVector();
	}
	else if (parmName.equalsIgnoreCase("componentList"))
	{
		obj = m_componentListVector;
	}
	else if (parmName.equalsIgnoreCase("xdcMfct"))
	{
		obj = m_xdcMfct;
	}
	else if (parmName.equalsIgnoreCase("xdcFontEnvironment"))
	{
		obj = m_xdcFontEnvironment;
	}
	else if (parmName.equalsIgnoreCase("xifOptions"))
	{
		obj = m_xifOptions;
	}
	else if (parmName.equalsIgnoreCase("ioHandlerFactory"))
	{
		obj = m_ioHandlerFactoryHashArray;
	}
	else if (parmName.equalsIgnoreCase("ioRes"))
	{
		obj = m_ioRes;
	}
	else if (parmName.equalsIgnoreCase("ioCache"))
	{
		obj = m_ioCache;
	}
	else if (parmName.equalsIgnoreCase("messageFilter"))
	{
		obj = m_messageFilter;
	}
		// The superclass is consulted both for unknown names and for known nested objects whose
		// field is currently null.
		if (obj == null)
			obj = super.getParmByName(parmName);
		return obj;
	}

	/**
	 * Same names as getParmByName, but string values are returned unresolved. Unknown names give
	 * null here, with no superclass fallback.
	 */
	public Object getUnresolvedValueByName(String parmName) {
		Object obj = null;
		if (parmName.equalsIgnoreCase("name"))
		{
			obj = m_name.getUnresolvedValue();
		}
		else if (parmName.equalsIgnoreCase("cache"))
		{
			obj = m_cache.getUnresolvedValue();
		}
		else if (parmName.equalsIgnoreCase("description"))
		{
			obj = m_description.getUnresolvedValue();
		}
		else if (parmName.equalsIgnoreCase("jobVariables"))
		{
			obj = m_jobVariablesVector;
		}
		else if (parmName.equalsIgnoreCase("resourceVersioningOptions"))
		{
			obj = m_resourceVersioningOptions;
		}
		else if (parmName.equalsIgnoreCase("componentDefinition"))
		{
			obj = m_componentDefinition;
		}
		else if (parmName.equalsIgnoreCase("classpathURL"))
		{
			obj = m_classpathURL.getUnresolvedValuesAsVector();
		}
		else if (parmName.equalsIgnoreCase("componentList"))
		{
			obj = m_componentListVector;
		}
		else if (parmName.equalsIgnoreCase("xdcMfct"))
		{
			obj = m_xdcMfct;
		}
		else if (parmName.equalsIgnoreCase("xdcFontEnvironment"))
		{
			obj = m_xdcFontEnvironment;
		}
		else if (parmName.equalsIgnoreCase("xifOptions"))
		{
			obj = m_xifOptions;
		}
		else if (parmName.equalsIgnoreCase("ioHandlerFactory"))
		{
			obj = m_ioHandlerFactoryHashArray;
		}
		else if (parmName.equalsIgnoreCase("ioRes"))
		{
			obj = m_ioRes;
		}
		else if (parmName.equalsIgnoreCase("ioCache"))
		{
			obj = m_ioCache;
		}
		else if (parmName.equalsIgnoreCase("messageFilter"))
		{
			obj = m_messageFilter;
		}
		return obj;
	}

	/**
	 * Shared by every instance; getParmInfo always returns this same object.
	 */
	static final public ApplicationParmInfo PARM_INFO = new ApplicationParmInfo();

	public IParmInfo getParmInfo() {
		return PARM_INFO;
	}

	/**
	 * Accepts property names, the element names used when writing ("component", "mfct") and
	 * further lowercase aliases such as "jobvariable" and "componentrecord". Matching is
	 * case-insensitive, and names not found here are looked up by the superclass.
	 */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo pi = null;
		if (name.equalsIgnoreCase("name"))
		{
			pi = PROPERTY_INFO_Name;
		}
		else if (name.equalsIgnoreCase("cache"))
		{
			pi = PROPERTY_INFO_Cache;
		}
		else if (name.equalsIgnoreCase("description"))
		{
			pi = PROPERTY_INFO_Description;
		}
		else if (name.equalsIgnoreCase("jobVariables"))
		{
			pi = PROPERTY_INFO_JobVariables;
		}
		else if (name.equalsIgnoreCase("resourceVersioningOptions"))
		{
			pi = PROPERTY_INFO_ResourceVersioningOptions;
		}
		else if (name.equalsIgnoreCase("componentDefinition"))
		{
			pi = PROPERTY_INFO_ComponentDefinition;
		}
		else if (name.equalsIgnoreCase("classpathURL"))
		{
			pi = PROPERTY_INFO_ClasspathURL;
		}
		else if (name.equalsIgnoreCase("component"))
		{
			pi = PROPERTY_INFO_ComponentList;
		}
		else if (name.equalsIgnoreCase("componentList"))
		{
			pi = PROPERTY_INFO_ComponentList;
		}
		else if (name.equalsIgnoreCase("mfct"))
		{
			pi = PROPERTY_INFO_XdcMfct;
		}
		else if (name.equalsIgnoreCase("xdcMfct"))
		{
			pi = PROPERTY_INFO_XdcMfct;
		}
		else if (name.equalsIgnoreCase("xdcFontEnvironment"))
		{
			pi = PROPERTY_INFO_XdcFontEnvironment;
		}
		else if (name.equalsIgnoreCase("xifOptions"))
		{
			pi = PROPERTY_INFO_XifOptions;
		}
		else if (name.equalsIgnoreCase("ioHandlerFactory"))
		{
			pi = PROPERTY_INFO_IoHandlerFactory;
		}
		else if (name.equalsIgnoreCase("ioRes"))
		{
			pi = PROPERTY_INFO_IoRes;
		}
		else if (name.equalsIgnoreCase("ioCache"))
		{
			pi = PROPERTY_INFO_IoCache;
		}
		else if (name.equalsIgnoreCase("messageFilter"))
		{
			pi = PROPERTY_INFO_MessageFilter;
		}
		else if (name.equalsIgnoreCase("jobvariable"))
		{
			pi = PROPERTY_INFO_JobVariables;
		}
		else if (name.equalsIgnoreCase("resourceversioningoptions"))
		{
			pi = PROPERTY_INFO_ResourceVersioningOptions;
		}
		else if (name.equalsIgnoreCase("componentdefinition"))
		{
			pi = PROPERTY_INFO_ComponentDefinition;
		}
		else if (name.equalsIgnoreCase("componentrecord"))
		{
			pi = PROPERTY_INFO_ComponentList;
		}
		else if (name.equalsIgnoreCase("xdcmfct"))
		{
			pi = PROPERTY_INFO_XdcMfct;
		}
		else if (name.equalsIgnoreCase("xdcfontenvironment"))
		{
			pi = PROPERTY_INFO_XdcFontEnvironment;
		}
		else if (name.equalsIgnoreCase("xifoptions"))
		{
			pi = PROPERTY_INFO_XifOptions;
		}
		else if (name.equalsIgnoreCase("iohandlerfactory"))
		{
			pi = PROPERTY_INFO_IoHandlerFactory;
		}
		else if (name.equalsIgnoreCase("iores"))
		{
			pi = PROPERTY_INFO_IoRes;
		}
		else if (name.equalsIgnoreCase("iocache"))
		{
			pi = PROPERTY_INFO_IoCache;
		}
		else if (name.equalsIgnoreCase("messagefilter"))
		{
			pi = PROPERTY_INFO_MessageFilter;
		}
		if (pi == null)
			pi = super.getParmInfoByName(name);
		return pi;
	}

	public boolean isStandardStyle() {
		return false;
	}

	/**
	 * Supplies the handler that a nested element's content is parsed into. For collection
	 * properties a new, empty entry is made and given this handler's resolver. For single nested
	 * objects the existing instance is returned, so parsing fills it in place. Names not found
	 * here, including nested objects whose field is null, go to the superclass.
	 */
	public ParmHandler getParmObjectByName(String parmName) {
		ParmHandler handler = null;
		// The new entry is not stored yet; it enters the collection only when it is passed back to
		// applyParmObjectByName.
		if (parmName.equalsIgnoreCase("jobVariables"))
		{
			handler = new JobVariableParm();
			handler.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (parmName.equalsIgnoreCase("resourceVersioningOptions"))
		{
			// Returning the current instance means a parsed element updates the object already
			// held, rather than replacing it.
			handler = m_resourceVersioningOptions;
		}
		else if (parmName.equalsIgnoreCase("componentDefinition"))
		{
			handler = m_componentDefinition;
		}
		else if (parmName.equalsIgnoreCase("componentList"))
		{
			handler = new ComponentRecord();
			handler.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (parmName.equalsIgnoreCase("component"))
		{
			handler = new ComponentRecord();
			handler.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (parmName.equalsIgnoreCase("xdcMfct"))
		{
			handler = m_xdcMfct;
		}
		else if (parmName.equalsIgnoreCase("mfct"))
		{
			handler = m_xdcMfct;
		}
		else if (parmName.equalsIgnoreCase("xdcFontEnvironment"))
		{
			handler = m_xdcFontEnvironment;
		}
		else if (parmName.equalsIgnoreCase("xifOptions"))
		{
			handler = m_xifOptions;
		}
		else if (parmName.equalsIgnoreCase("ioHandlerFactory"))
		{
			handler = new IoHandlerFactoryParm();
			handler.setPoJobVarResolver(getPoJobVarResolver());
		}
		else if (parmName.equalsIgnoreCase("ioRes"))
		{
			handler = m_ioRes;
		}
		else if (parmName.equalsIgnoreCase("ioCache"))
		{
			handler = m_ioCache;
		}
		else if (parmName.equalsIgnoreCase("messageFilter"))
		{
			handler = m_messageFilter;
		}
		if (handler == null)
			handler = super.getParmObjectByName(parmName);
		return handler;
	}

	/**
	 * Stores a filled handler under the property its name selects: collection entries are added,
	 * and single nested objects replace the current field through their setter, which also hands
	 * over the resolver. A handler of the wrong type for the name throws ClassCastException from
	 * the cast.
	 */
	public void applyParmObjectByName(String parmName, ParmHandler parmObj) throws ParmException {
		if (parmName.equalsIgnoreCase("jobVariables"))
		{
			addJobVariables((JobVariableParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("resourceVersioningOptions"))
		{
			setResourceVersioningOptions((ResourceVersioningOptionsParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("componentDefinition"))
		{
			setComponentDefinition((ComponentDefinitionParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("componentList"))
		{
			addComponentList((ComponentRecord)parmObj);
		}
		else if (parmName.equalsIgnoreCase("component"))
		{
			addComponentList((ComponentRecord)parmObj);
		}
		else if (parmName.equalsIgnoreCase("xdcMfct"))
		{
			setXdcMfct((XdcMfctParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("mfct"))
		{
			setXdcMfct((XdcMfctParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("xdcFontEnvironment"))
		{
			setXdcFontEnvironment((XdcFontEnvironmentParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("xifOptions"))
		{
			setXifOptions((XifOptionsParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("ioHandlerFactory"))
		{
			// Stored under the entry's own getPoKey, not under parmName.
			putIoHandlerFactory((IoHandlerFactoryParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("ioRes"))
		{
			setIoRes((IoResParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("ioCache"))
		{
			setIoCache((IoCacheGlobalParm)parmObj);
		}
		else if (parmName.equalsIgnoreCase("messageFilter"))
		{
			setMessageFilter((MessageFilterParm)parmObj);
		}
		else
			super.applyParmObjectByName(parmName,parmObj);
	}


	/**
	 * Used as the element name by toWriter when no name is passed.
	 */
	public String getParmDefaultNode() {
		return "Application";
	}


	/**
	 * Sets the resolver here and then on every child, so the whole tree resolves job variables
	 * against the same resolver. Children added later receive it through the add, put and set
	 * methods, which read it back with getPoJobVarResolver.
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
		super.setPoJobVarResolver(jobVarResolver);
		int i;
		for (i = 0; i < m_jobVariablesVector.size(); i++)
			getJobVariables(i).setPoJobVarResolver(jobVarResolver);
		if (m_resourceVersioningOptions != null)
			m_resourceVersioningOptions.setPoJobVarResolver(jobVarResolver);
		if (m_componentDefinition != null)
			m_componentDefinition.setPoJobVarResolver(jobVarResolver);
		for (i = 0; i < m_componentListVector.size(); i++)
			getComponentList(i).setPoJobVarResolver(jobVarResolver);
		if (m_xdcMfct != null)
			m_xdcMfct.setPoJobVarResolver(jobVarResolver);
		if (m_xdcFontEnvironment != null)
			m_xdcFontEnvironment.setPoJobVarResolver(jobVarResolver);
		if (m_xifOptions != null)
			m_xifOptions.setPoJobVarResolver(jobVarResolver);
		// Walks the factories by index, so every stored entry is updated whatever its key.
		for (i = 0; i < m_ioHandlerFactoryHashArray.size(); i++)
			getIoHandlerFactoryForIndex(i).setPoJobVarResolver(jobVarResolver);
		if (m_ioRes != null)
			m_ioRes.setPoJobVarResolver(jobVarResolver);
		if (m_ioCache != null)
			m_ioCache.setPoJobVarResolver(jobVarResolver);
		if (m_messageFilter != null)
			m_messageFilter.setPoJobVarResolver(jobVarResolver);
	}

}
