/*
 * Holds a fixed set of JSL keyword singletons. Each one pairs its spelling with the shortest
 * prefix that still names it, and it can be tested against raw source bytes or against the current
 * token of a stream. A byte scanner passes a start index and a run length to compareBytes, which
 * accepts any prefix of the spelling from the minimum length up to the full word. confirmToken
 * leaves the test to the stream and, on success, advances the stream past the token. The
 * constructor is private, so these constants are the only instances and can be compared by
 * identity; many short prefixes fit more than one keyword, and compareBytes reports true for each
 * of them without choosing.
 */
package com.selverix.d2e.transform.component.meta.common.jsl;

import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;

/**
 * Defines all the keywords supported in JSL, though not all keywords that are
 * supported in one environment are valid in others. These are all the keywords
 * recognized in all environments.
 */
public class JslKeyword extends JslToken implements IJslValue {
	/**
	 * Each constant passes its spelling and a minimum prefix length to the constructor. Here the
	 * prefix 2 equals the length of "A3", so only the full two-byte word matches.
	 */
	public static final JslKeyword A3 = new JslKeyword("A3", 2);

	public static final JslKeyword A4 = new JslKeyword("A4", 2);

	public static final JslKeyword ABNORMAL = new JslKeyword("ABNORMAL", 3);

	public static final JslKeyword ABORT = new JslKeyword("ABORT", 3);

	/**
	 * ACCT and ACCTINFO both accept three-letter prefixes, so the runs "ACC" and "ACCT" satisfy
	 * compareBytes for both. "ACCTI" matches only ACCTINFO, because it is longer than ACCT's four
	 * letters.
	 */
	public static final JslKeyword ACCT = new JslKeyword("ACCT", 3);

	public static final JslKeyword ACCTINFO = new JslKeyword("ACCTINFO", 3);

	public static final JslKeyword ADJUST = new JslKeyword("ADJUST", 3);

	public static final JslKeyword ADVTAPE = new JslKeyword("ADVTAPE", 3);

	public static final JslKeyword ALL = new JslKeyword("ALL", 3);

	public static final JslKeyword ALTER = new JslKeyword("ALTER", 3);

	/**
	 * A minimum of 1 lets the single byte "A" stand for AND. Every other keyword starting with A
	 * needs at least two bytes, so none of them accepts "A". "AN" still matches AND, but not ANY
	 * (minimum 3) or ANSI (minimum 4).
	 */
	public static final JslKeyword AND = new JslKeyword("AND", 1);

	public static final JslKeyword ANSI = new JslKeyword("ANSI", 4);

	public static final JslKeyword ANY = new JslKeyword("ANY", 3);

	public static final JslKeyword ASCII = new JslKeyword("ASCII", 5);

	public static final JslKeyword ASK = new JslKeyword("ASK", 3);

	public static final JslKeyword ASSIGN = new JslKeyword("ASSIGN", 3);

	public static final JslKeyword AUX = new JslKeyword("AUX", 3);

	/**
	 * A minimum equal to the spelling length, as with B2500 here, allows no abbreviation at all.
	 */
	public static final JslKeyword B2500 = new JslKeyword("B2500", 5);

	public static final JslKeyword B2700 = new JslKeyword("B2700", 5);

	public static final JslKeyword B3500 = new JslKeyword("B3500", 5);

	public static final JslKeyword B3700 = new JslKeyword("B3700", 5);

	public static final JslKeyword B4 = new JslKeyword("B4", 2);

	public static final JslKeyword B4700 = new JslKeyword("B4700", 5);

	public static final JslKeyword B6700 = new JslKeyword("B6700", 5);

	public static final JslKeyword BACK = new JslKeyword("BACK", 3);

	public static final JslKeyword BANNER = new JslKeyword("BANNER", 3);

	public static final JslKeyword BATCH = new JslKeyword("BATCH", 3);

	public static final JslKeyword BDELETE = new JslKeyword("BDELETE", 3);

	public static final JslKeyword BEGIN = new JslKeyword("BEGIN", 3);

	public static final JslKeyword BEST = new JslKeyword("BEST", 3);

	public static final JslKeyword BFORM = new JslKeyword("BFORM", 3);

	public static final JslKeyword BIN = new JslKeyword("BIN", 3);

	public static final JslKeyword BLACK = new JslKeyword("BLACK", 3);

	public static final JslKeyword BLOCK = new JslKeyword("BLOCK", 3);

	public static final JslKeyword BMULT = new JslKeyword("BMULT", 3);

	public static final JslKeyword BOF = new JslKeyword("BOF", 3);

	public static final JslKeyword BOTH = new JslKeyword("BOTH", 3);

