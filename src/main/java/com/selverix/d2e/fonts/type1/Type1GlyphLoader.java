package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.fonts.glyphs.Glyph;
import com.selverix.d2e.fonts.glyphs.GlyphPathBuilder;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.ArrayList;

/**
 * Builds glyph outlines by running the charstrings of a font program: Type 1 charstrings
 * (with subroutines, flex and hint replacement through the standard OtherSubrs, and seac accented
 * characters) and Type 2 charstrings of CFF fonts (with local and global subroutines and the
 * flex and arithmetic operators). The outline is drawn in charstring units into a builder.
 */
public class Type1GlyphLoader
{
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.fonts.type1.Type1GlyphLoader");

    /** Nesting limit for subroutine calls, as in the Type 2 specification. **/
    private static final int MAX_SUBR_DEPTH = 10;

    /** Adobe StandardEncoding glyph names of codes 32 to 255 (null: no glyph), used by seac. **/
    private static final String[] STANDARD_ENCODING =
    {
        "space", "exclam", "quotedbl", "numbersign", "dollar", "percent", "ampersand", "quoteright",
        "parenleft", "parenright", "asterisk", "plus", "comma", "hyphen", "period", "slash",
        "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "colon",
        "semicolon", "less", "equal", "greater", "question", "at",
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
        "T", "U", "V", "W", "X", "Y", "Z", "bracketleft", "backslash", "bracketright", "asciicircum",
        "underscore", "quoteleft",
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s",
        "t", "u", "v", "w", "x", "y", "z", "braceleft", "bar", "braceright", "asciitilde", null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, "exclamdown", "cent", "sterling", "fraction", "yen", "florin", "section", "currency",
        "quotesingle", "quotedblleft", "guillemotleft", "guilsinglleft", "guilsinglright", "fi", "fl",
        null, "endash", "dagger", "daggerdbl", "periodcentered", null, "paragraph", "bullet",
        "quotesinglbase", "quotedblbase", "quotedblright", "guillemotright", "ellipsis", "perthousand",
        null, "questiondown",
        null, "grave", "acute", "circumflex", "tilde", "macron", "breve", "dotaccent", "dieresis", null,
        "ring", "cedilla", null, "hungarumlaut", "ogonek", "caron",
        "emdash", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, "AE", null, "ordfeminine", null, null, null, null, "Lslash", "Oslash", "OE", "ordmasculine",
        null, null, null, null,
        null, "ae", null, null, null, "dotlessi", null, null, "lslash", "oslash", "oe", "germandbls",
        null, null, null, null
    };

    private final CharStringStore m_charStrings;

    /**
     * @param charStrings the charstrings and subroutines of the font
     */
    public Type1GlyphLoader(CharStringStore charStrings)
    {
        m_charStrings = charStrings;
    }

    /**
     * Builds the glyph of a name into the context.
     *
     * @param context the builder the outline is drawn into
     * @param glyphName the glyph name (for a CID font, the CID as text)
     * @param transform the text matrix; the outline stays in charstring units
     * @param code the character code, tried as a CID when there is no glyph of that name
     * @param displayValue the text the glyph stands for
     * @param width the advance to give the glyph when its charstring sets none
     * @param key the key the caller caches the glyph under
     * @return the glyph, or null when the font has no charstring for it
     */
    public Glyph loadGlyph(Type1GlyphContext context, String glyphName, float[][] transform, int code,
                           String displayValue, float width, String key)
    {
        return buildOutline(context, glyphName, code, width);
    }

