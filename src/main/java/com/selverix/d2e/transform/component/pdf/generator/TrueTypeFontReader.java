package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>
 * Reads a TrueType font, either through the I/O utility or from the classpath,
 * keeps the font data as an embeddable PDF font stream and extracts the metrics
 * needed for a PDF font descriptor and widths array.
 */
public class TrueTypeFontReader implements IResource, IResourceLoader {
	private static final DebugContext classContext = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.av");
	private static final DebugContext loadContext = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.TtfReader.load");
	private static final DebugContext readFileContext = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.TtfReader.readFile");
	private static final DebugContext fontDescriptorContext = Debug
			.getDC("com.selverix.d2e.transform.component.pdf.generator.TtfReader.getFontDescriptor");

	private final static int SOURCE_INPUT = 1;
	private final static int SOURCE_CLASSPATH = 2;

	private int sourceKind = SOURCE_INPUT;

	/**
	 * <p>
	 * Table directory entries of the font, keyed by table tag.
	 */
	Hashtable<String, TableEntry> tables = new Hashtable<String, TableEntry>();
	String fontName = "";
	double[] fontBBox = new double[4];
	int ascent;
	int descent;
	int maxWidth;
	int avgWidth;
	int capHeight;
	int xHeight;
	int leading;
	int firstChar;
	int lastChar;
	double italicAngle = 0.0;

	// PDF font descriptor flags
	int flags;

	// Number of bytes of font data in the stream
	int streamLength;

	IoUtility ioUtility;
	FileDefList fileDefs;
	String resourceName;
	private String resourcePath;
	PdfFilter[] filters;

	/**
	 * <p>
	 * The complete font data, to be embedded as font file.
	 */
	PdfStream fontStream;

	CacheType cacheType = CacheType.JOB;

	PdfDictionary fontDescriptor;

	/**
	 * <p>
	 * Widths of the characters from firstChar to lastChar.
	 */
	int widths[] = new int[0];

	/**
	 * <p>
	 * Constructor for a font read through the I/O utility.
	 */
	public TrueTypeFontReader(IoUtility ioUtility, FileDefList fileDefs, String resourceName,
			PdfFilter[] filters) {
		this.ioUtility = ioUtility;
		this.fileDefs = fileDefs;
		this.resourceName = resourceName;
		this.filters = filters;
	}

	/**
	 * <p>
	 * Constructor for a font stored in the classpath.
	 */
	public TrueTypeFontReader(String rp, String rn, PdfFilter[] filters) {
		sourceKind = SOURCE_CLASSPATH;
		resourcePath = rp;
		resourceName = rn;
		this.filters = filters;
	}

	public com.selverix.d2e.resource.CacheType getCacheType() {
		return cacheType;
	}

	public com.selverix.d2e.resource.IResource load(Object userLoadObject) throws ResourceLoaderException {
		loadContext.entry();
		try {
			InputStream s = null;
			if (sourceKind == SOURCE_INPUT) {
				D2EInputStream dis = ioUtility.createInputStream(fileDefs,
						resourceName);
				// Files read through the I/O utility take the cache type of their stream;
				// classpath fonts are cached as SYS.
				cacheType = dis.getCacheType();
				s = (InputStream) dis;
			} else if (sourceKind == SOURCE_CLASSPATH) {
				// Load the resource relative to this class
				Class cl = this.getClass();
				// Class.getResourceAsStream resolves a relative path against this class's package;
				// a missing resource leaves s null, and the failure in readFile2 is wrapped below
				// as ResourceLoaderException.
				if (cl != null)
					s = cl.getResourceAsStream(resourcePath);
				cacheType = CacheType.SYS;
			}
			if (loadContext.isEnabled())
				loadContext.log(9,
						"Prepare to enter readFile()");
			// Filters are applied only after readFile2, because the cmap and post builders read
			// the font back from the stream and need the unfiltered bytes.
			readFile2(s);
			if (loadContext.isEnabled())
				loadContext.log(9, "Returned from readFile()");

			applyFilters();
		} catch (Exception e) {
			loadContext.exception(e);
			throw new ResourceLoaderException("Error loading TTF <"
					+ resourceName + ">", e);
		}

		loadContext.exit();
		return this;
	}

	public PdfStream getFontStream() {
		return fontStream;
	}

