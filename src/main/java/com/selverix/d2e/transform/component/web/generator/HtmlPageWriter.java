/*
 * Builds one HTML output document from the pages the renderer hands over, holding everything back
 * until finish. writePage fixes the output file name from the stream's location, adds it to the
 * caller's list unless inline output is set, and writes the opening html tag. renderPage only
 * queues each page. finish then writes the head, which holds the title, a content-type meta tag
 * and a style block built from the registered CSS writers and the font rules table. It then writes
 * each queued page in order, before handing over to the superclass. flushPending writes the
 * matching closing html tag.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.component.web.common.CssStyle;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WebElementHandler;
import com.selverix.d2e.transform.component.web.common.WebPage;
import com.selverix.d2e.transform.component.web.generator.parm.OutputTypeEnum;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**  
 * 
 * This class collects the element writers and the pages of a web document. There are
 * methods for writing the head, the pages and the navigation to the html-file.
 * 
 **/



public class HtmlPageWriter
extends GeneratorDocument
implements WebElementHandler
{
	
	/**
	 * Debug context used around the constructor; at level 9 the constructor also logs the value of
	 * toString.
	 */
	private static final DebugContext debug = Debug.getDC("com.selverix.d2e.transform.component.web.generator.d");
    private HtmlTag htmlTag = new HtmlTag(HtmlTag.HTML);
    private String fileName = null;
  
    private FontRulesTable styleSheet;
   
	private WebGeneratorParm parameters;
	private HtmlTag pageIndex = null;

  
    public HtmlPageWriter(WebGenerator generator, XifDocument document, int documentNumber, ObjectQueue processQueue)
    {
        // The superclass is set up first, so the parameters taken from the generator below come
        // from a fully built base.
        super(generator, document, documentNumber, processQueue);
        DebugContext dc = debug;
        dc.entry();
        styleSheet = new FontRulesTable();
        parameters = generator.getParameters();

        if (dc.isEnabled(9))
        {
            dc.log(9, toString());
        }
        dc.exit();
    }
    
    
    /**
     * List owned by the caller and set through setFileNames; while it is null no file name is
     * recorded.
     */
    private ArrayList fileNames = null;
    private boolean inline = false;
    
    /**
     * CSS writers written in the order they were added, inside the style block of the head and
     * before the font rules.
     */
    private Vector elementWriters = new Vector();
    
    
    public void addElementWriter(CssStyle element)
    {
        elementWriters.add(element);
    }
    
    /**
     * @throws IOException
     */
    private final void writePages() throws IOException
    {
    	
    	// Pages are written in the order renderPage queued them. When navigation info is on and
    	// the output type is DOCUMENT, the same index is written in front of every page.
    	for (int i = 0;i < pages.size();i++)
        {
    		if (parameters.getGenerateNavigationInfo() && parameters.getOutputType() == OutputTypeEnum.DOCUMENT)
    		{
    			writeNavigation();
    		}
    		WebPage page = (WebPage) pages.get(i);
        	page.writeTo(super.outputStream);
        }
    }

    
    /**
     * @param fileNames
     */
    public void setFileNames(ArrayList fileNames)
    {
        this.fileNames = fileNames;
    }

    
    /**
     * @param inline
     */
    public void setInline(boolean inline)
    {
        this.inline = inline;
    }

    
    @Override
    public String toString()
    {
        String result = new StringBuffer().toString();
        return result;
    }

    /**
     * Filled only by renderPage and read by writePages and buildNavigation, so its size at finish
     * is the page count.
     */
    private Vector pages = new Vector();

    @Override
    protected void renderPage(DocumentWriter dw, GeneratorPage op) throws IOException
    {
    	// The cast requires every page handed over to be a WebPage; any other type throws
    	// ClassCastException here.
    	pages.add((WebPage) op);
    }

    @Override
    protected void flushPending() throws IOException
    {
    	// Closes the html element whose start tag writePage wrote.
    	htmlTag.writeEndTag(super.outputStream);
    }

    /**
     * @param page
     * @throws IOException
     */
    @Override
    protected void writePage(GeneratorPage page) throws IOException
    {
        // The name is derived only on the first call that has an output stream; later pages keep
        // it.
        deriveFileName();
    
        // Inline output records no file name, even when a list has been set.
        if (!this.inline)
        {
            if (this.fileNames != null)
            {
                WebGenerator resultGenerator = (WebGenerator) this.component;
                this.fileNames.add(this.fileName);
            }
        }
        
        // This start tag is balanced by the end tag that flushPending writes.
        htmlTag.writeStartTag(super.outputStream);
    }
    
    /**
     * Takes the file name part of the output location, once.
     */
    private final void deriveFileName()
    {
        // Without an output stream nothing is derived, and fileName stays null, so getFileName
        // also returns null.
        if (this.fileName == null
            && super.outputStream != null)
        {
            this.fileName = super.outputStream.getLocationName();
               
            // Both separator kinds are checked and the later one wins. For "out/dir\doc.html" the
            // slash is at 3 and the backslash at 7, so the name becomes "doc.html". With no
            // separator both are -1 and substring(0) keeps the whole name.
            int fileIndex2 = this.fileName.lastIndexOf("/");
            int fileIndex3 = this.fileName.lastIndexOf("\\");

            int fileIndex4 = (fileIndex2 > fileIndex3)
                ? fileIndex2
                : fileIndex3;

            this.fileName =
                new String(this.fileName.substring(fileIndex4 + 1));
        }           
        
    }

 
    /**
     * @throws IOException
     */
    @Override
    public void finish() throws IOException
    {
        // The head must come before the pages, and the superclass finish runs only after all page
        // output.
        writeHead();
        writePages();
        super.finish();
    }


    /**
     * @return String
     */
    public String getFileName()
    {
        return this.fileName;
    }

    
    /**
     * @return FontRulesTable
     */
    public FontRulesTable getStyleSheet()
    {
        return this.styleSheet;
    }

    /**
     * @throws IOException
     */
    private final void writeHead() throws IOException
    {
    	HtmlTag headTag = new HtmlTag(HtmlTag.HEAD);
    	headTag.writeStartTag(super.outputStream); 
    	
    	
    	// An empty title, in any case, writes no title element; getTitle must not return null or
    	// this call throws.
    	if (!parameters.getTitle().equalsIgnoreCase(""))
    	{
    		HtmlTag titleTag = new HtmlTag(HtmlTag.TITLE);
    		titleTag.append(parameters.getTitle());
    		titleTag.writeTo(super.outputStream); 
    	}

    	HtmlTag metaTag = new HtmlTag(HtmlTag.META);
    	metaTag.setAttribute("http-equiv","Content-Type");
    	// The charset stated here is fixed and does not depend on the parameters.
    	metaTag.setAttribute("content","text/html; charset=ISO-8859-1");
    	metaTag.writeTo(super.outputStream); 
    	// The style block is written inside the head element, before the head's end tag.
    	writeBody();
    	headTag.writeEndTag(super.outputStream); 
 
    }
    
    private final void writeNavigation() throws IOException
    {
    	// The index is built once and then reused. Its links therefore count only the pages queued
    	// when the first page is written.
    	if (pageIndex == null)
    	{
    		buildNavigation();
    	}
    	
    	pageIndex.writeTo(super.outputStream); 
    }
    
    private final void buildNavigation() throws IOException
    {
    	pageIndex = new HtmlTag(HtmlTag.DIV);
        HtmlTag listTag = new HtmlTag(HtmlTag.UL);
        listTag.writeStartTag(pageIndex.getBuffer());

        // one "[n]" link per page
        HtmlTag pageIndexItem = new HtmlTag(HtmlTag.A);
        // Links are numbered from 1 and point at "#page" plus the number. With three pages the
        // index reads [1][2][3], linking #page1 to #page3.
        for (int i = 1; i <= pages.size(); i++)
        {
        	// The single anchor object is reused for each link, so it is reset before its new
        	// attributes and text are set.
        	pageIndexItem.reset();
            pageIndexItem.setAttribute("href", "#page" + i);
            pageIndexItem.append(String.valueOf(i));
            pageIndex.append("[");
            pageIndex.append(pageIndexItem);
            pageIndex.append("]");
        }

        listTag.writeEndTag(pageIndex.getBuffer());  
    }
    
    /**
     * @throws IOException
     */
    private final void writeBody() throws IOException
    {
    	// A style element wraps the CSS: first every registered element writer, then the font
    	// rules table.
    	HtmlTag bodyTag = new HtmlTag(HtmlTag.STYLE);
    	bodyTag.writeStartTag(super.outputStream); 

        for (int i = 0; i < elementWriters.size(); i++)
        {
            CssStyle el = (CssStyle)elementWriters.get(i);
            el.writeTo(super.outputStream);
        }

        styleSheet.writeTo(super.outputStream);
         
        bodyTag.writeEndTag(super.outputStream); 
    }


}
