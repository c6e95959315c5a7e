package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorToRaster;
import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WebElementHandler;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;

/**
 * @selverix.what
 *  This class is used to handle all the vectors on a page.
 *
 */
public class WebVectorHandler implements WebElementHandler {

    /* contexts for tracing */
    private static final DebugContext debugContext =
        Debug.getDC( "com.selverix.d2e.transform.component.web.generator.n" );
    private static final DebugContext handleVectorsContext =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebVectorHandler.handleVectors");
    private static final DebugContext writeToContext =
        Debug.getDC("com.selverix.d2e.transform.component.web.generator.WebVectorHandler.writeTo");

    /* temporarily holds strings as they're generated */
    protected D2eByteArrayOutputStream buffer;

    /* the coordinate system in which the input image appears */
    private CoordSys coordSys;

    /* the CRC computed on the vector */
    private CRC32 crc;

    /* location where the graphic files are written */
    private WebGeneratorParm parm;

    /* page containing the vectors */
    private WebPage pageSource;

    /* web generator, holds the map of computed filenames */
    private WebGenerator generator;

    /* if used, image prefix to use on IMG tags */
    private StringBuffer prefixBuffer;
    /**
     * Zero means no prefix is in use; writeImageTag tests this length rather than the buffer, so
     * the buffer is only touched when a non-empty prefix was given.
     */
    private int prefixLength = 0;

    /**
     * Constructor
     *
     * @param pageSource
     *     The page that holds the vectors
     * @param parm
     *     The generator parameters
     * @param coordSys
     *     The coordinate system in which the image appears
     */
    public WebVectorHandler( WebPage pageSource,
                             WebGeneratorParm parm,
                             CoordSys coordSys ) {

        debugContext.entry();

        this.buffer = new D2eByteArrayOutputStream(null);
        this.crc = new CRC32();
        this.parm = parm;
        this.pageSource = pageSource;
        this.coordSys = coordSys;

        generator = (WebGenerator)pageSource.getComponent(); 

        int inputDpi = pageSource.getPage2().getPageDPI();
        int outputDpi = parm.getOutputDpi();
        // Integer arithmetic multiplies before dividing so precision is kept, e.g. width 2550 at
        // 300 dpi to 96 dpi gives 2550*96/300 = 816.
        int outputPageWidth = coordSys.getInputPageWidth() * outputDpi / inputDpi;
        int outputPageHeight = coordSys.getInputPageHeight() * outputDpi / inputDpi;

        /*
         *  If a URL prefix has been provided (to prepend to the jpeg 
         *  filename in the img tag) then a prefix buffer is created with it.
         *  It is re-used every time a vector is generated.
         */
        String prefix = parm.getImagePrefix();
        // An empty prefix leaves prefixBuffer null and prefixLength 0, so img tags then use the
        // written file's own path.
        if( !prefix.equalsIgnoreCase( "" ) ) {
            this.prefixLength = prefix.length();
            this.prefixBuffer = new StringBuffer( prefix );
        } 

        debugContext.exit();
    }

    /**
     * Returns a map key for the image, built from the image size and its CRC.
     */
    private final String computeImageKey(XifVectorToRaster vector) {

        // The CRC alone could match two different images; prefixing the byte count makes a shared
        // key less likely. For 4000 bytes with CRC 123456 the key is "4000123456".
        byte[] bytes = vector.getImageBytes(12);

        // The CRC object is reused across vectors, so it must be reset or the value would include
        // earlier images.
        this.crc.reset();
        this.crc.update( bytes );

        return( bytes.length + Long.toString(this.crc.getValue()) );
    }

