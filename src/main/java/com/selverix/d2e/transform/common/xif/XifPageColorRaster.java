/*
 * Renders a XifPage into an AWT BufferedImage. getBufferedImage and rasterPage size and clear the
 * raster. rasterInternalPage then builds a CoordSys that maps page units to raster pixels and
 * hands each element to a per-type routine, and every such routine draws through one shared
 * Graphics2D. Elements are drawn either in the page's list order or in an optimized order:
 * background, then vectors, then forms, then the remaining elements. A form is drawn by a fresh
 * child instance, either straight into this raster while keeping the parent's clip, or into an
 * off-screen image that is then scaled, rotated, reflected and composited. The raster, graphics,
 * coordinate system, rotation, skew, transparency and text colour are held in fields, so the setup
 * in rasterPage or rasterInternalPage must run before any element routine. Failures are collected
 * in a list and logged as messages when the page is finished.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.AwtOutputFont;
import com.selverix.d2e.transform.common.mfct.ITextWriter;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.OutputFontType;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtGlyphString;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.common.xif.messages.AdvancedImageScalingMessage;
import com.selverix.d2e.transform.common.xif.messages.GlyphDarkeningOptionMessage;
import com.selverix.d2e.transform.common.xif.messages.PageRasterExceptionMessage;
import com.selverix.d2e.transform.common.xif.messages.PageRasterInvalidFormSizeMessage;
import com.selverix.d2e.transform.common.xif.messages.PageRasterInvalidTextHeightMessage;
import com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.common.xif.parm.GlyphRasterPositioningOverrideEnum;
import com.selverix.d2e.transform.common.xif.parm.ImageScalingMethodEnum;
import com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParm;
import com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParm;
import com.selverix.d2e.transform.common.xif.vector.XifBackgroundRaster;
import com.selverix.d2e.transform.common.xif.vector.XifVector;
import com.selverix.d2e.transform.common.xif.vector.XifVectorBezier;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.common.xif.vector.XifVectorToRaster;
import com.selverix.d2e.transform.component.pdf.common.font.PdfXifFont;
import com.selverix.d2e.transform.component.pdf.parser.res.CalRgb;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.composite.BlendComposite;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.D2eBitmapImage;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.JpegNormalImage;
import com.selverix.d2e.util.raster.AwtRasterizer;
import com.selverix.d2e.util.raster.BitmapRaster;
import com.selverix.d2e.util.raster.ByteImageFactory;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.imgscalr.Scalr;

/**
 * Implements ITextWriter so font code can call printText and printRaster with glyph bitmaps, and
 * IResourceLoader so load can build one raster from several forms. Per-page drawing state lives in
 * fields, and rasterForm creates a new child instance for each form reference rather than reusing
 * this one.
 */
public class XifPageColorRaster implements ITextWriter, IResourceLoader {
        
    /**
     * Debug contexts, one for each drawing routine. They are used for entry and exit tracing and
     * for log lines guarded by isEnabled levels.
     */
    private final static DebugContext m_dcRasterImage     = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterImage"); 
    private final static DebugContext m_dcRasterForm      = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterForm");
    private final static DebugContext m_dcRasterPage      = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterPage");
    private final static DebugContext m_dcRasterInternalPage = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterInternalPage");
    private final static DebugContext m_dcRasterLine      = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterLine");
    private final static DebugContext m_dcRasterShade     = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterShade");
    private final static DebugContext m_dcRasterText      = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterText");
    private final static DebugContext m_dcRasterBackground= Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterBackground");
    private final static DebugContext m_dcRasterVector    = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterVector");
    private final static DebugContext m_dcGetFormRasters  = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.getFormRasters");
    private final static DebugContext m_dcProcessForms    = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.processForms");
    private final static DebugContext m_dcLoad            = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.load");  
    private final static DebugContext m_dcRasterBarcode   = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterBarcode");
    private final static DebugContext m_dcRasterInOriginalOrder = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.rasterInOriginalOrder");
    private final static DebugContext m_dcTransformPath    = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageColorRaster.transformPath");


