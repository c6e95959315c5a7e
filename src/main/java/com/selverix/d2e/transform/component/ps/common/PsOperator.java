/*
 * Defines PostScript operator tokens as shared constants. Each holds its full name as US-ASCII
 * bytes and may also hold an abbreviation. writeTo hands the bytes to a PsWriter, and writeBytes
 * writes them to a raw stream. Both emit the abbreviation whenever one exists and the full name
 * otherwise. Neither adds a separator, so callers must put whitespace between an operator and the
 * next token.
 */
package com.selverix.d2e.transform.component.ps.common;

import com.selverix.d2e.transform.component.ps.generator.PsWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class PsOperator {

	// Basic PostScript operators

	public static final PsOperator ADD = new PsOperator("add");
	/**
	 * Constants built with one argument carry no abbreviation and always write their full
	 * PostScript name, e.g. ARC writes arc.
	 */
	public static final PsOperator ARC = new PsOperator("arc");
	public static final PsOperator BEGIN = new PsOperator("begin");
	public static final PsOperator BIND = new PsOperator("bind");
	public static final PsOperator CHARPATH = new PsOperator("charpath");
	/**
	 * A second argument supplies an abbreviation that replaces the full name on output, so CLIP is
	 * written as CLP rather than clip. These abbreviations are not built-in PostScript operators,
	 * so output that uses them works only once the interpreter has definitions for them.
	 */
	public static final PsOperator CLIP = new PsOperator("clip", "CLP");
	public static final PsOperator CLOSEPATH = new PsOperator("closepath", "CP");
	public static final PsOperator CONCAT = new PsOperator("concat");
	public static final PsOperator CURRENTDICT = new PsOperator("currentdict");
	public static final PsOperator CURVETO = new PsOperator("curveto", "CT");
	public static final PsOperator DEF = new PsOperator("def");
	public static final PsOperator DIV = new PsOperator("div");
	public static final PsOperator DUP = new PsOperator("dup");
	public static final PsOperator END = new PsOperator("end");
	public static final PsOperator EOFILL = new PsOperator("eofill", "EOF");
	public static final PsOperator EXCH = new PsOperator("exch");
	public static final PsOperator EXECFORM = new PsOperator("execform", "EF");
	public static final PsOperator FILL = new PsOperator("fill", "F");
	public static final PsOperator FINDFONT = new PsOperator("findfont");
	public static final PsOperator FOR = new PsOperator("for");
	public static final PsOperator GRESTORE = new PsOperator("grestore", "GR");
	public static final PsOperator GSAVE = new PsOperator("gsave", "GS");
	public static final PsOperator IF = new PsOperator("if");
	public static final PsOperator IFELSE = new PsOperator("ifelse");
	public static final PsOperator COLORIMAGE = new PsOperator("colorimage");
	public static final PsOperator SETCOLORSPACE = new PsOperator("setcolorspace");
	public static final PsOperator IMAGEMASK = new PsOperator("imagemask");
	public static final PsOperator INDEX = new PsOperator("index");
	public static final PsOperator LINETO = new PsOperator("lineto", "LT");
	public static final PsOperator MAKEPATTERN = new PsOperator("makepattern");
	public static final PsOperator MOVETO = new PsOperator("moveto", "M");
	public static final PsOperator MUL = new PsOperator("mul");
	public static final PsOperator NEWPATH = new PsOperator("newpath", "NP");
	public static final PsOperator POP = new PsOperator("pop");
	public static final PsOperator PUT = new PsOperator("put");
	public static final PsOperator RCURVETO = new PsOperator("rcurveto", "RCT");
	public static final PsOperator RECTANGLE = new PsOperator("rectangle", "RE");
	public static final PsOperator RECTFILL = new PsOperator("rectfill", "RF");
	public static final PsOperator RESTORE = new PsOperator("restore");
	public static final PsOperator RESTORECLIP = new PsOperator("restoreclip", "CLPR");
	public static final PsOperator RLINETO = new PsOperator("rlineto", "RLT");
	public static final PsOperator RMOVETO = new PsOperator("rmoveto", "RM");
	public static final PsOperator ROTATE = new PsOperator("rotate");
	public static final PsOperator SAVE = new PsOperator("save");
	public static final PsOperator SCALE = new PsOperator("scale");
	public static final PsOperator SCALEFONT = new PsOperator("scalefont");
	public static final PsOperator SELECTFONT = new PsOperator("selectfont", "SF");
	public static final PsOperator SETFLAT = new PsOperator("setflat");
	public static final PsOperator SETFONT = new PsOperator("setfont");
	public static final PsOperator SETGRAY = new PsOperator("setgray");
	public static final PsOperator SETLINECAP = new PsOperator("setlinecap", "SLC");
	public static final PsOperator SETLINEJOIN = new PsOperator("setlinejoin", "SLJ");
	public static final PsOperator SETLINEWIDTH = new PsOperator("setlinewidth", "SLW");
	public static final PsOperator SETMITERLIMIT = new PsOperator("setmiterlimit");
	public static final PsOperator SETRGBCOLOR = new PsOperator("setrgbcolor", "SRGB");
	public static final PsOperator SHOW = new PsOperator("show");
	public static final PsOperator SHOWPAGE = new PsOperator("showpage");
	public static final PsOperator STROKE = new PsOperator("stroke", "SK");
	public static final PsOperator SUB = new PsOperator("sub");
	public static final PsOperator TRANSLATE = new PsOperator("translate");
	/**
	 * These four constants have no abbreviation and are written exactly as their names.
	 */
	public static final PsOperator DF_MARKER = new PsOperator("DF");
	public static final PsOperator DPS_MARKER = new PsOperator("DPS");
	public static final PsOperator ISO_MARKER = new PsOperator("ISO");
	public static final PsOperator LAT_MARKER = new PsOperator("LAT");

	/**
	 * The full operator name, set by both constructors.
	 */
	private byte[] nameBytes = null;
	/**
	 * The abbreviation, or null when the operator has none; whether it is present alone decides
	 * which form is written.
	 */
	private byte[] shortNameBytes = null;

	private PsOperator cachedOperator;

	public PsOperator(String name) {
		try {
			// US-ASCII is a charset every Java platform must support, so the wrapped exception is
			// not expected in practice.
			nameBytes = name.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException(uee);
		}
	}

	public PsOperator(String name, String shortName) {
		try {
			nameBytes = name.getBytes("US-ASCII");
			shortNameBytes = shortName.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException(uee);
		}
	}

	/**
	 * Makes the same choice of form as writeBytes, but goes through PsWriter and reports no
	 * length.
	 */
	public void writeTo(PsWriter writer) {

		// Output the operator recognising short names as appropriate.

		if (shortNameBytes != null) {
			writer.writeBytes(shortNameBytes);
		} else {
			writer.writeBytes(nameBytes);
		}
	}

	/**
	 * Returns how many bytes were written: CLOSEPATH writes CP and returns 2, while ADD writes add
	 * and returns 3.
	 */
	public int writeBytes(OutputStream os) throws IOException {
		int operatorLength = 0;

		if (shortNameBytes != null) {
			os.write(shortNameBytes);
			operatorLength = shortNameBytes.length;
		} else {
			os.write(nameBytes);
			operatorLength = nameBytes.length;
		}

		return operatorLength;
	}
}
