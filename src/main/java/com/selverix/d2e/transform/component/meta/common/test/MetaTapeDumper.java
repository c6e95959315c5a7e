/*
 * Runs a batch check over a list of resource files. A file ending in .jsl only has to parse. Any
 * other file is read whole into a record. If it has a tape label, the label's suffix picks the
 * parser: PDE, FNT, LGO, CME or FRM. Successful dumps collect in an in-memory report that is
 * printed once all files are done. Errors are printed straight away, so they appear ahead of the
 * report.
 */
package com.selverix.d2e.transform.component.meta.common.test;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.SystemOutLogMessageHandler;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.common.cme.CmeResource;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.frm.Frm;
import com.selverix.d2e.transform.component.meta.common.jsl.Jsl;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.lgo.LgoResource;
import com.selverix.d2e.transform.component.meta.common.pde.PdeResource;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigFileReader;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.RasterCanvas;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class MetaTapeDumper
{
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.afm.test.TapeLabelTester");

	/**
	 * Fixed Windows paths: the debug config is read from the first, and debug output is written to
	 * the second as a disk file.
	 */
	private static final String CONFIG_FILE_PATH = "c:\\jd2e\\systemconfig\\debug.config";
	private static final String DEBUG_OUT_FILE_PATH = "c:\\jd2e\\debugout\\debug.out";

	private static IoUtility ioUtility;

	static
	{
		ioUtility = new IoUtility();
	}

	/**
	 * Takes the path of a text file that lists one resource path per line; prints usage and exits
	 * when no argument is given.
	 */
	public static void run(String[] args)
	{
		// Holding the report in memory keeps dumps apart from the error lines printed during the
		// loop.
		ByteArrayOutputStream baos1 = new ByteArrayOutputStream(10000);
		PrintWriter doubleOut = new PrintWriter(baos1);
		try
		{
			Debug.getInstance().readConfigFile(new DebugConfigFileReader(new File(CONFIG_FILE_PATH)));
			Debug.getInstance().setDiskWriter(DEBUG_OUT_FILE_PATH);

			Debug.getInstance().setShowMemory(false);
			Debug.getInstance().setShowThreads(false);

			Debug.getInstance().setRootContext("com.selverix.d2e.transform.component.meta.common");

			if (args.length < 1)
			{
				System.out.println("Usage: TapeLabelTester file_list");
				System.exit(1);
			}
			FileInputStream fileReporter = new FileInputStream(args[0]);
			BufferedReader tr = new BufferedReader(new InputStreamReader(fileReporter));
			// One growable buffer is reused for every file, filled through a 128-byte read buffer.
			int mrLen = 128000;
			byte[] buf = new byte[128];
			byte[] mrData = new byte[mrLen];
			for (String file = null; (file = tr.readLine()) != null;)
			{
				debugContext.log(1, "Starting file " + file);
				// For JSL files, building the Jsl from the stream is the whole check, so the loop
				// moves on.
				if (file.toLowerCase().endsWith(".jsl"))
				{
					FileDefList fdl = new FileDefList("fdjsl");
					fdl.addEntry(new FileDef("{crlf}" + file));
					D2EInputStream dis = ioUtility.createInputStream(fdl);
					JslStream jslStream = new JslStream(dis, "???", new SystemOutLogMessageHandler());
					// Parsing the JSL is the whole check
					new Jsl(jslStream, new JslManager());
					continue;
				}
				FileDefList fdl = new FileDefList("fdfnt");
				fdl.addEntry(new FileDef("{F128}" + file));
				D2EInputStream dis = ioUtility.createInputStream(fdl);
				int c, j = 0;
				while ((c = dis.read(buf)) > 0)
				{
					// Each read adds at most 128 bytes, so one doubling always makes room: j =
					// 127950 and c = 128 needs 128078, so the size becomes 256000.
					if (j + c > mrLen)
					{
						mrLen = mrLen << 1;
						byte[] newMrData = new byte[mrLen];
						System.arraycopy(mrData, 0, newMrData, 0, j);
						mrData = newMrData;
					}
					System.arraycopy(buf, 0, mrData, j, c);
					j += c;
				}
				// Only the first j bytes belong to this file; anything after them is left over
				// from an earlier, longer file.
				MetaRecord mr = new MetaRecord(dis.getLocationName(), mrData, 0, j);
				TapeLabel tapeLabel = null;
				// Same label test as PdeResource: '*' at offset 127.
				if (mr.getUByte(127) != '*')
				{
					System.out.println("File " + file + " has no tape label");
				}
				else
				{
					try
					{
						tapeLabel = new TapeLabel(mr);
						System.out.println("File " + file + " has tapeLabel of " + tapeLabel);
					}
					catch (Exception e)
					{
						// A label that fails to parse leaves tapeLabel null, so the file falls
						// through to the unlabeled FRM path below.
						System.out.println("File " + file + " caused exception of " + e);
						e.printStackTrace();
					}
				}
				if (tapeLabel != null)
				{
					// The name is the text after the last backslash, cut at the first dot and
					// upper-cased: "C:\res\abc.pde" gives "ABC". A name with no dot after its
					// first character keeps its case.
					String resName = file.substring(file.lastIndexOf('\\') + 1);
					if (resName.indexOf('.') > 0)
					{
						resName = resName.substring(0, resName.indexOf('.')).toUpperCase();
					}
					// PDE and FNT suffixes are matched with exact case; LGO, CME and FRM ignore
					// case. Each parser is given true so it handles the label itself.
					if (tapeLabel.getSuffix().equals("PDE"))
					{
						try
						{
							PdeResource pd = new PdeResource(mr, resName, true);
							doubleOut.print("For PDE " + file + "...\n");
							doubleOut.print("\n" + resName + ":\n");
							pd.getStatement().echoOut(doubleOut, 4);
						}
						catch (SelverixException e)
						{
							System.out.println("for " + file);
							System.out.println(e.toString());
							e.printStackTrace();
							System.out.flush();
						}
					}
					if (tapeLabel.getSuffix().equals("FNT"))
					{
						try
						{
							Fnt fnt;
							fnt = new Fnt(mr, resName, true);

							doubleOut.print("For FNT " + file + "...\n");
							doubleOut.print("\n" + resName + ":\n");
							doubleOut.print(fnt.describe());

							// Renders the test string at 300 and 200 dpi, then draws it into a
							// canvas so the rasterizer's output can be checked by eye.
							MetaXifFont mf = new MetaXifFont(resName, fnt);
                            doubleOut.print("Raster of Billy in 300 dpi...\n");
							doubleOut.print(mf.rasterize(new Point(), 300, "Billy".getBytes(), XifTextPrintDirection.LEFT_TO_RIGHT, 0, 0).getDump().toString());
                            doubleOut.print("Raster of Billy in 200 dpi...\n");
                            doubleOut.print(mf.rasterize(new Point(), 200, "Billy".getBytes(), XifTextPrintDirection.LEFT_TO_RIGHT, 0, 0).getDump().toString());
                            doubleOut.print("A 40x100 raster in 300 dpi with Billy at 5x25...\n");
                            RasterCanvas rc = new RasterCanvas(100, 40, "");
                            mf.drawToRaster(rc, 300, "Billy".getBytes(), 5, 25, XifTextPrintDirection.LEFT_TO_RIGHT, 0, 0, null, 0, MfctColor.BLACK);
                            doubleOut.print(rc.getDump().toString());
						}
						catch (SelverixException e)
						{
							System.out.println("for " + file);
							System.out.println(e.toString());
							e.printStackTrace();
							System.out.flush();
						}
					}
					if (tapeLabel.getSuffix().equalsIgnoreCase("LGO"))
					{
						try
						{
							LgoResource lgo = new LgoResource(mr, resName, true);

							doubleOut.print("For LGO " + file + "...\n");
							doubleOut.print("\n" + resName + ":\n");
							doubleOut.println(lgo.toString());
						}
						catch (SelverixException e)
						{
							System.out.println("for " + file);
							System.out.println(e.toString());
							e.printStackTrace();
							System.out.flush();
						}
					}
					if (tapeLabel.getSuffix().equalsIgnoreCase("CME"))
					{
						try
						{
							CmeResource cme = new CmeResource(mr, resName, true);

							doubleOut.print("For CME " + file + "...\n");
							doubleOut.print("\n" + resName + ":\n");
							cme.getStatement().echoOut(doubleOut, 1);
						}
						catch (SelverixException e)
						{
							System.out.println("for " + file);
							System.out.println(e.toString());
							e.printStackTrace();
							System.out.flush();
						}
					}
					if (tapeLabel.getSuffix().equalsIgnoreCase("FRM"))
					{
						try
						{
							Frm frm = new Frm(mr, resName, true, null, null, null);

							doubleOut.print("For FRM " + file + "...\n");
							doubleOut.print("\n" + resName + ":\n");
							doubleOut.println(frm.toString());
						}
						catch (SelverixException e)
						{
							System.out.println("for " + file);
							System.out.println(e.toString());
							e.printStackTrace();
							System.out.flush();
						}
					}
				}
				else
				{
					try
					{
						// Files without a usable label are tried as FRM with an empty name and
						// label parsing off; only a failure is reported, and the form itself is
						// not dumped.
						doubleOut.print("For FRM " + file + "...\n");
						new Frm(mr, "", false, null, null, null);
					}
					catch (SelverixException e)
					{
						System.out.println("For " + file);
						System.out.println(e.toString());
						e.printStackTrace();
						System.out.flush();
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any other exception stops the remaining files, but the report gathered so far is
			// still printed below.
			System.out.println("Error " + e);
			e.printStackTrace();
		}

		try
		{
			// The PrintWriter must be flushed first, or text still held in it would never reach
			// the byte stream that is written out.
			doubleOut.flush();
			baos1.flush();
			baos1.writeTo(System.out);
		}
		catch (Exception e)
		{
			System.out.println("Error " + e);
			e.printStackTrace();
		}
		System.out.flush();
	}
}
