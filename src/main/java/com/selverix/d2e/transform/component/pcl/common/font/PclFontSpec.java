/*
 * Holds one font request as mutable fields: scale, shear, angle, boldness, symbol set, spacing,
 * character count and name, plus an extra array and a payload that are only carried along. equals
 * and hashCode use the ten font fields and ignore extraValue, extraArray, payload and cacheKey.
 * getCacheKey builds its key once from a smaller subset of fields and then reuses it. PclXifFont
 * reads the two scales and the spacing to size its font.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.StringUtil;

public class PclFontSpec implements Typeface, Cloneable
{
	private float scaleX;
	private float scaleY;
	private int shearX;
	private int shearY;

	private String fontName;
	private int symbolSet;
	private int charAngle;
	private float boldValue;
	/**
	 * PclXifFont takes spacing times the Y scale as its point size, so a spacing of 12 with scaleY
	 * 2 gives 24.
	 */
	private float spacing;
	private int characterCount;

	private int extraValue;
	private Object[] extraArray;

	private Object payload;

	/**
	 * Set on the first getCacheKey call. No setter clears it, so fields changed after that call
	 * leave the key as it was.
	 */
	private String cacheKey = null;

	public int getCharAngle() {
		return charAngle;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public int getShearX() {
		return shearX;
	}

	public int getShearY() {
		return shearY;
	}

	public float getBoldValue() {
		return boldValue;
	}

	public Object[] getExtraArray()
	{
		return extraArray;
	}

	public Object getPayload() 
	{
		return payload;
	}

	public int getSymbolSet() 
	{
		return symbolSet;
	}

	public float getSpacing()
	{
		return spacing;
	}

	public String resolveName() 
	{
		return fontName;
	}

	public int getCharacterCount()
	{
		return characterCount;
	}

	public int getTypeface()
	{
		return extraValue;
	}

	public void setCharAngle(int angle) 
	{
		this.charAngle = angle;
	}
	
	public void setScaleX(float scaleX) 
	{
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) 
	{
		this.scaleY = scaleY;
	}
	
	public void setShearX(int shearX) 
	{
		this.shearX = shearX;
	}

	public void setShearY(int shearY) 
	{
		this.shearY = shearY;
	}

	public void setBoldValue(float boldValue) 
	{
		this.boldValue = boldValue;
	}

	public void setExtraArray(Object[] extraArray)
	{
		this.extraArray = extraArray;
	}

	public void setPayload(Object payload)
	{
		this.payload = payload;
	}

	public void setSymbolSet(int symbolSet)
	{
		this.symbolSet = symbolSet;
	}

	public void setSpacing(float spacing)
	{
		this.spacing = spacing;
	}

	public void setCharacterCount(int characterCount)
	{
		this.characterCount = characterCount;
	}

	public void setFontName(String fontName) 
	{
		this.fontName = fontName;
	}

	@Override
	public int hashCode() 
	{
		// The int fields and the name's hash are converted to float and summed, so equal specs
		// give equal sums and hashCode stays consistent with equals. For example, angle 90, both
		// scales 1.5, spacing 10 and all other numbers 0 give 103.0 plus the name's hash. The int
		// cast truncates any fraction and clamps sums that fall outside the int range.
		float hashCode =
			charAngle + scaleX + scaleY + shearX + shearY + boldValue + symbolSet + spacing + characterCount + StringUtil.notNull (fontName).hashCode();
		return (int)hashCode;
	}

	@Override
	public boolean equals (Object obj)
	{
		boolean is_equal = false;
		if (obj != null) 
		{
			if (obj instanceof PclFontSpec) 
			{
				PclFontSpec fspa = (PclFontSpec) obj;
				// Floats are compared with ==, so 0.0 matches -0.0. Both names pass through
				// StringUtil.notNull, the same as in hashCode.
				if ((this.charAngle == fspa.charAngle) &&
				    (this.scaleX == fspa.scaleX) &&
				    (this.scaleY == fspa.scaleY) &&
				    (this.shearX == fspa.shearX) &&
				    (this.shearY == fspa.shearY) &&
				    (this.boldValue == fspa.boldValue) &&
				    (this.symbolSet == fspa.symbolSet) &&
				    (this.spacing == fspa.spacing) &&
				    (this.characterCount == fspa.characterCount) &&
				    (StringUtil.notNull (this.fontName).equals (StringUtil.notNull (fspa.fontName))))
					is_equal = true;
			}
		}
		return is_equal;
	}

	@Override
	public Object clone() 
	{
		Object clone = null;

		try 
		{
			// Object.clone copies fields shallowly, so the clone shares extraArray and payload and
			// keeps any cacheKey already built.
			clone = super.clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			// we do support cloning, we just don't admit it
			clone = new PclFontSpec();
		}
		return clone;
	}

	public EnumerationValue getFontType()
	{
		return Typeface.PCL_XL;
	}

	public String getName()
	{
		return fontName;
	}

	@Override
	public String toString() 
	{
		return getName();
	}

	public boolean isScalable()
	{
		return true;
	}

	/**
	 * Joins fontName, charAngle, boldValue, characterCount, shearX and shearY with no separator,
	 * and a null name is appended as null. Name Mono with angle 90 and zeros elsewhere gives
	 * Mono900.0000. Scale, spacing and symbol set are left out, so specs that differ only in those
	 * fields share a key.
	 */
	private final void computeCacheKey()
	{
		StringBuilder sb = new StringBuilder();
		sb.append (fontName);
		sb.append (charAngle);
		sb.append (boldValue);
		sb.append (characterCount);
		sb.append (shearX);
		sb.append (shearY);
		cacheKey = sb.toString();
	}

	public String getCacheKey()
	{
		if (cacheKey == null)
			computeCacheKey();

		return cacheKey;
	}

	/**
	 Supplies an English language description of this font spec.
	*/
	public String describe()
	{
		StringBuffer sb = new StringBuffer(150);

		// The name part is skipped when fontName is null, and the count part is skipped when
		// characterCount is 0. The text always ends with a comma and a space.
		if (fontName != null) 
		{
			sb.append ("font name <");
			sb.append (fontName);
			sb.append (">; ");
		}

		sb.append ("m_symbolSet <");
		sb.append (symbolSet);
		sb.append (">; ");

		sb.append ("char angle <");
		sb.append (charAngle);
		sb.append (">, ");

		sb.append ("char Bold Value <");
		sb.append (boldValue);
		sb.append (">, ");

		sb.append ("scaling factor <");
		sb.append (scaleX+ "," +scaleY);
		sb.append (">, ");

		sb.append ("shearing factor <");
		sb.append (shearX + "," +shearY);
		sb.append (">, ");

		if (characterCount!=0) 
		{
			sb.append ("Character count <");
			sb.append (characterCount);
			sb.append (">, ");
		}

		return sb.toString();
	}
}
