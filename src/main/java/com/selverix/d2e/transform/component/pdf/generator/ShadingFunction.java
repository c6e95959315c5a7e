/*
 * Builds a DeviceRGB axial shading (ShadingType 2) dictionary from a background element, and keeps
 * its color function as a separate object. A type 16 element yields a sampled function with one
 * 8-bit RGB sample per step. Any other type yields linear interpolation from a start color to an
 * end color, wrapped in a stitching function when the element is symmetric. Box and axis
 * coordinates are flipped vertically against the given height. The function is written as its own
 * indirect object, either with translateId and then writeContent on the same writer, or in one
 * step through writeOut.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.XifBackgroundElement;
import com.selverix.d2e.transform.common.xif.XifMulticolorBackgroundElement;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.cprint.parm.DirEnum;

import java.awt.Rectangle;
import java.io.IOException;
import java.util.Hashtable;

public class ShadingFunction extends PdfDictionary implements PdfResource {
    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.ag");
    private static final DebugContext writeObjectsDc =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfShadingPattern.writeObjects");
    private static final DebugContext writeObjectsFastDc =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfShadingPattern.writeObjectsFast");
    private static final DebugContext assignObjectNumbersDc =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfShadingPattern.assignObjectNumbers");
    private static final DebugContext cleanUpDc =
        Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfShadingPattern.cleanUp");

    /**
     * Domain [0 1] is shared by every function built here. Extend [true true] extends the shading
     * past both ends of the axis unless the sh-command path replaces it.
     */
    static PdfArray domainValues;
    static PdfArray extendValues;
    // initialize the static domain and extend arrays
    static {
        domainValues = new PdfArray();
        domainValues.add(new PdfInteger(0));
        domainValues.add(new PdfInteger(1));

        extendValues = new PdfArray();
        extendValues.add(PdfBoolean.TRUE);
        extendValues.add(PdfBoolean.TRUE);
    }


    PdfName name;    // the name of the shading or pattern resource

    /**
     * Function object, a stream or a dictionary, that the Function entry points at once an object
     * number has been assigned.
     */
    PdfObject function;


    /**
     * Maps writer.toString() to the reference made in translateId, so writeContent finds the same
     * object number. It is null before translateId and after prepareResources.
     */
    Hashtable functionCache = null;

    public ShadingFunction(PdfName name, XifBackgroundElement b, int type, int height) {

        debugContext.entry();


        this.name = name;
        // Type 16 is read as a multicolor background, and the casts below depend on it.
        if (b.getType() == 16) {
            PdfStream functionStream = new PdfStream();
            PdfDictionary functionType0 = functionStream.getDictionary();

            functionType0.add(PdfName.FUNCTIONTYPE, new PdfInteger(0));
            functionType0.add(PdfName.DOMAIN, domainValues);
            functionType0.add(PdfName.BITSPERSAMPLE, new PdfInteger(8));
            // Size is the sample count, one per step, and Encode [0 steps-1] maps the domain onto
            // the sample indices. With 3 steps, Size is [3], Encode is [0 2] and the stream holds
            // 9 bytes.
            functionType0.add(PdfName.SIZE, new PdfArray(new PdfInteger(b.getSteps())));

            int steps = ((XifMulticolorBackgroundElement)b).getSteps();

            PdfArray encode = new PdfArray();
            encode.add(new PdfInteger(0));
            encode.add(new PdfInteger(steps - 1));

            functionType0.add(PdfName.ENCODE, encode);

            // Three output ranges of [0 1], one per RGB component. The same array serves as
            // Decode, so each byte from 0 to 255 is scaled into 0 to 1.
            PdfArray range = new PdfArray();
            range.add(new PdfInteger(0));
            range.add(new PdfInteger(1));
            range.add(new PdfInteger(0));
            range.add(new PdfInteger(1));
            range.add(new PdfInteger(0));
            range.add(new PdfInteger(1));

            functionType0.add(PdfName.RANGE, range);
            functionType0.add(PdfName.DECODE, range);

            for (int i = 0; i < steps; i++) {
                ColorValue c = ((XifMulticolorBackgroundElement) b).getColor(i);

                try {
                    // Each component is cast to a byte, which keeps its low 8 bits, and one R, G,
                    // B triple is appended per step in step order.
                    functionStream.append(new byte[]{(byte) c.getRed(), (byte) c.getGreen(), (byte) c.getBlue()});
                } catch (IOException e) {
                    debugContext.exception(e);
                }
            }
            function = functionStream;
        }
        else {

            PdfDictionary f = new PdfDictionary();
            f.add(PdfName.FUNCTIONTYPE, new PdfInteger(2));
            f.add(PdfName.DOMAIN, domainValues);

            PdfArray color0 = new PdfArray();
            // Start and end components are in thousandths, so 500 becomes 0.5.
            color0.add(new PdfReal(b.getStartRed()/1000.0));
            color0.add(new PdfReal(b.getStartGreen()/1000.0));
            color0.add(new PdfReal(b.getStartBlue()/1000.0));
            PdfArray color1 = new PdfArray();
            color1.add(new PdfReal(b.getEndRed()/1000.0));
            color1.add(new PdfReal(b.getEndGreen()/1000.0));
            color1.add(new PdfReal(b.getEndBlue()/1000.0));

            f.add(new PdfName("C0"), color0);
            f.add(new PdfName("C1"), color1);
            f.add(PdfName.N,  new PdfInteger(1));

            if (b.isSymmetric()) {
                PdfDictionary secondFunction = new PdfDictionary();
                secondFunction.add(PdfName.FUNCTIONTYPE, new PdfInteger(3));
                secondFunction.add(PdfName.DOMAIN, domainValues);
                // Stitching at 0.5 with Encode [0 1 1 0] runs the same function forward on the
                // first half and backward on the second. The color therefore goes start, end,
                // start along the axis.
                secondFunction.add(PdfName.BOUNDS, new PdfArray(new PdfReal(0.5)));
                PdfArray encodeValues = new PdfArray();
                encodeValues.add(PdfInteger.ZERO);
                encodeValues.add(PdfInteger.ONE);
                encodeValues.add(PdfInteger.ONE);
                encodeValues.add(PdfInteger.ZERO);
                secondFunction.add(PdfName.ENCODE, encodeValues);
                PdfArray functions = new PdfArray();
                functions.add(f);
                functions.add(f);
                secondFunction.add(PdfName.FUNCTIONS, functions);
                function = secondFunction;
            } else {

                function = f;
            }


            if (b.getIsShCommand()) {
                // On the sh-command path, Extend comes from the element's two flags. This
                // reassigns the static field, so shadings built afterwards share this array.
                extendValues = new PdfArray();
                if (b.getExtend1()) {
                    extendValues.add(PdfBoolean.TRUE);
                }
                else {
                    extendValues.add(PdfBoolean.FALSE);
                }
                if (b.getExtend2()) {
                    extendValues.add(PdfBoolean.TRUE);
                }
                else {
                    extendValues.add(PdfBoolean.FALSE);
                }
            }


        }



        add(PdfName.SHADINGTYPE, new PdfInteger(2));
        add(PdfName.COLORSPACE, PdfName.DEVICERGB);
        add(PdfName.EXTEND, extendValues);

        // The box is cloned because the copy is changed below to derive the axis, and the
        // element's own rectangle must stay as it is.
        Rectangle bbox = (Rectangle) b.getBoundingBox().clone();

        int x = bbox.x;
        int y = bbox.y;
        int width = bbox.width;
        int bottom;
        int top;
        int height2 = bbox.height;

        // A negative width is normalised, so x 100 with width -40 becomes x 60 with width 40.
        if (width < 0) {
            x += width;
            width = -width;
        }


        // Bottom and top are measured from the given height, which flips y. With height 800, y 100
        // and box height 50, bottom is 650 and top is 700; with box height -50, bottom is 700 and
        // top is 750.
        if (height2 < 0) {
            bottom = height - y;
            top = bottom + (-height2);
        }
        else {
            bottom = height - y - height2;
            top = bottom + height2;
        }


        // BBox is added only when the coordinates come from the box, not on the sh-command path.
        if (!b.getIsShCommand()) {
            add(PdfName.BBOX, new PdfRectangle(x, bottom, x + width, top));
        }

        DirEnum dir = b.getDir();

        // Direction shapes the axis, which starts from the box's corner. Vertical zeroes the
        // width, horizontal zeroes the height, right-diagonal moves the start to the opposite y
        // edge and negates the height, and left-diagonal keeps the box diagonal as it is.
        if (dir == DirEnum.VERTICAL) {
            bbox.width = 0;
        }
        else if (dir == DirEnum.HORIZONTAL) {
            bbox.height = 0;
        }
        else if (dir == DirEnum.RIGHTDIAG) {
            bbox.y += bbox.height;
            bbox.height = -(bbox.height);
        }
        else if (dir == DirEnum.LEFTDIAG) {
            // this is already set
        }


        // flip the y values of the axis coordinates
        if (!b.getIsShCommand()) {
            // The axis is [x0, height - y0, x1, height - y0 - h]. A horizontal box at x 10, y 100
            // with width 200 on height 800 gives [10 700 210 700].
            add(PdfName.COORDS, new PdfRectangle(bbox.x, height - bbox.y, bbox.x + bbox.width, height - bbox.y - bbox.height));
        }
        else {
            PdfArray coords = new PdfArray();
            // Explicit coordinates are flipped against height before dividing by 1000, so height
            // is taken in the coordinates' own units.
            coords.add(new PdfReal(b.getCoords()[0]/1000.0));
            coords.add(new PdfReal((height - b.getCoords()[1])/1000.0));
            coords.add(new PdfReal(b.getCoords()[2]/1000.0));
            coords.add(new PdfReal((height - b.getCoords()[3])/1000.0));

            add(PdfName.COORDS, coords);
        }


        debugContext.exit();
    }



    /**
     * Assigns the function object number id + 1, records that reference for this writer and stores
     * it as the Function entry. The incremented id is returned so the caller continues numbering
     * from it.
     */
    public int translateId(int id, PdfDocumentWriter writer) {
        assignObjectNumbersDc.entry();

        if (functionCache == null) {
            functionCache = new Hashtable();
        }

        PdfIndirectReference ref = new PdfIndirectReference(++id, writer);

        functionCache.put(writer.toString(), ref);

        add(PdfName.FUNCTION, ref);

        assignObjectNumbersDc.exit();
        return id;
    }


    /**
     * Drops the per-writer references, so a later writeContent needs a fresh translateId call.
     */
    public void prepareResources(PdfDocumentWriter writer) {
        cleanUpDc.entry();

        if (functionCache != null) {
            functionCache.clear();
        }
        functionCache = null;

        cleanUpDc.exit();
    }

    public PdfName getResourceName() {
        return name;
    }

    public void addToResources(PdfDocumentWriter writer) {
        // do nothing
    }

    public void writeContent(PdfDocumentWriter writer) throws IOException {
        writeObjectsDc.entry();

        // Needs translateId to have run with this writer first; otherwise no reference is found
        // for it.
        PdfIndirectReference ref = (PdfIndirectReference) functionCache.get(writer.toString());

        writer.writeObject(new PdfIndirectObject(ref.getObjectNumber(), function));
        writeObjectsDc.exit();
    }


    /**
     * Does translateId and writeContent in one step: it takes the next object number from the
     * writer, points Function at it and writes the function at once.
     */
    public void writeOut(PdfDocumentWriter writer) throws IOException {
        writeObjectsFastDc.entry();

        PdfIndirectReference id = new PdfIndirectReference(writer.nextObjectId());

        add(PdfName.FUNCTION, id);

        writer.writeObject(new PdfIndirectObject(id.getObjectNumber(), function));
        writeObjectsFastDc.exit();
    }
}
