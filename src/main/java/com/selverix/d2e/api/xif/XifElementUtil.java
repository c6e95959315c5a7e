package com.selverix.d2e.api.xif;

import com.selverix.d2e.Job;
import com.selverix.d2e.dcom.CompressEnum;
import com.selverix.d2e.dcom.RasterToTiff;
import com.selverix.d2e.dcom.TiffWriterParm;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.log.BufferedLogMessageHandler;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.tif.parser.TiffPage;
import com.selverix.d2e.transform.component.tif.parser.TiffParser;
import com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParm;
import com.selverix.d2e.util.image.ImageWrapperJ;
import com.selverix.d2e.util.image.ImageWrapper;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.ImageWrapperI;
import com.selverix.d2e.util.image.BmpImageWriter;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;

import java.awt.Rectangle;
import java.io.InputStream;

/**
 * Provides xif utility functions for adding images. Images can be added to a xif page by providing an XifPage object and 
 * the raw image data (TIF, JPG, BMP, PNG or GIF). addXXXToPage provide the following functionality.
 * <ul>
 * <li> Gets some metadata about the image 
 * <li> converts either from default DPI or originally specified DPI to 72000 units/inch coordinates 
 * <li> Add image to page with optional validation 
 * <li> returns Image Element that has a 72k DPI bbox
 * </ul>
 *  <p>
 */
public class XifElementUtil
{
    /**
     * Input for addImageToPage(AddImageParameters). Positions and fit sizes are in the units named
     * by the 72kDpi suffix, and a fit size of 0 keeps the image's own size in that direction.
     * imageName defaults to the four-letter string "null", pageNum to 1, and validation is off.
     */
    public static class AddImageParameters
    {
        public Job job;
        public XifPage page;
        public byte[] imageData;
        public String imageName = "null";
        public int xPos72kDpi;
        public int yPos72kDpi;
        public int fitToWidth72kDpi;
        public int fitToHeight72kDpi;
        public int pageNum = 1;
        public boolean validateImage = false;
    }
    
    public static class AddImageResults
    {
        public XifImageElement xifImageElement;
    }
    
	/**
	 * The constructor is package-private, so outside this package only the constants below can be
	 * used. ROTATE_DEFAULT and ROTATE_0 are separate instances with the same angle, and equals is
	 * not overridden, so they match by angle but not by reference.
	 */
	public static class Rotation
	{
		int m_rotation;

		Rotation(int rotation)
		{
			m_rotation = rotation;
		}

		int getRotation()
		{
			return m_rotation;
		}
	}
   
	/**
	 * Valid Rotations
	 */
	public static final Rotation ROTATE_DEFAULT = new Rotation(0);
	public static final Rotation ROTATE_0 = new Rotation(0);
	public static final Rotation ROTATE_90 = new Rotation(90);
	public static final Rotation ROTATE_180 = new Rotation(180);
	public static final Rotation ROTATE_270 = new Rotation(270);
    
    /**
     * Cached converter state shared by the two instance methods below; both are synchronized
     * because each call rewrites these fields.
     */
    private RasterToTiff m_rasterToTiff = null;
    private TiffWriterParm m_tiffWriterParm = null;
    
    /**
     * Converts the element's raster to a Group 4 compressed tiff image
     * @param ite the requested image type (currently ignored, a tiff image is always produced)
     * @param element the XifImageElement to convert
     * @return the image as a byte block, or null if the element has no raster
     * @throws com.selverix.d2e.exceptions.SelverixException
     */
    public synchronized byte[] getImageElementAsImage(ImageTypeEnum ite, XifImageElement element) throws SelverixException
    {
        Raster2 raster = null;
        byte[] baseImage = null;
        // todo: actually interpret the requested image type !
        if(element != null)
        {
            raster = element.getRaster();
        }
        if(raster != null)
        {
            try 
            {
                // The parm is built once with GROUP4 compression. The DPI is set on every call
                // because the cached parm still carries the previous element's DPI.
                if(m_tiffWriterParm == null)
                {
                    m_tiffWriterParm = new TiffWriterParm();
                    m_tiffWriterParm.setCompress(CompressEnum.GROUP4);
                }
                m_tiffWriterParm.setFinalDpi(element.getDpi());
                if(m_rasterToTiff == null)
                {
                    m_rasterToTiff = new RasterToTiff(m_tiffWriterParm );
                }
                else
                {
                    // The reused converter is handed the parm again after its DPI has been
                    // changed.
                    m_rasterToTiff.setParms(m_tiffWriterParm);
                }
                baseImage = m_rasterToTiff.convertRasterToTiff(raster);
            }
            catch (Exception e)
            {
                throw new SelverixException(e, "Error generating tiff image from XifImageElement");
            }
        }
        return baseImage;
    }