	/**
	 * BOTTOM is the only B keyword with a minimum of 1, so "B" and "BO" match it. BOF and BOTH
	 * need three bytes.
	 */
	public static final JslKeyword BOTTOM = new JslKeyword("BOTTOM", 1);

	public static final JslKeyword BSELECT = new JslKeyword("BSELECT", 3);

	public static final JslKeyword BSEQ = new JslKeyword("BSEQ", 3);

	public static final JslKeyword BSIDE = new JslKeyword("BSIDE", 3);

	public static final JslKeyword BSKIP = new JslKeyword("BSKIP", 3);

	public static final JslKeyword BTEXT = new JslKeyword("BTEXT", 3);

	public static final JslKeyword CANCEL = new JslKeyword("CANCEL", 3);

	public static final JslKeyword CATALOG = new JslKeyword("CATALOG", 3);

	public static final JslKeyword CHANGE = new JslKeyword("CHANGE", 3);

	public static final JslKeyword CM = new JslKeyword("CM", 2);

	public static final JslKeyword CME = new JslKeyword("CME", 3);

	public static final JslKeyword COBOL = new JslKeyword("COBOL", 3);

	public static final JslKeyword CODE = new JslKeyword("CODE", 3);

	public static final JslKeyword COLLATE = new JslKeyword("COLLATE", 3);

	public static final JslKeyword COLOR = new JslKeyword("COLOR", 3);

	/**
	 * This constant is spelled "C", not "COMMENT". compareBytes accepts only the one-byte run "C"
	 * for it, and getKeywordString and getJslText return "C".
	 */
	public static final JslKeyword COMMENT = new JslKeyword("C", 1);

	public static final JslKeyword CONSTANT = new JslKeyword("CONSTANT", 3);

	public static final JslKeyword CONTINUE = new JslKeyword("CONTINUE", 3);

	public static final JslKeyword COPIES = new JslKeyword("COPIES", 3);

	public static final JslKeyword COVER = new JslKeyword("COVER", 3);

	public static final JslKeyword CRITERIA = new JslKeyword("CRITERIA", 3);

	public static final JslKeyword CSECTION = new JslKeyword("CSECTION", 3);

	public static final JslKeyword CTITLE = new JslKeyword("CTITLE", 3);

	public static final JslKeyword CYCLEFORMS = new JslKeyword("CYCLEFORMS", 3);

	/**
	 * "D" alone matches this keyword; every other D keyword needs at least three bytes.
	 */
	public static final JslKeyword D = new JslKeyword("D", 1);

	public static final JslKeyword DATA = new JslKeyword("DATA", 3);

	public static final JslKeyword DEC = new JslKeyword("DEC", 3);

	public static final JslKeyword DEFAULT = new JslKeyword("DEFAULT", 3);

	public static final JslKeyword DELIMITER = new JslKeyword("DELIMITER", 3);

	public static final JslKeyword DENSITY = new JslKeyword("DENSITY", 3);

	public static final JslKeyword DEPT = new JslKeyword("DEPT", 3);

	public static final JslKeyword DESTINATION = new JslKeyword("DESTINATION", 3);

	public static final JslKeyword DEVICE = new JslKeyword("DEVICE", 3);

	public static final JslKeyword DFAULT = new JslKeyword("DFAULT", 3);

	public static final JslKeyword DISP = new JslKeyword("DISP", 3);

	public static final JslKeyword DJDE = new JslKeyword("DJDE", 4);

	public static final JslKeyword DOTS = new JslKeyword("DOTS", 3);

	public static final JslKeyword DUPLEX = new JslKeyword("DUPLEX", 3);

	public static final JslKeyword EBCDIC = new JslKeyword("EBCDIC", 6);

	public static final JslKeyword END = new JslKeyword("END", 3);

	public static final JslKeyword EOV = new JslKeyword("EOV", 3);

	/**
	 * With a minimum of 1, "E" matches EQ. Every other E keyword needs three or more bytes.
	 */
	public static final JslKeyword EQ = new JslKeyword("EQ", 1);

	public static final JslKeyword ERROR = new JslKeyword("ERROR", 3);

	public static final JslKeyword EVEN = new JslKeyword("EVEN", 3);

	public static final JslKeyword EXACT = new JslKeyword("EXACT", 3);

	public static final JslKeyword EXPORT = new JslKeyword("EXPORT", 3);

	/**
	 * Both F and FONT accept the single byte "F", so compareBytes alone does not tell them apart
	 * for that run.
	 */
	public static final JslKeyword F = new JslKeyword("F", 1);

	public static final JslKeyword FACEUP = new JslKeyword("FACEUP", 3);