	public int getStreamLength() {
		return streamLength;
	}

	/**
	 * Builds a new array on each call.
	 */
	public PdfArray getWidths() {
		PdfArray wa = new PdfArray();
		for (int i = 0; i < widths.length; i++)
			wa.add(new PdfInteger(widths[i]));
		return wa;
	}

	/**
	 * <p>
	 * Builds the font descriptor once from the metrics read from the font.
	 */
	public PdfDictionary getFontDescriptor() {
		// Built once; metrics changed after the first call are not reflected.
		if (fontDescriptor != null)
			return fontDescriptor;
		fontDescriptor = new PdfDictionary(PdfName.FONTDESCRIPTOR);
		fontDescriptor.add(PdfName.ASCENT, new PdfInteger(ascent));
		fontDescriptor.add(PdfName.DESCENT, new PdfInteger(descent));
		fontDescriptor.add(PdfName.MAXWIDTH, new PdfInteger(maxWidth));
		fontDescriptor.add(PdfName.AVGWIDTH, new PdfInteger(avgWidth));
		fontDescriptor.add(PdfName.CAPHEIGHT, new PdfInteger(capHeight));
		fontDescriptor.add(PdfName.XHEIGHT, new PdfInteger(xHeight));
		fontDescriptor.add(PdfName.FLAGS, new PdfInteger(flags));
		fontDescriptor.add(PdfName.STEMV, new PdfInteger(0));
		fontDescriptor.add(PdfName.ITALICANGLE, new PdfReal(italicAngle));
		PdfArray ba = new PdfArray();
		// Box values are truncated to integers, e.g. -125.4 becomes -125.
		for (int i = 0; i < fontBBox.length; i++)
			ba.add(new PdfInteger((int) fontBBox[i]));
		fontDescriptor.add(PdfName.FONTBBOX, ba);
		fontDescriptor.add(PdfName.FONTNAME, new PdfName(fontName));
		return fontDescriptor;
	}

	public int getFirstChar() {
		return firstChar;
	}

	public int getLastChar() {
		return lastChar;
	}

	private final static int BUFFER_SIZE = 32768;

	private final int readUInt32(byte[] b, int start) {
		int x = 0;
		for (int i = 0; i < 4; i++)
		{
			// Values of 0x80000000 and above come out negative, since the result is a Java int.
			x = (x << 8) + (b[start] & 0xff);
			start++;
		}
		return x;
	}

	private final int readUInt16(byte[] b, int start) {
		int x = 0;
		for (int i = 0; i < 2; i++) {
			x = (x << 8) + (b[start] & 0xff);
			start++;
		}
		return x;
	}

	/**
	 * <p>
	 * Reads a signed 16.16 fixed value; the fraction is taken as 65536ths.
	 */
	private final double readFixed(byte[] b, int start) {
		// Example: bytes FF F4 80 00 give -12 + 32768/65536 = -11.5.
		int mant = readUInt16(b, start);
		int frac = readUInt16(b, start + 2);
		if (mant > 32767) // Int in signed notation...
		{
			mant -= 0x10000;
		}
		return (double) mant + ((double) frac) / 65536.;
	}

	/**
	 * <p>
	 * One entry of the font's table directory.
	 */
	class TableEntry {
		public int offset;
		public int length;
		public int checksum;
	}