    /**
     * Converts the element's raster to a Group 4 compressed tiff image
     * @param ite the requested image type (currently ignored, a tiff image is always produced)
     * @param element the XifShadeElement to convert
     * @param expand if true, the raster is first drawn onto a canvas the size of the element's bounding box
     * @return the image as a byte block, or null if the element has no raster
     * @throws com.selverix.d2e.exceptions.SelverixException
     */
    public synchronized byte[] getShadeElementAsImage(ImageTypeEnum ite, XifShadeElement element, boolean expand) throws SelverixException
    {
        Raster2 raster = null;
        byte[] baseImage = null;
        // todo: actually interpret the requested image type !
        if(element != null)
        {
            raster = element.getRaster();
        }
        if(raster != null)
        {
            try 
            {
                if(m_tiffWriterParm == null)
                {
                    m_tiffWriterParm = new TiffWriterParm();
                    m_tiffWriterParm.setCompress(CompressEnum.GROUP4);
                }
                m_tiffWriterParm.setFinalDpi(element.getDPI());
                if(m_rasterToTiff == null)
                {
                    m_rasterToTiff = new RasterToTiff(m_tiffWriterParm );
                }
                else
                {
                    m_rasterToTiff.setParms(m_tiffWriterParm);
                }
                
                if( expand )
                {
                    // This is integer division, so the ratio is truncated when the final DPI does
                    // not divide XIF_DPI evenly. The bounding box is divided by the ratio to get
                    // the canvas size in pixels at the final DPI.
                    int ratio = XifPage.XIF_DPI / m_tiffWriterParm.getFinalDpi();
                    Rectangle rect = new Rectangle(0, 0, element.getBboxWidth() / ratio, element.getBboxHeight() / ratio);
                    RasterCanvas newRaster = new RasterCanvas( rect.width, rect.height, "Expanded Shade" );
                    // The shade raster is drawn into a rectangle covering the whole canvas, so the
                    // converted image has the bounding box's size rather than the raster's own.
                    newRaster.drawRaster( rect, raster, null, null, null, null );
                    raster = newRaster;
                }
                baseImage = m_rasterToTiff.convertRasterToTiff(raster);
            }
            catch (Exception e)
            {
                throw new SelverixException(e, "Error generating tiff image from XifShadeElement");
            }
        }
        return baseImage;
    }
    
	 /**
	 * Add Image data to a Xif Page. Only tiff images are added.
	 * @param job Job context
	 * @param newPage A XifPage containing this Element
	 * @param data Image data unit of type defined in this class
	 * @param type The image type
     * @param xPos top position for the image, in MFCT units
     * @param yPos leftmost position for the image, in MFCT units
	 * @param fitWidth - The su width to fit the image to (0 means width is calculated)
	 * @param fitHeight - The su height to fit the image to (0 means height is calculated)
	 * @param foreColor - The foreground (imageColor) for Bitonal tiff
	 * @param rotation rotate the image to this angle. only 0, 90, 180, 270 degrees rotation allowed
	 */
	public static synchronized void addImageToPage(Job job, XifPage newPage, byte[] data, int dataStart, 
												   ImageTypeEnum type, int xPos, int yPos, int fitWidth, 
												   int fitHeight, MfctColor foreColor, Rotation rotation) throws SelverixException
	{
		// Any type other than TIF is ignored without error. The TIFF is read from page 1 with both
		// parser options off.
		if (type.equals(ImageTypeEnum.IMAGE_TYPE_TIF))
		{
			addTiffToPage(job, newPage, data, dataStart, xPos, yPos, fitWidth, fitHeight, 
						  foreColor, 1, false, false, rotation);
		}
	}

