/*
 * Splits a PostScript-style byte buffer into a list of PsObject tokens, starting at offset[0] and
 * stopping at nextDelim, at the end of the data, or just after an eexec operator. A switch on the
 * current byte handles strings, hex and ASCII85 strings, the dictionary, array and procedure
 * brackets, names and comments. Any other run of printable bytes is tested against three anchored
 * regexes and becomes an integer, real, radix integer, boolean, null or operator. After each step
 * the newest token is checked again, so binary-data operators take in raw bytes and short operator
 * aliases are renamed. Every token's bytes come from extractBytes, and isDelimiter decides where
 * bare words and names end.
 */
package com.selverix.d2e.transform.component.ps.parser;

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

public abstract class PsTokenizer
{
	public PsTokenizer()
	{
	};

	
   /**
    * Anchored patterns compiled once in the static block, so the whole token text must match.
    * intPattern is tried first, so 12 becomes an integer while 12.0 or 1e5 fall through to
    * realPattern.
    */
   static RE intPattern;
   static RE realPattern;
   static RE radixPattern;
   
   static 
   {
   		try
   		{               
			intPattern = new RE("^[\\+\\-]?\\d+$");
			radixPattern = new RE("^(\\d+)#([0-9A-Za-z]+)$");
			realPattern = new RE("^([\\+\\-]?[\\d\\.]+)([eE][\\+\\-]?\\d+)?$");
   		}
   		catch (REException rex)
   		{
   		}
   }  
 