	public static final JslKeyword FB = new JslKeyword("FB", 2);

	public static final JslKeyword FCB = new JslKeyword("FCB", 3);

	public static final JslKeyword FEED = new JslKeyword("FEED", 3);

	public static final JslKeyword FILE = new JslKeyword("FILE", 3);

	public static final JslKeyword FIRST = new JslKeyword("FIRST", 3);

	public static final JslKeyword FIX = new JslKeyword("FIX", 3);

	/**
	 * FMT1 requires all four bytes. A run of "FMT1" therefore matches only FMT1, because FMT10,
	 * FMT1A and the like need five or six bytes.
	 */
	public static final JslKeyword FMT1 = new JslKeyword("FMT1", 4);

	public static final JslKeyword FMT10 = new JslKeyword("FMT10", 5);

	public static final JslKeyword FMT10A = new JslKeyword("FMT10A", 6);

	public static final JslKeyword FMT11 = new JslKeyword("FMT11", 5);

	public static final JslKeyword FMT11A = new JslKeyword("FMT11A", 6);

	public static final JslKeyword FMT12 = new JslKeyword("FMT12", 5);

	public static final JslKeyword FMT13 = new JslKeyword("FMT13", 5);

	public static final JslKeyword FMT1A = new JslKeyword("FMT1A", 5);

	public static final JslKeyword FMT2 = new JslKeyword("FMT2", 4);

	public static final JslKeyword FMT2A = new JslKeyword("FMT2A", 5);

	public static final JslKeyword FMT3 = new JslKeyword("FMT3", 4);

	public static final JslKeyword FMT3A = new JslKeyword("FMT3A", 5);

	public static final JslKeyword FMT4 = new JslKeyword("FMT4", 4);

	public static final JslKeyword FMT4A = new JslKeyword("FMT4A", 5);

	public static final JslKeyword FMT5 = new JslKeyword("FMT5", 4);

	public static final JslKeyword FMT5A = new JslKeyword("FMT5A", 5);

	public static final JslKeyword FMT6 = new JslKeyword("FMT6", 4);

	public static final JslKeyword FMT6A = new JslKeyword("FMT6A", 5);

	public static final JslKeyword FMT7 = new JslKeyword("FMT7", 4);

	public static final JslKeyword FMT7A = new JslKeyword("FMT7A", 5);

	public static final JslKeyword FMT8 = new JslKeyword("FMT8", 4);

	public static final JslKeyword FMT8A = new JslKeyword("FMT8A", 5);

	public static final JslKeyword FMT9 = new JslKeyword("FMT9", 4);

	public static final JslKeyword FMT9A = new JslKeyword("FMT9A", 5);

	/**
	 * With a minimum of 1, FONT accepts "F", "FO", "FON" and "FONT". FONTS (minimum 3) also
	 * accepts "FON" and "FONT". FONTINDEX accepts "FON" but not "FONT", because of the special
	 * case in compareBytes.
	 */
	public static final JslKeyword FONT = new JslKeyword("FONT", 1);

	public static final JslKeyword FONTINDEX = new JslKeyword("FONTINDEX", 3);

	public static final JslKeyword FONTS = new JslKeyword("FONTS", 3);

	public static final JslKeyword FORMAT = new JslKeyword("FORMAT", 3);

	/**
	 * FORMS needs four bytes, so "FORM" matches both FORMS and FORMAT (minimum 3). "FOR" matches
	 * only FORMAT.
	 */
	public static final JslKeyword FORMS = new JslKeyword("FORMS", 4);

	public static final JslKeyword FRONT = new JslKeyword("FRONT", 3);

	public static final JslKeyword GRAPHICS = new JslKeyword("GRAPHICS", 3);

	public static final JslKeyword H = new JslKeyword("H", 1);

	public static final JslKeyword H2000 = new JslKeyword("H2000", 5);

	public static final JslKeyword H6000 = new JslKeyword("H6000", 5);

	public static final JslKeyword HCOUNT = new JslKeyword("HCOUNT", 3);

	public static final JslKeyword HJOBNO = new JslKeyword("HJOBNO", 3);

	public static final JslKeyword HOST = new JslKeyword("HOST", 3);

	public static final JslKeyword HRPTNA = new JslKeyword("HRPTNA", 3);

	public static final JslKeyword IBM1401 = new JslKeyword("IBM1401", 7);

	public static final JslKeyword IBM1403 = new JslKeyword("IBM1403", 7);

	public static final JslKeyword IBM4245 = new JslKeyword("IBM4252", 7);

	public static final JslKeyword IBM3211 = new JslKeyword("IBM3211", 7);

