package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.util.StringUtil;

/**
 * Utility class to represent an AS400 Ink name.
 *
 * <BR><BR>An AS400 Ink is composed of three constituents, the catalog
 * name, palette name, and color name.
 *
 * <BR>Example:  OS.ASG.R1G2B5
 */

public class MetaInkName
{

	/**
	 * Internal utility class to parse a color name into it's Alpha-Numeric
	 * style constituents.  (i.e. K100, R25K100, etc)
	 */

	public static class AlphaNumericProperties
	{

		private String m_stringValue;
		private boolean m_hasHueValue = false;
		private boolean m_hasBlackValue = false;
		private int m_blackValue;   // valid only when m_hasBlackValue
		private int m_hueValue;     // valid only when m_hasHueValue
		private char m_hueChar = '?';
		private boolean m_invalidStructure = false;

		/**
		 * Internal Constructor
		 */

		public AlphaNumericProperties(String colorName)
		{
			// The colour name must hold at least one character, because charAt(0) below throws on
			// an empty string.
			m_stringValue = colorName;

			// Disect the given color. The first char of an alphanumeric color
			// name must be one of "KRBGH"

			int colorLen = colorName.length();
			int colorIdx = 0;   // start at the first char
			char firstChar = colorName.charAt(colorIdx);
			int count;

			if (firstChar == 'K')
			{
				m_hasBlackValue = true;
				++colorIdx;

				// Advance over all the digits that follow K

				for (count = 0; colorIdx < colorLen
				     && Character.isDigit(colorName.charAt(colorIdx)); ++colorIdx, ++count)
				{
				// We're done when we get to a non-digit or the end of the name
				}

				// Digits follow 'K' directly, so substring(1, count + 1) covers exactly them: for
				// "K40", count is 2 and the value is 40.
				if (count > 0)
				{
					m_blackValue = Integer.parseInt(colorName.substring(1, count + 1));

					// Values above 100 mark the name invalid, but the parsed value is still kept.
					if (m_blackValue > 100)
					{
						m_invalidStructure = true;
					}
				}
				else
				{
					m_invalidStructure = true;
				}

				// If *any* more chars exist, we've got an invalid structure

				if (colorLen > (count + 1))
				{
					m_invalidStructure = true;
				}
			}
			else if (firstChar == 'R' || firstChar == 'B' ||
			         firstChar == 'G' || firstChar == 'H')
			{
				// Looks like a Hue color

				m_hasHueValue = true;
				m_hueChar = firstChar;
				++colorIdx;

				// Advance over all the digits that follow the RBG or H

				for (count = 0; colorIdx < colorLen
				     && Character.isDigit(colorName.charAt(colorIdx)); ++colorIdx, ++count)
				{
				/* nothing */
				}

				if (count > 0)
				{
					// For "R25K100" this parses 25 as the hue value, and the K part gives 100 as
					// the black value.
					m_hueValue = Integer.parseInt(colorName.substring(1, count + 1));

					if (m_hueValue > 100)
					{
						m_invalidStructure = true;
					}

					// Further chars are only parsed if the next char is K

					if (colorIdx < colorLen && colorName.charAt(colorIdx) == 'K')
					{
						// parse for digits

						for (++colorIdx, count = 0; colorIdx < colorLen &&
						     Character.isDigit(colorName.charAt(colorIdx)); ++colorIdx, ++count)
						{
						// nothing
						}

						// the black value is optional

						if (count > 0)
						{
							m_hasBlackValue = true;
							m_blackValue = Integer.parseInt(colorName.substring(colorIdx
							                                                        - count, colorIdx));

							if (m_blackValue > 100)
							{
								m_invalidStructure = true;
							}
						}
					}
				}
				else
				{
					// Missing part of the color name after the Hue char
					m_invalidStructure = true;
				}
			} // end-if R/G/B/H

			// else the 1st char wasn't valid
		}



		/**
		 * Returns true if the associated color name contains a Hue value.
		 *
		 * @return boolean True if the associate color name has a hue value
		 */

		public boolean hasHueValue()
		{
			return m_hasHueValue;
		}



		/**
		 * Returns true if the associated color name contains a Black value.
		 *
		 * @return boolean True if the associate color name has a black value
		 */

		public boolean hasBlackValue()
		{
			return m_hasBlackValue;
		}



		/**
		 * Returns true if the associated color name has a syntax error.
		 *
		 * @return boolean  True if there is a syntax error
		 */

		public boolean hasInvalidStructure()
		{
			return m_invalidStructure;
		}



		/**
		 * Returns the black value.
		 *
		 * @return int Returns the black value
		 */

