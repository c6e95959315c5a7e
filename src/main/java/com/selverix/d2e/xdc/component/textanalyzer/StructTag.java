/*
 * Names a kind of structure tag with a plain string and offers shared static instances for the tag
 * kinds in use, such as divisions, spans, headings and table parts.
 */
package com.selverix.d2e.xdc.component.textanalyzer;

public class StructTag
{
	String name;
	
	/**
	 * The name is stored as given, with no check, even when null.
	 */
	public StructTag( String name )
	{
		this.name = name;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Each constant is one shared instance, built once when the class loads.
	 */
	public static StructTag DIV = new StructTag("Div");
	public static StructTag SPAN = new StructTag("Span");
	public static StructTag TOC = new StructTag("TOC");
	public static StructTag H1 = new StructTag("H1");
	public static StructTag H2 = new StructTag("H2");
	public static StructTag H3 = new StructTag("H3");
	public static StructTag TABLE = new StructTag("Table");
	public static StructTag THEAD = new StructTag("THead");
	public static StructTag TBODY = new StructTag("TBody");
	public static StructTag TR = new StructTag("TR");
	public static StructTag TD = new StructTag("TD");
	public static StructTag TH = new StructTag("TH");
	public static StructTag ARTIFACT = new StructTag("ARTIFACT");
	public static StructTag LANG = new StructTag("LANG");
	public static StructTag ALT = new StructTag("ALT");
	public static StructTag ACTUAL = new StructTag("ACTUAL");
}
