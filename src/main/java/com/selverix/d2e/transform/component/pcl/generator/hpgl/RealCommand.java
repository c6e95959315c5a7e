package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

/**
 * A command holding one float argument, written with six as the second argument to writeAsciiReal.
 */
public class RealCommand extends HpglCommand
{
	float value;

	/**
	* RealCommand constructor.
	* @param value the value portion of the command
	* @param prefix the prefix string
	 */
	public RealCommand(String prefix, float value)
	{
		this.value = value;
		super.prefix = prefix;
	}

	public void setValue(float val)
	{
		this.value = val;
	}

	public float getValue()
	{
		return this.value;
	}

	/**
	 * @param toAsciiStream The output stream the command will be written to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		if (super.prefix != null)
			toAsciiStream.writeAsciiString(super.prefix);
		toAsciiStream.writeAsciiReal(value, 6);
		toAsciiStream.writeAsciiString(terminator);
	}

	/**
	 * Float.toString may give a form such as "1.0E-4", unlike the form write produces.
	 */
	public String toString()
	{
		if (super.prefix != null)
			return( super.prefix + Float.toString(value) + separator);
		return(Float.toString(value) + separator);
	}

}
