/*
 * Turns XIF image elements and plain bitmaps into AFP image records on the inherited outputDoc
 * stream, as IOCA image objects or, when useObjectContainer is set, as an object container.
 * drawImage either sends the element through handleD2eImage or draws its raster with
 * drawRasterImage. handleD2eImage resolves target dpi, placement, a permitted image type and an
 * IOCA function set, then flips, rotates, scales and converts the image before passing it to
 * writeBilevelImageObject or writeD2eImageObject. Each object is written as a begin record, the
 * environment group from writeImageEnvironment, the image content from writeImageData,
 * writeMultiPlaneImage or writeBilevelImageData, then an end record, so these calls must keep that
 * order. setLogHandler must be called first; the handler, originX/originY and the reusable
 * bitWriter are instance state shared across calls.
 */
package com.selverix.d2e.transform.component.afp.generator;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.JPEGEncodeParam;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.component.afp.common.AfpColor;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaImageTypeNotDefinedErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaProcessingErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaTransparencyMaskErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.IocaTransparencyMaskFormatErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.BilevelImagesEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.CMYKImagesEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.GrayscaleImagesEnum;
import com.selverix.d2e.transform.component.afp.generator.parm.ImageCompressionParm;
import com.selverix.d2e.transform.component.afp.generator.parm.RGBImagesEnum;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.Group4;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.LzwCompressor;
import com.selverix.d2e.util.compress.Mmr;
import com.selverix.d2e.util.compress.RunLengthCompressor;
import com.selverix.d2e.util.compress.parm.DctCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.BmpImageWriter;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.ImageContext;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.image.WrappedD2eImage;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.translate.Translate;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
  Internal class of the AFP generator for writing image objects as IOCA; NOT for general use.
  */

public class IocaImageHandler extends AbstractAfpGenerator
{
    // constants
    // debugging
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.j");
    /**
     * Child debug contexts of debugContext, one per method name; writeD2eImageObject,
     * writeMultiPlaneImage and writeBilevelImageData also log through handleD2eImageDebug instead
     * of a context of their own.
     */
    private static final DebugContext handleD2eImageDebug = Debug.getDC(debugContext, "handleD2eImage");
    private static final DebugContext monoColorRasterDebug = Debug.getDC(debugContext, "handleMonoColorRasterImage");
    private static final DebugContext dumpImageDebug = Debug.getDC(debugContext, "debugDumpImage");
    private static final DebugContext imageBytesDebug = Debug.getDC(debugContext, "getImageBytes");
    private static final DebugContext jpgRecompressedDebug = Debug.getDC(debugContext, "getImageBytesJpgRecompressed");
    private static final DebugContext objEnvGroupDebug = Debug.getDC(debugContext, "writeObjEnvGroup");


    // class variables
    // logging
    private static final LogMessageTransmitProperties messageProps =
        new LogMessageTransmitProperties(
            10,
            LogMessageTransmitProperties.MATCH_MESSAGE_ID
        );
    // instance variables
    private BitWriter bitWriter;

    /**
     * Must be set through setLogHandler before any draw call: handleD2eImage hands it to the
     * image, and every warning path below calls hasMessageReachedQuota on it, so a null handler
     * fails with a NullPointerException as soon as a message is raised.
     */
    private LogMessageHandler logHandler;

    /**
     * Logical position of the image being handled, saved by handleD2eImage so that
     * writeMultiPlaneImage, which has no position parameter, can report it in the transparency
     * mask format message.
     */
    private int originX = 0;
    private int originY = 0;

    // whether image data is written inside an object container instead of an image object
    private boolean useObjectContainer = false;


    // constructors
    public IocaImageHandler(AfpGeneratorParm parm)
    {
        // The parameters are kept by the superclass and read through super.parm for dpi,
        // compression, permitted formats, function sets and the maximum record length.
        super(parm);
    }

    // general instance methods
    public void drawImage(XifImageElement xifImage,
                          CoordSys vCoordSys,
                          boolean flipHorizontally,
                          boolean flipVertically,
                          int logX,
                          int logY) throws Exception
    {
        // An element that carries a D2eImage goes through the full typed pipeline; otherwise its
        // raster is drawn as a single-colour bitmap at the bounding box origin, with the
        // horizontal dpi used for both axes, elementBoundingBox 1 and fromOutGlyph false, so the
        // object is not marked opaque.
        if (xifImage.getD2eImage() != null)
        {
            // image processing - draw image element
            handleD2eImage(xifImage, vCoordSys, flipHorizontally, flipVertically, logX, logY);
        }
        else
        {
            drawRasterImage(xifImage.getRaster(),
                            xifImage.getColor(),
                            xifImage.getBboxX(),
                            xifImage.getBboxY(),
                            xifImage.getHorizontalDpi(),
                            vCoordSys,
                            1,
                            false
                           );
        }
    }