	/**
	 * <p>
	 * Reads the whole font into the font stream and extracts name, bounding box,
	 * character mapping, widths and the other descriptor metrics.
	 */
	private final void readFile2(InputStream is) throws IOException {
		readFileContext.entry();
		if (readFileContext.isEnabled())
			readFileContext.log(9, "Entered readFile()");
		streamLength = 0;

		PdfDictionary sd = new PdfDictionary();
		fontStream = new PdfStream(null, sd, filters);
		int c;
		byte dbuffer[] = new byte[BUFFER_SIZE];
		ByteArrayOutputStream bao = new ByteArrayOutputStream(
				BUFFER_SIZE);
		while ((c = is.read(dbuffer)) > 0) {
			streamLength += c;
			bao.write(dbuffer, 0, c);
		}
		is.close();
		byte[] fontData = bao.toByteArray();
		fontStream.append(fontData);

		// Length1 is the unfiltered size read from the input; it is set before any cmap or post
		// table is added.
		sd.add(PdfName.LENGTH1, new PdfInteger(streamLength));
		bao.close();

		if (readFileContext.isEnabled())
			readFileContext.log(9, "Stream closed. "
					+ streamLength + " bytes stored.");
		// numTables is the 16-bit value at offset 4; the directory records start at offset 12.
		int i = readUInt16(fontData, 4);

		// Table directory: 16-byte records of tag, checksum, offset and length
		for (int t = 0; t < i; t++) {
			TableEntry te = new TableEntry();
			if (readFileContext.isEnabled())
				readFileContext.log(1,
						"Reading table " + new String(fontData, 12 + (t << 4), 4));
			// Record t starts at 12 + 16*t; e.g. t = 2 gives the tag at 44, checksum at 48, offset
			// at 52 and length at 56. A repeated tag keeps the last record.
			te.checksum = readUInt32(fontData, 16 + (t << 4));
			te.offset = readUInt32(fontData, 20 + (t << 4));
			te.length = readUInt32(fontData, 24 + (t << 4));
			tables.put(new String(fontData, 12 + (t << 4), 4), te);
		}

		// Font name from the first name record with name ID 4
		TableEntry nt = tables.get("name");
		// Name table header: count at +2, string storage offset at +4, 12-byte records from +6
		// with platform ID at +0, name ID at +6, length at +8 and offset at +10. Without a name ID
		// 4 record fontName stays empty.
		i = readUInt16(fontData, nt.offset + 2);
		int nstr = readUInt16(fontData, nt.offset + 4);
		for (int idx = 0; idx < i; idx++)
		{
			int offs = nt.offset + 6 + 12 * idx;
			if (readUInt16(fontData, offs + 6) != 4)
				continue;
			int nlen = readUInt16(fontData, offs + 8);
			int noffs = readUInt16(fontData, offs + 10);
			int pi = readUInt16(fontData, offs);
			String enc = pi == 0 ? "UTF-16BE" : "ISO-8859-1";
			// The string lies at the table offset plus storage offset plus record offset.
			String cs = new String(fontData, nstr + noffs + nt.offset,
					nlen, enc);

			// Six-letter subset tag in front of the name
			String base = "";
			// Each letter is one of A to F, chosen at random, so every load produces a different
			// tag.
			for (int si = 0; si < 6; si++)
				base += (char) ('A' + (int) (Math.random() * 6.0));
			fontName = base + "+";

			// Control characters are dropped, others outside printable ASCII are escaped
			byte cb[] = PdfObject.toBytes(cs);
			for (int ai = 0; ai < cb.length; ai++) {
				if (cb[ai] < 16)
					continue;
				// Bytes 16 to 32 are written as #xx, e.g. a space becomes #20.
				if (cb[ai] > 32 && cb[ai] < 128)
					fontName += (char) cb[ai];
				else
					fontName += '#'
							+ Integer.toHexString((cb[ai] & 0xff));
			}
			break;
		}

		// Scale from units per em (head table) to 1000
		TableEntry et = tables.get("head");
		// Example: unitsPerEm 2048 gives a factor of about 0.488, so 2048 units become 1000.
		double upem = (double) readUInt16(fontData, et.offset + 18);
		double mult = (double) 1000 / upem;

		// Bounding box
		fontBBox[0] = readUInt16(fontData, et.offset + 36);
		fontBBox[1] = readUInt16(fontData, et.offset + 38);
		fontBBox[2] = readUInt16(fontData, et.offset + 40);
		fontBBox[3] = readUInt16(fontData, et.offset + 42);
		for (int idx = 0; idx < 4; idx++) {
			if (fontBBox[idx] >= 32768.0)
				fontBBox[idx] -= 65536.0; // TTF-signed
			fontBBox[idx] *= mult;
		}

		// Missing cmap or post tables are added to the font data
		if (!tables.containsKey("cmap"))
			fontData = buildCmapTable();
		if (!tables.containsKey("post"))
			fontData = buildPostTable();
		TableEntry ce = tables.get("cmap");
		// Encoding records are 8 bytes from +4: platform, encoding and a 32-bit subtable offset
		// relative to the cmap start.
		i = readUInt16(fontData, ce.offset + 2);
		int pi=0, ei=0, offs=0;
		int[] glyphIds = null;
		// Glyph index of each character code up to 255
		int[] glyphIndices = new int[256];
		for (int idx = 0; idx < i; idx++) {
			int offs2 = ce.offset + 4 + 8 * idx;
			pi = readUInt16(fontData, offs2);
			ei = readUInt16(fontData, offs2 + 2);
			offs = readUInt32(fontData, offs2 + 4);
			// Only the subtable for platform 3, encoding 1 is used
			if (pi != 3 || ei != 1)
				continue;
			int frm = readUInt16(fontData, ce.offset + offs);
			if (frm == 4) {
				// segCountX2 is at +6; e.g. 8 gives 4 segments with endCode at +14, startCode at
				// +24 after the pad, idDelta at +32, idRangeOffset at +40 and the glyph array at
				// +48.
				int len = readUInt16(fontData, ce.offset + offs + 6);
				int cnt = len / 2;
				int[] endCode = new int[cnt];
				int[] startCode = new int[cnt];
				int[] idDelta = new int[cnt];
				int[] idRangeOffset = new int[cnt];
				int tecd = ce.offset + offs + 14;
				int tscd = tecd + 2 + (cnt << 1);
				int tidd = tscd + (cnt << 1);
				int tidr = tidd + (cnt << 1);
				int tgly = tidr + (cnt << 1);
				// The glyph array runs to the end of the cmap table, or of the font data if that
				// comes first.
				long cmapEnd = Math.min((long) ce.length + ce.offset,
						(long) fontData.length);
				glyphIds = new int[(int) ((cmapEnd - tgly)
						/ 2)];
				for (int fi = 0; fi < cnt; fi++) {
					endCode[fi] = readUInt16(fontData, tecd + (fi << 1));
					startCode[fi] = readUInt16(fontData, tscd + (fi << 1));
					idDelta[fi] = readUInt16(fontData, tidd + (fi << 1));
					idRangeOffset[fi] = readUInt16(fontData,
							tidr + (fi << 1));
				}
				for (int gi = 0; gi < glyphIds.length; gi++)
					glyphIds[gi] = readUInt16(fontData, tgly
							+ (gi << 1));

				firstChar = startCode[0];

				int xi = 0;
				int ei2 = startCode[0];
				// Only codes up to 255 are mapped; segments are taken in order and the walk stops
				// at the first one starting above 255.
				for (xi = 0; xi < cnt; xi++)
					if (startCode[xi] > 255)
						break;
					else {
						if (idDelta[xi] > 32767)
							idDelta[xi] -= 65536;
						for (ei2 = startCode[xi]; ei2 <= endCode[xi]; ei2++) {
							// Glyph = code + signed idDelta, taken without the 65536 wrap.
							// Otherwise idRangeOffset[xi] lies cnt - xi entries before
							// glyphIds[0], hence the correction; e.g. cnt 4, xi 1, idRangeOffset 8
							// and the first code of the segment give index 4 + 0 + 1 - 4 = 1.
							if (idRangeOffset[xi] == 0)
								glyphIndices[ei2] = ei2 + idDelta[xi];
							else
								glyphIndices[ei2] = glyphIds[idRangeOffset[xi]
										/ 2 + ei2 - startCode[xi] + xi
										- cnt];
							if (ei2 >= 255)
								break;
						}
						if (ei2 >= 255)
							break;
					}
				// lastChar is 255 when a segment reaches it; otherwise it is one past the end of
				// the last segment walked, or startCode[0] when none is walked.
				lastChar = ei2;
			}
			// The walk ends at the first (3,1) record whatever its format; without one, firstChar
			// and lastChar stay 0.
			break;
		}

		// Horizontal metrics
		TableEntry he = tables.get("hhea");
		// Ascender at +4, descender at +6 (signed), advanceWidthMax at +10, numberOfHMetrics at
		// +34.
		ascent = (int) (mult * (double) readUInt16(fontData, he.offset+4));
		int rawDescent = readUInt16(fontData, he.offset + 6);
		if (rawDescent >= 32768) // TTF-signed
			rawDescent -= 65536;
		descent = (int) (mult * (double) rawDescent);
		maxWidth = (int) (mult * (double) readUInt16(fontData, he.offset+10));

		int htot = 0;
		htot = readUInt16(fontData, he.offset + 34);
		int[] widthsH = new int[htot];

		TableEntry hm = tables.get("hmtx");
		// hmtx records are 4 bytes, advance width then left side bearing; only the advance is
		// read.
		for (int idx = 0; idx < widthsH.length; idx++)
			widthsH[idx] = (int) (mult * (double) readUInt16(
					fontData, (hm.offset + (idx << 2))));

		// Glyphs without an advance width entry get the maximum width
		widths = new int[lastChar - firstChar + 1];
		if (firstChar < 256) {
			for (int idx = firstChar; idx <= lastChar
					&& idx < 256; idx++) {
				int glyph = glyphIndices[idx];
				widths[idx - firstChar] = glyph >= widthsH.length ? maxWidth : widthsH[glyph];
			}
		}

		italicAngle = readFixed(fontData, (tables
				.get("post")).offset + 4);

		TableEntry oe = tables.get("OS/2");
		// xAvgCharWidth is at +2; below OS/2 version 2, xHeight and capHeight stay 0.
		avgWidth = (int) (mult * (double) readUInt16(fontData, oe.offset+2));
		if (readUInt16(fontData, oe.offset) >= 2) { // sxHeight and sCapHeight from OS/2 version 2 on
			xHeight = (int) (mult * (double) readUInt16(fontData, oe.offset+86));
			capHeight = (int) (mult * (double) readUInt16(fontData, oe.offset+88));
		}

		// Flags from the PANOSE classification
		if (fontData[oe.offset + 32] != 2) // family type other than Latin text
		{
			flags |= (1 << 2); // symbolic
			if (fontData[oe.offset + 32] == 3)
				flags |= (1 << 3); // script
		} else
			flags |= (1 << 5); // nonsymbolic
		// Only serif styles 11 to 13 leave the serif flag clear.
		if (fontData[oe.offset + 33] < 11 || fontData[oe.offset + 33] > 13)
			flags |= (1 << 1); // serif
		if (fontData[oe.offset + 35] == 9)
			flags |= (1 << 0); // monospace
		if (fontData[oe.offset + 39] >= 9)
			flags |= (1 << 6); // italic

		readFileContext.exit();
		return;
	}

