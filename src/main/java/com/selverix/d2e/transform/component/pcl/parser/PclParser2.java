/*
 * Reads printer-language elements one at a time from a single byte stream that carries PCL escape
 * sequences, PJL lines, binary PCL XL and HP-GL/2. next() is the only entry point. It first hands
 * back queued elements, then dispatches on the state field. Parsed commands change that state: a
 * PJL ENTER LANGUAGE line, or the '%' command with subcode 0x42 and parameter -1. An ESC read as
 * the first byte of any call returns to PCL. One read can yield several elements, from a combined
 * escape sequence or a multi-pair PJL line, and the extras wait in pending. The small readers
 * below all share the one buffered stream, and readToken and the HP-GL/2 loop rely on its
 * mark/reset to put back a single byte.
 */
package com.selverix.d2e.transform.component.pcl.parser;

import com.selverix.d2e.transform.component.pcl.common.PclCommand;
import com.selverix.d2e.transform.component.pcl.common.PclElement;
import com.selverix.d2e.transform.component.pcl.common.PclEscapeCode;
import com.selverix.d2e.transform.component.pcl.common.PjlCommand;
import com.selverix.d2e.transform.component.pcl.common.PxlBuffer;
import com.selverix.d2e.transform.component.pcl.common.pxl.PxlOperatorCodes;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps a position in one stream, so each element depends on what earlier next() calls consumed.
 */
public class PclParser2
{
    // -- static variables --
    private static final int ESCAPE = 0x1B;
    private static final int AT_SIGN = '@';
    private static final int LINE_FEED = '\n';
    
    /**
     * Selects the decoder next() uses. The PCL XL header and PostScript states share the PCL
     * escape-and-PJL scanner. STATE_HPGL is tested in next() as the literal 3.
     */
    private static final int STATE_PCL = 0;
    private static final int STATE_PXL = 1;
    private static final int STATE_PXL_HEADER = 2;
    private static final int STATE_HPGL = 3;
    private static final int STATE_POSTSCRIPT = 4;

    private static final int TYPE_UBYTE = 0;
    private static final int TYPE_UINT16 = 1;
    private static final int TYPE_UINT32 = 2;
    private static final int TYPE_REAL32 = 3;

    // -- instance variables --
    private BufferedInputStream input;
    private long offset;
    /**
     * FIFO of elements already parsed but not yet returned; next() drains it before reading any
     * byte.
     */
    private ArrayList pending = new ArrayList();
    /**
     * Changed by the parsed commands themselves and by an ESC at the start of a call.
     */
    private int state = STATE_PCL;
    
    /**
     * Set from the PCL XL stream header byte after ENTER LANGUAGE=PCLXL; it decides the byte order
     * in readUInt16 and readUInt32.
     */
    private boolean littleEndian;
    
    public PclParser2(InputStream input)
    {
        // BufferedInputStream supplies the mark/reset that readToken and the HP-GL/2 parameter
        // loop use to put back one byte.
        this.input = new BufferedInputStream(input);
        this.offset = 0;
    }
    
