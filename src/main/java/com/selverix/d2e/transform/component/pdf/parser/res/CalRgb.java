/*
 * Converts CalRGB color components to RGB. The settings come either from four arrays passed in
 * directly or from a PDF color space dictionary whose entries are resolved through the parser.
 * transform raises each of the three inputs to its own gamma and multiplies the results by a
 * three-by-three matrix to get CIE XYZ. The Java CIEXYZ color space then turns that into sRGB.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;

import java.awt.color.ICC_ColorSpace;
import java.io.IOException;

public class CalRgb implements ColorFunction{
	/**
	 * White Point data, three values.
	 */
	private double[] whitePoint = {1,1,1};
	/**
	 * Black Point data, three values.
	 */
	private double[] blackPoint = {0,0,0};

	/**
	 * Gamma data, one value per component.
	 */	 
	private double[] gamma = {1,1,1};

	/**
	 * Matrix data, nine values.
	 */
	private double[] matrix = {1,0,0,0,1,0,0,0,1};

	/**
	 * Each getter returns the internal array itself, so a caller that changes it changes this
	 * object's conversion.
	 */
	public double[] getWhitePoint(){
		return whitePoint;
	}
	public double[] getBlackPoint(){
		return blackPoint;
	}
	public double[] getGamma(){
		return gamma;
	}
	public double[] getMatrix(){
		return matrix;
	}

	/**
	 * Keeps the given arrays without copying them; transform indexes three gamma and nine matrix
	 * entries, so shorter arrays fail there.
	 */
	public CalRgb( 
			double[] whitePoint, 
			double[] blackPoint, 
			double[] gamma, 
			double[] matrix
	){
		this.blackPoint = blackPoint;
		this.whitePoint = whitePoint;
		this.gamma = gamma;
		this.matrix = matrix;
	}

	
	/**
	 * Prints gamma, black point, white point and matrix in that order, each value followed by a
	 * space, with no separator between groups; the defaults give eighteen numbers starting 1.0 1.0
	 * 1.0 0.0 0.0 0.0.
	 */
	public String toString(){
		StringBuffer gammaSB = new StringBuffer();
		StringBuffer blackPointSB = new StringBuffer();
		StringBuffer whitePointSB = new StringBuffer();	
		StringBuffer matrixSB = new StringBuffer();	
		StringBuffer result = new StringBuffer();
		for(int i=0; i<gamma.length; i++){
			gammaSB.append(gamma[i]);
			gammaSB.append(" ");			
		}
		for(int i=0; i<blackPoint.length; i++){
			blackPointSB.append(blackPoint[i]);
			blackPointSB.append(" ");			
		}
		for(int i=0; i<whitePoint.length; i++){
			whitePointSB.append(whitePoint[i]);
			whitePointSB.append(" ");			
		}	
		for(int i=0; i<matrix.length; i++){
			matrixSB.append(matrix[i]);
			matrixSB.append(" ");			
		}
		result.append(gammaSB);
		result.append(blackPointSB);
		result.append(whitePointSB);
		result.append(matrixSB);		
		return result.toString();
	}
	
	/**
	 * Compares each array element with exact double inequality, looping over the other object's
	 * array lengths; a NaN entry makes an object unequal even to itself.
	 */
	public boolean equals(Object obj){
		if(!(obj instanceof CalRgb)){
			return false;
		}
		CalRgb test = (CalRgb)obj;
		for(int i=0; i<test.blackPoint.length; i++){
			if(test.blackPoint[i] != blackPoint[i]){
		 		return false;
			}
		} 
		for(int i=0; i<test.whitePoint.length; i++){
			if(test.whitePoint[i] != whitePoint[i]){
		 		return false;
			}
		} 
		for(int i=0; i<test.gamma.length; i++){
			if(test.gamma[i] != gamma[i]){
		 		return false;
			}
		}
		for(int i=0; i<test.matrix.length; i++){
			if(test.matrix[i] != matrix[i]){
		 		return false;
			}
		}		
	  return true;
	}
	
	/**
	 * Starts from the field defaults and overwrites them in place, so a missing BlackPoint, Gamma
	 * or Matrix keeps its default, while WhitePoint is read whether or not the key is present.
	 * Each entry is cast to PdfNumber.
	 */
	public CalRgb(PdfDictionary colorSpaceDict, PdfParser parser)
		throws IOException, PdfParseException {
		//Get the data from the dictionary
		PdfArray whitePointArray;
		//First do the white point
		whitePointArray = (PdfArray)parser.getObjectData(colorSpaceDict.get(PdfName.WHITEPOINT));
		for(int i=0; i<3; i++) {
			whitePoint[i] = ((PdfNumber)whitePointArray.get(i)).doubleValue();
		}
		if(colorSpaceDict.hasKey(PdfName.BLACKPOINT)) {
			PdfArray blackPointArray; 
			blackPointArray = (PdfArray)parser.getObjectData(colorSpaceDict.get(PdfName.BLACKPOINT));
			for(int i=0; i<3; i++) {
				blackPoint[i] = ((PdfNumber)blackPointArray.get(i)).doubleValue();
			}
		}
		if(colorSpaceDict.hasKey(PdfName.GAMMA)) {
			PdfArray gammaArray;
			gammaArray = (PdfArray)parser.getObjectData(colorSpaceDict.get(PdfName.GAMMA));
			for(int i=0; i<3; i++) {
				gamma[i] = ((PdfNumber)gammaArray.get(i)).doubleValue();
			}
		}
		if(colorSpaceDict.hasKey(PdfName.MATRIX)) {
			PdfArray matrixArray;
			matrixArray = (PdfArray)parser.getObjectData(colorSpaceDict.get(PdfName.MATRIX));
			for(int i=0; i<9; i++) {
				matrix[i] = ((PdfNumber)matrixArray.get(i)).doubleValue();
			}
		}
  }

  public double[] transform(double[] input) {
		/*
			Apply the gamma of each component.
		*/	  
	  double[] WWs = new double[3];
	  double[] xyzs = new double[3];
	  float[] flxyz;
	  // Example: an input of 0.5 with gamma 2.2 gives 0.5^2.2, about 0.218; with the default gamma
	  // of 1 the value passes through unchanged.
	  WWs[0] = Math.pow(input[0],gamma[0]);
	  WWs[1] = Math.pow(input[1],gamma[1]);
	  WWs[2] = Math.pow(input[2],gamma[2]);	  	  
		/*
			Multiply the gamma-corrected values by the matrix
			(stored column by column) to get XYZ values.
	  */
	  xyzs[0] = matrix[0]*WWs[0]+matrix[3]*WWs[1]+matrix[6]*WWs[2];
	  // Y uses entries 1, 4 and 7 as X used 0, 3 and 6, so each run of three stored values holds
	  // one component's X, Y and Z contributions; the identity default makes XYZ equal the
	  // gamma-corrected values.
	  xyzs[1] = matrix[1]*WWs[0]+matrix[4]*WWs[1]+matrix[7]*WWs[2];
	  xyzs[2] = matrix[2]*WWs[0]+matrix[5]*WWs[1]+matrix[8]*WWs[2];	  	  

		// toRGB takes floats, so the XYZ values are narrowed here.
		flxyz = new float[3];
    
    for(int i=0;i<3;i++){
    	flxyz[i]=(float)xyzs[i];
    }
		
		// toRGB on the CIEXYZ color space returns sRGB components between 0 and 1.
		float[] rgbfl;
		//Convert from CIE XYZ to rgb.
		rgbfl = ICC_ColorSpace.getInstance(ICC_ColorSpace.CS_CIEXYZ).toRGB(flxyz);	
		
    // Reuses the xyzs array for the widened RGB result; a new array is allocated on each call.
    for(int i=0;i<3;i++){
    	xyzs[i]=(double)rgbfl[i];
    }
	  return xyzs;
  }
  public int getType(){
  	return 4;
  }

}
