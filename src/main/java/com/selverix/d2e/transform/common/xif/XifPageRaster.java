package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.Job;
import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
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
import com.selverix.d2e.transform.common.xif.messages.PageRasterExceptionMessage;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.common.xif.parm.GlyphRasterPositioningOverrideEnum;
import com.selverix.d2e.transform.common.xif.parm.HalfToneOptionsParm;
import com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParm;
import com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParm;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorToRaster;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaMfctXifFont;
import com.selverix.d2e.transform.component.pdf.common.font.PdfMfctXifFont;
import com.selverix.d2e.transform.component.tif.generator.parm.TiffGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.ImageMask;
import com.selverix.d2e.util.image.parm.DitheringOptionsParm;
import com.selverix.d2e.util.raster.AwtRasterizer;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.BitonalRaster;
import com.selverix.d2e.util.raster.RasterScaler;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.xdc.common.ComponentRecord;

import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * An instance of this class takes a XifPage object and converts it to a bitonal
 * raster. During the process of rendering the XifPage onto the raster many
 * things can fail, this classes is agressivly coded to try to deal with the
 * failures and continue rendering the page.
 */
public class XifPageRaster implements ITextWriter, IResourceLoader {
	private static final DebugContext m_dcRasterImage = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterImage");
	private static final DebugContext m_dcRasterForm = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterForm");
	private static final DebugContext m_dcRasterPage = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterPage");
	private static final DebugContext m_dcRasterInternalPage = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterInternalPage");
	private static final DebugContext m_dcRasterLine = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterLine");
	private static final DebugContext m_dcRasterShade = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterShade");
	private static final DebugContext m_dcRasterText = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterText");
	private static final DebugContext m_dcRasterVector = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterVector");
	private static final DebugContext m_dcGetFormRasters = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.getFormRasters");
	private static final DebugContext m_dcProcessForms = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.processForms");
	private static final DebugContext m_dcLoad = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.load");
	private static final DebugContext m_dcRasterBarcode = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.rasterBarcode");
	private static final DebugContext m_dcPrintText = Debug.getDC("com.selverix.d2e.transform.common.xif.XifPageRaster.printText");

	private static final LogMessageTransmitProperties RENDERING_EXCEPTION_MSG_PROPS = new LogMessageTransmitProperties(10,
			LogMessageTransmitProperties.MATCH_MESSAGE_ID);
	
	// used to reference the MFCT manager.
	Job m_job = null;

	// number of page elements rendered.
	private int m_rasteredElements = 0;
	// the raster that we are rendering too!
	private BitonalRaster m_pageRaster;

	// information about the cachable raster and all it's forms
	private RasterResource m_formRaster;
	private String m_cachableName;
	private boolean m_isCachable; // does this page qualify as a cachable image?
	private XifFormRefElement[] m_resourceSource;

	private int m_resourceDpi;
	private short m_resourceRotation;
	private Rectangle m_resourceSize;

	private int m_width; // width and height of the bit image that will be
	private int m_height; // created to hold the results of the rasterization.
	private CoordSys m_pageCoords; // coordinate system in affect for the page
									// we are rasterizing
	private int m_requiredDPI = 0; // resolution that we are going to rasterize
									// at
	private short m_rotationDegrees = 0; // rotation in degrees to apply when
											// making the image

	private AwtRasterizer m_awtRasterizer = null;

	private XifTextOptionsParm m_xifTextOptions;
	private String m_jobCacheName = null; // used for caching forms
	private LogMessageHandler m_messageHandler = null; // null if user of this
														// code does not setup a
														// message handler
	private boolean m_cacheForms = true; // whether forms are cached
	// temp values created to read and write from the cache
	private XifFormsKey m_cacheKey = null;
	private List m_renderingExceptionList = new ArrayList();
	private XifRasterOptionsParm m_rasterOptions = null;
	private boolean m_useHorizontalTextScaling = false;
	private DitheringOptionsParm m_ditheringParm = null;
	private boolean m_blackIsZero = false;
	
	public XifPageRaster() {
	}

	/**
	 * Takes its dithering options from the first component named "TIFF Generator" (case ignored);
	 * if none exists they stay null.
	 */
	public XifPageRaster(Job job) {
		m_job = job;
		int count = m_job.getApplication().getComponentCount();
		boolean useHoriz = false;
		for (int i = 0; i < count; i++) {
			ComponentRecord cr = m_job.getApplication().getComponent(i);
			if (cr.getName().equalsIgnoreCase("TIFF Generator")) {
				TiffGeneratorParm parm = (TiffGeneratorParm) cr.getParms();
				useHoriz = parm.getUseHorizontalTextScaling();
				m_ditheringParm = parm.getDitheringOptions();
				break;
			}
		}
		m_useHorizontalTextScaling = useHoriz;
		// horizontal text scaling is always disabled
		m_useHorizontalTextScaling = false;
	}

   public XifPageRaster(DitheringOptionsParm ditherParm) {
		m_ditheringParm = ditherParm;
	}


	/**
	 * Rasterise the Internal XifPage onto the output BitonalRaster image.
	 * 
	 * @param xPage
	 * @param requiredDPI
	 * @param bitonalRaster
	 * @param rotationDegrees
	 * @param outputLoction
	 * @param workArea
	 * @param job
	 * @throws Exception
	 */
	private final BitonalRaster rasterInternalPage(XifPage xPage,
			int requiredDPI, BitonalRaster bitonalRaster, short rotationDegrees,
			Point outputLoction, XifWorkArea workArea, Job job) throws java.lang.UnsupportedOperationException, Exception {
		// A raster built with the no-argument or dithering constructor has no job yet, so it takes
		// the caller's job. Barcode rendering dereferences m_job.
		if( this.m_job == null )
			this.m_job = job;
		
		// Renders the page in fixed layers, each painting over the one before: constant forms with
		// placement 1, background images, vectors, form references, the page elements, then
		// constant forms with placement 0.
		DebugContext dc = m_dcRasterInternalPage;
		dc.entry();

		// Options set once are kept, so nested forms render with the options of the outermost
		// page.
		if (m_rasterOptions == null) {
			m_rasterOptions = xPage.getRasterOptions();
		}
		if (m_xifTextOptions == null) {
			m_xifTextOptions = xPage.getXifTextPositionOption();
		}
		
		// save present page coord sys otherwise this page sets it and nested
		// forms override it
		CoordSys oldPageCoords = m_pageCoords;

		// The origin arrives in output pels and is turned into 1/72000 inch units with rounding to
		// nearest. At 300 DPI, x = 150 pels gives (150*72000 + 150) / 300 = 36000, which is half
		// an inch.
		m_pageCoords = new CoordSys( xPage.getPageSizeX(), xPage.getPageSizeY(), xPage.getPageDPI(), requiredDPI, rotationDegrees / 90);
		// setting Orgin or printable area. This page is always setting
		// it's
		// onw direction, but the printer offset value is relative to
		// the
		// parent page.
		// needs to be in blocks of 1/72000"
		outputLoction.x = (outputLoction.x * 72000 + requiredDPI / 2) / requiredDPI;
		outputLoction.y = (outputLoction.y * 72000 + requiredDPI / 2) / requiredDPI;
		m_pageCoords.setOrigin(outputLoction);

		if (dc.isEnabled(5)) {
			dc.log(5, "Rasterring page={0}, {1}", new Object[] { xPage.getName(), m_pageCoords.toString() });
		}

		// The page raster, DPI and rotation live in fields read by every raster* helper, so they
		// must be set before any element is drawn.
		m_pageRaster = bitonalRaster;
		m_requiredDPI = requiredDPI;
		// The rotation and page coordinates are restored at the end so the caller's state is back
		// in place after a nested page returns.
		short oldRotation = m_rotationDegrees;
		m_rotationDegrees = rotationDegrees;

		//
		// Raster the constant forms that go behind the page elements.
		//
		XifConstantFormRefElement[] constantForms = xPage.getConstantFormRefElements();
		if (constantForms.length > 0) {
			for (int forms = 0; forms < constantForms.length; forms++) {
				// Placement 1 forms are drawn before the page content; the placement 0 loop at the
				// end draws them on top.
				if (constantForms[forms].getPlacement() == 1) {
					try {
						dc.log(5, "Rastering Constant Form " + constantForms[forms].getForm().getName());
						rasterForm(constantForms[forms], outputLoction, false, workArea, m_job);
						m_rasteredElements++;
					} catch (Exception e) {
						dc.exception(e);
					}
				}
			}
		}

		//
		// Print any background images
		//

		XifBackgroundElement[] background = xPage.getBackgroundElements();
		if (background.length > 0) {
			for (int i = 0; i < background.length; i++) {
				rasterImage(background[i].getAsImage());
			}
		}
		// A page with no presentable elements never qualifies as cachable.
		if (xPage.getPresentableElementCount() == 0) {
			m_isCachable = false;
		}

		//
		// Raster vectors
		//
		XifVectorElement[] vectorElements = xPage.getVectorElements();
		if (vectorElements != null && vectorElements.length != 0) {
			for (int index = 0; index < vectorElements.length; index++) {
				rasterVector(vectorElements[index], false);
			}
		}

		//
		// Raster form element which are found behind other elements
		//
		processForms( xPage.getFormRefElements(), outputLoction, workArea);

		//
		// Now output the pages elements
		//
		XifElement[] elements = xPage.getElements();
		// Elements are drawn in array order, so a later element overwrites an earlier one where
		// they overlap. Any element drawn here makes the page non-cachable. Type codes without a
		// case are skipped.
		for (int i = 0; i < elements.length; i++) {
			switch (elements[i].getType()) {
			case XifElementType.IMAGE:
				rasterImage((XifImageElement) elements[i]);
				m_isCachable = false;
				m_rasteredElements++;
				break;
			case XifElementType.BARCODE:
				rasterBarcode((XifBarcodeElement) elements[i], rotationDegrees);
				m_rasteredElements++;
				m_isCachable = false;
				break;
			case XifElementType.LINE:
				rasterLine((XifLineElement) elements[i]);
				m_isCachable = false;
				m_rasteredElements++;
				break;
			case XifElementType.SHADE:
				rasterShade((XifShadeElement) elements[i]);
				m_rasteredElements++;
				m_isCachable = false;
				break;

			case XifElementType.TEXT:
				MfctSession session = null;
				if (m_job != null)
					session = m_job.getMfctSession();

				// empty text is not rastered
				if (((XifTextElement) elements[i]).getText().length() != 0)
					rasterText((XifTextElement) elements[i], workArea, session);
				m_isCachable = false;
				m_rasteredElements++;
				break;
			default:
				break;
			}// switch
		}

		//
		// Raster the constant forms that go in from of the page elements.
		//
		if (constantForms.length > 0) {
			for (int forms = 0; forms < constantForms.length; forms++) {
				if (constantForms[forms].getPlacement() == 0) {
					try {
						
						dc.log(5, "Rastering Constant Form " + constantForms[forms].getForm().getName());
						rasterForm(constantForms[forms], outputLoction, false, workArea, m_job);
						m_rasteredElements++;
					} catch (Exception e) {
						dc.exception(e);
					}
				}
			}
		}

		m_pageCoords = oldPageCoords;
		m_rotationDegrees = oldRotation;
		dc.exit();
		return m_pageRaster;
	}
	
