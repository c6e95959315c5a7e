package com.selverix.d2e.transform.common.xif.vector;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.parm.FillModeEnum;
import com.selverix.d2e.transform.common.xif.parm.StrokeModeEnum;
import com.selverix.d2e.transform.common.xif.xml.XifVectorElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifVectorPathParm;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.parser.res.CalRgb;
import com.selverix.d2e.transform.component.pdf.parser.res.ColorFunction;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.RasterImageUtil;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds an ordered list of vector paths plus an array snapshot of it; the snapshot and the area
 * box are caches that are rebuilt lazily after a change.
 */
public class XifVectorElement extends XifGraphicElement {
	
    /** debug context, class specific */
	private static final DebugContext m_dcXifVectorElement = Debug
			.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorElement");
	private static final DebugContext m_dcGetPaths = Debug
			.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorElement.getPaths");

    /** initial capacity of the path list */
	private static final int VECTOR_SIZE = 10;

    /** private declarations */
	private ArrayList m_elementVector;
	private boolean m_elementArrayBuilt;
	private XifVectorPath[] m_elementArray;
	private Rectangle m_areaBox;
	private Rectangle m_windowBox;
	private int m_currentIndex;
	private final int m_type = 13;
	
	private CalRgb m_fillFunction = null;
	private PdfName m_fillColorSpaceType = null;
	private CalRgb m_strokeFunction = null;
	private PdfName m_strokeColorSpaceType = null;
	
	/**
	 * @return the fillFunction
	 */
	public ColorFunction getFillFunction() {
		return m_fillFunction;
	}

	/**
	 * @param fillFunction the fillFunction to set
	 */
	public void setFillFunction(CalRgb fillFunction) {
		m_fillFunction = fillFunction;
	}

	/**
	 * @return the strokeFunction
	 */
	public ColorFunction getStrokeFunction() {
		return m_strokeFunction;
	}

	/**
	 * @param strokeFunction the strokeFunction to set
	 */
	public void setStrokeFunction(CalRgb strokeFunction) {
		m_strokeFunction = strokeFunction;
	}

	/**
	 * @return the fillColorSpaceType
	 */
	public PdfName getFillColorSpaceType() {
		return m_fillColorSpaceType;
	}

	/**
	 * @param fillColorSpaceType the fillColorSpaceType to set
	 */
	public void setFillColorSpaceType(PdfName fillColorSpaceType) {
		m_fillColorSpaceType = fillColorSpaceType;
	}

	/**
	 * @return the strokeColorSpaceType
	 */
	public PdfName getStrokeColorSpaceType() {
		return m_strokeColorSpaceType;
	}

	/**
	 * @param strokeColorSpaceType the strokeColorSpaceType to set
	 */
	public void setStrokeColorSpaceType(PdfName strokeColorSpaceType) {
		m_strokeColorSpaceType = strokeColorSpaceType;
	}

    /* Constructors for class XifVectorElement */
	public XifVectorElement() {
		DebugContext dc = m_dcXifVectorElement;
		dc.entry();

		m_elementVector = new ArrayList(VECTOR_SIZE);
		m_elementArrayBuilt = false;
		m_elementArray = null;
		m_currentIndex = 0;

		dc.exit();
	}

    /**
	 * Add the given path to the vector element.
	 * 
	 * @param path
	 */
	synchronized public void addPath(XifVectorPath path) {
		// Any added path makes the cached array stale, so the flag is cleared before the list
		// grows and the next getPathArray call rebuilds it.
		m_elementArrayBuilt = false;
		m_elementArray = null;
		// Paths get consecutive indexes in insertion order, starting at 0; the counter is never
		// reset, so indexes stay unique within this element.
		path.setIndex(m_currentIndex);
		m_elementVector.add(path);
		m_currentIndex++;
	}

    /**
	 * Return the enclosing area box of the area covered by this element.
	 * 
	 * @return the enclosing area box.
	 */
	public Rectangle getAreaBox() {
		// The check is repeated inside the lock so that two threads arriving together compute the
		// box only once.
		if (m_areaBox == null) {
			synchronized (this) {
				if (m_areaBox == null)
					calculateAreaBox();
			}
		}
		return m_areaBox;
	}

	/**
	 * Shift this element by the given point. The shift will alter all
	 * contained path objects.
	 * 
	 * @param shift
	 *            the shift used for transformation.
	 */
	@Override
	public void shiftElement(Point shift) {

		// Every path is moved in place; the cached box is cleared afterwards because its
		// coordinates no longer match the paths.
		XifVectorPath[] elements = getPathArray();
		for (int i = 0; i < elements.length; i++)
			elements[i].shiftElement(shift);

		// Invalid areaBox will be rebuild when necessary
		m_areaBox = null;
	}

