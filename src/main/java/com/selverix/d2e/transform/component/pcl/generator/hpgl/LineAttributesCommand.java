package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

/**
 *The Line Attributes command defines endcaps, joins, miter ratios, and caps for selected
 *pens. This command can be used to set line attributes for a particular pen.
 *
 */

public class LineAttributesCommand extends HpglCommand
{
	/**
	 * The two group numbers used as the first field of every predefined LinePattern below.
	 */
	private static int groupOne = 1;
	private static int groupTwo = 2;

	/**
	 * The shared patterns are the only ones outside code can get, because the LinePattern
	 * constructor is package-private. Group 1 has indexes 1 to 4 and group 2 has 1 to 6.
	 */
	public static LinePattern linePattern11 =new LinePattern(groupOne,1);
	public static LinePattern linePattern12 = new LinePattern(groupOne,2);
	public static LinePattern linePattern13 = new LinePattern(groupOne,3);
	public static LinePattern linePattern14 = new LinePattern(groupOne,4);
	public static LinePattern linePattern21 = new LinePattern(groupTwo,1);
	public static LinePattern linePattern22 = new LinePattern(groupTwo,2);
	public static LinePattern linePattern23 = new LinePattern(groupTwo,3);
	public static LinePattern linePattern24 = new LinePattern(groupTwo,4);
	public static LinePattern linePattern25 = new LinePattern(groupTwo,5);
	public static LinePattern linePattern26 = new LinePattern(groupTwo,6);

	private LineAttributesCommand.LinePattern attribute;

	/**
	* LineAttributesCommand constructor.
	* @param attribute the line pattern
	 */
	public LineAttributesCommand( LinePattern attribute)
	{
		super("LA");
		this.attribute = attribute;
	}

	public LinePattern getAttribute()
	{
		return(this.attribute);
	}

	/**
	 * @param toAsciiStream The output stream the command will be written to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		// write the command.
		toAsciiStream.writeAsciiString(super.prefix);
		// write out assigned attributes to this instance of the command.
		toAsciiStream.writeAsciiReal(attribute.getGroup());
		// this must have a comma between the fields of the 'LA' command
		toAsciiStream.writeAsciiString(separator);
		// Output takes the form prefix, group, separator, index, terminator, e.g. "LA1,3;" for
		// linePattern13. The prefix is set to "LA" by the constructor.
		toAsciiStream.writeAsciiReal(attribute.getIndex());
		toAsciiStream.writeAsciiString(terminator);
	}

	/**
	 * An immutable pair of a group and an index, written as the two fields of the command.
	 */
	public static class LinePattern
	{
		int group;
		int index;

		LinePattern(int group, int index)
		{
			this.group = group;
			this.index = index;
		}

		public int getGroup()
		{ return group; }

		public int getIndex()
		{ return index; }
	}
}
