/*
 * Turns a stream of XFT extraction events into lowercase XML under an xft root, writing one
 * numbered output file per startDocument call. Document elements, named by document name, hold
 * section elements marked with startsection and endsection. They also hold field elements, whose
 * text is split into one record per line, and table elements that list their columns, then rows of
 * numbered cells, then an endtable marker. When parm.getIncludeLocations() is set, bounding-box
 * coordinates are added as attributes. writeRecord keeps the last row in lastRow so that the
 * table's closing step can report column widths from it.
 */
package com.selverix.d2e.xdc.component.xftwriter;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.JobExceptionMessage;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xft.XftColumn;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftSectionResult;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.XftTableRowResult;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.Attribute;
import com.selverix.d2e.util.xml.PrintStreamXmlWriter;
import com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParm;

import java.awt.Rectangle;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * This is the output class for the XftWriter
 * XDC Component.  This class consumes the
 * XftEvents and writes them as XML
 * to the specified output file.
 */
public class OldXftWriter extends XftEventWriter {

    /**
     * Debug contexts are looked up once per class, and each callback enters and exits one of them.
     */
    private static final DebugContext fileStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.FileStart");
    private static final DebugContext fileEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.FileEnd");
    private static final DebugContext documentStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.DocumentStart");
    private static final DebugContext documentEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.DocumentEnd");
    private static final DebugContext sectionStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.SectionStart");
    private static final DebugContext sectionEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.SectionEnd");
    private static final DebugContext tableStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.TableStart");
    private static final DebugContext tableEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.TableEnd");
    private static final DebugContext tableRowContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.TableRow");
    private static final DebugContext pageEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.PageEnd");
    private static final DebugContext boundingBoxContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.AddBoundingBoxAttributes");
    private static final DebugContext fieldProcessedContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.FieldProcessed");
    private static final DebugContext outputRecordsContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.OutputRecords");
    private static final DebugContext columnWidthsContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.OldXftWriter.writeColumnWidths");

    /**
     * Opened per file by startDocument and closed by endDocument; xmlWriter writes through it.
     */
    private PrintStream output;
    private PrintStreamXmlWriter xmlWriter;
    /**
     * The last row written by writeRecord, which startRow reads to write column widths; it is null
     * until the first row is written.
     */
    private XftTableRowResult lastRow = null;


    /**
     * Suffix for the next output file name, counting files opened successfully, so the first file
     * gets "1".
     */
    private int fileCount = 0;

    /**
     * True between startSection and endSection, so endDocument knows whether a document element is
     * still open.
     */
    private boolean documentOpen=false;

    public OldXftWriter(XftWriterParm xftWriterParm,
            IoUtility ioUtility) {
        super(xftWriterParm, ioUtility);
    }

    @Override
    public void startDocument(XftEvent event)
        throws XftWriterException {
        DebugContext dc = fileStartContext;
        dc.entry();

        // done is cleared first and set only once the stream and writer exist, so isDone is true
        // only while a file is open.
        done = false;
        try {
            fileCount++;
            FileDefList outputFileDefList = parm.getOutputFile();
            D2EOutputStream d2eOutputStream = ioUtility.createOutputStream(outputFileDefList,
                    String.valueOf(fileCount));
            this.output = new PrintStream(d2eOutputStream);
            dc.log(5, "Output file={0}",
                    d2eOutputStream.getLocationName());
            this.xmlWriter = new PrintStreamXmlWriter(output);
        }
        catch (Exception ex) {
            // The increment is undone on failure, so the next attempt reuses the same suffix
            // instead of skipping one.
            fileCount--;
            String text = "Error opening XftWriter file, check XftWriter parameters (" +
                    ExceptionUtil.getRootCauseDescription(ex) + ")";
            Message message = new Message(JobMessageID.EXCEPTION, text);
            JobExceptionMessage jobMessage = new JobExceptionMessage(text, "");
            XftWriterException xe = new XftWriterException(message, jobMessage);
            dc.exception(xe);
            throw xe;
        }
        done = true;

        this.xmlWriter.startDocument();
        DateFormat df = DateFormat.getDateTimeInstance();
        xmlWriter.comment("XFT Results generated on " + df.format(new Date(System.currentTimeMillis())));
        // The single root element stays open until endDocument writes its end tag.
        xmlWriter.startElement("xft");
        dc.exit();
    }

