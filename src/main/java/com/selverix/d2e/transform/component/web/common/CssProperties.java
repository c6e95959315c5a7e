/*
 * Holds CSS property names, a few property values and two unit suffixes as string constants;
 * interface fields are implicitly public, static and final.
 */
package com.selverix.d2e.transform.component.web.common;

/**
 * These are the CSS Properties commonly used when generating
 * cascading style sheets.
 */
public interface CssProperties {

	/**
	 * Value of position, not a property name.
	 */
	String ABSOLUTE = "absolute";
	String BACKGROUND = "background";
	String BACKGROUND_COLOR = "background-color";
	String BACKGROUND_IMAGE = "background-image";
	String BACKGROUND_REPEAT = "background-repeat";
	/**
	 * BOLD, ITALIC and NORMAL are values for font-weight or font-style.
	 */
	String BOLD = "bold";
	String BORDER_STYLE = "border-style";
	String BORDER_WIDTH = "border-width";
	String BOTTOM = "bottom";
	String COLOR = "color";
	String FONT_FAMILY = "font-family";
	String FONT_SIZE = "font-size";
	String FONT_STYLE = "font-style";
	String FONT_WEIGHT = "font-weight";
	String HEIGHT = "height";
	String ITALIC = "italic";
	String LEFT = "left";
	String NORMAL = "normal";
	String POSITION = "position";
	/**
	 * Unit suffixes, appended to a number, e.g. "12" + PT gives "12pt".
	 */
	String PT = "pt";
	String PX = "px";
	String RELATIVE = "relative";
	String REPEAT = "repeat";
	String RIGHT = "right";
	String TOP = "top";
	String WIDTH = "width";
	String Z_INDEX = "z-index";
	
}
