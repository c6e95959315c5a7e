/*
 * Polls one directory on its own thread, turns each matching file's lines into commands, and hands
 * them out one at a time. setSource must run first: it parses the comma-separated source string,
 * sets the monitor, directory, interval and filter, and starts the thread once. Each pass of the
 * run loop picks one file, turns its non-blank, non-comment lines into text commands, deletes the
 * file and appends the commands to a shared vector. getNextCommand takes from the front of that
 * vector, so commands come out in the order they were queued, and shutdown sets a flag that ends
 * the loop at its next check.
 */
package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.types.D2ECommand;
import com.selverix.d2e.types.D2ETextCommand;
import com.selverix.d2e.util.FileExtensionFilter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Input monitor listener that polls a directory for command files and
 * queues each non-comment line as a command.
 */

public class DirectoryListener extends Thread implements IInputMonitorListener {

	private File m_sourceDirectory;
	private String m_fileExt;
	private FileExtensionFilter m_commandFilter;

	private final String m_className = "DirectoryListener";

	private final String RESPONSEREPORT_PROMPT = "RESPONSEREPORT=";
	private final String COMMENT_LINE_START = "//";

	/**
	 * Queue shared by the polling thread, which appends to it, and by getNextCommand callers,
	 * which take from index 0.
	 */
	private Vector m_commandsVector;
	/**
	 * Pause between polls in milliseconds; a value of zero or less skips sleeping, so the loop
	 * polls without pause.
	 */
	private int m_sleepMs = 1000;
	private boolean m_shutdown = false;
	/**
	 * Guards against a second start(), since Thread.start on an already started thread throws
	 * IllegalThreadStateException.
	 */
	private boolean m_started = false;
	/**
	 * Round-robin cursor into the directory listing, kept across polls and reduced modulo the
	 * current list length, so it stays in range as files come and go.
	 */
	private int m_nextFileIndex = 0;

	private InputMonitor m_inputMonitor;

	// Debug Context objects
	private static final DebugContext m_dcGetNextCommand = Debug.getInstance().getContext(
			"com.selverix.d2e.DirectoryListener.getNextCommand");
	private static final DebugContext m_dcShutdown = Debug.getInstance().getContext(
			"com.selverix.d2e.DirectoryListener.shutdown");
	private static final DebugContext m_dcGetNextFile = Debug.getInstance().getContext(
			"com.selverix.d2e.DirectoryListener.getNextFile");
	private static final DebugContext m_dcProcessCommandFile = Debug.getInstance().getContext(
			"com.selverix.d2e.DirectoryListener.processCommandFile");
	private static final DebugContext m_dcRun = Debug.getInstance().getContext(
			"com.selverix.d2e.DirectoryListener.run");
	private static final DebugContext m_dcSetSource = Debug.getInstance().getContext(
			"com.selverix.d2e.DirectoryListener.setSource");
	

	/**
	 * Constructor for DirectoryListener.
	 */
	public DirectoryListener() {
		m_commandsVector = new Vector();

		setupCommandFilter(".cmd");
	}

	 

    
	public String getFileExtension()
	{
		return m_fileExt;
	}

	/**
	 * Like the other setters, this notifies m_inputMonitor, which only setSource assigns, so
	 * setSource must run before any setter.
	 */
	public void setFileExtension(String fileExt)
	{
		setupCommandFilter(fileExt);
		
		m_inputMonitor.fireParametersChanged(this);
	}
	
	public File getSourceDirectory() {
		return m_sourceDirectory;
	}

	public void setSourceDirectory(File source) {
		m_sourceDirectory = source;
		
		//fire change event that it has changed
		m_inputMonitor.fireParametersChanged(this);
	}

	
	public int getSleepInterval()
	{
		return m_sleepMs;
	}
	
	public void setSleepInterval(int millisecs)
	{
		m_sleepMs = millisecs;
		
		//fire change event
		m_inputMonitor.fireParametersChanged(this);
	}
	