    @Override
    public void endDocument(XftEvent event)
        throws XftWriterException {
        // Close the last document
        DebugContext dc = fileEndContext;
        dc.entry();
        // A document left open is closed first, so its end tag comes before the xft end tag.
        if (documentOpen){
            if (dc.isEnabled(9)){
                dc.log(1,
                       "Warning: Document is open, " +
                       "add close Document tag Before close the xml file !");
            }
            endSection(event);
        }
        
        xmlWriter.endElement("xft");
        // The file is ended: a later end (FILEEND, then the end of input) finds nothing to end.
        done = false;
        try {
            // Closing the PrintStream also closes the D2EOutputStream it wraps.
            output.close();
        }
        catch (Exception ex) {
            Message message = new Message(JobMessageID.EXCEPTION, ex.toString());
            JobExceptionMessage jobMessage = new JobExceptionMessage(ex.toString(), "");
            XftWriterException xe = new XftWriterException(message, jobMessage);
            dc.exception(xe);
            throw xe;
        }
        dc.exit();
    }

    @Override
    public void startSection(XftEvent event) {
        DebugContext dc = documentStartContext;
        dc.entry();
        // The document element is identified by the event's document name, given as its name
        // attribute.
        Attribute[] attributes = { new Attribute("name", event.getDocumentName()) };
        xmlWriter.startElement("document", attributes);
        documentOpen=true;
        dc.exit();
    }

    @Override
    public void endSection(XftEvent event) {
        DebugContext dc = documentEndContext;
        dc.entry();
        xmlWriter.endElement("document");
        documentOpen=false;
        dc.exit();
    }

    @Override
    public void startTable(XftEvent event) {
        DebugContext dc = documentStartContext;
        dc.entry();

        // The section element stays open after this call; only the empty startsection marker,
        // carrying the section's page number, is closed here, and endTable closes the section.
        XftSectionResult sectionResult = event.getSectionResult();
        Attribute[] attributes = { new Attribute("name", event.getSectionName()) };
        xmlWriter.startElement("section", attributes);
        attributes = new Attribute[] {
            new Attribute("page", Long.valueOf(sectionResult.getPageNumber()).toString()) };
        xmlWriter.startElement("startsection", attributes);
        xmlWriter.endElement("startsection");

        dc.exit();
    }

    @Override
    public void endTable(XftEvent event) {
        DebugContext dc = sectionEndContext;
        dc.entry();

        XftSectionResult sectionResult = event.getSectionResult();

        Attribute[] attributes = null;
        // The end box is optional: location attributes are written only when locations are
        // requested and the box exists.
        Rectangle endBox = sectionResult.getEndBoundingBox();
        if (parm.getIncludeLocations() && endBox != null) {
            // Slot 0 is kept for the page attribute and slots 1 to 4 take x, y, w and h, so the
            // array holds 5.
            attributes = new Attribute[5];
            addBoundingBoxAttributes(attributes, endBox);
        }
        // Without location data the array holds only the page, and in either case the page fills
        // slot 0 last.
        attributes = (attributes == null ? new Attribute[1] : attributes);
        attributes[0] = new Attribute("page",
            Long.valueOf(sectionResult.getPageNumber()).toString());

        xmlWriter.startElement("endsection", attributes);
        xmlWriter.endElement("endsection");
        xmlWriter.endElement("section");
        dc.exit();
    }