    /**
     * Runs the charstring of the glyph into any outline builder.
     *
     * @return the glyph, or null when the font has no charstring for it
     */
    public Glyph buildOutline(GlyphPathBuilder builder, String glyphName, int code, float width)
    {
        String name = glyphName;
        // With no charstring for the name, or no name at all, the code as text is tried, as a CID
        // font names its glyphs.
        byte[] charString = name == null ? null : m_charStrings.get(name);
        if (charString == null)
        {
            name = String.valueOf(code);
            charString = m_charStrings.get(name);
        }
        if (charString == null)
        {
            if (m_dc.isEnabled(5))
            {
                m_dc.log(5, "no charstring for glyph " + glyphName + " (code " + code + ")");
            }
            return null;
        }
        Interpreter interpreter = new Interpreter(builder);
        try
        {
            // The store's format decides which charstring dialect is run; anything but
            // FORMAT_TYPE2 runs as Type 1.
            if (m_charStrings.getFormat() == CharStringStore.FORMAT_TYPE2)
            {
                interpreter.runType2(charString, 0);
            }
            else
            {
                interpreter.runType1(charString, 0);
            }
        }
        catch (RuntimeException e)
        {
            // A damaged charstring ends the outline where it broke.
            m_dc.exception(e);
        }
        // Closes a contour left open when the charstring ended without endchar or threw.
        interpreter.closeOpenPath();
        if (builder instanceof Type1Builder)
        {
            ((Type1Builder)builder).setGlyph(name, code, interpreter.m_width != null ? interpreter.m_width.floatValue() : width);
        }
        Glyph glyph = builder.build(false);
        // Without a width from the charstring, a zero caller width leaves the built glyph's width
        // as it is.
        if (interpreter.m_width == null && width != 0)
        {
            glyph.setWidth(width);
        }
        return glyph;
    }

    /**
     * The state of one charstring run.
     */
    private final class Interpreter
    {
        private final GlyphPathBuilder m_builder;
        private final double[] m_stack = new double[64];
        private int m_sp = 0;
        /**
         * Storage for the Type 2 put and get operators; indexes outside 0..31 are ignored.
         */
        private final double[] m_transient = new double[32];
        /**
         * Values that othersubrs leave for the Type 1 "pop" operator.
         */
        private final ArrayList m_psStack = new ArrayList();
        private double m_x = 0;
        private double m_y = 0;
        private double m_offsetX = 0;
        private double m_offsetY = 0;
        private boolean m_pathOpen = false;
        private Double m_width = null;
        private boolean m_widthSeen = false;
        private int m_stemCount = 0;
        private boolean m_flexing = false;
        private final ArrayList m_flexPoints = new ArrayList();
        private boolean m_ended = false;

        Interpreter(GlyphPathBuilder builder)
        {
            m_builder = builder;
        }

        private void push(double v)
        {
            // Operands beyond the 64 slots are dropped.
            if (m_sp < m_stack.length)
            {
                m_stack[m_sp++] = v;
            }
        }

        private double pop()
        {
            // An empty stack yields 0 instead of throwing.
            return m_sp > 0 ? m_stack[--m_sp] : 0;
        }

        private void moveTo(double dx, double dy)
        {
            // Between start flex and end flex, rmoveto only records absolute points for the flex
            // curves, so nothing reaches the builder and no subpath is closed.
            if (m_flexing)
            {
                m_x += dx;
                m_y += dy;
                m_flexPoints.add(new double[] { m_x, m_y });
                return;
            }
            // Every moveto starts a new contour, so an open one is closed first.
            closeOpenPath();
            m_x += dx;
            m_y += dy;
            m_builder.moveTo((float)(m_x + m_offsetX), (float)(m_y + m_offsetY));
        }

        private void lineTo(double dx, double dy)
        {
            m_x += dx;
            m_y += dy;
            m_builder.lineTo((float)(m_x + m_offsetX), (float)(m_y + m_offsetY));
            // Only drawing marks the path open, so a moveto alone never produces a close.
            m_pathOpen = true;
        }

        private void curveTo(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3)
        {
            // Each control point is relative to the previous one. From (10,0), deltas
            // (5,0,5,5,0,5) give (15,0), (20,5) and (20,10).
            double x1 = m_x + dx1;
            double y1 = m_y + dy1;
            double x2 = x1 + dx2;
            double y2 = y1 + dy2;
            m_x = x2 + dx3;
            m_y = y2 + dy3;
            m_builder.cubicTo((float)(x1 + m_offsetX), (float)(y1 + m_offsetY), (float)(x2 + m_offsetX),
                              (float)(y2 + m_offsetY), (float)(m_x + m_offsetX), (float)(m_y + m_offsetY));
            m_pathOpen = true;
        }

