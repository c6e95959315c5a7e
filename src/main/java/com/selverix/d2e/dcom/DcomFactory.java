package com.selverix.d2e.dcom;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.dcom.callbacks.SystemStatusListener;
import com.selverix.d2e.exceptions.SystemException;
import com.selverix.d2e.inputmonitors.InputFileListener;
import com.selverix.d2e.inputmonitors.InputListenerAppDir;
import com.selverix.d2e.inputmonitors.InputMonitor;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.locale.LocaleFileSAXReader;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportListener;
import com.selverix.d2e.report.Report;
import com.selverix.d2e.report.ReportListenerFactory;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.ResourceManager;
import com.selverix.d2e.system.Loader;
import com.selverix.d2e.system.PropertiesUtil;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.system.parm.LicenseParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.PrintStreamXmlWriter;
import com.selverix.d2e.util.xml.XmlDom;
import com.selverix.d2e.xdc.common.ComponentFactory;
import com.selverix.d2e.xdc.common.ComponentRecord;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.XdcApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;


/**
 * This class is the Factory class that will be called (and exported)
 * by the COM / COBRA Interface to create the objects.
 *
 */
public class DcomFactory {

	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.dcom.DcomFactory");
	private static final DebugContext m_dcGetApplicationNames = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.GetApplicationNames");
	private static final DebugContext m_dcGetRoots = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.GetRoots");
	private static final DebugContext m_dcGetDirContents = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.GetDirContents");
	private static final DebugContext m_dcGetDirContentsEx = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.GetDirContents");
	private static final DebugContext m_dcAddSystemStatusListener = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.addSystemStatusListener");
	private static final DebugContext m_dcRemoveSystemStatusListener = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.removeSystemStatusListener");
	private static final DebugContext m_dcSystemStopped = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.systemStopped");
	private static final DebugContext m_dcUploadFile = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.uploadFile");
	private static final DebugContext m_dcUploadFiletoTemp = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.uploadFiletoTemp");
	private static final DebugContext m_dcUploadChunk = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.uploadChunk");
	private static final DebugContext m_dcDownloadChunk = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.downloadChunk");
	private static final DebugContext m_dcEnsureVarsInApp = Debug.getDC("com.selverix.d2e.dcom.DcomFactory.ensureVarsInApp");

	private static String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * To handle file dialogue.
	 */
	private File m_currentDirectory;


	/**
	 * Reference to the client for getting system state changes.
	 */
	private SystemStatusListener m_statusListener = null;

	private SystemException m_SystemException = null;

	/**
	 * Registers this factory with the DcomD2EMain singleton, which then holds a reference to it
	 * until close() removes it.
	 */
	public DcomFactory() {

		m_dc.entry();

		// Set the current directory to be the runtime directory.
		m_currentDirectory = new File(System.getProperty("user.dir"));

		((DcomD2EMain) DcomD2EMain.getInstance()).addDcomFactory(this);
		m_dc.exit();
	}

	/**
	 * Start the d2e system.
	 *
	 * @return	boolean	Successful
	 */
	public boolean startSystem(String systemParms, String licParms) {
		// Returns true when the system is already running, and the given parameters are then not
		// applied. The last error is only set on failure and is never reset here.
		try {
			DcomD2EMain main = (DcomD2EMain)DcomD2EMain.getInstance();
			if(!main.isRunning()) {
				main.startSystem(systemParms, licParms, null, null, null);
			}
			return true;
		} catch(SystemException e) {
			setLastError(e);
			return false;
		}
	}

	/**
	 * This method can be used when startSystem returns false to get
	 *   the reason that it failed.
	 */
	public SystemException getLastError() {
		return m_SystemException;
	}

	public void setLastError(SystemException e) {
		m_SystemException = e;
	}

	/**
	 * Stop the d2e system.
	 */
	public void stopSystem() {

		DcomD2EMain main = (DcomD2EMain) DcomD2EMain.getInstance();
		if(main.isRunning()) {
			main.stopSystem();
		}
	}

