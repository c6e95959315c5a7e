package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobManager;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.log.JobLogMessage;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResourceList;
import com.selverix.d2e.transform.component.pdf.driver.PdfFileReader;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.component.cprint.parm.PageRangeParm;

import java.io.File;

/**
 * The PdfPageLoader class reads a range of pages from a PDF file and exports each
 * page as a transfer resource.
 * <br><br>
 */
public class PdfPageLoader implements IResourceLoader {

	/* local member variables. */
	private FileDef fileDef = null;
    PageRangeParm pageRange = null;
    CacheType cacheType = CacheType.JOB; 
	private String projectName;
	private String jobId;
	private boolean isLoaded = false;
	private ComponentManager componentManager = null;
	private JobLogMessage[] messages = null;

    /**
     * The constructor for the PdfPageLoader. Note that it takes as
     * an argument the ComponentManager within which this loader is operating.
     */
    public PdfPageLoader(ComponentManager cmgr) {
        this.componentManager = cmgr;
    }

	/**
	 * Set the input file and the range of pages to load.
	 * @param fd the PDF file
	 * @param range the page range
	 */
	public void setInput(FileDef fd, PageRangeParm range) {
		fileDef = fd;
		// fileDef must be non-null here, so passing null fails with a NullPointerException before
		// the null check in loadPages.
		this.cacheType = fileDef.getCacheType();
        pageRange = range;
	}

	/**
	 * Loads the PDF pages through the resource manager.<br>
	 * @param pid first identifier passed to the resource manager
	 * @param jid second identifier passed to the resource manager
	 */
	public PdfTransferResourceList loadPages(String pid, String jid) throws SelverixException
	{
		if (fileDef == null) {
			throw new SelverixException(null, "PdfTransferResourceLoader: No file specified");
		}
		this.projectName = pid;
		this.jobId = jid;
		String transferName = this.componentManager.getIOUtility().fixLocation(fileDef);
		
		// Creates the instance of the resource.
        D2eProcess dProc = D2eProcess.getInstance(); 
        JobManager jobManager = dProc.getJobManager();
				// The cache key joins file name, start page and stop page with separators, so pages
				// 1-10 and 11-0 are two keys; the file name is passed as load()'s parameter.
				PdfTransferResourceList result = (PdfTransferResourceList) jobManager.getResourceManager().loadResource(pid, jid, transferName+"#"+pageRange.getStartPage()+"#"+pageRange.getStopPage() , this, transferName);
	
		return result;
	}

	/**
	 * Retrieve the cache type for the current resource.
	 * @return the cache type
	 */
	public CacheType getCacheType() {
		return cacheType;
	}


	/**
	 * Actually load the PDF resource from a file. Call
	 * the PdfFileReader to get the pages.
	 * @param param the PDF file name
	 */
	public IResource load(Object param) throws ResourceLoaderException {
		PdfTransferResourceList coll = null;

		/* create the list that collects the exported pages.
		 */
		coll = new PdfTransferResourceList();
        String pdfFilename = (String) param;
		try {
            // Fails with ClassNotFoundException when the parser is not on the class path, reported
            // as not licensed or missing.
            Class.forName("com.selverix.d2e.transform.component.pdf.parser.PdfParser"  );
            PdfFileReader pdfreader = new PdfFileReader (new File(pdfFilename));

			pdfreader.startReader();
			PdfStream xObjectNumber;
			int count = pdfreader.getPageCount();
			// Page numbers in the range are 1-based; the loop index is 0-based.
			int start = pageRange.getStartPage()-1;
			
			if(start<0) //set to zero if negative
				start=0; 
			int stop = pageRange.getStopPage();
			// Stop 0 means through the last page, -1 means only the start page, and a value past
			// the end is clamped; e.g. start 3, stop -1 loads only page 3.
			if (stop == 0) {
				stop = count;
			} else if (stop == -1) {
				stop = start+1;
			} else if (stop > count)  {
				stop = count;
			}
			for (int i = start; i < stop; i++) {
				// The reader takes 1-based page numbers, so i+1 is passed.
				xObjectNumber = pdfreader.createXobjectFromPage(pdfreader, i+1);
				// Pages the reader cannot turn into an XObject are skipped, so the list can hold
				// fewer items than the range.
				if(xObjectNumber!= null) {
					PdfArray box = (PdfArray) xObjectNumber.getDictionary().get(PdfName.BBOX);
			        // The resource name is the file name plus the 0-based page index.
			        PdfTransferResource item = pdfreader.exportTransferResource(xObjectNumber, pdfFilename + i, pdfFilename);
			        item.setBox(box);
			        coll.addResource(item);		
				}
			}
		    	
			}
        catch (ClassNotFoundException cnf) {
            throw new ResourceLoaderException(new Exception("Pdf Parser is not licensed or is missing"));
        } catch (SelverixRuntimeException xie) {
            throw new ResourceLoaderException(new Exception(xie.getLocalizedMessage()));
        } catch (Exception pe) {
            throw new ResourceLoaderException(pe);
		}

		return coll;
	}
}