    /**
     * Transmit properties shared by rendering-failure, invalid-size, invalid-text-height and
     * darkening messages, so quota checks such as the one in issueMessages group these messages by
     * message id.
     */
    private static final LogMessageTransmitProperties RENDERING_EXCEPTION_MSG_PROPS = 
                                      new LogMessageTransmitProperties(10, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

    /**
     * Cache of AWT fonts for setCurrentFont, keyed by AwtFontKey. It is a raw Hashtable, so
     * looked-up values are cast back to Font.
     */
    private Hashtable m_bufferedFonts = new Hashtable();    
    /**
     * Font selected by the last setCurrentFont call, for text drawn with a non-raster font.
     */
    private Font m_currentFont;
    /**
     * Optional filter. When it is set, each draw routine returns early if the matching isFilter
     * query answers false; when it is null, every element is drawn.
     */
    private XifPageElementFilter m_pageElementFilter;
 
    /**
     * Job whose MfctSession feeds text and barcode drawing. The Job constructors set it;
     * rasterInternalPage and rasterForm copy their job argument into it only while it is still
     * null.
     */
    Job m_job           = null;

    /**
     * Count of elements handed to draw routines. rasterPage resets it, and it is reported on the
     * debug exit of rasterPage.
     */
    private int  m_rasteredElements = 0;
    private String key = "RasterResource-";

    /**
     * Target image. rasterPage reuses it when the requested size matches. rasterInternalPage
     * repoints it at the image passed in, which for a form drawn off screen is the form's own
     * image.
     */
    private BufferedImage m_pageRaster;
    /**
     * Graphics of m_pageRaster, or of the off-screen form image being drawn. Every element routine
     * draws through it.
     */
    private Graphics2D    m_g2d;
    /**
     * BufferedImage type used for newly created rasters and image conversions. adjustColor also
     * chooses the colour channel order from this value.
     */
    private int           m_imageType;
    private String        m_cachableName;
    private boolean       m_isCachable;
    private XifFormRefElement[] m_resourceSource;
    private int           m_resourceDpi;
    private int           m_resourceRotation;
    private Rectangle     m_resourceSize;

    /**
     * Raster size in pixels. transformPath uses these values to shift rotated paths back into
     * view, and the pattern code flips y with m_height.
     */
    private int      m_width;
    private int      m_height;
    /**
     * Maps page units to raster pixels for the page or form being drawn. rasterInternalPage
     * installs a new mapping and puts the previous one back when it ends.
     */
    private CoordSys m_pageCoords;

    /**
     * Output resolution of the current page. It is compared with image DPIs to decide scaling and
     * is passed to fonts and barcodes.
     */
    private int        m_requiredDPI        = 0;
    /**
     * Page rotation in degrees, modulo 360. Images, text direction, paths and forms read it.
     */
    private short      m_rotationDegrees    = 0;
    /**
     * Skew of the form being drawn, zero for a plain page. Any non-zero skew sends images and
     * paths through the general-transform branches instead of the quarter-turn ones.
     */
    private double     m_skewX;
    private double     m_skewY;

    private AwtRasterizer    m_awtRasterizer = null; // used in printText

    private String            m_jobCacheName     = null;

    private LogMessageHandler m_messageHandler   = null;

    private boolean   m_cacheForms               = true;
    private XifFormsKey         m_cacheKey       = null;
    /**
     * Colour used by printText, printRaster and the PDF raster-font call. rasterText sets it
     * before each text element, already passed through adjustColor.
     */
    private Color     m_textColor                = Color.BLACK; 
    /**
     * True for child rasters created by rasterForm. transformPath then shifts paths by the form
     * origin instead of by the page-rotation offsets.
     */
    private boolean   m_isForm                   = false;
    /**
     * Exceptions collected while drawing, including those merged in from child form rasters.
     * issueMessages turns them into log messages at the end of rasterPage.
     */
    private List m_renderingExceptionList  = new ArrayList();

    /**
     * Output DPI over input DPI, for example 300 / 72000. It scales path coordinates, line widths
     * and dash lengths.
     */
    private double    m_transformScale;
    /**
     * Transparency from the latest graphic-state element. Any value other than TransparencyNONE
     * forces forms onto the off-screen composite path and selects their composite.
     */
    private XifGraphicStateElement.Transparency  m_transp = XifGraphicStateElement.TransparencyNONE;
    /**
     * Text options of the page, giving the glyph darkening threshold and amount and the glyph
     * positioning override used by printText.
     */
    private XifTextOptionsParm m_xifTextOptions;

    /**
     * CalRgb function shared by every image on the page, or null. It is computed only when the
     * page is drawn in list order.
     */
    private CalRgb            m_CalRgbFun4AllImgs = null;
    /**
     * Raster whose saved clip a directly drawn form starts from. rasterForm sets it before drawing
     * straight into the parent and clears it for off-screen forms.
     */
    private XifPageColorRaster       m_parentRaster      = null;
    /**
     * Clip saved by saveClipPath on the parent. The child's handleClippingPath resets to it, and
     * restoreClipPath puts it back on the parent.
     */
    private Shape m_saveClipPath;
    private final boolean m_use1bppBlackAndWhiteTransparentVectors = false;

    /**
     * Transmit properties for the advanced image scaling notice in rasterImage. The handler's
     * quota is checked against them before the notice is logged.
     */
    private static final LogMessageTransmitProperties ADVANCED_IMAGE_SCALING_MSG_PROPS =
                  new LogMessageTransmitProperties(20, LogMessageTransmitProperties.MATCH_MESSAGE_ID);

    //----------------------------------------------------------------------------------------------
    //
    // Constructs
    //
    //----------------------------------------------------------------------------------------------
    
    /**
     * Creates a new page raster producing a 3 byte BGR image.
     */
    public XifPageColorRaster()
    {
        m_isForm    = false;
        m_imageType = BufferedImage.TYPE_3BYTE_BGR;
    }

    
    /**
     * Creates a new page raster.
     * 
     * @param imageType The type of image to build.
     */
    public XifPageColorRaster(int imageType)
    {
        m_isForm    = false;
        m_imageType = imageType;
    }


    /**
     * Creates a new page raster producing a 3 byte BGR image.
     * 
     * @param isForm    True if we shall produce raster for a form, false if for page.
     */
    public XifPageColorRaster(boolean isForm)
    {
        m_isForm    = isForm;
        m_imageType = BufferedImage.TYPE_3BYTE_BGR;
    }


    /**
     * Sets both the form flag and the image type. The other non-job constructors are fixed
     * combinations of these two values.
     */
    public XifPageColorRaster(boolean isForm, int imageType)
    {
        m_isForm     = isForm;
        m_imageType = imageType;
    }
    
    /**
     * Page raster with the default image type, bound to a job from the start so text and barcodes
     * can reach its MfctSession.
     */
    public XifPageColorRaster(Job job) {
    	this();
    	m_job = job;
    }
    
    /**
     * Page raster of the given image type, bound to a job.
     */
    public XifPageColorRaster(Job job, int imageType) {
    	this(imageType);
    	m_job = job;
    }
   
    /**
     * Shortcut that always swaps the red and blue bytes of a 3-byte BGR result.
     */
    public BufferedImage getBufferedImage( XifPage page, int requiredDpi, short rotation) 
    throws java.lang.UnsupportedOperationException, Exception {
    	return this.getBufferedImage(page, requiredDpi, rotation,true);
    }
    /**
     * Get the page result as a BufferedImage.
     * 
     * @param page              The XifPage to be rasterized.
     * @param requiredDpi       The page raster resolution.
     * @param rotation          Rotation of the contents, added to the page's best viewed rotation.
     * @param needReverseColor  True to swap the first and third byte of each pixel of a 3 byte BGR raster.
     * @return                  The raster as a BufferedImage object.
     * @throws Exception        
     */
    public BufferedImage getBufferedImage( XifPage page, int requiredDpi, short rotation, boolean needReverseColor) 
    throws java.lang.UnsupportedOperationException, Exception {

        int imgWidth;
        int imgHeight;
        int pageWidth  = 0;
        int pageHeight = 0;
        short bestRotation;
        int bestViewedRotation;
        int pageDPI;
        
        // The raster size is the page size converted from page DPI to the required DPI with
        // integer division. For example, 612000 x 792000 units at 72000 DPI, drawn at 300 DPI,
        // give 2550 x 3300 pixels.
        pageHeight  = page.getPageSizeY();
        pageWidth   = page.getPageSizeX();
        bestViewedRotation = page.getBestViewedRotation();

        pageDPI     = page.getPageDPI();        
        
        if (pageHeight < pageWidth)  { 
             imgHeight  = (pageHeight * requiredDpi) / pageDPI;
             imgWidth  = (pageWidth  * requiredDpi) / pageDPI;
        } else {
             imgHeight  = (pageHeight * requiredDpi) / pageDPI;
             imgWidth  = (pageWidth  * requiredDpi) / pageDPI;     
        }

        // The effective rotation is the caller's rotation plus the page's best-viewed rotation,
        // modulo 360; for example 270 + 180 = 450 gives 90. A quarter or three-quarter turn swaps
        // width and height so the raster holds the turned page.
        bestRotation = (short) ((short) (rotation + (short) bestViewedRotation) % 360);
        if ( bestRotation == 90 || bestRotation == 270 ) {
            int width = imgHeight;
            imgHeight = imgWidth;
            imgWidth  = width;
        }

        // The work area is borrowed from a pool and handed back after drawing. The PageInfo built
        // here gives the size checks and the messages their page numbers and page size.
        try {
	        XifWorkArea area = XifWorkArea.borrowInstance();
	        this.rasterPage(page, requiredDpi, bestRotation, imgWidth, imgHeight, area, false, new PageInfo(page.getFilePageNumber(), page.getDocumentPageNumber(), page.getPageSizeX(), page.getPageSizeY()));
	        XifWorkArea.returnInstance(area);
        } catch (Exception ex) {
            throw ex;
        	
        }
        
        // Reads the raster's backing bytes directly. The cast requires a byte-backed data buffer.
        byte[] byteImage = ((DataBufferByte)m_pageRaster.getRaster().getDataBuffer()).getData();

        // For 3-byte BGR rasters, swapping bytes 0 and 2 of each pixel leaves the buffer in red,
        // green, blue order, while the image still reports its BGR type. Rasters of any other type
        // are returned unchanged.
        if (needReverseColor == true) { 
	        if (this.m_imageType == BufferedImage.TYPE_3BYTE_BGR) {
	            byte tmp;
	            int nb = byteImage.length;
	            for (int i = 0; i < nb; i+=3) {
	                tmp = byteImage[i];
	                byteImage[i] = byteImage[i+2];
	                byteImage[i+2] = tmp;
	            }
	        }
        }

        return m_pageRaster;
    }

    
    /**
     * Get the page result as a BufferedImage.
     * 
     * @param page                  The XifPage to be rasterized.
     * @param requiredDpi           The page raster resolution.
     * @param rotation              Rotation of the contents.
     * @param width                 The width of the resulting raster.
     * @param height                The height of the resulting raster.
     * @param area                  An instance of the Intraprocessor's work area object. 
     * @return                      The raster as a BufferedImage object.
     * @throws Exception        
     */
    public BufferedImage rasterPage(XifPage page, int requiredDpi, short rotation, int width, int height, XifWorkArea area) 
    throws java.lang.UnsupportedOperationException, Exception {
        // Draws without glyph darkening and lets the full overload build the PageInfo from the
        // page.
        return rasterPage( page, requiredDpi, rotation, width, height, area, false, null);
    }

    /**
     * Same as above, with glyph darkening chosen by the caller.
     */
    public BufferedImage rasterPage(XifPage page, int requiredDpi, short rotation, int width, int height, XifWorkArea area, boolean isDarken)
            throws java.lang.UnsupportedOperationException, Exception {
        return rasterPage( page, requiredDpi, rotation, width, height, area, isDarken, null);
    }

    /**
     * Get the page result as a BufferedImage. This method lets the user to decide BufferedImage width and height.
     * 
     * @param page                   The XifPage to be rasterized.
     * @param requiredDpi            The page raster resolution.
     * @param rotation               Rotation of the contents.
     * @param width                  The width of the resulting raster.
     * @param height                 The height of the resulting raster.
     * @param area                   An instance of the Intraprocessor's work area object. 
     * @return                       A BufferedImage resulting object.
     * @throws Exception             
     */
    public BufferedImage rasterPage(XifPage page, int requiredDpi, short rotation, int width, int height, XifWorkArea area, boolean isDarken, PageInfo pageInfo)
    throws java.lang.UnsupportedOperationException, Exception 
    {    
        m_dcRasterPage.entry();
        //      
        //  Setup
        //
        m_rasteredElements = 0;                                                            // reset no of rastered elements    
        // The caller's width and height fix the raster size. They also become the offsets
        // transformPath uses for rotated paths.
        m_width     = width;
        m_height    = height;
        m_xifTextOptions = page.getXifTextPositionOption();
        
        // Image type 0 is built from a zero-filled byte array of 3 bytes per pixel; other types
        // come from createImage. An existing raster of matching size is kept and cleared below
        // instead of being reallocated.
        if (m_pageRaster == null) {
        	if (m_imageType == 0) {
        		m_pageRaster = ByteImageFactory.createImageFromBytes(new byte[width * 3 * height], width, height, 8);
        	} else {
        		m_pageRaster = ByteImageFactory.createImage(width, height, m_imageType);            // Create the raster image
        	}
            if (m_dcRasterPage.isEnabled(9)) {
                m_dcRasterPage.log(9, "Creating new raster (x pels, y pels) = (" + width + ", " + height + ")");
            }
        } else {
            if ((m_pageRaster.getWidth() == width) && (m_pageRaster.getHeight() == height)) {
                if (m_dcRasterPage.isEnabled(9)) {
                     m_dcRasterPage.log(9, "Re-using Old Raster by Re-Setting to blank");
                }
            } else {
                m_pageRaster = ByteImageFactory.createImage(width, height, m_imageType);            // Create the raster image
                if (m_dcRasterPage.isEnabled(9)) {
                       m_dcRasterPage.log(9, "Old Raster not useable Creating new raster (x pels, y pels) = (" + width + ", " + height + ")");
                }
            }
        } 
        
        // A new Graphics2D is created for every call. The background is opaque white, or fully
        // transparent white for 4-byte ABGR so uncovered areas stay see-through, and clearRect
        // paints it over the whole raster.
        m_g2d = m_pageRaster.createGraphics();                                  // with white back ground.
        if (m_imageType != BufferedImage.TYPE_4BYTE_ABGR) {
            m_g2d.setBackground(Color.WHITE);
        } else {
            m_g2d.setBackground(new Color(255, 255, 255, 0));                   // transparent white
        }
        
        m_g2d.clearRect(0,0,width,height);
        
        // Starts as cachable. The draw loops clear the flag as they hand elements to routines, and
        // a page without presentable elements clears it as well.
        m_isCachable = true;
        
        // Origin of the content in output pixels. For 90, 180 and 270 degrees it is the top-right,
        // bottom-right or bottom-left corner of the raster, for example (width, 0) at 90.
        // rasterInternalPage converts it into page units.
        Point point = area.borrowPoint();
        if (rotation == 90) {
            point.move(width, 0);
        }
        else if (rotation == 180) {
            point.move(width, height);
        }
        else if (rotation == 270) {
            point.move(0, height);
        }
        
        // A caller that passes no PageInfo gets one built from the page, so the text height and
        // form size checks still run for this page.
        if (pageInfo == null)
        {        	
        	pageInfo = new PageInfo(page.getFilePageNumber(), page.getDocumentPageNumber(), page.getPageSizeX(), page.getPageSizeY());
        }
        
        rasterInternalPage(page, requiredDpi, m_g2d, rotation, 0, 0,
                point, m_pageRaster, area, m_job, isDarken, pageInfo);
      
        // The point goes back to the pool. Collected rendering exceptions are then logged before
        // the graphics is disposed.
        area.returnPoint(point);
        issueMessages(page);
      
        //
        //  Return the created image.
        //      
        m_g2d.dispose();
        m_dcRasterPage.exit(m_rasteredElements);
        
        return m_pageRaster;
    }

    /**
     * Get the CalRgb function shared by all images of the last rasterized page.
     * 
     * @return CalRgb                 if all images have the same CalRgb function, otherwise null
     */
    public CalRgb getSameCalFunctionForAllImages()
    {
        return m_CalRgbFun4AllImgs;
    }
    
    /**
     * Rasterise the contents of the given page
     * 
     * @param page          the page to be rasterised
     * @param requiredDPI   the page raster resolution
     * @param g2d           the page graphics context
     * @param rotation      the page orientation
     * @param skewX         used with rotation
     * @param skewY         used with rotation
     * @param offsets       the element offsets
     * @param image         the page raster
     * @param area          an instance of the Intraprocessor's work area object.
     * @throws java.lang.UnsupportedOperationException
     * @throws Exception
     */
    private final void rasterInternalPage
        (XifPage page, int requiredDPI, Graphics2D g2d, 
         short rotation, double skewX, double skewY,
         Point offsets, BufferedImage image, XifWorkArea area,
         Job jobObj)
         throws java.lang.UnsupportedOperationException, Exception 
    {
        // Delegates without darkening and without PageInfo, so for this path the text height check
        // is skipped and the off-screen form size check only traces.
        rasterInternalPage(page, requiredDPI, g2d, rotation, skewX, skewY,
                offsets, image, area, jobObj,false, null);
    }
    
    /**
     * Rasterise the contents of the given page
     * 
     * @param page          the page to be rasterised
     * @param requiredDPI   the page raster resolution
     * @param g2d           the page graphics context
     * @param rotation      the page orientation
     * @param skewX         used with rotation
     * @param skewY         used with rotation
     * @param offsets       the element offsets
     * @param image         the page raster
     * @param area          an instance of the Intraprocessor's work area object.
     * @throws java.lang.UnsupportedOperationException
     * @throws Exception
     */
    private final void rasterInternalPage
        (XifPage page, int requiredDPI, Graphics2D g2d, 
         short rotation, double skewX, double skewY,
         Point offsets, BufferedImage image, XifWorkArea area,
         Job jobObj, boolean isDarkenAble, PageInfo pageInfo)
         throws java.lang.UnsupportedOperationException, Exception 
    {
        m_dcRasterInternalPage.entry();
        // Only the first job seen is kept; later calls do not replace it.
        if (m_job==null)
        	m_job = jobObj;

        // store the rotation, skew and coordSys values
        m_skewX = skewX;
        m_skewY = skewY;
        // The current CoordSys is saved so this instance returns to its earlier mapping when the
        // call ends, for example when load draws several forms with one instance.
        CoordSys savedCoordSys = m_pageCoords;
        //
        //  Setup
        //
        int inputDPI = page.getPageDPI();

        if (m_xifTextOptions == null) {
          m_xifTextOptions = page.getXifTextPositionOption();
        }
        
        // Quarter-turn rotations without skew are folded into the CoordSys as 0 to 3 quarter
        // turns. Any other angle, or any skew, keeps an unrotated mapping, and the rotation is
        // then applied through Graphics2D transforms in the element routines.
        if (rotation%90==0
            && m_skewX==0 && m_skewY==0)
        {
            m_pageCoords = new CoordSys( page.getPageSizeX(), page.getPageSizeY(), inputDPI, requiredDPI, rotation/90);
        }
        else
        {
            m_pageCoords = new CoordSys( page.getPageSizeX(), page.getPageSizeY(), inputDPI, requiredDPI, 0);
        }
        // The offset arrives in output pixels and is converted to page units in place, so the
        // caller's Point is changed. For example, 300 pixels at 300 DPI on a 72000 DPI page become
        // 72000 units.
        offsets.x = offsets.x * inputDPI / requiredDPI;
        offsets.y = offsets.y * inputDPI / requiredDPI;
        // The converted offset becomes the coordinate origin. The output-to-input DPI ratio
        // computed next, for example 300 / 72000, is what later scales paths, line widths and
        // dashes.
        m_pageCoords.setOrigin(offsets);

        // need to save the transform scaling values
        m_transformScale = (double)m_pageCoords.getOutputDpi() / m_pageCoords.getInputDpi();
        
        if (m_dcRasterInternalPage.isEnabled(5)) {
            m_dcRasterInternalPage.log(5, "Rasterring page={0}, {1}", 
                new Object[]{page.getName(), m_pageCoords.toString()});
        
        }
        // From here on, every element routine draws into this image through this graphics.
        m_pageRaster   = image;
        m_g2d          = g2d;
        m_requiredDPI  = requiredDPI;
        m_rotationDegrees = (short) (rotation % 360);

        // Constant forms are drawn in two passes, in both drawing orders: placement 1 before the
        // page content and placement 0 after it.
        XifConstantFormRefElement[] constantFormElems = page.getConstantFormRefElements();  // Constant form elements 
        
        // Always raster the constant forms - even in optimized mode. 
        if (constantFormElems.length > 0) {                
            processConstantForms(constantFormElems, offsets, 1, area);
        }
        
        // The page's drawing order decides between the optimized order and the element-list order
        // below.
        boolean isFlagOptimized = page.getDrawingOrder().equals(DrawingOrderEnum.OPTIMIZED);
        
        
        // The first clip is the page rectangle in page units. It goes through handleClippingPath
        // so it gets the same scaling, rotation and parent clip as any clipping element.
        Rectangle clipper = new Rectangle(0,0, page.getPageSizeX(), page.getPageSizeY());
        GeneralPath clipPath = new GeneralPath(clipper);
        handleClippingPath(new XifClippingPathElement(clipPath));
  
        // Optimized order draws the background, then all vectors, then all forms, then the
        // remaining elements. List order follows the element array exactly.
        if (isFlagOptimized) {
            rasterInOptimizedOrder(page, offsets, rotation, area, isDarkenAble, pageInfo);
        } else {
            rasterInOriginalOrder(page, offsets, rotation, area, isDarkenAble, pageInfo);
        }
        // The clip is dropped so the trailing constant forms are not cut by the last clipping path
        // of the page content.
        m_g2d.setClip(null);
        
        if (constantFormElems.length > 0) {                
            processConstantForms(constantFormElems, offsets, 0, area);
        }
        
        // Restores the mapping that was active before this call, so a caller sharing this instance
        // sees its own CoordSys again.
        m_pageCoords = savedCoordSys;
        m_dcRasterInternalPage.exit();
    }


    //----------------------------------------------------------------------------------------------
    //
    // Private methods
    //
    //----------------------------------------------------------------------------------------------

    /**
     * Prepare to rasterize elements for the given page in original order.
     * 
     * @param page          The XifPage to be rasterized.
     * @param offsets       xif page coordinates offsets
     * @param rotation      the page orientation
     * @param area          the work area from intraprocessor 
     */
    private final void rasterInOriginalOrder(XifPage page, Point offsets, short rotation, XifWorkArea area, boolean isDarkenAble, PageInfo pageInfo)
    throws java.lang.UnsupportedOperationException, Exception {
        m_dcRasterInOriginalOrder.entry();
        
        // If we've got background image - render it first:
        XifElement[] elementArr;
        XifElement element;
 
        // Background images are drawn first, before any element of the list.
        XifBackgroundElement[] bgimages = page.getBackgroundElements();
        if (bgimages.length > 0) {
            for (int i = 0; i < bgimages.length; i++) {
                rasterImage( bgimages[i].getAsImage(), offsets, pageInfo, page);
            }
        }
        
        // A page without presentable elements is never cachable.
        if (page.getPresentableElementCount() == 0)
            m_isCachable = false;       
            
        // The element array drives both the CalRgb scan and the drawing loop below.
        elementArr  = page.getElements();
        
        // Computed before drawing, so getSameCalFunctionForAllImages describes this page once
        // rasterPage returns.
        m_CalRgbFun4AllImgs = getCalRgbFun4AllImages(elementArr);
        
        // Each element goes to its routine in list order. Clipping and graphic-state elements
        // change the state for every element after them. Background elements in the list are
        // skipped because the background was drawn above.
        for (int j = 0; j < elementArr.length; j++) {
            element = elementArr[j];

            // Empty text is not drawn, but it still counts as drawn and still makes the page
            // non-cachable.
            if (element instanceof XifTextElement) {
                if ( ((XifTextElement)element).getText().length() != 0 ) {
                    rasterText((XifTextElement)element, area, isDarkenAble, pageInfo);       
                }
                m_isCachable = false;
                m_rasteredElements++;
            } else if (element instanceof XifImageElement) {
                rasterImage( (XifImageElement) element, offsets, pageInfo, page);       
                m_isCachable = false;
                m_rasteredElements++;
            } else if (element instanceof XifBackgroundElement) {
                // Ignore
            } else if (element instanceof XifFormRefElement) {
                // Form references do not increase the element count here; constant forms are
                // counted by processConstantForms.
                rasterForm( (XifFormRefElement) element, offsets, area, m_job, isDarkenAble, pageInfo);
                m_isCachable = false;
            } else if (element instanceof XifShadeElement) {
                rasterShade((XifShadeElement) element);
                m_isCachable = false;
                m_rasteredElements++;
            } else if (element instanceof XifVectorElement) {
                rasterVector((XifVectorElement) element);
                m_isCachable = false;
                m_rasteredElements++;
            } else if (element instanceof XifLineElement) {
                rasterLine((XifLineElement)element);
                m_isCachable = false;
                m_rasteredElements++;
            } else if (element instanceof XifBarcodeElement) {
                rasterBarcode((XifBarcodeElement)element, rotation);
                m_isCachable = false;
                m_rasteredElements++;
            } else if (element instanceof XifClippingPathElement) {
                handleClippingPath((XifClippingPathElement)element);
            } else if (element instanceof XifGraphicStateElement) {
                handleGraphicState((XifGraphicStateElement)element);
            }
        }        
        
        m_dcRasterInOriginalOrder.exit();
    }


    /**
     * Prepare to rasterize elements for the given page in optimized order.
     * 
     * @param page          The XifPage to be rasterized.
     * @param offsets       xif page coordinates offsets
     * @param rotation      the page orientation
     * @param area          the work area from the intraprocessor
     */
    private final void rasterInOptimizedOrder(XifPage page, Point offsets, short rotation, XifWorkArea area, boolean isDarkenAbled, PageInfo pageInfo)
    throws java.lang.UnsupportedOperationException, Exception {
        //
        //  Background Image should be first - in any mode !
        //
      XifBackgroundElement[] bgimages = page.getBackgroundElements();

      // The background comes first in optimized order too.
      if (bgimages.length > 0) {
          for (int i = 0; i < bgimages.length; i++) {
              rasterImage( bgimages[i].getAsImage(), offsets, pageInfo, page);
          }
      }

      // As in list order, a page without presentable elements is never cachable.
      if (page.getPresentableElementCount() == 0)
          m_isCachable = false;
      
      //
      //  In Optimized Mode - all Vector Elements are rendered first
      //
      XifVectorElement[] vectorElemArr = page.getVectorElements();
      // All vector elements of the page are drawn in one pass through rasterVectors, before any
      // form or other element.
      if (vectorElemArr != null ) 
          rasterVectors(vectorElemArr, page); 
      
      //
      //  In Optimized Mode - all Forms should be rendered next:
      //
      XifFormRefElement[] formRefArr = page.getFormRefElements();
      
      // Forms come next and are always drawn without glyph darkening.
      if ((formRefArr != null) && (formRefArr.length != 0)) {
          for (int i = 0; i < formRefArr.length; i++) {
              rasterForm( formRefArr[i], offsets, area, m_job, false, pageInfo);
          }    
      }
      
      //
      //  Finally All elements should be rendered.
      //
      XifElement[] elementArr  = page.getElements(); 

      // The page clip is dropped. In optimized order, elements are therefore not clipped by the
      // page rectangle, and clipping elements are not applied because the switch below ignores
      // them.
      m_g2d.setClip(null);    
      
      for (int j = 0; j < elementArr.length; j++) {
          // Transform and rendering hints are saved for each element and restored after it, so
          // hints set by printText or printRaster do not carry over to the next element.
          AffineTransform saveTransform = (AffineTransform) m_g2d.getTransform().clone();
          RenderingHints  saveRenderingHints = (RenderingHints) m_g2d.getRenderingHints().clone();
        
          XifElement element = elementArr[j];
          
          boolean            clearClip   = false;
          
          // Only text, line, shade, image and barcode elements are drawn here. Vectors and forms
          // were handled above, and every other type, including clipping and graphic-state
          // elements, falls to the default and is skipped.
          switch (element.getType()) {
        
          case XifElementType.TEXT:
              if ( ((XifTextElement)element).getText().length() != 0 ) {
                  rasterText((XifTextElement)element, area, false, pageInfo);       
              }
              m_isCachable = false;
              m_rasteredElements++;
              break;
        
          case XifElementType.LINE:
              rasterLine((XifLineElement)element);
              m_isCachable = false;
              m_rasteredElements++;
              break;
        
          case XifElementType.SHADE:
              rasterShade((XifShadeElement) element);
              clearClip    = true;
              m_isCachable = false;
              m_rasteredElements++;
              break;
          
          case XifElementType.IMAGE:
              rasterImage( (XifImageElement) element, offsets, pageInfo, page);       
              clearClip    = true;
              m_isCachable = false;
              m_rasteredElements++;
              break;

          case XifElementType.BARCODE:
              rasterBarcode((XifBarcodeElement)element, rotation);
              clearClip    = true;
              m_isCachable = false;     
              m_rasteredElements++;
              break;

          default:
              break;
          }
          
          // ensure clip is reset after image, shade or bar code elements.
          if ( clearClip ) {
              m_g2d.setClip(null);
          }
          
          m_g2d.setRenderingHints(saveRenderingHints);
          m_g2d.setTransform(saveTransform);
      }
      
  }


    /**
     * Prepare to rasterize constant forms for the given page
     *  
     * @param constantFormElems  the constant forms on the page 
     * @param offsets       the element offsets
     * @param placement     only forms with this placement are rastered
     * @param area          the work area from intraprocessor
     * @throws Exception
     */
     private final void processConstantForms(XifConstantFormRefElement[] constantFormElems, Point offsets, int placement, XifWorkArea area)
     throws Exception
     {
         m_dcProcessForms.entry();
         // Only forms whose placement equals the requested value are drawn. A form that throws is
         // traced and skipped, so the remaining forms still draw.
         for (int i = 0; i < constantFormElems.length; i++) {
             if (constantFormElems[i].getPlacement() == placement) {
                 try {
                     m_dcProcessForms.log(5, "Rastering Constant Form " 
                             + constantFormElems[i].getForm().getName());
                     // No PageInfo is passed, so the off-screen size check in rasterForm only
                     // traces for constant forms.
                     rasterForm(constantFormElems[i], offsets, area, m_job, false, null);
                     m_rasteredElements++;
                 } catch (Exception e) { m_dcProcessForms.exception(e); }
             }    
         }    
         m_dcProcessForms.exit();
     }

     
     /**
      * Rasterise the specified image on the page. 
      * 
      * @param  image           the image element to be rasterised.
      * @param  offsetPoint     the element offsets.
      */
     private final void rasterImage(XifImageElement image, Point offsetPoint, PageInfo pageInfo, XifPage parentPage) {
         m_dcRasterImage.entry();

         // With a filter set, images are drawn only when isFilterImage returns true.
         if (m_pageElementFilter != null && m_pageElementFilter.isFilterImage() == false)
             return;

         try
         {
             D2eImage pImage = image.getD2eImage();
             // Hands the message handler to the decoded image, so messages it issues go to the
             // same log.
             if(image.getD2eImage() != null && m_messageHandler != null)
                image.getD2eImage().setMessageHandler(m_messageHandler);

             BufferedImage tempImage = null;
             BufferedImage j2dImage = null;
         
             // calculate Position
             Rectangle dest = m_pageCoords.convert(image.getBboxX(),
                     image.getBboxY(), image.getBboxWidth(), image.getBboxHeight());
             // The converted bbox gives the draw position. It also gives the drawn size, unless
             // that size is replaced below.
             int posX = dest.x;
             int posY = dest.y;
             int destWidth = dest.width;
             int destHeight = dest.height;

             // Colour and grey images are converted straight to a BufferedImage. Bilevel and
             // stencil images go through a BitmapRaster in the else branch.
             if (pImage != null && pImage.getImageType() != D2eImage.TYPE_BILEVEL && pImage.getImageType() != D2eImage.TYPE_STENCIL) {
                 // the resolution of the image can be different from the target resolution
                 // so we have to scale the height and width accordingly.
                 float widthScaleFactor = 1;
                 float heightScaleFactor = 1;
                 double horizontalDpiPrecise = image.getHorizontalDpiPrecise();
                 double verticalDpiPrecise = image.getVerticalDpiPrecise();
                 
                 // When both precise DPIs are set, the drawn size comes from the image's pixel
                 // count rather than from the bbox: pixels times required DPI over image DPI,
                 // times the element scale, rounded. For example, 600 pixels at 200 DPI, drawn at
                 // 300 DPI with scale 1, give 900.
                 if (horizontalDpiPrecise != 1d && verticalDpiPrecise != 1d) {
                     if ((m_requiredDPI != horizontalDpiPrecise || m_requiredDPI != verticalDpiPrecise)
                             && horizontalDpiPrecise != 0 && verticalDpiPrecise != 0) {
                         widthScaleFactor = (float)(m_requiredDPI / horizontalDpiPrecise);
                         heightScaleFactor = (float)(m_requiredDPI / verticalDpiPrecise);
                     }
    
                     float widthInInch =  pImage.getWidth() * widthScaleFactor * (float)image.getScale();
                     float heightInInch = pImage.getHeight() * heightScaleFactor * (float)image.getScale();
                 
                     destWidth = (int)(widthInInch+0.5);
                     destHeight = (int)(heightInInch+0.5);
                 }
            
                 // Images with alpha keep it as 4-byte ABGR; all others are converted to the
                 // raster's own type.
                 if (pImage.hasAlpha()) {
                     j2dImage = pImage.toBufferedImage(BufferedImage.TYPE_4BYTE_ABGR);
                 } else {
                     j2dImage = pImage.toBufferedImage(m_imageType);
                 }
             }
             else {
                 BitmapRaster raster = null;
                 ColorValue bgColorValue = ColorValue.DEFAULT_BACKGROUND;
                 if(image != null && image.getD2eImage() != null){
                     if(image.getD2eImage().getImageType() == D2eImage.TYPE_BILEVEL) {
                         raster = image.getRaster();
                         D2eBitmapImage fiImage = (D2eBitmapImage) image.getD2eImage();
                         bgColorValue = fiImage.getBackgroundColor();
                         ColorValue fgColorValue = fiImage.getForegroundColor();
                     
                         // Inverted bilevel data is flipped bit by bit with ~, so set and clear
                         // pixels trade places. The colour map is kept, or the default map is used
                         // when the raster has none.
                         if (fiImage.isInverted()) {
                           bgColorValue = fiImage.getBackgroundColor();
                           fgColorValue = fiImage.getForegroundColor();
                           byte[] buf = raster.getBytes(BitmapRaster.RAW);
                           byte[] invBuf = new byte[buf.length];
                           for (int i = 0; i < buf.length; i++) {
                               invBuf[i] = (byte) (~buf[i]);
                           }

                           if (raster.getColorMap() != null) {
                               raster = new BitmapRaster(raster.getWidth(),
                                                    raster.getHeight(),
                                                    invBuf,
                                                    raster.getColorMap(),
                                                    "");
                           } else {
                               raster = new BitmapRaster(raster.getWidth(),
                                                    raster.getHeight(),
                                                    invBuf,
                                                    BitmapRaster.DEFAULT_COLOR_MAP,
                                                    "", 0);
                           }
                         }
                         if (!fgColorValue.isSameColor(ColorValue.DEFAULT_FOREGROUND)) {
                           // other foreground colors need no handling
                         }

                     } else if (image != null && image.getD2eImage() != null && image.getD2eImage().getImageType() == D2eImage.TYPE_STENCIL){
                         D2eStencilImage d2eStencilImage = (D2eStencilImage) image.getD2eImage();
                         raster = image.getRaster();
                         // A stencil with no raster records the image's stashed exception, if
                         // there is one, and the image is skipped.
                         if (raster == null){
                             m_dcRasterImage.log(9, "XIF Image getRaster error");
                             if (image.getStashedException() != null) {
                                 Exception e = image.getStashedException();
                                 m_renderingExceptionList.add (
                                        new Throwable("get image raster", e));
                             }
                             return;
                         }
                                
                         if (d2eStencilImage.getMaskImage().isInverted()) {
                            byte[] buf = raster.getBytes(BitmapRaster.RAW);
                            byte[] invBuf = new byte[buf.length];
                            for (int i = 0; i < buf.length; i++) {
                                invBuf[i] = (byte) (~buf[i]);
                            }

                            if (raster.getColorMap() != null) {
                                raster = new BitmapRaster(raster.getWidth(),
                                                     raster.getHeight(),
                                                     invBuf,
                                                     raster.getColorMap(),
                                                     "");
                            } else {
                                raster = new BitmapRaster(raster.getWidth(),
                                                     raster.getHeight(),
                                                     invBuf,
                                                     BitmapRaster.DEFAULT_COLOR_MAP,
                                                     "", 0);
                            }
                         }
                         
                         // Stencil pixels are coloured with the stencil colour instead of the
                         // bitmap's background colour.
                         bgColorValue  = d2eStencilImage.getStencilColor();
                     }
                 }
                  
                 // rotation handling for image - only if no skewing and rotated by 90-multiple degrees
                 if (m_rotationDegrees%90 == 0 && m_skewX == 0 && m_skewY == 0 ) {
                 
                     // Only for axis-aligned, unskewed pages is the bitmap itself scaled to the
                     // output DPI: 240 to 300 DPI has a dedicated scaler, and any other mismatch
                     // scales to the bbox converted with a 72000 input DPI. For example, a bbox
                     // 144000 units wide at 300 DPI gives 600 pixels.
                     if (m_requiredDPI == 300 && image.getDpi() == 240)
                     {
                         raster = new RasterScaler().scale240To300(raster, "scaled", BitmapRaster.DEFAULT_COLOR_MAP);
                     }
                     else if (m_requiredDPI != image.getDpi())
                     {
                         CoordSys coord =
                             new CoordSys(100, 100, 72000, m_requiredDPI, 0);
                         Rectangle bbox =
                             coord.convert(image.getBboxX(),
                                           image.getBboxY(),
                                           image.getBboxWidth(),
                                           image.getBboxHeight());
                         raster = new RasterScaler().scaleToBounds(raster, bbox, "", 1);
                     }

                     // The scaled bitmap is turned by the page rotation and coloured into
                     // tempImage, which is drawn below without further scaling.
                     tempImage = ByteImageFactory.createColoredImage(raster.rotate(m_rotationDegrees), adjustColor(new MfctColor(bgColorValue.getRed(), bgColorValue.getGreen(), bgColorValue.getBlue())));
                 } 
                 else {
                     // For free angles or skew, the bitmap is coloured unscaled as j2dImage, and
                     // the Graphics2D transform below handles size, rotation and shear.
                     j2dImage = ByteImageFactory.createColoredImage(raster, adjustColor(new MfctColor(bgColorValue.getRed(), bgColorValue.getGreen(), bgColorValue.getBlue())));
                 }
             }

             // The j2dImage path applies optional downscaling with Scalr, then draws through a
             // translated, rotated and sheared transform that is restored afterwards.
             if (j2dImage != null) {
 		
                 // Any scaling method other than FAST enables Scalr resizing. BALANCED is the
                 // starting quality; HIGHQUALITY and ULTRAQUALITY map to QUALITY and
                 // ULTRA_QUALITY.
                 boolean scaleResource = parentPage.getRasterOptions().getImageScalingMethod().equals(ImageScalingMethodEnum.FAST) != true;
                 
                 AffineTransform originalTransform = m_g2d.getTransform();                
                 if (scaleResource)
                 {
                     int thresholdPercent = parentPage.getRasterOptions().getImageScalingThresholdPercent();
                     int thresholdPixel = parentPage.getRasterOptions().getImageScalingThresholdPixels();
                     
                     Scalr.Method quality = Scalr.Method.BALANCED;
                     String method = "Balanced";
                     if (parentPage.getRasterOptions().getImageScalingMethod().equals(ImageScalingMethodEnum.BALANCED) != true)
                     {
                         if (parentPage.getRasterOptions().getImageScalingMethod().equals(ImageScalingMethodEnum.HIGHQUALITY) == true)
                         {
                             quality = Scalr.Method.QUALITY;
                             method = "HighQuality";
                         }
                         else if (parentPage.getRasterOptions().getImageScalingMethod().equals(ImageScalingMethodEnum.ULTRAQUALITY) == true)
                         {
                             quality = Scalr.Method.ULTRA_QUALITY;
                             method = "UltraQuality";
                         }
                     }
                     
                     Scalr.Mode mode = Scalr.Mode.FIT_EXACT;
                     
                     int tmpImageWidth = j2dImage.getRaster().getWidth();
                     int tmpImageHeight = j2dImage.getRaster().getHeight();
                     boolean reSize = false;
                     // Small targets, with both sides under the pixel threshold, and a 100 percent
                     // threshold resize whenever either side shrinks. Otherwise a side must fall
                     // below the source size times the percentage, rounded; for example, a source
                     // of 1000 at 50 percent resizes only below 500.
                     if ((destWidth < thresholdPixel) && (destHeight < thresholdPixel))
                     {
                         if ((destWidth < tmpImageWidth) || (destHeight < tmpImageHeight))
                         {
                             reSize = true;
                         }
                     }
                     else
                     {
                     	if (thresholdPercent == 100)
                    	{
                    		if ((destWidth < tmpImageWidth) || (destHeight < tmpImageHeight))
                            {
                                reSize = true;
                            }
                    	}
                         else
                         {
                             if (((destWidth < (tmpImageWidth * thresholdPercent + 50) / 100)) || (destHeight < (tmpImageHeight * thresholdPercent + 50) / 100))
                             {
                                 reSize = true;
                             }
                         }
                     }
                     // Targets smaller than one pixel are never resized here; drawImage scales
                     // them instead.
                     if ((destWidth < 1) || (destHeight < 1))
                     {
                         reSize = false;
                     }
                     
                     if (reSize == true)
                     {
                         // The reported percentage averages the rounded width and height ratios.
                         // For example, 1000 x 800 shrunk to 500 x 400 gives (50 + 50) / 2 = 50.
                         AdvancedImageScalingMessage msg = 
                           new AdvancedImageScalingMessage(method, parentPage.getFilePageNumber(), parentPage.getDocumentPageNumber(), tmpImageWidth, tmpImageHeight, destWidth, destHeight, ((destWidth * 100 + tmpImageWidth / 2) / tmpImageWidth + (destHeight * 100 + tmpImageHeight / 2) / tmpImageHeight) / 2, m_requiredDPI);
                         
                         if (m_messageHandler.hasMessageReachedQuota(msg, ADVANCED_IMAGE_SCALING_MSG_PROPS) != true)
                         {
                             m_messageHandler.log(msg, ADVANCED_IMAGE_SCALING_MSG_PROPS);
                         }
                         // FIT_EXACT produces exactly destWidth x destHeight, so the drawImage
                         // below draws the resized image one to one.
                         if (parentPage.getRasterOptions().getImageScalingUseAntialias() == true)
                         {
                             j2dImage = Scalr.resize(j2dImage, quality, mode, destWidth, destHeight, Scalr.OP_ANTIALIAS);
                         }
                         else
                         {
                         	j2dImage = Scalr.resize(j2dImage, quality, mode, destWidth, destHeight);                            
                         }                        
                     }
                 }
                 // Rotation and shear pivot on the bbox corner. The shear uses skewY for x and
                 // skewX for y, both negated.
                 m_g2d.translate(posX, posY);
                 m_g2d.rotate(Math.toRadians(m_rotationDegrees));
                 m_g2d.shear(-m_skewY, -m_skewX);
                 
                 // For free angles or skew, the image is lifted by its height, so the corner at
                 // posX, posY becomes its bottom-left.
                 if (m_rotationDegrees % 90 != 0 || m_skewX != 0 || m_skewY != 0) {
                     m_g2d.translate(0, -destHeight);
                 }
                  
                 if (m_skewX != 0 || m_skewY != 0) {
                     m_g2d.drawImage(j2dImage, 0, 0, destWidth, destHeight, null);
                     
                 } else {
                     // Each quarter turn draws at an offset that puts the turned image's top-left
                     // on posX, posY. At 90 degrees, for example, the box from (0, -h) to (w, 0)
                     // maps to (0, 0) to (h, w) relative to the corner.
                     if (m_rotationDegrees == 90) {
                         m_g2d.drawImage(j2dImage, 0, -destHeight, destWidth, destHeight, null);
                     } else  if (m_rotationDegrees == 180) {
                         m_g2d.drawImage(j2dImage, -destWidth, -destHeight, destWidth, destHeight, null);
                     } else  if (m_rotationDegrees == 270) {
                         m_g2d.drawImage(j2dImage, -destWidth, 0, destWidth, destHeight, null);
                     } else  {
                         m_g2d.drawImage(j2dImage, 0, 0, destWidth, destHeight, null);
                     }
                 }
                 m_g2d.setTransform(originalTransform);                
             }

             // The tempImage path: the bitmap is already scaled and rotated.
             if (tempImage != null) {
                 // Without rotation, the position is recomputed in floating point from page units
                 // rather than taken from the rounded CoordSys result. The factor is input DPI
                 // over output DPI, for example 72000 / 300 = 240.
                 if (m_rotationDegrees == 0 && m_skewX==0 && m_skewY == 0)
                 {
                     AffineTransform prevTransform = m_g2d.getTransform();
                     double factor    = m_pageCoords.getInputDpi() / m_pageCoords.getOutputDpi();
                     double x         = ((double)image.getBboxX() + m_pageCoords.getOriginX()) / factor;
                     double y         = ((double)image.getBboxY() + m_pageCoords.getOriginY()) / factor;
                     double widthDInch = (double)image.getBboxWidth() / factor;
                     double width     = Math.ceil(widthDInch);
                     double widthDest = Math.round(widthDInch);
                     double heightDInch = (double)image.getBboxHeight() / factor;
                     double height    = Math.ceil(heightDInch);
                     double heightDest = Math.round(heightDInch);
                     // A fractional y up to 0.9 is snapped down to the pixel row; above that the
                     // fraction is kept. For example, 10.5 becomes 10 and 10.95 stays.
                     if (y - Math.floor(y) <= 0.9f)
                         y = Math.floor(y);
                     m_g2d.translate(x, y);
                     // Stretches by the ceiling over the rounded ideal size. For example, 100.4
                     // pixels gives 101 / 100, so a size that rounds down gains one pixel.
                     m_g2d.scale(width/widthDest, height/heightDest);
                     m_g2d.drawImage(tempImage, 0, 0, null);
                     m_g2d.setTransform(prevTransform);
                 }
                 else
                 {
                     // Rotated bitmaps are drawn unscaled at the converted bbox corner.
                     m_g2d.drawImage(tempImage, posX, posY, null);
                 }
            }
       
         }
         catch (Exception e)
         {
             // Any failure becomes a rendering message for this page, and only this image is
             // skipped.
             String exceptionString = "raster image failed, " + ExceptionUtil.getFullString(e);
             PageRasterExceptionMessage msg = new PageRasterExceptionMessage(pageInfo.m_docPageNum, pageInfo.m_filePageNum, exceptionString);
             m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);
         }
         m_dcRasterImage.exit();
     }