    public void handleD2eImage(XifImageElement xifImage,
                               CoordSys vCoordSys,
                               boolean flipHorizontally,
                               boolean flipVertically,
                               int logX,
                               int logY) throws Exception
    {
        DebugContext debug = handleD2eImageDebug;
        debug.entry();

        this.originX = logX;
        this.originY = logY;

        if (debug.isEnabled(9))
        {
            debug.log(9, "Processing XifImage: " + xifImage.toString());

            if (debug.isEnabled(15))
            {
            }
        }

        // The output stream is created on first use and then shared by all later images, so
        // records from successive calls accumulate in one stream.
        if (this.outputDoc == null)
        {
            this.outputDoc = new AfpRecordOutputStream("AfpGeneratorIocaHandlerStream");
        }

        // get default images parameters
        ImageCompressionParm imageCompressionParm = super.parm.getImageOptions().getImageCompression();
        D2eImage d2eImage = xifImage.getD2eImage();

        // get underlying image object when it is wrapped
        if (d2eImage instanceof WrappedD2eImage)
        {
            // Only one level of wrapping is removed; the inner image is what gets typed, converted
            // and written.
            d2eImage = ((WrappedD2eImage) d2eImage).getWrappedImage();
        }

        //check whether d2eImage is a bitmap and invert the pixels if necessary
        boolean invertBitmapPixels = false;
        MfctColor imgColor = xifImage.getColor();
        if (d2eImage != null)
        {
            // Type 0 is treated as a D2eImage2 and type 13 as a D2eStencilImage; for both, the
            // drawing colour and the inversion come from the image itself and override the element
            // colour. Any other type keeps the element colour and no inversion.
            if (d2eImage.getType() == 0)
            {
                imgColor = new MfctColor(((D2eImage2) d2eImage).getColor());

                invertBitmapPixels = ((D2eImage2) d2eImage).isInverted();
            }
            else if (d2eImage.getType() == 13)
            {
                imgColor = new MfctColor(((D2eStencilImage) d2eImage).getColor());

                invertBitmapPixels = ((D2eStencilImage) d2eImage).getBitmap().isInverted();
            }
        }
        AfpColor afpColor = AfpColor.fromMfctColor(imgColor);

        // get image placement parameters
        XifImagePlacement xifPlacement = xifImage.getPlacement();

        int horizontalDpi = xifImage.getHorizontalDpi(); // get native parameters of the image
        int verticalDpi = xifImage.getVerticalDpi();

        // Depending on the scaling options this is the native dpi, the larger of the two values on
        // both axes, or resolveDpi of the horizontal value; see computeTargetDpi.
        Point targetDpi = computeTargetDpi(horizontalDpi, verticalDpi);

        // set when the image data has to be re-encoded
        boolean identified_img_is_bilevel = false;

        d2eImage.setLogHandler(this.logHandler);
        // An RgbImage that carries an image context is replaced by its base image before the type
        // is chosen.
        if (d2eImage.getImageContext() != null)
        {
            if (d2eImage instanceof RgbImage)
            {
                d2eImage = ((RgbImage) d2eImage).getBaseImage();
            }
        }

        int rotationDegree = xifImage.getRotationAngle();         // Image rotation angle
        int orientation = vCoordSys.getRotation();

        // The bounding box origin and size are converted from logical units to coordinate-system
        // output units; width and height are converted as lengths, not as points.
        Point p0 = vCoordSys.convert(xifImage.getBboxX(), xifImage.getBboxY());
        int width = vCoordSys.convert(xifImage.getBboxWidth());  // Image box width
        int height = vCoordSys.convert(xifImage.getBboxHeight());

        int coordSysOutputDpi = vCoordSys.getOutputDpi();

        byte functionSet = 0;


        Rectangle imgPlacement = null;

        // imgPlacement keeps its own width and height, which become the object area size; only its
        // location is copied into imgPos.
        imgPlacement = placeUnscaledRectangle(orientation, p0.x, p0.y, width, height);

        // Rectangle.getLocation returns a new Point, so the rotation shifts below change imgPos
        // only and leave imgPlacement as it is.
        Point imgPos = imgPlacement.getLocation();
        // The reference corner moves with the rotation angle so that the rotated image still
        // covers the same box: for width 1000 and height 500 at (100, 200), 90 gives (1100, 200),
        // 180 gives (1100, 700) and 270 gives (100, 700). Any other angle leaves the corner
        // unchanged.
        if (rotationDegree == 90)
        {
            imgPos.x = imgPos.x + width;
        }
        else if (rotationDegree == 180)
        {
            imgPos.x = imgPos.x + width;
            imgPos.y = imgPos.y + height;
        }
        else if (rotationDegree == 270)
        {
            imgPos.y = imgPos.y + height;
        }

        // Unrotated rectangle at the shifted corner; scaleD2eImage reads only its width and
        // height, to clamp the scaled image to the area.
        Rectangle targetPlacement = placeUnscaledRectangle(0, imgPos.x, imgPos.y, width, height);

        // Scaling happens only when the options make the target dpi differ from the native one;
        // the rescaled image must then be re-encoded, so the recompress flag is set.
        if (horizontalDpi != targetDpi.x || verticalDpi != targetDpi.y)
        {
            // need to scale down -- can not use native image
            d2eImage = scaleD2eImage(  d2eImage,
                                       horizontalDpi,
                                       verticalDpi,
                                       targetDpi.x,
                                       targetDpi.y,
                                       targetPlacement,
                                       coordSysOutputDpi,
                                       xifPlacement);

            identified_img_is_bilevel = true;
        }


        // write image data

        boolean setFS10 = false;
        boolean setFS45 = false;
        boolean setFS11 = false;

        // Function sets the options permit. Each image type below prefers one set and falls back
        // to another; if neither is allowed it still uses its preferred set and logs an
        // image-type-not-defined warning.
        setFS10 = super.parm.getImageOptions().getPermittedImageObjects().getIocaFunctionSet10();
        setFS11 = super.parm.getImageOptions().getPermittedImageObjects().getIocaFunctionSet11();
        setFS45 = super.parm.getImageOptions().getPermittedImageObjects().getIocaFunctionSet45();

        int bitPerPixel = 1;
        int tmpImgType = chooseImageType(d2eImage);


        // The switch fixes functionSet and may move tmpImgType to 2 (RGB) or 4 (CMYK) when the
        // chosen set cannot carry the type; every such move also sets the recompress flag because
        // the data must be converted. Types without a case, including 0, take the default bilevel
        // branch.
        switch (tmpImgType)
        {
            // Bilevel prefers set 10, then 45.
            default: // bilevel
                bitPerPixel = 1;

                if (setFS10)
                {
                    functionSet = 10;
                }
                else if (setFS45)
                {
                    functionSet = 45;
                }
                else
                {
                    // none of the function sets defined!
                    functionSet = 10;

                    IocaImageTypeNotDefinedErrorMessage msg =
                        new IocaImageTypeNotDefinedErrorMessage(
                                                            logX,
                                                            logY, "bilevel", "FunctionSet10");

                    if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                    {
                        logHandler.log(msg, messageProps);
                    }
                }

                break;
            // RGB and YCbCr prefer set 11 and fall back to 45, which here carries only 32-bit
            // CMYK.
            case 2: // RGB
            case 3: // YCbCr
                if (setFS11)
                {
                    functionSet = 11;
                }
                else if (setFS45)
                {
                    functionSet = 45;
                }
                else
                {
                    // none of the function sets defined!
                    functionSet = 11;

                    String tmpImgTypeStr = null;

                    if (tmpImgType == 2)
                    {
                        tmpImgTypeStr = "RGB";
                    }
                    else if (tmpImgType == 3)
                    {
                        tmpImgTypeStr = "YCBCR";
                    }

                    IocaImageTypeNotDefinedErrorMessage msg =
                        new IocaImageTypeNotDefinedErrorMessage(
                                                            logX,
                                                            logY, tmpImgTypeStr,"FunctionSet11");

                    if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                    {
                        logHandler.log(msg, messageProps);
                    }
                }

                // With set 11, an attached image context can only be written through set 45, so
                // when 45 is permitted the image is switched to CMYK; otherwise the mask cannot be
                // written, a transparency-mask warning is logged and the image is still written in
                // set 11.
                if (functionSet == 11)
                {
                    bitPerPixel = 24;

                    if (d2eImage.getImageContext() != null)
                    {
                        if (setFS45)
                        {
                            // transparency mask needs the CMYK output
                            identified_img_is_bilevel = true;
                            functionSet = 45;
                            bitPerPixel = 32;
                            tmpImgType = 4;
                        }
                        else
                        {
                            IocaTransparencyMaskErrorMessage msg =
                                new IocaTransparencyMaskErrorMessage(
                                                                        logX,
                                                                        logY);

                            if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                            {
                                logHandler.log(msg, messageProps);
                            }
                        }
                    }
                }
                else
                {
                    // Set 45 was chosen for an RGB or YCbCr image, so its colour data is converted
                    // to 32-bit CMYK.
                    bitPerPixel = 32;

                    // convert to CMYK
                    identified_img_is_bilevel = true;
                    tmpImgType = 4;
                }
                break;
            // CMYK, and type 7 grouped with it, prefers set 45 and falls back to 11, in which case
            // it is converted to 24-bit RGB and any attached image context is dropped with a
            // warning.
            case 4: // CMYK
            case 7:
                if (setFS45)
                {
                    functionSet = 45;
                }
                else if (setFS11)
                {
                    functionSet = 11;
                }
                else
                {
                    // none of the function sets defined!
                    functionSet = 45;

                    IocaImageTypeNotDefinedErrorMessage msg =
                        new IocaImageTypeNotDefinedErrorMessage(
                                                            logX,
                                                            logY,  "CMYK","FunctionSet45");

                    if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                    {
                        logHandler.log(msg, messageProps);
                    }
                }

                if (functionSet == 45)
                {
                    bitPerPixel = 32;
                }
                else
                {
                    bitPerPixel = 24;

                    // convert to RGB
                    tmpImgType = 2;
                    identified_img_is_bilevel = true;

                    if (d2eImage.getImageContext() != null)
                    {
                        IocaTransparencyMaskErrorMessage msg =
                            new IocaTransparencyMaskErrorMessage(
                                                            logX,
                                                            logY);

                        if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                        {
                            logHandler.log(msg, messageProps);
                        }
                    }
                }

                break;
            // Gray follows the RGB branch: 8 bits per pixel in set 11, a switch to CMYK in set 45
            // when a mask is present and 45 is allowed, and CMYK conversion when only set 45 is
            // available.
            case 5: // gray
                if (setFS11)
                {
                    functionSet = 11;
                }
                else if (setFS45)
                {
                    functionSet = 45;
                }
                else
                {
                    // none of the function sets defined!
                    functionSet = 11;

                    IocaImageTypeNotDefinedErrorMessage msg =
                        new IocaImageTypeNotDefinedErrorMessage(
                                                            logX,
                                                            logY, "gray", "FunctionSet11");

                    if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                    {
                        logHandler.log(msg, messageProps);
                    }
                }

                if (functionSet == 11)
                {
                    bitPerPixel = 8;

                    if (d2eImage.getImageContext() != null)
                    {
                        if (setFS45)
                        {
                            // transparency mask needs the CMYK output
                            identified_img_is_bilevel = true;
                            functionSet = 45;
                            bitPerPixel = 32;
                            tmpImgType = 4;
                        }
                        else
                        {
                            IocaTransparencyMaskErrorMessage msg =
                                new IocaTransparencyMaskErrorMessage(
                                                                        logX,
                                                                        logY);

                            if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                            {
                                logHandler.log(msg, messageProps);
                            }
                        }
                    }
                }
                else
                {
                    bitPerPixel = 32;

                    // convert to CMYK
                    identified_img_is_bilevel = true;
                    tmpImgType = 4;
                }
                break;
        }

        boolean supportBlackAndWhite = super.parm.getImageOptions().getPermittedImageFormats().getBlackAndWhite();
        boolean supportSingleColor = super.parm.getImageOptions().getPermittedImageFormats().getSingleColor();

        // When only black-and-white output is allowed, a bilevel image is drawn in black whatever
        // colour it carried.
        if (tmpImgType == 0)
        {
            if (!supportSingleColor && supportBlackAndWhite)
            {
                // always set black color
                afpColor = AfpColor.BLACK;
            }
        }

        // Flips and rotation are applied to the pixel data itself, so orientation is reset to 0
        // and the recompress flag is set; the later inRaster.rotate(orientation * 90) then turns
        // by 0 degrees, and for bilevel objects the OBP rotation comes from rotationDegree alone.
        if (flipHorizontally)
        {
            d2eImage = d2eImage.flip(1);
            orientation = 0;
            identified_img_is_bilevel = true;
        }

        if (flipVertically)
        {
            d2eImage = d2eImage.flip(2);
            orientation = 0;
            identified_img_is_bilevel = true;
        }

        // A coordinate system rotated by orientation quarter turns is handled by rotating the
        // image by orientation * 90 degrees, e.g. orientation 3 rotates by 270.
        if (orientation > 0)
        {
            d2eImage = d2eImage.rotate(orientation * 90);
            identified_img_is_bilevel = true;
            orientation = 0;
        }

        int sourceImgType = d2eImage.getType();

        // Conversion happens only when the chosen type differs; a null result aborts with a
        // runtime exception naming both type numbers. A converted image that still comes with
        // compressed data is written as is, otherwise it has to be re-encoded.
        if (sourceImgType != tmpImgType)
        {
            d2eImage = d2eImage.convertTo(tmpImgType);

            if (d2eImage == null)
            {
                throw new SelverixRuntimeException(null,
                                                  "Can not get d2eImage as type " + tmpImgType + " from d2eImage type " + sourceImgType);
            }

            if (d2eImage.getCompressedData() != null && d2eImage.getCompressedData().length > 0)
            {
                // better not to deal with compressed type
                identified_img_is_bilevel = false;
            }
            else
            {
                // need recompressed
                identified_img_is_bilevel = true;
            }
        }

        // Only the OPAQUE draw mode marks the object opaque; every other mode leaves the opaque
        // entry out of the OBD record.
        boolean forceOpaque = (xifImage.getDrawMode() == XifImageDrawMode.OPAQUE);

        // Bilevel images are written from their raster; a missing raster logs a processing error
        // and returns before any record for this image has been written.
        if (tmpImgType == 0)
        {
            Raster2 inRaster = d2eImage.getRaster();

            if (inRaster == null)
            {
                IocaProcessingErrorMessage msg =
                    new IocaProcessingErrorMessage(
                                                        logX,
                                                        logY);

                if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                {
                    logHandler.log(msg, messageProps);
                }
                return; // do not write image
            }

            // apply transforms
            Raster2 rotatedRaster = inRaster.rotate(orientation * 90);

            if (invertBitmapPixels == true)
            {
                rotatedRaster = (Raster2) rotatedRaster.clone();
                rotatedRaster.invert();
            }

            BilevelImagesEnum bilevelImagesEnum = imageCompressionParm.getBilevelImages();
            // Bilevel objects get the OBP rotation from rotationDegree, while D2e objects below
            // are always written with rotation 0 because their pixels were already transformed.
            writeBilevelImageObject(rotatedRaster,
                                    targetDpi.x,
                                    forceOpaque,
                                    imgPos,
                                    coordSysOutputDpi,
                                    imgPlacement.width,
                                    imgPlacement.height,
                                    afpColor,
                                    rotationDegree,
                                    bilevelImagesEnum,
                                    xifPlacement,
                                    functionSet
                                   );
        }
        else
        {
            // identified_img_is_bilevel is handed over as the recompress flag; for function set 45
            // the pixel data is read again from the image inside writeMultiPlaneImage.
            writeD2eImageObject(d2eImage, // image object; flipped and rotated
                                identified_img_is_bilevel, //recompressFlag
                                targetDpi.x,
                                targetDpi.y,
                                forceOpaque,
                                imgPos,
                                coordSysOutputDpi,
                                imgPlacement.width,
                                imgPlacement.height,
                                imageCompressionParm,
                                xifPlacement,
                                functionSet);
        }

    }


