/*
 * Command-line harness for AFP code-page parsing. It resolves a class resource to a file path,
 * then runs a single parse that prints the CodePage, followed by a 200-pass timing loop. An
 * optional second argument loads a debug config first. Both tests open their own IoUtility stream
 * on the resolved path.
 */
package com.selverix.d2e.transform.component.afp.parser.test;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugConfigException;
import com.selverix.framework.util.ProgramTimer;

import java.io.File;
import java.io.IOException;

public class CodepageTester {

    /**
     * Set once by the constructor from the resource URL's file part.
     */
    private String path;

    public static void main(String[] args)  {

        // One or two arguments: the resource name, then an optional debug config file. Anything
        // else prints usage and exits with status 1.
        if (args.length < 1 || args.length > 2) {
            printUsage();
            System.exit(1);
        }
        
        if (args [0] == null) {
            printUsage();
            System.exit(1);
        }
        
        // A bad debug config is reported, and the run continues without it.
        if (args.length >= 2) {
            try {
                System.out.println("configuring debug utility...");
                Debug.getInstance().readConfigFile(new File(args[1]));
            } catch (DebugConfigException ex) {
                System.out.println("Unable to configure debug : " + ex);
            }
        }
        
        CodepageTester p = new CodepageTester(args[0]);
        p.runCodepageParse();
        // Runs after runCodepageParse has finished, including when that test caught and reported
        // an exception.
        p.runCodepageTiming();

    }
    
    private static void printUsage() {
    
        System.out.println("\nUsage:\n\n");
        System.out.println("\tCodepageTester afp_filename [debug_config]\n\n");
        
    }
    
    public CodepageTester (String fontPath) {
        
        // The name is resolved as a resource relative to this class's package unless it begins
        // with '/', so the file must be findable on the classpath.
        this.path = getClass().getResource(fontPath).getFile();
        
    }

    public void runCodepageParse () {
        
        System.out.println("***** start test1 *****");

        try { 
             
            IoUtility facs = new IoUtility();

            D2EInputStream input = facs.createInputStream("{AFP}", this.path, (String) null);
            AfpRecord afpRecord = new AfpRecord();
            afpRecord.setInput(input);
            // An empty string is passed as the second argument, matching the timing loop.
            CodePage codePage = new CodePage(afpRecord, "");
            System.out.println("Codepage...");
            System.out.println(codePage);
            
        } catch (SelverixIOException e) {
            System.out.println(e.getLocalizedMessage());
        } catch (UserNotifiableException e) {
            e.printStackTrace();
        }

    }
    
    
    public void runCodepageTiming () {

        System.out.println("***** test2 *****");

        try { 
            IoUtility facs = new IoUtility();

            // A new stream, separate from the one the parse test used.
            D2EInputStream input = facs.createInputStream("{AFP}", this.path, (String) null);
            AfpRecord afpRecord = new AfpRecord();
            afpRecord.setInput(input);
            int tests = 200;
            ProgramTimer timer = new ProgramTimer();
            for (int x = 0; x < tests; x++) {
                // Rewinding before every pass means each of the 200 CodePage constructions reads
                // the file from the start.
                input.seekTo(0L);
				new CodePage(afpRecord, "");
            }
            timer.stopTimer();
            // Reports one combined time for all 200 passes.
            System.out.println("Codepage: Record count = " + input.getRecordCount() + "\nTotal time = " +
            		timer.getTimerSummary() + " milliseconds");        

        } catch (IOException e ) {
            e.printStackTrace();
        } catch (SelverixIOException e) {
            System.out.println(e.getLocalizedMessage());
        } catch (UserNotifiableException e) {
            e.printStackTrace();
        }
    }

}
