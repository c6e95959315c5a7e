/*
 * Renders a QR Code from character data using the stored encoding mode, version and
 * error-correction level, with a fixed module size. getBufferedImage sets these on the library and
 * paints once on a scratch canvas so the library can compute its preferred size. It then paints
 * into an image of that size. getRaster supplies a white background and black foreground and
 * converts the image into a finished Raster2.
 */
package com.selverix.d2e.transform.common.xif.barcode;

import com.idautomation.qrcode.QRCode;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * QRCode support.
 */
public class XifQrCode extends XifBarcodeAttributeBase {

    private static final DebugContext m_dc = Debug
            .getDC("com.selverix.d2e.transform.common.xif.barcode.XifQrCode");

    public static final String ENCODING_MODE_BYTE = "B";
    public static final String ENCODING_MODE_ALPHA_NUMERIC = "A";
    public static final String ENCODING_MODE_NUMERIC = "N";
    public static final String ERR_CORRECT_LEVEL_L = "L";
    public static final String ERR_CORRECT_LEVEL_M = "M";
    public static final String ERR_CORRECT_LEVEL_Q = "Q";
    public static final String ERR_CORRECT_LEVEL_H = "H";

    /**
     * The defaults are byte encoding, version 0 and level M until a constructor or setter replaces
     * them; each render reads the current values.
     */
    private String m_encodingMode = ENCODING_MODE_BYTE;
    private int m_version = 0;
    private String m_errCorrectLevel = ERR_CORRECT_LEVEL_M;
    /**
     * Module width in centimetres, and no setter changes it. At 300 dpi, with 118 pixels per
     * centimetre, that is 0.06 * 118 = 7.08 pixels before any rounding by the library.
     */
    private double m_xDimension = 0.06;

    private static int XIF_DPI = 72000;

    /**
     * Initialize a default QRCode.
     */
    public XifQrCode() {
        super(BarCodeSymbol.BARCODE_QRCODE.getType());
    }

    /**
     * Initialize a QRCode. The modifier is only taken over if it is 2.
     * 
     * @param type
     * @param modifier
     * @param encodingMode
     * @param version
     * @param errCorrectLevel
     */
    public XifQrCode(int type, int modifier, String encodingMode, int version,
            String errCorrectLevel) {
        // The base is built with the QR symbol's type code, then m_type is set to 0x20; any
        // modifier other than 2 keeps the base constructor's modifier.
        super(BarCodeSymbol.BARCODE_QRCODE.getType());

        m_type = 0x20;
        if (modifier == 2) {
            m_modifier = (byte) modifier;
        }

        m_encodingMode = encodingMode;
        m_version = version;
        m_errCorrectLevel = errCorrectLevel;
    }

    /**
     * Init without type. Similar to the {@link XifMaxiCode} init.
     * 
     * @param encodingMode
     * @param version
     * @param errCorrectLevel
     * @param zipped
     */
    public XifQrCode(String encodingMode, int version, String errCorrectLevel,
            int zipped) {
        // Same type handling as above, with the modifier fixed at 2.
        super(BarCodeSymbol.BARCODE_QRCODE.getType());
        m_type = 0x20;
        m_modifier = 0x2;

        m_encodingMode = encodingMode;
        m_version = version;
        m_errCorrectLevel = errCorrectLevel;
    }

    @Override
    public Raster2 getRaster(int resolution, int fontSize, char data[],
            MfctSession session) {
        // Black modules on a white background, converted and finished before return.
        BufferedImage bufferedImage = getBufferedImage(resolution, fontSize,
                data, Color.white, Color.black, session);

        Raster2 raster = RasterConverter.convert(bufferedImage);

        raster.finish();
        return raster;
    }

    public BufferedImage getBufferedImage(int resolution, int fontSize,
            char data[], Color bg, Color fg, MfctSession session) {

        // e.g. fontSize 90 becomes a rotation of 270; 0 and 360 both give 0.
        int rotationalAngle = (360 - fontSize) % 360;
        String drawData = new String(data);

        BufferedImage bufferedImage = null;
        QRCode qrcode = new QRCode();

        qrcode.setEncodingMode(m_encodingMode);
        qrcode.setErrorCorrectionLevel(m_errCorrectLevel);
        qrcode.setVersion(m_version);
        qrcode.setDataToEncode(drawData);

        qrcode.setSize(100, 100);
        qrcode.setRotationAngle(rotationalAngle);
        // Dots per inch to pixels per centimetre, rounded to nearest: 240 dpi gives 94.49 + 0.5,
        // stored as 94.
        qrcode.setPixelsPerCM((int) (0.5 + (0.393701 * resolution)));
        qrcode.setXDimensionCM(m_xDimension);

        Graphics2D g2d = new BufferedImage(100, 100,
                BufferedImage.TYPE_BYTE_BINARY).createGraphics();
        qrcode.paint(g2d);
        qrcode.invalidate();
        g2d.dispose();

        // calculate the size of the qrcode
        bufferedImage = new BufferedImage(qrcode.getPreferredSize().width,
                qrcode.getPreferredSize().height, BufferedImage.TYPE_BYTE_BINARY);
        g2d = bufferedImage.createGraphics();

        qrcode.paint(g2d);
        g2d.dispose();

        return bufferedImage;
    }

    public void setVersion(int version) {
        m_version = version;
    }

    public int getVersion() {
        return m_version;
    }

    public String getErrorCorrectionLevel() {
        return m_errCorrectLevel;
    }

    public void setErrorCorrectionLevel(String errCorrectLevel) {
        m_errCorrectLevel = errCorrectLevel;
    }

    public String getEncodingMode() {
        return m_encodingMode;
    }

    public void setEncodingMode(String encodingMode) {
        m_encodingMode = encodingMode;
    }
}
