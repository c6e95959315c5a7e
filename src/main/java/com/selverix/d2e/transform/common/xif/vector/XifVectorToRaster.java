package com.selverix.d2e.transform.common.xif.vector;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifClippingPathElement;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifElementType;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum;
import com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.PJABufferedImageUtil;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.color.ColorConverter;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.raster.ByteImageFactory;
import com.selverix.d2e.util.raster.RasterConverter;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * Rasterize XIF vector elements to a <code>BufferedImage</code>.
 * This class supports both monochrome and color images, defined by XifVectorElement objects.
 *
 */
public class XifVectorToRaster implements IDrawVector {

	private static final DebugContext m_dc =
			Debug.getDC("com.selverix.d2e.transform.common.xif.vector.XifVectorToRaster");
	private static final DebugContext m_dcTranslate =
			Debug.getDC(m_dc, "translate");

	private static final DebugContext m_dcGetImageBytes =
		Debug.getDC(m_dc, "getImageBytes");
	private static final DebugContext m_dcWriteBezier =
		Debug.getDC(m_dc, "writeBezier");
	private static final DebugContext m_dcDrawArc =
		Debug.getDC(m_dc, "drawArc");
	private static final DebugContext m_dcDrawBezier =
		Debug.getDC(m_dc, "drawBezier");
	private static final DebugContext m_dcDrawClose =
		Debug.getDC(m_dc, "drawClose");
	private static final DebugContext m_dcDrawFillet =
		Debug.getDC(m_dc, "drawFillet");
	private static final DebugContext m_dcDrawGbox =
		Debug.getDC(m_dc, "drawGbox");
	private static final DebugContext m_dcDrawLine =
		Debug.getDC(m_dc, "drawLine");
	private static final DebugContext m_dcDrawMove =
		Debug.getDC(m_dc, "drawMove");
	private static final DebugContext m_dcProcessPath =
		Debug.getDC(m_dc, "processPath");

	private CoordSys m_coordSys;

	/**
	 * Dst matrix
	 */
	private BufferedImage m_image;

	/**
	 * Buffered Image Type - default type to binary
	 */
	private int m_imageType = BufferedImage.TYPE_BYTE_BINARY;
	
	private int m_bufferedImageType = 0;

	/**
	 * Default graphics for image
	 */
	private Graphics2D m_graphics;

	/**
	 * Graphics state for graphic context
	 */
	private BasicStroke m_lineState;

	/**
	 * Size of image.
	 */
	private Rectangle m_bbox;

	/**
	 * Area Box in xif unit
	 */
	
	private Rectangle m_bBoxInXifUnit;

	/**
	 * Upper left X coordinate for drawing object, in XIF units
	 */
	private int m_originX;

	/**
	 * Upper left Y coordinate for drawing object, in XIF units
	 */
	private int m_originY;

	/**
	 * Color converter
	 */
	private ColorConverter m_colorConvert;

	/**
	 * Vector element, to translate to Graphic
	 */
	private XifVectorElement m_vectorElement = null;

	/**
	 * Array of vector elements, to translate to Graphic
	 */
	private XifVectorElement[] m_xifVectorElementArray = null;
	
	/**
	 * Array of XifElement incl. clipping path info
	 */
	private XifElement[] m_xifVectorClipElementArray = null;

	/**
	 * Current path, to draw vectors
	 */
	private GeneralPath m_currentPath = null;

	/**
	 * Flag - use only black color
	 */
	private boolean m_useBlackColorOnly = false;

	/**
	 * Clipping Path in raster coordinates.
	 */
	private GeneralPath m_clippingPath;
	
	/**
	 * Constructor to convert NUXIF Vector to Raster
	 * @param xifVectorElementArray Array of <code>XifVectorElement</code>s
	 * @param coordSys coordinate system for conversion to output
	 * @param colorConvert Color converter object
	 */
	public XifVectorToRaster (XifVectorElement[] xifVectorElementArray, CoordSys coordSys, ColorConverter colorConvert) {

		m_dc.entry();

		//Save aray of XifVectorElement's
		m_xifVectorElementArray = xifVectorElementArray;

		//Get total size for all vectors, so we can set origin.
		Rectangle fullRect = new Rectangle();

		//Sync bBox of all vectors.
		if (xifVectorElementArray.length > 0)
			fullRect = xifVectorElementArray[0].getAreaBox();

		for (int index = 1; index < xifVectorElementArray.length; index++) {
			fullRect = fullRect.union (xifVectorElementArray[index].getAreaBox() );
		}

		// The origin is the negated top-left corner of the union box, so the element nearest the
		// top-left is drawn at pixel 0,0.
		m_originX = -fullRect.x;
		m_originY = -fullRect.y;
		m_bbox = coordSys.convert (fullRect);

		// System.getProperty returns null when "pjaEnabled" is not set, so this line throws
		// NullPointerException unless the property is defined. The same test appears in every
		// constructor and in getImageBytes.
		if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes")) {
			PJABufferedImageUtil pjaBufferedImage = new PJABufferedImageUtil();
			m_image = (BufferedImage)pjaBufferedImage.getPJABufferedImageObject(m_bbox.width, m_bbox.height, m_imageType);
		}
		else
			m_image = new BufferedImage (m_bbox.width, m_bbox.height, m_imageType);

		if (colorConvert == null)
			m_colorConvert = ColorValue.DEFAULT_CONVERTER;
		else
			m_colorConvert = colorConvert;
		m_coordSys = coordSys;