	public static final JslKeyword IBMONL = new JslKeyword("IBMONL", 6);

	public static final JslKeyword IBMOS = new JslKeyword("IBMOS", 3);

	public static final JslKeyword ICATALOG = new JslKeyword("ICATALOG", 3);

	public static final JslKeyword IDEN = new JslKeyword("IDEN", 3);

	public static final JslKeyword IDFAULT = new JslKeyword("IDFAULT", 3);

	public static final JslKeyword IDR = new JslKeyword("IDR", 3);

	public static final JslKeyword IGN = new JslKeyword("IGN", 3);

	public static final JslKeyword IGNORE = new JslKeyword("IGNORE", 3);

	public static final JslKeyword ILIST = new JslKeyword("ILIST", 3);

	public static final JslKeyword IMAGE = new JslKeyword("IMAGE", 3);

	public static final JslKeyword IMISMATCH = new JslKeyword("IMISMATCH", 3);

	/**
	 * IN needs both bytes, so "I" alone goes to INK and INKS instead. "IN" matches IN, INK and
	 * INKS, while INCLUDE and INKINDEX need three bytes.
	 */
	public static final JslKeyword IN = new JslKeyword("IN", 2);

	public static final JslKeyword INCLUDE = new JslKeyword("INCLUDE", 3);

	public static final JslKeyword INIFEED = new JslKeyword("INIFEED", 3);

	public static final JslKeyword INITIAL = new JslKeyword("INITIAL", 3);

	/**
	 * INK and INKS both have a minimum of 1. "I" and "INK" satisfy both, and "INK" also satisfies
	 * INKINDEX (minimum 3).
	 */
	public static final JslKeyword INK = new JslKeyword("INK", 1);

	public static final JslKeyword INKS = new JslKeyword("INKS", 1);

	public static final JslKeyword INKINDEX = new JslKeyword("INKINDEX", 3);

	public static final JslKeyword INTERPRESS = new JslKeyword("INTERPRESS", 3);

	public static final JslKeyword INVERT = new JslKeyword("INVERT", 3);

	public static final JslKeyword IRESULT = new JslKeyword("IRESULT", 3);

	public static final JslKeyword ISUBSTITUTE = new JslKeyword("ISUBSTITUTE", 3);

	public static final JslKeyword ITEXT = new JslKeyword("ITEXT", 3);

	public static final JslKeyword JDE = new JslKeyword("JDE", 3);

	public static final JslKeyword JDL = new JslKeyword("JDL", 3);

	public static final JslKeyword JOB = new JslKeyword("JOB", 3);

	public static final JslKeyword L = new JslKeyword("L", 1);

	public static final JslKeyword LABEL = new JslKeyword("LABEL", 3);

	/**
	 * L, LANDSCAPE, LINE and LINES all have a minimum of 1, so the single byte "L" matches all
	 * four.
	 */
	public static final JslKeyword LANDSCAPE = new JslKeyword("LANDSCAPE", 1);

	/**
	 * LAST needs all four bytes, so "LAS" matches nothing here. "LA" matches only LANDSCAPE, since
	 * LABEL needs three.
	 */
	public static final JslKeyword LAST = new JslKeyword("LAST", 4);

	public static final JslKeyword LCODE = new JslKeyword("LCODE", 3);

	public static final JslKeyword LENGTH = new JslKeyword("LENGTH", 3);

	/**
	 * "LINE" matches LINE, LINES and LINENUM (minimum 3), while "LINES" matches only LINES.
	 */
	public static final JslKeyword LINE = new JslKeyword("LINE", 1);

	public static final JslKeyword LINENUM = new JslKeyword("LINENUM", 3);

	public static final JslKeyword LINES = new JslKeyword("LINES", 1);

	public static final JslKeyword LMULT = new JslKeyword("LMULT", 3);

	public static final JslKeyword LOGO = new JslKeyword("LOGO", 3);

	public static final JslKeyword LPACK = new JslKeyword("LPACK", 3);

	public static final JslKeyword LPI = new JslKeyword("LPI", 3);

	public static final JslKeyword LTHFLD = new JslKeyword("LTHFLD", 3);

	public static final JslKeyword MAIN = new JslKeyword("MAIN", 3);

	public static final JslKeyword MAP = new JslKeyword("MAP", 3);

	public static final JslKeyword MARGIN = new JslKeyword("MARGIN", 3);

	public static final JslKeyword MASK = new JslKeyword("MASK", 3);

	public static final JslKeyword MAXLAB = new JslKeyword("MAXLAB", 3);

	public static final JslKeyword MERGE = new JslKeyword("MERGE", 3);

