package com.selverix.d2e.transform.common.xif.font;

import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.encoding.EncodingTable;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.framework.util.message.BaseMessage;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.Arrays;

/**
 * XifFont is an abstract class for objects that provide information and
 * rendering operations on font objects required by the XIF language.
 * 
 */
abstract public class XifFont implements IResource {
	protected StringBuffer m_rasterizeTextErrorMsg = null;
	protected static final long XIF_DPI = 72000;
	protected static final long XIF_DPI_HALF = (XIF_DPI / 2);

	/**
	 * A reference to the font metrics object associated with this font.
	 */
	protected XifFontMetrics m_xfm;
	/**
	 * A reference to the associated font descriptor parm object.
	 */
	protected FontDescriptorParm m_fdp;
	protected int m_allCodePoints[];

	private BaseMessage m_loadMessage;
	
	/**
	 * Construct a new XifFont object with a name of "UNKNOWN". Derived from
	 * Object.
	 * 
	 */
	public XifFont() {
		super();
	}

	/**
	 * The name of the font
	 */
	protected String m_name = "UNKNOWN";

	/**
	 * Get the name of the font.
	 * 
	 * @return the name of the font.
	 */
	public String getName() {
		return m_name;

	}

	/**
	 * Set the name of the font.
	 * 
	 * @param name
	 *            the name of the font.
	 */
	protected void setName(String name) {
		m_name = name;
	}

	/**
	 * Set the fontMetrics object in this object.
	 * 
	 * @param xfm
	 *            the newly set font metrics.
	 */
	public void setFontMetrics(XifFontMetrics xfm) {
		m_xfm = xfm;
	}

	/**
	 * Get the fontMetrics object in this object.
	 * 
	 * @return the font metrics
	 */
	public XifFontMetrics getFontMetrics() {
		return m_xfm;
	}

	/**
	 * Get the font descriptor parm associated with this object.
	 * 
	 * @return FontDescriptorParm
	 */
	public FontDescriptorParm getFontDescriptorParm() {
		return m_fdp;
	}

	/**
	 * Set the font descriptor parm associated with this object.
	 */
	public void setFontDescriptorParm(FontDescriptorParm xfdp) {
		m_fdp = xfdp;
	}

	/**
	 * Allocate a new code point array with the specified length.
	 * 
	 * @param length
	 *            the size of the array to allocate.
	 */
	protected void allocateCodePointArray(int length) {
		// Replaces any earlier array, so code points stored before this call are discarded.
		m_allCodePoints = new int[length];
		// make sure that all elements are invalid to begin with as code point
		// would fill these in individually. Then mark all with invalid value
		// of -1.
		Arrays.fill(m_allCodePoints, -1);
	}

	/**
	 * Get the number of entries in code point array
	 * 
	 * @return number of entries
	 */
	public int getCodePointCount() {
		// An array that was never allocated counts as empty rather than throwing.
		if (m_allCodePoints == null)
			return 0;
		return (m_allCodePoints.length);
	}

	/**
	 * Get the code point at index.
	 * 
	 * @param index
	 *            the index in range 0 thru getCodePointCount()-1
	 * @return the code point
	 */
	public int getCodePointAt(int index) {
		// Throws NullPointerException if no array was allocated and ArrayIndexOutOfBoundsException
		// outside 0 to getCodePointCount()-1; unfilled entries return -1.
		return (m_allCodePoints[index]);
	}

	abstract public void initForGlyphInfo();

	public abstract int getXifCharacterCount();

	/**
	 * Get the orientation information for this font.
	 * 
	 * @return the orientation.
	 */
	abstract public int getOrientation();

	abstract public XifCharacter getXifCharacterAt(int position);

	abstract public int getMaxGlyphRows();

	abstract public int getMaxGlyphCols();

	abstract public boolean isDoubleByte();

	/**
	 * indicates if the font is CID keyed or not
	 * 
	 * @return true if CID Keyed font
	 */
	public boolean isCIDFont() {
		return false;
	}
   public EncodingTable getToUnicodeTable(){
	   return null;
	   }
	public int getSpaceCharWidth(){
		if(m_xfm != null){
			return m_xfm.SpaceCharWidth;
		}
		return 0;
	}

