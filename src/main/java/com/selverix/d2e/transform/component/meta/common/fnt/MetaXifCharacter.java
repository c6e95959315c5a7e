/*
 * Exposes one code point of a font as a character, with its id, width, raster and raster offsets
 * all read from the font on demand. The raster and offsets depend on the font's orientation:
 * portrait keeps the raster upright, and the other three orientations rotate it by 90, 180 or 270
 * degrees and shift the offsets to match.
 */
package com.selverix.d2e.transform.component.meta.common.fnt;

import com.selverix.d2e.transform.common.xif.font.AbstractXifCharacter;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

public class MetaXifCharacter extends AbstractXifCharacter {

	private String cachedId = null;
	private Fnt font;
	private int codepoint;

	public MetaXifCharacter(Fnt font, int codepoint) {
		super();
		this.font = font;
		this.codepoint = codepoint;
	}

	@Override
	public String getId() {
		// The hex id is built on the first call and reused afterwards.
		if (cachedId == null) {
			cachedId = Translate.intToHexString(codepoint);
		}
		return cachedId;
	}

	@Override
	public int getCharWidth() {
		// A space width of 10 gives a char width of 2400.
		return font.getSpaceWidth(codepoint) * 240;
	}

	@Override
	public int getCharAdvance() {
		return getCharWidth();
	}

	@Override
	public boolean hasRaster() {
		// Fetches the raster from the font on each call.
		return getRaster() != null;
	}

	@Override
	public Raster2 getRaster() {
		return font.getRaster(codepoint);
	}

	@Override
	public Raster2 getBestViewedRaster() {
		// Portrait, and any other orientation not listed, returns the raster unrotated. The
		// rotated cases call rotate on the raster, so the character must have one.
		Orientation o = font.getOrientation();
		Raster2 rast =  font.getRaster(codepoint);
		Raster2 ret = rast;
		if (o == Orientation.LANDSCAPE) {
			ret = rast.rotate(90);
		} else if (o == Orientation.INVERSE_PORTRAIT) {
			ret = rast.rotate(180);
		} else if (o == Orientation.INVERSE_LANDSCAPE) {
			ret = rast.rotate(270);
		}
		return ret;
	}

	@Override
	public String toString() {
		StringBuffer ret = new StringBuffer(50);
		ret.append("MetaXifCharacter:");
		ret.append(getId());
		ret.append(", width=");
		ret.append(getCharWidth());
		ret.append(", hasRaster=");
		ret.append(hasRaster());
		return ret.toString();
	}

	@Override
	public double getRasterOffsetX() {
		Orientation o = font.getOrientation();
		if (o == Orientation.LANDSCAPE) {
			// With leading space 3 and max descender 5 the X offset is -2.
			return font.getLeadingSpace(codepoint) - font.getMaxDescender();
		} else if (o == Orientation.INVERSE_PORTRAIT) {
			return 0.0;
		} else if (o == Orientation.INVERSE_LANDSCAPE) {
			return font.getLeadingSpace(codepoint) - font.getMaxDescender();
		} else {
			return 0.0;
		}
	}

	@Override
	public double getRasterOffsetY() {
		Orientation o = font.getOrientation();
		int maxRastHt = 0;
		// With no raster the height counts as 0, so the landscape offsets become the full max
		// ascender.
		if (hasRaster()) {
			maxRastHt = getRaster().getHeight();
		}
		if (o == Orientation.LANDSCAPE) {
			// With max ascender 20 and a raster height of 12 the Y offset is 8.
			return font.getMaxAscender() - maxRastHt;
		} else if (o == Orientation.INVERSE_PORTRAIT) {
			return font.getLeadingSpace(codepoint) - font.getMaxDescender();
		} else if (o == Orientation.INVERSE_LANDSCAPE) {
			return font.getMaxAscender() - maxRastHt;
		} else {
			return font.getLeadingSpace(codepoint) - font.getMaxDescender();
		}
	}

	@Override
	public char getCodepoint() {
		// The cast keeps the low 16 bits of the stored code point.
		return (char)codepoint;
	}

}
