/*
 * Builds the first part of the PostScript output: the DSC header comments, a prolog of short
 * procedure definitions, and the setup section. writeProlog writes all of it into a private
 * PsWriter buffer, and writeTo later copies that buffer to an OutputStream, so writeProlog must
 * run first. The ticket, header and setup files named in the generator's parameters are copied in
 * raw when their FileDefList has entries. The ticket file comes before the %!PS line, the header
 * file goes just before %%EndComments, and the setup file goes inside %%BeginSetup/%%EndSetup.
 */
package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.component.ps.generator.parm.PsGeneratorParm;
import com.selverix.d2e.util.ReadVersionInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

/**
 * This class writes the header comments, the prolog and the setup section
 * of the PostScript file.
 *
 */
public class PsProlog {
	private final static DebugContext dc =
		Debug.getDC("com.selverix.d2e.transform.component.ps.generator.l");
	private final static DebugContext init = Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsProlog.init");
	private final static DebugContext wT =
		Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsProlog.writeTo");
	/**
	 * MessageFormat fills {0} with the creator tool and {1} with the creation date; "(atend)"
	 * tells DSC readers that the page count comes later in the trailer.
	 */
	private final static String headerTemplate =
		"%!PS-Adobe-3.0\n"
			+ "%%Title: AFP-to-PostScript\n"
			+ "%%Creator: {0}\n"
			+ "%%CreationDate: {1}\n"
			+ "%%IncludeFeature: emulation(postscript)\n"
			+ "%%Pages: (atend)\n";
	private final static String EndComments = "%%EndComments";
	/**
	 * Page content can then use these short names in place of the full operators. The ISO
	 * procedure spans two strings that are written as separate lines; it copies a font dictionary
	 * without its FID and gives it ISOLatin1Encoding. vshow draws a string vertically, moving down
	 * by lineskip for each character and centring each one horizontally.
	 */
	private final static String[] prologLines =
		{
			"%%BeginProlog",
			"/CPSKM {currentpoint stroke moveto} bind def",
			"/RI {dup 1 add exch stringarray exch get} bind def",
			"/GS {gsave} bind def",
			"/GR {grestore} bind def",
			"/M {moveto} bind def",
			"/RM {rmoveto} bind def",
			"/LT {lineto} bind def",
			"/RLT {rlineto} bind def",
			"/NP {newpath} bind def",
			"/CP {closepath} bind def",
			"/CT {curveto} bind def",
			"/RCT {rcurveto} bind def",
			"/F {fill} bind def",
			"/EOF {eofill} bind def",
			"/RE {rectangle} bind def",
			"/CLP {clip} bind def",
			"/CLPR {cliprestore} bind def",
			"/SLW {setlinewidth} bind def",
			"/SG {setgray} bind def",
			"/SK {stroke} bind def",
			"/S {show} bind def",
			"/T {translate} bind def",
			"/EF {execform} bind def",
			"/SLC {setlinecap} bind def",
			"/SLJ {setlinejoin} bind def",
			"/RT {rotate} bind def",
			"/RF {rectfill} bind def",
			"/SW {stringwidth} bind def",
			"/WS {widthshow} bind def",
			"/SD {setdash} bind def",
			"/SRGB {setrgbcolor} bind def",
			"/DF {exch findfont definefont pop} bind def",
			"/SF {selectfont} bind def",
			"/ISO {findfont dup length dict begin {1 index /FID ne {def} {pop pop}",
			"ifelse} forall /Encoding ISOLatin1Encoding def currentdict end} bind def",
			"/LAT {exch definefont pop} bind def",
			"/DPL {<</Duplex true/Tumble false>> setpagedevice} bind def", //long edge binding 
			"/TPL {<</Duplex true/Tumble true>> setpagedevice} bind def", //short edge binding			
			"/SPL {<</Duplex false>> setpagedevice} bind def",
			"/DPS {<</PageSize [5 -2 roll] /ImagingBBox null>>setpagedevice} bind def",
			"/vshowdict 4 dict def /vshow { vshowdict begin",
			"/thestring exch def /lineskip exch def thestring",
			"{ /charcode exch def /thechar ( ) dup 0 charcode put def",
			"0 lineskip neg rmoveto gsave",
			"thechar stringwidth pop 2 div neg 0 rmoveto",
			"thechar show grestore } forall end } def",
			"%%EndProlog" };
	private final static String beginSetup = "%%BeginSetup";
	private final static String strokeAdjust = "true setstrokeadjust";
	private final static String endSetup = "%%EndSetup";
	/**
	 * Collects every section until writeTo copies it out.
	 */
	private PsWriter writer = new PsWriter("PsProlog");