   /**
    * offset is a one-element in/out array: offset[0] gives the start position and receives the
    * position where scanning stopped, so a caller can resume there. A nextDelim of 0 means the
    * whole array.
    */
   public static Iterator tokenize(byte[] data, int[] offset, int nextDelim)
   {
   		int pos = offset[0];
   		int idx;
   
   		PsObject token;
   		PsString binary;
   		PsInteger binSize;
   
   		String tokenStr;
   		double realVal;
   		double decade;
   		int intVal;
   		int radix;
   	
   		REMatch match;


		ArrayList tokens = new ArrayList(200);
		boolean finished = false;
		if (nextDelim == 0)
			nextDelim = data.length;

		// Strings, hex and ASCII85 strings, names and comments scan up to data.length and may run
		// past nextDelim; only this loop test and the bare-word scan respect nextDelim.
		while (! finished && pos < nextDelim)
		{
			switch (data[pos])
			{
				case 0x28:  // '('
					// scan for the matching ")", counting nested parentheses, returns PsString
					idx = pos;
					// The depth counts unclosed inner '(' characters, so the loop ends only on the
					// ')' that brings it to -1. For (a(b)c) the inner ')' returns it to 0,
					// scanning goes on, and the token is a(b)c. A backslash skips the next byte,
					// so \) is not counted.
					int bdepth = 0; 
					do 
					{
						idx++;
						// An unterminated string runs to the end of the data, and extractBytes
						// clamps the slice.
						if (idx >= data.length)
							break;
						
						if (data[idx] == 0x5C && idx+1 < data.length)
						{
							idx++;
						}
						else if (data[idx] == 0x28)
						{
							bdepth++;
						}
						else if (data[idx] == 0x29)
						{
							bdepth--;
						}
					}
					while (data[idx] != 0x29 || bdepth >= 0);
					token = (PsObject)new PsString(extractBytes(data, pos, idx));
					tokens.add(token);
					pos = idx+1;
					break;

				case 0x3C: // '<'
					// if bytes[pos+1] = '<': dictionary start
					// if bytes[pos+1] = '~': scan until first "~>" return PsAscii85String
					// else find next ">" return PsHexString
					if (pos+1 < data.length && data[pos+1] == 0x3C)
					{
						token = (PsObject)PsDelimiter.DICT_OPEN;
						tokens.add(token);
						pos += 2;
					} 
					else if (pos+1 < data.length && data[pos+1] == 0x7E)
					{
						// Content starts after the "<~" marker, and idx stops on the '~' of "~>".
						// The slice is therefore the bytes between the two markers, and pos
						// resumes after the '>'.
						idx = pos+2;
						while(idx+1 < data.length && (data[idx] != 0x7E || data[idx+1] != 0x3E))
						{
							idx++;
						}

						PsAscii85String ascString = new PsAscii85String();
						ascString.setData(extractBytes(data, pos+1, idx));
						tokens.add(ascString);
						pos = idx+2;
					}
					else
					{
						// The token is the bytes between '<' and the next '>', or up to the end of
						// the data if none follows.
						idx = pos;
						do {
							idx++;
						} while (idx < data.length && data[idx] != 0x3E);		
						PsHexString hexString = new PsHexString();
						hexString.setData(extractBytes(data, pos, idx));
						tokens.add(hexString);
						pos = idx+1;
					}
					break;

				case 0x5B: // '['
					// array start
					token = (PsObject)PsDelimiter.ARRAY_OPEN;
					tokens.add(token);
					pos++;
					break;

				case 0x5D: // ']'
					// array end
					token = (PsObject)PsDelimiter.ARRAY_CLOSE;
					tokens.add(token);
					pos++;
					break;

				case 0x7B: // '{'
					// procedure start
					token = (PsObject)PsDelimiter.PROC_OPEN;
					tokens.add(token);
					pos++;
					break;

				case 0x7D: // '}'
					// procedure end
					token = (PsObject)PsDelimiter.PROC_CLOSE;
					tokens.add(token);
					pos++;
					break;

				case 0x2F: // '/'
					// scan next white space, special char, EOL			
					idx = pos;
					// The name excludes the leading '/'. The scan stops at a space or control byte
					// or at a delimiter, which is left at pos for the next pass. Bytes 0x80 and
					// above are negative as Java bytes, so they also stop it.
					do 
					{
						idx++;
					} while (idx < data.length && data[idx] > 0x20 && ! isDelimiter(data[idx]));
					tokens.add( new PsName( extractBytes(data, pos, idx) ) );
					pos = idx;
					break;

				case 0x25: // '%'
				{
					// read until EOL
					idx = pos;
					// pos is left on the CR or LF, which the default branch then skips as white
					// space.
					do 
					{
						idx++;
					} while (idx < data.length && data[idx] != 0x0A && data[idx] != 0x0D);
					PsComment comment = new PsComment( extractBytes(data, pos, idx-1) );
					tokens.add(comment);
					pos = idx;
				}
				break;

				default:
					if (data[pos] > 0x20)
					{
						// scan to the next white space or special char
						idx = pos;
						while (++idx < nextDelim && data[idx] > 0x20 && ! isDelimiter(data[idx]))
						{
						}
						// Passing pos-1 makes the slice begin at pos itself, since extractBytes
						// skips the byte after start.
						tokenStr = new String( extractBytes(data, pos-1, idx) );
						
						token = null;
						if ( ( match = intPattern.getMatch(tokenStr) )!= null)
						{
							// A digit run beyond int range still matches intPattern, but parseInt
							// then throws NumberFormatException out of tokenize.
							intVal = Integer.parseInt(tokenStr);
							token = (PsObject)new PsInteger(intVal);
						}
						else if ( ( match = realPattern.getMatch(tokenStr)) != null)
						{
							// Only the mantissa is parsed here, and the exponent is applied
							// separately. For 1.5e3, group 1 is 1.5 and group 2 is e3, so 1.5 *
							// 10^3 gives 1500.0.
							realVal = Double.parseDouble(tokenStr.substring(match.getSubStartIndex(1), match.getSubEndIndex(1)));

							// optional exponent part
							int expStart = match.getSubStartIndex(2);
							if (expStart >= 0)
							{
								decade = Math.pow(10, Integer.parseInt(tokenStr.substring(expStart+1, match.getSubEndIndex(2))));
								realVal *= decade;
							}
							token = (PsObject)new PsReal(realVal);
						}
						else if ( (match = radixPattern.getMatch(tokenStr)) != null)
						{
							// For 16#FF the radix is 16 and FF parses to 255. A digit that is
							// invalid for the radix makes parseInt throw.
							radix = Integer.parseInt(tokenStr.substring(
															match.getSubStartIndex(1), 
															match.getSubEndIndex(1))
													);
						    intVal = Integer.parseInt(tokenStr.substring(
						    												match.getSubStartIndex(2), 
						    												match.getSubEndIndex(2)),
						    										radix);

							token = (PsObject)new PsInteger(intVal);
						}
						else if ( tokenStr.equals("true") )
							token = (PsObject)PsBoolean.of(true);
						else if ( tokenStr.equals("false") )
							token = (PsObject)PsBoolean.of(false);
						else if ( tokenStr.equals("null") )
							token = (PsObject)PsNull.getInstance();
						else
							token = (PsObject)new PsDelimiter(tokenStr);

						// Any word that is not a number or a literal becomes a PsDelimiter holding
						// its text, which is how operators such as RD or def reach the checks
						// below.
						tokens.add(token);
						pos = idx;
					}
					else
					{
						// Space and control bytes between tokens are skipped one at a time.
						pos++;
					}
					break;
			}

			// Checks the most recent token, if any has been added yet.
			if (tokens.isEmpty())
				continue;
			// This runs after every pass, including skipped white space. Each rewrite below
			// replaces the operator with a token that no longer matches, so each operator is acted
			// on only once.
			token = (PsObject)tokens.get(tokens.size()-1);
			if (token instanceof PsDelimiter)
			{
				// For size RD or size -|, the token before the operator is cast to PsInteger as
				// the length. One separator byte is skipped, then that many bytes are taken,
				// capped at what remains. For 3 RD abc, with pos on the space, abc is copied, pos
				// moves 4 ahead, and the two tokens collapse into one PsString.
				if (((PsDelimiter)token).equals("-|") || ((PsDelimiter)token).equals("RD") )
				{
					// if op == -| or RD: next binary data
					// get size
					binSize = (PsInteger)tokens.get(tokens.size()-2);
					int binLength = binSize.getIntValue();
					int available = data.length - pos - 1;
					if (binLength > available)
						binLength = available;
					if (binLength < 0)
						binLength = 0;
					binary = new PsString(extractBytes(data, pos, pos+binLength+1) );
					// advanve by size, remove last token, replace with string
					pos += binLength+1;
					tokens.remove(tokens.size()-1);
					tokens.set(tokens.size()-1, (PsObject)binary);
				} 
				else if (((PsDelimiter)token).equals("|-") || ((PsDelimiter)token).equals("ND") )
				{
					// The aliases |- and ND become def, and | and NP below become put, so later
					// stages see only the long operator names.
					tokens.set(tokens.size()-1, (PsObject)new PsDelimiter("def") );
				}
				else if (((PsDelimiter)token).equals("|") || ((PsDelimiter)token).equals("NP"))
				{
					tokens.set(tokens.size()-1, (PsObject)new PsDelimiter("put") );
				}
				else if ( ((PsDelimiter)token).equals("eexec") )
				{
					// skip a CR following eexec and stop
					if (pos < data.length && data[pos] == 0x0D)
						pos++;
					// Stops at eexec with offset[0] just past the operator and an optional CR, so
					// the caller can resume on the bytes that follow.
					finished = true;
				}
			}
		}
   		
		offset[0] = pos;
		return tokens.listIterator();
  }
 
  /**
   * The ten special characters ( ) / [ ] < > { } %; each one ends a bare word or a name.
   */
  private static boolean isDelimiter(byte b)
  {
  		return (b == 0x28
			  ||  b == 0x29
			  ||  b == 0x2F
			  ||  b == 0x5B
			  ||  b == 0x5D
			  ||  b == 0x3C
			  ||  b == 0x3E
			  ||  b == 0x7B
			  ||  b == 0x7D
			  ||  b == 0x25);
  }

  /**
   * Returns the bytes strictly between start and end, both excluded, so (d, 2, 6) gives d[3..5].
   * end is capped at the array length, and if end is not beyond start+1 the result is empty.
   */
  private static byte[] extractBytes(byte source[], int start, int end)
  {
  		if (end > source.length)
  			end = source.length;
		if (end < start+1)
			end = start+1;
		byte result[] = new byte[end-start-1];
		if (result.length > 0)
			System.arraycopy(source, start+1, result, 0, result.length);
		return result;
  }
}
