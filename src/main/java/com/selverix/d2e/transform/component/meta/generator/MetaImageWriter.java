package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.component.meta.common.DjdeRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.ImageRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.MetaCodeOutputStream;
import com.selverix.d2e.transform.component.meta.common.img.MetacodeImage;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.lgo.LgoResource;
import com.selverix.d2e.transform.component.meta.generator.parm.ImgModeEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.OfflineInlineImgFormatEnum;
import com.selverix.d2e.transform.component.meta.generator.parm.OnlineInlineImgFormatEnum;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterCanvas;
import com.selverix.d2e.util.raster.RasterScaler;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Writes the DJDE commands for logos, images and graphics, and the raster
 * data of inline images.
 *
 * The first 128 bytes of an image buffer are a header, so the image data
 * begins at byte 128.
 */
public class MetaImageWriter
{
	private MetaGeneratorSettings options;
	
	private PageMetaWriter context;
	
	/**
	 * coordinate system for rotation and base point adjustment
	 */
	private CoordSys coordSys = null;
	
    private static final double defaultDpi=MetacodeImage.getDefaultDpi();
    private static final int blockSize=240;
	private static final int pointsPerInch=72000;
		
	/**
	 * The logo and image command records
	 */
	private ImageRecordOutputStream imageBuffer = new ImageRecordOutputStream(600);
	
	/**
	 * The graphics command records and raster data
	 */
	private ImageRecordOutputStream rasterBuffer = new ImageRecordOutputStream(600);

	private static DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.b");
	private static final DebugContext writeImageCommandDc = Debug.getDC(debugContext,"writeDjdeImgString");
	private static final DebugContext processLogoDc = Debug.getDC(debugContext,"processDjdeLgo");
	private static final DebugContext handleImagesDc = Debug.getDC(debugContext,"handleImages");
	private static final DebugContext convertShadeDc = Debug.getDC(debugContext,"convertXifShadeAsXifImage");
	private static final DebugContext writeExternalDc = Debug.getDC(debugContext,"writeImgDataToExternalImg");
	private static final DebugContext processRasterDc = Debug.getDC(debugContext,"processRasterizedXifImages");
	
	/**
	 * True if one or more logos have been written  Initial state is false.
	 */
	private boolean logoWritten = false;
	/**
	 * True if one or more images have been written  Initial state is false.
	 */	
    private boolean imageWritten = false;
	/**
	 * True if one or more raster images have been written  Initial state is false.
	 */
    private boolean graphicsWritten = false;
	
    /**
     * @param pageWriter the page writer
     */
    public MetaImageWriter(PageMetaWriter pageWriter)
    {
        context = pageWriter;
    }