	public String getFontName() {
		return fontName;
	}

	/**
	 * <p>
	 * Inserts a version 2.0 post table without glyph names into the font data
	 * and returns the new font data.
	 */
	private final byte[] buildPostTable() throws IOException {
		// Relies on streamLength matching the current data length; the new table is placed at
		// streamLength + 16.
		byte[] fontData = fontStream.getByteArray();
		TableEntry mp = tables.get("maxp");
		// numGlyphs from maxp at +4 sets the number of glyph name indices.
		int cnt = readUInt16(fontData, mp.offset + 4);
		fontStream.reset();

		// One more table: update the directory header search fields
		int tableCount = ++fontData[5];
		int log2 = 0;
		while (tableCount != 0) {
			tableCount = tableCount >> 1;
			log2++;
		}
		log2--;
		int searchRange = 1 << (log2 + 4);
		int rangeShift = (fontData[5] << 4) - searchRange;
		writeUInt16(fontData, 6, searchRange);
		writeUInt16(fontData, 8, log2);
		writeUInt16(fontData, 10, rangeShift);

		fontStream.append(fontData, 0, 12);

		// The directory grows by 16 bytes, so all tables move
		ArrayList<String> al = new ArrayList<String>();
		Enumeration e = tables.keys();
		while (e.hasMoreElements()) {
			String tn = (String) e.nextElement();
			TableEntry te = tables.get(tn);
			te.offset += 16;
			al.add(tn);
		}

		// Layout: 32-byte header, numGlyphs, one zero name index per glyph, then the Pascal string
		// "NULL" and one more zero byte; e.g. 100 glyphs give 240 bytes.
		byte pb[] = new byte[32 + 2 + 2 * cnt + 6];
		writeUInt32(pb, 0, 1 << 17); // version 2.0
		writeUInt16(pb, 32, cnt);
		pb[pb.length - 6] = 4;
		pb[pb.length - 5] = 'N';
		pb[pb.length - 4] = 'U';
		pb[pb.length - 3] = 'L';
		pb[pb.length - 2] = 'L';
		long cksum = 0;
		// The checksum is the sum of big-endian 32-bit words modulo 2^32; a trailing partial word
		// is padded with zeros.
		for (int i = 0; i < (pb.length / 4); i++)
			cksum = (cksum + readUInt32(pb, (i << 2))) % (1L << 32);
		if ((pb.length % 4) != 0) {
			byte[] pbb = new byte[4];
			System.arraycopy(pb, pb.length - (pb.length % 4), pbb, 0,
					pb.length % 4);
			cksum = (cksum + readUInt32(pbb, 0)) % (1L << 32);
		}
		byte[] tot = new byte[16];
		tot[0] = 'p';
		tot[1] = 'o';
		tot[2] = 's';
		tot[3] = 't';
		writeUInt32(tot, 4, (int) cksum);
		writeUInt32(tot, 8, streamLength + 16);
		writeUInt32(tot, 12, pb.length - 1);
		al.add("post");

		// Directory entries are written in tag order
		Collections.sort(al);
		int insertAt = al.indexOf("post");
		if (insertAt > 0) {
			for (int i = 0; i < insertAt; i++) {
				fontStream.append(PdfObject.toBytes(al.get(i)));
				byte[] te = new byte[12];
				TableEntry tte = tables
						.get(al.get(i));
				writeUInt32(te, 0, tte.checksum);
				writeUInt32(te, 4, tte.offset);
				writeUInt32(te, 8, tte.length);
				fontStream.append(te);
			}
		}
		fontStream.append(tot);
		for (int i = insertAt + 1; i < al.size(); i++) {
			fontStream.append(PdfObject.toBytes(al.get(i)));
			byte[] te = new byte[12];
			TableEntry tte = tables.get(al
					.get(i));
			writeUInt32(te, 0, tte.checksum);
			writeUInt32(te, 4, tte.offset);
			writeUInt32(te, 8, tte.length);
			fontStream.append(te);
		}
		// Table data follows the old directory; the new table goes to the end
		int rph = 12 + 16 * (fontData[5] - 1);
		fontStream.append(fontData, rph, fontData.length - rph);
		fontStream.append(pb);
		TableEntry nct = new TableEntry();
		nct.offset = streamLength + 16;
		nct.length = pb.length;
		nct.checksum = (int) cksum;
		tables.put("post", nct);
		// Keeps streamLength equal to the data length for the next builder.
		streamLength += 16 + pb.length;

		return fontStream.getByteArray();
	}