	/**
	 * Raster a XifPage to a supplied DPI into a raster of the supplied size
	 * using the rotation.
	 * 
	 * @param xifPage
	 *            The XifPage to rasterize.
	 * @param requiredDPI
	 *            The DPI to use
	 * @param rotationDegrees
	 *            An integer the page image will be rotated clockwise after
	 *            being rasterized (0, 90, 180 or 270);
	 * @param xPelSize
	 *            the width of the raster in pels
	 * @param yPelSize
	 *            the height of the raster in pels
	 * @param workArea
	 *            the work area to borrow points from
	 * @throws java.lang.UnsupportedOperationException
	 * @throws Exception
	 */
	public BitonalRaster rasterPage(XifPage xifPage, int requiredDPI, short rotationDegrees, int xPelSize, int yPelSize,
			XifWorkArea workArea) throws java.lang.UnsupportedOperationException, Exception {
		// Entry point for a page. It resets the element count and the form raster, reuses or
		// allocates the page raster, and picks the drawing order.
		DebugContext dc = m_dcRasterPage;
		dc.entry();
		m_rasteredElements = 0; // number of page elements rendered.
		m_width = xPelSize;
		m_height = yPelSize;

		m_xifTextOptions = xifPage.getXifTextPositionOption();

		// clear the form raster if is not null. This
		// should be the entry point where the page elements are created.
		m_formRaster = null;

		// The raster is reused only when its size matches exactly; otherwise a new one is
		// allocated.
		if (m_pageRaster == null) {
			m_pageRaster = new BitonalRaster(xPelSize, yPelSize, xifPage.getName());

			if (dc.isEnabled(9)) {
				dc.log(9, "Creating new raster (x pels, y pels) = (" + xPelSize + ", " + yPelSize + ")");
			}
		} else if (m_pageRaster.getHeight() == yPelSize && m_pageRaster.getWidth() == xPelSize) {
			if (dc.isEnabled(9)) {
				dc.log(9, "Re-using Old Raster Re-Setting to blank");
			}

			// m_formRaster was set to null just above, so a reused raster is always cleared here.
			if( m_formRaster == null )
				m_pageRaster.clear((Rectangle) null);

		} else { // The raster previously allocated can not be re-used.
			m_pageRaster = new BitonalRaster(xPelSize, yPelSize, xifPage.getName());

			if (dc.isEnabled(9)) {
				dc.log(9, "Old Raster not useable Creating new raster (x pels, y pels) = (" + xPelSize
						+ ", " + yPelSize + ")");
			}
		}

		// Starts as cachable; drawing almost any page element clears the flag.
		m_isCachable = true;

		// The origin is the corner of the output raster where the page's top-left lands after a
		// clockwise rotation. For 90 degrees it is (xPelSize, 0); for 0 degrees it stays at (0,
		// 0).
		Point bitmapSize = workArea.borrowPoint();
		if (rotationDegrees == 90) {
			bitmapSize.move(xPelSize, 0);
		} else if (rotationDegrees == 180) {
			bitmapSize.move(xPelSize, yPelSize);
		} else if (rotationDegrees == 270) {
			bitmapSize.move(0, yPelSize);
		}

		// ORIGINAL order has special case code to call different method.
		BitonalRaster preRasterredForm = null;
		// ORIGINAL order draws vectors, images, forms and text strictly in element order instead
		// of in layers.
		if( xifPage.getDrawingOrder().equals( DrawingOrderEnum.ORIGINAL ) )
			preRasterredForm = rasterInternalPageOrignalOrder( xifPage, requiredDPI, m_pageRaster, rotationDegrees, bitmapSize, workArea, m_job );				
		else
			preRasterredForm = rasterInternalPage( xifPage, requiredDPI, m_pageRaster, rotationDegrees, bitmapSize, workArea, m_job );

		// The borrowed point has to go back to the work area, which pools points across calls.
		workArea.returnPoint(bitmapSize);
		issueMessages(xifPage);
		dc.exit(m_rasteredElements);
		return preRasterredForm;
	}