	/**
	 * Logos are always written first. After that, images are either passed through from their
	 * metacode extra properties, queued for inline output, or written as external image files with
	 * an IMAGE command. coordSys is taken only on the first call, so later arguments are ignored.
	 */
	public void handleImages(Vector images, CoordSys coordSys, MetaGeneratorSettings options)
		throws SelverixException
	{
		handleImagesDc.entry();
		this.options = options;

		XifImageElement imageElement;
		if (this.coordSys == null)
		{
			this.coordSys = coordSys;
		}

		writeLogos(images);
		
		if (this.options.getImageOptions().getEnableImagePassThrough())
		{
			
			for (int i = 0; i < images.size(); i++)
			{
				MetacodeImage meImage=null;
				Point meImgPosition=null;
				Object[] meImgOverrideInks=null;

				imageElement = (XifImageElement)images.get(i);
				//this could be the second raster ignore it
				String[] imageProperties = imageElement.getExtraPropertyKeys();
				// Properties are only read when there are at least two keys. The first key that
				// matches each prefix wins.
				if(imageProperties != null && imageProperties.length >= 2)
				{
					for(int j=0; j<imageProperties.length; j++)
					{
						if(meImage == null && 
							imageProperties[j].startsWith("metaImage:"))
						{
							meImage = (MetacodeImage)imageElement.getExtraProperty(imageProperties[j]);
						}
						if(meImgPosition == null &&
							imageProperties[j].startsWith("metaImgPosition:"))
						{
							meImgPosition = (Point)imageElement.getExtraProperty(imageProperties[j]);
						}		
						if(meImgOverrideInks == null &&
							imageProperties[j].startsWith("metaImgOverrideInks:"))
						{
							meImgOverrideInks = (Object[])imageElement.getExtraProperty(imageProperties[j]);
						}	
					}
				}
				else if(null == imageProperties)
				{
					if(handleImagesDc.isEnabled(9))
					{
						handleImagesDc.log(9, "could be the second raster ignore it");
					}
				}
				else 
				{
					if(handleImagesDc.isEnabled(9))
					{
						handleImagesDc.log(9, "should not be here if input isn't meta !");
						handleImagesDc.log(9, "Something Wrong, should never be here !");
					}
				}

				// An image is written only when both the image and its position were found.
				// Missing inks simply mean no INKS override.
				if(meImage != null && meImgPosition != null)
				{
					writeImageElement(meImage, meImgPosition, meImgOverrideInks);
				}
			}
		}
		else
			if(this.options.getImageOptions().getImgMode() == ImgModeEnum.INLINE)
		{
			for (int i = 0; i < images.size(); i++)
			{
				imageElement = (XifImageElement)images.get(i);
				context.addImageElement(imageElement);
			}
		}
		else
		if(this.options.getImageOptions().getImgMode() == ImgModeEnum.EXTERNAL)
		{
			for (int i = 0; i < images.size(); i++)
			{
				imageElement = (XifImageElement)images.get(i);
				MetacodeImage mcImage = createImage(imageElement,false);
				Point imagePosition = new Point(imageElement.getBboxX(),imageElement.getBboxY());
				Point convPos = convertImagePoint(mcImage,imagePosition,false);
				writeImageCommand(mcImage,convPos);
				writeExternalImage(mcImage);
			}
		}
	}

	public XifImageElement convertShadeToImage(XifShadeElement shade, CoordSys coordSys)
	{
		convertShadeDc.entry();
		
		XifImageElement result = null;
		if (this.coordSys == null)
		{
			this.coordSys = coordSys;
		}
		// Width and height are converted from page units to device pels, and that size is used for
		// the canvas.
		int x = this.coordSys.convert(shade.getBboxWidth());
		int y = this.coordSys.convert(shade.getBboxHeight());

		//assume 1 bit per pixel
		RasterCanvas c = new RasterCanvas(x, y, "build MonoColorRaster Raster from XifShadeElement");
		Rectangle b = new Rectangle(0, 0, x, y);
		
		Raster2.RasterRotation rr = Raster2.DEFAULT_ROTATION;

		c.fill(b, shade.getRaster(), null, 
			rr, RasterCanvas.PAINT_MODE, 
			shade.getFillDirection().getRasterFillMode());


		result = new XifImageElement(shade.getBboxX(), shade.getBboxY(),
			shade.getBboxWidth(), shade.getBboxHeight(), shade.getColor(),
			c, shade.getDPI(), 1.0, shade.getDrawMode());
		
		return result;
	}