	/**
	 * <p>
	 * Inserts a minimal cmap table, without any mapped characters, into the font
	 * data and returns the new font data.
	 */
	private final byte[] buildCmapTable() throws IOException {
		// Read back, this cmap maps no code up to 255, so firstChar and lastChar both become
		// 0xFFFF and the one width stays 0.
		byte[] fontData = fontStream.getByteArray();
		fontStream.reset();
		// One more table: update the directory header search fields
		int tableCount = ++fontData[5];
		int log2 = 0;
		while (tableCount != 0) {
			tableCount = tableCount >> 1;
			log2++;
		}
		log2--;
		int searchRange = 1 << (log2 + 4);
		int rangeShift = (fontData[5] << 4) - searchRange;
		writeUInt16(fontData, 6, searchRange);
		writeUInt16(fontData, 8, log2);
		writeUInt16(fontData, 10, rangeShift);

		fontStream.append(fontData, 0, 12);

		// The directory grows by 16 bytes, so all tables move
		ArrayList<String> al = new ArrayList<String>();
		Enumeration e = tables.keys();
		while (e.hasMoreElements()) {
			String tn = (String) e.nextElement();
			TableEntry te = tables.get(tn);
			te.offset += 16;
			al.add(tn);
		}
		al.add("cmap");

		// Directory entries are written in tag order
		Collections.sort(al);
		int insertAt = al.indexOf("cmap");
		if (insertAt > 0) {
			for (int i = 0; i < insertAt; i++) {
				fontStream.append(PdfObject.toBytes(al.get(i)));
				byte[] te = new byte[12];
				TableEntry tte = tables
						.get(al.get(i));
				writeUInt32(te, 0, tte.checksum);
				writeUInt32(te, 4, tte.offset);
				writeUInt32(te, 8, tte.length);
				fontStream.append(te);
			}
		}
		byte[] tota = new byte[16];
		tota[0] = 'c';
		tota[1] = 'm';
		tota[2] = 'a';
		tota[3] = 'p';
		writeUInt32(tota, 8, streamLength + 16);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] pbb = new byte[24];
		// cmap header with encoding records (0,1) and (3,1)
		writeUInt16(pbb, 0, 0);
		writeUInt16(pbb, 2, 2); // number of subtables
		writeUInt16(pbb, 4, 0);
		writeUInt16(pbb, 6, 1);
		writeUInt32(pbb, 8, 2 * 2 + 8 * 2);
		writeUInt16(pbb, 12, 3);
		writeUInt16(pbb, 14, 1);
		writeUInt32(pbb, 16, 2 * 2 + 8 * 2 + 24);
		// The header must be copied out before the buffer is overwritten with the subtable, which
		// also reuses byte 2 for the length.
		baos.write(pbb, 0, 2 * 2 + 8 * 2);

