package com.selverix.d2e.transform.component.pcl.generator.hpgl;

/**
 * An IntegerCommand that ColorPalette returns for its SP and FT commands.
 */
public class ColorCommand extends IntegerCommand
{

	/**
	* ColorCommand constructor.
	* @param prefix the prefix string
	* @param colorNbr the integer representing the pen number color
	 */
	public ColorCommand(String prefix, int colorNbr)
	{
		super(prefix, colorNbr);
	}

}
