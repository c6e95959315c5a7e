/*
 * Swing viewer that loads an AFP charset file chosen from the File menu and shows its properties
 * and a glyph preview. openFile passes the chosen path to loadCharset, which reads records up to
 * the BFN, builds an AfpCharset and wraps it in a CharsetDescriptor held in currentCharset.
 * loadCharset then calls showCharsetDetails, which fills the read-only fields and hands the
 * descriptor to the GlyphPanel. currentCharset is null before any load and after a failed one, and
 * showDescription does nothing then. Closing the window and File > Exit both end the JVM.
 */
package com.selverix.d2e.transform.component.afp.common.font.viewer;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Frame for viewing AFP charsets.
 */
public class CharsetViewerFrame extends JFrame
{
	/**
	 * Constructor.
	 */
	public CharsetViewerFrame()
	{
		// All components are created and wired before the constructor returns, so main only has to
		// show the frame.
		initComponents();
	}

	/**
	 * Initialise the GUI.
	 */
	private final void initComponents()
	{
		scrollPane = new JScrollPane();
		glyphPanel = new GlyphPanel();
		infoPanel = new JPanel();
		charsetLabel = new JLabel();
		typefaceLabel = new JLabel();
		weightLabel = new JLabel();
		styleLabel = new JLabel();
		resolutionLabel = new JLabel();
		pointSizeLabel = new JLabel();
		widthLabel = new JLabel();
		charsetField = new JTextField();
		typefaceField = new JTextField();
		weightField = new JTextField();
		styleField = new JTextField();
		resolutionField = new JTextField();
		pointSizeField = new JTextField();
		widthField = new JTextField();
		technologyLabel = new JLabel();
		technologyField = new JTextField();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		openItem = new JMenuItem();
		separator = new JSeparator();
		exitItem = new JMenuItem();
		viewMenu = new JMenu();
		descriptionItem = new JMenuItem();
		helpMenu = new JMenu();
		aboutItem = new JMenuItem();

		setTitle("AFP Charset Viewer");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				onWindowClosing(evt);
			}
		}
		);

		scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		glyphPanel.setFont(new java.awt.Font("Dialog", 0, 11));
		// The glyph panel sits inside a scroll pane, so a preview larger than the window can be
		// scrolled; GlyphPanel sets its own preferred size from the charset.
		scrollPane.setViewportView(glyphPanel);

		getContentPane().add(scrollPane, BorderLayout.CENTER);

		// With a null layout, every label and field below is placed by absolute bounds: labels at
		// x 10 and 280, fields at x 80 and 360, and rows 30 pixels apart starting at y 10.
		infoPanel.setLayout(null);

		// The null layout computes no size from the children, so this fixed size sets the height
		// of the NORTH region; 130 pixels covers the fourth row, whose fields end at y 121.
		infoPanel.setPreferredSize(new java.awt.Dimension(500, 130));
		charsetLabel.setText("Charset");
		infoPanel.add(charsetLabel);
		charsetLabel.setBounds(10, 10, 45, 17);

		typefaceLabel.setText("Typeface");
		infoPanel.add(typefaceLabel);
		typefaceLabel.setBounds(10, 40, 52, 17);

		weightLabel.setText("Weight");
		infoPanel.add(weightLabel);
		weightLabel.setBounds(10, 70, 40, 17);

		styleLabel.setText("Style");
		infoPanel.add(styleLabel);
		styleLabel.setBounds(10, 100, 28, 17);

		resolutionLabel.setText("Resolution");
		infoPanel.add(resolutionLabel);
		resolutionLabel.setBounds(280, 10, 60, 17);

		pointSizeLabel.setText("Point Size");
		infoPanel.add(pointSizeLabel);
		pointSizeLabel.setBounds(280, 40, 56, 17);

		widthLabel.setText("Width");
		infoPanel.add(widthLabel);
		widthLabel.setBounds(280, 70, 33, 17);

		charsetField.setEditable(false);
		infoPanel.add(charsetField);
		charsetField.setBounds(80, 10, 160, 21);

		typefaceField.setEditable(false);
		infoPanel.add(typefaceField);
		typefaceField.setBounds(80, 40, 160, 21);

		weightField.setEditable(false);
		infoPanel.add(weightField);
		weightField.setBounds(80, 70, 160, 21);

		styleField.setEditable(false);
		infoPanel.add(styleField);
		styleField.setBounds(80, 100, 160, 21);

		resolutionField.setEditable(false);
		infoPanel.add(resolutionField);
		resolutionField.setBounds(360, 10, 160, 21);

		pointSizeField.setEditable(false);
		infoPanel.add(pointSizeField);
		pointSizeField.setBounds(360, 40, 160, 21);

		widthField.setEditable(false);
		infoPanel.add(widthField);
		widthField.setBounds(360, 70, 160, 21);

		technologyLabel.setText("Technology");
		infoPanel.add(technologyLabel);
		technologyLabel.setBounds(280, 100, 65, 17);

		technologyField.setEditable(false);
		infoPanel.add(technologyField);
		technologyField.setBounds(360, 100, 160, 21);

		getContentPane().add(infoPanel, BorderLayout.NORTH);

		fileMenu.setMnemonic('F');
		fileMenu.setText("File");
		openItem.setMnemonic('O');
		openItem.setText("Open...");
		openItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				openFile(evt);
			}
		}
		);

		fileMenu.add(openItem);

		fileMenu.add(separator);

		exitItem.setMnemonic('x');
		exitItem.setText("Exit");
		exitItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onExitClicked(evt);
			}
		}
		);

		fileMenu.add(exitItem);

		menuBar.add(fileMenu);

		viewMenu.setMnemonic('V');
		viewMenu.setText("View");
		descriptionItem.setMnemonic('C');
		descriptionItem.setText("Complete Description...");
		descriptionItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showDescription(evt);
			}
		}
		);

		viewMenu.add(descriptionItem);

		menuBar.add(viewMenu);

		helpMenu.setMnemonic('H');
		helpMenu.setText("Help");
		aboutItem.setMnemonic('A');
		aboutItem.setText("About...");
		aboutItem.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				showAbout(evt);
			}
		}
		);

		helpMenu.add(aboutItem);

		menuBar.add(helpMenu);

		setJMenuBar(menuBar);

		// pack lays out the components, then the fixed 600 by 500 size replaces the packed size
		// and the frame is centred; on a 1920 by 1080 screen it lands at (660, 290).
		pack();
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setSize(new java.awt.Dimension(600, 500));
		setLocation((screenSize.width - 600) / 2, (screenSize.height - 500) / 2);
	}

	/**
	 * Show the complete description of the charset.
	 */
	private final void showDescription(ActionEvent evt)
	{
		// Nothing happens until a charset has loaded.
		if (currentCharset != null)
		{
			CharsetDescriptionFrame 	frm;

			// A new description frame opens on each request and shows the charset's own toString.
			// Closing that frame calls System.exit, so it also ends this viewer.
			frm = new CharsetDescriptionFrame();
			frm.setDescription(currentCharset.toString());
			frm.show();
		}
	}

	/**
	 * Show the about box.
	 */
	private final void showAbout(ActionEvent evt)
	{
		JOptionPane.showMessageDialog(this, "AFP Charset Viewer (c) Acme Software 2001", "About", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * User clicked the exit menu option.
	 */
	private final void onExitClicked(ActionEvent evt)
	{
		exitApplication();
	}

	/**
	 * Select a file to open.
	 */
	private final void openFile(ActionEvent evt)
	{
		JFileChooser chooser = new JFileChooser();

		// lastDirectory starts null, which makes JFileChooser open in the user's default
		// directory; after that the chooser reopens where the last dialog ended.
		chooser.setCurrentDirectory(lastDirectory);
		chooser.setDialogTitle("Open AFP Charset...");

		if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			loadCharset(chooser.getSelectedFile().getPath());
		}

		// Saved whether the dialog was approved or cancelled.
		lastDirectory = chooser.getCurrentDirectory();
	}

	/**
	 * Close the application.
	 */
	private final void onWindowClosing(WindowEvent e)
	{
		exitApplication();
	}

	/**
	 * Program entry point.
	 */
	public static void main(String args[])
	{
		// configure debugging.
		if (args.length >= 1)
		{
			// An optional first argument names a debug configuration file; if it cannot be read,
			// the message is printed and the viewer still starts.
			try
			{
				System.out.println("configuring debug utility...");
				com.selverix.d2e.util.debug.Debug.getInstance().readConfigFile(new File(args[0]));

			}
			catch (com.selverix.d2e.util.debug.DebugConfigException e)
			{
				System.out.println("Unable to configure debug : " + e);
			}
		}

		(new CharsetViewerFrame()).show();
	}
	
	private JMenuItem exitItem;
	private JTextField technologyField;
	private JMenuItem descriptionItem;
	private JTextField weightField;
	private JMenuItem openItem;
	private JTextField charsetField;
	private JTextField resolutionField;
	private JTextField pointSizeField;
	private JMenuBar menuBar;
	private JLabel technologyLabel;
	private JLabel widthLabel;
	private JLabel pointSizeLabel;
	private JLabel resolutionLabel;
	private JLabel styleLabel;
	private JMenuItem aboutItem;
	private JScrollPane scrollPane;
	private JTextField widthField;
	private JLabel weightLabel;
	private JLabel typefaceLabel;
	private JLabel charsetLabel;
	private JTextField styleField;
	private JSeparator separator;
	private JMenu viewMenu;
	private JTextField typefaceField;
	private JPanel infoPanel;
	private GlyphPanel glyphPanel;
	private JMenu fileMenu;
	private JMenu helpMenu;

	private File lastDirectory = null;
	/**
	 * Descriptor of the loaded charset, or null when none is loaded or the last load failed.
	 */
	private CharsetDescriptor currentCharset;

	/**
	 * Shutdown the app.
	 */
	private final void exitApplication()
	{
		// The frame is hidden before the JVM exits.
		setVisible(false);
		System.exit(0);
	}

	/**
	 * Load a AFP charset.
	 */
	private final void loadCharset(String pathname)
	{
		// Loading and displaying are guarded separately. A read or parse failure clears
		// currentCharset and reports that the charset could not be opened. A failure while filling
		// the controls keeps the loaded charset and reports that it could not be displayed.
		try
		{
			IoUtility					io;
			D2EInputStream				input;
			com.selverix.d2e.transform.component.afp.common.AfpRecord	afpRecord;

			// read in all the records from the file.
			io = new IoUtility();
			input = io.createInputStream("{afp}", pathname, "");

			// get the BFN
			afpRecord = new com.selverix.d2e.transform.component.afp.common.AfpRecord();
			afpRecord.setInput(input);
			// Records are read until a BFN or the end of input; a file with no BFN then fails the
			// BFN check in AfpCharset and ends in the exception path.
			while (afpRecord.currentSfid != Sfid.BFN && afpRecord.currentSfid != Sfid.END_OF_FILE)
			{
				afpRecord.readNextRecord();
			}

			// read past the bfn
			afpRecord.skipNextRead();

			// construct font object.
			currentCharset = new CharsetDescriptor(new AfpCharset(afpRecord));
		}
		catch (Exception e)
		{
			// Cleared so that a failed load leaves no charset for View or for the display step
			// below.
			currentCharset = null;
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
											"Unable to open Charset:-\n" + e.toString(),
											"Open Charset Error",
											JOptionPane.ERROR_MESSAGE);
		}

		if (currentCharset != null)
		{
			try
			{
				showCharsetDetails();
				// The title changes only after all details were shown without error.
				setTitle("AFP Charset Viewer - " + pathname);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(this,
												"Unable to display Charset:-\n" + e.toString(),
												"Open Charset Error",
												JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Update the controls with the new charset.
	 */
	private final void showCharsetDetails()
	{
		// Each field takes a formatted string from the descriptor. Weight and width classes
		// outside 1 to 9 show as empty text, and style shows "(none)" when no flag is set.
		charsetField.setText(currentCharset.getCharsetName());
		typefaceField.setText(currentCharset.getTypefaceName());
		weightField.setText(currentCharset.getWeightName());
		widthField.setText(currentCharset.getWidthName());
		styleField.setText(currentCharset.getStyleName());
		// Resolution and point size are the stored values divided by 10, as the descriptor
		// computes them.
		resolutionField.setText(currentCharset.getResolution());
		pointSizeField.setText(currentCharset.getPointSize());
		technologyField.setText(currentCharset.getTechnology());

		// Only pattern technology 5 counts as non-outline. For any other value, the panel's image
		// is cleared and a warning is shown instead of a preview.
		if (currentCharset.hasOutlineFonts())
		{
			glyphPanel.setCharset(null);
			JOptionPane.showMessageDialog(this,
											"Unable to preview Outline fonts.",
											"Open Charset",
											JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			// setCharset renders every glyph into an off-screen image sized by getPreviewSize,
			// which the panel then paints.
			glyphPanel.setCharset(currentCharset);
		}
	}
}