	/**
	 * Combines the rasters of the images first..last into one image.
	 * anchor receives the smallest x and y position of the images in blocks.
	 * @return the combined image
	 */
	private final MetacodeImage combineRasters(Vector images, int first, int last, Point anchor)
	{
		processRasterDc.entry();
		
		MetacodeImage mcImage = null;
		XifImageElement ire = null;
		Raster2 raster = null;
		//find min x, min y
		int x=0;
		int y=0;
		int doX=blockSize;
		int doY=blockSize;
		// Positions are reduced to whole 240-unit blocks with integer division, so 250 and 479
		// both give block 1.
		x = ((XifImageElement)images.get(first)).getBboxX()/doX;
		y = ((XifImageElement)images.get(first)).getBboxY()/doY;
		for(int i=first+1;i<=last;i++)
		{
			int lx=((XifImageElement)images.get(i)).getBboxX()/doX;
			int ly=((XifImageElement)images.get(i)).getBboxY()/doY;
			if(lx < x)
			{
				x = lx;
			}
			if(ly < y)
			{
				y = ly;
			}
		}

		anchor.x=x;
		anchor.y=y;
		//determine width and height of the image block
		int maxX = 1;
		int maxY = 1;
		for(int i=first; i<=last;i++)
		{
			ire = (XifImageElement)images.get(i);
			int elX = ire.getBboxX()/doX;
			int elY = ire.getBboxY()/doY;
			int rasterMaxY = ire.getRaster().getHeight();
			
			int rightColumn = (elX - x) + ire.getRaster().getWidth();
			if(rightColumn > maxX)
			{
				maxX = rightColumn;
			}
			int bottomRow = (elY - y) + rasterMaxY;
			if(bottomRow > maxY)
			{
				maxY = bottomRow;
			}
		}

		//round width and height up to a multiple of 16
		
		int roundMaxY = ((maxY + 15) / 16) << 4;
		int roundMaxX = ((maxX + 15) / 16) << 4;
		Rectangle imageBounds = new Rectangle(0, 0, roundMaxX, roundMaxY);
		RasterCanvas rc = new RasterCanvas(roundMaxX, roundMaxY, "combined raster");
		rc.clear(imageBounds);
		//add all the images to the canvas
		
		for(int i=first; i<=last;i++)
		{
			ire = (XifImageElement)images.get(i);
			// Each raster is placed relative to the anchor, so the topmost and leftmost image
			// lands at (0,0).
			int xPos = (ire.getBboxX() / doX - x);
			int yPos = (ire.getBboxY() / doY - y);

			raster = ire.getRaster();

			int rasterHeight = raster.getHeight();
			int rasterWidth = raster.getWidth();

			rc.drawRaster(ire.getRaster(),
				xPos, yPos, 0, 0, rasterWidth, rasterHeight,
				Raster2.DEFAULT_ROTATION,
				RasterCanvas.PAINT_MODE);
		}
		String imageName = context.getImageName();
		mcImage = new MetacodeImage(imageName,rc);
		processRasterDc.exit();
		return mcImage;
	}
	
	private final void writeImageWithBlocks(MetacodeImage mcImage, Point anchor) throws SelverixException
	{
		writeImageCommand(mcImage, anchor);
		boolean offline = !this.options.isPrinterOnline();
		
		// -1 means no block padding; writeRasterBlocks then writes only the data length.
		int blockSize = -1;
		if(offline)
		{
			if(this.options.getImageOptions().getOfflineInlineImgFormat().equals(OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS))
			{
				blockSize=128;
			}
		}
		else
		{
			OnlineInlineImgFormatEnum imageFormatEnum = this.options.getImageOptions().getOnlineInlineImgFormat();
			if(imageFormatEnum.equals(OnlineInlineImgFormatEnum.VALUE_128BYTEBLOCKS))
			{
				blockSize = 128;
			}
			else
			if(imageFormatEnum.equals(OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS))
			{
				blockSize = 512;
			}
		}
		writeRasterBlocks(mcImage,offline,blockSize);
	}
	