    /**
	 * Return true if the windowBox has already set.
	 * 
	 * @return true if windowBox available
	 */
	public boolean hasWindowBox() {
		return (m_windowBox != null);
	}

    /**
	 * Return the window box of the area covered by this element. If not explizit
	 * set, returns the value of method getAreaBox.
	 * 
	 * @return the enclosing area box.
	 */
	public Rectangle getWindowBox() {
		// Falls back to the computed area box, so this returns null only if the area box itself is
		// null.
		if (m_windowBox == null)
			return getAreaBox();

		return m_windowBox;
	}

    /**
	 * Return the number of sub elements (paths) within this element.
	 * 
	 * @return the element count.
	 */
	public int getElementCount() {
		return m_elementVector.size();
	}

    /**
	 * Return the array of paths of this element. It will rebuild a cached array
	 * only when necessary.
	 * 
	 * @return the path array.
	 */
	synchronized public XifVectorPath[] getPathArray() {
		DebugContext dc = m_dcGetPaths;
		dc.entry();
		// The method holds the element's lock, the same one addPath takes, so the list and the
		// flag cannot change while the array is read or copied.
		if (!m_elementArrayBuilt) {
			synchronized (m_elementVector) {
				if (!m_elementArrayBuilt) {
					if (dc.isEnabled(9))
						dc.log(9, "building array...");
					// The array is a copy of the list at the time of the call, so later changes to
					// the list are not reflected until addPath clears the flag.
					m_elementArray = new XifVectorPath[m_elementVector.size()];
					m_elementVector.toArray(m_elementArray);
					m_elementArrayBuilt = true;
				}
			}
		}
		dc.exit();
		return m_elementArray;
	}

	/**
	 * Replaces the list without clearing the cached array or the area box, so earlier cached
	 * values stay in use until addPath or shiftElement resets them.
	 */
	public void setElementVector(ArrayList m_elementVector1) {
		m_elementVector = m_elementVector1;
	}

	public void setPathArray(XifVectorPath[] patharray) {
		m_elementArray = patharray;
	}

    /**
	 * Return the specified path element.
	 * 
	 * @param index
	 *            of the path element.
	 * @return the path object.
	 * @throws IndexOutOfBoundsException
	 *             if the index is out of range (index < 0 || index >=
	 *             getElementCount()).
	 */
	public XifVectorPath getPath(int index) {
		return (XifVectorPath) m_elementVector.get(index);
	}

	@Override
	public int getBboxX() {
		return getAreaBox().x;
	}

	@Override
	public int getBboxY() {
		return getAreaBox().y;
	}

	@Override
	public int getBboxWidth() {
		return getAreaBox().width;
	}

	@Override
	public int getBboxHeight() {
		return getAreaBox().height;
	}

	public void setAreaBox(Rectangle areaBox) {
		m_areaBox = areaBox;
	}

	public void setWindowBox(Rectangle windowBox) {
		m_windowBox = windowBox;
	}

    /** implement abstract methods */
	@Override
	public int getType() {
		return m_type;
	}

    /* Private methods */
	private final void calculateAreaBox() {
		// The starting values of 0 stay in place when there are no paths, so an empty element gets
		// the box (0,0,0,0).
		XifVectorPath[] paths = getPathArray();
		int x1 = 0;
		int y1 = 0;
		int x2 = 0;
		int y2 = 0;
		boolean first = true;

		if (paths != null) {
			for (int i = 0; i < paths.length; i++) {
				XifVectorPath path = paths[i];
				if (path.getVectorSize() > 0) {
					Rectangle box = path.getBoundingBox();
					if (box != null) {
						// The first box found is taken as it is; later boxes are combined with
						// it, so empty paths or paths without a box do not pull in the origin.
						if (first) {
							first = false;
							x1 = box.x;
							y1 = box.y;
							x2 = box.x + box.width;
							y2 = box.y + box.height;
						} else {
							x1 = Math.min(x1, box.x);
							y1 = Math.min(y1, box.y);
							x2 = Math.max(x2, box.x + box.width);
							y2 = Math.max(y2, box.y + box.height);
						}
					}
				}
			}
		}

		// The corners are turned back into width and height; for corners (2,3) and (12,8) the
		// result is Rectangle(2,3,10,5).
		m_areaBox = new Rectangle(x1, y1, x2 - x1, y2 - y1);
	}