	/**
	 * Rasterise the page elements in the order they appear on the page.
	 * 
	 * @param xPage
	 * @param requiredDPI
	 * @param bitonalRaster
	 * @param rotationDegrees
	 * @param outputLoction
	 * @param workArea
	 * @param job
	 * @return the raster the page was drawn on
	 * @throws UnsupportedOperationException
	 * @throws Exception
	 */
	private final BitonalRaster rasterInternalPageOrignalOrder(	XifPage xPage,
			int requiredDPI, BitonalRaster bitonalRaster, short rotationDegrees,
			Point outputLoction, XifWorkArea workArea, Job job) 
	throws java.lang.UnsupportedOperationException, Exception 
	{

		// Same layering as rasterInternalPage, except that everything between the constant forms
		// is drawn in element order. Nested forms use original order too (the true argument).
		DebugContext dc = m_dcRasterInternalPage;
		dc.entry();
		if( this.m_job == null )
			this.m_job = job;
		
		if (m_rasterOptions == null) {
			m_rasterOptions = xPage.getRasterOptions();
		}
		if (m_xifTextOptions == null) {
			m_xifTextOptions = xPage.getXifTextPositionOption();
		}

		// save present page coord sys otherwise this page sets it and nested
		// forms override it
		CoordSys oldPageCoords = m_pageCoords;

		m_pageCoords = new CoordSys( xPage.getPageSizeX(), xPage.getPageSizeY(), xPage.getPageDPI(), requiredDPI, rotationDegrees / 90);
		// setting Orgin or printable area. This page is always setting
		// it's
		// onw direction, but the printer offset value is relative to
		// the
		// parent page.
		// needs to be in blocks of 1/72000"
		outputLoction.x = (outputLoction.x * 72000 + requiredDPI / 2) / requiredDPI;
		outputLoction.y = (outputLoction.y * 72000 + requiredDPI / 2) / requiredDPI;
		m_pageCoords.setOrigin(outputLoction);

		if (dc.isEnabled(5)) {
			dc.log(5, "Rasterring page={0}, {1}", new Object[] { xPage.getName(), m_pageCoords.toString() });
		}

		m_pageRaster = bitonalRaster;
		m_requiredDPI = requiredDPI;
		short oldRotation = m_rotationDegrees;
		m_rotationDegrees = rotationDegrees;

		//
		// Raster the constant forms that go behind the page elements.
		//
		XifConstantFormRefElement[] constantForms = xPage.getConstantFormRefElements();
		if (constantForms.length > 0) {
			for (int forms = 0; forms < constantForms.length; forms++) {
				if (constantForms[forms].getPlacement() == 1) {
					try {
						dc.log(5, "Rastering Constant Form " + constantForms[forms].getForm().getName());
						rasterForm( constantForms[forms], outputLoction, true, workArea, m_job);
						m_rasteredElements++;
					} catch (Exception e) {
						dc.exception(e);
					}

				}
			}
		}

		//
		// Now output the pages elements
		//
		XifElement[] elements = xPage.getElements();
		if( xPage.getPresentableElementCount() == 0 )
			m_isCachable = false;

		// need to complain about clip path
		boolean hasClippingPath = false;
		for( int i = 0; i < elements.length; i++) {
			switch( elements[i].getType() ) {

			case XifElementType.CLIPPING_PATH:
				hasClippingPath = true;

				break;

			case XifElementType.VECTORELEMENT:
				rasterVector( (XifVectorElement) elements[i], true );
				m_isCachable = false;
				m_rasteredElements++;
				break;

			case XifElementType.IMAGE:
				rasterImage((XifImageElement) elements[i]);
				m_isCachable = false;
				m_rasteredElements++;
				break;
			case XifElementType.BACKGROUND:
				rasterImage(((XifBackgroundElement)elements[i]).getAsImage());
				m_isCachable = false;
				m_rasteredElements++;
				break;
			case XifElementType.BARCODE:
				rasterBarcode((XifBarcodeElement) elements[i], rotationDegrees);
				m_rasteredElements++;
				m_isCachable = false;
				break;
			case XifElementType.LINE:
				rasterLine((XifLineElement) elements[i]);
				m_isCachable = false;
				m_rasteredElements++;
				break;
			case XifElementType.SHADE:
				rasterShade((XifShadeElement) elements[i]);
				m_rasteredElements++;
				m_isCachable = false;
				break;
			// A form reference does not add to m_rasteredElements here.
			case XifElementType.FORMREF:
				rasterForm( (XifFormRefElement) elements[i], outputLoction, true, workArea, m_job );
				m_isCachable = false;
				break;

			case XifElementType.TEXT:
				if (((XifTextElement) elements[i]).getText().length() != 0)
					rasterText((XifTextElement) elements[i], workArea, m_job != null ? m_job.getMfctSession() : null);
				m_isCachable = false;
				m_rasteredElements++;
				break;

			default:
				break;

			}// switch
		}

		if (hasClippingPath) {
			// issue a rendering error
			addRenderingException(new UnsupportedOperationException("This page contains clipping path, which is not supported, and the visual effect may differ from the source."));
		}


		//
		// Raster the constant forms that go in from of the page elements.
		//
		if (constantForms.length > 0) {
			for (int forms = 0; forms < constantForms.length; forms++) {
				if (constantForms[forms].getPlacement() == 0) {
					try {
						dc.log(5, "Rastering Constant Form " + constantForms[forms].getForm().getName());
						rasterForm( constantForms[forms], outputLoction, true, workArea, m_job);
						m_rasteredElements++;
					} catch (Exception e) {
						dc.exception(e);
					}
				}
			}
		}

		m_pageCoords = oldPageCoords;
		m_rotationDegrees = oldRotation;
		dc.exit();

		return m_pageRaster;
	}


	/**
	 * Sends each recorded rendering exception to the message handler as a page-numbered message.
	 * It stops at the first message whose quota is reached, and sends nothing when no handler is
	 * set.
	 */
	private final void issueMessages( XifPage xifPage ) {
		if( !(m_renderingExceptionList.isEmpty() || m_messageHandler == null )) {
			Iterator iter = m_renderingExceptionList.iterator();
			int filePageNumber = xifPage.getFilePageNumber();
			int documentPageNumber = xifPage.getDocumentPageNumber();
			while( iter.hasNext() ) {
				Throwable t = (Throwable) iter.next();
				PageRasterExceptionMessage msg = new PageRasterExceptionMessage( documentPageNumber, filePageNumber, ExceptionUtil.getFullString(t) );
				if( m_messageHandler.hasMessageReachedQuota( msg, RENDERING_EXCEPTION_MSG_PROPS ) ) {
					return;
				}
				m_messageHandler.log( msg, RENDERING_EXCEPTION_MSG_PROPS );
			}
		}
	}

	/**
	 * Raster a XifPage to the desired DPI and at the indicated rotation.
	 * 
	 * @param xifPage
	 *            The XifPage to rasterize.
	 * @param requiredDPI
	 *            The DPI to use
	 * @param rotationDegrees
	 *            An integer the page image will be rotated clockwise after
	 *            being rasterized (0, 90, 180 or 270);
	 */
	public BitonalRaster rasterPage(XifPage xifPage, int requiredDPI, short rotationDegrees)
			throws java.lang.UnsupportedOperationException, Exception {
		// determine the size of the required page
		int pageSizeY = (xifPage.getPageSizeY() * requiredDPI / xifPage.getPageDPI());
		int pageSizeX = (xifPage.getPageSizeX() * requiredDPI / xifPage.getPageDPI());
		// The work area is borrowed from a pool and returned after rendering.
		XifWorkArea workArea = XifWorkArea.borrowInstance();
		BitonalRaster forRet = rasterPage(xifPage, requiredDPI, rotationDegrees, pageSizeX, pageSizeY, workArea);
		XifWorkArea.returnInstance(workArea);
		return forRet;
	}

	/**
	 * Fills the shade's bounding box with its pattern raster, rotated to the page rotation. Only
	 * 0, 90, 180 and 270 are accepted; any other value throws.
	 */
	private final void rasterShade(XifShadeElement shadeElement) {
		DebugContext dc = m_dcRasterShade;
		dc.entry();
		// we raster a xifShageElement and output it's ouput to the
		// pageRaster using
		// the x,y and size of the element.
		if (dc.isEnabled(5)) {
			dc.log(5, "Rastering XifShade: " + shadeElement.toString());
		}

		Raster2 rotatedRaster = null;

		switch (m_rotationDegrees) {
		case 0:
			rotatedRaster = shadeElement.getRaster();
			break;
		case 90:
			rotatedRaster = shadeElement.getRaster().rotate(90);
			break;
		case 180:
			rotatedRaster = shadeElement.getRaster().rotate(180);
			break;
		case 270:
			rotatedRaster = shadeElement.getRaster().rotate(270);
			break;
		default:
			throw new java.lang.UnsupportedOperationException("Can not rotate image to " + m_rotationDegrees);
		}

		// Opaque drawing changes the raster, so a clone is made first and the element's own raster
		// is left as it is. If the clone fails, the shade is skipped.
		if( shadeElement.getDrawMode().equals( XifImageDrawMode.OPAQUE) ) {
			try {
				rotatedRaster = (Raster2)rotatedRaster.clone();
				rotatedRaster.makeOpaque();
			}
			catch( Exception e ) {
				// don't expect this to happen
				return;
			}
		}
		m_pageRaster.fillPattern(m_pageCoords.convert(shadeElement.getBboxX(), shadeElement.getBboxY(), shadeElement.getBboxWidth(),
				shadeElement.getBboxHeight()), rotatedRaster, null, Raster2.ROTATE_0, shadeElement.getDrawMode().getRasterCopyMode(),shadeElement.getFillDirection().getRasterFillMode());
	
		dc.exit();
	}

