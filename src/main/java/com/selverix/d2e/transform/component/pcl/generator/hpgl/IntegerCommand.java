package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

/**
 * A command holding one integer argument after an optional prefix.
 */
public class IntegerCommand extends HpglCommand
{
	int value = 0;

	/**
	* IntegerCommand constructor.
	* @param value the value portion of the command
	* @param prefix the prefix string
	 */
	public IntegerCommand(String prefix, int value)
	{
		this.value = value;
		super.prefix = prefix;
	}

	public void setValue(int val)
	{
		this.value = val;
	}

	public int getValue()
	{
		return this.value;
	}

	/**
	 * @param toAsciiStream The output stream the command will be written to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		// The written form ends with the terminator, while toString ends with the separator, so
		// the two forms differ.
		if (super.prefix != null)
			toAsciiStream.writeAsciiString(super.prefix);
		toAsciiStream.writeAsciiReal(value);
		toAsciiStream.writeAsciiString(terminator);
	}

	public String toString()
	{
		if (super.prefix != null)
			return( super.prefix + Integer.toString(value) + separator);
		return(Integer.toString(value) + separator);
	}

}
