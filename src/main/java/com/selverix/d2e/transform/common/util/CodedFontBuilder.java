/*
 * Writes a small binary coded font file named after the coded font, with a .fnt suffix, into the
 * given directory. Four records go out in a fixed order: the coded font name record, a complex
 * record, an index record holding the character set and code page names, and an end record,
 * numbered 1 to 4. Each name is upper-cased, space-padded to 8 characters and passed through
 * Translate.stringToEbcdicBytes. The constructor and buildCodedFont do the same writing, and main
 * checks command-line arguments before using the constructor.
 */
package com.selverix.d2e.transform.common.util;

import com.selverix.d2e.util.translate.Translate;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This utility will build binary coded font (.fnt) file based on the names provided.
 */
public class CodedFontBuilder 
{
	/**
	 * Writes nothing, so buildCodedFont can be called later and its exceptions reach the caller.
	 */
	public CodedFontBuilder() {}
	
	/**
	 * Writes the whole file during construction, and any exception is only printed. strDirectory
	 * is joined to the name with no separator added, so it must be empty or end with one, as main
	 * arranges.
	 */
	public CodedFontBuilder(String strCodedFont, String strCharSet, String strCodePage, String strDirectory)
	{
		try
		{
	    	RandomAccessFile rafFont = new RandomAccessFile(strDirectory + strCodedFont + ".fnt", "rw");
	    	// The sequence numbers 1 to 4 are fixed inside each writer, so these calls must stay
	    	// in this order.
	    	writeBcf(rafFont, strCodedFont.toUpperCase());
	    	writeCfc(rafFont);
	    	writeCfi(rafFont, strCharSet.toUpperCase(), strCodePage.toUpperCase());
	    	writeEcf(rafFont);
			rafFont.close();
	        System.out.println("Coded font \"" + strDirectory + strCodedFont + ".fnt\" created successfully.");
	        System.out.println("Have a nice day");
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}
	
	/**
	 * Writes the same four fields as the constructor but prints nothing on success. Exceptions are
	 * printed here too and then passed on to the caller as an IOException.
	 */
	public void buildCodedFont(String strCodedFont, String strCharSet, String strCodePage, String strDirectory)
	throws IOException
	{
		try
		{
	    	RandomAccessFile rafFont = new RandomAccessFile(strDirectory + strCodedFont + ".fnt", "rw");
	    	writeBcf(rafFont, strCodedFont.toUpperCase());
	    	writeCfc(rafFont);
	    	writeCfi(rafFont, strCharSet.toUpperCase(), strCodePage.toUpperCase());
	    	writeEcf(rafFont);
			rafFont.close();
		}
		catch (Exception e)
		{
			System.out.println(e);
			// An IOException is rethrown as it is, and anything else, such as a
			// NullPointerException from a null name, is wrapped so the method only declares
			// IOException.
			if (e instanceof IOException)
			{
				throw (IOException) e;
			}
			throw new IOException(e);
		}
	}
	
    /**
     * Each LENGTH counts the bytes after the leading 0x5a, itself included: here 2 + 3 + 3 + 8 for
     * the padded name = 16 (0x0010), so resizing any field means updating LENGTH.
     */
    private final void writeBcf(RandomAccessFile rafFont, String strCodedFont)
    throws IOException
    {
        rafFont.write((byte)0x5a);									// C7
        rafFont.write(new byte[] {0x00,0x10});						// LENGTH
        rafFont.write(new byte[] {(byte)0xd3,(byte)0xa8,(byte)0x8a});	// FILE PROPERTIES sfid
        rafFont.write(new byte[] {0x00,0x00,0x01});					// SEQUENCE sfid
        rafFont.write(Translate.stringToEbcdicBytes(padString(strCodedFont, 8)));	// BINARY CODED FONT NAME
    }
    
    /**
     * LENGTH 0x0a = 10 is 2 + 3 + 3 plus the 2-byte triplet.
     */
    private final void writeCfc(RandomAccessFile rafFont)
    throws IOException
    {
        rafFont.write((byte)0x5a);									// C7
        rafFont.write(new byte[] {0x00,0x0a});						// LENGTH
        rafFont.write(new byte[] {(byte)0xd3,(byte)0xa7,(byte)0x8a});	// CODED FONT COMPLEX sfid
        rafFont.write(new byte[] {0x00,0x00,0x02});					// SEQUENCE sfid
        rafFont.write(new byte[] {0x19,0x01});						// GCID triplet
    }
    
    /**
     * LENGTH 0x21 = 33 is 2 + 3 + 3 + 8 + 8 + 9 zero bytes, so both padded names must stay exactly
     * 8 characters.
     */
    private final void writeCfi(RandomAccessFile rafFont, String strCharSet, String strCodePage)
    throws IOException
    {
        rafFont.write((byte)0x5a);									// C7
        rafFont.write(new byte[] {0x00,0x21});						// LENGTH
        rafFont.write(new byte[] {(byte)0xd3,(byte)0x8c,(byte)0x8a});	// CODED FONT INDEX
        rafFont.write(new byte[] {0x00,0x00,0x03});					// SEQUENCE sfid
        rafFont.write(Translate.stringToEbcdicBytes(padString(strCharSet, 8)));	// CHARSET NAME
        rafFont.write(Translate.stringToEbcdicBytes(padString(strCodePage, 8)));	// CODEPAGE NAME
        rafFont.write(new byte[] {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,
        						  0x00});					// zero padding
    }
    
    /**
     * LENGTH 8 covers only 2 + 3 + 3 bytes, because this record carries no data.
     */
    private final void writeEcf(RandomAccessFile rafFont)
    throws IOException
    {
        rafFont.write((byte)0x5a);									// C7
        rafFont.write(new byte[] {0x00,0x08});						// LENGTH
        rafFont.write(new byte[] {(byte)0xd3,(byte)0xa9,(byte)0x8a});	// END OF CODED FONT CONTROL sfid
        rafFont.write(new byte[] {0x00,0x00,0x04});					// SEQUENCE sfid
    }

    /**
     * Right-pads with spaces up to nLen, and input already nLen or longer comes back unchanged,
     * not truncated. Example: "ABC" with 8 gives "ABC" followed by five spaces.
     */
    private static String padString(String strInput, int nLen) 
    {
        String strOutput = strInput;
        if(strInput.length() < nLen) 
        {
        	StringBuffer strbPadded = new StringBuffer(strInput);
        	for(int i = strInput.length(); i < nLen; i++) 
        	{
        		strbPadded.append(' ');
        	}
        	strOutput = strbPadded.toString();
        }
        return strOutput;
    }
    
    public static void main(String[] args) 
    {
    	if (args.length < 3)
    	{
    		usage();
    	}
    	else
    	{
	    	String strCodedFont = args[0];
	    	String strCharset   = args[1];
	    	String strCodepage  = args[2];
	    	String strDirectory = "";
	    	// The optional fourth argument gets a separator appended when it lacks one, so "out"
	    	// becomes "out/" where the separator is a slash. With three arguments the file goes to
	    	// the working directory.
	    	if (args.length >= 4)
	    	{
	    		strDirectory = args[3];
	    		if (!strDirectory.endsWith(File.separator))
	    		{
	    			strDirectory += File.separator;
	    		}
	    	}
	    	// The 8-character limit keeps each padded name at the 8 characters the LENGTH fields
	    	// assume, and it is checked here, not in the constructor or buildCodedFont.
	    	if (strCodedFont.length() <= 8 && 
	    		strCharset.length() <= 8 && 
	    		strCodepage.length() <= 8)
	    	{
	    		new CodedFontBuilder(strCodedFont, strCharset, strCodepage, strDirectory);
	    	}
	    	else
	    	{
	    		System.out.println("Names must be 8 bytes or less");
	    		usage();
	    	}
    	}
    }
    
    private static void usage()
    {
    	System.out.println("\n\n  java com.selverix.d2e.transform.common.util.CodedFontBuilder codeFontName charsetName codePageName <outputDirectory>\n");
    	System.out.println("    (outputDirectory is optional)\n");
    	
    }
}
