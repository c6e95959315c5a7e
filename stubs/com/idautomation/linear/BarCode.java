/*
 * Replaces the IDAutomation linear barcode encoder (com.idautomation.linear.BarCode, commercial, no
 * registry serves it): the members that com.selverix.d2e.transform.common.xif.barcode.XifLinear and
 * its SelverixBarcodeAdapter call. The encoding is handed on to Okapi Barcode
 * (uk.org.okapibarcode:okapibarcode, served); paint draws the symbol with Okapi's Java2DRenderer at the
 * module size, bar height, margins and rotation set here, and getPreferredSize gives the drawn size.
 */
package com.idautomation.linear;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import uk.org.okapibarcode.backend.Codabar;
import uk.org.okapibarcode.backend.Code128;
import uk.org.okapibarcode.backend.Code2Of5;
import uk.org.okapibarcode.backend.Code3Of9;
import uk.org.okapibarcode.backend.Ean;
import uk.org.okapibarcode.backend.EanUpcAddOn;
import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.backend.MsiPlessey;
import uk.org.okapibarcode.backend.Postnet;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.backend.Upc;
import uk.org.okapibarcode.graphics.TextAlignment;
import uk.org.okapibarcode.graphics.TextBox;
import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * A linear barcode. barType selects the symbology; the numbers are those that XifLinear sets for the
 * AFP BCOCA types it handles:
 * <pre>
 *  0 Code 39 (BCOCA 0x01)               2 Interleaved 2 of 5 (0x0C)   4 Codabar (0x0D)
 *  5 MSI (0x02)                         6 UPC-A (0x03, 0x06, 0x07)    7 Industrial 2 of 5 (0x0A)
 *  8 Matrix 2 of 5 (0x0B)              10 EAN-13 (0x09, 0x16, 0x17)  11 EAN-8 (0x08)
 * 12 UPC-E (0x05, 0x06, 0x07)          13 Code 128 (0x11)            15 POSTNET (0x18, modifiers 0-3)
 * 16 PLANET (0x18, modifier 4)
 * </pre>
 * With UPCEANSupplement2 or UPCEANSupplement5 set, the last 2 or 5 characters of the data of a UPC or
 * EAN symbol are its add-on (supplement), unless setSupplementToEncode gave the add-on separately.
 * <p>
 * Sizes are in centimetres and turned into pixels by setPixelsPerCM; the module (narrow bar) is a
 * whole number of pixels, at least one. The symbol is drawn inside the top and left margins, with the
 * same margins at the bottom and right, and turned counterclockwise by the rotation angle (0, 90, 180
 * or 270). Data that the symbology cannot encode makes paint throw Okapi's OkapiInputException.
 */
public class BarCode
{
    private static final int CODE39 = 0;
    private static final int INTERLEAVED25 = 2;
    private static final int CODABAR = 4;
    private static final int MSI = 5;
    private static final int UPCA = 6;
    private static final int INDUSTRIAL25 = 7;
    private static final int MATRIX25 = 8;
    private static final int EAN13 = 10;
    private static final int EAN8 = 11;
    private static final int UPCE = 12;
    private static final int CODE128 = 13;
    private static final int POSTNET = 15;
    private static final int PLANET = 16;

    /** Gap between a UPC/EAN symbol and its add-on, in modules. */
    private static final int ADD_ON_GAP = 9;

    /** Codabar characters in the order of their check-character values. */
    private static final String CODABAR_CHARS = "0123456789-$:/.+ABCD";

    /** The symbology (see the class comment); Code 39 unless set. */
    public int barType = CODE39;

    /** Whether the human-readable text is drawn below the bars. */
    public boolean showText = true;

    /** The data of a UPC/EAN symbol ends in a 2-digit add-on. */
    public boolean UPCEANSupplement2 = false;

    /** The data of a UPC/EAN symbol ends in a 5-digit add-on. */
    public boolean UPCEANSupplement5 = false;

    /** The data of the main symbol, as split off for the paint in progress. */
    protected String code = "";