	public static final JslKeyword MESSAGE = new JslKeyword("MESSAGE", 3);

	public static final JslKeyword MINLAB = new JslKeyword("MINLAB", 3);

	public static final JslKeyword MODIFY = new JslKeyword("MODIFY", 3);

	public static final JslKeyword MOVE = new JslKeyword("MOVE", 3);

	public static final JslKeyword NCCHECK = new JslKeyword("NCCHECK", 3);

	public static final JslKeyword NDCHECK = new JslKeyword("NDCHECK", 3);

	/**
	 * NE, NO, NONE and NOW all accept "N". "NO" then matches NO, NONE and NOW but not NE, and the
	 * longer NO-words need three bytes.
	 */
	public static final JslKeyword NE = new JslKeyword("NE", 1);

	public static final JslKeyword NEXT = new JslKeyword("NEXT", 3);

	public static final JslKeyword NO = new JslKeyword("NO", 1);

	public static final JslKeyword NOBSEQ = new JslKeyword("NOBSEQ", 3);

	public static final JslKeyword NODISP = new JslKeyword("NODISP", 3);

	public static final JslKeyword NOFFSET = new JslKeyword("NOFFSET", 3);

	public static final JslKeyword NOFIX = new JslKeyword("NOFIX", 3);

	public static final JslKeyword NONE = new JslKeyword("NONE", 1);

	public static final JslKeyword NORESET = new JslKeyword("NORESET", 3);

	public static final JslKeyword NOSEQ = new JslKeyword("NOSEQ", 3);

	public static final JslKeyword NOTRAN = new JslKeyword("NOTRAN", 3);

	public static final JslKeyword NOWAIT = new JslKeyword("NOWAIT", 3);

	public static final JslKeyword NOW = new JslKeyword("NOW", 1);

	public static final JslKeyword NPRECOVER = new JslKeyword("NPRECOVER", 3);

	public static final JslKeyword NTO1 = new JslKeyword("NTO1", 3);

	public static final JslKeyword NUBACK = new JslKeyword("NUBACK", 3);

	public static final JslKeyword NUFRONT = new JslKeyword("NUFRONT", 3);

	public static final JslKeyword NUMBER = new JslKeyword("NUMBER", 3);

	public static final JslKeyword ODD = new JslKeyword("ODD", 3);

	/**
	 * OFF and ON need two bytes each, so "OF" matches only OFF and "ON" only ON. OFFSET and ONE
	 * need three.
	 */
	public static final JslKeyword OFF = new JslKeyword("OFF", 2);

	public static final JslKeyword OFFSET = new JslKeyword("OFFSET", 3);

	public static final JslKeyword OLDUMP = new JslKeyword("OLDUMP", 6);

	public static final JslKeyword ON = new JslKeyword("ON", 2);

	public static final JslKeyword ONE = new JslKeyword("ONE", 3);

	public static final JslKeyword OPR = new JslKeyword("OPR", 3);

	public static final JslKeyword OPRINFO = new JslKeyword("OPRINFO", 3);

	public static final JslKeyword OPTIMIZE = new JslKeyword("OPTIMIZE", 3);

	/**
	 * OR is the only O keyword with a minimum of 1, so the single byte "O" matches it alone.
	 */
	public static final JslKeyword OR = new JslKeyword("OR", 1);

	public static final JslKeyword OSCHN = new JslKeyword("OSCHN", 3);

	public static final JslKeyword OSHDP = new JslKeyword("OSHDP", 3);

	public static final JslKeyword OSTK = new JslKeyword("OSTK", 3);

	public static final JslKeyword OSTLP = new JslKeyword("OSTLP", 3);

	public static final JslKeyword OTEXT = new JslKeyword("OTEXT", 3);

	public static final JslKeyword OUTPUT = new JslKeyword("OUTPUT", 3);

	public static final JslKeyword OVR = new JslKeyword("OVR", 3);

	public static final JslKeyword OVERPRINT = new JslKeyword("OVERPRINT", 3);

	/**
	 * P, PORTRAIT and POSITION all accept "P". "PO" matches PORTRAIT and POSITION, while POS needs
	 * three bytes.
	 */
	public static final JslKeyword P = new JslKeyword("P", 1);

	public static final JslKeyword PACK = new JslKeyword("PACK", 3);

	public static final JslKeyword PAGE = new JslKeyword("PAGE", 3);

	public static final JslKeyword PAGES = new JslKeyword("PAGES", 3);

	public static final JslKeyword PALETTE = new JslKeyword("PALETTE", 3);

	public static final JslKeyword PAPERSIZE = new JslKeyword("PAPERSIZE", 3);

	public static final JslKeyword PASSES = new JslKeyword("PASSES", 3);

