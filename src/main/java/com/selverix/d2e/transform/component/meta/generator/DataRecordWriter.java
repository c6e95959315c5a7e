/*
 * Writes a document's metacode output records into the inherited outputStream by overriding
 * GeneratorDocument hooks. Each page renders itself, pending rstack bytes become one text record,
 * and each page also gets a DJDE DATA keyword record. The carriage-control byte, payloads, ident
 * bytes, record size limit and printer mode all come from the MetaGeneratorSettings given to the
 * constructor. Those settings must therefore be filled in before any write method runs.
 */
package com.selverix.d2e.transform.component.meta.generator;

import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.component.meta.common.DjdeRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.MetaTextRecordOutputStream;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;

/**
 * Writes the records that contain the data for a metacode stream
 *
 */
public class DataRecordWriter extends GeneratorDocument
{
   private final static DebugContext          debugContext  = Debug
                                                               .getDC("com.selverix.d2e.transform.component.meta.generator.c");
   /**
    * Shared by flushPending and writePage as the source of header CC, rstack bytes, DJDE ident
    * bytes, encoding, maximum record size and printer mode.
    */
   private MetaGeneratorSettings              source = null;

   /**
    * Constructor
    */
   public DataRecordWriter(MetaGenerator genr, XifDocument doc,
                           int recordBufferLenBytes, ObjectQueue queue,
                           MetaGeneratorSettings settings)
   {
      super(genr, doc, recordBufferLenBytes, queue);
      this.source = settings;
      debugContext.entry();
      if (debugContext.isEnabled(9)) {
         debugContext.log(9,toString());
      }
      debugContext.exit();
   }

   /**
    * Standard toString
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      // Returns an empty string, so the level-9 log in the constructor records nothing about the
      // instance.
      return sb.toString();
   }

   /**
    * Renders a page
    * 
    */
   @Override
   protected void renderPage(DocumentWriter wtr, GeneratorPage page)
         throws IOException
   {
      // The page must be a PageMetaWriter; any other GeneratorPage subtype fails this cast with
      // ClassCastException.
      PageMetaWriter metaPage = (PageMetaWriter) page;
      metaPage.writeOutput(outputStream);
   }

   /**
    * Writes the pending rstack bytes as a single text record.
    * 
    * @throws IOException
    */
   @Override
   protected void flushPending() throws IOException
   {
      // Each text record written here starts with the print-without-spacing byte from the header's
      // CC table.
      byte hdr = source.getHeaderInfo().getPrintCc();
      byte [] data = source.getRstackBytes();

      // room for the data plus the record overhead
      MetaTextRecordOutputStream mtdos = new MetaTextRecordOutputStream(
            data.length + 5);
      mtdos.initRecord(hdr);
      mtdos.write( data );
      mtdos.completeRecord(false);
      mtdos.writeTo(outputStream);
   }

   /**
    * Writes the DATA keyword record for a page
    * 
    */
   @Override
   protected void writePage(GeneratorPage page) throws IOException
   {
      byte hdr = source.getHeaderInfo().getPrintCc();
      byte [] idenBytes = source.getDjdeIdenBytes();
      StringBuffer  buf            = new StringBuffer("=(");
      
      int     maxRecLenBytes = source.getMaxRecordSize();
      
      // Online printers get mode 0 and the size unchanged. Otherwise mode 1 is used and the size
      // is raised by one before formatting, so a maximum of 200 gives "=(0,200)," online and
      // "=(1,201)," offline.
      if (source.isPrinterOnline()) {
         buf.append("0," + maxRecLenBytes + "),");
      } else {
         buf.append("1," + ++maxRecLenBytes + "),");
      }

      DjdeRecordOutputStream djdeRec = new DjdeRecordOutputStream();
      // Encodes the DATA keyword with the parameter text built above, using the first DJDE
      // encoding, led by the print CC byte and ident bytes.
      djdeRec.writeKeywordEncoded(hdr, idenBytes,
            JslKeyword.DATA, 
            source.getFirstDjdeEncoding(),
            buf.toString());
      djdeRec.recordComplete();
      djdeRec.writeTo(outputStream);
   }

}
