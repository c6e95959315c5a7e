/*
 * Names HTML attributes as string constants. HtmlTag passes lists of them to Tag constructors, and
 * Tag.setAttribute ignores any name not in a tag's list, so an attribute can only be set on tags
 * built with it here.
 */
package com.selverix.d2e.transform.component.web.common;

/**
 * These are the HTML Attributes commonly used when generating
 * HTML documents.
 */
public interface HtmlAttributes {

	String ALIGN = "align";
	String ALINK = "alink";
	String ALT = "alt";
	String BGCOLOR = "bgcolor";
	String BORDER = "border";
	String CELLPADDING = "cellpadding";
	String CELLSPACING = "cellspacing";
	String CHARSET = "charset";
	String CLASS = "class";
	String COLOR = "color";
	String COLS = "cols";
	String COLSPAN = "colspan";
	String CONTENT = "content";
	String FACE = "face";
	String FRAMEBORDER = "frameborder";
	String HEIGHT = "height";
	String HREF = "href";
	String HREFLANG = "hreflang";
	/**
	 * Hyphenated to match the meta attribute, unlike the constant name.
	 */
	String HTTP_EQUIV = "http-equiv";
	String ID = "id";
	String LINK = "link";
	String MARGINHEIGHT = "marginheight";
	String MARGINWIDTH = "marginwidth";
	String MEDIA = "media";
	String NAME = "name";
	/**
	 * Tag.getStartTag drops attributes with an empty value, so flag attributes like these must be
	 * given a non-empty value to be written.
	 */
	String NORESIZE = "noresize";
	String NOSHADE = "noshade";
	String NOWRAP = "nowrap";
	String REL = "rel";
	String REV = "rev";
	String ROWS = "rows";
	String ROWSPAN = "rowspan";
	String SCROLLING = "scrolling";
	String SIZE = "size";
	String SRC = "src";
	String STYLE = "style";
	String TARGET = "target";
	/**
	 * Part of the body tag's attribute list.
	 */
	String TEXT = "text";
	String TYPE = "type";
	String VALIGN = "valign";
	String VLINK = "vlink";
	String WIDTH = "width";

}