	/**
	 * create a MetaCodeImage from the XifImageElement
	 * @param ire the image element
	 * @param rotate true if the image is written on the page
	 * @return the image
	 */
	private final MetacodeImage createImage(XifImageElement ire, boolean rotate)
	{
		processRasterDc.entry();
		
		MetacodeImage mcImage = null;
		String imageName = context.getImageName();
		double hDpi = ire.getHorizontalDpi();
		double vDpi = ire.getVerticalDpi();
		Raster2 raster = ire.getRaster();
		boolean ownRotate = true;
		// When rotate is false and a D2E image is attached, the raster is left unrotated.
		if(rotate == false && ire.getD2eImage() != null)
		{
			ownRotate = false;
		}

		if(rotate == false || (rotate == true && hDpi != defaultDpi))
		{
			// scale the raster to the default resolution and the bounding box
			int widthInPoints = (int)((ire.getBboxWidth() * defaultDpi / pointsPerInch));
			int heightInPoints = (int)((ire.getBboxHeight() * defaultDpi / pointsPerInch));
			Rectangle targetbounds = new Rectangle(widthInPoints,heightInPoints);
			//resize raster
			RasterScaler rs = new RasterScaler();

			// Only the horizontal dpi is used for scaling, so a differing vertical dpi is only
			// warned about.
			if(hDpi != vDpi)
			{
				context.getComponent().getLogHandler().logSimpleMessage('W',"XifImageElement's dpi not same in horizontal and vertical, using horizontal only!");
			}
			Raster2 siraster = rs.scaleResolution(raster, (int)hDpi, (int)defaultDpi, "", 1);
			siraster = rs.scaleToBounds(siraster, targetbounds, "", 1);

			raster = siraster;
		}

		if(ownRotate == true)
		{
			if(ire.getRotationAngle() != 0)
			{
				raster = raster.rotate(ire.getRotationAngle());
			}
		}
		mcImage = new MetacodeImage(imageName, raster);
		return mcImage;
	}
	
	public void processRasterImages(Vector images, CoordSys coordSys, MetaGeneratorSettings options)
		throws SelverixException
	{
		processRasterDc.entry();
		XifImageElement imageElement;
		if (this.coordSys == null)
		{
			this.coordSys = coordSys;
		}
		if(this.options == null)
		{
			this.options = options;
		}

		// 17 images give first = 2. Images 0 and 1 are combined and written at the anchor, and
		// images 2 to 16 are written one by one.
		int first = 0;
		//With more than 16 images, all but the last 15 are combined into one image
		//and the last 15 are written one by one
		int size = images.size();
		if( size<= 16)
		{
			first = 0;
		}
		else
		{
			first = size - 15;
		}
		MetacodeImage mcImage = null;
		// The anchor holds block indices filled in by combineRasters, not converted positions.
		Point anchor = new Point(-1,-1);
		//combine the rasters and print the image
		if(first>0)
		{
			mcImage = combineRasters(images,0,first-1,anchor);
			mcImage.setOnPage(true);
			writeImageWithBlocks(mcImage,anchor);
		}
		
		for(int i=first; i<size;i++)
		{
			imageElement = (XifImageElement)images.get(i);

			mcImage = createImage(imageElement,true);
			mcImage.setOnPage(true);
			Point ep = new Point(imageElement.getBboxX(),imageElement.getBboxY());
			Point convPos = this.coordSys.convert(ep);

			//move the image down by one pel
			convPos.y = convPos.y+1;
			writeImageWithBlocks(mcImage,convPos);
		}
	}
	
	private final void writeExternalImage(MetacodeImage image)
		throws SelverixException
	{
		writeExternalDc.entry();
		try
		{
			// the image file is written to the location of the output file
			MetaGenerator d2eDriver = (MetaGenerator)context.getComponent();
			FileDef fd = d2eDriver.getParameters().getFdOutput().getEntry(0);
			
			String filePath = d2eDriver.getIoUtility().fixLocation(fd);
			String slash = "\\";
			// Both a backslash and a forward slash are searched for. With neither, lastIndexOf gives -1, so the
			// directory prefix is empty.
			int slashPos = Math.max(filePath.lastIndexOf(slash), filePath.lastIndexOf('/')) + 1;
			filePath = filePath.substring(0,slashPos);
			filePath = filePath.concat("{0}.img");
			FileDef ifd = new FileDef(filePath, "{iores-out:/}{nocrlf}", "job");
			FileDefList imgFilePath = new FileDefList();
			imgFilePath.addEntry(ifd);
			D2EOutputStream stream = d2eDriver.getIoUtility().createOutputStream(imgFilePath, image.getImageName());

			//skip the first 128 bytes of the image as it is the header
			//split the image into 512 byte blocks
			ImageRecordOutputStream ilbo = new ImageRecordOutputStream(512);
			byte[] img = image.getBuffer();
			// Each block copies a full 512 bytes. If (length-128) is not a multiple of 512,
			// arraycopy throws, and that is wrapped as a SelverixException.
			for(int i=128;i<img.length;i+=512)
			{
				byte[] bl = new byte[512];
				System.arraycopy(img, i, bl, 0, 512);
				ilbo.writeGraphic(bl);
			}
			ilbo.writeTo(stream);
			stream.flush();
			ilbo.close();
			stream.close();
		}
		catch (Exception e)
		{
			throw new SelverixException(e, e.getLocalizedMessage());
		}
		writeExternalDc.exit();
	}

