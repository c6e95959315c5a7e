/*
 * Splits a byte range of Type 1 font program text into PsObject tokens and returns them as an
 * iterator. tokenize starts at offset[0] and stops at endPos, where 0 means the end of the buffer,
 * or just after the eexec operator. It writes the stop position back into offset[0]. After each
 * token, a check of the latest result rewrites the Type 1 shorthand operators. This is also where
 * a length integer followed by RD or -| is replaced by a PsString of that many raw bytes.
 */
package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.transform.component.ps.common.PsAscii85String;
import com.selverix.d2e.transform.component.ps.common.PsBoolean;
import com.selverix.d2e.transform.component.ps.common.PsComment;
import com.selverix.d2e.transform.component.ps.common.PsDelimiter;
import com.selverix.d2e.transform.component.ps.common.PsHexString;
import com.selverix.d2e.transform.component.ps.common.PsInteger;
import com.selverix.d2e.transform.component.ps.common.PsName;
import com.selverix.d2e.transform.component.ps.common.PsNull;
import com.selverix.d2e.transform.component.ps.common.PsObject;
import com.selverix.d2e.transform.component.ps.common.PsReal;
import com.selverix.d2e.transform.component.ps.common.PsString;

import gnu.regexp.RE;
import gnu.regexp.REException;
import gnu.regexp.REMatch;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Type1Tokenizer
{
	static RE INTEGER_PATTERN;
	static RE REAL_PATTERN;
	static RE RADIX_PATTERN;

	static
	{
		try
		{
			// Integer is an optional sign and digits. Radix is base#digits, as in 16#FF giving
			// 255. Real is signed digits and dots with an optional exponent. Integer is tested
			// before real because the real pattern also matches plain digits such as 12.
			INTEGER_PATTERN = new RE("^[\\+\\-]?\\d+$");
			RADIX_PATTERN = new RE("^(\\d+)#([0-9A-Za-z]+)$");
			REAL_PATTERN = new RE("^([\\+\\-]?[\\d\\.]+)([eE][\\+\\-]?\\d+)?$");
		}
		catch (REException e)
		{}
	}

	public static Iterator tokenize(byte[] buf, int[] offset, int endPos)
	{
		ArrayList results = new ArrayList(200);
		int pos = offset[0];

		if (endPos == 0)
			endPos = buf.length;

		while (pos < endPos)
		{
			switch (buf[pos])
			{
				case '/':
					{
						int p = pos;
						// p stops on the first space, control byte or delimiter, and subBytes
						// drops the leading slash. Example: /Foo gives the name Foo.
						while (buf[++p] > ' ' && !isDelimiter(buf[p]))
							;
						results.add(new PsName(subBytes(buf, pos, p)));
						pos = p;
						break;
					}
				case '<':
					{
						if (buf[pos + 1] == '<')
						{
							results.add(PsDelimiter.DICT_OPEN);
							pos += 2;
						}
						else if (buf[pos + 1] == '~')
						{
							// subBytes skips its start index, so starting from pos + 1 leaves out
							// both characters of the opening <~.
							int p = pos + 2;
							// scan up to the closing "~>"
							while (buf[p] != '~' || buf[p + 1] != '>')
								++p;
							PsAscii85String a85 = new PsAscii85String();
							a85.setData(subBytes(buf, pos + 1, p));
							results.add(a85);
							pos = p + 2;
						}
						else
						{
							int p = pos;
							// The hex digits are stored raw, without the angle brackets and
							// without being decoded here.
							while (buf[++p] != '>')
								;
							PsHexString str = new PsHexString();
							str.setData(subBytes(buf, pos, p));
							results.add(str);
							pos = p + 1;
						}
						break;
					}
				case '%':
					{
						int p = pos;
						while (buf[++p] != '\n' && buf[p] != '\r')
							;
						results.add(new PsComment(subBytes(buf, pos, p - 1)));
						pos = p;
						break;
					}
				case '(':
					{
						int p = pos;
						// Nested parentheses are balanced, and the loop stops at the close that
						// drives depth below zero. Example: (a(b)c) goes 1, 0, -1 and stops at the
						// last parenthesis. A backslash skips the next byte, which stays in the
						// data together with the backslash.
						int depth = 0;
						byte b;
						while (true)
						{
							b = buf[++p];
							if (b == '\\')
							{
								++p;
								continue;
							}
							if (b == '(')
								++depth;
							else if (b == ')')
								--depth;
							if (b == ')' && depth < 0)
								break;
						}
						results.add(new PsString(subBytes(buf, pos, p)));
						pos = p + 1;
						break;
					}
				case '[':
					{
						results.add(PsDelimiter.ARRAY_OPEN);
						pos += 1;
						break;
					}
				case ']':
					{
						results.add(PsDelimiter.ARRAY_CLOSE);
						pos += 1;
						break;
					}
				case '{':
					{
						results.add(PsDelimiter.PROC_OPEN);
						pos += 1;
						break;
					}
				case '}':
					{
						results.add(PsDelimiter.PROC_CLOSE);
						pos += 1;
						break;
					}
				default:
					{
						// Bytes at or below space count as white space, including bytes of 0x80
						// and above, since Java bytes are signed and those values are negative.
						if (buf[pos] > ' ')
						{
							int p = pos;
							while (++p < endPos && buf[p] > ' ' && !isDelimiter(buf[p]))
								;
							PsObject token = null;
							// Starting from pos - 1 offsets subBytes skipping its start, so the
							// whole token from pos to p - 1 is kept.
							String value = new String(subBytes(buf, pos - 1, p));
							REMatch m = null;
							if ((m = INTEGER_PATTERN.getMatch(value)) != null)
							{
								int intvalue = Integer.parseInt(value);
								token = new PsInteger(intvalue);
								results.add(token);
							}
							else if ((m = REAL_PATTERN.getMatch(value)) != null)
							{
								// Group 1 is the mantissa and group 2 is the exponent including
								// its letter, hence the + 1. A negative start means there is no
								// exponent. Example: -2.5E-3 gives -2.5 × 10^-3.
								double mantissa = Double.parseDouble(value.substring(m.getSubStartIndex(1), m.getSubEndIndex(1)));
								int expStart = m.getSubStartIndex(2);
								if (expStart >= 0)
								{
									int expEnd = m.getSubEndIndex(2);
									int exponent = Integer.parseInt(value.substring(expStart + 1, expEnd));
									token = new PsReal(mantissa * Math.pow(10, exponent));
								}
								else
									token = new PsReal(mantissa);
								results.add(token);
							}
							else if ((m = RADIX_PATTERN.getMatch(value)) != null)
							{
								int radix = Integer.parseInt(value.substring(m.getSubStartIndex(1), m.getSubEndIndex(1)));
								int intvalue = Integer.parseInt(value.substring(m.getSubStartIndex(2), m.getSubEndIndex(2)), radix);
								token = new PsInteger(intvalue);
								results.add(token);
							}
							else if (value.equals("true"))
							{
								token = PsBoolean.of(true);
								results.add(token);
							}
							else if (value.equals("false"))
							{
								token = PsBoolean.of(false);
								results.add(token);
							}
							else if (value.equals("null"))
							{
								token = PsNull.getInstance();
								results.add(token);
							}
							else
								results.add(new PsDelimiter(value));
							pos = p;
						}
						else
							pos += 1;
						break;
					}
			}

			// nothing tokenized yet (leading white space)
			if (results.isEmpty())
				continue;

			// Look for RD or -| followed by a string of
			// binary characters or ND, |-, |, or NP.
			PsObject token = (PsObject) results.get(results.size() - 1);
			if (token instanceof PsDelimiter)
				if (((PsDelimiter) token).equals("-|") || ((PsDelimiter) token).equals("RD"))
				{
					// The token before RD must be the byte count. Example: with "5 RD " and pos on
					// the space after RD, bytes pos+1 to pos+5 become the string and pos moves to
					// the byte after them. The count is clamped to the remaining buffer.
					PsInteger i = (PsInteger) results.get(results.size() - 2);
					int length = i.getIntValue();
					if (length < 0)
						throw new IllegalArgumentException("Invalid binary data length: " + length);
					if (length > buf.length - pos)
						length = buf.length - pos;
					PsString str = new PsString(subBytes(buf, pos, pos + length + 1));
					pos += length + 1;
					results.remove(results.size() - 1);
					results.set(results.size() - 1, str);
				}
				else if (((PsDelimiter) token).equals("|-") || ((PsDelimiter) token).equals("ND"))
					results.set(results.size() - 1, new PsDelimiter("def"));
				else if (((PsDelimiter) token).equals("|") || ((PsDelimiter) token).equals("NP"))
					results.set(results.size() - 1, new PsDelimiter("put"));
				else if (((PsDelimiter) token).equals("eexec"))
				{
					// pos is now just past the eexec word, and a single carriage return after it
					// is skipped before the position is reported.
					if (buf[pos] == '\r')
						++pos;
					// stop tokenizing after eexec
					break;
				}
		}

		// The caller gets back where tokenizing stopped.
		offset[0] = pos;
		return results.listIterator();
	}

	private static boolean isDelimiter(byte b)
	{
		// These bytes end a name or bare token even without white space. Example: /a/b yields two
		// names.
		return b == '(' || b == ')' || b == '/' || b == '[' || b == ']' || b == '<' || b == '>' || b == '{' || b == '}' || b == '%';
	}

	private static byte[] subBytes(byte[] buf, int start, int end)
	{
		// Returns the bytes strictly between start and end, with end clamped to the buffer length.
		// An empty array is returned when nothing lies between them.
		if (end > buf.length)
			end = buf.length;
		if (end - start - 1 <= 0)
			return new byte[0];
		byte[] tmp = new byte[end - start - 1];
		System.arraycopy(buf, start + 1, tmp, 0, tmp.length);
		return tmp;
	}
}