    /**
     * Returns the next element, or null when the input ends. Its type (PclEscapeCode, PjlCommand,
     * PxlBuffer or PclCommand) depends on the state when the call starts.
     */
    public PclElement next() throws IOException
    {
        // Queued parts come out in the order they were parsed, before any new byte is read.
        if (pending.size() > 0)
            return (PclElement)pending.remove(0);

        int b1 = input.read();

        if (b1 == -1)
            return null;
        
        // Only the first byte of a call is checked here. An ESC met inside the PCL XL or HP-GL/2
        // loops is skipped like any other unrecognised byte.
        if (state != STATE_PCL && b1 == ESCAPE)
            state = STATE_PCL;
        
        // An ASCII PCL XL stream or PostScript is not decoded: it is passed over like the text
        // between PCL commands, up to the next escape.
        if (state == STATE_PCL || state == STATE_PXL_HEADER || state == STATE_POSTSCRIPT)
        {
            PclEscapeCode cmd;
            
            while (true)
            {
                int b;
                
                // find escape character
                if (b1 == ESCAPE)
                {
                    boolean hasParameter;
                    
                    // The byte after ESC sorts the sequence. 0x30-0x7E is a complete two-byte
                    // escape, and 0x21-0x2F is a parameterised command character. Any other byte
                    // is dropped while b1 stays ESC, so the next pass takes the following byte as
                    // the code.
                    int code = input.read();

                    if (code >= 0x30 && code <= 0x7E)
                    {
                    	// an Escape Code by itself
                        return new PclEscapeCode(code);
                    }
                    else if (code == -1)
                        return null;
                    else if (code < 0x21 || code > 0x2F)
                    	// not a command character; read the next one
                        continue;
                    
                    if (code == 0x25)
                    {
                    	// '%' has no second command byte
                        hasParameter = false;
                        cmd = new PclEscapeCode(code);
                        b = 0;
                    }
                    else
                    {
                        // This byte is either the group character, as in ESC & l, or the first
                        // byte of the value when it is a digit, '.' or '-'. In the second case
                        // hasParameter tells the value loop not to read it again.
                        b = input.read();
                        
                        if (b >= 0x30 && b <= 0x39 || b == 0x2E || b == 0x2D)
                        {
	                        hasParameter = true;
	                        cmd = new PclEscapeCode(code);
                        }
                        else
                        {
                        	// second byte belongs to the command, not to a parameter
                            hasParameter = false;
		                    cmd = new PclEscapeCode(code, b);
                        }
                    }
                    
                    // Each pass reads one value and its terminator. A lowercase terminator
                    // (0x60-0x7E) means another value for the same group follows, so the command
                    // is queued and a new one is built from it. Example: ESC&l1o2A queues 'o' with
                    // 1, then 'A' with 2.
                    while (true)
                    {
		                int n = 0;
		                int num = 0;
		                double num2 = 0.0;
		                double scale = 1.0;
		                // Sign multiplier: '-' makes it -1, and '+' leaves it at 1.
		                int term = 1;
		                boolean isReal = false;
		                
                    	if (!hasParameter)
                    		b = input.read();
                        else
                    		hasParameter = false;
                        
                        // The first byte must start a value: a sign, a decimal point or a digit.
                        // Any other byte ends a value-less command and is stored with parameter
                        // -1.
                        if (b == 0x2B)
	                    	; // do nothing, '+' jut eats '+' sign
	                    else if (b == 0x2D)
	                    	// '-' sign
	                        term = -1;
	                    else if (b == 0x2E)
	                    {
	                    	// '.' fraction sign
	                        scale /= 10.0;
	                        isReal = true;
	                    }
	                    else if (b >= 0x30 && b <= 0x39)
	                    	// digit 0-9
	                    	num = b - 0x30;
	                    else
	                    {
	                    	cmd.setModifier(-1, b);
	                    	break;
	                    }
	                    
	                    // Digits build num until a '.' appears. After that, num2 takes the integer
	                    // part and each further digit adds digit*scale, with scale shrinking
	                    // tenfold. Example: "12.5" gives num 12, then num2 12.0 + 0.1*5 = 12.5.
	                    while (true)
	                    {
	                        b = input.read();
	                        
	                        if (b == 0x2E)
	                        {
	                        	// decimal point; following digits are the fraction
	                            scale /= 10.0;
	                            isReal = true;
	                            
	                            num2 = num;
	                        }
	                        else if (b >= 0x30 && b <= 0x39)
	                        {
	                            if (isReal)
	                            {
	                                num2 += scale * (b - 0x30);
	                                scale /= 10.0;
	                            }
	                            else
	                                num = num * 10 + b - 0x30;
	                        }
	                        else
	                        	break;
	                    }

	                    int b2 = b;
	                    
	                    // The cast applies to num2 before the sign, so a real value is truncated
	                    // toward zero. Example: "-2.7" gives num2 2.7, which becomes 2, and 2
	                    // times -1 stores -2.
	                    if (isReal)
	                        cmd.setModifier((int)num2 * term, b2);
	                    else
	                        cmd.setModifier(num * term, b2);

	                    // When isCursorCommand() is true, num bytes after the terminator are read
	                    // as the command's data. Only the integer part counts, and a zero or
	                    // negative value reads nothing. readData can return fewer bytes if the
	                    // stream ends.
	                    if (cmd.isCursorCommand() && num > 0)
	                    {
	                    	// if this is a cursor command, collect data
	                        byte[] data = readData(num);
	                        
	                        cmd.setData(data);
	                    }
	                    
	                    if (b2 >= 0x60 && b2 <= 0x7E)
	                    {
	                        pending.add(cmd);
	                        cmd = new PclEscapeCode(cmd);
	                    }
	                    else if (pending.size() > 0)
	                    {
	                    	// last command of a combined sequence
		                	pending.add(cmd);
	                    }
	                    
	                    if (b2 < 0x60 || b2 > 0x7E)
	                    	break;
                    }

                    if (cmd.getCode() == 0x25 && // HP/GL2 ENTRY
                	    cmd.getSubCode() == 0x42 &&
	                	cmd.getParameter() == -1)
	                	state = STATE_HPGL;
	                
                    // When parts were queued, the first one is returned and the rest follow from
                    // later calls.
                    if (pending.size() > 0)
                        return (PclElement)pending.remove(0);
                    
                    return cmd;
                }

                // A byte that is neither ESC nor '@' is passed over. The scan returns null as soon
                // as available() reports zero.
                if (b1 == AT_SIGN)
                {
                    // readToken keeps at most 127 token bytes here; longer tokens are cut but
                    // still consumed.
                    byte[] buf = new byte[128];
		            int n = readToken(buf);

		            // The '@' is already consumed, so the first token must be exactly "PJL". The
		            // comparison is case-sensitive.
		            if (new String(buf, 1, n).equals("PJL"))
		            {
		                PjlCommand pjl;
		                
		                // "@PJL" alone on its line
		                if (buf[0] == '\n')
		                	return new PjlCommand();
		                
		                n = readToken(buf);
		                
		                // no command name
		                if (n == 0)
		                	return new PjlCommand();
		                
		                // Upper-casing makes the command-name checks below case-insensitive.
		                String key = new String(buf, 1, n).toUpperCase();
		                
		                pjl = new PjlCommand(key);
		                
		                // command without arguments
		                if (buf[0] == '\n')
		                	return pjl;

		                // These commands take free text. The rest of the line is kept whole,
		                // including spaces and '=', and a trailing '\r' from a CRLF stays because
		                // readLine does not strip it.
		                if (key.equals("COMMENT") ||
		                	key.equals("ECHO") ||
		                	key.equals("INFO"))
		                {
		                    n = readLine(buf);
		                    pjl.setSuffix(new String(buf, 0, n));
			            	return pjl;
		                }
		                else // command name token
		                {
		                	n = readToken(buf);
		                	
		                	if (n == 0)
		                		return pjl;
		                	else if (n == -1)
		                	{
		                    	// token began with '=' or ':'; skip the next
		                    	// token and start over
		                		readToken(buf);
		                		// b1 still holds '@', so the next pass enters the PJL branch again
		                		// and expects the following token to read PJL.
		                		continue;
		                	}
		                	else
		                	{
				                String arg = new String(buf, 1, n);
		                		
		                		// The token after arg decides its role. An empty token means the
		                		// line or stream ended, so arg is a bare parameter. A ':' makes
		                		// arg a key with a value, as in LPARM:PCL. Anything else, such as
		                		// the '=' token, makes arg a parameter.
		                		if (readToken(buf) == 0)
		                		{
		                			pjl.setParameter(arg);
		                			return pjl;
		                		}
		                		else if (buf[0] == ':') // key value pair
		                		{
		                			pjl.setKey(arg);
		                			n = readToken(buf);
		                			pjl.setKeyValue(new String(buf, 1, n));
		                			
		                			n = readToken(buf);

		                			if (n == 0)
		                				continue;
		                			
		                			pjl.setParameter(new String(buf, 1, n));
		                			
		                			if (readToken(buf) == 0)
		                				return pjl;
		                		}
		                		else // parameter token
		                			pjl.setParameter(arg);

		                		// Reads the value after '='. Example: "@PJL SET COPIES=2" gives
		                		// command SET, parameter COPIES and argument 2.
		                		n = readToken(buf);
		                		pjl.setArgument(new String(buf, 1, n));
		                		
		                		// Each further NAME=VALUE pair on the line yields a new PjlCommand
		                		// built from the previous one, queued in order. Example: "SET A=1
		                		// B=2" queues A=1, then adds B=2 after the loop, and A=1 is
		                		// returned first.
		                		while (buf[0] != '\n')
		                		{
		                			pending.add(pjl);
		                			pjl = new PjlCommand(pjl);

				                	n = readToken(buf);
				                	
					                pjl.setParameter(new String(buf, 1, n));
					                
					                n = readToken(buf);
					                
					                // A negative length means the '=' token was read, so the token
					                // after it becomes the argument.
					                if (n < 0)
					                {
					                	n = readToken(buf);
					                	pjl.setArgument(new String(buf, 1, n));
					                }
					                
					                // An empty value ends the pair loop even before the line ends.
					                if (n == 0)
					                	break;
				                }
		                		
		                		if (pending.size() > 0)
		                		{
		                			pending.add(pjl);
		                			return (PclElement)pending.remove(0);
		                		}
		                		else if (pjl.getCommand().equals("ENTER"))
		                		{
		                			// Only a single ENTER with nothing queued switches language.
		                			// arg2 is compared case-sensitively with PCLXL, PCL and PS,
		                			// and any other value leaves the state unchanged.
		                			String arg2 = pjl.getArgument();
		                			
		                			if (arg2.equals("PCLXL"))
		                			{
		                				// The byte after "ENTER LANGUAGE=PCLXL" begins the PCL XL
		                				// stream header. Its first byte selects the binding: a
		                				// quote is ASCII, ')' little-endian binary. The rest of the
		                				// header line is thrown away.
		                				int b2 = input.read();
		                				
		                				if (b2 == '\'')
			                				state = STATE_PXL_HEADER;
		                				else
		                				{
			                				state = STATE_PXL;
			                				littleEndian = (b2 == ')');
		                				}
		                				
		            					readLine(buf);
		                			}
		                			else if (arg2.equals("PCL"))
		                				state = STATE_PCL;
		                			else if (arg2.equals("PS"))
		                				state = STATE_POSTSCRIPT;
		                		}
		                		
			                    return pjl;
		                	}
		                }
		            }
		            else
		            {
		            	// The token after a non-PJL '@' has been consumed and is lost; scanning
		            	// resumes with the byte that follows it.
		            	b1 = (byte)input.read();
	                }
		        }
                else if (input.available() > 0)
                    b1 = (byte)input.read();
                else
                    return null;
            }
        }
        else if (state == STATE_PXL)
        {
            // oplist holds the values read since the last attribute tag. pxlbuf gathers attributes
            // and embedded data until an operator byte completes it. Values still in oplist when
            // the operator arrives are dropped.
            ArrayList oplist = new ArrayList();
            PxlBuffer pxlbuf = new PxlBuffer();
            int b;

            // Bytes outside the handled ranges are skipped, including whitespace and ESC.
            for (b = b1; ; b = input.read())
            {
                if (b >= 0x41 && b <= 0xB9)
                {
                    // The operator byte is stored through setSize and the filled buffer is
                    // returned, so the next call starts a fresh one.
                    pxlbuf.setSize(b);
                    return pxlbuf;
                }
                
                if (b >= 0xC0 && b <= 0xEF)
                    switch (b)
                    {
                    // 0xC0-0xC2 are read as unsigned 1, 2 and 4 byte numbers in the stream's byte
                    // order. 0xC3-0xC5 are consumed but recorded as 0: an Integer for the two
                    // integer widths, a Double for the real.
                    case 0xC0:
                        oplist.add(new Integer(readUByte()));
                        break;
                    
                    case 0xC1:
                        oplist.add(new Integer(readUInt16()));
                        break;
                    
                    case 0xC2:
                        oplist.add(new Integer(readUInt32()));
                        break;
                    
                    case 0xC3:
                        oplist.add(new Integer(skip2()));
                        break;
                    
                    case 0xC4:
                        oplist.add(new Integer(skip4()));
                        break;
                    
                    case 0xC5:
                        oplist.add(new Double(skipReal()));
                        break;
                    
                    default:
                    	// ubyte_array, uint16_array, uint32_array, sint16_array,
                    	// sint32_array, real32_array
                    	
                    	int n = 0;
                    	
                    	// 0xC8-0xCD carry their element count as a ubyte when the next byte is
                    	// 0xC0, and as a uint16 for any other byte. 0xD0-0xD5 and 0xE0-0xE5 have
                    	// fixed counts of 2 and 4. Example: C9 C0 03 followed by six bytes reads
                    	// three uint16 values.
                    	if (b >= 0xC8 && b <= 0xCD)
                    		if ((n = input.read()) == 0xC0)
                    			n = readUByte();
                    		else
                    			n = readUInt16();
                    	else if (b >= 0xD0 && b <= 0xD5)
                    		n = 2;
                    	else if (b >= 0xE0 && b <= 0xE5)
                    		n = 4;
                    	
                    	// A zero or negative count adds nothing, as does a tag in 0xC6-0xC7,
                    	// 0xCE-0xCF, 0xD6-0xDF or 0xE6-0xEF, which leaves n at 0.
                    	if (n <= 0)
                    		break;
                    	
                    	Object ary = null;
                    	Object ary2 = null;
                    
                        switch (b)
                        {
                        case 0xC8:
                        case 0xD0:
                        case 0xE0:
                            int[] i_ary1 = new int[n];
                            
                            for (int i = 0; i < i_ary1.length; i++)
                                i_ary1[i] = readUByte();
                            
                            oplist.add(i_ary1);
                            break;
                        
                        case 0xC9:
                        case 0xD1:
                        case 0xE1:
                            int[] i_ary2 = new int[n];
                            
                            for (int i = 0; i < i_ary2.length; i++)
                                i_ary2[i] = readUInt16();
                            
                            oplist.add(i_ary2);
                            break;
                        
                        case 0xCA:
                        case 0xD2:
                        case 0xE2:
                            int[] i_ary3 = new int[n];
                            
                            for (int i = 0; i < i_ary3.length; i++)
                                i_ary3[i] = readUInt32();
                            
                            oplist.add(i_ary3);
                            break;
                        
                        case 0xCB:
                        case 0xD3:
                        case 0xE3:
                            int[] i_ary4 = new int[n];
                            
                            for (int i = 0; i < i_ary4.length; i++)
                                i_ary4[i] = skip2();
                            
                            oplist.add(i_ary4);
                            break;
                        
                        case 0xCC:
                        case 0xD4:
                        case 0xE4:
                            int[] i_ary5 = new int[n];
                            
                            for (int i = 0; i < i_ary5.length; i++)
                                i_ary5[i] = skip4();
                            
                            oplist.add(i_ary5);
                            break;
                        
                        case 0xCD:
                        case 0xD5:
                        case 0xE5:
                            double[] d_ary = new double[n];
                            
                            for (int i = 0; i < d_ary.length; i++)
                                d_ary[i] = skipReal();
                            
                            oplist.add(d_ary);
                            break;
                        }
                    }
                else if (b == 0xF8 /* UByte */ || b == 0xF9 /* UInt16 */)
                {
                    // The value after 0xF8 or 0xF9 goes to setOperandCount, and the values
                    // gathered since the previous tag become this element's operand list. A fresh
                    // list starts for the next attribute.
                    PxlOperatorCodes op = pxlbuf.addElement();
                    
                    op.setOperandCount(b == 0xF8 ?
                                       readUByte() :
                                       readUInt16());
                    op.setOperandList(oplist);
                    
                    oplist = new ArrayList();
                }
                else if (b == 0xFA /* UInt32 */ || b == 0xFB /* UByte */)
                {
                    // 0xFA is followed by a 4-byte length and 0xFB by a 1-byte length. That many
                    // bytes are read and set as the buffer's payload.
                    byte[] dat = readData((b == 0xFA) ? readUInt32() : readUByte());
                    
                    pxlbuf.setPayload(dat);
                }
                else if (b == -1)
                    return null;
            }
        }
        else if (state == 3)
        {
            int b;

            for (b = b1; ; b = input.read())
            {
                // Only uppercase letters start a command. The letter and the byte after it form a
                // 16-bit code, e.g. "PD" becomes 0x5044.
                if (b >= 'A' && b <= 'Z')
                {
                    int b2 = (b << 8) + input.read();
                    PclCommand cmd = new PclCommand(b2);
                    byte[] buf = new byte[32];
                    int len = 0;
                    ArrayList values = new ArrayList();
                    
                    while (true)
                    {
                    	// mark(1) before every read lets reset() push back the uppercase letter of
                    	// the next command, so the following call begins at it.
                    	input.mark(1);
                    	
                    	b = input.read();
                    	
                    	if (b < 0) // EOF
                    		break;
                    	
                    	// A ';', a newline or the end of the stream closes the parameter list.
                    	// Spaces are skipped wherever they appear.
                    	if (b == ';')
                    		break;
                    	
                    	if (b == '\n')
                    		break;
                    		
                    	if (b >= 'A' && b <= 'Z')
                    	{
                    		// start of the next command
                    		input.reset();
                    		break;
                    	}
                    	else if (Character.isSpaceChar((char)b))
                   			continue;
                    	else if (b == ',')
                    	{
	                        // A comma closes one number. An empty field, as in ",,", makes
	                        // Float.parseFloat throw NumberFormatException.
	                        float value = Float.parseFloat(new String(buf, 0, len));
	                        
	                        values.add(new Float(value));
	                        len = 0;
	                        
	                        continue;
                    	}
                        
                    	// The buffer doubles in size when full, so long numbers are kept whole.
                    	if (len == buf.length)
                    		buf = Arrays.copyOf(buf, len * 2);
                    	
                    	buf[len++] = (byte)b;
                    }

                	// Converts the last field, which has no comma after it. Example: "PA10,20;"
                	// yields parameters 10.0 and 20.0.
                	if (len != 0)
                	{
                        float value = Float.parseFloat(new String(buf, 0, len));
                        
                        values.add(new Float(value));
                        len = 0;
                	}
                    
                    // A command with no numbers gets no setParameters call.
                    if (values.size() > 0)
                    {
                        float[] param = new float[values.size()];
                        
                        for (int i = 0; i < param.length; i++)
                        	param[i] = ((Float)values.get(i)).floatValue();
                        
                        cmd.setParameters(param);
                    }
                    
                    return cmd;
                }
                else if (b == -1)
                    return null;
            }
        }
        
        // Reached only if state holds a value that none of the branches handle.
        return null;
    }

