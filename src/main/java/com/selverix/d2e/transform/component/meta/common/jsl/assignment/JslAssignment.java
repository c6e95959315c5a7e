/*
 * Defines the shared descriptors for the assignments a JSL statement can hold, and the common way
 * to report a bad one. Each public static field is built once, at class load, from a JslKeyword
 * plus the tokens or numbers its subclass constructor takes. JslAssignmentSimple covers the plain
 * cases; dedicated subclasses cover the rest. Every subclass inherits the keyword field and must
 * implement the parse, default and validate contract declared below. handleAssignmentParsingError
 * is the one static path for reporting a parse problem: it formats the message from the stream's
 * position, logs it, marks the stream fatal on ERROR-type messages, and moves the stream to the
 * next KEYWORD= or semicolon so parsing can go on.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MessageType;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenChar;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenFloat;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenStringOrRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Base class for the assignments that can appear in a JSL statement.
 */
public abstract class JslAssignment
{
    /**
     * Debug context named after the full path of handleAssignmentParsingError. It brackets that
     * method with entry/exit calls and gates its level-1 trace line, so tracing can be switched on
     * for this one method by name.
     */
    private static final DebugContext m_dcHandleAssignmentParsingError =
        Debug.getDC("com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment." +
                    "handleAssignmentParsingError");

    /**
     * A private static final boolean with a constant initializer is a compile-time constant, so
     * its false value is inlined wherever it is used. Declaration order therefore has no effect on
     * the fields below that pass it as the third JslAssignmentSimple argument. Those fields pass
     * false through this name, while the others pass a literal true.
     */
    private static final boolean    DEFAULTS_NOT_ALLOWED   = false;

    /**
     * The JslKeyword constants go into a JslToken[] here, so JslKeyword must be assignable to
     * JslToken. That lets keywords and literal token kinds such as JslTokenInt or JslTokenChar
     * share one array, as later fields do.
     */
    public  static JslAssignmentSimple              ABNORMAL_ERROR =
        new JslAssignmentSimple(
                JslKeyword.ERROR,
                new JslToken[]{JslKeyword.STOP,
                               JslKeyword.CONTINUE,
                               JslKeyword.ABORT},
                true, false);

    /**
     * Same three keywords as ABNORMAL_ERROR, but in a separate array instance. A change to one
     * list does not carry over to the other.
     */
    public  static JslAssignmentSimple              ABNORMAL_IMISMATCH =
        new JslAssignmentSimple(
                JslKeyword.IMISMATCH,
                new JslToken[]{JslKeyword.STOP,
                               JslKeyword.CONTINUE,
                               JslKeyword.ABORT},
                true, false);

    /**
     * The token array holds two keywords, ANY and NONE. Like the other ABNORMAL_ fields, it passes
     * true and false as the trailing flags.
     */
    public  static JslAssignmentSimple              ABNORMAL_ISUBSTITUTE =
        new JslAssignmentSimple(
                JslKeyword.ISUBSTITUTE,
                new JslToken[]{JslKeyword.ANY,
                               JslKeyword.NONE},
                true, false);

    /**
     * The token array holds NOWAIT and WAIT. Compare DJDE_OTEXT and MESSAGE_OTEXT further down:
     * they also use the OTEXT keyword but are built by dedicated subclasses rather than
     * JslAssignmentSimple.
     */
    public  static JslAssignmentSimple              ABNORMAL_OTEXT =
        new JslAssignmentSimple(
                JslKeyword.OTEXT,
                new JslToken[]{JslKeyword.NOWAIT,
                               JslKeyword.WAIT},
                true, false);

    /**
     * Passes a single JslTokenInt rather than an array. JslAssignmentSimple therefore has an
     * overload that takes one JslToken alongside the one that takes JslToken[], and the compiler
     * picks it from the argument type.
     */
    public  static JslAssignmentSimple              ABNORMAL_PAGES =
        new JslAssignmentSimple(
                JslKeyword.PAGES,
                new JslTokenInt(0),
                true, false);

    /**
     * Built by a dedicated subclass that receives only the keyword. Whatever it accepts and how it
     * parses is defined there, not by a token list here.
     */
    public  static JslAssignmentAbnormalRep         ABNORMAL_REP =
        new JslAssignmentAbnormalRep(
                JslKeyword.REP);

