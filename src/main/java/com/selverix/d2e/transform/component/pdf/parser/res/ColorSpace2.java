/*
 * Parses a PDF color space object into a ColorSpace2 and converts its component values to RGB.
 * create maps the three device names to shared instances, keeps spaces reached by indirect
 * reference in the parser, and otherwise runs the object constructor, which fills name,
 * components, function, alternateSpace and, for Indexed spaces, an RGB palette. toRgbAdjusted
 * applies device formulas, then the function, then recurses into alternateSpace, so conversion
 * follows the chain of alternates until a space has none. Lookup.writeIndexed later expands packed
 * palette indices of image rows into RGB bytes.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;
import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ColorSpace2 {
		
	/**
	 * Palette entry count of an Indexed space, the hival operand plus one; stays 0 for other
	 * spaces.
	 */
	private int highValue = 0;
	/**
	 * Set once the object is recognized; isValid also requires the alternate chain to be valid.
	 */
	private boolean valid = false;
	/**
	 * Components per color value; stays 1 unless a branch of the constructor sets it.
	 */
	private int components = 1;
	private Lookup lookup;
	private ColorFunction function;
	private ColorSpace2 alternateSpace;
	private PdfName name;
	
	/**
	 * Shared instances that create returns for the bare device names, so these names never
	 * allocate a new space.
	 */
	private static final ColorSpace2 RGB_SPACE = new ColorSpace2(PdfName.DEVICERGB);
	private static final ColorSpace2 CMYK_SPACE = new ColorSpace2(PdfName.DEVICECMYK);
	private static final ColorSpace2 GRAY_SPACE = new ColorSpace2(PdfName.DEVICEGRAY);
	/**
	 * 256 RGB triples with equal values 0 to 255; Lookup.isIdentity compares palette data with
	 * this array by reference, not by content.
	 */
	static final byte[] GRAY_RAMP = new byte[256 * 3];	
	static {
		for (int i = 0; i < 256; i++) {
			GRAY_RAMP[i * 3 + 0] = (byte) i;
			GRAY_RAMP[i * 3 + 1] = (byte) i;
			GRAY_RAMP[i * 3 + 2] = (byte) i;
		}
	}	
	
	/**
	 * A space behind an indirect reference is built once per object number and kept in the parser,
	 * so later uses of that reference share one instance; the three device names return the shared
	 * constants, and anything else gets a new instance.
	 */
	public static ColorSpace2 create(PdfObject colorSpace, PdfParser driver) throws IOException, PdfParseException {
		
		if (colorSpace instanceof PdfIndirectReference) {
			  
			int ref = ((PdfIndirectReference)colorSpace).getObjectNumber();          
            ColorSpace2 cs = driver.getColorSpace(ref);
            if (cs == null) {
            	cs = new ColorSpace2(driver.getObjectData(colorSpace), driver);
            	driver.setColorSpace(ref, cs);
            }
            return cs;
			
		}
		else if (colorSpace instanceof PdfName) {
			if (((PdfName)colorSpace).equals(PdfName.DEVICERGB)) {
				return RGB_SPACE;
			}
			else if (((PdfName)colorSpace).equals(PdfName.DEVICECMYK)) {
				return CMYK_SPACE;
			}			
			else if (((PdfName)colorSpace).equals(PdfName.DEVICEGRAY)) {
				return GRAY_SPACE;
			}			
		}
		
		return new ColorSpace2(colorSpace, driver);
	}
	
	public int getComponents(){
		return components;
	}

    /**
     * Wraps the RGB palette bytes of an indexed color space and knows
     * whether the palette is the identity gray ramp.
     */
    class Lookup {
 	    byte data[] = null;
 	   
 	    public Lookup(byte[] d) {
 	    	this.data = d;
 	    }
 	    
 	    public byte[] getData() {
 	    	return data;
 	    }

 	    public void setData(byte[] d) {
 	    	this.data = d;
 	    }
 	    
 	    public boolean isIdentity() {
 	    	return data == GRAY_RAMP;
 	    }


		/**
		 * Writes three palette bytes per pixel for image_data packed at 8, 4, 2 or 1 bits per
		 * pixel, and nothing for other widths; an index at or past the palette size is drawn with
		 * entry 0. pixelXCounter counts the pixels left in the row, and when it reaches 0 the rest
		 * of the current byte is skipped as row padding. Example: w 3 at 4 bits takes two pixels
		 * from the first byte, then only the high nibble of the second. At 8 bits each byte is one
		 * pixel.
		 */
		public void writeIndexed(byte[] image_data, int w, int bitsperpixel, D2eByteArrayOutputStream mpOut)
				throws IOException {

			int entries = 		  		this.data.length / 3; // RGB  
			int pixelXCounter = w;  // each image line has w pixels      
			
			if (bitsperpixel == 8) {
				for (int i = 0; i < image_data.length; i++){
					int p = image_data[i] & 0xff;
					if (p >= entries)
						p = 0;
					mpOut.write(data, p * 3, 3); 
				}
			}
			if (bitsperpixel == 4) {
				for (int i = 0; i < image_data.length; i++) {
					int p1 = (image_data[i] & 0xf0) >> 4;
					int p2 = image_data[i] & 0xf;
					if (p1 >= entries)
						p1 = 0;
					if (p2 >= entries)
						p2 = 0;
					mpOut.write(data, p1 * 3, 3);
					pixelXCounter--;
					
					if (pixelXCounter == 0) {
						pixelXCounter = w;
					}
					else{
						mpOut.write(data, p2 * 3, 3);
						pixelXCounter--;
					
						if (pixelXCounter == 0) {
							pixelXCounter = w;
						} 
					}
				}
			} 
			else if (bitsperpixel == 2) {
				int p[] = new int[4];
				for (int i = 0; i < image_data.length; i++) {
					p[0] = (image_data[i] & 0xc0) >> 6;
					p[1] = (image_data[i] & 0x30) >> 4;
					p[2] = (image_data[i] & 0xc) >> 2;
					p[3] = image_data[i] & 0x3;
					for (int x = 0; x < 4; x++) {
						if (p[x] >= entries)
							p[x] = 0;
						mpOut.write(data, p[x] * 3, 3);
						pixelXCounter--;
						
						if (pixelXCounter == 0) {
							pixelXCounter = w;
							break;
						}
					}
				}
			} 
			else if (bitsperpixel == 1) {
				// When the palette is the shared gray ramp, the packed bytes are written unchanged
				// at one bit per pixel instead of being expanded to RGB.
				if (this.isIdentity()) {
					mpOut.write(image_data);
					return;
				}
				int p[] = new int[8];
				for (int i = 0; i < image_data.length; i++) {
					p[0] = (image_data[i] & 0x80) >> 7;
					p[1] = (image_data[i] & 0x40) >> 6;
					p[2] = (image_data[i] & 0x20) >> 5;
					p[3] = (image_data[i] & 0x10) >> 4;
					p[4] = (image_data[i] & 0x8) >> 3;
					p[5] = (image_data[i] & 0x4) >> 2;
					p[6] = (image_data[i] & 0x2) >> 1;
					p[7] = image_data[i] & 0x1;
					for (int x = 0; x < 8; x++) {
						if (p[x] >= entries)
							p[x] = 0;
						mpOut.write(data, p[x] * 3, 3);
						pixelXCounter--;
						
						if (pixelXCounter == 0) {
							pixelXCounter = w;
							break;
						}
					}
				}
			}
		}
    }

    
    public ColorFunction getFunction() {
    	return function;
    }    
    
    public void setFunction(ColorFunction function) {
    	this.function = function;
    }    
    
    
    /**
     * Builds the shared device instances; any other name leaves the instance invalid.
     */
    private ColorSpace2(PdfName pdfName) {
		name = pdfName;
		valid = true;

		if(name.equals(PdfName.DEVICERGB)){
			components = 3;
		}
		else if(name.equals(PdfName.DEVICECMYK)){
			components = 4;			
		}
		else if(name.equals(PdfName.DEVICEGRAY)){
			components = 1;			
		}
		else {
			valid = false;			
		}
	}
	
	/**
	 * The object is resolved through the parser first. A bare name is taken as the space, marked
	 * valid, and given the component count of the matching device name. An array is dispatched on
	 * the name in its first element; a first element that is not a name leaves the space invalid.
	 */
	private ColorSpace2(PdfObject colorSpace, PdfParser parser) throws IOException, PdfParseException {
		colorSpace = parser.getObjectData(colorSpace);
		if (colorSpace instanceof PdfName) {
			name = (PdfName) colorSpace;
			valid = true;
			if(name.equals(PdfName.DEVICERGB)){
				components = 3;
			}
			else if(name.equals(PdfName.DEVICECMYK)){
				components = 4;			
			}
			else if(name.equals(PdfName.DEVICEGRAY)){
				components = 1;			
			}
			return;
			
		} 
		else if (colorSpace instanceof PdfArray) {
			PdfArray array = (PdfArray) colorSpace;
			// A one-element array is treated like a bare name, except that components is not set
			// here and stays 1.
			if (array.getSize() == 1) {
				PdfObject o = array.get(0);
				if (o instanceof PdfName) {
					name = (PdfName) o;
					valid = true;
					if (name.equals(PdfName.DEVICEGRAY))
						name = PdfName.DEVICEGRAY;
					return;
				}
				// if not a pdfname, invalid
				return;
			}
			PdfObject o = parser.getObjectData(array.get(0));
			if (!(o instanceof PdfName))
				return;
			name = (PdfName) o;
			if (name.equals(PdfName.I)) {
				name = PdfName.INDEXED;
			}
			// The second element is the profile stream for ICCBased and the base space for
			// Indexed.
			PdfObject tmp = parser.getObjectData(array.get(1));

			// The profile dictionary's Alternate replaces the name and N sets the component count,
			// so toRgbAdjusted still applies the device formula of that name before the profile
			// function. The decoded profile becomes the function only if Java can build an ICC
			// color space from it, yet the space is marked valid either way.
			if (name.equals(PdfName.ICCBASED)) {	
				
			    // alternate
			    PdfDictionary dict = ((PdfStream) tmp).getDictionary();
			    if (dict.hasKey(PdfName.ALTERNATE)) {
			    	name = (PdfName) dict.get(PdfName.ALTERNATE);
			    } 
			    
			    // component
			    if (dict.hasKey(PdfName.N)) {
			    	components = ((PdfInteger) dict.get(PdfName.N)).intValue();
			    }
			    
			    // binary				
				PdfStream stream = (PdfStream) tmp;
				PdfObjectParser.decodeStream(stream);
				IccColorSpace c = new IccColorSpace(stream.getByteArray());
				
				if(c.isValid()){
					function = c;
				}
								
				valid = true;
				return;
			} 			
			else if (name.equals(PdfName.SEPARATION)) {			
			    // Separation layout is name, colorant, alternate space, tint function; the single
			    // tint value goes through the function and then through the alternate.
			    alternateSpace = ColorSpace2.create(array.get(2), parser);
			    components = 1;

			    function = parser.getFunction(array.get(3));
			    
			    valid = true;			    
				return;				
			}
			else if (name.equals(PdfName.CALRGB)) {			
				// CalRGB has no alternate and toRgbAdjusted skips the function for this name, so
				// its values pass through as given.
				function = new CalRgb((PdfDictionary)parser.getObjectData(array.get(1)), parser);
				
				components = 3;				
								
				valid = true;
				return;
			} 
			else if (name.equals(PdfName.CALGRAY)) {			
				// components keeps its default of 1.
				function = new CalGray((PdfDictionary)parser.getObjectData(array.get(1)), parser);
								
				valid = true;
				return;
			} 
			else if (name.equals(PdfName.LAB)) {			
				function = new LabColorSpace((PdfDictionary)parser.getObjectData(array.get(1)), parser);
				components = 3;
								
				valid = true;
				return;
			} 
			else if (name.equals(PdfName.DEVICEN)) {
				
				PdfArray colorants = (PdfArray) parser.getObjectData(array.get(1));
				
				// When the colorants are exactly Cyan, Magenta, Yellow and Black in that order,
				// the alternate becomes a space named CMYK, which toRgbAdjusted recognizes and
				// then returns the four values unchanged; otherwise the array's own alternate is
				// used.
				if(colorants.getSize() == 4 && 
					PdfName.newSharedInstance("Cyan").equals(colorants.get(0)) &&
					PdfName.newSharedInstance("Magenta").equals(colorants.get(1)) &&
					PdfName.newSharedInstance("Yellow").equals(colorants.get(2)) &&
					PdfName.newSharedInstance("Black").equals(colorants.get(3))){
					
					alternateSpace = ColorSpace2.create(PdfName.CMYK, parser);
				}
				else{
				
				    alternateSpace = ColorSpace2.create(array.get(2), parser);
				}
				
				// One component per colorant name.
				components = colorants.getSize();

				function = parser.getFunction(array.get(3));
				valid = true;
				return;				
			}
				
			// Any other name stays invalid; from here on the array is Indexed: base space, hival,
			// lookup.
			if (!name.equals(PdfName.INDEXED))
				return;

			alternateSpace = ColorSpace2.create(tmp, parser);
			// Example: hival 255 gives 256 entries.
			highValue = ((PdfInteger)parser.getObjectData(array.get(2))).intValue() + 1;
			byte[] data = readLookupData(array, parser);
			// valid becomes true only when the lookup data could be read and converted.
			lookup = data == null ? null : buildLookup(data, parser);
			if(lookup != null)
				valid = true;
		}
	}

    /**
     * Converts the raw lookup bytes into an RGB palette by the base space's name: RGB data is used
     * as is, gray bytes become equal triples, CMYK goes through MfctColor, and other bases scale
     * each entry's component bytes to 0..1 and convert them with the base's toRgbAdjusted. The
     * converting branches stop after paletteEntries entries, and a conversion that does not yield
     * three values throws PdfParseException.
     */
    private final Lookup buildLookup(byte[] data, PdfParser parser) throws IOException, PdfParseException {
		
		Lookup lookup = null;
		
		PdfName alternateSpaceName = alternateSpace.getName();
		if (alternateSpaceName.equals(PdfName.DEVICERGB) || alternateSpaceName.equals(PdfName.RGB)) {
			lookup = new Lookup(data);
		} 		
		else if (alternateSpaceName.equals(PdfName.DEVICEGRAY) || alternateSpaceName.equals(PdfName.G)) {
			byte gray[] = new byte[data.length * 3];
        	for (int i = 0; i < data.length; i++) {
        		gray[i * 3 + 2] = data[i];
        		gray[i * 3 + 1] = data[i];
        		gray[i * 3] = data[i];
        	}
			
			lookup = new Lookup(gray);
		} 
        else if (alternateSpaceName.equals(PdfName.DEVICECMYK) || alternateSpaceName.equals(PdfName.CMYK)) {
			// paletteEntries only sizes the initial buffer; every complete four-byte group in data
			// is converted.
			ByteArrayOutputStream out = new ByteArrayOutputStream(paletteEntries(data.length / 4) * 3);
			for (int i = 0; i <= data.length - 4; i += 4) {
				MfctColor dp = new MfctColor(data[i], data[i + 1], data[i + 2], data[i + 3]);
				out.write(dp.getRed());
				out.write(dp.getGreen());
				out.write(dp.getBlue());
			}
			lookup = new Lookup(out.toByteArray());
			out.close();
        }
        else if (alternateSpaceName.equals(PdfName.SEPARATION)) {
			// One tint byte per entry, e.g. 0x80 becomes 128/255, about 0.502, before the base's
			// tint function and alternate produce RGB.
			byte[] rgb = new byte[paletteEntries(data.length) * 3];
			double[] c = new double[1];
			
			for (int i = 0, j = 0; i < data.length && j < rgb.length; i++) {
				
				c[0] = (data[i] & 0xff) / 255D;
				double[] dr = alternateSpace.toRgbAdjusted(c, false);
				if (dr != null && dr.length == 3) {
					// Casting 255.0 to byte gives -1, the bit pattern 0xFF, so a full channel
					// keeps its byte value.
					rgb[j++] = (byte) (255D * dr[0]);
					rgb[j++] = (byte) (255D * dr[1]);
					rgb[j++] = (byte) (255D * dr[2]);
				} 
				else {
					throw new PdfParseException("getRGBPalette: translate color");
				}
			}
			
			lookup = new Lookup(rgb);
        }
        else if (alternateSpaceName.equals(PdfName.ICCBASED)) {
        	
        	// The cache is switched on because every palette entry goes through the same profile
        	// function.
        	ColorFunction function = alternateSpace.getFunction();
        	if(function != null && function instanceof IccColorSpace){
        		((IccColorSpace)function).setCacheEnabled(true);
        	}
        		        	
        	
			int entries = alternateSpace.getComponents();
			// entries is the number of components per palette entry; a count of 0 yields an empty
			// palette and skips the loop.
			byte[] rgb = new byte[paletteEntries(entries > 0 ? data.length / entries : 0) * 3];
			double[] c = new double[Math.max(0, entries)];
			
			for (int i = 0, j = 0; j < rgb.length; i += entries) {
				
				for(int n = 0; n < entries; n++){
					c[n] = (data[i + n] & 0xff) / 255D;
				}
				
				double[] dr = alternateSpace.toRgbAdjusted(c, false);
				if (dr != null && dr.length == 3) {									
					
					rgb[j++] = (byte) (255D * dr[0]);
					rgb[j++] = (byte) (255D * dr[1]);
					rgb[j++] = (byte) (255D * dr[2]);										
				} 
				else
					throw new PdfParseException("getRGBPalette: translate color");
			}
			
			lookup = new Lookup(rgb);
        }
        else{
			// Same per-entry conversion as the ICC branch, for the remaining bases such as CalRGB
			// or Lab.
			int entries = alternateSpace.getComponents();
			byte[] rgb = new byte[paletteEntries(entries > 0 ? data.length / entries : 0) * 3];
			double[] c = new double[Math.max(0, entries)];
			
			for (int i = 0, j = 0; j < rgb.length; i += entries) {
				
				for(int n = 0; n < entries; n++){
					c[n] = (data[i + n] & 0xff) / 255D;
				}
				
				double[] dr = alternateSpace.toRgbAdjusted(c, false);
				if (dr != null && dr.length == 3) {					
					rgb[j++] = (byte) (255D * dr[0]);
					rgb[j++] = (byte) (255D * dr[1]);
					rgb[j++] = (byte) (255D * dr[2]);
				} 
				else
					throw new PdfParseException("getRGBPalette: translate color");
			}
			
			lookup = new Lookup(rgb);
        }
        return lookup;
    }

    /**
     * Entries to convert: the smaller of highValue and the entries the data holds, never negative;
     * e.g. highValue 256 with 600 CMYK bytes gives 150.
     */
    private int paletteEntries(int available) {
    	return Math.max(0, Math.min(highValue, available));
    }

    /**
     * The lookup is the fourth array element: a string is taken as raw bytes, a stream has its
     * Filter and DecodeParms references resolved before decoding, and any other object yields
     * null.
     */
    private final byte[] readLookupData(PdfArray array, PdfParser parser) throws IOException, PdfParseException {
		byte[] data = null;
		PdfObject data_obj = parser.getObjectData(array.get(3));
		if (data_obj instanceof PdfString) data = ((PdfString)data_obj).getBytes();
		else if (data_obj instanceof PdfStream) {
			
            PdfDictionary dict = ((PdfStream)data_obj).getDictionary();
            parser.replaceIndirectReferences(dict, new PdfName[] {PdfName.FILTER, PdfName.DECODEPARMS});
            PdfObjectParser.decodeStream( (PdfStream)data_obj );
            // a filter that could not be applied leaves the lookup unusable
            if (((PdfStream)data_obj).getDictionary().hasKey(PdfName.FILTER)) data = null;
            else data = ((PdfStream)data_obj).getByteArray();
            
		}
		return data;
	}  
    
	public PdfName getName() {
		return name;
	}
	
    public byte[] getLookupData() {
    	return lookup == null ? null : lookup.getData();     	
    }
    
    public int getHighValue(){
    	return highValue;
    }    
	
	/**
	 * Plain conversion, with the Separation shortcut of toRgbAdjusted off.
	 */
	public double[] toRgb(double[] values) throws PdfParseException {
		return toRgbAdjusted(values, false);
	}
	
	/**
	 * Device names convert directly, e.g. CMYK (0.2, 0, 0, 0.5) gives red 1 - 0.7 = 0.3 and green
	 * and blue 0.5. A function, except for CalRGB, then replaces the result and is applied to the
	 * original values. With separation true, a Separation over DeviceCMYK returns the tint
	 * function's CMYK output; otherwise an alternate converts the result further by recursion.
	 */
	public double[] toRgbAdjusted(double[] values, boolean separation) throws PdfParseException {		
		
		double[] dr = null;				
		
		if(this.name.equals(PdfName.DEVICECMYK)){
			dr = new double[3];
			dr[0] = 1.0D - Math.min(1D, values[0] + values[3]);
			dr[1] = 1.0D - Math.min(1D, values[1] + values[3]);
			dr[2] = 1.0D - Math.min(1D, values[2] + values[3]);			
		}
		else if(this.name.equals(PdfName.DEVICERGB)){
			dr = new double[3];
			dr[0] = values[0];
			dr[1] = values[1];
			dr[2] = values[2];			
		}
		else if(this.name.equals(PdfName.DEVICEGRAY)){
			dr = new double[3];
			dr[0] = values[0];
			dr[1] = values[0];
			dr[2] = values[0];			
		}
		else{
			// DeviceN with plain CMYK colorants passes its values through unconverted
			if(this.name.equals(PdfName.DEVICEN) && this.alternateSpace != null && PdfName.CMYK.equals(this.alternateSpace.getName())){
				return values;
			}
			// No copy is made: without a function or alternate, the caller's own array is
			// returned.
			dr = values;
		}
		
		if(function != null || this.alternateSpace != null){
			
			if(function != null && !PdfName.CALRGB.equals(this.name)){
				dr = function.transform(values);
			}
						
			if(separation && this.name.equals(PdfName.SEPARATION) && this.alternateSpace != null && this.alternateSpace.getName().equals(PdfName.DEVICECMYK)){
				return dr;
			}
			else{
				if(this.alternateSpace != null){
					return alternateSpace.toRgb(dr);
				}
				else {
					return dr;
				}
			}
		}		

		return dr;		
	}
	
	/**
	 * Valid only if this space and, recursively, every alternate in its chain are valid.
	 */
	public boolean isValid(){
		return this.alternateSpace != null ? (this.valid ? this.alternateSpace.isValid() : false) : this.valid;
	}

}