    // writes bilevel bitmaps
    private final void writeBilevelImageObject(Raster2 raster2,
                                               int targetDpi,
                                               boolean isOpaque,
                                               Point location,
                                               int coordSysOutputDpi,
                                               int imageAreaWidth,
                                               int imageAreaHeight,
                                               AfpColor afpColor,
                                               int orientation,
                                               BilevelImagesEnum bilevelImagesEnum,
                                               XifImagePlacement xifPlacement,
                                               byte functionSet)
    throws Exception
    {
        // The image size in pels comes from the raster, while the object area size is the
        // placement in coordinate-system units.
        Point imageSize = new Point(raster2.getWidth(), raster2.getHeight());

        // Names come from the superclass's sequential generator; the same name goes into the begin
        // image, BOG, EOG and end image records so that they pair up.
        String name = this.generateSequentialName("IMAGE");
        this.beginImage(name);

        int omosOrientation = 0;

        // For a quarter turn the area's width and height are swapped, e.g. a 1000 x 500 area at 90
        // degrees is written as 500 x 1000.
        if (orientation == 90 || orientation == 270)
        {
            // swap height & width for 90, 270 degrees
            int temp = imageAreaWidth;

            imageAreaWidth = imageAreaHeight;
            imageAreaHeight = temp;
        }

        this.writeImageEnvironment(name,
                                   targetDpi,
                                   targetDpi,
                                   imageSize,
                                   isOpaque,
                                   location,
                                   coordSysOutputDpi,
                                   imageAreaWidth,
                                   imageAreaHeight,
                                   orientation,
                                   afpColor,
                                   functionSet,
                                   xifPlacement);

        // The bilevel path writes the same dpi for both axes.
        this.writeBilevelImageData(raster2, targetDpi, targetDpi, bilevelImagesEnum);

        this.endImage(name);
    }



    // determines the dpi the image is written with, depending on the permitted scaling
    protected final Point computeTargetDpi(int horizontalDpi,
                                           int verticalDpi)
    {
        // The native dpi is kept only when native, arbitrary and anamorphic scaling are all
        // allowed; without anamorphic scaling both axes take the larger value, e.g. 300 x 200
        // becomes 300 x 300; in every other case the horizontal dpi is passed to resolveDpi and
        // used for both axes.
        Point tgtDpi = new Point();
        if (super.parm.getImageOptions().getAllowNativeImageScaling()                    &&
            super.parm.getImageOptions().getArbitraryScaling() &&
            super.parm.getImageOptions().getAnamorphicScaling())
        {
            // unrestricted
            tgtDpi.x = horizontalDpi;
            tgtDpi.y = verticalDpi;
        }
        else if (super.parm.getImageOptions().getAllowNativeImageScaling()            &&
                 super.parm.getImageOptions().getArbitraryScaling() &&
                 ! super.parm.getImageOptions().getAnamorphicScaling())
        {
            // semi-limited
            tgtDpi.x = Math.max(horizontalDpi, verticalDpi);
            tgtDpi.y = tgtDpi.x;
        }
        else
        {
            // always limited, and default
            tgtDpi.x = super.resolveDpi(horizontalDpi);
            tgtDpi.y = tgtDpi.x;
        }
        return tgtDpi;
    }


    // writes non-bilevel D2e images
    private final void writeD2eImageObject(D2eImage d2eImage,
                                           boolean recompressFlag,
                                           int targetDpiX,
                                           int targetDpiY,
                                           boolean isOpaque,
                                           Point location,
                                           int coordSysOutputDpi,
                                           int imageAreaWidth,
                                           int imageAreaHeight,
                                           ImageCompressionParm imageCompressionParm,
                                           XifImagePlacement xifPlacement,
                                           byte functionSet)
    throws Exception
    {
        DebugContext debug = handleD2eImageDebug;
        debug.entry();

        // Existing data counts as reusable only when there is exactly one compressed block and it
        // is DCT (JPEG) or LZW; several blocks or any other codec are treated as uncompressed.
        boolean alreadyCompressed = false;

        {
            CompressedImageData[] zipHolder = d2eImage.getCompressedData();
            if (zipHolder != null                                               &&
                zipHolder.length == 1                                           &&
                (zipHolder[0].getCompressionType() == ImageCompressor.DCTDECODE_COMPRESSION || //jpg
                 zipHolder[0].getCompressionType() == ImageCompressor.LZW_COMPRESSION))      //Lempel-Ziv-Welch compressed
            {
                alreadyCompressed = true;
            }
        }

        byte[] dsBytes = null;

        // Bits per pixel come from the image itself, e.g. 3 components x 8 bits = 24 for RGB, 1 x
        // 8 = 8 for gray and 4 x 8 = 32 for CMYK.
        int pixelBits = d2eImage.getComponentCount() * d2eImage.getBitsPerComponent();

        // Only set 11 writes from a single byte array; for set 45 dsBytes stays null and
        // writeMultiPlaneImage builds its planes itself.
        if (functionSet == 11)
        {
            // Determine if images should be stored with DCT compression or not

            GrayscaleImagesEnum grayImagesFormatEnum = imageCompressionParm.getGrayscaleImages();
            RGBImagesEnum rgbImagesFormatEnum = imageCompressionParm.getRGBImages();

            boolean dctCompression = false;

            // JPEG output is requested per depth from the compression options: 8-bit images follow
            // the grayscale setting and 24-bit images the RGB setting; other depths never request
            // DCT.
            if (pixelBits == 8 && grayImagesFormatEnum != null && grayImagesFormatEnum.equals(GrayscaleImagesEnum.JPEGDCT))
            {
                dctCompression = true;
            }
            if (pixelBits == 24 && rgbImagesFormatEnum != null && rgbImagesFormatEnum.equals(RGBImagesEnum.JPEGDCT))
            {
                dctCompression = true;
            }

            // Force re-creating the byte array when the image has been changed
            if (alreadyCompressed && (recompressFlag || d2eImage.getCompressedData()[0].getCompressionType() == ImageCompressor.LZW_COMPRESSION) && dctCompression)
            {
                dsBytes = getJpgRecompressedBytes(d2eImage);
            }
            else
            {
                dsBytes = getImageBytes(d2eImage, alreadyCompressed);
                // original image is compressed but DCT compression is not requested:
                // use uncompressed version of image data
                if (alreadyCompressed && !dctCompression)
                {
                    dsBytes = d2eImage.getDecodedData();
                    alreadyCompressed = false;
                }
                else if (!alreadyCompressed && dctCompression)
                {
                    dsBytes = getJpgRecompressedBytes(d2eImage);
                    alreadyCompressed = true;
                }

            }
        }

        // Image size in pels, written to both the IDD and the IPD size fields.
        double widthInResolution = d2eImage.getWidth();
        double heightInResolution = d2eImage.getHeight();

        Point imagePels = new Point((int) Math.ceil(widthInResolution), (int) Math.ceil(heightInResolution));

        if (debug.isEnabled(9))
        {

            debug.log(9, "Updated pg pos. : " + location);
            debug.log(9, "Updated img.size: " + imagePels);
        }

        String name = this.generateSequentialName("IMAGE");
        // In object container mode only the begin, content and end records are written, with no
        // environment group; the content is always the bytes from getJpgRecompressedBytes,
        // whatever dsBytes and alreadyCompressed hold.
        if (this.useObjectContainer)
        {
            this.beginObjectContainer(name);
            this.writeImageContent(d2eImage, imagePels, targetDpiX, targetDpiY, pixelBits, imageCompressionParm, alreadyCompressed);
            this.endObjectContainer(name);
        }
        else
        {
            this.beginImage(name);

            // D2e objects are written with orientation 0 and no colour entry, since flips and
            // rotation were already applied to their pixels in handleD2eImage.
            this.writeImageEnvironment(name,
                                       targetDpiX,
                                       targetDpiY,
                                       imagePels,        // image size
                                       isOpaque,
                                       location,         // position of image on page
                                       coordSysOutputDpi,
                                       imageAreaWidth,
                                       imageAreaHeight,
                                       0, //omosOrientation,
                                       null, //afpColor,
                                       functionSet,
                                       xifPlacement);

            // Set 11 sends dsBytes as one stream with a colour descriptor for 24 or 32 bits; any
            // other set goes through the four-plane writer.
            if (functionSet == 11)
            {
                this.writeImageData(dsBytes,
                                    imagePels,
                                    targetDpiX,
                                    targetDpiY,
                                    pixelBits,
                                    true, // write color descriptor
                                    alreadyCompressed);
            }
            else
            {
                this.writeMultiPlaneImage(  d2eImage,
                                            imagePels,
                                            targetDpiX,
                                            targetDpiY,
                                            pixelBits,
                                            imageCompressionParm,
                                            alreadyCompressed);
            }

            this.endImage(name);
        }

        debug.exit();
    }

    /**
     * Public routine that takes a raster2 (usually a bitmap) and draws it with the specified color.
     */
    public void drawRaster(Raster2 raster,
                           MfctColor color,
                           int logX,
                           int logY,
                           int inDpi,
                           CoordSys coordSys,
                           int elementBoundingBox) throws Exception
    {
        // Public entry for plain bitmaps; it forwards to drawRasterImage with fromOutGlyph false,
        // so the object is written without the opaque entry.
        this.drawRasterImage(
            raster,
            color,
            logX, logY,
            inDpi,
            coordSys,
            elementBoundingBox,
            false
        );
    }


