/*
 * Maps color names to MfctColor objects, using the name in upper case as the key.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.mfct.parm.ColorParm;
import com.selverix.d2e.transform.common.mfct.parm.ColorTableParm;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The ColorTable class is a container for a set of MfctColors. We use
 * this so that users can define and reference colors without having to
 * completely specify the RGB values. Predefined colors are added to the
 * color table by default.
 * 
 */

public class ColorTable implements Serializable {
	
	/**
	 * Keys are always upper-cased names, so lookups ignore case.
	 */
	private Hashtable m_colorTable = new Hashtable();

	public ColorTable() {
		super();
		this.putMfctColor(new MfctColor("BLACK", 0, 0, 0));
		this.putMfctColor(new MfctColor("BLUE", 0, 0, 255));
		this.putMfctColor(new MfctColor("RED", 255, 0, 0));
		this.putMfctColor(new MfctColor("FUSCHIA", 255, 0, 255));
		this.putMfctColor(new MfctColor("LIME", 0, 255, 0));
		this.putMfctColor(new MfctColor("AQUA", 0, 255, 255));
		this.putMfctColor(new MfctColor("YELLOW", 255, 255, 0));
		this.putMfctColor(new MfctColor("WHITE", 255, 255, 255));
		this.putMfctColor(new MfctColor("NAVY", 0, 0, 128));
		this.putMfctColor(new MfctColor("ORANGE", 255, 128, 0));
		this.putMfctColor(new MfctColor("PURPLE", 128, 0, 128));
		this.putMfctColor(new MfctColor("GREEN", 0, 128, 0));
		this.putMfctColor(new MfctColor("OLIVE", 128, 128, 0));
		this.putMfctColor(new MfctColor("MUSTARD", 255, 204, 0));
		this.putMfctColor(new MfctColor("GRAY", 190, 190, 190));
		this.putMfctColor(new MfctColor("BROWN", 255, 128, 64));
	}

	/**
	 * Unlike the no-argument constructor, this one adds none of the predefined colors, only those
	 * listed in the parm.
	 */
	public ColorTable(ColorTableParm colorTableParm) {
		super();
		for (int colorIdx = 0; colorIdx < colorTableParm.getColorsCount(); colorIdx++) {
			ColorParm colorParm = colorTableParm.getColors(colorIdx);
			this.putMfctColor(new MfctColor(colorParm.getName(), colorParm
					.getR(), colorParm.getG(), colorParm.getB()));
		}
	}

	public MfctColor getMfctColor(String colorName) {
		// A null name throws NullPointerException.
		return (MfctColor) m_colorTable.get(colorName.toUpperCase());
	}

	public void putMfctColor(MfctColor color) {
		// A color whose name matches an existing entry in any case replaces that entry.
		m_colorTable.put(color.getName().toUpperCase(), color);
	}

	public void clear() {
		m_colorTable.clear();
	}

	public int getTotalEntries() {
		return m_colorTable.size();
	}

	/**
	 * Returns the live table, so changes to it change this ColorTable.
	 */
	public Hashtable getAllentries(){
		return m_colorTable;
	}
}