		public int getBlackValue()
		{
			return m_blackValue;
		}



		/**
		 * Returns the hue value.
		 *
		 * @return int Returns the hue value
		 */

		public int getHueValue()
		{
			return m_hueValue;
		}



		/**
		 * Returns true if the hue character is 'R'.
		 *
		 * @return boolean True if the hue character is 'R'
		 */

		public boolean hasRedHue()
		{
			return m_hueChar == 'R';
		}



		/**
		 * Returns true if the hue character is 'B'.
		 *
		 * @return boolean True if the hue character is 'B'
		 */

		public boolean hasBlueHue()
		{
			return m_hueChar == 'B';
		}



		/**
		 * Returns true if the hue character is 'G'.
		 *
		 * @return boolean True if the hue character is 'G'
		 */

		public boolean hasGreenHue()
		{
			return m_hueChar == 'G';
		}



		/**
		 * Returns the alphanumeric color's string equivalent.
		 *
		 * @return String Returns the alphanumeric color's string equivalent
		 */

		public String getStringValue()
		{
			return m_stringValue;
		}



		/**
		 * Returns a descriptive expression of this AlphaNumericProperties
		 * instance (for debugging purposes).
		 *
		 * @return The string format of this instance.
		 */

		@Override
		public String toString()
		{
			StringBuffer buf = new StringBuffer();

			if (m_invalidStructure)
			{
				buf.append("*Invalid*");
			}
			else
			{
				if (m_hasHueValue)
				{
					buf.append("HueChar='");
					buf.append(m_hueChar);
					buf.append("', HueValue=");
					buf.append(m_hueValue);

					if (m_hasBlackValue)
					{
						buf.append(", ");
					}
				}

				if (m_hasBlackValue)
				{
					buf.append("BlackValue=");
					buf.append(m_blackValue);
				}
			}

			return buf.toString();
		}
	} // end static class AlphaNumericProperties



	private String m_catalog;
	private String m_palette;
	private String m_color;
	private String m_fullName;

	// This is only used when the color is AlphaNumeric
	private AlphaNumericProperties m_alphaNumericProperties;

	// Some internal constants to provide for the "default" color
	public static final MetaInkName DEFAULT_INK =
	    new MetaInkName("dfault", "dfault", "black");
	public static final MetaInkName HIGHLIGHT_ON =
	    new MetaInkName("HIGHLIGHT", "ON", "COLOR");
	public static final MetaInkName HIGHLIGHT_OFF =
	    new MetaInkName("HIGHLIGHT", "OFF", "COLOR");



	/**
	 * Constructs a MetaInk.
	 *
	 * @param fullName The String fullName of the MetaInk.
	 */

	public MetaInkName(String fullName)
	{
		disectFullName(fullName);
		// Any part that is still missing becomes "*" once the name has been split.
		treatEmptyNamesAsWildCards();
	}



	/**
	 * Constructs a MetaInk.
	 *
	 * @param catalog The String Catalog portion of the ink name.
	 * @param palette The String palette portion of the ink name.
	 * @param color   The String color portion of the ink name.
	 */

	public MetaInkName(String catalog, String palette, String color)
	{
		// A null part becomes an empty string here and is then turned into "*" by the wildcard
		// step.
		m_catalog =  StringUtil.notNull(catalog).toUpperCase();
		m_palette =  StringUtil.notNull(palette).toUpperCase();
		m_color   =  StringUtil.notNull(color).toUpperCase();
		treatEmptyNamesAsWildCards();
	}



	/**
	 * A MetaInkName, if it's constructed with any null components, will treat
	 * those null components as wild card matches.
	 */

	private final void treatEmptyNamesAsWildCards()
	{
		// Clearing the cached full name makes getFullName rebuild it with the "*" parts.
		if (StringUtil.isEmptyOrNull(m_catalog))
		{
			m_catalog = "*";
			m_fullName = null;
		}

		if (StringUtil.isEmptyOrNull(m_palette))
		{
			m_palette = "*";
			m_fullName = null;
		}

		if (StringUtil.isEmptyOrNull(m_color))
		{
			m_color = "*";
			m_fullName = null;
		}
	}