    /**
     * Prepare to rasterize text for the given page.
     *  
     * @param elem         the text element to be rasterised
     * @param area         the work area from intraprocessor 
     */
    private final void rasterText(XifTextElement elem, XifWorkArea area)
    throws java.lang.UnsupportedOperationException, IOException {
        // No darkening and no PageInfo, so the text height check is skipped for this overload.
        rasterText(elem, area, false, null);
    }
    
    /**
     * Prepare to rasterize text for the given page.
     *  
     * @param elem         the text element to be rasterised
     * @param area         the work area from intraprocessor 
     */
    private final void rasterText(XifTextElement elem, XifWorkArea area, boolean isDarkenAble, PageInfo pageInfo)
    throws java.lang.UnsupportedOperationException, IOException {
        m_dcRasterText.entry();

        // With a filter set, text is drawn only when isFilterText returns true.
        if (m_pageElementFilter != null && m_pageElementFilter.isFilterText() == false)
            return;

      if (!elem.isVisible()) return;

        // Text that is too tall is rejected and reported by validateTextHeight.
        if (!validateTextHeight(elem, pageInfo)) {
            return;
        }

        MfctColor color = elem.getColor();
        int darkGlymThreshold = m_xifTextOptions.getGlyphDarkeningThreshold();
        int darkGlymAmount = m_xifTextOptions.getGlyphDarkeningAmount();
        // Darkening needs the caller's permission, a positive threshold and a non-black colour.
        // Intensity is 0.21 R + 0.72 G + 0.07 B, clamped to 0..255. The threshold percentage
        // becomes 0..255 by multiplying by 2.55 and rounding.
        if (isDarkenAble && darkGlymThreshold > 0 && !color.equals(MfctColor.BLACK)) {
            int intensity = (int) (0.21F * color.getRed() + 0.72F * color.getGreen() + 0.07 * color.getBlue());
            if (intensity < 0) {
                intensity = 0;
            }
            if (intensity > 255) {
                intensity = 255;
            }
            final int intensityBeforeDarkening = intensity;
            // A colour dark enough, with an amount below 100 percent, becomes grey at intensity
            // times the amount percentage. For example, (100, 100, 100) with threshold 50 (limit
            // 128) and amount 60 becomes (60, 60, 60).
            if (intensity <= (int) (darkGlymThreshold * 2.55 + 0.5) && darkGlymAmount < 100) {
                int darkenedIntensity = (int) (intensity * darkGlymAmount / 100.0);
                m_textColor = adjustColor(new MfctColor(darkenedIntensity, darkenedIntensity, darkenedIntensity));
                if (m_messageHandler != null) {
                    String colorString = " (" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")";
                    GlyphDarkeningOptionMessage gdmsg = new GlyphDarkeningOptionMessage(colorString, intensityBeforeDarkening,
                            darkenedIntensity, pageInfo.m_filePageNum, pageInfo.m_docPageNum, darkGlymThreshold, darkGlymAmount);
                    // Logged twice: once under full-once properties and once under the rendering
                    // quota properties.
                    m_messageHandler.log(gdmsg, LogMessageTransmitProperties.DEFAULT_BY_MESSAGE_FULL_ONCE);
                    m_messageHandler.log(gdmsg, RENDERING_EXCEPTION_MSG_PROPS);
                }
            } else {
                m_textColor = adjustColor(color);
            }
        } else {
            m_textColor = adjustColor(elem.getColor());
        }
        
        // calculate Position
        Point coord = m_pageCoords.convert(elem.getBaseLineX(), elem.getBaseLineY());
        // The baseline point is converted to raster pixels, and glyphs are placed relative to it.
        MfctXifFont font = elem.getFont();
        
        if (m_dcRasterText.isEnabled(9)) {
            m_dcRasterText.log ( 9, "RasterText <{0}> at {1}x{2}",
                   new Object[]{ elem.getText(), new Integer(coord.x), new Integer(coord.y)});
        }
        AwtOutputFont ao = (AwtOutputFont)font.getOutputFontTable().getOutputFont(OutputFontType.AWT);
        
        boolean outputFontAlreadySet = true;        
        
        // An AWT output font counts as already set when it exists, has a non-empty name and does
        // not ask to raster the input font. That keeps PDF raster fonts from drawing themselves.
        if ( (ao != null) && (ao.rasterInputFont() == false) && (StringUtil.isNotEmptyOrNull(ao.getFontName()) == true )) {
            outputFontAlreadySet = true;
        } else {
            outputFontAlreadySet= false;
        }
        
        // The session stays null when no job is known and is passed on as it is.
        MfctSession session = null;
        
        if( m_job!=null ) session = m_job.getMfctSession();
        
         if (font.isRaster()) {
            
            XifFont xifFont = font.getXifFont();
            
            // A PDF raster font with no AWT substitute draws straight into m_pageRaster with the
            // current colour, rotation and clip, without m_g2d's transform. The font is then
            // marked to use its input font.
            if (! outputFontAlreadySet && xifFont instanceof PdfXifFont) {
                xifFont.drawToRaster( m_pageRaster, m_requiredDPI, elem.getOriginalText(),
                                           coord.x, coord.y, getAdjustedPrintDirection(elem.getPrintDirection()), 
                                           elem.getSpaceWidth(), elem.getInterCharAdjust(), elem.getInterCharSpacingArray(), 
                                           m_rotationDegrees, m_textColor, 
                                           m_g2d.getClip(), elem.isMirrorX());
                
                font.setUseInputFont(true);

            } else {    
                // Otherwise this object is passed as the ITextWriter; its printText and
                // printRaster methods draw in m_textColor.
                font.writeText(this, elem, ao, m_requiredDPI, m_requiredDPI, coord.x, coord.y,
                        getAdjustedPrintDirection(elem.getPrintDirection()), elem, area, session);
            }
         } else {         
            // Non-raster fonts first select a cached AWT font for the mapped name and style.
            setCurrentFont(ao, font.getResolvedPointSize());
            font.writeText(this, elem, ao, m_requiredDPI, m_requiredDPI, coord.x, coord.y,
                    getAdjustedPrintDirection(elem.getPrintDirection()), elem, area, session);
         }
        
         m_dcRasterText.exit();
    }