		// Format 4 subtable with only the closing segment
		writeUInt16(pbb, 0, 4); // format
		writeUInt16(pbb, 4, 0); // language
		writeUInt16(pbb, 6, 2); // segCountX2
		writeUInt16(pbb, 8, 2); // searchRange
		writeUInt16(pbb, 10, 0); // entrySelector
		writeUInt16(pbb, 12, 0); // rangeShift
		writeUInt16(pbb, 14, 0xffff); // end code
		writeUInt16(pbb, 16, 0); // reserved pad
		writeUInt16(pbb, 18, 0xffff); // start code
		// Maps 0xFFFF to glyph 0 and no other code.
		writeUInt16(pbb, 20, 1); // idDelta
		writeUInt16(pbb, 22, 0); // idRangeOffset
		writeUInt16(pbb, 2, pbb.length); // length
		baos.write(pbb);
		// Two identical 24-byte subtables; 20 + 48 = 68 bytes is already a multiple of 4, so no
		// padding is written.
		baos.write(pbb);
		if (baos.size() % 4 != 0)
			baos.write(pbb, 0, 4 - (baos.size() % 4));

		pbb = baos.toByteArray();
		writeUInt32(tota, 12, pbb.length);

		long cksum = 0;
		for (int i = 0; i < (pbb.length / 4); i++)
			cksum = (cksum + readUInt32(pbb, (i << 2))) % (1L << 32);
		writeUInt32(tota, 4, (int) cksum);