        void closeOpenPath()
        {
            if (m_pathOpen)
            {
                m_builder.close();
                m_pathOpen = false;
            }
        }

        // ---------------------------------------------------------------- Type 1

        /**
         * @return true when endchar ended the glyph
         */
        boolean runType1(byte[] cs, int depth)
        {
            int i = 0;
            while (i < cs.length && !m_ended)
            {
                int v = cs[i++] & 0xff;
                if (v >= 32)
                {
                    if (v <= 246)
                    {
                        // Bytes 32..246 encode -107..107; byte 139 is 0.
                        push(v - 139);
                    }
                    else if (v <= 250)
                    {
                        // Bytes 247..250 with one more byte encode 108..1131; for example 250
                        // followed by 255 gives 3*256+255+108 = 1131.
                        push((v - 247) * 256 + (cs[i++] & 0xff) + 108);
                    }
                    else if (v <= 254)
                    {
                        // Bytes 251..254 mirror 247..250 and give -108..-1131.
                        push(-(v - 251) * 256 - (cs[i++] & 0xff) - 108);
                    }
                    else
                    {
                        // In Type 1 this is a signed 32-bit integer, not a fixed-point value.
                        // Reading past the end of a truncated charstring throws, and buildOutline
                        // keeps what was drawn.
                        push(((cs[i] & 0xff) << 24) | ((cs[i + 1] & 0xff) << 16) | ((cs[i + 2] & 0xff) << 8) | (cs[i + 3] & 0xff));
                        i += 4;
                    }
                    continue;
                }
                switch (v)
                {
                case 1:  // hstem
                case 3:  // vstem
                    // Type 1 hints do not affect the outline; their operands are dropped.
                    m_sp = 0;
                    break;
                case 4:  // vmoveto
                    // Type 1 operators read their operands from the bottom of the stack, then
                    // clear it.
                    moveTo(0, m_stack[0]);
                    m_sp = 0;
                    break;
                case 5:  // rlineto
                    lineTo(m_stack[0], m_stack[1]);
                    m_sp = 0;
                    break;
                case 6:  // hlineto
                    lineTo(m_stack[0], 0);
                    m_sp = 0;
                    break;
                case 7:  // vlineto
                    lineTo(0, m_stack[0]);
                    m_sp = 0;
                    break;
                case 8:  // rrcurveto
                    curveTo(m_stack[0], m_stack[1], m_stack[2], m_stack[3], m_stack[4], m_stack[5]);
                    m_sp = 0;
                    break;
                case 9:  // closepath
                    closeOpenPath();
                    m_sp = 0;
                    break;
                case 10: // callsubr
                {
                    int n = (int)pop();
                    byte[] subr = m_charStrings.get("subrs" + n);
                    if (subr != null && depth < MAX_SUBR_DEPTH)
                    {
                        // The return value is ignored. An endchar inside the subroutine stops the
                        // caller too, because it sets m_ended.
                        runType1(subr, depth + 1);
                    }
                    break;
                }
                case 11: // return
                    // Ends only this subroutine run. Its remaining operands stay on the stack for
                    // the caller.
                    return false;
                case 12:
                    // The escape operator byte is at cs[i]; type1Escape steps past it.
                    i = type1Escape(cs, i, cs[i] & 0xff, depth);
                    break;
                case 13: // hsbw
                    // The sidebearing becomes the start point. Only the first width counts, so
                    // later hsbw or sbw operators keep it.
                    m_x = m_stack[0];
                    m_y = 0;
                    if (m_width == null)
                    {
                        m_width = Double.valueOf(m_stack[1]);
                    }
                    m_sp = 0;
                    break;
                case 14: // endchar
                    closeOpenPath();
                    m_ended = true;
                    return true;
                case 21: // rmoveto
                    moveTo(m_stack[0], m_stack[1]);
                    m_sp = 0;
                    break;
                case 22: // hmoveto
                    moveTo(m_stack[0], 0);
                    m_sp = 0;
                    break;
                case 30: // vhcurveto
                    curveTo(0, m_stack[0], m_stack[1], m_stack[2], m_stack[3], 0);
                    m_sp = 0;
                    break;
                case 31: // hvcurveto
                    curveTo(m_stack[0], 0, m_stack[1], m_stack[2], 0, m_stack[3]);
                    m_sp = 0;
                    break;
                default:
                    m_sp = 0;
                }
            }
            return m_ended;
        }