	 /**
	 * Add Image data to a Xif Page. Only tiff images are added.
	 * @param job Job context
	 * @param newPage A XifPage containing this Element
	 * @param data Image data unit of type defined in this class
	 * @param type The image type
     * @param xPos top position for the image
    * @param yPos leftmost position for the image
	 * @param fitWidth - The su width to fit the image to (0 means width is calculated)
	 * @param fitHeight - The su height to fit the image to (0 means height is calculated)
	 * @param foreColor - The foreground (imageColor) for Bitonal tiff
	 */
	public static synchronized void addImageToPage(Job job, XifPage newPage, byte[] data, int dataStart, ImageTypeEnum type,
										 int xPos, int yPos, int fitWidth, int fitHeight, MfctColor foreColor)
										throws SelverixException
	{
		// Types other than TIF are ignored here too; the TIFF is placed unrotated from page 1.
		if(type.equals(ImageTypeEnum.IMAGE_TYPE_TIF))
		{
			addTiffToPage(job, newPage, data, dataStart, xPos, yPos, fitWidth, fitHeight, foreColor,
                          1, false, false);
		}
	}

	/**
	 Add Tiff data to a Xif Page without rotation. Creates a TiffParser to use for the tiff image addition.
	  * Refer to {@link TiffPage#addImagesToPage}
	  *
      * @param job             the job under which this operation is performed
      * @param newPage         the document page to add the image to
      * @param tiffInputData   the image data block
      * @param dataStart       offset of the image data in the block
      * @param xPos            top position for the image
      * @param yPos            left-most position for the image
      * @param fitWidth        the width (if not 0) to fit the image to
      * @param fitHeight       the height (if not 0) to fit the image to
      * @param foreColor       the foreground (imageColor) for bitonal tiff
      * @param pageNum         the particular page of the TIFF to add
      * @param asciiDataComments ascii data comments setting for the tiff parser
      * @param entriesAsMetaData entries as metadata setting for the tiff parser
      * @throws SelverixException for any exception condition encountered in the conversion process
	  */

	public static synchronized void addTiffToPage(Job job, XifPage newPage, byte[] tiffInputData, int dataStart, int xPos, 
												  int yPos, int fitWidth, int fitHeight, MfctColor foreColor,
												  int pageNum, boolean asciiDataComments, boolean entriesAsMetaData) throws SelverixException
	{
		addTiffToPage(job, newPage, tiffInputData, dataStart, xPos, yPos, fitWidth, fitHeight, foreColor,
                      pageNum, asciiDataComments, entriesAsMetaData, ROTATE_0 );
	}

    /**
	 Add Tiff data to a Xif Page. Creates a TiffParser to use for the tiff image addition.
	  * Refer to {@link TiffPage#addImagesToPage}
	  *
     * The image can be placed with an optional clockwise rotation. Rotation should be only set to 0, 90, 180, or
     * 270 degrees.
      *
      * @param job             the job under which this operation is performed
      * @param newPage         the document page to add the image to
      * @param tiffinputData   the image data block
      * @param dataStart       offset of the image data in the block
      * @param xPos            top position for the image
      * @param yPos            left-most position for the image
      * @param fitWidth        the width (if not 0) to fit the image to
      * @param fitHeight       the height (if not 0) to fit the image to
      * @param foreColor       the foreground (imageColor) for bitonal tiff
      * @param pageNum         the particular page of the TIFF to add
      * @param asciiDataComments ascii data comments setting for the tiff parser
      * @param entriesAsMetaData entries as metadata setting for the tiff parser
      * @param rotation        optional clockwise rotation parameter
      * @throws SelverixException for any exception condition encountered in the conversion process
	  */

	public static synchronized void addTiffToPage(Job job, XifPage newPage, byte[] tiffinputData, int dataStart, int xPos, int yPos,
			                              int fitWidth, int fitHeight, MfctColor foreColor,
                                          int pageNum, boolean asciiDataComments, boolean entriesAsMetaData, Rotation rotation) throws SelverixException
	{
        // The stream covers the bytes from dataStart to the end of the array, so dataStart must
        // lie within it.
        InputStream inpStream = new D2ESeekableByteArrayInputStream( tiffinputData, dataStart, tiffinputData.length - dataStart );
        addTiffToPage( job, newPage, inpStream, xPos, yPos, fitWidth, fitHeight, foreColor, pageNum, asciiDataComments, entriesAsMetaData, rotation );
    }

