/*
 * Command-line harness that parses a file into pages with LdDriver and can write them back out as
 * CR/LF text. The arguments are the input file, an optional input spec (default {crlf}) and an
 * optional output file. Without an output file, only the total page count is printed. Both page
 * sizes are set to 1000 by 1000, so overflow ends a page only after 1000 lines.
 */
package com.selverix.d2e.transform.component.linedata.driver;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public class Main {

  public static void main(String[] args) {
    if (args.length > 0) {
      try {
        OutputStream os = null;
        String inSpec = "{crlf}";
        if (args.length > 1) {
          inSpec = args[1];
        }
        if (args.length > 2) {
          os = new FileOutputStream(new File(args[2]));
        }
        IoUtility ioUtility = new IoUtility();
        D2EInputStream is = ioUtility.createInputStream(inSpec, args[0], (InputStream)null);
        LdDriver driver = new LdDriver();
        driver.setLandscapeDimensions(1000, 1000);
        driver.setPortraitDimensions(1000, 1000);
        driver.setInputStream(is);
        driver.startParsing();
        LdPage ldPage;
        int pages = 0;
        while ((ldPage = (LdPage)driver.parseNextPage()) != null) {
          if (os != null) {
            // A form feed separates pages; none comes before the first page.
            if (pages > 0)
              os.write(0x0c);
            int lastLine = 0;
            Iterator iter = ldPage.getLineIterator();
            System.out.println("Page has "+ldPage.getLineCount() + " lines");
            while (iter.hasNext()) {
              LdLine ldLine = (LdLine)iter.next();
              if (ldLine.getLineNumber() > lastLine) {
                while (lastLine < ldLine.getLineNumber()) {
                  if (lastLine != 0) {
                    os.write(0x0d);
                    os.write(0x0a);
                  }
                  lastLine++;
                }
              } else if (ldLine.getLineNumber() == lastLine) {
                os.write(0x0d);
              } else {
                throw new RuntimeException("Line numbering went backwards. Serious error");
              }
              os.write(ldLine.getData());
            }
            // Ends the last line of any page that had lines.
            if (lastLine>0) {
              os.write(0x0d);
              os.write(0x0a);
            }
          }
          pages++;
          ldPage.reset();
        }
        if (os!=null)
          os.close();
        System.out.println("Processed "+pages + " pages.");
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (SelverixIOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      System.out.println("usage: java LdDriver <filename>");
    }
  }

}
