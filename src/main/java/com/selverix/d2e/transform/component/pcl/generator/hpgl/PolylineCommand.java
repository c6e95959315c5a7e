package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

import java.awt.Point;

/**
 * Represents the HPGL polyline command.
 */
public class PolylineCommand extends HpglCommand
{
	/**
	 * Points are written in array order as x,y pairs; the array is held by reference, not copied,
	 * so later changes by the caller show up in the output.
	 */
	Point points[] = null;
	public static String command = "BZ";

	/**
	* PolylineCommand constructor.
	* @param points the array of points
	* @param prefix the prefix string
	 */
	public PolylineCommand(Point points[], String prefix)
	{
		super(prefix);
		// The super(prefix) call above already sets this field, so this assignment changes
		// nothing.
		super.prefix = prefix;
		this.points = points;
	}

	/**
	* Sets the prefix and the points.
	* @param points the array of points
	* @param prefix the prefix string
	 */
	public void setPrefixAndPoints(Point points[], String prefix)
	{
		super.prefix = prefix;
		this.points = points;
	}

	/**
	* Sets the points.
	* @param points the array of points
	 */
	public void setPoints(Point points[])
	{
		this.points = points;
	}

	/**
	* Retrieves the points.
	* @return the array of points
	 */
	public Point[] getPoints()
	{
		return this.points;
	}

	/**
	 * Gives prefix, then every x and y joined by separators, ending in the terminator, e.g. "BZ"
	 * with (1,2),(3,4) gives "BZ1,2,3,4;". A null prefix is left out.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();

		if (super.prefix != null)
		{
			str.append(super.prefix);
		}
		if (this.points != null)
		{
			int len = this.points.length, i;

			for (i = 0; i < len-1; i++)
			{
				str.append(this.points[i].x);
				str.append(separator);
				str.append(this.points[i].y);
				str.append(separator);
			}
			// The last point is written after the loop so it ends with the terminator instead of a
			// separator. An empty array has no such point and fails here.
			str.append(this.points[i].x);
			str.append(separator);
			str.append(this.points[i].y);
			str.append(terminator);
		}
		return( str.toString());
	}

	/**
	 * @param toAsciiStream The output stream the command will be written to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		toAsciiStream.writeAsciiString(toString());
	}

}