    /**
     * Add Image data to a Xif Page.
     * The inputStream should be a tiff byte block
     *
     * @param job             the job under which this operation is performed
     * @param newPage         the document page to add the image to
     * @param inputStream     the image data input stream
     * @param xPos            top position for the image
     * @param yPos            left most position for the image
     * @param fitWidth        the width (if not 0) to fit the image to
     * @param fitHeight       the height (if not 0) to fit the image to
     * @param foreColor       the foreground (imageColor) for Bitonal tiff
     * @param pageNum         the particular page of the TIFF to add (1 for the first page)
     * @param asciiDataComments ascii data comments setting for the tiff parser
     * @param entriesAsMetaData entries as metadata setting for the tiff parser
     * @param rotation        optional clockwise rotation parameter
     * @throws SelverixException for any exception condition encountered in the conversion process
     */
    public static synchronized void addTiffToPage(Job job, XifPage newPage, InputStream inputStream, int xPos, int yPos,
                                                  int fitWidth, int fitHeight, MfctColor foreColor,
                                                  int pageNum, boolean asciiDataComments, boolean entriesAsMetaData, Rotation rotation) throws SelverixException
    {
        // Only 0 is rejected here, since pages are numbered from 1; any other value goes to the
        // parser unchanged.
        if (pageNum == 0)
        {
            throw new SelverixException(null, "XifElementUtil: Invalid Page Number 0, Use 1 for the first page");
        }

        TiffParser parser = null;
        // The parser configuration is looked up by the component name "tiffparser".
        ComponentParm parms = ComponentIdParm.getSystemComponents().getComponent("tiffparser");

        try {
            TiffParserParm parserParm = new TiffParserParm();
            parserParm.setEntriesAsMeteData(entriesAsMetaData);
            parserParm.setAsciiDataComments(asciiDataComments);

            parser = new TiffParser(job, parms, parserParm);
        }
        catch (Exception e)
        {
            throw new SelverixException(e, "Error intializing Tiff Parser");
        }

        // This call is kept outside the try, so a SelverixException from reading reaches the
        // caller unwrapped; only failures while building the parser are rewrapped. The rotation
        // passed below must not be null.
        TiffPage curTiffPage = parser.readTiffPage(inputStream, pageNum);

        // paint this image to the image's page, user coordinates
        curTiffPage.addImagesToPage(newPage, xPos, yPos, fitWidth, fitHeight, foreColor, rotation.getRotation() );
    }

    public static void addImageToPage(Job job, XifPage newPage, byte[] imageData,
                                      int xPos , int yPos,
                                      int width, int height,
                                      int pageIndex ) throws SelverixException, SelverixIOException
    {
        // Passing null as the name replaces the "null" default string, so the TIFF path skips
        // setName.
        addImageToPage(job, newPage, imageData, null, xPos, yPos,width, height, pageIndex);
    }

    /**
     * Positions and sizes are in 72k-per-inch units. A width or height of 0 keeps the image's own
     * size in that direction, and validation stays off.
     */
    public static void addImageToPage(Job job, XifPage newPage, byte[] imageData,
    								  String imageName,
                                      int xPos , int yPos, /* as 72k dpi */
                                      int width, int height, /* as 72k dpi */
                                      int pageIndex ) throws SelverixException, SelverixIOException
    {
        AddImageParameters parms = new AddImageParameters();
        parms.job = job;
        parms.page = newPage;
        parms.imageData = imageData;
        parms.imageName = imageName;
        parms.xPos72kDpi = xPos;
        parms.yPos72kDpi = yPos;
        parms.fitToWidth72kDpi = width;
        parms.fitToHeight72kDpi = height;
        parms.pageNum = pageIndex;
        addImageToPage(parms);
    }