	/**
	 * Get the JobVariables. This includes the JobVariables of the system
	 * as well as those defined defined at the Application level.
	 *
	 * @param theApp The definition of the Application.
	 * @return The JobVariables defined within the archive.
	 */
	public Properties getJobVariables(XdcApplication theApp) {

		PropertiesUtil jobVars = new PropertiesUtil();

		DcomD2EMain.getInstance();
        // System job variables go in first and the application's are appended after them.
        jobVars.append(D2eProcess.getSystemParameters().getJobVariables());
        jobVars.append(theApp.getJobVariables());

		// Now, clear the input/output file.
		jobVars.setProperty("JobInputFile", "");
		// Both file variables are blanked on every call, whatever the system or application
		// defined for them.
		jobVars.setProperty("JobOutputFile", "");

		return jobVars;

	}

	public String formatVariableString(Properties jobVariables, String str) {
		return PropertyFormat.format(jobVariables, str);
	}

	/**
	 * Return the line separator used by the system.
	 *
	 * @return The line separator used by the system, in case the Java-based
	 * 		   applications needs to know.
	 */
	public String getLineSeparator() {
		return LINE_SEPARATOR;
	}

	/**
	 * Gets the SfidName from a record, if in fact the record is
	 * an IOCA Image Segment.
	 *
	 * @return The SfidName from a record, if in fact the record is an IOCA Image Segment.
	 */
	public String getSfidForRecord(byte[] recordData) {
		return new DcomAfpRecord(recordData).getSfidName();
	}

	/**
	 * Creates a D2EInputStream that reads/splits, etc. forwards to the IoUtility object.
	 */
	public D2EInputStream createInputStream(String fileName, String category)
	throws Exception
	{
		IoUtility ioUtil = new IoUtility();
		FileDefList fdl = new FileDefList();
		fdl.addEntry(new FileDef(category, fileName, null));
		return ioUtil.createInputStream(fdl);
	}

	/**
	 * Returns the parameter object for the system properties of
	 * D2eProcess.  If you update this object, remember to call
	 * updateSystemParameters().
	 * @return The system parameters interface object.
	 */
	public ParmHandler getSystemParms() {
		D2eProcess main = D2eProcess.getInstance();
		return main.getSystemParameters();
	}

	public ParmHandler getComponentIdParm() {
		return ComponentIdParm.getSystemComponents();
	}

	// Delegator for creation of File object from pathname.
	public File createFile(String pathName) {
		return new File(pathName);
	}
	// Delegator for creation of File object from pathname.
	public File createFile(File dir, String pathName) {
		return new File(dir, pathName);
	}

	public ComponentRecord createComponentRecord(String clName, String clPath)
	throws Exception {
		Loader loader = D2eProcess.getInstance().getSystemLoaderFactory().getLoader();
		ParmHandler parmHandler = ComponentFactory.newComponentParm(clName, null, loader);
		return new ComponentRecord(clName, clPath, parmHandler, null, loader);
	}

	public JobRecord createJobRecord(String appName, String inputFile, String outEntryName, String subject, String message) {
		return new JobRecord(appName, inputFile, outEntryName, subject, message);
	}

	public IXdcComponent createComponent(String clName)
	throws Exception {
		Loader loader = D2eProcess.getInstance().getSystemLoaderFactory().getLoader();
		return ComponentFactory.newComponent(clName, null, loader);
	}
	public InputListenerAppDir createListenerAppDir(InputFileListener inpFilListener) {
		return new InputListenerAppDir(inpFilListener);
	}
	public LocaleFileSAXReader createLocaleFileSAXReader(String fileName) {
		return new LocaleFileSAXReader(fileName);
	}
	public IReportListener createReportListener(Report report, String listenerName)
	throws Exception {
		return ReportListenerFactory.newReportListener(report, listenerName, null);
	}
	public PrintStreamXmlWriter createXmlWriter(String outFilename)
	throws FileNotFoundException {
		File outFile = new File(outFilename);
		FileOutputStream stream = new FileOutputStream(outFilename);
		return new PrintStreamXmlWriter(new PrintStream(stream));
	}

	public IParmInfo getParmInfo(ParmHandler handler)
	throws Exception {
		String handlerClassName = handler.getClass().getName();
		// Loads a class named after the handler's class with "Info" appended, e.g. com.x.FooParm
		// gives com.x.FooParmInfo. That class needs a public no-argument constructor and must
		// implement IParmInfo, or the cast throws ClassCastException.
		return (IParmInfo) Class.forName(handlerClassName + "Info").newInstance();
	}

