package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDefaultColorSpace;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObjectRef;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.parser.PathBuilder;
import com.selverix.d2e.transform.component.pdf.parser.PdfGraphicsState;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;
import com.selverix.d2e.transform.component.pdf.parser.PdfParserMessages;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.compress.Ascii85Decoder;
import com.selverix.d2e.util.compress.AsciiHexDecoder;
import com.selverix.d2e.util.compress.BitReader;
import com.selverix.d2e.util.compress.BitWriter;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.compress.CompressionType;
import com.selverix.d2e.util.compress.FlateDecoder;
import com.selverix.d2e.util.compress.Group4ImageData;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.JpegDecoder;
import com.selverix.d2e.util.compress.JpxDecoder;
import com.selverix.d2e.util.compress.LzwDecoder;
import com.selverix.d2e.util.compress.RunLengthCompressor2;
import com.selverix.d2e.util.compress.parm.CcittCompressionParm;
import com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParm;
import com.selverix.d2e.util.compress.parm.DataCompressionParm;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.CalRgbImage;
import com.selverix.d2e.util.image.CmykImage;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.D2eStencilImage;
import com.selverix.d2e.util.image.DecodeMapping;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.IccImage;
import com.selverix.d2e.util.image.ImageContext;
import com.selverix.d2e.util.image.ImageUtil;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.image.RgbImage;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PdfImage {
	
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.g");

	private PdfDefaultColorSpace colorSpaceDefault = PdfDefaultColorSpace.DEFAULT;
	
	private int width;
	private int height;
	private int bitsPerComponent;
	/**
	 * True until BitsPerComponent is read from the dictionary, which lets a CCITT filter override
	 * the default of 8.
	 */
	private boolean bitsDefaulted = true;
	private double physicalWidth;
	private double physicalHeight;
	private int dpi;

	private LogMessageHandler logHandler;
	private PdfParser parser = null;
	
	/**
	 * Null means the image is not drawn at all.
	 */
	private XifImageDrawMode drawMode = XifImageDrawMode.OPAQUE;
	
	private ColorSpace2 colorSpace;
	/**
	 * Stays null when the color space or bit depth is not handled.
	 */
	private D2eImage image = null;
	
	private MfctColor fillColor = MfctColor.BLACK;
	
	// CCITT specific variables
	//
	private boolean ccittDecoded = false;
	/**
	 * Set by buildFilters from BlackIsOne; together with ccittDecoded it chooses the bilevel
	 * inversion.
	 */
	private boolean blackIsOne = false;


	/**
	 * Builds filters for decoding data
	 * @param filters The filter names
	 * @param decodeParms The parameters for the filters
	 * @return The filter objects
	 */
	private final CompressedImageData [] buildFilters(PdfArray filters, PdfArray decodeParms) 

											throws PdfParseException, IOException {

		// Slot i belongs to filter i and uses decode parameter i, so decodeParms must hold at
		// least as many entries as filters; the constructor pads it with PdfNull. An unrecognized
		// filter leaves its slot null.
		CompressedImageData [] compressors = new CompressedImageData[filters.getSize()];

		for (int filterCount = 0; filterCount < compressors.length; filterCount++) {

			PdfName filterName = (PdfName)filters.get(filterCount);

			if (filterName.equals(PdfName.FLATEDECODE) || filterName.equals(PdfName.FL)) {

				compressors[filterCount]  = createCompressor(decodeParms.get(filterCount), ImageCompressor.FLATE_COMPRESSION); 

			} else if (filterName.equals(PdfName.LZWDECODE) || filterName.equals(PdfName.LZW)) {

				compressors[filterCount]  = createCompressor(decodeParms.get(filterCount), ImageCompressor.LZW_COMPRESSION); 

			} else if (filterName.equals(PdfName.DCTDECODEFILTER) || filterName.equals(PdfName.DCT)) {

				compressors[filterCount]  = createCompressor(decodeParms.get(filterCount), ImageCompressor.DCTDECODE_COMPRESSION); 

			} else if (filterName.equals(PdfName.ASCII85DECODE) || filterName.equals(PdfName.A85)) {

				compressors[filterCount] = new Ascii85Decoder();

			} else if (filterName.equals(PdfName.ASCIIHEXDECODE) || filterName.equals(PdfName.AHX)) {

				compressors[filterCount] = new AsciiHexDecoder();

			} else if (filterName.equals(PdfName.RUNLENGTHDECODE) || filterName.equals(PdfName.RL)) {

				compressors[filterCount] = new RunLengthCompressor2();

			} else if (filterName.equals(PdfName.CCITTFAXDECODE) || filterName.equals(PdfName.CCF)) {

				boolean isByteAligned = false;
				boolean isblockEnded = true;
				boolean isLineEnded = false;

				int kVal = 1;
				int prevK = 0;
				
				PdfDictionary dictParms = null;
				
				PdfObject dparms = parser.getObjectData(decodeParms.get(filterCount));

				// follow Pdf spec, if the decodeparameters is NULL, the default decode parameters are used
				//
				if (dparms instanceof PdfDictionary) {

					dictParms = (PdfDictionary) dparms;
					
                    // get k value
                    // 
				    if(!dictParms.hasKey(PdfName.K)) {	
					     kVal = 1; 
					     prevK = 0;
				    } else {
				    
    					PdfObject kValue = dictParms.get(PdfName.K);
    					
    					if (kValue instanceof PdfInteger) {
    					    
    					    kVal = ((PdfInteger)dictParms.get(PdfName.K)).getValue();
    					    prevK = kVal;
    					    
    					} else if (kValue instanceof PdfIndirectReference) {
    					    
    					    PdfObject value = parser.getObjectData(kValue);
                            
    					    if (!(value instanceof PdfInteger)) {
    					        
    	                         throw new PdfParseException("invalid type:" + value.getClass() + " for CCITT decoder k value, expected PdfInteger");                                
    	                    } else {
    
    	                        kVal = ((PdfInteger)value).getValue();
    	                        prevK = kVal;
    	                    }
    					    
                        } else {
                               throw new PdfParseException("invalid class type:" + kValue.getClass() + " for CCITT decoder k value, expected PdfInteger");                                
                        }
				    }

				    // encoderByteAlign
				    if(dictParms.hasKey(PdfName.ENCODEDBYTEALIGN)
				      && ((PdfBoolean)dictParms.get(PdfName.ENCODEDBYTEALIGN)).getValue())
				    {
				    	isByteAligned = true;
				    }

				    // encoderblockended
				    if(dictParms.hasKey(PdfName.ENDOFBLOCK)
				      && !((PdfBoolean)dictParms.get(PdfName.ENDOFBLOCK)).getValue()) 
				    {
				    	isblockEnded = false;
				    }
				    
				    // endOfLine
				    if(dictParms.hasKey(PdfName.ENDOFLINE)
				      && ((PdfBoolean)dictParms.get(PdfName.ENDOFLINE)).getValue()) 
				    {
				    	isLineEnded = true; 
				    } 
				    
				} else if (dparms instanceof PdfNull) {
				     kVal = 1;
					 prevK = 0;
				}			
				
				// get rows from decode parameter dictionary
				//
				int decodedRows = 0;
				
				if(dictParms !=null && dictParms.hasKey(PdfName.ROWS)) {
				    
				    PdfObject tempRows = dictParms.get(PdfName.ROWS);
				    
				    if (tempRows instanceof PdfInteger) {
				        
				        decodedRows = ((PdfInteger)tempRows).getValue();
				        
				    } else if ((tempRows instanceof PdfIndirectReference)) {
				    
	                    PdfObject value = parser.getObjectData(tempRows);
	                    
				        if (!(value instanceof PdfInteger)) {			            
				            
                            throw new PdfParseException("invalid class type:" + value.getClass() + " for image rows, expected PdfInteger");	
                        } else {
				            decodedRows = ((PdfInteger)value).getValue();
				        }				        
				    } else {
				         throw new PdfParseException("invalid class type:" + tempRows.getClass() + " for mage rows, expected PdfInteger");
                    }
				}
				
				// A positive Rows entry replaces the height of this object, so every image built
				// afterwards uses the decoder's row count.
				if ( decodedRows > 0 && decodedRows != height) {
	    			
    				logHandler.logSimpleMessage('W',  "decoder specified rows (" + decodedRows + ")"  + 
	    					       "is different from image's height (" + height + "), update heigh using decoder specified rows");	    				
    				 height = decodedRows; 
			    }				

			    // get columns from decode parameter dictionary
			    //
			    int decodedColumn = 0;
			    if(dictParms != null && dictParms.hasKey(PdfName.COLUMNS)) {
                    
                     PdfObject tempColumns = dictParms.get(PdfName.COLUMNS);
                     
                     if (tempColumns instanceof PdfInteger) {
                         
                         decodedColumn = ((PdfInteger)tempColumns).getValue();
                         
                     } else if ((tempColumns instanceof PdfIndirectReference)) {
                     
                         PdfObject value = parser.getObjectData(tempColumns);
                         
                         if (!(value instanceof PdfInteger)) {                           
                             
                             throw new PdfParseException("invalid class type:" + value.getClass() + " for image columns. expected PdfInteger");                                             
                         } else {
                             decodedColumn = ((PdfInteger)value).getValue();
                         }                        
                     } else {
                          throw new PdfParseException("invalid class type:" + tempColumns.getClass() + "for image columns expected PdfInteger");
                     }            
            }
			    
            // use decoded columns for the decoder if they differ from the image's width
            int tmpWidth = width;
            // Columns only changes the width handed to the CCITT decoder; the image itself keeps
            // the dictionary width.
            if(decodedColumn > 0 && decodedColumn != width) {
                 tmpWidth = decodedColumn;
            }	            			


			try {
				CcittCompressionParm parm = new CcittCompressionParm();
				CcittDecompressOptionsParm opt = parm.getDecompressOptions();
				
				opt.setHasEndOfBlock(isblockEnded);
				opt.setIsByteAligned(isByteAligned);
				opt.setHasEndOfLine(isLineEnded);
				opt.setIs1DCompressed(true);

				// The sign of K picks the scheme: positive is mixed one and two dimensional Group
				// 3, negative is Group 4, zero is pure one dimensional Group 3.
				if (kVal > 0) {
				    
					compressors[filterCount] = new Group4ImageData(ImageCompressor.GROUP32D_COMPRESSION, tmpWidth, height, parm);
				
				} else if (kVal < 0) {
				    
                	compressors[filterCount] = new Group4ImageData(ImageCompressor.GROUP4_COMPRESSION, tmpWidth, height, parm);
                	
				} else { // kVal == 0, G31D(one dimension)
					
                    compressors[filterCount] = new Group4ImageData(ImageCompressor.GROUP31D_COMPRESSION, tmpWidth, height, parm);
                    
				}
				
			} catch (ParmException pe) {
				
				pe.printStackTrace();
			}

			// The constructor reads this after buildFilters returns, both to default the bit depth
			// to 1 and to choose the bilevel inversion.
			ccittDecoded = true;

			// handle invert color
			//
			if (dictParms != null) {

				// BlackIsOne is only read from a dictionary; null parameters leave blackIsOne
				// false.
				PdfBoolean bio = (PdfBoolean)dictParms.get(PdfName.BLACKISONE);

				// if PdfBoolean isBlack has value 1, set the flag for blackIsOne
				//
				if (bio != null && bio.getValue() ) {

				      blackIsOne = true;
				}
			}

			((Group4ImageData) compressors[filterCount]).setReversedBits(false);

	    } else if (filterName.equals(PdfName.JBIG2DECODE)) {

	        compressors[filterCount] = createCompressor(decodeParms.get(filterCount), ImageCompressor.JBIG_COMPRESSION);
	        
	    } else if (filterName.equals(PdfName.JPXDECODEFILTER)) {

	        compressors[filterCount] = new JpxDecoder();

	    } else {

			this.logHandler.logSimpleMessage('E',  "Unknown/Unsupport image decoder: " + filters.toString());

		}
	}

	return compressors;
}
	
	/**
	 * Converts RGB metrics in 1 bit samples to 4 bit samples.
	 * 
	 * @param pixels The input pixel data
	 * @return the new pixel color data
	 */
	private final byte [] repackRgbBits(byte [] pixels) {

		// convert the 1 bit/pixel data to 4bit/pixel data. 

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

    	// Each 1 bit RGB pixel becomes a 4 bit palette index r*4 + g*2 + b. Red alone gives 4 and
    	// white gives 7, matching the entries of createDefaultPalette.
    	BitReader reader = new BitReader(pixels, 0, pixels.length);

    	// the number of bytes is determined by two successive pixels
    	// with either be a color value of 1 or 0, so the number of bytes
    	// is the ( width + 1 ) / 2
    	//
    	
    	BitWriter dw = new BitWriter((width + 1) / 2);

    	for(int j = 0; j < height; j++)   {
     
        for(int i=0; i < width; i++) {
            
            int outdat = reader.readAndInc(1) << 2;        // red
            outdat += reader.readAndInc(1) << 1;           // green
            outdat += reader.readAndInc(1);                // blue
            dw.write(outdat, 4);
        }
               
        // determine the remaining biot in a byte and increment the bit pos by that amount
        if(width%2 !=0) dw.write(0, 4);   
        // Input rows hold width*3 bits padded to a byte. Width 5 uses 15 bits, so 1 bit is
        // skipped. Width 8 uses 24 bits, so bt is 8 and nothing is skipped.
        int  bt = 8 - (width*3)%8;   // need to skip this much biot in the next row
        if(bt !=8) {
        	reader.incrementBitPos(bt);
        }
        baos.write(dw.getBufferReference(), 0, dw.getBytesUsed());
        dw.reset();      
    }
    return baos.toByteArray();
}
	

	
	/**
	 * Expands RGB samples of 2 or 4 bits to 8 bit samples.
	 */
	private final byte [] expandRgbBits(byte [] pixels, int bits) {

		BitReader reader = new BitReader(pixels, 0, pixels.length);
		// The output is always 8 bits per component and three bytes per pixel.
		byte [] out = new byte[width * height * 3];
		// Samples are scaled to 0..255 as sample*255/max. At 4 bits max is 15, so 15 gives 255 and
		// 7 gives 119 by integer division.
		int max = (1 << bits) - 1;
		// Rows are padded to a byte: width 3 at 2 bits uses 18 bits, so 6 bits are skipped. The
		// outer %8 makes pad 0 when a row ends exactly on a byte.
		int pad = (8 - (width * 3 * bits) % 8) % 8;
		int pos = 0;

		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width * 3; i++) {
				out[pos++] = (byte) ((reader.readAndInc(bits) * 255) / max);
			}
			if (pad != 0) {
				reader.incrementBitPos(pad);
			}
		}
		return out;
	}

	/**
	 * creates a default four bit palette for all possible RGB values of a 1 bit RGB colorspace
	 */
	private final ColorMap createDefaultPalette() {

		// Indices 0 to 7 are the values repackRgbBits produces. 8 to 15 cannot come from it and
		// are filled with white.
		ColorMap map = new ColorMap(16);

		map.setColor(0, ColorValue.BLACK);
		map.setColor(1, ColorValue.BLUE);
		map.setColor(2, ColorValue.GREEN);
		map.setColor(3, ColorValue.CYAN);
		map.setColor(4, ColorValue.RED);
		map.setColor(5, ColorValue.MAGENTA);
		map.setColor(6, ColorValue.YELLOW);
		map.setColor(7, ColorValue.WHITE);
		
		for (int a = 8; a < 16; a ++) {

			map.setColor(a, ColorValue.WHITE);
		}

		return map;
	}

	/**
	 * Creates a palette for a Gray colorspace based on the bits per component
	 * @param comp bits per component
	 */
	private final ColorMap createGrayPalette(int comp) {

		// Gray levels are spread evenly from 0 to 255. Comp 2 gives 0, 85, 170, 255, and comp 4
		// gives 16 entries in steps of 17. It is called here only with 2 or 4.
		int values = (int) Math.pow(2, comp);
		
		byte [] pal = new byte [values * 3];

		for (int count = 0; count < values; count++) {

			byte value = (byte) (((count * 255) / (values - 1)) & 0xFF);
			
			pal[(count *3)] = value;
			pal[(count *3) +1] = value;
			pal[(count *3) +2] = value;
			
		}

		return new ColorMap(pal);
	}

	
	/**
	 * Informs any JPX filter of the color space given by the PDF image.
	 */
	private final void setJpxColorSpace(CompressedImageData [] filters, PdfName colorSpaceName) {

		if (filters == null) return;

		for (int count = 0; count < filters.length; count++) {

			if (filters[count] instanceof JpxDecoder) {

				JpxDecoder jpx = (JpxDecoder)filters[count];

				// Any other name, such as Indexed or ICCBased, is passed on as UNSPECIFIED.
				JpxDecoder.ColorSpace cs = JpxDecoder.ColorSpace.UNSPECIFIED;

				if (colorSpaceName.equals(PdfName.DEVICERGB) || colorSpaceName.equals(PdfName.RGB)) {

					cs = JpxDecoder.ColorSpace.RGB;
					
				} else if (colorSpaceName.equals(PdfName.DEVICEGRAY) || colorSpaceName.equals(PdfName.G)) {

					cs = JpxDecoder.ColorSpace.GRAY;
					
				} else if (colorSpaceName.equals(PdfName.DEVICECMYK) || colorSpaceName.equals(PdfName.CMYK)) {
					
					cs = JpxDecoder.ColorSpace.CMYK;
				}

				jpx.setColorSpace(cs);
			}
		}
	}


	/**
	 * default constructor : If image has invalid color space object, no image data is built,
	 * but width and height are set.
	 *
	 * @param fillColor - current PDF fill Color 
	 * @param imageStream Image stream data
	 * @param parser PDf objects parser
	 * @param log the log messages
	 * @param pdfgs the current graphics state
	 */
	public PdfImage(MfctColor fillColor, PdfStream imageStream, PdfParser parser, LogMessageHandler log, PdfGraphicsState pdfgs)
		
							throws PdfParseException, IOException {

		this.logHandler = log;
		this.parser = parser;
		
		this.dpi = pdfgs.getParentId();

		PdfDictionary dict = imageStream.getDictionary();

		// dereference height, width and bitspercomponent
		//
		parser.replaceIndirectReferences(dict, 
				
					new PdfName [] {PdfName.HEIGHT,  PdfName.WIDTH, PdfName.BITSPERCOMPONENT});

		// Width, height and bits per component were dereferenced just above, so these casts see
		// direct integers.
		width = ((PdfInteger) dict.get(PdfName.WIDTH)).getValue();
		height = ((PdfInteger)dict.get(PdfName.HEIGHT)).getValue();

		bitsDefaulted = true;

		if (dict.get(PdfName.BITSPERCOMPONENT) != null) {

			bitsPerComponent = ((PdfInteger)dict.get(PdfName.BITSPERCOMPONENT)).getValue();
			bitsDefaulted = false;

		} else {
		    
			// Without BitsPerComponent, 8 is assumed and bitsDefaulted stays true, so a CCITT
			// filter can lower it to 1 later.
			bitsPerComponent = 8;
		}

		this.fillColor = fillColor;

		//
		// Handle filter(s) and their associated decode parameters
		//
		CompressedImageData[] outputData = null;

		PdfArray filterArray = null;
        PdfArray dpArray = null;

        // set when a color key mask has already been applied to a bilevel gray image
        boolean colorKeyMaskDone = false;

        boolean isImageMask = false;
        
		if (dict.hasKey(PdfName.FILTER)) {

			PdfObject filter = parser.getObjectData(dict.get(PdfName.FILTER));

			if (filter instanceof PdfArray) {

				filterArray = (PdfArray)filter;

			} else {

				// a single filter is specified
				//
				filterArray = new PdfArray((PdfName) filter);
			}
		}

		if (dict.hasKey(PdfName.DECODEPARMS)) {

			PdfObject parms = parser.getObjectData(dict.get(PdfName.DECODEPARMS));

			if (parms instanceof PdfArray) {

				dpArray = (PdfArray)parms;

			} else {

				// a single decode parm is specified
				//
				dpArray = new PdfArray(parms);
			}

		} else {

			if (filterArray != null) {

				// create a set of null filters equal to the number of filters
				//
				dpArray = new PdfArray();

				// One PdfNull per filter keeps the parameter array index-aligned with the filter
				// array.
				for (int count = 0; count < filterArray.getSize(); count++) {

					dpArray.add(PdfNull.INSTANCE);
				}
			}
		}
		
		//
		// Have filter and decode parm arrays, create the objects to decode the data
		//
		if (filterArray != null && filterArray.getSize() > 0) {

			// buildFilters must run before any image is built, because it sets ccittDecoded and
			// blackIsOne and may change height.
			outputData = buildFilters(filterArray, dpArray);
		}

		// Look for the default image decode array.  A decode array maps the component values
		// of the raw image data, Min is usually 0.0 and max is 1.0.
		//
		double defaultDecodeMin = 0.0;
		double defaultDecodeMax = 1.0;

		boolean decodeIdentityForAll = true;

		double [] decodeMinArray = null;
		double [] decodeMaxArray = null;

		if(dict.hasKey(PdfName.DECODE)) {

			PdfArray defaultDecodeArray = (PdfArray)parser.getObjectData(dict.get(PdfName.DECODE));

			defaultDecodeMin = ((PdfNumber)defaultDecodeArray.get(0)).doubleValue();
			defaultDecodeMax = ((PdfNumber)defaultDecodeArray.get(1)).doubleValue();

			// make sure all mapping are identity
			//
			for (int count = 0; count < defaultDecodeArray.getSize(); count= (count+2))  {

			    // The array is read as min/max pairs, and every pair must be exactly [0 1] for the
			    // decode to count as identity.
			    if (((PdfNumber)defaultDecodeArray.get(count)).doubleValue() != 0.0 ||

			        ((PdfNumber)defaultDecodeArray.get(count+1)).doubleValue() != 1.0) {

			        decodeIdentityForAll = false;
			        break;
			    }
			}

			// if values are not identity and more than 1 component is given,
			// keep the mapping of every component
			//
			if (!decodeIdentityForAll && defaultDecodeArray.getSize() > 2) {

				// Per-component ranges are kept only for a non-identity array with more than one
				// pair. A single pair stays in defaultDecodeMin and defaultDecodeMax.
				decodeMinArray = new double [defaultDecodeArray.getSize() / 2];
				decodeMaxArray = new double [defaultDecodeArray.getSize() / 2];

				for (int count = 0; count < decodeMinArray.length; count++) {

					decodeMinArray[count] = ((PdfNumber)defaultDecodeArray.get(count<<1)).doubleValue();
					decodeMaxArray[count] = ((PdfNumber)defaultDecodeArray.get((count<<1) +1)).doubleValue();
				}
			}
		}

        if (ccittDecoded && bitsDefaulted) {

			// a CCITTFax image is bilevel; a defaulted bits per component of 8 is wrong here
            //
			bitsPerComponent = 1;
		}

		// image mask flag can change what the bits per comonent that can be specified
		//
		if (dict.hasKey(PdfName.IMAGEMASK)) {

			isImageMask = ((PdfBoolean)(dict.get(PdfName.IMAGEMASK))).getValue();
		}

		if (isImageMask) {

			// a stencil mask always has 1 bit per component
			bitsPerComponent = 1;
		}

		// an image mask has no color space
		//
		PdfObject colorSpaceObject = null;

		boolean indexColorSpaceDone = false;

		// An image mask never reads ColorSpace, so it always takes the no-color-space branch
		// below.
		if (!isImageMask) {

		    colorSpaceObject = parser.getObjectData(dict.get(PdfName.COLORSPACE));
		}

		// Without a color space only 1 bit and 8 bit data yield an image; other depths leave image
		// null.
		if (colorSpaceObject == null) {

			// no color space: bilevel data or 8 bit RGB data
			//
			if (bitsPerComponent == 1) {
			       
			    if (ccittDecoded) {

			        // For CCITT data the inversion depends on both BlackIsOne and the direction of
			        // the decode array; without BlackIsOne the test is reversed.
			        if (!blackIsOne) {

						// the image contains a flag for invert
						//
						image = new D2eImage2( width, height, imageStream.getByteArray(), defaultDecodeMin > defaultDecodeMax);
					
					} else {
					    
						// the image contains a flag for invert
						//
						image = new D2eImage2( width, height, imageStream.getByteArray(), defaultDecodeMin < defaultDecodeMax);
					}
			        
				} else {
	
					// the image contains a flag for invert
					//
					image = new D2eImage2( width, height, imageStream.getByteArray(), 
							
							            defaultDecodeMin < defaultDecodeMax);
				}
			
				((D2eImage2)image).setColorOne(fillColor);
				
				if (isImageMask) {
					
					ColorValue cv = new ColorValue(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue());
					
				    // The stencil paints its set bits in the fill color and is drawn transparent.
				    image = new D2eStencilImage((D2eImage2) image, cv);
				    
					drawMode = XifImageDrawMode.TRANSPARENT;
				}
			
			} else {
			    
				if (bitsPerComponent == 8) {

					image = new RgbImage(width, height, imageStream.getByteArray());
				}
			}


		} else {

            colorSpace = ColorSpace2.create(dict.get(PdfName.COLORSPACE), parser);
           
            if(!colorSpace.isValid()) {
            	
            	this.logHandler.logSimpleMessage('W',  "invalid/unsupported color space " + 
            															colorSpace.getName().toString() + "the image color may show not right ! ");
            	// Width and height are already set, but image stays null. No mask, decode filter
            	// or compression is attached.
            	return; 
            }
		   
			PdfName colorSpaceName = (colorSpace != null) ? colorSpace.getName() :PdfName.newSharedInstance("");

			// the JPX decoder needs to know the color space
            setJpxColorSpace(outputData, colorSpaceName);

			if (colorSpaceName.equals(PdfName.DEVICERGB) || 

					colorSpaceName.equals(PdfName.RGB)) {

				if (bitsPerComponent == 1) {
					
					// each nibble represents a pixel
					//
					PdfObjectParser.decodeStream(imageStream);
					outputData = null;
					
					byte [] data1 = imageStream.getByteArray();

					data1 = repackRgbBits(data1);
					
					image = new IndexedImage(width, height, 4, data1);
					
					ColorMap palette = createDefaultPalette();
					
					((IndexedImage)image).setPalette(palette);
					
				} else if (bitsPerComponent == 8) {
					
					image = new RgbImage(width, height, imageStream.getByteArray());
					
				} else if (bitsPerComponent == 2 || bitsPerComponent == 4) {

					// expand each sample to 8 bits per component
					//
					PdfObjectParser.decodeStream(imageStream);
					// Same as for 1 bit: once the stream is decoded here, its filters must not be
					// attached to the image.
					outputData = null;

					image = new RgbImage(width, height, expandRgbBits(imageStream.getByteArray(), bitsPerComponent));
					
				} else {
				    
					this.logHandler.logSimpleMessage('W',  "RGB image has bitperComponent ="+ bitsPerComponent +
                                    					", it not support in vision yet! image ignored");
				}

			} else if (colorSpaceName.equals(PdfName.INDEXED) && 

					   colorSpace.getLookupData() != null) {

				// we have a valid indexed colorspace object
				//
				byte [] indexColorSpaceData = colorSpace.getLookupData();

				// local palette stored as RGB entries
				//                    
				ColorMap map1 = new ColorMap(indexColorSpaceData);

				// The bit per component data values range is the
				// 0 to (2^ bpc) - 1, so we need to scale the custom
				// decode array values to that range.
				//
				if(dict.hasKey(PdfName.DECODE)) {

					// Indexed decode values are in index units. Dividing by 2^bpc - 1 normalizes
					// them: at 8 bits [0 255] becomes [0 1], an identity, and [255 0] becomes [1
					// 0].
					double scale = Math.pow(2.0, bitsPerComponent) - 1.0;

					defaultDecodeMin /= scale;
					defaultDecodeMax /= scale;

					decodeIdentityForAll = defaultDecodeMin == 0.0 && defaultDecodeMax == 1.0;
				}

				// In case if the mask is set to a valid image,
				//
				indexColorSpaceDone = true;

				// Indexed data keeps its bit depth; the palette entries come from the color space
				// lookup string.
				image = new IndexedImage(width, height, bitsPerComponent, imageStream.getByteArray());

				((IndexedImage)image).setPalette(map1);

				if(bitsPerComponent == 1){

					// ccitt data without BlackIsOne is inverted by default
					//
					boolean abIsInverted = ccittDecoded && !blackIsOne;

					// if there is a decode flipping from default, flip the inversion
					//
					if (defaultDecodeMin > defaultDecodeMax) {

						abIsInverted = !abIsInverted;
					}

					((IndexedImage)image).setInverted(abIsInverted);
				}

			} else if (colorSpaceName.equals(PdfName.DEVICEGRAY) || colorSpaceName.equals(PdfName.G)) {

				if (bitsPerComponent == 1) {

					// if grayscale with a decode default of {0,1}, we actually want the invert set to true
					//
					boolean abIsInverted = defaultDecodeMin < defaultDecodeMax;

					if (ccittDecoded) {

						if (!blackIsOne) {
						    
							abIsInverted = !abIsInverted;
						}
					}

					ColorValue maskColor = ColorValue.BLACK;

					// a color key mask on a bilevel image makes it a stencil
					//
					if (dict.hasKey(PdfName.MASK)) {

						PdfObject maskObject = parser.getObjectData(dict.get(PdfName.MASK));

						if (maskObject instanceof PdfArray) {

							int maskMin = ((PdfInteger) ((PdfArray) maskObject).get(0)).getValue();

							// A key range covering both values, such as [0 1], masks every pixel.
							// drawMode null makes toImageElement return null, so the image is
							// dropped.
							if (maskMin != ((PdfInteger) ((PdfArray) maskObject).get(1)).getValue()) {

								drawMode = null;
								return;
							}

							// The stencil keeps the unmasked pixels. When the masked sample is the
							// one the decode maps to black, the bits are flipped and the remaining
							// pixels are painted white.
							if ((maskMin == 0) == (defaultDecodeMin < defaultDecodeMax)) {

								abIsInverted = !abIsInverted;
								maskColor = ColorValue.WHITE;
							}

							image = new D2eImage2(width, height, imageStream.getByteArray(), abIsInverted);
							image = new D2eStencilImage((D2eImage2) image, maskColor);

							drawMode = XifImageDrawMode.TRANSPARENT;

							// Marks the color key as consumed, so the palette below and the later
							// Mask handling are both skipped.
							colorKeyMaskDone = true;
						}
					}

					if (!colorKeyMaskDone) {

						// two entries, black and white
						//
						ColorMap pal = null;

						byte [] rgb = {0, 0, 0, -1, -1, -1};

						if(abIsInverted) {

						    rgb[0] = 0;
						    rgb[1] = 0;
						    rgb[2] = 0;
						    rgb[3] = -1;
						    rgb[4] = -1;
						    rgb[5] = -1;

							pal = new ColorMap(rgb);

						} else {

							rgb[0] = -1;
	                        rgb[1] = -1;
	                        rgb[2] = -1;
	                        rgb[3] = 0;	
	                        rgb[4] = 0;	
	                        rgb[5] = 0;						
							
							pal = new ColorMap(rgb);
						}
							
						byte [] data1 = imageStream.getByteArray();
						image = new IndexedImage(width, height, bitsPerComponent, data1);
						
						((IndexedImage)image).setPalette(pal);
						
						drawMode = XifImageDrawMode.OPAQUE;
					}

				} else if (bitsPerComponent == 2 || bitsPerComponent == 4) {

					 image = new IndexedImage(width, height, bitsPerComponent, imageStream.getByteArray());
					
					ColorMap pal = createGrayPalette(bitsPerComponent);
					
					((IndexedImage)image).setPalette(pal);
					
				} else if (bitsPerComponent == 8) {
					
					image = new GrayscaleImage(width, height, imageStream.getByteArray());
				
				} else{
					
					this.logHandler.logSimpleMessage('W',  "GRAY image has bitperComponent ="+ bitsPerComponent +
                							", it not support in vision yet! image ignored");
				}

			} else if (colorSpaceName.equals(PdfName.DEVICECMYK) || colorSpaceName.equals(PdfName.CMYK)) {

				if (bitsPerComponent == 8) {
					
					image = new CmykImage(width, height, imageStream.getByteArray());
					
				} else {
					
					this.logHandler.logSimpleMessage('W',  "DEVICECMYK image has bitperComponent =" + bitsPerComponent +  
																	", it not support in vision yet! image ignored");
				}
				
			} else if (bitsPerComponent == 8 && 
					  (colorSpaceName.equals(PdfName.SEPARATION) || (colorSpaceName.equals(PdfName.DEVICEN) && 
					        colorSpace.getComponents() == 1))) {
			    
				try {

                    // The tint transform works on raw tint bytes, so the stream must be fully
                    // decoded. A Filter entry that survives decodeStream is treated as a failure.
                    PdfObjectParser.decodeStream(imageStream);
                    
                    if (imageStream.getDictionary().hasKey(PdfName.FILTER)) {
                        
                        throw new Exception("image is not decoded");
                    }
					outputData = null;
					
				} catch (Exception e) {
				    
					debugContext.exception(e);
					
					//unable to decode - assume this was inverted/decode image
					image = new GrayscaleImage(width, height, imageStream.getByteArray());
					// On failure the raw bytes are shown as grayscale with the same ImageUtil
					// filter used for an all-[1 0] decode.
					image.setDecodeFilter(new ImageUtil());
					
					this.logHandler.logSimpleMessage('W',  "Unable to decompress an image: " + e.getMessage());
				}
				
				try {

                    // any exception in the tint transform falls back to grayscale
					//
					byte [] imgBytes = imageStream.getByteArray();
					
					double [] output = new double[1];

					int len = 0;
					
					double [] cRgb = colorSpace.toRgbAdjusted(output, true);
					
					if(cRgb!=null) {
					    
						len = cRgb.length;
					}
					
					// The tint result must be gray, RGB or CMYK; any other length falls back to
					// grayscale in the catch below.
					if (len != 1 && len != 3 && len != 4) {
					    
					    throw new Exception("Image color space not understood.");
					}
					
					ByteArrayOutputStream streamResponse =

						new ByteArrayOutputStream(imgBytes.length*len);

					byte [] bytes = new byte[len];

					// At 8 bits only 256 tint values exist, so the transform runs at most 256
					// times and later bytes reuse the cached color.
					byte [][] colorLookup = new byte[256][];

					for (int count1 = 0; count1 < imgBytes.length; count1++) {

						int index = imgBytes[count1] & 0xff;

						if (colorLookup[index] != null) {

							streamResponse.write(colorLookup[index]);

						} else  {
							
							// Each byte is one tint sample scaled to 0..1: 255 gives 1.0 and 128
							// about 0.502.
							output[0] = index / 255.0;
							
							double cValues[] = colorSpace.toRgbAdjusted(output,true);
							
							for (int count2 = 0; count2 < len; count2++) {
								
								// A component of 1.0 gives 255, which is stored as byte -1, that
								// is 0xFF.
								bytes[count2] = 
								    
								    (byte) (255.0 * cValues[count2]);
							}
							
							streamResponse.write(bytes);
							
							// The cached array is kept by reference, which is why a fresh array is
							// allocated next.
							colorLookup[index] = bytes;
							
							// make a new array since the previous one is kept in the lookup
							//
							bytes = new byte[len];
						}
					}

					// now we should have the 8 bit per component data
					//
					switch (len) {
						
	                	case 1 :
	                		image = new GrayscaleImage(width, height, streamResponse.toByteArray());
	                		break;
	                	
	                	case 3 :
	                		image = new RgbImage(width, height, streamResponse.toByteArray());
	                		break;
	                	
	                	case 4 :
	                		image = new CmykImage(width, height, streamResponse.toByteArray());
	                		
	                		// convert to separated rgb
							//
							image = image.convertTo(2);
	                		
	                		break;
	                	
	                	default:
	                		break;

					}

				} catch (Exception ex){
					
					//unable get original color data for tinted gray scale image
					image = new GrayscaleImage(width, height, imageStream.getByteArray());
					image.setDecodeFilter(new ImageUtil());
					
					this.logHandler.logSimpleMessage('W',  "Unable to properly process a duotone image in predefined colorant; "
                            											+ "grayscale used: " + ex.getMessage());
				}

			} else if (colorSpaceName.equals(PdfName.CALRGB)) {

				CalRgb jav = null;
				
				// colorSpaceObject is the dereferenced ColorSpace array; entry 1 is read as the
				// CalRGB dictionary.
				PdfArray calRGBArray = (PdfArray) colorSpaceObject;

				if (calRGBArray.getSize() >= 1) {

					PdfDictionary calRGBDict = (PdfDictionary) parser.getObjectData(calRGBArray.get(1));
					
					jav = new CalRgb(calRGBDict,parser);
				}
				
				
				// Only a single DCT or Flate filter, or a filter array containing DCT, produces a
				// CalRgbImage. Any other case leaves image null.
				if(imageStream.getDictionary().hasKey(PdfName.FILTER)) {
				    
					PdfObject filter = imageStream.getDictionary().get(PdfName.FILTER);

					if (filter instanceof PdfName) {

						if (((PdfName)filter).equals(PdfName.DCTDECODEFILTER)) {
							
							//Image is DCTDecoded
							image = new CalRgbImage(width, height, imageStream.getByteArray(), jav);

						} else if (((PdfName)filter).equals(PdfName.FLATEDECODE)){

							image = new CalRgbImage(width, height, imageStream.getByteArray(), jav);
						}
						
					} else if (filter instanceof PdfArray) {
						
						if (((PdfArray)filter).contains(PdfName.DCTDECODEFILTER)) {
							
							// image is dctdecoded
							image = new CalRgbImage(width, height, imageStream.getByteArray(), jav);
						}
					}
				}
				
			} else if (colorSpaceName.equals(PdfName.ICCBASED)) {

				// The function is cast to IccColorSpace below, so an ICCBased color space must
				// supply that type.
				ColorFunction cf = colorSpace.getFunction();

				int components = colorSpace.getComponents();

				((IccColorSpace)cf).setCacheEnabled(true);

				// 1 bit CCITT data under an ICC profile becomes a bilevel image with the same
				// inversion rule as the no-color-space case, not an IccImage.
				if (ccittDecoded && bitsPerComponent == 1) {

					if (!blackIsOne) {
					    
						image = new D2eImage2( width, height, imageStream.getByteArray(), defaultDecodeMin > defaultDecodeMax);

					} else {
					    
						image = new D2eImage2( width, height, imageStream.getByteArray(), defaultDecodeMin < defaultDecodeMax);
					}

				} else {
					
					image = new IccImage(width, height, bitsPerComponent, components, imageStream.getByteArray(), cf);
				}
			} else {

				// not decompress stream since we cannot handle this color space yet
				this.logHandler.logSimpleMessage('W',  "Unrecognized image(" + colorSpaceName.getName()
                        										+ ") ignored, original data: " + dict.toString());
			}
		}

		//
		// an indexed image with a color key mask is drawn transparent
		//
		if (dict.hasKey(PdfName.MASK) && indexColorSpaceDone && dict.get(PdfName.MASK) instanceof PdfArray) {

			// An indexed image with a color key is drawn transparent. The key itself is attached
			// later by buildSoftMask.
			drawMode = XifImageDrawMode.TRANSPARENT;
		}
		
		//
		//  Set image decode array for images with more than 1 bit per component
		//
		if (image != null && !decodeIdentityForAll && bitsPerComponent != 1) {

			int cc = image.getSampleCount();

			// true when every component is decoded as {1 0}, a plain inversion
			//
			boolean decodeInvertsAll = true;

			if (decodeMinArray != null) {

				for (int count = 0; count < decodeMinArray.length; count++) {

					if (decodeMinArray[count] != 1.0 || decodeMaxArray[count] != 0.0) {

						decodeInvertsAll = false;
						break;
					}
				}

			} else if (defaultDecodeMin != 1.0 || defaultDecodeMax != 0.0) {

				decodeInvertsAll = false;
			}

			// Decode filters are only attached to 8 bit images with 1, 2, 4 or 5 samples per
			// pixel. Anything else gets a warning and no mapping.
			if (bitsPerComponent == 8 && (cc == 4 || cc == 5 || cc == 2 || cc == 1)) {

				if (decodeInvertsAll) {
				    
					// A decode of [1 0] on every component goes through ImageUtil rather than a
					// general DecodeMapping.
					image.setDecodeFilter(new ImageUtil());
					
				} else if (decodeMinArray != null) {

					image.setDecodeFilter( new DecodeMapping ( decodeMinArray, decodeMaxArray));

				} else {
				    
					image.setDecodeFilter(new DecodeMapping(defaultDecodeMin, defaultDecodeMax));
				}

			} else {

			    this.logHandler.logSimpleMessage('W', "Decode value for the image (bpc=" 
			            											+ bitsPerComponent + ")is not handled, which vision may not"
			            											+ " convert the color right!");
			}
		}
		
		ImageContext ic = null; 
			
		// A color key already turned into a stencil is not applied a second time as a mask
		// context.
		if (!colorKeyMaskDone) {

			// Mask takes precedence; SMask is only consulted when Mask is absent.
			if(dict.hasKey(PdfName.MASK)) {
				
				//get the mask from the image stream
			    ic = buildSoftMask(parser.getObjectData(dict.get(PdfName.MASK)), pdfgs);
	
			} else if(dict.hasKey(PdfName.SMASK)) {
			    
			    //get the Smask from the image stream
			    PdfStream smaskStream = (PdfStream)parser.getObjectData((PdfIndirectReference)dict.get(PdfName.SMASK));
			    
			    // The soft mask is parsed as its own PdfImage with a white fill. If that yields no
			    // image, no context is attached.
			    PdfImage smaskPdf = new PdfImage(MfctColor.WHITE, smaskStream, parser, logHandler, pdfgs);
			    
			    // ensure that the image was created properly before assigning it
			    if(smaskPdf.image!=null) {
			    	
				    ic = new ImageContext();
				    ic.setType(4);
				    ic.setImage(smaskPdf.image);
				}
			}
		}
		
        if (image != null) {

        	// turn on compression
        	//
			if (outputData != null) {
				
			    // Every non-null filter is attached in the order the Filter array lists them.
			    // Slots left null by unknown filters are skipped.
			    for (int count = 0; count < outputData.length; count++) {
	
			        if (outputData[count] != null) {
						
			            image.setCompression(outputData[count]);
					}
				}
			}
			
			if (ic != null) {
	
				image.setContext(ic);
			}
			
	        if (image != null) {
	            
	            image.setLogHandler(logHandler);            
	        }
        }
	}
	
	
	
	public PdfImage(final PdfStream imageStream, final PatternResource pattern, final LogMessageHandler log, final PdfParser parser, 
	                               final int pWidth, final int pHeight, final PathBuilder  obj, final PdfGraphicsState pdfgs) throws Exception {
	    
		this.dpi = pdfgs.getParentId();
		
	    this.logHandler = log;
		this.parser = parser;
		
		// pWidth and pHeight are in thousandths of a point and become pixels at 300 dpi. 72000 is
		// one inch, so pWidth 72000 gives width 300 and pWidth 36000 gives 150.
		width = (int) (300.0 * pWidth / 72000.0);
		height = (int) (300.0 * pHeight / 72000.0);
		
		byte[] imageRGBByteArray = new byte[width * height * 3]; //create the rgb array for the image.
		
		this.bitsPerComponent = 8;
		this.colorSpace = ColorSpace2.create(PdfName.DEVICERGB, parser); //create and cache the cs
		
		try {
	        
            XifShadePattern sp = pattern.getShadePattern(300, pdfgs.getDashArray());  //get the shade pattern
           
			BufferedImage texture = sp.getTexture().getImage();
			
			int w, h;
			w=texture.getWidth();
			h=texture.getHeight();

			byte[] data = ((DataBufferByte)texture.getRaster().getDataBuffer()).getData();
			
			//now we will take the pattern data then map (x,y) into the shading pattern space
			double [] d = new double[]{1.0/(width-1),0,0,-1.0/(height-1),0,1};   //image matrix
			
			//the cross product of the images matrix and the current transformation matrix
			AffineTransform tMatrix = new AffineTransform(obj.getMatrix());
			// The image matrix maps pixel (0,0) to (0,1) and (width-1,height-1) to (1,0), so the
			// pixel grid fills the unit square with y pointing up. The graphics matrix then places
			// that square on the page.
			tMatrix.concatenate(new AffineTransform(d));
			
			//base matrix
			double [] b = new double[] {0.24,0,0,0.24,0,0};
			// 0.24 is 72/300, the size in points of one pixel at the 300 passed to
			// getShadePattern.
			AffineTransform bMatrix = new AffineTransform(b);
			bMatrix.concatenate(new AffineTransform(sp.getMatrix()));
			// After inversion, bMatrix takes a page point back into texture pixel space.
			// Concatenating tMatrix afterwards makes each output pixel pass through the image and
			// graphics matrices first, then through this inverse.
			bMatrix.invert();
			bMatrix.concatenate(tMatrix);

			//now we have the final matrix the apply to map the source image onto the desired space
			Point2D p2d_a = new Point2D.Double();
			Point2D p2d_b = new Point2D.Double();
			int index =0;
			int index2 =0;
			int x_diff =0;
			int y_diff =0;
		
			for(int i=0; i<height; ++i) {
				index2=i*width*3;
				for(int j=0; j<width; ++j, index2+=3) {
					p2d_a.setLocation(j, i);
					bMatrix.transform(p2d_a,p2d_b);
					
					// The texture is tiled. Java's % keeps the sign of the dividend, so x -1 with
					// w 100 gives -1, which is then moved to 99.
					x_diff = ((int)p2d_b.getX())%w;
					if (x_diff<0 ) x_diff+=w;
					y_diff = ((int)p2d_b.getY())%h;
					if (y_diff<0 ) y_diff+=h;
					// Texture rows count from the top while pattern y counts up, hence h-1-y. The
					// index assumes three bytes per texel and no row padding.
					index = ((h-1-y_diff)*w+x_diff)*3;
					
					imageRGBByteArray[index2]= data[index];
					imageRGBByteArray[index2+1]= data[index+1];
					imageRGBByteArray[index2+2]= data[index+2];
				}
			}
			
			this.image = new RgbImage(width, height, imageRGBByteArray);
			
		} catch (Exception e) {
			
			this.logHandler.logSimpleMessage('W',  "unsupported pattern color space the image color may show not right ! ");
			// The failure is logged and rethrown, so a failed pattern produces no object.
			throw e;
		}
		
		// buildSoftMask receives the image stream itself, which is parsed as a new PdfImage to
		// serve as the mask.
		final ImageContext ic = buildSoftMask(imageStream, pdfgs);
		image.setContext(ic);
		
	}
	
	
	
	/**
	 * Build a softmask image context for a pdf object data 
	 * @param optr Pdf Objects for the Sofmask
	 * @return the new image context
	 */
	private final ImageContext buildSoftMask(PdfObject optr, PdfGraphicsState pdfgs)
	
		throws PdfParseException, IOException {
		
		ImageContext newContext = null;
		
		// An array is a color key range and a stream is a mask image. Any other object returns
		// null.
		if (optr instanceof PdfArray) {

			// color key mask
			//
			newContext = new ImageContext();

			PdfArray rangeArray = (PdfArray) optr;

			// set the type of mask
			//
			PdfName name = colorSpace.getName();

			// This relies on colorSpace having been built. For Indexed, the two entries are the
			// lowest and highest masked index.
			if (name.equals(PdfName.INDEXED)) {
				
				newContext.setType(3);
				
				// set the index lookup colors
				//
				newContext.setLookup(((PdfInteger) rangeArray.get(0)).getValue(), 
													((PdfInteger) rangeArray.get(1)).getValue());
				
			} else if (name.equals(PdfName.DEVICERGB)) {
				
				// RGB ranges are laid out [rmin rmax gmin gmax bmin bmax], so cv1 collects the
				// minimums and cv2 the maximums.
				ColorValue cv1 = new ColorValue(((PdfInteger) rangeArray.get(0)).getValue(), 
												((PdfInteger) rangeArray.get(2)).getValue(),
												((PdfInteger) rangeArray.get(4)).getValue());
				ColorValue cv2 = new ColorValue(((PdfInteger) rangeArray.get(1)).getValue(), 
												((PdfInteger) rangeArray.get(3)).getValue(),
												((PdfInteger) rangeArray.get(5)).getValue());

				newContext.setType(2);
				newContext.setColors(cv1, cv2);
				
			} else if (name.equals(PdfName.DEVICEGRAY)) {
				
				int g1 = ((PdfInteger) rangeArray.get(0)).getValue();
				int g2 = ((PdfInteger) rangeArray.get(1)).getValue();

				ColorValue cv1 = new ColorValue(g1, g1, g1);
				ColorValue cv2 = new ColorValue(g2, g2, g2);
				
				newContext.setType(2);
				newContext.setColors(cv1, cv2);
					
			} else if (name.equals(PdfName.DEVICECMYK)) {
				
					// Entries 0 to 3 form the first color and 4 to 7 the second, each divided by
					// 255 into 0..1. Other color spaces return a context with no type or colors.
					MfctColor cv1 = new MfctColor(
							
					                                ((PdfInteger) rangeArray.get(0)).getValue() / 255.0,
													((PdfInteger) rangeArray.get(1)).getValue() / 255.0,
													((PdfInteger) rangeArray.get(2)).getValue() / 255.0,
													((PdfInteger) rangeArray.get(3)).getValue() / 255.0);

					MfctColor cv2 = new MfctColor(
					                                ((PdfInteger) rangeArray.get(4)).getValue() / 255.0,
													((PdfInteger) rangeArray.get(5)).getValue() / 255.0,
													((PdfInteger) rangeArray.get(6)).getValue() / 255.0,
													((PdfInteger) rangeArray.get(7)).getValue() / 255.0);
					newContext.setType(2);
					newContext.setColors(cv1, cv2);
			
			}
		} else if (optr instanceof PdfStream) {

			// make a new image for the stencil
			//
			newContext = new ImageContext();

			// The mask stream is parsed recursively with a white fill; a mask carrying its own
			// Mask or SMask recurses again.
			PdfImage temp = new PdfImage(MfctColor.WHITE, (PdfStream) optr, parser, logHandler, pdfgs);
			
          	// ensure that the image was created properly before assigning it
	        if (temp.image != null) {

	            newContext.setType(4);
	            newContext.setImage(temp.image);

	            D2eImage2 stencil = null;

	            if (temp.image instanceof D2eStencilImage) {

	                stencil = ((D2eStencilImage)temp.image).getImage();

	            } else if (temp.image instanceof D2eImage2) {

	                // unclipped image also handled
	                //
	                stencil = (D2eImage2) temp.image;
	            }

	            if (stencil != null) {

	                // set the real stencil colors
	                //
	                stencil.setColorOne(stencil.isBlackIsOne() ? MfctColor.WHITE : MfctColor.BLACK);
	                stencil.setColorTwo(stencil.isBlackIsOne() ? MfctColor.BLACK : MfctColor.WHITE);
	            }
	        }
	    }
	    
		return newContext;
	}

	/**
	 * Creates a compression decoder based on the decode parameters
	 * @param parms The decode parameters
	 * @param type The type of decoder
	 * @return The decoder, null if the type is not handled
	 */
	private final CompressedImageData createCompressor(PdfObject parms, CompressionType type)

										throws IOException, PdfParseException {

	    CompressedImageData dataFilters = null;

		// Parameters may be indirect. A missing or PdfNull entry means decoding with defaults.
		parms = parser.getObjectData(parms);
		
		// check whether the decode parameters has value to decode the compressed data
		//
		boolean nullToUse = ((parms == null) || PdfNull.INSTANCE.equals(parms));

		if (ImageCompressor.FLATE_COMPRESSION == type || ImageCompressor.LZW_COMPRESSION == type) {

			if (nullToUse) {

				// has valid stream but without decode parms attached
				//
				if (ImageCompressor.LZW_COMPRESSION == type) {

					dataFilters = new LzwDecoder();

				} else {

					dataFilters = new FlateDecoder();
				}

			} else {

				PdfDictionary dictParmTemp = (PdfDictionary) parms;

				// decode parameters have been found
				//
				int predictor = 1;    // default 
				int colors = 1;
				int columns = 1;

				// EarlyChange defaults to true, and any value other than 1 turns it off. Only LZW
				// receives it.
				boolean earlyChange = true;

				if (dictParmTemp.hasKey(PdfName.PREDICTOR)) {

					predictor = ((PdfInteger) dictParmTemp.get(PdfName.PREDICTOR)).getValue();
				}

				if (dictParmTemp.hasKey(PdfName.COLORS)) {

					colors = ((PdfInteger) dictParmTemp.get(PdfName.COLORS)).getValue();
				}

				if (dictParmTemp.hasKey(PdfName.COLUMNS)) {

					columns = ((PdfInteger) dictParmTemp.get(PdfName.COLUMNS)).getValue();
				}

				if (dictParmTemp.hasKey(PdfName.EARLYCHANGE)) {

					if (((PdfInteger) dictParmTemp.get(PdfName.EARLYCHANGE)).getValue() == 1) {

						earlyChange = true;

					} else {

						earlyChange =false;
					}
				}

				//  bits per component
				int bits = 8;
				
				if (dictParmTemp.hasKey(PdfName.BITSPERCOMPONENT)) {

					bits = ((PdfInteger) dictParmTemp.get(PdfName.BITSPERCOMPONENT)).getValue();
				}

				if (ImageCompressor.LZW_COMPRESSION == type) dataFilters = new LzwDecoder(columns, predictor, colors, earlyChange);

				else {
					
					dataFilters = new FlateDecoder(columns, predictor, colors);
					
					// Bits per component is pushed into the Flate filter only when it differs from
					// 8; LZW never receives it.
					if (bits != 8) {

						DataCompressionParm fdp = dataFilters.getParm();

						if (fdp instanceof FlateCompressionParm) {

							FlateCompressionParm ffdp = (FlateCompressionParm) fdp;

							try {

								ffdp.getFilter().setBitsPerComponent(bits);

							} catch (ParmException eq) {

							    throw new PdfParseException("can not set bitsPerComponent ! ");
							}
						}
					}
				} // Flate
			}

		} else if (ImageCompressor.JBIG_COMPRESSION == type) {

			// With no JBIG2Globals the object number stays 0, and getJbigInstance is asked for 0.
			int objectReference = 0;

			if (nullToUse == false) {

				//jbig2Decode
                //Sample output
                //Filter: PdfObject [FILTER]
                //         PdfName (JBIG2Decode)
                // DecodeParms: PdfObject [DECODEPARMS]
                //         PdfDictionary {
                //         JBIG2GLOBALS=PdfIndIndirectReference {7,0} }
                //
				PdfObject global = ((PdfDictionary)parms).get(PdfName.JBIG2GLOBALS);

                if (global != null) {

                    // JBIG2Globals must be an indirect reference; only its object number is passed
                    // on.
                    PdfIndirectReference streamObject = (PdfIndirectReference) global;

                    objectReference = streamObject.getObjectNumber();
                }
			}

			dataFilters = parser.getJbigInstance(objectReference);

		} else if (ImageCompressor.DCTDECODE_COMPRESSION == type) {
			
			dataFilters = new JpegDecoder();

			if (nullToUse == false) {
				
				PdfDictionary dictParmTemp = (PdfDictionary) parms;

				if (dictParmTemp.hasKey(PdfName.COLORTRANSFORM)
						&& ((PdfInteger) dictParmTemp.get(PdfName.COLORTRANSFORM)).getValue() == 1) {

					// ColorTransform 1 replaces the plain JPEG decoder; any other value keeps it.
					dataFilters = new JpegDecoder(true);
				}
			}
		}

		// Null for any type not handled above.
		return dataFilters;

	}

	/**
	 * Gets the width of the image
	 * @return the width in pixels
	 */
	public int getWidth() {
		
		return width;
	}

	/**
	 * Gets the height of the image
	 * @return the height in pixels
	 */
	public int getHeight() {
		
		return height;
	}

	/**
	 * @return the number of bits per component
	 */
	public int getBitsPerComponent() {
		
		return bitsPerComponent;
	}

	/**
	 * Sets the physical width of the image in points
	 * @param nwidth the new width in points
	 */
	/** the page and object number the image was read from */
	private PdfObjectRef objectRef = null;

	public void setObjectRef(PdfObjectRef ref) {
		objectRef = ref;
	}

	public void setPhysicalWidth(double nwidth) {
	
		// The absolute value keeps the size positive under a mirroring transform.
		this.physicalWidth = Math.abs(nwidth);
	}

	/**
	 * Sets the physical height of the image in points
	 * @param nheight the new height in points
	 */
	public void setPhysicalHeight(double nheight) {
	
		this.physicalHeight = Math.abs(nheight);
	}

	/**
	 * Gets the physical width of the image in thousandths of a point.
	 * @return The physical width times 1000.
	 */
	public int getPhysicalWidthMils() {
		
		// 12.5 points gives 12500.
		return (int) (physicalWidth * 1000.0);
	}

	/**
	 * Gets the physical height of the image in thousandths of a point.
	 * @return The physical height times 1000.
	 */
	public int getPhysicalHeightMils() {
	
		return (int) (physicalHeight * 1000.0);
	}
	
	/**
	 * Creates an Image Element from image information
	 * @param x The x position where the image will be placed
	 * @param y The y position where the image will be placed
	 * @return The image element, null if there is none
	 */
	public XifImageElement toImageElement(double x, double y) {

		XifImageElement element = null;
		
		// drawMode is null only after a color key that covers every value; such an image yields no
		// element.
		if (drawMode == null) return null; 

		// Resolution is pixels per point times 72: width 300 over physicalWidth 72 gives 300 dpi.
		double dpiWithWidth = (width / physicalWidth) * 72.0;
		double dpiWithHeight = (height / physicalHeight) * 72.0;

		if (image != null) {
			
			D2eImage img = image;

			if (img.hasContext()) {
				
				ImageContext ic = img.getContext(); 
				D2eImage maskImg = img.getContext().getImage();
				
				if (maskImg!= null) {
					
					int maskwidth = maskImg.getImageWidth();
					int maskheight = maskImg.getImageHeight();
					
					// A mask larger in both dimensions wins. The image is scaled up to the mask
					// and dpi is recomputed from the mask size. A mask larger in only one
					// dimension is left alone.
					if ((maskwidth > width) && (maskheight > height)) {
						
						dpiWithWidth = (maskwidth / physicalWidth) * 72.0;
						dpiWithHeight = (maskheight / physicalHeight) * 72.0;
					
						//
						// scale main image to the dimensions of the mask
						//
						image.setContext((ImageContext) null);
						
						// The context was detached first so createScaled copies only the image;
						// the same context is then set on the scaled copy.
						D2eImage resizedImage = image.createScaled(maskwidth, maskheight);
						resizedImage.setContext(ic);
						image = resizedImage;
					}
				}
			}
		}

        // issue warning for invalid dpi, otherwise create the element
        //
		if (dpiWithWidth <= 0.0 || dpiWithHeight <= 0.0) {
			
			// A zero or negative dpi logs the default color space resolution and returns null.
			PdfParserMessages.issueInvalidImageDpi(logHandler, (int) dpiWithWidth, (int) dpiWithHeight, 
					
					            "" + getColorSpaceDefault().getResolutionX(), "" + getColorSpaceDefault().getResolutionY());

		} else if (image != null) {

			// x and y are in the same thousandth-point units as the size, and y is moved down by
			// the height.
			element = new XifImageElement((int) x, (int) (y - physicalHeight * 1000.0), (int) (physicalWidth * 1000.0),
							(int) (physicalHeight * 1000.0), image);
				
			element.setDpiPrecise(dpiWithWidth, dpiWithHeight);
			element.setDrawMode(drawMode);
		}
			
		return element;
	}

	/**
	 * @return The string value of this object
	 */
	@Override
	public String toString() {
	
		return "width: " + width + "; height: " + height + "; bpc: " + bitsPerComponent;
	}
	
	/**
     * Convert image to a displayable form (RGB) in case of ARGB images
     * @param image the image to convert
     * @return the displayable image
     */
    private final D2eImage toDisplayableImage(D2eImage image) {
				
		D2eImage img = null;
				
    	// Only format code 2 is converted. Every other code, and any image whose conversion
    	// throws, is returned unchanged.
    	switch (image.getFormatCodes()[17]) {
    	
    		case 1:
    			img = image;
    			break;
    			
    		case 2:
    			
    			try {
    			    
    			    byte[] bb = stripAlphaChannel(image.getImageWidth(), image.getImageHeight(), image.getPixelData());
    			    
    				img = new RgbImage(image.getImageWidth(), image.getImageHeight(), bb);
    				
    			} catch (Exception e) {
    			    
    				img = image;
    			}
    			
    			break;
    		
    		default:
    		    img = image;
    			break;
    		
		}
    	
    	return img;
    }
	
	/**
	 * removes the alpha channel
	 * @param width The image width
	 * @param height the image height
	 * @param abIMageData the input ARGB data
	 * @return the rgb byte array
	 */
	private final byte[] stripAlphaChannel(int width, int height, byte[] abIMageData) {
		
		int length = width*height*3;
		
		byte rgb[] = new byte[length];

		// Input is four bytes per pixel with byte 0 dropped, so [A R G B A R G B] becomes [R G B R
		// G B]. The loop runs on the input length while the output is sized from width and height,
		// so both must describe the same pixel count.
		for (int count1 = 0, count2 = 0, count3 = abIMageData.length; count1 < count3; count1 += 4, count2 += 3) {
			
			rgb[count2] = abIMageData[count1+1];
			rgb[count2 + 1] = abIMageData[count1+2];
			rgb[count2 + 2] = abIMageData[count1+3];
			
		}
		
		return rgb;
	}
	
	/** 
	 * @param colorDefault The new default color space
	 */
	public void setColorSpaceDefault(PdfDefaultColorSpace colorDefault) {
		
		// Null falls back to DEFAULT, so getColorSpaceDefault never returns null.
		if (colorDefault == null) {

			this.colorSpaceDefault = PdfDefaultColorSpace.DEFAULT;
			
		} else {
			
			this.colorSpaceDefault = colorDefault;
		}
	}
	
	/**
	 * @return The current color space
	 */
	public PdfDefaultColorSpace getColorSpaceDefault() {
	
		return this.colorSpaceDefault;
	}
	
	/**
	 * Applies the two colors of a bilevel image so that they match the decode mapping.
	 * 
	 * @param c1 the color one value for the image
	 * @param c2 the color two value for the image
	 * @param image The current image
	 */
	private final void applyDecodeColors(ColorValue c1, ColorValue c2, D2eImage image) {
       
		// Colors are applied only when getSampleCount is 0, and such an image must then be a
		// D2eImage2.
		if (image.getSampleCount() == 0) {
			
		    ((D2eImage2) (image)).setColorOne(c1);
		    ((D2eImage2) (image)).setColorTwo(c2);
		}
	}
}