	/**
	 * Invisible text is skipped. Text is drawn either through the input font's own rasterizer or
	 * through the AWT output font path.
	 */
	private final void rasterText(XifTextElement textElement, XifWorkArea workArea, MfctSession session) 
	throws java.lang.UnsupportedOperationException, java.io.IOException {
		DebugContext dc = m_dcRasterText;
		dc.entry();
		if(! textElement.isVisible()) 
			return;
		
		Point start = m_pageCoords.convert(textElement.getBaseLineX(), textElement.getBaseLineY());

		if (start.x > m_pageRaster.getWidth() && dc.isEnabled(1)) {
			dc.log(1,"x (" + start.x + ") is outside page width of " + m_pageRaster.getWidth());
		}

		if (dc.isEnabled(9)) {
			dc.log(9,"RasterText <{0}> at {1}x{2}", new Object[] {
					textElement.getText(), new Integer(start.x),
					new Integer(start.y) });
		}

		// Use the awt font name if it is set
		boolean canUseAwtFont = false;
		MfctXifFont mfctFont = textElement.getFont();
		AwtOutputFont awtFont = (AwtOutputFont) mfctFont.getOutputFontTable().getOutputFont(OutputFontType.AWT);
		// The AWT font is used only when it is mapped, does not ask for input-font rasterizing,
		// and has a name.
		if (awtFont != null && awtFont.rasterInputFont() == false) {
			String name = awtFont.getFontName();
			if (StringUtil.isNotEmptyOrNull(name)) {
				canUseAwtFont = true;
			}
		}

		// if this is a Pdf file and the font is not output as an awtFont
		//	see if it can be rastered
		if (canUseAwtFont == false && mfctFont instanceof PdfMfctXifFont && mfctFont.isRaster() ||
			canUseAwtFont == false && mfctFont instanceof MetaMfctXifFont && m_rotationDegrees != 0 ) {
			XifFont xifFont = mfctFont.getXifFont();
			
			xifFont.drawToRaster(	m_pageRaster, 
											m_requiredDPI,
											textElement.getOriginalText(),
											start.x, 
											start.y, 
											getAdjustedPrintDirection(textElement.getPrintDirection()),  
											textElement.getSpaceWidth(), 
											textElement.getInterCharAdjust(), 
											textElement.getInterCharSpacingArray(), 
											m_rotationDegrees, 
											textElement.getColor() );
			
			// set mfct font to use input font
			mfctFont.setUseInputFont(true);
			
			// write to messagehandler
			if(m_messageHandler != null && xifFont.getRaserizTextErrors() != null)
				m_messageHandler.logSimpleMessage('E',xifFont.getRaserizTextErrors());
		} else {
			// m_currentFont must be set before writeText, because printText reads it.
			setCurrentFont(awtFont, mfctFont.getResolvedPointSize());
			// Draw the text to the bitonalRaster
			int tdpix = m_requiredDPI;
			int tdpiy = m_requiredDPI;

			mfctFont.writeText(this, textElement, awtFont, tdpix, tdpiy, start.x, start.y, 
			                                getAdjustedPrintDirection(textElement.getPrintDirection()), textElement, workArea, session);
		}
		dc.exit();
	}

	// used to cache fonts for throughput.
	private Hashtable m_bufferedFonts = new Hashtable();

	private Font m_currentFont;

	private final void setCurrentFont(AwtOutputFont afont, float pontSize) {
		if (afont != null) {
			String fontName = afont.getFontName();
			String fontStyle = afont.getFontStyle();
			// get style from fontStyle
			int style = Font.PLAIN;
			// Style letters map to AWT styles: "B" or "BOLD" is bold, "I" or "ITALIC" is italic,
			// "BI" or "BOLD ITALIC" is both. Anything else stays plain.
			if (!fontStyle.equals("")) {
				if (fontStyle.length() == 1) {
					if (fontStyle.equals("B"))
						style = Font.BOLD;
					else if (fontStyle.equals("I"))
						style = Font.ITALIC;
				} else {
					if (fontStyle.equals("BI"))
						style = Font.ITALIC + Font.BOLD;
					else if (fontStyle.equals("BOLD"))
						style = Font.BOLD;
					else if (fontStyle.equals("ITALIC"))
						style = Font.ITALIC;
					else if (fontStyle.equals("BOLD ITALIC"))
						style = Font.ITALIC + Font.BOLD;
				}
			}
			// Fonts are created at size 1 and scaled when drawn, so the cache key depends only on
			// name and style. AwtFontKey equality leaves the size out.
			AwtFontKey fontKey = new AwtFontKey(fontName, pontSize, style);
			m_currentFont = (Font) m_bufferedFonts.get(fontKey);
			if (m_currentFont == null) {
				m_currentFont = new Font(afont.getFontName(), style, 1);
				m_bufferedFonts.put(fontKey, m_currentFont);
			}
		}
	}

	public void setCacheForms(boolean cacheForms) {
		m_cacheForms = cacheForms;
	}

	public void setJobCacheName(String jobCacheName) {
		this.m_jobCacheName = jobCacheName;
	}

	public void setMessageHandler(LogMessageHandler messageHandler) {
		this.m_messageHandler = messageHandler;
	}

	/**
	 * Implementation of ITextWriter.printRaster. This writer can just use the
	 * member variable m_pageRaster to copy the string raster on top of.
	 */
	public void printRaster(int x, int y, Raster2 rasterString, Object textElement, Rectangle stringBox) {
		// White text erases pixels; every other colour paints black.
		RasterCanvas.GlyphEntry copyMode = RasterCanvas.PAINT; // We will
															// overwrite all
															// with this write
															// mode

		if (textElement instanceof XifTextElement && ((XifTextElement) textElement).getColor().equals(MfctColor.WHITE)) {
			copyMode = RasterCanvas.ERASE;
		}

		m_pageRaster.copyRaster(rasterString, x, y, null, null, copyMode);

	}

	/**
	 * Implementation of ITextWriter interface method, rasters the string with
	 * the buffered AWT font of the text element and copies it onto the page
	 * raster at the given position.
	 */
	public void printText(int x, int y, CharSequence glyphedString,
			int textWidth, byte[] originalText, int offset,
			int length, XifTextPrintDirection printDirection, Object owner, Rectangle clipArea) throws IOException {

		DebugContext dc = m_dcPrintText;
		Point position = new Point(x, y);
        XifTextElement textElement = (XifTextElement) owner;
		Raster2.RasterRotation rotation;
		// Right angles use the shared rotation constants. Other angles get an ad hoc rotation
		// object, which adjustInlineAndBaseline handles in its default branch.
		switch(printDirection.getDegrees()) {
			case 0: 
				rotation = Raster2.ROTATE_0;
				break;
			case 90: 
				rotation = Raster2.ROTATE_90;
				break;
			case 180: 
				rotation = Raster2.ROTATE_180;
				break;
			case 270: 
				rotation = Raster2.ROTATE_270;
				break;
			default: 
				rotation = new Raster2.RasterRotation( printDirection.getDescription(),-1,printDirection.getDegrees() );
		}

		Raster2 rasterString = null;
		
		boolean useAwt = false;
		if( useAwt ) {
			if (m_awtRasterizer == null) {
				m_awtRasterizer = new AwtRasterizer();
			}
           rasterString = m_awtRasterizer.rasterize(m_currentFont, textElement.getFont().getResolvedPointSize(), glyphedString.toString(), m_requiredDPI, textWidth, position);
		} else {
            // get font
            MfctXifFont mfctXifFont = textElement.getFont();

            // use AWT
            AwtOutputFont awtOutputFont = (AwtOutputFont)mfctXifFont.getFontMapping().getOutputFonts().getOutputFont(OutputFontType.AWT);
            // A font that asks for input-font rasterizing and can be rasterized gets an empty AWT
            // name.
            if(awtOutputFont.rasterInputFont() && mfctXifFont.getXifFont().canRaster()) {
            	awtOutputFont.setFontName("");
            }
            
            // get horiz. scaling
            float horizontalScaling = textElement.getHorizontalScaling()/100.0f;
            
           	// set session
    		MfctSession session = null;
    		if( m_job != null )
    			session = m_job.getMfctSession();
    		
    		BufferedAwtFont bufferedAwtFont = null;
			// Horizontal scaling is only used when enabled and the scale is not 100 percent. A
			// value of 150 becomes 1.5f.
			if(m_useHorizontalTextScaling == true && horizontalScaling != 1.0f ) {
				bufferedAwtFont = mfctXifFont.getBufferedAwtFont(m_requiredDPI, horizontalScaling, session );
        	}
			else {
				bufferedAwtFont = mfctXifFont.getBufferedAwtFont(m_requiredDPI, session );
			}
			
        	int charSpace = textElement.getInterCharAdjust();
            int[] charSpaceArray = textElement.getInterCharSpacingArray();

            // if using GlyphRasterPositioningOverrideEnum INPUTFONTMETRICS	
        	float[] predefinedGlyphWidthArray = null;
        	// INPUTFONTMETRICS places glyphs using the element's input-font widths instead of the
        	// AWT metrics.
        	if( m_xifTextOptions.getGlyphRasterPositioningOverride().equals( GlyphRasterPositioningOverrideEnum.INPUTFONTMETRICS)) {
        		predefinedGlyphWidthArray = textElement.getCharWidths();
        	}
        	
        	//get buffered string
        	BufferedAwtGlyphString bufferedGlyphString = bufferedAwtFont.getBufferedGlyphStringFor( glyphedString.toString(), predefinedGlyphWidthArray, charSpace, charSpaceArray );
        	rasterString = bufferedGlyphString.getStringRaster( null );
        	if (dc.isEnabled(15)) {
                rasterString.dump(dc,"XifPageRasterTextString-" + bufferedAwtFont.getAwtFont().getSize2D());
            }
        	
        	// get rotation and apply it!
        	rasterString = rasterString.rotate( printDirection.getDegrees() );
            adjustInlineAndBaseline(position, rasterString, bufferedGlyphString.getMaxAscender(), bufferedGlyphString.getMaxDescender(), rotation);
		}

		// White text erases; all other text paints.
		if( MfctColor.WHITE.equals( textElement.getColor() ))
			m_pageRaster.copyRaster( rasterString, position.x, position.y, null, Raster2.ROTATE_0, RasterCanvas.ERASE );
		else
			m_pageRaster.copyRaster( rasterString, position.x, position.y, null, Raster2.ROTATE_0, RasterCanvas.PAINT );

	}