    /**
     * Returns -1 at the end of the stream.
     */
    private final int readUByte() throws IOException
    {
        return input.read();
    }

    /**
     * Java evaluates operands left to right, so the first read() is always the first stream byte.
     * Example: bytes 0x34 0x12 give 0x1234 little-endian and 0x3412 big-endian.
     */
    private final int readUInt16() throws IOException
    {
    	return ((littleEndian) ? 
                input.read() + (input.read() << 8) :
             	(input.read() << 8) + input.read());
    }

    private final int readUInt32() throws IOException
    {
        // The bytes are read into locals first so both byte orders share one read sequence. In
        // big-endian order, a first byte of 0x80 or more gives a negative int.
        int b1 = input.read();
        int b2 = input.read();
        int b3 = input.read();
        int b4 = input.read();
        
        if (littleEndian)
            return (b4 << 24) + (b3 << 16) + (b2 << 8) + b1;
        else
            return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
    }

    /**
     * Consumes a two-byte value without decoding it; callers store 0 in its place.
     */
    private final int skip2() throws IOException
    {
        input.read();
        input.read();
        
        return 0;
    }

    /**
     * Consumes a four-byte integer without decoding it; callers record 0.
     */
    private final int skip4() throws IOException
    {
        input.read();
        input.read();
        input.read();
        input.read();

        return 0;
    }

