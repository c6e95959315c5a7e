package com.selverix.d2e.transform.component.pdf.common;

import com.selverix.d2e.util.D2eByteArrayOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A content stream or PostScript calculator operator (ISO 32000-1, 8.2 and 7.10.5).
 * Operators are unique per name: getInstance returns the shared instance, so operators read
 * from a stream compare equal with the constants below.
 * The inline image end operator is written with a leading line feed, as it follows the image
 * data directly.
 */
public class PdfOperator extends PdfObject {

    /**
     * Declared before the constants because static fields initialise in order; getInstance would
     * find no map otherwise.
     */
    private static final ConcurrentHashMap s_operators = new ConcurrentHashMap(128);

    /**
     * Several constants share a name (CLIP, CLIP_NON_ZERO and W; SAVE, SAVE_STATE and q). They
     * resolve to one instance, so == holds between them.
     */
    public static final PdfOperator ABS                         = getInstance("abs");
    public static final PdfOperator ADD                         = getInstance("add");
    public static final PdfOperator AND                         = getInstance("and");
    public static final PdfOperator ATAN                        = getInstance("atan");
    public static final PdfOperator B                           = getInstance("B");
    public static final PdfOperator BEGIN_INLINE_IMAGE          = getInstance("BI");
    public static final PdfOperator BEGIN_MARKED_CONTENT        = getInstance("BMC");
    public static final PdfOperator BEGIN_MARKED_CONTENT_PROPS  = getInstance("BDC");
    public static final PdfOperator BITSHIFT                    = getInstance("bitshift");
    public static final PdfOperator Bstar                       = getInstance("B*");
    public static final PdfOperator CEILING                     = getInstance("ceiling");
    public static final PdfOperator CLIP                        = getInstance("W");
    public static final PdfOperator CLIP_NON_ZERO               = getInstance("W");
    public static final PdfOperator CLOSE_PATH                  = getInstance("h");
    public static final PdfOperator CONCAT                      = getInstance("cm");
    public static final PdfOperator CONCAT_MATRIX               = getInstance("cm");
    public static final PdfOperator COPY                        = getInstance("copy");
    public static final PdfOperator COS                         = getInstance("cos");
    public static final PdfOperator CURVE_TO                    = getInstance("c");
    public static final PdfOperator CURVE_TO_V                  = getInstance("v");
    public static final PdfOperator CVI                         = getInstance("cvi");
    public static final PdfOperator CVR                         = getInstance("cvr");
    public static final PdfOperator DIV                         = getInstance("div");
    public static final PdfOperator DO                          = getInstance("Do");
    public static final PdfOperator DUP                         = getInstance("dup");
    public static final PdfOperator END_INLINE_IMAGE            = getInstance("EI");
    public static final PdfOperator END_MARKED_CONTENT          = getInstance("EMC");
    public static final PdfOperator END_PATH                    = getInstance("n");
    public static final PdfOperator EQ                          = getInstance("eq");
    public static final PdfOperator EXCH                        = getInstance("exch");
    public static final PdfOperator EXP                         = getInstance("exp");
    public static final PdfOperator FILL                        = getInstance("f");
    public static final PdfOperator FILL_NON_ZERO               = getInstance("f");
    public static final PdfOperator FLOOR                       = getInstance("floor");
    public static final PdfOperator GE                          = getInstance("ge");
    public static final PdfOperator GT                          = getInstance("gt");
    public static final PdfOperator IDIV                        = getInstance("idiv");
    public static final PdfOperator IF                          = getInstance("if");
    public static final PdfOperator IFELSE                      = getInstance("ifelse");
    public static final PdfOperator INDEX                       = getInstance("index");
    public static final PdfOperator INLINE_BEGIN                = getInstance("BI");
    public static final PdfOperator INLINE_DATA                 = getInstance("ID");
    public static final PdfOperator INLINE_END                  = getInstance("EI");
    public static final PdfOperator INLINE_IMAGE_DATA           = getInstance("ID");
    public static final PdfOperator INLINE_IMAGE_DATA_START     = getInstance("ID");
    public static final PdfOperator INLINE_IMAGE_END            = getInstance("EI");
    public static final PdfOperator INLINE_IMAGE_PARAMS         = getInstance("");
    public static final PdfOperator LE                          = getInstance("le");
    public static final PdfOperator LINE_TO                     = getInstance("l");
    public static final PdfOperator LINE_WIDTH                  = getInstance("w");
    public static final PdfOperator LN                          = getInstance("ln");
    public static final PdfOperator LOG                         = getInstance("log");
    public static final PdfOperator LT                          = getInstance("lt");
    public static final PdfOperator MOD                         = getInstance("mod");
    public static final PdfOperator MOVE_TO                     = getInstance("m");
    public static final PdfOperator MUL                         = getInstance("mul");
    public static final PdfOperator NE                          = getInstance("ne");
    public static final PdfOperator NEG                         = getInstance("neg");
    public static final PdfOperator NOT                         = getInstance("not");
    public static final PdfOperator OR                          = getInstance("or");
    public static final PdfOperator PAINT_SHADING               = getInstance("sh");
    public static final PdfOperator PAINT_XOBJECT               = getInstance("Do");
    public static final PdfOperator POP                         = getInstance("pop");
    public static final PdfOperator Q                           = getInstance("Q");
    public static final PdfOperator RECTANGLE                   = getInstance("re");
    public static final PdfOperator RESTORE                     = getInstance("Q");
    public static final PdfOperator RESTORE_STATE               = getInstance("Q");
    public static final PdfOperator ROLL                        = getInstance("roll");
    public static final PdfOperator ROUND                       = getInstance("round");
    public static final PdfOperator S                           = getInstance("S");
    public static final PdfOperator SAVE                        = getInstance("q");
    public static final PdfOperator SAVE_STATE                  = getInstance("q");
    public static final PdfOperator SET_CAP_STYLE               = getInstance("J");
    public static final PdfOperator SET_DASH_STYLE              = getInstance("d");
    public static final PdfOperator SET_FILL_COLOR              = getInstance("sc");
    public static final PdfOperator SET_FILL_COLOR_SPACE        = getInstance("cs");
    public static final PdfOperator SET_FILL_RGB                = getInstance("rg");
    public static final PdfOperator SET_FLATNESS                = getInstance("i");
    public static final PdfOperator SET_JOIN_STYLE              = getInstance("j");
    public static final PdfOperator SET_LINE_WIDTH              = getInstance("w");
    public static final PdfOperator SET_MITER_LIMIT             = getInstance("M");
    public static final PdfOperator SET_RENDERING_INTENT        = getInstance("ri");
    public static final PdfOperator SET_RGB_FILL                = getInstance("rg");
    public static final PdfOperator SET_STROKE_COLOR            = getInstance("SC");
    public static final PdfOperator SET_STROKE_RGB              = getInstance("RG");
    public static final PdfOperator SIN                         = getInstance("sin");
    public static final PdfOperator SQRT                        = getInstance("sqrt");
    public static final PdfOperator STROKE                      = getInstance("S");
    public static final PdfOperator SUB                         = getInstance("sub");
    public static final PdfOperator TC                          = getInstance("Tc");
    public static final PdfOperator TEXT_MATRIX                 = getInstance("Tm");
    public static final PdfOperator TF                          = getInstance("Tf");
    public static final PdfOperator TJ                          = getInstance("Tj");
    public static final PdfOperator TJ_ARRAY                    = getInstance("TJ");
    public static final PdfOperator TM                          = getInstance("Tm");
    public static final PdfOperator TRUNCATE                    = getInstance("truncate");
    public static final PdfOperator TZ                          = getInstance("Tz");
    public static final PdfOperator W                           = getInstance("W");
    public static final PdfOperator Wstar                       = getInstance("W*");
    public static final PdfOperator XOR                         = getInstance("xor");
    public static final PdfOperator f                           = getInstance("f");
    public static final PdfOperator fstar                       = getInstance("f*");
    public static final PdfOperator n                           = getInstance("n");
    public static final PdfOperator q                           = getInstance("q");

