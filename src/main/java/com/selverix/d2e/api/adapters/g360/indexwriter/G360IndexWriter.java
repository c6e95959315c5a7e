/*
 * Writes the field results of index pages to XML files, one file per index name and id, under an
 * output directory. init must run first: it stores the I/O helper and may replace the default
 * directory with the output_dir writer setting. Each processIndex call appends one Index element
 * per page result to files that stay open across calls in a map keyed by file name. finalizeIndex
 * closes those files, and cleanUp then drops all state.
 */
package com.selverix.d2e.api.adapters.g360.indexwriter;

import com.selverix.d2e.api.adapters.g360.indexparser.FieldResult;
import com.selverix.d2e.api.adapters.g360.indexparser.IndexResult;
import com.selverix.d2e.api.adapters.g360.indexparser.PageFieldResults;
import com.selverix.d2e.api.adapters.g360.indexparser.PrimaryFieldResult;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNamedObject;
import com.selverix.d2e.xdc.component.indexwriter.BaseIndexWriter;
import com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.WriterSettingsParm;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
* G360IndexWriter
*/
@SuppressWarnings({"unchecked","cast"})
public class G360IndexWriter extends BaseIndexWriter
{
    // Default directory, used when init finds no output_dir setting. File paths are built by
    // appending the file name to this string, so it has to end with a path separator.
    public String TMP_OUTPUT_DIR = "C:\\acme\\d2e-vision\\output\\"; 
    
    private static final String OUTPUT_KEY = "output_dir"; //$NON-NLS-1$
    
    // Open output streams keyed by file name such as "Invoice-3.xml". Created on the first page
    // that has results and kept for the writer's lifetime, so later pages append to the same file.
    private HashMap               m_outputFiles;
    private int                   m_numIndexes   = 0;
    private boolean               m_newPage      = true;
    private IoUtility              m_ioutility;
    private WriterSettingsParm m_parms;

    public G360IndexWriter()
    {
        super();
    }

    @Override
    public void processIndex(ArrayList indexList) throws SelverixException
    {
        // A null list is ignored. An IOException from writing is rethrown as a SelverixException
        // that carries both a job message and a generic error message with the same text.
        if (indexList != null)
        {
            try
            {
                writeFields(indexList);
            }
            catch (IOException e)
            {
                Message msg = new Message(JobMessageID.GENERIC_ERROR, e.getLocalizedMessage());
                GenericErrorMessage m = new GenericErrorMessage(e.getLocalizedMessage());
                SelverixException xe = new SelverixException(e,msg);
                xe.setBaseMessage(m);
                throw xe;
            }
        }
    }


    @Override
    public void init(ParmHandler parmHandler, IoUtility ioUtility, int pageNo) throws SelverixException
    {
        m_ioutility    = ioUtility;
        // The cast requires the handler to be a WriterSettingsParm; any other handler type fails
        // here with a ClassCastException.
        m_parms = (WriterSettingsParm)parmHandler;
        IndexWriterNameValuePairParm outputDir = m_parms.getWriterSettings(OUTPUT_KEY);
        if(outputDir != null && !outputDir.equals("")) //$NON-NLS-1$
        {
            TMP_OUTPUT_DIR = outputDir.getValue();
        }
    }

