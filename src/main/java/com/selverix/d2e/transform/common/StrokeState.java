/*
 * Keeps the current stroke and fill attributes of a vector drawing and reports only real changes.
 * Each setter compares the new value with the stored one. When they differ, it first notifies the
 * registered listener, if there is one, and then stores the value, keeping a clone for colors and
 * styles. The apply variants do the same but notify a listener passed with each call. The defaults
 * are black stroke and fill, full opacity, butt caps, miter joins, no dashes, and a line width and
 * miter limit of 1.0.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorCapStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorJoinStyle;
import com.selverix.d2e.util.color.ColorValue;

import static com.selverix.d2e.transform.common.xif.vector.XifVectorPath.CAP_STYLE_BUTT;
import static com.selverix.d2e.transform.common.xif.vector.XifVectorPath.JOIN_STYLE_MITER;

public class StrokeState
{
	private ColorValue strokeColor = new ColorValue(0,0,0);
	private ColorValue fillColor = new ColorValue(0,0,0);
	private double opacity = 1.0;
	private XifVectorCapStyle capStyle = CAP_STYLE_BUTT;
	private XifVectorDashStyle dashStyle = 
		new XifVectorDashStyle( new int[0], 0 );
	private XifVectorJoinStyle joinStyle = JOIN_STYLE_MITER;
	private double lineWidth = 1.0;
	private double miterLimit = 1.0;
	
	/**
	 * Optional; when it is null the set methods only update state and notify no one.
	 */
	StrokeStateListener listener = null;
	
	public StrokeState()
	{	
		super();
	}
	public StrokeState(StrokeStateListener listener)
	{
		this.listener = listener;
	}
	public void setStrokeColor(MfctColor mfctColor)
	{
		// The listener is called before the field changes, so a listener reading getStrokeColor
		// still sees the old color. The stored value is the color's clone cast to ColorValue, not
		// the caller's object.
		if (!strokeColor.isSameColor(mfctColor))
		{
			if (listener != null)
				listener.strokeColorChanged(mfctColor);
			
			strokeColor = (ColorValue) mfctColor.clone();
		}
	}
	public void setFillColor(MfctColor mfctColor)
	{
		if (!fillColor.isSameColor(mfctColor))
		{
			if (listener != null)
				listener.fillColorChanged(mfctColor);
			
			fillColor = (ColorValue) mfctColor.clone();
		}
	}
	public void setCapStyle(XifVectorCapStyle xifStyle)
	{
		// Styles are compared with equals, so an equal but distinct style object causes no
		// notification and no new clone.
		if (!capStyle.equals(xifStyle))
		{
			if (listener != null)
				listener.capStyleChanged(xifStyle);
			
			capStyle = (XifVectorCapStyle) xifStyle.clone();
		}
	}
	public void setJoinStyle(XifVectorJoinStyle xifStyle)
	{
		if (!joinStyle.equals(xifStyle))
		{
			if (listener != null)
				listener.joinStyleChanged(xifStyle);
			
			joinStyle = (XifVectorJoinStyle) xifStyle.clone();
		}
	}
	public void setDashStyle(XifVectorDashStyle xifStyle)
	{
		if (!dashStyle.equals(xifStyle))
		{
			if (listener != null)
				listener.dashStyleChanged(xifStyle);
			
			dashStyle = (XifVectorDashStyle) xifStyle.clone();
		}
	}
	public void setLineWidth(double lineWidth)
	{
		// Example: on a new state, setLineWidth(1.0) does nothing, while setLineWidth(2.0) calls
		// lineWidthChanged(2.0) and stores 2.0. Because the test is a plain !=, a NaN width always
		// counts as a change.
		if (lineWidth != this.lineWidth)
		{
			if (listener != null)
				listener.lineWidthChanged(lineWidth);
	
			this.lineWidth = lineWidth;
		}
	}
	public void setMiterLimit(double limit)
	{
		if (this.miterLimit != limit)
		{
			if (listener != null)
				listener.miterLimitChanged(limit);
			
			this.miterLimit = limit;
		}
	}
	public void setOpacity(double op)
	{
		if (this.opacity != op)
		{
			if (listener != null)
				listener.opacityChanged(op);
			
			this.opacity = op;
		}
	}

	/* 	Variants that report changes to the given lsntr instead of
	 *	the registered listener.	*/
	public void applyStrokeColor(MfctColor mfctColor, StrokeStateListener lsntr)
	{
		if (!strokeColor.isSameColor(mfctColor))
		{
			// lsntr is called with no null check whenever the color differs, so it must be
			// non-null then; the registered listener is not notified.
			lsntr.strokeColorChanged(mfctColor);
			
			strokeColor = (ColorValue) mfctColor.clone();
		}
	}
	public void applyFillColor(MfctColor mfctColor, StrokeStateListener lsntr)
	{
		if (!fillColor.isSameColor(mfctColor))
		{
			lsntr.fillColorChanged(mfctColor);
			
			fillColor = (ColorValue) mfctColor.clone();
		}
	}
	public void applyCapStyle(XifVectorCapStyle xifStyle, StrokeStateListener lsntr)
	{
		if (!capStyle.equals(xifStyle))
		{
			lsntr.capStyleChanged(xifStyle);
			
			capStyle = (XifVectorCapStyle) xifStyle.clone();
		}
	}
	public void applyJoinStyle(XifVectorJoinStyle xifStyle, StrokeStateListener lsntr)
	{
		if (!joinStyle.equals(xifStyle))
		{
			lsntr.joinStyleChanged(xifStyle);
			
			joinStyle = (XifVectorJoinStyle) xifStyle.clone();
		}
	}
	public void applyDashStyle(XifVectorDashStyle xifStyle, StrokeStateListener lsntr)
	{
		if (!dashStyle.equals(xifStyle))
		{
			lsntr.dashStyleChanged(xifStyle);
			
			dashStyle = (XifVectorDashStyle) xifStyle.clone();
		}
	}
	public void applyLineWidth(double lineWidth, StrokeStateListener lsntr)
	{
		if (lineWidth != this.lineWidth)
		{
			lsntr.lineWidthChanged(lineWidth);
	
			this.lineWidth = lineWidth;
		}
	}
	public void applyMiterLimit(double limit, StrokeStateListener lsntr)
	{
		if (this.miterLimit != limit)
		{
			lsntr.miterLimitChanged(limit);
			
			this.miterLimit = limit;
		}
	}
	public void applyOpacity(double op, StrokeStateListener lsntr)
	{
		if (this.opacity != op)
		{
			lsntr.opacityChanged(op);
			
			this.opacity = op;
		}
	}
	
	/**
	 * The getters return the stored objects themselves, not copies.
	 */
	public XifVectorCapStyle getCapStyle()
	{
		return capStyle;
	}
	public XifVectorJoinStyle getJoinStyle()
	{
		return joinStyle;
	}
	public XifVectorDashStyle getDashStyle()
	{
		return dashStyle;
	}
	public double getLineWidth()
	{
		return lineWidth;
	}
	public double getMiterLimit()
	{
		return miterLimit;
	}
	public double getOpacity()
	{
		return opacity;
	}
	public ColorValue getFillColor()
	{
		return fillColor;
	}
	public ColorValue getStrokeColor()
	{
		return strokeColor;
	}

}