    private final String m_name;
    private final byte[] m_bytes;

    private PdfOperator(String name) {
        super(OPERATOR);
        m_name = name;
        // Only the written bytes get the line feed; getName still returns "EI". The line feed
        // separates the operator from the image data before it.
        m_bytes = toBytes("EI".equals(name) ? "\nEI" : name);
    }

    /**
     * Returns the shared operator of the given name.
     */
    public static PdfOperator getInstance(String name) {
        // Two threads may both miss here and build an instance. putIfAbsent keeps the first one
        // stored, and the other thread returns that one, so there is one instance per name.
        PdfOperator op = (PdfOperator) s_operators.get(name);
        if (op == null) {
            op = new PdfOperator(name);
            PdfOperator prev = (PdfOperator) s_operators.putIfAbsent(name, op);
            if (prev != null) {
                op = prev;
            }
        }
        return op;
    }

    /**
     * @return the operator name
     */
    public String getName() {
        return m_name;
    }

    /**
     * @return the operator packed in an int, one byte per character (see PdfOperatorCodes)
     */
    public int getCode() {
        int code = 0;
        for (int i = 0; i < m_name.length(); i++) {
            // Example: "Tj" gives ('T' << 8) | 'j' = 0x546A. Only the last four characters survive
            // the shifts, so "truncate" keeps just "cate". Characters above 0xFF lose their high
            // bits.
            code = (code << 8) | (m_name.charAt(i) & 0xff);
        }
        return code;
    }

    /**
     * Writes the operator bytes.
     */
    public void write(OutputStream out) throws IOException {
        // Writes the name bytes without the trailing line feed that PdfStream.append adds.
        out.write(m_bytes);
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        return write(stream, m_bytes);
    }

    @Override
    public boolean isEncryptable() {
        return false;
    }

    @Override
    public PdfObject duplicate() {
        // Instances are immutable and shared, so a copy would only break == with the constants.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The constructor is private and getInstance returns one instance per name, so this agrees
        // with ==.
        return (o instanceof PdfOperator) && ((PdfOperator) o).m_name.equals(m_name);
    }

    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    @Override
    public String toString() {
        return m_name;
    }
}