    /** The add-on digits, as split off for the paint in progress (empty for none). */
    protected String supplement = "";

    private String m_dataToEncode = "";
    private String m_supplementToEncode = null;
    private boolean m_checkCharacter = false;
    private String m_codabarStartChar = "A";
    private String m_codabarStopChar = "B";
    private Font m_font = null;
    private int m_pixelsPerCM = 38;
    private double m_barHeightCM = -1;
    private double m_narrowToWideRatio = 2.0;
    private double m_xDimensionCM = 0.03;
    private double m_topMarginCM = 0.2;
    private double m_leftMarginCM = 0.2;
    private int m_rotationAngle = 0;
    private boolean m_autoSize = false;
    private Dimension m_size = new Dimension(0, 0);
    private Color m_background = Color.white;
    private Color m_foreground = Color.black;

    /** During the measuring pass of paint the parts are only measured, not drawn. */
    private boolean m_measuring = false;
    /** The extent of the parts (bars and text) measured, relative to the symbol origin. */
    private Rectangle2D m_extent = null;
    /** The size of the last paint, rotation and margins included; null before the first. */
    private Dimension m_drawnSize = null;

    public void setShowText(boolean showText)
    {
        this.showText = showText;
    }

    /** Adds the symbology's optional check character (Code 39, 2 of 5, Codabar, MSI). */
    public void setCheckCharacter(boolean checkCharacter)
    {
        m_checkCharacter = checkCharacter;
    }

    /** The Codabar start character, A to D. */
    public void setCODABARStartChar(String startChar)
    {
        m_codabarStartChar = startChar;
    }

    /** The Codabar stop character, A to D. */
    public void setCODABARStopChar(String stopChar)
    {
        m_codabarStopChar = stopChar;
    }

    /** Gives the add-on digits separately from the data. */
    public void setSupplementToEncode(String supplement)
    {
        m_supplementToEncode = supplement;
    }

    /** The font of the human-readable text; null takes a 10 point sans-serif font. */
    public void setFont(Font font)
    {
        m_font = font;
    }

    public void setPixelsPerCM(int pixelsPerCM)
    {
        m_pixelsPerCM = pixelsPerCM;
    }

    public void setDataToEncode(String data)
    {
        m_dataToEncode = data == null ? "" : data;
    }

    /** The height of the bars; 1 cm unless set (POSTNET and PLANET: 0.3175 cm, 1/8 inch). */
    public void setBarHeightCM(double barHeightCM)
    {
        m_barHeightCM = barHeightCM;
    }

    /** The width of the wide elements in narrow elements (Code 39, 2 of 5, Codabar, MSI). */
    public void setNarrowToWideRatio(double ratio)
    {
        m_narrowToWideRatio = ratio;
    }

    /** The width of the narrow element (module). */
    public void setXDimensionCM(double xDimensionCM)
    {
        m_xDimensionCM = xDimensionCM;
    }

    /** The size of the drawing area; getPreferredSize gives it back unless auto size is on. */
    public void setSize(int width, int height)
    {
        m_size = new Dimension(width, height);
    }

    /** Counterclockwise rotation of the drawn symbol: 0, 90, 180 or 270. */
    public void setRotationAngle(int angle)
    {
        m_rotationAngle = angle;
    }

    public void setTopMarginCM(double topMarginCM)
    {
        m_topMarginCM = topMarginCM;
    }

    public void setLeftMarginCM(double leftMarginCM)
    {
        m_leftMarginCM = leftMarginCM;
    }

    public double getTopMarginCM()
    {
        return m_topMarginCM;
    }

    public double getLeftMarginCM()
    {
        return m_leftMarginCM;
    }

    /** With auto size on, getPreferredSize gives the size of the drawn symbol. */
    public void setAutoSize(boolean autoSize)
    {
        m_autoSize = autoSize;
    }

