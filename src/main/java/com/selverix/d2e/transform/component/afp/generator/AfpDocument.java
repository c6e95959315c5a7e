package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.nop.FormdefNameNop;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;
import java.util.Hashtable;


/**
 * Generator document that writes AFP output, wrapping rendered pages in BNG/ENG page groups and,
 * when building an inline resource group, placing that group ahead of the document in the final
 * file.
 */
public class AfpDocument extends GeneratorDocument {

	private static final DebugContext classDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.generator.a");

	private static final DebugContext pageGroupDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.generator.AfpDocument.processPageGroup");


	private XifPageGroup activePageGroup = null;
	private AfpResourceHandler resourceGroup;


	public AfpDocument(AfpGenerator inGenerator, XifDocument inInputDocument, int inOutputNumber,
						ObjectQueue inQueue){

		super(inGenerator, inInputDocument, inOutputNumber, inQueue);
		DebugContext dc = classDebugContext;
		dc.entry();

		if (dc.isEnabled(9)){
			dc.log(9, toString());
		}

		// The inline resource group option decides ownership: either this document builds its own
		// resource handler or it shares the generator's.
		if(((AfpGenerator)component).getParameters().getAcifOptions().getBuildInlineResgroup()){

			// Build the resource group first
			resourceGroup = new AfpResourceHandler((AfpGenerator)component);
		}
		else{

			// Use the generator's resource handler
			resourceGroup = ((AfpGenerator)component).getResourceHandler();
		}

		// exit and return
		dc.exit();
	}


	@Override
	public void openOutput(GeneratorPage inGeneratorPage) throws SelverixIOException {


		// With an inline resource group, pages are first written to a temporary stream so the
		// resource group can be written ahead of them later in finish.
		if(((AfpGenerator)component).getParameters().getAcifOptions().getBuildInlineResgroup()){

			//initialize internal temporary buffer for ResouceGroup object
			outputStream = ioUtility.createTempOutputStream();
		}


		// initialize the standard event files
		super.openOutput(inGeneratorPage);

	}

	@Override
	public void finish() throws IOException{


		boolean buildInlineResgroup =
			((AfpGenerator)component).getParameters().getAcifOptions().getBuildInlineResgroup();


		AfpResourceHandler resourceGroup = getResourceGroup();

		D2EOutputStream resgroupOutput;
		D2EInputStream  afpInput;


		// The resource group must come before the document content, so the temporary page stream
		// is closed, reopened for reading and copied after the resource group into the real
		// output.
		if(buildInlineResgroup){

			try{
				outputStream.close();

				// generator document object is complete, convert
				// to InputStream to merge into output AFP file.
				afpInput = ioUtility.createInputStream(
							"{afp}", outputStream.getLocationName(), "");

				// The real output stream replaces the temporary one here; the temporary content is
				// kept only through afpInput.
				if (document != null) {
					String[] outputNames = new String[] { document.getOutputName() };
					outputStream = ioUtility.createOutputStream(outputFileDefs, outputNames);
				}
				else {
					outputStream = ioUtility.createOutputStream(outputFileDefs);
				}


				// retrieve resource group output file object
				resgroupOutput = resourceGroup.getAcifOutput();

				// A null ACIF output means no resources were collected, so only the document
				// content is copied.
				if (resgroupOutput != null){

					// close because content exists
					resourceGroup.close();

					D2EInputStream resgroupInput = null;

					// convert to input stream and write to output file
					resgroupInput =
						ioUtility.createInputStream("{afp}", resgroupOutput.getLocationName(), "");

					outputStream.write(resgroupInput);

					// delete resgroupInput
					ioUtility.delete(resgroupInput);
				}

				outputStream.write(afpInput);

				// delete open file object to clear queue space
				ioUtility.delete(afpInput);

			}catch(SelverixIOException e){
				// Only the root cause message is kept; the original exception type and stack are
				// dropped.
				throw new IOException(ExceptionUtil.getRootCauseDescription(e));
			}
		}

		// An active group is closed here even if flushPending did not run; closePageGroup also
		// writes an ENG and clears the group.
		if (activePageGroup != null) {
			// Done writing pages, close any open page group.
			closePageGroup();
		}

		super.finish();
	}