    @Override
    public void finalizeIndex() throws SelverixException
    {
        if (m_outputFiles != null)
        {
            // Every stream that was opened is closed. A failure on one stream is only printed, and
            // the loop goes on to the rest. The map itself is not cleared.
            OutputStream[] streams = (OutputStream[]) m_outputFiles.values().toArray(new OutputStream[0]);
            for (int i = 0; i < streams.length; i++)
            {
                try
                {
                    streams[i].close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    private void writeFields(ArrayList indexList) throws IOException
    {
        int count = 0;

        // Used as a set, with null values, of the files that got an opening Index tag on the
        // current page. Each file then gets exactly one closing tag.
        HashMap writtenIndexes = new HashMap();

        for (int i = 0; i < indexList.size(); i++)
        {
            ArrayList index = (ArrayList) indexList.get(i);

            for (int j = 0; j < index.size(); j++)
            {
                XifIndexEntry entry = (XifIndexEntry) index.get(j);
                // Entries of type 7 carry the field results of a page.
                if (entry.getIndexType() == 7)
                {
                    XifIndexNamedObject indexObject = entry.getObject();
                    indexObject.getName();
                    Object value = indexObject.getValue();
                    PageFieldResults pfr = (PageFieldResults) value;
                    long pageNum = pfr.getPageNumber();
                    IndexResult[] iResults = pfr.getIndexResults();
                    if (iResults.length != 0)
                    {
                        // The map is created lazily here, which is why finalizeIndex checks it for
                        // null.
                        if (m_outputFiles == null) m_outputFiles = new HashMap();

                        for (int k = 0; k < iResults.length; k++)
                        {
                            IndexResult result = iResults[k];
                            // The output file is named from the index name and id, so results with
                            // the same pair share one file. For example, name "Invoice" with id 3
                            // gives "Invoice-3.xml".
                            String fname = result.getName() + '-' + result.getId() + ".xml"; //$NON-NLS-1$ 
                            if (!m_outputFiles.containsKey(fname))
                            {
                                OutputStream output = null;
                                // The name is checked before the stream is created, so a name that
                                // would resolve outside the output directory throws and no file is
                                // opened for it.
                                checkOutputName(fname);
                                try
                                {
                                    output = m_ioutility.createOutputStream("{CRLF}",TMP_OUTPUT_DIR + fname,"");
                                }
                                catch (SelverixIOException e)
                                {
                                    throw new IOException(e.getLocalizedMessage());
                                }
                                m_outputFiles.put(fname, output);

                                // The XML declaration is written only once per file, when it is
                                // first opened, and not on each page.
                                String hStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"; //$NON-NLS-1$ 
                                output.write(hStr.getBytes());
                            }
                            writtenIndexes.put(fname, null);
                            OutputStream output = (OutputStream) m_outputFiles.get(fname);
                            String intro = "<Index name=\"" + result.getName() + "\" id=\"" + result.getId() + "\" page=\"" + pageNum + "\">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
                            // The page attribute comes from the PageFieldResults page number, so
                            // one file can hold Index elements for many pages.
                            output.write(intro.getBytes());
                        }
                    }

                    // Write the actual fields
                    for (int k = 0; k < iResults.length; k++)
                    {
                        IndexResult result = iResults[k];
                        String fname = result.getName() + '-' + result.getId() + ".xml"; //$NON-NLS-1$ 
                        // This lookup depends on the loop above having opened a stream for every
                        // result of this page.
                        OutputStream stream = (OutputStream) m_outputFiles.get(fname);

                        for (int index2 = 0; index2 < result.getNumFields(); index2++)
                        {
                            PrimaryFieldResult pfr1 = result.getField(index2);
                            // Null primary results are skipped and produce no Primary element.
                            if (pfr1 != null)
                            {
                                String primIntro = "    <Primary name=\"" + pfr1.getName() + "\">"; //$NON-NLS-1$ //$NON-NLS-2$  
                                stream.write(primIntro.getBytes());

                                String[] primValues = pfr1.getFieldValues();
                                for (int index3 = 0; index3 < primValues.length; index3++)
                                {
                                    String value1 = "        <value>" + escapeXml(primValues[index3]) + "</value>"; //$NON-NLS-1$ //$NON-NLS-2$  
                                    // Values are escaped and encoded as UTF-8, so text such as
                                    // "a<b" is written as "a&lt;b".
                                    stream.write(value1.getBytes(StandardCharsets.UTF_8));
                                }

                                // Secondary elements are written inside the Primary element, after
                                // its own values and before any Multiple elements.
                                if (pfr1.containsSecondary())
                                {
                                    FieldResult[] secondary = pfr1.getSecondaryResults();

                                    for (int index3 = 0; index3 < secondary.length; index3++)
                                    {
                                        String secIntro = "        <Secondary name=\"" + secondary[index3].getName() + "\">"; //$NON-NLS-1$ //$NON-NLS-2$  
                                        stream.write(secIntro.getBytes());
                                        String[] secValues = secondary[index3].getFieldValues();
                                        for (int index4 = 0; index4 < secValues.length; index4++)
                                        {
                                            String value2 = "            <value>" + escapeXml(secValues[index4]) + "</value>"; //$NON-NLS-1$ //$NON-NLS-2$  
                                            stream.write(value2.getBytes(StandardCharsets.UTF_8));
                                        }
                                        String secOutro = "        </Secondary>"; //$NON-NLS-1$ 
                                        stream.write(secOutro.getBytes());
                                    }
                                }

                                if (pfr1.containsMultiple())
                                {
                                    FieldResult[] multiple = pfr1.getMultipleResults();

                                    for (int index3 = 0; index3 < multiple.length; index3++)
                                    {
                                        String multIntro = "        <Multiple name=\"" + multiple[index3].getName() + "\">"; //$NON-NLS-1$ //$NON-NLS-2$  
                                        stream.write(multIntro.getBytes());
                                        String[] multValues = multiple[index3].getFieldValues();
                                        for (int index4 = 0; index4 < multValues.length; index4++)
                                        {
                                            String value1 = "            <value>" + escapeXml(multValues[index4]) + "</value>"; //$NON-NLS-1$ //$NON-NLS-2$  
                                            stream.write(value1.getBytes(StandardCharsets.UTF_8));
                                        }

                                        String multOutro = "        </Multiple>"; //$NON-NLS-1$ 
                                        stream.write(multOutro.getBytes());
                                    }
                                }

                                String primOutro = "    </Primary>"; //$NON-NLS-1$ 
                                stream.write(primOutro.getBytes());
                            }
                        }
                    }
                    // Finally, write the end index tags
                    Set keys = writtenIndexes.keySet();
                    Iterator iter = keys.iterator();
                    while (iter.hasNext())
                    {
                        String fname = (String) iter.next();
                        OutputStream output = (OutputStream) m_outputFiles.get(fname);
                        output.write("</Index>".getBytes()); //$NON-NLS-1$ 
                    }
                    writtenIndexes.clear();
                }
            }
        }
    }
    
    private static String escapeXml(String s)
    {
        if (s == null) return s;
        // The ampersand is replaced first. If it were replaced last, "<" would become "&lt;" and
        // then "&amp;lt;". Quotes are left as they are. For example, "a<b&c" becomes
        // "a&lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

    private void checkOutputName(String fname) throws IOException
    {
        File target = new File(TMP_OUTPUT_DIR + fname).getCanonicalFile();
        // Appending "x" and taking the canonical parent gives the directory that the concatenated
        // path points into, whether or not the directory string ends with a separator. For
        // example, "/out/" gives "/out".
        File base = new File(TMP_OUTPUT_DIR + "x").getCanonicalFile().getParentFile(); //$NON-NLS-1$
        // Path.startsWith compares whole name elements, so "/out/../a.xml", which resolves to
        // "/a.xml", is rejected, and so is "/output2/a.xml".
        if (base == null || !target.toPath().startsWith(base.toPath()))
        {
            throw new IOException("Invalid index output file name: " + fname); //$NON-NLS-1$
        }
    }

   @Override
   public void cleanUp()
   {
       // The streams are dropped here without being closed, so finalizeIndex must run before
       // cleanUp for the files to be closed.
       TMP_OUTPUT_DIR = null;
       m_outputFiles = null;
       m_ioutility    = null;
       m_parms = null;
       super.cleanUp();
   }
}
