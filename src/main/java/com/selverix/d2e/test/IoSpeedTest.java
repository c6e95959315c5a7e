package com.selverix.d2e.test;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;

public class IoSpeedTest {

	// parm
	private int		bufferSizeCode	= 0;
	/**
	 * Size of the copy array; run overwrites it for codes 0 to 9 and leaves 1024 for any other
	 * code.
	 */
	private int		blockSize		= 1024;

	// work fields
	private int		bytesCopied;
	/**
	 * Number of non-empty reads that were written; run divides the elapsed time by it to get
	 * ms/block.
	 */
	private int		blockCount;

	private File	inputFile;
	private File	outputFile;

	private String	ioMode			= "U";

	public IoSpeedTest() {
		super();
	}

	public static void main(String[] args) {

		if (args.length == 0) {
			System.out
					.println("IOSpeed [inputfile] [outputfile] [buffersize] [mode]");
			System.out.println();
			System.out.println("Parameters:-");
			System.out.println("\t[inputfile] = Input File specification");
			System.out.println("\t[outputfile] = Output File specification");
			System.out.println("\t[buffersize] = 1 to 9 see below");
			System.out.println("\t\t0 = 128");
			System.out.println("\t\t1 = 256");
			System.out.println("\t\t2 = 512");
			System.out.println("\t\t3 = 1,024");
			System.out.println("\t\t4 = 2,048");
			System.out.println("\t\t5 = 4,096");
			System.out.println("\t\t6 = 8,192");
			System.out.println("\t\t7 = 16,384");
			System.out.println("\t\t8 = 32,768");
			System.out.println("\t\t9 = 1,048,576");
			System.out.println("\t[mode] B=Buffered U=Unbuffered");
		} else {
			IoSpeedTest app = new IoSpeedTest();
			app.run(args);
		}
	}

	public void run(String[] args) {

		try {

			// arg 1 = filename
			System.out.println("\tInput File : " + args[0]);
			// With a single argument, args[1] throws and the catch below reports it along with
			// byte pos 0.
			System.out.println("\tOutput File : " + args[1]);

			// arg 2 = buffersize
			if (args.length >= 3) {
				// A code that is not an integer throws NumberFormatException, which goes to the
				// catch before any copy starts.
				bufferSizeCode = Integer.parseInt(args[2]);
			} else {
				bufferSizeCode = 0;
			}
			System.out.println("\tBufferSize : " + bufferSizeCode);

			// files
			inputFile = new File(args[0]);
			outputFile = new File(args[1]);

			// Codes 0 to 8 give 128 doubled at each step (code 3 gives 1024), and 9 gives 1 MB.
			// Any other code hits default and keeps the 1024 set in the field.
			switch (bufferSizeCode) {
				case 0:
					blockSize = 128;
					break;
				case 1:
					blockSize = 256;
					break;
				case 2:
					blockSize = 512;
					break;
				case 3:
					blockSize = 1024;
					break;
				case 4:
					blockSize = 2048;
					break;
				case 5:
					blockSize = 4096;
					break;
				case 6:
					blockSize = 8192;
					break;
				case 7:
					blockSize = 16384;
					break;
				case 8:
					blockSize = 32768;
					break;
				case 9:
					blockSize = 1024 * 1024;
					break;

				default:
					break;
			}

			System.out.println("\tBlocksize : " + blockSize);

			// arg 4 - ioMode
			if (args.length == 4) {
				ioMode = args[3];
				System.out.println("\tIO Mode = " + ioMode);
			} else {
				ioMode = "U";
				System.out.println("\tUnbuffered IO");
			}

			// execute
			System.out.println("Starting....");
			long startTime = System.currentTimeMillis();

			if (ioMode.equalsIgnoreCase("U")) {
				copyUnbuffered();
			} else if (ioMode.equalsIgnoreCase("I")) {
				this.copyD2E();
			} else {
				copyBuffered();
			}

			long endTime = System.currentTimeMillis();

			// report
			long execTime = endTime - startTime;
			double blockTime = 0;
			blockTime = execTime;
			// This is double division, so an empty input (blockCount 0) gives Infinity or NaN
			// rather than an exception.
			blockTime /= blockCount;
			System.out.println();
			System.out.println("Finished....");
			System.out.println("Time (ms) = \t"
					+ NumberFormat.getInstance().format(execTime));
			System.out.println("File Size = \t"
					+ NumberFormat.getInstance().format(bytesCopied));
			System.out.println("Bytes/ms = \t"
					+ NumberFormat.getInstance()
							.format(bytesCopied / execTime));
			System.out.println("ms/block = \t"
					+ NumberFormat.getInstance().format(blockTime));
			double speed = 0;
			// Bytes become KB and are divided by seconds; e.g. 2,097,152 bytes in 500 ms gives
			// 2048 / 0.5 = 4,096 kb/s.
			speed = bytesCopied;
			speed = speed / 1024;
			System.out.println("Speed kb/s = \t"
					+ NumberFormat.getInstance().format((speed / (execTime / 1000.0))));

		} catch (Exception e) {
			// handle exception
			System.out.println("byte pos = " + bytesCopied);
			System.out.println(describeException(e));
		}

	}