    public static AddImageResults addImageToPage(AddImageParameters parms) throws
            SelverixException, SelverixIOException
    {
        AddImageResults results = new AddImageResults();
        BufferedLogMessageHandler messageHandler = null;
        // With validation on, a SelverixException is logged to this handler instead of thrown, and
        // the finally block reports everything collected in a single exception.
        if(parms.validateImage)
        {
            messageHandler = new BufferedLogMessageHandler();
        }

        int pageIndex = parms.pageNum;
        // Page numbers below 1 are clamped to 1, whereas addTiffToPage rejects 0.
        if( pageIndex < 1 )
            pageIndex = 1;

        try
        {
            // The format is taken from the leading bytes only. An unrecognised header throws, and
            // with validation on that exception is logged rather than thrown.
            ImageTypeEnum type = detectImageType(parms.imageData);
            D2eImage image = null;
            ImageWrapper imageHelper = null;

            D2ESeekableByteArrayInputStream imageStream = new D2ESeekableByteArrayInputStream( parms.imageData, 0, parms.imageData.length );
            // Fallback resolution for a non-TIFF image that carries no DPI of its own; each axis
            // is replaced only by a positive value from the image.
            int imageXdpi = 96;
            int imageYdpi = 96;

            // branch on the image type
            if( ! type.equals( ImageTypeEnum.IMAGE_TYPE_TIF ) )
            {
                if( type.equals( ImageTypeEnum.IMAGE_TYPE_JPG ) )
                    imageHelper = new BitmapImageWrapper();
                else if( type.equals( ImageTypeEnum.IMAGE_TYPE_BMP ) )
                    imageHelper = new BmpImageWriter();
                else if( type.equals( ImageTypeEnum.IMAGE_TYPE_PNG ) )
                	imageHelper = new ImageWrapperI();
                else if( type.equals( ImageTypeEnum.IMAGE_TYPE_GIF ) )
                {
                	imageHelper = new ImageWrapperJ();
                }
                else
                    throw new SelverixException( null, "Unknown Image Format" );

                imageHelper.load( imageStream );
                image = imageHelper.getImage();

                // use the resolution from the image stream if it provides one
                // (and we adjust the image placement a bit later to reflect this)
                if( imageHelper.getXDpi() > 0 )
                    imageXdpi = imageHelper.getXDpi();
                if( imageHelper.getYDpi() > 0 )
                    imageYdpi = imageHelper.getYDpi();
            }
            else if( type.equals( ImageTypeEnum.IMAGE_TYPE_TIF ) )
            {
                TiffParser parser = null;
                TiffPage curTiffPage = null;
                ComponentParm componentParm = ComponentIdParm.getSystemComponents().getComponent("tiffparser");
                try {
                    TiffParserParm parserParm = new TiffParserParm();
                    parser = new TiffParser(parms.job, componentParm, parserParm);
                }
                catch (Exception e)
                {
                    throw new SelverixException(e, "Error intializing Tiff Parser");
                }
                // This uses the clamped page index, so a pageNum of 0 or less reads the first
                // page.
                curTiffPage = parser.readTiffPage(imageStream, pageIndex);
                image = curTiffPage.assembleImage();
                if( parms.imageName != null && parms.imageName.length() != 0 )
                	image.setName( parms.imageName ); // preserve name for logging
                
                // A non-positive resolution from the page falls back to a value the page computes
                // itself.
                imageXdpi = curTiffPage.getXResolution();
                if( imageXdpi <= 0 )
                    imageXdpi = curTiffPage.computeDpiX();
                imageYdpi = curTiffPage.getYResolution();
                if( imageYdpi <= 0 )
                    imageYdpi = curTiffPage.computeDpiY();
            }
            else
                throw new SelverixException( null, "Unknown Image Format" );

            // now place the image based on the computed resolution
            // width/height == if 0, image aspect ratio is preserved
            // width/height == if > 0, image is scaled to fit
            results.xifImageElement = addD2eImageToPage(parms.job, parms.page, image,
                                           parms.xPos72kDpi, parms.yPos72kDpi,
                                           parms.fitToWidth72kDpi, parms.fitToHeight72kDpi,
                                           imageXdpi, imageYdpi,
                                           parms.validateImage);
        }
        catch (SelverixIOException | java.io.IOException ee)
        {
            // The next catch clause does not catch this exception, so it escapes even when
            // validating; the finally block still runs.
            throw new SelverixException( ee, "Error loading image" );
        }
        catch(SelverixException e)
        {
            // If the handler then reports no warnings or errors, the method returns with
            // xifImageElement still null.
            if(messageHandler != null)
            {
                messageHandler.log(e);
            }
            else
            {
                throw e;
            }
        }
        finally
        {
            // An exception thrown here replaces any exception already propagating, including the
            // ones rethrown above.
            if(messageHandler != null && messageHandler.hasWarningsOrErrors())
            {
                throw new SelverixException( null,
                                          "Image validation failed for image <" + parms.imageName + "> - "
                                          + messageHandler.getWarningCount() + " warnings, "
                                          + messageHandler.getErrorCount() + " errors, "
                                          + messageHandler.getExceptionCount() + " exceptions.\n"
                                          + messageHandler.getMessageSummary( "    " ));
            }
        }
        return results;
    }

