/*
 * Tracks the graphics state last emitted into a PDF content stream and writes a state operator
 * only when a requested value differs from the tracked one, so repeated requests for the same
 * colour, width or style produce no output. The set* methods append to the PdfStream given at
 * construction, while the write* methods write to a caller-supplied stream. Both families read and
 * update the same tracked fields, so a value written to one destination counts as current for the
 * other. saveState pushes a snapshot and appends the save operator, and restoreState pops it back,
 * keeping change detection in step with the nesting of save and restore operators.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.color.ColorValue;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Stack;

public class GraphicsStateWriter {
	/**
	 * Last stroke colour emitted, held as a clone of the caller's colour; null means none emitted
	 * yet, so the next non-null stroke colour is always written.
	 */
	private ColorValue strokeColor = null;
	/**
	 * Last fill colour emitted, with the same null meaning as strokeColor.
	 */
	private ColorValue fillColor = null;
	/**
	 * Destination of the set* methods, saveState and restoreState; the write* methods bypass it.
	 */
	private PdfStream content = null;

	/**
	 * Only writeFillColor reads this name; setFillColor ignores it. Setting it emits nothing and
	 * leaves fillColor alone, so if the next fill colour matches the tracked one, no colour space
	 * selection is written either.
	 */
	public void setFillColorSpaceName(String fillSpace){this.fillColorSpaceName = fillSpace;}

	/**
	 * Only writeStrokeColor reads this name; like the fill name, setting it emits nothing by
	 * itself.
	 */
	public void setStrokeColorSpaceName(String strokeSpaceName) {this.strokeColorSpaceName = strokeSpaceName;}

	 /**
	  * resetState replaces the null dash style left by the field initialiser with an empty
	  * pattern, so dashStyle is non-null before any dash method compares against it.
	  */
	 public GraphicsStateWriter(PdfStream stream) {
	        content = stream;
	        resetState();
	    }
	    
	    /**
	     * Restores the defaults: line width 1, miter limit 10, miter join, butt cap, an empty dash
	     * pattern with phase 0, flatness 0, and no colours or colour space names. renderingIntent
	     * is left unchanged, and no operator is written here.
	     */
	    private final void resetState() {
	        strokeColor = null;
	        fillColor = null;
	        lineWidth = 1.0d;
	        miterLimit = 10.0d;
	        joinStyle = XifVectorPath.JOIN_STYLE_MITER;
	        capStyle = XifVectorPath.CAP_STYLE_BUTT;
	        dashStyle = new XifVectorDashStyle(new int[0], 0);
	        flatness = 0.0d;
	        fillColorSpaceName=null;
	        strokeColorSpaceName=null;
	    }
	    
	    /**
	     * Null is ignored. A colour differing by isSameColor is appended to the content stream as
	     * three components plus the stroke RGB operator. The tracked value becomes a clone of
	     * color rather than the caller's object.
	     */
	    public void setStrokeColor(MfctColor color)
	            throws IOException {
	        if (color != null) {
	            if ((strokeColor == null)
	                    || (!(strokeColor.isSameColor(color)))) {
	                appendOperator(color, PdfOperator.SET_STROKE_RGB);
	                strokeColor = (ColorValue) color.clone();
	            }
	        }
	    }
	    
	    /**
	     * Same as setStrokeColor, but for the fill colour and the fill RGB operator; null is
	     * ignored here, unlike in writeFillColor.
	     */
	    public void setFillColor(MfctColor color)
	            throws IOException {
	        if (color != null) {
	            if ((fillColor == null) || (!(fillColor.isSameColor(color)))) {
	                appendOperator(color, PdfOperator.SET_FILL_RGB);
	                fillColor = (ColorValue) color.clone();
	            }
	        }
	    }
	    
	    /**
	     * Writes to output instead of the content stream, using the same isSameColor check against
	     * the shared tracked stroke colour.
	     */
	    public void writeStrokeColor(MfctColor color, D2eByteArrayOutputStream output)
	            throws IOException {
	        if (color != null) {
	            if ((strokeColor == null)
	                    || (!(strokeColor.isSameColor(color)))) {
	            	// With a colour space name, the line is "/Name CS " followed by the three
	            	// components, each written with writeAsciiReal precision argument 5 and a
	            	// space, then the stroke colour operator and a newline. Without a name, the
	            	// plain RGB form is used.
	            	if(strokeColorSpaceName != null) {
	            		output.writeAsciiString("/"); 
	                    output.writeAsciiString(strokeColorSpaceName);
	    	            output.writeAsciiString(" ");
	    	            output.writeAsciiString("CS");
	    	            output.writeAsciiString(" ");
	    	            output.writeAsciiReal(color.getRed(1),5);
	                    output.write(PdfObject.SPACE);
	                    output.writeAsciiReal(color.getGreen(1),5);
	                    output.write(PdfObject.SPACE);
	                    output.writeAsciiReal(color.getBlue(1),5);
	                    output.write(PdfObject.SPACE);                   
	                    PdfOperator.SET_STROKE_COLOR.write(output);
	                    output.write(PdfObject.NEWLINE);
	            	}else appendOperator(color, PdfOperator.SET_STROKE_RGB, output);
	                // Tracked in both branches, so a later setStrokeColor with the same colour
	                // writes nothing to the content stream, although only output received the
	                // operator.
	                strokeColor = (ColorValue) color.clone();
	            }
	        }
	    }
	    
	    public void writeFillColor(MfctColor color, D2eByteArrayOutputStream output)
	            throws IOException {
	        // A null colour becomes MfctColor.BLACK, so unlike the other colour methods, null
	        // still emits black unless the tracked fill is already black.
	        if(color==null) color= MfctColor.BLACK;
	        if (color != null) {
	            if ((fillColor == null) || (!(fillColor.isSameColor(color)))) {
	            	// cs is the non-stroking counterpart of CS, selecting the named colour space
	            	// for fill operations before the components are set.
	            	if(fillColorSpaceName != null) {
	                    output.writeAsciiString("/"); 
	                    output.writeAsciiString(fillColorSpaceName);
	    	            output.writeAsciiString(" ");
	    	            output.writeAsciiString("cs");
	    	            output.writeAsciiString(" ");
	    	            output.writeAsciiReal(color.getRed(1),5);
	                    output.write(PdfObject.SPACE);
	                    output.writeAsciiReal(color.getGreen(1),5);
	                    output.write(PdfObject.SPACE);
	                    output.writeAsciiReal(color.getBlue(1),5);
	                    output.write(PdfObject.SPACE);                   
	                    PdfOperator.SET_FILL_COLOR.write(output);
	                    output.write(PdfObject.NEWLINE);
	            	}else appendOperator(color, PdfOperator.SET_FILL_RGB, output);
	                    fillColor = (ColorValue) color.clone();
	            }
	        }
	    }
	    
	    /**
	     * Styles are normalised before comparison, so null or an unknown style counts as butt;
	     * passing null while the tracked cap is butt writes nothing. The change is emitted as the
	     * integer code from capStyleToInt.
	     */
	    public void setCapStyle(XifVectorPath.XifVectorCapStyle style)
	            throws IOException {
	        XifVectorPath.XifVectorCapStyle outStyle = normalizeCapStyle(style);
	        if (!(capStyle.equals(outStyle))) {
	            appendOperator(capStyleToInt(outStyle),
	                    PdfOperator.SET_CAP_STYLE);
	            capStyle = outStyle;
	        }
	    }
	    
	    /**
	     * Compares by identity against the three constants and maps anything else to butt, so
	     * capStyle only ever holds one of those three constants.
	     */
	    private final XifVectorPath.XifVectorCapStyle normalizeCapStyle(
	            XifVectorPath.XifVectorCapStyle style) {
	        XifVectorPath.XifVectorCapStyle result = null;
	        if (style == XifVectorPath.CAP_STYLE_BUTT) {
	            result = XifVectorPath.CAP_STYLE_BUTT;
	        } else if (style == XifVectorPath.CAP_STYLE_ROUND) {
	            result = XifVectorPath.CAP_STYLE_ROUND;
	        } else if (style == XifVectorPath.CAP_STYLE_PROJECTING) {
	            result = XifVectorPath.CAP_STYLE_PROJECTING;
	        } else {
	            result = XifVectorPath.CAP_STYLE_BUTT;
	        }
	        return result;
	    }
	    
	    /**
	     * Codes are 0 for butt, 1 for round and 2 for projecting.
	     */
	    private final int capStyleToInt(XifVectorPath.XifVectorCapStyle style) {
	        int result = 0;
	        if (style == XifVectorPath.CAP_STYLE_BUTT) {
	            result = 0;
	        } else if (style == XifVectorPath.CAP_STYLE_ROUND) {
	            result = 1;
	        } else if (style == XifVectorPath.CAP_STYLE_PROJECTING) {
	            result = 2;
	        }
	        return result;
	    }
	    
	    /**
	     * Like normalizeCapStyle, except that null or an unrecognised join falls back to bevel,
	     * not to the miter default.
	     */
	    private final XifVectorPath.XifVectorJoinStyle normalizeJoinStyle(
	            XifVectorPath.XifVectorJoinStyle style) {
	        XifVectorPath.XifVectorJoinStyle result = XifVectorPath.JOIN_STYLE_BEVEL;
	        if (style == XifVectorPath.JOIN_STYLE_MITER) {
	            result = XifVectorPath.JOIN_STYLE_MITER;
	        } else if (style == XifVectorPath.JOIN_STYLE_ROUND) {
	            result = XifVectorPath.JOIN_STYLE_ROUND;
	        } else if (style == XifVectorPath.JOIN_STYLE_BEVEL) {
	            result = XifVectorPath.JOIN_STYLE_BEVEL;
	        }
	        return result;
	    }
	    
	    /**
	     * Codes are 0 for miter, 1 for round and 2 for bevel.
	     */
	    private final int joinStyleToInt(XifVectorPath.XifVectorJoinStyle style) {
	        int result = 0;
	        if (style == XifVectorPath.JOIN_STYLE_MITER) {
	            result = 0;
	        } else if (style == XifVectorPath.JOIN_STYLE_ROUND) {
	            result = 1;
	        } else if (style == XifVectorPath.JOIN_STYLE_BEVEL) {
	            result = 2;
	        }
	        return result;
	    }
	    
	    public void writeCapStyle(XifVectorPath.XifVectorCapStyle style,
	            OutputStream output) throws IOException {
	        XifVectorPath.XifVectorCapStyle outStyle = normalizeCapStyle(style);
	        if (!(capStyle.equals(outStyle))) {
	            appendOperator(capStyleToInt(outStyle),
	                    PdfOperator.SET_CAP_STYLE, output);
	            capStyle = outStyle;
	        }
	    }
	    
	    /**
	     * Detects a change by comparing getStyle() values; writeJoinStyle uses equals instead.
	     */
	    public void setJoinStyle(XifVectorPath.XifVectorJoinStyle style)
	            throws IOException {
	        XifVectorPath.XifVectorJoinStyle outStyle = normalizeJoinStyle(style);
	        if (joinStyle.getStyle() != outStyle.getStyle()) {
	            appendOperator(joinStyleToInt(outStyle),
	                    PdfOperator.SET_JOIN_STYLE);
	            joinStyle = outStyle;
	        }
	    }
	    
	    public void writeJoinStyle(XifVectorPath.XifVectorJoinStyle style,
	            OutputStream output) throws IOException {
	        XifVectorPath.XifVectorJoinStyle outStyle = normalizeJoinStyle(style);
	        if (!(joinStyle.equals(outStyle))) {
	            appendOperator(joinStyleToInt(outStyle),
	                    PdfOperator.SET_JOIN_STYLE, output);
	            joinStyle = outStyle;
	        }
	    }
	    
	    /**
	     * Builds the dash array text by hand. For pattern {3, 2} with phase 1, the loop yields "[3
	     * 2] 1 "; an empty pattern yields "[]0 " whatever the phase. The operator and a newline
	     * follow, and a clone of style becomes the tracked value.
	     */
	    public void setDashStyle(XifVectorDashStyle style)
	            throws IOException {
	        if (!(dashStyle.equals(style))) {
	            int[] dashPattern = style.getArray();
	            String sequence = "[";
	            if (dashPattern.length != 0) {
	                for (int i = 0; i < dashPattern.length; i++) {
	                    sequence = sequence + Integer.toString(dashPattern[i]);
	                    if (i != (dashPattern.length - 1)) {
	                        sequence = sequence + " ";
	                    } else {
	                        sequence = sequence + "] "
	                                + Integer.toString(style.getPhase())
	                                + " ";
	                    }
	                }
	            } else {
	                sequence = sequence + "]" + "0 ";
	            }
	            appendOperator(sequence, PdfOperator.SET_DASH_STYLE);
	            dashStyle = (XifVectorDashStyle) style.clone();
	        }
	    }
	    
	    /**
	     * Builds the same text as setDashStyle but with no space after the closing bracket: {3, 2}
	     * with phase 1 gives "[3 2]1 ". The result goes to output.
	     */
	    public void writeDashStyle(XifVectorDashStyle style,
	            OutputStream output) throws IOException {
	        if (!(dashStyle.equals(style))) {
	            int[] dashPattern = style.getArray();
	            String sequence = "[";
	            if (dashPattern.length != 0) {
	                for (int i = 0; i < dashPattern.length; i++) {
	                    sequence = sequence + Integer.toString(dashPattern[i]);
	                    if (i != (dashPattern.length - 1)) {
	                        sequence = sequence + " ";
	                    } else {
	                        sequence = sequence + "]"
	                                + Integer.toString(style.getPhase())
	                                + " ";
	                    }
	                }
	            } else {
	                sequence = sequence + "]" + "0 ";
	            }
	            appendOperator(sequence, PdfOperator.SET_DASH_STYLE, output);
	            dashStyle = (XifVectorDashStyle) style.clone();
	        }
	    }
	    
	    private XifVectorPath.XifVectorCapStyle capStyle = XifVectorPath.CAP_STYLE_BUTT;
	    
	    private XifVectorDashStyle dashStyle = null;
	    
	    private XifVectorPath.XifVectorJoinStyle joinStyle = XifVectorPath.JOIN_STYLE_MITER;
	    
	    /**
	     * Because the default here and in resetState is 1.0, a first request for width 1 writes
	     * nothing.
	     */
	    private double lineWidth = 1.0d;
	    
	    /**
	     * Default 10, matching resetState; a first request for 10 writes nothing.
	     */
	    private double miterLimit = 10.0d;
	    
	    /**
	     * The comparison is an exact double comparison, so any difference, however small, emits a
	     * new width operator.
	     */
	    public void setLineWidth(double width) throws IOException {
	        if (width != lineWidth) {
	            appendOperator(width, PdfOperator.SET_LINE_WIDTH);
	            lineWidth = width;
	        }
	    }
	    
	    public void writeLineWidth(double width, D2eByteArrayOutputStream output)
	            throws IOException {
	        if (width != lineWidth) {
	            appendOperator(width, PdfOperator.SET_LINE_WIDTH, output);
	            lineWidth = width;
	        }
	    }
	    
	    public void setMiterLimit(double miterLimit) throws IOException {
	        if (this.miterLimit != miterLimit) {
	            appendOperator(miterLimit,
	                    PdfOperator.SET_MITER_LIMIT);
	            this.miterLimit = miterLimit;
	        }
	    }
	    
	    public void writeMiterLimit(double miterLimit, D2eByteArrayOutputStream output)
	            throws IOException {
	        if (this.miterLimit != miterLimit) {
	            appendOperator(miterLimit,
	                    PdfOperator.SET_MITER_LIMIT, output);
	            this.miterLimit = miterLimit;
	        }
	    }
	    
	/**
	 * Starts at 0 and is reset to 0, so a first request for flatness 0 writes nothing.
	 */
	private double flatness = 0.0d;
	
	public void setFlatness(double flatness) throws IOException {
	        if (this.flatness != flatness) {
	            appendOperator(flatness, PdfOperator.SET_FLATNESS);
	            this.flatness = flatness;
	        }
	    }
	    
	    public void writeFlatness(double flatness, D2eByteArrayOutputStream output)
	            throws IOException {
	        if (this.flatness != flatness) {
	            appendOperator(flatness, PdfOperator.SET_FLATNESS, output);
	            this.flatness = flatness;
	        }
	    }
	    
	    /*
	     * Writes the rendering intent operator when the intent changes.
	     */
	    public void writeRenderingIntent(int intent, D2eByteArrayOutputStream output)
	            throws IOException {
	        // The tracked intent starts at 0 and is saved and restored with the other values. The
	        // intent is followed by a space, the operator and another space, not a newline.
	        if (this.renderingIntent != intent) {
	        	output.writeAsciiReal(intent);
	        	output.write(PdfObject.SPACE);
	        	PdfOperator.SET_RENDERING_INTENT.write(output);
	        	output.write(PdfObject.SPACE);
	            this.renderingIntent = intent;
	        }
	    }
	    
	    public XifVectorPath.XifVectorCapStyle getCapStyle() {
	        return capStyle;
	    }
	    
	    public XifVectorPath.XifVectorJoinStyle getJoinStyle() {
	        return joinStyle;
	    }
	    
	    public XifVectorDashStyle getDashStyle() {
	        return dashStyle;
	    }
	    
	    public double getLineWidth() {
	        return lineWidth;
	    }
	    
	    public double getMiterLimit() {
	        return miterLimit;
	    }
	    
	    public double getFlatness() {
	        return flatness;
	    }
	    
	    public ColorValue getFillColor() {
	        return fillColor;
	    }
	    
	    /**
	     * The tracked stroke colour is held in strokeColor, which setStrokeColor and
	     * writeStrokeColor update.
	     */
	    public ColorValue getStrokeColor() {
	        return strokeColor;
	    }
	    
	    private final void appendBytes(byte[] bytes) throws IOException {
	        content.append(bytes);
	    }
	    
	    /**
	     * The string is expected to carry its own trailing space, as the dash sequences do, since
	     * no separator is added before the operator.
	     */
	    private final void appendOperator(String part, PdfOperator op) throws IOException {
	        content.append(PdfObject.toBytes(part));
	        content.append(op);
	        content.append(PdfObject.NEWLINE);
	    }
	    
	    private final void appendOperator(String part, PdfOperator op, OutputStream out) throws IOException {
	    	out.write(PdfObject.toBytes(part));
	        op.write(out);
	        out.write(PdfObject.NEWLINE);
	    }
	    
	    private final void appendOperator(int part, PdfOperator op) throws IOException {
	        content.append(part);
	        content.append(op);
	        content.append(PdfObject.NEWLINE);
	    }
	    
	    /**
	     * Writes the decimal digits, a space, the operator and a newline; cap code 1 gives "1 "
	     * followed by the operator.
	     */
	    private final void appendOperator(int part, PdfOperator op, OutputStream out) throws IOException {
	    	out.write(PdfObject.toBytes(String.valueOf(part)));
	        out.write(PdfObject.SPACE);
	    	op.write(out);
	        out.write(PdfObject.NEWLINE);
	    }
	    
	    private final void appendOperator(double part, PdfOperator op) throws IOException {
	        content.append(part);
	        content.append(op);
	        content.append(PdfObject.NEWLINE);
	    }
	    
	    private final void appendOperator(double part, PdfOperator op, D2eByteArrayOutputStream out) throws IOException {
	        out.writeAsciiReal(part,5);
	        out.write(PdfObject.SPACE);
        	op.write(out);
            out.write(PdfObject.NEWLINE);
	    }
	    
	    private final void appendOperator(ColorValue part, PdfOperator op) throws IOException {
	        content.append(part.getRed(1));
	        content.append(part.getGreen(1));
	        content.append(part.getBlue(1));
	        content.append(op);
	        content.append(PdfObject.NEWLINE);
	    }
	    
	    /**
	     * Used by both write colour methods when no colour space name is set: each component is
	     * written with precision argument 5 and followed by a space, then the operator and a
	     * newline.
	     */
	    private final void appendOperator(ColorValue part, PdfOperator op, D2eByteArrayOutputStream out) throws IOException {
	        out.writeAsciiReal(part.getRed(1),5); 
	        out.write(PdfObject.SPACE);
	        out.writeAsciiReal(part.getGreen(1),5);
	        out.write(PdfObject.SPACE);
	        out.writeAsciiReal(part.getBlue(1),5);
	        out.write(PdfObject.SPACE);
            op.write(out);
	        out.write(PdfObject.NEWLINE);
	    }
	    
	    /**
	     * Holds one snapshot array for each saveState not yet matched by restoreState.
	     */
	    Stack stateStack = new Stack();
	    
	    /**
	     * Index constants for a snapshot array; snapshotState fills slots 0 to 10 and
	     * restoreSnapshot reads them back from the same positions.
	     */
	    static final int SAVE_SLOT_0 = 0;
	    
	    static final int SAVE_SLOT_1 = 1;
	    
	    static final int SAVE_SLOT_2 = 2;
	    
	    static final int SAVE_SLOT_3 = 3;
	    
	    static final int SAVE_SLOT_4 = 4;
	    
	    static final int SAVE_SLOT_5 = 5;
	    
	    static final int SAVE_SLOT_6 = 6;
	    
	    static final int SAVE_SLOT_7 = 7;
	    
	    static final int SAVE_SLOT_8 = 8;
	    
	    static final int SAVE_SLOT_9 = 9;
	    
	    static final int SAVE_SLOT_10 = 10;
	    
	    static final int SAVE_SLOT_11 = 11;
	    
	    /**
	     * Preallocated snapshot, reused for every save made while the stack is empty; deeper saves
	     * allocate their own arrays.
	     */
	    Object[] savedValues = new Object[11];
	    
	    private String fillColorSpaceName= null;
	    
	    private String strokeColorSpaceName = null;
	    
	    private int renderingIntent = 0;
	    
	/**
	 * The snapshot holds references to the tracked colour and style objects. This works because
	 * the setters replace those fields with new clones rather than mutating them. The save
	 * operator is appended on every call, even when nothing has changed.
	 */
	public void saveState() throws IOException {
		Object[] slot = savedValues;
		if (stateStack.size() > 0) {
			slot = new Object[11];
		}
		snapshotState(slot);
		stateStack.push(slot);
		content.append(PdfOperator.SAVE_STATE);
		content.append(PdfObject.NEWLINE);

	}

	/**
	 * Popping the latest snapshot makes later change checks compare against the values in force at
	 * the matching saveState. With an empty stack it falls back to resetState, and the restore
	 * operator is appended in both cases.
	 */
	public void restoreState() throws IOException {
		if (stateStack.size() > 0) {
			Object[] slot = (Object[]) stateStack.pop();
			restoreSnapshot(slot);
		} else {
			resetState();
		}

		content.append(PdfOperator.RESTORE_STATE);
		content.append(PdfObject.NEWLINE);

	}

	/**
	 * The doubles are boxed as Double and renderingIntent is autoboxed, so restoreSnapshot can
	 * unbox them from the Object array.
	 */
	private final void snapshotState(Object[] slot) {
		slot[SAVE_SLOT_0] = strokeColor;
		slot[SAVE_SLOT_1] = fillColor;
		slot[SAVE_SLOT_2] = new Double(lineWidth);
		slot[SAVE_SLOT_3] = new Double(miterLimit);
		slot[SAVE_SLOT_4] = joinStyle;
		slot[SAVE_SLOT_5] = capStyle;
		slot[SAVE_SLOT_6] = dashStyle;
		slot[SAVE_SLOT_7] = new Double(flatness);
		slot[SAVE_SLOT_8] = fillColorSpaceName;
		slot[SAVE_SLOT_9] = strokeColorSpaceName;
		slot[SAVE_SLOT_10] = renderingIntent;
	}

	/**
	 * Each cast must match the slot snapshotState wrote; reordering slots in one method must be
	 * mirrored in the other.
	 */
	private final void restoreSnapshot(Object[] slot) {
		strokeColor = (ColorValue) slot[SAVE_SLOT_0];
		fillColor = (ColorValue) slot[SAVE_SLOT_1];
		lineWidth = ((Double) slot[SAVE_SLOT_2]).doubleValue();
		miterLimit = ((Double) slot[SAVE_SLOT_3]).doubleValue();
		joinStyle = (XifVectorPath.XifVectorJoinStyle) slot[SAVE_SLOT_4];
		capStyle = (XifVectorPath.XifVectorCapStyle) slot[SAVE_SLOT_5];
		dashStyle = (XifVectorDashStyle) slot[SAVE_SLOT_6];
		flatness = ((Double) slot[SAVE_SLOT_7]).doubleValue();
		fillColorSpaceName=(String) slot[SAVE_SLOT_8];
		strokeColorSpaceName=(String) slot[SAVE_SLOT_9];	
		renderingIntent=(Integer) slot[SAVE_SLOT_10];
	}

	/**
	 * Creates a writer on the same content stream and copies the tracked values by reference. The
	 * save stack and renderingIntent are not copied, so the copy starts with an empty stack and
	 * intent 0.
	 */
	@Override
	public Object clone() 
    {
		GraphicsStateWriter other = new GraphicsStateWriter(content);
        other.strokeColor = strokeColor;
        other.fillColor = fillColor;
        other.flatness = flatness;
        other.capStyle = capStyle;
        other.dashStyle = dashStyle;
        other.joinStyle = joinStyle;
        other.lineWidth = lineWidth;
        other.miterLimit = miterLimit;
        other.fillColorSpaceName= fillColorSpaceName;
        other.strokeColorSpaceName= strokeColorSpaceName;
        
        return other;
    }
}