	/**
	 * Returns true if the given MetaInkName matches this MetaInk's name, with
	 * the following wildcard rules.
	 *
	 * <BR><BR>Consider the following FULL NAMES:<BR>
	 * <OL>
	 * <LI>&nbsp; RED
	 * <LI>&nbsp; DARK.RED
	 * <LI>&nbsp; DARK.RED.10
	 * </OL>
	 *
	 * <BR>RED specifies a named color without a catalog or palette
	 * <BR>DARK.RED specifies a catalog DARK and a palette RED with no named color
	 * <BR>DARK.RED.10 specifies a catalog, palette, and named color
	 *
	 * <BR>The interpretation is that any elements not specified in the name
	 * are accepted as WILDCARDS. In the three examples
	 * above, item #1 is equivalent to (*.*.RED), and item #2 is equivalent
	 * to (DARK.RED.*).
	 *
	 * @param  name  The MetaInkName to be tested for a general, or wild card
	 *         match to the name contained in this MetaInkName.
	 *
	 * @return boolean True if the given name matches the (possibly wild carded)
	 *                     name of this MetaInk.
	 */

	public boolean matches(MetaInkName name)
	{
		boolean matches = false;
		boolean catalogMatches = false;
		boolean paletteMatches = false;
		boolean colorMatches = false;

		// A "*" on either side matches any value. Because of that, matches is symmetric but not
		// transitive, so it cannot stand in for equals.
		if (name.m_catalog.equals("*") || m_catalog.equals("*")
		    || name.m_catalog.equals(m_catalog))
		{
			catalogMatches = true;
		}

		if (name.m_palette.equals("*") || m_palette.equals("*")
		    || name.m_palette.equals(m_palette))
		{
			paletteMatches = true;
		}

		if (name.m_color.equals("*") || m_color.equals("*")
		    || name.m_color.equals(m_color))
		{
			colorMatches = true;
		}

		if (catalogMatches && paletteMatches && colorMatches)
		{
			matches = true;
		}

		return matches;
	}



	/**
	 * Returns true if the given MetaInkName is EXACTLY the same as this
	 * MetaInkName.
	 *
	 * @param  name  The MetaInkName to be EXACTLY tested
	 *
	 * @return boolean True if the given name is EXACTLY the same as this
	 *                 MetaInkName.
	 */

	public boolean exactlyMatches(MetaInkName name)
	{
		boolean catalogMatches = false;
		boolean paletteMatches = false;
		boolean colorMatches = false;

		// "*" matches only another "*" here; no wildcard rules apply.
		catalogMatches = name.m_catalog.equals(m_catalog) ? true : false;

		paletteMatches = name.m_palette.equals(m_palette) ? true : false;

		colorMatches = name.m_color.equals(m_color) ? true : false;

		return catalogMatches && paletteMatches && colorMatches;
	}



	/**
	 * Disects a full name into it's three components.  The name is assumed to
	 * be in the form "Catalog.Palette.Color".
	 */

	private final void disectFullName(String fullName)
	{
		if (StringUtil.isNotEmptyOrNull(fullName))
		{
			// Names ALWAYS exist in uppercase format.

			m_fullName = fullName.toUpperCase();

			// The search runs on the original string while substrings come from the upper-cased
			// copy, which relies on upper-casing keeping the length the same.
			int first = fullName.indexOf('.');

			// "RED" becomes *.*.RED, while the cached full name stays "RED".
			if (first == -1)
			{
				// assume no catalog and no palette

				m_color = m_fullName;
				m_palette = "*";
				m_catalog = "*";
			}
			else
			{
				m_catalog = m_fullName.substring(0, first);
				// For "A.B.C" the parts are A, B and C. Any further dots stay in the colour part,
				// so "A.B.C.D" gives the colour "C.D".
				int second = m_fullName.indexOf('.', first + 1);

				if (second > 0)
				{
					m_palette = m_fullName.substring(first + 1, second);
					m_color = m_fullName.substring(second + 1);
				}
				else
				{
					// assume no color

					m_palette = m_fullName.substring(first + 1);
					m_color = "*";
				}
			}
		}
	}



	/**
	 * Returns this ink's FullName.
	 *
	 * @return String returns the full name of this ink
	 */

	public String getFullName()
	{
		// The full name is built lazily as catalog.palette.color, for example "*.*.RED" after a
		// setter has cleared the cache.
		if (m_fullName == null)
		{
			m_fullName =
			    StringUtil.notNull(m_catalog)
			    + "."
			    + StringUtil.notNull(m_palette)
			    + "."
			    + StringUtil.notNull(m_color);
		}

		return m_fullName;
	}



	/**
	 * Returns true if this ink has a catalog value, false otherwise
	 */

	public boolean hasCatalog()
	{
		return (StringUtil.isNotEmptyOrNull(m_catalog)
		        && ! m_catalog.equals("*"));
	}



	/**
	 * Returns the Catalog name of this ink (e.g. the catalog part of the full name "x..")
	 *
	 * @return String Returns the catalog name of this ink
	 */

	public String getCatalog()
	{
		return m_catalog;
	}



