/*
 * Wraps an application definition that is read from and written to a parm-object file, and lazily
 * builds the runtime pieces jobs need from it. Setting the location (directly, through the config
 * location, or by parsing a file) splits it into an app path and a project name. Those two values
 * replace the {d2eAppPath} and {d2eProjectName} tokens in classpath entries and the component
 * definition file name. The class loader and the supplementary component ids are each resolved
 * once, on first request. Component records handed out by name receive both, so the location must
 * be set before those lookups happen.
 */
package com.selverix.d2e.xdc.common;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.system.Loader;
import com.selverix.d2e.system.PropertiesUtil;
import com.selverix.d2e.system.UrlLoader;
import com.selverix.d2e.system.parm.ComponentDefinitionParm;
import com.selverix.d2e.system.parm.IoHandlerFactoryParm;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Common Xdc Application Parm Type to get information about what type of XifApplication type to apply to incoming jobs
 */
public class XdcApplication extends ApplicationParm implements IResource {
	static private final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication");
	static private final DebugContext m_dcParseFile = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.parseFile");
	static private final DebugContext m_dcSaveFile = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.saveFile");
	static private final DebugContext m_dcStartElement = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.startElement");
	static private final DebugContext m_dcEndElement = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.endElement");
	static private final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.init");
	static private final DebugContext m_dcInitializeLoader = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.initializeLoader");
	static private final DebugContext m_dcResolveAppScopeComponents = Debug.getDC("com.selverix.d2e.xdc.common.XdcApplication.resolveAppScopeComponents");
	
	private CacheType m_cacheType;
	private PropertiesUtil m_properties;
	/**
	 * Starts as the empty string. resolveLocationVariables derives m_d2eAppPath and
	 * m_d2eProjectName from it.
	 */
	private String m_location;
	private String m_d2eAppPath;
	private String m_d2eProjectName;
	private Loader m_appLoader;
	/**
	 * Set once the first getAppLoader call has run its check, so later calls skip the lock even if
	 * no loader was built.
	 */
	private boolean m_appLoaderHasBeenResolved = false;
	private ComponentIdParm m_supplementaryComponentIds;
	/**
	 * Set after the first resolution even when it produced null, so a missing definition file is
	 * not looked up again.
	 */
	private boolean m_supplementaryComponentIdsHaveBeenResolved = false;

	/**
	 * Default Constructor.
	 */
	public XdcApplication() {
		super();
		m_cacheType = null;
		m_properties = null;
		m_location = "";
	}

	/**
	 * Get the location that this application was obtained from.
	 * @return Location that this application was obtained from.
	 */
	public String getLocation() {
		return m_location;
	}

	/**
	 * Set the location that this application was obtained from.
	 * @param location
	 */
	public void setLocation(String location) {
		m_location = location;
		// Recomputes the app path and project name each time the location changes.
		resolveLocationVariables();
	}
	
	
	public void setPoConfigLocation(String config) {
		super.setPoConfigLocation(config);
		// Keeps the location, and therefore the resolved path variables, in step with the config
		// location.
		setLocation(config);
	}

	
	/**
	 * With "c:/jd2e/orig.d2eproj", the last slash is at 7, so the app path is "c:/jd2e/" (trailing
	 * slash kept) and the project name is "orig" once the extension is dropped. Backslashes count
	 * as separators too.
	 */
	private final void resolveLocationVariables(){
		String location = getLocation();
		if (StringUtil.isNotEmptyOrNull(location)) {
			int lastSlash = Math.max(location.lastIndexOf('/'), location.lastIndexOf('\\'));
			if (lastSlash >= 0) {
				m_d2eAppPath = location.substring(0, lastSlash+1);
				m_d2eProjectName = location.substring(lastSlash+1);
				int lastDot = m_d2eProjectName.lastIndexOf('.');
				// A dot at index 0, as in ".proj", is not treated as an extension, so the name is
				// kept whole.
				if (lastDot > 0)
					m_d2eProjectName = m_d2eProjectName.substring(0, lastDot);
			} else {
				// With no separator, only the project name is set and the app path keeps its
				// previous value.
				int lastDot = location.lastIndexOf('.');
				if (lastDot > 0)
					m_d2eProjectName = location.substring(0, lastDot);
			}
		} else {
			m_d2eProjectName = "unknown";
		}
	}
	
	public String getD2eAppPath() {
		return m_d2eAppPath;
	}

	public String getD2eProjectName() {
		return m_d2eProjectName;
	}

	/**
	 * Parse the XML file to create an in-memory model of the contained information.
	 * @param fileName
	 * @throws Exception
	 */
	public void parseFile(String fileName) throws Exception {
		parseFile(fileName, (LogMessageHandler)null);
	}

