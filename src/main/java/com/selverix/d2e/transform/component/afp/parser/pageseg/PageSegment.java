package com.selverix.d2e.transform.component.afp.parser.pageseg;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifMetaElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageRaster;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.component.afp.common.AfpCommonMessages;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.BadSfidException;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;
import com.selverix.d2e.transform.component.afp.parser.bcoca.BcocaObject;
import com.selverix.d2e.transform.component.afp.parser.goca.GocaObject;
import com.selverix.d2e.transform.component.afp.parser.image.ImageObject;
import com.selverix.d2e.transform.component.afp.parser.ioca.Ioca;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItemVector;
import com.selverix.d2e.transform.component.afp.parser.prestext.PresText;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Page segment.
 */
public class PageSegment implements IResource {

	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pageseg.c");
	private static final DebugContext toXifFormDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.pageseg.Pageseg.toXifForm");

    private PageSegmentBegin segmentBegin;
    private PageSegmentEnd segmentEnd;
    private String resourceName;

    private DrawItemVector pageData = new DrawItemVector();

    private XifForm form = null;    // for PageSegment resource
	private boolean stopAfterFirst; // flag indicating the PS resource parsing should not continue past initial BPS-EPS

    /**
     * Loads a page segment resource: a BPS, its data objects up to EPS, and further BPS-EPS pairs
     * unless stopAfterFirst is set. Level is pushed on entry and popped once on exit.
     */
    public PageSegment(AfpRecord data, String name, LogMessageHandler logHandler, boolean stopAfterFirst)
            throws UserNotifiableException {
		DebugContext dc = debugContext;
		dc.entry();

		// stop after first segment
		this.stopAfterFirst = stopAfterFirst;

		// init vars
		int issuedMsgCount = 0;
		// Paired with the pop in the finally block.
		int level = data.pushLevel(dc.getAltLevelFor(name));
        dc.log(5, level, "Loading Pageseg [{0}]", name);
        resourceName = name;

        try {
            // read first segment header
            data.readNextRecord(); // go to BPS record
            segmentBegin = new PageSegmentBegin(data);

            // check that in-stream-name and external-name match
            if (!segmentBegin.getName().equals("") &&
                !segmentBegin.getName().equals(resourceName) &&
                resourceName.indexOf(segmentBegin.getName()) == -1)
                {
                dc.log(1, level, "BPS name [{0}] does not match expected name [{1}]",
                        new Object[]{resourceName, segmentBegin.getName()});

                // if we are in CLASSIC MODE then issue the message
                MessageFormatEnum msgFormat = D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat();
                if (msgFormat == MessageFormatEnum.CLASSIC)
                    data.issueMessage(AfpParserMessageId.RES_NAME_DOES_NOT_MATCH,
                            new Object[]{"PageSeg", segmentBegin.getName(), resourceName,
                            data.getLocationName(), new Integer(data.getRecordCount())});
                // if we are in VERBOSE MODE then issue the message
                else {
                    String gnSource = (new Integer(data.getRecordCount())).toString();
                    AfpCommonMessages.issueResNameDoesNotMatch (logHandler, "PageSeg", segmentBegin.getName(),
                        resourceName, data.getLocationName(), gnSource);
                }
            }

            // start processing Pageseg resource
            while (data.currentSfid == Sfid.BPS) {
                // go to next record
                data.readNextRecord();

                // End of file or IO error also ends the segment; an EPS is then still constructed
                // from that record, whose SFID check decides the outcome.
                while (data.currentSfid != Sfid.EPS &&
                       data.currentSfid != Sfid.END_OF_FILE &&
                       data.currentSfid != Sfid.IO_ERROR)
                {
                    if (data.currentSfid == Sfid.BPT) {         // PresText
                        pageData.addItem(new PresText(data));
                    } else if (data.currentSfid == Sfid.BIM1) {          // Image
                        pageData.addItem(new ImageObject(data, logHandler));
                    } else if (data.currentSfid == Sfid.BIM2) {          // Ioca
                        pageData.addItem(new Ioca(data));
                    } else if (data.currentSfid == Sfid.BGR) {          // GOCA
                        pageData.addItem(new GocaObject(data));
                    } else if (data.currentSfid == Sfid.BBC) {          // BCOCA
                        pageData.addItem(new BcocaObject(data));
                    } else {
                        // Caps unexpected-SFID messages at five per resource; further ones are
                        // still skipped silently.
                        if (issuedMsgCount < 5) {
                            dc.log(1, level, "Pageseg has unexpected sfid {0}",
                                    data.currentSfid.m_longName);
                            MessageFormatEnum msgFormat = D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat();
                            if (msgFormat == MessageFormatEnum.CLASSIC)
                                data.issueMessage(AfpParserMessageId.UNEXPECTED_SFID_IGNORED,
                                    new Object[]{data.currentSfid.m_shortName, "Pageseg", data.getLocationName(), Integer.toString(data.getRecordCount())});
                            else {
                                String gnSource = (new Integer(data.getRecordCount())).toString();
                                AfpCommonMessages.issueUnexpectedSfidIgnored (logHandler, data.currentSfid.m_shortName,
                                    "Pageseg", data.getLocationName(), gnSource);
                            }
                            issuedMsgCount += 1;
                        }
                    }
                    data.readNextRecord();
                }

                // read the EPS record
                segmentEnd = new PageSegmentEnd(data);

				// if requested to do so, stop
				if (stopAfterFirst) {
					break;
				}

                // get next record; another BPS means included page segments
                data.readNextRecord();
            }

        } catch (BadSfidException rbe) {
			dc.exception(rbe);
			// Rethrown after logging so callers see the SFID failure; the finally block still pops
			// the level.
			throw rbe;
        } finally {
			data.popLevel();
		}

		dc.exit();
	}