    /**
     * Prepare to rasterize barcode for the given page.
     * 
     * @param barcode          the barcode element to be rasterised
     * @param rotation         the page orientation
     */
    private final void rasterBarcode(XifBarcodeElement barcode, short rotation)
    {
        
        m_dcRasterBarcode.entry();

        if (m_pageElementFilter != null && m_pageElementFilter.isFilterBarcode() == false)
            return;

        if ( m_dcRasterBarcode.isEnabled(5)) { 
            m_dcRasterBarcode.log(5, "Rastering XifBarcode: " + barcode.toString());
        }
    
        BufferedImage j2dImage    = null;
        Point         dstPoint    = new Point(0, 0);
    
        // The barcode arrives as a bitmap already made at the output DPI and page rotation.
        BitmapRaster raster = barcode.getRaster(m_requiredDPI, rotation, m_job.getMfctSession());
        if (raster != null) {
            // The draw point is the converted bbox corner, shifted back by the bitmap width at 90
            // degrees, by width and height at 180, and by height at 270. For example, at 180 a 200
            // x 50 bitmap is drawn 200 pixels left and 50 pixels up.
            dstPoint = m_pageCoords.convert(barcode.getBboxX(), barcode.getBboxY());
            
            // Adjust the printout point to account for rotation
            switch (rotation) {
               case 90:
                   dstPoint.x = dstPoint.x - raster.getWidth();
                   break;
               case 180:
                   dstPoint.x = dstPoint.x - raster.getWidth();
                   dstPoint.y = dstPoint.y - raster.getHeight();
                   break;
              case 270:
                  dstPoint.y = dstPoint.y - raster.getHeight();
                  break;
              default:
                  break;
            }
            
            // The barcode colour is channel-adjusted like every other element colour.
            j2dImage = ByteImageFactory.createColoredImage(raster, adjustColor(barcode.getColor()));
         }
        if (j2dImage != null){
            m_g2d.drawImage(j2dImage, dstPoint.x, dstPoint.y, null);
        }
        
        m_dcRasterBarcode.exit();
    }

    /**
     * Prepare to rasterize the graphics line on the given page.
     *  
     * @param line         the line to be rasterised
     */
    private final void rasterLine(XifLineElement line) {
        m_dcRasterLine.entry();
         
        if (m_pageElementFilter != null && m_pageElementFilter.isFilterLine() == false)
            return;

        // Lines whose colour equals white are not drawn at all, so they never cover content
        // beneath them.
        int isWhiteColor = 0;
                
        MfctColor color = line.getColor();
        if  (color != null) {
            if( color.equals(MfctColor.WHITE) )
            {
                isWhiteColor = 1;
            }
        }
                
        if ( isWhiteColor == 0 ) {
            // calculate Position
            // and adjust Source BBox
            Rectangle dest = m_pageCoords.convert( line.getBboxX(),
                line.getBboxY(), line.getBboxWidth(), line.getBboxHeight());
            
            int posX = dest.x;
            int posY = dest.y;
            
            // Ensure minimum rectangle dimension. If source has >= than one pel,
            // we guaranty, that the result has at least one pel.
            int destHeight = dest.height;
            if (dest.height == 0 && line.getBboxHeight() != 0) {
                destHeight = 1;
            }
            int destWidth  = dest.width;
            if (dest.width  == 0 && line.getBboxWidth()  != 0) {
                destWidth  = 1;
            }
            // The line colour is swapped in and restored afterwards, and setPaintMode clears any
            // XOR mode.
            Color c = m_g2d.getColor();
            m_g2d.setColor(adjustColor(color));
            m_g2d.fillRect(posX, posY, destWidth, destHeight);
            m_g2d.setColor(c);
            m_g2d.setPaintMode();
        }
        
        m_dcRasterLine.exit();
    }


    /**
     * Prepare to rasterize the graphics shade on the given page.
     *  
     * @param shade         the shade containing raster to be rasterised
     */
    private final void rasterShade(XifShadeElement shade) {
        m_dcRasterShade.entry();

        if (m_pageElementFilter != null && m_pageElementFilter.isFilterShade() == false)
            return;

        BufferedImage j2dImage;

        // The pattern bitmap is turned by the page's quarter turns, coloured, and used as a
        // TexturePaint anchored at the raster origin. Tiles therefore line up with the raster, not
        // with each shade's bbox.
        BitmapRaster raster = shade.getRaster();
        // rotate if necessary
        raster = raster.rotate(m_pageCoords.getRotation()*90);
        j2dImage = ByteImageFactory.createColoredImage(raster, adjustColor(shade.getColor()));
                    
        TexturePaint texture = new TexturePaint(j2dImage, new Rectangle(0, 0, j2dImage.getWidth(), j2dImage.getHeight()));
        Paint prevPaint = m_g2d.getPaint();
        m_g2d.setPaint(texture);
        Rectangle bbox = m_pageCoords.convert( shade.getBboxX(), 
				shade.getBboxY(),
				shade.getBboxWidth(),
				shade.getBboxHeight());
        m_g2d.fillRect(bbox.x, bbox.y, bbox.width, bbox.height);
        m_g2d.setPaint(prevPaint);
          
        m_dcRasterShade.exit();
    }


    /**
     * Rasterize a form reference, either directly into the page raster or
     * through an intermediate image that is scaled, rotated and composited.
     * 
     * @param formRef
     * @param point
     * @param area
     * @throws Exception
     */
    private final void rasterForm(XifFormRefElement formRef, Point point, XifWorkArea area, Job jobobj, boolean isDarkenAble, PageInfo pageInfo)
    throws Exception {
        m_dcRasterForm.entry();
        if (m_job==null)
        	m_job = jobobj;

        if (m_pageElementFilter != null && m_pageElementFilter.isFilterForm() == false)
            return;

        // A new form-mode raster draws the form's page and reports to the same message handler.
        XifPageColorRaster formRaster = new XifPageColorRaster(true);
        formRaster.setMessageHandler(m_messageHandler);
        Point position = m_pageCoords.convert(formRef.getBboxX(), formRef.getBboxY());
        XifFormRefElement elem   = formRef;
        
        // Form size in output pixels at unit scale is the bbox divided by the absolute scale,
        // times output DPI over the form page DPI. For example, a bbox 144000 wide at scale 0.5,
        // drawn at 300 DPI on a 72000 DPI form, gives ceil(1200) = 1200. Width rounds up; height
        // rounds to nearest.
        double dpiRatio = 1.0 * m_requiredDPI / elem.getForm().getPage().getPageDPI();
        int width = (int)Math.ceil(dpiRatio*elem.getBboxWidth()/Math.abs(elem.getScaleX()));
        int height = (int)Math.round(dpiRatio*elem.getBboxHeight()/Math.abs(elem.getScaleY()));
        int dpiCalc = m_requiredDPI;
        double dpiMultiplier = 1.0D;
        double dpiScaleX = Math.abs(elem.getScaleX());
        double dpiScaleY = Math.abs(elem.getScaleY());
        // A form shrunk in either direction is rendered at a DPI matched to its smaller scale, but
        // never lower than what keeps its smaller side at 10 pixels. For example, 1200 x 600 at
        // scale 0.5 gives factor 0.5, 150 DPI and 600 x 300 pixels.
        if (dpiScaleX < 1.0D || dpiScaleY < 1.0D) {
            // A form of zero size at sub-unit scale draws nothing.
            if (width == 0 || height == 0) {
                return;
            }

            double dpi = Math.max(10.0D / (double)width, 10.0D / (double)height);
            dpi = Math.max(Math.min(dpiScaleX, dpiScaleY), dpi);
            dpiCalc = (int)Math.round((double)m_requiredDPI * dpi);
            dpiMultiplier = (double)dpiCalc / (double)m_requiredDPI;
            width = (int)Math.ceil(dpiRatio*elem.getBboxWidth() / Math.abs(elem.getScaleX()) * dpiMultiplier);
            height = (int)Math.ceil(dpiRatio*elem.getBboxHeight() / Math.abs(elem.getScaleY()) * dpiMultiplier);
        }

        boolean copyModeOr = false;
        if (formRef.getRasterFormCopyMode() == RasterCanvas.COPY_MODE_OR) {
           copyModeOr = true;
        }
        boolean hasTransparency = !XifGraphicStateElement.TransparencyNONE.equals(m_transp);

        // The direct path applies when there is no OR copy mode, no transparency and both scales
        // are at least 1; the child then draws straight into this raster through this graphics.
        // Negative scales count as below 1 and take the off-screen path, which handles reflection.
        if (!copyModeOr && !hasTransparency && !(elem.getScaleX() < 1.0) && !(elem.getScaleY() < 1.0)) {
            // raster the form directly into the page raster
            saveClipPath();
            // The child resets its clip to the one saved here, so the form stays inside the
            // parent's clip. restoreClipPath puts the clip back afterwards.
            formRaster.setParentRaster(this);
            // For quarter and three-quarter page turns, the child's width and height are swapped,
            // because transformPath uses them as rotation offsets.
            if (m_rotationDegrees % 180 == 0) {
                formRaster.m_width = width;
                formRaster.m_height = height;
            } else {
                formRaster.m_width = height;
                formRaster.m_height = width;
            }
        	// A PDF-image form holding one stencil image, with no page or form rotation and no
        	// skew, has its position snapped to pixels: x is rounded, and y is floored unless its
        	// fraction exceeds 0.9.
        	if (formRef.getForm().getFormType() == XifFormType.PDF_IMAGE)
    		{
    			XifPage tmpPage = formRef.getForm().getPage();
    			
    			if (tmpPage.getElementCount() == 1)
    			{
    			    XifElement[] tmpElements = tmpPage.getElements();
    			    if (tmpElements[0] instanceof XifImageElement)
    			    {
    			        XifImageElement tmpEl = (XifImageElement)tmpElements[0];
    			        tmpEl.getD2eImage();
    			        if (tmpEl != null && tmpEl.getD2eImage() != null && tmpEl.getD2eImage().getImageType() == D2eImage.TYPE_STENCIL && m_rotationDegrees == 0 && m_skewX == 0 && m_skewY == 0 && formRef.getRotationDegrees() == 0)
    			        {
    			            // snap the position of a single stencil image to whole pixels
                            m_g2d.getTransform();
                            double factor    = m_pageCoords.getInputDpi() / m_pageCoords.getOutputDpi();
                            double x         = ((double)formRef.getBboxX() + m_pageCoords.getOriginX()) / factor;
                            double y         = ((double)formRef.getBboxY() + m_pageCoords.getOriginY()) / factor;
                            double widthDInch = (double)tmpEl.getBboxWidth() / factor;
                            double widthD    = Math.ceil(widthDInch);
                            double width1     = Math.round(widthDInch);
                            double heightDInch = (double)tmpEl.getBboxHeight() / factor;
                            double heightD    = Math.ceil(heightDInch);
                            double height1     = Math.round(heightDInch);
                            if (y - Math.floor(y) <= 0.9f)
                            {
                                y = Math.floor(y);
                            }
                            position.x = (int)Math.round(x);
                            position.y = (int)y;
    			        }
    			    }
                }
            }
            
            // The rotation passed down is form rotation plus page rotation. The position, in
            // output pixels, becomes the child's origin.
            formRaster.rasterInternalPage( formRef.getForm().getPage(), m_requiredDPI, m_g2d,
                           (short) (formRef.getRotationDegrees() + m_rotationDegrees),
                          formRef.getSkewX(), formRef.getSkewY(),
                          position, m_pageRaster, area, m_job, isDarkenAble, pageInfo);
            restoreClipPath();
       } 
        else {
            // The off-screen path. The child draws at unit scale into a separate image, which is
            // then placed with its own transform.
            formRaster.m_width = width;
            formRaster.m_height = height;

    		// OR copy mode uses an opaque white 3-byte BGR image. Every other case uses a
    		// transparent 4-byte ABGR image, so only the form's marks are composited.
    		Color white = Color.WHITE;
        	int imageType = BufferedImage.TYPE_3BYTE_BGR;
    		if (!copyModeOr)
    		{
    			white = new Color(255, 255, 255, 0);
    			imageType = BufferedImage.TYPE_4BYTE_ABGR;
    		}

            // A form of zero size is reported with page numbers 0 and skipped.
            if ((width == 0 || height == 0) && m_messageHandler != null) {
                int filePageNum = 0;
                int docPageNum = 0;

                if (pageInfo == null) {
                    m_dcRasterForm.log(1, "don't have parent page for this form" + formRef.getForm().getName());
                    m_dcRasterForm.log(1, "need to check!");
                }
                PageRasterInvalidFormSizeMessage msg = 
                    new PageRasterInvalidFormSizeMessage(height, width, formRef.getForm().getName(), filePageNum, docPageNum);
                m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);
                return;
            }

        	// The same single-stencil snapping as the direct path, which here also sets the image
        	// size to the ceiling of the stencil size scaled by the DPI multiplier.
        	if (formRef.getForm().getFormType() == XifFormType.PDF_IMAGE)
    		{
    			XifPage tmpPage = formRef.getForm().getPage();
    			
    			if (tmpPage.getElementCount() == 1)
    			{
    			    XifElement[] tmpElements = tmpPage.getElements();
    			    if (tmpElements[0] instanceof XifImageElement)
    			    {
                        XifImageElement tmpEl = (XifImageElement)tmpElements[0];
                        tmpEl.getD2eImage();
                        if (tmpEl != null && tmpEl.getD2eImage() != null && tmpEl.getD2eImage().getImageType() == D2eImage.TYPE_STENCIL && m_rotationDegrees == 0 && m_skewY == 0 && m_skewX == 0)
                        {
                            // snap the position and size of a single stencil image to whole pixels
                            m_g2d.getTransform();
                            double factor    = m_pageCoords.getInputDpi() / m_pageCoords.getOutputDpi();
                            double x         = ((double)formRef.getBboxX() + m_pageCoords.getOriginX()) / factor;
                            double y         = ((double)formRef.getBboxY() + m_pageCoords.getOriginY()) / factor;
                            double widthDInch = (double)tmpEl.getBboxWidth() / factor * dpiMultiplier;
                            double widthD    = Math.ceil(widthDInch);
                            double width1     = Math.round(widthDInch);
                            double heightDInch = (double)tmpEl.getBboxHeight() / factor * dpiMultiplier;
                            double heightD    = Math.ceil(heightDInch);
                            double height1     = Math.round(heightDInch);
                            if (y - Math.floor(y) <= 0.9f)
                            {
                                y = Math.floor(y);
                            }
                            width     = (int)widthD;
                            height    = (int)heightD;
                            position.x = (int)Math.round(x);
                            position.y = (int)y;
                        }
    			    }
				}
    		}

        	// Sanity check: width and height divided by the form DPI, with integer division, must
        	// not exceed the page size times 20 over 72000. For example, a 612000-unit page allows
        	// 170, and 600 pixels at 150 DPI give 4.
        	double pageWidth = width / dpiCalc;
    		double pageHeight = height / dpiCalc;
    		if (m_messageHandler != null && pageInfo != null) {
    			if (pageWidth > (pageInfo.m_pageWidth * 20 / 72000.0) || pageHeight > (pageInfo.m_pageHeight * 20 / 72000.0))
    			{
                    PageRasterInvalidFormSizeMessage msg = new PageRasterInvalidFormSizeMessage(
                            height, width, formRef.getForm().getName(), pageInfo.m_filePageNum, pageInfo.m_docPageNum);
    	            m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);
    	            return;
        		}    		      	
        	} else {
        		m_dcRasterForm.log(1, "messageHandler == null or parentPage == null, need to check!");
        	}
    		
