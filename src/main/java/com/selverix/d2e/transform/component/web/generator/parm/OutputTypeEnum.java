/*
 * Fixed set of two output types, Page and Document, built as private-constructor singletons that
 * are compared by reference. parseString maps command text to one of them, toString gives the
 * display name back, and readResolve keeps deserialized copies on the same two instances.
 */
package com.selverix.d2e.transform.component.web.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class OutputTypeEnum implements Serializable
{
	
	private static final DebugContext m_dcParseString = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.OutputTypeEnum.parseString");
	private static final DebugContext m_dcEquals = Debug.getDC("com.selverix.d2e.transform.component.web.generator.parm.OutputTypeEnum.equals");
	
	private int m_id;


	private String m_name;
	
	private OutputTypeEnum(int id, String name)
	{
		m_id = id;
		m_name = name;
	}
	
	public final int getId()
	{
	  return(m_id);
	}

	public static final OutputTypeEnum PAGE = new OutputTypeEnum(1, "Page");
	public static final OutputTypeEnum DOCUMENT = new OutputTypeEnum(2, "Document");

	public static OutputTypeEnum parseString(String str) throws ParmException
	{
		DebugContext dc = m_dcParseString;
		
		dc.entry();

		// Case-insensitive, so "page" and "PAGE" both give PAGE; a null string throws
		// NullPointerException here.
		if( str.equalsIgnoreCase("Page"))
		{
		  return(PAGE);
		}
		else if( str.equalsIgnoreCase("Document"))
		{
		  return(DOCUMENT);
		}
		
		// Any other text, such as "Pdf", ends here as an INVALID_ENUM ParmException naming
		// OutputType and the rejected value.
		ParmException ex = new ParmException(
			new ParmMessage(
				ParmMessageID.INVALID_ENUM, 
				"OutputType",
				str));
				
		dc.exception(ex);

		throw(ex); 
	}
	
	/**
	 * Overloads rather than overrides equals(Object), and is case-sensitive: PAGE.equals("Page")
	 * is true, PAGE.equals("page") is false.
	 */
	public boolean equals(String name)
	{
		DebugContext dc = m_dcEquals;
		
		dc.entry();
		
		boolean ret = (name.equals(m_name));
		
		dc.exit(ret);
		
		return(ret);
	}
	
	
	public String toString()
	{
		return(m_name);
	}

	/**
	 * Swaps a deserialized object for the singleton with the same id so == checks keep working; an
	 * id matching neither is returned as read.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		if( m_id == PAGE.m_id)
		{
		  return(PAGE);
		}
		else if( m_id == DOCUMENT.m_id)
		{
		  return(DOCUMENT);
		}
		return(this);
	}
		
	
}