        private int type1Escape(byte[] cs, int i, int op, int depth)
        {
            i++;
            switch (op)
            {
            case 6:  // seac
                // seac draws both components itself and then ends the glyph.
                seac(m_stack[0], m_stack[1], m_stack[2], (int)m_stack[3], (int)m_stack[4], false);
                m_ended = true;
                break;
            case 7:  // sbw
                m_x = m_stack[0];
                m_y = m_stack[1];
                if (m_width == null)
                {
                    m_width = Double.valueOf(m_stack[2]);
                }
                m_sp = 0;
                break;
            case 12: // div
            {
                double b = pop();
                double a = pop();
                push(b == 0 ? 0 : a / b);
                break;
            }
            case 16: // callothersubr
            {
                // The othersubr number is popped first, then the argument count, then the
                // arguments. These are stored so args[0] is the deepest: "a b 2 3" gives othersubr
                // 3 with args {a, b}. A negative count gives no arguments.
                int othersubr = (int)pop();
                int n = (int)pop();
                double[] args = new double[Math.max(0, n)];
                for (int k = n - 1; k >= 0; k--)
                {
                    args[k] = pop();
                }
                otherSubr(othersubr, args);
                break;
            }
            case 17: // pop
                // Moves one value from the othersubr results to the charstring stack; when none is
                // left, 0 is pushed.
                push(m_psStack.isEmpty() ? 0 : ((Double)m_psStack.remove(m_psStack.size() - 1)).doubleValue());
                break;
            case 33: // setcurrentpoint
                m_x = m_stack[0];
                m_y = m_stack[1];
                m_sp = 0;
                break;
            default: // dotsection, vstem3, hstem3
                m_sp = 0;
            }
            return i;
        }

        private void otherSubr(int othersubr, double[] args)
        {
            switch (othersubr)
            {
            case 1:  // start flex: remember where the curves start
                m_flexing = true;
                m_flexPoints.clear();
                m_flexStart[0] = m_x;
                m_flexStart[1] = m_y;
                break;
            case 2:  // flex point, collected by rmoveto
                break;
            case 0:  // end flex: seven points, the first being the reference point
            {
                m_flexing = false;
                // Flex collects seven points. p[0] is the reference point and is never drawn;
                // p[1..3] and p[4..6] form the two curves, which start from the point where the
                // flex began. With fewer than seven points nothing is drawn.
                if (m_flexPoints.size() >= 7)
                {
                    double[][] p = new double[7][];
                    for (int k = 0; k < 7; k++)
                    {
                        p[k] = (double[])m_flexPoints.get(k);
                    }
                    m_x = m_flexStart[0];
                    m_y = m_flexStart[1];
                    curveAbs(p[1], p[2], p[3]);
                    curveAbs(p[4], p[5], p[6]);
                }
                m_flexPoints.clear();
                // The end point is left for "pop pop setcurrentpoint".
                m_psStack.add(Double.valueOf(args.length > 2 ? args[2] : m_y));
                m_psStack.add(Double.valueOf(args.length > 1 ? args[1] : m_x));
                break;
            }
            case 3:  // hint replacement: leaves the subroutine number for "pop callsubr"
                // Hint replacement leaves a subroutine number for "pop callsubr", which is 3 when
                // no argument was given.
                m_psStack.add(Double.valueOf(args.length > 0 ? args[0] : 3));
                break;
            default:
                // Pushed in reverse, so successive Type 1 "pop"s return args[0], args[1] and so
                // on.
                for (int k = args.length - 1; k >= 0; k--)
                {
                    m_psStack.add(Double.valueOf(args[k]));
                }
            }
        }

