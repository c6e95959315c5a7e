/*
 * Converts PDF Lab color values to RGB. The constructor reads the required WhitePoint and the
 * optional Range from the color-space dictionary, resolving each through the parser. transform
 * delegates to toRgb, which turns L, a and b into CIE XYZ scaled by the white point, then lets
 * Java's built-in CIEXYZ color space produce RGB.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.transform.component.pdf.parser.PdfParser;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.io.IOException;

/**
 * The translator for Lab Colorspace
 */
public class LabColorSpace implements ColorFunction {

	/**
	 * Replaced by the constructor's WhitePoint entries; toRgb multiplies X, Y and Z by entries 0,
	 * 1 and 2.
	 */
	double[] whitePoint = { 1.0, 1.0, 1.0 }; // default white point
	/**
	 * Keeps these defaults unless the dictionary has a Range key, in which case all four entries
	 * are replaced.
	 */
	double[] range = { -100, 100, -100, 100 }; // default -A, +A, -B, +B range
	
	public LabColorSpace(PdfDictionary dict, PdfParser parser)
			throws IOException, PdfParseException {
		// WhitePoint must resolve to an array of at least three numbers; an entry that is not a
		// PdfNumber raises ClassCastException.
		PdfArray darr = (PdfArray) parser.getObjectData(dict.get(PdfName.WHITEPOINT));

		for (int i = 0; i < 3; i++) {
			whitePoint[i] = ((PdfNumber) darr.get(i)).doubleValue();
		}
		if (dict.hasKey(PdfName.RANGE)) {
			darr = (PdfArray) parser.getObjectData(dict.get(PdfName.RANGE));
			for (int i = 0; i < 4; i++) {
				range[i] = ((PdfNumber) darr.get(i)).doubleValue();
			}
		}
	}

	public int getType() {
		return 7;
	}

	public double[] transform(double[] values) {
		return toRgb(values);
	}

	public double[] toRgb(double[] inArray) {

		// For L=50, a=b=0, all three values are 66/116 ≈ 0.569, which is above 6/29, so each is
		// cubed to about 0.184 before white-point scaling.
		double X = ((inArray[0] + 16.0) / 116.0) + inArray[1] / 500.0;
		double Y = (inArray[0] + 16.0) / 116.0;
		double Z = ((inArray[0] + 16.0) / 116.0) - inArray[2] / 200.0;

		double[] pdfRetRgb = new double[3];

		ColorSpace cs = ICC_ColorSpace.getInstance(ColorSpace.CS_CIEXYZ);

		pdfRetRgb[0] = whitePoint[0] * inverseLabComponent(X);
		pdfRetRgb[1] = whitePoint[1] * inverseLabComponent(Y);
		pdfRetRgb[2] = whitePoint[2] * inverseLabComponent(Z);

		// Narrowed to float because ColorSpace.toRGB only accepts float arrays.
		float[] components = new float[3];
		for (int i = 0; i < 3; i++) {
			components[i] = (float) pdfRetRgb[i];
		}
		components = cs.toRGB(components);
		for (int i = 0; i < 3; i++) {
			pdfRetRgb[i] = components[i];
		}

		return pdfRetRgb;
	}

	/**
	 * Inverts the CIE Lab companding function: cube at or above 6/29, otherwise the linear segment
	 * 3·(6/29)²·(x−4/29). For example, x=0.1 gives 0.1284·(−0.0379) ≈ −0.0049.
	 */
	private final double inverseLabComponent(double x) {
		return (x >= (6.0 / 29.0)) ? Math.pow(x, 3) : (108.0 / 841.0)
				* (x - (16.0 / 116.0));
	}
}
