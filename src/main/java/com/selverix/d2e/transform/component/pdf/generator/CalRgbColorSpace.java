/*
 * Turns a parsed CalRgb description into a two-element PDF array: the CALRGB name followed by a
 * dictionary of its calibration values. The array registers itself as a color-space resource. All
 * data is in the array once it is constructed, so the write hooks add nothing, and the writer only
 * needs addToResources to place it under its Cs name.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.parser.res.CalRgb;

import java.io.IOException;

public class CalRgbColorSpace extends PdfArray implements PdfResource {

    public CalRgb colorSpaceResource = null;
    /**
     * Shared across all instances and bumped by each constructor, so every color space gets a
     * distinct suffix for its resource name.
     */
    static int instanceCount = 0;
    private int index = 0;
    public int ordinal = 0;


    public CalRgbColorSpace(CalRgb resCS) {
        super();
        this.colorSpaceResource = resCS;
        add(PdfName.CALRGB);
        // Revisit:  check for defaults and just use them instead.
        PdfDictionary calData = new PdfDictionary();
        PdfArray whitePoint = new PdfArray();
        double wtpt[] = this.colorSpaceResource.getWhitePoint();
        // A missing white point becomes 1.0 for each of three components, while gamma, matrix and
        // black point are written only when present.
        if (wtpt == null) {  // default
            wtpt = new double[]{1.0, 1.0, 1.0};
        }
        for (int i = 0; i < wtpt.length; i++) {
            whitePoint.add(new PdfReal(wtpt[i]));
        }
        calData.add(PdfName.WHITEPOINT, whitePoint);
        PdfArray gammas = new PdfArray();
        double gamma[] = this.colorSpaceResource.getGamma();
        if (gamma != null) {
            for (int i = 0; i < gamma.length; i++) {
                gammas.add(new PdfReal(gamma[i]));
            }
            calData.add(PdfName.GAMMA, gammas);
        }

        PdfArray matrix = new PdfArray();
        double matrixValues[] = this.colorSpaceResource.getMatrix();
        if (matrixValues != null) {
            for (int i = 0; i < matrixValues.length; i++) {
                matrix.add(new PdfReal(matrixValues[i]));
            }
            calData.add(PdfName.MATRIX, matrix);
        }
        
        PdfArray blackPoint = new PdfArray();
        double blackPointValues[] = this.colorSpaceResource.getBlackPoint();
        if (blackPointValues != null) {
            for (int i = 0; i < blackPointValues.length; i++) {
                blackPoint.add(new PdfReal(blackPointValues[i]));
            }
            calData.add(PdfName.BLACKPOINT, blackPoint);

        }
        add(calData);
        instanceCount++;
        // The index is taken after the increment, so the first instance is Cs1, the second Cs2,
        // and so on.
        index = instanceCount;

    }

    @Override
    public PdfName getResourceName() {
        return PdfName.newSharedInstance("Cs" + index);
    }

    public void addToResources(PdfDocumentWriter writer) {
        // Registers this array as the object of the resource named by getResourceName in the
        // COLORSPACE category.
        writer.getResource(this.getResourceName().getName(), PdfName.COLORSPACE).setObject(this);
    }

    public void writeContent(PdfDocumentWriter writer) throws IOException {
        // data was already contained in common array.
    }

    public int translateId(int id, PdfDocumentWriter writer) { // not implemented.
        return 0;
    }

    public void prepareResources(PdfDocumentWriter writer) {
        // Nothing to do
    }

    public void writeOut(PdfDocumentWriter writer) throws IOException {
        this.writeContent(writer);
    }
    
}