    /**
     * Internal routine that actually does the work for drawing a bitmap image.
     */
    public void drawRasterImage(Raster2 raster2,
                                MfctColor imageColor,
                                int logX,
                                int logY,
                                int inDpi,
                                CoordSys coordSys,
                                int elementBoundingBox,
                                boolean fromOutGlyph) throws Exception
    {
        final DebugContext debug = IocaImageHandler.monoColorRasterDebug;

        debug.entry();

        if (this.outputDoc == null)
        {
            this.outputDoc = new AfpRecordOutputStream("AfpGeneratorIocaHandlerStream");
        }

        String name = this.generateSequentialName("IMAGE");

        // Output dpi chosen by the superclass from the raster's dpi; the raster is rescaled to it
        // below.
        int target_dpi = resolveDpi(inDpi);

        int orientation = coordSys.getRotation();
        Point p0 = coordSys.convert(logX, logY);

        int coordSysOutputDpi = coordSys.getOutputDpi();
        Rectangle imgPlacement = null;

        imgPlacement = placeRectangle(orientation, p0.x, p0.y, raster2.getWidth(), raster2.getHeight(), inDpi, coordSysOutputDpi);

        Point imgPos = imgPlacement.getLocation();

        BilevelImagesEnum bilevelImagesEnum = super.parm.getImageOptions().getImageCompression().getBilevelImages();

        // The object area is later set to the scaled raster's size in pels, not to a size in
        // coordinate-system units as in handleD2eImage.
        Raster2 scaledRaster2 = this.scaleRaster(raster2,
                                                 inDpi,
                                                 target_dpi,
                                                 orientation,
                                                 elementBoundingBox);

        Point imageSize = new Point(scaledRaster2.getWidth(), scaledRaster2.getHeight());

        boolean supportBlackAndWhite = super.parm.getImageOptions().getPermittedImageFormats().getBlackAndWhite();
        super.parm.getImageOptions().getPermittedImageFormats().getSingleColor();
        boolean supportGray = super.parm.getImageOptions().getPermittedImageFormats().getGrayscale();
        boolean supportColor = super.parm.getImageOptions().getPermittedImageFormats().getFullColorRGB();
        boolean supportCMYK = super.parm.getImageOptions().getPermittedImageFormats().getFullColorCMYK();
        boolean supportYCBCR = super.parm.getImageOptions().getPermittedImageFormats().getFullColorYCBCR();

        AfpColor afpColor = null;

        // The foreground colour follows the first permitted format: RGB, CMYK, YCbCr and the
        // fallback with no format keep the colour, gray averages the three channels and
        // black-and-white forces black. E.g. pure red (255, 0, 0) becomes (85, 85, 85) under gray,
        // since the integer division 255 / 3 gives 85.
        if (supportColor)
        {
            afpColor = new AfpColor(imageColor.getRed(),
                                    imageColor.getGreen(),
                                    imageColor.getBlue());
        }
        else if (supportCMYK)
        {
            afpColor = new AfpColor(imageColor.getRed(),
                                    imageColor.getGreen(),
                                    imageColor.getBlue());
        }
        else if (supportYCBCR)
        {
            afpColor = new AfpColor(imageColor.getRed(),
                                    imageColor.getGreen(),
                                    imageColor.getBlue());
        }
        else if (supportGray)
        {
            int color = (imageColor.getRed() +
                         imageColor.getGreen() +
                         imageColor.getBlue()) / 3;

            afpColor = new AfpColor(color,
                                    color,
                                    color);
        }
        else if (supportBlackAndWhite)
        {
            afpColor = new AfpColor(0,
                                    0,
                                    0);
        }
        else
        {
            afpColor = new AfpColor(imageColor.getRed(),
                                    imageColor.getGreen(),
                                    imageColor.getBlue());
        }
        int omosOrientation = 0;

        this.beginImage(name);

        int imageAreaWidth = imageSize.x;
        int imageAreaHeight = imageSize.y;

        boolean setFS10 = super.parm.getImageOptions().getPermittedImageObjects().getIocaFunctionSet10();
        boolean setFS45 = super.parm.getImageOptions().getPermittedImageObjects().getIocaFunctionSet45();

        byte functionSet;
        // Set 10 is preferred and 45 comes next; with neither permitted set 10 is still used, and
        // unlike handleD2eImage no warning is logged here.
        if (setFS10)
        {
            functionSet = 10;
        }
        else if (setFS45)
        {
            functionSet = 45;
        }
        else
        {
            functionSet = 10;
        }

        // fromOutGlyph is what marks this object opaque in the OBD record.
        this.writeImageEnvironment(
            name,
            target_dpi,
            target_dpi,
            imageSize,
            fromOutGlyph,
            imgPos,
            target_dpi,
            imageAreaWidth,
            imageAreaHeight,
            omosOrientation,
            afpColor,
            functionSet,
            null);

        this.writeBilevelImageData
            (
                scaledRaster2,
                target_dpi,
                target_dpi,
                bilevelImagesEnum
            );

        this.endImage(name);
        debug.exit();
    }


    /**
     * Begin-image record carrying the name as an 8-character EBCDIC field; endImage must follow
     * with the same name after the environment and data records.
     */
    private final void beginImage(String name)
    {
        this.outputDoc.startRecord(Sfid.BIM2);
        this.outputDoc.writeEbcdicString(name, 8);
        this.outputDoc.recordComplete();
    }

    /**
     * Begin-object-container record followed by a fixed 16-byte object type identifier;
     * endObjectContainer must close it with the same name.
     */
    private final void beginObjectContainer(String name)
    {
        this.outputDoc.startRecord(Sfid.BOC);
        this.outputDoc.writeEbcdicString(name, 8);
        this.outputDoc.recordComplete();

        // object type identifier, padded to 16 bytes with 0x00's
        byte v[] = {  0x06, 0x07, 0x2B, 0x12, 0x00, 0x04, 0x01, 0x01,
                      0x17, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                   };

        this.outputDoc.beginShortLength(16);
        this.outputDoc.writeByte(0);
        this.outputDoc.writeByte(1);
        this.outputDoc.writeMvsInt2(0);
        // The three flag bits combine to 0xDC00.
        this.outputDoc.writeMvsInt2(0xC000 | 0x1000 | 0x0C00);

        // Pad to 16 bytes
        for (int i = 0; i < v.length; i++)
        {
            this.outputDoc.writeByte(v[i]);
        }
        for (int i = v.length; i < 16; i++)
        {
            this.outputDoc.writeByte(0x00);
        }

        this.outputDoc.endShortLength();
    }


