/*
 * Command-line harness for AFP coded-font parsing. It takes a file path, plus an optional debug
 * config file, and runs two tests in order. runCodedFontParse builds one CodedFont from a fresh
 * stream and prints it. runCodedFontTiming builds it 200 times, rewinding the stream each time,
 * and reports the record count and elapsed milliseconds.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigException;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class CodedFontTester {

    /**
     * Used exactly as given on the command line; there is no classpath lookup, so a relative path
     * resolves against the working directory.
     */
    private String fontPath;
    
    public static void main(String[] args)  {

        // One or two arguments: the font file, then an optional debug config file. Any other count
        // prints usage and exits with status 1.
        if (args.length < 1 || args.length > 2) {
            printUsage();
            System.exit(1);
        }
        
        if (args [0] == null) {
            printUsage();
            System.exit(1);
        }
        
        // A failed debug config load is printed, and the tests go on without it.
        if (args.length >= 2) {
            try {
                System.out.println("configuring debug utility...");
                Debug.getInstance().readConfigFile(new File(args[1]));
            } catch (DebugConfigException ex) {
                System.out.println("Unable to configure debug : " + ex);
            }
        }
        CodedFontTester p = new CodedFontTester(args[0]);
        // The parse test runs first; an exception it catches does not stop the timing test from
        // opening its own stream and running.
        p.runCodedFontParse();
        p.runCodedFontTiming();

    }
    
    private static void printUsage() {
    
        System.out.println("\nUsage:\n\n");
        System.out.println("\tCodedFontTester afp_filename [debug_config]\n\n");
        
    }


    public CodedFontTester (String fontPath) {
        
        this.fontPath = fontPath;
        
    }
    
    public void runCodedFontParse () {
        
        System.out.println("***** start test1 *****");

        try {

            IoUtility facs = new IoUtility();

            D2EInputStream input = facs.createInputStream("{AFP}", this.fontPath, (String) null);
            AfpRecord afpRecord = new AfpRecord();
            afpRecord.setInput(input);
            // Built with an empty string as the second argument, the same value the timing loop
            // and the other font testers pass.
            CodedFont codedFont = new CodedFont(afpRecord, "");
            System.out.println("CodedFont...");
            System.out.println(codedFont);

        } catch (UserNotifiableException e) {
            e.printStackTrace();
        } catch (SelverixIOException e) {
            System.out.println(e.getLocalizedMessage());
        }
        
    }
    
    
    public void runCodedFontTiming () {

        System.out.println("***** test2 *****");

        try {

            IoUtility facs = new IoUtility();

            // The timing test opens a separate stream, so it does not depend on how far the parse
            // test read.
            D2EInputStream input = facs.createInputStream("{AFP}", this.fontPath, (String) null);
            AfpRecord afpRecord = new AfpRecord();

            afpRecord.setInput(input);
            int tests = 200;
            ProgramTimer timer = new ProgramTimer();
            for (int x = 0; x < tests; x++) {
                // Each of the 200 passes rewinds to offset 0 so every CodedFont is parsed from the
                // same starting point.
                input.seekTo(0L);
				new CodedFont(afpRecord, "");
            }
            timer.stopTimer();
            // The elapsed time is the total for all 200 passes, not a per-parse figure.
            System.out.println("CodedFont: Record count = " + input.getRecordCount() + "\nTotal time = " +
            		timer.getTimerSummary() + " milliseconds");        

        } catch (UserNotifiableException e) {
            e.printStackTrace();
        } catch (IOException e ) {
            e.printStackTrace();
        } catch (SelverixIOException e) {
            System.out.println(e.getLocalizedMessage());
        }
    }

}