	/**
	 * Copies with unbuffered streams, one blockSize read at a time, stopping at end of stream or
	 * after the first short read.
	 */
	private final void copyUnbuffered() throws Exception {

		// create streams
		FileInputStream in = new FileInputStream(inputFile);
		FileOutputStream out = new FileOutputStream(outputFile);

		// copy buffer
		byte[] zCopyBuffer = new byte[blockSize];

		int bytesRequested = 0;
		int bytesReturned = 0;
		blockCount = 0;

		while (true) {

			// read a block
			bytesRequested = zCopyBuffer.length;
			bytesReturned = in.read(zCopyBuffer);

			// end of file, nothing to write
			if (bytesReturned == -1) {
				break;
			}

			// write to out
			out.write(zCopyBuffer, 0, bytesReturned);

			// increase count of blocks
			blockCount++;
			bytesCopied += bytesReturned;

			// were we finished
			if (bytesReturned < bytesRequested || bytesReturned == -1) {
				break;
			}
		}

		System.out.print("Close " + (bytesCopied / (1024 * 1024)) + " MB copied");

		in.close();
		out.close();

	}

	/**
	 * Copies through the D2E layer: the input and output are each wrapped in a one-entry
	 * FileDefList, with the option strings and JOB passed through as given, and IoUtility builds
	 * the streams from these lists.
	 */
	private final void copyD2E() throws Exception {

		// need an ioUtil to creat the streams
		IoUtility ioUtil = new IoUtility();

		// build a d2e filedeflist with the in and out files
		FileDefList filedefs = new FileDefList("in");
		FileDef fd = new FileDef(inputFile.getPath(), "{f133}", "JOB");
		filedefs.addEntry(fd);

		// add the output to
		FileDefList outDefs = new FileDefList("out");
		fd = new FileDef(outputFile.getPath(), "{nocrlf}", "JOB");
		outDefs.addEntry(fd);

		// create imput stream and output stream
		D2EInputStream in = ioUtil.createInputStream(filedefs);
		D2EOutputStream out = ioUtil.createOutputStream(outDefs);

		// copy buffer
		byte[] zCopyBuffer = new byte[32767];

		int bytesReturned = 0;
		int zRecCount = 0;
		blockCount = 0;
		while (true) {

			// read a block
			bytesReturned = in.read(zCopyBuffer);
			// Counts every read, including the last one that returns less than 1, so it is one
			// more than blockCount.
			zRecCount++;

			if (bytesReturned > 0) {

				// write to out
				out.write(zCopyBuffer, 0, bytesReturned);

				// increase count of blocks
				blockCount++;
				bytesCopied += bytesReturned;

			}

			// were we finished
			if (bytesReturned < 1) {
				break;
			}

		}

		System.out.println("Close " + (bytesCopied / (1024 * 1024))
				+ " MB copied");
		System.out.println("Recs " + zRecCount);

		in.close();
		out.close();

	}

	/**
	 * Same loop as copyUnbuffered, but the reads and writes pass through buffered streams of
	 * default size; blockSize only sets the copy array. Closing out flushes what is still
	 * buffered.
	 */
	private final void copyBuffered() throws Exception {

		// buffer reader
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				inputFile));
		BufferedOutputStream out = new BufferedOutputStream(
				new FileOutputStream(outputFile));

		// copy buffer
		byte[] zCopyBuffer = new byte[blockSize];

		int bytesRequested = 0;
		int bytesReturned = 0;
		blockCount = 0;
		while (true) {

			// read a block
			bytesRequested = zCopyBuffer.length;
			bytesReturned = in.read(zCopyBuffer);

			// end of file, nothing to write
			if (bytesReturned == -1) {
				break;
			}

			// write to out
			out.write(zCopyBuffer, 0, bytesReturned);

			// increase count of blocks
			blockCount++;
			bytesCopied += bytesReturned;

			// were we finished
			if (bytesReturned < bytesRequested || bytesReturned == -1) {
				break;
			}
		}

		System.out.print("Close " + (bytesCopied / (1024 * 1024)) + " MB copied");

		in.close();
		out.close();

	}

	/**
	 * Builds a single string from the exception's toString followed by its stack trace, both
	 * written into the same StringWriter.
	 */
	public String describeException(Exception e) {
		StringWriter sw = new StringWriter();
		sw.write("Exception:" + e.toString());
		sw.write(",Stack:");
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();

	}

}