	public String toDebugString() {
		StringBuffer buf = new StringBuffer();

		// print out the area box
		if (getAreaBox() != null) {
			buf.append("AreaBox: ");
			buf.append(StringUtil.toDebugString(getAreaBox()));
			buf.append("\n");
		}

		// print out the window box
		if (hasWindowBox()) {
			buf.append("WindowBox: ");
			buf.append(StringUtil.toDebugString(getWindowBox()));
			buf.append("\n");
		}

		int indent = 1;

		// print out each path
		XifVectorPath[] paths = getPathArray();
		int numpaths = (paths == null) ? 0 : paths.length;

		for (int idx = 0; idx < numpaths; idx++)
			paths[idx].toDebugString(buf, indent);

		return buf.toString();
	}

    /**
	 * Save this component and all child components into the supplied parm
	 * object. <p/>
	 */
	@Override
	public void saveIntoParm(ParmHandler o) throws ParmException {

		// First, set the parameters for the Base Class
		super.saveIntoParm(o);

		// Cast object to this classes type
		XifVectorElementParm element = (XifVectorElementParm) o;

		// Set the attributes from this element, and any child objects
		XifVectorPathParm path = null;
		// Each child parm inherits the packed setting of the element parm before the path writes
		// itself into it.
		for (int idx = 0; idx < m_elementVector.size(); idx++) {
			path = new XifVectorPathParm();
			path.setPacked(element.isPacked());
			((XifVectorPath) m_elementVector.get(idx)).saveIntoParm(path);
			element.addPath(path);
		}

		return;
	}

    /**
	 * Get parm data and create or update the supplied component.
	 */
	public static Object restoreFromParm(ParmHandler o) throws Exception {

		XifVectorElementParm element = (XifVectorElementParm) o;

		// Paths are added again with addPath, so their indexes are renumbered from 0 in the order
		// they are restored.
		XifVectorElement vectorElement = new XifVectorElement();

        // get all child elements
		int count = element.getPathCount();
		for (int idx = 0; idx < count; idx++) {
			vectorElement.addPath((XifVectorPath) XifVectorPath
					.restoreFromParm(element.getPath(idx)));
		}
		return vectorElement;
	}