    /**
     * Consumes a four-byte real without decoding it. 000 is an octal literal equal to 0.
     */
    private final int skipReal() throws IOException
    {
        input.read();
        input.read();
        input.read();
        input.read();
        
        return 000;
    }
    
    // Reads a PJL token into buf starting at index 1; buf[0] receives the
    // byte that ended the token. Returns the token length.
    private final int readToken(byte[] buf) throws IOException
    {
        // len starts at 1 because buf[0] is reserved for the terminator.
        int len = 1;
        int b1 = input.read();
        boolean escaped = false;
        
        while (b1 != '\n' && b1 != -1) {
        	// as long as we're in a quote, only a closing quote will end the
        	// string
            if (escaped && b1 != '\"') {
            	if (len < buf.length)
            		buf[len++] = (byte)b1;
            	
            	input.mark(1);
                b1 = input.read();
                continue;
            }

            // start quoting
        	if (len == 1 && b1 == '"') {
        		// Only a quote as the first byte opens quoting, and the quote itself is not
        		// stored.
        		escaped = true;
        		
            	input.mark(1);
                b1 = input.read();
        		continue;
        	}
            
            // stop quoting with a quote
            if (len > 1 && b1 == '\"' && escaped) {
            	// The closing quote is dropped. Bytes right after it continue the same token.
            	input.mark(1);
                b1 = input.read();
            	escaped = false;
        		continue;
            }

            // a space ends an unquoted token
            if (len > 1 && b1 == ' ')
                break;
            
            // a carriage return is not part of a token
            if (b1 == '\r') {
                input.mark(1);
                b1 = input.read();
                continue;
            }
            
            // key-value break
            if (b1 == '=' || b1 == ':') {
                // An '=' or ':' at the start is consumed, and the call returns -1 (len 0 minus 1).
                // One that ends a non-empty token is pushed back with reset(), so the next call
                // returns -1 for it. This works because, with len above 1, the previous read was
                // always preceded by mark(1); only reads made at len 1 go unmarked.
                if (len == 1)
                    len = 0;
                else
                    input.reset();
                
                break;
            }

            // Leading whitespace is skipped. A space at len 1 does not end the token, because the
            // space check above needs len above 1.
            if (len == 1 && Character.isWhitespace((char)b1)) {
                b1 = input.read();
                continue;
            }
            
            // Bytes beyond buf.length are consumed but dropped.
            if (len < buf.length)
                buf[len++] = (byte)b1;

            input.mark(1);
            b1 = input.read();
        }
        
        // buf[0] ends up as ' ', '=', ':', '\n', or (byte)-1 at the end of the stream. Callers
        // test it to tell whether the line is finished.
        buf[0] = (byte)b1;
        
        // Example: "COPIES=2" returns 6 with buf[0] set to '=' and the '=' still unread. The next
        // call then returns -1.
        return len - 1;
    }