	public static final JslKeyword PCC = new JslKeyword("PCC", 3);

	public static final JslKeyword PCCTYPE = new JslKeyword("PCCTYPE", 3);

	public static final JslKeyword PDE = new JslKeyword("PDE", 3);

	public static final JslKeyword PDL = new JslKeyword("PDL", 3);

	public static final JslKeyword PEBCDIC = new JslKeyword("PEBCDIC", 7);

	public static final JslKeyword PKSG = new JslKeyword("PKSG", 3);

	public static final JslKeyword PLABEL = new JslKeyword("PLABEL", 3);

	public static final JslKeyword PMODE = new JslKeyword("PMODE", 3);

	public static final JslKeyword PORTRAIT = new JslKeyword("PORTRAIT", 1);

	public static final JslKeyword POS = new JslKeyword("POS", 3);

	public static final JslKeyword POSITION = new JslKeyword("POSITION", 1);

	public static final JslKeyword POSTAMBLE = new JslKeyword("POSTAMBLE", 3);

	public static final JslKeyword PREAMBLE = new JslKeyword("PREAMBLE", 3);

	public static final JslKeyword PREFIX = new JslKeyword("PREFIX", 3);

	public static final JslKeyword PRINT = new JslKeyword("PRINT", 3);

	public static final JslKeyword PRINT2 = new JslKeyword("PRINT2", 6);

	public static final JslKeyword PROCESS = new JslKeyword("PROCESS", 3);

	public static final JslKeyword PURGE = new JslKeyword("PURGE", 3);

	public static final JslKeyword RAUX = new JslKeyword("RAUX", 3);

	public static final JslKeyword RDELETE = new JslKeyword("RDELETE", 3);

	public static final JslKeyword READ = new JslKeyword("READ", 3);

	public static final JslKeyword RECORD = new JslKeyword("RECORD", 3);

	public static final JslKeyword REMOUNT = new JslKeyword("REMOUNT", 3);

	public static final JslKeyword REP = new JslKeyword("REP", 3);

	public static final JslKeyword REPORT = new JslKeyword("REPORT", 3);

	public static final JslKeyword RESET = new JslKeyword("RESET", 3);

	public static final JslKeyword RESOLUTION = new JslKeyword("RESOLUTION", 3);

	public static final JslKeyword RFEED = new JslKeyword("RFEED", 3);

	public static final JslKeyword RFORM = new JslKeyword("RFORM", 3);

	public static final JslKeyword RMULT = new JslKeyword("RMULT", 3);

	public static final JslKeyword ROFFSET = new JslKeyword("ROFFSET", 3);

	public static final JslKeyword ROUTE = new JslKeyword("ROUTE", 3);

	public static final JslKeyword RPAGE = new JslKeyword("RPAGE", 3);

	public static final JslKeyword RRESUME = new JslKeyword("RRESUME", 3);

	public static final JslKeyword RSAT = new JslKeyword("RSAT", 3);

	public static final JslKeyword RSELECT = new JslKeyword("RSELECT", 3);

	public static final JslKeyword RSTACK = new JslKeyword("RSTACK", 3);

	public static final JslKeyword RSTAT = new JslKeyword("RSTAT", 3);

	public static final JslKeyword RSUSPEND = new JslKeyword("RSUSPEND", 3);

	public static final JslKeyword RTEXT = new JslKeyword("RTEXT", 3);

	public static final JslKeyword SAVE = new JslKeyword("SAVE", 3);

	public static final JslKeyword SECURITY = new JslKeyword("SECURITY", 3);

	public static final JslKeyword SEFFNT = new JslKeyword("SEFFNT", 3);

	public static final JslKeyword SEFMAP = new JslKeyword("SEFMAP", 3);

	public static final JslKeyword SEGMENT = new JslKeyword("SEGMENT", 3);

	public static final JslKeyword SEMIAUTO = new JslKeyword("SEMIAUTO", 3);

	public static final JslKeyword SF1FUNCTION = new JslKeyword("SF1FUNCTION", 3);

	public static final JslKeyword SF2FUNCTION = new JslKeyword("SF2FUNCTION", 3);

	public static final JslKeyword SHIFT = new JslKeyword("SHIFT", 3);

	public static final JslKeyword SIDE = new JslKeyword("SIDE", 3);

	public static final JslKeyword SIZING = new JslKeyword("SIZING", 3);

	public static final JslKeyword SKIP = new JslKeyword("SKIP", 3);

	public static final JslKeyword SPLIT = new JslKeyword("SPLIT", 3);

	public static final JslKeyword SPR = new JslKeyword("SPR", 3);

