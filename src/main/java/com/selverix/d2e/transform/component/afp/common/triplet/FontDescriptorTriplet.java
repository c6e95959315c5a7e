package com.selverix.d2e.transform.component.afp.common.triplet;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Models triplet 0x1F, the font descriptor specification triplet.
 *
 */
public class FontDescriptorTriplet extends TripletBase {
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.triplet.h");
	private final int weight;
	private final int width;
	private final int heightSize;
	private final int widthSize;
	private final boolean italic;
	private final boolean underscored;
	private final boolean hollow;
	private final boolean overstrike;
	private final boolean proportional;
	private final boolean pairwise;
	private final boolean outlined;
	private final boolean transformable;

	/**
	 * Creates an object to represent triplet X'1F', font descriptor triplet of
	 *
	 * a font data stream.
	 *
	 * @throws UserNotifiableException
	 *             thrown when an illegal value is encountered.
	 */
	public FontDescriptorTriplet(final AfpRecord record) throws UserNotifiableException {
		super(record);
		debugContext.entry();
		final int level = record.getCurrentLevel();
		// The length must be between 9 and 20, so offset 8 with the flag bits is always present.
		super.verifyIdAndLengthRange(record, 0x1F, 9, 20);

		this.weight = record.getUByte(2);
		this.width = record.getUByte(3);
		this.heightSize = record.getMvsUInt2(4);
		this.widthSize = record.getMvsUInt2(6);
		// Bit 2 of the flag byte at offset 8 is not read.
		this.italic = record.isBitSet(8, 0);
		this.underscored = record.isBitSet(8, 1);
		this.hollow = record.isBitSet(8, 3);
		this.overstrike = record.isBitSet(8, 4);
		this.proportional = record.isBitSet(8, 5);
		this.pairwise = record.isBitSet(8, 6);
		// the flags at offset 19 are only present in longer triplets
		if (super.getLength() >= 19) {
			this.outlined = record.isBitSet(19, 1);
			this.transformable = record.isBitSet(19, 2);
		} else {
			this.outlined = false;
			this.transformable = false;
		}
		// Check input
		if (this.weight > 9 || this.weight < 0 || this.width > 9 || this.width < 0 || this.heightSize > 0x7fff
				|| this.widthSize > 0x7fff) {
			throw new BadSfidException(record, "Invalid values in Triplet 1F");
		}
		if (debugContext.isEnabled(9, level)) {
			debugContext.log(9, level, "weight={0}, width={1}, heightSize={2}, widthSize={3}", new Object[] {
					new Integer(this.weight), new Integer(this.width), new Integer(this.heightSize),
					new Integer(this.widthSize) });
			debugContext.log(9, level, "italic={0}, underscore={1}, hollow={2}, overstrike={3}", new Object[] {
					new Boolean(this.italic), new Boolean(this.underscored), new Boolean(this.hollow),
					new Boolean(this.overstrike) });
			debugContext.log(9, level, "proportional={0}. pairwise={1}", new Object[] { new Boolean(this.proportional),
					new Boolean(this.pairwise) });
		}
		debugContext.exit();
	}

	/**
	 * Returns the weight of the font.
	 *
	 * @return the weight of the font.
	 */
	public int getWeight() {
		return this.weight;
	}

	/**
	 * Returns the width value of a font.
	 *
	 * @return the width of a font
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * Gets this FontDescriptor's height size value.
	 *
	 * @return the value of the height of the font in units.
	 */
	public int getHeightSize() {
		return this.heightSize;
	}

	/**
	 * Gets this FontDescriptor's width size value.
	 *
	 * @return the value of the width of the font in units.
	 */
	public int getWidthSize() {
		return this.widthSize;
	}

	/**
	 * Checks a font for Italic.
	 *
	 * @return true if this font is italicized, false otherwise.
	 */
	public boolean isItalic() {
		return this.italic;
	}

	/**
	 * Checks a font for Underscored.
	 *
	 * @return true if this font is underscored, false otherwise.
	 */
	public boolean isUnderscored() {
		return this.underscored;
	}

	/**
	 * Gets this FontDescriptor's IsHollow flag.
	 *
	 * @return true if this font has hollow glyphs, false otherwise.
	 */
	public boolean isHollow() {
		return this.hollow;
	}

	/**
	 * Checks a font for Overstrike.
	 *
	 * @return true if this font is overstruck, false otherwise.
	 */
	public boolean isOverstrike() {
		return this.overstrike;
	}

	/**
	 * Checks a font for Proportional.
	 *
	 * @return true if this font is proportional, false otherwise.
	 */
	public boolean isProportional() {
		return this.proportional;
	}

	/**
	 * Checks a font for pairwise kerning information.
	 *
	 * @return true if this font includes pairwise kerning information.
	 */
	public boolean isPairwise() {
		return this.pairwise;
	}

	/**
	 * Checks this font for outlined processing.
	 *
	 * @return true if this font is to be processed using outlined processing.
	 */
	public boolean isOutlined() {
		return this.outlined;

	}

	/**
	 * Checks this font for transformability.
	 *
	 * @return true if this font is transformable, false otherwise.
	 */
	public boolean isTransformable() {
		return this.transformable;
	}

	@Override
	public String toString() {
		final StringBuffer outBuf = new StringBuffer();

		if (this.weight != 0) {
			outBuf.append("Weight=");
			outBuf.append(this.weight);
			outBuf.append(" : ");
		}

		if (this.width != 0) {
			outBuf.append("Width=");
			outBuf.append(this.width);
			outBuf.append(" : ");
		}

		if (this.heightSize != 0) {
			outBuf.append("HeightSize=");
			outBuf.append(this.heightSize);
			outBuf.append(" : ");
		}

		if (this.widthSize != 0) {
			outBuf.append("WidthSize=");
			outBuf.append(this.widthSize);
			outBuf.append(" : ");
		}

		if (this.italic) {
			outBuf.append("isItalic=");
			outBuf.append(this.italic);
			outBuf.append(" : ");
		}
		if (this.underscored) {
			outBuf.append("Underscored=");
			outBuf.append(this.underscored);
			outBuf.append(" : ");
		}
		if (this.hollow) {
			outBuf.append("IsHollow=");
			outBuf.append(this.hollow);
			outBuf.append(" : ");
		}
		if (this.overstrike) {
			outBuf.append("Overstrike=");
			outBuf.append(this.overstrike);
			outBuf.append(" : ");
		}
		if (this.pairwise) {
			outBuf.append("HasPairwise=");
			outBuf.append(this.pairwise);
			outBuf.append(" : ");
		}
		if (this.outlined) {
			outBuf.append("IsOutlined=");
			outBuf.append(this.outlined);
			outBuf.append(" : ");
		}
		if (this.transformable) {
			outBuf.append("IsTransformable=");
			outBuf.append(this.transformable);
			outBuf.append(" : ");
		}
		outBuf.append("Proportional=");
		outBuf.append(this.proportional);

		return outBuf.toString();
	}

}