	/**
	 * Keeps at most one open page group: a new group closes the previous one before its BNG is
	 * written, and an ungrouped page closes any open group.
	 */
	public void processPage(XifPage page) throws IOException {

		// check for a page group
		DebugContext dc = pageGroupDebugContext;
		XifPageGroup currentPageGroup = page.getPageGroup();

		if (dc.isEnabled(1)) {
			if (activePageGroup != null) {
				dc.log(1, "Page Name:"+page.getName()+
					" active page group:"+activePageGroup.getName() );
			}
			else {
				dc.log(1, "Page Name:"+page.getName()+" active page group is null");
			}
			if (currentPageGroup != null) {
				dc.log(1, "Page Name:"+page.getName()+
					" current page group:"+currentPageGroup.getName() );
			}
			else {
				dc.log(1, "Page Name:"+page.getName()+" current page group is null");
			}
		}

		try {
			if (currentPageGroup != null) {
				// Page is part of a group, but its group might not be active.
				if (activePageGroup != null) {
					// Is active, is it the current group?
					if (!currentPageGroup.equals(activePageGroup)) {
						// Different group, close the active one and open the current one.
						closePageGroup();
						openPageGroup(currentPageGroup, page);
					}
				}
				else {
					// Not active, open it.
					openPageGroup(currentPageGroup, page);
				}
			}
			else {
				// Page not part of a group, if there was an active group, we
				// should close it.
				if (activePageGroup != null) {
					closePageGroup();
				}
			}
		}
		catch (IOException e1) {
			throw new IOException(e1.getLocalizedMessage());
		}
	}

	/**
	 * Open page group and write BNG.
	 */
	private final void openPageGroup(XifPageGroup currentPageGroup, XifPage page)
		throws IOException {

		// Set before any record is written, so a later close uses this group's name for the ENG.
		activePageGroup = currentPageGroup;

		AfpRecordOutputStream tempBuffer = new AfpRecordOutputStream(
			"AfpGeneratorPageGroupBuffer",			// buffer name
			32);									// initial size

		tempBuffer.startRecord(Sfid.BNG);
		// Group name is written as an 8-byte EBCDIC field, padded or cut to that width by
		// writeEbcdicString.
		tempBuffer.writeEbcdicString(currentPageGroup.getName(), 8);
		tempBuffer.recordComplete();
		tempBuffer.writeTo(outputStream);

		// TLE records are only written when page groups are enabled in the TLE options.
		AfpGeneratorParm parms = ((AfpGenerator)component).getParameters();

		// TLE records follow the BNG so they belong to the group just opened; the dummy page
		// group's TLEs are added only when the original structure is not kept.
		if (parms.getTLEOptions().getWithPageGroups()) {
			// Write TLE records after the BNG record.
			writeTleRecords(currentPageGroup);
			if (!parms.getTLEOptions().getOriginalStructure()) {
				// Write default page TLE records
				writeTleRecords(page.getDummyPageGroup());
			}
		}
	}

	/**
	 * Close page group and write ENG.
	 */
	private final void closePageGroup()
		throws IOException {

		AfpRecordOutputStream tempBuffer = new AfpRecordOutputStream(
			"AfpGeneratorPageGroupBuffer",		// buffer name
			32);								// initial size

		tempBuffer.startRecord(Sfid.ENG);
		// Uses the same 8-byte name as the matching BNG so the pair lines up.
		tempBuffer.writeEbcdicString(activePageGroup.getName(), 8);
		tempBuffer.recordComplete();
		tempBuffer.writeTo(outputStream);

		activePageGroup = null;
	}

	/**
	 * Write TLE records for all the properties of a PageGroup.
	 */
	private final void writeTleRecords(XifPageGroup currentPageGroup)
		throws IOException {

		// Each property gives one TLE record made of two triplets: the name (0x02) and the value
		// (0x36). Each length byte is 4 plus the string length, e.g. a 10-character name gives 14.
		AfpRecordOutputStream tempBuffer = new AfpRecordOutputStream("AfpGeneratorTleBuffer");
		int count = currentPageGroup.getPropertyCount();

		for (int i = 0; i < count; i++) {
			String pname = currentPageGroup.getPropertyNameAt(i);
			String pvalue = currentPageGroup.getPropertyValueAt(i);
			tempBuffer.startRecord(Sfid.TLE);
			// The length is written as one byte, so names or values longer than 251 characters do
			// not fit in it.
			tempBuffer.writeByte(4 + pname.length());
			tempBuffer.writeByte(0x02);
			tempBuffer.writeByte(0x0b);
			tempBuffer.writeByte(0x00);
			tempBuffer.writeEbcdicString(pname);
			tempBuffer.writeByte(4 + pvalue.length());
			tempBuffer.writeByte(0x36);
			tempBuffer.writeByte(0x00);
			tempBuffer.writeByte(0x00);
			tempBuffer.writeEbcdicString(pvalue);
			tempBuffer.recordComplete();
		}
		tempBuffer.writeTo(this.outputStream);
	}