	/**
	 * Moves the output position of a rotated string raster by its ascender,
	 * descender and size so the string is placed on the baseline.
	 */
	private final void adjustInlineAndBaseline( Point inlineBaseLineCoords, Raster2 rasterString, int maxAscender, int maxDescender, Raster2.RasterRotation rotation ) {
		// Turns a baseline start point into the top-left corner of the rotated string raster. At 0
		// degrees, baseline y = 500 with ascender 40 gives y = 460.
		int rotationDegrees = 0;
		if( rotation != null )
			rotationDegrees = rotation.getDegrees();
		
		// used piecewise
		switch(rotationDegrees) {
		case 0:
            inlineBaseLineCoords.y -= maxAscender;
			break;
		case 90:
			inlineBaseLineCoords.x -= maxDescender;
			break;
		case 180:
			inlineBaseLineCoords.x -= rasterString.getWidth();
			inlineBaseLineCoords.y -= maxDescender;
			break;
		case 270:
			inlineBaseLineCoords.x -= maxAscender;
			inlineBaseLineCoords.y -= rasterString.getHeight();
			break;

		// any angle
		default:
			int degreesRotated = rotationDegrees;
			int ascender = maxAscender;
			int descender = maxDescender;
			double rotationRad = Math.toRadians( 360 - degreesRotated );
			
			if( degreesRotated >= 270 && degreesRotated < 360 ) {
				inlineBaseLineCoords.x -= (int)Math.round( ascender * Math.sin( rotationRad ) );
				inlineBaseLineCoords.y -= (int)Math.round( rasterString.getHeight() - descender * Math.cos( rotationRad )  );
			}
			else if( degreesRotated >= 180 && degreesRotated < 270 ) {
				inlineBaseLineCoords.x -= (int)Math.round( rasterString.getWidth() - descender * Math.cos( rotationRad ) );
				inlineBaseLineCoords.y -= (int)Math.round( rasterString.getHeight() + ascender * Math.cos( rotationRad ) );
			}
			else if( degreesRotated >= 90 && degreesRotated < 180 ) {
				inlineBaseLineCoords.x -= (int)Math.round( rasterString.getWidth() + ascender * Math.sin( rotationRad ) );
				inlineBaseLineCoords.y -= (int)Math.round( descender * Math.cos( rotationRad ) );
			}
			else if( degreesRotated >= 0 && degreesRotated < 90 ) {
				inlineBaseLineCoords.x -= (int)Math.round( descender * Math.sin( rotationRad ) );
				inlineBaseLineCoords.y -= (int)Math.round( ascender * Math.cos( rotationRad ) );
			}

			break;
		}
	}

	/**
	 * This method takes a bitonalRaster that holds a form and copies it to the
	 * m_pageRaster using the supplied rotationDegrees.
	 * 
	 * @param form
	 * @param rotationDegrees
	 */
	private final void copyFormToPage(BitonalRaster form, short rotationDegrees) {
		// Any rotation other than 90, 180 or 270 is treated as 0.
		Raster2.RasterRotation angle;
		switch (rotationDegrees) {
		case 90:
			angle = Raster2.ROTATE_90;
			break;
		case 180:
			angle = Raster2.ROTATE_180;
			break;
		case 270:
			angle = Raster2.ROTATE_270;
			break;
		default:
			angle = Raster2.ROTATE_0;
			break;
		}

		// we know this raster is standard upright, so first make sure that what
		// is on the
		// main page hasn't been cleared...copies are blind...
		m_pageRaster.setClearBeforeCopy(false);

		// copy the form from the form raster to the main page raster
		m_pageRaster.copyArea(form, 0, 0, 0, 0, form.getWidth(), form.getHeight(), angle, RasterCanvas.PAINT);
	}

	/**
	 * This method adjusts the text print direction to an angle degree
	 * that corresponds to our current angle degrees
	 * 
	 * @param direction
	 *            holds the angle degrees to adjust
	 * @return the adjusted print direction
	 */
	final XifTextPrintDirection getAdjustedPrintDirection(XifTextPrintDirection direction) {
		// The sum can reach 360 or more, for example 270 + 180 = 450, and is passed on as it
		// stands.
		int previousAngle = m_rotationDegrees;
		// after doing the conversion below angles of 360 are possible, Place
		// image code only checks for angles between 0,90,180,270
		return previousAngle == 0 ? direction : XifTextPrintDirection.getInstanceForDegrees(previousAngle + direction.getDegrees());
	}
	
	/**
	 * Output an image using the imageElement x,y and width, height as the
	 * constraints
	 * 
	 * @param imageElement
	 */
	private final void rasterImage(XifImageElement imageElement) throws java.lang.UnsupportedOperationException {
		// Unlike copyFormToPage, a rotation other than 0, 90, 180 or 270 throws here.
		DebugContext dc = m_dcRasterImage;
		dc.entry();

		Raster2.RasterRotation angle = null;
		switch (m_rotationDegrees) {
			case 0:
				angle = Raster2.ROTATE_0;
				break;
			case 90:
				angle = Raster2.ROTATE_90;
				break;
			case 180:
				angle = Raster2.ROTATE_180;
				break;
			case 270:
				angle = Raster2.ROTATE_270;
				break;
			default:
				throw new UnsupportedOperationException("Can not rotate image to " + m_rotationDegrees);
		}

		// Pass along the message handler to log any messages during raster expansion
		if(imageElement.getD2eImage() != null && m_messageHandler != null) {
			imageElement.getD2eImage().setMessageHandler(m_messageHandler);
		}

		if (imageElement.getD2eImage() != null) {
			imageElement.getD2eImage().setDitheringOptions(m_ditheringParm);
		}
		
		Raster2 rotatedRaster = imageElement.getRaster();

		// record the exception stashed by XifImageElement.getRaster()
		if(imageElement.getStashedException() != null) {
			addRenderingException(new SelverixRuntimeException(imageElement.getStashedException(), "Error processing image element"));		
		}
		
		if( rotatedRaster == null )
			return;

		
		// invert the raster of inverted format 0 images
		D2eImage d2eImage = imageElement.getD2eImage();
		// ~ flips every bit of a byte, for example 0x0F becomes 0xF0, so format 0 images flagged
		// as inverted swap black and white.
		if( d2eImage != null 
				&& d2eImage.getFormat() == D2eImage.TYPE_BILEVEL
				&& ((D2eImage2)d2eImage).isInverted()
        ) {
			byte[] bytes = rotatedRaster.getBytes( Raster2.ROTATE_0 );
			byte[] invBytes = new byte[ bytes.length ];
			for( int i=0; i<bytes.length; i++ ) {
				invBytes[ i ] = (byte)~bytes[ i ];
			}
			if( rotatedRaster.getFormat() != null ) {
				rotatedRaster = new Raster2( rotatedRaster.getWidth(), rotatedRaster.getHeight(), invBytes, rotatedRaster.getFormat(), "" );
			}
			else {
				rotatedRaster = new Raster2( rotatedRaster.getWidth(), rotatedRaster.getHeight(), invBytes, Raster2.DEFAULT_FORMAT, "", 0 );
			}
		}

		if(dc.isEnabled(9)) {
			dc.log(9,"Image raster: " + rotatedRaster);
		}
	

		int rasterHdpi = imageElement.getVerticalDpi();
		int rasterVdpi = imageElement.getHorizontalDpi();
		// 240 to 300 DPI has its own scaler. Other mismatches scale each axis by required over
		// source DPI: 1200 rows at 600 DPI rendered at 300 DPI become 600 rows.
		if (m_requiredDPI == 300 && rasterHdpi == 240 && rasterVdpi == 240) {
			if(dc.isEnabled(9)) {
				dc.log(9,"  Scaling image from 240 to 300 DPI");
			}

			RasterScaler rasterScaler = new RasterScaler();
			rotatedRaster = rasterScaler.scale240To300(rotatedRaster, "scaled", Raster2.DEFAULT_FORMAT);
		}
		else if( m_requiredDPI != rasterVdpi || m_requiredDPI != rasterHdpi) {
			Rectangle imageDim = new Rectangle();
			imageDim.height = rotatedRaster.getHeight() * m_requiredDPI / rasterHdpi;
			imageDim.width = rotatedRaster.getWidth() * m_requiredDPI / rasterVdpi;
			if(dc.isEnabled(9)) {
				dc.log(9,"  Scaling image from (" + rasterVdpi + " x " + rasterHdpi + ") DPI to " + m_requiredDPI + " DPI");
			}

			RasterScaler rasterScaler = new RasterScaler();
			rotatedRaster = rasterScaler.scaleToFit(rotatedRaster, imageDim, "Fit to bounding box", 1);
		}

		Rectangle imageSize = m_pageCoords.convert(imageElement.getBboxX(), imageElement.getBboxY(), imageElement.getBboxWidth(),
				imageElement.getBboxHeight());
	
		if(dc.isEnabled(9)) {
			dc.log(9,"  Placing image: " + "at x/y:" + imageSize.x + "/" + imageSize.y
					+ "   " + " width/high:" + imageSize.width + "/" + imageSize.height);
		}

		//	Handle stencil masks
		if(imageElement.getD2eImage() != null && imageElement.getD2eImage().getFormat() == D2eImage.TYPE_STENCIL) {
			rotatedRaster = rasterStencilMask(rotatedRaster, (D2eStencilImage)imageElement.getD2eImage());
		}

		try {
			D2eImage d2eImage2 = imageElement.getD2eImage();
			// Mask type 4 supplies grey levels. They are dithered to a bitonal mask the size of
			// the raster, and the image is drawn transparent.
			if( d2eImage2.getMask() != null && d2eImage2.getMask().getType() == ImageMask.TYPE_IMAGE ) {
				// draw mode 
				imageElement.setDrawMode( XifImageDrawMode.TRANSPARENT);
				D2eImage alphaImage = d2eImage2.getMask().getImage();
				GrayscaleImage grayImage = new GrayscaleImage( alphaImage.getWidth(), alphaImage.getHeight(), alphaImage.getImageData(), m_ditheringParm );
				grayImage = grayImage.scaleTo( rotatedRaster.getWidth(), rotatedRaster.getHeight() );
				BitonalRaster br = grayImage.toBitonalRaster();
				rotatedRaster.setMask( br );
			}
		}
		catch( Exception e ) {
			dc.exception( e );
			// ignore, the raster is drawn without the mask
		}

		m_pageRaster.copyRaster(rotatedRaster, imageSize.x, imageSize.y, null, angle, imageElement.getDrawMode().getRasterCopyMode());

		dc.exit();
	}