    private static ImageTypeEnum detectImageType(byte[] imageData) throws SelverixException
    {
        ImageTypeEnum type = null;
        // Checks run in this order and the first match wins; an array that matches none of the
        // headers throws.
        if( ImageTypeEnum.IMAGE_TYPE_BMP.isType( imageData ) )
            type = ImageTypeEnum.IMAGE_TYPE_BMP;
        else if( ImageTypeEnum.IMAGE_TYPE_TIF.isType( imageData ) )
            type = ImageTypeEnum.IMAGE_TYPE_TIF;
        else if( ImageTypeEnum.IMAGE_TYPE_JPG.isType( imageData ) )
            type = ImageTypeEnum.IMAGE_TYPE_JPG;
        else if( ImageTypeEnum.IMAGE_TYPE_PNG.isType( imageData ) )
            type = ImageTypeEnum.IMAGE_TYPE_PNG;
        else if( ImageTypeEnum.IMAGE_TYPE_GIF.isType( imageData ))
        	type = ImageTypeEnum.IMAGE_TYPE_GIF;
        else
            throw new SelverixException( null, "Unknown Image Format" );
        return type;
    }

	/**
	 Add Jpeg data to a Xif Page.
	  *
	  * @param job             the job under which this operation is performed
	  * @param newPage         the document page to add the image to
	  * @param inputStream     inputStream the image data input stream
	  * @param xPos            topmost position for the image
	  * @param yPos            left most position for the image
	  * @throws SelverixException for any exception condition encountered in the conversion process
	  */
	public static void addJpegToPage(Job job, XifPage newPage, InputStream inputStream, int xPos, int yPos)
									throws SelverixException
	{
		addJpegToPage(job, newPage, inputStream, xPos, yPos, 0, 0);
	}
	
	/**
	 Add Jpeg data to a Xif Page.
	  *
	  * @param job             the job under which this operation is performed
	  * @param newPage         the document page to add the image to
	  * @param inputStream     inputStream the image data input stream
	  * @param xPos            topmost position for the image
	  * @param yPos            left most position for the image
	  * @param width           the width (if not 0) to fit the image to
	  * @param height          the height (if not 0) to fit the image to
	  * @throws SelverixException for any exception condition encountered in the conversion process
	  */
	public static void addJpegToPage(Job job, XifPage newPage, InputStream inputStream, int xPos, int yPos,
														int width, int height) throws SelverixException
	{
		BitmapImageWrapper imageHelper;

		try
		{
			imageHelper = new BitmapImageWrapper();
			imageHelper.load( inputStream );

			addD2eImageToPage( job,
							  newPage,
							  imageHelper.getImage(), xPos, yPos, width, height,
							  imageHelper.getXDpi() > 0 ? imageHelper.getXDpi() : 96,
							  imageHelper.getYDpi() > 0 ? imageHelper.getYDpi() : 96,
							  false );
		}
		catch (SelverixIOException | java.io.IOException e)
		{
			throw new SelverixException( e, "Error loading Jpeg image" );
		}
	}