        /** The current point when the flex began. **/
        private final double[] m_flexStart = new double[2];

        /**
         * Converts absolute flex points to the chained deltas that curveTo expects.
         */
        private void curveAbs(double[] c1, double[] c2, double[] end)
        {
            curveTo(c1[0] - m_x, c1[1] - m_y, c2[0] - c1[0], c2[1] - c1[1], end[0] - c2[0], end[1] - c2[1]);
        }

        private void seac(double asb, double adx, double ady, int bchar, int achar, boolean type2)
        {
            String base = standardName(bchar);
            String accent = standardName(achar);
            byte[] baseCs = base == null ? null : m_charStrings.get(base);
            byte[] accentCs = accent == null ? null : m_charStrings.get(accent);
            // The composite keeps its own width, because run() also restores the width after each
            // component. A component whose name is missing is skipped. If both are missing,
            // nothing is drawn, but the glyph still ends.
            Double width = m_width;
            if (baseCs != null)
            {
                m_x = 0;
                m_y = 0;
                m_sp = 0;
                // The base's endchar sets m_ended, so it is cleared before each component.
                // Otherwise that component would not run.
                m_ended = false;
                run(baseCs, type2);
                closeOpenPath();
            }
            if (accentCs != null)
            {
                m_x = 0;
                m_y = 0;
                m_sp = 0;
                m_ended = false;
                // The offset is added only when points go to the builder, so m_x and m_y stay in
                // the accent's own coordinates. For example, asb 20, adx 120 and ady 0 shift the
                // accent by 100 in x. Type 2 passes asb as 0.
                m_offsetX = adx - asb;
                m_offsetY = ady;
                run(accentCs, type2);
                closeOpenPath();
                m_offsetX = 0;
                m_offsetY = 0;
            }
            m_width = width;
            m_ended = true;
        }

        private void run(byte[] cs, boolean type2)
        {
            Double saved = m_width;
            if (type2)
            {
                // Marking the width as seen first means a component's operands are never read as a
                // width.
                m_widthSeen = true;
                runType2(cs, 0);
            }
            else
            {
                runType1(cs, 0);
            }
            m_width = saved;
        }

        private String standardName(int code)
        {
            // Codes outside 32..255 have no name. Code 65 maps to index 33, which is "A".
            return (code >= 32 && code < 256) ? STANDARD_ENCODING[code - 32] : null;
        }

        // ---------------------------------------------------------------- Type 2

        private void takeWidth(boolean odd)
        {
            // Only the first stack-clearing Type 2 operator may carry the width, as one extra
            // operand at the bottom of the stack, and it is removed by shifting the rest down.
            // After that first operator no width is ever taken, even when none was present.
            if (!m_widthSeen)
            {
                m_widthSeen = true;
                if (odd && m_sp > 0)
                {
                    m_width = Double.valueOf(m_stack[0]);
                    System.arraycopy(m_stack, 1, m_stack, 0, m_sp - 1);
                    m_sp--;
                }
            }
        }