    /**
     * NO is listed before YES. Several other NO/YES fields below list them in the opposite order,
     * so any meaning a consumer attaches to list position differs between them.
     */
    public  static JslAssignmentSimple              ABNORMAL_SECURITY =
        new JslAssignmentSimple(
                JslKeyword.SECURITY,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * JslTokenString is given the number 31. DJDE_DEPT below builds a matching token but passes
     * false instead of true as its third flag.
     */
    public  static JslAssignmentSimple              ACCT_DEPT =
        new JslAssignmentSimple(
                JslKeyword.DEPT,
                new JslTokenString(31),
                true, false);

    /**
     * USER is handled by its own subclass here, while LINE_PCCTYPE and VOLUME_CODE list the same
     * USER keyword as just one token among many.
     */
    public  static JslAssignmentAcctUser            ACCT_USER =
        new JslAssignmentAcctUser(
                JslKeyword.USER);

    /**
     * Single int token built from 0, with no further bounds arguments. That is the one-argument
     * JslTokenInt form, unlike the three-argument form used for BLOCK_ADJUST.
     */
    public  static JslAssignmentSimple              BANNER_HCOUNT =
        new JslAssignmentSimple(
                JslKeyword.HCOUNT,
                new JslTokenInt(0),
                true, false);

    /**
     * Offset/length descriptor built with the numbers 0 and 512 and the flag true. RSTACK_ACCTINFO
     * below uses the same subclass with 1, 64 and false.
     */
    public  static JslAssignmentOffsetLength        BANNER_HJOBNO =
        new JslAssignmentOffsetLength(
                JslKeyword.HJOBNO,
                0,
                512,
                true);

    /**
     * Same subclass and identical arguments (1, 16, true) as RSTACK_HRPTNA, but a separate
     * instance, so the two can be changed independently.
     */
    public  static JslAssignmentOffsetLength        BANNER_HRPTNA =
        new JslAssignmentOffsetLength(
                JslKeyword.HRPTNA,
                1,
                16,
                true);

    /**
     * Mirrors BANNER_HCOUNT with the TCOUNT keyword: a single one-argument JslTokenInt of 0 and
     * the flags true and false.
     */
    public  static JslAssignmentSimple              BANNER_TCOUNT =
        new JslAssignmentSimple(
                JslKeyword.TCOUNT,
                new JslTokenInt(0),
                true, false);

    /**
     * JslAssignmentTest is built with no arguments, so its keyword comes from its own constructor
     * and not from this call. RAUX_TEST, RDELETE_TEST, ROFFSET_TEST, RPAGE_TEST, RSELECT_TEST and
     * RSTACK_TEST are further separate instances of the same class.
     */
    public  static JslAssignmentTest                BANNER_TEST =
        new JslAssignmentTest();

    /**
     * The token array holds BANNER and DATA. The DATA keyword is also the key of DJDE_DATA and
     * LINE_DATA, which use their own subclasses.
     */
    public  static JslAssignmentSimple              BANNER_TYPE =
        new JslAssignmentSimple(
                JslKeyword.TYPE,
                new JslToken[]{JslKeyword.BANNER,
                               JslKeyword.DATA},
                true, false);

    /**
     * Three-argument JslTokenInt: 0, then -127 and +127. RECORD_ADJUST below is built identically,
     * so edits to one are not mirrored in the other.
     */
    public  static JslAssignmentSimple              BLOCK_ADJUST =
        new JslAssignmentSimple(
                JslKeyword.ADJUST,
                new JslTokenInt(0, -127, +127),
                true, false);

    /**
     * String token built with 4, and the third flag false by way of DEFAULTS_NOT_ALLOWED.
     * RECORD_CONSTANT repeats this exactly.
     */
    public  static JslAssignmentSimple              BLOCK_CONSTANT =
        new JslAssignmentSimple(
                JslKeyword.CONSTANT,
                new JslTokenString(4),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Four keywords: BIN, DEC, PACK and PKSG. RECORD_FORMAT holds the same list. BIN also appears
     * in the destination and print lists, so one keyword constant serves several assignments.
     */
    public  static JslAssignmentSimple              BLOCK_FORMAT =
        new JslAssignmentSimple(
                JslKeyword.FORMAT,
                new JslToken[]{JslKeyword.BIN,
                               JslKeyword.DEC,
                               JslKeyword.PACK,
                               JslKeyword.PKSG},
                true, false);

    /**
     * The first JslTokenInt argument is written as a product and folds to the constant 1330 (133 ×
     * 10). The other two arguments are 12 and 24576, and 1330 lies between them.
     */
    public  static JslAssignmentSimple              BLOCK_LENGTH =
        new JslAssignmentSimple(
                JslKeyword.LENGTH,
                new JslTokenInt((133 * 10), 12, 24576),
                true, false);

    /**
     * Int token built from 1, 1 and 15. The same triple is used for RECORD_LMULT, VOLUME_BMULT and
     * VOLUME_RMULT.
     */
    public  static JslAssignmentSimple              BLOCK_LMULT =
        new JslAssignmentSimple(
                JslKeyword.LMULT,
                new JslTokenInt(1, 1, 15),
                true, false);

    /**
     * Int token (0, 0, 5). RECORD_LTHFLD uses the one-argument form with 0 only, so the two LTHFLD
     * descriptors are not built alike.
     */
    public  static JslAssignmentSimple              BLOCK_LTHFLD =
        new JslAssignmentSimple(
                JslKeyword.LTHFLD,
                new JslTokenInt(0, 0, 5),
                true, false);

    /**
     * Int token (0, 0, 24570), six below the 24576 used for BLOCK_LENGTH, BLOCK_POSTAMBLE and
     * BLOCK_PREAMBLE.
     */
    public  static JslAssignmentSimple              BLOCK_OFFSET =
        new JslAssignmentSimple(
                JslKeyword.OFFSET,
                new JslTokenInt(0, 0, 24570),
                true, false);

    /**
     * Int token (0, 0, 24576), the same upper number as BLOCK_LENGTH's last argument.
     */
    public  static JslAssignmentSimple              BLOCK_POSTAMBLE =
        new JslAssignmentSimple(
                JslKeyword.POSTAMBLE,
                new JslTokenInt(0, 0, 24576),
                true, false);

    /**
     * Built exactly like BLOCK_POSTAMBLE apart from its keyword.
     */
    public  static JslAssignmentSimple              BLOCK_PREAMBLE =
        new JslAssignmentSimple(
                JslKeyword.PREAMBLE,
                new JslTokenInt(0, 0, 24576),
                true, false);

    /**
     * Two-keyword array, NO then YES, with the trailing flags true and false.
     */
    public  static JslAssignmentSimple              BLOCK_ZERO =
        new JslAssignmentSimple(
                JslKeyword.ZERO,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * Unlike BLOCK_CONSTANT, this uses the shared JslTokenString.getInstance() token rather than a
     * new JslTokenString with a number.
     */
    public  static JslAssignmentSimple              CME_CONSTANT =
        new JslAssignmentSimple(
                JslKeyword.CONSTANT,
                JslTokenString.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * The CME_ fields built by JslAssignmentSimple all pass DEFAULTS_NOT_ALLOWED as the third
     * flag. Here it is paired with a one-argument int token of 1.
     */
    public  static JslAssignmentSimple              CME_FONT =
        new JslAssignmentSimple(
                JslKeyword.FONT,
                new JslTokenInt(1),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Same shape as CME_FONT: one-argument int token of 1 with the third flag false.
     */
    public  static JslAssignmentSimple              CME_INK =
        new JslAssignmentSimple(
                JslKeyword.INK,
                new JslTokenInt(1),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * The LINE keyword is handled by a dedicated subclass given only the keyword.
     */
    public  static JslAssignmentCmeLine             CME_LINE =
        new JslAssignmentCmeLine(
                JslKeyword.LINE);

    /**
     * One-argument int token of 1, third flag false, as for the other plain CME_ fields.
     */
    public  static JslAssignmentSimple              CME_POSITION =
        new JslAssignmentSimple(
                JslKeyword.POSITION,
                new JslTokenInt(1),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * ASSIGN is the key of five separate descriptors here (CODE_, DJDE_, PCC_, STOCKSET_ and
     * VFU_ASSIGN), each a different subclass. So a keyword alone does not select a descriptor; the
     * field does.
     */
    public  static JslAssignmentCodeAssign          CODE_ASSIGN =
        new JslAssignmentCodeAssign(
                JslKeyword.ASSIGN);

    /**
     * Mixes two keywords with the shared char token, so the array holds a token kind that matches
     * a character value next to fixed keywords.
     */
    public  static JslAssignmentSimple              CODE_DEFAULT =
        new JslAssignmentSimple(
                JslKeyword.DEFAULT,
                new JslToken[]{JslKeyword.EBCDIC,
                               JslKeyword.ASCII,
                               JslTokenChar.getInstance()},
                true, false);

    /**
     * Dedicated subclass keyed on CHANGE. CRITERIA_CONSTANT and CRITERIA_LINENUM below follow the
     * same single-keyword construction.
     */
    public  static JslAssignmentCriteriaChange      CRITERIA_CHANGE =
        new JslAssignmentCriteriaChange(
                JslKeyword.CHANGE);

    public  static JslAssignmentCriteriaConstant    CRITERIA_CONSTANT =
        new JslAssignmentCriteriaConstant(
                JslKeyword.CONSTANT);

    public  static JslAssignmentCriteriaLinenum     CRITERIA_LINENUM =
        new JslAssignmentCriteriaLinenum(
                JslKeyword.LINENUM);

    /**
     * The DJDE_ fields from here to DJDE_XSHIFT pass DEFAULTS_NOT_ALLOWED as their third flag
     * whenever they use JslAssignmentSimple. The matching OUTPUT_ fields mostly pass true.
     */
    public  static JslAssignmentDjdeAlter           DJDE_ALTER =
        new JslAssignmentDjdeAlter(
                JslKeyword.ALTER);

    public  static JslAssignmentDjdeAssign          DJDE_ASSIGN =
        new JslAssignmentDjdeAssign(
                JslKeyword.ASSIGN);

    /**
     * Two keywords, START and END, with the third flag false.
     */
    public  static JslAssignmentSimple              DJDE_BATCH =
        new JslAssignmentSimple(
                JslKeyword.BATCH,
                new JslToken[]{JslKeyword.START,
                               JslKeyword.END},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeBegin           DJDE_BEGIN =
        new JslAssignmentDjdeBegin(
                JslKeyword.BEGIN);

    public  static JslAssignmentDjdeBform           DJDE_BFORM =
        new JslAssignmentDjdeBform(
                JslKeyword.BFORM);

    /**
     * Int token (66, 1, 0xFF); 0xFF is 255. VFU_BOF is built from the same triple but passes true
     * as its third flag.
     */
    public  static JslAssignmentSimple              DJDE_BOF =
        new JslAssignmentSimple(
                JslKeyword.BOF,
                new JslTokenInt(66, 1, 0xFF),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Three keywords: RESET, NORESET and NOSEQ.
     */
    public  static JslAssignmentSimple              DJDE_BSEQ =
        new JslAssignmentSimple(
                JslKeyword.BSEQ,
                new JslToken[]{JslKeyword.RESET,
                               JslKeyword.NORESET,
                               JslKeyword.NOSEQ},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_BSIDE =
        new JslAssignmentSimple(
                JslKeyword.BSIDE,
                new JslToken[]{JslKeyword.ODD,
                               JslKeyword.EVEN,
                               JslKeyword.BOTH},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_BSKIP =
        new JslAssignmentSimple(
                JslKeyword.BSKIP,
                new JslToken[]{JslKeyword.READ,
                               JslKeyword.SKIP},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * A one-element array holding the shared string token. MESSAGE_BTEXT is built the same way
     * except for its third flag, true.
     */
    public  static JslAssignmentSimple              DJDE_BTEXT =
        new JslAssignmentSimple(
                JslKeyword.BTEXT,
                new JslToken[]{JslTokenString.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeComment         DJDE_COMMENT =
        new JslAssignmentDjdeComment(
                JslKeyword.COMMENT);

    public  static JslAssignmentDjdeCancel          DJDE_CANCEL =
        new JslAssignmentDjdeCancel(
                JslKeyword.CANCEL);

    /**
     * YES listed before NO, as in OUTPUT_COLLATE, which differs only in passing true as the third
     * flag.
     */
    public  static JslAssignmentSimple              DJDE_COLLATE =
        new JslAssignmentSimple(
                JslKeyword.COLLATE,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * One-argument int token of 1. OUTPUT_COPIES instead uses the three-argument form (1, 1,
     * Short.MAX_VALUE).
     */
    public  static JslAssignmentSimple              DJDE_COPIES =
        new JslAssignmentSimple(
                JslKeyword.COPIES,
                new JslTokenInt(1),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeData            DJDE_DATA =
        new JslAssignmentDjdeData(
                JslKeyword.DATA);

    /**
     * Same token as ACCT_DEPT, new JslTokenString(31), but with the third flag false.
     */
    public  static JslAssignmentSimple              DJDE_DEPT =
        new JslAssignmentSimple(
                JslKeyword.DEPT,
                new JslTokenString(31),
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * BIN, TRAY and EXPORT, the same list as OUTPUT_DESTINATION, in a separate array.
     */
    public  static JslAssignmentSimple              DJDE_DESTINATION =
        new JslAssignmentSimple(
                JslKeyword.DESTINATION,
                new JslToken[]{JslKeyword.BIN,
                               JslKeyword.TRAY,
                               JslKeyword.EXPORT},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_DUPLEX =
        new JslAssignmentSimple(
                JslKeyword.DUPLEX,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * The first array element is the shared string-or-reference token, followed by the keywords
     * MAIN, AUX and OPR. OUTPUT_FEED repeats this list with true as the third flag.
     */
    public  static JslAssignmentSimple              DJDE_FEED =
        new JslAssignmentSimple(
                JslKeyword.FEED,
                new JslToken[]{JslTokenStringOrRef.getInstance(),
                               JslKeyword.MAIN,
                               JslKeyword.AUX,
                               JslKeyword.OPR},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeFile            DJDE_FILE =
        new JslAssignmentDjdeFile(
                JslKeyword.FILE);

    /**
     * JslAssignmentDjdeIndex is used twice, here with FONTINDEX and for DJDE_INKINDEX with
     * INKINDEX. One subclass thus serves two keywords, told apart only by the keyword passed in.
     */
    public  static JslAssignmentDjdeIndex           DJDE_FONTINDEX =
        new JslAssignmentDjdeIndex(
                JslKeyword.FONTINDEX);

    public  static JslAssignmentDjdeFonts           DJDE_FONTS =
        new JslAssignmentDjdeFonts(
                JslKeyword.FONTS);

    /**
     * A single shared reference token, not an array. DJDE_JDE, DJDE_JDL, DJDE_MAP, DJDE_STOCKS and
     * SEFFNT_MAP are built the same way.
     */
    public  static JslAssignmentSimple              DJDE_FORMAT =
        new JslAssignmentSimple(
                JslKeyword.FORMAT,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeForms           DJDE_FORMS =
        new JslAssignmentDjdeForms(
                JslKeyword.FORMS);

    public  static JslAssignmentDjdeGraphics        DJDE_GRAPHICS =
        new JslAssignmentDjdeGraphics(
                JslKeyword.GRAPHICS);

    /**
     * Starts with the DEFAULT keyword, while IDR_ICATALOG starts with the separate DFAULT keyword
     * constant. The other four entries (XEROX, XEROX1, reference token, string token) match.
     */
    public  static JslAssignmentSimple              DJDE_ICATALOG =
        new JslAssignmentSimple(
                JslKeyword.ICATALOG,
                new JslToken[]{JslKeyword.DEFAULT,
                               JslKeyword.XEROX,
                               JslKeyword.XEROX1,
                               JslTokenRef.getInstance(),
                               JslTokenString.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Reference token then string token. DJDE_IDR is built with the same pair, while OUTPUT_IDR
     * passes only a single reference token.
     */
    public  static JslAssignmentSimple              DJDE_IDFAULT =
        new JslAssignmentSimple(
                JslKeyword.IDFAULT,
                new JslToken[]{JslTokenRef.getInstance(),
                               JslTokenString.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_IDR =
        new JslAssignmentSimple(
                JslKeyword.IDR,
                new JslToken[]{JslTokenRef.getInstance(),
                               JslTokenString.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeIlist           DJDE_ILIST =
        new JslAssignmentDjdeIlist(
                JslKeyword.ILIST);

    public  static JslAssignmentDjdeImage           DJDE_IMAGE =
        new JslAssignmentDjdeImage(
                JslKeyword.IMAGE);

    /**
     * Second use of JslAssignmentDjdeIndex, keyed on INKINDEX. Compare LINE_INKINDEX, which uses
     * JslAssignmentLineIndex instead.
     */
    public  static JslAssignmentDjdeIndex           DJDE_INKINDEX =
        new JslAssignmentDjdeIndex(
                JslKeyword.INKINDEX);

    /**
     * FRONT, BACK, BOTH and NONE with the third flag false. OUTPUT_INVERT has the same list and
     * also passes false.
     */
    public  static JslAssignmentSimple              DJDE_INVERT =
        new JslAssignmentSimple(
                JslKeyword.INVERT,
                new JslToken[]{JslKeyword.FRONT,
                               JslKeyword.BACK,
                               JslKeyword.BOTH,
                               JslKeyword.NONE},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * The DEFAULT keyword plus BLACK, COLOR and the string token. OUTPUT_IRESULT lists only BLACK
     * and COLOR.
     */
    public  static JslAssignmentSimple              DJDE_IRESULT =
        new JslAssignmentSimple(
                JslKeyword.IRESULT,
                new JslToken[]{JslKeyword.DEFAULT,
                               JslKeyword.BLACK,
                               JslKeyword.COLOR,
                               JslTokenString.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeItext           DJDE_ITEXT =
        new JslAssignmentDjdeItext(
                JslKeyword.ITEXT);

    /**
     * Single shared reference token, third flag false.
     */
    public  static JslAssignmentSimple              DJDE_JDE =
        new JslAssignmentSimple(
                JslKeyword.JDE,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_JDL =
        new JslAssignmentSimple(
                JslKeyword.JDL,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeLogo            DJDE_LOGO =
        new JslAssignmentDjdeLogo(
                JslKeyword.LOGO);

    public  static JslAssignmentSimple              DJDE_MAP =
        new JslAssignmentSimple(
                JslKeyword.MAP,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeMargin          DJDE_MARGIN =
        new JslAssignmentDjdeMargin(
                JslKeyword.MARGIN);

    public  static JslAssignmentDjdeModify          DJDE_MODIFY =
        new JslAssignmentDjdeModify(
                JslKeyword.MODIFY);

    public  static JslAssignmentDjdeNumber          DJDE_NUMBER =
        new JslAssignmentDjdeNumber(
                JslKeyword.NUMBER);

    public  static JslAssignmentDjdeOtext           DJDE_OTEXT =
        new JslAssignmentDjdeOtext(
                JslKeyword.OTEXT);

    public  static JslAssignmentDjdeOverprint       DJDE_OVERPRINT =
        new JslAssignmentDjdeOverprint(
                JslKeyword.OVERPRINT);

    /**
     * DFAULT keyword, then string token, then reference token. IDR_PALETTE omits DFAULT and puts
     * the string token first.
     */
    public  static JslAssignmentSimple              DJDE_PALETTE =
        new JslAssignmentSimple(
                JslKeyword.PALETTE,
                new JslToken[]{JslKeyword.DFAULT,
                               JslTokenString.getInstance(),
                               JslTokenRef.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_PMODE =
        new JslAssignmentSimple(
                JslKeyword.PMODE,
                new JslToken[]{JslKeyword.LANDSCAPE,
                               JslKeyword.PORTRAIT},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Reference token first, then NONE. ROUTE_RFORM lists the same two in reverse order and passes
     * true as its third flag.
     */
    public  static JslAssignmentSimple              DJDE_RFORM =
        new JslAssignmentSimple(
                JslKeyword.RFORM,
                new JslToken[]{JslTokenRef.getInstance(),
                               JslKeyword.NONE},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeRtext           DJDE_RTEXT =
        new JslAssignmentDjdeRtext(
                JslKeyword.RTEXT);

    public  static JslAssignmentDjdeSave            DJDE_SAVE =
        new JslAssignmentDjdeSave(
                JslKeyword.SAVE);

    public  static JslAssignmentDjdeSefmap          DJDE_SEFMAP =
        new JslAssignmentDjdeSefmap(
                JslKeyword.SEFMAP);

    /**
     * YES before NO. OUTPUT_SF1FUNCTION lists NO before YES.
     */
    public  static JslAssignmentSimple              DJDE_SF1FUNCTION =
        new JslAssignmentSimple(
                JslKeyword.SF1FUNCTION,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_SF2FUNCTION =
        new JslAssignmentSimple(
                JslKeyword.SF2FUNCTION,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeShift           DJDE_SHIFT =
        new JslAssignmentDjdeShift(
                JslKeyword.SHIFT);

    public  static JslAssignmentDjdeSide            DJDE_SIDE =
        new JslAssignmentDjdeSide(
                JslKeyword.SIDE);

    public  static JslAssignmentSimple              DJDE_SRECOVER =
        new JslAssignmentSimple(
                JslKeyword.SRECOVER,
                new JslToken[]{JslKeyword.PAGE,
                               JslKeyword.SEGMENT,
                               JslKeyword.ASK,
                               JslKeyword.DEVICE},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_STOCKS =
        new JslAssignmentSimple(
                JslKeyword.STOCKS,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentDjdeTmode           DJDE_TMODE =
        new JslAssignmentDjdeTmode(
                JslKeyword.TMODE);

    /**
     * Int token (1, 1, 0xFF), the same numbers as VFU_TOF, which differs only in its third flag.
     */
    public  static JslAssignmentSimple              DJDE_TOF =
        new JslAssignmentSimple(
                JslKeyword.TOF,
                new JslTokenInt(1, 1, 0xFF),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_TRANS =
        new JslAssignmentSimple(
                JslKeyword.TRANS,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              DJDE_XMP =
        new JslAssignmentSimple(
                JslKeyword.XMP,
                new JslToken[]{JslKeyword.DEFAULT,
                               JslKeyword.REPORT},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Array mixing the NO keyword with a three-argument int token (0, -75, +75). The same element
     * can be either a keyword or a number token.
     */
    public  static JslAssignmentSimple              DJDE_XSHIFT =
        new JslAssignmentSimple(
                JslKeyword.XSHIFT,
                new JslToken[]{JslKeyword.NO,
                               new JslTokenInt(0, -75, +75)},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * The IDEN_ fields mix flags: OFFSET, OPRINFO and SKIP pass true, PREFIX passes
     * DEFAULTS_NOT_ALLOWED.
     */
    public  static JslAssignmentSimple              IDEN_OFFSET =
        new JslAssignmentSimple(
                JslKeyword.OFFSET,
                new JslTokenInt(0),
                true, false);

    public  static JslAssignmentSimple              IDEN_OPRINFO =
        new JslAssignmentSimple(
                JslKeyword.OPRINFO,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * String token built with 0xFF, that is 255, a larger number than the 31 and 4 used for the
     * other sized string tokens.
     */
    public  static JslAssignmentSimple              IDEN_PREFIX =
        new JslAssignmentSimple(
                JslKeyword.PREFIX,
                new JslTokenString(0xFF),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              IDEN_SKIP =
        new JslAssignmentSimple(
                JslKeyword.SKIP,
                new JslTokenInt(1),
                true, false);

    /**
     * Same five-token shape as DJDE_ICATALOG but leading with the DFAULT constant, and with true
     * as the third flag.
     */
    public  static JslAssignmentSimple              IDR_ICATALOG =
        new JslAssignmentSimple(
                JslKeyword.ICATALOG,
                new JslToken[]{JslKeyword.DFAULT,
                               JslKeyword.XEROX,
                               JslKeyword.XEROX1,
                               JslTokenRef.getInstance(),
                               JslTokenString.getInstance()},
                true, false);

    public  static JslAssignmentIdrIlist            IDR_ILIST =
        new JslAssignmentIdrIlist(
                JslKeyword.ILIST);

    /**
     * String token then reference token, with no keyword alternative, third flag true.
     */
    public  static JslAssignmentSimple              IDR_PALETTE =
        new JslAssignmentSimple(
                JslKeyword.PALETTE,
                new JslToken[]{JslTokenString.getInstance(),
                               JslTokenRef.getInstance()},
                true, false);

    public  static JslAssignmentJdeInclude          JDE_INCLUDE =
        new JslAssignmentJdeInclude(
                JslKeyword.INCLUDE);

    /**
     * DATA keyword with the line-specific subclass. BANNER_TYPE uses the same keyword constant as
     * a token value, not as a key.
     */
    public  static JslAssignmentLineData            LINE_DATA =
        new JslAssignmentLineData(
                JslKeyword.DATA);

    public  static JslAssignmentSimple              LINE_FCB =
        new JslAssignmentSimple(
                JslKeyword.FCB,
                new JslToken[]{JslKeyword.PROCESS,
                               JslKeyword.IGNORE},
                true, false);

    /**
     * JslAssignmentLineIndex serves both FONTINDEX and INKINDEX, mirroring the DJDE pair above.
     */
    public  static JslAssignmentLineIndex           LINE_FONTINDEX =
        new JslAssignmentLineIndex(
                JslKeyword.FONTINDEX);

    public  static JslAssignmentLineIndex           LINE_INKINDEX =
        new JslAssignmentLineIndex(
                JslKeyword.INKINDEX);

    public  static JslAssignmentLineMargin          LINE_MARGIN =
        new JslAssignmentLineMargin(
                JslKeyword.MARGIN);

    public  static JslAssignmentLineOverprint       LINE_OVERPRINT =
        new JslAssignmentLineOverprint(
                JslKeyword.OVERPRINT);

    public  static JslAssignmentLinePcc             LINE_PCC =
        new JslAssignmentLinePcc(
                JslKeyword.PCC);

    /**
     * The only fields passing true as the fourth flag are this one and RECORD_LENGTH; every other
     * JslAssignmentSimple here passes false. This list is also the longest array in the class:
     * seventeen keywords followed by the reference token, eighteen entries in all.
     */
    public  static JslAssignmentSimple              LINE_PCCTYPE =
        new JslAssignmentSimple(
                JslKeyword.PCCTYPE,
                new JslToken[]{JslKeyword.IBM3211,
                               JslKeyword.ANSI,
                               JslKeyword.IBM1401,
                               JslKeyword.IBM1403,
                               JslKeyword.IBM4245,
                               JslKeyword.B2500,
                               JslKeyword.B2700,
                               JslKeyword.B3500,
                               JslKeyword.B3700,
                               JslKeyword.B4700,
                               JslKeyword.B6700,
                               JslKeyword.H6000,
                               JslKeyword.H2000,
                               JslKeyword.NONE,
                               JslKeyword.US70,
                               JslKeyword.USER,
                               JslKeyword.XEROX,
                               JslTokenRef.getInstance()},
                true,
                true);

    /**
     * PROCESS then IGNORE, the same pair as LINE_FCB in a separate array.
     */
    public  static JslAssignmentSimple              LINE_UCSB =
        new JslAssignmentSimple(
                JslKeyword.UCSB,
                new JslToken[]{JslKeyword.PROCESS,
                               JslKeyword.IGNORE},
                true, false);

    /**
     * NONE then reference token, third flag true.
     */
    public  static JslAssignmentSimple              LINE_VFU =
        new JslAssignmentSimple(
                JslKeyword.VFU,
                new JslToken[]{JslKeyword.NONE,
                               JslTokenRef.getInstance()},
                true, false);

    /**
     * One-element array with the shared string token. Its only difference from DJDE_BTEXT is the
     * third flag.
     */
    public  static JslAssignmentSimple              MESSAGE_BTEXT =
        new JslAssignmentSimple(
                JslKeyword.BTEXT,
                new JslToken[]{JslTokenString.getInstance()},
                true, false);

    public  static JslAssignmentMessageItext        MESSAGE_ITEXT =
        new JslAssignmentMessageItext(
                JslKeyword.ITEXT);

    public  static JslAssignmentMessageOtext        MESSAGE_OTEXT =
        new JslAssignmentMessageOtext(
                JslKeyword.OTEXT);

    public  static JslAssignmentOutputBform         OUTPUT_BFORM =
        new JslAssignmentOutputBform(
                JslKeyword.BFORM);

    /**
     * YES then NO, third flag true. DJDE_COLLATE has the same list with false.
     */
    public  static JslAssignmentSimple              OUTPUT_COLLATE =
        new JslAssignmentSimple(
                JslKeyword.COLLATE,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                true, false);

    /**
     * Int token (1, 1, Short.MAX_VALUE). Short.MAX_VALUE is 32767, so the three numbers are 1, 1
     * and 32767.
     */
    public  static JslAssignmentSimple              OUTPUT_COPIES =
        new JslAssignmentSimple(
                JslKeyword.COPIES,
                new JslTokenInt(1, 1, Short.MAX_VALUE),
                true, false);

    public  static JslAssignmentOutputCover         OUTPUT_COVER =
        new JslAssignmentOutputCover(
                JslKeyword.COVER);

    public  static JslAssignmentOutputCycleforms    OUTPUT_CYCLEFORMS =
        new JslAssignmentOutputCycleforms(
                JslKeyword.CYCLEFORMS);

    /**
     * DEFAULT, FIX and NOFIX, third flag true.
     */
    public  static JslAssignmentSimple              OUTPUT_DENSITY =
        new JslAssignmentSimple(
                JslKeyword.DENSITY,
                new JslToken[]{JslKeyword.DEFAULT,
                               JslKeyword.FIX,
                               JslKeyword.NOFIX},
                true, false);

    public  static JslAssignmentSimple              OUTPUT_DESTINATION =
        new JslAssignmentSimple(
                JslKeyword.DESTINATION,
                new JslToken[]{JslKeyword.BIN,
                               JslKeyword.TRAY,
                               JslKeyword.EXPORT},
                true, false);

    public  static JslAssignmentSimple              OUTPUT_DUPLEX =
        new JslAssignmentSimple(
                JslKeyword.DUPLEX,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    public  static JslAssignmentSimple              OUTPUT_FACEUP =
        new JslAssignmentSimple(
                JslKeyword.FACEUP,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * Same four-entry list as DJDE_FEED, starting with the string-or-reference token; third flag
     * true here.
     */
    public  static JslAssignmentSimple              OUTPUT_FEED =
        new JslAssignmentSimple(
                JslKeyword.FEED,
                new JslToken[]{JslTokenStringOrRef.getInstance(),
                               JslKeyword.MAIN,
                               JslKeyword.AUX,
                               JslKeyword.OPR},
                true, false);

    /**
     * Twenty-four FMT keywords (thirteen plain, eleven with an A suffix) followed by the reference
     * token, twenty-five entries in all. There is no FMT12A or FMT13A, so the suffixed run stops
     * at 11.
     */
    public  static JslAssignmentSimple              OUTPUT_FORMAT =
        new JslAssignmentSimple(
                JslKeyword.FORMAT,
                new JslToken[]{JslKeyword.FMT1,
                               JslKeyword.FMT2,
                               JslKeyword.FMT3,
                               JslKeyword.FMT4,
                               JslKeyword.FMT5,
                               JslKeyword.FMT6,
                               JslKeyword.FMT7,
                               JslKeyword.FMT8,
                               JslKeyword.FMT9,
                               JslKeyword.FMT10,
                               JslKeyword.FMT11,
                               JslKeyword.FMT12,
                               JslKeyword.FMT13,
                               JslKeyword.FMT1A,
                               JslKeyword.FMT2A,
                               JslKeyword.FMT3A,
                               JslKeyword.FMT4A,
                               JslKeyword.FMT5A,
                               JslKeyword.FMT6A,
                               JslKeyword.FMT7A,
                               JslKeyword.FMT8A,
                               JslKeyword.FMT9A,
                               JslKeyword.FMT10A,
                               JslKeyword.FMT11A,
                               JslTokenRef.getInstance()},
                true, false);

    public  static JslAssignmentOutputForms         OUTPUT_FORMS =
        new JslAssignmentOutputForms(
                JslKeyword.FORMS);

    public  static JslAssignmentOutputGraphics      OUTPUT_GRAPHICS =
        new JslAssignmentOutputGraphics(
                JslKeyword.GRAPHICS);

    /**
     * Reference token then string token, third flag true. Unlike OUTPUT_IDR just below, which
     * takes only the reference token.
     */
    public  static JslAssignmentSimple              OUTPUT_IDFAULT =
        new JslAssignmentSimple(
                JslKeyword.IDFAULT,
                new JslToken[]{JslTokenRef.getInstance(),
                               JslTokenString.getInstance()},
                true, false);

    /**
     * Passes a single reference token through the non-array overload, whereas DJDE_IDR passes a
     * two-element array that also admits a string token.
     */
    public  static JslAssignmentSimple              OUTPUT_IDR =
        new JslAssignmentSimple(
                JslKeyword.IDR,
                JslTokenRef.getInstance(),
                true, false);

    public  static JslAssignmentOutputImage         OUTPUT_IMAGE =
        new JslAssignmentOutputImage(
                JslKeyword.IMAGE);

    /**
     * Unlike most OUTPUT_ descriptors built by JslAssignmentSimple, this one passes
     * DEFAULTS_NOT_ALLOWED (false) as its third flag, matching DJDE_INVERT.
     */
    public  static JslAssignmentSimple              OUTPUT_INVERT =
        new JslAssignmentSimple(
                JslKeyword.INVERT,
                new JslToken[]{JslKeyword.FRONT,
                               JslKeyword.BACK,
                               JslKeyword.BOTH,
                               JslKeyword.NONE},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * Only BLACK and COLOR. DJDE_IRESULT adds the DEFAULT keyword and a string token.
     */
    public  static JslAssignmentSimple              OUTPUT_IRESULT =
        new JslAssignmentSimple(
                JslKeyword.IRESULT,
                new JslToken[]{JslKeyword.BLACK,
                               JslKeyword.COLOR},
                true, false);

    public  static JslAssignmentOutputModify        OUTPUT_MODIFY =
        new JslAssignmentOutputModify(
                JslKeyword.MODIFY);

    /**
     * NO, YES and an int token (1, 1, Short.MAX_VALUE), so the array mixes keywords with a numeric
     * token bounded by 32767.
     */
    public  static JslAssignmentSimple              OUTPUT_NTO1 =
        new JslAssignmentSimple(
                JslKeyword.NTO1,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES,
                               new JslTokenInt(1, 1, Short.MAX_VALUE)},
                true, false);

    public  static JslAssignmentOutputNumber        OUTPUT_NUMBER =
        new JslAssignmentOutputNumber(
                JslKeyword.NUMBER);

    /**
     * ALL, FIRST and NONE. ROFFSET_PASSES uses ALL and FIRST only.
     */
    public  static JslAssignmentSimple              OUTPUT_OFFSET =
        new JslAssignmentSimple(
                JslKeyword.OFFSET,
                new JslToken[]{JslKeyword.ALL,
                               JslKeyword.FIRST,
                               JslKeyword.NONE},
                true, false);

    public  static JslAssignmentOutputOstk          OUTPUT_OSTK =
        new JslAssignmentOutputOstk(
                JslKeyword.OSTK);

    public  static JslAssignmentOutputPapersize     OUTPUT_PAPERSIZE =
        new JslAssignmentOutputPapersize(
                JslKeyword.PAPERSIZE);

    public  static JslAssignmentSimple              OUTPUT_PURGE =
        new JslAssignmentSimple(
                JslKeyword.PURGE,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                true, false);

    /**
     * Uses a JslTokenInt constructor taking an int array, {300, 600}, rather than the scalar forms
     * seen elsewhere. The token is itself wrapped in a one-element JslToken[].
     */
    public  static JslAssignmentSimple              OUTPUT_RESOLUTION =
        new JslAssignmentSimple(
                JslKeyword.RESOLUTION,
                new JslToken[]{new JslTokenInt(new int[]{300, 600})},
                true, false);

    public  static JslAssignmentSimple              OUTPUT_SF1FUNCTION =
        new JslAssignmentSimple(
                JslKeyword.SF1FUNCTION,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    public  static JslAssignmentSimple              OUTPUT_SF2FUNCTION =
        new JslAssignmentSimple(
                JslKeyword.SF2FUNCTION,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    public  static JslAssignmentOutputShift         OUTPUT_SHIFT =
        new JslAssignmentOutputShift(
                JslKeyword.SHIFT);

    public  static JslAssignmentSimple              OUTPUT_SIZING =
        new JslAssignmentSimple(
                JslKeyword.SIZING,
                new JslToken[]{JslKeyword.SEMIAUTO,
                               JslKeyword.BEST,
                               JslKeyword.EXACT},
                true, false);

    public  static JslAssignmentSimple              OUTPUT_STAPLE =
        new JslAssignmentSimple(
                JslKeyword.STAPLE,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * Single reference token with third flag false, like DJDE_STOCKS, though most OUTPUT_ fields
     * pass true.
     */
    public  static JslAssignmentSimple              OUTPUT_STOCKS =
        new JslAssignmentSimple(
                JslKeyword.STOCKS,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentOutputSysppr        OUTPUT_SYSPPR =
        new JslAssignmentOutputSysppr(
                JslKeyword.SYSPPR);

    public  static JslAssignmentOutputTmode         OUTPUT_TMODE =
        new JslAssignmentOutputTmode(
                JslKeyword.TMODE);

    public  static JslAssignmentSimple              OUTPUT_TRANS =
        new JslAssignmentSimple(
                JslKeyword.TRANS,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * The only float token in the class, built with 0.0f, and with the third flag false.
     */
    public  static JslAssignmentSimple              OUTPUT_UNITS =
        new JslAssignmentSimple(
                JslKeyword.UNITS,
                new JslTokenFloat(0.0f),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              OUTPUT_XMP =
        new JslAssignmentSimple(
                JslKeyword.XMP,
                new JslToken[]{JslKeyword.DEFAULT,
                               JslKeyword.REPORT},
                true, false);

    /**
     * Same NO plus int (0, -75, +75) array as DJDE_XSHIFT, but with true as the third flag.
     */
    public  static JslAssignmentSimple              OUTPUT_XSHIFT =
        new JslAssignmentSimple(
                JslKeyword.XSHIFT,
                new JslToken[]{JslKeyword.NO,
                               new JslTokenInt(0, -75, +75)},
                true, false);

    public  static JslAssignmentSimple              PCC_ADVTAPE =
        new JslAssignmentSimple(
                JslKeyword.ADVTAPE,
                new JslToken[]{JslKeyword.YES,
                               JslKeyword.NO},
                true, false);

    public  static JslAssignmentPccAssign           PCC_ASSIGN =
        new JslAssignmentPccAssign(
                JslKeyword.ASSIGN);

    public  static JslAssignmentPccDefault          PCC_DEFAULT =
        new JslAssignmentPccDefault(
                JslKeyword.DEFAULT);

    public  static JslAssignmentSimple              PCC_INITIAL =
        new JslAssignmentSimple(
                JslKeyword.INITIAL,
                new JslToken[]{JslKeyword.TOF,
                               JslKeyword.BOF},
                true, false);

    /**
     * Single shared char token, non-array overload, third flag true.
     */
    public  static JslAssignmentSimple              PCC_MASK =
        new JslAssignmentSimple(
                JslKeyword.MASK,
                JslTokenChar.getInstance(),
                true, false);

    public  static JslAssignmentPdeBegin            PDE_BEGIN =
        new JslAssignmentPdeBegin(
                JslKeyword.BEGIN);

    public  static JslAssignmentPdeFonts            PDE_FONTS =
        new JslAssignmentPdeFonts(
                JslKeyword.FONTS);

    public  static JslAssignmentSimple              PDE_PMODE =
        new JslAssignmentSimple(
                JslKeyword.PMODE,
                new JslToken[]{JslKeyword.LANDSCAPE,
                               JslKeyword.PORTRAIT},
                true, false);

    /**
     * RAUX_TEST and RDELETE_TEST are distinct JslAssignmentTest objects built with no arguments,
     * so neither shares state with BANNER_TEST through construction here.
     */
    public  static JslAssignmentTest                RAUX_TEST =
        new JslAssignmentTest();

    public  static JslAssignmentTest                RDELETE_TEST =
        new JslAssignmentTest();

    /**
     * Identical construction to BLOCK_ADJUST: int token (0, -127, +127).
     */
    public  static JslAssignmentSimple              RECORD_ADJUST =
        new JslAssignmentSimple(
                JslKeyword.ADJUST,
                new JslTokenInt(0, -127, +127),
                true, false);

    /**
     * Identical construction to BLOCK_CONSTANT: string token of 4 with the third flag false.
     */
    public  static JslAssignmentSimple              RECORD_CONSTANT =
        new JslAssignmentSimple(
                JslKeyword.CONSTANT,
                new JslTokenString(4),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSimple              RECORD_FORMAT =
        new JslAssignmentSimple(
                JslKeyword.FORMAT,
                new JslToken[]{JslKeyword.BIN,
                               JslKeyword.DEC,
                               JslKeyword.PACK,
                               JslKeyword.PKSG},
                true, false);

    /**
     * Two separate one-argument int tokens, 150 then 133, with the fourth flag true. This and
     * LINE_PCCTYPE are the only descriptors that set it. BLOCK_LENGTH instead uses one bounded int
     * token.
     */
    public  static JslAssignmentSimple              RECORD_LENGTH =
        new JslAssignmentSimple(
                JslKeyword.LENGTH,
                new JslToken[]{new JslTokenInt(150), new JslTokenInt(133)},
                true, true);

    public  static JslAssignmentSimple              RECORD_LMULT =
        new JslAssignmentSimple(
                JslKeyword.LMULT,
                new JslTokenInt(1, 1, 15),
                true, false);

    /**
     * One-argument int token of 0, where BLOCK_LTHFLD uses the bounded form (0, 0, 5).
     */
    public  static JslAssignmentSimple              RECORD_LTHFLD =
        new JslAssignmentSimple(
                JslKeyword.LTHFLD,
                new JslTokenInt(0),
                true, false);

    public  static JslAssignmentSimple              RECORD_OFFSET =
        new JslAssignmentSimple(
                JslKeyword.OFFSET,
                new JslTokenInt(0),
                true, false);

    public  static JslAssignmentSimple              RECORD_POSTAMBLE =
        new JslAssignmentSimple(
                JslKeyword.POSTAMBLE,
                new JslTokenInt(0),
                true, false);

    public  static JslAssignmentSimple              RECORD_PREAMBLE =
        new JslAssignmentSimple(
                JslKeyword.PREAMBLE,
                new JslTokenInt(0),
                true, false);

    /**
     * Six keywords, each appearing in both a letter-plus-B form and a bare form: FB, F, VB, V, UB,
     * U.
     */
    public  static JslAssignmentSimple              RECORD_STRUCTURE =
        new JslAssignmentSimple(
                JslKeyword.STRUCTURE,
                new JslToken[]{JslKeyword.FB,
                               JslKeyword.F,
                               JslKeyword.VB,
                               JslKeyword.V,
                               JslKeyword.UB,
                               JslKeyword.U},
                true, false);

    public  static JslAssignmentRfeedTest           RFEED_TEST =
        new JslAssignmentRfeedTest(
                JslKeyword.TEST);

    /**
     * ALL then FIRST, third flag true.
     */
    public  static JslAssignmentSimple              ROFFSET_PASSES =
        new JslAssignmentSimple(
                JslKeyword.PASSES,
                new JslToken[]{JslKeyword.ALL,
                               JslKeyword.FIRST},
                true, false);

    /**
     * Another independent no-argument JslAssignmentTest instance.
     */
    public  static JslAssignmentTest                ROFFSET_TEST =
        new JslAssignmentTest();

    public  static JslAssignmentSimple              ROUTE_RFORM =
        new JslAssignmentSimple(
                JslKeyword.RFORM,
                new JslToken[]{JslKeyword.NONE,
                               JslTokenRef.getInstance()},
                true, false);

    public  static JslAssignmentRouteRtext          ROUTE_RTEXT =
        new JslAssignmentRouteRtext(
                JslKeyword.RTEXT);

    public  static JslAssignmentRpageSide           RPAGE_SIDE =
        new JslAssignmentRpageSide(
                JslKeyword.SIDE);

    public  static JslAssignmentTest                RPAGE_TEST =
        new JslAssignmentTest();

    /**
     * TOP, BOTTOM and NOW, third flag true.
     */
    public  static JslAssignmentSimple              RPAGE_WHEN =
        new JslAssignmentSimple(
                JslKeyword.WHEN,
                new JslToken[]{JslKeyword.TOP,
                               JslKeyword.BOTTOM,
                               JslKeyword.NOW},
                true, false);

    public  static JslAssignmentTest                RSELECT_TEST =
        new JslAssignmentTest();

    /**
     * Offset/length descriptor with 1, 64 and false. The only OffsetLength field whose last
     * argument is false.
     */
    public  static JslAssignmentOffsetLength        RSTACK_ACCTINFO =
        new JslAssignmentOffsetLength(
                JslKeyword.ACCTINFO,
                1,
                64,
                false);

    public  static JslAssignmentSimple              RSTACK_DELIMITER =
        new JslAssignmentSimple(
                JslKeyword.DELIMITER,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * Same arguments as BANNER_HRPTNA: 1, 16, true.
     */
    public  static JslAssignmentOffsetLength        RSTACK_HRPTNA =
        new JslAssignmentOffsetLength(
                JslKeyword.HRPTNA,
                1,
                16,
                true);

    public  static JslAssignmentSimple              RSTACK_PRINT =
        new JslAssignmentSimple(
                JslKeyword.PRINT,
                new JslToken[]{JslKeyword.NONE,
                               JslKeyword.BIN,
                               JslKeyword.BOTH,
                               JslKeyword.TRAY},
                true, false);

    public  static JslAssignmentTest                RSTACK_TEST =
        new JslAssignmentTest();

    /**
     * Reference token, third flag false, the same construction as DJDE_MAP.
     */
    public  static JslAssignmentSimple              SEFFNT_MAP =
        new JslAssignmentSimple(
                JslKeyword.MAP,
                JslTokenRef.getInstance(),
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentSeffntSefmap        SEFFNT_SEFMAP =
        new JslAssignmentSeffntSefmap(
                JslKeyword.SEFMAP);

    public  static JslAssignmentStocksetAssign      STOCKSET_ASSIGN =
        new JslAssignmentStocksetAssign(
                JslKeyword.ASSIGN);

    /**
     * String token before reference token, third flag true.
     */
    public  static JslAssignmentSimple              STOCKSET_INIFEED =
        new JslAssignmentSimple(
                JslKeyword.INIFEED,
                new JslToken[]{JslTokenString.getInstance(),
                               JslTokenRef.getInstance()},
                true, false);

    /**
     * MAIN, AUX, string token and reference token, with the third flag false.
     */
    public  static JslAssignmentSimple              STOCKSET_SYSPAGE =
        new JslAssignmentSimple(
                JslKeyword.SYSPAGE,
                new JslToken[]{JslKeyword.MAIN,
                               JslKeyword.AUX,
                               JslTokenString.getInstance(),
                               JslTokenRef.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    /**
     * TABLE_CONSTANT and TABLE_MASK use dedicated subclasses, while PCC_MASK and the other
     * CONSTANT descriptors go through JslAssignmentSimple.
     */
    public  static JslAssignmentTableConstant       TABLE_CONSTANT =
        new JslAssignmentTableConstant(
                JslKeyword.CONSTANT);

    public  static JslAssignmentTableMask           TABLE_MASK =
        new JslAssignmentTableMask(
                JslKeyword.MASK);

    /**
     * Mixes ASCII, EBCDIC, a three-argument int token (0, 1, 7) and the reference token. Its first
     * int argument, 0, is outside the 1-to-7 pair, unlike every other three-argument int token
     * here.
     */
    public  static JslAssignmentSimple              TCODE_DEFAULT =
        new JslAssignmentSimple(
                JslKeyword.DEFAULT,
                new JslToken[]{JslKeyword.ASCII,
                               JslKeyword.EBCDIC,
                               new JslTokenInt(0, 1, 7),
                               JslTokenRef.getInstance()},
                DEFAULTS_NOT_ALLOWED, false);

    public  static JslAssignmentTcodeTassign        TCODE_TASSIGN =
        new JslAssignmentTcodeTassign(
                JslKeyword.TASSIGN);

    public  static JslAssignmentTcodeTreset         TCODE_TRESET =
        new JslAssignmentTcodeTreset(
                JslKeyword.TRESET);

    public  static JslAssignmentVfuAssign           VFU_ASSIGN =
        new JslAssignmentVfuAssign(
                JslKeyword.ASSIGN);

    /**
     * Int token (66, 1, 0xFF), matching DJDE_BOF except for the true third flag.
     */
    public  static JslAssignmentSimple              VFU_BOF =
        new JslAssignmentSimple(
                JslKeyword.BOF,
                new JslTokenInt(66, 1, 0xFF),
                true, false);

    /**
     * Int token (1, 1, 0xFF), matching DJDE_TOF except for the true third flag.
     */
    public  static JslAssignmentSimple              VFU_TOF =
        new JslAssignmentSimple(
                JslKeyword.TOF,
                new JslTokenInt(1, 1, 0xFF),
                true, false);

    public  static JslAssignmentSimple              VOLUME_BMULT =
        new JslAssignmentSimple(
                JslKeyword.BMULT,
                new JslTokenInt(1, 1, 15),
                true, false);

    /**
     * EBCDIC, ASCII, NONE, USER and the reference token. VOLUME_LCODE and VOLUME_TCODE drop some
     * of these.
     */
    public  static JslAssignmentSimple              VOLUME_CODE =
        new JslAssignmentSimple(
                JslKeyword.CODE,
                new JslToken[]{JslKeyword.EBCDIC,
                               JslKeyword.ASCII,
                               JslKeyword.NONE,
                               JslKeyword.USER,
                               JslTokenRef.getInstance()},
                true, false);

    public  static JslAssignmentVolumeEov           VOLUME_EOV =
        new JslAssignmentVolumeEov(
                JslKeyword.EOV);

    public  static JslAssignmentSimple              VOLUME_HOST =
        new JslAssignmentSimple(
                JslKeyword.HOST,
                new JslToken[]{JslKeyword.IBMOS,
                               JslTokenRef.getInstance()},
                true, false);

    public  static JslAssignmentSimple              VOLUME_LABEL =
        new JslAssignmentSimple(
                JslKeyword.LABEL,
                new JslToken[]{JslKeyword.STANDARD,
                               JslKeyword.NONE,
                               JslKeyword.ANSI,
                               JslKeyword.SPR,
                               JslKeyword.COBOL,
                               JslKeyword.UNDEF},
                true, false);

    public  static JslAssignmentSimple              VOLUME_LCODE =
        new JslAssignmentSimple(
                JslKeyword.LCODE,
                new JslToken[]{JslKeyword.EBCDIC,
                               JslKeyword.ASCII,
                               JslKeyword.USER,
                               JslTokenRef.getInstance()},
                true, false);

    public  static JslAssignmentSimple              VOLUME_LPACK =
        new JslAssignmentSimple(
                JslKeyword.LPACK,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    /**
     * Int token (81, 2, 0x1000); 0x1000 is 4096.
     */
    public  static JslAssignmentSimple              VOLUME_MAXLAB =
        new JslAssignmentSimple(
                JslKeyword.MAXLAB,
                new JslTokenInt(81, 2, 0x1000),
                true, false);

    /**
     * Int token (80, 1, 0x0FFF); 0x0FFF is 4095, one less than MAXLAB's last argument, and 80 is
     * one less than MAXLAB's first.
     */
    public  static JslAssignmentSimple              VOLUME_MINLAB =
        new JslAssignmentSimple(
                JslKeyword.MINLAB,
                new JslTokenInt(80, 1, 0x0FFF),
                true, false);

    public  static JslAssignmentVolumeOptimize      VOLUME_OPTIMIZE =
        new JslAssignmentVolumeOptimize(
                JslKeyword.OPTIMIZE);

    /**
     * One-argument int token of 9. OSHDP and OSTLP below use 0.
     */
    public  static JslAssignmentSimple              VOLUME_OSCHN =
        new JslAssignmentSimple(
                JslKeyword.OSCHN,
                new JslTokenInt(9),
                true, false);

    public  static JslAssignmentSimple              VOLUME_OSHDP =
        new JslAssignmentSimple(
                JslKeyword.OSHDP,
                new JslTokenInt(0),
                true, false);

    public  static JslAssignmentSimple              VOLUME_OSTLP =
        new JslAssignmentSimple(
                JslKeyword.OSTLP,
                new JslTokenInt(0),
                true, false);

    public  static JslAssignmentSimple              VOLUME_PLABEL =
        new JslAssignmentSimple(
                JslKeyword.PLABEL,
                new JslToken[]{JslKeyword.NO,
                               JslKeyword.YES},
                true, false);

    public  static JslAssignmentSimple              VOLUME_RMULT =
        new JslAssignmentSimple(
                JslKeyword.RMULT,
                new JslTokenInt(1, 1, 15),
                true, false);

    public  static JslAssignmentSimple              VOLUME_RSAT =
        new JslAssignmentSimple(
                JslKeyword.RSAT,
                new JslToken[]{JslKeyword.REMOUNT,
                               JslKeyword.SPLIT},
                true, false);

    public  static JslAssignmentSimple              VOLUME_TCODE =
        new JslAssignmentSimple(
                JslKeyword.TCODE,
                new JslToken[]{JslKeyword.EBCDIC,
                               JslKeyword.ASCII,
                               JslTokenRef.getInstance()},
                true, false);

    /**
     * NONE, T4X3, T4X3H2 and UNIVAC, third flag true; this is the last descriptor initialized at
     * class load.
     */
    public  static JslAssignmentSimple              VOLUME_UNPACK =
        new JslAssignmentSimple(
                JslKeyword.UNPACK,
                new JslToken[]{JslKeyword.NONE,
                               JslKeyword.T4X3,
                               JslKeyword.T4X3H2,
                               JslKeyword.UNIVAC},
                true, false);

    /**
     * Set once by the protected constructor and never reassigned, so a descriptor's keyword is
     * fixed for the life of the shared static instance.
     */
    private final JslKeyword                m_keyword;

    /**
     * Parses this type of JSL assignment from the stream.
     * @param     stream The input stream that contains this JSL input.
     * @param     currentValue - The existing value if one appears, or, null for the first
     * time.
     * @return an updated value representing the current value collected so far.
     */
    public abstract IJslValue  parseAssignment(JslStream stream, IJslValue currentValue);

    /**
     * Returns a reasonably-filled-out component for this assignment.
     */
    public abstract IJslValue  getDefault(JslManager jslManager);

    /**
     * Validate the value for overall correctness.
     * @param theValue the value to validate
     * @return true if the value is ok, false otherwise
     */
    public abstract boolean   validateValue(IJslValue theValue);

    /**
     * Getter for a keyword associated with this assignment.
     */
    public JslKeyword getKeyword()
    {
        // Returns the keyword passed to the constructor; no copy or lookup is involved.
        return m_keyword;
    }

    /**
     * Constructs a JslAssignment with a previously-determined keyword.
     */
    protected JslAssignment(JslKeyword keyword)
    {
        // Subclasses reach this only through super(...). The value is stored as given, so a null
        // keyword would be kept and later returned by getKeyword.
        m_keyword = keyword;
    }

    /**
     * Handles an error parsing this assignment.
     * @param msgID the message to issue
     * @param stream the stream being parsed
     * @param objArg the additional message argument
     */
    public static void  handleAssignmentParsingError(MetaParserMessageId msgID, JslStream stream, Object objArg)
    {
        // Wraps the single argument in a one-element array. A null objArg therefore becomes one
        // null message argument instead of a null array, giving a five-slot argument list.
        handleAssignmentParsingError(msgID, stream, new Object[] { objArg });
    }

    /**
     * Handles an error parsing this assignment.
     * @param msgID the message to issue
     * @param stream the stream being parsed
     * @param objArgs the additional message arguments
     */
    public static void  handleAssignmentParsingError(
                                                    MetaParserMessageId msgID, JslStream stream, Object[] objArgs)
    {
        // Opens the debug bracket; the matching exit is the last statement, reached only if
        // nothing in between throws.
        m_dcHandleAssignmentParsingError.entry();

        // The first four slots are fixed context, and the caller's arguments follow. With two
        // caller arguments the array has 4 + 2 = 6 slots. A null objArgs throws
        // NullPointerException here on .length.
        Object[] args = new Object[4 + objArgs.length];

        // Prepare the parameter list
        args[0] = stream.getJslName();
        // Concatenating with an empty string turns the line number into a String, so all four
        // context slots are passed to Message as objects ready for formatting.
        args[1] = stream.getCurrentLineNumber() + "";
        args[2] = stream.getStatementName();
        args[3] = stream.getAssignmentName();

        // i runs over the destination slots from 4 and j over the source from 0 in lockstep. With
        // objArgs of length 2: i = 4, j = 0, then i = 5, j = 1, then i = 6 stops the loop.
        for (int i = 4, j = 0; i < args.length; i++, j++)
        {
            // Copies references only, so caller objects become message arguments as they are.
            args[i] = objArgs[j];
        }

        // Prepare the message to log
        Message msg = new Message(msgID, args);
        // The message goes to the stream's own handler, so the report lands wherever that stream
        // directs its messages.
        stream.getMessageHandler().logMessage(msg);

        // If the message is an error, flag the stream as having a fatal error
        if (msgID.getType() == MessageType.ERROR)
        {
            // Only ERROR-type messages set the fatal flag. Other types are logged, and still
            // trigger the skip below, but leave the flag as it was; the flag is never cleared
            // here.
            stream.setHasFatalError(true);
        }

        // Skip through until we see the next KEYWORD= or a semicolon
        stream.skipUntilKeywordEqualOrSemicolon();

        // The trace is built only when level 1 is enabled, avoiding the string concatenation
        // otherwise. It runs after the skip, but it reads only the built message, not the stream.
        if (m_dcHandleAssignmentParsingError.isEnabled(1))
        {
            // Records the message id's debug form and the formatted message text, reflecting the
            // same args array that was logged.
            m_dcHandleAssignmentParsingError.log(1, "Issuing " + msg.getMessageID().getDebugString() +
                                                    " with args: " + msg.getMessageString());
        }

        // Closes the bracket opened by entry(), on the normal path only.
        m_dcHandleAssignmentParsingError.exit();
    }



} 

// End of JslAssignment.java
