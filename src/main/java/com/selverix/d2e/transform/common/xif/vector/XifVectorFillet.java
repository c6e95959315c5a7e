/*
 * Holds a vector path whose segments may include fillet commands besides move, line and close, and
 * replays it onto an IDrawVector target. Segments are built with add, which gives fillet commands
 * their own FilletSegment. Draw then walks the segments in order and, for each fillet, asks the
 * target whether it can draw fillets natively. If it cannot, draw falls back to Bezier drawing
 * with the point set stored earlier by addBezierPoints.
 */
package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

public class XifVectorFillet extends XifVectorBezier
{

	/*- -----------------------------------------------------------------------------
	 * Debug Context
	 * -----------------------------------------------------------------------------
	 */
	private static final DebugContext m_dc = Debug.getDC ("com.selverix.d2e.transform.common.xif.vector.XifVectorFillet");
	private static final DebugContext m_dcAdd = Debug.getDC (m_dc, "add");
	private static final DebugContext m_dcAddBezierPoints = Debug.getDC (m_dc, "addBezierPoints");
	private static final DebugContext m_dcDraw = Debug.getDC (m_dc, "draw");
	private static final DebugContext m_dcTestDrawCubicBezier = Debug.getDC (m_dc, "testDrawCubicBezier");
	private static final DebugContext m_dcTestDrawFillet = Debug.getDC (m_dc, "testDrawFillet");

	/**
	 * Control points for the Bezier fallback; null until addBezierPoints is called, and used for
	 * every fillet segment of this path.
	 */
	private Point[] m_filletToBezierPoints = null;

	public boolean isOrthagonal()
	{
		return false;
	}

	@Override
	public void draw (IDrawVector v)
	{
		DebugContext dc = m_dcDraw;
		dc.entry ();
		
		int n = this.getSegmentSize ();
		// Start point of the current subpath, kept so a close command can draw back to it; a close
		// resets it until the next move.
		Point ptLastMoveTo = null;

		for (int i = 0; i < n; i++)
		{
			XifVectorCommand cmd = this.getSegment (i).getXifCommand ();
			Point[] pts = this.getSegment (i).getPoints ();
			// Commands are compared by reference, so segments must carry the shared command
			// instances.
			if (cmd == COMMAND_FILLET_TO)
			{
				// Native fillet drawing is preferred; without it and without Bezier support the
				// segment is only logged and nothing is drawn.
				if (testDrawFillet (v))
				{
					v.drawFillet (pts);
				}
				else if (testDrawCubicBezier (v))
				{
					v.drawBezier (this.m_filletToBezierPoints);
				}
				else if (dc.isEnabled (9))
				{
					dc.log (9, " can not draw cubic bezier by" + v.getClass ().getName ());
					dc.log (9, " draw cubic bezier by lines NOT IMPLEMENTING YET!!");
				}
			}
			else if (cmd == COMMAND_CLOSE_TO)
			{
				if (dc.isEnabled (9))
					dc.log (9, " COMMAND_CLOSE_TO draw Line back to first point!");
				v.drawLine (new Point[] { ptLastMoveTo });
				ptLastMoveTo = null;
			}
			else if (cmd == COMMAND_LINE_TO)
			{
				v.drawLine (pts);
			}
			else if (cmd == COMMAND_MOVE_TO)
			{
				v.drawMove (pts);
				ptLastMoveTo = pts[0];
			}
			else if (dc.isEnabled (9))
				dc.log (9,	"command "
								+ this.getClass ().toString ()
								+ "unknown !");
		}
		dc.exit();
	}

	private final boolean testDrawFillet(IDrawVector v)
	{
		DebugContext dc = m_dcTestDrawFillet;
		dc.entry();
		
		if (v.canDrawFillet())
		{
			if (dc.isEnabled(9))
				dc.log(9, "draw Fillet by " + this.getClass().toString());
			dc.exit();
			return true;
		}

		return false;
	}

	private final boolean testDrawCubicBezier (IDrawVector v)
	{
		DebugContext dc = m_dcTestDrawCubicBezier;
		dc.entry();
		
		if (v.canDrawBezier ())
		{
			if (dc.isEnabled (9))
				dc.log (9, "draw Fillet by " + this.getClass ().toString ());
			dc.exit();
			return true;
		}

		return false;
	}
	