	/**
	 * @see com.selverix.d2e.inputmonitors.IInputMonitorListener#setSource(InputMonitor, String)
	 */
	public void setSource(InputMonitor monitor, String source)
		throws SelverixException {

		m_dcSetSource.entry();
		if (m_dcSetSource.isEnabled(5))
		{
			m_dcSetSource.log(5,source);
		}

		// The monitor is stored even when the first token does not start with the class name; in
		// that case nothing else changes and no exception is raised.
		m_inputMonitor = monitor;
		File previousDirectory = m_sourceDirectory;
		
		//parse source param into parts
		StringTokenizer st = new StringTokenizer(source, ",");
		// The expected form is "DirectoryListener,<dir>,<ms>[,<ext>]", the layout getSource
		// builds; for example "DirectoryListener,in,2000,.txt" gives directory in, a 2000 ms
		// interval and filter ".txt".
		if (st.hasMoreTokens()) {

			// The first token should be the classname..
			// We don't do anything with it.
			String parm = st.nextToken();
			if (parm.startsWith(m_className)) {

				if (st.hasMoreTokens()) {
					//first parm is directory
					parm = st.nextToken();
					m_sourceDirectory = new File(D2eProcess.getSystemIoUtility().fixLocation(new FileDef(parm,"{nocrlf}","JOB")));
				}

				// A non-numeric interval makes Integer.parseInt throw NumberFormatException, which
				// leaves this method unchecked.
				if (st.hasMoreTokens()) {
					//interval time
					m_sleepMs = Integer.parseInt(st.nextToken());
				}

				if (st.hasMoreTokens())	{
					//optional command file type
					parm = st.nextToken();
					setupCommandFilter(parm);
				}
				else
				{
					setupCommandFilter("*.cmd");
				}
				// The previous directory is put back before throwing, so a bad path leaves the
				// listener on its old directory.
				if (!m_sourceDirectory.isDirectory()) {

					m_sourceDirectory = previousDirectory;
					IOException ioe =
						new IOException(
							source
								+ " is not a valid directory");
					throw new SelverixIOException(ioe, ioe.getLocalizedMessage());

				} else if (!m_started) {
					
					m_dcSetSource.log(9,"startingthread");
					
					//start thread if its not already started
					m_started = true;
					// run names the thread from m_sourceDirectory, so the thread is started only
					// after a valid directory has been confirmed.
					this.start();
				}
			}
		}
		m_dcSetSource.exit();
	}

	/**
	 * @see com.selverix.d2e.inputmonitors.IInputMonitorListener#getNextCommand()
	 */
	public D2ECommand getNextCommand() throws SelverixException {
		m_dcGetNextCommand.entry();
		
		// The size check and the removal share one lock, so two callers cannot both take the same
		// head element.
		synchronized (m_commandsVector) {
			
			if (m_commandsVector.size() > 0) {
				
				D2ECommand nextCommand = (D2ECommand) m_commandsVector.elementAt(0);
				m_commandsVector.removeElementAt(0);
				m_dcGetNextCommand.exit(nextCommand.getDebugString());
				return nextCommand;
			}
		}

		m_dcGetNextCommand.exit(null);
		return null;
	}

	/**
	 * @see com.selverix.d2e.inputmonitors.IInputMonitorListener#shutdown()
	 */
	public void shutdown() {
		m_dcShutdown.entry();
		// The loop tests this flag only between polls, so the thread stops after finishing its
		// current file and at most one sleep.
		m_shutdown = true;
		m_dcShutdown.exit();
	}

	/**
	 * Called from the constructor, setFileExtension and setSource; the extension string is kept so
	 * getSource can report it.
	 */
	private final synchronized void setupCommandFilter(String fileExt) {
		m_fileExt = fileExt;
		m_commandFilter = new FileExtensionFilter(fileExt);
	}

