/*
 * Builds text elements for a run of text from the current graphics and font state. The shared
 * FontState's height and pitch are scaled for the font lookup and then put back. The font mapping
 * found by the lookup supplies an optional translation table and shows whether a soft font is in
 * use. The text is turned into raw bytes, one or two per character as the font needs. Its
 * characters are transcoded through the table or the font's glyph map, and the chosen font object
 * creates the elements. Finally the graphics position is moved by the text advance that the
 * creation call leaves in a ModifiableInt.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.Job;
import com.selverix.d2e.transform.common.mfct.FontMapping;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.PclFontMapping;
import com.selverix.d2e.transform.common.mfct.PclSoftFontMapping;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclGlyphFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftBmpXifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclTextFont;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.FontSettings;
import com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap;
import com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager;
import com.selverix.d2e.transform.component.pcl.driver.state.FontState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.encoding.EncodingTable;

import java.awt.geom.Point2D;

/**
 * The TextBuilder creates XifTextElements from the state within the
 * GraphicsState and its FontState.
 */
public class TextBuilder extends ElementBuilder {

	private static final int[] ZERO_ARRAY = { 0 };
	/**
	 * Needed for the translation-table lookup by name.
	 */
	MfctSession session;
	private Job job;
	private XifFontResourceManager fontManager;

	///////////////////////////////////////////////////////////////////////////////

	public TextBuilder(BaseDriver baseDriver, MfctSession session) {
		super(baseDriver);
		this.session = session;
		this.job = session.getJob();
		// The driver's font resource manager must be an XifFontResourceManager, or the cast fails
		// when the builder is created.
		fontManager = (XifFontResourceManager) baseDriver.getFontResourceManager();
	}

	///////////////////////////////////////////////////////////////////////////////

	public void reset() {

	}

	///////////////////////////////////////////////////////////////////////////////

	public XifTextElement[] buildTextElements(GraphicsState gState, String text,
			byte[] textBytes) throws Exception {

		XifTextElement[] res = null;
		int res1 = gState.getResolution();

		FontState fs = gState.getFontState();
		float fontScale = 1F;
		FontSettings fontSettings = driver.getFontSettings();
		if (fontSettings.getEnabled()) {
			int unitsPerInch = fontSettings.getUnitsPerInch();

			if (unitsPerInch != 0) {
				// The font scale is the state's unit of measure over the configured units per
				// inch, times the page scale; for example, 600 / 300 gives 2.0, and a page scale
				// of 0.5 brings it to 1.0. A units-per-inch value of 0 leaves the scale at 1.
				fontScale = (float) gState.getUnitOfMeasure() / unitsPerInch;
			}
			if (!(fontSettings.getPageScale() == 1)) {
				fontScale *= fontSettings.getPageScale();
			}
		}

		// The scaled height and pitch are written into the shared font state only for the font
		// lookup and restored afterwards.
		float origHeight = fs.getHeight();
		float origPitch = fs.getPitch();
		fs.setHeight(fs.getHeight() * fontScale);
		fs.setPitch(fs.getPitch() * fontScale);
		
		MfctXifFont font = fontManager.getMfctFont(fs);
		fs.setHeight(origHeight);
		fs.setPitch(origPitch);

		// With no resolvable font nothing is built, and the position is not advanced.
		if (font == null) {
			return null;
		}
		FontMapping fontMapping = font.getFontMapping();
		String transtabName = null;

		boolean softFont = false;
		// Plain and soft PCL mappings can both name a translation table; only the soft mapping
		// marks the text as soft-font text, which changes how transcode treats raw mode. Any other
		// mapping gets no table.
		if (fontMapping instanceof PclFontMapping) {
			transtabName = ((PclFontMapping) fontMapping).getTranstabName();

		} else if (fontMapping instanceof PclSoftFontMapping) {
			transtabName = ((PclSoftFontMapping) fontMapping).getTranstabName();
			softFont = true;
		}

		EncodingTable encodingTable = null;

		// With a null or empty table name, transcode uses only the font's glyph map.
		if (StringUtil.isNotEmptyOrNull(transtabName)) {
			encodingTable = session.getMfct().getTranstabByName(session, transtabName);
		}

		XifFont theXifFont = font.getXifFont();

		// Null text returns null without moving the position.
		if (text != null) {
			byte[] rawBytes;

			if (theXifFont.isDoubleByte()) {
				// Double byte font
				rawBytes = new byte[text.length() << 1];

				for (int i = 0; i < text.length(); i++) {
					char ch = text.charAt(i);
					// Each character is split high byte first; for example, 0x4E2D gives the bytes
					// 0x4E and 0x2D.
					rawBytes[i << 1] = (byte) (ch >> 8);
					rawBytes[(i << 1) + 1] = (byte) (ch & 0xFF);
				}

			} else {
				// Single byte font
				rawBytes = new byte[text.length()];

				for (int i = 0; i < text.length(); i++) {
					char ch = text.charAt(i);
					// Only the low byte is kept, so 0x0141 becomes 0x41.
					rawBytes[i] = (byte) (ch & 0xFF);
				}

			}

			// mi starts at 0; its value after element creation, in 1/72000 inch, is turned back
			// into device units for the advance below: 36000 at 300 dpi gives 150, which is then
			// multiplied by the mapping ratio.
			ModifiableInt mi = new ModifiableInt(0);
			// The raw bytes above were taken from the untranscoded text, so the font receives both
			// forms.
			text = this.transcode(text, fs, theXifFont, encodingTable, softFont);

			XifTextPrintDirection printDirection = this
					.getPrintDirection(gState);

			Point2D.Float p = gState.getPosition(72000);

			int softFontNumber = 0;
			
			MfctColor fontColor = null;
			// A colour set on the font mapping takes precedence over the current graphics colour.
			if( font.getFontMapping() != null ) {
				fontColor = font.getFontMapping().getMfctColor();
			}

			if (fontColor == null) {
				fontColor = new MfctColor(gState.getColor());
			}
			// The common creation path is used unless a soft font is active and the font is a
			// PclTextFont; on that path only a PclSoftBmpXifFont is given the state's soft font
			// number, and other fonts get 0.
			if (!fs.usesSoftFont() || !(theXifFont instanceof PclTextFont)) {
				if (theXifFont instanceof PclSoftBmpXifFont) {

					softFontNumber = gState.getSoftFontNumber();
					
					res = theXifFont.createXifTextElements(text, rawBytes,
							Math.round(p.x), Math.round(p.y), printDirection,
							mi, font, fontColor, softFontNumber, null, null);

				} else {
					res = theXifFont.createXifTextElements(text, rawBytes,
							Math.round(p.x), Math.round(p.y), printDirection,
							mi, font, fontColor, 0, null, null);
				}
			} else {

					softFontNumber = gState.getSoftFontNumber();

					// A soft PclTextFont with a soft font number of 0 or less creates no elements,
					// so the result stays null.
					if (softFontNumber > 0) {
						res = ((PclTextFont) theXifFont)
								.createTextElements(text, rawBytes, Math
										.round(p.x), Math.round(p.y),
										printDirection, mi, font,fontColor, softFontNumber);
					}

			}
			// move by mi scaled to pcl units
			gState.advance(( (mi.m_i * res1 / 72000.0F)
					* font.getFontMapping().getRatio()), 1);
		}

		return res;
	}

