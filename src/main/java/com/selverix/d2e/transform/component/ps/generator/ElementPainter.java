/*
 * Contract for drawing images, shades and rasters as PostScript. Each method gets a CoordMapper to
 * turn element positions into points and a PsWriter to emit output, and may throw IOException.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.util.raster.Raster2;

import java.io.IOException;

public interface ElementPainter {

    void paintImage(XifImageElement image, CoordMapper coords, PsWriter writer) throws IOException;

    void paintShade(XifShadeElement shade, CoordMapper coords, PsWriter writer) throws IOException;

    void paintRaster(Raster2 raster, int x1, int y1, int x2, int y2, int rotation, MfctColor clr, int res, CoordMapper coords, PsWriter writer) throws IOException;

}
