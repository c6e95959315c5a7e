package com.selverix.d2e.transform.component.afp.common.font.viewer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel used to display the glyphs of a font.
 */
public class GlyphPanel extends JPanel
{
	public GlyphPanel()
	{
		initLayout();
	}

	/**
	 * Initialise the GUI layout.
	 */
	private final void initLayout()
	{
		setLayout(new BorderLayout());
	}

	/**
	 * Update the displayed glyphs.
	 */
	public void setCharset(CharsetDescriptor set)
	{
		this.charset = set;

		if (charset != null)
		{
			renderGlyphs();
		}
		else
		{
			this.glyphImage = null;
		}
	}

	/**
	 * Internal method to draw the glyphs onto an image.
	 */
	private final void renderGlyphs()
	{
		Dimension	size;
		Graphics2D	g;

		size = charset.getPreviewSize();

		// createImage returns null while the panel is not displayable, so rendering relies on the
		// panel already being shown in the frame.
		glyphImage = (BufferedImage)createImage(size.width, size.height);
		g = glyphImage.createGraphics();
		g.setFont(getFont());

		charset.paintGlyphs(g);

		// Preferred size is set so the enclosing scroll pane can scroll over the whole image.
		setPreferredSize(size);
		setSize(size);
		invalidate();
	}

	/**
	 * Paint the component.
	 */
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		if (glyphImage != null)
		{
			g.drawImage(glyphImage, 0, 0, null);
		}
	}

	private CharsetDescriptor charset = null;
	private BufferedImage glyphImage = null;
}