		fontStream.append(tota);
		for (int i = insertAt + 1; i < al.size(); i++) {
			fontStream.append(PdfObject.toBytes(al.get(i)));
			byte[] te = new byte[12];
			TableEntry tte = tables.get(al
					.get(i));
			writeUInt32(te, 0, tte.checksum);
			writeUInt32(te, 4, tte.offset);
			writeUInt32(te, 8, tte.length);
			fontStream.append(te);
		}
		// Table data follows the old directory; the new table goes to the end
		int rph = 12 + 16 * (fontData[5] - 1);
		fontStream.append(fontData, rph, fontData.length - rph);
		fontStream.append(pbb);
		TableEntry nct = new TableEntry();
		nct.offset = streamLength + 16;
		nct.length = pbb.length;
		nct.checksum = (int) cksum;
		tables.put("cmap", nct);
		streamLength += 16 + pbb.length;
		return fontStream.getByteArray();
	}

	/**
	 * <p>
	 * Writes 16 and 32 bit values in big-endian order.
	 */
	private final void writeUInt16(byte[] b, int start, int value) {
		// Values are split by division; e.g. 0x1234 gives bytes 0x12 and 0x34.
		b[start++] = (byte) (value / 256);
		b[start] = (byte) (value % 256);
	}

	private final void writeUInt32(byte[] b, int start, int value) {
		b[start++] = (byte) (value / (1 << 24));
		int rest = value % (1 << 24);
		b[start++] = (byte) (rest / (1 << 16));
		rest %= (1 << 16);
		b[start++] = (byte) (rest / (1 << 8));
		b[start] = (byte) ((rest % (1 << 8)) % 256);
	}

	public void applyFilters() throws IOException {
		if (fontStream != null)
			fontStream.applyFilters();
	}
}
