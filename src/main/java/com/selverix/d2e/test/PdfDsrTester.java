/*
 * A manual test driver for PdfDsr. stackPdfs loads a document list from an index file in the input
 * directory and runs performDsr to write a combined PDF and a resource group file. It then writes
 * the document list as a new index, along with the run's stats, and prints the elapsed time. The
 * other methods round-trip an int and null-terminated strings through files under
 * PdfsForDsr/output to check byte encodings, or compare maps of byte arrays; main calls only
 * stackPdfs.
 */
package com.selverix.d2e.test;

import com.selverix.d2e.api.pdf.PdfDsr;
import com.selverix.framework.util.ibmod.IbmOdDocList;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PdfDsrTester {
	public String baseName = "Summary_01012008_06302009_YG00885_YG01019.pdf";
	public String fileTag = "";

	public PdfDsrTester(){}

	/**
	 * The index, new index and PDF names come from the arguments; DSR.resgroup and DSR_stats.txt
	 * always have these fixed names in outDir. An exception in the inner try is printed, and the
	 * elapsed time is still reported.
	 */
	public void stackPdfs(String dirName, String outDirName, String indexFileName, String newIndexName, String outFileName, double threshold){
		try {

			PdfDsr pdfDsr = new PdfDsr();
			PdfDsr.Args args = new PdfDsr.Args();

			// Override default threshold.
			args.setThreshold(threshold);

			File inDir = new File(dirName);

			IbmOdDocList docList = new IbmOdDocList();

			InputStream is = new FileInputStream(new File(inDir, indexFileName));
			docList.loadFromOdIndex(is);

			is.close();

			File outDir = new File(outDirName);
			PrintStream newIndexOut = new PrintStream(new FileOutputStream(new File(outDir, newIndexName)));
			// A 1 MB buffer in front of the combined PDF output.
			OutputStream pdfOut = new BufferedOutputStream(new FileOutputStream(new File(outDir, outFileName)),1024*1024);

			OutputStream resourceOut = new FileOutputStream(new File(outDir, "DSR.resgroup"));
			PrintStream statsOut = new PrintStream(new FileOutputStream(new File(outDir, "DSR_stats.txt")));

			PdfDsr.Stats stats = null;
			final long startTime = System.currentTimeMillis();
			try {
				stats = pdfDsr.performDsr(docList, outFileName, inDir, pdfOut,
						resourceOut, args);

				// The document list is written only after performDsr has run on it, so the new
				// index reflects whatever that call changed.
				docList.toOdIndex(newIndexOut);
				stats.toPrintStream(statsOut);

				newIndexOut.close();
				resourceOut.close();
				pdfOut.close();
				statsOut.close();
			} catch (Exception e) {
				e.printStackTrace();

			}
            final long endTime = System.currentTimeMillis();
            System.out.println("Stacking Pdf took " + (endTime - startTime) + " miliseconds.\n");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes i as four big-endian bytes, reads it back and prints both values so that a mismatch
	 * can be seen.
	 */
	public void testIntRoundTrip( int i ){
		try {
			File outDir = new File("PdfsForDsr/output/");
			if (!outDir.exists()){ outDir.mkdirs(); }
			File testFile = new File(outDir, "intTest.dat");
			if (testFile.exists()) { testFile.delete(); }

			writeInt(testFile, i);
			int j = readIntFile(testFile);

			System.out.println("Wrote value: " + i);
			System.out.println("Read value:  " + j);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void writeInt(File outFile, int i) throws Exception{
		byte[] bytes = intToBytes(i);

		FileOutputStream os = new FileOutputStream(outFile);
		os.write(bytes);
		os.flush();
		os.close();

	}
	public int readIntFile(File inFile) throws Exception{
		int result = 0;
		FileInputStream is = new FileInputStream(inFile);
		result = readIntFrom(is);
		is.close();
		return result;
	}


	public void testStringRoundTrip( ) {

		String[] strings = new String[3];

		// The first string contains a newline to show that only a zero byte ends a string on read.
		strings[0] = "Null terminated\nstring 1";
		strings[1] = "Null terminated string 2";
		strings[2] = "Null terminated string 3";


		try {
			File outDir = new File("PdfsForDsr/output/");
			if (!outDir.exists()){ outDir.mkdirs(); }
			File testFile = new File(outDir, "stringTest.dat");
			if (testFile.exists()) { testFile.delete(); }

			FileOutputStream os = new FileOutputStream(testFile);

			PdfDsr dsr = new PdfDsr();

			for( int i = 0; i < strings.length; i++ ) {
				os.write(dsr.textToNullTermByteArray(strings[i]));
			}

			os.flush();
			os.close();

			FileInputStream is = new FileInputStream(testFile);
			ArrayList<String> inStrings = new ArrayList<String>();
			String nextStr = null;
			// readNullTerminated returns null at end of stream, which ends the loop; trailing
			// bytes with no zero after them are dropped.
			while ((nextStr = readNullTerminated(is)) != null) {
				inStrings.add(nextStr);
			}

			System.out.println("Wrote " + strings.length + " strings.");
			for (int i = 0; i < strings.length; i++) {
				System.out.println(strings[i]);
			}
			System.out.println();

			int read = inStrings.size();
			System.out.println("Read " + read + " strings.");
			for (int i = 0; i < read; i++){
				System.out.println(inStrings.get(i));
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both null counts as equal and one null as unequal; otherwise the sizes must match and each
	 * key of a must be in b with an equal byte array. Keys must be Strings and values byte arrays,
	 * or the casts throw.
	 */
	public boolean mapsEqual( HashMap a, HashMap b ){
		if ((a == null) && (b == null)) {
			return true;
		}

		if ( ((a == null) && (b != null)) ||
				((a != null) && (b == null)) ) {
			return false;
		}

		if (a.size() != b.size()){
			System.out.println("Size of hashtables different." );
			return false;
		}

		Set<String> aKeyset = a.keySet();

		for( String key : aKeyset ){
			if( !b.containsKey(key) ){
				System.out.println("Missing key " + key);
				return false; // missing key
			}

			if (!bytesEqual((byte[]) a.get(key), (byte[]) b.get(key))){
				System.out.println("Bytes for the key " + key + " are different.");
				return false; // values different
			}
		}

		return true;
	}

	/**
	 * Each byte becomes the char with the same value, so multi-byte text encodings are not
	 * decoded.
	 */
	private final String readNullTerminated(InputStream is) throws Exception {
		StringBuilder builder = new StringBuilder();

		int c;
		while (true) {
			c = is.read();
			if (c == -1){ return null; }
			if (c == 0){ return builder.toString(); }

			builder.append((char) c);
		}
	}

	/**
	 * Expects four bytes to remain; read returns -1 at the end of the stream, and a shifted -1
	 * would corrupt the result. E.g. bytes 00 00 01 02 give 258.
	 */
	private final int readIntFrom(InputStream is) throws Exception{

		int b1 = is.read() << 24;
		int b2 = is.read() << 16;
		int b3 = is.read() << 8;
		int b4 = is.read();

		return b1 | b2 | b3 | b4;

	}

	/**
	 * Reads until the buffer is full from start onward or the stream ends, and returns the index
	 * after the last byte read, which is below buffer.length on an early end.
	 */
	private final int readFully( InputStream is, byte[] buffer, int start ) throws Exception {
		int needed = buffer.length - start;
		int remaining = needed;
		int len = start;
		while (remaining > 0) {
			len = is.read(buffer, start, remaining);
			if (len < 0) {
				break;
			}
			remaining -= len;
			start += len;
		}
		return start;
	}

	private final boolean bytesEqual( byte[] one, byte[] two){
		if (one.length != two.length){ return false; }
		for (int i = 0; i < one.length; i++) {
			if (one[i] != two[i]){ return false; }
		}
		return true;
	}

	/**
	 * Puts the most significant byte first, the order readIntFrom expects; e.g. 258 gives 00 00 01
	 * 02.
	 */
	private final byte[] intToBytes( int val ){
		byte[] result = new byte[4];

		result[0] = (byte) (val >>> 24);
		result[1] = (byte) (val >>> 16);
		result[2] = (byte) (val >>> 8);
		result[3] = (byte) val;

		return result;
	}

	public static void main( String[] args ){
		System.out.println("Test started");

		PdfDsrTester test = new PdfDsrTester();
		String dirName = "C:/Projects/mks/PdfDsr/PdfDsr/PdfsForDsr";
		String outDirName = "C:/Projects/mks/PdfDsr/PdfDsr/PdfsForDsr/output/";

		// Every file name is baseName plus fileTag with its own suffix, and the 0.0 threshold
		// replaces the one in Args.
		test.stackPdfs(
				dirName,
				outDirName,
				test.baseName + test.fileTag + ".ind",
				test.baseName + test.fileTag + ".dsr.ind",
				test.baseName + test.fileTag + ".dsr",
				0.0 );

	}

}
