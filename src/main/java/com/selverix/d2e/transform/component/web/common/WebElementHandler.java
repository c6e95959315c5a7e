package com.selverix.d2e.transform.component.web.common;

/**
 * This interface provides all HTML element handlers with a set
 * of pre-defined constants which represent the most basic HTML
 * symbols.
 */
public interface WebElementHandler {

	String EMPTY = "";
	String SPACE = " ";
    String NBSP = "&nbsp";
	/**
	 * CRLF is written after every end tag, every start tag marked for a newline, and every CSS
	 * rule.
	 */
	String NEWLINE = "\r\n";
	
	// Markup Characters
	String LT = "<";
	String GT = ">";
	String OPEN_BRACE = "{";
	String CLOSE_BRACE = "}";
	String EQUALS = "=";
	String QUOTE = "\"";
	String COLON = ":";
	String SEMICOLON = ";";
	
	String COMMA = ",";
	String DOT = ".";
	String SLASH = "/";
	String BACKSLASH = "\\";
	String HASH = "#";
	String DASH = "-";
	String UNDERSCORE = "_";
}
