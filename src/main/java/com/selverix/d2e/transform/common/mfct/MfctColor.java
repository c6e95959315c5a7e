package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.util.color.ColorValue;

import java.awt.Color;
import java.util.HashMap;

/**
 * Contains color information.  This class
 * is a direct extension of ColorValue, with the addition of two static,
 * canned colors (black and white), a color name (used by transtab
 * configuration to indicate color), and a link from the color to its
 * output colors by output color type.
 */

public class MfctColor extends ColorValue {

	/** A canned color instance for black. */

	public static final MfctColor BLACK = new MfctColor("black", 0, 0, 0);

	/** A canned color instance for white. */

	public static final MfctColor WHITE = new MfctColor("white", 255, 255, 255);

	/**
	 * Holds at most one output colour per OutputColorType; a later colour of the same type
	 * replaces the earlier one.
	 */
	private HashMap m_outputColors = null;

	/** The color name of this color. */
	private String  m_name;
	private Color   m_color;


	/**
	 * Constructs a black MfctColor.
	 */

	public MfctColor() {
		this("black", 0, 0, 0);
	}



	/**
	 * Constructs a MfctColor from rgb ints.
	 *
	 * @param   red     the red color
	 * @param   green   the green color
	 * @param   blue    the blue color.
	 */

	public MfctColor(int red, int green, int blue) {
		// The name is the RGB triple, for example (255, 0, 0) gives "255:0:0".
		this(red + ":" + green + ":" + blue, red, green, blue);
	}



	/**
	 * Constructs a MfctColor from a name and rgb ints.
	 *
	 * @param   name    the name of the color
	 * @param   red     the red color
	 * @param   green   the green color
	 * @param   blue    the blue color.
	 */

	public MfctColor(String name, int red, int green, int blue) {
		super(red, green, blue);

		m_name  = name;
	}



	/**
	 * Constructs a MfctColor from floating point rgb values.
	 *
	 * <BR><BR>Note: the color value will be converted to an int, and
	 *               normalized to the range 0 to 255, assuming that the input
	 *               values are within the range 0 to 1.
	 *
	 * @param   red     the red color
	 * @param   green   the green color
	 * @param   blue    the blue color.
	 */

	public MfctColor(double red, 
                    double green, double blue)
    {
        int iRed, iGreen, iBlue;
        // If any part is above 1.0, all three are read as 0 to 255 values and truncated, so (0.5,
        // 2.0, 0) becomes (0, 2, 0).
        if ((red > 1.0) || (green > 1.0) || (blue > 1.0))
        {
            // can't be translated to 0 to 255
            iRed = (int)red; 
            iGreen = (int)green; 
            iBlue = (int)blue;
        } else
        {
			// rounding results in better color mapping
            iRed   = (int)((red * 255.0) + 0.5);
            iGreen = (int)((green * 255.0) + 0.5);
            iBlue  = (int)((blue * 255.0) + 0.5);

			if (iRed > 255) iRed = 255;
			if (iGreen > 255) iGreen = 255;
			if (iBlue > 255) iBlue = 255;
        }
        setRed(iRed);
        setGreen(iGreen);
        setBlue(iBlue);

		m_name = iRed + ":" + iGreen + ":" + iBlue;
	}



	/**
	 * Constructs a MfctColor from rgb ints.
	 *
	 * <BR><BR>Note: the color value will be truncated to fit the range
	 *               from 0 to 255.
	 *
	 * @param   red     the red color
	 * @param   green   the green color
	 * @param   blue    the blue color
	 * @param   offset  the offset
	 */

	public MfctColor(int red, int green, int blue, int offset) {
		// The offset is added, the sum is capped at 255, and the result is inverted: (10, 20, 30)
		// with offset 100 gives (145, 135, 125). Negative totals are not capped below.
		int truncatedRed   = 255 - Math.min(red + offset, 255);
		int truncatedGreen = 255 - Math.min(green + offset, 255);
		int truncatedBlue  = 255 - Math.min(blue + offset, 255);

        setRed(truncatedRed);
        setGreen(truncatedGreen);
        setBlue(truncatedBlue);

		m_name = red + ":" + green + ":" + blue + ":" + offset;
	}



	/**
	 * Constructs a MfctColor from floating point rgb values.
	 *
	 * <BR><BR>Note: the color value will be converted to an int, and truncated
	 *               to fit into the possible range of ints for a color value
	 *               (0 to 255).
	 *
	 * @param   red     the red color
	 * @param   green   the green color
	 * @param   blue    the blue color
	 * @param   offset  the offset
	 */

	public MfctColor(double red, double green, double blue, double offset) {
		// Unlike the three-double constructor, the values are truncated instead of rounded.
		this((int)(red * 255.0), (int)(green * 255.0), (int)(blue * 255.0),
		     (int)(offset * 255.0));
	}



	/**
	 * Constructs a MfctColor from an java.awt.Color object instance.
	 *
	 * @param   backingColor  a java.awt.Color instance
	 */