	public static final JslKeyword SRECOVER = new JslKeyword("SRECOVER", 3);

	public static final JslKeyword STANDARD = new JslKeyword("STANDARD", 3);

	public static final JslKeyword STAPLE = new JslKeyword("STAPLE", 3);

	public static final JslKeyword START = new JslKeyword("START", 3);

	public static final JslKeyword STOCKS = new JslKeyword("STOCKS", 3);

	public static final JslKeyword STOCKSET = new JslKeyword("STOCKSET", 3);

	public static final JslKeyword STOP = new JslKeyword("STOP", 3);

	public static final JslKeyword STRUCTURE = new JslKeyword("STRUCTURE", 3);

	public static final JslKeyword SYSPAGE = new JslKeyword("SYSPAGE", 3);

	public static final JslKeyword SYSPPR = new JslKeyword("SYSPPR", 3);

	public static final JslKeyword SYSTEM = new JslKeyword("SYSTEM", 3);

	/**
	 * T and TOP both accept "T". "TO" matches only TOP, because TOF needs three bytes.
	 */
	public static final JslKeyword T = new JslKeyword("T", 1);

	public static final JslKeyword T4X3 = new JslKeyword("T4X3", 3);

	public static final JslKeyword T4X3H2 = new JslKeyword("T4X3H2", 3);

	public static final JslKeyword TABLE = new JslKeyword("TABLE", 3);

	public static final JslKeyword TABS = new JslKeyword("TABS", 4);

	public static final JslKeyword TASSIGN = new JslKeyword("TASSIGN", 3);

	public static final JslKeyword TCODE = new JslKeyword("TCODE", 3);

	public static final JslKeyword TCOUNT = new JslKeyword("TCOUNT", 3);

	public static final JslKeyword TEST = new JslKeyword("TEST", 3);

	public static final JslKeyword TMODE = new JslKeyword("TMODE", 3);

	public static final JslKeyword TOF = new JslKeyword("TOF", 3);

	public static final JslKeyword TOP = new JslKeyword("TOP", 1);

	public static final JslKeyword TRAN = new JslKeyword("TRAN", 3);

	public static final JslKeyword TRANS = new JslKeyword("TRANS", 3);

	public static final JslKeyword TRAY = new JslKeyword("TRAY", 3);

	public static final JslKeyword TRESET = new JslKeyword("TRESET", 3);

	public static final JslKeyword TYPE = new JslKeyword("TYPE", 3);

	public static final JslKeyword U = new JslKeyword("U", 1);

	public static final JslKeyword UB = new JslKeyword("UB", 2);

	public static final JslKeyword UCSB = new JslKeyword("UCSB", 3);

	public static final JslKeyword UN = new JslKeyword("UN", 2);

	public static final JslKeyword UNDEF = new JslKeyword("UNDEF", 3);

	public static final JslKeyword UNITS = new JslKeyword("UNITS", 3);

	public static final JslKeyword UNIVAC = new JslKeyword("UNIVAC", 3);

	public static final JslKeyword UNPACK = new JslKeyword("UNPACK", 3);

	public static final JslKeyword US70 = new JslKeyword("US70", 4);

	public static final JslKeyword USER = new JslKeyword("USER", 3);

	public static final JslKeyword USLEGAL = new JslKeyword("USLEGAL", 7);

	public static final JslKeyword USLETTER = new JslKeyword("USLETTER", 8);

	public static final JslKeyword V = new JslKeyword("V", 1);

	public static final JslKeyword VB = new JslKeyword("VB", 2);

	public static final JslKeyword VFU = new JslKeyword("VFU", 3);

	public static final JslKeyword VOLUME = new JslKeyword("VOLUME", 3);

	public static final JslKeyword WAIT = new JslKeyword("WAIT", 3);

	public static final JslKeyword WHEN = new JslKeyword("WHEN", 3);

	public static final JslKeyword XDOTS = new JslKeyword("XDOTS", 3);

	public static final JslKeyword XEROX = new JslKeyword("XEROX", 3);

	public static final JslKeyword XEROX1 = new JslKeyword("XEROX1", 6);

	public static final JslKeyword XMP = new JslKeyword("XMP", 3);

	public static final JslKeyword XSHIFT = new JslKeyword("XSHIFT", 3);

	/**
	 * YES is the only Y keyword, and its minimum of 1 lets "Y" match it.
	 */
	public static final JslKeyword YES = new JslKeyword("YES", 1);

	public static final JslKeyword ZERO = new JslKeyword("ZERO", 3);