	abstract public int getSpacingHeight();

	/**
	 * Get the dpi level of the font.
	 * 
	 * @return the dpi
	 */
	abstract public int getDpi();

	/**
	 * Convert a value from XIF dpi to a value relative to a target dpi.
	 * Rounding of the results is built in.
	 * 
	 * @param value
	 *            a value in XIF dpi units.
	 * @param targetDpi
	 *            the target dpi to convert to.
	 * @return the value converted to the target dpi and rounded.
	 */
	public static int convertToTargetDpi(int value, int targetDpi) {
		// Multiplies in long so a large value times the target dpi cannot overflow int; adding
		// half of XIF_DPI rounds to nearest. Example: value 36000 at 300 dpi gives (10800000 +
		// 36000) / 72000 = 150.
		return (int) ((((long) value * (long) targetDpi) + XIF_DPI_HALF) / XIF_DPI);
	}

	/**
	 * Convert a value from a particular dpi to the XIF dpi value.
	 * 
	 * @param value
	 *            the value in the range 0<=value<dpi
	 * @param dpi
	 *            the dpi value that value refers to.
	 * @return the value in XIF dpi units rounded to the nearest XIF dpi unit.
	 */
	public static int convertToXifDpi(int value, int dpi) {
		long halfDpi = dpi / 2;
		// value * XIF_DPI is computed in long because XIF_DPI is long, and adding half of dpi
		// rounds to nearest. Example: value 150 at dpi 300 gives (10800000 + 150) / 300 = 36000. A
		// dpi of 0 throws ArithmeticException.
		return (int) (((value * XIF_DPI) + halfDpi) / dpi);
	}

	/**
	 * The horizontal scale factor of the font.
	 */
	protected float m_horizontalScaleFactor = 1.0f;

	/**
	 * Get the horizontal scale factor for the font.
	 * 
	 * @return m_horizontalScaleFactor
	 */
	public float getHorizontalScaleFactor() {
		return m_horizontalScaleFactor;
	}

	/**
	 * Set the horizontal scale factor for the font.
	 * 
	 * @param scaleFactor
	 */
	public void setHorizontalScaleFactor(float scaleFactor) {
		m_horizontalScaleFactor = scaleFactor;
	}

	/**
	 * Get the point size of the font.
	 * 
	 * @return the point size
	 */
	abstract public float getPointSize();

	/**
	 * Ask the font if it uses a fixed pitch or not.
	 * 
	 * @return true if the fixed pitch flag in the font descriptor is on and
	 *         false otherwise
	 */
	public boolean isFixed() {
		return m_fdp != null ? (m_fdp.getIsFixedPitch()) : false;
	}

	/**
	 * Ask the font if it is bold or not.
	 * 
	 * @return true if the bold flag in the font descriptor is on and false
	 *         otherwise
	 */
	public boolean isBold() {
		return m_fdp != null ? (m_fdp.getIsBold()) : false;
	}

	/**
	 * Ask the font if it is italic or not.
	 * 
	 * @return true if the italic flag in the font descriptor is on and false
	 *         otherwise
	 */
	public boolean isItalic() {
		return m_fdp != null ? (m_fdp.getIsItalic()) : false;
	}

	/**
	 * Ask the font if it is uses raster glyphs or not.
	 * 
	 * @return true if the raster flag in the font descriptor is on and false
	 *         otherwise
	 */
	public boolean isRaster() {
		return m_fdp != null ? (m_fdp.getIsRaster()) : false;
	}

	/**
	 * Ask the font if it can raster glyphs or not.
	 * 
	 * @return the result of isRaster()
	 */
	public boolean canRaster() {
		return isRaster();
	}