	public MfctColor(Color backingColor) {
		this(backingColor.getRed(), backingColor.getGreen(), backingColor.getBlue());
	}



	/**
	 * Constructs a MfctColor from a ColorValue object instance.
	 *
	 * @param   value  a ColorValue instance
	 */

	public MfctColor(ColorValue value) {
		this(value.getRed(), value.getGreen(), value.getBlue());
	}



	/**
	 * Set the color name of this MfctColor.
	 *
	 * @param   colorName    the color name of this MfctColor
	 */

	public void setName(String colorName) {
		m_name = colorName;
	}



	/**
	 * Returns the color name.
	 *
	 * @return  the color name.
	 */

	public String getName() {
		return m_name;
	}



	/**
	 * Returns the output color for the given type contained within this
	 * MfctColor's output color storage.
	 *
	 * @param   type    the output color type
	 *
	 * @return  the output color for the given type or null
	 */

	public synchronized IOutputColor getOutputColor(OutputColorType type) {
		if (m_outputColors == null) {
			return null;
		} else {
			return (IOutputColor) m_outputColors.get(type);
		}
	}



	/**
	 * Sets the output color for contained within this MfctColor.
	 *
	 * @param   outputColor  the output color
	 */

	public void setOutputColor(IOutputColor outputColor) {
		if (m_outputColors == null) {
			m_outputColors = new HashMap(2);
		}

		m_outputColors.put(outputColor.getType(), outputColor);
	}



	/**
	 * Clones this MfctColor.
	 *
	 * @return  the clone copy of this MfctColor.
	 */

	@Override
	public Object clone() {
		// The clone does not copy the output colours or the cached awt Color.
		MfctColor clone = new MfctColor(m_name, getRed(), getGreen(), getBlue());
		return clone;
	}



	/**
	 * Returns the fully qualified color value as a descriptive string
	 * (e.g. NAME (R, G, B)).
	 *
	 * @return  the fully qualified color value as a descriptive string
	 */

	@Override
	public String toString() {
		return m_name + " (" + getRed() + ", " + getGreen() + ", " + getBlue() + ")";
	}



	/**
	 * Returns a string representation of only the RGB values of this
	 * MfctColor.
	 *
	 * @return  a string representation of only the RGB values of this MfctColor
	 */

	public String getRGBValuesAsString() {
		return "(" + getRed() + ", " + getGreen() + ", " + getBlue() + ")";
	}



	/**
	 * Returns a flag indicating if the RGB values of this MfctColor equals
	 * that passed on the parameter.
	 *
	 * @param   otherColor  the MfctColor to compare
	 *
	 * @return  a flag indicating if the RGB values of this MfctColor equals
	 *          that passed on the parameter
	 */

	public boolean equals(MfctColor otherColor) {
		// This overloads equals instead of overriding equals(Object), so collections and other
		// generic code use the base class comparison.
		boolean equals = false;

		if (otherColor == null) {
			return false;
		}

		// Don't compare names, just colors
		if (getRed() == otherColor.getRed() && getBlue() == otherColor.getBlue()
		    && getGreen() == otherColor.getGreen()) {
			equals = true;
		}

		return equals;
	}



	/**
	 * Saves this MfctColor instance out into a ParmHandler object.
	 * Note: For the BLACK and WHITE built-ins, only the names are stored;
	 *       all other colors are saved by the base ColorValue method.
	 *
	 * @param  parm  the ParmHandler object receiving this object's state.
	 */

	@Override
	public void saveIntoParm(ParmHandler parm) throws ParmException {
		// The shared instances are detected by reference, so a separate colour named "black" is
		// saved with its RGB values.
		if (this == BLACK || this == WHITE) {
			((MfctColorParm) parm).setName(m_name);
		} else {
			super.saveIntoParm(parm);
		}
	}



	/**
	 * Restores a ParmHandler object contained MfctColor back into a
	 * MfctColor.  The names "black" and "white" are restored as the
	 * BLACK and WHITE built-ins.
	 *
	 * @param  parm  the ParmHandler object containing
	 *               this object's state in it's storage.
	 *
	 * @return  the restored MfctColor associated with the given ParmHandler
	 */

	public static Object restoreFromParm(ParmHandler parm) {
		MfctColorParm colorParm = (MfctColorParm)parm;
		String name = colorParm.getName();

		// Any name equal to "black" or "white", ignoring case, is restored as the shared instance
		// and its stored RGB values are ignored.
		if (name.equalsIgnoreCase("black")) {
			return BLACK;
		}

		if (name.equalsIgnoreCase("white")) {
			return WHITE;
		}

		return new MfctColor(name, colorParm.getRed(), colorParm.getGreen(),
                           colorParm.getBlue());

	}



	/**
	 * Gets the java.awt.Color instance associated with this MfctColor.
	 *
	 * @return  the java.awt.Color instance associated with this MfctColor
	 */

	public Color getColor() {
		// Built on first use; later setRed, setGreen or setBlue calls do not refresh it.
		if (m_color == null) {
			m_color = new Color(getRed(), getGreen(), getBlue());
		}

		return m_color;
	}
}