	/**
	 * Constructor .
	 * 
	 */
	public PsProlog() {
		dc.entry();
		dc.exit();
	}

	/**
	 * Reads the process parms and writes the header comments, the prolog
	 * and the setup section.
	 * 
	 * @param generator The generator supplying the parameters
	 * @throws com.selverix.d2e.exceptions.SelverixIOException
	 */
	public void writeProlog(PsGenerator generator)
		throws com.selverix.d2e.exceptions.SelverixIOException {
		init.entry();

		PsGeneratorParm parms = generator.getParameters();
		FileDefList fdTicket = parms.getFdTicket();
		// The ticket data is copied before the header, so any ticket bytes come ahead of the
		// %!PS-Adobe line.
		if (fdTicket.getEntryCount() > 0)
			copyFile(generator.getIoUtility(), fdTicket, writer);

		// Part 1:
		// Create the header comments

		ReadVersionInfo reader = new ReadVersionInfo();
		reader.setInit();
		// Uses the version info text when it is available and otherwise falls back to a fixed
		// product name.
		String tool =
			reader.getVersionInfo() != null
				? reader.getVersionInfo().toString()
				: "Selverix d2eVision";
		// FULL style gives the full date and time in the default locale and time zone.
		DateFormat dateFormat =
			DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
		Date dateNow = new Date();
		String date = dateFormat.format(dateNow);


		String header =
			MessageFormat.format(headerTemplate, tool, date);
		// The header file is copied after the generated comments and before %%EndComments, so it
		// can add more DSC comments.
		writer.writeString(header);

		FileDefList fdPSHeader = parms.getFdPSHeader();
		if (fdPSHeader.getEntryCount() > 0) {
			copyFile(generator.getIoUtility(), fdPSHeader, writer);
		}

		writer.writeString(EndComments);
		writer.writeNewline();

		// Part 2:
		// Create the PostScript prolog

		for (int i = 0; i < prologLines.length; i++) {
			writer.writeString(prologLines[i]);
			writer.writeNewline();
		}

		// Part 3:
		// Write the setup section

		writer.writeString(beginSetup);
		writer.writeNewline();

		FileDefList fdPSSetup = parms.getFdPSSetup();
		if (fdPSSetup.getEntryCount() > 0) {
			// Setup file content ends up between %%BeginSetup and %%EndSetup, after the prolog
			// procedures are defined.
			copyFile(generator.getIoUtility(), fdPSSetup, writer);
		}

		writer.writeString(endSetup);
		writer.writeNewline();

		init.exit();
	}

	/**
	 * Writes all generated data to the OutputStream.
	 * 
	 * @param output	The output stream
	 * @throws java.io.IOException
	 */
	public void writeTo(OutputStream output) throws IOException {
		wT.entry();

		writer.writeTo(output);

		wT.exit();
	}
	/**
	 * Copies the whole input in 256-byte chunks; a read returning 0 also ends the loop. The stream
	 * is closed only on normal completion, and IOExceptions are wrapped in SelverixIOException.
	 */
	private final void copyFile(
		IoUtility ioUtility,
		FileDefList fd,
		PsWriter writer)
		throws SelverixIOException {
		D2EInputStream input;

		// The stream is opened outside the try, so only read and close failures are wrapped here.
		input = ioUtility.createInputStream(fd);

		byte[] bufferByte = new byte[256];
		int nBytes;
		try {
			while ((nBytes = input.read(bufferByte)) > 0)
				writer.writeBytesRange(bufferByte, 0, nBytes);
			input.close();
		} catch (IOException e) {
			throw new SelverixIOException(e);
		}
	}
}
