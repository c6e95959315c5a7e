package com.selverix.d2e.transform.component.pdf.parser.res;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;

/**
 * The PDF functions that PdfParser builds for shadings and colour spaces (types 2, 3 and 4):
 * how they evaluate, clip to their domain and range, and fail on a bad calculator program.
 */
class ColorFunctionTest
{
    static Type4Function type4(String code, double[] domain, double[] range) throws Exception
    {
        return new Type4Function(domain, range, code.getBytes(StandardCharsets.ISO_8859_1));
    }

    static ExponentialFunction exponential(double[] c0, double[] c1, double n)
    {
        PdfDictionary d = new PdfDictionary();
        d.add(PdfName.DOMAIN, new PdfArray(new double[] { 0, 1 }));
        d.add(ExponentialFunction.C0Key, new PdfArray(c0));
        d.add(ExponentialFunction.C1Key, new PdfArray(c1));
        d.add(PdfName.N, new PdfReal(n));
        return new ExponentialFunction(d);
    }

    @Test
    void calculatorProgramIsEvaluated() throws Exception
    {
        Type4Function f = type4("{ 2 mul 1 exch sub dup 0.5 gt { pop 1 } if }", new double[] { 0, 1 }, new double[] { 0, 1 });
        assertArrayEquals(new double[] { 0.5 }, f.transform(new double[] { 0.25 }), 1e-9);
        assertArrayEquals(new double[] { 1 }, f.transform(new double[] { 0.1 }), 1e-9, "the if branch replaces the value");
        assertArrayEquals(new double[] { 0 }, f.transform(new double[] { 5 }), 1e-9, "the input is clipped to the domain first");

        Type4Function two = type4("{ dup 0.5 lt { 3 } { 4 } ifelse }", new double[] { 0, 1 }, new double[] { 0, 1, 0, 10 });
        assertArrayEquals(new double[] { 0.2, 3 }, two.transform(new double[] { 0.2 }), 1e-9);
        assertArrayEquals(new double[] { 0.9, 4 }, two.transform(new double[] { 0.9 }), 1e-9);
    }

    @Test
    void badProgramsAndInputsGiveNoResult() throws Exception
    {
        Type4Function wrongCount = type4("{ dup }", new double[] { 0, 1 }, new double[] { 0, 1 });
        assertNull(wrongCount.transform(new double[] { 0.5 }), "two values left for one output");
        Type4Function ok = type4("{ 2 div }", new double[] { 0, 1 }, new double[] { 0, 1 });
        assertNull(ok.transform(new double[] { 0.5, 0.5 }), "input count differs from the domain");
        Type4Function underflow = type4("{ pop pop }", new double[] { 0, 1 }, new double[] { 0, 1 });
        assertNull(underflow.transform(new double[] { 0.5 }));
    }

    @Test
    void exponentialAndStitchingFunctions() throws Exception
    {
        ExponentialFunction red = exponential(new double[] { 1, 0, 0 }, new double[] { 0, 0, 1 }, 1);
        assertArrayEquals(new double[] { 0.75, 0, 0.25 }, red.transform(new double[] { 0.25 }), 1e-9);
        ExponentialFunction square = exponential(new double[] { 0 }, new double[] { 1 }, 2);
        assertArrayEquals(new double[] { 0.25 }, square.transform(new double[] { 0.5 }), 1e-9);

        PdfDictionary d = new PdfDictionary();
        d.add(PdfName.DOMAIN, new PdfArray(new double[] { 0, 1 }));
        d.add(PdfName.BOUNDS, new PdfArray(new double[] { 0.5 }));
        d.add(PdfName.ENCODE, new PdfArray(new double[] { 0, 1, 1, 0 }));
        ColorFunction up = exponential(new double[] { 0 }, new double[] { 1 }, 1);
        StitchingFunction f = new StitchingFunction(d, new ColorFunction[] { up, up });
        assertArrayEquals(new double[] { 0.5 }, f.transform(new double[] { 0.25 }), 1e-9, "first piece, encoded 0..1");
        assertArrayEquals(new double[] { 0.5 }, f.transform(new double[] { 0.75 }), 1e-9, "second piece, encoded 1..0");
        assertArrayEquals(new double[] { 1.0 }, f.transform(new double[] { 0.5 }), 1e-9, "a bound belongs to the next piece");
    }
}