    private final int readLine(byte[] buf) throws IOException
    {
        // The newline is consumed but not stored, and a '\r' is kept. Bytes beyond buf.length are
        // consumed but dropped.
        int len = 0;
        int b = input.read();
        
        while (b != '\n' && b != -1)
        {
            if (len < buf.length)
                buf[len++] = (byte)b;
            b = input.read();
        }
        
        return len;
    }

    // Reads up to len bytes of data, growing the result only as data arrives.
    private final byte[] readData(int len) throws IOException
    {
        // A negative length comes from a sign-extended 4-byte length or from an end-of-stream -1,
        // and it is rejected here.
        if (len < 0)
            throw new IOException("invalid data length: " + len);
        
        // The initial capacity is capped, so a large declared length does not allocate memory
        // before the data arrives. Example: a length of 20000 reads chunks of 8192, 8192 and 3616.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
        byte[] chunk = new byte[8192];
        int remaining = len;
        
        while (remaining > 0)
        {
            int r = input.read(chunk, 0, Math.min(chunk.length, remaining));
            
            // At the end of the stream the bytes read so far are returned, so the result can be
            // shorter than len.
            if (r < 0)
                break;
            
            out.write(chunk, 0, r);
            remaining -= r;
        }
        
        return out.toByteArray();
    }

    // test routine
    public static void main(String[] args) throws IOException
    {
        // Parses a fixed local file and prints each element until next() returns null.
        FileInputStream fin = new FileInputStream(new File("C:\\documents and settings\\user\\desktop\\fbelt_large_env.plt"));
        PclParser2 p = new PclParser2(fin);
        
        while (true)
        {
        	PclElement cmd = p.next();
        	
        	if (cmd == null)
        		break;
        	
            System.out.println(cmd.toString()); 
        }
        
        fin.close();
    }
}
