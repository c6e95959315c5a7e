package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

/**
 * Represents the HPGL dash line pattern command.
 */
public class DashPatternCommand extends HpglCommand
{
	/**
	 * Either ",0" or ",1", chosen by the constructor's on argument and written after the length.
	 */
	String suffix;
	int penNumber;
	float length;

	private static String closeCode = ";LT";
	private static String openCode = "LT;";
	private static String typeCode = "UL";
	private static String offSuffix = ",0";
	private static String onSuffix = ",1";
	/**
	 * The length is the pattern length multiplied by this factor.
	 */
	private static float mmPerDot = 0.35277778f;

	private boolean solid = false;
	/**
	 * Constructor.
	 */
	public DashPatternCommand(XifVectorDashStyle dashPattern, int penNumber, int on)
	{
		// buildPattern always replaces this prefix, so "UL" alone is never used.
		super(typeCode);
		if( on != 0)
			suffix = onSuffix;
		else
			suffix = offSuffix;
		this.penNumber = penNumber;
		buildPattern(dashPattern.getArray(), dashPattern.getPhase());
	}

	private final void buildPattern(int pat[], int phase)
	{
		// An empty dash array counts as solid, and write then outputs only "LT;".
		if(pat.length == 0)
		{
			// prefix string is the same for solid case.
			solid = true;
			super.prefix = openCode;
			return;
		}

		int length = 0;
		for(int i=0;i<pat.length;i++)
			length += (pat[i]);
		// One slot per unit, so the array size is the sum of the dash entries. Negative entries
		// would make the size wrong.
		int refPattern[] = new int[length];

		int index = 0;

		for(int i=0;i<pat.length;i++)
		{
			// starts with a space, toggle each time to make complete pattern.
			for(int j=0;j<pat[i];j++)
			{
				// Index 0 is a space and entries alternate after that. Spaces are stored as 1 and
				// marks as 0.
				if((i%2) == 0)		// even numbered entries represent spaces
					refPattern[index++] = 1;
				else				// odd numbered entries represent marks
					refPattern[index++] = 0;
			}
		}

		// I use the phase to rotate the beginning of the pattern.
		if (phase != 0)
		{
			// The rotation begins at the phase offset.
			int newPattern[] = new int[length];
			int inPat = phase % length, outPat = 0;
			while( inPat < refPattern.length )
				newPattern[outPat++] = refPattern[inPat++];
			for(int i=0;i<phase % length;i++)
				newPattern[outPat++] = refPattern[i];
			refPattern = newPattern;
		}

		// now output the pattern but need to find total number of entries to
		// insure we stay in range.
		// lengths always start with a space so number of segments is same as # of pattern entries
		int segs[] = new int[pat.length + 2], idx = 0, count = 0, curr, i;
		curr = 1;
		// create array of consecutive segments, each segment is a # of marks or spaces in a row.
		for(i=0;i<refPattern.length;i++)
		{
			if(refPattern[i] != curr)
			{
				// segment.
				idx++;
			   	segs[idx] = 1;
				curr = refPattern[i];
				count++;
			}
			else
				segs[idx] += 1;		// ongoing segment
		}

		// now we have segments and number of those segments in "count"
		super.prefix = new String(typeCode + Integer.toString(this.penNumber) + separator);

		int tmp;

		for(i=0;i<=count;i++)
		{
			// Each run becomes an integer percentage of the total, rounded down, e.g. runs 3,1 of
			// 4 give 75,25.
			tmp = (segs[i]*100)/refPattern.length;
			super.prefix = super.prefix + Integer.toString(tmp);
			if(i < count)
				super.prefix = super.prefix + ",";
		}

		// This finishes as "UL<pen>,<percents>;LT<pen>," and write then adds the length, the
		// suffix and the terminator.
		super.prefix = super.prefix + closeCode + Integer.toString(this.penNumber) + separator;
		this.length = (refPattern.length * mmPerDot);
	}

	/**
	 * @param toAsciiStream The output stream the command will be written to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		// writes the command.
		if (solid)
		{
			// we have a single command representing an empty pattern or solid fill.
			toAsciiStream.writeAsciiString(super.prefix);
		}
		else
		{
			// need length value (args) in conjunction with the command. 1,2,... are args to the command
			toAsciiStream.writeAsciiString(super.prefix);

			toAsciiStream.writeAsciiReal(length, 6);

			toAsciiStream.writeAsciiString(suffix + terminator);
		}
	}
}