    public void handleVectors( XifVectorElement[] xfVectorArray )
        throws SelverixException {

        handleVectorsContext.entry();

        /* determine area box which contain all vectors */
        Rectangle areaBox = new Rectangle();
        // With an empty array the box stays an empty Rectangle, so the converted area has zero
        // size and the method returns without writing anything.
        if ( xfVectorArray.length > 0 ) {
           areaBox = xfVectorArray[0].getAreaBox();
        }

        for ( int i = 1; i < xfVectorArray .length; i++ ) {
            areaBox = areaBox.union( xfVectorArray[i].getAreaBox() );
        }

        /* convert area box coords to output dpi */
        Rectangle area = this.coordSys.convert( areaBox );
        // Vectors covering no visible area produce no image and no tag.
        if( area.width <= 0 || area.height <= 0 ) {

            /* return with no exception */
            return;
        }

        /* set up image preparation */
        XifVectorToRaster image
            = new XifVectorToRaster( xfVectorArray, coordSys, ColorValue.TRANSPARENT );

        // The image must be rendered before computeImageKey reads its bytes.
        image.translate( false );

        /* calculate crc from the vector image bytes */

        String imgName = computeImageKey(image);

        /* see if file has already been written */
        ImageRef imageRef = (ImageRef) generator.getImageFilename( imgName );
        
        // The bounds are read for every call, so a reused image still gets its own position on
        // this page.
        Rectangle bound = image.getBounds();
        Point point = new Point(bound.x, bound.y);


        String jpegFilePath = "";
        // Identical images share one file: the generator maps the key to the first written file
        // and later pages only emit a tag for it.
        if( imageRef == null ) {

            /* not written, write jpeg */
            jpegFilePath = writeJpegFile( image, imgName );

            /* 
             *  Break the filename and path apart for subsequent processing
             */
            int lastSlash = Math.max( 
                jpegFilePath.lastIndexOf("/") + 1,
                jpegFilePath.lastIndexOf("\\") + 1 );

            int beginIndex = 0;
            String path = "";
            String filename = "";

            // lastSlash is at least 0 here, so this branch is always taken.
            if( lastSlash != -1 ) {

                /* 
                 *  Break the filename from the path 
                 */
                beginIndex = lastSlash;
                path = jpegFilePath.substring( 0, beginIndex );
                filename = jpegFilePath.substring( beginIndex );
            }
            else {
                filename = jpegFilePath;
            }

            int id = 0;
            imageRef = new ImageRef( id, filename, path, bound );

            generator.addImageFilename( imgName, imageRef );
        }

        writeImageTag( point, imageRef );

        handleVectorsContext.exit();
    }


    /**
     * @selverix.what
     *     Outputs the img tag
     * @param point
     *     The position of the image on the page
     * @param imageRef
     *     The reference to the written image file
     */
    private final void writeImageTag( Point point, ImageRef imageRef )
        throws SelverixException {


        /* generate this style in the style sheet */
        HtmlTag tag = new HtmlTag(HtmlTag.DIV);
        CssStyle style = new CssStyle();
        style.setProperty( "position", "absolute" );
        style.setProperty( "left", point.x + "px" );
        style.setProperty( "top",  point.y + "px" );
        // A zero font size keeps the div from adding line height around the image.
        style.setProperty( "font-size", "0px" );
        style.setProperty( "z-index", "0" );
        tag.setAttribute( "style", style.getDeclarations() );

        String src;
        if( this.prefixLength > 0 ) {

            /*
             *  A prefix is being used (to provide a path before the filename
             *  of the jpeg in the img tag).
             */
            this.prefixBuffer.append( imageRef.name );
            // The prefix is appended to, read, then cut back to its original length so the same
            // buffer serves the next tag.
            src = this.prefixBuffer.toString();
            this.prefixBuffer.setLength( this.prefixLength );
        }
        else {

            /*
             *  A prefix is not being used so use the path of the jpeg
             *  followed by its filename.
             */
            src = imageRef.path + imageRef.name;
        }

        HtmlTag imgTag = new HtmlTag(HtmlTag.IMG);
        imgTag.setAttribute( "src", src );

        try {
            /* issue image tag */
            imgTag.writeChild(tag);
            // Tags collect in the buffer until writeTo copies them to the page output.
            tag.writeTo(this.buffer);
        }
        catch (IOException ioEx ) {
            throw new SelverixIOException(ioEx, "Error processing vector");
        }
    }


    /**
     * Converts the given vector image to a raster and writes jpeg image to 
     * a file.
     *
     * @param image 
     *     The vector image
     * @param imageFilename
     *     The filename where the jpeg will be written
     */
    private final String writeJpegFile( XifVectorToRaster image,
                                        String imageFilename )
        throws SelverixException {

        IoUtility ioutil = this.pageSource.getComponent().getIoUtility();
        String locationName = "";

        try {

              // The file is named by the image key, so the same image always maps to the same name
              // within the vector output location.
              D2EOutputStream d2eos = ioutil.createOutputStream(parm.getFdVectorOutput(), imageFilename );
              image.writeJpeg(d2eos);
              return d2eos.getLocationName();

        }
        catch (IOException ioEx ) {

            throw new SelverixIOException(ioEx, "Error processing vector" );
        }
    }


     /**
      * Flushes the buffered-output to given output stream. 
      *
      * @param os
      *     The OutputStream to write to
      */
    public void writeTo(OutputStream os) throws SelverixException
    {
        writeToContext.entry();
        try
        {
          buffer.writeTo(os);
          // Resetting after the copy stops the same tags being written twice if writeTo is called
          // again.
          buffer.reset();
        }
        catch (IOException ioEx)
        {
          throw new SelverixIOException(ioEx, "Error processing vector");
        }
        writeToContext.exit();
    }

}