	/**
	 * Sets the Catalog name of this ink (e.g. the catalog part of the full name "x..")
	 *
	 * @param  catalog  the Catalog component of this MetaInk
	 */

	public void setCatalog(String catalog)
	{
		// Empty or null values are ignored, so the setters cannot clear a part back to a wildcard.
		// Values set here are not upper-cased.
		if (StringUtil.isNotEmptyOrNull(catalog))
		{
			m_catalog = catalog;
			m_fullName = null;
		}
	}



	/**
	 * Returns true if this ink has a palette value, false otherwise
	 */

	public boolean hasPalette()
	{
		return (StringUtil.isNotEmptyOrNull(m_palette)
		        && ! m_palette.equals("*"));
	}



	/**
	 * Returns the Palette name of this ink (e.g. the palette part of the full name ".x.")
	 *
	 * @return String Returns the palette name of this ink
	 */

	public String getPalette()
	{
		return m_palette;
	}



	/**
	 * Sets the Palette name of this ink (e.g. the palette part of the full name ".x.")
	 *
	 * @param  palette  the palette component of this MetaInk
	 */

	public void setPalette(String palette)
	{
		if (StringUtil.isNotEmptyOrNull(palette))
		{
			m_palette = palette;
			m_fullName = null;
		}
	}



	/**
	 * Returns true if this ink has a color value, false otherwise
	 */

	public boolean hasColor()
	{
		return (StringUtil.isNotEmptyOrNull(m_color) && ! m_color.equals("*"));
	}



	/**
	 * Returns the Color name of this ink (e.g. the color part of the full name "..x")
	 *
	 * @return String Returns the color name of this ink
	 */

	public String getColor()
	{
		return m_color;
	}



	/**
	 * Sets the color name of this ink (e.g. the color part of the full name "..x")
	 *
	 * @param  color  the Color component of this MetaInk
	 */

	public void setColor(String color)
	{
		if (StringUtil.isNotEmptyOrNull(color))
		{
			m_color = color;
			m_fullName = null;
			m_alphaNumericProperties = null;
		}
	}



	/**
	 * Returns a flag indicating the color is Alpha Numeric.
	 *
	 * @return boolean true of the color is an Alpha Numeric Color.
	 */

	public boolean hasAlphaNumericColor()
	{
		boolean isAlphaNumericColor = false;

		// Only the first two characters are checked, so "X1" counts as alphanumeric even though
		// its parser would flag nothing.
		if (m_color.length() >= 2)
		{
			boolean firstCharIsAlphabetic = Character.isLetter(m_color.charAt(0));
			boolean secondCharIsNumeric = Character.isDigit(m_color.charAt(1));

			isAlphaNumericColor = firstCharIsAlphabetic && secondCharIsNumeric;
		}

		return isAlphaNumericColor;
	}



	/**
	 * Returns the AlphaNumericProperties object that has further
	 * information on alphanumeric type colors.
	 */

	public AlphaNumericProperties getAlphaNumericProperties()
	{
		// do we have an AN color?

		if (m_alphaNumericProperties == null && hasAlphaNumericColor())
		{
			m_alphaNumericProperties = new AlphaNumericProperties(m_color);
		}

		return m_alphaNumericProperties;
	}



	/**
	 * Returns a descriptive string version of this MetaInk.
	 *
	 * @return String returns a descriptive expression of this MetaInk instance
	 */

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append("FullName=(");
		buf.append(getFullName());
		buf.append("), Catalog=(");
		buf.append(m_catalog);
		buf.append("), Palette=(");
		buf.append(m_palette);
		buf.append("), Color=(");
		buf.append(m_color);
		buf.append(")");

		if (hasAlphaNumericColor())
		{
			buf.append(", AlphaNumbericProperties=(");
			buf.append(getAlphaNumericProperties());
			buf.append(")");
		}

		return buf.toString();
	}



	/**
	 * Returns a hashcode of the full name of this ink.
	 *
	 * @return hashcode of the full name of this ink.
	 */

	@Override
	public int hashCode()
	{
		// Hash and equality use the full name, so "RED" and "*.*.RED" are not equal even though
		// they match each other.
		return getFullName().hashCode();
	}



	/**
	 * Compares this MetaInkName with another object for equality by
	 * comparing the full names.
	 */

	@Override
	public boolean equals(Object obj)
	{
		boolean equal = false;

		if (obj != null && obj instanceof MetaInkName)
		{
			MetaInkName name = (MetaInkName)obj;

			if (name.getFullName().equals(getFullName()))
			{
				equal = true;
			}
		}

		return equal;
	}
}
