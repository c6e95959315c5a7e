/*
 * Collects raster rows into one image buffer and turns the result into a positioned XIF image
 * element. appendRaster sets up the buffer from the driver state on the first row, decodes each
 * row with the state's compression and places it at yOffset, while advanceRow inserts an empty
 * row. buildElement optionally fits the image to the physical size, rotates it by orientation and
 * print direction, converts it to 72000-per-inch units and moves the cursor past it. buildElement
 * leaves the buffer in place, so reset must run before the next image.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.format.ImageFormat;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.util.color.ColorMap;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.compress.CompressionType;
import com.selverix.d2e.util.compress.DeltaRowCompressor;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.PackBitsCompressor;
import com.selverix.d2e.util.compress.RunLengthCompressor2;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.d2e.util.image.D2eImage2;
import com.selverix.d2e.util.image.ImageBuffer;
import com.selverix.d2e.util.image.IndexedImage;
import com.selverix.d2e.util.image.RgbImage;

import java.awt.Color;
import java.awt.Point;

public class RasterImageBuilder extends PageOperation {

	public RasterImageBuilder(BaseDriver driver) {
		super(driver);
	}
	
	/**
	 * The buffer stays null until the first row. position holds the image origin in device pixels,
	 * and palette is used only for indexed formats.
	 */
	ImageBuffer image = null;
	int width = 0;
	int height = 0;
	int yOffset = 0;
	Point position = new Point(0, 0);
	ColorMap palette = null;
	
	/**
	 * Any raster Y offset is added before the row is placed, and a negative result is clamped only
	 * after the append. In row mode 0, yOffset 2 plus offset 3 places the row at 5, and the next
	 * row starts at 6.
	 */
	public void appendRaster(DriverState state, byte[] data) {
		
		if(image == null) 
			initImage(state);
		
		D2eImage img = createImageData(state, data);
		
		if(state instanceof GraphicsState)
			yOffset += ((GraphicsState)state).getRasterYOffset();
		image.append(img, new Point(0, yOffset));

		// Clamp the row offset
		if(yOffset < 0)
			yOffset = 0;
		
		if(state.getRowMode() == 0) {
			yOffset++;
		} else if(state.getRowMode() == 1) {
			yOffset += 0;
		}
	
	}
	
	/**
	 * Row mode 0 makes each appended image one row tall, and row mode 1 uses the full raster
	 * height. Offset modes 1 and 3 start at the cursor x, and all other modes start at the raster
	 * left edge.
	 */
	private final void initImage(DriverState state) {
		
		// Setup the raster dimensions
		int w = Math.round(state.getRasterWidth());
		int h = Math.round(state.getRasterHeight());

		image = new ImageBuffer();
		width = w;
		
		if(state.getRowMode() == 0) {
			height = 1;
		} else if(state.getRowMode() == 1) {
			height = h;
		}
		
		if(state instanceof GraphicsState) {
			GraphicsState gs = (GraphicsState)state;

			switch (gs.getRasterOffsetMode()) {
			case 0:
			case 2:
				position.x = Math.round(gs.getRasterLeftEdge(state.getResolution()));
				break;
			case 1:
			case 3:
				position.x = Math.round(gs.getCursorPosition(state.getResolution()).x);
				break;
			default:
				position.x = Math.round(gs.getRasterLeftEdge(state.getResolution()));
			}			
			position.y = Math.round(gs.getCursorPosition(state.getResolution()).y);
			
			// Get a color palette
			ImageFormat fmt = state.getColorContext().getImageFormat();
			// The format's colors are copied into a ColorMap at the same indexes for the indexed
			// images to use.
			if(fmt.getPixelEncoding() == ImageFormat.INDEXED_BY_PIXEL
					|| fmt.getPixelEncoding() == ImageFormat.INDEXED_BY_PLANE) {
				Color[] colors = fmt.getColors();
				palette = new ColorMap(colors.length);
				for(int i = 0 ; i < colors.length ; i++) {
					ColorValue c = new ColorValue();
					c.setRed(colors[i].getRed());
					c.setGreen(colors[i].getGreen());
					c.setBlue(colors[i].getBlue());
					palette.set(i, c);
				}
			}
			
			gs.startRaster();
		}		
		
		yOffset = 0;
	}
	
	/**
	 * byteCount is the length of one uncompressed row. Width 10 at 4 bits per index gives
	 * (9*4/8)+1 = 5, width 10 at 1 bit gives 2, and an 8-bit RGB row gives 30. Delta-row decoding
	 * needs this length.
	 */
	private final D2eImage createImageData(DriverState state, 
			byte[] data) {
		
		D2eImage img = null;
		
		int byteCount = 0;
		
		ImageFormat fmt = state.getColorContext().getImageFormat();
		int indexBits = 0;
		
		switch (fmt.getPixelEncoding()) {
		case 1:
			indexBits = fmt.getBitsPerIndex();
			byteCount = ((width -1) * indexBits / 8) + 1;
			img = new IndexedImage(width, height, indexBits, data);
			((IndexedImage)img).setPalette(palette);
			break;
		case 0:
			byteCount = ((width + 7) / 8);
			img = new D2eImage2 (width, height, data, false);
			break;

		default:
			switch (fmt.getBitsPerComponent()) {
			case 1:
				byteCount = ((width + 7) / 8);
				img = new D2eImage2 (width, height, data, true);
				break;
			case 8: // An RGB image
				byteCount = width * 3;
				img = new RgbImage(width, height, data);
				break;
				
			default: // Invalid image type
				driver.getLog().log("invalid image type: bits/perComponenet=" + fmt.getBitsPerComponent() + " ,image ignored!");
				return null;
			}
		}
		
		
		// Decompress the source image
		int l = data.length;
		// An empty row gets no decoder, and a compression type not listed here leaves the data
		// undecoded.
		if(l != 0) {
			
			CompressionType ct = state.getCompression();
			if(ct == ImageCompressor.RL_COMPRESSION) {
				img.setDecoder(new RunLengthCompressor2(1));
			} else if(ct == ImageCompressor.PACKBITS_COMPRESSION) {
				img.setDecoder(new PackBitsCompressor());
			} else if(ct == ImageCompressor.DELTAROW_COMPRESSION) {
				boolean newRecord = state.getRowMode() == 1; 
				img.setDecoder(new DeltaRowCompressor(byteCount, newRecord));
			}
		}
		
		return img;
	}
	
	/**
	 * Rotation starts from the orientation and adds the print direction only when that is
	 * negative. Orientation 1 with direction -1 gives 90 - 90 = 0, so the image is rotated by 360.
	 * Orientation 2 with direction 0 gives 180. Sizes and positions are then scaled to 72000
	 * units: 600 pixels at 300 dpi become 144000.
	 */
	public XifImageElement buildElement(DriverState state) throws Exception {
		
		XifImageElement element = null;
		
		if(image != null) {
			D2eImage img = image;
		
			// Fit the image to the physical size, if required
			if(((GraphicsState)state).getRasterOffsetMode() == 3) {
				int physWidth = Math.round(((GraphicsState)state).getPhysicalWidth());
				int physHeight = Math.round(((GraphicsState)state).getPhysicalHeight());
			
				D2eImage img2 = image.toImage();
				img = img2.resize(physHeight, physWidth);
			}
			
			
			// The direction and the orientation
			int angle = ((GraphicsState)state).getPrintDirection() * 90;
			int orient = ((GraphicsState)state).getOrientation() * 90;
			int rotation = orient;
			if(angle < 0)
				rotation = angle + orient;
			if(rotation < 0)
				rotation += 360;
			else if(rotation > 360)
				rotation -= 360;
			
			// Rotate the image
			D2eImage img2 = img.rotate(360 - rotation);
			
			// Set the image position
			int dpi = state.getResolution();
			int w = Math.round((img2.getWidth() * 72000) / dpi);
			int h = Math.round((img2.getHeight() * 72000) / dpi);
			int x = Math.round((position.x * 72000) / dpi);
			int y = Math.round((position.y * 72000) / dpi);
			
			// Rotation offsets
			int ox = img2.getHeight() * state.getUnitsPerInch() / dpi;
			int oy = img2.getWidth() * state.getUnitsPerInch() / dpi;
			int xinc = 0;
			int yinc = 0;
			
			if(angle == 0 || angle == -360) {
				// Do nothing
			} else if(angle == -90) {
				if(orient == 0 || orient == 360) {
					x -= w;
					xinc = -oy;
					yinc = -ox;
				} else if(orient == 90) {
					y += h;
					xinc = -ox;
					yinc = -oy;
				} else if(orient == 180) {
					x += w;
					xinc = -oy;
					yinc = -ox;					
				} else if(orient == 270) {
					y -= h;
					xinc = -ox;
					yinc = -oy;					
				}
			}
			
			// Each orientation shifts the origin to the corner the element is anchored on, and
			// adds the image extent to the vertical cursor move.
			if(orient == 0 || orient == 360) {
				yinc += ox;
			} else if(orient == 90) {
				y -= h;
				yinc += oy;
			} else if(orient == 180) {
				x -= w;
				y -= h;
				yinc += ox;
			} else if(orient == 270) {
				x -= w;
				yinc += oy;
			}
				
			// Move the cursor to account for the raster dimensions
			if(xinc != 0)
				state.moveHorizontally(Math.abs(xinc), (xinc > 0) ? 1 : -1);
			if(yinc != 0)
				state.moveVertically(Math.abs(yinc), (yinc > 0) ? 1 : -1);
			
			// Create the element
			element = new XifImageElement(x, y, w, h, img2);
			element.setDpi(dpi);
			
			// Reset the raster mode
			((GraphicsState)state).setRasterMode(0);
		}
		
		return element;
	}
	
	// Append an empty row to the image
	public void advanceRow(DriverState state) {
		
		// Before the first row there is no buffer, so nothing is appended.
		if(image == null)
			return;
		
		image.append(null, new Point(0, yOffset));
		
		if(state.getRowMode() == 0) {
			yOffset++;
		} else if(state.getRowMode() == 1) {
			yOffset += 0;
		}
	}
	
	// Reset the image
	public void reset() {
		image = null;	
		width = 0;
		height = 0;
		yOffset =0;
	}
	
	public void finish() {
	}


}
