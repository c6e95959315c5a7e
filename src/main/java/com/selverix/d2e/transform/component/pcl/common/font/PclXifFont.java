/*
 * Sizes an OpenType font from a PclFontSpec: the point size is spacing times the Y scale, and the
 * width ratio is the X scale over the Y scale.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.fonts.opentype.OpenTypeResourceHolder;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;

/**
 * PclXifFont is the XifFont equivalent of a PCL font specification.
 */
public class PclXifFont extends OpenTypeXifFont 
{
	private PclFontSpec spec;

	/**
	 * Constructs a PclXifFont.
	 */
	public PclXifFont(OpenTypeResourceHolder fontResource, PclFontSpec spec) 
	{
		setXifFontCore (fontResource);

		// A zero scale is treated as 1. For example, spacing 12, scaleX 2 and scaleY 0 give point
		// size 12 and width ratio 2.
		float scaleX = (spec.getScaleX() == 0) ? 1.0f : spec.getScaleX();
		float scaleY = (spec.getScaleY() == 0) ? 1.0f : spec.getScaleY();

		setPointSize (spec.getSpacing() * scaleY);

		setHorizontalScaleFactor (scaleX / scaleY);

		this.spec = spec;
	}

	public PclFontSpec getSpec() 
	{
		return spec;
	}

	@Override
	public String getTypefaceName()
	{
		return spec.resolveName();
	}

	@Override
	public String getDescription() 
	{
		StringBuilder sb = new StringBuilder ("font name: ");
		sb.append (m_name);
		return sb.toString();
	}
}
