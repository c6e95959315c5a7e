package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.io.D2ESeekableByteArrayInputStream;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.parm.ComponentIdParm;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifImagePlacement;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.nop.AbstractNop;
import com.selverix.d2e.transform.component.afp.common.nop.PageSizeNop;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.common.triplet.CodePageTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.ObjectAreaPositionTriplet;
import com.selverix.d2e.transform.component.afp.common.triplet.TripletBase;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.AfpParserMessages;
import com.selverix.d2e.transform.component.afp.parser.CommentDecoder;
import com.selverix.d2e.transform.component.afp.parser.DuplexState;
import com.selverix.d2e.transform.component.afp.parser.LineDataHandler;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.bcoca.BcocaObject;
import com.selverix.d2e.transform.component.afp.parser.docindex.DocIndex;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup2;
import com.selverix.d2e.transform.component.afp.parser.formdef.MedMap;
import com.selverix.d2e.transform.component.afp.parser.formdef.MedMapList;
import com.selverix.d2e.transform.component.afp.parser.formdef.MedmapPageInfo;
import com.selverix.d2e.transform.component.afp.parser.formdef.PageGroup;
import com.selverix.d2e.transform.component.afp.parser.goca.GocaObject;
import com.selverix.d2e.transform.component.afp.parser.image.ImageObject;
import com.selverix.d2e.transform.component.afp.parser.ioca.Ioca;
import com.selverix.d2e.transform.component.afp.parser.linedata.LineData;
import com.selverix.d2e.transform.component.afp.parser.messages.PageHeaderNotFoundMessage;
import com.selverix.d2e.transform.component.afp.parser.pagegroup.PageGroupBegin;
import com.selverix.d2e.transform.component.afp.parser.pagegroup.PageGroupEnd;
import com.selverix.d2e.transform.component.afp.parser.pagegroup.PageGroupPage;
import com.selverix.d2e.transform.component.afp.parser.parm.PgdForPageSizeEnum;
import com.selverix.d2e.transform.component.afp.parser.prestext.PresText;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResGroupLoader;
import com.selverix.d2e.transform.component.afp.parser.resource.OverlayResource;
import com.selverix.d2e.transform.component.tif.parser.TiffPage;
import com.selverix.d2e.transform.component.tif.parser.TiffParser;
import com.selverix.d2e.transform.component.tif.parser.parm.TiffParserParm;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.image.BitmapImageWrapper;
import com.selverix.d2e.util.image.D2eImage;
import com.selverix.framework.util.IntFactory;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Page extractor for IBM AFP/MODCA
 */
