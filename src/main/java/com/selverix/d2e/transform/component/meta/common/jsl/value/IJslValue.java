package com.selverix.d2e.transform.component.meta.common.jsl.value;

/**
 * This is the common interface used by all JSL values.  A JSL value is the argument
 * attribute of a JSL keyword.  For example, in the statement OFFSET=2, '2' is the
 * value for the OFFSET keyword.  This interface allows for two things.  It allows for
 * keyword classes to refer to a common type regardless of the specific JSL values that
 * they refer to.  It also allows for custom methods to be put on the interface so that
 * the keyword implementation classes can perform high-level, JSL-specific functions w/o
 * needed to know the exact type of referenced JSL values. 
 */
public interface IJslValue 
{
	/**
	 * Returns the text written after the keyword's '=' sign.
	 */
	public String getJslText();
}