	@Override
	public String toString() {

		// Returns an empty string; the constructor's debug log therefore prints nothing useful.
		StringBuffer buffer = new StringBuffer();
		return buffer.toString();
	}

	/**
	 *
	 * Description: <code>renderPage</code> is called for each page.
	 *
	 * @param specs
	 *            DocumentWriter
	 * @param page
	 *            GeneratorPage
	 * @throws IOException
	 */

	@Override
	protected void renderPage(DocumentWriter specs, GeneratorPage page)
		throws IOException {

		AfpPage afpGeneratorPage = (AfpPage) page;

		// Group BNG/ENG records are written before the page itself so each page lands inside its
		// group.
		processPage(page.getPage2());

		// Always write out each page as rendered to save memory space
		afpGeneratorPage.writeTo(this.outputStream);

	}

	/**
	 *
	 * Description: <code>flushPending</code> is called at the end of a
	 * document to close any open page group and write the EDT record
	 *
	 * @throws IOException
	 */

	@Override
	protected void flushPending() throws IOException {

		AfpRecordOutputStream tempBuffer = new AfpRecordOutputStream(
			"AfpGeneratorPostAmbleBuffer",			// buffer name
			64);									// initial size

		// Check for any open page groups.
		if (activePageGroup != null) {
			tempBuffer.startRecord(Sfid.ENG);
			tempBuffer.writeEbcdicString(activePageGroup.getName(), 8);
			tempBuffer.recordComplete();
			// Close the Page Group
			activePageGroup = null;
		}

		tempBuffer.startRecord(Sfid.EDT);
		tempBuffer.writeEbcdicString("JD2E-AFP");
		tempBuffer.recordComplete();
		tempBuffer.writeTo(outputStream);
	}

	/**
	 *
	 * Description: <code>writePage</code> writes the document preamble (BDT)
	 * and, if requested, the original formdef information
	 */

	@Override
	protected void writePage(GeneratorPage page)
				throws IOException {

		AfpRecordOutputStream tempBuffer = new AfpRecordOutputStream(
			"AfpGeneratorPreambleBuffer",		// buffer name
			 2000);								// initial size


			tempBuffer.startRecord(Sfid.BDT);
			tempBuffer.writeEbcdicString("JD2E-AFP");
			// Fixed BDT field values follow the BDT name; the name and these values are constant
			// for every document.
			tempBuffer.writeMvsInt2(0x0000);
			tempBuffer.writeByte(0x06);
			tempBuffer.writeByte(0x01);
			tempBuffer.writeMvsInt2(65535);
			tempBuffer.writeMvsInt2(500);
			tempBuffer.recordComplete();

			if(((AfpGenerator)component).getParameters().getReuseOriginalFormdef()){
				// Check for formdef map in original document.
				XifPage originalPage = page.getPage2();
				Hashtable resourceTable = (Hashtable)originalPage.findMetaElementValue(XifMetaDictionary.RVC_RESOURCE_MAP);
				String originalFormdefValue = (String) originalPage.findMetaElementValue(XifMetaDictionary.AFP_FORMDEF_NAME);

				// An empty or null formdef name skips the availability check, but a resource map
				// still produces a NOP below.
				if (StringUtil.isNotEmptyOrNull(originalFormdefValue)){
					// See if formdef is available, copy if needed.
					resourceGroup.ensureFormdefAvailable(originalFormdefValue, resourceTable);
				}

				if (resourceTable != null){
					FormdefNameNop nop = new FormdefNameNop("");
					if (StringUtil.isNotEmptyOrNull(originalFormdefValue)){
						// Map formdef value.
						String transformedValue = (String) resourceTable.get(originalFormdefValue);// may be null
						nop.addFormdefName(originalFormdefValue);
						nop.addFormdefName(transformedValue);
					}
					// The NOP is written even with no formdef name or with no mapping for it, in
					// which case decodeChar receives null.
					nop.writeTo(tempBuffer);  // write even if resources don't match exactly
				}
			}

			tempBuffer.writeTo(outputStream);
	}

	/**
	 *
	 * Description: <code>getResourceGroup</code> method allows access to
	 * the resource group
	 */
	public  AfpResourceHandler getResourceGroup(){
		return resourceGroup;
	}
}