		m_dc.exit();
	}

	/**
	 * Constructor to convert NUXIF Vector to Raster
	 * @param xifVectorElementArray Array of <code>XifVectorElement</code>s
	 * @param coordSys coordinate system for conversion to output
	 * @param colorValue Rasterize options, holding the color depth
	 */
	public XifVectorToRaster (XifVectorElement[] xifVectorElementArray,
			CoordSys coordSys, RasterizeOptionsParm colorValue) {

		m_dc.entry();

		//Save aray of XifVectorElement's
		m_xifVectorElementArray = xifVectorElementArray;

		//Get total size for all vectors, so we can set origin.
		Rectangle fullRect = new Rectangle();

		//Sync bBox of all vectors.
		if (xifVectorElementArray.length > 0)
			fullRect = xifVectorElementArray[0].getAreaBox();

		for (int index = 1; index < xifVectorElementArray.length; index++) {
			fullRect = fullRect.union (xifVectorElementArray[index].getAreaBox() );
		}

		m_originX = -fullRect.x;
		m_originY = -fullRect.y;
		m_bBoxInXifUnit = fullRect;
		m_bbox = coordSys.convert (fullRect);

		if (colorValue != null) {
			// AUTO chooses binary unless some solid fill or stroke colour is neither black nor
			// white, in which case it chooses TYPE_CUSTOM. Because of this, setUseBlackColorOnly
			// only has an effect here if it is called before construction, and a constructor
			// cannot make that call.
			if (colorValue.getColorDepth() == ColorDepthEnum.AUTO) {
				m_imageType = determineColorDepth (xifVectorElementArray);
			} else if (colorValue.getColorDepth() == ColorDepthEnum.VALUE_24BIT) {
				m_imageType = BufferedImage.TYPE_CUSTOM;
			} else if (colorValue.getColorDepth() == ColorDepthEnum.VALUE_8BIT) {
				m_imageType = BufferedImage.TYPE_BYTE_GRAY;
			}
			else
				m_imageType = BufferedImage.TYPE_BYTE_BINARY;
		} else {
			m_imageType = BufferedImage.TYPE_BYTE_BINARY;
		}

		// Binary images are drawn through the mono converter, so white and black map onto the two
		// pixels of the one-bit image.
		if (m_imageType == BufferedImage.TYPE_BYTE_BINARY)
			m_colorConvert = ColorValue.MONO_CONVERTER;
		else
			m_colorConvert = ColorValue.DEFAULT_CONVERTER;

		if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes")) {
			PJABufferedImageUtil pjaBufferedImage = new PJABufferedImageUtil();
			m_image = (BufferedImage)
			pjaBufferedImage.getPJABufferedImageObject(m_bbox.width, m_bbox.height, m_imageType);
		}
		else {
			if (m_imageType ==  BufferedImage.TYPE_CUSTOM) {
					// TYPE_CUSTOM is backed by 3 bytes per pixel, 8 bits per sample. A 100 x 50
					// box allocates 15000 bytes.
					m_image = ByteImageFactory.createFromBytes ( new byte[m_bbox.width * 3 * m_bbox.height], m_bbox.width, m_bbox.height, 8);
			}
			else {
				// A box with zero width or height leaves m_image null. translate and getD2eImage
				// then do nothing, but getImageBytes and getMonoColorRaster would fail.
				if ((m_bbox.width > 0) && (m_bbox.height > 0))
                    m_image = new BufferedImage (m_bbox.width, m_bbox.height, m_imageType);
            }
		}
		m_coordSys = coordSys;
		m_dc.exit();
	}

	/**
	 * Constructor to convert NUXIF Vector to Raster
	 * @param xifVectorElementArray Array of <code>XifVectorElement</code>s
	 * @param coordSys coordinate system for conversion to output
	 * @param colorValue Rasterize options, holding the color depth
	 * @param bufferedImageType Type of buffered image
	 */
	public XifVectorToRaster (XifVectorElement[] xifVectorElementArray,
			CoordSys coordSys, RasterizeOptionsParm colorValue, int bufferedImageType) {

		m_dc.entry();

		//Save aray of XifVectorElement's
		m_xifVectorElementArray = xifVectorElementArray;
		m_bufferedImageType = bufferedImageType;

		//Get total size for all vectors, so we can set origin.
		Rectangle fullRect = new Rectangle();

		//Sync bBox of all vectors.
		if (xifVectorElementArray.length > 0)
			fullRect = xifVectorElementArray[0].getAreaBox();

		for (int index = 1; index < xifVectorElementArray.length; index++) {
			fullRect = fullRect.union (xifVectorElementArray[index].getAreaBox() );
		}

		m_originX = -fullRect.x;
		m_originY = -fullRect.y;
		m_bBoxInXifUnit = fullRect;
		m_bbox = coordSys.convert (fullRect);

		if (colorValue != null) {
			if (colorValue.getColorDepth() == ColorDepthEnum.AUTO) {
				m_imageType = determineColorDepth (xifVectorElementArray);
			} else if (colorValue.getColorDepth() == ColorDepthEnum.VALUE_24BIT) {
				m_imageType = BufferedImage.TYPE_CUSTOM;
			} else if (colorValue.getColorDepth() == ColorDepthEnum.VALUE_8BIT) {
				m_imageType = BufferedImage.TYPE_BYTE_GRAY;
			}
			else
				m_imageType = BufferedImage.TYPE_BYTE_BINARY;
		} else {
			m_imageType = BufferedImage.TYPE_BYTE_BINARY;
		}

		if (m_imageType == BufferedImage.TYPE_BYTE_BINARY)
			m_colorConvert = ColorValue.MONO_CONVERTER;
		else
			m_colorConvert = ColorValue.DEFAULT_CONVERTER;

		if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes")) {
			PJABufferedImageUtil pjaBufferedImage = new PJABufferedImageUtil();
			m_image = (BufferedImage)
			pjaBufferedImage.getPJABufferedImageObject(m_bbox.width, m_bbox.height, m_imageType);
		}
		else {
			if (m_imageType ==  BufferedImage.TYPE_CUSTOM) {
				// Buffered image type 5 selects a BGR-ordered 3-byte layout. processPath checks
				// the same value when it sets raw RGB colours.
				if(m_bufferedImageType == 5)
					m_image = ByteImageFactory.createBgrFromBytes ( new byte[m_bbox.width * 3 * m_bbox.height], m_bbox.width, m_bbox.height, 8);
				else
					m_image = ByteImageFactory.createFromBytes ( new byte[m_bbox.width * 3 * m_bbox.height], m_bbox.width, m_bbox.height, 8);
			}
			else {
				if ((m_bbox.width > 0) && (m_bbox.height > 0))
					m_image = new BufferedImage (m_bbox.width, m_bbox.height, m_imageType);
		    }
		}
		m_coordSys = coordSys;
		m_dc.exit();
	}
	/**
	 * Constructor to convert NUXIF Vector to Raster
	 * @param xifVectorClipElementArray Array of <code>XifElement</code>s incl. clipping paths
	 * @param coordSys coordinate system for conversion to output
	 * @param colorConvert Color converter object
	 * @param bufferedImageType Type of buffered image
	 */
	public XifVectorToRaster (XifElement[] xifVectorClipElementArray, CoordSys coordSys,  ColorConverter colorConvert, int bufferedImageType) {

		m_dc.entry();

		//Save aray of XifVectorElement's
		m_xifVectorClipElementArray = xifVectorClipElementArray;
		m_bufferedImageType = bufferedImageType;
		// The converter is stored without a null check, unlike the other constructors. m_imageType
		// stays at its binary default here, whatever colours are present.
		m_colorConvert = colorConvert;

		//Get total size for all vectors, so we can set origin.
		  Rectangle fullRect = getVectorsBbox();		
		  m_originX = -fullRect.x;
		  m_originY = -fullRect.y;
        
		  m_bBoxInXifUnit = fullRect;
		
		  m_bbox = coordSys.convert (fullRect);

		if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes")) {
			PJABufferedImageUtil pjaBufferedImage = new PJABufferedImageUtil();
			m_image = (BufferedImage)
			pjaBufferedImage.getPJABufferedImageObject(m_bbox.width, m_bbox.height, m_imageType);
		}
		else {
			if ((m_bbox.width > 0) && (m_bbox.height > 0))
                m_image = new BufferedImage (m_bbox.width, m_bbox.height, m_imageType);
        }
		m_coordSys = coordSys;
		m_dc.exit();
	}

	/**
	 * Constructor to convert NUXIF Vector to Raster
	 * @param xifVectorElement
	 * @param coordSys coordinate system for conversion to output
	 * @param colorConvert Color converter object
	 */
	public XifVectorToRaster (XifVectorElement xifVectorElement, CoordSys coordSys, ColorConverter colorConvert) {

		m_dc.entry();
		Rectangle fullRect = xifVectorElement.getAreaBox();

		m_originX = -fullRect.x;
		m_originY = -fullRect.y;
		m_bBoxInXifUnit = fullRect;
		m_bbox = coordSys.convert (fullRect);
		
		// For an empty box nothing else is initialised: the element, converter and coordinate
		// system all stay null. translate then returns early because m_image is null.
		if (!m_bbox.isEmpty()) {

			if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes")){
				PJABufferedImageUtil pjaBufferedImage = new PJABufferedImageUtil();
				m_image = (BufferedImage)pjaBufferedImage.getPJABufferedImageObject(m_bbox.width, m_bbox.height, m_imageType);
			}
			else
				m_image = new BufferedImage (m_bbox.width, m_bbox.height, m_imageType);
			
			if (colorConvert == null)
				m_colorConvert = ColorValue.DEFAULT_CONVERTER;
			else
				m_colorConvert = colorConvert;
			m_vectorElement = xifVectorElement;
			m_coordSys = coordSys;
		}

		m_dc.exit();
	}
	
	/**
	 * get bounding box in xif vector and clip path vector incl.
	 * @return bbox, null if no vector element is present
	 */
	private final Rectangle getVectorsBbox() {
		Rectangle fullRect = null;
		for (int idx=0; idx < m_xifVectorClipElementArray.length; idx++) {
			XifElement elem = m_xifVectorClipElementArray [idx];
			// Only type-13 entries are cast to XifVectorElement. Clipping entries (type 20) have
			// no effect on the image size.
			if (elem.getType() == XifElementType.VECTORELEMENT) {
				XifVectorElement vector = (XifVectorElement) elem;
				if (fullRect == null)
					fullRect = vector.getAreaBox();
				else {
					fullRect = fullRect.union(vector.getAreaBox());
				}			     
			}
		}
		return (fullRect);
	}
	/**
	 * Get the size of the matrix after translation
	 * @return Rectangle <code>Rectangle</code> object holding size.
	 */
	public Rectangle getBounds() {
		return m_bbox;
	}

	/**
	 * Indicates whether pixels should be anti aliased (true)
	 * or left aliased (false) when drawing.
	 * @param aAntiAliasIndicator Specify if anti aliasing enabled flag
	 */
	public void translate (boolean aAntiAliasIndicator) {

		m_dcTranslate.entry();

		// A null image means the bounding box was empty, so there is nothing to draw.
		if (m_image == null) return;

		m_graphics = getGraphics();

		//Config graphics paramaters
		RenderingHints hints = m_graphics.getRenderingHints();

		if(aAntiAliasIndicator == false) {
			hints.put(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);
		} else {
			hints.put(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}

		hints.put(RenderingHints.KEY_COLOR_RENDERING,
				RenderingHints.VALUE_COLOR_RENDER_SPEED);

		hints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

		m_graphics.setRenderingHints(hints);

		// Paint background white with current color
		m_graphics.setColor(m_colorConvert.convert (Color.white));
		// The whole image is cleared to white before drawing, so translate always starts from a
		// blank image.
		m_graphics.fillRect(0, 0, m_bbox.width, m_bbox.height);

		// Draw with black color.
		m_graphics.setColor(m_colorConvert.convert (Color.black));

		//Loop for each path in vector, and draw them
		if (m_vectorElement != null)
		{
			// Set clipping path if applicable
			if (m_clippingPath == null)
	        	m_graphics.setClip(null);
		    else
	        	m_graphics.setClip(m_clippingPath);
			
			List<XifVectorPath> pathList = Arrays.asList(m_vectorElement.getPathArray());
			ListIterator<XifVectorPath> pathItr = pathList.listIterator();

			while (pathItr.hasNext())
			{
				XifVectorPath currentPath = pathItr.next();
				processPath (currentPath);
			}
		}
		else if (m_xifVectorElementArray != null)
		{	// Set clipping path if applicable
			if (m_clippingPath == null)
	        	m_graphics.setClip(null);
		    else
	        	m_graphics.setClip(m_clippingPath);

			// Loop over all paths from vector elements in array
			for (int idx = 0; idx < m_xifVectorElementArray.length; idx++)
			{
				List<XifVectorPath> pathList = Arrays.asList(m_xifVectorElementArray[idx].getPathArray());
				ListIterator<XifVectorPath> pathItr = pathList.listIterator();

				//Loop for each path in vector, and draw them
				while (pathItr.hasNext())
				{
					XifVectorPath currentPath = pathItr.next();
					processPath (currentPath);
				}
			}
		}
		else if (m_xifVectorClipElementArray != null) {
			List<XifVectorPath> pathList = null;
		    boolean clipPresent = false;
			for (int idx = 0; idx < m_xifVectorClipElementArray.length; idx++) {
		        // Entries are processed in array order. A type-20 clipping entry applies only to
		        // the vector element that immediately follows it, because clipPresent is cleared
		        // after each vector. A later vector with no new clip keeps whatever clip is
		        // already set on the graphics.
		        if (m_xifVectorClipElementArray[idx].getType() == XifElementType.VECTORELEMENT) {
		        	
		        	// Set clipping path if applicable with a little workarund.
		        	if (m_clippingPath == null)
			        	m_graphics.setClip(null);
				    else if (clipPresent == true)
			        	m_graphics.setClip(m_clippingPath);		
		        	
					pathList = Arrays.asList(((XifVectorElement) m_xifVectorClipElementArray[idx]).getPathArray());
					ListIterator<XifVectorPath> pathItr = pathList.listIterator();

					//Loop for each path in vector, and draw them
					while (pathItr.hasNext())
					{
						XifVectorPath currentPath = pathItr.next();
						processPath (currentPath);
					}
					clipPresent = false;	// reset
				}
		        else if (m_xifVectorClipElementArray[idx].getType() == XifElementType.CLIPPING_PATH) {
		        	// The clip is only recorded here. It is set on the graphics just before the
		        	// next vector element is drawn.
		        	setClippingPath((XifClippingPathElement) m_xifVectorClipElementArray[idx]);
		        	clipPresent = true;
		        }
		        
			}
		}
         
		m_dcTranslate.exit();
	}
	public Rectangle getBoundsInXifUnit() {
		return m_bBoxInXifUnit;
	}
	/**
	 * Process path of vector, and draw it to graphics
	 * @param aPath The <code>XifVectorPath</code> to draw
	 */
	private final void processPath(XifVectorPath aPath) {

		m_dcProcessPath.entry();

		if (m_dcProcessPath.getLevel() >= 9)
			m_dcProcessPath.log (5, aPath.toDebugString());

		//create the path for Graphic.
		m_currentPath =  null;

		// The alternate fill mode maps to the even-odd rule; every other mode uses non-zero
		// winding. This choice decides whether overlapping subpaths leave holes.
		if (aPath.getFillMode() ==  XifVectorPath.FILL_MODE_ALTERNATE)
			m_currentPath = new  GeneralPath(GeneralPath.WIND_EVEN_ODD);
		else
			m_currentPath = new GeneralPath(GeneralPath.WIND_NON_ZERO);

		//Save list preprocessing for each vector
		List<XifVector> vectorList = Arrays.asList (aPath.getVectorArray());
		ListIterator<XifVector> vectorItr = vectorList.listIterator();

		//Setup state for this path
		setVectorGraphicsState (aPath);

		//Loop for each path in vector, and draw them
		while (vectorItr.hasNext()) {
			XifVector currentVector = vectorItr.next();
			currentVector.draw (this);	//Call visitor to draw curve
		}

		// The fill is painted before the outline, so the stroke lies on top of the filled area.
		if (aPath.getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {
			MfctColor currMfctColor = aPath.getFillColor();

			if (m_useBlackColorOnly) currMfctColor = MfctColor.BLACK;

			m_graphics.setColor(m_colorConvert.convert (currMfctColor));

			// In binary mode, colors other than black and white are drawn
			// with the paint of the color.
			if (m_imageType == BufferedImage.TYPE_BYTE_BINARY
				&& !currMfctColor.equals(MfctColor.WHITE)
				&& !currMfctColor.equals(MfctColor.BLACK)) {
				m_graphics.setPaint(currMfctColor.toPaint());
			}
			else if (m_imageType == BufferedImage.TYPE_CUSTOM){
				// For buffered image type 5 the converted colour is replaced by the raw RGB value.
				// The image for that type is built as BGR bytes, so only the plain colour is
				// wanted here.
				if (m_bufferedImageType == 5) {
					Color c1 = new Color(currMfctColor.getRed(), currMfctColor.getGreen(), currMfctColor.getBlue());
					m_graphics.setColor(c1);
				}
			}
			//Now draw the filled in vector
			m_graphics.fill(m_currentPath);

		} else if (aPath.getFillStyle() == XifVectorPath.FILL_STYLE_PATTERN) {
			XifShadePattern pattern = aPath.getPatternFill();

			// Texture for this pattern, if already cached in the pattern object
			TexturePaint paint = pattern.getTexture();
			// Reuses a texture already held by the pattern when one exists. Otherwise the texture
			// is built for the current output dpi and rotation.
			if (paint == null) {
				// the Texture is not in the cache
				paint = pattern.getPatternPaint(aPath.getPatternSymbolDpi(),
					m_coordSys.getOutputDpi(), m_coordSys.getRotation(),
					aPath.getFillColor(), m_colorConvert);
			}

			AffineTransform prevTransform = m_graphics.getTransform();
			Shape fillShape = m_currentPath;
			//if the pattern has a transformation matrix,
			//convert the actual path to the respective
			//coordinates.
			if (pattern.getMatrix() != null) {
				//calculate scaling factor:
				double dpiScale = 1.0
						* m_coordSys.getOutputDpi()
						/ aPath.getPatternSymbolDpi();

				// Transformation from texture Coords to raster coords:
				AffineTransform patternTextureToOutputRaster = pattern
					.getTextureToRasterTransform((m_coordSys.getInputPageHeight() + m_originY)
						* m_coordSys.getOutputDpi()/m_coordSys.getInputDpi(),
						-m_originX * m_coordSys.getOutputDpi()/ m_coordSys.getInputDpi(),
						dpiScale);

				m_graphics.setTransform(patternTextureToOutputRaster);
				
				//now transform the shape:
				try {
					AffineTransform transformToUse = new AffineTransform(
						prevTransform);

					// invert() changes patternTextureToOutputRaster in place. This is safe only
					// because setTransform above has already used it, so this step must stay after
					// that call.
					patternTextureToOutputRaster.invert();
					transformToUse
							.concatenate(patternTextureToOutputRaster);
					fillShape = m_currentPath.createTransformedShape(transformToUse);
				} catch (Exception e) {
					throw new RuntimeException(
							"NoninvertibleTransformException inXifVectotToRaster.processPath");
				}
			}

			m_graphics.setPaint(paint);

			//Now draw the filled in vector
			m_graphics.fill(fillShape);
			// Restores the transform saved before the pattern branch, so later paths and outlines
			// are drawn in raster coordinates again.
			m_graphics.setTransform(prevTransform);
		} else if (aPath.getFillStyle() == XifVectorPath.FILL_STYLE_GRADIENT &&
				m_imageType != BufferedImage.TYPE_BYTE_BINARY) {
			XifBackgroundElement backgroundElement = aPath.getGradientFill();
			XifBackgroundRaster backgroundRaster =
				new XifBackgroundRaster(m_coordSys,
										ColorValue.MONO_CONVERTER);

			try{
				backgroundRaster.translate( backgroundElement, m_imageType );
				Rectangle bounds = backgroundRaster.getBounds();
				Point location =
					new Point(bounds.x - m_bbox.x,
						  bounds.y - m_bbox.y);
				Image img = backgroundRaster.getImage();
				m_graphics.drawImage(img, location.x, location.y, null);
			} catch ( Exception e ) {
				m_dcProcessPath.exception(e);
			}
		}

		//If flag set, draw the border too.
		if (aPath.getIsStroked()) {
			MfctColor currMfctColor = aPath.getStrokeColor();

			if (m_useBlackColorOnly) currMfctColor = MfctColor.BLACK;

			m_graphics.setColor(m_colorConvert.convert (currMfctColor));
			// In binary mode, colors other than black and white are drawn
			// with the paint of the color.
			if (m_imageType == BufferedImage.TYPE_BYTE_BINARY
				&& !currMfctColor.equals(MfctColor.WHITE)
				&& !currMfctColor.equals(MfctColor.BLACK)) {
				m_graphics.setPaint(currMfctColor.toPaint());
			}
			else if (m_imageType == BufferedImage.TYPE_CUSTOM) {
				if (m_bufferedImageType == 5) {
					Color c1 = new Color(currMfctColor.getRed(), currMfctColor.getGreen(), currMfctColor.getBlue());
					m_graphics.setColor(c1);
				}
			}

			//Now draw the curve outline
			m_graphics.draw(m_currentPath);
		}

		m_dcProcessPath.exit();
	}

	/**
	 * This method will specify, whether the vector image should be rendered
	 * using only the color black.
	 * Use <code>getUseBlackColorOnly()</code> to retrieve the status of the flag.
	 * Default is FALSE.
	 * @param useBlackColorOnly Boolean variable if set true, the color black is used
	 *			for rendering the vector image
	 */
	public void setUseBlackColorOnly (boolean useBlackColorOnly) {

		m_useBlackColorOnly = useBlackColorOnly;
	}

	/**
	 * This method will return whether the vector image should be rendered
	 * using only the color black.
	 * Use <code>setUseBlackColorOnly(boolean)</code> to set the status of the flag.
	 * @return Boolean variable. TRUE, if the color black is used
	 *			for rendering the vector image
	 */
	public boolean getUseBlackColorOnly() {
		return m_useBlackColorOnly;
	}

	/**
	 * Set Graphic state for current vector path
	 * @param aVector The <code>XifVectorPath</code> to draw
	 */
	private final void setVectorGraphicsState (XifVectorPath aVector) {

		int lineCap, lineJoin;

		// Pen width is given in input units and scaled by the ratio of output to input dpi. For
		// example, width 2 at 72 to 300 dpi gives 8.33 pixels.
		float lineWidth = (float) aVector.getWidth() * m_coordSys.getOutputDpi()
				/ m_coordSys.getInputDpi();
		float miterLimit = aVector.getMiterLimit();
		float dash_array[] = null;

		/**
		 * m_lineState= new BasicStroke(penWidth,lineCap,lineJoin,miterLimit,
			dashArray,dashPhase) The first argument, penWidth, defines the
			width of the drawing pen. The lineCap argument is either
			CAP_ROUND, CAP_BUTT, or CAP_SQUARE. Next, the lineJoin argument
			is either JOIN_ROUND, JOIN_BEVEL, or JOIN_MITER. Next is the
			miter limit, which limits the miter length when the lineJoin type
			is set to be Mitered. The dasharray argument is specified as an
			array of floats which alternates between a drawn distance and a
			space. The dashPhase argument is a float value to start at the
			beginning of the dashArray.
		 */

		XifVectorPath.XifVectorCapStyle mmLineCap = aVector.getCapStyle();

		if (mmLineCap == XifVectorPath.CAP_STYLE_BUTT)
			lineCap = BasicStroke.CAP_BUTT;
		else if (mmLineCap == XifVectorPath.CAP_STYLE_PROJECTING)
			lineCap = BasicStroke.CAP_SQUARE;
		else
			lineCap = BasicStroke.CAP_ROUND;

		XifVectorPath.XifVectorJoinStyle mmLineJoin = aVector.getJoinStyle();

		if (mmLineJoin == XifVectorPath.JOIN_STYLE_BEVEL)
			lineJoin = BasicStroke.JOIN_BEVEL;
		else if (mmLineJoin == XifVectorPath.JOIN_STYLE_MITER)
			lineJoin = BasicStroke.JOIN_MITER;
		else
			lineJoin = BasicStroke.JOIN_ROUND;

		XifVectorDashStyle dashStyle = aVector.getDashStyle();
		float dashPhase = (float) dashStyle.getPhase();

		int array[] = dashStyle.getArray();

		int arrayLength = array.length;

		//Fill the array of floats with our values, converting to 300dpi
		if (arrayLength != 0) {
			dash_array = new float[arrayLength];

			for (int index = 0; index < arrayLength; index++) {
				// Dash lengths are treated as points and scaled to a fixed 300 dpi, whatever the
				// output dpi is. The arithmetic is integer: 10 gives 300 * 10 / 72 = 41, not
				// 41.67.
				dash_array[index] = 300 * array[index]/72;
			}
		} else {
			dash_array = null;
			// A phase of -1 together with a null array marks "no dashes". The check that follows
			// then takes the solid-stroke branch.
			dashPhase = -1.0f;
		}

		// If dash phase is not greater than zero, it is
		// measured from the end and has to be calculated
		// accordingly.

		boolean dashOff = true;

		// A phase of zero or less is measured back from the end of the whole dash pattern. With
		// pattern {6, 3} and phase -2, the sum is 9 and the result is 300 * (9 - 2) / 72 = 29.17.
		// A pattern made only of zeros leaves dashOff true, so the line is drawn solid.
		if (dash_array != null && dashPhase <= 0) {
			int dashInPoints = 0;
			for (int index = 0; index < arrayLength; index++) {
				dashInPoints += array[index];
				if (dashOff && array[index] != 0)
					dashOff = false;
			}

			dashPhase = 300*(dashInPoints + dashPhase)/72;
		} else {
			dashOff = false;
		}

		// If the phase is still negative after the adjustment, or the pattern is empty or all
		// zeros, a solid stroke is used instead. BasicStroke rejects a negative dash phase and a
		// dash array whose entries are all zero.
		if (dashOff ||
			(dashPhase < 0 && dash_array != null &&
			dash_array.length > 0)
			|| dash_array == null
			|| dash_array.length == 0) {
			m_lineState = new BasicStroke (lineWidth, lineCap, lineJoin, miterLimit);
		} else {
			m_lineState = new BasicStroke (lineWidth, lineCap, lineJoin, miterLimit, dash_array , dashPhase);
		}

		//Set graphic context with new state
		m_graphics.setStroke(m_lineState);
	}

	/**
	 * Get image data after translating the XifVectorElement object
	 * to D2eImage.
	 * @return D2eImage <code>D2eImage</code> object holding data.
	 */
	public D2eImage getD2eImage() {

		if (m_image == null) return null;

		return RasterConverter.toD2eImage (m_image, "XifVector");
	}

	public int getOutputDpi() {

		return m_coordSys.getOutputDpi();
	}
	
	/**
	 * Get image data after translating the XifVectorElement object
	 * to Raster2 object.
	 * @return Raster.
	 */
	public Raster2 getMonoColorRaster() {

		return RasterConverter.toMonoColorRaster (m_image, "XifVector");
	}

	/**
	 * Ensure data is in required format, and return ref to bytes
	 * @param aImageType The image type
	 * @return byte[] Array of byte data.
	 */
	public byte[] getImageBytes(int aImageType) {

		m_dcGetImageBytes.entry();

		// When the requested type matches, the live backing array is returned directly. Changes to
		// it alter m_image.
		if (aImageType == m_imageType)
			return (((DataBufferByte)m_image.getRaster().getDataBuffer()).getData());

		BufferedImage image = null;
		DataBufferByte dataBuffer = null;

		if (System.getProperty("pjaEnabled").equalsIgnoreCase("yes")){
			PJABufferedImageUtil pjaBufferedImage = new PJABufferedImageUtil();
			image = (BufferedImage)pjaBufferedImage.getPJABufferedImageObject(m_bbox.width, m_bbox.height, aImageType);
		}
		else
			image = new BufferedImage(m_bbox.width, m_bbox.height, aImageType);
		// Drawing into a new image of the requested type makes Java2D convert the pixel format.
		// The cast to DataBufferByte below works only for byte-backed image types.
		image.createGraphics().drawImage(m_image, null, 0, 0);
		dataBuffer = (DataBufferByte)image.getRaster().getDataBuffer();

		m_dcGetImageBytes.exit();
		return dataBuffer.getData();
	}

	/**
	 * Convert an array of points from XIF to Java coordinates
	 * @param input array of Points
	 * @return Array of converted points
	 */
	private final Point[] convertPointsFromXif (Point[] input) {

		if (input == null) return null;
		Point[] output = new Point[input.length];

		for (int index =0; index < input.length; index++)
			output [index] = convertPointFromXif (input [index]);

		return output;
	}

	/**
	 * Convert a point from XIF to Java coordinates, adjusting the origin
	 * and the rotation.
	 * @param input The point for convert
	 * @return Converted point
	 */
	private final Point convertPointFromXif (Point input) {

		if (input == null) return null;

		Point output = (Point) input.clone();

		//Adjust origin for XIF
		output.translate (m_originX, m_originY);

		int x = output.x;
		int y = output.y;

		//Set up constants for conversion to output pixels:
		final int CONVERT_FACTOR = (72000 / m_coordSys.getOutputDpi());
		final int ROUND_FACTOR = CONVERT_FACTOR / 2;

		//Now flip X/Y based on rotation
		switch (m_coordSys.getRotation()) {

			case 1:		//Rotated by 90 degrees
				// Rotation mirrors the axis across the bounding box. The box is in pixels, so it
				// is multiplied back into XIF units before being subtracted from the negated
				// coordinate.
				x = -output.y + (m_bbox.width * CONVERT_FACTOR);
				y = output.x;
				break;

			case 2:		//Rotated by 180 degrees, upside down
				x = -output.x + (m_bbox.width * CONVERT_FACTOR);
				y = -output.y + (m_bbox.height * CONVERT_FACTOR);
				break;

			case 3:		//Rotated by 270 degrees
				x = output.y;
				y = -output.x + (m_bbox.height * CONVERT_FACTOR);
				break;

			default:	//No rotation
				break;
		}

		//Scale to output pixels with rounding, store and return
		output.setLocation( (x + ROUND_FACTOR) / CONVERT_FACTOR, (y + ROUND_FACTOR) / CONVERT_FACTOR);

		return output;
	}

	/**
	 * Save the image to a file
	 * @param aFullFilePath The full filename with path to store
	 * @throws IOException On IO Errors
	 */
	public void saveJpg( String aFullFilePath ) throws IOException {

		writeJpeg (new FileOutputStream( new File( aFullFilePath ) ) );
	}

	/**
	 * Compress a single image as a JPEG to an OutputStream.
	 * @param out OutputStream to write JPEG-encoded image to.
	 * @throws IOException on IO error
	 */
	public void writeJpeg( OutputStream out ) throws IOException {

		BufferedOutputStream stream = new BufferedOutputStream(out);
		JPEGEncodeParam param = new JPEGEncodeParam();
		param.setQuality(1.0f);
		ImageCodec.createImageEncoder("jpeg", stream, param).encode( m_image );
		stream.close();
	}

	/**
	 * Can the implementing object rasterize Arcs
	 * @return True if drawArc supported
	 */
	public boolean canDrawArc() {return false;}

	/**
	 * Can the implementing object rasterize Bezier Curves
	 * @return True if drawBezier supported
	 */
	public boolean canDrawBezier() {return true;}

	/**
	 * Can the implementing object rasterize Filleted curves
	 * @return True if drawFillet supported
	 */
	public boolean canDrawFillet() {return false;}

	/**
	 * Can the implementing object rasterize Gbox commands
	 * @return True if drawGbox supported
	 */
	public boolean canDrawGbox() {return false;}

	/**
	 * Draw a Gbox into current graphic context.
	 * It is the visitor's responsibility to determine the actual fill
	 * parameters (initiator, drawing modes) for the particular implementation!
	 * @param aPoints Array of points for GBox.
	 */
	public void drawGbox(Point[] aPoints) {

		m_dcDrawGbox.entry();

		if (m_dcDrawGbox.isEnabled(1)) {

			m_dcDrawGbox.log(1, " CODING ERROR !!!");
			m_dcDrawGbox.log(1, getClass().toString() +
					"can not draw Gbox !!!");
		}

		m_dcDrawGbox.exit();
	}

	/**
	 * Determine the color depth of the image based on the
	 * fill colors and line colors of the header vectors.
	 * @param xifVectorArray Array of vector elements.
	 * @return Type of buffered image to create
	 */
	private final int determineColorDepth (XifVectorElement[] xifVectorArray) {

		//set to black and white to start. If we find colors other than
		//black or white then we reset imageType to color.
		int imgType = BufferedImage.TYPE_BYTE_BINARY;

		//Loop through the vector elements
		for (int index = 0; index < xifVectorArray.length; index++) {
 
			//Loop through paths in current vector element
			List<XifVectorPath> pathList = Arrays.asList(xifVectorArray [index].getPathArray());
			ListIterator<XifVectorPath> pathItr = pathList.listIterator();

			//Loop for each path
			while (pathItr.hasNext()) {
				XifVectorPath currentPath = pathItr.next();

				//If fill color is set, then lets check it.
				if (currentPath.getFillStyle() == XifVectorPath.FILL_STYLE_SOLID) {

					//Is color black ?
					MfctColor currentColor = currentPath.getFillColor();
					if (m_useBlackColorOnly)
						currentColor = MfctColor.BLACK;
					if (!currentColor.matches(ColorValue.WHITE) && !currentColor.matches(ColorValue.BLACK)) {
						imgType = BufferedImage.TYPE_CUSTOM;
						// Setting index to the array length ends the outer loop after the break
						// leaves the inner one. One non-black, non-white colour is enough to force
						// colour output.
						index = xifVectorArray.length; //end both loops
						break;
					}
				}

				//If stroke color is set, then lets check it.
				if (currentPath.getIsStroked()) {

					//Is color black ?
					MfctColor currentColor = currentPath.getStrokeColor();
					if (m_useBlackColorOnly)
						currentColor = MfctColor.BLACK;
					if (!currentColor.matches(ColorValue.WHITE) && !currentColor.matches(ColorValue.BLACK)) {
						imgType = BufferedImage.TYPE_CUSTOM;
						index = xifVectorArray.length; //end both loops
						break;
					}
				}
			} //Next path
		} //Next vector

		return imgType;
	}

	/**
	 * Draw an arc to current graphic context.
	 * This method is for debugging only, it should never be called!
	 * @param aPoints The points[] array for arc
	 */
	public void drawArc(Point[] aPoints) {

		m_dcDrawArc.entry();

		if (m_dcDrawArc.isEnabled(9)) {

			m_dcDrawArc.log(9, "CODING ERROR!!!, SHOULD NEVER BE HERE!!");
		}

		m_dcDrawArc.exit();
	}

	/**
	 * Draw a closePath request to current graphic context.
	 * @param aPoints The points[] array for rect
	 */
	public void drawClose(Point[] aPoints) {

		m_dcDrawClose.entry();

		// Requires processPath to have created m_currentPath first. These draw callbacks are only
		// valid while a path is being processed.
		m_currentPath.closePath();

		if (m_dcDrawClose.isEnabled(9)) {

			m_dcDrawClose.log(9, "CLOSE : ");
		}

		m_dcDrawClose.exit();
	}

	/**
	 * Draw a Filleted curve to current graphic context.
	 * This method is for debugging only, it should never be called!
	 * @param aPoints The points[] array for fillet
	 */
	public void drawFillet(Point[] aPoints) {

		m_dcDrawMove.entry();

		if (m_dcDrawMove.isEnabled(9)) {

			m_dcDrawMove.log(9, "CODING ERROR!!!, SHOULD NEVER BE HERE!!");
		}

		m_dcDrawMove.exit();
	}

	/**
	 * Draw a line to current graphic context.
	 * @param aPoints The points[] array for line
	 */
	public void drawLine(Point[] aPoints) {

		m_dcDrawMove.entry();

		//Convert to Java AWT coordinates
		Point[] points = convertPointsFromXif (aPoints);

		//Set up Graphic
		m_currentPath.lineTo(points[0].x, points[0].y);

		if (m_dcDrawMove.isEnabled(9)) {

			m_dcDrawMove.log(9, "LINE_TO (" + points[0].x + ", "
					+ points[0].y + ")");
		}

		//Set up Graphic
		for (int index = 1; index < points.length; index ++) {
			m_currentPath.lineTo (points[index].x, points[index].y);

			if (m_dcDrawMove.isEnabled(9)) {

				m_dcDrawMove.log(9, "Draw LineTo (" + points[index].x + ","
						+ points[index].y + ")");
			}
		}

		m_dcDrawMove.exit();
	}

	/**
	 * Draw a move request to current graphic context.
	 * @param aPoints The points[] array for rect
	 */
	public void drawMove(Point[] aPoints) {

		m_dcDrawMove.entry();

		Point[] points = convertPointsFromXif (aPoints);

		//Set up Graphic
		m_currentPath.moveTo(points[0].x, points[0].y);

		if (m_dcDrawMove.isEnabled(9)) {

			m_dcDrawMove.log(9, "MOVE_TO (" + points[0].x + ", "
					+ points[0].y + ")");
		}

		m_dcDrawMove.exit();
	}

	/**
	 * Draw a Bezier curve to current graphic context.
	 * @param aPoints The points[] array for Bezier curve
	 */
	public void drawBezier(Point[] aPoints) {

		m_dcDrawBezier.entry();

		//Padd curve if necessary (real proprietary vector format !)
		Point[] points = convertPointsFromXif (aPoints);
		int index = 0;
		// The points can come either as groups of three control points per curve, or with one
		// extra leading start point. A leftover point (length not a multiple of 3) is taken to be
		// that start point. It becomes a moveTo, and every curve index shifts by one.
		int numOfCurves = points.length / 3;

		int numOfPointsStoredInCurve = numOfCurves * 3;

		if (numOfPointsStoredInCurve < points.length) {
			index = 1; //Skip the start point for the curves
			//Initially set start point
			m_currentPath.moveTo(points[0].x, points[0].y);

			if (m_dcDrawBezier.isEnabled (9)) m_dcDrawBezier.log(9, "Draw MoveTo (" + points[0].x + ","
					+ points[0].y + ")");
		}

		if (m_dcDrawBezier.isEnabled (9)) {
			m_dcDrawBezier.log(9, "Draw curveTo: ");
		}

		//Draw curves for bezier points
		for (int curve = 0; curve < numOfCurves; curve ++) {
			// Each curve uses two control points and an end point. Any points beyond the last full
			// group of three are dropped.
			m_currentPath.curveTo(points[curve*3 + index].x,
					points[curve*3 + index].y,
					points[curve*3 + 1 + index].x,
					points[curve*3 + 1 + index].y,
					points[curve*3 + 2 + index].x,
					points[curve*3 + 2 + index].y);

			if (m_dcDrawBezier.isEnabled (9)) {
				m_dcDrawBezier.log(9, " (" + points[curve*3 + index].x + ","
						+ points[curve*3 + index].y + ")");

				m_dcDrawBezier.log(9, " (" + points[curve*3 + 1 + index].x + ","
						+ points[curve*3 + 1 + index].y + ")");

				m_dcDrawBezier.log(9, " (" + points[curve*3 + 2 + index].x + ","
						+ points[curve*3 + 2 + index].y + ")");
			}
		}

		m_dcDrawBezier.exit();
	}

	/**
	 * Draw a Rectangle curve to current graphic context.
	 * @param aPoints The points[] array for Rectangle
	 */
	public void drawRect(Point[] aPoints)
	{
		// NOT SUPPORTED
	}

	public boolean canDrawRect()
	{
		return false;
	}

	/**
	 * Cube to lines conversion steps attribute.
	 * @return Steps n
	 */
	public int getCubeToLinesSteps(){
		// The number of steps used when a cubic is split into line segments. The value is fixed
		// and does not depend on resolution.
		return 100;
	}

	/**
	 * Set the output buffered image type.
	 * @param bufferedImageType Type of buffered image.
	 */
	public void setBufferedImageType(int bufferedImageType){
		m_bufferedImageType = bufferedImageType;
	}

	/**
	 * Get the output buffered image type.
	 * @return Type of buffered image.
	 */
	public int getBufferedImageType(){
		return m_bufferedImageType;
	}

	/**
	 * Get the buffered image.
	 * @return BufferedImage.
	 */
	public BufferedImage getBufferedImage(){
		return m_image;
	}

	/**
	 * Get the graphics.
	 * @return graphics.
	 */
	public Graphics2D getGraphics(){
		// The graphics object is created lazily and reused. Calling this before construction has
		// created m_image throws NullPointerException.
		if (m_graphics == null )
			m_graphics = m_image.createGraphics();
		return m_graphics;
	}
	
	/**
	 * Setup the Clipping Path spec.
	 * @param the Clipping Path spec object. 
	 */
	public void setClippingPath(XifClippingPathElement clipPathObj) {		
        // preliminary check
		if (clipPathObj == null) {
			m_clippingPath = null;
			return;
		}
			
		// Clone it and handle it.
		XifClippingPathElement clipPathClone = null;
		try {
			// A clone is converted, so the caller's element is left unchanged.
			clipPathClone = (XifClippingPathElement)clipPathObj.clone();
			handleClippingPath(clipPathClone);
		} catch (CloneNotSupportedException e) {
			m_clippingPath = null;
		}
	}
	
	/**
	 * This method converts the given clip path to raster coordinates and installs it
	 * in m_clippingPath for later clipping purposes.
	 * @param the clip path spec. object.
	 */
	private final void handleClippingPath(XifClippingPathElement clipPathElem) {
		GeneralPath clipPathCentim = clipPathElem.getClippingPath();
		if (clipPathCentim == null) {
			m_clippingPath = null;
			return;
		}
		// 1. convert clipping path coord to raster level 
		// -- from source unit to raster coord
		AffineTransform scalingTransform = new AffineTransform();
		double resolutionFactor;
		
		// 1.a scale to output resolution
		resolutionFactor = m_coordSys.getOutputDpi() / (double) (m_coordSys.getInputDpi());
		scalingTransform.scale(resolutionFactor,resolutionFactor); 
		Shape shape1 = clipPathCentim.createTransformedShape(scalingTransform);
       
		// 1.b rotate by the page rotation
		double angle = m_coordSys.getRotation() * 90;
		int xl = m_coordSys.getInputPageWidth();
		int yl = m_coordSys.getInputPageHeight();
		double angleRad = 0.0;
		int Tx = 0;
		int Ty = 0;
        // The rotation is followed by a translation by the page width and/or height, which brings
        // the rotated shape back into positive coordinates. For 90 degrees only x shifts; for 180
        // both shift; for 270 only y shifts.
        if(angle == 90.0){
        	angleRad = Math.PI/2;
        	Tx = xl;
        }
        else if(angle == 180.0){
            angleRad = Math.PI;
            Tx = xl;
            Ty = yl;
        }
        else if(angle == 270.0){
            angleRad = 3*Math.PI/2;
            Ty = yl;
        }
               
        // 1.b setup transform 1
		Shape shape2;
		if(angle != 0.0){
			AffineTransform at1=AffineTransform.getRotateInstance(angleRad);
			shape2 = ((GeneralPath) shape1).createTransformedShape(at1);
			// 1.c setup transform 2
			AffineTransform at2=AffineTransform.getTranslateInstance(Tx,Ty);
			shape2 = ((GeneralPath) shape2).createTransformedShape(at2);
		}
		else
			shape2 = shape1;

		// 2. adapt to input page origin
		AffineTransform moveTransform = new AffineTransform();
		Point origin = new Point(m_originX, m_originY);
		// The XIF origin offset is passed through the coordinate system, so the clip is shifted by
		// the same amount as the drawn vectors and stays aligned with them.
		Point origin_rot = m_coordSys.convert(origin);

		// -- adjust to the origin of the bbox of the raster coord.
		moveTransform.translate(origin_rot.x, origin_rot.y);
		GeneralPath gp = new GeneralPath(shape2);
		gp.transform(moveTransform);		
		// createTransformedShape and the GeneralPath copy may not keep the source winding rule, so
		// it is set again here to keep holes in the clip correct.
		gp.setWindingRule(clipPathCentim.getWindingRule());
		m_clippingPath = gp;
	}
}
