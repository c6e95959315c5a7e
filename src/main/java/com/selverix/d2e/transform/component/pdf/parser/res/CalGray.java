package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;

import java.io.IOException;

/**
 * The CalGray class implements the CalGray color-space.
 * Grayscale with gamma applied.
 */
public class CalGray implements ColorFunction {
	/**
	 * The White Point values.
	 */
	double[] whitePoint = {1,1,1};

	/**
	 * The Black Point values.
	 */
	double[] blackPoint = {0,0,0};

	/**
	 * The gamma for the function.
	 */
	double gamma = 1.0;

	/**
	 * WhitePoint is read without a hasKey check and must hold at least three numbers; BlackPoint
	 * and Gamma are optional and keep their defaults when absent.
	 */
	public CalGray(PdfDictionary colorSpaceDict, PdfParser parser)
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
			// Gamma is cast straight to PdfNumber, unlike WhitePoint and BlackPoint, which go
			// through parser.getObjectData first.
			gamma = ((PdfNumber)colorSpaceDict.get(PdfName.GAMMA)).doubleValue();
		}
	}
  public double[] transform(double[] toConvert) {
		double[] rgb = new double[3];
	 	
	 	/*
	 		Gray value with gamma applied, scaled by the white point
	 		weighted with the luminance factors 0.3, 0.59 and 0.11.
	  */
	  double Yiell = 
	  	(whitePoint[0] * 0.3+whitePoint[1] * 0.59 + whitePoint[2] * 0.11) 
	  	* Math.pow(toConvert[0],gamma);
	  	
		//The same value goes to all three rgb components.
	  rgb[0]=Yiell;
	  rgb[1]=Yiell;
	  rgb[2]=Yiell;		
		return rgb;
  }
  
  /**
   * Callers see 5 for CalGray; CalRgb returns 4.
   */
  public int getType() {
  	return 5;
  }

}