    /**
     * Sizes the image in 72000-per-inch units from its pixel count and resolution, optionally
     * scales it to the requested width and/or height, records the resulting resolution, and adds
     * the element to the page. Positions pass through unchanged.
     */
    private static XifImageElement addD2eImageToPage(Job job, XifPage newPage,
                                         D2eImage image,
                                         int xPos, int yPos,
                                         int width, int height,
                                         int xPixelsPerInch, int yPixelsPerInch,
                                         boolean validateImage)
                                        throws SelverixException
    {
        BufferedLogMessageHandler errorHandler = null;
        // The handler is also attached to the image, so anything the image logs to it counts
        // toward the validation result below.
        if( validateImage )
        {
            errorHandler = new BufferedLogMessageHandler();
            image.setLogMessageHandler( errorHandler );
        }

        // from source pixels, pixels per inch, to MFCT units (72000 per inch)
        final double SCALE = 72000.0;
        // original size of image in MFCT units
        int origWidthInMfct = image.getWidth() * XifPage.XIF_DPI / xPixelsPerInch;
        // Both original sizes multiply before dividing, so the fraction of an inch is kept, but
        // the pixel count times XIF_DPI must fit in an int. A resolution of 0 throws
        // ArithmeticException.
        int origHeightInMfct = image.getHeight() * XifPage.XIF_DPI / yPixelsPerInch;
        double splWidth = 1.0f;
        double splHeight = 1.0f;
        boolean splMustScaleImageToFit = false;

        if( width > 0 || height > 0 )
        {
            // scale image horizontally and/or vertically up to width and/or height
            splMustScaleImageToFit = true;
            // When both sizes are given, each axis scales independently, so the aspect ratio can
            // change.
            if( width > 0 && height > 0 )
            {
                // we will scale to fit both width and height
                splWidth = (double)width / origWidthInMfct;
                splHeight = (double)height / origHeightInMfct;
            }
            else if( width > 0 )
            {
                // scale to fit horizontally only; maintain aspect ratio
                // set the vertical target size based on aspect ratio
                splWidth = (double)width / origWidthInMfct;
                splHeight = splWidth;
            }
            else if( height > 0 )
            {
                // scale to fit vertically only; maintain aspect ratio
                // set the horizontal target size based on aspect ratio
                splHeight = (double)height / origHeightInMfct;
                splWidth = splHeight;
            }
        }

        if( splMustScaleImageToFit )
        {
            // Example: an original width of 600000 and a requested width of 300000 give a factor
            // of 0.5, and a 450000 height becomes 225000. The casts truncate, so results can fall
            // one unit short.
            width = (int)( origWidthInMfct * splWidth );
            height = (int)( origHeightInMfct * splHeight );
        }
        else
        {
            width = origWidthInMfct;
            height = origHeightInMfct;
        }

        // save the computed image size and resolution, the origin (corner position),
        // and image parameters in the XifImageElement, which is added to the page.
        int xRes = (int)( image.getWidth() / ( width / SCALE ) + 0.5 );
        // xRes and yRes are the effective pixels per inch after scaling, rounded to the nearest
        // value. Example: 800 pixels placed 300000 units wide span 300000 / 72000 = 4.1667 inches,
        // giving 192.
        int yRes = (int)( image.getHeight() / ( height / SCALE ) + 0.5 );
        XifImageElement el = new XifImageElement(xPos, yPos, width, height, image);
        el.setDpi( xRes, yRes );
        el.setPlacement( XifImagePlacement.FIT );

        if( validateImage )
        {
            try
            {
                byte[] buffer = image.getRawData();
                if (buffer == null)
                    throw new SelverixException(null, "no raw image data return, errors happened during decompress ! ");

                // The bit count assumes no row padding. Example: 100 x 10 pixels at 8 bits and 3
                // samples need 24000 bits, so the buffer must hold at least 3000 bytes.
                int bitsRequired = (image.getWidth() * image.getBitsPerSample() * image.getSamplesPerPixel()) * image.getHeight();
                if (bitsRequired > 8 * buffer.length)
                    throw new SelverixException(null,
                            "Image buffer size error. "
                                    + bitsRequired + " bits required, only "
                                    + 8 * buffer.length + " bits available");
            }
            catch(Exception e)
            {
                // Failures are collected rather than thrown, so the finally block reports them
                // together with whatever the image logged to the same handler.
                errorHandler.log(e);
            }
            finally
            {
                if(errorHandler.hasWarningsOrErrors())
                {
                    throw new SelverixException( null,
                                              "Image validation failed for image <" + image.getName() + "> - "
                                              + errorHandler.getWarningCount() + " warnings, "
                                              + errorHandler.getErrorCount() + " errors, "
                                              + errorHandler.getExceptionCount() + " exceptions.\n"
                                              + errorHandler.getMessageSummary( "    " ));
                }
            }
        }
        
        // Reached only when validation is off or has passed, so a failed validation leaves the
        // page unchanged.
        newPage.addImage(el);
        return el;
    }
}
