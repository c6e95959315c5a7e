/*
 * Holds mutable per-glyph display settings: size, alpha and fill, x and y offsets, cached and
 * pinned flags and an attribute map. Values change through setters, and only the size and the
 * cached flag can be read back here.
 */
package com.selverix.d2e.fonts.glyphs;

import java.util.Hashtable;
import java.util.Map;

/**
 * This class holds several glyph properties.
 */

public class GlyphProperties {
	public static final int MODE_FIRST = 1;
	public static final int MODE_SECOND = 2;
	public static final int MODE_THIRD = 3;
	
	private int size;
	/**
	 * This is a Hashtable, so putting a null key or value into it throws a NullPointerException.
	 */
	protected Map attributes = new Hashtable ();
	public boolean hidden = false;
	protected int alpha = 255;
	protected boolean fillEnabled = false;
	protected boolean cached = false;
	protected boolean pinned = false;
	protected int offsetX;
	protected int offsetY;
	
	/**
	 * Set appearance properties.
	 * @param alpha  The alpha value.
	 * @param filling  Whether filling is enabled.
	 */
	public void setAppearance (int alpha, boolean filling) {
		// This sets the same fillEnabled flag as setFillEnabled, so whichever of the two runs last
		// decides filling.
		this.alpha = alpha;
		fillEnabled = filling;
	}
	
	public void setSize (int size) {
		this.size = size;
	}
	
	public int getSize () {
		return size;
	}
	
	public void setOffsetY (int offset) {
		offsetY = offset;
	}
	
	public void setOffsetX (int offset) {
		offsetX = offset;
	}
	
	public void setData (String key, byte [] data) {
		
	}
	
	public void setCached (boolean cached) {
		this.cached = cached;
	}
	
	public boolean isCached () {
		return cached;
	}
	
	public void setPinned (boolean pinned) {
		this.pinned = pinned;
	}
	
	public void setFillEnabled (boolean enabled) {
		fillEnabled = enabled;
	}
}