	/**
	 * Parse the XML file to create an in-memory model of the contained information.
	 * @param fileName - File to parseFile
	 * @param logger
	 * @throws Exception
	 */
	public void parseFile(String fileName, ISelverixLogger logger) throws Exception {
		// The location is set before import, so path variables are ready before any lazy
		// resolution.
		setLocation(fileName);
		ParmObjectReader.importParmObject(fileName, this, logger);
	}

	/**
	 * Parse the XML file to create an in-memory model of the contained information.
	 * @param fileName
	 * @throws Exception
	 */
	public void parseFile(String fileName, InputStream sourceStream) throws Exception {
		parseFile(fileName, sourceStream, (LogMessageHandler)null);
	}

	/**
	 * Parse the XML file to create an in-memory model of the contained information.
	 * @param fileName - File to parseFile
	 * @param logger
	 * @throws Exception
	 */
	public void parseFile(String fileName, InputStream sourceStream, ISelverixLogger logger) throws Exception {
		setLocation(fileName);
		// The caller supplies the stream, and fileName only sets the location.
		ParmObjectReader.importParmObject(sourceStream, this, logger);
	}

	public void saveFile(String fileName) throws Exception {
		DebugContext dcsaveFile = m_dcSaveFile;
		dcsaveFile.entry();
		if (dcsaveFile.isEnabled(5)) {
			dcsaveFile.log(5, "saving file '" + fileName + "'");
		}
		// Failures are logged and rethrown unchanged, and the exit trace is then not written.
		try {
			ParmObjectWriter.export(this, D2eProcess.getSystemIoUtility().createOutputStream(
					"{nocrlf}", fileName, ""), false, false);
		} catch (Exception exc) {
			dcsaveFile.exception(exc);
			throw exc;
		}
		dcsaveFile.exit();
	}

	public void init() {
		super.init();
		// Drops the cached job variables so the next getJobVariables rebuilds them.
		m_properties = null;
	}

