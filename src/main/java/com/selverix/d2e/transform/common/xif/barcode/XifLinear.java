/*
 * Renders a linear barcode into a Raster2 from the type, modifier, HRI and size fields held by the
 * base class. getRaster maps each type code and modifier to a library bar type, a check-character
 * setting and the string to encode. It sizes the symbol from the resolution and paints it once on
 * a scratch canvas to learn its auto-sized extent. It then paints again into an image of exactly
 * that size. The inner adapter can paint a 2- or 5-digit supplement on its own, and the margins
 * the library used are kept for the margin getters.
 */
package com.selverix.d2e.transform.common.xif.barcode;

import com.idautomation.linear.BarCode;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.util.raster.Raster2;
import com.selverix.d2e.util.raster.RasterConverter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class XifLinear extends XifBarcodeAttributeBase {

    /**
     * Passed to validate by every constructor; 0x1A, 0x1B and 0x1F appear here but have no case in
     * getRaster, so like 0x21 they render as null.
     */
    private static final int[] typeList = { 0x01, 0x02, 0x03, 0x05, 0x06, 0x07,
            0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x11, 0x16, 0x17, 0x18, 0x1A,
            0x1B, 0x1F, 0x21 };

    private boolean m_asterisk = false;
    /**
     * Both margins are in centimetres and are captured after the first paint of the latest
     * getRaster call; they stay 0.0 until a render gets past the null check.
     */
    private double m_topMarginCM = 0.0;
    private double m_leftMarginCM = 0.0;

    public XifLinear(int type) throws Exception {
        super(type);
        validate(type, typeList);
    }

    public XifLinear(int type, int modifier) throws Exception {
        super(type, modifier);
        validate(type, typeList);
    }

    public XifLinear(int type, int modifier, double hri) throws Exception {
        super(type, modifier, hri);
        validate(type, typeList);
    }

    public XifLinear(int type, int modifier, int orientation, double hri,
            double height, double narrowToWide) throws Exception {
        super(type, modifier, orientation, hri, height, narrowToWide);
        validate(type, typeList);
    }

    /**
     * Returns null when the type has no working case or the data breaks its length rule. fontSize
     * is used as a rotation angle in degrees: 90 becomes 270 and 0 stays 0 through the modulo.
     */
    @Override
    public Raster2 getRaster(int resolution, int fontSize, char data[],
            MfctSession session) {

        // convert the given angle to the opposite direction of rotation
        int rotationalAngle = (360 - fontSize) % 360;

        BufferedImage bufferedImage = null;
        SelverixBarcodeAdapter barcode = new SelverixBarcodeAdapter();
        String drawData = null;
        String supplement = null;

        // Only these two HRI values show text; any other value draws the bars alone.
        if (m_HRI == 0x20 || m_HRI == 0x40) {
            barcode.setShowText(true);
        } else {
            barcode.setShowText(false);
        }

        // Where a case tests the modifier for the check character, 0x01 clears it, 0x02 sets it
        // and any other value keeps the library default.
        switch (m_type) {
        case 0x01:
            barcode.barType = 0;
            if (m_modifier == (byte) 0x01)
                barcode.setCheckCharacter(false);
            else if (m_modifier == (byte) 0x02)
                barcode.setCheckCharacter(true);
            drawData = new String(data);
            break;
        case 0x02:
            barcode.barType = 5;
            // Here any modifier other than 0x01 sets the check character.
            if (m_modifier == (byte) 0x01)
                barcode.setCheckCharacter(false);
            else
                barcode.setCheckCharacter(true);
            drawData = new String(data);
            break;
        case 0x03:
            barcode.barType = 6;
            drawData = new String(data);
            break;
        case 0x05:
            barcode.barType = 12;
            // A 10-character value gets a zero on each side, e.g. "1234567890" becomes
            // "012345678900"; other lengths pass unchanged.
            if (data.length == 10) {
                drawData = (new String("0")) + (new String(data))
                        + (new String("0"));
            } else {
                drawData = new String(data);
            }
            break;
        case 0x06:
            // Modifier 0x00 keeps the adapter's default bar type. Modifier 0x02 needs at least 12
            // characters, e.g. "123456789012" becomes "01234567890012". Any other modifier leaves
            // drawData null.
            if (m_modifier == 0x01) {
                barcode.barType = 6;
                drawData = new String(data);
            } else if (m_modifier == 0x00) {
                drawData = new String(data);
            } else if (m_modifier == 0x02) {
                barcode.barType = 12;
                drawData = (new String("0")) + (new String(data, 0, 10))
                        + (new String("0")) + (new String(data, 10, 2));
            }
            barcode.UPCEANSupplement2 = true;
            break;
        case 0x07:
            // Same layout as the previous case with a 5-character tail, so modifier 0x02 needs at
            // least 15 characters.
            if (m_modifier == 0x01) {
                barcode.barType = 6;
                drawData = new String(data);
            } else if (m_modifier == 0x00) {
                drawData = new String(data);
            } else if (m_modifier == 0x02) {
                barcode.barType = 12;
                drawData = (new String("0")) + (new String(data, 0, 10))
                        + (new String("0")) + (new String(data, 10, 5));
            }
            barcode.UPCEANSupplement5 = true;
            break;
        case 0x08:
            barcode.barType = 11;
            drawData = new String(data);
            break;
        case 0x09:
            barcode.barType = 10;
            drawData = new String(data);
            break;
        case 0x0A:
            barcode.barType = 7;
            if (m_modifier == (byte) 0x01)
                barcode.setCheckCharacter(false);
            else if (m_modifier == (byte) 0x02)
                barcode.setCheckCharacter(true);
            drawData = new String(data);
            break;
        case 0x0B:
            barcode.barType = 8;
            if (m_modifier == (byte) 0x01)
                barcode.setCheckCharacter(false);
            else if (m_modifier == (byte) 0x02)
                barcode.setCheckCharacter(true);
            drawData = new String(data);
            break;
        case 0x0C:
            barcode.barType = 2;
            if (m_modifier == (byte) 0x01)
                barcode.setCheckCharacter(false);
            else if (m_modifier == (byte) 0x02)
                barcode.setCheckCharacter(true);
            drawData = new String(data);
            break;
        case 0x0D:
            barcode.barType = 4;
            // first and last characters are the start and stop characters
            char tmp[] = new char[1];
            tmp[0] = data[0];
            barcode.setCODABARStartChar(new String(tmp));

            if (m_modifier == (byte) 0x01)
                barcode.setCheckCharacter(false);
            else if (m_modifier == (byte) 0x02)
                barcode.setCheckCharacter(true);

            // Overwriting tmp does not alter the start character, since new String copied the
            // array.
            tmp[0] = data[data.length - 1];
            barcode.setCODABARStopChar(new String(tmp));

            // data must hold at least two characters; exactly two leave an empty body, so
            // getRaster returns null.
            drawData = new String(data, 1, data.length - 2);
            break;
        case 0x11:
            barcode.barType = 13;
            drawData = new String(data);
            break;
        case 0x16:
            // Adjust for 2-digit supplement
            barcode.barType = 10;
            barcode.UPCEANSupplement2 = true;
            // With modifier 0x00, drawData is empty but the supplement lets the null check pass,
            // and the adapter's paintEAN13 override paints only the supplement. Wrong lengths or
            // other modifiers leave drawData null, giving a null result.
            if (m_modifier == 0x00) {
                if (data.length != 2) {
                    break;
                }

                supplement = new String(data);

                // set the supplement to be drawn
                barcode.setSupplementToEncode(supplement);

                // only draw the supplement
                barcode.setIsDrawSupOnly(true);

                // set drawData to empty string so the rest of the code
                // functions properly
                drawData = new String("");
            }

            // check the length
            else if (m_modifier == 0x01) {
                if (data.length < 14 || data.length > 14) {
                    // invalid data
                    break;
                }

                drawData = new String(data);
            }

            break;

        case 0x17:
            // Adjust for 5-digit supplement
            barcode.barType = 10;
            barcode.UPCEANSupplement5 = true;
            // Mirrors the 2-digit case: exactly 5 characters for modifier 0x00 and exactly 17 for
            // 0x01.
            if (m_modifier == 0x00) {
                if (data.length != 5) {
                    break;
                }

                supplement = new String(data);

                // set the supplement to be drawn
                barcode.setSupplementToEncode(supplement);

                // only draw the supplement
                barcode.setIsDrawSupOnly(true);

                // set drawData to empty string so the rest of the code
                // functions properly
                drawData = new String("");
            }

            // check the length
            else if (m_modifier == 0x01) {
                if (data.length != 17) {
                    // invalid data
                    break;
                }

                drawData = new String(data);
            }
            break;

        case 0x18:
            // Modifiers other than 0x00 to 0x04 keep the default bar type but still encode the
            // data.
            if (m_modifier == 0x04) {
                barcode.barType = 16;
            }
            else if (m_modifier == 0x00 || m_modifier == 0x01
                    || m_modifier == 0x02 || m_modifier == 0x03) {
                barcode.barType = 15;
            }

            drawData = new String(data);
            break;

        case 0x21:
            break;
        default:
            drawData = null;
        }

        // The method returns null only when both strings are empty, so a supplement-only symbol
        // with empty drawData still renders.
        if ((drawData == null || drawData.length() <= 0)
                && (supplement == null || supplement.length() <= 0)) {
            return null;
        }

        // Resolution is taken as dots per inch and rounded up: 300 gives ceil(118.11) = 119.
        int pixelsPerCM = (int) (Math.ceil(resolution / 2.54));
        Font font = null;

        if (barcode.showText) {
            if (m_useBarcodeSpecificHRIFont) {
                // Scaling happens once per instance and replaces m_hriFont, so later calls at
                // another resolution keep the first size. Integer division applies, e.g. 240 dpi
                // gives 2400 / 72 = 33 points.
                if (!m_hriFontWasScaled) {
                    m_hriFont = m_hriFont
                            .deriveFont((float) ((10 * resolution) / 72));
                    m_hriFontWasScaled = true;
                }
                font = m_hriFont;
            }

            else if (m_hriMfctXifFont != null) {
                font = m_hriMfctXifFont.getBufferedAwtFont(resolution, session)
                        .getAwtFont();
            }

            barcode.setFont(font);
        }

        barcode.setPixelsPerCM(pixelsPerCM);
        barcode.setDataToEncode(drawData);

        // the element height is in inches, convert to CM
        if (m_elementHeight > 0.0) {
            // Zero or negative heights keep the library default; e.g. 0.5 inch with multiplier 2
            // gives 2.54 cm.
            barcode.setBarHeightCM(2.54 * m_elementHeight * m_multHeight);
        }

        if (m_wideNarrowRatio > 0.0) {
            // Bar type 2 never receives the ratio and keeps the library's own.
            if (barcode.barType != 2) {
                barcode.setNarrowToWideRatio(m_wideNarrowRatio);
            }
        }

        // m_moduleWidth is in mils, 1/1000 inches
        if (m_moduleWidth > 0.0) {
            // e.g. 10 mils gives 0.0254 cm.
            barcode.setXDimensionCM(2.54 * m_moduleWidth / 1000.0);
        }

        barcode.setSize(400, 400);
        barcode.setRotationAngle(rotationalAngle);

        // no margins unless text is shown or the bar types 15 and 16 are used
        if (!barcode.showText && barcode.barType != 15
                && barcode.barType != 16) {
            barcode.setTopMarginCM(0.0);
            barcode.setLeftMarginCM(0.0);
        } else {
            // Text-shown bar type 13 with m_fromAfpLineData set also drops the margins; other
            // text-shown cases and types 15 and 16 keep the library's margins.
            if (barcode.showText && barcode.barType == 13
                    && m_fromAfpLineData) {
                barcode.setTopMarginCM(0.0);
                barcode.setLeftMarginCM(0.0);
            }
        }

        barcode.setAutoSize(true);

        // paint once to compute the preferred size
        Graphics2D g2d = (new BufferedImage(1000, 1000,
                BufferedImage.TYPE_BYTE_BINARY)).createGraphics();
        // This scratch paint is what makes getPreferredSize report the auto-sized extent; its
        // canvas is then discarded.
        barcode.paint(g2d);

        int width = barcode.getPreferredSize().width;
        int height = barcode.getPreferredSize().height;

        if (barcode.showText && barcode.barType == 13
                && m_fromAfpLineData) {
            // The compound assignment truncates back to int: 250 becomes 252.
            height *= 1.01f;
        }

        m_topMarginCM = barcode.getTopMarginCM();
        m_leftMarginCM = barcode.getLeftMarginCM();

        g2d.dispose();
        bufferedImage = new BufferedImage(width, height,
                BufferedImage.TYPE_BYTE_BINARY);
        g2d = bufferedImage.createGraphics();
        barcode.paint(g2d);

        Raster2 raster = RasterConverter.convert(bufferedImage);

        raster.finish();
        g2d.dispose();

        return raster;
    }

    public void setAsterisk(boolean asterisk) {
        m_asterisk = asterisk;
    }

    public boolean isAsterisk() {
        return m_asterisk;
    }

    public double getTopMargin() {
        return m_topMarginCM;
    }

    public double getLeftMargin() {
        return m_leftMarginCM;
    }

    /**
     * Barcode adapter that can draw only the 2- or 5-digit supplement.
     */
    private class SelverixBarcodeAdapter extends BarCode {

        /**
         * Set only for supplement-only requests, which are types 0x16 and 0x17 with modifier 0x00.
         */
        private boolean m_isDrawSupOnly = false;

        /**
         * In supplement-only mode the painter is chosen by the length of the library's supplement
         * field; any length other than 2 or 5 paints nothing.
         */
        @Override
        protected void paintEAN13(Graphics g) {
            // draw supplement only?
            if (m_isDrawSupOnly) {
                // 2-digit supplement?
                if (super.supplement.length() == 2) {
                    paintSup2(g, this.code);
                }

                // 5-digit supplement?
                else if (super.supplement.length() == 5) {
                    paintSup5(g, this.code);
                }

            } else {
                super.paintEAN13(g);
            }
        }

        private final void setIsDrawSupOnly(boolean drawSupOnly) {
            m_isDrawSupOnly = drawSupOnly;
        }

        private final boolean IsDrawSupOnly() {
            return m_isDrawSupOnly;
        }

    }

}
