package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.ArraySearch;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Holds information on a font file to be embedded
 * in the PDF document.
 * 
 */
public class EmbeddedFontFile
    implements IResource, IResourceLoader
{
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.at");
    
    public static final int FORMAT_TYPE1 = 1;
    public static final int FORMAT_TYPE2 = 2;
    public static final int FORMAT_TYPE3 = 3;
    
    /**
     * Marker that identifies a Type 1 font program; files without it are treated as FORMAT_TYPE2.
     */
    private static final byte[] FONT_TYPE1_KEY = {
	'/','F','o','n','t','T','y','p','e',' ','1'
	};
    private static final int BUFFER_SIZE = 0x8000;
    
    IoUtility          ioUtility;        // the io utility, needed access opening the input stream
    FileDefList        fileDefList;      // lister of the paths of where to look for the file. 
    String             fileName;         // actual font file need
    PdfFilter[]        filters;          // filter to apply
    PdfStream          pdfStream;        // Produced font stream. 
    CacheType cacheType = CacheType.JOB;
    
    /** The format of the font file */
    private int format = 0;

    /** The data of the font file */
    private byte[] fontData;

    /** Length block 1 */
    private int length1 = 0;

    /** Length block 2 */
    private int length2 = 0;

    /** Length block 3 */
    private int length3 = 0;

    /**
     * Creates a new PDF embedded font file resource.
     * @param    fileName   The font file to use. 
     */
    public EmbeddedFontFile(IoUtility   ioUtility,
			    FileDefList fileDefList,
			    String      fileName,
			    PdfFilter[] filters){
	debugContext.entry();
	this.ioUtility   = ioUtility;
	this.fileDefList = fileDefList;
	this.fileName    = fileName;
	this.filters     = filters;
	if (debugContext.isEnabled(9)) {
	    debugContext.log(9, this.toString());
	}
	debugContext.exit();
    }

  
    /** Gets the font data */
    public byte[] getFontData() {
	return this.fontData;
    }

    /** Gets the type of font file */
    public int getFormat() {
	return this.format;
    }

    /** Gets the length of block 1 */
    public int getLength1() {
	return this.length1;
    }

    /** Gets the length of block 2 */
    public int getLength2() {
	return this.length2;
    }

    /** Gets the length of block 3 */
    public int getLength3() {
	return this.length3;
    }

    /** Returns whether or not the file is a type 1 file */
    public boolean isType1() {
	return (this.format == EmbeddedFontFile.FORMAT_TYPE1);
    }

    /** Returns whether or not the file is a type 2 file */
    public boolean isType2() {
	return (this.format == EmbeddedFontFile.FORMAT_TYPE2);
    }

    /** Returns whether or not the file is a type 3 file */
    public boolean isType3() {
	return (this.format == EmbeddedFontFile.FORMAT_TYPE3);
    }
    
    /**
     * Always returns an empty string, so the debug log in the constructor prints nothing useful.
     */
    public String toString(){
	StringBuffer sb = new StringBuffer();
	return sb.toString();
    } 
    
    //
    // Private methods
    
    /**
     * Reads the font file
     * @exception IOException thrown on read errors
     */
    private final void readFont(D2EInputStream inputStream) throws IOException {
	byte[] buffer = new byte[EmbeddedFontFile.BUFFER_SIZE];
	ByteArrayOutputStream bao = 
		new ByteArrayOutputStream(EmbeddedFontFile.BUFFER_SIZE);
	int read;
	// The whole file is read into memory before parsing, because segment offsets refer to the
	// complete buffer.
	while (true) {
	    read = inputStream.read(buffer);
	    if (read == -1)
		break;
	    bao.write(buffer, 0, read);
	}
	inputStream.close();
	buffer = bao.toByteArray();
	bao.close();

	// Must determine type in order to process the file correctly
	// does file contain "/FontType 1"
	int index = 
	    ArraySearch.search(EmbeddedFontFile.FONT_TYPE1_KEY, buffer);
	if (index >= 0)
	    this.format = EmbeddedFontFile.FORMAT_TYPE1;
	else {
	    this.format = EmbeddedFontFile.FORMAT_TYPE2;
	}

	if (this.isType1()) {
	    // the file consists of a clear-text, binary and trailer part,
	    // each segment preceded by a 6-byte header whose last four bytes hold the segment length
	    // in little-endian order
	    int offset1 = 0, offset2 = 2;

	    // length1
	    length1 = readSegmentLength(buffer, offset2);
	    int l1 = offset1 + length1; 

	    // length2: the encrypted part may be split over several
	    // consecutive binary (type 2) segments
	    offset2 += length1 + 6;
	    ByteArrayOutputStream binary = new ByteArrayOutputStream();
	    do {
		int length = readSegmentLength(buffer, offset2);
		// Data of a segment starts 4 bytes after its length field.
		binary.write(buffer, offset2 + 4, length);
		offset2 += length + 6;
	    } while (offset2 < buffer.length && buffer[offset2 - 1] == 2);
	    length2 = binary.size();
	    int l2 = l1 + length2;

	    // length3
	    length3 = readSegmentLength(buffer, offset2);
	    int l3 = l2 + length3;
	    int c3 = offset2 + 4;
	    
	    // process the data
	    this.fontData = new byte[l3];
	    System.arraycopy(buffer, offset1 + 6, this.fontData, 0, length1);
	    System.arraycopy(binary.toByteArray(), 0, this.fontData, length1, length2);
	    System.arraycopy(buffer, c3, this.fontData, length1 + length2, length3);
	}
	else {
	    if (buffer.length < 6)
		throw new IOException("Font file too short: " + fileName);
	    // Non-Type 1 files are copied whole after a fixed 6-byte header and reported only through
	    // Length1.
	    this.length1 = buffer.length - 6; // skip the 6-byte header
	    this.fontData = new byte[this.length1];
	    System.arraycopy(buffer, 6, this.fontData, 0, this.length1);
	}
    }

    /**
     * Reads a little-endian segment length at the given offset and checks
     * that the segment data following it lies within the buffer.
     */
    private int readSegmentLength(byte[] buffer, int offset) throws IOException {
	// Rejects headers that fall outside the buffer and lengths that would run past its end, so the
	// copies below stay within bounds.
	if (offset < 0 || offset > buffer.length - 4)
	    throw new IOException("Invalid segment header in font file: " + fileName);
	int length = 
	    (buffer[offset+3] & 0xff) << 24 |
	    (buffer[offset+2] & 0xff) << 16 |
	    (buffer[offset+1] & 0xff) << 8 |
	    (buffer[offset] & 0xff);
	// A length with the top bit set reads as negative and is rejected here.
	if (length < 0 || length > buffer.length - offset - 4)
	    throw new IOException("Invalid segment length in font file: " + fileName);
	return length;
    }
  

/*------------------------------ PDF Resource ------------------------------*/

    public PdfStream getStream(){
	return pdfStream;
    }

/*------------------------------ IRESOURCE ------------------------------*/

    public CacheType getCacheType(){
  	return cacheType;
    }

    public IResource load(Object context) throws ResourceLoaderException{
	try{
	    D2EInputStream is = ioUtility.createInputStream(fileDefList,
					      fileName);
	    cacheType  = is.getCacheType();
	    // The utility is released after opening the stream, so load opens the file only once; a
	    // second call would fail.
	    ioUtility  = null; // we dont need it anymore
	    readFont(is);
	    PdfDictionary dictionary = new PdfDictionary();
	    dictionary.add(PdfName.LENGTH1,
			   new PdfInteger(getLength1()));
	    if (isType1())
		dictionary.add(PdfName.LENGTH2,
			       new PdfInteger(getLength2()));
	    if (isType1())
		dictionary.add(PdfName.LENGTH3,
			       new PdfInteger(getLength3()));
	    pdfStream = new PdfStream(null,dictionary,filters);
	    pdfStream.append(getFontData());
	    // apply filters directly
	    pdfStream.applyFilters();
	    pdfStream.getByteArray();
	} catch(Exception e){
	    throw new ResourceLoaderException( 
			ExceptionUtil.getFullString(e),e);
	}
	return this;
    }
}
