/*
 * Builds the complete definition of a Type 3 font into a private PsWriter when the object is
 * constructed. The output opens a dictionary named after the typeface with "-T3" appended and sets
 * the font type, matrix and bounding box. It then adds the Metrics, Encoding, BoundingBoxes and
 * CharProcs sub-dictionaries, written by the helpers in that order for the code range
 * firstChar..lastChar. BuildGlyph and BuildChar come next, and the dictionary is closed and
 * registered with definefont under the same "-T3" name.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Type 3 font resource whose definition is built in an internal
 * PostScript buffer.
 *
 */
public class PsType3Font extends PsFont {
	private final static DebugContext dc =
		Debug.getDC("com.selverix.d2e.transform.component.ps.generator.p");
	private final static DebugContext wT =
		Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsType3Font.writeTo");
	private PsWriter stream = new PsWriter("PsType3Font",256);

	/**
	 * PsType3Font constructor.
	 */
	public PsType3Font(
		String typefaceName,
		String codePage,
		String resourceName,
		MfctXifFont xifFont) {
		super(typefaceName, codePage, resourceName);
		dc.entry();

		stream.writeString("/");
		stream.writeString(typefaceName);
		// Defines and opens a 12-entry dictionary named after the typeface with a -T3 suffix; the
		// definefont at the end uses the same name.
		stream.writeLine("-T3 12 dict dup 3 1 roll def begin");
		stream.writeString("/FontName /");
		stream.writeString(typefaceName);
		stream.writeLine("-T3 def");
		stream.writeLine("/FontType 3 def");
		stream.writeLine("/UniqueID 1 def");

		// The matrix maps the usual 1000-unit glyph space; the bounding box is written as all zeros.
		double[] matrix = { 0.001, 0, 0, 0.001, 0, 0 };
		stream.writeString("/FontMatrix ");
		stream.writeArrayOperator(matrix, PsOperator.DEF);

		double[] boundingBox = { 0, 0, 0, 0 };
		stream.writeString("/FontBBox ");
		stream.writeArrayOperator(boundingBox, PsOperator.DEF);

		// With both bounds at 0, each helper's loop covers only code 0.
		int firstChar = 0;
		int lastChar = 0;
		writeMetrics(firstChar, lastChar);
		writeEncoding(firstChar, lastChar);
		writeBoundingBoxes(xifFont, firstChar, lastChar);
		writeCharProcs(xifFont, firstChar, lastChar);
		// BuildGlyph looks up the glyph's width in Metrics and its box in BoundingBoxes, calls
		// setcachedevice with them, and then runs the glyph's procedure from CharProcs.
		stream.writeLine("/BuildGlyph { exch begin Metrics 1 index get 0 BoundingBoxes 3 index get aload pop setcachedevice CharProcs exch get exec end } def");
		// BuildChar maps a character code through Encoding to a glyph name and then calls
		// BuildGlyph, for interpreters that call BuildChar.
		stream.writeLine("/BuildChar { 1 index /Encoding get exch get 1 index /BuildGlyph get exec } def");

		// currentdict end leaves the finished font dictionary on the operand stack for the
		// definefont below.
		stream.writeOperator(PsOperator.CURRENTDICT);
		stream.writeOperator(PsOperator.END);
		stream.writeNewline();

		stream.writeString("/");
		stream.writeString(typefaceName);
		// exch puts the name under the dictionary, so definefont gets its operands in order; pop
		// then discards the returned font.
		stream.writeLine("-T3 exch definefont pop");

		if (dc.isEnabled(9))
			dc.log(9, toString());
		dc.exit();
	}

	public String toString() {
		return super.toString();
	}

	/**
	 * @param xifFont
	 * @param firstChar
	 * @param lastChar
	 */
	private final void writeBoundingBoxes(
		MfctXifFont xifFont,
		int firstChar,
		int lastChar) {

		stream.writeString("/BoundingBoxes ");
		// With the range 0..0 the dictionary size is 0 - 0 + 2 = 2, room for .notdef plus code 0.
		stream.writeInt(lastChar - firstChar + 2);
		stream.writeLine(" dict def");
		stream.writeLine("BoundingBoxes begin " + "/.notdef { 0 0 0 0 } def");

		for (int c = firstChar; c <= lastChar; c++) {
			
		}

		stream.writeOperator(PsOperator.END);
		stream.writeNewline();
	}

	/**
	 * @param xifFont
	 * @param firstChar
	 * @param lastChar
	 */
	private final void writeCharProcs(
		MfctXifFont xifFont,
		int firstChar,
		int lastChar) {

		stream.writeString("/CharProcs ");
		// The same range gives a CharProcs size of 0 - 0 + 3 = 3.
		stream.writeInt(lastChar - firstChar + 3);
		stream.writeLine(" dict def");
		stream.writeLine("CharProcs begin " + "/.notdef { } def");

		for (int c = firstChar; c <= lastChar; c++) {
		}
		stream.writeLine("end");
	}
	/**
	 * @param firstChar
	 * @param lastChar
	 */
	private final void writeEncoding(int firstChar, int lastChar) {

		stream.writeLine("/Encoding 256 array def");
		// Every slot is set to .notdef first, so codes outside firstChar..lastChar map to .notdef.
		stream.writeLine("0 1 255 { Encoding exch /.notdef put } for ");

		for (int c = firstChar; c <= lastChar; c++) {
			// For code 0 this writes "Encoding 0 /G0 put", naming each glyph G followed by its
			// code.
			stream.writeString("Encoding ");
			stream.writeInt(c);
			stream.writeString(" /G");
			stream.writeInt(c);
			stream.writeSpace();
			stream.writeOperator(PsOperator.PUT);
			stream.writeNewline();
		}

	}
	/**
	 * @param firstChar
	 * @param lastChar
	 */
	private final void writeMetrics(int firstChar, int lastChar) {
		// Metrics is written as a name and sized the same way as BoundingBoxes.
		stream.writeName("Metrics");
		stream.writeSpace();
		stream.writeInt(lastChar - firstChar + 2);
		stream.writeLine(" dict def");
		stream.writeLine("Metrics begin " + "/.notdef 0 def");

		for (int c = firstChar; c <= lastChar; c++) {
		}

		stream.writeOperator(PsOperator.END);
		stream.writeNewline();
	}
}
