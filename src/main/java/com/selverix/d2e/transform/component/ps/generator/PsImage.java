package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.io.IOException;

/**
 * This class represents a PS image resource built from XIF image elements.
 */
public class PsImage extends PsResource {

    private static final DebugContext debug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.g");
    private static final DebugContext translateDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsImage.translate");
    private static final DebugContext writeToDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsImage.writeTo");

    /**
     * Construct a PS image using the input XIF image.
     */
    public PsImage(String name, XifImageElement key) {
        // Only the element's raster is forwarded to the raster constructor.
        this(name, key.getRaster());
    }

    /**
     * Construct a PS image using the input raster file.
     */
    public PsImage(String name, Raster2 raster) {
        // Image resources are created with the type "Image" and an empty key.
        super(name, "Image", "");
        DebugContext dc = debug;
        dc.entry();
        if (dc.isEnabled(9)) {
            dc.log(9, toString());
        }
        dc.exit();
    }

    /**
     * Return the component data as a string.
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        return s.toString();
    }

    /**
     * Translation step for the image; no data is produced.
     */
    final void translate()
        throws IOException {
        DebugContext dc = translateDebug;
        dc.entry();
        dc.exit();
    }

    /**
     * Write step for the image; nothing is written to the PsWriter.
     */
    @Override
    public void writeTo(PsWriter writer) {
        DebugContext dc = writeToDebug;
        dc.entry();
        dc.exit();
    }

}
