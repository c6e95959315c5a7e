/*
 * Renders a MaxiCode symbol from the character data into a Raster2, using the stored mode, a
 * rotation derived from fontSize and the given resolution. getRaster paints once on a throwaway
 * 100 x 100 canvas so the library can settle its preferred size. It then paints again into an
 * image of that size and converts it.
 */
package com.selverix.d2e.transform.common.xif.barcode;

import com.idautomation.maxicode.MaxiCode;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class XifMaxiCode extends XifBarcodeAttributeBase {

    /**
     * Zero unless set by a mode-taking constructor; passed to setMode on every render.
     */
    private int m_mode;
    private int m_zipped;

    public XifMaxiCode() {
        super(0x1D);
    }

    public XifMaxiCode(int mode, int zipped) {
        super(0x1D);
        m_mode = mode;
        m_zipped = zipped;
    }

    public XifMaxiCode(int type, int modifier, int orientation, double height,
            int narrowToWide, double moduleWidth, int mode, int zipped) {
        super(type, modifier, orientation, height, narrowToWide, moduleWidth);
        m_mode = mode;
        m_zipped = zipped;
    }

    @Override
    public Raster2 getRaster(int resolution, int fontSize, char data[],
            MfctSession session) {

        // convert the given angle to the opposite direction of rotation
        int rotationalAngle = (360 - fontSize) % 360;

        MaxiCode maxiCode = new MaxiCode();
        maxiCode.setSize(100, 100);
        maxiCode.setMode(m_mode);
        // Receives the inverted angle, e.g. fontSize 90 becomes 270 and 0 stays 0 through the
        // modulo.
        maxiCode.setRotation(rotationalAngle);
        maxiCode.setResolution(resolution);
        maxiCode.setData(new String(data));

        Graphics2D g2d = new BufferedImage(100, 100,
                BufferedImage.TYPE_BYTE_BINARY).createGraphics();
        maxiCode.paint(g2d);
        maxiCode.invalidate();
        g2d.dispose();

        // Sized from the preferred size computed by the scratch paint above.
        BufferedImage bufferedImage = new BufferedImage(
                maxiCode.getPreferredSize().width,
                maxiCode.getPreferredSize().height,
                BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D handle = bufferedImage.createGraphics();
        maxiCode.paint(handle);

        Raster2 raster = RasterConverter.convert(bufferedImage);

        handle.dispose();
        raster.finish();

        return raster;
    }

}