	abstract public String getTypefaceName();
    /**
     * draw the origin XifCharacter into raster
     */
	public void drawToRaster(RasterCanvas canvas, int dstOrigX, byte[] glyphString, int startIndex, int length,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover, int flags,
			MfctColor defaultFillValue) {
		ICharacterList charArray = null;
		if (isDoubleByte())
			charArray = new DoubleByteCharacterList(glyphString);
		else
			charArray = new SingleByteCharacterList(glyphString);
		// A non-null word box means this font supports drawing the word once left to right and
		// rotating the result; a null box falls back to the per-character overload that takes the
		// print direction itself.
		Rectangle wordBox = getWordBox(charArray, dstOrigX, XifTextPrintDirection.LEFT_TO_RIGHT, mergeRule,
				bitsPerPixel, unover);
		if (wordBox == null) {
			drawToRaster(canvas, dstOrigX, charArray, startIndex, length, textPrintDirection, mergeRule, bitsPerPixel,
					unover, flags, defaultFillValue);
		} else {
			Point baseline = new Point();
			// baseline starts at (0,0) and receives the offset that moves the rotated raster's
			// corner onto the text origin.
			Raster2 rotatedCharRaster = drawToRotatedRaster(baseline, dstOrigX, charArray, textPrintDirection,
					mergeRule, bitsPerPixel, unover, flags, defaultFillValue);
			// Throws NullPointerException if defaultFillValue is null.
			if (defaultFillValue.equals(MfctColor.WHITE))
				canvas.drawRaster(rotatedCharRaster, startIndex + baseline.x, length + baseline.y, null,
						Raster2.ROTATE_0, RasterCanvas.WHITE_FILL);
			else
				canvas.drawRaster(rotatedCharRaster, startIndex + baseline.x, length + baseline.y, null,
						Raster2.ROTATE_0, RasterCanvas.BLACK_FILL);
		}

	}

	/**
	 * Returns the bounding box of the word, or null if the font does not
	 * provide one.
	 */
	public Rectangle getWordBox(ICharacterList charArray, int length, XifTextPrintDirection textPrintDirection,
			int mergeRule, int bitsPerPixel, int[] unover) {
		return null;
	}

	/**
	 * draw the origin XifCharacter into raster
	 */
	public void drawToRaster(BufferedImage rasterDst, int originX, byte[] glyphString, int startIndex, int length,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover, int flags,
			Color rgb, Shape barcodeBoundary) {
		ICharacterList charArray = null;
		if (isDoubleByte())
			charArray = new DoubleByteCharacterList(glyphString);
		else
			charArray = new SingleByteCharacterList(glyphString);
		drawToRaster(rasterDst, originX, charArray, startIndex, length, textPrintDirection, mergeRule, bitsPerPixel,
				unover, flags, rgb, barcodeBoundary);

	}

	public void drawToRaster(BufferedImage rasterDst, int originX, byte[] glyphString, int startIndex, int length,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover, int flags,
			Color rgb, Shape barcodeBoundary, boolean direct) {
		ICharacterList charArray = null;
		if (isDoubleByte())
			charArray = new DoubleByteCharacterList(glyphString);
		else
			charArray = new SingleByteCharacterList(glyphString);
		drawToRaster(rasterDst, originX, charArray, startIndex, length, textPrintDirection, mergeRule, bitsPerPixel,
				unover, flags, rgb, barcodeBoundary, direct);

	}

	/**
	 * draw the origin XifCharacter into raster
	 */
	public void drawToRaster(RasterCanvas canvas, int dstOrigX, ICharacterList charArray, int startIndex, int length,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover, int flags,
			MfctColor defaultFillValue) {
	}

