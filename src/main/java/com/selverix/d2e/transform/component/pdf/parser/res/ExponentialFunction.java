/*
 * Evaluates a PDF type 2 exponential function: for each output component, c0 + x^N * (c1 - c0).
 * Here x is the first input clipped to Domain, and the result is clipped to Range when Range is
 * present. The constructor reads Domain, Range, C0, C1 and N, with missing C0 defaulting to zeros
 * and missing C1 to ones.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;

public class ExponentialFunction implements ColorFunction
{
    public static final PdfName C0Key = new PdfName("C0");
    public static final PdfName C1Key = new PdfName("C1");
    double[] domainValues;
    double[] rangeValues;
    double[] c0Values;
    double[] c1Values;
    double exponent;
    int inputSize;
    int outputSize;

    public ExponentialFunction(PdfDictionary d)
    {
        PdfArray domain2 = (PdfArray)d.get(PdfName.DOMAIN);
        // The input count is half the Domain length, and exactly that many pairs are read.
        this.inputSize = domain2.getSize() / 2;
        this.domainValues = new double[2 * this.inputSize];
        for (int i = 0; i < this.domainValues.length; i++) {
            this.domainValues[i] = ((PdfNumber)domain2.get(i)).doubleValue();
        }
        PdfArray range2 = (PdfArray)d.get(PdfName.RANGE);
        if (range2 != null)
        {
            // Output size comes from Range first, then from the C0 length when C0 is present; with
            // neither, it is 1.
            this.outputSize = range2.getSize() / 2;
            this.rangeValues = new double[range2.getSize()];
            for (int i = 0; i < this.rangeValues.length; i++) {
                this.rangeValues[i] = ((PdfNumber)range2.get(i)).doubleValue();
            }
        }
        if (d.hasKey(C0Key))
        {
            PdfArray c0 = (PdfArray)d.get(C0Key);
            this.c0Values = new double[c0.getSize()];
            for (int i = 0; i < this.c0Values.length; i++) {
                this.c0Values[i] = ((PdfNumber)c0.get(i)).doubleValue();
            }
            this.outputSize = this.c0Values.length;
        }
        else
        {
            if (this.outputSize == 0) {
                this.outputSize = 1;
            }
            this.c0Values = new double[this.outputSize];
            for (int i = 0; i < this.outputSize; i++) {
                this.c0Values[i] = 0;
            }
        }
        if (d.hasKey(C1Key))
        {
            PdfArray c1 = (PdfArray)d.get(C1Key);
            this.c1Values = new double[c1.getSize()];
            for (int i = 0; i < this.outputSize; i++) {
                this.c1Values[i] = ((PdfNumber)c1.get(i)).doubleValue();
            }
        }
        else
        {
            if (this.outputSize == 0) {
                this.outputSize = 1;
            }
            this.c1Values = new double[this.outputSize];
            for (int i = 0; i < this.outputSize; i++) {
                this.c1Values[i] = 1.0D;
            }
        }
        // N is required and read as a plain number; AxialShading compares it with 1 to detect a
        // linear gradient.
        this.exponent = ((PdfNumber)d.get(PdfName.N)).doubleValue();
    }

    public double[] transform(double[] in)
    {
        double[] r = new double[this.outputSize];
        // Only x[0] enters the formula. For example, C0 0, C1 1, N 2 and input 0.5 give 0.25 for
        // every component.
        double[] x = ColorMath.clip(this.domainValues, in);
        for (int i = 0; i < this.outputSize; i++) {
            r[i] = (this.c0Values[i] + Math.pow(x[0], this.exponent) * (this.c1Values[i] - this.c0Values[i]));
        }
        if (this.rangeValues != null) {
            r = ColorMath.clip(this.rangeValues, r);
        }

        return r;
    }

    public int getType()
    {
        // Type 2, matching the PDF exponential function type.
        return 2;
    }
}