	private final void writeRasterBlocks(MetacodeImage image, boolean offline, int blockSize)
	{
		byte[]  buffer = image.getBuffer();
		int bufferLength = buffer.length;

		// The scan walks back from the end over zero bytes. It can stop at index 127, which makes
		// imageDataLen 0.
		int startOfData = buffer.length - 1;
		//skip trailing zero bytes, don't go past the header
		while(buffer[startOfData] == 0 && startOfData >= 128)
		{
			startOfData--;
		}
		//calculate the size of the image data
		int imageDataLen = startOfData + 1 - 128;
		int padding = imageDataLen;
		if(blockSize != -1)
		{
			// Rounds up to the block size. For example, 300 data bytes with 128-byte blocks gives
			// 384.
			padding = ((padding + blockSize - 1) / blockSize) * blockSize;
		}


		int maxRecord = 128;
		int recordCount = 0;
		byte[] record = null;
		int offset = 0;
		if(offline)
		{
			record = new byte[maxRecord];
		}
		else
		{
			//online every record starts with 0x01 and ends with '\'
			record = new byte[maxRecord + 2];
			record[0] = 1;
			record[maxRecord + 1] = '\\';
			offset = 1;
			maxRecord = 128;
		}
		int recordSize = maxRecord;
		for(int i=128, remainingSize=padding; i < bufferLength && remainingSize > 0;
			   	recordCount++, i=i + maxRecord)
		{
			if(remainingSize < recordSize)
			{
				//last record
				recordSize = remainingSize;
				if(offline)
				{
					record = new byte[recordSize];
				}
				else
				{
					record = new byte[recordSize + 2];
					record[0] = 1;
					record[recordSize + 1] = '\\';
				}
			}
			// When the end of the real data falls inside this record, only the remaining bytes are
			// copied. The rest of the record is cleared so it reads as zeros, and the loop stops.
			if(128 + imageDataLen - i <= recordSize)
			{
				//clear the record for the last block in the image data
				recordSize = 128 + imageDataLen - i;
				clearBlock(record, offset);
				remainingSize = 0;
			}
			System.arraycopy(buffer, i, record, offset, recordSize);
			rasterBuffer.writeGraphic(record);
			
			remainingSize = remainingSize - recordSize;
		}
		if(blockSize == 512)
		{
			// 512-byte blocks are padded with cleared 128-byte records until padding/128 records,
			// rounded up, have been written.
			int blocks = padding / 128;
			if(padding > (1 << 7) * blocks)
			{
				blocks++;
			}
			int alreadyWritten = recordCount;
			int paddingBlocks = blocks - alreadyWritten;
			clearBlock(record, offset);
			for(int cnt=0; cnt < paddingBlocks; cnt++)
			{
				rasterBuffer.writeGraphic(record);
			}
		}
	}

	private final void clearBlock(byte[] block, int offset)
	{
		// Offset 0 means an offline record, which is cleared completely.
		if(offset == 0)
		{
			for(int i = 0; i < block.length; i++)
			{
				block[i] = 0;
			}
		}
		else
		{
			//keep the leading and the trailing byte of an online record
			for(int i = 1; i < block.length - 1; i++)
			{
				block[i] = 0;
			}
		}
	}
			
