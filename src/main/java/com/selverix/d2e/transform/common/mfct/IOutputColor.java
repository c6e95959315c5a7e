package com.selverix.d2e.transform.common.mfct;

/**
 * Represents the color which will be used when rendering text.
 * Text colors are specified in MFCTXML by referencing a
 * color which has a specific name.  The migration tool can
 * either filter this color out or translate it into a color.
 * Color may be resolved, possibly translated, and is converted
 * to this internal representation.
 */
public interface IOutputColor
{

	/**
	 * Type of color being output in this XIF document.
	 * This should never change.  <code>UNKNOWN</code>
	 * is not allowed during parsing.
	 */
	public OutputColorType getType();
}