        boolean runType2(byte[] cs, int depth)
        {
            int i = 0;
            while (i < cs.length && !m_ended)
            {
                int v = cs[i++] & 0xff;
                if (v >= 32 || v == 28)
                {
                    if (v == 28)
                    {
                        // The short cast makes this signed: 0xFF38 gives -200.
                        push((short)(((cs[i] & 0xff) << 8) | (cs[i + 1] & 0xff)));
                        i += 2;
                    }
                    else if (v <= 246)
                    {
                        push(v - 139);
                    }
                    else if (v <= 250)
                    {
                        push((v - 247) * 256 + (cs[i++] & 0xff) + 108);
                    }
                    else if (v <= 254)
                    {
                        push(-(v - 251) * 256 - (cs[i++] & 0xff) - 108);
                    }
                    else
                    {
                        int fixed = ((cs[i] & 0xff) << 24) | ((cs[i + 1] & 0xff) << 16) | ((cs[i + 2] & 0xff) << 8) | (cs[i + 3] & 0xff);
                        // 16.16 fixed point: 0x00018000 gives 1.5.
                        push(fixed / 65536.0);
                        i += 4;
                    }
                    continue;
                }
                switch (v)
                {
                case 1:  // hstem
                case 3:  // vstem
                case 18: // hstemhm
                case 23: // vstemhm
                    // Stems come in pairs, so an odd operand count means a leading width. The stem
                    // total is kept across subroutines for the hintmask length.
                    takeWidth(m_sp % 2 == 1);
                    m_stemCount += m_sp / 2;
                    m_sp = 0;
                    break;
                case 19: // hintmask
                case 20: // cntrmask
                    takeWidth(m_sp % 2 == 1);
                    m_stemCount += m_sp / 2;
                    m_sp = 0;
                    // The mask bytes follow the operator, one bit per stem so far, rounded up to
                    // whole bytes; 9 stems take 2 bytes. Operands left before hintmask count as
                    // vstem pairs.
                    i += (m_stemCount + 7) / 8;
                    break;
                case 21: // rmoveto
                    takeWidth(m_sp > 2);
                    moveTo(m_stack[0], m_stack[1]);
                    m_sp = 0;
                    break;
                case 22: // hmoveto
                    takeWidth(m_sp > 1);
                    moveTo(m_stack[0], 0);
                    m_sp = 0;
                    break;
                case 4:  // vmoveto
                    takeWidth(m_sp > 1);
                    moveTo(0, m_stack[0]);
                    m_sp = 0;
                    break;
                case 5:  // rlineto
                    // Operands are consumed from the bottom in whole groups; an incomplete last
                    // group is ignored.
                    for (int k = 0; k + 1 < m_sp; k += 2)
                    {
                        lineTo(m_stack[k], m_stack[k + 1]);
                    }
                    m_sp = 0;
                    break;
                case 6:  // hlineto
                case 7:  // vlineto
                {
                    boolean horizontal = (v == 6);
                    for (int k = 0; k < m_sp; k++)
                    {
                        if (horizontal)
                        {
                            lineTo(m_stack[k], 0);
                        }
                        else
                        {
                            lineTo(0, m_stack[k]);
                        }
                        horizontal = !horizontal;
                    }
                    m_sp = 0;
                    break;
                }
                case 8:  // rrcurveto
                    for (int k = 0; k + 5 < m_sp; k += 6)
                    {
                        curveTo(m_stack[k], m_stack[k + 1], m_stack[k + 2], m_stack[k + 3], m_stack[k + 4], m_stack[k + 5]);
                    }
                    m_sp = 0;
                    break;
                case 24: // rcurveline
                {
                    int k = 0;
                    // Curves are drawn while at least eight operands remain, then one line from
                    // the last two. Eight operands give one curve and one line.
                    for (; k + 7 < m_sp; k += 6)
                    {
                        curveTo(m_stack[k], m_stack[k + 1], m_stack[k + 2], m_stack[k + 3], m_stack[k + 4], m_stack[k + 5]);
                    }
                    if (k + 1 < m_sp)
                    {
                        lineTo(m_stack[k], m_stack[k + 1]);
                    }
                    m_sp = 0;
                    break;
                }
                case 25: // rlinecurve
                {
                    int k = 0;
                    // Lines are drawn while at least eight operands remain, then one curve from
                    // the last six. Ten operands give two lines and one curve.
                    for (; k + 7 < m_sp; k += 2)
                    {
                        lineTo(m_stack[k], m_stack[k + 1]);
                    }
                    if (k + 5 < m_sp)
                    {
                        curveTo(m_stack[k], m_stack[k + 1], m_stack[k + 2], m_stack[k + 3], m_stack[k + 4], m_stack[k + 5]);
                    }
                    m_sp = 0;
                    break;
                }
                case 26: // vvcurveto
                {
                    int k = 0;
                    double dx1 = 0;
                    // An odd count puts a leading dx1 that applies only to the first curve.
                    if (m_sp % 2 == 1)
                    {
                        dx1 = m_stack[0];
                        k = 1;
                    }
                    for (; k + 3 < m_sp; k += 4)
                    {
                        curveTo(dx1, m_stack[k], m_stack[k + 1], m_stack[k + 2], 0, m_stack[k + 3]);
                        dx1 = 0;
                    }
                    m_sp = 0;
                    break;
                }
                case 27: // hhcurveto
                {
                    int k = 0;
                    double dy1 = 0;
                    if (m_sp % 2 == 1)
                    {
                        dy1 = m_stack[0];
                        k = 1;
                    }
                    for (; k + 3 < m_sp; k += 4)
                    {
                        curveTo(m_stack[k], dy1, m_stack[k + 1], m_stack[k + 2], m_stack[k + 3], 0);
                        dy1 = 0;
                    }
                    m_sp = 0;
                    break;
                }
                case 30: // vhcurveto
                case 31: // hvcurveto
                {
                    // hvcurveto (31) starts with a horizontal tangent, vhcurveto (30) with a
                    // vertical one, and the direction alternates with each curve.
                    boolean horizontal = (v == 31);
                    int k = 0;
                    while (k + 3 < m_sp)
                    {
                        // When exactly five operands remain, the fifth is the final delta across
                        // the end tangent of the last curve.
                        boolean last = (m_sp - k == 5);
                        double extra = last ? m_stack[k + 4] : 0;
                        if (horizontal)
                        {
                            curveTo(m_stack[k], 0, m_stack[k + 1], m_stack[k + 2], extra, m_stack[k + 3]);
                        }
                        else
                        {
                            curveTo(0, m_stack[k], m_stack[k + 1], m_stack[k + 2], m_stack[k + 3], extra);
                        }
                        horizontal = !horizontal;
                        k += last ? 5 : 4;
                    }
                    m_sp = 0;
                    break;
                }
                case 10: // callsubr
                case 29: // callgsubr
                {
                    int n = (int)pop();
                    byte[] subr = (v == 10)
                                  ? m_charStrings.get("subrs" + (n + m_charStrings.getLocalBias()))
                                  : m_charStrings.get("global" + (n + m_charStrings.getGlobalBias()));
                    if (subr != null && depth < MAX_SUBR_DEPTH)
                    {
                        runType2(subr, depth + 1);
                    }
                    break;
                }
                case 11: // return
                    return false;
                case 14: // endchar
                    // One or five operands mean a leading width. Four remaining operands (adx,
                    // ady, bchar, achar) make an accented character built as with seac.
                    if (m_sp == 5 || m_sp == 1)
                    {
                        takeWidth(true);
                    }
                    else
                    {
                        takeWidth(false);
                    }
                    if (m_sp == 4)
                    {
                        seac(0, m_stack[0], m_stack[1], (int)m_stack[2], (int)m_stack[3], true);
                    }
                    closeOpenPath();
                    m_ended = true;
                    return true;
                case 12:
                    i = type2Escape(cs, i);
                    break;
                default:
                    m_sp = 0;
                }
            }
            return m_ended;
        }