	/**
	 * The raw cache string from the parse Application Parm.
	 */
	public void setCache(String cache) throws ParmException {
		super.setCache(cache);
		try {
			m_cacheType = CacheType.parseString(cache);
		} catch (Exception exc) {
			// Any parse failure is reported as an invalid enum value for the "cache" parm.
			throw new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "cache"));
		}
	}

	/**
	 * The raw cache string from the parse Application Parm.
	 */
	public void parseCache(String cache) throws ParmException {
		super.parseCache(cache);
		try {
			m_cacheType = CacheType.parseString(cache);
		} catch (Exception exc) {
			throw new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM, "cache"));
		}
	}

	public CacheType getCacheType() {
		// If the cache was never set, or its text does not parse, the type falls back to JOB and
		// is kept from then on.
		if (m_cacheType == null) {
			try {
				m_cacheType = CacheType.parseString(super.getCache());
			} catch (Exception justUseDefault) {
				m_cacheType = CacheType.JOB;
			}
		}
		return m_cacheType;
	}

	public void removeComponent(ComponentRecord compDef) {
		// Matches by identity, not equals, and removes only the first occurrence.
		for (int i = 0; i < getComponentListCount(); i++) {
			if (getComponentList(i) == compDef) {
				removeComponentList(i);
				break;
			}
		}
	}

	public FileDefList getFdMfct() {
		return getXdcMfct().getFdMfct();
	}

	public void setFdMfct(FileDefList list) throws ParmException {
		getXdcMfct().setFdMfct(list);
	}

	public Properties getJobVariables() {
		// Built from the job variables vector on first use and reused until init clears it.
		if (null == m_properties) {
			m_properties = new PropertiesUtil();
			m_properties.readFromVector(this.m_jobVariablesVector);
		}
		return m_properties;
	}

	public IoHandlerFactoryParm getIoHandlerFactoryByIndex(int index) {
		return this.getIoHandlerFactoryForIndex(index);
	}
	
	public void clearIoHandlerFactories() {
		clearIoHandlerFactory();
	}

	public ParmHandler getParmObjectByName(String parmName) {
		ParmHandler retParm = super.getParmObjectByName(parmName);
		// Looking up a component record forces both the app loader and the supplementary component
		// ids to resolve.
		if((retParm!=null) && (retParm instanceof ComponentRecord)){
			ComponentRecord cr = (ComponentRecord)retParm;
			if(this.getAppLoader()!=null){
				cr.setClassLoader(this.getAppLoader());
			}
			if(this.getSupplementaryComponentIds()!=null){
				cr.setSupplementaryComponentIds(this.getSupplementaryComponentIds());
			}
		}
		return retParm; 
	}

	
	public ComponentIdParm getSupplementaryComponentIds(){
		if(!m_supplementaryComponentIdsHaveBeenResolved){
			// Double-checked so only one thread runs the definition file load.
			synchronized (this) {
				if(!m_supplementaryComponentIdsHaveBeenResolved){
					//Force the Components to get loaded
					m_supplementaryComponentIds = resolveAppScopeComponents();
				}
				m_supplementaryComponentIdsHaveBeenResolved = true;
			}
		}
		return m_supplementaryComponentIds;
	}
	
	/**
	 * Replaces only the two location tokens, using values derived from the current location.
	 */
	private final String resolveVariables(String rawString){
		String retVal = rawString;
		
		retVal = StringUtil.replaceAll(retVal, "{d2eAppPath}", this.getD2eAppPath(), true);
		retVal = StringUtil.replaceAll(retVal, "{d2eProjectName}", this.getD2eProjectName(), true);
		
		return retVal;
	}

	
	private final void initializeLoader(){
		DebugContext dcinitializeLoader = m_dcInitializeLoader;


		// With no classpath entries, the system loader from the process is used directly.
		if(getClasspathURLCount()==0){
			//Self Executed:
			m_appLoader = D2eProcess.getInstance().getSystemLoaderFactory().getLoader();
		}else{
			ComponentDefinitionParm baseDefinition = new ComponentDefinitionParm();
			ArrayList<URL> list = new ArrayList<URL>();

			for(int i=0; i<getClasspathURLCount(); i++){
				ComponentDefinitionParm curDef = null;
				String rawClasspath = getClasspathURL(i);
				String resolvedClasspath = resolveVariables(rawClasspath);
				if(dcinitializeLoader.isEnabled(5)){
					dcinitializeLoader.log(5, "Processing classpathURL " + (i+1) + " of " + getClasspathURLCount());
					dcinitializeLoader.log(5, "  Raw Classpath      = " + rawClasspath);
					dcinitializeLoader.log(5, "  Resolved Classpath = " + resolvedClasspath);
				}
				URL curURL = null;
				try{
					curURL = new URL(resolvedClasspath);
				}catch(MalformedURLException mue){
					dcinitializeLoader.exception(mue);
					//Try on a file System
					resolvedClasspath = "file:///" + resolvedClasspath;
					try{
						curURL = new URL(resolvedClasspath);
					}catch(MalformedURLException newMue){
						dcinitializeLoader.exception(newMue);
						// A second failure aborts loading, and the error names the unresolved
						// entry.
						throw new SelverixRuntimeException(newMue, "Error updating classpath to include <" + rawClasspath + ">");
					}
				}
				if(null != curURL){
					dcinitializeLoader.log(5, "URL <{0}> added successfully!", curURL.toString());
					list.add(curURL);
				}
			}

			if(list.size() > 0){
				URL[] urls = list.toArray(new URL[list.size()]);
				Loader parent = D2eProcess.getInstance().getSystemLoaderFactory().getLoader();	
				// The process's system loader is the parent, so classes not found in the listed
				// URLs still resolve through it.
				m_appLoader = new UrlLoader(parent, urls);
			}
		}
		
	}
	private final ComponentIdParm resolveAppScopeComponents(){
		DebugContext dcresolveAppScopeComponents  = m_dcResolveAppScopeComponents;
		ComponentIdParm compIdParm = null;
	
		ComponentDefinitionParm compDef = this.getComponentDefinition();
		String defFileLoc = compDef.getFileName();
		// With no definition file name, null is returned and components get no supplementary ids.
		if(StringUtil.isNotEmptyOrNull(defFileLoc)){
			defFileLoc = resolveVariables(defFileLoc);
			dcresolveAppScopeComponents.log(5, "Loading component def file from : {0}", defFileLoc);
			try {
				InputStream defIS = D2eProcess.getInstance().getSystemIoUtility().createInputStream("{nocrlf}", defFileLoc, "");
				compIdParm = new ComponentIdParm();
				compIdParm.loadFromStream(defIS, false);
				defIS.close();
				defIS = null;
			} catch (Exception exception) {
				dcresolveAppScopeComponents.exception(exception);
				// Any read or parse failure becomes a runtime exception naming the raw, unresolved
				// file name.
				throw new SelverixRuntimeException(exception, "Error loading application level component definitions from file <" + compDef.getFileName() + ">");
			}
		}
		
		return compIdParm;
	}
	
	

	
	public ParmHandler getComponetParmByName(String aName) {
		return this.getComponentParmByName(aName);
	}
	
	/**
	 * Linear, case-insensitive search over the component list that stops at the first match.
	 * Returns null when no name matches or when the match has no parms.
	 */
	public ParmHandler getComponentParmByName(String aName) {
		ComponentRecord retVal = null;
		ParmHandler retParm = null;

		//This is super iffie.  Probably should be a hash collection instead of an array
		for(int i=0; i<getComponentListCount(); i++){
			retVal = getComponentList(i);
			if(retVal.getName().equalsIgnoreCase(aName)) break;
			retVal = null;
		}
		if(retVal != null) retParm = retVal.getParms();
		return retParm;
	}
	

	public ParmHandler getFirstComponentParmByClass(Class searchClass) {
		ParmHandler retParm = null;
		ComponentRecord retVal = null;

		for(int i=0; i<getComponentListCount(); i++){
			retVal = getComponentList(i);
			//Components without parms are skipped
			if (retVal.getParms()!=null && retVal.getParms().getClass() == searchClass){
				retParm = retVal.getParms();
				break;
			}
		}
		return retParm;
	}

	public ComponentRecord getFirstComponentRecordByClass(Class searchClass) {
		ComponentRecord retVal = null;

		for(int i=0; i<getComponentListCount(); i++){
			retVal = getComponentList(i);
			// Same exact-class rule as getFirstComponentParmByClass, but returns the record rather
			// than its parms.
			if(retVal.getParms() != null && retVal.getParms().getClass() == searchClass) break;
			retVal = null;
		}
		return retVal;
	}
	
	/**
	 * Round-trip check: parses one project file, writes it out twice, re-imports the copies, and
	 * prints whether all three models are equal.
	 */
	static public void main(String args[]){
		
		Debug.handleDebugArg(args);
		try{
			XdcApplication app = new XdcApplication();
			XdcApplication app2 = new XdcApplication();
			XdcApplication app3 = new XdcApplication();
			
			
			ParmObjectReader reader = new ParmObjectReader(new SystemOutLogger());
			
			String fn = "c:/jd2e/orig.d2eproj";
			String fn2 = "c:/jd2e/new1.d2eproj";
			String fn3 = "c:/jd2e/new2.d2eproj";
			String fn4 = "c:/jd2e/new3.d2eproj";

			reader.parse(fn, app);
			
			app.saveFile(fn2);
			ParmObjectWriter.export(app, fn3, false, false);
			ParmObjectReader.importParmObject(fn3, app2, null);
			
			ParmObjectWriter.export(app2, fn4, false, false);
			ParmObjectReader.importParmObject(fn4, app3, null);
			
			
			
			System.out.println("app=app2->" + app.equals(app2));
			System.out.println("app=app3->" + app.equals(app3));
			System.out.println("app2=app3->" + app2.equals(app3));

			
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		System.out.println("Done!");
	}

	/**
	 * Get the number of configured components in the registry.
	 * @return count of components
	 */
	public int getComponentCount() {
		return getComponentListCount();
	}
	
	/**
	 * Get a component record from the set. 
	 * @param index - Array index of the component record to retrieve.
	 * @return the component record at the given index
	 */
	public ComponentRecord getComponent(int index) {
		return getComponentList(index);
	}
	
	/**
	 * Add a component record.
	 * @param addComponent - Component Record to add to this set.
	 * @throws ParmException
	 */
	public void addComponent(ComponentRecord addComponent) throws ParmException {
		addComponentList(addComponent);
	}
	
	/**
	 * Removes all components from the set.
	 */
	public void removeAllComponents() throws ParmException {
		removeAllComponentList();
	}
	
	/**
	 * Gets (initializeing if necessary) the appLoader.  
	 * @return The internally initialized appLoader for this definition.
	 */
	public Loader getAppLoader(){
		if(!m_appLoaderHasBeenResolved){
			synchronized (this) {
				// The loader is built only if none is set yet, so a loader assigned earlier is
				// kept.
				if(m_appLoader == null){
					initializeLoader();
				}
				m_appLoaderHasBeenResolved = true;
			}
		}
		return m_appLoader;
	}
	private boolean m_useClone = false;
	public void preformClone(boolean useClone){
		m_useClone = useClone;
	}
	
	public XdcApplication getSafeCopyForRunning(){
		XdcApplication copy = null;
		// Cloning happens only after preformClone(true). Otherwise every caller shares this same
		// instance.
		if(m_useClone){
			try{
				copy = (XdcApplication)clone();
			}catch(CloneNotSupportedException cnse){
				throw new SelverixRuntimeException(cnse, "Error cloning XdcApplication.");
			}
		}
		
		if(copy == null){
			return this;
		}
		return copy;
	}
	

}