	/**
	 * Requires getWordBox to return non-null for these arguments, or wordBox.width throws
	 * NullPointerException.
	 */
	private final Raster2 drawToRotatedRaster(Point baseline, int dstOrigX, ICharacterList charArray,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover, int flags,
			MfctColor backgroundColor) {
		Rectangle wordBox = getWordBox(charArray, dstOrigX, XifTextPrintDirection.LEFT_TO_RIGHT, mergeRule,
				bitsPerPixel, unover);
		RasterCanvas rasterizeTmp = new RasterCanvas(wordBox.width, wordBox.height, "");
		// The word is first rendered unrotated at start 0, with wordBox.y passed as the vertical
		// position, so the rotation below turns the whole word as one image.
		drawToRaster(rasterizeTmp, dstOrigX, charArray, 0, wordBox.y, XifTextPrintDirection.LEFT_TO_RIGHT,
				mergeRule, bitsPerPixel, unover, flags, backgroundColor);
		int textDegree = textPrintDirection.getDegrees();

		// topAdj is the distance above the baseline and bottomAdj the rows below it, both measured
		// inside the unrotated box.
		int topAdj = wordBox.y;
		int bottomAdj = wordBox.height - wordBox.y - 1;
		Raster2 rotatedRaster = rasterizeTmp.rotate(textDegree);
		// Angles are negated (360 - degrees) so sin and cos follow the rotation sense used by
		// rotate.
		double sin = Math.sin(Math.toRadians((360 - textDegree)));
		double cos = Math.cos(Math.toRadians((360 - textDegree)));
		// Each quadrant subtracts the part of the rotated image that lies before the baseline
		// origin, so the caller adds baseline to place it. Degrees outside 0 to 359 leave baseline
		// unchanged.
		if (textDegree >= 270 && textDegree < 360) {
			baseline.x -= (int) Math.round((topAdj * sin));
			baseline.y -= (int) Math.round((rotatedRaster.getHeight() - bottomAdj * cos));
		} else if (textDegree >= 180 && textDegree < 270) {
			baseline.x -= (int) Math.round((rotatedRaster.getWidth() - bottomAdj * sin));
			baseline.y -= (int) Math.round((rotatedRaster.getHeight() + topAdj * cos));
		} else if (textDegree >= 90 && textDegree < 180) {
			baseline.x -= (int) Math.round((rotatedRaster.getWidth() + topAdj * sin));
			baseline.y -= (int) Math.round(bottomAdj * cos);
		} else if (textDegree >= 0 && textDegree < 90) {
			baseline.x -= (int) Math.round((bottomAdj * sin));
			baseline.y -= (int) Math.round((topAdj * cos));
		}
		return rotatedRaster;
	}

	public void drawToRaster(BufferedImage rasterDst, int originX, ICharacterList charArray, int startIndex,
			int length, XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover,
			int flags, Color rgb, Shape barcodeBoundary) {
	}

	public void drawToRaster(BufferedImage rasterDst, int originX, ICharacterList charArray, int startIndex,
			int length, XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover,
			int flags, Color rgb, Shape barcodeBoundary, boolean direct) {
	}

	public Raster2 rasterize(Point baseline, int dstOrigX, byte[] glyphString,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel) {
		return rasterize(baseline, dstOrigX, glyphString, textPrintDirection, mergeRule, bitsPerPixel, null, null);
	}

	public Raster2 rasterize(Point baseline, int dstOrigX, byte[] glyphString,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover,
			MfctSession session) {
		ICharacterList charArray = null;
		if (isDoubleByte())
			charArray = new DoubleByteCharacterList(glyphString);
		else
			charArray = new SingleByteCharacterList(glyphString);
		return rasterize(baseline, dstOrigX, charArray, textPrintDirection, mergeRule, bitsPerPixel, unover, session);
	}

	public Raster2 rasterize(Point baseline, int dstOrigX, ICharacterList charArray,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel) {
		return rasterize(baseline, dstOrigX, charArray, textPrintDirection, mergeRule, bitsPerPixel, null, null);
	}

	/**
	 * Renders the characters into a raster rotated per the print direction,
	 * in black.
	 */
	public Raster2 rasterize(Point baseline, int dstOrigX, ICharacterList charArray,
			XifTextPrintDirection textPrintDirection, int mergeRule, int bitsPerPixel, int[] unover,
			MfctSession session) {
		// Flags are 0 and the colour is black, so this always renders black glyphs without
		// per-call flags.
		return drawToRotatedRaster(baseline, dstOrigX, charArray, textPrintDirection, mergeRule, bitsPerPixel, unover,
				0, MfctColor.BLACK);
	}