	private final void writeImageCommand(MetacodeImage image, Point imagePosition) throws SelverixException
	{
		writeImageCommandDc.entry();
		try
		{
			//=(<name>,<y> DOTS, <x> DOTS...)
			StringBuffer currentPos = new StringBuffer("=(" + image.getImageName());
			if(!image.isScaled())
			{
				currentPos.append("," + imagePosition.y + " DOTS, " + imagePosition.x + " DOTS");
			}
			else
			{
				currentPos.append("," + imagePosition.y + " DOTS, " + imagePosition.x + " DOTS,  " + image.getWidth() + "/" + image.getHeight());
			}
			Object[] inks = image.getOverrideInks();
			// With no override inks, describeInks is called and the command gets no INKS clause.
			if(null == inks)
			{
				image.describeInks();
			}
			if(null != inks && inks.length>0)
			{
				currentPos.append(",(INKS, ");
				// A "null" ink is written as an empty slot plus an extra comma. The last ink is
				// always written quoted.
				for(int i=0; i< inks.length-1; i++)
				{
					if(!inks[i].toString().equalsIgnoreCase("null"))
					{
						currentPos.append("'");
						currentPos.append(inks[i].toString());
						currentPos.append("'");
					}
					else
					{
						currentPos.append(",");
					}
					currentPos.append(",");

				}
				currentPos.append("'");
				currentPos.append(inks[inks.length-1].toString());
				currentPos.append("')),END;");
			}
			else
			{
				currentPos.append("),END;");
			}


			byte lineFeedOptions = 0;
			if(options != null && options.getHeaderInfo() != null)
			{
				lineFeedOptions = options.getHeaderInfo().getPrintCc();
			}
			// options is dereferenced here even though the check above allowed it to be null.
			byte[]  identifier = options.getDjdeIdenBytes();
			if(identifier == null)
			{
				identifier = new byte[1];
			}			
            DjdeRecordOutputStream imgStr = new DjdeRecordOutputStream(150);
            
			// On-page images go to the GRAPHICS buffer next to their raster data. All others go to
			// the IMAGE buffer.
			if(image.isOnPage())
			{
                imgStr.writeKeyword(     lineFeedOptions, 
											identifier,
                                             JslKeyword.GRAPHICS,
                                             currentPos.toString());
                imgStr.endRecord();
                imgStr.writeTo(rasterBuffer);
                graphicsWritten = true;
			}
			else
            {
				// From the second IMAGE command on, a record of two 0x01 bytes is written first to
				// separate the commands.
				if(imageWritten)
				{
					//write two IRS bytes
					imgStr.writeByte(1);
					imgStr.writeByte(1);
					imgStr.endRecord();
				}
                imgStr.writeKeyword(     lineFeedOptions, 
											identifier,
                                             JslKeyword.IMAGE,
                                             currentPos.toString());
                imgStr.endRecord();
                imgStr.writeTo(imageBuffer);
                imageWritten = true;
            }
		}
		catch (UnsupportedEncodingException e)
		{
			writeImageCommandDc.exception(e);
			throw new SelverixException(e, e.getLocalizedMessage());
		}
		catch (IOException e)
		{
			writeImageCommandDc.exception(e);
			throw new SelverixException(e, e.getLocalizedMessage());
		}
		writeImageCommandDc.exit();
	}
	
	public void writeBuffers(MetaCodeOutputStream metaCodeOutputStream) throws IOException
	{
		//write images first
		if(imageWritten || logoWritten)
		{
			imageBuffer.writeRecordsTo(metaCodeOutputStream);
		}
		if(graphicsWritten)
		{
			rasterBuffer.writeRecordsTo(metaCodeOutputStream);
		}
	}

	/**
	 * returns true if an image has been written
	 */
	public boolean isImageWritten()
	{
		return imageWritten;
	}

    public boolean isGraphicsWritten()
	{
		return graphicsWritten;
	}

	private final Point convertImagePoint(MetacodeImage image, Point startPoint, boolean moveDown)
	{
		Point convPoint = null;
		convPoint = coordSys.convert(startPoint);
		//always move the image down by one pel
		convPoint.y=convPoint.y+1;
		if(moveDown &&
			context != null &&
			startPoint.y == context.getXifPage().getPageSizeY() - image.getHeightPoints() + blockSize)
		{
			convPoint.y = 0;
		}	
		return convPoint;
	}