            // The image is cleared with the chosen background, then the graphics' original
            // background colour is put back.
            BufferedImage outImage = new BufferedImage(width, height, imageType);
        	Graphics2D g2d = outImage.createGraphics();
        	Color bgcolor = g2d.getBackground();
    		g2d.setBackground(white);
    		g2d.clearRect(0, 0, width, height);
    		g2d.setBackground(bgcolor);
    		Point p = area.borrowPoint();

            formRaster.setParentRaster(null);
            
    		// The child draws at dpiCalc with no rotation, using the borrowed point as its origin.
    		// Rotation, scale and reflection are applied when compositing below.
    		formRaster.rasterInternalPage( elem.getForm().getPage(), dpiCalc, g2d,
                                (short) 0,
                                elem.getSkewX(), elem.getSkewY(),
                                p, outImage, area, m_job, isDarkenAble, pageInfo);

            g2d.dispose();
    		area.returnPoint(p);
    		// The drawn size is the image size times the scale, divided by the DPI multiplier; for
    		// example, 600 pixels at multiplier 0.5 and scale 0.5 give 600. Zero becomes 1, and
    		// the sign is kept to detect reflection.
    		int scaledWidth = (int) Math
    				.round((width * elem.getScaleX()) / dpiMultiplier);
    		int scaledHeight = (int) Math
    				.round((height * elem.getScaleY()) / dpiMultiplier);
        	if (scaledWidth == 0)
    			scaledWidth = 1;
    		if (scaledHeight == 0)
    			scaledHeight = 1;
    		
    		AffineTransform savedMatrix = m_g2d.getTransform();
    		AffineTransform formMatrix  = new AffineTransform(savedMatrix);
    		int x = position.x;
    		int y = position.y;
    		int w = Math.abs(scaledWidth);
    		int h = Math.abs(scaledHeight);

    		AffineTransform reflectMatrix = null;
    		// A negative scale mirrors the image within its own bounds: y becomes height minus y,
    		// and/or x becomes width minus x.
    		if (scaledWidth < 0 || scaledHeight < 0) {

    			double[] matrix = { 1.0, 0.0, 0.0, 1.0, 0.0, 0.0 };

    			if (scaledHeight < 0) {
    				matrix[3] = -1.0;
    				matrix[5] = height;
    			}

    			if (scaledWidth < 0) {
    				matrix[0] = -1.0;
    				matrix[4] = width;
    			}
    			reflectMatrix = new AffineTransform(matrix);
    		}

    		AffineTransform rotateMatrix = null;
    		// The rotation angle is the form rotation plus the page rotation, modulo 360.
    		short imgRotation = elem.getNormalizedRotationDegrees();
    		if (m_rotationDegrees != 0 ||  imgRotation!= 0) {
    			rotateMatrix = AffineTransform.getRotateInstance(
    					Math.PI * ((imgRotation + m_rotationDegrees) % 360) / 180.0);
    		}

    		// Built on the current transform. Concatenation applies the last-added step first to
    		// the image: reflect, scale to w x h, rotate, then translate to the form position.
    		formMatrix.concatenate(AffineTransform
    				.getTranslateInstance(x, y));

    		if (rotateMatrix != null)
    			formMatrix.concatenate(rotateMatrix);

    		formMatrix.concatenate(AffineTransform.getScaleInstance(
    				(double) w / width, (double) h / height));

    		if (reflectMatrix != null)
    			formMatrix.concatenate(reflectMatrix);

    		m_g2d.setTransform(formMatrix);
            
            // Transparency from the latest graphic state picks the composite, using the fill
            // alpha. The previous composite is restored after drawing.
            Composite comp = m_g2d.getComposite();
            Composite c = getCustomComposite(true);
            if (c != null)
            {
            	m_g2d.setComposite(c);
            }
            m_g2d.drawImage(outImage, 0, 0, null);
            m_g2d.setComposite(comp);
    		
