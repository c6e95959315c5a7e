/*
 * Batch checker that scans one directory, opens each regular file in it as an AFP stream and walks
 * its records. When a record is a BFN, BCF or BCP, it builds an AfpCharset, CodedFont or CodePage
 * on the same AfpRecord and logs OK or ERROR. Log lines go both to the console and to a report
 * file that testFontDirectory creates. A failure inside one file is logged and the scan moves on
 * to the next file, and the report is closed after the whole directory is done.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class FontTester {

    private String            dirPath;
    private String            reportPath;
    /**
     * Opened at the start of testFontDirectory; logLine and logException write to it, so they are
     * called only after it is opened.
     */
    private PrintWriter       reportWriter;


    public static void main(String[] args) {

        // Two or three arguments: the directory, the report file, then an optional debug config
        // file. Any other count prints usage and exits with status 1.
        if (args.length < 2 || args.length > 3) {
            printUsage();
            System.exit(1);
        }
        
        if (args [0] == null || args[1] == null) {
            printUsage();
            System.exit(1);
        }
        
        if (args.length >= 3) {
            try {
                System.out.println("configuring debug utility...");
                Debug.getInstance().readConfigFile(new File(args[2]));
            } catch (DebugConfigException ex) {
                System.out.println("Unable to configure debug : " + ex);
            }
        }
        
        new FontTester(args[0], args[1]).testFontDirectory();

    }
    
    private static void printUsage() {
    
        System.out.println("\nUsage:\n\n");
        System.out.println("\tFontTester path reportfile [debug_config]\n\n");
        
    }

    public FontTester(String dirPath, String reportPath) {
        this.dirPath    = dirPath;
        this.reportPath = reportPath;
    }
    
    /**
     * Writes the stack trace twice: to standard error and into the report.
     */
    private final void logException (Exception e) {
        
        e.printStackTrace();
        e.printStackTrace(this.reportWriter);
        
    }
    
    private final void logLine (String line) {
        
        System.out.println(line);
        this.reportWriter.println(line);
        
    }

    public void testFontDirectory () {

        File   infile;
        File   inpath;

        try {
            
            // Opening with append set to false truncates an existing report, so each run starts a
            // fresh file.
            this.reportWriter = new PrintWriter(new FileWriter(this.reportPath, false));
            this.logLine("AFP Font Tester");
            this.logLine("checking path " + this.dirPath + "...");
            inpath = new File(this.dirPath);
            // File.list returns bare names in no guaranteed order; each name is joined back to
            // dirPath, and the isFile check skips subdirectories, with no recursion.
            String[] tmpList = inpath.list();
        	for (int x = 0; x < tmpList.length; x++) {       
        	    infile = new File(this.dirPath, tmpList[x]);
        	    if (infile.isFile()) {
        	        this.logLine("testing file " + tmpList[x] + "...");
        	        try {
                        
		                IoUtility facs = new IoUtility();

			            // Every file gets its own IoUtility and stream, so one file's state never
			            // carries into the next.
			            D2EInputStream input = facs.createInputStream("{AFP}", infile.getPath(), (String) null);
			            AfpRecord afpRecord = new AfpRecord();
			            afpRecord.setInput(input);
			            while(afpRecord.readNextRecord()) {
			                if (afpRecord.currentSfid == Sfid.BFN) {
                    	            this.logLine("parsing Charset...");
                    	            // skipNextRead is called on the matched record before the
                    	            // parser takes over the shared AfpRecord; after the parser
                    	            // returns, the while loop goes on from the same record object.
                    	            afpRecord.skipNextRead();
                    	            try {
                    	            	new AfpCharset(afpRecord);
               	            		this.logLine("OK");
                    	            } catch (BadSfidException e1) { 
                    	                this.logLine("ERROR");
                    	                e1.printStackTrace();
                    	            }
                    	        } else if (afpRecord.currentSfid == Sfid.BCF) {
                    	            this.logLine("parsing CodedFont...");
                    	            afpRecord.skipNextRead();
                    	            try {
                    	            	new CodedFont(afpRecord, "");
               	            		this.logLine("OK");
                    	            } catch (BadSfidException e1) {
                    	                this.logLine("ERROR");
                    	                this.logException(e1);
                    	            }
                    	        } else if (afpRecord.currentSfid == Sfid.BCP) {
                    	            this.logLine("parsing Codepage...");
                    	            afpRecord.skipNextRead();
                    	            try {
                    	            	new CodePage(afpRecord, "");
                    	            	this.logLine("OK");
                    	            } catch (BadSfidException e1) {
                    	                this.logLine("ERROR");
                    	                this.logException(e1);
                    	            }
			            	    }
			            }
        	        } catch (Exception e1) {
	                    this.logLine("ERROR");
	                    this.logException(e1);
            	    }
        	    }
        	}
            // Closed only after every entry has been checked; an IOException from opening the
            // writer skips the whole scan and is printed to the console only.
            this.reportWriter.close();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
               
    }

}
