package com.selverix.framework.util.parmobject;

import java.io.IOException;

/**
 * What a parm handler writes itself through (ParmHandler.toWriter).
 * <p>
 * A handler opens its element with {@link #startElement}, writes its primitive properties as
 * attributes with {@link #writePrimativeAsAttribute} (before any child), writes its child
 * objects (each one again through toWriter, collections between {@link #beginArray} and
 * {@link #endArray}, lists of strings with {@link #writePrimativeAsCData}), and closes the
 * element with {@link #endElement}. ParmObjectReader reads the result back.
 **/
public interface IParmObjectWriter
{
	/**
	 * Sets the layout hints for the element about to be written (and what follows it).
	 **/
	public void setWritingTips( WritingTips tips );

	/**
	 * Opens an element.
	 * @param nodeName the element name.
	 **/
	public void startElement( String nodeName ) throws IOException;

	/**
	 * Opens an element and names the class of the object it holds, so that a reader can
	 * create an object of that class.
	 * @param nodeName the element name.
	 * @param className the fully qualified class name.
	 **/
	public void startElement( String nodeName, String className ) throws IOException;

	/**
	 * Closes the element opened last.
	 * @param nodeName the element name.
	 **/
	public void endElement( String nodeName ) throws IOException;

	/**
	 * Writes a property of the element opened last as an attribute. A null value writes nothing.
	 **/
	public void writePrimativeAsAttribute( String name, String value ) throws IOException;

	/**
	 * Writes a property as a child element holding the value as character data; used for the
	 * entries of lists of strings (one element per entry).
	 **/
	public void writePrimativeAsCData( String name, String value ) throws IOException;

	/**
	 * Marks the start of a collection of <code>count</code> child elements of the same name.
	 **/
	public void beginArray( int count ) throws IOException;

	/**
	 * Marks the end of the collection begun last.
	 **/
	public void endArray() throws IOException;

	/**
	 * @return true when properties are to be written even when they hold their default value.
	 **/
	public boolean wantsDefaults();

	/**
	 * @return true when child objects are to be written even when they are in their default state.
	 **/
	public boolean wantsDefaultObjects();
}