	private final Raster2 rasterStencilMask(Raster2 image, D2eStencilImage maskImage) {
		// A mask color with a gray level of at most 128 (of 255) sets the stencil flag.
		int stencil = 0;
		ColorValue cv = maskImage.getColor();
		boolean decodeInvert = maskImage.getDecode().isInverting();
		// A mask colour with a grey level of at most 128 out of 255 sets the stencil flag; black,
		// at grey 0, gives 1.
		if(cv.getGrayLevel(255) <= 128) {
			stencil = 1;
		}
		// An inverting decode flips every bit before the stencil flag is set.
		if(decodeInvert) {
			byte[] bytes = image.getBytes( Raster2.ROTATE_0 );
			byte[] invBytes = new byte[ bytes.length ];
			for( int i=0; i<bytes.length; i++ ) {
				invBytes[ i ] = (byte)~bytes[ i ];
			}
			if( image.getFormat() != null ) {
				image = new Raster2( image.getWidth(), image.getHeight(), invBytes, image.getFormat(), "" );
			}
			else {
				image = new Raster2( image.getWidth(), image.getHeight(), invBytes, Raster2.DEFAULT_FORMAT, "", 0 );
			}
		}
		image.setStencil(stencil);
		return image;
	}

	
	private final void rasterBarcode(XifBarcodeElement barcodeElement, short rotation) {
		DebugContext dc = m_dcRasterBarcode;
		dc.entry();
		if(dc.isEnabled(5)) {
			dc.log(5,"Rastering XifBarcode: " + barcodeElement.toString());
		}

		// The barcode is built unrotated at the output DPI. A null raster draws nothing.
		Raster2 barcodeImage = barcodeElement.getRaster(m_requiredDPI, 0, m_job.getMfctSession());
		if (barcodeImage!=null) {
			if( rotation != 0 )
				barcodeImage = barcodeImage.rotate(rotation);
			Point p = m_pageCoords.convert(barcodeElement.getBboxX(), barcodeElement.getBboxY());
			// must press the barcode raster with respect to the origin
			switch(rotation)
			{
			case 0:
				break;
			case 90:
				p.x -= barcodeImage.getWidth();
				break;
			case 180:
				p.x -= barcodeImage.getWidth();
				p.y -= barcodeImage.getHeight();
				break;
			case 270:
				p.y -= barcodeImage.getHeight();
				break;
			}
			
			m_pageRaster.copyRaster(barcodeImage, p.x, p.y, null, null, RasterCanvas.PAINT);
		}
	}

	private final void rasterForm(XifFormRefElement formRefElement, Point absolutePageOutputPosition,
	                              boolean originalOrder,  XifWorkArea workArea, Job job) throws Exception 
	{
		DebugContext dc = m_dcRasterForm;
		dc.entry();

		// At debug level 20 the form is also rendered on its own at 300 DPI and dumped.
		if( dc.isEnabled(20) ) {
			// dump the form rastered on its own
			XifPageRaster stdAloneFormRaster = new XifPageRaster(m_ditheringParm);
			String fn = formRefElement.getForm().getName();
			BitonalRaster formRaster = stdAloneFormRaster.rasterPage( formRefElement.getForm().getPage(), 300, (short)0 );
			formRaster.dump(dc,"XifPageRaster-" + fn);
		}
		
		// Each form renders in its own raster object with caching off. Its exceptions are merged
		// into this one at the end.
		XifPageRaster pageRaster = new XifPageRaster(m_ditheringParm);
		pageRaster.setCacheForms(false);
		pageRaster.setMessageHandler(m_messageHandler);

		// get the apply forms...compute their coords and raster them
		Point formRasterStartPoint = m_pageCoords.convert(formRefElement.getNormalizedBboxX(), formRefElement.getNormalizedBboxY());
		// The form's rotation adds to the page rotation: 90 + 270 gives 0.
		int formRotation = (formRefElement.getNormalizedRotationDegrees() + m_rotationDegrees) % 360;

		XifPage xfp = formRefElement.getForm().getPage();			
		int requiredWidth = xfp.getPageSizeX() * m_requiredDPI / xfp.getPageDPI();
		int requiredHeight = xfp.getPageSizeY() * m_requiredDPI / xfp.getPageDPI();

		boolean forceIndependent = false;
		RasterCanvas.GlyphEntry formCopyMode = formRefElement.getRasterFormCopyMode();
		if( formRefElement.getRasterFormCopyMode() == RasterCanvas.REPLACE )
			forceIndependent = true;

		double scaleX = Math.abs( formRefElement.getScaleX() );
		double scaleY = Math.abs( formRefElement.getScaleY() );
		boolean flipV = formRefElement.getScaleY() < 0;
		boolean flipH = formRefElement.getScaleX() < 0;

		// REPLACE copies, downscaling and mirroring need the form drawn alone in a temporary
		// raster first. Otherwise the form is drawn straight onto the page raster.
		if( forceIndependent || (scaleX < 1.0) || (scaleY < 1.0) || flipV || flipH ) {
			// must allocate a new page temp raster to prepare the form in
			BitonalRaster newPageRaster = new BitonalRaster( requiredWidth, requiredHeight,
															 formRefElement.getForm().getName() );
			Point bitmapSize = workArea.borrowPoint();
			if( originalOrder )
				pageRaster.rasterInternalPageOrignalOrder( xfp, m_requiredDPI, newPageRaster, (short)formRotation, bitmapSize, workArea, m_job );
			else
				pageRaster.rasterInternalPage( xfp, m_requiredDPI, newPageRaster, (short)formRotation, bitmapSize, workArea, m_job );
			workArea.returnPoint(bitmapSize);
			
			Raster2 flippedRaster = newPageRaster;
			int offsetX = 0;

			// needs to be mirrored?
			if( flipV || flipH ) {
				D2eImage2 origImage = new D2eImage2( flippedRaster.getWidth(), flippedRaster.getHeight(), flippedRaster );
				
				// Mirroring both ways is the same as a 180-degree rotation.
				if( flipV && flipH ) {
					origImage = origImage.rotate( 180 );
				}
				else {
					int direction = flipV ? 2 : 1;
					origImage = origImage.flip( direction );
				}
				// A horizontal mirror can change the width; the difference shifts the copy left.
				// It is scaled along with the raster.
				if( flipH )
					offsetX = origImage.getWidth() - flippedRaster.getWidth();
				
				flippedRaster = origImage.toRaster();
			}
				
			Raster2 finalRecipe = flippedRaster;
			if( (scaleX != 1) || (scaleY != 1) ) {
				RasterScaler rasterScaler = new RasterScaler();
				// Sizes are rounded to nearest: 1000 pels at scale 0.5 gives (int)(500 + 0.5) =
				// 500.
				int newWidth = (int)(flippedRaster.getWidth() * scaleX + 0.5d);
				int newHeight = (int)(flippedRaster.getHeight() * scaleY + 0.5d);
				offsetX = (int) ( offsetX * scaleX );
				finalRecipe = rasterScaler.scaleToFit( flippedRaster, new Rectangle( 0, 0, newWidth, newHeight ), "scaledRaster", 1); 
			}
			m_pageRaster.copyRaster( finalRecipe, formRasterStartPoint.x - offsetX, formRasterStartPoint.y, null, null,
					formCopyMode );
		}

		else {
			if( originalOrder )
				pageRaster.rasterInternalPageOrignalOrder( xfp, m_requiredDPI, m_pageRaster, (short)formRotation, formRasterStartPoint, workArea, m_job );
			else
				pageRaster.rasterInternalPage( xfp, m_requiredDPI, m_pageRaster, (short)formRotation, formRasterStartPoint, workArea, m_job );
		}
		
		getRenderingExceptions().addAll( pageRaster.getRenderingExceptions() );
		dc.exit();
	}