    /**
     * Writes the object environment group (OBD, OBP, MIO, IDD) of an image object.
     * @param imageName - the name of the image, written in BOG and EOG
     * @param targetDpiX - horizontal dpi of the image
     * @param targetDpiY - vertical dpi of the image
     * @param imageSize - size of the image in pels
     * @param isOpaque - should this be drawn as opaque or transparent
     * @param imageLocation - location for "toucan hole" where the image goes
     * @param coordSysOutputDpi - dpi of the object area units
     * @param toucanHoleWidthInCoordSysDpi - width of toucan hole in coordSysOutputDpi dpi
     * @param toucanHoleHeightInCoordSysDpi - height of toucan hole in coordSysOutputDpi dpi
     * @param orientation - direction in which the image is oriented (0,90,180,270)
     * @param afpColor - color to use
     * @param functionSet - ioca function set
     */
    private final void writeImageEnvironment(String imageName,
                                             int targetDpiX,
                                             int targetDpiY,
                                             Point imageSize,
                                             boolean isOpaque,
                                             Point imageLocation,
                                             int coordSysOutputDpi,
                                             int toucanHoleWidthInCoordSysDpi,
                                             int toucanHoleHeightInCoordSysDpi,
                                             int orientation,
                                             AfpColor afpColor,
                                             byte functionSet,
                                             XifImagePlacement xifPlacement)
    {
        // Records go out in a fixed order, BOG, OBD, OBP, MIO, IDD and EOG, each opened with
        // startRecord and closed with recordComplete; nothing else may be written between them.
        DebugContext debug = IocaImageHandler.objEnvGroupDebug;

        // create the MIO mapping option (which is based on positioning)
        int multipleIocaObjectsFlag = 0x10;
        // Placement id 1 gives mapping option 0x10, id 2 gives 0x20 and id 3 gives 0x60; a null
        // placement or any other id keeps 0x10.
        if (xifPlacement != null)
        {
            switch (xifPlacement.getId())
            {
                case 1:
                    multipleIocaObjectsFlag = 0x10;
                    break;
                case 2:
                    multipleIocaObjectsFlag = 0x20;
                    break;
                case 3:
                    multipleIocaObjectsFlag = 0x60;
                    break;
            }
        }

        if (debug.isEnabled(9))
        {
            debug.log(9, "Name=" + imageName +
                        ", OutputDPI=" + "(" + targetDpiX + ", " + targetDpiY + ")" +
                        ", ImageSize=" + "(" + imageSize.x + ", " + imageSize.y + ")" + // size of full image
                        ", ImageArea=" + "(" + toucanHoleWidthInCoordSysDpi + ", " + toucanHoleHeightInCoordSysDpi + ")" +
                        ", PagePosition=" + "(" + imageLocation.x + ", " + imageLocation.y + ")" +
                        ", MappingOption=" + Translate.intToHexString(multipleIocaObjectsFlag));
        }

        this.outputDoc.startRecord(Sfid.BOG);
        this.outputDoc.writeEbcdicString(imageName, 8);
        this.outputDoc.recordComplete();

        this.outputDoc.startRecord(Sfid.OBD);

        // units per 10 inches
        int conv_x = coordSysOutputDpi * 10;
        // Units per 10 inches, e.g. 1440 dpi gives 14400 on both axes; the area width and height
        // below are given in these same units.
        int conv_y = coordSysOutputDpi * 10;

        this.outputDoc.beginShortLength(67);
        this.outputDoc.writeByte(1);
        this.outputDoc.endShortLength();

        this.outputDoc.beginShortLength(75);
        this.outputDoc.writeByte(0);
        this.outputDoc.writeByte(0);
        this.outputDoc.writeMvsInt2(conv_x);
        this.outputDoc.writeMvsInt2(conv_y);
        this.outputDoc.endShortLength();

        this.outputDoc.beginShortLength(76);
        this.outputDoc.writeByte(2);
        this.outputDoc.writeMvsInt3(toucanHoleWidthInCoordSysDpi);
        this.outputDoc.writeMvsInt3(toucanHoleHeightInCoordSysDpi);
        this.outputDoc.endShortLength();

        // The 112 entry is written only for opaque objects and is left out otherwise.
        if (isOpaque)
        {
            this.outputDoc.beginShortLength(112);
            this.outputDoc.writeByte(128);
            this.outputDoc.endShortLength();
        }

        this.outputDoc.recordComplete();

        // OBP
        this.outputDoc.startRecord(Sfid.OBP);
        this.outputDoc.writeByte(1);
        this.outputDoc.writeByte(23);
        // Position of the object's reference corner in coordinate-system units, as computed by the
        // caller including any rotation shift.
        this.outputDoc.writeMvsInt3(imageLocation.x);
        this.outputDoc.writeMvsInt3(imageLocation.y);

        // orientation
        if (orientation == 0)
        {
            // Rotation values are degrees shifted left by 7 bits: 90 << 7 = 0x2D00, 180 << 7 =
            // 0x5A00 and 270 << 7 = 0x8700. orientation must be 0, 90, 180 or 270; any other value
            // writes no field here and shifts the rest of the record.
            this.outputDoc.writeMvsInt2(0x0000);
        }
        else if (orientation == 90)
        {
            this.outputDoc.writeMvsInt2(0x2D00);
        }
        else if (orientation == 180)
        {
            this.outputDoc.writeMvsInt2(0x5A00);
        }
        else if (orientation == 270)
        {
            this.outputDoc.writeMvsInt2(0x8700);
        }

        // The second rotation is the first plus 90 degrees, wrapping 270 round to 0: 0 gives
        // 0x2D00, 90 gives 0x5A00, 180 gives 0x8700 and 270 gives 0x0000.
        this.outputDoc.writeMvsInt2((orientation == 90) ? 0x5A00 : (orientation == 180) ? 0x8700 : (orientation == 270) ? 0x0000 : 0x2D00);
        this.outputDoc.writeByte(0x00);

        // The remaining fields are fixed: two zero offsets and the rotations 0 and 0x2D00, which
        // is 90 << 7.
        this.outputDoc.writeMvsInt3(0);
        this.outputDoc.writeMvsInt3(0);
        this.outputDoc.writeMvsInt2(0);
        this.outputDoc.writeMvsInt2(0x2D00);
        this.outputDoc.writeByte(0);

        this.outputDoc.recordComplete();

        // MIO
        this.outputDoc.startRecord(Sfid.MIO);
        // Carries the mapping option chosen from xifPlacement at the top of this method.
        this.outputDoc.writeMvsInt2(5);

        this.outputDoc.beginShortLength(4);
        this.outputDoc.writeByte(multipleIocaObjectsFlag);
        this.outputDoc.endShortLength();

        this.outputDoc.recordComplete();

        // IDD
        this.outputDoc.startRecord(Sfid.IDD);

        this.outputDoc.writeByte(0x00);
        // Resolution is written in units per 10 inches, e.g. 240 dpi as 2400, followed by the
        // image size in pels.
        this.outputDoc.writeMvsInt2(targetDpiX * 10); // density fields
        this.outputDoc.writeMvsInt2(targetDpiY * 10);
        this.outputDoc.writeMvsInt2(imageSize.x); // image size fields
        this.outputDoc.writeMvsInt2(imageSize.y);
        this.outputDoc.writeByte(0xF7);
        this.outputDoc.writeByte(0x02); // LEN
        this.outputDoc.writeByte(0x01);
        // Only 10, 11, 20, 42 and 45 are written as given; any other value is replaced by 10
        // before output.
        if (functionSet != 10 && functionSet != 11 && functionSet != 20 && functionSet != 42 && functionSet != 45)
        {
            functionSet = 10;
        }// default to 10
        this.outputDoc.writeByte(functionSet);

        // A null colour, as passed for D2e objects, writes no colour entry at all.
        if (afpColor != null)
        {
            if (afpColor.getColorType() == AfpColor.STANDARD)
            {
                this.outputDoc.writeByte(0xf6);
                this.outputDoc.writeByte(0x04); // LEN

                this.outputDoc.writeByte(0x00);
                this.outputDoc.writeByte(0x00);

                // Standard colour codes 0 through 16 are written directly; a code outside that
                // range is written as 8.
                int tempColor = afpColor.getCode();
                if (tempColor >= 0 && tempColor <= 16)
                {
                    this.outputDoc.writeMvsInt2(tempColor);
                }
                else
                {
                    this.outputDoc.writeMvsInt2(8);
                }
            }
            else if (afpColor.getColorType() == AfpColor.RGB ||
                     afpColor.getColorType() == AfpColor.CMYK)
            {
                // The length byte counts the bytes after it: one zero, one colour-space byte, four
                // zeros and four bit sizes make 10, plus 3 RGB values gives 13 (0x0d) or 4 CMYK
                // values gives 14 (0x0e).
                this.outputDoc.writeByte(0xf4);
                if (afpColor.getColorType() == AfpColor.RGB)
                {
                    this.outputDoc.writeByte(0x0d); // LEN
                }
                else
                {
                    this.outputDoc.writeByte(0x0e); // LEN
                }
                this.outputDoc.writeByte(0x00);
                if (afpColor.getColorType() == AfpColor.RGB)
                {
                    this.outputDoc.writeByte(0x01);
                }
                else
                {
                    this.outputDoc.writeByte(0x04);
                }
                this.outputDoc.writeByte(0x00);
                this.outputDoc.writeByte(0x00);
                this.outputDoc.writeByte(0x00);
                this.outputDoc.writeByte(0x00);
                this.outputDoc.writeByte(0x08);
                this.outputDoc.writeByte(0x08);
                this.outputDoc.writeByte(0x08);
                if (afpColor.getColorType() == AfpColor.RGB)
                {
                    this.outputDoc.writeByte(0x00);
                }
                else
                {
                    this.outputDoc.writeByte(0x08);
                }

                if (afpColor.getColorType() == AfpColor.RGB)
                {
                    // three RGB values
                    this.outputDoc.writeByte(afpColor.getRed());
                    this.outputDoc.writeByte(afpColor.getGreen());
                    this.outputDoc.writeByte(afpColor.getBlue());
                }
                else
                {
                    // Four values of CMYK
                    this.outputDoc.writeByte(afpColor.getCyan());
                    this.outputDoc.writeByte(afpColor.getMagenta());
                    this.outputDoc.writeByte(afpColor.getYellow());
                    this.outputDoc.writeByte(afpColor.getBlack());
                }
            }
        }

        this.outputDoc.recordComplete();

        this.outputDoc.startRecord(Sfid.EOG);
        this.outputDoc.writeEbcdicString(imageName, 8);
        this.outputDoc.recordComplete();
    }