    /**
     * With auto size on, the size the symbol takes when drawn (margins and rotation included), else
     * the size given by setSize.
     */
    public Dimension getPreferredSize()
    {
        if (!m_autoSize)
            return new Dimension(m_size);
        if (m_drawnSize == null)
        {
            Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY).createGraphics();
            paint(g);
            g.dispose();
        }
        return new Dimension(m_drawnSize);
    }

    /**
     * Draws the symbol at the origin of g: the background over the whole drawn size, then the bars
     * and the human-readable text.
     */
    public void paint(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            splitSupplement();

            // measuring pass: the parts give their extent without drawing
            m_measuring = true;
            m_extent = null;
            paintSymbol(g2);
            m_measuring = false;

            int left = toPixels(m_leftMarginCM);
            int top = toPixels(m_topMarginCM);
            int minX = (int) Math.floor(m_extent.getMinX());
            int minY = (int) Math.floor(m_extent.getMinY());
            int width = (int) Math.ceil(m_extent.getMaxX()) - minX + 2 * left;
            int height = (int) Math.ceil(m_extent.getMaxY()) - minY + 2 * top;
            int quadrant = quadrant(m_rotationAngle);
            m_drawnSize = (quadrant % 2 == 1) ? new Dimension(height, width) : new Dimension(width, height);

            g2.setColor(m_background);
            g2.fillRect(0, 0, m_drawnSize.width, m_drawnSize.height);
            g2.transform(rotation(quadrant, width, height));
            g2.translate(left - minX, top - minY);
            paintSymbol(g2);
        }
        finally
        {
            m_measuring = false;
            g2.dispose();
        }
    }

    /**
     * Draws an EAN-13 symbol of code, followed by the add-on when there is one.
     */
    protected void paintEAN13(Graphics g)
    {
        Ean ean = new Ean(Ean.Mode.EAN13);
        draw(g, ean, supplement.length() > 0 ? code + "+" + supplement : code, 0);
    }

    /**
     * Draws the 2-digit add-on held in supplement. mainCode is the data of the EAN-13 symbol that the
     * add-on follows: when it is empty the add-on stands alone, else it is placed after that symbol.
     */
    protected void paintSup2(Graphics g, String mainCode)
    {
        paintAddOn(g, mainCode);
    }

    /**
     * Draws the 5-digit add-on held in supplement, placed as in paintSup2.
     */
    protected void paintSup5(Graphics g, String mainCode)
    {
        paintAddOn(g, mainCode);
    }

    private void paintAddOn(Graphics g, String mainCode)
    {
        int x = 0;
        if (mainCode != null && mainCode.length() > 0)
        {
            Ean ean = new Ean(Ean.Mode.EAN13);
            configure(ean);
            ean.setContent(mainCode);
            x = ean.getWidth() + ADD_ON_GAP * moduleWidth();
        }
        draw(g, new EanUpcAddOn(), supplement, x);
    }

    /** Draws the symbol of barType from code (and supplement). */
    private void paintSymbol(Graphics g)
    {
        String withAddOn = supplement.length() > 0 ? code + "+" + supplement : code;
        switch (barType)
        {
        case CODE39:
        {
            Code3Of9 symbol = new Code3Of9();
            symbol.setCheckDigit(m_checkCharacter ? Code3Of9.CheckDigit.MOD43 : Code3Of9.CheckDigit.NONE);
            symbol.setModuleWidthRatio(m_narrowToWideRatio);
            draw(g, symbol, code, 0);
            break;
        }
        case INTERLEAVED25:
        {
            Code2Of5 symbol = new Code2Of5(m_checkCharacter ? Code2Of5.ToFMode.INTERLEAVED_WITH_CHECK_DIGIT
                    : Code2Of5.ToFMode.INTERLEAVED);
            symbol.setModuleWidthRatio(m_narrowToWideRatio);
            draw(g, symbol, code, 0);
            break;
        }
        case INDUSTRIAL25:
        case MATRIX25:
        {
            Code2Of5 symbol = new Code2Of5(barType == INDUSTRIAL25 ? Code2Of5.ToFMode.INDUSTRIAL
                    : Code2Of5.ToFMode.MATRIX);
            symbol.setModuleWidthRatio(m_narrowToWideRatio);
            draw(g, symbol, m_checkCharacter ? code + mod10CheckDigit(code) : code, 0);
            break;
        }
        case CODABAR:
        {
            Codabar symbol = new Codabar();
            symbol.setModuleWidthRatio(m_narrowToWideRatio);
            String data = m_codabarStartChar + code;
            if (m_checkCharacter)
                data += codabarCheckCharacter(data + m_codabarStopChar);
            draw(g, symbol, data + m_codabarStopChar, 0);
            break;
        }
        case MSI:
        {
            MsiPlessey symbol = new MsiPlessey();
            symbol.setCheckDigit(m_checkCharacter ? MsiPlessey.CheckDigit.MOD10 : MsiPlessey.CheckDigit.NONE);
            symbol.setModuleWidthRatio(m_narrowToWideRatio);
            draw(g, symbol, code, 0);
            break;
        }
        case UPCA:
            draw(g, new Upc(Upc.Mode.UPCA), withAddOn, 0);
            break;
        case UPCE:
        {
            String upce = toUpcE(code);
            draw(g, new Upc(Upc.Mode.UPCE), supplement.length() > 0 ? upce + "+" + supplement : upce, 0);
            break;
        }
        case EAN13:
            paintEAN13(g);
            break;
        case EAN8:
            draw(g, new Ean(Ean.Mode.EAN8), withAddOn, 0);
            break;
        case CODE128:
            draw(g, new Code128(), code, 0);
            break;
        case POSTNET:
        case PLANET:
            draw(g, new Postnet(barType == PLANET ? Postnet.Mode.PLANET : Postnet.Mode.POSTNET), code, 0);
            break;
        default:
            throw new IllegalArgumentException("Bar type " + barType + " is not supported");
        }
    }

    /**
     * Encodes content into symbol and, in the measuring pass, extends the symbol extent by it, else
     * draws it x pixels right of the symbol origin.
     */
    private void draw(Graphics g, Symbol symbol, String content, int x)
    {
        configure(symbol);
        symbol.setContent(content);
        if (m_measuring)
        {
            Rectangle2D extent = extent(symbol, ((Graphics2D) g).getFontRenderContext());
            extent.setRect(extent.getX() + x, extent.getY(), extent.getWidth(), extent.getHeight());
            if (m_extent == null)
                m_extent = extent;
            else
                m_extent.add(extent);
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, 0);
        new Java2DRenderer(g2, 1.0, toOkapi(m_background), toOkapi(m_foreground)).render(symbol);
        g2.dispose();
    }

    /**
     * The area that an encoded symbol covers: its bars and the human-readable text, which Okapi may
     * place outside the symbol's width and height (the leading UPC digit, the add-on digits).
     */
    private static Rectangle2D extent(Symbol symbol, FontRenderContext frc)
    {
        Rectangle2D extent = new Rectangle2D.Double(0, 0, symbol.getWidth(), symbol.getHeight());
        for (TextBox text : symbol.getTexts())
        {
            Rectangle2D bounds = symbol.getFont().getStringBounds(text.text, frc);
            double left = text.x;
            if (text.alignment == TextAlignment.RIGHT)
                left = text.x + text.width - bounds.getWidth();
            else if (text.alignment == TextAlignment.CENTER)
                left = text.x + (text.width - bounds.getWidth()) / 2;
            double width = text.alignment == TextAlignment.JUSTIFY ? Math.max(text.width, bounds.getWidth())
                    : bounds.getWidth();
            extent.add(new Rectangle2D.Double(left, text.y + bounds.getY(), width, bounds.getHeight()));
        }
        return extent;
    }

    /** Module width, bar height and text of a symbol; set before its content is encoded. */
    private void configure(Symbol symbol)
    {
        symbol.setModuleWidth(moduleWidth());
        double barHeightCM = m_barHeightCM;
        if (barHeightCM <= 0)
            barHeightCM = (barType == POSTNET || barType == PLANET) ? 0.3175 : 1.0;
        symbol.setBarHeight(Math.max(1, toPixels(barHeightCM)));
        symbol.setHumanReadableLocation(showText ? HumanReadableLocation.BOTTOM : HumanReadableLocation.NONE);
        symbol.setFont(m_font != null ? m_font
                : new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(1, toPixels(10 * 2.54 / 72))));
    }

    /** Splits the add-on off the data of a UPC/EAN symbol. */
    private void splitSupplement()
    {
        code = m_dataToEncode;
        supplement = "";
        if (m_supplementToEncode != null)
        {
            supplement = m_supplementToEncode;
        }
        else if (barType == UPCA || barType == UPCE || barType == EAN13 || barType == EAN8)
        {
            int digits = UPCEANSupplement5 ? 5 : (UPCEANSupplement2 ? 2 : 0);
            if (digits > 0 && code.length() > digits)
            {
                supplement = code.substring(code.length() - digits);
                code = code.substring(0, code.length() - digits);
            }
        }
    }

    /**
     * A UPC-A number (11 digits, or 12 with its check digit) zero-suppressed to the number system and
     * six digits of UPC-E; shorter data is taken to be UPC-E already.
     */
    private static String toUpcE(String data)
    {
        if (data.length() != 11 && data.length() != 12)
            return data;
        char ns = data.charAt(0);
        String m = data.substring(1, 6);
        String p = data.substring(6, 11);
        String six;
        if (m.charAt(2) <= '2' && m.endsWith("00") && p.startsWith("00"))
            six = m.substring(0, 2) + p.substring(2) + m.charAt(2);
        else if (m.endsWith("00") && p.startsWith("000"))
            six = m.substring(0, 3) + p.substring(3) + "3";
        else if (m.endsWith("0") && p.startsWith("0000"))
            six = m.substring(0, 4) + p.charAt(4) + "4";
        else if (p.startsWith("0000") && p.charAt(4) >= '5')
            six = m + p.charAt(4);
        else
            throw new IllegalArgumentException("UPC-A number " + data + " cannot be zero-suppressed to UPC-E");
        return ns + six;
    }

    /** Modulo-10 check digit, weights 3 and 1 from the rightmost digit. */
    private static char mod10CheckDigit(String digits)
    {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++)
        {
            int weight = ((digits.length() - i) % 2 == 1) ? 3 : 1;
            sum += Character.digit(digits.charAt(i), 10) * weight;
        }
        return (char) ('0' + (10 - sum % 10) % 10);
    }

    /** Modulo-16 Codabar check character over start, data and stop characters. */
    private static char codabarCheckCharacter(String data)
    {
        int sum = 0;
        for (int i = 0; i < data.length(); i++)
        {
            int value = CODABAR_CHARS.indexOf(Character.toUpperCase(data.charAt(i)));
            if (value < 0)
                throw new IllegalArgumentException("Invalid Codabar character '" + data.charAt(i) + "'");
            sum += value;
        }
        return CODABAR_CHARS.charAt((16 - sum % 16) % 16);
    }

    private int moduleWidth()
    {
        return Math.max(1, toPixels(m_xDimensionCM));
    }

    private int toPixels(double cm)
    {
        return (int) Math.round(cm * m_pixelsPerCM);
    }

    /** The angle as quarter turns, 0 to 3. */
    private static int quadrant(int angle)
    {
        return (int) (((Math.round(angle / 90.0) % 4) + 4) % 4);
    }

    /** Turns a width x height drawing counterclockwise by the quarter turns, onto positive coordinates. */
    private static AffineTransform rotation(int quadrant, int width, int height)
    {
        AffineTransform at = new AffineTransform();
        switch (quadrant)
        {
        case 1:
            at.translate(0, width);
            at.rotate(-Math.PI / 2);
            break;
        case 2:
            at.translate(width, height);
            at.rotate(Math.PI);
            break;
        case 3:
            at.translate(height, 0);
            at.rotate(Math.PI / 2);
            break;
        default:
            break;
        }
        return at;
    }

    private static uk.org.okapibarcode.graphics.Color toOkapi(Color color)
    {
        return new uk.org.okapibarcode.graphics.Color(color.getRed(), color.getGreen(), color.getBlue());
    }
}
