/*
 * Shows one block of text, set through setDescription, in a read-only, word-wrapping monospaced
 * text area inside a scroll pane that fills the frame. Closing it calls System.exit, which ends
 * the whole JVM, not just this window.
 */
package com.selverix.d2e.transform.component.afp.common.font.viewer;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Viewer frame used to hold a full charset description.
 */
public class CharsetDescriptionFrame extends JFrame
{
	public CharsetDescriptionFrame()
	{
		initComponents();
	}

	/**
	 * Initialise the GUI.
	 */
	private final void initComponents()
	{
		scrollPane = new JScrollPane();
		textArea = new JTextArea();

		setTitle("AFP Charset Complete Description");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				onWindowClosing(evt);
			}
		}
		);

		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setEditable(false);
		textArea.setFont(new java.awt.Font("Courier New", 0, 12));
		scrollPane.setViewportView(textArea);

		getContentPane().add(scrollPane, BorderLayout.CENTER);

		pack();
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// pack runs first, then the fixed 800 by 600 size replaces the packed size and the frame
		// is centred; on a 1920 by 1080 screen it sits at (560, 240).
		setSize(new java.awt.Dimension(800, 600));
		setLocation((screenSize.width - 800) / 2, (screenSize.height - 600) / 2);
	}

	/**
	 * Close the application.
	 */
	private final void onWindowClosing(WindowEvent e)
	{
		System.exit(0);
	}

	/**
	 * Set the description.
	 */
	public void setDescription(String text)
	{
		textArea.setText(text);
	}


	private JScrollPane scrollPane;
	private JTextArea textArea;
}