	private final void rasterLine(XifLineElement lineElement) {
		DebugContext dc = m_dcRasterLine;
		dc.entry();

		if(dc.isEnabled(5)) {
			dc.log( 5, "Rastering XifLine: " + lineElement.toString());
		}

		// Patterned lines are split into plain lines and drawn one by one.
		if (lineElement.hasLinePattern()) {
			rasterLinePattern(lineElement);
			return;
		} else {
			MfctColor color = lineElement.getColor();

			// A line without a colour is not drawn.
			if(color == null)
				return;

			Rectangle lineRect = m_pageCoords.convert(lineElement.getBboxX(), lineElement.getBboxY(), lineElement.getBboxWidth(), lineElement.getBboxHeight());

			// make sure line at least 1 pixel
			if (lineRect.height == 0 && lineElement.getBboxHeight() != 0)
				lineRect.height = 1;
			if (lineRect.width == 0 && lineElement.getBboxWidth() != 0)
				lineRect.width = 1;

			// Black fills, white clears. Other colours are halftoned only when
			// shouldRasterLineAsPattern says so; otherwise they are filled black.
			if(color.equals(MfctColor.BLACK)) {
				m_pageRaster.fill(lineRect);
			}
			else if( color.equals( MfctColor.WHITE ) ) {
				m_pageRaster.clear(lineRect);
            }
			else if( shouldRasterLineAsPattern(color, lineRect.width, lineRect.height) ) {

				Raster2 patternMap = color.getPatternRaster();
				m_pageRaster.fillPattern(lineRect, patternMap, new Rectangle(8, 8), Raster2.ROTATE_0, null, null);
			}
			else {
				m_pageRaster.fill(lineRect);
			}
		}
		dc.exit();
	} // rasterLine(...)

	/**
	* Determines, based on the line's width, height and color, if the line should 
	* be rasterized as a pattern fill.  This decision is based on whether
	* - Half toning of lines is on
	* - the line width >= the line width threshold
	* - the line color is not ColorValue.NO_HALFTONE
	*/
	private final boolean shouldRasterLineAsPattern(ColorValue color, int width, int height) {
		// The thickness is the smaller side: a 100 x 3 rectangle is a horizontal line 3 pels
		// thick, compared against the threshold. With no raster options the result is always
		// false.
		boolean result = false;
		if( m_rasterOptions != null ) {
			HalfToneOptionsParm htParm = m_rasterOptions.getHalftoneOptions();
			if( color != null && htParm.getHalftoneLines() && !color.isSameColor(ColorValue.NO_HALFTONE)) {
				int lineWidthThreshold = htParm.getLineWidthThreshold();
				int thisLineWidth;
				if( width >= height ) {
					// it's a hoz. line
					thisLineWidth = height;
				}
				else {
					// vert. line
					thisLineWidth = width;
				}
				if( thisLineWidth >= lineWidthThreshold ) {
					result = true;
				}
			}
		}
		return result;
	}
	
	private final void rasterLinePattern(XifLineElement lineElement) {
		XifLineElement[] lines = lineElement.getLinePatternAsLines();

		for (int cnt = 0; cnt < lines.length; cnt++) {
			// Output each line defined in the pattern
			rasterLine(lines[cnt]);
		}
	}

	/**
	 * Vectors are converted to a single mono raster and copied at their bounds. An empty bounds
	 * draws nothing.
	 */
	private final void rasterVector(XifVectorElement vectorElement, boolean zeroIsPaint) {
		DebugContext dc = m_dcRasterVector;
		dc.entry();

		boolean printWhiteLines;
		// When the vector holds only white and zero counts as paint, it is rendered black and then
		// erased through the black pixels.
		printWhiteLines = vectorElement.containsOnlyWhiteColors() && zeroIsPaint;

		XifVectorToRaster vectorToRaster = new XifVectorToRaster(vectorElement, m_pageCoords, ColorValue.MONO_RASTER_COLOR);
		if (printWhiteLines) {
			// We will blindly paint but the vectorToRaster produces all
			// black
			vectorToRaster.setUseBlackColorOnly(true);
		}
		vectorToRaster.translate( false );
		Rectangle vectorSize = vectorToRaster.getBounds();

		if (!vectorSize.isEmpty()) {
			Raster2 pixels = vectorToRaster.getMonoColorRaster();
			RasterCanvas.GlyphEntry copyMode = RasterCanvas.PAINT; // We will
																// overwrite
																// all with
																// this
																// write
																// mode
			if (printWhiteLines) {
				copyMode = RasterCanvas.ERASE;
			}
			m_pageRaster.copyRaster(pixels, vectorSize.x, vectorSize.y, null, Raster2.ROTATE_0, copyMode);
		}
		dc.exit();
	}

	/**
	 * Builds or fetches from the cache one raster for all of the page's form references. Returns
	 * null when there are none or any form is not cachable, and the caller then draws the forms
	 * one by one.
	 */
	private final RasterResource getFormRasters(XifPage parentPage,  int requiredDPI, 
												short rotationDegrees,  Job job) throws Exception 
	{
		DebugContext dc = m_dcGetFormRasters;
		dc.entry();

		XifFormRefElement[] forms = parentPage.getFormRefElements();
		if (forms.length == 0) {
			return null;
		}

		Rectangle formsRasterSize = new Rectangle(0, 0, 0, 0);
		m_cachableName = "";
		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;

		// setup a cache key to check, in the cache
		m_cacheKey = new XifFormsKey();
		m_cacheKey.setRequriedDpi(requiredDPI);

		for (int i = 0; i < forms.length; i++) {
			XifFormRefElement element = forms[i];
			String name = element.getForm().getCachableName();
			if (name == null) {
				// we have at least one form that is not cachable, can not
				// cache any of it
				return null;
			}

			// we know that we can cache this one, figure out coords and get
			// it ready for XifFormKey to cover
			int x1 = element.getBboxX();
			int y1 = element.getBboxY();
			int x2 = x1 + element.getBboxWidth();
			int y2 = y1 + element.getBboxHeight();
			// The union of all form bounding boxes, in page units, becomes the resource size.
			formsRasterSize.add(x1, y1);
			formsRasterSize.add(x2, y2);

			// add form element to the cache key
			m_cacheKey.addForm(element);
		}

		// we have a raster that all these forms will be drawn on
		m_resourceSize = formsRasterSize;

		// these are the xif objects that are the source
		m_resourceSource = forms;

		// default the Resources raster to the same size as this rasters.
		m_resourceDpi = requiredDPI;
		// load reads m_resourceRotation, so it is set for the lookup and restored afterwards.
		short oldResourceRotation = m_resourceRotation;
		m_resourceRotation = rotationDegrees;

		// now, we can create the job- page- rotation key and use it
		// to check the cache for the resource
		ResourceRecord record = null;
		RasterResource resource = null;
		String jobCacheName = null;
		if (m_jobCacheName == null) {
			jobCacheName = "aJob";
		} else {
			jobCacheName = m_jobCacheName;
		}

		// Without caching or a job, the resource is built directly. A loader error is recorded and
		// leaves the resource null.
		if (m_cacheForms == true && m_job != null) {
			record = m_job.getJobManager().getResourceManager().loadResourceRecord(jobCacheName, "anApp", m_cacheKey, this, null);
			if (record.hadErrorLoading() == false) {
				resource = (RasterResource) record.getResource();
			} else {
				addRenderingException(record.getLoaderException());
			}
		} else {
			resource = (RasterResource) load(null);
		}

		if( resource != null )
			getRenderingExceptions().addAll( resource.getRenderingExceptions() );

		// restore the previous resource rotation
		m_resourceRotation = oldResourceRotation;
		dc.exit();
	
		return resource;
	}
	
