/*
 * Builds and runs a PDF Type 4 (PostScript calculator) function, used through the ColorFunction
 * interface. A constructor reads the domain and range bounds, either from a PDF dictionary or from
 * arrays. It then calls compile, which parses the code bytes into a nested PdfArray of operands
 * and operators held in execArray. transform pushes the clipped inputs onto a fresh ExecStack and
 * runs execArray through Type4PSCalcOperators. It accepts the result only when exactly rangeCount
 * numbers remain on the stack; any mismatch or exception yields null rather than an error.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberArray;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.driver.PdfObjectParser;
import com.selverix.d2e.transform.component.pdf.driver.reader.ExecStack;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;

public class Type4Function implements ColorFunction {

	private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.p");
	private static final DebugContext PARSE_LOG = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.parser.res.Type4Function.Parse");
	private static final DebugContext EXEC_LOG = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.parser.res.Type4Function.Exec");

	/**
	 * Number of input pairs in domain; transform rejects any input array whose length differs from
	 * this.
	 */
	int domainCount;
	/**
	 * Number of values the executed code must leave on the stack.
	 */
	int rangeCount;
	double[] domain;
	double[] range;
	byte[] code;
	/**
	 * Root procedure built by compile; it stays null until addObject reaches a string object with
	 * no enclosing array.
	 */
	PdfArray execArray = null;

	public Type4Function(PdfDictionary dict, byte[] code) throws IOException, PdfParseException {
		this.code = code;
		// Domain and Range must both be present as arrays of numbers; a missing key or another
		// object type fails here with an unchecked exception before compile runs.
		PdfArray dar = ((PdfArray) dict.get(PdfName.DOMAIN));
		// An odd-length array loses its last entry: five numbers give domainCount 2, and only the
		// first four are read.
		domainCount = dar.getSize() / 2;

		domain = new double[2 * domainCount];
		for (int i = 0; i < domain.length; i++) {
			domain[i] = ((PdfNumber) dar.get(i)).doubleValue();
		}

		PdfArray par = ((PdfArray) dict.get(PdfName.RANGE));
		rangeCount = par.getSize() / 2;
		range = new double[2 * rangeCount];
		for (int i = 0; i < range.length; i++) {
			range[i] = ((PdfNumber) par.get(i)).doubleValue();
		}

		compile();
	}

	public Type4Function(double[] domain, double[] range, byte[] code) throws IOException, PdfParseException {
		this.code = code;
		this.domain = domain;
		// A null domain leaves domainCount at 0, so transform then accepts only an empty input
		// array.
		domainCount = 0;
		if (domain != null) {
			domainCount = domain.length / 2;
		}
		this.range = range;
		rangeCount = 0;
		// A null range gives rangeCount 0 and also skips the final output clip in transform.
		if (range != null) {
			rangeCount = range.length / 2;
		}
		compile();
	}

	private final void compile() throws IOException, PdfParseException {
		int start = 11;
		int[] pos = new int[] { 0 };
		PdfObject o;
		// Only the first object in the code is parsed; since execArray is still null, addObject
		// assigns execArray only if that object is a PdfString.
		o = PdfObjectParser.parseObject(code, code.length, pos, start);
		if (o != null) {
			addObject(execArray, o);
		} else {
			throw new PdfParseException("Type4Function");
		}
	}

	private final PdfArray createExecutableArray(PdfString code) throws IOException, PdfParseException {
		PdfArray proc = new PdfArray();
		if (PARSE_LOG.isEnabled(9)) {
			PARSE_LOG.log(9, "createEcecutableArray>>");
			PARSE_LOG.log(9, code.toString());
			PARSE_LOG.log(9, "---");
		}
		int start = 11;
		int[] pos = new int[] { 0 };
		byte[] cb = code.getBytes();
		PdfObject pb;
		// The loop relies on parseObject advancing pos[0]; null results are skipped, and each
		// nested string becomes its own sub-array through addObject.
		while (pos[0] < cb.length) {
			pb = PdfObjectParser.parseObject(cb, cb.length, pos, start);
			if (pb != null) {
				addObject(proc, pb);
			}
		}
		if (PARSE_LOG.isEnabled(9)) {
			PARSE_LOG.log(9, "createEcecutableArray<<");
		}
		return proc;
	}

	/**
	 * Appends o to proc in executable order. Strings become nested procedure arrays, plain arrays
	 * are flattened into proc, and a PdfNumberArray contributes its operands first and then
	 * itself, so operands precede their operator. When proc is null, as on the call from compile,
	 * a string result becomes execArray instead.
	 */
	private final void addObject(PdfArray proc, PdfObject o) throws IOException, PdfParseException {
		if (o instanceof PdfString) {
			PdfArray oo = createExecutableArray((PdfString) o);
			if (PARSE_LOG.isEnabled(9)) {
				PARSE_LOG.log(9, "add exec array");
			}
			if (proc != null) {
				proc.add(oo);
			} else {
				execArray = oo;
			}
		} else if (o instanceof PdfArray) {
			PdfArray oa = (PdfArray) o;
			for (int i = 0; i < oa.getSize(); i++) {
				addObject(proc, oa.get(i));
			}
		} else if (o instanceof PdfNumberArray) {
			PdfNumberArray na = (PdfNumberArray) o;
			for (int i = 0; i < na.getCount(); i++) {
				addObject(proc, na.getItem(i));
			}
			// The operands now sit in proc ahead of this object, so the count is cleared and the
			// object is left holding only its operator.
			na.setCount(0);
			if (PARSE_LOG.isEnabled(9)) {
				PARSE_LOG.log(9, "add op: " + na.getOperator().toString());
			}
			proc.add(na);
		} else {
			if (PARSE_LOG.isEnabled(9)) {
				if (o instanceof PdfBoolean) {
					PARSE_LOG.log(9, "add: " + ((PdfBoolean) o).getValue());
				} else {
					PARSE_LOG.log(9, "add: " + o.toString());
				}
			}
			proc.add(o);
		}
	}

	@Override
	public double[] transform(double[] in) {
		if (EXEC_LOG.isEnabled(9)) {
			String s = "in[" + in.length + "]:";
			for (double d : in) {
				s = s + d + " ";
			}
			EXEC_LOG.log(9, s);
		}
		// Wrong input arity returns null without running the code, e.g. two values for a one-pair
		// domain.
		if (domainCount != in.length) {
			return null;
		}
		double[] out = new double[rangeCount];
		// Inputs pass through ColorMath.clip with the domain bounds and are then pushed in order
		// as reals.
		double[] din = ColorMath.clip(domain, in);
		ExecStack es = new ExecStack();
		try {
			for (double d : din) {
				es.push(new PdfReal(d));
			}
			Type4PSCalcOperators.executeObject(es, execArray, true);
			// Exactly rangeCount entries must remain, and every one must be a number; otherwise
			// out becomes null.
			if (es.count == rangeCount) {
				for (int i = 0; i < es.count; i++) {
					PdfObject o = es.get(i);
					if (o instanceof PdfNumber) {
						out[i] = ((PdfNumber) o).doubleValue();
					} else {
						EXEC_LOG.log(1, "wrong output type " + o.toString());
						out = null;
						break;
					}
				}
			} else {
				EXEC_LOG.log(1, "wrong output size " + es.count + " != " + rangeCount);
				out = null;
			}
		} catch (PdfParseException pe) {
			EXEC_LOG.log(1, pe.toString());
			out = null;
		} catch (Exception ee) {
			EXEC_LOG.log(1, ee.toString());
			out = null;
		} finally {
			// Each failure path above sets out to null, and this returns null for all of them
			// before any range clip.
			if (out == null) {
				return null;
			}
		}
		// Outputs go through ColorMath.clip only when a range was given.
		if (range != null) {
			out = ColorMath.clip(range, out);
		}
		if (EXEC_LOG.isEnabled(9)) {
			if (out != null) {
				String s = "out[" + out.length + "]:";
				for (double d : out) {
					s = s + d + " ";
				}
				EXEC_LOG.log(9, s);
			} else {
				EXEC_LOG.log(9, "out null");
			}
		}
		return out;
	}

	@Override
	public int getType() {
		return 8;
	}

	/**
	 * Self-check with one input and four [0,1] output pairs. Under PostScript semantics the code
	 * leaves 1, -1/9 and the square root of 2 above the pushed input 0.5, so four entries meet
	 * rangeCount 4. The result is discarded and only exceptions are logged.
	 */
	public static void test() {
		Type4Function ff;
		LOG.log(9, "Type4Function.Test>>");
		try {
			double[] domain = new double[] { 0.0, 1.0 };
			double[] range = new double[8];
			// The loop bound is range.length - 1, which is 7, so i takes 0, 2, 4 and 6, filling
			// four [0,1] pairs.
			for (int i = 0; i < range.length - 1; i += 2) {
				range[i] = 0.0;
				range[i + 1] = 1.0;
			}

			byte[] code = PdfObject.toBytes(new String("{9.5 0 exp -9 -1 exp 2 sqrt}"));

			ff = new Type4Function(domain, range, code);
			double[] arg = new double[] { 0.5 };
			double[] res = ff.transform(arg);
		} catch (PdfParseException pe) {
			LOG.log(9, pe.toString());
		} catch (IOException io) {
			LOG.log(9, io.toString());
		}
		LOG.log(9, "Type4Function.Test<<");
	}
}
