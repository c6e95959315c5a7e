/*
 * Turns a stream of XFT extraction events into XML with uppercased element names, writing one
 * numbered output file per startDocument call. startDocument opens the stream and the FILE and
 * DOCUMENTS wrappers, and the other callbacks nest inside them. startSection and endSection
 * bracket DOCUMENT elements, and startTable and endTable bracket an element named after the
 * section. writeField writes one element per field, and writeResult opens a table element that
 * writeRecord fills with rows and startRow closes. endDocument closes any open DOCUMENT, the
 * wrappers and the stream; output and xmlWriter exist only after startDocument succeeds.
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
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.transform.common.xft.XftTableRowResult;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.Attribute;
import com.selverix.d2e.util.xml.PrintStreamXmlWriter;
import com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParm;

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
public class NewXftWriter extends XftEventWriter {

    /**
     * Debug contexts are looked up once per class, and each callback enters and exits one of them,
     * so tracing can be enabled per event kind.
     */
    private static final DebugContext fileStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.FileStart");
    private static final DebugContext fileEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.FileEnd");
    private static final DebugContext documentStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.DocumentStart");
    private static final DebugContext documentEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.DocumentEnd");
    private static final DebugContext sectionStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.SectionStart");
    private static final DebugContext sectionEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.SectionEnd");
    private static final DebugContext tableStartContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.TableStart");
    private static final DebugContext tableEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.TableEnd");
    private static final DebugContext tableRowContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.TableRow");
    private static final DebugContext pageEndContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.PageEnd");
    private static final DebugContext boundingBoxContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.AddBoundingBoxAttributes");
    private static final DebugContext fieldProcessedContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.FieldProcessed");
    private static final DebugContext outputRecordsContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.OutputRecords");
    private static final DebugContext columnWidthsContext =
        Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.NewXftWriter.writeColumnWidths");

    /**
     * Created for each file in startDocument and closed in endDocument; xmlWriter writes through
     * this stream.
     */
    private PrintStream output;
    private PrintStreamXmlWriter xmlWriter;


    /**
     * Suffix for the next output file name; it counts files opened successfully by this instance,
     * so the first file gets "1".
     */
    private int fileCount = 0;
    /**
     * DOC_ID of the next DOCUMENT element; only endSection raises it and nothing resets it, so
     * numbering carries on across files written by the same instance.
     */
    private int documentNumber=1;

    /**
     * True between startSection and endSection, so endDocument can tell whether a DOCUMENT element
     * still needs its end tag.
     */
    private boolean documentOpen=false;


    public NewXftWriter(XftWriterParm xftWriterParm,
            IoUtility ioUtility) {
        super(xftWriterParm, ioUtility);
    }

    @Override
    public void startDocument(XftEvent event)
            throws XftWriterException {
        DebugContext dc = fileStartContext;
        dc.entry();

        // done stays false until the stream is open, so a failure here leaves isDone reporting no
        // open file.
        done = false;
        try {
            // The counter is raised before the stream is created so that the new file gets the
            // next suffix.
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
            // The increment is undone so that a retry reuses the same suffix: if opening file "2"
            // fails, fileCount returns to 1 and the next call tries "2" again.
            fileCount--;
            // A failure of any type is reported as an XftWriterException carrying the root cause's
            // description.
            String text = "Error opening XftWriter file, check XftWriter parameters (" +
                    ExceptionUtil.getRootCauseDescription(ex) + ")";
            Message message = new Message(JobMessageID.EXCEPTION, text);
            JobExceptionMessage jobMessage = new JobExceptionMessage(text, "");
            XftWriterException xe = new XftWriterException(message, jobMessage);
            dc.exception(xe);
            throw xe;
        }
        done = true;

        // The header comment uses the default locale's date and time format, so its text depends
        // on the machine running the job.
        this.xmlWriter.startDocument();
        DateFormat df = DateFormat.getDateTimeInstance();
        xmlWriter.comment("XFT Results generated on " + df.format(new Date(System.currentTimeMillis())));
        // The root FILE element wraps a single DOCUMENTS element, and both stay open until
        // endDocument.
        xmlWriter.startElement("file".toUpperCase());
        xmlWriter.startElement("documents".toUpperCase());
        dc.exit();
    }

    @Override
    public void endDocument(XftEvent event)
        throws XftWriterException {
        // Close the last document
        DebugContext dc = fileEndContext;
        dc.entry();
        // A DOCUMENT left open is closed first, so the DOCUMENTS end tag is not written while
        // DOCUMENT is still open.
        if (documentOpen){
            // The warning is logged only when debug level 9 is enabled on this context.
            if (dc.isEnabled(9)){
                dc.log(1,
                       "Warning: Document is open, " +
                       "add close Document tag Before close the xml file !");
            }
            endSection(event);
        }
        xmlWriter.endElement("documents".toUpperCase());
        xmlWriter.endElement("file".toUpperCase());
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
        // Start the next document
        Attribute[] attributes = {
        		new Attribute("doc_id".toUpperCase(),
            		Integer.toString(documentNumber))};
            // Each DOCUMENT carries its number as DOC_ID: "1" for the first document, then "2"
            // after endSection has run once.
            xmlWriter.startElement("document".toUpperCase(), attributes);
            documentOpen = true;
        dc.exit();
    }

    @Override
    public void endSection(XftEvent event) {
        DebugContext dc = documentEndContext;
        dc.entry();
        xmlWriter.endElement("document".toUpperCase());
        documentNumber++;
        documentOpen=false;
        dc.exit();
    }

    @Override
    public void startTable(XftEvent event) {
        DebugContext dc = documentStartContext;
        dc.entry();
        // The element is named after the section, so a section "summary" opens SUMMARY with the
        // event page's number as PAGE.
        String sectionName = event.getSectionName();
        Attribute[] attributes= {
            new Attribute("page".toUpperCase(), Long.valueOf(event.getXftPage().getPageNumber()).toString()) };
        xmlWriter.startElement(sectionName.toUpperCase(), attributes);
        dc.exit();
    }

    @Override
    public void endTable(XftEvent event) {
        DebugContext dc = sectionEndContext;
        dc.entry();
        String sectionName = event.getSectionName();
        // This call needs the same section name as the matching startTable, because the end tag is
        // built from it.
        xmlWriter.endElement(sectionName.toUpperCase());
        dc.exit();
    }
    
    @Override
    public void writeField(XftEvent event)
       throws XftProcessingException {
        DebugContext dc = fieldProcessedContext;
        dc.entry();

        XftTextFieldResult fieldResult = event.getTextFieldResult();
        // Events that carry no text field result write nothing.
        if (fieldResult != null) {
            String sectionName = event.getSectionName().toUpperCase();
        	Attribute[] attributes= {
                new Attribute("page".toUpperCase(), Long.valueOf(fieldResult.getPageNumber()).toString()) };
        	// The element name joins section and field, so section "header" and field "date" give
        	// HEADER_DATE.
        	xmlWriter.startElement((sectionName + "_"+fieldResult.getFieldName()).toUpperCase(), attributes);

        	String resultString = fieldResult.getResult().getResultString();
            // An empty result leaves an empty element that has only its PAGE attribute.
            if (resultString.length() > 0) {
                xmlWriter.characters(resultString);
            }
            xmlWriter.endElement((sectionName + "_"+fieldResult.getFieldName()).toUpperCase());
        }
        dc.exit();
    }

    @Override
    public void writeResult(XftEvent event)
       throws XftEditException {
        DebugContext dc = tableStartContext;
        dc.entry();
        // Opens an element named after the table and leaves it open; writeRecord adds rows inside
        // it and startRow writes its end tag.
        String tableName = event.getTableResult().getTableName();
        Attribute[] attributes= {
                new Attribute("page".toUpperCase(), Long.valueOf(event.getTableResult().getPageNumber()).toString()) };
            	xmlWriter.startElement(tableName.toUpperCase(), attributes);
        dc.exit();
    }
    
    @Override
    public void writeRecord(XftEvent event)
       throws XftProcessingException{
        DebugContext dc = tableRowContext;
        dc.entry();
        XftTableRowResult tableRowResult = event.getTableRowResult();
        // Rows take the page number of the whole table, not the row's own page.
        Attribute[] attributes= {
        		new Attribute("page".toUpperCase(), Long.valueOf(event.getTableResult().getPageNumber()).toString()) };
        // The row element name is the table name plus ROW, so table "items" gives ITEMSROW.
        xmlWriter.startElement((event.getTableName() + "ROW").toUpperCase(),attributes);
        // Each column key is an XftColumn, and each cell becomes a child element named after its
        // column that holds the cell's text.
        for (Enumeration colEnum= tableRowResult.getColumnKeys(); colEnum.hasMoreElements();){
        	XftColumn column = (XftColumn) colEnum.nextElement();
            XftTableCellResult columnResult = tableRowResult.getColumnResult(column);
            
            xmlWriter.startElement(column.getName().toUpperCase());
            xmlWriter.characters(columnResult.getTextResult().getResultString());
            xmlWriter.endElement(column.getName().toUpperCase());
        }
        xmlWriter.endElement((event.getTableName() + "ROW").toUpperCase());
        dc.exit();
    }

    @Override
    public void startRow(XftEvent event) {
        DebugContext dc = tableEndContext;
        dc.entry();
        // Writes only the end tag of the table element opened by writeResult, using the table name
        // from the event's table result.
        String tableName = event.getTableResult().getTableName();
       	xmlWriter.endElement(tableName.toUpperCase());
        dc.exit();
    }
    

    @Override
    public void endRow(XftEvent event) {
        DebugContext dc = pageEndContext;
        // Writes no output at page end; only the debug trace records the call.
        dc.entry();
        dc.exit();
    }

    @Override
    public boolean isDone() { return done; }
}