	private final void writeImageElement(MetacodeImage mcImage,
			Point position, Object[] inkPairs)
		throws SelverixException
	{
		if(inkPairs != null)
		{
			mcImage.setOverrideInks(inkPairs);
		}
		else
		{
			mcImage.setOverrideInks((Object[])null);
		}
		Point convPos = convertImagePoint(mcImage,position, mcImage.isOnPage());
		if(mcImage.isOnPage())
		{
			writeImageCommand(mcImage,convPos);

			boolean offline = !this.options.isPrinterOnline();
			int blockSize = -1;
			if(offline)
			{
				if(this.options.getImageOptions().getOfflineInlineImgFormat().equals(OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS))
				{
					blockSize=128;
				}
			}
			else
			{
				OnlineInlineImgFormatEnum imageFormatEnum = this.options.getImageOptions().getOnlineInlineImgFormat();
				if(imageFormatEnum.equals(OnlineInlineImgFormatEnum.VALUE_128BYTEBLOCKS))
					{
						blockSize=128;
					}
				else
				if(imageFormatEnum.equals(OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS))
				{
					blockSize = 512;
				}
			}
			writeRasterBlocks(mcImage,offline,blockSize);
		}				
		else
		{
			writeImageCommand(mcImage,convPos);
		}
	}

    /**
	 * Write logo information to the logo buffer based on a list of D2E image
	 * elements with associated extra properties.
	 * 
	 * The following extra properties are searched for:
	 * 
	 * 	metaLogo:
	 * 	metaLgoPosition:
	 * 
	 * The metaLogo: property points to a LgoResource object that provides the
	 * name of the logo.
	 * 
	 * The metaLgoPosition: property points to a java.awt.Point object that provides
	 * the position of the logo.
	 * 
	 * @param images The image elements to examine
	 * @throws SelverixException
	 */
	private final void writeLogos(Vector images)
		throws SelverixException
	{
		processLogoDc.entry();
		XifImageElement imageElement;
		try
		{
	        for (int i = 0; i < images.size(); i++)
			{
				LgoResource dl = null;
				Point ec = null;
				imageElement = (XifImageElement)images.get(i);
				String[] imageProperties = imageElement.getExtraPropertyKeys();
				// Elements with fewer than two extra property keys cannot carry both a logo and a
				// position, so they are skipped.
				if (null == imageProperties || imageProperties.length < 2)
					continue;
				for(int j=0; j<imageProperties.length; j++)
				{
					if(dl == null && imageProperties[j].startsWith("metaLogo:"))
					{
						dl = (LgoResource)imageElement.getExtraProperty(imageProperties[j]);
						if(ec != null)
							break;
					}
					if(ec == null && imageProperties[j].startsWith("metaLgoPosition:"))
					{
						ec = (Point)imageElement.getExtraProperty(imageProperties[j]);
						if(dl != null)
							break;
					}
	
				}
				if(dl == null || ec == null)
				{
					continue;
				}
				Point convPos = coordSys.convert(ec);
	            DjdeRecordOutputStream logoString = new DjdeRecordOutputStream(150);
				StringBuffer currentPos = new StringBuffer("=(" + dl.getResourceName());
				// As for images, the y position is written before x in DOTS.
				currentPos.append("," + convPos.y + " DOTS, " + convPos.x + " DOTS),END;");
					
	            logoString.writeKeyword(options.getHeaderInfo().getPrintCc(), options.getDjdeIdenBytes(),
	                                     JslKeyword.LOGO,
	                                     currentPos.toString());
				logoString.endRecord();
	            logoString.writeTo(imageBuffer);
				logoWritten = true;
			}
		}
		catch (UnsupportedEncodingException e)
		{
			processLogoDc.exception(e);
			throw new SelverixException(e, e.getLocalizedMessage());
		}
		catch (IOException e)
		{
			processLogoDc.exception(e);
			throw new SelverixException(e, e.getLocalizedMessage());
		}
	}
	
	
}