        private int type2Escape(byte[] cs, int i)
        {
            // Unlike type1Escape, this reads the operator byte itself.
            int op = cs[i++] & 0xff;
            double[] s = m_stack;
            switch (op)
            {
            case 3:  // and
            {
                double b = pop(), a = pop();
                push(a != 0 && b != 0 ? 1 : 0);
                break;
            }
            case 4:  // or
            {
                double b = pop(), a = pop();
                push(a != 0 || b != 0 ? 1 : 0);
                break;
            }
            case 5:  // not
                push(pop() == 0 ? 1 : 0);
                break;
            case 9:  // abs
                push(Math.abs(pop()));
                break;
            case 10: // add
                push(pop() + pop());
                break;
            case 11: // sub
            {
                double b = pop(), a = pop();
                push(a - b);
                break;
            }
            case 12: // div
            {
                double b = pop(), a = pop();
                push(b == 0 ? 0 : a / b);
                break;
            }
            case 14: // neg
                push(-pop());
                break;
            case 15: // eq
                push(pop() == pop() ? 1 : 0);
                break;
            case 18: // drop
                pop();
                break;
            case 20: // put
            {
                int index = (int)pop();
                double value = pop();
                if (index >= 0 && index < m_transient.length)
                {
                    m_transient[index] = value;
                }
                break;
            }
            case 21: // get
            {
                int index = (int)pop();
                push(index >= 0 && index < m_transient.length ? m_transient[index] : 0);
                break;
            }
            case 22: // ifelse
            {
                // Pops in the order v2, v1, s2, s1; the result is s1 when v1 <= v2, otherwise s2.
                double v2 = pop(), v1 = pop(), s2 = pop(), s1 = pop();
                push(v1 <= v2 ? s1 : s2);
                break;
            }
            case 23: // random
                // Adding Double.MIN_VALUE keeps the result above 0.
                push(Math.random() + Double.MIN_VALUE);
                break;
            case 24: // mul
                push(pop() * pop());
                break;
            case 26: // sqrt
                // The absolute value avoids NaN for negative operands.
                push(Math.sqrt(Math.abs(pop())));
                break;
            case 27: // dup
            {
                double a = pop();
                push(a);
                push(a);
                break;
            }
            case 28: // exch
            {
                double b = pop(), a = pop();
                push(b);
                push(a);
                break;
            }
            case 29: // index
            {
                int n = (int)pop();
                // With stack "a b c", 1 index pushes b. A negative index copies the top, and an
                // index deeper than the stack pushes 0.
                push(n < 0 ? (m_sp > 0 ? s[m_sp - 1] : 0) : (m_sp - 1 - n >= 0 ? s[m_sp - 1 - n] : 0));
                break;
            }
            case 30: // roll
            {
                int j = (int)pop();
                int n = (int)pop();
                if (n > 0 && n <= m_sp)
                {
                    double[] part = new double[n];
                    System.arraycopy(s, m_sp - n, part, 0, n);
                    for (int k = 0; k < n; k++)
                    {
                        // Rotates the top n values by j positions. With n 3 and j 1, "a b c"
                        // becomes "c a b". The double modulo keeps negative j in range.
                        s[m_sp - n + (((k + j) % n) + n) % n] = part[k];
                    }
                }
                break;
            }
            case 34: // hflex
                curveTo(s[0], 0, s[1], s[2], s[3], 0);
                // The second curve's dy2 cancels the first curve's dy2, so hflex ends at the
                // starting y.
                curveTo(s[4], 0, s[5], -s[2], s[6], 0);
                m_sp = 0;
                break;
            case 35: // flex
                curveTo(s[0], s[1], s[2], s[3], s[4], s[5]);
                curveTo(s[6], s[7], s[8], s[9], s[10], s[11]);
                m_sp = 0;
                break;
            case 36: // hflex1
                curveTo(s[0], s[1], s[2], s[3], s[4], 0);
                // The last dy cancels the net y change, so hflex1 ends at the starting y.
                curveTo(s[5], 0, s[6], s[7], s[8], -(s[1] + s[3] + s[7]));
                m_sp = 0;
                break;
            case 37: // flex1
            {
                // The summed deltas pick the dominant axis. For example, dx 100 and dy 5 make
                // s[10] the last dx and -5 the last dy, which returns the flex to its starting y.
                double dx = s[0] + s[2] + s[4] + s[6] + s[8];
                double dy = s[1] + s[3] + s[5] + s[7] + s[9];
                curveTo(s[0], s[1], s[2], s[3], s[4], s[5]);
                if (Math.abs(dx) > Math.abs(dy))
                {
                    curveTo(s[6], s[7], s[8], s[9], s[10], -dy);
                }
                else
                {
                    curveTo(s[6], s[7], s[8], s[9], -dx, s[10]);
                }
                m_sp = 0;
                break;
            }
            default: // dotsection and reserved
                m_sp = 0;
            }
            return i;
        }
    }
}