	/**
	 * Replaces any earlier fallback points with clones of n points starting at startIdx, so later
	 * changes to the caller's points do not reach this path; for example startIdx 2 and n 3 copies
	 * landingPoints[2] through [4].
	 */
	public void addBezierPoints (Point[] landingPoints, int startIdx, int n)
	{
		DebugContext dc = m_dcAddBezierPoints;
		dc.entry();
		
		if (dc.isEnabled (9))
			dc.log (9, "addBezierPoints: ");
		m_filletToBezierPoints = new Point[n];
		for (int i = 0; i < n; i++)
		{
			m_filletToBezierPoints[i] = (Point) landingPoints[startIdx + i].clone ();
			if (dc.isEnabled (9))
				dc.log(9, "m_filletToBezierPoints ["
							+ i
							+ "] == ("
							+ m_filletToBezierPoints[i].x
							+ ","
							+ m_filletToBezierPoints[i].y
							+ ")");
		}
			
		dc.exit();
	}

	public void add (XifVectorCommand cmd, Point[] landingPoints, int startIdx, int n)
	{
		DebugContext dc = m_dcAdd;
		dc.entry();
		
		// Fillet commands get a FilletSegment built from the same n points; every other command
		// goes through the inherited addSegment keyed by the command's type.
		if (cmd.equals (COMMAND_FILLET_TO))
		{
			Segment s = new FilletSegment (landingPoints, startIdx, n);
			if (dc.isEnabled (9))
			{
				dc.log (9, "add COMMAND_FILLET_TO :");
				for (int i = startIdx; i < startIdx + n; i++)
				{
					dc.log(9, "fillet ["
										+ (i - startIdx)
										+ "] == ("
										+ landingPoints[i].x
										+ ","
										+ landingPoints[i].y
										+ ")");
				}
			}
			addSegment(s);
		}
		else
			addSegment (cmd.getType (), landingPoints, startIdx, n);
		
		dc.exit();		
	}

	/**
	 * Segment type whose command is fixed to COMMAND_FILLET_TO; the no-argument form gives an
	 * empty segment, which createSpecialSegment returns.
	 */
	public class FilletSegment extends Segment
	{
		public FilletSegment (Point[] landingPoints, int startIdx, int n)
		{
			super(COMMAND_FILLET_TO, landingPoints, startIdx, n);
		}

		public FilletSegment ()
		{
			super(COMMAND_FILLET_TO);
		}

		@Override
		public Object clone () throws CloneNotSupportedException
		{
			return super.clone ();
		}
	}
	
	/**
	 * Shared fillet command instance; draw and toDebugString match it by identity.
	 */
	public static XifVectorCommand COMMAND_FILLET_TO = new XifVectorCommand((byte) 6);
	
	@Override
	public Object clone() throws CloneNotSupportedException	{
		return super.clone();
	}

	@Override
	protected byte getSubtype() {
		return 5;
	}

	public Segment createSpecialSegment() {
		return new FilletSegment ();
	}
	
	@Override
	public void toDebugString(StringBuffer buf, int indent) {
		// Writes the class name, then for each segment its index and command name followed by a
		// newline.
		StringUtil.indent (buf, indent);
		buf.append("XifVectorFillet");
		for(int i=0; i<this.getSegmentSize(); i++) {
			buf.append("Segment-->"+i);
			XifVectorCommand cmd1 = this.getSegment(i).getXifCommand();
			if(cmd1 == COMMAND_FILLET_TO)
				buf.append("COMMAND_FILLET_TO");
			else if(cmd1 == COMMAND_CLOSE_TO)
				buf.append("COMMAND_CLOSE_TO");
			else if(cmd1 == COMMAND_LINE_TO)
				buf.append("COMMAND_LINE_TO");
			else if(cmd1 == COMMAND_MOVE_TO)
				buf.append("COMMAND_MOVE_TO");
			else 
				buf.append(this.getClass().toString()+"unknown !");
			buf.append("\n");
		}
	}
}