public class PageData implements ResourceVersionProvider
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.p");
	private static final DebugContext modcaDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.PageData.processModcaPage");
	private static final DebugContext linedataDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.PageData.processLinedataPage");
	private static final DebugContext toXifDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.PageData.toXifPage");
	private static final DebugContext plexModeDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.PageData.setXifPagePlexMode");
	private static final DebugContext bpgDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pagedata.PageData.applyBpgParameters");	
	
	private static byte[] bpgHeaderA = new byte[] { (byte) 0x5A, (byte) 0x00, (byte) 0x10, (byte) 0xD3, (byte) 0xA8, (byte) 0xA8, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
	private static byte[] bpgHeaderB = new byte[] { (byte) 0x5A, (byte) 0x00, (byte) 0x10, (byte) 0xD3, (byte) 0xA9, (byte) 0xA8, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };

	private boolean endOfFile = false;
	private ScratchBuffers pageContext = null;

	private XifPage  currentPage;
	private String   pageName;
	private DrawItemVector pageObjects = new DrawItemVector();
	private PageState pageState;
	private AfpParser  parser;
	private DuplexState parentContext;
	private ActiveEnvGroup envGroup = null;
	private ArrayList overlayObjects = new ArrayList();
	private XifDocument document = null;
	private XifEndOfDocument endOfDocument = null;
	private int documentPageIndex;
	private int documentPageNumber;
	private long pageEchoStart;
	private LogMessageHandler messageHandler;
	private boolean immFound = false;
	private MedMapList formdefCollection = null;

	private static Point letterPageSize = new Point(612000, 792000);
	private static Point legalPageSize = new Point(612000, 1008000);
	private static Point a4PageSize = new Point(595440, 841680);

	private long pageEchoEnd;
	
	/**
	 * Return the location in the page echo file where the page starts
	 */
	public long getPageEchoStart()
	{
		return pageEchoStart;
	}

	/**
	 * Return the location in the page echo file where the page ends
	 */
	public long getPageEchoEnd()
	{
		return pageEchoEnd;
	}
	
	private Hashtable resourceVersions;

	/**
	 * Set the resource versions for this page
	 */
	public void setResourceVersions(Hashtable rv)
	{
		resourceVersions = rv;
	}
	
	/**
	 * Get the resource versions for this page
	 */
	public Hashtable getResourceVersions()
	{
		return resourceVersions;		
	}
	
	/**
	 * Implements the method in the ResourceVersionProvider interface
	 */
	public String getResourceVersionKey(String name)
	{
		String retval = null;
		
		if (resourceVersions != null)
		{
			retval = (String) resourceVersions.get(name);
			
			if (retval == null)
				retval = name;
		}
		else
			retval = name;
		
		return retval;
	}

	/**
	 * CONSTRUCTOR:
	 * Information about each page is stored here
	 */
	public PageData(DuplexState pxContext, PageState pageState, AfpRecord afpRec, LogMessageHandler messageHandler)
		throws UserNotifiableException, TransformException
	{
		DebugContext dc = PageData.debugContext;

		dc.entry();
		int dcLevel = afpRec.pushLevel(dc.getAltLevelFor(pageState.getPageCount() + 1));

		// Initialize instance variables
		immFound = false;
		this.messageHandler = messageHandler;
		boolean bdtFound = false;
		documentPageIndex = pxContext.getEventCount() + 1;
		parentContext = pxContext;
		parser = pageState.getParser();
		this.pageState = pageState;
		int stopPage = parser.getStopPage();

		if (stopPage > 0 && stopPage <= pageState.getPageCount())
		{
			dc.log(1, dcLevel, "Forcing EOF due to stoppage parameter");
			endOfFile = true;
		}

		pageEchoStart = parser.getBytesWrittenToPageEcho();
		pageEchoEnd = parser.getBytesWrittenToPageEcho();
		pageState.resetFormdefPage();

		// Constant forms pages with no standard overlays have nothing to draw, so they are skipped
		// and the medmap page advances until a page with content or overlays is found.
		while (pageState.getFormdefPage().isConstantFormsOnly() && !pageState.getFormdefPage().hasStandardOverlays())
		{
			// Skip a blank page with ConstantFormsPageOnly..
			if (dc.isEnabled(9, dcLevel))
				dc.log(9, dcLevel, "Skip a blank page with ConstantFormsPageOnly");

			resetCopyState(pageState);
			pageState.advanceMedmapPage();
			pageState.resetFormdefPage();
		}
		
		if (dc.isEnabled(9, dcLevel))
			dc.log(9, dcLevel, "PageData page " +
			    (pageState.getPageCount() + 1) + " has MedpagePageInfo: " + pageState.getFormdefPage().toString());

		// Constant form pages read no input records; only the medmap decides their content.
		if (isConstantFormPage(this.pageState.getFormdefPage()))
		{
			dc.log(5, "Constant form page detected");
		}
		else if (!endOfFile)
		{
			// Loop until the SFID has been identified
			boolean retry = true;
			int retryCount = 0;
			int retryMax = 10;

			while (retry)
			{
				retry = false;

				// Pending copies are replayed as line data before any new records are read;
				// continue rechecks the flag, so the loop repeats until the reprocess list is
				// empty.
				if (hasPendingCopies())
				{
					// If there are pending copies, use the linedata page routine to process them
					processLineDataPage(pageState, afpRec);
					continue;
				}
				
				// First process all the FOLENTs for this (Logical) Page
				boolean hasPendingRecords = false;

				if (pxContext.getLayout() != null)
					hasPendingRecords = pxContext.getLayout().hasPendingRecords();
				
				// Runs every time round the loop, so a document break seen on any retry still
				// makes this page start a new document.
				if (processDocumentRecords(afpRec, hasPendingRecords))
					bdtFound = true;

				Sfid sfid = afpRec.getCurrentSfid();

				if (sfid == Sfid.BPG)
				{
					if (!(parser.isPageEchoActive()))
						pageEchoStart = afpRec.getInput().getByteCount() - afpRec.getBytesLeft() - afpRec.getPosition();

					buildModcaPage(pageState, afpRec);

					if (!(parser.isPageEchoActive()))
						pageEchoEnd = afpRec.getInput().getByteCount();
				}
				else if (sfid == Sfid.IO_ERROR)
				{
					throw new TransformException("An I/O error has occured while processing the input file");
				}
				else if (sfid == Sfid.END_OF_FILE && !hasPendingRecords)
				{
					// If records are pending they need to be processed before the end of file
					endOfFile = true;
					dc.log(1, dcLevel, "End of file reached");
				}
				else if (isPageContentSfid(sfid))
					processLineDataPage(pageState, afpRec);
				else
				{
					int pageNumber = pageState.getPageCount() + 1;
					
					// After ten records that are neither a page header nor page content, the page
					// is abandoned with an error instead of skipping the input forever.
					if (retryCount >= retryMax)
					{
						PageHeaderNotFoundMessage msg = new PageHeaderNotFoundMessage(afpRec.getRecordCount(), pageNumber);
						throw new TransformException((Throwable) null, msg);
					}
					
					++retryCount;

					// Lenient processing of invalid AFP
					String name = sfid.toString();
					AfpParserMessages.issueUnexpectedModcaRecord(parser.getMessageHandler(), name, afpRec.getRecordCount(), pageNumber);

					retry = true;
				}
			}
		}

		// Determine if we should create a Document
		if (!endOfFile && !bdtFound && documentPageIndex == 1)
		{
			parser.incrementBdtCount();
		}

		// A new XIF document starts on the first page of a document or when a BDT asked for a
		// logical break.
		boolean mustCreateDocument = ((documentPageIndex == 1) || bdtFound);

		// Create the next page in the XIF doc (and let the XIF track page and document nbrs)
		if (!endOfFile)
			pageState.incrementPageCount();

		// Decide if we need a new document
		if (!endOfFile && mustCreateDocument)
		{
			document = new XifDocument(pxContext.nextName());
			pxContext.nextEventIndex(XifBinder.DOCUMENT);
		}

		parentContext.nextEventIndex(XifBinder.PAGE);
		documentPageNumber = parentContext.getPageIndex();

		// Now determine the plex mode and overall effect on the page state
		pxContext.updateSide(pageState.getFormdefPage());
		applyNopPositions(pxContext, pageState, afpRec);
		// The clone keeps this page's formdef page, page size and copy state; the caller's state
		// is then moved to the next medmap page for the next PageData.
		this.pageState = (PageState)pageState.clone();
		resetCopyState(pageState);
		pageState.advanceMedmapPage();

		afpRec.popLevel();

		// Record the page echo end now that the page is complete
		if (parser.isPageEchoActive())
			pageEchoEnd = parser.getBytesWrittenToPageEcho();

		// Create the Xif page with the current page name.
		currentPage = pageState.getXif().createXifPage(this.pageState.getPageCount());
		currentPage.setPageName(pageName);

		// Now compute the plex mode.  Trigger is based only on the current page
		MedmapPageInfo xpInfo = this.pageState.getFormdefPage();
		setPlexMode(currentPage, xpInfo);
		this.pageState.setPlexMode(currentPage.getPlexMode());
		setForcePageSide(currentPage, xpInfo);
		this.pageState.setForcePage(currentPage.getForcePageSide());

		// Save the plex mode and page side in the state for the next page.
		pageState.setPlexMode(currentPage.getPlexMode());
		pageState.setForcePage(currentPage.getForcePageSide());

		// Move all of the NOP records that are on the page to the page element,
		// decoded into XifCommentElement objects.
		ArrayList records = afpRec.getNopRecords();

		for (int i = 0; i < records.size(); i++)
		{
			CommentDecoder.TranslationResult obj = (CommentDecoder.TranslationResult)records.get(i);
			String strValue = parser.getAfpCommentTranslator().decodeComment(obj.getBytes());
			XifCommentElement comment = new XifCommentElement(strValue, obj.getFlag(), XifCommentElement.TYPE_AFP_NOP);
			currentPage.addComment(comment);
		}

		afpRec.clearNops();
		
		// Adding the formdef name that is in effect for this pageData.
		String fdefName = pageState.getCurrentName();
		if (StringUtil.isNotEmptyOrNull(fdefName))
		{
			XifMetaElement tmp = new XifMetaElement(XifMetaDictionary.AFP_FORMDEF_NAME, fdefName);
			currentPage.addMeta(tmp);
		}

		// Record the medmap used and its base orientation on the page.
		MedMap aMedMap = pageState.getMedmap();
		// Assumes a medmap is always active; both its name and base orientation are written as
		// meta data on every page.
		String medmapName = aMedMap.getHeaderName();

		XifMetaElement medmapNameElement = new XifMetaElement(XifMetaDictionary.AFP_MEDMAP_NAME, medmapName);
		currentPage.addMeta(medmapNameElement);
		
		int medmapRotation = aMedMap.getOrientationBase();        			
		XifMetaElement medmapRotationElement = new XifMetaElement(XifMetaDictionary.AFP_MEDMAP_MDD_ROTATION, IntFactory.valueOf(medmapRotation));
		currentPage.addMeta(medmapRotationElement);
		
		// Save the page position declared in the current medmap...
		PageGroup xPageGroup = pageState.getCurrentMedmapPage();
		Point ptMedmap = new Point(xPageGroup.getXmOffset(), xPageGroup.getYmOffset());
		XifMetaElement pagePositionElement = new XifMetaElement(XifMetaDictionary.AFP_FORMDEF_PAGE_POSITION, ptMedmap);
		currentPage.addMeta(pagePositionElement);

		// Get the dpi used for the medmap position...
		int units = pageState.getMedmap().getMediumDescriptor().getDpi();
		Integer intUnits = IntFactory.valueOf(units);
		XifMetaElement pagePositionElementDpi = new XifMetaElement(XifMetaDictionary.AFP_FORMDEF_PAGE_POSITION_DPI, intUnits);
		currentPage.addMeta(pagePositionElementDpi);

		
		// Save if the IMM was found while parsing the page
		if (immFound)
		{
			// Added only when an IMM was read while collecting this page's records.
			XifMetaElement immElement = new XifMetaElement(XifMetaDictionary.AFP_INVOKE_IMM, new Boolean(true));
			currentPage.addMeta(immElement);
		}

		
		dc.exit();
	}
	
	/**
	 * Return the page state for this page
	 * @see com.selverix.d2e.transform.component.afp.parser.PageState
	 */
	public PageState getPageState()
	{
		return pageState;
	}

	/**
	 * Return the document generated when processing this page
	 *
	 * @see com.selverix.d2e.transform.common.xif.XifDocument
	 */
	public XifDocument getDocument()
	{
		return document;
	}

	/**
	 * Return the EndOfDocument item, or null if not an end of document situation
	 */
	public XifEndOfDocument getEndOfDocument()
	{
		return endOfDocument;
	}

	/**
	 * Force the PageData to treat the beginning of page processing
	 * as a document
	 */
	public void beginDocument()
	{
		endOfDocument = null;

		if (this.document == null)
		{
			parser.incrementBdtCount();
			this.document = new XifDocument(parentContext.currentName());
		}

		parentContext.resetEventCount();
		parentContext.nextEventIndex(XifBinder.DOCUMENT);
		parentContext.nextEventIndex(XifBinder.PAGE);
		
		documentPageNumber = parentContext.getPageIndex();
		documentPageIndex = 1;
	}

	/**
	 * Return the page index within the current document
	 */
	public int getDocumentPageIndex()
	{
		return documentPageIndex;
	}
	
	/**
	 * Process all the records immediately after a BDT
	 */
	private final boolean processDocumentRecords(AfpRecord reader, boolean hasPendingRecords) throws UserNotifiableException, TransformException
	{
		boolean retval = false;
		// NOP collection is enabled only while document level records are read and is turned off
		// again on exit.
		reader.setNopEnabled(true);
		Sfid sfid = null;

		while (reader.readNextRecord())
		{
			sfid = reader.getCurrentSfid();

			if (sfid == Sfid.BDT)
			{
				// Count every BDT seen and retain logical document breaks if asked
				parser.incrementBdtCount();

				// Without preserving logical breaks, only the first BDT in the input starts a
				// document.
				if (parser.getParameters().getPreserveLogicalDocBreaks() ||
					parser.getBdtCount() == 1L)
					retval = true;

				if (parser.getDocumentState().getLayout() != null)
					parser.getDocumentState().getLayout().setProcessingEnabled(true);
				
				// Is there any Bdt info?
				if (reader.getBytesLeft() > 9)
				{
					reader.incrementPosition(10);

					while (reader.getBytesLeft() > 0)
					{
						TripletBase triplet = reader.createTriplet();

						switch (triplet.getType())
						{
							case 1 :
							{
								CodePageTriplet cpgTriplet = (CodePageTriplet)triplet;

								// A code page triplet with a GCSGID of 0xFFFF and no CCSID sets
								// the reader's start offset to the CPGID.
								if (!cpgTriplet.isCcsid() && cpgTriplet.getGcsgid() == 0xFFFF)
								{
									reader.setStartOffset(cpgTriplet.getCpgid());
								}

								break;
							}

							default :
							{
								break;
							}
						}

						// Each triplet is skipped by its own length, so unknown triplet types are
						// passed over.
						reader.incrementPosition(triplet.getLength());
					}
				}

				Sfid nextSfid = null;				
				
				// Now process structured fields in the Document defined in the FOLENT
				while (reader.readNextRecord())
				{
					nextSfid = reader.getCurrentSfid();
					
					if (nextSfid == Sfid.BDI)
					{
						DocIndex index = new DocIndex(reader);
					}					
					else if (nextSfid == Sfid.BRG)
					{
						// Create the resource group and save in this page...
						ResGroupLoader resGroup = new ResGroupLoader(parser, reader, parser.getParameters().getResGroupOption(), parser.getIoUtility());
						pageState.getResGroupStack().push(resGroup, 0);
					}
					else if (nextSfid == Sfid.BSG)
					{
						ActiveEnvGroup2 envParser = new ActiveEnvGroup2(reader);
					}
					else if (nextSfid == Sfid.BNG)
					{
						PageGroupBegin pageGroupStart = new PageGroupBegin(reader, pageState);
					}
					else if (nextSfid == Sfid.ENG)
					{
						PageGroupEnd pageGroupEnd = new PageGroupEnd(reader, pageState);
					}
					else if (nextSfid == Sfid.TLE)
					{
						PageGroupPage pageGroupPage = new PageGroupPage(reader, pageState, false);
					}
					else if (nextSfid == Sfid.BMM)
					{
						// Residence Mode MedMap...
						if (formdefCollection == null)
							formdefCollection = new MedMapList();

						MedMap map = new MedMap(reader, null);
						formdefCollection.addMedMap(map);
					}
					else
						break;
				}
				
				// Return the record that ended the loop to the input.
				reader.skipNextRead();
				
				// Resynch any formdef changes made in the document header.
				parser.resynchFormdef();
			}
			else if (sfid == Sfid.BRG)
			{
				// Create the resource group and save in this page...
				ResGroupLoader resGroup = new ResGroupLoader(parser, reader, parser.getParameters().getResGroupOption(), parser.getIoUtility());
				pageState.getResGroupStack().push(resGroup, 0);
			}
			else if (sfid == Sfid.BNG)
			{
				PageGroupBegin pageGroupStart = new PageGroupBegin(reader, pageState);
			}
			else if (sfid == Sfid.ENG)
			{
				PageGroupEnd pageGroupEnd = new PageGroupEnd(reader, pageState);
			}
			else if (sfid == Sfid.TLE)
			{
				PageGroupPage pageGroupPage = new PageGroupPage(reader, pageState, false);
			}
			else if (sfid == Sfid.EDT)
			{
				// Identify the end of the document
				if (parser.getParameters().getPreserveLogicalDocBreaks())
				{
					// Save the EDT so we can return it later...
					endOfDocument = new XifEndOfDocument();
					parentContext.nextEventIndex(XifBinder.END_OF_DOCUMENT);
					retval = true;
				}
			}
			else if (sfid == Sfid.BSG)
			{
				ActiveEnvGroup2 envParser = new ActiveEnvGroup2(reader);
			}
			else if (sfid == Sfid.BMM)
			{
				// Residence Mode MedMap...
				if (formdefCollection == null)
					formdefCollection = new MedMapList();

				MedMap map = new MedMap(reader, null);
				formdefCollection.addMedMap(map);
			}
			else if (sfid == Sfid.IMM && !hasPendingRecords)
			{
				immFound = true;

				InvokeMediumMap imm = new InvokeMediumMap(reader);

				if (parser.getDocumentState().getLayout() != null)
					parser.getDocumentState().getLayout().setProcessingEnabled(true);

				// Runs the pre-parse right after the IMM, before the medmap switch.
				reader.runPreParse();

				// For a constant forms duplex page on the front side the IMM is not applied here.
				// It is put back and the loop ends so it is handled again later.
				if (needsDuplexSplit(pageState.getFormdefPage()))
				{
					// Get the MedMap by the IMM name
					MedMap medmap = null;
					
					// A medmap from a BMM in the document is used first; otherwise it is looked up
					// by name.
					if (formdefCollection != null)
						medmap = formdefCollection.findMedMap(imm.getName());

					if (medmap != null)
						pageState.switchMedmap(medmap, imm.getName());
					else
						pageState.switchMedmapByName(imm.getName());

					pageState.resetFormdefPage();
				}
				else
				{
					// Skip the IMM record so that it can be reparsed.
					reader.skipNextRead();
					break;
				}
			}
			else if (sfid == Sfid.IDM && !hasPendingRecords)
			{
				if (parser.getDocumentState().getLayout() != null)
					parser.getDocumentState().getLayout().setProcessingEnabled(true);
				
				// Line data already collected belongs to the old datamap, so that page is finished
				// before the switch.
				if (parentContext.getLayout() != null)
				{
					// Pages before this IDM are processed using the current datamap.
					processLineDataPage(pageState, reader);
					parentContext.getLayout().endPage();

					// The IDM has been consumed in the processLineDataPage call, so advance the next record.
					reader.readNextRecord();
				}
				
				// Switch datamap if nec
				IdmRecord idm = new IdmRecord(reader);
				pageState.switchDatamapByName(idm.getName());
			}
			else if (sfid != Sfid.EPF)
				break;
		}

		// Clear the no-op flag if we fall out of this loop
		reader.setNopEnabled(false);
		
		return retval;
	}

	/**
	 * Build the page objects of a MODCA page
	 */
	private final void buildModcaPage(PageState pageState, AfpRecord reader) throws TransformException, UserNotifiableException
	{
		DebugContext dc = PageData.modcaDebugContext;
		dc.entry();

		Sfid sfid;
		int level = reader.getCurrentLevel();
		dc.log(5, level, "Building Modca Page");
		updateMediumMap(new BeginPage(reader));

		// With copies on and a medmap offset above 1, the page offset mode is used, so the input
		// is buffered and replayed for each copy.
		if (parser.getParameters().getProcessCopies() && pageState.getMedmapOffset() > 1)
			pageState.setPageOffsetEnabled(true);
		
		// If this is the last page in the MedmapGroup, start buffering the input
		if ((pageState.isPageOffsetEnabled() && pageState.getFormPageCount() == 1 && pageState.getRemainingPages() == 1))
			reader.setRecordBuffering(true, true);

		// Run ahead to the next MAP record using the Preparse and skipnextread options
		reader.runPreParse();
		reader.setPreParseEnabled(true);
		reader.readNextRecord();

		// Save resource group (if any) and prepare to parse active env group
		if (reader.getCurrentSfid() == Sfid.BRG)
		{
			// Create the resource group and save in this page...
			ResGroupLoader resGroup = new ResGroupLoader(parser, reader, parser.getParameters().getResGroupOption(), parser.getIoUtility());
			this.pageState.getResGroupStack().push(resGroup, 0);
			reader.readNextRecord();
		}

		this.envGroup = new ActiveEnvGroup(reader);

		// Newly declared resources (from the envgroup) may take over the defaults...
		if (envGroup.getMcfList() != null)
			this.pageState.addMcfEntry(envGroup.getMcfList());

		if (envGroup.getDataResources() != null)
			this.pageState.addFontResource(envGroup.getDataResources());

		PgdForPageSizeEnum pgdOption = parser.getParameters().getPgdForPageSize();

		if (pgdOption != PgdForPageSizeEnum.NO && envGroup.getPageSet() != null)
		{
			// PGD sizes are in 1/72000 inch units, the same as the standard sizes; for example,
			// letter is 612000 by 792000.
			int pgdX = envGroup.getPageSet().getWidth(72000);
			int pgdY = envGroup.getPageSet().getHeight(72000);

			// A zero width or height means the PGD gives no usable size, and the page size stays
			// unchanged.
			if (pgdX != 0 && pgdY != 0)
			{
				Point pgdSize = null;

				// Implement the use_pgd_for_size=toStandard case
				if (pgdOption == PgdForPageSizeEnum.TOSTANDARD)
					pgdSize = selectPageSize(pgdX, pgdY);
				else if (pgdOption == PgdForPageSizeEnum.MEDIUMMAP)
				{
					Point psize = pageState.getPageSize();
					int orientation = pageState.getMedmap().getOrientationCode();

					// For MEDIUMMAP, orientation code 0 keeps the medmap size and 1 swaps width
					// and height; any other code falls back to the PGD size.
					if (orientation == 0)
						pgdSize = new Point((int)psize.getX(), (int)psize.getY());
					else if (orientation == 1)
						pgdSize = new Point((int)psize.getY(), (int)psize.getX());
					else
						pgdSize = new Point(pgdX, pgdY);
				}
				else
					pgdSize = new Point(pgdX, pgdY);

				// The origin is stored before the swap below, so offsets use the unswapped size.
				pageState.setPageOrigin(pgdSize);

				// Swap width and height for a base orientation of 3
				if (this.pageState.getMedmap().getOrientationBase() == 3)
					pgdSize = new Point(pgdY, pgdX);

				pageState.setPageSize(pgdSize);
			}
		}

		// Ends at EPG or end of input. Object containers are only collected here, not turned into
		// draw items.
		while (reader.readNextRecord() && reader.getCurrentSfid() != Sfid.EPG)
		{
			sfid = reader.getCurrentSfid();

			if (sfid == Sfid.BPT)
				pageObjects.addItem(new PresText(reader, pageState));
			else if (sfid == Sfid.IPO)
				pageObjects.addItem(new IncludePageOverlay(reader));
			else if (sfid == Sfid.IPS)
				pageObjects.addItem(new IncludePageSegment(reader));
			else if (sfid == Sfid.BGR)
				pageObjects.addItem(new GocaObject(reader));
			else if (sfid == Sfid.BIM1)
				pageObjects.addItem(new ImageObject(reader, messageHandler));
			else if (sfid == Sfid.BIM2)
				pageObjects.addItem(new Ioca(reader));
			else if (sfid == Sfid.LLE)
			{
				dc.log(1, level, "??? TLEs enounterred but no code YET!");
			}
			else if (sfid == Sfid.TLE)
			{
				PageGroupPage pageGroupPage = new PageGroupPage(reader, this.pageState, true);
			}
			else if (sfid == Sfid.BBC)
				pageObjects.addItem(new BcocaObject(reader));
			else if (sfid == Sfid.IOB) 
				pageObjects.addItem(new IncludeObject(reader));
			else if (sfid == Sfid.IPG)
				dc.log(1, level, "Unsupported Include Page");
			else if (sfid == Sfid.BOC)
			{
				// Collect the ObjectContainers; they are converted to page images later
				ObjectContainer oc = new ObjectContainer(reader);
				overlayObjects.add(oc);
			}
		}
		
		// Clean up after postpaging
		if (pageState.isPageOffsetEnabled())
		{
			if (pageState.getFormPageCount() == pageState.getMedmapOffset())
			{
				if (pageState.getRemainingPages() == pageState.getMedmapGroupSize())
					reader.resetBuffering();
			}
			else
			{
				if (pageState.getRemainingPages() == pageState.getMedmapGroupSize())
					reader.setReplayingBuffer(true, true);
			}
		}

		reader.setPreParseEnabled(false);
		dc.exit();
	}

	/**
	 * Processes a Page from a Non-MODCA AFP file and saves in available values
	 */
	private final void processLineDataPage(PageState pageState, AfpRecord reader) throws UserNotifiableException, TransformException
	{
		DebugContext dc = PageData.linedataDebugContext;
		dc.entry();

		int level = reader.getCurrentLevel();
		dc.log(5, level, "Processing line data page");
		
		if (parser.getParameters().getProcessCopies())
			this.pageState.setPageOffsetEnabled(true);

		// Line data can only be placed with a page definition's datamap, so a missing datamap is
		// an error.
		if (this.pageState.getDatamap() == null)
		{
			int recordNum = reader.getRecordCount();
			String msg = "Non-MODCA or invalid AFP record found at record " + recordNum + ". Must have Pagedef/datamap for non-Modca pages";
			throw new TransformException(msg);
		}

		applyPageSizeFromPgd(pageState);

		LineDataHandler dataHandler = parentContext.getLayout();
		Sfid sfid = null;

		// If records are pending, reread the current record
		if (dataHandler.hasPendingRecords())
			reader.skipNextRead();

		boolean pending = dataHandler.processPage(pageObjects, this.pageState);
		sfid = reader.getCurrentSfid();

		// When the layout has no records left, more input is read. Otherwise the pending records
		// already fill this page.
		if (!pending)
		{
			reader.skipNextRead();

			while (reader.readNextRecord())
			{
				// Look ahead for the BDT or IDM | IMM
				sfid = reader.getCurrentSfid();

				if (sfid == Sfid.END_OF_FILE)
					break;
				else if (sfid == Sfid.IO_ERROR)
					break;
				else if (sfid == Sfid.BDT)
					break;
				else if (sfid == Sfid.LINE_DATA)
				{
					// Empty line data records are skipped.
					if (reader.getBytesLeft() == 0)
						continue;

					LineData lineData = new LineData(reader, dataHandler);
					pending = dataHandler.processLineDataRecord(lineData);

					// The dataHandler could have changed datamaps on this iteration
					if (this.pageState.getDatamap().getEnvRecord() != envGroup)
					{
						envGroup = this.pageState.getDatamap().getEnvRecord();
						applyPageSizeFromPgd(this.pageState);
					}

					if (pending)
						break;
				}
				else if (sfid == Sfid.PTX)
					dataHandler.addRecord(new PresText(reader));
				else if (sfid == Sfid.IPO)
				{
					IncludePageOverlay ipo = new IncludePageOverlay(reader);
					dataHandler.addRecord(ipo);
					dataHandler.applyOverlayDefaults(ipo);
				}
				else if (sfid == Sfid.IPS)
				{
					IncludePageSegment ips = new IncludePageSegment(reader);
					ips.setRotateSwapped(true);
					dataHandler.addRecord(ips);
					dataHandler.applySegmentDefaults(ips);
				}
				else if (sfid == Sfid.BGR)
					dataHandler.addRecord(new GocaObject(reader));
				else if (sfid == Sfid.BIM1)
					dataHandler.addRecord(new ImageObject(reader, messageHandler));
				else if (sfid == Sfid.BIM2)
					dataHandler.addRecord(new Ioca(reader));
				else if (sfid == Sfid.BBC)
					dataHandler.addRecord(new BcocaObject(reader));
				else if (sfid == Sfid.IOB)
				{
					dc.log(1, level, "Unsupported Include Object");
				}
				else if (sfid == Sfid.IPG)
				{
					// Ignore the IPG
					dc.log(1, level, "Unsupported Include Page");
				}
				else if (sfid == Sfid.BOC)
				{
					// Skip the object container content
					dc.log(1, level, "Unsupported ObjectContainer");

					// The object container content is read up to its EOC and dropped.
					while (reader.readNextRecord())
					{
						sfid = reader.getCurrentSfid();

						if (sfid == Sfid.EOC)
							break;
					}
				}
				else if (sfid == Sfid.IDM || sfid == Sfid.IMM)
				{
					// Now stuff the idm back so the next page will process it
					if (parser.getDocumentState().getLayout() != null)
						parser.getDocumentState().getLayout().setProcessingEnabled(true);
					
					// IDM and IMM are pushed back so the next page reads them first.
					reader.skipNextRead();
					break;
				}
				else
				{
					// Lenient processing of invalid AFP: show the current record number
					if (D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC)
					{
						Object[] args = new Object[] { sfid.m_shortName, "input file", reader.getLocationName(), reader.getRecordCount() + "" };
						reader.issueMessage(AfpParserMessageId.UNEXPECTED_SFID_IGNORED, args);
					}
					else
					{
						String recordNum = "" + reader.getRecordCount();
						AfpCommonMessages.issueUnexpectedSfidIgnored(parser.getMessageHandler(), sfid.m_shortName, "input file", reader.getLocationName(), recordNum);
					}

					if (dc.isEnabled(1))
						dc.log(1, level, "Unexpected structured field: " + sfid.m_shortName);
				}
			}

			sfid = reader.getCurrentSfid();

			if (sfid == Sfid.BDT)
			{
				boolean forceDocument = true;
			}

			// End of file is pushed back so the caller's loop sees it.
			if (sfid == Sfid.END_OF_FILE)
				reader.skipNextRead();
		}

		dataHandler.endPage();
		dc.exit();
	}

	/**
	 * Check whether the next item to be processed is Page Content
	 */
	private final boolean isPageContentSfid(Sfid sfid)
	{
		boolean value = true;

		if (sfid == Sfid.BDT)
			value = true;
		else if (sfid == Sfid.LINE_DATA)
			value = true;
		else if (sfid == Sfid.PTX)
			value = true;
		else if (sfid == Sfid.IPO)
			value = true;
		else if (sfid == Sfid.IPS)
			value = true;
		else if (sfid == Sfid.BGR)
			value = true;
		else if (sfid == Sfid.BIM1)
			value = true;
		else if (sfid == Sfid.BIM2)
			value = true;
		else if (sfid == Sfid.BBC)
			value = true;
		else if (sfid == Sfid.IOB)
			value = true;
		else if (sfid == Sfid.IPG)
			value = true;
		else if (sfid == Sfid.BOC)
			value = true;
		else if (sfid == Sfid.IDM || sfid == Sfid.IMM)
			value = true;
		else if (sfid == Sfid.END_OF_FILE)
			value = true;
		else
			value = false;

		return value;
	}

	/**
	 * Return whether the end of the input file was reached.
	 * @return 'true' if the current page is the last page
	 */
	public boolean isEndOfFile()
	{
		return endOfFile;
	}

	/**
	 * Populate an output Xif page with data from this page
	 */
	public XifPage buildXifPage(ScratchBuffers scratch)
	{
		DebugContext dc = PageData.toXifDebugContext;
		dc.entry();

		// Save the supplied reusable objects so they can be accessed in later member calls..
		pageContext = scratch;
		XifPage xifPage = currentPage;
		currentPage = null;

		xifPage.setPageEchoStartingOffset(pageEchoStart);
		xifPage.setPageEchoEndingOffset(pageEchoEnd);

		xifPage.setDocumentPageNumber(documentPageNumber);

		if (endOfFile)
			xifPage.setEndOfFile(true);
		else
		{
			// Set the page size - inherited from medmap...
			Point pageSize = this.pageState.getPageSize();
			xifPage.setPageSizeX(pageSize.x);
			xifPage.setPageSizeY(pageSize.y);

			// Set the inserter PageGroup Info into the page for use by later tools..
			xifPage.setPageGroup(this.pageState.getPageGroup());
			xifPage.setDummyPageGroup(this.pageState.getLastPageGroup());

			MedmapPageInfo xPageInfo = this.pageState.getFormdefPage();

			if (dc.isEnabled(5))
				dc.log(5, xPageInfo.toString());

			// We can bypass a lot of processing for constant form pages
			if (!xPageInfo.isConstantFormsOnly())
			{
				// Ensure that the overlay collection is up-to-date
				if (envGroup.getMcfList() != null)
					pageState.addMcfEntry(envGroup.getMcfList());

				// Add any data resources to the data list..
				if (envGroup.getDataResources() != null)
					pageState.addFontResource(envGroup.getDataResources());

				// Generate a coordinate system from the medmap data...
				this.pageState.setCoordSys(this.pageState.buildCoordSys(envGroup, false));
				addFormResources(xifPage, xPageInfo);
				// Do the conversion for all the objects on the page...
				pageObjects.convertAllToXif(xifPage, this.pageState, scratch, null, this);

				// Add the page level images for the object containers found on the page.
				if (overlayObjects.size() != 0)
				{
					try
					{
						addPageImages(xifPage, this.pageState, scratch, null);
					}
					catch (SelverixException e)
					{
						messageHandler.logMessage(e.getClassicMessage());
					}
				}

				// Record the page dpi in the meta data
				this.pageState.getCoordSys();
				int dpi = this.pageState.getCoordSys().getInputDpi();
				xifPage.addMeta(new XifMetaElement(XifMetaDictionary.AFP_PAGE_DPI, IntFactory.valueOf(dpi)));
			}
			else
			{
				// Generate a coordinate system from the medmap data...
				this.pageState.setCoordSys(this.pageState.buildCoordSys(envGroup, false));
				addFormResources(xifPage, xPageInfo);
			}

			// Add the refs for standard/positioned overlays
			addPositionedResources(xifPage, xPageInfo);

			// Now set the plex mode
			setPlexMode(xifPage, xPageInfo);

			// Set the jog feature..
			xifPage.setJog(xPageInfo.isStandardFlag());
			xifPage.setTrayMode(xPageInfo.getSheetLabel());
		}
		xifPage.completePage();

		dc.exit();
		return xifPage;
	}

	/**
	 * Generate page level image objects from the collected object containers
	 */
	public void addPageImages(XifPage xp, PageState pageState, ScratchBuffers pageScratch, ResourceRecord resource) throws SelverixException
	{
		for (int i = 0; i < overlayObjects.size(); i++)
		{
			ObjectContainer oc = (ObjectContainer)overlayObjects.get(i);
			byte[] content = oc.getContainerData();

			if (oc.isTiff())
			{
				D2ESeekableByteArrayInputStream inputstream = new D2ESeekableByteArrayInputStream(content, 0, content.length);

				ComponentParm parm = ComponentIdParm.getSystemComponents().getComponent("tiffparser");
				TiffParser parser = null;
				TiffParserParm tiffParm = null;

				try
				{
					tiffParm = new TiffParserParm();
					parser = new TiffParser(this.parser.getJob(), parm, tiffParm);
				}
				catch (Exception e)
				{
					throw new SelverixException(e, "Error intializing Tiff Parser");
				}

				TiffPage tiffPage = parser.readTiffPage(inputstream, documentPageNumber);
				D2eImage xiMg = tiffPage.assembleImage();

				// Set the description for this individual xiimage
				String desc = oc.getObjectName();

				if (desc != null && desc.length() != 0)
					xiMg.setDescription(desc);

				// We should always have a pair of dpis..
				int dpix = tiffPage.getXResolution();

				// A resolution of zero or less in the TIFF is replaced by a computed value, so the
				// divisions below have a nonzero divisor.
				if (dpix <= 0)
					dpix = tiffPage.computeDpiX();

				int dpiy = tiffPage.getYResolution();

				if (dpiy <= 0)
					dpiy = tiffPage.computeDpiY();

				// The extent is used as units per inch when scaling positions; for example, at
				// 1440 units an X of 1440 gives 72000, one inch.
				int sizeX = (int)oc.getObjectDescriptor().getTriplet4b().getXSize();
				int sizeY = (int)oc.getObjectDescriptor().getTriplet4b().getMeasuredYSize();

				int posX = oc.getObjectPointer().getXAreaOffset() * 72000 / sizeX;
				int posY = oc.getObjectPointer().getYAreaOffset() * 72000 / sizeY;

				// Get the prefix image size information...
				int xSizePrefixImage = xiMg.getWidth() * 72000 / dpix;
				int ySizePrefixImage = xiMg.getHeight() * 72000 / dpiy;

				// Now that we have the image and the size/scaling info we can create the final image...
				XifImageElement xie = new XifImageElement(posX, posY, xSizePrefixImage, ySizePrefixImage, xiMg);
				xie.setDpi(dpix, dpiy);
				xie.setPlacement(XifImagePlacement.FIT);
				xie.setDrawMode(XifImageDrawMode.TRANSPARENT);

				xp.addImage(xie);
			}
			else if (oc.isJpeg())
			{
				ByteArrayInputStream inputstream = new ByteArrayInputStream(content);

				BitmapImageWrapper wrapper = new BitmapImageWrapper();

				try
				{
					wrapper.read(inputstream);
				}
				catch (Exception e)
				{
					throw new SelverixException(e, "Error intializing Jpeg Wrapper");
				}

				D2eImage xiMg = wrapper.getImage();

				// Set the description for this individual xiimage
				String desc = oc.getObjectName();

				if (desc != null && desc.length() != 0)
					xiMg.setDescription(desc);

				int sizeX = (int)oc.getObjectDescriptor().getTriplet4b().getXSize();
				int sizeY = (int)oc.getObjectDescriptor().getTriplet4b().getMeasuredYSize();

				int posX = oc.getObjectPointer().getXAreaOffset() * 72000 / sizeX;
				int posY = oc.getObjectPointer().getYAreaOffset() * 72000 / sizeY;

				// Get the prefix image size information...
				int xSizePrefixImage = xiMg.getWidth() * 72000 / sizeX;
				int ySizePrefixImage = xiMg.getHeight() * 72000 / sizeY;

				// Now that we have the image and the size/scaling info we can create the final image...
				XifImageElement xie = new XifImageElement(posX, posY, xSizePrefixImage, ySizePrefixImage, xiMg);
				xie.setDpi(sizeX, sizeY);
				xie.setPlacement(XifImagePlacement.FIT);
				xie.setDrawMode(XifImageDrawMode.TRANSPARENT);

				xp.addImage(xie);
			}
			else
			{
				messageHandler.logSimpleMessage('W', "Unsupported object type: " + oc.toString());
			}
		}
	}

	/**
	 * Load all "standard" overlays and add them to this page
	 * according to the MedmapPage.
	 * @param xifPage The output element
	 * @param xPageinf The medmap page info for the current page
	 */
	private final void addFormResources(XifPage xifPage, MedmapPageInfo xPageinf)
	{
		List list = xPageinf.getStandardOverlays();

		// Process the pageGroup "standard" linkages if they exist...
		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				if (list.get(i) != null)
				{
					String resourcename = (String)list.get(i);
					OverlayResource resource = parser.getAfpResource().getOverlay(resourcename, pageState.getResGroupStack(), null, this);

					// Innerpage presentation is in effect from the CoordinateSystem...
					CoordSys coordSys = pageState.getCoordSys();

					if (coordSys != null)
					{
						// Clone the coordinate system and move the offsets..
						CoordSys coordSysTemp = (CoordSys)coordSys.clone();
						coordSysTemp.setInputShift(new Point(0, 0));
						resource.addOverlayRef(xifPage, coordSysTemp.convert(0, 0), coordSysTemp.getRotation() * 90, pageState, pageContext, this);
					}
					else
					{
						// Basic page level coord system
						resource.addOverlayRef(xifPage, new Point(0, 0), 0, pageState, pageContext, this);
					}
				}
			}
		}
	}

	/**
	 * Load "positioned" overlays for this page and add them to the page
	 */
	private final void addPositionedResources(XifPage xifPage, MedmapPageInfo xPageinf)
	{
		List list = xPageinf.getPageOverlays();

		if (list != null)
		{
			// Use the Coordinate system from the PageData to interpret the positional resources...
			for (int i = 0; i < list.size(); i++)
			{
				ObjectAreaPositionTriplet areaPosition = (ObjectAreaPositionTriplet)list.get(i);

				if (areaPosition != null)
				{
					String resourceName = areaPosition.getNameIfIdentified();

					if (resourceName != null)
					{
						OverlayResource res = parser.getAfpResource().getOverlay(resourceName, this.pageState.getResGroupStack(), null, this);

						long xShiftValue = areaPosition.getRealX();
						long yShiftValue = areaPosition.getRealY();
						CoordSys coordSys = pageState.getCoordSys();

						// Figure out the orientaion of the placed object before we un-do the shift...
						int rotation = areaPosition.getOrientation();

						int dupRotation = coordSys.getRotation() * 90;

						// The overlay's own orientation is added to the page rotation, in quarter
						// turns of 90 degrees; for example, 270 plus 180 gives 90.
						rotation = (rotation + dupRotation) % 360;

						// This changes the shared coordinate system, not a copy, so later
						// conversions on the page also see the zero shift.
						if (!pageState.getCurrentMedmapPage().isFlag20Clear())
							coordSys.setInputShift(new Point(0, 0));

						Point pos = coordSys.convert(0, 0);
						// The triplet offsets are added after converting the origin, so they are
						// not rotated.
						pos.x = (int)(pos.x + xShiftValue);
						pos.y = (int)(pos.y + yShiftValue);

						res.addOverlayRef(xifPage, pos, rotation, pageState, pageContext, true, this);
					}
				}
			}
		}
	}

	/**
	 * Save/load the env group that is in effect for this page..
	 */
	public void setEnvGroup(ActiveEnvGroup eg)
	{
		this.envGroup = eg;
	}

	/**
	 * Compute the page size for this page from the PGD in the active environment
	 * of the datamap and save it in the page state.
	 */
	private final void applyPageSizeFromPgd(PageState pageState)
	{
		// The datamap could define a PGD with a distinct page size...
		envGroup = this.pageState.getDatamap().getEnvRecord();

		PgdForPageSizeEnum pgdOption = parser.getParameters().getPgdForPageSize();

		if (pgdOption != PgdForPageSizeEnum.NO && envGroup.getPageSet() != null)
		{
			int pgdX = envGroup.getPageSet().getWidth(72000);
			int pgdY = envGroup.getPageSet().getHeight(72000);

			if (pgdX != 0 && pgdY != 0)
			{
				Point pgdSize = null;

				// Implement the use_pgd_for_size=toStandard case
				if (pgdOption == PgdForPageSizeEnum.TOSTANDARD)
					pgdSize = selectPageSize(pgdX, pgdY);
				else if (pgdOption == PgdForPageSizeEnum.MEDIUMMAP)
				{
					Point psize = pageState.getPageSize();
					int orientation = pageState.getMedmap().getOrientationCode();

					if (orientation == 0)
						pgdSize = new Point((int)psize.getX(), (int)psize.getY());
					else if (orientation == 1)
						pgdSize = new Point((int)psize.getY(), (int)psize.getX());
					else
						pgdSize = new Point(pgdX, pgdY);
				}
				else
					pgdSize = new Point(pgdX, pgdY);

				// Save the page origin needed for x/y offsets
				pageState.setPageOrigin(pgdSize);

				// Swap width and height for a base orientation of 3
				if (this.pageState.getMedmap().getOrientationBase() == 3)
					pgdSize = new Point(pgdY, pgdX);

				pageState.setPageSize(pgdSize);
			}
		}
	}

	/**
	 * Tells whether this page has to take over the environment group of the
	 * previous page: a page that declared no active environment group of its
	 * own needs one, also for a constant forms page of the given medium map
	 * page, whose coordinate system is built from it as well.
	 */
	public boolean needsEnvGroup(MedmapPageInfo pageInfo)
	{
		return envGroup == null;
	}

	/**
	 * Return the environment group data that is in effect for this page
	 */
	public ActiveEnvGroup getEnvGroup()
	{
		return envGroup;
	}

	private final void setPlexMode(XifPage xpage, MedmapPageInfo pageinfo)
	{
		DebugContext dc = PageData.plexModeDebugContext;
		dc.entry();

		MedmapPageInfo.PlexMode plexmode = pageinfo.getPlexMode();

		if (dc.isEnabled(5))
			dc.log(5, "Plex mode = " + plexmode.toString() + ", page = " + xpage.getFilePageNumber());

		if (plexmode.equals(MedmapPageInfo.duplexMode))
			xpage.setPlexMode(XifPagePlexMode.DUPLEX);
		else if (plexmode.equals(MedmapPageInfo.tumbleDuplexMode))
			xpage.setPlexMode(XifPagePlexMode.TUMBLE);
		else
			xpage.setPlexMode(XifPagePlexMode.SIMPLEX);

		dc.exit();
	}

	/**
	 * Set the current sheet side according the current rules in effect from the Medmap
	 */
	private final void setForcePageSide(XifPage xpage, MedmapPageInfo xpageinfo)
	{
		DebugContext dc = PageData.plexModeDebugContext;

		dc.entry();

		boolean isFront = xpageinfo.isFrontSide();

		if (dc.isEnabled(5))
		{
			String plexside = "???";

			if (isFront)
				plexside = "front";
			else
				plexside = "back";

			dc.log(5, "Side mode = " + plexside + ", page = " + xpage.getFilePageNumber());
		}

		if (isFront)
			xpage.setForcePageSide(XifForcePage.FRONT);
		else
			xpage.setForcePageSide(XifForcePage.BACK);

		dc.exit();
	}

	/**
	 * Check whether this is a constant forms only page that is suppressed.
	 */
	public boolean isConstantFormPage(MedmapPageInfo medmapPageInfo)
	{
		boolean discardForDuplex = false;
		boolean discardForSimplex = false;
		boolean emptyElement = false;

		if (parentContext.getLayout() != null)
		{
			discardForDuplex = ((medmapPageInfo.isConstantFormsOnly() &&
			    parentContext.getSide() == DuplexState.FRONT_DUPLEX &&
			    medmapPageInfo.getPlexMode() == MedmapPageInfo.duplexMode) &&
			    parentContext.getLayout().hasPageBreakAction());
			discardForSimplex = ((!parentContext.getLayout().hasPageBreakAction()) && medmapPageInfo.isConstantFormsOnly());
		}
		else if (medmapPageInfo.isConstantFormsOnly())
			emptyElement = true;

		return (discardForDuplex || discardForSimplex || emptyElement);
	}

	/**
	 * Return false for a constant forms only duplex page when the duplex state is on the front side.
	 */
	private final boolean needsDuplexSplit(MedmapPageInfo info)
	{
		boolean isCpConstantOnly = (info.isConstantFormsOnly());
		boolean isCtrlFlagStartFront = (parentContext.getSide() == DuplexState.FRONT_DUPLEX);
		boolean isMedmapConstantSimplex = (info.getPlexMode() == MedmapPageInfo.duplexMode);

		return !(isCpConstantOnly && isCtrlFlagStartFront && isMedmapConstantSimplex);
	}

	/**
	 * Apply page size changes found in the Nop positions
	 */
	private final void applyNopPositions(DuplexState bookParser, PageState pageInfo, AfpRecord recReader)
	{
		ArrayList list = recReader.getNopMappings();

		if (list != null)
		{
			int count = list.size();

			for (int i = 0; i < count; i++)
			{
				AbstractNop abstracNopRec = (AbstractNop)list.get(i);

				if (abstracNopRec instanceof PageSizeNop)
				{
					PageSizeNop pgSizeNop = (PageSizeNop)abstracNopRec;

					// Set the current pageSize to match the no-op...
					Point pageSize = new Point(pgSizeNop.getWidth(), pgSizeNop.getHeight());

					// A page size NOP sets both the size and the origin, replacing any size taken
					// from the PGD.
					pageInfo.setPageSize(pageSize);
					pageInfo.setPageOrigin(pageSize);
				}
			}
		}
	}

	/**
	 * Choose the smallest standard page size (letter, A4, legal) that holds the given size,
	 * used when pgd for page size is set to 'toStandard'.
	 */
	private final Point selectPageSize(int inputWidth, int inputHeight)
	{
		Point newPageSize = null;

		// Letter is tried before A4 and A4 before legal. For example, 600000 by 800000 is too tall
		// for letter but fits A4; a size larger than legal is kept as it is.
		if (inputWidth <= PageData.letterPageSize.x && inputHeight <= PageData.letterPageSize.y)
			newPageSize = PageData.letterPageSize;
		else if (inputWidth <= PageData.a4PageSize.x && inputHeight <= PageData.a4PageSize.y)
			newPageSize = PageData.a4PageSize;
		else if (inputWidth <= PageData.legalPageSize.x && inputHeight <= PageData.legalPageSize.y)
			newPageSize = PageData.legalPageSize;
		else
			newPageSize = new Point(inputWidth, inputHeight);

		return newPageSize;
	}

	/**
	 * Apply the page name and the medmap sequence name/page number of a Modca BPG,
	 * changing the medmap page if needed.
	 * parm: bpg The current BPG record
	 */
	private final void updateMediumMap(BeginPage bpg) throws TransformException
	{
		DebugContext dc = PageData.bpgDebugContext;
		dc.entry();

		boolean medmapChanged = false;
		MedmapPageInfo currentMedmapPage = pageState.getFormdefPage();
		int currentMedmapPageNum = pageState.getMedmapPage();
		pageName = bpg.getPageName();

		// The BPG's medmap name and page number are applied only when that option is on; the page
		// name is always taken.
		if (parser.getParameters().getMediumMapOptions().getUseMediumMapInBpgWhenPrinting())
		{
			if (bpg.hasSequenceName())
			{
				String incomingSeqName = bpg.getSequenceName();

				// A different sequence name switches medmap and selects the BPG page number in it.
				// The same name only changes the page when the number differs.
				if (!incomingSeqName.equals(pageState.getMedmap().getHeaderName()))
				{
					pageState.switchMedmapByName(incomingSeqName);
					pageState.createFormdefPage(bpg.getPageNumber());
					medmapChanged = true;
				}
				else if (bpg.hasPageNumber() && currentMedmapPageNum != bpg.getPageNumber())
				{
					pageState.createFormdefPage(bpg.getPageNumber());
					medmapChanged = true;
				}
			}
			else
			{
				if (bpg.hasPageNumber() && bpg.getPageNumber() != currentMedmapPageNum)
				{
					pageState.createFormdefPage(bpg.getPageNumber());
					medmapChanged = true;
				}
			}

			if (medmapChanged && dc.isEnabled(5))
			{
				dc.log(5, "Switching from current MedmapPage " + "<" + currentMedmapPage + ">" + " ...");
				dc.log(5, "            ... to new MedmapPage " + "<" + pageState.getFormdefPage() + ">");
			}
		}

		dc.exit();
	}

	/**
	 * Returns the Comment elements from the page
	 */
	public XifCommentElement[] getCommentElements()
	{
		if (currentPage == null)
			return new XifCommentElement[0];
		else
			return currentPage.getCommentElements();
	}

	/**
	 * Add comment elements to the page
	 */
	public void addComments(XifCommentElement[] comments)
	{
		if (currentPage != null && comments != null)
			for (int i = 0; i < comments.length; i++)
				currentPage.addComment(comments[i]);
	}

	public LogMessageHandler getMessageHandler()
	{
		return messageHandler;
	}

	@SuppressWarnings("unchecked")
	private final void resetCopyState(PageState state)
	{
		if (parser.getParameters().getProcessCopies())
		{
			LineDataHandler dataHandler = parentContext.getLayout();

			if (dataHandler != null)
			{
				// Need to reset the flush var
				if (state.getMedmapPage() == state.getMedmapPageCount())
				{
					if (!dataHandler.getReprocessRecords().isEmpty())
						dataHandler.getReprocessRecords().clear();

					if (!dataHandler.getOutputRecords().isEmpty())
					{
						dataHandler.getPendingRecords().addAll(dataHandler.getOutputRecords());
						dataHandler.getOutputRecords().clear();
					}

					dataHandler.flushEnabled = true;
				}
				else
				{
					// Disable flushing, moving pending records to the output records
					if (dataHandler.flushEnabled && !dataHandler.getPendingRecords().isEmpty())
					{
						dataHandler.getOutputRecords().addAll(dataHandler.getPendingRecords());
						dataHandler.getPendingRecords().clear();
					}

					dataHandler.flushEnabled = false;
				}

				// Every copy starts replaying from the first record.
				dataHandler.reprocessIndex = 0;
			}
		}
	}

	/**
	 * Check if pending copies to be processed
	 */
	private final boolean hasPendingCopies()
	{
		boolean value = false;
		LineDataHandler dataHandler = parentContext.getLayout();

		if (dataHandler != null && !dataHandler.getReprocessRecords().isEmpty())
			value = true;

		return value;
	}
}
