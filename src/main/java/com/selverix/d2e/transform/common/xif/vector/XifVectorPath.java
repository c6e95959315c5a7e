package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.xml.CapStyleEnum;
import com.selverix.d2e.transform.common.xif.xml.FillStyleEnum;
import com.selverix.d2e.transform.common.xif.xml.JoinStyleEnum;
import com.selverix.d2e.transform.common.xif.xml.RectParm;
import com.selverix.d2e.transform.common.xif.xml.VectorTypeEnum;
import com.selverix.d2e.transform.common.xif.xml.XifVectorParm;
import com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm;
import com.selverix.d2e.transform.component.pdf.parser.res.AxialShading;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class XifVectorPath extends XifElement {

	private static final DebugContext m_dc =
		Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorPath");
	private static final DebugContext m_dcGetVectors =
		Debug.getDC(m_dc, "getVectors");
	private static final DebugContext m_dcCalculateBoundingBox =
		Debug.getDC(m_dc, "calculateBoundingBox");
        
        private AxialShading m_shading = null;
        
        public AxialShading getShading(){
            return m_shading;
        }
        
        public void setShading(final AxialShading s){
            m_shading = s;
        }

	private static final int VECTOR_SIZE = 10;
	private ArrayList m_elementVector;

	private boolean m_elementArrayBuilt;
	private XifVector[] m_elementArray;

	byte m_vectorDirection = 0;
   GeneralPath m_path = null;
	private int m_currentIndex = 0;
	private int m_type = 12;
	private Rectangle m_bbox = null;
	// the path drawing properterties
	private int m_flatness;
	private int m_width;
	private float m_miterLimit;
	private MfctColor m_fillColor;
	private MfctColor m_strokeColor;
	private boolean m_isStroked;
	private XifVectorCapStyle m_capStyle;
	private XifVectorDashStyle m_dashStyle;
	private XifVectorJoinStyle m_joinStyle;
	private XifVectorFillType m_fillStyle;
	private XifVectorFillMode m_fillMode;
	private XifShadePattern m_fillPattern;
	private XifShadeDirection m_fillDirection;
	private int m_patternSymbol_Dpi = 0;
	private XifImageDrawMode m_fillDrawMode;
	private int m_patternId;
	private XifBackgroundElement m_gradientFill;

	/**
	 * cap styles (ends of the lines)
	 */
	public static XifVectorCapStyle CAP_STYLE_BUTT =
		new XifVectorCapStyle("CAP_STYLE_BUTT", 0);

	public static XifVectorCapStyle CAP_STYLE_ROUND =
		new XifVectorCapStyle("CAP_STYLE_ROUND", 1);

	public static XifVectorCapStyle CAP_STYLE_PROJECTING =
		new XifVectorCapStyle("CAP_STYLE_PROJECTING", 2);

	/**
	 * non standard cap style
	 */
	public static XifVectorCapStyle CAP_STYLE_TRIANGLE =
		new XifVectorCapStyle("CAP_STYLE_TRIANGLE", 3);
	/**
	 * join styles (the way the lines are joined on the corners)
	 */
	public static XifVectorJoinStyle JOIN_STYLE_MITER =
		new XifVectorJoinStyle("JOIN_STYLE_MITER", 0);

	public static XifVectorJoinStyle JOIN_STYLE_ROUND =
		new XifVectorJoinStyle("JOIN_STYLE_ROUND", 1);

	public static XifVectorJoinStyle JOIN_STYLE_BEVEL =
		new XifVectorJoinStyle("JOIN_STYLE_BEVEL", 2);

	/**
	 * TODO: non standard line join style
	 */
	public static XifVectorJoinStyle JOIN_STYLE_TRIANGLE =
		new XifVectorJoinStyle("JOIN_STYLE_TRIANGLE", 3);

	/**
	 * TODO: non standard join style
	 */
	public static XifVectorJoinStyle JOIN_STYLE_MITER_ONLY =
		new XifVectorJoinStyle("JOIN_STYLE_MITER", 4);

	/**
	 * line dash styles (solid by default)
	 */
	public XifVectorDashStyle DASH_STYLE_SOLID =
		new XifVectorDashStyle(new int[] {}, 0);
	/**
	 * line fill styles
	 */
	public static XifVectorFillType FILL_STYLE_NONE =
		new XifVectorFillType("FILL_STYLE_NONE", 0);

	public static XifVectorFillType FILL_STYLE_SOLID =
		new XifVectorFillType("FILL_STYLE_SOLID", 1);

	public static XifVectorFillType FILL_STYLE_PATTERN =
		new XifVectorFillType("FILL_STYLE_PATTERN", 2);

	public static XifVectorFillType FILL_STYLE_GRADIENT =
		new XifVectorFillType("FILL_STYLE_GRADIENT", 3);
	/**
	 * path fill mode: alternate (non-Z winding), winding - Z winding (default)
	 */
	public static XifVectorFillMode FILL_MODE_ALTERNATE =
		new XifVectorFillMode("FILL_MODE_ALTERNATE", 0);

	public static XifVectorFillMode FILL_MODE_WINDING =
		new XifVectorFillMode("FILL_MODE_WINDING", 1);

	/**
	 * Constructor
	 */
	public XifVectorPath(Rectangle bbox) {
		// The rectangle is copied, so later changes to the caller's rectangle do not move this
		// box.
		if (bbox != null)
			m_bbox = new Rectangle(bbox);
		else
			m_bbox = null;
		init();

	}

	public void simplifyPath() {

		// Every vector is replaced by its line form, built using the stroke width that is current
		// before this call. The path width then becomes the longest vector length. The bounding
		// box and the cached direction are cleared so that both are recomputed from the new lines.
		XifVector[] vectors = getVectorArray();
		m_elementVector = new ArrayList(VECTOR_SIZE);
		m_elementArray = null;
		m_elementArrayBuilt = false;
		m_currentIndex = 0;
		m_bbox = null;
		XifVector xifVector = null;
		int vectorWidth = 0;
		for (int i = 0; i < vectors.length; i++) {
			int length = vectors[i].getLength();
			if (length > vectorWidth)
				vectorWidth = length;
			xifVector = vectors[i].toXifVectorLine(m_width);
			this.addVector(xifVector);
		}

		// This must come after the loop, because toXifVectorLine above still needs the old width.
		this.setWidth(vectorWidth);
		m_vectorDirection = 0;

	}

	public XifVectorPath() {
		m_dc.entry();
		// Load the default values
		init();
		m_dc.exit();
	}

	public int getLength() {
		int totalLength = 0;
		XifVector[] vectors = getVectorArray();
		for (int i = 0; i < vectors.length; i++) {
			totalLength += vectors[i].getLength();
		}
		return totalLength;
	}

	public byte getDirection() {
		XifVector[] vectors = getVectorArray();
		if (vectors != null && vectors.length > 0) {
			// A direction of 0 means not yet computed; the result is cached in m_vectorDirection.
			// Directions 1 and 2 survive only when every vector reports that same value. Any mix,
			// or any other value after the first, turns it into 3. When the first vector reports
			// something other than 1 or 2, that value is returned as is.
			if (m_vectorDirection == 0) { // Not initialized yet.
				m_vectorDirection = vectors[0].getDirection();
				if (m_vectorDirection == 1
					|| m_vectorDirection == 2) {
					int size = 0;
					for (int i = 1; i < vectors.length; i++) {
						byte nextDirection = vectors[i].getDirection();
						if (nextDirection != 1
							&& nextDirection != 2) {
							// change the direction to unknown
							m_vectorDirection = 3;
							break;
						}
						if (nextDirection != m_vectorDirection) {
							// different direction
							m_vectorDirection = 3;
							break;
						}
					}
				}
			}
		}
		return m_vectorDirection;
	}

	public int size() {
		return m_elementVector.size();
	}

	/** Initializes the vectorpath object with the default values. @method */
	private final void init() {
		m_elementVector = new ArrayList(VECTOR_SIZE);
		m_elementArrayBuilt = false;
		m_elementArray = null; // will be built first time when requested
		m_currentIndex = 0;

		// Initialize the defaults
		m_fillMode = FILL_MODE_WINDING;
		m_flatness = 1;
		m_width = 0;
		m_miterLimit = 10f;
		m_fillColor = MfctColor.BLACK;
		m_strokeColor = MfctColor.BLACK;
		m_capStyle = CAP_STYLE_BUTT;
		m_joinStyle = JOIN_STYLE_MITER;
		m_dashStyle = DASH_STYLE_SOLID;
		m_fillStyle = FILL_STYLE_NONE;
		m_isStroked = true;
		m_fillPattern = null;
		m_fillDirection = null;

	}

	/** Adds a vector to the vector path. @method
	 * @param vector - the element to be added 
	 * */
	public synchronized void addVector(XifVector vector) {
		m_elementArrayBuilt = false;
		m_elementArray = null;
		m_path = null;
		// Each vector receives the running count as its index. The count restarts at 0 only in
		// init, simplifyPath and clone.
		vector.setIndex(m_currentIndex);
		m_elementVector.add(vector);
		m_currentIndex++;
	}

	/** Gets the vector path as an array. The array is built on the first request 
	 * after new elements were added. @method
	 * @return an array of vector path elements in order
	 * */
	public XifVector[] getVectorArray() {
		m_dcGetVectors.entry();
		// The array is built lazily, with a double check under a lock on the list. addVector
		// clears the flag, so the next call rebuilds the array from the list.
		if (!m_elementArrayBuilt) {
			synchronized (m_elementVector) {
				if (!m_elementArrayBuilt) {
					if (m_dcGetVectors.isEnabled(9))
						m_dcGetVectors.log(9, "building array...");
					m_elementArray = new XifVector[m_elementVector.size()];
					m_elementVector.toArray(m_elementArray);
					m_elementArrayBuilt = true;
				}
			}
		}
		m_dcGetVectors.exit();
		return m_elementArray;
	}

	/** 
	 * Gets the number of the elements.
	 * @return the number of the elements/vectors in the vector path
	 */
	public int getVectorSize() {
		// This returns the number of vectors added since the last init, simplifyPath or clone, not
		// the size of the list.
		return m_currentIndex;
	}

	/** 
	 * Returns the vector for the given index.
	 * @param index - the index of the vector to be returned
	 * @return the vector for the given index
	 */
	public XifVector getVector(int index) {
		return (XifVector) m_elementVector.get(index);
	}

	/** 
	 * Gets the flatness - dpi rounding factor
	 */
	public int getFlatness() {
		return m_flatness;
	}

	/** 
	 * Sets the flatness - dpi rounding factor
	 */
	public void setFlatness(int flatness) {
		m_flatness = flatness;
	}

	/** 
	 * Gets the stroke width.
	 */
	public int getWidth() {
		return m_width;
	}

	/** 
	 * Sets the stroke width.
	 * @param width - the stroke width
	 */
	public void setWidth(int width) {
		m_width = width;
	}

	/** 
	 * Gets the maitre limit
	 */
	public float getMiterLimit() {
		return m_miterLimit;
	}

	/** 
	 * Sets the maitre limit
	 * @param limit
	 */
	public void setMiterLimit(float limit) {
		m_miterLimit = limit;
	}

	/**
	 * Gets the fill color of the vector path.
	 * @return the fill color
	 */
	public MfctColor getFillColor() {
		return m_fillColor;
	}

	/**
	 * Sets the fill color of the vector path.
	 * @param color - the new fill color
	 */
	public void setFillColor(MfctColor color) {
		m_fillColor = color;
	}

	/**
	 * Gets the stroke color of the vector line.
	 * @return - the stroke color of the vector line
	 */
	public MfctColor getStrokeColor() {
		return m_strokeColor;
	}

	/**
	 * Sets the stroke color of the vector line.
	 * @param color - the new stroke color for the vector line
	 */
	public void setStrokeColor(MfctColor color) {
		m_strokeColor = color;
	}

	/**
	 * Gets cap style of the vector path.
	 * @return the cap style of the vector path
	 */
	public XifVectorCapStyle getCapStyle() {
		return m_capStyle;
	}

	/**
	 * Sets the cap style of the vector path.
	 * @param style - the cap style
	 */
	public void setCapStyle(XifVectorCapStyle style) {
		m_capStyle = style;
	}

	/** 
	 * Gets the line dash style of the vector path.
	 * @return the line dash style 
	 */
	public XifVectorDashStyle getDashStyle() {
		return m_dashStyle;
	}

	/** 
	 * Sets the line dash style of the vector path.
	 * @param style - the line dash style
	 */
	public void setDashStyle(XifVectorDashStyle style) {
		// The style is cloned so that later changes to the caller's object do not reach this path.
		m_dashStyle = (XifVectorDashStyle) style.clone();
	}

	/**
	 * Gets the line join style of the vector path.
	 * @return the line join style
	 */
	public XifVectorJoinStyle getJoinStyle() {
		return m_joinStyle;
	}

	/**
	 * Sets the line join style of the vector path.
	 * @param style - the line join style
	 */
	public void setLineJoinStyle(XifVectorJoinStyle style) {
		m_joinStyle = style;
	}

	/**
	 * Sets the fill style of the vector line.
	 * @param fillStyle - the fill style (solid, pattern,...)
	 */
	public void setFillStyle(XifVectorFillType fillStyle) {
		m_fillStyle = fillStyle;
	}

	/**
	 * Gets the fill style of the vector line.
	 * @return the fill style of the vector line
	 */
	public XifVectorFillType getFillStyle() {
		return m_fillStyle;
	}

	/**
	 * Sets the pattern fill of the vector path.
	 * @param shadePattern - the pattern for fill
	 */
	public void setPatternFill(XifShadePattern shadePattern) {
		m_fillPattern = shadePattern;
	}

	/**
	 * Gets the pattern fill of the vector path.
	 * @return the pattern fill of the vector path
	 */
	public XifShadePattern getPatternFill() {
		return m_fillPattern;
	}

	/**
	 * Gets the fill pattern rotation.
	 * @return the fill pattern rotation
	 */
	public XifShadeDirection getPatternFillDirection() {
		return m_fillDirection;
	}

	/**
	 * Sets the fill pattern rotation (direction).
	 * @param direction - the fill pattern rotation
	 */
	public void setFillDirection(XifShadeDirection direction) {
		m_fillDirection = direction;
	}

	/**
	 * Gets the pattern symbol resolution.
	 * @return the pattern symbol resolution in dpi
	 */
	public int getPatternSymbolDpi() {
		return m_patternSymbol_Dpi;
	}

	/**
	 * Sets the fill pattern resolution.
	 * @param dpi - the pattern symbol resolution in dpi
	 */
	public void setPatternSymbolDpi(int dpi) {
		m_patternSymbol_Dpi = dpi;
	}

	/**
	 * Gets the fill draw mode - the foreground/background color options.
	 * @return the fill draw mode - the foreground/background color options
	 */
	public XifImageDrawMode getFillDrawMode() {
		return m_fillDrawMode;
	}

	/**
	 * Sets the fill draw mode - the foreground/background color options.
	 * @param drawMode - the fill draw mode - the foreground/background
	 */
	public void setFillDrawMode(XifImageDrawMode drawMode) {
		m_fillDrawMode = drawMode;
	}

	/**
	 * Gets the pattern Id. (for convinience when pattern object is needed)
	 * @return the pattern id
	 */
	public int getPatternId() {
		return m_patternId;
	}

	/**
	 * Sets the pattern fill Id. (for convinience when pattern object is needed).
	 * @param id - the pattern id
	 */
	public void setPatternId(int id) {
		m_patternId = id;
	}

	/**
	 * Sets whether the vector is stroked or just filled
	 * @param stroked - boolean
	 */
	public void setIsStroked(boolean stroked) {
		m_isStroked = stroked;
	}

	/**
	 * Gets whether the vector is stroked or just filled 
	 * @return boolean - isStroked
	 */
	public boolean getIsStroked() {
		return m_isStroked;
	}

	/**
	 * Sets the fill mode of the vector path.
	 * @param fillMode - the fill mode
	 */
	public void setFillMode(XifVectorFillMode fillMode) {
		m_fillMode = fillMode;
	}

	/**
	 * Gets the fill mode of the vector path.
	 * @return the fill mode
	 */
	public XifVectorFillMode getFillMode() {
		return m_fillMode;
	}

	/**
	 * Sets the bounding box. If such does not exists, it is added as a new item.
	 * @param bbox - the new bounding box. If null a new bounding box will be automatically created from the vector.
	 */
	public void setBoundingBox(Rectangle bbox) {
		// Null clears the box, so the next getBoundingBox call recomputes it from the vectors. An
		// existing rectangle is updated in place, and otherwise a copy is stored.
		if (bbox == null) {
			m_bbox = null;
		} else if (m_bbox == null) {
			m_bbox = new Rectangle(bbox);
		} else {
			m_bbox.setBounds(bbox);
		}
	}

	/**
	 * Returns whether there is a bounding box
	 * @return true if the bounding box is alredy calculated or false
	 */
	public boolean hasBoundingBox() {
		if (m_bbox == null)
			return false;
		else
			return true;
	}

	public Rectangle getBoundingBox() {
		if (m_currentIndex <= 0)
			;// no vectors to calculate
		// The box is computed once, under a lock, and then kept. It stays stored until
		// setBoundingBox(null), simplifyPath or shiftElement clears it.
		if (m_bbox == null) {
			synchronized (this) {
				if (m_bbox == null) {
					m_bbox = calculateBoundingBox();
				}
			}
		}
		return m_bbox;
	}

	private final Rectangle calculateBoundingBox() {
		m_dcCalculateBoundingBox.entry();
		Rectangle boundingBox = null;
		XifVector[] vectors = getVectorArray();
		int vectorCount = vectors == null ? 0 : vectors.length;
		// Vectors that report no bounding box are skipped and only logged. If none has one, the
		// result is null and no padding is applied.
		for (int idx = 0; idx < vectorCount; idx++) {
			XifVector vector = vectors[idx];
			if (vector.hasBbox()) {
				int minX = vector.getBboxX();
				int minY = vector.getBboxY();
				int width = vector.getBboxWidth();
				int height = vector.getBboxHeight();
	
				// The first box with a bounding box seeds the union. Each later one widens it
				// through all four of its corners.
				if (boundingBox != null) {
					boundingBox.add(minX, minY);
					boundingBox.add(minX + width, minY);
					boundingBox.add(minX, minY + height);
					boundingBox.add(minX + width, minY + height);
				} else if (boundingBox == null) {
					boundingBox = new Rectangle(minX, minY, width, height);
				}
			} else {
				if (m_dcCalculateBoundingBox.isEnabled(1)) {
					m_dcCalculateBoundingBox.log(1,
						"ERROR: the vector "+vector.getClass().toString()+" does not have bounding box!!");
				}
			}
      }

      if(boundingBox != null) {
         
         //adding a fuzz param
         int width = getWidth();
         int halfLine;               
         halfLine = width/2;            
         if(halfLine < 300) {
            halfLine = 300;
         }
         
         // Both x and y must be non-zero for the box to grow on all four sides. If either is 0,
         // the origin stays put and only the width and height grow, by a single halfLine.
         if(boundingBox.x != 0 && boundingBox.y != 0) {
            boundingBox.width +=  (2 * halfLine);
            boundingBox.height += (2 * halfLine);
         } else {
            boundingBox.width +=halfLine;
            boundingBox.height +=halfLine;               
         }
         if(boundingBox.x != 0 && boundingBox.y != 0) {
            boundingBox.x -= halfLine;
            boundingBox.y -= halfLine;
         }
         
         if(m_dcCalculateBoundingBox.isEnabled(9)) {
            m_dcCalculateBoundingBox.log(9, 
                                         "bounding box:"+boundingBox.toString());
         }     
      }

		m_dcCalculateBoundingBox.exit();
		return boundingBox;
	}

	/** Gets the XIF picture type. @method
	 *  @return XIF picture type
	 */
	@Override
	public int getType() {
		return m_type;
	}

	public boolean equals(XifVectorPath xifVectorPath) {
		boolean isEqual = false;
		if (xifVectorPath != null)
			if (getVectorArray().length == xifVectorPath.getVectorArray().length) {
				isEqual = true; // assume true until will find some non-equal one
				for (int i = 0; i < m_elementArray.length; i++) {
					if (!m_elementArray[i].equals(xifVectorPath.m_elementArray[i]))
						isEqual = false;
				}
			}
		return isEqual;
	}

	public String toDebugString() {
		StringBuffer sb = new StringBuffer();

		sb.append("\n");

		// Add info about the path properties
		sb.append("Path Fill Style->" + m_fillStyle + "\n");
		sb.append("Path Fill Pattern-->" + m_fillPattern + "\n");
		sb.append("Path Fill Color-->" + m_fillColor + "\n");
		sb.append("Path Fill Direction-->" + m_fillDirection + "\n");
		sb.append("Path Fill Draw Mode-->" + m_fillDrawMode + "\n");
		sb.append("Path Fill Mode-->" + m_fillMode + "\n");
		sb.append("\n");
		sb.append("Path is stroke ->" + m_isStroked + "\n");
		sb.append("Path Stroke Color->" + m_strokeColor + "\n");
		sb.append("\n");
		
		// Add info about the elements
		this.toDebugString(sb, 0);
		return sb.toString();
	}

	public void toDebugString(StringBuffer sb, int level) {
		StringUtil.indent(sb, level);
		sb.append("Xif Path Bbox: ");
		if (m_bbox == null)
			m_bbox = getBoundingBox(); // in some rare cases the box is not preset

		if (m_bbox != null) {
			sb.append(StringUtil.toDebugString(m_bbox));
		} else {
			sb.append("ERROR: This path doesn't have bounding box!!!");
		}

		sb.append("\n");
		XifVector[] vectors = getVectorArray();
		int vectorCount = vectors == null ? 0 : vectors.length;
		for (int i = 0; i < vectorCount; i++) {
			StringUtil.indent(sb, level);
			sb.append("Vector ");
			sb.append(i + 1);
			sb.append(" of ");
			sb.append(vectorCount);
			sb.append(":\n");
			vectors[i].toDebugString(sb, level + 1);
		}
	}

	public static class XifVectorStyle implements Serializable {
		int m_style;
		String m_name;

		public XifVectorStyle(String name, int style) {
			m_style = style;
			m_name = name;
		}

		public int getStyle() {
			return m_style;
		}

		@Override
		public String toString() {
			return m_name;
		}

		/**
		 * Equality compares only the numeric style. The name and the subclass are ignored, so a
		 * cap style 1 and a join style 1 compare equal.
		 */
		@Override
		public boolean equals(Object o) {
			boolean isEqual = false;
			if (o instanceof XifVectorStyle) {
				if (((XifVectorStyle) o).getStyle() == m_style) {
					isEqual = true;
				}
			}
			return isEqual;
		}

		@Override
		public Object clone() {
			return new XifVectorStyle(m_name, m_style);
		}
	}

	public static class XifVectorJoinStyle
		extends XifVectorStyle
		implements Serializable {
		XifVectorJoinStyle(String name, int style) {
			super(name, style);
		}
		@Override
		public Object clone() {
			return new XifVectorJoinStyle(m_name, m_style);
		}
	}

	public static class XifVectorCapStyle
		extends XifVectorStyle
		implements Serializable {
		XifVectorCapStyle(String name, int style) {
			super(name, style);
		}
		@Override
		public Object clone() {
			return new XifVectorCapStyle(m_name, m_style);
		}
	}

	public static class XifVectorFillType
		extends XifVectorStyle
		implements Serializable {
		XifVectorFillType(String name, int style) {
			super(name, style);
		}
		@Override
		public Object clone() {
			return new XifVectorFillType(m_name, m_style);
		}
	}
	public static class XifVectorFillMode
		extends XifVectorStyle
		implements Serializable {
		XifVectorFillMode(String name, int style) {
			super(name, style);
		}
		@Override
		public Object clone() {
			return new XifVectorFillMode(m_name, m_style);
		}
	}

	public void setGradientFill(XifBackgroundElement gradientFill) {
		// Setting a gradient also switches the fill style to FILL_STYLE_GRADIENT, so saveIntoParm
		// writes GRADIENT.
		setFillStyle(FILL_STYLE_GRADIENT);
		m_gradientFill = gradientFill;
	}

	public XifBackgroundElement getGradientFill() {
		return m_gradientFill;
	}

	@Override
	public void saveIntoParm(ParmHandler ph) throws ParmException {
		super.saveIntoParm(ph);
		XifVectorPathParm pp = (XifVectorPathParm) ph;

		pp.setFlatness(m_flatness);
		pp.setMiterLimit(m_miterLimit);
		pp.setThickness(m_width);
		pp.setStroked(m_isStroked);

		MfctColorParm cp = new MfctColorParm();
		m_fillColor.saveIntoParm(cp);
		pp.setFillColor(cp);

		cp = new MfctColorParm();
		m_strokeColor.saveIntoParm(cp);
		pp.setStrokeColor(cp);

		// Styles are matched by identity with the shared constants. CAP_STYLE_TRIANGLE, and any
		// other value, is written as BUTT.
		if (m_capStyle == CAP_STYLE_PROJECTING)
			pp.setCapStyle(CapStyleEnum.PROJECTING);
		else if (m_capStyle == CAP_STYLE_ROUND)
			pp.setCapStyle(CapStyleEnum.ROUND);
		else
			pp.setCapStyle(CapStyleEnum.BUTT);

		if (m_fillStyle == FILL_STYLE_PATTERN)
			pp.setFillStyle(FillStyleEnum.PATTERN);
		else if (m_fillStyle == FILL_STYLE_SOLID)
			pp.setFillStyle(FillStyleEnum.SOLID);
		else if (m_fillStyle == FILL_STYLE_GRADIENT)
			pp.setFillStyle(FillStyleEnum.GRADIENT);
		else
			pp.setFillStyle(FillStyleEnum.NONE);

		// JOIN_STYLE_TRIANGLE and JOIN_STYLE_MITER_ONLY have no matching parm value and are
		// written as BEVEL.
		if (m_joinStyle == JOIN_STYLE_MITER)
			pp.setJoinStyle(JoinStyleEnum.MITER);
		else if (m_joinStyle == JOIN_STYLE_ROUND)
			pp.setJoinStyle(JoinStyleEnum.ROUND);
		else
			pp.setJoinStyle(JoinStyleEnum.BEVEL);

		int size = m_elementVector.size();

		// Packed form: for each vector, one subtype byte followed by that vector's own packed
		// data. restoreFromParm reads this layout back whenever the parm holds no vector elements.
		try {
			if (pp.isPacked()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
				DataOutputStream dos = new DataOutputStream(baos);
				byte[] coords = null;

				for (int i = 0; i < size; i++) {
					XifVector v = (XifVector) m_elementVector.get(i);
					dos.writeByte(v.getSubtype());
//                                                      throws IOException
					v.writePackedForm(dos);
				}

				dos.flush();

				coords = baos.toByteArray();
//                              set the packed coords
				pp.setCoords(coords);

			} else {
				XifVector xv = null;
				XifVectorParm vp = null;

				for (int i = 0; i < size; i++) {
					xv = (XifVector) m_elementVector.get(i);
					vp = new XifVectorParm();
					xv.saveIntoParm(vp);

					pp.addVector(vp);
				}
			}
		} catch (IOException ioe) {
			throw new ParmException(ioe);
		}

		// Calling getBoundingBox here computes and stores the padded box if none has been set yet.
		RectParm rp = new RectParm();
		rp.setRect(getBoundingBox());

		pp.setBbox(rp);
	}

	public static Object restoreFromParm(ParmHandler ph) throws Exception {
		XifVectorPathParm p = (XifVectorPathParm) ph;

		XifVectorPath vectorPath = new XifVectorPath();

		vectorPath.setBoundingBox(p.getBbox().getRect());

		// A vector count of zero means the coordinates were stored in packed form. A subtype byte
		// outside 1 to 6 adds no vector, and reading then continues with the next byte.
		if (p.getVectorCount() == 0) {
			byte[] coords = p.getCoords();
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(coords));
			XifVector xv = null;
			byte b = 0;
			int c = 0;

			while (dis.available() > 0) {
				b = dis.readByte();
				xv = null;

				// the leading byte is the vector subtype
				switch (b) {
					case 1 :
						xv = new XifVectorBezier();
						break;
					case 2 :
						xv = new XifVectorLine();
						break;
					case 3 :
						xv = new XifVectorArc();
						break;
					case 4 :
						xv = new XifVectorRect();
						break;
					case 5 :
						xv = new XifVectorFillet();
						break;
					case 6 :
						xv = new XifVectorMarker();
						break;
					default :
						xv = null;
				} // end switch()

				if (xv != null) {
					xv.readPackedForm(dis);
					vectorPath.addVector(xv);
				} // end if()
			} // end while()
		} else {
			int size = p.getVectorCount();
			XifVector v = null;
			XifVectorParm vp = null;
			VectorTypeEnum vt = null;

			for (int i = 0; i < size; i++) {
				vp = p.getVector(i);
				vt = vp.getVectorType();
				v = null;

				// Every vector type other than LINE is restored as a Bezier.
				if (vt == VectorTypeEnum.LINE)
					v = (XifVector) XifVectorLine.restoreFromParm(vp);
				else
					v = (XifVector) XifVectorBezier.restoreFromParm(vp);

				vectorPath.addVector(v);
			}
		}

		vectorPath.setStrokeColor((MfctColor) MfctColor.restoreFromParm(p.getStrokeColor()));
		vectorPath.setFillColor((MfctColor) MfctColor.restoreFromParm(p.getFillColor()));

		FillStyleEnum fse = p.getFillStyle();

		// A fill style that matches none of these leaves the default FILL_STYLE_NONE set by init.
		if (fse == FillStyleEnum.SOLID)
			vectorPath.setFillStyle(FILL_STYLE_SOLID);
		else	if(fse == FillStyleEnum.PATTERN)
			vectorPath.setFillStyle(FILL_STYLE_PATTERN);
		else if(fse == FillStyleEnum.GRADIENT)
			vectorPath.setFillStyle(FILL_STYLE_GRADIENT);
                else if(fse == FillStyleEnum.NONE) 
                    vectorPath.setFillStyle(FILL_STYLE_NONE);

		vectorPath.setFlatness(p.getFlatness());
		vectorPath.setMiterLimit(p.getMiterLimit());
		vectorPath.setWidth(p.getThickness());
		vectorPath.setIsStroked(p.getStroked());

		// BUTT and MITER, and any unknown value, keep the defaults set by init.
		if (p.getCapStyle() == CapStyleEnum.PROJECTING)
			vectorPath.setCapStyle(CAP_STYLE_PROJECTING);
		else if (p.getCapStyle() == CapStyleEnum.ROUND)
			vectorPath.setCapStyle(CAP_STYLE_ROUND);

		if (p.getJoinStyle() == JoinStyleEnum.ROUND)
			vectorPath.setLineJoinStyle(JOIN_STYLE_ROUND);
		else if (p.getJoinStyle() == JoinStyleEnum.BEVEL)
			vectorPath.setLineJoinStyle(JOIN_STYLE_BEVEL);
                                        
		return vectorPath;
	} //end restoreFromParm

    @Override
    public void shiftElement(Point p){
         XifVector[] vectors = getVectorArray();
         for(int i=0; i<vectors.length; i++){
            vectors[i].shiftElement(p);
         }
         // recalculate the bounding box as it will be wrong
         // after the shift of coordinates
         m_bbox = null;
         m_path = null;

    }

 /**
  * Create a clone of this path.
  */

    @Override
    public Object clone() {
       XifVectorPath clone = null;
       try {
           clone = (XifVectorPath)super.clone();
           XifVector[] vectors = getVectorArray();
           // The clone gets its own list of cloned vectors, so changing one path does not affect
           // the other's vectors.
           clone.m_elementVector = new ArrayList(VECTOR_SIZE);
           clone.m_elementArrayBuilt = false;
           clone.m_currentIndex = 0;
           for (int i = 0; i < vectors.length; i++) {
             clone.addVector((XifVector)vectors[i].clone());
           }
      } catch (CloneNotSupportedException e) {
               String message = e.getLocalizedMessage();
      }

       return clone;
    }
    
   public GeneralPath toAwtPathsInXif() {
      // The AWT path is built once from the current vectors and then returned from the cache until
      // addVector or shiftElement clears it. With no vectors, or a null first vector, the result
      // is null.
      if (m_path == null) {
        XifVector[] vectors = getVectorArray();
        if (vectors != null && vectors.length > 0 && vectors[0] != null) {
           for (int i = 0; i < vectors.length; i++) {
              if (m_path == null) {
                 m_path = new GeneralPath();
              }
              m_path.append(vectors[i].toAwtPath(), false);
           }
        }
      }
      return m_path;
   }
    
}
