package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

import java.awt.Point;

/**
 * Writes one PU or PD move to a single point.
 */
public class PlotCommand extends HpglCommand
{

	public static String penUpCode = "PU";
	public static String penDownCode = "PD";

	Point point = null;


	/**
	* Plot Command constructor.
	* @param point the point the turtle will line draw with pen down or move to with
	*        pen up.
	* @param prefix either "PU" or "PD"
	 */
	public PlotCommand(Point point, String prefix)
	{
		super(prefix);
		// The super(prefix) call above already sets this field, so this assignment changes
		// nothing.
		super.prefix = prefix;
		this.point = point;
	}

	/**
	* Plot Command prefix and point set.
	* @param point the point the turtle will line draw with pen down or move to with
	*        pen up.
	* @param prefix either "PU" or "PD"
	 */
	public void setPrefixAndPoint(Point point, String prefix)
	{
		super.prefix = prefix;
		this.point = point;
	}

	/**
	* Plot Command point set.
	* @param point the point the turtle will line draw with pen down or move to with
	*        pen up.
	 */
	public void setPoint(Point point)
	{
		this.point = point;
	}

	/**
	* Retrieves the point.
	* @return point the point the turtle will line draw with pen down or move to with
	*        pen up.
	 */
	public Point getPoint()
	{
		return this.point;
	}

	/**
	 * Gives prefix, x, separator, y and the terminator, e.g. "PD10,20;". A null point throws.
	 */
	public String toString()
	{
		if(super.prefix != null)
			return(super.prefix + Integer.toString(point.x) + separator
				+ Integer.toString(point.y) + terminator);
		else
			return(Integer.toString(point.x) + separator + Integer.toString(point.y)
				+ terminator);
	}

	/**
	 * @param toAsciiStream The output stream the command will be written to.
	 */
	public void write(PclOutputStream toAsciiStream)
	{
		toAsciiStream.writeAsciiString(toString());
	}

}
