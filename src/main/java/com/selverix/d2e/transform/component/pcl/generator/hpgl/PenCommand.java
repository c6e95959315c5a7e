package com.selverix.d2e.transform.component.pcl.generator.hpgl;

/**
 * An IntegerCommand that takes a pen number and adds nothing of its own.
 */
public class PenCommand extends IntegerCommand
{
	/**
	* PenCommand constructor.
	* @param prefix the prefix string
	* @param colorNbr the integer representing the pen number color
	 */
	public PenCommand(String prefix, int colorNbr)
	{
		super(prefix, colorNbr);
	}
}