            m_g2d.setTransform(savedMatrix);
		  }
        // The child's failures join this raster's list, so they are issued together with the page.
        if (!formRaster.getRenderingExceptions().isEmpty()) {
            m_renderingExceptionList.addAll(formRaster.getRenderingExceptions());
        }
		m_dcRasterForm.exit();
    }

    /**
     * Stores the current clip on this parent, so the child's handleClippingPath can start from it.
     */
    private final void saveClipPath()
    {
    	m_saveClipPath = m_g2d.getClip();
    }

    /**
     * Puts back the clip saved by saveClipPath once a directly drawn form is done.
     */
    private final void restoreClipPath()
    {
        m_g2d.setClip(m_saveClipPath);
    }

    protected XifPageColorRaster getParentRaster() {
        return m_parentRaster;
    }


    /**
     * rasterForm sets this to the parent for direct drawing and to null for off-screen drawing.
     */
    protected void setParentRaster(XifPageColorRaster parent) {
        m_parentRaster = parent;
    }
    
    /**
     * Walks up the parent links to the topmost ancestor. Returns null when this raster has no
     * parent.
     */
    protected XifPageColorRaster getRootRaster() {
        XifPageColorRaster parent = m_parentRaster;

        while (parent != null && parent.getParentRaster() != null) {
            parent = parent.getParentRaster();
        }
        return parent;
    }

    private final void rasterForm_old(XifFormRefElement formRef, Point point, XifWorkArea area, Job jobobj, boolean isDarkenAble, PageInfo pageInfo)
    throws Exception {
        m_dcRasterForm.entry();
        if (m_job==null)
        	m_job = jobobj;

        if (m_pageElementFilter != null && m_pageElementFilter.isFilterForm() == false)
            return;

        XifPageColorRaster formRaster = new XifPageColorRaster(true);
        formRaster.setMessageHandler(m_messageHandler);
        Point position = m_pageCoords.convert(formRef.getBboxX(), formRef.getBboxY());
        XifFormRefElement elem   = formRef;
        int width = m_pageCoords.convertPointX( (int) (elem.getBboxWidth() / elem.getScaleX()));
        int height = m_pageCoords.convertPointY((int) (elem.getBboxHeight() / elem.getScaleY()));
        formRaster.m_width = width;
        formRaster.m_height = height;

        boolean copyModeOr = false;
        if (formRef.getRasterFormCopyMode() == RasterCanvas.COPY_MODE_OR) {
           copyModeOr = true;
        }
        if (!copyModeOr && !(elem.getScaleX() < 1) && !(elem.getScaleY() < 1)) {
        	if (formRef.getForm().getFormType() == XifFormType.PDF_IMAGE)
    		{
    			XifPage tmpPage = formRef.getForm().getPage();
    			
    			if (tmpPage.getElementCount() == 1)
    			{
    			    XifElement[] tmpElements = tmpPage.getElements();
    			    if (tmpElements[0] instanceof XifImageElement)
    			    {
    			        XifImageElement tmpEl = (XifImageElement)tmpElements[0];
    			        tmpEl.getD2eImage();
    			        if (tmpEl != null && tmpEl.getD2eImage() != null && tmpEl.getD2eImage().getImageType() == D2eImage.TYPE_STENCIL && m_rotationDegrees == 0 && m_skewX == 0 && m_skewY == 0)
    			        {
                            m_g2d.getTransform();
                            double factor    = m_pageCoords.getInputDpi() / m_pageCoords.getOutputDpi();
                            double x         = ((double)formRef.getBboxX() + m_pageCoords.getOriginX()) / factor;
                            double y         = ((double)formRef.getBboxY() + m_pageCoords.getOriginY()) / factor;
                            double widthDInch = (double)tmpEl.getBboxWidth() / factor;
                            double widthD    = Math.ceil(widthDInch);
                            double width1     = Math.round(widthDInch);
                            double heightDInch = (double)tmpEl.getBboxHeight() / factor;
                            double heightD    = Math.ceil(heightDInch);
                            double height1     = Math.round(heightDInch);
                            if (y - Math.floor(y) <= 0.9f)
                            {
                                y = Math.floor(y);
                            }
                            position.x = (int)Math.round(x);
                            position.y = (int)y;
    			        }
    			    }
    			}
    		}
           
        	formRaster.rasterInternalPage( formRef.getForm().getPage(), m_requiredDPI, m_g2d,
                           (short) (formRef.getRotationDegrees() + m_rotationDegrees),
                          formRef.getSkewX(), formRef.getSkewY(),
                          position, m_pageRaster, area, m_job, isDarkenAble, pageInfo);
        } 
        else {
           if (width < 0)
               width *= -1;
           if (height < 0)
               height *= -1;
           if (width == 0 || height == 0)
           {
        	String msgLine = "Negtive image columes/rows! on form:" + elem.getForm().getName();
        	if (m_messageHandler != null)
        	{
               int filePageNum = 0;
               int docPageNum = 0;

               if (pageInfo == null) {
                   m_dcRasterForm.log(1, "don't have parent page for this form" + formRef.getForm().getName());
                   m_dcRasterForm.log(1, "need to check!");
               }
               PageRasterInvalidFormSizeMessage msg = 
                   new PageRasterInvalidFormSizeMessage(height, width, formRef.getForm().getName(), filePageNum, docPageNum);
               m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);
               return;
        	}
        	m_dcRasterForm.log(1, "m_messageHandler == null, can not issue message, please fix it!!!");
           }

        	if (formRef.getForm().getFormType() == XifFormType.PDF_IMAGE)
    		{
    			XifPage tmpPage = formRef.getForm().getPage();
    			
    			if (tmpPage.getElementCount() == 1)
    			{
    			    XifElement[] tmpElements = tmpPage.getElements();
    			    if (tmpElements[0] instanceof XifImageElement)
    			    {
    			        XifImageElement tmpEl = (XifImageElement)tmpElements[0];
    			        tmpEl.getD2eImage();
    			        if (tmpEl != null && tmpEl.getD2eImage() != null && tmpEl.getD2eImage().getImageType() == D2eImage.TYPE_STENCIL && m_rotationDegrees == 0 && m_skewY == 0 && m_skewX == 0)
    			        {
                            m_g2d.getTransform();
                            double factor    = m_pageCoords.getInputDpi() / m_pageCoords.getOutputDpi();
                            double x         = ((double)formRef.getBboxX() + m_pageCoords.getOriginX()) / factor;
                            double y         = ((double)formRef.getBboxY() + m_pageCoords.getOriginY()) / factor;
                            double widthDInch = (double)tmpEl.getBboxWidth() / factor;
                            double widthD    = Math.ceil(widthDInch);
                            double width1     = Math.round(widthDInch);
                            double heightDInch = (double)tmpEl.getBboxHeight() / factor;
                            double heightD    = Math.ceil(heightDInch);
                            double height1     = Math.round(heightDInch);
                            if (y - Math.floor(y) <= 0.9f)
                            {
                                y = Math.floor(y);
                            }
                            width     = (int)widthD;
                            height    = (int)heightD;
                            position.x = (int)Math.round(x);
                            position.y = (int)y;
    			        }
    			    }
    			}
    		}

           int outputDpi = m_pageCoords.getOutputDpi();
           double pageWidth = width / outputDpi;
           double pageHeight = height / outputDpi;
           if (m_messageHandler != null && pageInfo != null) {
               if (pageWidth > pageInfo.m_pageWidth * 20 / 72000.0 || pageHeight > pageInfo.m_pageHeight * 20 / 72000.0) {
                   PageRasterInvalidFormSizeMessage msg = new PageRasterInvalidFormSizeMessage(
                           height, width, formRef.getForm().getName(), pageInfo.m_filePageNum, pageInfo.m_docPageNum);
                   m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);
                   return;
               }
           } else {
               m_dcRasterForm.log(1, "messageHandler == null or parentPage == null, need to check!");
           }
        
           BufferedImage outImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
           Graphics2D g2d = outImage.createGraphics();
           Color color = g2d.getColor();
           g2d.setColor(Color.WHITE);
           g2d.fillRect(0, 0, width, height);
           g2d.setColor(color);
           Point p = area.borrowPoint();

           formRaster.rasterInternalPage( elem.getForm().getPage(), m_requiredDPI, g2d,
                                (short) (elem.getNormalizedRotationDegrees() + m_rotationDegrees),
                                          formRef.getSkewX(), formRef.getSkewY(),
                                p, outImage, area, m_job, isDarkenAble, pageInfo);
            
           g2d.dispose();
           area.returnPoint(p);
           int right = (int) (width * elem.getScaleX());
           int bottom = (int) (height * elem.getScaleY());
           if((right < 1) && (right > -1)) {
              right = 1;
           } else if((right * -1) > 1) {
              right = right * -1;
           }
           if((bottom < 1) && (bottom > -1)) {
              bottom = 1;
           } else if((bottom * -1) > 1) {
              bottom = bottom * -1;
           }

           m_g2d.drawImage( outImage, position.x, position.y, right, bottom, null );
        }

        if (!formRaster.getRenderingExceptions().isEmpty()) {
            m_renderingExceptionList.addAll(formRaster.getRenderingExceptions());
        }
        m_dcRasterForm.exit();
    }

    /**
     * Builds the stroke for one vector path and sets it on m_g2d, without touching colour or
     * paint.
     */
    private final void setupGraphicState(XifVectorPath vector)
    {
        float miLl = vector.getMiterLimit();
        
        // Line width in raster pixels is the page-unit width times output DPI over input DPI.
        double lw = vector.getWidth() * m_transformScale;
        
        int capStyle = BasicStroke.CAP_BUTT;
        if (vector.getCapStyle().equals(XifVectorPath.CAP_STYLE_ROUND))
        {
            capStyle = BasicStroke.CAP_ROUND;
        }
        else if (vector.getCapStyle().equals(XifVectorPath.CAP_STYLE_PROJECTING))
        {
            capStyle = BasicStroke.CAP_SQUARE;
        }
        
        int joinStyle = BasicStroke.JOIN_MITER;
        if (vector.getJoinStyle().equals(XifVectorPath.JOIN_STYLE_ROUND))
        {
            joinStyle = BasicStroke.JOIN_ROUND;
        }
        else if (vector.getJoinStyle().equals(XifVectorPath.JOIN_STYLE_BEVEL))
        {
            joinStyle = BasicStroke.JOIN_BEVEL;
        }
        // Dash lengths are scaled in place in the array returned by getArrayFloat. hasDash stays
        // true only when every scaled length is zero; in that case, as with an empty array, a
        // solid stroke is built.
        boolean hasDash = true;
        float[] dashArray = vector.getDashStyle().getArrayFloat();
        for (int i = 0; i < dashArray.length; i++)
        {
            dashArray[i] = (float) (dashArray[i] * (m_transformScale * 1000)); //coordinate is 1/72000(orginal), we need 1/72, multiple 1000 to scale.
            if (dashArray[i] != 0)
            {
                hasDash = false;
            }
        }
        
        
        // A negative phase is moved forward by twice the first dash length. For example, a first
        // dash of 10 and a phase of -4 give 16.
        float dash_phase = (float) (vector.getDashStyle().getPhaseFloat() * m_transformScale * 1000);
        if (dash_phase < 0)
        {
            dash_phase = dashArray[0] * 2 + dash_phase;
        }        
        BasicStroke stroke = null; 
        if ((dashArray != null) && (dashArray.length > 0) && !hasDash)
        {
            stroke = new BasicStroke((float)lw, capStyle, joinStyle, miLl, dashArray, dash_phase);
        }
        else
        {
            stroke = new BasicStroke((float)lw, capStyle, joinStyle, miLl);            
        }
        
        // setup stroke only
        m_g2d.setStroke(stroke);
    }

    /**
     * Transform the given path from page coordinates to raster coordinates.
     * 
     * @param shape             path to transform
     * @return                  transformed shape
     */
    private final Shape transformPath(GeneralPath shape) {
        m_dcTransformPath.entry();
        double scaler = m_transformScale;
        // Scaling comes first. For quarter turns it is followed by a rotation about the origin and
        // a shift back into the raster: by the width at 90, by width and height at 180, by the
        // height at 270. For example, at 90 a scaled point (x, y) becomes (width - y, x).
        AffineTransform transform = AffineTransform.getScaleInstance(scaler, scaler);
      
        double rotation = 0;
        int xoffset = 0;
        int yoffset = 0;
        
        if (m_rotationDegrees == 90)
        {
            rotation = Math.PI / 2;
            xoffset = m_width;
        }
        else if (m_rotationDegrees == 180)
        {
            rotation = Math.PI;
            xoffset = m_width;
            yoffset = m_height;
        }
        else if (m_rotationDegrees == 270)
        {
            rotation = Math.PI * 3 / 2;
            yoffset = m_height;
        }
        else if (m_rotationDegrees % 90 != 0 || m_skewX != 0 || m_skewY != 0)
        {
            // For free angles or skew, the scaled path is moved up by the raster height before
            // rotating. Skew itself is only traced and not applied.
            rotation = Math.toRadians(m_rotationDegrees);
            AffineTransform newTransform = AffineTransform.getTranslateInstance( 0, -m_height);
            newTransform.concatenate(transform);
            transform = newTransform;
            
            // skewing is not applied here
            if (m_skewX != 0 || m_skewY != 0)
            {
                if (m_dcTransformPath.isEnabled(1)) {
                    m_dcTransformPath.log(1, ("not handled skewing"));
                }
            }
        }
        
        if (m_rotationDegrees != 0)
        {
            AffineTransform newTransform = AffineTransform.getRotateInstance(rotation);
            newTransform.concatenate(transform);
            transform = newTransform;
            
            // Forms skip the rotation shift; they are instead translated by their origin converted
            // to raster pixels.
            if (!m_isForm)
            {
                newTransform = AffineTransform.getTranslateInstance(xoffset, yoffset);
                newTransform.concatenate(transform);
                transform = newTransform;
            }               
        }

        if (m_isForm)
        {
            AffineTransform newTransform = AffineTransform.getTranslateInstance((m_pageCoords.getOriginX()) * m_transformScale, (m_pageCoords.getOriginY()) * m_transformScale);
            newTransform.concatenate(transform);
            transform = newTransform;
        }      
          
        Shape newShape = shape.createTransformedShape(transform);          
          
        m_dcTransformPath.exit();
        return newShape;
    }

    /**
     * Prepare to rasterize the vector.
     *  
     * @param vector       the vector to be rasterised
     */
    private final void rasterVector(XifVectorElement vector) {
        Stroke oldStroke = m_g2d.getStroke();
        
        for (int i = 0; i < vector.getElementCount(); i++) 
        {
            XifVectorPath vectorPath = vector.getPath(i);
            
            setupGraphicState(vectorPath);            
            if (vectorPath == null)
              continue;
            
            if (vectorPath.toAwtPathsInXif() == null) {
               continue;
            }
            
            // The path is taken in page units and moved into raster pixels using the page's scale
            // and rotation.
            Shape newShape = transformPath(vectorPath.toAwtPathsInXif());
            
            // only giving gdi fill rule
            int windingRule = GeneralPath.WIND_NON_ZERO;
            // Alternate fill maps to even-odd; winding, and any other mode, map to non-zero.
            if (vectorPath.getFillMode().equals(XifVectorPath.FILL_MODE_ALTERNATE)) {
                windingRule = GeneralPath.WIND_EVEN_ODD;
            } else if (vectorPath.getFillMode().equals(XifVectorPath.FILL_MODE_WINDING)) {
                windingRule = GeneralPath.WIND_NON_ZERO;
            }
            
            // Fill:
            if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_SOLID)) {
                Color color = vectorPath.getFillColor().getColor();
                Color fillColor = adjustColor( new MfctColor(color) );
                m_g2d.setColor(fillColor);      
                  
                GeneralPath  genShape = new GeneralPath(newShape);
              genShape.setWindingRule(windingRule);
              Rectangle2D  bounds = genShape.getBounds2D();
                  
              // Paths no more than one pixel wide or tall go to sepcialTreatSmallPath, which can
              // draw a centre line instead of filling.
              if (bounds.getWidth() > 1 && bounds.getHeight() > 1 ) {
                  m_g2d.fill(genShape);
              } else  {
                  sepcialTreatSmallPath(genShape, vectorPath);
              }
                
            } 
            else if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_GRADIENT)) {
                // Gradient fills draw a background raster built for the current coordinate system.
                // For sh-command gradients the image is stretched to its bounds; otherwise it is
                // drawn at its own size.
                XifBackgroundElement xifbg = vectorPath.getGradientFill();
                XifBackgroundRaster xifbgraster = new XifBackgroundRaster(m_pageCoords, ColorValue.MONO_COLOR);
                
                try {
                   if(xifbg.getIsShCommand()) { 
                      xifbgraster.translateShU(xifbg, m_imageType);                  
                      Rectangle bounds = xifbgraster.getBounds();
                      Image bkGround = xifbgraster.getImage();
                      m_g2d.drawImage(bkGround, bounds.x , bounds.y, bounds.width, bounds.height, null);                   
                   } else {
                      xifbgraster.translate(xifbg, m_imageType);                  
                      Rectangle bounds = xifbgraster.getBounds();
                      Image bkGround = xifbgraster.getImage();
                      m_g2d.drawImage(bkGround, bounds.x , bounds.y, null);                   
                   } 
                } catch (Exception e) {
                } 
            } 
            else if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_PATTERN)) {
                // Handle Pattern filling:
                GeneralPath  genShape = new GeneralPath(newShape);
                genShape.setWindingRule(windingRule);
                  
                // Pattern fill starts from the pattern's pre-blended texture, when it has one.
                XifShadePattern xifsp = vectorPath.getPatternFill();
                
                TexturePaint newTexturePaint = xifsp.getABlendedTexture();
                
              if( newTexturePaint != null &&
                  xifsp.getMatrix() != null ) {
                  
                  BufferedImage scratchImg = newTexturePaint.getImage();
                  
                  int epsilonSizeXInside = (int) Math.round(xifsp.getXStep());
                  int epsilonSizeYInside = (int) Math.round(xifsp.getYStep());
                  
                  // the texture image is smaller than one pattern step
                  if (scratchImg.getHeight() < epsilonSizeYInside || scratchImg.getWidth() < epsilonSizeXInside) {
                      Rectangle polygonDimension = genShape.getBounds();
                      
                      BufferedImage ovalFilledImg = null;                  
                      XifShadePattern  forcePostRasterizedPattern = null;
                      // When one pattern step covers more area than the path's bounds,
                      // fillRectangle samples the pattern directly over those bounds.
                      boolean mightBeTooSmallForFillingPolygon = (epsilonSizeXInside * epsilonSizeYInside) > (polygonDimension.width * polygonDimension.height);
                      if( mightBeTooSmallForFillingPolygon ) {
                        ovalFilledImg = fillRectangle(polygonDimension, xifsp, vectorPath.getPatternSymbolDpi());
                      } 
                      
                      if( ovalFilledImg != null ) {
                        forcePostRasterizedPattern = new XifShadePattern( ovalFilledImg, "tmpPattern");

                        // The new pattern's matrix uses symbol DPI over output DPI, the inverse of
                        // the factor applied below. Its y offset counts from the bottom: m_height
                        // minus the top minus the height.
                        double factor = 1.0 * vectorPath.getPatternSymbolDpi() / m_requiredDPI;                    
                        forcePostRasterizedPattern.setMatrix(
                                new double[] {      factor, 0, 0, factor,
                                                    factor * (polygonDimension.x), 
                                                    factor * (m_height - polygonDimension.y - polygonDimension.height)
                        });

                      } else {

                        // Otherwise the texture is padded into a transparent image of one full
                        // step, aligned to the bottom edge, and the original matrix is reused so
                        // tiles repeat at the step size.
                        BufferedImage surpriseImg = new BufferedImage( epsilonSizeXInside, epsilonSizeYInside, BufferedImage.TYPE_4BYTE_ABGR);
                        surpriseImg.getGraphics().drawImage( scratchImg, 0, epsilonSizeYInside - scratchImg.getHeight(), null);
                    
                        forcePostRasterizedPattern = new XifShadePattern( surpriseImg, "tmpPattern");
                        forcePostRasterizedPattern.setMatrix(xifsp.getMatrix());                                 // reuse matrix here                  
                      }
                      
                      xifsp = forcePostRasterizedPattern;
                      newTexturePaint    = xifsp.getABlendedTexture();
                  }
               } 
                 
               // With no blended texture, the pattern builds its own paint for the symbol DPI,
               // output DPI, page rotation and fill colour.
               if( newTexturePaint == null ) {
                  newTexturePaint = xifsp.getPatternPaint( vectorPath.getPatternSymbolDpi(), m_pageCoords.getOutputDpi(), m_pageCoords.getRotation(), vectorPath.getFillColor(), ColorValue.PATTERN_BACKGROUND );
               }                
                  
                AffineTransform saveTransform = m_g2d.getTransform();
                // With a pattern matrix, the graphics takes the texture-to-raster transform T. The
                // shape is pre-multiplied by the saved transform and by T inverse, so its device
                // position is T times saved times T inverse; with an identity saved transform that
                // is the shape's own position, while the tiles follow T.
                if (xifsp.getMatrix() != null) {

                   double factor = 1.0 * m_requiredDPI / vectorPath.getPatternSymbolDpi();
                   AffineTransform transform = xifsp.getTextureToRasterTransform(m_height, 0, factor);
                   m_g2d.setTransform (transform);
                            
                   try {
                      // Only modify the shape 
                      AffineTransform maskShapetransform = new AffineTransform(saveTransform);

                      transform.invert();
                      maskShapetransform.concatenate(transform);
                      genShape.transform(maskShapetransform);

                   } catch(Exception e) {
                      // A texture transform that cannot be inverted aborts the element with a
                      // RuntimeException.
                      throw new RuntimeException("NoninvertibleTransformException inXifVectotToRaster.processPath");
                   }

                }
                  
                m_g2d.setPaint(newTexturePaint);
                m_g2d.fill(genShape);
               
                m_g2d.setTransform(saveTransform);
            } 
            else if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_NONE))
            {
                // no action needed
            }

            // Stroking uses the stroke set up above and the stroke colour. It draws the
            // transformed outline whatever the fill style.
            if (vectorPath.getIsStroked()) {
                Color color = vectorPath.getStrokeColor().getColor();
                Color fillColor = adjustColor( new MfctColor(color) );
                m_g2d.setColor(fillColor);
                m_g2d.draw(newShape);
            }
        }

        // Restore the original graphics state
        m_g2d.setStroke(oldStroke);
    }    
    /**
     * Prepare to rasterize the vector.
     *  
     * @param vector       the vector to be rasterised
     */
    private final void rasterVector_old(XifVectorElement vector) {
        
        AffineTransform transform = new AffineTransform();
        double scaler = m_transformScale;
        transform.scale(scaler, scaler);
        
        if (m_isForm)
        {
            transform.translate(m_pageCoords.getOriginX(), m_pageCoords.getOriginY());
        }
        
        Stroke oldStroke = m_g2d.getStroke();
        
        for (int i = 0; i < vector.getElementCount(); i++) 
        {
            XifVectorPath vectorPath = vector.getPath(i);
            
            setupGraphicState(vectorPath);            
            if (vectorPath == null)
              continue;
            
            if (vectorPath.toAwtPathsInXif() == null) {
               continue;
            }
            
            Shape newShape = vectorPath.toAwtPathsInXif().createTransformedShape(transform);
            if (m_rotationDegrees != 0)
            {
                double rotation = 0;
                int xoffset = 0;
                int yoffset = 0;
                
                if (m_rotationDegrees == 90)
                {
                    rotation = Math.PI / 2;
                    xoffset = m_width;
                }
                else if (m_rotationDegrees == 180)
                {
                    rotation = Math.PI;
                    xoffset = m_width;
                    yoffset = m_height;
                }
                else if (m_rotationDegrees == 270)
                {
                    rotation = Math.PI * 3 / 2;
                    yoffset = m_height;
                }
                
                AffineTransform newTransform = AffineTransform.getRotateInstance(rotation);
                newShape = ((GeneralPath) newShape).createTransformedShape(newTransform);
                transform = AffineTransform.getTranslateInstance(xoffset, yoffset);
                newShape = ((GeneralPath) newShape).createTransformedShape(transform);
            }
            
            // only giving gdi fill rule
            int windingRule = GeneralPath.WIND_NON_ZERO;
            if (vectorPath.getFillMode().equals(XifVectorPath.FILL_MODE_ALTERNATE)) {
                windingRule = GeneralPath.WIND_EVEN_ODD;
            } else if (vectorPath.getFillMode().equals(XifVectorPath.FILL_MODE_WINDING)) {
                windingRule = GeneralPath.WIND_NON_ZERO;
            }
            
            // Fill:
            if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_SOLID)) {
                Color color = vectorPath.getFillColor().getColor();
                Color fillColor = adjustColor( new MfctColor(color) );
                m_g2d.setColor(fillColor);      
                  
                GeneralPath  genShape = new GeneralPath(newShape);
              genShape.setWindingRule(windingRule);
              Rectangle2D  bounds = genShape.getBounds2D();
                  
              if (bounds.getWidth() > 1 && bounds.getHeight() > 1 ) {
                  m_g2d.fill(genShape);
              } else  {
                  sepcialTreatSmallPath(genShape, vectorPath);
              }
                
            } 
            else if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_GRADIENT)) {
                XifBackgroundElement xifbg = vectorPath.getGradientFill();
                XifBackgroundRaster xifbgraster = new XifBackgroundRaster(m_pageCoords, ColorValue.MONO_COLOR);
                
                try {
                   if(xifbg.getIsShCommand()) { 
                      xifbgraster.translateShU(xifbg, m_imageType);                  
                      Rectangle bounds = xifbgraster.getBounds();
                      Image bkGround = xifbgraster.getImage();
                      m_g2d.drawImage(bkGround, bounds.x , bounds.y, bounds.width, bounds.height, null);                   
                   } else {
                      xifbgraster.translate(xifbg, m_imageType);                  
                      Rectangle bounds = xifbgraster.getBounds();
                      Image bkGround = xifbgraster.getImage();
                      m_g2d.drawImage(bkGround, bounds.x , bounds.y, null);                   
                   } 
                } catch (Exception e) {
                } 
            } 
            else if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_PATTERN)) {
                // Handle Pattern filling:
                GeneralPath  genShape = new GeneralPath(newShape);
                genShape.setWindingRule(windingRule);
                  
                XifShadePattern xifsp = vectorPath.getPatternFill();
                
                TexturePaint newTexturePaint = xifsp.getABlendedTexture();
                
              if( newTexturePaint != null &&
                  xifsp.getMatrix() != null ) {
                  
                  BufferedImage scratchImg = newTexturePaint.getImage();
                  
                  int epsilonSizeXInside = (int) Math.round(xifsp.getXStep());
                  int epsilonSizeYInside = (int) Math.round(xifsp.getYStep());
                  
                  // the texture image is smaller than one pattern step
                  if (scratchImg.getHeight() < epsilonSizeYInside || scratchImg.getWidth() < epsilonSizeXInside) {
                      Rectangle polygonDimension = genShape.getBounds();
                      
                      BufferedImage ovalFilledImg = null;                  
                      XifShadePattern  forcePostRasterizedPattern = null;
                      boolean mightBeTooSmallForFillingPolygon = (epsilonSizeXInside * epsilonSizeYInside) > (polygonDimension.width * polygonDimension.height);
                      if( mightBeTooSmallForFillingPolygon ) {
                        ovalFilledImg = fillRectangle(polygonDimension, xifsp, vectorPath.getPatternSymbolDpi());
                      } 
                      
                      if( ovalFilledImg != null ) {
                        forcePostRasterizedPattern = new XifShadePattern( ovalFilledImg, "tmpPattern");

                        double factor = 1.0 * vectorPath.getPatternSymbolDpi() / m_requiredDPI;                    
                        forcePostRasterizedPattern.setMatrix(
                                new double[] {      factor, 0, 0, factor,
                                                    factor * (polygonDimension.x), 
                                                    factor * (m_height - polygonDimension.y - polygonDimension.height)
                        });

                      } else {

                        BufferedImage surpriseImg = new BufferedImage( epsilonSizeXInside, epsilonSizeYInside, BufferedImage.TYPE_4BYTE_ABGR);
                        surpriseImg.getGraphics().drawImage( scratchImg, 0, epsilonSizeYInside - scratchImg.getHeight(), null);
                    
                        forcePostRasterizedPattern = new XifShadePattern( surpriseImg, "tmpPattern");
                        forcePostRasterizedPattern.setMatrix(xifsp.getMatrix());                                 // reuse matrix here                  
                      }
                      
                      xifsp = forcePostRasterizedPattern;
                      newTexturePaint    = xifsp.getABlendedTexture();
                  }
               } 
                 
               if( newTexturePaint == null ) {
                  newTexturePaint = xifsp.getPatternPaint( vectorPath.getPatternSymbolDpi(), m_pageCoords.getOutputDpi(), m_pageCoords.getRotation(), vectorPath.getFillColor(), ColorValue.PATTERN_BACKGROUND );
               }                
                  
                AffineTransform saveTransform = m_g2d.getTransform();
                if (xifsp.getMatrix() != null) {

                   double factor = 1.0 * m_requiredDPI / vectorPath.getPatternSymbolDpi();
                   AffineTransform transform1 = xifsp.getTextureToRasterTransform(m_height, 0, factor);
                   m_g2d.setTransform (transform1);
                            
                   try {
                      // Only modify the shape 
                      AffineTransform maskShapetransform = new AffineTransform(saveTransform);

                      transform1.invert();
                      maskShapetransform.concatenate(transform1);
                      genShape.transform(maskShapetransform);

                   } catch(Exception e) {
                      throw new RuntimeException("NoninvertibleTransformException inXifVectotToRaster.processPath");                     
                   }

                }
                  
                m_g2d.setPaint(newTexturePaint);
                m_g2d.fill(genShape);
               
                m_g2d.setTransform(saveTransform);
            } 
            else if (vectorPath.getFillStyle().equals(XifVectorPath.FILL_STYLE_NONE))
            {
                // no action needed
            }

            if (vectorPath.getIsStroked()) {
                Color color = vectorPath.getStrokeColor().getColor();
                Color fillColor = adjustColor( new MfctColor(color) );
                m_g2d.setColor(fillColor);
                m_g2d.draw(newShape);
            }
        }

        // Restore the original graphics state
        m_g2d.setStroke(oldStroke);
    }


    
    /**
     * Samples a pattern over a raster rectangle into a new 4-byte ABGR image. Each pixel is mapped
     * into texture space by the inverted texture-to-raster transform, wrapped by the pattern step,
     * and copied when it lands inside the texture; otherwise it is made transparent white. Any
     * failure, including an unsupported texture type, returns null.
     */
    private final BufferedImage fillRectangle( Rectangle tmpRect, XifShadePattern xifPattern, int patternSymbolDpi ) {
        
        BufferedImage result;
        
        try {

              BufferedImage scratchImg = xifPattern.getABlendedTexture().getImage();                  
              
              // Uses the same texture-to-raster transform as rasterVector, with output DPI over
              // symbol DPI, inverted so that raster pixels map into texture space.
              double sizeFactor = 1.0 * m_requiredDPI / patternSymbolDpi;
              AffineTransform textureTransform = xifPattern.getTextureToRasterTransform(m_height, 0, sizeFactor);                    
              
              textureTransform.invert();          
              
              int width = scratchImg.getWidth();
              int height = scratchImg.getHeight();
              int scratchWidth  = (int) Math.round(xifPattern.getXStep());
              int scratchHeight = (int) Math.round(xifPattern.getYStep());

              int sourceStepWidth;
              // Bytes per source pixel follow the texture type. Only 3-byte BGR, 4-byte ABGR and
              // byte grey textures are read.
              switch( scratchImg.getType() ) {

                case BufferedImage.TYPE_3BYTE_BGR:    sourceStepWidth = 3;
                                                      break;
                case BufferedImage.TYPE_4BYTE_ABGR:   sourceStepWidth = 4;
                                                      break;
                case BufferedImage.TYPE_BYTE_GRAY:    sourceStepWidth = 1;
                                                      break;              
                default:
                    throw new Exception("fillRectangle: unghandled pattern type");
              }
 
              result = new BufferedImage(tmpRect.width, tmpRect.height, BufferedImage.TYPE_4BYTE_ABGR);
              
              byte[] patternImgData   = ((DataBufferByte)scratchImg.getRaster().getDataBuffer()).getData();
              byte[] targetImgData    = ((DataBufferByte)result.getRaster().getDataBuffer()).getData();

              Point2D srcPoint  = new Point2D.Double();
              Point2D destPoint = new Point2D.Double(); 

              for( int y=0; y < tmpRect.height; y++ ) {

                   // The target uses four bytes per pixel, in alpha, blue, green, red order, one
                   // pixel for each raster pixel of the rectangle.
                   int lineStart = 4 * y * tmpRect.width;

                   for( int x=0; x < tmpRect.width; x++, lineStart += 4 ) {

                          srcPoint.setLocation( tmpRect.x + x, tmpRect.y + y);
                          textureTransform.transform(srcPoint, destPoint); 
                          
                          // Java's % keeps the sign, so negative texture coordinates are wrapped
                          // up by one step. For example, -3 with step 10 gives 7.
                          int myRemain = (int)destPoint.getX() % scratchWidth;
                          if (myRemain < 0) {
                              myRemain += scratchWidth;
                          }
                            
                          int yRemainingOnScratch = (int)destPoint.getY() % scratchHeight;
                          if (yRemainingOnScratch < 0) {
                              yRemainingOnScratch += scratchHeight;
                          }
                          
                          // Positions inside the step but outside the smaller texture image stay
                          // transparent.
                          if( myRemain < width && yRemainingOnScratch < height ) {

                              int srcPos = sourceStepWidth * ( myRemain + yRemainingOnScratch * width);

                              switch( sourceStepWidth ) {

                                    // Grey pixels become opaque, with the grey value in blue,
                                    // green and red.
                                    case 1:
                                    {
                                        byte srcValue = patternImgData[srcPos];
                                        targetImgData[lineStart] = -1;
                                        targetImgData[lineStart + 3] = srcValue;
                                        targetImgData[lineStart + 2] = srcValue;
                                        targetImgData[lineStart + 1] = srcValue;
                                        break;
                                    }
                                        
                                    // BGR source bytes are copied unchanged after an opaque alpha
                                    // byte.
                                    case 3:
                                        targetImgData[lineStart] = -1;
                                        targetImgData[lineStart + 1] = patternImgData[srcPos];
                                        targetImgData[lineStart + 2] = patternImgData[srcPos + 1];
                                        targetImgData[lineStart + 3] = patternImgData[srcPos + 2];
                                        break;

                                    case 4:
                                        targetImgData[lineStart] = patternImgData[srcPos];
                                        targetImgData[lineStart + 1] = patternImgData[srcPos + 1];
                                        targetImgData[lineStart + 2] = patternImgData[srcPos + 2];
                                        targetImgData[lineStart + 3] = patternImgData[srcPos + 3];
                                        break;

                                    default:
                                        break;
                              }

                          } else {
                              // transparent white
                              targetImgData[lineStart] = 0;
                              targetImgData[lineStart + 3] = -1;
                              targetImgData[lineStart + 2] = -1;
                              targetImgData[lineStart + 1] = -1; 
                          }          	
                	}
              }

            } catch( Exception e) {
              result = null;
            }          
            
            return result;
      
    }
    
    /**
     * Prepare to rasterize vectors for the given page.
     *  
     * @param vectorElements        array of vector elements
     * @param page                  the page context
     */
    private final void rasterVectors( XifVectorElement[] vectorElements, XifPage page )
    {
        m_dcRasterVector.entry();
        
        // An empty array draws nothing, and so does a filter whose isFilterVector returns false.
        if( vectorElements.length == 0 )
          return;

        if (m_pageElementFilter != null && m_pageElementFilter.isFilterVector() == false)
            return;

        // All vectors of the page are rendered by XifVectorToRaster into one 24-bit image of the
        // raster's type, which is placed with a single drawImage.
        RasterizeOptionsParm rasterOptions = new RasterizeOptionsParm();
        try {
            rasterOptions.setColorDepth(ColorDepthEnum.VALUE_24BIT);

            boolean optimized = page.getDrawingOrder().equals(DrawingOrderEnum.OPTIMIZED);
            
            boolean allWhiteElements = false;
            if (!optimized) {
                allWhiteElements = true;
                for( int i=0; i < vectorElements.length; i++ ) {
                        if( !vectorElements[i].containsOnlyWhiteColors() ) {
                            allWhiteElements = false;
                            break;
                        }
                }
            }
            boolean brokenVectorLinkUpWithJBIG = m_use1bppBlackAndWhiteTransparentVectors && !optimized;
            
            XifVectorToRaster processor = null;

            if( brokenVectorLinkUpWithJBIG ) {
                processor = new XifVectorToRaster(vectorElements, m_pageCoords, ColorValue.MONO_COLOR);
            } else {
            	processor = new XifVectorToRaster(vectorElements, m_pageCoords, rasterOptions, m_imageType);
            }
            
            if( allWhiteElements && brokenVectorLinkUpWithJBIG ) 
            {
                processor.setUseBlackColorOnly( true );
            }

            // After translate, the processor's bounds give where its image belongs in raster
            // pixels.
            processor.translate(false);

            Rectangle bounds = processor.getBounds();
            if (!bounds.isEmpty()) 
            { // Since XifVectors might be in the size of 0x0 
                Point coord = new Point(bounds.x, bounds.y);

                //
                //  Check Type of result from the processor:
                //
                if (brokenVectorLinkUpWithJBIG == false) {
                    // The processor's image is drawn unscaled, with its top-left at the top-left
                    // of its bounds.
                    BufferedImage result = processor.getBufferedImage();
                    m_g2d.drawImage(result, null, coord.x, coord.y);    
                } else {
                    BitmapRaster result = processor.getMonoColorRaster();

                    boolean needResultInvert = false;
                    if (needResultInvert){
                        byte[] bufMask = result.getBytes(BitmapRaster.RAW);
                        byte[] newBufMask = new byte[bufMask.length]; 

                        for (int i=0; i<bufMask.length; i++) {
                          newBufMask[i] = (byte)(~bufMask[i]);
                        }
                        result = new BitmapRaster(result.getWidth(), result.getHeight(), newBufMask, BitmapRaster.DEFAULT_COLOR_MAP, "", 0);
                    }
                    
                    MfctColor penColor = MfctColor.BLACK;
                    if (allWhiteElements)
                        penColor = MfctColor.WHITE;
                    
                    BufferedImage mask = ByteImageFactory.createColoredImage(result, adjustColor(penColor));
                    m_g2d.drawImage(mask, coord.x, coord.y, null);
                }
            }
        } 
        catch( Exception e ) {
        }

        m_dcRasterVector.exit();
    }
    
    /**
     * ITextWriter callback: colours a glyph bitmap with m_textColor and draws it with its top-left
     * at x, y. Empty bitmaps are ignored. The quality hint it sets stays on the graphics; in
     * optimized order the per-element restore removes it.
     */
    public void printRaster( int x, int y, com.selverix.d2e.util.raster.Raster2 maskOrSingleColorRaster, Object maybeTransparentColor, Rectangle inputClip) {
        if ( maskOrSingleColorRaster.getHeight() > 0 && maskOrSingleColorRaster.getWidth() > 0 ) {
             BufferedImage mask = ByteImageFactory.createColoredImage(maskOrSingleColorRaster, m_textColor);
             Image img = mask.getScaledInstance(mask.getWidth(), mask.getHeight(), Image.SCALE_SMOOTH);
             m_g2d.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

             m_g2d.translate(x, y);
             m_g2d.drawImage(img, 0,0, null);
             m_g2d.translate(-x, -y);
        }
    }

    /**
     * Draw the glyph raster of a text run at the given raster position.
     */
    public void printText
    ( int    x, int y, CharSequence text, int textDotWidth, 
      byte[] originalText, int offset, int length,
      XifTextPrintDirection printDirection,   
      Object textElemPointer, Rectangle clipPath ) throws IOException {
        
        boolean drawAsString = false;
        XifTextElement textElement = (XifTextElement)textElemPointer;
        
        if( m_awtRasterizer == null ) {
            m_awtRasterizer = new AwtRasterizer();
        }

        MfctXifFont font = textElement.getFont();
        // When the AWT mapping asks to raster the input font and the input font can raster, the
        // AWT font name is cleared.
        AwtOutputFont ao = (AwtOutputFont) font.getFontMapping().getOutputFonts().getOutputFont(OutputFontType.AWT);
        if (ao.rasterInputFont() && font.getXifFont().canRaster()) {
            ao.setFontName("");
        }

        // Glyph bitmaps come from a buffered AWT font made at the output DPI.
        BufferedAwtFont bufferedAwtFont = font.getBufferedAwtFont(m_requiredDPI, m_job.getMfctSession());
        int interCharAdjust = textElement.getInterCharAdjust();
        int[] interCharSpacingArray = textElement.getInterCharSpacingArray();
        float[] charWidths;
        // Input-font character widths are passed only when the text options ask for
        // INPUTFONTMETRICS; otherwise null is passed.
        if (m_xifTextOptions.getGlyphRasterPositioningOverride()
                .equals(GlyphRasterPositioningOverrideEnum.INPUTFONTMETRICS)) {
            charWidths = textElement.getCharWidths();
        } else {
            charWidths = null;
        }
        BufferedAwtGlyphString glyphString = bufferedAwtFont.getBufferedGlyphStringFor(text.toString(),
                charWidths, interCharAdjust, interCharSpacingArray);
        BitmapRaster stringRaster = glyphString.getStringRaster(null);
        // The bitmap is drawn rotated about x, y by the print direction's degrees and raised by
        // the maximum ascender, so y is its baseline. The translation and rotation are undone
        // afterwards.
        int degrees = printDirection.getDegrees();

        try {
            BufferedImage mask = ByteImageFactory.createColoredImage(stringRaster, m_textColor);
            m_g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            double rotationAngle = Math.toRadians(degrees);
            m_g2d.translate(x, y);
            m_g2d.rotate(rotationAngle);
            if (drawAsString) {
                m_g2d.setColor(m_textColor);
                m_g2d.setFont(bufferedAwtFont.getAwtFont());
                m_g2d.drawString(text.toString(), 0, 0);
            } else {
                m_g2d.drawImage(mask, 0, -glyphString.getMaxAscender(), null);
            }
            m_g2d.rotate(-rotationAngle);
            m_g2d.translate(-x, -y);
        } catch (Exception e) {
        }
    }
    
    
    /**
     * Adds the page rotation to the text direction; for example, a 90 degree page and 90 degree
     * text give the instance for 180. Unrotated pages return the direction unchanged.
     */
    private final XifTextPrintDirection getAdjustedPrintDirection(XifTextPrintDirection textPrintDirection) {
        if (m_rotationDegrees == 0) { 
            // no adjustments are necessary
            return textPrintDirection;
        }
        
        // adjust text print direction depending on page rotation
        return XifTextPrintDirection.getInstanceForDegrees(m_rotationDegrees + textPrintDirection.getDegrees());
    }

    /**
     * Turns each collected exception into a rendering message carrying the page's numbers. It
     * stops at the first message whose quota is already reached, so later exceptions are not
     * logged. Nothing happens without a message handler.
     */
    private final void issueMessages(XifPage page) {
        if (!m_renderingExceptionList.isEmpty() && m_messageHandler != null) {
            Iterator iter = m_renderingExceptionList.iterator();
            int filePageNumber = page.getFilePageNumber();
            int docPageNumber = page.getDocumentPageNumber();
            while (iter.hasNext()) {
                Throwable e = (Throwable)iter.next();
              
                String exceptionString = ExceptionUtil.getFullString(e);
                PageRasterExceptionMessage msg = new PageRasterExceptionMessage(docPageNumber, filePageNumber, exceptionString);
                
                if (m_messageHandler.hasMessageReachedQuota(msg, RENDERING_EXCEPTION_MSG_PROPS)) {
                    return;
                }
                m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);
            } // while
        } // if
    }


    /**
     * Returns the live list, not a copy; rasterForm merges a child's failures into its parent
     * through it.
     */
    public List getRenderingExceptions() {
        return m_renderingExceptionList;
    }

    /**
     * Replaces the clip rather than narrowing the previous one. It first resets to the parent's
     * saved clip for a directly drawn form, or to no clip, then intersects with the transformed
     * path. Paths thinner than 3 pixels are widened to 3 around their centre; for example, a strip
     * 1.5 pixels high is scaled by 2 in y and moved back to its old centre.
     */
    private final void handleClippingPath(XifClippingPathElement clippingPathElement) {
        GeneralPath clipShape = clippingPathElement.getClippingPath();
        if (this.getParentRaster() != null) {
            // when this is a sub page, restore the parent clipping path
            m_g2d.setClip(m_parentRaster.m_saveClipPath); 
        } else { 
            m_g2d.setClip(null);
        }
        if (clipShape != null) {
            Shape newShape = transformPath(clipShape);
            
            Rectangle2D bounds = newShape.getBounds2D();
            double path_dimension = 0;
            int b_width_is_path_dimension = 0;

            if( bounds.getHeight() < bounds.getWidth() ) {
                path_dimension = bounds.getHeight();
                b_width_is_path_dimension = 0;
            } else {
                path_dimension = bounds.getWidth();
               b_width_is_path_dimension = 1;
            }
            
            // widen clips thinner than 3 pixels around their center
            if( path_dimension < 3  &&  path_dimension > 0 ) {
                
                Shape tempShape;
                if( b_width_is_path_dimension == 0 ) {
                  tempShape = ((GeneralPath)newShape).createTransformedShape( AffineTransform.getScaleInstance(1,3/path_dimension));            
                } else {
                  tempShape = ((GeneralPath)newShape).createTransformedShape( AffineTransform.getScaleInstance(3/path_dimension,1));            
                }
                
                Rectangle2D bounds2 = tempShape.getBounds2D();
                    
                newShape = ((GeneralPath)tempShape).createTransformedShape( AffineTransform.getTranslateInstance( bounds.getCenterX() - bounds2.getCenterX(), 
                                                                       bounds.getCenterY() - bounds2.getCenterY()) );
                  
            }
            
            GeneralPath clip = new GeneralPath(newShape);
            // use path windingrule as clip
            clip.setWindingRule(clipShape.getWindingRule());
            
            m_g2d.clip(clip);
        }
    }
    
    /**
     * Adjust the color to the channel order of the raster image type.
     * 
     * @param color - the color to adjust
     * @return the adjusted color
     */
    private final Color adjustColor(MfctColor color) {
        // Returns the colour with red and blue swapped for image types 4 through 7, and unchanged
        // for every other type. Text, line, shade, barcode, image and vector colours all pass
        // through here.
        Color newColor = Color.BLACK;
        int imageType = m_imageType;
        switch(imageType) {
        case 4:
        case 5:
        case 6:
        case 7:
            newColor =new Color(color.getBlue(),color.getGreen(),color.getRed());
            break;
        default:
            newColor =new Color(color.getRed(),color.getGreen(),color.getBlue());
        }
        return newColor;
    }

    private final void setCurrentFont(AwtOutputFont awtOutputFont, float textSize) {
        if (awtOutputFont != null) {
            String fontName = awtOutputFont.getFontName();
            String fontStyle = awtOutputFont.getFontStyle();
            int styleCode = Font.PLAIN;
            if (fontStyle.equals("B")) {
                styleCode = Font.BOLD;
            } else if (fontStyle.equals("I")) {
                styleCode = Font.ITALIC;
            } else if (fontStyle.equals("BI")) {
                styleCode = Font.BOLD | Font.ITALIC;
            }
            AwtFontKey key = new AwtFontKey(fontName, textSize, styleCode);
            // get font (buffered)
            m_currentFont =(Font) m_bufferedFonts.get(key);
            if (m_currentFont == null) {
                m_currentFont = new Font(awtOutputFont.getFontName(), styleCode, 1);
                m_bufferedFonts.put(key, m_currentFont);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    //
    // Public getters & setters
    //
    //----------------------------------------------------------------------------------------------

    public void setCacheForms( boolean cacheForms) {
        m_cacheForms = cacheForms;
    }
    
    public void setJobCacheName( String cacheName) {
        m_jobCacheName = cacheName;
    }
    
    public void setMessageHandler( LogMessageHandler msgHandler) {
        this.m_messageHandler = msgHandler;
    }

    /**
     * Filter consulted by the draw routines; null draws every element.
     */
    public void setPageViewFilter( XifPageElementFilter pageViewFilter) {
        m_pageElementFilter = pageViewFilter;
    }

    /**
     * Reports JOB as the cache type for resources built by load.
     */
    public CacheType getCacheType() {
        return CacheType.JOB;
    }

    /**
     * Rasterize the resource forms into one image.
     */
    public IResource load(Object resourceId) throws ResourceLoaderException {
        m_dcLoad.entry();
        if (m_dcLoad.isEnabled(1)) {
            m_dcLoad.log(1, "Creating new Form resoruce: " + m_cachableName);
        }
        m_dcLoad.exit();

        // Relies on the resource fields (size, DPI, rotation, source forms, width and height)
        // being set before the call. Form positions are converted with a 72000 input DPI and the
        // resource rotation in quarter turns.
        CoordSys coordSys = new CoordSys(m_resourceSize.width, m_resourceSize.height, 72000, m_resourceDpi,
                m_resourceRotation / 90);
        // A canvas of m_width x m_height, filled white.
        BufferedImage outImage = new BufferedImage(m_width, m_height, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g2d = outImage.createGraphics();
        Color color = g2d.getColor();
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, m_width, m_height);
        g2d.setColor(color);
        // One page-mode raster draws each form in turn onto the shared canvas.
        XifPageColorRaster formRaster = new XifPageColorRaster();
        Point position = new Point();
        // Negative origins are clamped to 0, and form positions are taken relative to this origin.
        int originX = m_resourceSize.x;
        if (originX < 0) {
            originX = 0;
        }
        int originY = m_resourceSize.y;
        if (originY < 0) {
            originY = 0;
        }
        XifWorkArea area = XifWorkArea.borrowInstance();
        try {
            for (int i = 0; i < m_resourceSource.length; i++) {
                XifFormRefElement formRef = m_resourceSource[i];
                int bboxY = formRef.getBboxY();
                position.setLocation(coordSys.convert(formRef.getBboxX() - originX, bboxY - originY));
                // Forms at scale 1 or more draw directly onto the canvas. Smaller ones draw at
                // full size into a white image that is then stretched to that size times the
                // scale, truncated; for example, 400 pixels at scale 0.5 give 200.
                if (!(formRef.getScaleX() < 1.0) && !(formRef.getScaleY() < 1.0)) {
                    formRaster.rasterInternalPage(formRef.getForm().getPage(), m_resourceDpi, g2d,
                            formRef.getNormalizedRotationDegrees(), 0.0, 0.0, position, outImage, area, m_job);
                } else {
                    int width = coordSys.convertPointX((int) (formRef.getBboxWidth() / formRef.getScaleX()));
                    int height = coordSys.convertPointY((int) (formRef.getBboxHeight() / formRef.getScaleY()));
                    BufferedImage formImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
                    Graphics2D formG2d = formImage.createGraphics();
                    Color formColor = formG2d.getColor();
                    formG2d.setColor(Color.WHITE);
                    formG2d.fillRect(0, 0, width, height);
                    formG2d.setColor(formColor);
                    Point p = area.borrowPoint();
                    formRaster.rasterInternalPage(formRef.getForm().getPage(), m_resourceDpi, formG2d,
                            formRef.getNormalizedRotationDegrees(), 0.0, 0.0, p, formImage, area, m_job);
                    formG2d.dispose();
                    area.returnPoint(p);
                    int right = (int) (width * formRef.getScaleX());
                    int bottom = (int) (height * formRef.getScaleY());
                    g2d.drawImage(formImage, position.x, position.y, right, bottom, null);
                }
            }
        } catch (Exception e) {
            m_dcLoad.exception(e);
            // Any failure is traced and rethrown as ResourceLoaderException.
            throw new ResourceLoaderException(e.getLocalizedMessage(), e);
        }
        XifWorkArea.returnInstance(area);
        g2d.dispose();
        // The resource carries the clamped origin as its location.
        position.setLocation(originX, originY);
        m_dcLoad.exit();
        return new RasterResource(outImage, position);
    }

    public XifFormsKey getCacheKey() {
        return m_cacheKey;
    }

    /**
     * Starts true in rasterPage. The draw loops clear it for each element they hand to a routine
     * (in optimized order only for text, line, shade, image and barcode elements), and a page
     * without presentable elements clears it too.
     */
    public boolean isCachable() {
        return m_isCachable;
    }

    private final Shape createShape(XifVectorPath vectorPath) {
        Rectangle boundingBox = vectorPath.getBoundingBox();
        return m_pageCoords.convert(boundingBox);
    }

    //----------------------------------------------------------------------------------------------
    //
    // Inner classes
    //
    //----------------------------------------------------------------------------------------------

    public class RasterResource implements IResource {

        /**
         * The combined form raster and the clamped origin it belongs at, as built by load. The
         * resource keeps its own list of rendering exceptions.
         */
        private BufferedImage m_raster;
        
        private Point m_location;
        private List m_renderingExceptionList = new ArrayList();
        
        public RasterResource() {
                    
        }
        
        public RasterResource(Object raster, Point location) {
            m_location = location;
            m_raster = (BufferedImage) raster;
        }
                
        public void setRaster(BufferedImage raster) {
            m_raster = raster;
        }
        
        public BufferedImage getRaster() {
            return m_raster;
        }
                
        public void setLocation(Point location) {
            m_location = location;
        }
        
        public Point getLocation() {
            return m_location;
        }
        public void addRenderingException(Throwable t) {
            m_renderingExceptionList.add(t);
        }
        
        public List getRenderingExceptions() {
            return m_renderingExceptionList;
        }

    }
    
    /**
     * Cache key for setCurrentFont. Two keys are equal when font name and style match, and the
     * hash comes from the style alone. The size is stored but not compared, which matches the
     * size-1 fonts kept in the cache.
     */
    private class AwtFontKey {
        private String m_awtFontName;
        private float  m_awtFontSize;
        private int    m_hashCode;
        private int    m_style;
        AwtFontKey(String awtFontName, float awtFontSize, int style) {
            m_awtFontName = awtFontName;
            m_awtFontSize = awtFontSize;
            m_style = style;
            m_hashCode = m_style;
        }
        @Override
        public boolean equals( Object obj) {
            boolean returnVal = false;
            AwtFontKey compareWithObj = (AwtFontKey)obj;
            if( (this.m_awtFontName.equals(compareWithObj.m_awtFontName)) &&
                     (this.m_style == compareWithObj.m_style) ) {
                returnVal = true;
            }
            return returnVal;
        }
        @Override
        public int hashCode()
        {
            return m_hashCode;
        }
    }
    
    /**
     * Page numbers and page size in page units. They are passed down to the image, text and form
     * routines for messages and size checks.
     */
    private class PageInfo {
        int m_filePageNum;
        int m_docPageNum;
        int m_pageWidth;
        int m_pageHeight;
        
        PageInfo(int filePageNum, int docPageNum, int pageWidth, int pageHeight)
        {
            m_filePageNum = filePageNum;
            m_docPageNum = docPageNum;
            m_pageWidth = pageWidth;
            m_pageHeight = pageHeight;
        }
    }

	/**
	 * Tells text code that this writer handles rotated text, which printText does by rotating the
	 * graphics.
	 */
	public boolean supportRotatedText() {
		return true;
	}

    /**
     * Finds the smallest rectangle holding every pixel whose ARGB value is not opaque white (-1),
     * scanning the whole image. When there is no such pixel, or the content spans only one column
     * or one row, the full image bounds are returned. For example, marks from (10, 20) to (110,
     * 220) give a 101 x 201 rectangle at (10, 20).
     */
    public Rectangle cropSurroundingWhiteSpace(BufferedImage curImage) {        
        int x = curImage.getWidth(); 
        int y = curImage.getHeight();
        int xMax = 0, yMax = 0;
      
        // find the bounds of all non-white pixels
        for (int i = 0; i < curImage.getWidth(); i++)
          for (int j = 0; j < curImage.getHeight(); j++) {
              if( curImage.getRGB(i, j) != -1 ) {
                x = Math.min(x,i);
                y = Math.min(y,j);
                xMax = Math.max(xMax,i);
                yMax = Math.max(yMax,j); 
              }
          }

        if (x < xMax && y < yMax) {
            return new Rectangle(x, y, xMax - x + 1, yMax - y + 1);
        }
        return new Rectangle(0, 0, curImage.getWidth(), curImage.getHeight());
    }

    /**
     * Returns the CalRgb function of the first JPEG image when every image element is a JPEG and
     * each one's function equals it. Any non-JPEG image or any mismatch gives null, and so does a
     * page without images, where both counts are zero.
     */
    private final CalRgb getCalRgbFun4AllImages ( XifElement[] elemArr) {
        CalRgb tmpFun = null;
        
        // null = the images don't all share the same CalRgb function

        int allImageCnt = 0;
        int CalRgbCnt   = 0; 
        
        for (int i = 0; i < elemArr.length; i++) {
            XifElement element = elemArr[i];

            if (element instanceof XifImageElement) {
                allImageCnt++;
                XifImageElement image = (XifImageElement) element;
                
                D2eImage pImage = image.getD2eImage();

                if( pImage != null && pImage.getImageType() == D2eImage.TYPE_JPEG ) {
                    JpegNormalImage jpegNormal = (JpegNormalImage)pImage;
                    if( tmpFun == null ) {
                        tmpFun = (CalRgb)jpegNormal.getCalRgbFunction();
                        CalRgbCnt++;
                    } else {
                        if( tmpFun.equals(jpegNormal.getCalRgbFunction()) ) {
                            CalRgbCnt++;
                        }
                    }
                }
            }
        }
        
        if( allImageCnt != CalRgbCnt )
        	{
        	tmpFun=null;
        	}
        
        return tmpFun;
    }
    
    /**
     * Only transparency is taken from the graphic state. It stays in force for every later element
     * of this raster.
     */
    private final void handleGraphicState(XifGraphicStateElement graphicState) {
        this.m_transp = graphicState.getTransparency();        
    }
    
    /**
     * Builds a composite from the current transparency. Normal blending gives source-over with the
     * fill or stroke alpha, and Multiply gives a multiply blend. No transparency, or any other
     * mode, gives null, and the graphics keeps its composite.
     */
    private final Composite getCustomComposite(boolean filling) {
        
        Composite retC = null;

        if (m_transp != null && !m_transp.equals(XifGraphicStateElement.TransparencyNONE)) {
      
            if (m_transp.m_BM == XifGraphicStateElement.BlendingMode.Normal) {
               retC = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (filling ? m_transp.m_fillAlpha : m_transp.m_strokeAlpha));
            } else if (m_transp.m_BM == XifGraphicStateElement.BlendingMode.Multiply) {
               retC =  new BlendComposite(BlendComposite.Mode.MULTIPLY);
            }
        }
        return retC;
    }
    
    /**
     * Chooses how to paint a fill whose bounds are at most one pixel on a side. If every vector of
     * the path is a Bezier that only moves and closes, or is close to a rectangle at the output
     * DPI, a zero-width line is drawn through the centre along the longer side, using the path's
     * cap, join and miter settings; otherwise the path is filled. For example, bounds of 0.4 x 20
     * give a vertical line.
     */
    private final void sepcialTreatSmallPath(GeneralPath path, XifVectorPath vec) {
    	int navinchand = 1;
    	int length1 = vec.getVectorArray().length;
    	Stroke stroke = null;
    	for (int k=0; k<length1; k++) {
    		XifVector vector = vec.getVector(k);
    		if (!(vector instanceof XifVectorBezier)) {
    			navinchand = 0;
    			break;
    		} else {
    			XifVectorBezier bezier = (XifVectorBezier)vector;
    			if (bezier.OnlyMoveClose() || bezier.isClost2Rectangle(m_pageCoords.getOutputDpi())){
    				continue;
    			} else {
    				navinchand = 0;
					break;
    			}
    		}
    	}
    	if (navinchand == 0) {
    		m_g2d.fill(path);
    	} else {
    		stroke = m_g2d.getStroke();
            
            Rectangle2D  bounds = path.getBounds2D();
            double width = bounds.getWidth();
            double height = bounds.getHeight();
            
            float miLl = vec.getMiterLimit();
               
            int capStyle = BasicStroke.CAP_BUTT;
            if (vec.getCapStyle().equals(XifVectorPath.CAP_STYLE_ROUND))
            {
                capStyle = BasicStroke.CAP_ROUND;
            }
            else if (vec.getCapStyle().equals(XifVectorPath.CAP_STYLE_PROJECTING))
            {
                capStyle = BasicStroke.CAP_SQUARE;
            }
            
            int joinStyle = BasicStroke.JOIN_MITER;
            if (vec.getJoinStyle().equals(XifVectorPath.JOIN_STYLE_ROUND))
            {
                joinStyle = BasicStroke.JOIN_ROUND;
            }
            else if (vec.getJoinStyle().equals(XifVectorPath.JOIN_STYLE_BEVEL))
            {
                joinStyle = BasicStroke.JOIN_BEVEL;
            }
            // set stroke width to 0pt.
            BasicStroke tmpStroke = new BasicStroke(0, capStyle, joinStyle, miLl);            
            m_g2d.setStroke(tmpStroke);
            
            // draw a line along the longer side instead of filling
            if (width < height)
            {
            	m_g2d.drawLine( (int)(bounds.getX() + width / 2.0), (int)bounds.getY(), (int)(bounds.getX() + width / 2.0), (int)(bounds.getY() + height));
            }
            else
            {
            	m_g2d.drawLine( (int)bounds.getX(), (int)(bounds.getY() + height / 2.0), (int)(bounds.getX() + width), (int)(bounds.getY() + height / 2.0));            	
            }
            m_g2d.setStroke(stroke);
    	}
    }

    // text taller than five times the page size is not rendered
    private final boolean validateTextHeight(XifTextElement elem, PageInfo pageInfo) {
        boolean result = true;
        if (pageInfo != null) {
            int pageSizePoint = pageInfo.m_pageHeight;
            int textElemSizePoint = elem.getBboxHeight();

            XifTextPrintDirection opt = elem.getPrintDirection();
            if (opt.equals(XifTextPrintDirection.BOTTOM_TO_TOP)
                    || opt.equals(XifTextPrintDirection.TOP_TO_BOTTOM)) {
                textElemSizePoint = elem.getBboxWidth();
                pageSizePoint = pageInfo.m_pageWidth;
            }

            int rate = 5;
            if ((textElemSizePoint / 72000.0) > (pageSizePoint * rate / 72000.0)) {
                result = false;
                PageRasterInvalidTextHeightMessage msg =
                    new PageRasterInvalidTextHeightMessage(elem.getText(),
                            textElemSizePoint / 72000.0,
                            pageInfo.m_filePageNum,
                            pageInfo.m_docPageNum,
                            pageSizePoint / 72000.0);
                        m_messageHandler.log(msg, RENDERING_EXCEPTION_MSG_PROPS);               
            }
        }
        
        return result;
    }
}