	private final void processForms(	XifFormRefElement[] forms, Point absoluteFormOutputPosition, 
										XifWorkArea workbArea) throws Exception 
	{
		DebugContext dc = m_dcProcessForms;
		dc.entry();

		// if we don't have a cached raster form
		if(m_cacheForms && m_formRaster == null  && forms.length > 0) {
			m_formRaster = getFormRasters( forms[0].getParentPage(), m_requiredDPI, m_rotationDegrees, m_job );
		}

		// check, did we get forms, and were they setup correctly?
		if (m_formRaster == null) {
			// we didn't get a raster setup, rasterize them individually
			for (int i = 0; i < forms.length; i++) {
				rasterForm(forms[i], absoluteFormOutputPosition, false, workbArea, m_job);
			}
		} else {
			// we have a form raster copy it over top of the output raster
			copyFormToPage(m_formRaster.getRaster(), m_rotationDegrees);
		}
		dc.exit();
	}

	//******************************************************
	// methods to suppor the implementation of IResourceLoader
	public CacheType getCacheType() {
		return CacheType.JOB;
	}

	/**
	 * ResourceManager's call to load this resource...let it rip...
	 */
	public IResource load(Object context) throws ResourceLoaderException {
		// Draws every cached form onto one raster in 1/72000 inch units, rebased on the clamped
		// minimum corner. The raster is the page size, with width and height swapped for 90 and
		// 270.
		DebugContext dc = m_dcLoad;
		dc.entry();
		if(dc.isEnabled(1)) {
			dc.log(1,"Creating new Form resoruce: " + m_cachableName);
		}
		dc.exit();

		CoordSys myCoord = new CoordSys(m_resourceSize.width, m_resourceSize.height, 72000, m_resourceDpi, 0);

		int xPageSize = m_width;
		int yPageSize = m_height;
		if (m_resourceRotation == 90 || m_resourceRotation == 270) {
			xPageSize = m_height;
			yPageSize = m_width;
		}
		BitonalRaster resultsRaster = new BitonalRaster(xPageSize, yPageSize, "form raster");

		// create a temporary XifPageRaster and turn off caching of forms
		XifPageRaster pageRaster = new XifPageRaster(m_ditheringParm);
		pageRaster.setCacheForms(false);
		pageRaster.setMessageHandler(m_messageHandler);
		Point p = new Point();
		
		// A negative minimum corner is clamped to 0, so forms are not shifted further right or
		// down.
		int minX = m_resourceSize.x;
		if (minX < 0) {
			minX = 0;
		}

		int minY = m_resourceSize.y;
		if (minY < 0) {
			minY = 0;
		}
		int xMinLine = 0;
		int yMinLine = 0; 

		XifWorkArea workArea = XifWorkArea.borrowInstance();
		RasterScaler scaler = new RasterScaler();
		Rectangle bounds = new Rectangle();
		Point workPoint = workArea.borrowPoint();
		try {
			
			// loop through the forms and scale them
			for (int i = 0; i < m_resourceSource.length; i++) {
				XifFormRefElement form = m_resourceSource[i];

				// get the x,y working coordinates
				int tmpLocalBboxY = ((XifGraphicElement) form).m_bboxY;
				p.setLocation(myCoord.convert(((XifGraphicElement) form).m_bboxX - minX, tmpLocalBboxY - minY));

				// set rotation
				int rot = form.getNormalizedRotationDegrees() % 360;
	
				// if we need to scale do it here
				if (form.getScaleX() < 1 || form.getScaleY() < 1) {

					// we are scaling this forms size by some amount so
					// we need to raster it into a correctly sized raster
					// first
					int width = myCoord.convertPointX((int) (form.getBboxWidth() / form.getScaleX()));
					int height = myCoord.convertPointY((int) (form.getBboxHeight() / form.getScaleY()));
					BitonalRaster smallSizeRaster = new BitonalRaster(width, height, "original size form raster");

					BitonalRaster myRaster = pageRaster.rasterInternalPage( 	form.getForm().getPage(), m_resourceDpi,
																			smallSizeRaster, (short) rot,
																			workPoint, workArea, m_job);
					bounds.setBounds(0, 0, (int) (myRaster.getWidth() * form.getScaleX()), (int) (myRaster.getHeight() * form.getScaleY()));

					// now scale the raster down
					Raster2 scaledRaster = scaler.scaleToFit(myRaster, bounds, "scaledRaster", 1);

					// now set this to be output later on.
					resultsRaster.copyRaster(scaledRaster, p.x, p.y, null, null, null);
				} else {
					// we don't need to scale, spit this guy right onto the
					// raster.
					resultsRaster = pageRaster.rasterInternalPage( 	form.getForm().getPage(), m_resourceDpi, resultsRaster,
																	(short) rot, p, workArea, m_job);
				}
			}// for each of the form elements.

		} catch (Exception e) {
			// will get here if there was an exception rendering,
			// the resource won't store
			dc.exception(e);
			// Wrapping the exception lets the resource manager record a load error, which
			// getFormRasters reads through hadErrorLoading.
			throw new ResourceLoaderException(e.getLocalizedMessage(), e);
		}

		workArea.returnPoint(workPoint);
		XifWorkArea.returnInstance(workArea);

		// we are all setup to return the RasterResource
		p.setLocation(minX, minY);
		RasterResource retResource = null;
		retResource = new RasterResource(resultsRaster, p);
		// Rendering exceptions travel with the resource, so a cache hit still reports them.
		retResource.getRenderingExceptions().addAll(pageRaster.getRenderingExceptions());
		
		dc.exit();
		return retResource;
	}
		
	public XifFormsKey getCacheKey() {
		return m_cacheKey;
	}
	// end of all IResourceLoader methods
	// ************************************************

	/** Can this page be cashed or not. */
	public boolean isCachable() {
		return m_isCachable;
	}
	
	private final void addRenderingException(Throwable t) {
		m_renderingExceptionList.add(t);
	}

	public List getRenderingExceptions() {
		return m_renderingExceptionList;
	}

	/**
	 * Implementation of the RasterResource that will hold the raster of the
	 * forms and its location.
	 */
	public class RasterResource implements IResource {
		private BitonalRaster m_raster;
		private Point m_location;
		private List m_renderingExceptionList = new ArrayList();
		
		public RasterResource(BitonalRaster raster, Point location) {
			m_location = location;
			m_raster = raster;
		}

		public RasterResource() {
		}

		public void setRaster(BitonalRaster raster) {
			m_raster = raster;
		}

		public BitonalRaster getRaster() {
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

	// key of a buffered AWT font; equality uses the font name and style
	private class AwtFontKey {
		private String m_awtFontName;
		private float m_awtFontSize;
		private int m_hashCode;
		private int m_style;

		AwtFontKey(String awtFontName, float awtFontSize, int style) {
			m_awtFontName = awtFontName;
			m_awtFontSize = awtFontSize;
			m_style = style;
			m_hashCode = m_style;
		}
		public boolean equals(Object thatKey) {
			AwtFontKey that = (AwtFontKey) thatKey;
			return (this.m_awtFontName.equals(that.m_awtFontName) && this.m_style == that.m_style);
		}

		public int hashCode() {
			return m_hashCode;
		}
	}

	public boolean supportRotatedText() {
		return true;
	}

	public void setDitheringOptionsParm(DitheringOptionsParm dithering) {
		m_ditheringParm = dithering;
	}

	public DitheringOptionsParm getDitheringOptionsParm() {
		// A default dithering parm is created on first access when none was set.
		if (m_ditheringParm == null)
			m_ditheringParm = new DitheringOptionsParm();
		return m_ditheringParm;
	}
	public boolean BlackIsZero() {
		return m_blackIsZero;
	}
	
}