    /**
     * Writes one image as a header IPD record, data records no longer than the record limit, and a
     * closing IPD record; the header carries fixed start bytes, the size block, the compression
     * id, bits per pixel and an optional colour descriptor.
     */
    private final void writeImageData(byte[] dsBytes,
                                      Point imageSize,
                                      int targetDpiX,
                                      int targetDpiY,
                                      int bitsPerPixel,
                                      boolean useColorDescriptor,
                                      boolean compressedFlag)
    {
        int fragmentLength;

        this.outputDoc.startRecord(Sfid.IPD);

        this.outputDoc.writeByte(0x70);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x91);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0xff);

        this.outputDoc.writeByte(0x94);
        // Length 9 is one zero byte plus four 2-byte values: the two resolutions in units per 10
        // inches and the width and height in pels.
        this.outputDoc.writeByte(0x09); // length
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeMvsInt2(targetDpiX * 10);
        this.outputDoc.writeMvsInt2(targetDpiY * 10);
        this.outputDoc.writeMvsInt2(imageSize.x);
        this.outputDoc.writeMvsInt2(imageSize.y);

        this.outputDoc.writeByte(0x95); // compression format
        this.outputDoc.writeByte(0x02); // length of the following
        // In the set 11 path a true compressedFlag always means JPEG bytes, since
        // writeD2eImageObject replaces LZW or unrequested data by decoded bytes; raw data gets
        // 0x03.
        if (compressedFlag)
        {
            this.outputDoc.writeByte(0x83); // compression id
        }
        else
        {
            this.outputDoc.writeByte(0x03);
        }
        this.outputDoc.writeByte(0x01);

        this.outputDoc.writeByte(0x96);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(bitsPerPixel); // bit per pixel

        this.outputDoc.writeByte(0x97);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0x00);

        // The descriptor length counts what follows: 8 bytes for 24 bits with three 8-bit
        // components and 9 for 32 bits with four. Other depths, such as 8-bit gray, get no
        // descriptor.
        if (useColorDescriptor && bitsPerPixel == 24)
        {
            this.outputDoc.writeByte(0x9B);
            this.outputDoc.writeByte(0x08);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x01);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x08);
            this.outputDoc.writeByte(0x08);
            this.outputDoc.writeByte(0x08);
        }
        else if (useColorDescriptor && bitsPerPixel == 32)
        {
            this.outputDoc.writeByte(0x9B);
            this.outputDoc.writeByte(0x09);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x04);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x08);
            this.outputDoc.writeByte(0x08);
            this.outputDoc.writeByte(0x08);
            this.outputDoc.writeByte(0x08);
        }

        //write the last record for main IPD
        this.outputDoc.recordComplete();

        // Data is split so that each record stays 32 bytes under the configured maximum: with 8192
        // the limit is 8160, and 20000 bytes go out as 8160, 8160 and 3680. An empty array writes
        // no data records, only the header and end records.
        final int MAX_IPD_RECORD_LEN = super.parm.getMaxRecordLength() - 32;

        // write successive main IPD records
        int offset = 0;
        fragmentLength = MAX_IPD_RECORD_LEN;

        while (offset < dsBytes.length)
        {
            // Only the last fragment is trimmed to what remains, and the loop ends right after it.
            if (offset + fragmentLength >= dsBytes.length)
            {
                fragmentLength = dsBytes.length - offset;  // final fragment
            }

            this.outputDoc.startRecord(Sfid.IPD);

            // Each data record holds a 2-byte marker, the fragment length and then the bytes.
            this.outputDoc.writeMvsInt2(0xFE92);
            this.outputDoc.writeMvsInt2(fragmentLength);
            this.outputDoc.writeByteArray(dsBytes, offset, fragmentLength);

            this.outputDoc.recordComplete();

            offset += fragmentLength;
        }

        // end image
        this.outputDoc.startRecord(Sfid.IPD);
        this.outputDoc.writeByte(0x93);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x71);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.recordComplete();
    }

    /**
     * Writes a 32-bit CMYK image as four separate planes, each raw or encoded as JPEG or LZW, with
     * an optional bilevel transparency mask from the image context written before the planes.
     */
    private final void writeMultiPlaneImage(D2eImage d2eImage,
                                            Point imageSize,
                                            int targetDpiX,
                                            int targetDpiY,
                                            int bitsPerPixel,
                                            ImageCompressionParm imageCompressionParm,
                                            boolean alreadyCompressed) throws Exception
    {
        byte[][] planePower = null;
        boolean hasTransparentArea = false; // Transparent image support
        boolean is_g4 = false;
        byte[] maskBytes = null;

        DebugContext debug = IocaImageHandler.handleD2eImageDebug;
        debug.entry();

        // The CMYK option selects JPEG per plane or LZW per plane; a null or any other value sends
        // the planes raw.
        CMYKImagesEnum cmykImagesEnum = imageCompressionParm.getCMYKImages();

        boolean jpegCmyk = false;
        boolean lzwCmyk = false;

        if (cmykImagesEnum != null)
        {
            if (cmykImagesEnum.equals(CMYKImagesEnum.JPEGDCT))
            {
                jpegCmyk = true;
            }
            else if (cmykImagesEnum.equals(CMYKImagesEnum.LZW))
            {
                lzwCmyk = true;
            }
        }

        byte[] wholeDsBytes = null;

        // Compressed input is expanded to its decoded bytes, because the interleaved samples have
        // to be split into planes before any encoding.
        if (alreadyCompressed)
        {
            wholeDsBytes = d2eImage.getDecodedData();
        }
        else
        {
            wholeDsBytes = d2eImage.getStoredData();
        }

        // split the interleaved samples into four planes
        planePower = new byte[4][wholeDsBytes.length / 4];
        int k = 0, p = 0;

        while (k < wholeDsBytes.length)
        {
            planePower[0][p] = wholeDsBytes[k++];
            planePower[1][p] = wholeDsBytes[k++];
            planePower[2][p] = wholeDsBytes[k++];
            planePower[3][p] = wholeDsBytes[k++];
            p++;
        }

        if (jpegCmyk == true)
        {
            DctCompressionParm dctOptions = imageCompressionParm.getJpegDctOptions();
            // Each plane is wrapped as an 8-bit single-band gray image of width x height with a
            // row stride of width, encoded through the JAI codec at the configured quality, and
            // then replaced by the encoded bytes.
            JPEGEncodeParam param = new JPEGEncodeParam();
            param.setQuality(dctOptions.getQualityAsFloat());

            int width = d2eImage.getWidth();
            int height = d2eImage.getHeight();

            int npixels = width * height;
            BufferedImage bi = null;
            for (int band = 0; band < 4; band++)
            {
                WritableRaster wr = Raster.createInterleavedRaster(
                    new DataBufferByte(planePower[band], npixels),
                    width, height, width, 1,
                    new int[]{0}, null);

                ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
                ComponentColorModel gray = new ComponentColorModel(colorSpace, false, false, ComponentColorModel.OPAQUE, DataBuffer.TYPE_BYTE);
                bi = new BufferedImage(gray, wr, false, null);

                // let the GC take care of un-use memory
                planePower[band] = null;

                ByteArrayOutputStream bao = new ByteArrayOutputStream();

                try
                {
                    ImageCodec.createImageEncoder("jpeg", bao, param).encode(bi);
                    bao.flush();
                }
                catch (IOException ioe)
                {
                    // Encoder I/O failures surface as SelverixIOException.
                    throw new SelverixIOException(ioe);
                }

                // get a copy data from ByteArrayOutputStream
                planePower[band] = bao.toByteArray();
            }
        }
        else if (lzwCmyk == true)
        {
            // One BitWriter serves all four planes; it is reset before each plane and the plane is
            // replaced by the buffer clone, so each plane gets its own result.
            LzwCompressor lzwCompressor = new LzwCompressor();
            BitWriter bitWriterLZW = new BitWriter(1000);

            int width = d2eImage.getWidth();
            int height = d2eImage.getHeight();

            for (int band = 0; band < 4; band++)
            {
                bitWriterLZW.reset();
                BitReader bitReader = new BitReader(planePower[band], 0, planePower[band].length);

                try
                {
                    lzwCompressor.compress(bitReader,
                                           bitWriterLZW,
                                           width,
                                           height,
                                           (width + 7) / 8,
                                           null);
                }
                catch (Exception e)
                {
                    // Any compressor failure is rethrown as an IOException carrying its message.
                    throw new IOException("error occurred during LZW compression: " + e.getLocalizedMessage());
                }
                // let GC take care of it.
                planePower[band] = null;
                // get a copy data from BitWriter
                planePower[band] = bitWriterLZW.getBufferClone();
            }
        }

        // Transparent image support
        ImageContext imageContext = d2eImage.getImageContext();

        // Only a D2eStencilImage at the top level of the context is used as a mask; any other
        // top-level image logs a mask format warning and the image is written without a mask.
        if (imageContext != null)
        {
            D2eImage topLevelImage = imageContext.getTopLevelImage();
            if (topLevelImage instanceof D2eStencilImage)
            {
                hasTransparentArea = true;
                D2eStencilImage imageMask = (D2eStencilImage) topLevelImage;
                boolean maskIsG4 = false;
                D2eImage2 maskAsBw = imageMask.getBitmap();
                CompressedImageData[] maskCompressedData = maskAsBw.getCompressedData();
                // The mask counts as G4 when its first compressed block is Group 4 data.
                if (maskCompressedData != null && maskCompressedData[0].getCompressionType() == ImageCompressor.GROUP4_COMPRESSION)
                {
                    maskIsG4 = true;
                }

                if (debug.isEnabled(9))
                {
                    Raster2 maskRaster = maskAsBw.getRaster();
                    if (maskRaster != null)
                    {
                        int columns = maskRaster.getWidth();
                        int rows = maskRaster.getHeight();
                        String lineSeparator = "\n";
                        StringBuffer rasterDump = maskRaster.toDebugString();
                        StringBuffer header = new StringBuffer(100);
                        header.append(lineSeparator);
                        header.append("transparency image: columns = ");
                        header.append(columns);
                        header.append(", rows = ");
                        header.append(rows);
                        debug.log(9, "" + header);
                        debug.log(9, "" + rasterDump);
                    }
                }

                BilevelImagesEnum bilevelImagesEnum = imageCompressionParm.getBilevelImages();
                // Mask encoding follows the bilevel option: with G4_MMR, stored G4 bytes are
                // reused or decoded bits are compressed with Group4; with any other option a G4
                // mask is sent decoded and a non-G4 mask as its stored bytes, both flagged
                // uncompressed.
                if (maskIsG4)
                {
                    if (bilevelImagesEnum.equals(BilevelImagesEnum.G4_MMR))
                    {
                        is_g4 = true;
                        maskBytes = maskAsBw.getStoredData();
                    }
                    else
                    {
                        is_g4 = false;
                        maskBytes = maskAsBw.getDecodedData();
                    }
                }
                else if (bilevelImagesEnum.equals(BilevelImagesEnum.G4_MMR))
                {
                    Group4 group4 = new Group4();
                    maskBytes = compressBytes(maskAsBw.getDecodedData(), maskAsBw.getWidth(), maskAsBw.getHeight(), group4);
                    is_g4 = true;
                }
                else
                {
                    is_g4 = false;
                    maskBytes = maskAsBw.getStoredData();
                }
            }
            else
            {
                IocaTransparencyMaskFormatErrorMessage msg =
                    new IocaTransparencyMaskFormatErrorMessage(this.originX, this.originY);

                if (!logHandler.hasMessageReachedQuota(msg, messageProps))
                {
                    logHandler.log(msg, messageProps);
                }
            }

        }

        // This header record stays open across the mask branch: with a mask it is completed at the
        // end of the mask header, otherwise by the recordComplete that follows the mask block.
        this.outputDoc.startRecord(Sfid.IPD);
        this.outputDoc.writeByte(0x70);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x91);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0xff);

        this.outputDoc.writeMvsInt2(0xFEBB);
        this.outputDoc.writeMvsInt2(0x02);
        this.outputDoc.writeMvsInt2(0x00);
        this.outputDoc.writeByte(0x8C);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0xB5);
        this.outputDoc.writeByte(0x08);
        this.outputDoc.writeMvsInt4(0);
        this.outputDoc.writeMvsInt4(0);
        this.outputDoc.writeByte(0xB6);
        this.outputDoc.writeByte(0x09);
        this.outputDoc.writeMvsInt4(imageSize.x);
        this.outputDoc.writeMvsInt4(imageSize.y);

        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0x95); // compression format
        this.outputDoc.writeByte(0x02); // length of the following
        // Compression id per plane: 0x83 for JPEG, 0x0D for LZW and 0x03 for raw planes.
        if (jpegCmyk == true)
        {
            this.outputDoc.writeByte(0x83); // JPEG compression
        }
        else if (lzwCmyk == true)
        {
            this.outputDoc.writeByte(0x0D); // LZW compression
        }
        else
        {
            this.outputDoc.writeByte(0x03);
        }
        this.outputDoc.writeByte(0x01);

        this.outputDoc.writeByte(0x96);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(bitsPerPixel); // bit per pixel

        // Length 5 is the count byte 4 plus one 8-bit size for each plane.
        this.outputDoc.write(0x98);
        this.outputDoc.write(0x05);

        // for C, M, Y and K, in the count of 4
        this.outputDoc.write(0x04);
        this.outputDoc.write(0x08);
        this.outputDoc.write(0x08);
        this.outputDoc.write(0x08);
        this.outputDoc.write(0x08);

        // Same 32-bit colour descriptor as in writeImageData, length 9.
        this.outputDoc.writeByte(0x9B);
        this.outputDoc.writeByte(0x09);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x04);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x08);
        this.outputDoc.writeByte(0x08);
        this.outputDoc.writeByte(0x08);
        this.outputDoc.writeByte(0x08);

        // transparency mask
        if (hasTransparentArea == true)
        {
            // The mask is written as a nested bilevel image inside the header: begin marker, its
            // own size block with the same dpi and pels, compression 0x82 for G4 or 0x03, then the
            // header record is closed and the mask bytes follow in data records.
            this.outputDoc.writeByte(0x8E);
            this.outputDoc.writeByte(0x00);

            this.outputDoc.writeByte(0x94);
            this.outputDoc.writeByte(0x09);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeMvsInt2(targetDpiX * 10);
            this.outputDoc.writeMvsInt2(targetDpiY * 10);
            this.outputDoc.writeMvsInt2(imageSize.x);
            this.outputDoc.writeMvsInt2(imageSize.y);
            this.outputDoc.writeByte(0x95);
            this.outputDoc.writeByte(0x02);
            if (is_g4 == true)
            {
                this.outputDoc.writeByte(0x82); // G4 MMR compression
            }
            else
            {
                this.outputDoc.writeByte(0x03);
            }

            this.outputDoc.writeByte(0x01);
            this.outputDoc.recordComplete();

            final int MAX_IPD_RECORD_LEN = super.parm.getMaxRecordLength() - 32;

            // write successive IPD records for the mask
            int offset = 0;
            int fragmentLength = MAX_IPD_RECORD_LEN;
            while (offset < maskBytes.length)
            {
                if (offset + fragmentLength >= maskBytes.length)
                {
                    fragmentLength = maskBytes.length - offset;  // final fragment
                }
                this.outputDoc.startRecord(Sfid.IPD);
                this.outputDoc.writeMvsInt2(0xFE92);
                this.outputDoc.writeMvsInt2(fragmentLength);
                this.outputDoc.writeByteArray(maskBytes, offset, fragmentLength);
                this.outputDoc.recordComplete();
                offset += fragmentLength;
            }

            // A new IPD record is opened for the mask end marker and left open; the recordComplete
            // after this block closes it, so in both cases each opened record is completed exactly
            // once.
            this.outputDoc.startRecord(Sfid.IPD);
            this.outputDoc.writeByte(0x8F);
            this.outputDoc.writeByte(0x00);
        }

        this.outputDoc.recordComplete();

        final int MAX_IPD_RECORD_LEN = super.parm.getMaxRecordLength() - 32;

        // write successive main IPD records, one band after the other
        for (int i = 0; i < 4; i++)
        {
            int offset = 0;
            int fragmentLength = MAX_IPD_RECORD_LEN;
            while (offset < planePower[i].length)
            {
                if (offset + fragmentLength >= planePower[i].length)
                {
                    fragmentLength = planePower[i].length - offset;  // final fragment
                }
                this.outputDoc.startRecord(Sfid.IPD);
                // Band records give fragmentLength + 3 because a band number byte and two zero
                // bytes come before the data; e.g. a 1000-byte fragment of plane 1 is written with
                // length 1003 and band byte 2.
                this.outputDoc.writeMvsInt2(0xFE9C);
                this.outputDoc.writeMvsInt2(fragmentLength + 3);
                this.outputDoc.writeByte(i + 0x01);      // 1 = C, 2 = M, 3 = Y, 4 = K
                this.outputDoc.writeMvsInt2(0);
                this.outputDoc.writeByteArray(planePower[i], offset,
                                              fragmentLength);

                this.outputDoc.recordComplete();
                offset += fragmentLength;
            }
        }

        {
            // end image
            this.outputDoc.startRecord(Sfid.IPD);
            this.outputDoc.writeByte(0x8D);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x93);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.writeByte(0x71);
            this.outputDoc.writeByte(0x00);
            this.outputDoc.recordComplete();
        }

        // try to release memory directly
        planePower[0] = null;
        planePower[1] = null;
        planePower[2] = null;
        planePower[3] = null;
    }

    /**
     * Debug helper that writes each of the four planes to its own file named after the plane
     * letter and method; any failure is ignored.
     */
    private final void dumpImagePlanes(byte[][] planePower, String method)
    {
        String[] fileName = { "c", "m", "y", "k" };
        for (int i = 0; i < 4; i++)
        {
            try
            {
                String name = "c:\\temp\\fs45." + fileName[i] + "." + method + ".dat";
                RandomAccessFile ff = new java.io.RandomAccessFile(name, "rw");
                ff.write(planePower[i]);
                ff.close();
                ff = null;
            }
            catch (Exception ex)
            {}
        }
    }

    private final void writeImageContent(D2eImage d2eImage,
                                         Point imageSize,
                                         int targetDpiX,
                                         int targetDpiY,
                                         int bitsPerPixel,
                                         ImageCompressionParm imageCompressionParm,
                                         boolean alreadyCompressed) throws Exception
    {
        byte[] imageBytes = null;

        // ask for JPEG version form image object
        imageBytes = getJpgRecompressedBytes(d2eImage);

        // The bytes from getJpgRecompressedBytes go out as OCD records of at most maxRecordLength
        // - 32 bytes each.
        int MAX_IMAGE_CONTENT_RECORD_LEN = super.parm.getMaxRecordLength() - 32;
        int offset = 0;
        // offset advances by the full limit each pass and only the final fragment is shortened,
        // e.g. a limit of 8160 and 10000 bytes give 8160 and then 1840.
        for (offset = 0; offset < imageBytes.length; offset += MAX_IMAGE_CONTENT_RECORD_LEN)
        {
            int fragmentLength = MAX_IMAGE_CONTENT_RECORD_LEN;

            if (offset + fragmentLength >= imageBytes.length)
            {
                fragmentLength = imageBytes.length - offset;  // final fragment
            }
            this.outputDoc.startRecord(Sfid.OCD);
            this.outputDoc.writeByteArray(imageBytes, offset, fragmentLength);

            this.outputDoc.recordComplete();
        }
    }

    /**
     * Writes the image content records of a bilevel raster.
     */

    private final void writeBilevelImageData(Raster2 raster2,
                                             int targetDpiX,
                                             int targetDpiY,
                                             BilevelImagesEnum bilevelImagesEnum)

    throws Exception
    {
        // Writes one bilevel image as a header IPD, data records and an end IPD, reusing the
        // raster's own compressed bytes when their codec matches the option and encoding them
        // again otherwise.
        DebugContext debug = IocaImageHandler.handleD2eImageDebug;
        debug.entry();

        this.outputDoc.startRecord(Sfid.IPD);

        this.outputDoc.writeByte(0x70);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x91);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0xff);

        this.outputDoc.writeByte(0x94);
        this.outputDoc.writeByte(0x09);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeMvsInt2(targetDpiX * 10);
        this.outputDoc.writeMvsInt2(targetDpiY * 10);
        this.outputDoc.writeMvsInt2(raster2.getWidth());
        this.outputDoc.writeMvsInt2(raster2.getHeight());

        this.outputDoc.writeByte(0x95); // compression format
        this.outputDoc.writeByte(0x02); // length of the following

        // Exactly one compression id is written before the 0x01 that follows: 0x01 for MMR data
        // with any option except NONE, 0x82 for Group4 data with G4_MMR, and otherwise the block
        // below writes 0x82 with fresh Group4 data or 0x03 with raw bytes.
        ImageCompressor ic = raster2.getCompressor();
        byte[] imageBytes = null;

        // set when the data has to be encoded again
        int codeFmt = 0;

        if (ic != null)
        { // The image data that comes with the raster should be used
            imageBytes = raster2.getCompressedData();

            if (ic instanceof Mmr && !bilevelImagesEnum.equals(BilevelImagesEnum.NONE))
            {
                this.outputDoc.writeByte(0x01);
            }
            else if (ic instanceof Group4 && bilevelImagesEnum.equals(BilevelImagesEnum.G4_MMR))
            {
                this.outputDoc.writeByte(0x82); // G4 MMR compression
            }
            else if (ic instanceof RunLengthCompressor && !bilevelImagesEnum.equals(BilevelImagesEnum.NONE))
            {
                // codeFmt 1 means the raster's data is not passed through and is encoded again
                // below.
                codeFmt = 1;
            }
            else{
                if (debug.isEnabled(9))
                {
                    debug.log(9, "unknown compress type, need to check further if afp valid or not ! " + ic.toString());
                }

                codeFmt = 1;
            }

        }
        // Without a compressor on the raster, or with a codec that is not passed through, the data
        // is rebuilt from the raster: G4_MMR compresses it with Group4 and any other option sends
        // the uncompressed bytes from getBytes(false).
        if (ic == null || codeFmt != 0)
        {
            if (bilevelImagesEnum.equals(BilevelImagesEnum.G4_MMR))
            {
                this.outputDoc.writeByte(0x82); // G4 MMR compression
                imageBytes = compressRaster(raster2, new Group4());
            }
            else
            {
                this.outputDoc.writeByte(0x03);
                imageBytes = raster2.getBytes(false);
            }
        }
        this.outputDoc.writeByte(0x01);

        this.outputDoc.writeByte(0x96);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0x01); // bit per pixel

        this.outputDoc.writeByte(0x97);
        this.outputDoc.writeByte(0x01);
        this.outputDoc.writeByte(0x00);

        //write the last record for main IPD
        this.outputDoc.recordComplete();

        // Same record limit and fragment split as in writeImageData.
        final int MAX_IPD_RECORD_LEN = super.parm.getMaxRecordLength() - 32;

        // write successive main IPD records
        int offset = 0;
        int fragmentLength = MAX_IPD_RECORD_LEN;

        while (offset < imageBytes.length)
        {
            if (offset + fragmentLength >= imageBytes.length)
            {
                fragmentLength = imageBytes.length - offset;  // final fragment
            }
            this.outputDoc.startRecord(Sfid.IPD);
            this.outputDoc.writeMvsInt2(0xFE92);
            this.outputDoc.writeMvsInt2(fragmentLength);
            this.outputDoc.writeByteArray(imageBytes, offset, fragmentLength);
            this.outputDoc.recordComplete();
            offset += fragmentLength;
        }

        // end image
        this.outputDoc.startRecord(Sfid.IPD);
        this.outputDoc.writeByte(0x93);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.writeByte(0x71);
        this.outputDoc.writeByte(0x00);
        this.outputDoc.recordComplete();

    }

    /**
     * Row-aligned bytes are fed to the given compressor through the shared bitWriter, which is
     * created on first use and replaced by a larger one when it has less room than the input; the
     * used bytes are copied into a new array, so reusing bitWriter later cannot change the
     * returned data.
     */
    private final byte[] compressRaster(Raster2 inRaster,
                                        ImageCompressor ic) throws Exception
    {
        byte[] outData = null;

        byte[] inData = inRaster.getRowAlignedBytes(null);
        BitReader bitReader = new BitReader(inData, 0,
                                            inData.length);

        if (bitWriter == null || bitWriter.getBufferSize() < inData.length)
        {
            bitWriter = new BitWriter(inData.length);
        }
        else
        {
            bitWriter.reset();
        }

        // bytes per row, rounded up to whole bytes
        int stride = (inRaster.getWidth() + 7) / 8;

        ic.compress(
            bitReader,
            bitWriter,
            stride << 3,
            inRaster.getHeight(),
            stride,
            null
        );

        // get the output bytes
        outData = new byte[bitWriter.getBytesUsed()];
        System.arraycopy(bitWriter.getBufferReference(), 0, outData, 0, outData.length);

        return outData;
    }

    // used for the transparency mask
    private final byte[] compressBytes(byte[] sourceBits, int streamWidth, int streamHeight, ImageCompressor ic)
    throws Exception
    {
        // Works like compressRaster but takes a bit array with explicit width and height, and
        // serves the transparency mask; it shares the same bitWriter, so the two must not run at
        // the same time on one handler.
        byte[] outData = null;
        BitReader bitReader = new BitReader(sourceBits, 0,
                                            sourceBits.length);

        if (bitWriter == null || bitWriter.getBufferSize() < sourceBits.length)
        {
            bitWriter = new BitWriter(sourceBits.length);
        }
        else
        {
            bitWriter.reset();
        }

        // bytes per row, rounded up to whole bytes
        int stride = (streamWidth + 7) / 8;

        ic.compress(
            bitReader,
            bitWriter,
            stride << 3,
            streamHeight,
            stride,
            null
        );

        outData = new byte[bitWriter.getBytesUsed()];
        System.arraycopy(bitWriter.getBufferReference(), 0, outData, 0, outData.length);
        return outData;
    }

    /**
     * Closes the object opened by beginImage; the name must match.
     */
    private final void endImage(String name)
    {
        this.outputDoc.startRecord(Sfid.EIM2);
        this.outputDoc.writeEbcdicString(name, 8);
        this.outputDoc.recordComplete();
    }



    /**
     * Closes the container opened by beginObjectContainer; the name must match.
     */
    private final void endObjectContainer(String name)
    {
        this.outputDoc.startRecord(Sfid.EOC);
        this.outputDoc.writeEbcdicString(name, 8);
        this.outputDoc.recordComplete();
    }

    /**
     * Debug helper: at level 20 it writes the image as a BMP to an external debug file; failures
     * go to the debug context and are not thrown.
     */
    private final void dumpD2eImage(D2eImage d2eImage)
    {
        DebugContext debug = IocaImageHandler.dumpImageDebug;

        if (debug.isEnabled(20))
        {
            try
            {
                BmpImageWriter writer = new BmpImageWriter();
                writer.setImage(d2eImage);
                OutputStream os = Debug.getExternalFileStream("IocaHandlerImage", "bmp");
                writer.write(os);
                os.close();
            }
            catch (Exception e)
            {
                debug.exception(e);
            }
        }
    }

    /**
     * Maps the image's type to one the permitted formats allow, trying the formats in a fixed
     * order per type and ending at 0 (bilevel) when nothing fits.
     */
    private final int chooseImageType(D2eImage currentImage)
    {
        int sourceType = 0;

        super.parm.getImageOptions().getPermittedImageFormats().getBlackAndWhite();
        boolean supportSingleColor = super.parm.getImageOptions().getPermittedImageFormats().getSingleColor();
        boolean supportGray = super.parm.getImageOptions().getPermittedImageFormats().getGrayscale();
        boolean supportColor = super.parm.getImageOptions().getPermittedImageFormats().getFullColorRGB();
        boolean supportCMYK = super.parm.getImageOptions().getPermittedImageFormats().getFullColorCMYK();
        boolean supportYCBCR = super.parm.getImageOptions().getPermittedImageFormats().getFullColorYCBCR();

        int origType = currentImage.getType();

        // result: 0 = bilevel, 2 = RGB, 3 = YCbCr, 4 = CMYK, 5 = gray
        switch (origType)
        {
            // CMYK and type 7 keep their own type when CMYK is allowed, then fall back to RGB,
            // gray and bilevel; e.g. a CMYK image with only RGB allowed becomes 2. Type 7 is
            // returned as 7, which is why handleD2eImage handles 7 together with 4.
            case 4:
            case 7:

                if (supportCMYK)
                {
                    sourceType = origType;
                }
                else if (supportColor)
                {
                    sourceType = 2;
                }
                else if (supportGray)
                {
                    sourceType = 5;
                }
                else if (supportSingleColor)
                {
                    sourceType = 0;
                }
                else
                {
                    sourceType = 0;
                }
                break;
            // YCbCr tries YCbCr, then RGB, gray and bilevel.
            case 3:

                if (supportYCBCR)
                {
                    sourceType = 3;
                }
                else if (supportColor)
                {
                    sourceType = 2;
                }
                else if (supportGray)
                {
                    sourceType = 5;
                }
                else if (supportSingleColor)
                {
                    sourceType = 0;
                }
                else
                {
                    sourceType = 0;
                }
                break;
            // Types 1, 2 and 8 try RGB, then CMYK, gray and bilevel.
            case 1:
            case 2:
            case 8:
                sourceType = 2;
                if (supportColor)
                {
                    sourceType = 2;
                }
                else if (supportCMYK)
                {
                    sourceType = 4;
                }
                else if (supportGray)
                {
                    sourceType = 5;
                }
                else if (supportSingleColor)
                {
                    sourceType = 0;
                }
                else
                {
                    sourceType = 0;
                }
                break;

            // Gray tries gray, then RGB and bilevel; CMYK is not tried.
            case 5:
                sourceType = 5;
                if (supportGray)
                {
                    sourceType = 5;
                }
                else if (supportColor)
                {
                    sourceType = 2;
                }
                else if (supportSingleColor)
                {
                    sourceType = 0;
                }
                else
                {
                    sourceType = 0;
                }
                break;
            // Types 0 and 6 stay bilevel when single colour is allowed, else try RGB and then
            // gray, with bilevel as the last resort.
            case 0:
            case 6:
                sourceType = 0;
                if (supportSingleColor)
                {
                    sourceType = 0;
                }
                else if (supportColor)
                {
                    sourceType = 2;
                }
                else if (supportGray)
                {
                    sourceType = 5;
                }
                else
                {
                    sourceType = 0;
                }
                break;
            // Any other type is written as bilevel.
            default:
                sourceType = 0;
        }
        return sourceType;
    }

    /**
     * Returns the stored image data if it is already compressed, else the decoded image data.
     * @param image
     * @param alreadyCompressed
     * @return byte[]
       @throws IOException */

    final byte[] getImageBytes(D2eImage image, boolean alreadyCompressed)
    throws IOException
    {

        DebugContext debug = IocaImageHandler.imageBytesDebug;
        debug.entry();

        byte[] workBytes = null;

        if (alreadyCompressed)
        {
            workBytes = image.getStoredData();
        }
        else
        {
            workBytes = image.getDecodedData();
        }
        debug.exit(workBytes);
        return workBytes;
    }


    /**
     * Writes the image as JPEG and returns the resulting bytes.
     * @param image
     * @return byte[]
       @throws IOException
     */

    final byte[] getJpgRecompressedBytes(D2eImage image)
    throws IOException,
        SelverixIOException
    {

        DebugContext debug = IocaImageHandler.jpgRecompressedDebug;
        debug.entry();

        byte[] workBytes = null;

        // ask for JPEG version
        BitmapImageWrapper writer = new BitmapImageWrapper();
        writer.setImage(image);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        writer.write(os);
        os.close();
        workBytes = os.toByteArray();

        debug.exit(workBytes);
        return workBytes;
    }

    final D2eImage scaleD2eImage(D2eImage d2eImage,
                                 int horizontalDpi,
                                 int verticalDpi,
                                 int targetDpiX,
                                 int targetDpiY,
                                 Rectangle targetPlacement,
                                 int coordSysOutputDpi,
                                 XifImagePlacement xifPlacement)
    {
        int fixed_width, fixed_height;

        int originalHeight = d2eImage.getHeight();
        int originalWidth = d2eImage.getWidth();

        // Pixel counts are scaled by target over native dpi, rounded to nearest: 1000 rows at 300
        // dpi going to 240 dpi give (240000 + 150) / 300 = 800, and 1001 columns give (240240 +
        // 150) / 300 = 801.
        fixed_height = (originalHeight * targetDpiY + verticalDpi / 2) / verticalDpi;
        fixed_width = (originalWidth * targetDpiX + horizontalDpi / 2) / horizontalDpi;

        // For a null placement or id 1 the scaled image may not exceed the area converted to
        // target dpi: an area 1200 units wide at 1440 dpi is (288000 + 720) / 1440 = 200 columns
        // at 240 dpi, so 801 is cut to 200. Other placements keep the full scaled size.
        if (xifPlacement == null ||
            xifPlacement.getId() == 1)
        {
            // limit the image to the image area
            int toucanHoleWidthInTargetDpi =
                (targetPlacement.width * targetDpiX + coordSysOutputDpi / 2) / coordSysOutputDpi;
            int toucanHoleHeightInTargetDpi =
                (targetPlacement.height * targetDpiY + coordSysOutputDpi / 2) / coordSysOutputDpi;

            if (fixed_height > toucanHoleHeightInTargetDpi)
            {
                fixed_height = toucanHoleHeightInTargetDpi;
            }

            if (fixed_width > toucanHoleWidthInTargetDpi)
            {
                fixed_width = toucanHoleWidthInTargetDpi;
                // A clamped width is first rounded down to a multiple of 8, e.g. 203 to 200, so
                // the rounding up below keeps it inside the area.
                fixed_width = ((fixed_width / 8) << 3);
            }
        }

        // round the width up to a multiple of 8
        fixed_width = fixed_width + 7;
        // The width is always rounded up to a multiple of 8, e.g. 801 becomes 808; the height is
        // not rounded.
        fixed_width = 8 * (fixed_width / 8);

        d2eImage = d2eImage.scale(fixed_width, fixed_height);

        return d2eImage;

    }

    public void setLogHandler(LogMessageHandler logHandler)
    {
        this.logHandler = logHandler;
    }

} // end of IocaImageHandler
