/*
 * Builds the D2eImage subclass that matches an image's color model and bit depth. createImage
 * picks an interleaved image type from the color model parameter when one is given, or from
 * ideSize alone when it is not, and attaches the compressed data to the result. createPlanarImage
 * wraps one plane array per component into a CMYK or RGB planar image. extractSamples serves the
 * 8-bit grayscale branch by keeping one byte per pixel.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.util.compress.CompressedImageData;
import com.selverix.d2e.util.image.CmykImage;
import com.selverix.d2e.util.image.CmykPlanarImage;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.GrayscaleImage;
import com.selverix.d2e.util.image.ImagePlane;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.util.image.RgbPlanarImage;
import com.selverix.d2e.util.image.WrappedD2eImage;
import com.selverix.d2e.util.image.YCbCrImage;

public class ImageFactory{
	/**
	 * Returns a non-null image or throws SelverixRuntimeException, because each switch branch
	 * either assigns img or throws. imageRawData goes to the image constructors as it is, except
	 * in the grayscale branch, where only the first byte of each pixel is kept.
	 */
	public D2eImage createImage(int repWidth, int repHeight, int ideSize, ColorModelParameter cmp,
			byte[] imageRawData, CompressedImageData imageData) {

		D2eImage img = null;
		if (cmp != null) {
			int[] cpc = cmp.getColorModels();
			// cpc holds the bits per component. Model 1 needs three 8-bit components and model 4
			// needs four. Models 2 and 18 accept 1-bit or 8-bit data.
			switch (cmp.getColorModel()) {
				case 1:
					if (cpc[0] == 8 && cpc[1] == 8 && cpc[2] == 8)
						img = new RgbImage(repWidth, repHeight, imageRawData);
					else
						throw new SelverixRuntimeException(null,"RGB images must have 3 components");
					break;

				case 2:
				case 18:
					// A 1-bit first component with ideSize 1 gives a bilevel D2eImage2 under both
					// models, before the 8-8-8 check is reached.
					if (cpc[0] == 1 && ideSize == 1) {
						img = new D2eImage2(repWidth, repHeight, imageRawData, false);
						break;
					}
					// Three 8-bit components are accepted only under model 18; model 2 with the
					// same layout throws.
					if (cpc[0] == 8 && cpc[1] == 8 && cpc[2] == 8) {
						if(cmp.getColorModel() == 18)
							img = new YCbCrImage(repWidth, repHeight, imageRawData);
						else
							throw new SelverixRuntimeException(null,"YCrCb image is not supported in AFP parser.");
					} else if (cpc[0] == 8) {
						// ideSize is in bits, so ideSize 16 gives a step of 2 and keeps bytes 0,
						// 2, 4 and so on as gray samples.
						byte[] buffGray = extractSamples(0, ideSize / 8, imageRawData);
						img = new GrayscaleImage(repWidth, repHeight, buffGray);
					} else
						throw new SelverixRuntimeException(null,"unsupported component size: " + cpc[0]);
					break;

				case 4:
					if (cpc[0] == 8 && cpc[1] == 8 && cpc[2] == 8 && cpc[3] == 8)
						img = new CmykImage(repWidth, repHeight, imageRawData);
					else
						throw new SelverixRuntimeException(null,"CMYK images must have 4 components");
					break;

				// An unknown model is reported as unsupported.
				default:
					throw new SelverixRuntimeException(null,"unsupported color model: " + cmp.getColorModel());

			}

		} else {
			// no bpc
			switch (ideSize) {
				// Without a color model parameter, the pixel depth alone picks the type: 1 is
				// bilevel, 8 is gray, 24 is RGB, 32 is decided below, and anything else throws.
				case 1:
					img = new D2eImage2(repWidth, repHeight, imageRawData, false);
					break;
	
				case 8:
					img = new GrayscaleImage(repWidth, repHeight, imageRawData);
					break;
	
				case 24:
					img = new RgbImage(repWidth, repHeight, imageRawData);
					break;
	
				case 32://32-bit data may hold RGB; the decompressed size tells RGB from CMYK
					boolean rgba = false;
					// The buffer is decompressed only to measure its length. For a 100 by 50
					// image, 15000 bytes selects RgbImage and 20000 keeps CMYK. Any other length,
					// a null imageData or a failed decompression also ends in CmykImage.
					try{
						if(imageData != null){
							byte[] data = imageData.decompress(imageRawData);
							if(data.length == repWidth * repHeight * 3){
								rgba = true;
							} else if(data.length == repWidth * repHeight << 2){
								rgba = false;
							}
						}
					} catch(Exception ex){
						rgba = false;
					}
					if(rgba)
						img = new RgbImage(repWidth, repHeight, imageRawData);
					else						
						img = new CmykImage(repWidth, repHeight, imageRawData);
					break;
	
				default: {
					throw new SelverixRuntimeException(null,"unsupported ideSize: " + ideSize);
				}
			}
		}
		img.setCompressedData(imageData);

		return img;
	}
	
	
	/**
	 * Needs a non-null cmp whose component array, like planes, has at least ideSize entries; each
	 * plane gets its own bits per sample. Only models 4 and 1 produce an image, from the first
	 * four or three planes. Any other model returns null, and compressed data is attached only
	 * when an image was made.
	 */
	public D2eImage createPlanarImage(int repWidth, int repHeight, int ideSize, ColorModelParameter cmp,
			byte[][] planes, CompressedImageData imageData) {
		int[] cpc = cmp.getColorModels();
		ImagePlane[] channels = new ImagePlane[ideSize];
		WrappedD2eImage img = null;
		if(cpc[0] == cpc[1] && cpc[0] != cpc[2]){
		}
		for(int x = 0; x < ideSize; x++)
			channels[x] = new ImagePlane(repWidth, repHeight, cpc[x], planes[x]);
		if(cmp.getColorModel() == 4){
			img = new CmykPlanarImage(repWidth, repHeight, 4);
			img.setPlane(0, channels[0]);
			img.setPlane(1, channels[1]);
			img.setPlane(2, channels[2]);
			img.setPlane(3, channels[3]);
		} else if(cmp.getColorModel() == 1){
			img = new RgbPlanarImage(repWidth, repHeight, 3);
			img.setPlane(0, channels[0]);
			img.setPlane(1, channels[1]);
			img.setPlane(2, channels[2]);
			// Bits per pixel is the sum of the three plane depths, so 8+8+8 gives 24.
			img.setBitsPerPixel(channels[0].getBitsPerSample() + channels[1].getBitsPerSample() + channels[2].getBitsPerSample());
		}
		if(img != null)img.setCompressedData(imageData);
		return (D2eImage) img;
	}
	
	/**
	 * Returns the input array itself when bytesPerPixel is 1. Otherwise it copies the byte at
	 * offset start of each pixel into a new array of length/bytesPerPixel: 6 bytes with step 3 and
	 * start 0 give bytes 0 and 3.
	 */
	private final byte[] extractSamples(int start, int bytesPerPixel, byte[] imageRawData){
		byte[] retval = null;
		if(bytesPerPixel == 1)
			return imageRawData;
		retval = new byte[imageRawData.length / bytesPerPixel];
		int srcP = start, destP = 0;
		while(srcP < imageRawData.length){
			retval[destP++] = imageRawData[srcP];
			srcP += bytesPerPixel;
		}
		return retval;
	}
	
}