    @Override
    public void writeField(XftEvent event)
        throws XftProcessingException {
        DebugContext dc = fieldProcessedContext;
        dc.entry();

        XftTextFieldResult fieldResult = event.getTextFieldResult();
        // Events with no text field result write nothing.
        if (fieldResult != null) {
            Attribute[] attributes = { new Attribute("name", fieldResult.getFieldName()) };
            xmlWriter.startElement("field", attributes);

            attributes = null;
            // addBoundingBoxAttributes fills slots 1 to 4 from the field's box, and slot 0
            // receives the page below.
            if (parm.getIncludeLocations()) {
                attributes = new Attribute[5];
                addBoundingBoxAttributes(attributes, fieldResult.getResult().getBoundingBox());
            }
            attributes = (attributes == null ? new Attribute[1] : attributes);
            attributes[0] = new Attribute("page",
                Long.valueOf(fieldResult.getPageNumber()).toString());
            xmlWriter.startElement("result", attributes);

            String resultString = fieldResult.getResult().getResultString();
            // A null result gives an empty result element; at debug level 9 the raw data is logged
            // with the field name.
            if (resultString != null) {
                if (dc.isEnabled(9))
                    dc.log(9, "field=" + fieldResult.getFieldName() + ", data=" + resultString);
                // Empty text is skipped, since writeRecords would write no record for it anyway.
                if (resultString.length() > 0) {
                    writeRecords(resultString);
                }
            }
            xmlWriter.endElement("result");
            xmlWriter.endElement("field");
        }

        dc.exit();
    }

    @Override
    public void writeResult(XftEvent event)
            throws XftEditException {
        DebugContext dc = tableStartContext;
        dc.entry();
        XftTableResult tableResult = event.getTableResult();
        // The result only names its table, section and document, so the column list comes from the
        // application's table definition, found through those names.
        String sectionName = tableResult.getSectionResult().getSectionName();
        String documentName = tableResult.getSectionResult().getDocumentResult().getDocumentName();
        XftTableField tableField = event.getApplication().getDocument(documentName).getSection(sectionName)
                .getTableField(tableResult.getTableName());

        Attribute[] attributes = { new Attribute("name", tableResult.getTableName()) };
        xmlWriter.startElement("table", attributes);

        xmlWriter.startElement("columns");
        // Columns are numbered from 1 in the definition's key order, so the second key gets number
        // 2.
        int columnNumber = 0;
        for (Enumeration colEnum = tableField.getColumnKeys(); colEnum.hasMoreElements(); ) {

            columnNumber++;
            // The definition's keys are Strings looked up through getColumn, while row results
            // enumerate XftColumn objects directly.
            String key = (String)colEnum.nextElement();
            XftColumn column = tableField.getColumn(key);
            attributes = new Attribute[] {
                new Attribute("name", column.getName()),
                new Attribute("number", columnNumber) };
            xmlWriter.startElement("column", attributes);
            xmlWriter.endElement("column");
        }

        // The table element itself stays open: rows follow, and startRow closes it.
        xmlWriter.endElement("columns");

        dc.exit();
    }

    @Override
    public void writeRecord(XftEvent event)
            throws XftProcessingException {
        DebugContext dc = tableRowContext;
        dc.entry();

        XftTableRowResult tableRowResult = event.getTableRowResult();
        Attribute[] attributes = null;
        // With locations on, a row gets only its vertical position and height: slot 0 is the
        // number, and slots 1 and 2 are y and h.
        if (parm.getIncludeLocations()) {
            attributes = new Attribute[3];
            attributes[1] = new Attribute("y",
                tableRowResult.getBoundingBox().y);
            attributes[2] = new Attribute("h",
                tableRowResult.getBoundingBox().height);
        }
        attributes = (attributes == null ? new Attribute[1] : attributes);
        // The number is the row number stored in the row result.
        attributes[0] = new Attribute("number", Long.toString(tableRowResult.getRowNumber()));
        xmlWriter.startElement("row", attributes);
        int colNumber = 0;
        // Cells are numbered from 1 in the row's column order, and each cell's text is split into
        // records by writeRecords.
        for (Enumeration colEnum = tableRowResult.getColumnKeys(); colEnum.hasMoreElements(); ) {
            XftColumn column = (XftColumn)colEnum.nextElement();
            XftTableCellResult columnResult = tableRowResult.getColumnResult(column);
            attributes = new Attribute[1];
            attributes[0] = new Attribute("col", colNumber + 1);
            xmlWriter.startElement("cell", attributes);
            writeRecords(columnResult.getResultString());
            xmlWriter.endElement("cell");
            colNumber++;
        }
        xmlWriter.endElement("row");
        // Kept for writeColumnWidths, which runs when the table is closed.
        lastRow = tableRowResult;

        dc.exit();
    }