    /**
     * Builds the form once and caches it; later calls return the cached form regardless of
     * arguments.
     */
    public XifForm toXifForm(
            PageState pageState,
            String formName,
			ScratchBuffers scratchBuffers,
			ResourceRecord resourceRecord,
            ResourceVersionProvider resourceVersionProvider)
	{
		DebugContext dc = toXifFormDebugContext;
		dc.entry();

        // create XDL form for this resource
        if (form == null) {
            // Double-checked creation so concurrent callers build the form only once; the inner
            // test repeats because another thread may have finished first.
            synchronized (this) {
                if (form == null) {
					// create a pseudo page for the form
					XifPage xifPage = pageState.getXif().createXifPage(0);
					xifPage.setName(resourceName);

					// default page size
                    xifPage.setPageSizeX(744000);
					xifPage.setPageSizeY(1052400);

					// clone page state
					PageState clonedState = (PageState) pageState.clone();

					// fake shift with zero values to denote generic start-up state
					CoordSys coordSys = clonedState.getCoordSys();
					coordSys.setInputShift(new Point(0, 0));
					coordSys.resetRotation(0);

					// put items in form
					pageData.convertAllToXif(xifPage, clonedState, scratchBuffers, resourceRecord, resourceVersionProvider);

					// add form name property
					xifPage.addMeta(new XifMetaElement(XifMetaDictionary.AFP_FORM_NAME, formName));

					// work on page to optimize it
					xifPage.completePage();

					// set page size
					Point contentSize = xifPage.calculatePageSize();
					// Without barcodes the page shrinks or grows to its content; with barcodes the
					// larger default is kept unless content exceeds it in both directions.
					if (xifPage.getBarcodeElements().length == 0) {
						xifPage.setPageSizeX(contentSize.x);
						xifPage.setPageSizeY(contentSize.y);
					} else {
						// if we have barcodes use biggest
						int xSize = xifPage.getPageSizeX();
						int ySize = xifPage.getPageSizeY();
						if (contentSize.x >= xSize && contentSize.y >= ySize) {
							xifPage.setPageSizeX(contentSize.x);
							xifPage.setPageSizeY(contentSize.y);
						}
					}

					// create form
					form = new XifForm("AfpPageseg:" + formName, xifPage, false, XifFormType.AFP_PAGESEG);

					// dump raster as debugging aid
                    if (dc.isEnabled(20)) {
                        try {
                            XifPageRaster raster = new XifPageRaster();
                            raster.rasterPage(xifPage, 300, (short) 0).dump(dc, "Pageseg-" + formName);
                        } catch (Exception e) {
                            dc.log(20, "Error occured while dumping Pageseg as Tiff!!!");
                            dc.exception(e);
                        }
                    }

					// lose drawitems to release memory
					pageData = null;
                }
            }
        }

		dc.exit();
		return form;
    }

    @Override
    public String toString() {
        return "Pageseg: " + resourceName;
    }

}
