package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads and extracts CMap information
 */
public class CMapInfo {
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.a");
    private static final DebugContext readDebugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.PdfType1Font.readFile");

    private static final int BUFFER_SIZE = 0x8000;

    private String cmapName = null;
    private String registry = null;
    private String ordering = null;
    private String supplement = null;
    private String wMode = null;
    private byte[] data = null;
    private boolean valid = false;   // true if all values and the data were found

    /**
     * Creates a CMap object and extracts its info
     * @param in input stream from which CMap data is read.
     * The stream is closed after CMap info has been extracted.
     */
    public CMapInfo(D2EInputStream in) throws IOException {
        debugContext.entry();

        // Read data from stream
        readStream(in);

        // Validate
        valid = ((cmapName != null)
        && (registry != null)
        && (ordering != null)
        && (supplement != null)
        && (wMode != null)
        && (data != null));

        // Display info
        if (debugContext.isEnabled(9))
            debugContext.log(9, toString());

        debugContext.exit();
    }

    /**
     * Gets the CMap data.
     * @return the cmap data in an array of bytes.
     */
    public byte[] getData() {
        return data;
    }
    /**
     * Gets the length of the CMap data
     * @return number of bytes of the CMap data.
     */
    public int getDataLength() {
        return (data == null) ? 0 : data.length;
    }
    /**
     * Get the CMap name extracted from the CMap
     * @return CMap name as read from the CMap itself
     * (usually on /CMapName line)
     */
    public String getCMapName() {
        return cmapName;
    }
    /**
     * Extracts the CMap ordering string.
     * @return value of ordering (string after /Ordering) 
     * in the CMap
     */
    public String getOrdering() {
        return ordering;
    }

    /**
     * Extracts the CMap Registry string.
     * @return value of Registry (string after /Registry) 
     * in the CMap
     */
    public String getRegistry() {
        return registry;
    }

    /**
     * Extracts the CMap Supplement string.
     * @return value of Supplement (string after /Supplement) 
     * in the CMap
     */
    public String getSupplement() {
        return supplement;
    }

    /**
     * Gets CMap wmode (directionality)
     * @return WMode value in CMap
     */
    public String getWMode() {
        return wMode;
    }

    /**
     * Determines whether the CMap information
     * was successfully extracted or not.
     * @return true, if a CMap name, registry, ordering, supplement,
     * wmode and the CMap data were all found; false otherwise.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Gets string representation of this CMap object.
     * Displays name, registry, ordering, supplement,
     * wmode and length of the cmap data.
     * @return a string describing this cmap. Data is not included.
     * Also shows whether the map is valid or not.
     * @see #isValid
     */
    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();

        out.append("name=");
        out.append(cmapName);
        out.append(", ordering=");
        out.append(ordering);
        out.append(", registry=");
        out.append(registry);
        out.append(", supplement=");
        out.append(supplement);
        out.append(", wmode=");
        out.append(wMode);
        out.append(", isValid=");
        out.append(valid);
        out.append(", data length=");
        // Safe here because readStream always sets data before toString is called from the
        // constructor.
        out.append(data.length);
        return out.toString();
    }

    // Reads CMap file from input stream and extracts the relevant CMap
    // info
    //
    private final void readStream(D2EInputStream in) throws IOException {
        readDebugContext.entry();

        ByteArrayOutputStream data = new ByteArrayOutputStream(BUFFER_SIZE);

        // Read stream line by line
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
        String bufferString;
        // Header values are only searched for until a line containing "begincodespacerange" is
        // read; later lines are copied into data but never scanned.
        boolean checkStrings = true;
        while ((bufferString = reader.readLine()) != null) {
            data.write(bufferString.getBytes("ISO-8859-1"));
            // Each line is stored with a newline at its end.
            data.write(PdfObject.NEWLINE);
            if (checkStrings && (bufferString.length() > 0)) {
                // Stop looking once the header info has been passed
                if (bufferString.indexOf("begincodespacerange") >= 0) {
                    checkStrings = false;
                    // A line containing "begincodespacerange" is not scanned for header keys,
                    // even if it holds some.
                    continue;
                }
                // Look for the CMap name; every key on the line is taken
                int ix = bufferString.indexOf("/CMapName");
                if (ix >= 0) {
                    cmapName = extractValue(bufferString, ix);
                }
                // Look for Registry
                ix = bufferString.indexOf("/Registry");
                if (ix >= 0) {
                    registry = extractValue(bufferString, ix);
                }
                ix = bufferString.indexOf("/Ordering");
                if (ix >= 0) {
                    ordering = extractValue(bufferString, ix);
                }
                ix = bufferString.indexOf("/Supplement");
                if (ix >= 0) {
                    supplement = extractValue(bufferString, ix);
                }
                ix = bufferString.indexOf("/WMode");
                if (ix >= 0) {
                    wMode = extractValue(bufferString, ix);
                }
            } // if checkStrings

        }

        in.close();
        // Data is always non-null once the constructor returns, even for an empty stream.
        this.data = data.toByteArray();

        readDebugContext.exit();
    }

    // Extracts the value for the PDF name found at startix:
    // the text between the first and the second space
    // after it, trimmed
    // Note: input is bufferString extracted from
    // input file
    private final String extractValue(String bufferString, int startix) {
        // The value is the text between the first space after the key and the next space, so
        // "/WMode 0 def" gives "0".
        int ix = bufferString.indexOf(' ', startix);
        if (ix < 0) {
            return null;
        }
        ix++;
        // If no second space follows on the line, the value runs to the end of the line.
        int end = bufferString.indexOf(' ', ix);
        if (end < 0) {
            end = bufferString.length();
        }
        return bufferString.substring(ix, end).trim();
    }
    // Utility routine to run test case
    //
    public static void main(String[] args) {
        try {
            FileDefList cmapFileList = new FileDefList("cmap");
            // The argument names the CMap file, and args[0] must be present.
            FileDef f = new FileDef("{metabar}" + args[0]);
            cmapFileList.addEntry(f);
            IoUtility io = new IoUtility();
            D2EInputStream in = io.createInputStream(cmapFileList);
            CMapInfo cmap = new CMapInfo(in);
            System.out.println(cmap.toString());
            // Write CMap data out to file to be
            // viewed independently
            FileOutputStream out = new FileOutputStream("cmap.out");
            out.write(cmap.getData());
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