    @Override
    public void startRow(XftEvent event) {
        DebugContext dc = tableEndContext;
        dc.entry();

        // Writes the table's closing markers: an endtable element with the table's page, optional
        // column widths, then the end of the table element opened in writeResult.
        XftTableResult tableResult = event.getTableResult();
        Attribute[] attributes = new Attribute[] {
            new Attribute("page", Long.valueOf(tableResult.getPageNumber()).toString()) };
        xmlWriter.startElement("endtable", attributes);
        // Widths come from lastRow, so none are written until at least one row has been written.
        if (parm.getIncludeLocations() && lastRow != null) {
            writeColumnWidths();
        }
        xmlWriter.endElement("endtable");
        xmlWriter.endElement("table");

        dc.exit();
    }

    @Override
    public void endRow(XftEvent event) {
        // Writes no output at page end; only the debug trace records the call.
        DebugContext dc = pageEndContext;
        dc.entry();
        dc.exit();
    }

    /**
     * Writes one colwidth per column of lastRow, with the 1-based column number and the width of
     * that cell's bounding box; the caller has checked that lastRow is not null.
     */
    private final void writeColumnWidths() {
        DebugContext dc = columnWidthsContext;
        dc.entry();
        int colNumber = 0;
        for (Enumeration colEnum = lastRow.getColumnKeys(); colEnum.hasMoreElements(); ) {
            XftColumn column = (XftColumn)colEnum.nextElement();
            XftTableCellResult columnResult = lastRow.getColumnResult(column);
            Attribute[] attributes = new Attribute[2];
            attributes[0] = new Attribute("number", colNumber + 1);
            attributes[1] = new Attribute("width",
                columnResult.getBoundingBox().width);
            xmlWriter.startElement("colwidth", attributes);
            xmlWriter.endElement("colwidth");
            colNumber++;
        }

        dc.exit();
    }

    /**
     * Writes each line of the given text as its own record element.
     */
    private final void writeRecords(String resultString) {
        DebugContext dc = outputRecordsContext;
        dc.entry();
        int sPos = 0;
        String lineSep = System.getProperty("line.separator");
        // Splits on the platform line separator: with "\n", "ab\ncd" gives records "ab" and "cd",
        // and "ab\n" gives only "ab", because sPos then equals the length and the loop stops; two
        // separators in a row give an empty record.
        while (sPos < resultString.length()) {
            xmlWriter.startElement("record");
            int ePos = resultString.indexOf(lineSep, sPos);
            // When no separator remains, the record runs to the end of the text.
            ePos = (ePos != -1 ? ePos : resultString.length());
            xmlWriter.characters(resultString.substring(sPos, ePos));
            // The whole separator is skipped, so a two-character separator such as "\r\n" leaves
            // nothing in the next record.
            sPos = ePos + lineSep.length();
            xmlWriter.endElement("record");
        }

        dc.exit();
    }

    /**
     * Callers pass an array of at least 5 with slot 0 kept for the page; a null box leaves slots 1
     * to 4 as they were.
     */
    private final void addBoundingBoxAttributes(Attribute[] attributes, Rectangle boundingBox) {
        DebugContext dc = boundingBoxContext;
        dc.entry();

        if (boundingBox != null) {
            attributes[1] = new Attribute("x", boundingBox.x);
            attributes[2] = new Attribute("y", boundingBox.y);
            attributes[3] = new Attribute("w", boundingBox.width);
            attributes[4] = new Attribute("h", boundingBox.height);
        }

        dc.exit();
    }

    /**
     * True from a successful startDocument until endDocument clears it.
     */
    @Override
    public boolean isDone() { return done; }

}