	private final String getNextFile() {

		m_dcGetNextFile.entry();
		
		String fileName = null;
		// One listed file is taken per poll, moving through the list so each file gets a turn;
		// list order is not defined, so files are not handled in name order.
		String fileNames[] = m_sourceDirectory.list(m_commandFilter);

		// File.list returns null when the path is not a directory or cannot be read, and then no
		// file is chosen for this poll.
		if (fileNames != null) {

			if (fileNames.length > 0) {
				// Example: with three files and a cursor of 5, index is 2 and the cursor becomes
				// 3, so the next poll over three files takes index 0.
				int index = m_nextFileIndex % fileNames.length;
				m_nextFileIndex = index + 1;
				fileName = fileNames[index];
				m_dcGetNextFile.exit(fileName);

			} else {
				m_dcGetNextFile.exit();
			}

		}

		return fileName;
	}

	private final void processCommandFile(String fileName) {

		m_dcProcessCommandFile.entry();
		
		if (m_dcProcessCommandFile.isEnabled(5))
		{
			m_dcProcessCommandFile.log(5,fileName);
		}
		
		File commandFile = new File(m_sourceDirectory, fileName);

		// Read Lines from this file
		FileReader fileReader;
		BufferedReader reader;
		String nextLine = null;

		// Every line read is counted, blank and comment lines too, so the number attached to each
		// command or error matches its line in the file.
		int lineCount = 0;
		Vector fileCommands = new Vector();

		try {

			if (!commandFile.canRead()) {
				throw new Exception("Can not read the command file:");
			}

			fileReader = new FileReader(commandFile);
			reader = new BufferedReader(fileReader);

			nextLine = reader.readLine();

			while (nextLine != null) {

				lineCount++;

				// ignore lines '//' at start of line
				// for future use as comments
				if (nextLine.length() > 0
					&& !nextLine.startsWith(COMMENT_LINE_START)) {

					// Each kept line becomes a command tagged with the file name and its line
					// number.
					fileCommands.addElement(
						new D2ETextCommand(fileName, lineCount, nextLine));
				}

				nextLine = reader.readLine();
			}

			fileReader.close();
			reader.close();
			// The lines are queued only after the file is read and deleted; if reading or deleting
			// fails it stays and is picked up again on the next poll.
			if (!commandFile.delete()) {
				throw new Exception("Can not delete the command file:");
			}
			m_commandsVector.addAll(fileCommands);

		} catch (Exception e) {

			m_dcProcessCommandFile.exception(
				new Exception(
					fileName
						+ "@"
						+ lineCount
						+ "="
						+ nextLine
						+ ",Error="
						+ e.toString()));
		} 
		
		finally {

			m_dcProcessCommandFile.exit();
		}
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {

		m_dcRun.entry();
		
		// The absolute directory path in the thread name tells several listener threads apart.
		setName("d2e-DirectoryListener-" + m_sourceDirectory.getAbsolutePath());

		while(!m_shutdown) {
		
			String fileName = getNextFile();
			if (fileName != null) {
				m_dcRun.log(5,"commandFile={0}",fileName);
				processCommandFile(fileName);
			} else {
				
				m_dcRun.log(9,"no-command-file");
			}

			if (m_sleepMs > 0) {
				
				m_dcRun.log(9,"enter_sleep");
				
				// An interrupted sleep is logged and the loop goes on, so only the shutdown flag
				// ends the thread.
				try {
					sleep(m_sleepMs);
					
				} catch (Exception e) {
					m_dcRun.exception(e);
				}
				
				m_dcRun.log(9,"exit_sleep");
			}
		}

		System.out.println(this.getSource()+"..shutdown");
		m_dcRun.exit();
	}


	/**
	 * Rebuilds the source string in the layout setSource parses, for example
	 * "DirectoryListener,/data/in,1000,.cmd".
	 */
	public String getSource()
	{
		return "DirectoryListener," + m_sourceDirectory.getAbsolutePath()+","
				+ Long.toString(m_sleepMs)+","
				+ m_fileExt; 
	}
}