	abstract public XifCharacter getCharacterByCodePoint(int firstByte, int secondByte);

	abstract public XifCharacter getCharacterByCodePoint(int codePoint);

	abstract public boolean isSpaceCodePoint(int codePoint);

	/**
	 * Variant of isSpaceCodePoint that lets a font apply further logic for
	 * characters represented by whitespace. The base implementation always
	 * returns true.
	 *
	 * @param codePoint
	 * @param considerNonSpaceWhiteSpace
	 * @return boolean
	 */
	public boolean isSpaceCodePoint(int codePoint, boolean considerNonSpaceWhiteSpace) {
		// The flag is ignored here, so every code point counts as a space unless a subclass
		// overrides this.
		return true;
	}

	 public abstract boolean isSpaceCodePoint(int x, int y);
	 
	/**
	 * Sets a message captured while the font is being loaded.
	 */
	 public void setLoadMessage(BaseMessage m){
		m_loadMessage = m;
	 }
	 
	 public BaseMessage getLoadMessage(){
		 return(m_loadMessage);
	 }
	 
	 /**
	  * Gets the corresponding RasterRotation value for this font
	  * 
	  * @param textPrintDirection
	  *            if a raster font this determines the rotation results for the
	  *            glyphs.
	  * @return the Raster rotation value
	  */
	 public Raster2.RasterRotation getRasterRotationType(XifTextPrintDirection textPrintDirection) {
		 // Angles other than 0, 90, 180 and 270 fall back to ROTATE_0.
		 Raster2.RasterRotation rotation = Raster2.ROTATE_0;

		 int degree = textPrintDirection.getDegrees();
		 switch (degree) {
		 case 0:
			 rotation = Raster2.ROTATE_0;
			 break;
		 case 90:
			 rotation = Raster2.ROTATE_90;
			 break;
		 case 180:
			 rotation = Raster2.ROTATE_180;
			 break;
		 case 270:
			 rotation = Raster2.ROTATE_270;
			 break;
		 }
		 return rotation;
	 }
	 
	 

	 abstract public String getDescription();

	 /**
	  * A reusable single byte character list that can be reset to new
	  * contents instead of creating new instances.
	 */
	public static class StaticSingleByteCharacterList implements ICharacterList {
		private XifFont m_font;
		private byte[] m_bytes;
		private int m_offset;
		private int m_length;

		public void reset(XifFont font, byte[] bytes, int offset, int length) {
			m_font = font;
			m_bytes = bytes;
			m_length = length;
			m_offset = offset;
		}

		public void reset() {
			m_font = null;
			m_bytes = null;
			m_length = 0;
			m_offset = 0;
		}

		public int getCharacterCount() {
			return m_length;
		}

		public XifCharacter getCharacter(int position) {
			// The mask turns a signed byte into 0 to 255; single byte code points always use 0 as
			// the first byte.
			return m_font.getCharacterByCodePoint(0, m_bytes[position + m_offset] & 0x00FF);
		}

		public int getCodepoint(int position) {
			return m_bytes[position + m_offset] & 0x00FF;
		}

		public void updateCodepoint(int position, int newCodepoint) {
			// Only the low 8 bits of newCodepoint are kept.
			m_bytes[position + m_offset] = (byte) newCodepoint;
		}

		public boolean isSpaceCharacter(int position) {
			return m_font.isSpaceCodePoint(m_bytes[position + m_offset] & 0x00FF);
		}

		/**
		 * start and end are relative to the offset; end is exclusive, and end < start throws
		 * NegativeArraySizeException.
		 */
		public synchronized byte[] getCharacterBytes(int start, int end) {
			byte[] result = null;
			result = new byte[end - start];
			System.arraycopy(m_bytes, start + m_offset, result, 0, end - start);
			return result;
		}
	}
	
	/**
	 * Inner class, so character lookups go through the enclosing font.
	 */
	public class SingleByteCharacterList implements ICharacterList {
		private byte[] m_bytes;
		private int m_length;
		private int m_offset;