	public String[] getRootDirs() {
		m_dcGetRoots.entry();
		File[] rootDirs = File.listRoots();
		String[] returnedRoots = new String[rootDirs.length];
		for(int i=0; i<rootDirs.length; i++) {
			returnedRoots[i] = rootDirs[i].getAbsolutePath();
		}
		m_dcGetRoots.exit(returnedRoots);
		return returnedRoots;
	}

	/** Set the current (local) directory.
	 */
	public void setCurrentDirectory(String currentDir) {
		m_currentDirectory = new File(currentDir);
	}

	public String getHomeDir() {
		return System.getProperty("user.dir");
	}

	public Vector getDirContents() {

		// listFiles returns null when the current directory is not a directory or cannot be read;
		// that case gives an empty Vector.
		File[] files = m_currentDirectory.listFiles();
		if(files == null) {
			return new Vector();
		}
		return new Vector(Arrays.asList(files));
	}

	/**
	 * The filter ".*" accepts every name. Any other value is a plain suffix test, so "xml" accepts
	 * both "a.xml" and "fooxml". With dirs true only matching directories are returned; with
	 * false, matching files and directories both are.
	 */
	public Vector getDirContents(final String filt, final boolean dirs) {

		m_dcGetDirContents.entry();

		FilenameFilter ff = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				File aFile = new File(dir, name);
				if(dirs) {
					return aFile.isDirectory() && filtMatch(name);
				}
				return filtMatch(name);
			}
			private final boolean filtMatch(String name) {
				if(filt.equals(".*"))
					return true;
				return name.endsWith(filt);
			}
		};

		File[] files = m_currentDirectory.listFiles(ff);
		Vector content;
		if(files == null) {
			content = new Vector();
		} else {
			content = new Vector(Arrays.asList(files));
		}
		m_dcGetDirContents.exit(content);
		return content;
	}

	/**
	 * Splits the pattern at its last dot into a name part and an extension part, and matches a
	 * file name split the same way. With incDirs false only plain files pass. Worked: "*.*"
	 * accepts every name, since a dotless name has extension "" and "*" matches "". A bare "*" has
	 * extension "", so it accepts only names without a dot.
	 */
	class ExtendedFilter implements FilenameFilter {

		private String m_filtName;
		private String m_filtExt;
		private boolean m_incDirs;

		public ExtendedFilter(String pattern, boolean incDirs) {
			int idx = pattern.lastIndexOf('.');
			if(idx > -1) {
				m_filtExt = pattern.substring(idx+1);
				m_filtName = pattern.substring(0, idx);
			} else {
				m_filtExt = "";
				m_filtName = pattern;
			}
			m_incDirs = incDirs;
		}

		public boolean accept(File dir, String name) {
			File aFile = new File(dir, name);
			if(m_incDirs) {
				return filtMatch(name);
			}
			return aFile.isFile() && filtMatch(name);
		}

		private final boolean filtMatch(String name) {
			String fName, fExt;
			int idx = name.lastIndexOf('.');
			if(idx > -1) {
				fName = name.substring(0, idx);
				fExt = name.substring(idx+1);
			} else {
				fName = name;
				fExt = "";
			}
			return (matchStrings(m_filtName, fName) && matchStrings(m_filtExt, fExt));
		}

		/**
		 * Only the first '*' is a wildcard; any later '*' is matched literally. For example,
		 * "a*b*c" means a prefix of "a" and a suffix of "b*c". A pattern without '*' must match
		 * exactly.
		 */
		private final boolean matchStrings(String pattern, String str) {

			boolean matches;
			int idx = pattern.indexOf('*');
			if(idx == -1) {
				matches = str.equals(pattern);
			} else if(idx == 0) {
				matches = str.endsWith(pattern.substring(1));
			} else if(idx == pattern.length() - 1) {
				matches = str.startsWith(pattern.substring(0,idx));
			} else {
				matches = str.startsWith(pattern.substring(0,idx)) &&
						  str.endsWith(pattern.substring(idx+1));
			}
			return matches;
		}
	}

	/**
	 * Unlike getDirContents, the dirs flag here widens the result to include directories instead
	 * of restricting it to them.
	 */
	public Vector getDirContentsEx(final String pattern, final boolean dirs) {

		m_dcGetDirContentsEx.entry();

		ExtendedFilter ef = new ExtendedFilter(pattern, dirs);
		File[] files = m_currentDirectory.listFiles(ef);
		Vector content;
		if(files == null) {
			content = new Vector();
		} else {
			content = new Vector(Arrays.asList(files));
		}
		m_dcGetDirContentsEx.exit(content);
		return content;
	}

	public boolean makeDir(String dirName) {

		File f = new File(dirName);
		// Creates missing parent directories as well. The path is resolved against the process
		// working directory, not m_currentDirectory. Returns false if the directory already
		// exists.
		return f.mkdirs();
	}

	public boolean makeDirInCurrent(String dirName) {

		File f = new File(m_currentDirectory, dirName);
		// Creates a single level under the current directory. Returns false if the parent is
		// missing or the directory already exists.
		return f.mkdir();
	}

	public Vector getApplicationNames() {

		m_dcGetApplicationNames.entry();
		D2eProcess.getInstance();
		File appDir = new File(D2eProcess.getJobManager().getParameters().getApplicationConfigPath());
		// The extension test ignores case, so both "App.XML" and "app.xml" are listed.
		String[] refStrs = appDir.list(new FilenameFilter() { public boolean accept(File d, String f) { return f.toUpperCase().endsWith(".XML"); } });
		Vector retval = new Vector();
		for(int i=0; i<refStrs.length; i++) {
			// Drops everything from the last dot, e.g. "billing.xml" gives "billing".
			retval.addElement(refStrs[i].substring(0, refStrs[i].lastIndexOf(".")));
		}
		m_dcGetApplicationNames.exit(retval);
		return retval;
	}

	public JobManager getJobManager() {
		D2eProcess.getInstance();
		return D2eProcess.getJobManager();
	}

	public ResourceManager getResourceManager() {
		D2eProcess main = DcomD2EMain.getInstance();
		return main.getResourceManager();
	}

	public InputMonitor getInputMonitor() {
		D2eProcess main = DcomD2EMain.getInstance();
		return main.getInputMonitor();
	}

	public MessageLocalizer getMsgLocalizer() {
		return MessageLocalizer.getInstance();
	}

	public D2eProcess getD2eMain() {
		return DcomD2EMain.getInstance();
	}

	public Debug getDebug() { return Debug.getInstance(); }

	/**
	 * Called by D2E to notify this factory that the system has stopped.
	 */
	public void systemStopped(int restartAfter) {

		m_dcSystemStopped.entry();
		if(m_statusListener != null) {
			try {
				// Any failure reaching the client is only traced, so a client that is gone does
				// not disturb system shutdown.
				m_statusListener.systemStopped("Hello");
			} catch(Exception e) {
				// Exception occurs if the client is not there. Nothing we can do (or any
				// reason to do anything) so just trace the exception.
				m_dcSystemStopped.exception(e);
			}
		}
		m_dcSystemStopped.exit();
	}

	/**
	 * Add a system status listener.
	 *
	 * @param listener  The COM / Cobra callback.
	 */
	public void addSystemStatusListener(Object listener) {

		m_dcAddSystemStatusListener.entry();

		try {
			m_statusListener = new SystemStatusListener(listener);

		} catch(IOException e) {

			// Set to null if anything goes wrong
			m_dcAddSystemStatusListener.exception(e);
			// A listener that could not be created leaves none registered, so systemStopped then
			// notifies nobody.
			m_statusListener = null;
		}
		m_dcAddSystemStatusListener.exit();
	}

	/**
	 * Removes the system status listener if it is currently active.
	 */
	public void removeSystemStatusListener() {

		m_dcRemoveSystemStatusListener.entry();

		if(m_statusListener != null) {
			m_statusListener.release();
			m_statusListener = null;
		}

		m_dcRemoveSystemStatusListener.exit();
	}

	/**
	 * Close off.
	 */
	public void close() {
		((DcomD2EMain) DcomD2EMain.getInstance()).removeDcomFactory(this);
	}

	public Calendar createCalendar(int day, int month, int year) {
		Calendar retval = Calendar.getInstance();
		// Calendar months are zero-based, so January is 0. The time of day keeps the current time
		// from getInstance.
		retval.set(year, month, day);
		return retval;
	}

	public String formatFileDate(File file) {
		long fileTime = file.lastModified();
		Date fDate = new Date(fileTime);
		DateFormat dateFmt = DateFormat.getDateTimeInstance();
		return dateFmt.format(fDate);
	}

	/**
	 * Uses steps of 1000 with whole-number division, and a unit only changes when the size is
	 * above 1000. Worked: 1000 gives "1000 bytes", 1999 gives "1 KB", and 1,500,000 gives "1500
	 * KB", then "1 MB".
	 */
	public String formatFileLength(File file) {
		long size = file.length();
		String units = "bytes";
		if(size > 1000) {
			size = Math.round(size / 1000);
			units = "KB";
		}
		if(size > 1000) {
			size = Math.round(size / 1000);
			units = "MB";
		}
		if(size > 1000) {
			size = Math.round(size / 1000);
			units = "GB";
		}
		return Long.toString(size) + " " + units;
	}

	public CacheType getAppResCacheType() {
		return CacheType.APP;
	}

	public CacheType getSysResCacheType() {
		return CacheType.SYS;
	}


	/**
	 * Upload a file. This enables client machines to upload files to the server. This can be used to
	 * upload a list file, an application input file or anything else. When the data is read from the
	 * file dialog it is stored in an array of bytes. It is sent to this server method, which creates
	 * a temporary, deleteOnExit file and writes the contents to it.
	 *
	 * @param fileData An array of bytes containing the uploaded data.
	 * @param suffix The suffix of the temporary file created and deleted on exit.
	 * @return The path name of the newly created file.
	 */
	public String uploadFiletoTemp(byte[] fileData, String suffix)
	throws IOException {
		m_dcUploadFiletoTemp.entry();

		// File.createTempFile rejects prefixes shorter than three characters; this gives 3 to 6.
		int len = (int) Math.floor(Math.random() * 4) + 3; // Len is between 3 and 6 to correctly name the temp.
		String name = "";
		int ch;
		for(int x = 0; x < len; x++) {
			// Picks a letter from 'a' to 'z'.
			ch = (int) Math.floor(Math.random() * 26) % 26 + (int) 'a';
			name = name + (char) ch;
		}
		// A null suffix makes createTempFile use ".tmp". The file is removed only when the JVM
		// exits normally.
		File file = File.createTempFile(name, suffix);
		file.deleteOnExit();
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		out.write(fileData);
		out.close();

		m_dcUploadFiletoTemp.exit(file.getAbsolutePath());
		return file.getAbsolutePath();
	}


	/**
	 * Like uploadFiletoTemp but you specify the exact filename (with path info) that will
	 * hold the data.
	 * @param fileData The data to write.
	 * @param filePath The path information of where to write.
	 */
	public void uploadFile(byte[] fileData, String filePath)
	throws IOException {
		m_dcUploadFile.entry();

		// Any existing file at filePath is overwritten.
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(filePath));
		out.write(fileData);
		out.close();

		m_dcUploadFile.exit();
	}

	/**
	 * Upload a "chunk" which means simply writing the data to the file and anticipate more chunks
	 * to follow.
	 * @param path The filepath of the file.
	 * @param data The data to write.
	 * @exception java.io.IOException If file operations fail.
	 */
	public void uploadChunk(String path, byte[] data)
	throws IOException {
		m_dcUploadChunk.entry();

		// Opens in append mode, so the first chunk is added after whatever the file already holds.
		// The caller must start from a missing or empty file and send chunks in order.
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(path, true));
		out.write(data);
		out.close();

		m_dcUploadChunk.exit();
	}

	/**
	 * Download a "chunk" starting at offset and reading len bytes.
	 * @param path The filepath of the file.
	 * @param offset The start offset to read.
	 * @param len The number of bytes to read.
	 * @exception java.io.IOException If file operations fail.
	 */
	public byte[] downloadChunk(String path, int offset, int len)
	throws IOException {
		m_dcDownloadChunk.entry();

		// The returned array is always len bytes long, filled by a single read starting at offset.
		RandomAccessFile raf = new RandomAccessFile(path, "r");
		raf.seek(offset);
		byte[] ret = new byte[len];
		raf.read(ret);
		raf.close();

		m_dcDownloadChunk.exit(ret);
		return ret;
	}


	/**
	 * Ensure the application file has the given job variables. These
	 * are so that callbacks can be handled to remote Java clients.
	 * @param appFile The application file to edit.
	 * @param varNames The names of the variables.
	 * @param varValues The values of the variables.
	 */
	public boolean ensureVarsInApp(String appFile, String[] varNames, String[] varValues)
	{
		m_dcEnsureVarsInApp.entry();

		XmlDom xmlDom = new XmlDom();
		Document doc = null;
		try {
			doc = xmlDom.load(appFile);
		} catch(ParserConfigurationException e) {m_dcEnsureVarsInApp.exception(e); return false;}
			catch(SAXException e) {m_dcEnsureVarsInApp.exception(e); return false;}
			catch(IOException e) {m_dcEnsureVarsInApp.exception(e); return false;}

		// getElementsByTagName searches the whole document, so nested or repeated application
		// elements also count toward the exactly-one rule.
		NodeList appN = doc.getElementsByTagName("application");
		if(appN.getLength() != 1)
		{
			if(m_dcEnsureVarsInApp.isEnabled(9))
				m_dcEnsureVarsInApp.log(9, "Application file " + appFile +
				" is not valid. There must be exactly 1 application node");
			return false;
		}
		Node appNode = appN.item(0);

		// This NodeList is live, so a variable inserted for an earlier name is found if the same
		// name appears again later in varNames.
		NodeList varL = doc.getElementsByTagName("jobvariable");
		// varValues is indexed in step with varNames, so it needs at least as many entries.
		for(int i=0; i<varNames.length; i++)
		{
			// Loop over the variables to see if the name already exists.
			boolean exists = false;
			int chosenIndex = -1;
			for(int j=0; j<varL.getLength(); j++)
			{
				if(varL.item(j).getAttributes().getNamedItem("name").getNodeValue().equals(varNames[i]))
				{
					exists = true;
					chosenIndex = j;
					break;
				}
			}
			if(exists)
			{
				// Change the value.
				varL.item(chosenIndex).getAttributes().getNamedItem("value").setNodeValue(varValues[i]);
			}
			else
			{
				// Insert a node first up.
				Node newVar = doc.createElement("jobvariable");
				// When the application node has fewer than two children, item(1) is null and
				// insertBefore appends the new node at the end.
				appNode.insertBefore(newVar, appNode.getChildNodes().item(1));
				Node n = doc.createAttribute("name");
				n.setNodeValue(varNames[i]);
				newVar.getAttributes().setNamedItem(n);
				Node v = doc.createAttribute("value");
				v.setNodeValue(varValues[i]);
				newVar.getAttributes().setNamedItem(v);
			}
		}

		try {
			xmlDom.save(doc, appFile);
		}
		catch(TransformerConfigurationException e) {m_dcEnsureVarsInApp.exception(e); return false;}
		catch(TransformerException e) {m_dcEnsureVarsInApp.exception(e); return false;}
		catch(IOException e) {m_dcEnsureVarsInApp.exception(e); return false;}

		m_dcEnsureVarsInApp.exit(true);
		return true;
	}
	
	public LicenseParm getLicInfo()
	{
		return null;
	}

	/**
	 * Return the total amount of memory in the Java virtual machine.
     * The value returned by this method may vary over time, depending
     * on the host environment.
     * Note that the amount of memory required to hold an object of any
     * given type may be implementation-dependent.
	 * @return	The total amount of memory.
	 */
	public String getTotalMemory(){
		return String.valueOf(Runtime.getRuntime().totalMemory());
	}

	/**
	 * Return the amount of free memory in the Java virtual machine.
     * Calling the <code>gc</code> method may result in increasing the value
     * returned by <code>freeMemory.</code>
	 * @return	The amount of free memory.
	 */
	public String getFreeMemory(){
		return String.valueOf(Runtime.getRuntime().freeMemory());
	}

	/**
	 * Return the version of the java virtual machine.
	 * @return	version number
	 */
	public String getJvmVersion(){
		return System.getProperty("java.version");
	}
	
	/**
	 * Set the system mount point property
	 */
	public void setSystemMountPoints (String[] mounts)
	{
		D2eProcess.getInstance().getSystemLoaderFactory().setLoader("com.selverix.d2e.system.FileSystemLoader", mounts);
	}
}