	/**
	 * PAUSE, NOPAUSE, EOF and NOEOF set the minimum to their full length, so each must be spelled
	 * out. "PAUS" and "EO" match none of them.
	 */
	public static final JslKeyword PAUSE = new JslKeyword("PAUSE", 5);

	public static final JslKeyword NOPAUSE = new JslKeyword("NOPAUSE", 7);

	public static final JslKeyword EOF = new JslKeyword("EOF", 3);

	public static final JslKeyword NOEOF = new JslKeyword("NOEOF", 5);

	/**
	 * Uppercase spelling that compareBytes checks byte by byte. getKeywordString and getJslText
	 * return it unchanged.
	 */
	private final String m_keyword;

	/**
	 * Shortest run length compareBytes accepts. Every constant passes a positive prefix, so this
	 * is at least 1, and a zero-length run never matches.
	 */
	private final int m_minimumLength;

	/**
	 * Private, so the constants above are the only instances; this is what lets compareBytes test
	 * for FONTINDEX with ==.
	 */
	private JslKeyword(String keyword, int minimumPrefix) {
		m_keyword = keyword;
		// A prefix of zero means no abbreviation and the full spelling is required. No constant
		// here passes zero.
		if (minimumPrefix == 0) {
			m_minimumLength = keyword.length();
		} else {
			// Capping at the spelling length keeps the accepted range in compareBytes non-empty.
			// "A3" with prefix 2 gives 2, "ACCTINFO" with 3 gives 3, and "USLETTER" with 8 gives
			// 8.
			m_minimumLength = Math.min(keyword.length(), minimumPrefix);
		}
	}

	/**
	 * Confirm and accept a token at a given position in a stream.
	 * 
	 * @param stream
	 *            the JSL source stream.
	 * @return the accepted value or null if not accepted.
	 */
	@Override
	public IJslValue confirmToken(JslStream stream) {
		IJslValue token = null;
		// The stream decides whether its current token is this keyword. skipToken is called only
		// on a match, so on a miss this method consumes nothing and returns null, and the caller
		// can offer the same token to another keyword.
		if (stream.isKeyword(this)) {
			stream.skipToken();
			// The keyword is itself an IJslValue, so the matched constant is returned as the
			// parsed value.
			token = this;
		}
		return token;
	}

	/**
	 * Attempt to match this keyword with the same length of bytes.
	 * 
	 * @param data
	 *            Array of bytes to match.
	 * @param index
	 *            Index of what may be this keyword.
	 * @param length
	 *            Length of bytes to examine.
	 * @return True if the keyword match this set of bytes, false otherwise.
	 */
	public boolean compareBytes(byte[] data, int index, int length) {
		boolean result = false;
		// Runs shorter than the minimum or longer than the spelling are rejected before any byte
		// is read. For ACCTINFO (eight letters, minimum 3), lengths 3 to 8 go on to the
		// comparison, while 2 or 9 return false at once.
		if (length >= m_minimumLength && length <= m_keyword.length()) {

			// See if the length matches any exceptions where duplicate keywords
			// of different lengths exist.
			boolean special = false;
			// A four-byte run such as "FONT" passes the length test for FONTINDEX (3 to 9). It is
			// excluded here, so that run matches FONT and FONTS but never FONTINDEX. "FON" and
			// "FONTI" still match FONTINDEX.
			if (length == 4 && this == FONTINDEX) {
				special = true;
			}
			// Did not fit the special case, compare the data.
			if (!special) {
				result = true;
				// index + length must not exceed data.length, or the array access throws. Each
				// byte is widened to char and compared with the spelling case-sensitively, so
				// "acct" does not match ACCT. A byte above 127 is negative and widens to a char of
				// 0xFF80 or more, which no keyword character equals.
				for (int i = 0; i < length; i++) {
					if (m_keyword.charAt(i) != (char)data[i + index]) {
						// The first mismatched byte ends the loop with false. A full pass with no
						// mismatch leaves result true.
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * @return Keyword string.
	 */
	public String getKeywordString() {
		return m_keyword;
	}

	/**
	 * @return <code>String</code> format of this token for debugging.
	 */
	@Override
	public String toString() {
		// Adds a class-name prefix, so this text differs from getJslText. Use getJslText or
		// getKeywordString when the plain spelling is needed, for example "C" for the COMMENT
		// constant.
		return "JslKeyword:" + m_keyword;
	}

	/**
	 * @return Text string of Jsl token.
	 */
	public String getJslText() {
		// Returns the same spelling as getKeywordString.
		return m_keyword;
	}

	/**
	 * @return The default value for this keyword.
	 */
	@Override
	public IJslValue getDefault() {
		// A keyword is its own default value, so a caller asking for a default gets back this same
		// constant.
		return this;
	}
}
