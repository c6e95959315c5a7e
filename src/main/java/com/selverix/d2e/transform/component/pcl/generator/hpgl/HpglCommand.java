package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * HPGL commands are defined as follows:<br>
 * [commandXy,.w[,..z;] or <br>
 * [commandXy,.w[,..z[,{command arguments];<br>
 *<br>
 * Where - X, Y or Z: defines a portion of the command<br>
 *         , the single character that normally delimits parts of a command or arguments within a command<br>
 *         ; the single character that normally represents the end of a command<br>
 *<br>
 */
public class HpglCommand
{
	// commands consist of a prefix, the segment of the command that immediately precedes the
	// first argument, i.e., PDx,y; "PD" would be the prefix of the PD command.
	protected String prefix = null;

	/**
	* The following is the single character sequences used to terminate the
	* command and to delimit the Arguments
	*/
	protected static String terminator = ";";
	/**
	 * Subclasses use these two strings to build every command.
	 */
	protected static String separator = ",";

	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.pcl.generator.hpgl.j");
	private static final DebugContext setCommandDebugContext =
		Debug.getDC(debugContext, "setCommand");

	/**
	 * This leaves the prefix null, and toString would then give "null;".
	 */
	public HpglCommand()
	{ }

	/**
	* HPGL command base class constructor.
	* @param prefix the Command prefix for the command.
	 */
	public HpglCommand(String prefix)
	{
		this.prefix = prefix;
	}

   // set the Command prefix
	public void setPrefix(String prefix)
	{
		// Debug entry and exit wrap the assignment.
		final DebugContext dc = setCommandDebugContext;
		dc.entry();
		this.prefix = prefix;
		dc.exit();
	}

	public String getPrefix()
	{
		return( this.prefix );
	}

	/**
	 * Write the command to the specified ASCII stream.
	 * @param toAsciiStream The PclOutputStream to write to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		toAsciiStream.writeAsciiString(this.toString());
	}

	/**
	 * Return the command as a String.
	 * @return The String representing the command.
	 */
	public String toString()
	{
		// This is the form for a command with no arguments. Subclasses override it to add their
		// arguments.
		return (prefix + terminator);
	}

}
