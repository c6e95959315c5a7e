/*
 * Builds XifPage objects from a fixed template: constant page sizes and fourteen black lines at
 * constant coordinates, stamped with the record's page number. buildPage is the instance path and
 * relies on the static createTemplatePage, which can also be called on its own. countDocumentParts
 * counts the page plus a document and an end-of-document part when those fields are set.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.meta.parser.resource.ResourceRegistry;
import com.selverix.d2e.util.CoordSys;

import java.util.ArrayList;

public class PageRecord {

    private int pageNumber;
    private CoordSys coordSys;
    private PageDispatcher cursor;
    private XifDocument document;
    private XifEndOfDocument endOfDocument;
    private ArrayList entries;
    private int lineCount;
    private String label;
    private String description;
    private ResourceRegistry resources;
    private ArrayList items;

    /**
     * Only the page number is set; every other field keeps its default of null or 0.
     */
    public PageRecord(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    
    /**
     * The page number serves both as the XifPage constructor argument and as the document page
     * number; only page 10 gets the end-of-file flag.
     */
    public XifPage buildPage() {
		XifPage page = createTemplatePage(pageNumber);
		page.setDocumentPageNumber(pageNumber);
		if (pageNumber == 10) {
			page.setEndOfFile(true);  // End of File
		}
				
		return page;
    }
    
    public static XifPage createTemplatePage(int pageNumber) {
		XifPage page = new XifPage(pageNumber);
		page.setPageSizeX(612000);
		page.setPageSizeY(792000);

		int offset = 8000;  // line thickness
		XifLineElement line1 = new XifLineElement(36000, 288000, offset, offset+108000, MfctColor.BLACK);  // Front-Vertical Line1 - 
		page.addLine(line1);
		
		XifLineElement line2 = new XifLineElement(36000, 288000, 108000, offset, MfctColor.BLACK);  // Front-Horizontal Line1
		page.addLine(line2);
		
		XifLineElement line3 = new XifLineElement(90000, 288000, offset, 72000, MfctColor.BLACK);   // Front Vertical Line2
		page.addLine(line3);
		
		XifLineElement line4 = new XifLineElement(144000, 288000, offset, offset + 108000, MfctColor.BLACK);   // Front Vertical Line3
		page.addLine(line4);
		
		XifLineElement line5 = new XifLineElement(180000, 288000, offset, offset + 108000, MfctColor.BLACK);  // Front Vertical Line
		page.addLine(line5);
		
		XifLineElement line6 = new XifLineElement(180000, 288000, 108000, offset, MfctColor.BLACK);  // Front-Horizontal Line2
		page.addLine(line6); 
		
		XifLineElement line7 = new XifLineElement(180000, 342000, 54000, offset, MfctColor.BLACK);  // Front-Horizontal Line3
		page.addLine(line7); 
		
		XifLineElement line8 = new XifLineElement(180000, 396000, 108000, offset, MfctColor.BLACK);  // Front-Horizontal Line4
		page.addLine(line8); 

		XifLineElement line9 = new XifLineElement(324000, 288000, 108000, offset, MfctColor.BLACK);  // Front-Horizontal Line5
		page.addLine(line9); 
		
		XifLineElement line10 = new XifLineElement(378000, 288000, offset, offset + 108000, MfctColor.BLACK);  // Front Vertical Line4
		page.addLine(line10);
		
		XifLineElement line11 = new XifLineElement(468000, 288000, 108000, offset, MfctColor.BLACK);  // Front-Horizontal Line6
		page.addLine(line11); 
		
		XifLineElement line12 = new XifLineElement(468000, 288000, offset, offset + 108000, MfctColor.BLACK);  // Front Vertical Line5
		page.addLine(line12);
		
		XifLineElement line13 = new XifLineElement(576000, 288000, offset, offset + 108000, MfctColor.BLACK);  // Front Vertical Line6
		page.addLine(line13);

		XifLineElement line14 = new XifLineElement(468000, 360000, 108000, offset, MfctColor.BLACK);  // Front-Horizontal Line7
		page.addLine(line14); 

    	return page;
    }
        
    public int getPageNumber() {
    	return pageNumber;
    }

	public int getLineCount() {
		return lineCount;
	}
	
	public XifDocument getDocument() {
		return document;
	}
	
	/**
	 * Returns the same field as getDocument.
	 */
	public XifDocument getDocumentRef() {
		return document;
	}

	public void init() { 
		
	}
	
	public void release() {
		
	}

	/**
	 * The page always counts as one part; for example, a set document with no end-of-document
	 * gives 2.
	 */
	public int countDocumentParts() {
		int count = 1;  // Page
		if (this.document != null) {
			count ++;
		}
		if (this.endOfDocument != null) {
			count ++;
		}
		return count;
	}
	

}