	/**
	 * Convert the fill colors of the solid filled paths according to the
	 * given fill mode.
	 */
	public void convertFillColor(FillModeEnum fillMode) {

		Color awtColor = null;
		MfctColor mColor = null;

		TexturePaint texPaint = null;
		BufferedImage texImage = null;
		Raster2 raster = null;
		Rectangle rect = null;

		for (int i = 0; i < m_elementVector.size(); i++) {

			XifVectorPath p = (XifVectorPath) m_elementVector.get(i);
			// Only solid fills are converted; gray and indexed colors are left as they are.
			if (p.getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {
				mColor = p.getFillColor();

				if (!mColor.isSpace(ColorValue.SPACE_GRAY)
						&& !mColor.isSpace(ColorValue.SPACE_INDEXED)) {

					if (fillMode == FillModeEnum.GREYSCALE) {
						awtColor = mColor.toAwtColor(ColorValue.AWT_GRAY);
						p.setFillColor(new MfctColor(awtColor));
					} else if (fillMode == FillModeEnum.PATTERN) {
						// convert to raster image
						texImage = RasterImageUtil.toBufferedImage(mColor
								.getSamples(63));
						// The color samples are tiled as an 8 by 8 texture, which is then turned
						// back into a raster for the shade pattern.
						rect = new Rectangle(0, 0, 8, 8);
						texPaint = new TexturePaint(texImage, rect);
						// convert back
						raster = RasterConverter
								.fromImage(texPaint.getImage());

						p.setPatternFill(new XifShadePattern(raster));
					}
				}
			}
		}
	}

	public void convertStrokeColor(StrokeModeEnum strokeMode) {

		Color awtColor = null;
		MfctColor mColor = null;

		for (int i = 0; i < m_elementVector.size(); i++) {

			XifVectorPath p = (XifVectorPath) m_elementVector.get(i);
			if (p.getIsStroked()) {

				mColor = p.getStrokeColor();
				
				// Stroke colors are only changed in greyscale mode; other modes leave them
				// untouched.
				if ((!mColor.isSpace(ColorValue.SPACE_GRAY) && !mColor
						.isSpace(ColorValue.SPACE_INDEXED))
						&& (strokeMode == StrokeModeEnum.GREYSCALE)) {

					awtColor = mColor.toAwtColor(ColorValue.AWT_GRAY);
					p.setStrokeColor(new MfctColor(awtColor));
				}
			}
		}
	}

	/**
	 * Returns true only if at least one white stroke or solid fill is found and no other colour
	 * is; paths with neither give false.
	 */
	public boolean containsOnlyWhiteColors() {
		boolean result;
		boolean foundColor = false;
		boolean foundWhite = false;
		XifVectorPath path;
		MfctColor mColor = null;

		for (Iterator i = m_elementVector.iterator(); i.hasNext();) {
			path = (XifVectorPath) i.next();

			if (path.getIsStroked()) {
				mColor = path.getStrokeColor();

				if (mColor != null) {
					if (mColor.equals(MfctColor.WHITE))
						foundWhite = true;
					else if (path.getIsStroked()) {
						foundColor = true;
						break;
					}
				}
			}

			// Paths that are not solid-filled skip the fill test, but their stroke colour has
			// already been checked above.
			if (path.getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {
				mColor = path.getFillColor();
			} else {
				continue;
			}

			if (mColor == null)
				continue;

			if (mColor.equals(MfctColor.WHITE))
				foundWhite = true;
			else {
				foundColor = true;
				break;
			}
		}

		result = (!foundColor && foundWhite);
		return result;
	}

	public List getMfctColorList() {
		List result = new ArrayList();

		XifVectorPath path;

		for (Iterator i = m_elementVector.iterator(); i.hasNext();) {
			path = (XifVectorPath) i.next();

			addColorToList(result, path.getStrokeColor());
			addColorToList(result, path.getFillColor());
		}

		return result;
	}

	/**
	 * Adds the colour only if it is not null and no equal colour is already in the list, so the
	 * list holds each distinct colour once, in the order first found.
	 */
	private final void addColorToList(List colorList, MfctColor newElement) {
		boolean addColor = true;
		MfctColor tmpColor = null;

		if (newElement != null) {
			for (Iterator i = colorList.iterator(); i.hasNext();) {
				tmpColor = (MfctColor) i.next();

				if (tmpColor.equals(newElement)) {
					addColor = false;
					break;
				}
			}
			if (addColor)
				colorList.add(newElement);
		}
	}
	
	/**
	 * Copies references, not contents: the target ends up sharing the same list, array and boxes
	 * as this element.
	 */
	public void populate(XifVectorElement element) {
		
		element.setPathArray(m_elementArray);
		element.setElementVector(m_elementVector);
		element.setAreaBox(m_areaBox);
		element.setWindowBox(m_windowBox);
	}

	@Override
	public XifColorDepthEnum getColorDepth() {
		MfctColor mColor = null;
		
		boolean fullColor = false;
		boolean grey = false;
		
		// The element's own colour is counted as well as the path colours. Black and white never
		// raise the depth; a colour with equal red, green and blue counts as grey.
		mColor = this.getColor();
		if (mColor != null
				&& !mColor.equals(MfctColor.BLACK)
				&& !mColor.equals(MfctColor.WHITE)) {
			if ((mColor.getRed() == mColor.getGreen())
					&& (mColor.getGreen() == mColor.getBlue()))
				grey = true;
			else
				fullColor = true;
		}
		
		XifVectorPath[] paths = this.getPathArray();
		for (int i=0; i< paths.length; i++) {
			if (paths[i].getFillStyle() == XifVectorPath.FILL_STYLE_NONE) {
				if (paths[i].getIsStroked()) {
					mColor = paths[i].getStrokeColor();
					if (mColor != null
							&& !mColor.equals(MfctColor.BLACK)
							&& !mColor.equals(MfctColor.WHITE)) {
						if ((mColor.getRed() == mColor.getGreen())
								&& (mColor.getGreen() == mColor.getBlue()))
							grey = true;
						else
							fullColor = true;
					}
				}
			} else if (paths[i].getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {
				mColor = paths[i].getFillColor();
				if (mColor != null
						&& !mColor.equals(MfctColor.BLACK)
						&& !mColor.equals(MfctColor.WHITE)) {
					if ((mColor.getRed() == mColor.getGreen())
							&& (mColor.getGreen() == mColor.getBlue()))
						grey = true;
					else
						fullColor = true;
				}
			} else if (paths[i].getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
				// Any pattern other than these two shades counts as grey.
				if (paths[i].getPatternFill() != XifShadePattern.SHADE_PATTERN_1  &&
					paths[i].getPatternFill() != XifShadePattern.SHADE_PATTERN_9) {
					grey = true;
				}
			} else {
				mColor = this.getColor();
				if (mColor != null
						&& !mColor.equals(MfctColor.BLACK)
						&& !mColor.equals(MfctColor.WHITE)) {
					if ((mColor.getRed() == mColor.getGreen())
							&& (mColor.getGreen() == mColor.getBlue()))
						grey = true;
					else
						fullColor = true;
				}
			}
		}
		
		// If one of the colors is a full color, indicate that here.
		if (fullColor)
			return XifColorDepthEnum.FULLCOLOR;
		if (grey)
			return XifColorDepthEnum.GRAYSCALE;
		return XifColorDepthEnum.BLACKWHITE;
	}
}
