/*
 * Provides a small Swing window for starting the system from a chosen system configuration file,
 * submitting project files as jobs and stopping the system again, with progress and system log
 * output shown in a text area. The start/stop button toggles on m_factory: null means stopped and
 * a click starts, non-null means running and a click stops. The file chooser is the only input;
 * its filter and directory switch between configuration files before start and project files after
 * start. Submit stays disabled until a start succeeds. The constructor attempts a start right away
 * with a default configuration file.
 */
package com.selverix.d2e.dcom.test;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.dcom.DcomFactory;
import com.selverix.d2e.dcom.JobSubmitter;
import com.selverix.d2e.dcom.PageViewer;
import com.selverix.d2e.dcom.parm.JobSubmitterParm;
import com.selverix.d2e.log.LogSubscriberProfile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public class DevStuidoEmulator extends JFrame {
	
	/**
	 * Non-null only after a successful start; start_stopActionPerformed tests it to pick the start
	 * or stop branch and resets it to null on failure or stop.
	 */
	DcomFactory m_factory=null;
	
	/**
	 * One submitter is created with the frame and reused for every Submit Job click.
	 */
	JobSubmitter js = new JobSubmitter();
		
	/**
	 * The chooser shows configFilter while stopped and projectFilter while running; matching
	 * ignores case, so ".d2eSys" also matches "sys.d2esys".
	 */
	SelverixFilter configFilter= new SelverixFilter(".d2eSys");
	SelverixFilter projectFilter= new SelverixFilter(".d2eProj");
	
	/**
	 * Both paths point at the same folder and are used as the chooser's starting directory for the
	 * matching filter.
	 */
	File configPath=new File("c:\\vision"); 
	File projectPath=new File("c:\\vision");
	 
	/** Creates new form DevStuidoEmulator */
	public DevStuidoEmulator() {
		// Must run first because it creates jFileChooser1, messages and the buttons that the
		// following lines use.
		initComponents();
		jFileChooser1.setControlButtonsAreShown(false);
		FileFilter filter = configFilter;
		jFileChooser1.setFileFilter(filter);
		// Preselects sys.d2esys in configPath so the automatic start below has a config file even
		// before the user picks one.
		File file = new File(configPath + "\\sys.d2esys");
		jFileChooser1.setSelectedFile(file);
		jFileChooser1.setCurrentDirectory(configPath);
		
		addMessage("select a system configuration file and start the system");
		
		// Submitting needs a running system, so the button stays off until the start branch
		// succeeds.
		submit.setEnabled(false);
		
		// file was just constructed and cannot be null, so every new frame tries to start at once;
		// if that fails, m_factory goes back to null and the user can choose another file and
		// press Start Vision.
		if (file !=null)
			{start_stopActionPerformed(null);
		}
	}
	
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private final void initComponents()//GEN-BEGIN:initComponents
  {
    jPanel3 = new JPanel();
    jPanel2 = new JPanel();
    submit = new JButton();
    start_stop = new JButton();
    page_view = new JButton();
    jPanel1 = new JPanel();
    jFileChooser1 = new JFileChooser();
    messages = new TextArea();
    menuBar = new JMenuBar();
    fileMenu = new JMenu();
    openMenuItem = new JMenuItem();
    saveMenuItem = new JMenuItem();
    saveAsMenuItem = new JMenuItem();
    exitMenuItem = new JMenuItem();
    editMenu = new JMenu();
    cutMenuItem = new JMenuItem();
    copyMenuItem = new JMenuItem();
    pasteMenuItem = new JMenuItem();
    deleteMenuItem = new JMenuItem();
    helpMenu = new JMenu();
    contentsMenuItem = new JMenuItem();
    aboutMenuItem = new JMenuItem();
    GridBagConstraints gridBagConstraints;
    
    getContentPane().setLayout(new GridBagLayout());
    
    setTitle("DevStudio Submit Job Emulator");
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent evt) {
        exitForm(evt);
      }
    });
    
    // This empty white panel spans five columns and has the only nonzero weights, so it takes the
    // extra window space while the button row, chooser and message area keep their preferred
    // sizes.
    jPanel3.setBackground(new Color(255, 255, 255));
    jPanel3.setPreferredSize(new Dimension(100, 100));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 100.0;
    gridBagConstraints.weighty = 100.0;
    getContentPane().add(jPanel3, gridBagConstraints);
    
    jPanel2.setLayout(new GridBagLayout());
    
    submit.setText("Submit Job");
    submit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        submitActionPerformed(evt);
      }
    });
    
    gridBagConstraints = new GridBagConstraints();
    // Buttons sit left to right as Start/Stop (gridx 0), View Page (1) and Submit Job (2).
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    jPanel2.add(submit, gridBagConstraints);
    
    start_stop.setText("Start Vision");
    start_stop.setMinimumSize(new Dimension(87, 25));
    start_stop.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        start_stopActionPerformed(evt);
      }
    });
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    jPanel2.add(start_stop, gridBagConstraints);
    
    page_view.setText("View Page");
    page_view.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        page_viewActionPerformed(evt);
      }
    });
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    jPanel2.add(page_view, gridBagConstraints);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    getContentPane().add(jPanel2, gridBagConstraints);
    
    jPanel1.setLayout(new GridBagLayout());
    jFileChooser1.setMinimumSize(new Dimension(200, 100));
    jPanel1.add(jFileChooser1, new GridBagConstraints());
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    getContentPane().add(jPanel1, gridBagConstraints);
    
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    getContentPane().add(messages, gridBagConstraints);
    
    fileMenu.setText("File");
    openMenuItem.setText("Open");
    fileMenu.add(openMenuItem);
    
    saveMenuItem.setText("Save");
    fileMenu.add(saveMenuItem);
    
    saveAsMenuItem.setText("Save As ...");
    fileMenu.add(saveAsMenuItem);
    
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        exitMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(exitMenuItem);
    
    menuBar.add(fileMenu);
    
    editMenu.setText("Edit");
    cutMenuItem.setText("Cut");
    editMenu.add(cutMenuItem);
    
    copyMenuItem.setText("Copy");
    editMenu.add(copyMenuItem);
    
    pasteMenuItem.setText("Paste");
    editMenu.add(pasteMenuItem);
    
    deleteMenuItem.setText("Delete");
    editMenu.add(deleteMenuItem);
    
    menuBar.add(editMenu);
    
    helpMenu.setText("Help");
    contentsMenuItem.setText("Contents");
    helpMenu.add(contentsMenuItem);
    
    aboutMenuItem.setText("About");
    helpMenu.add(aboutMenuItem);
    
    menuBar.add(helpMenu);
    
    setJMenuBar(menuBar);
    
    // Sizes the frame to its components' preferred sizes; the minimum sizes set above apply when
    // space is short.
    pack();
  }//GEN-END:initComponents
	private final void page_viewActionPerformed(ActionEvent evt)//GEN-FIRST:event_page_viewActionPerformed
	{//GEN-HEADEREND:event_page_viewActionPerformed
		try {
			com.selverix.d2e.dcom.PageViewer pv = new com.selverix.d2e.dcom.PageViewer(); 
			
			// With no file selected, getSelectedFile returns null, and the resulting exception
			// goes to the catch below and its message is appended to the log.
			pv.init(this.jFileChooser1.getSelectedFile().getPath(), "test", "test", 300);
			
			pv.gotoPage(4);
			
		} catch (Exception ex) {
			addMessage(ex.getLocalizedMessage());
		}
	}//GEN-LAST:event_page_viewActionPerformed
	
	private final void submitActionPerformed(ActionEvent evt)//GEN-FIRST:event_submitActionPerformed
	{//GEN-HEADEREND:event_submitActionPerformed
		try {			
			JobSubmitterParm jsp = new JobSubmitterParm();
			// If no file is selected, the exception from the next line is swallowed and this
			// placeholder text is passed to setApplicationFile in place of a path.
			String selected_app="no app selected";
			try {
				selected_app=this.jFileChooser1.getSelectedFile().getPath();
			} catch (Exception ex) {}
			
			addMessage("Submitting application: " + selected_app);
			
			jsp.setApplicationFile(selected_app);
			
			js.submitJob(jsp);
			
		} catch (Exception ex) {
			// Unlike addMessage, setText replaces the whole contents of the message area with the
			// exception text.
			messages.setText(ex.getMessage());
		}
	}//GEN-LAST:event_submitActionPerformed
	
	private final void start_stopActionPerformed(ActionEvent evt)//GEN-FIRST:event_start_stopActionPerformed
	{//GEN-HEADEREND:event_start_stopActionPerformed
		
		if (m_factory==null){
			
			m_factory=new DcomFactory();
			
			// Kept if no file is selected, in which case this text reaches startSystem as the
			// config path and the start is expected to fail.
			String selected_config="no d2esys";
			
			try {
				selected_config=this.jFileChooser1.getSelectedFile().getPath();
				addMessage("Starting system using config file: " + selected_config);
			} catch (Exception ex) {}
			
			LogSubscriberProfile lsp = new LogSubscriberProfile();
			lsp.setSubscribeToAllMessages(true);
			
			// Routes all system log messages into the same text area that addMessage writes to, so
			// system output and this window's own messages appear together.
			D2eProcess.addSystemLogSubscriber(new MessageListener(messages), lsp);
						
			// The second argument is a fixed debug configuration path, independent of the chooser.
			if (!(m_factory.startSystem(selected_config, "c:\\vision\\debug.config"))){
				
				addMessage(m_factory.getLastError().getBriefDetails() + "\n");
				addMessage("be sure to select a system config in the file chooser\n");
				// Dropping the factory means the next click takes the start branch again.
				m_factory=null;			
			}else{
				addMessage("System Started");
				
				submit.setEnabled(true);
				
				start_stop.setText("Stop Vision");
				addMessage("choose a project and submit job");
				
				// After a start, the chooser lists project files so the next selection is the
				// application that Submit Job sends.
				this.jFileChooser1.setFileFilter(projectFilter);
				this.jFileChooser1.setCurrentDirectory(projectPath);
				
			}
			
		}else{
			
			addMessage("Stopping System...");		
			// Stopping goes through the job manager obtained from D2eProcess; dropping m_factory
			// afterwards makes the next click a start.
			D2eProcess.getJobManager().flushSystem();
			m_factory=null;
			submit.setEnabled(false);
			addMessage("System Stopped...");			
			start_stop.setText("Start Vision");
			
			// Back to configuration files so the user can pick a config for the next start.
			this.jFileChooser1.setFileFilter(configFilter);
			this.jFileChooser1.setCurrentDirectory(configPath);
			
			}
	}//GEN-LAST:event_start_stopActionPerformed
	
	private final void exitMenuItemActionPerformed(ActionEvent evt)//GEN-FIRST:event_exitMenuItemActionPerformed
	{//GEN-HEADEREND:event_exitMenuItemActionPerformed
		System.exit(0);
		
	}//GEN-LAST:event_exitMenuItemActionPerformed
	
	/** Exit the Application */
	private final void exitForm(WindowEvent evt)//GEN-FIRST:event_exitForm
	{//GEN-HEADEREND:event_exitForm
                // Closing the window ends the whole JVM, the same as the Exit menu item.
                System.exit(0);
	}//GEN-LAST:event_exitForm
	
	/** Main method that creates a DevStuidoEmulator and shows it. */
      public static void main(String[] args) {
            // The constructor, including its automatic start attempt, finishes before the frame
            // becomes visible.
            new DevStuidoEmulator().show();
      }

  
  /**
   * Accepts directories so the chooser can browse, and files whose full path ends with the given
   * extension, ignoring case; for example "C:\vision\sys.d2esys" becomes "C:\VISION\SYS.D2ESYS",
   * which ends with ".D2ESYS".
   */
  public class SelverixFilter extends FileFilter
	{
 		String m_filter=null;
 		
 		public SelverixFilter(String filter)
			{
 				// Upper-cased once here so accept only needs to upper-case the path being tested.
 				m_filter=filter.toUpperCase();
 		}
 		
 		@Override
 		public boolean accept(File f)
			{
 			
 			if(f.isDirectory())
				{
 				return true;
 			} 
 			
 			if ((f.getPath()).toUpperCase().endsWith(m_filter))
				{
 				return true;
 			}
 			
 			return false;
 		}	
 		
		@Override
		public String getDescription()
		  {
			// Both instances return this text, including the one that filters project files.
			return "d2eVision Configuration files";
		  }
 	}
	
	
	
	/**
	 * Appends a newline to every message, so callers that already end with "\n" leave a blank
	 * line.
	 */
	private final void addMessage(String s) {
		messages.append(s + "\n");
		
	}
	
	private JMenuItem aboutMenuItem;
	private JMenuItem contentsMenuItem;
	private JMenuItem copyMenuItem;
	private JMenuItem cutMenuItem;
	private JMenuItem deleteMenuItem;
	private JMenu editMenu;
	private JMenuItem exitMenuItem;
	private JMenu fileMenu;
	private JMenu helpMenu;
	private JFileChooser jFileChooser1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JMenuBar menuBar;
	/**
	 * Written by addMessage, by the submit error handler and by the MessageListener registered at
	 * start.
	 */
	private TextArea messages;
	private JMenuItem openMenuItem;
	private JButton page_view;
	private JMenuItem pasteMenuItem;
	private JMenuItem saveAsMenuItem;
	private JMenuItem saveMenuItem;
	private JButton start_stop;
	private JButton submit;
	
}