		public SingleByteCharacterList(byte[] bytes) {
			m_bytes = bytes;
			// The whole array is used, starting at index 0.
			m_length = bytes.length;
			m_offset = 0;

		}

		public SingleByteCharacterList(byte[] bytes, int offset, int length) {
			m_bytes = bytes;
			m_length = length;
			m_offset = offset;

		}

		public int getCharacterCount() {
			return m_length;
		}

		public XifCharacter getCharacter(int position) {
			return getCharacterByCodePoint(0, m_bytes[position + m_offset] & 0x00FF);
		}

		public int getCodepoint(int position) {
			return m_bytes[position + m_offset] & 0x00FF;
		}

		public void updateCodepoint(int position, int newCodepoint) {
			m_bytes[position + m_offset] = (byte) newCodepoint;
		}

		public boolean isSpaceCharacter(int position) {

			return isSpaceCodePoint(m_bytes[position + m_offset] & 0x00FF);

		}

		public byte[] getCharacterBytes(int start, int end) {
			byte[] result = null;

			result = new byte[end - start];

			System.arraycopy(m_bytes, start + m_offset, result, 0, end - start);

			return result;
		}
	}

	public class DoubleByteCharacterList implements ICharacterList {
		private byte[] m_bytes;
		private int m_length;
		private int m_offset;

		public DoubleByteCharacterList(byte[] bytes) {
			m_bytes = bytes;
			// Two bytes make one character, so an odd trailing byte is ignored.
			m_length = bytes.length / 2;
			m_offset = 0;
		}

		public DoubleByteCharacterList(byte[] bytes, int offset, int length) {
			m_bytes = bytes;
			// length is in bytes and is halved to a character count.
			m_length = length / 2;
			m_offset = offset;
		}

		public int getCharacterCount() {
			return m_length;
		}

		public XifCharacter getCharacter(int position) {
			return getCharacterByCodePoint((m_bytes[m_offset + (position << 1) + 0] & 0x00FF),
					(m_bytes[m_offset + (position << 1) + 1] & 0x00FF));

		}

		public int getCodepoint(int position) {
			// The high byte comes first; bytes 0x12 and 0x34 give 0x1234.
			return ((m_bytes[m_offset + (position << 1)] & 0x00FF) << 8)
					+ ((m_bytes[m_offset + (position << 1) + 1] & 0x00FF));
		}

		public void updateCodepoint(int position, int newCodepoint) {
			// Values above 0xFFFF keep only their low 16 bits in the two stored bytes; negative
			// values do not split correctly.
			int msb = newCodepoint / 256;
			int lsb = newCodepoint % 256;

			m_bytes[m_offset + (position << 1)] = (byte) msb;
			m_bytes[m_offset + (position << 1) + 1] = (byte) lsb;
		};

		public boolean isSpaceCharacter(int position) {
			return isSpaceCodePoint((m_bytes[m_offset + (position << 1)] & 0x00FF),
					(m_bytes[m_offset + (position << 1) + 1] & 0x00FF));
		}

		/**
		 * start and end count characters, so the byte count is twice their difference.
		 */
		public byte[] getCharacterBytes(int start, int end) {
			byte[] result = null;
			int len = 2 * (end - start);
			result = new byte[len];
			System.arraycopy(m_bytes, 2 * start + m_offset, result, 0, len);

			return result;
		}
	}

	@Override
	public String toString() {
		// Guards against a null name from setName.
		return StringUtil.notNull(getName());
	}
	/**
	 * Create XifTextElement array for specified simpleText. The base
	 * implementation returns null.
	 * 
	 * @return the text elements, or null
	 */
	public XifTextElement[] createXifTextElements(String simpleText, byte[] bytes, int startIndex, int length,
			XifTextPrintDirection textPrintDirection, ModifiableInt extIntegerG, MfctXifFont xifFont,
			MfctColor textNullColor, int renderModeValue, int[] unovers, Rectangle barcodeBoundary) {
		return null;
	}

	public String getRaserizTextErrors() {
		if (m_rasterizeTextErrorMsg != null) {
			return m_rasterizeTextErrorMsg.toString();
		}
		return null;
	}

}