	private final XifTextPrintDirection getPrintDirection(GraphicsState gState) {
		// Text is drawn against the page rotation: orientation 1 gives 270 degrees, and
		// orientation 0 gives 360.
		return XifTextPrintDirection.getInstanceForDegrees(360 - gState.getOrientation()
				* 90);

	}

	private final Point2D.Float computeOrigin(GraphicsState gState,
			XifTextPrintDirection printDirection) {

		Point2D.Float w = gState.getPhysicalPoint();
		float storeX = w.x;
		switch (printDirection.getDegrees()) {
		case 0:
			w = gState.getLogicalPoint();
			break;
		case 90:
			w.x = gState.getPageSize().x - gState.getOffsetX() - w.y;
			w.y = storeX;
			break;

		case 180:
			w.x = gState.getPageSize().y - w.x;
			w.y = gState.getPageSize().x - w.y;
			break;

		case 270:
			w.x = w.y;
			w.y = gState.getPageSize().y - gState.getOffsetY() - storeX;
		default:
			w = gState.getLogicalPoint();

		}

		w.x *= (float) (72000 / gState.getResolution());
		w.y *= (float) (72000 / gState.getResolution());

		return w;
	}

	/**
	 * For each character, a translation table entry that is not pass-through replaces the
	 * character and skips the glyph map. In raw mode with soft-font text, the character is kept as
	 * is, or dropped entirely when the font is a PclGlyphFont. Otherwise, characters the table
	 * left alone go through the font state's glyph map when one is set.
	 */
	private final String transcode(String text, FontState fs, XifFont theXifFont,
			EncodingTable et, boolean softFont) {
		StringBuffer sb = new StringBuffer();
		int m = -1;

		boolean alreadyMapped = false;
		for (int i = 0; i < text.length(); i++) {

			char ch1 = text.charAt(i);
			int ch = (int) ch1;

			if (et != null) {
				// This flag is only recomputed when a table exists, so with no table it stays
				// false for every character.
				alreadyMapped = !et.isPassThrough(ch1);
				if(alreadyMapped){
					ch = et.getChar(ch1);
				}

			}

			if (fs.isRawMode() && softFont) {
				if (!(theXifFont instanceof PclGlyphFont)) {
					
					// Raw soft-font text bypasses the glyph map.
					sb.append((char) ch);
				}
			} else {
				if(!alreadyMapped){
					FontGlyphMap fontGlyphMap = fs.getGlyphMap();
	
					if (fontGlyphMap != null) {
						ch = fontGlyphMap.mapChar(ch1);
					}
				}
				sb.append((char) ch);				
			}
		}

		return sb.toString();
	}
}
