/*
 * Evaluates a PDF type 3 stitching function. The first input, clipped to Domain, selects one of
 * the subfunctions by its position among Bounds. The input is then mapped from that interval onto
 * the matching Encode pair and passed to the subfunction, and the result is clipped to Range when
 * present.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;

public class StitchingFunction implements ColorFunction
{
    double[] encode;
    double[] domain;
    double[] bounds;
    double[] range;
    int outputCount;
    ColorFunction[] functions;

    /**
     * Subfunctions arrive already built, one per interval, which is one more than the number of
     * Bounds entries.
     */
    public StitchingFunction(PdfDictionary d, ColorFunction[] functions)
    {
        this.functions = functions;


        PdfArray bounds2 = (PdfArray)d.get(PdfName.BOUNDS);
        this.bounds = new double[bounds2.getSize()];
        for (int i = 0; i < this.bounds.length; i++) {
            this.bounds[i] = ((PdfNumber)bounds2.get(i)).doubleValue();
        }
        PdfArray encode2 = (PdfArray)d.get(PdfName.ENCODE);
        this.encode = new double[encode2.getSize()];
        for (int i = 0; i < this.encode.length; i++) {
            this.encode[i] = ((PdfNumber)encode2.get(i)).doubleValue();
        }
        PdfArray domain2 = (PdfArray)d.get(PdfName.DOMAIN);
        this.domain = new double[domain2.getSize()];
        for (int i = 0; i < this.domain.length; i++) {
            this.domain[i] = ((PdfNumber)domain2.get(i)).doubleValue();
        }

        PdfArray range2 = (PdfArray)d.get(PdfName.RANGE);
        if (range2 != null)
        {
            // Without Range, outputCount stays 0 and results are returned unclipped.
            this.outputCount = (range2.getSize() / 2);
            this.range = new double[range2.getSize()];
            for (int i = 0; i < this.range.length; i++) {
                this.range[i] = ((PdfNumber)range2.get(i)).doubleValue();
            }
        }
    }

    public double[] transform(double[] in)
    {
        double[] x = ColorMath.clip(this.domain, in);

        int i = 0;
        // Stops at the first bound strictly greater than x, so a value equal to a bound falls into
        // the upper interval. With Domain 0..1 and Bounds 0.5, x = 0.75 ends with i = 1, giving
        // the interval 0.5..1 and Encode entries 2 and 3.
        for (i = 0; i < this.bounds.length; i++)
        {
            if (x[0] < this.bounds[i]) {
                break;
            }
        }
        double d1 = i == 0 ? this.domain[0] : this.bounds[(i - 1)];
        double d2 = i == this.bounds.length ? this.domain[1] : this.bounds[i];

        // Overwrites x[0] in the clipped array before it is handed to the chosen subfunction.
        x[0] = ColorMath.interpolateLinear(x[0], d1, d2, this.encode[(2 * i)], this.encode[(2 * i + 1)]);
        double[] r = this.functions[i].transform(x);
        if (this.range != null) {
            r = ColorMath.clip(this.range, r);
        }
        return r;
    }

    public int getType()
    {
        return 3;
    }
}
