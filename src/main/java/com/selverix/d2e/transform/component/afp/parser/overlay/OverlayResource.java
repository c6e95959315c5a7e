/*
 * Loads one overlay resource from a stream of AFP records and later converts it into a cached XIF
 * form. The constructor expects the next record to be BMO. It reads that record, then the active
 * environment group, and then collects the supported data objects into a draw-item list until EMO,
 * end of file or an I/O error, finishing with the EMO parse. toXifForm turns that list into a
 * single XIF page under a lock, keeps the result and drops the list, so every call after the first
 * returns the same form.
 */
package com.selverix.d2e.transform.component.afp.parser.overlay;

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
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup;
import com.selverix.d2e.transform.component.afp.parser.goca.GocaObject;
import com.selverix.d2e.transform.component.afp.parser.image.ImageObject;
import com.selverix.d2e.transform.component.afp.parser.ioca.Ioca;
import com.selverix.d2e.transform.component.afp.parser.pagedata.DrawItemVector;
import com.selverix.d2e.transform.component.afp.parser.pagedata.IncludeObject;
import com.selverix.d2e.transform.component.afp.parser.pagedata.IncludePageSegment;
import com.selverix.d2e.transform.component.afp.parser.prestext.PresText;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

//--------------------------------------------------------------------------------------------------------------
// OverlayResource Class
//--------------------------------------------------------------------------------------------------------------

public class OverlayResource implements IResource {

    // Fields

    private String name;
    /**
     * Filled in by the constructor together with endOverlay; only its name is used, for the name
     * check.
     */
    private BeginMediumOverlay beginOverlay;
    /**
     * toXifForm reads this group's page set, MCF list and data resources to set up the page and
     * the page state.
     */
    private ActiveEnvGroup envGroup;
    /**
     * Filled by the constructor loop and set to null once toXifForm has converted it.
     */
    private DrawItemVector pageData;
    private EndMediumOverlay endOverlay;
    /**
     * Built lazily by toXifForm and null until the first call.
     */
    private XifForm form = null;

    // Logging
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.overlay.c");

	private static final DebugContext toXifFormDebugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.overlay.Overlay.toXifForm");


    public OverlayResource(AfpRecord afpRecord, String name, LogMessageHandler logHandler)
            throws UserNotifiableException {

        pageData = new DrawItemVector();

		debugContext.entry();

        // Each kind of message is reported at most 5 times per overlay
        int unexpectedObjMsgCount = 0;
        int unsupportedObjMsgCount = 0;

		// Pushed here and popped both at the normal end of the constructor and before a
		// BadSfidException is rethrown.
		int level = afpRecord.pushLevel(debugContext.getAltLevelFor(name));

        debugContext.log(5, level, "Loading Overlay [{0}]", name);

        this.name = name;

        try {
        afpRecord.readNextRecord();

        beginOverlay = new BeginMediumOverlay(afpRecord);

        String bdtName = beginOverlay.getName();

        // A mismatch is reported only when the BMO name is non-empty, differs from the expected
        // name and is not contained in it. With the expected name O1LOGO, the BMO name LOGO passes
        // without a message, while LOGX is reported.
        if (!bdtName.equals("") &&
            !bdtName.equals(this.name)
            && this.name.indexOf(bdtName) == -1)
        {
            debugContext.log(1, level, "BMO name [{0}] does not match" +
                   " expected name [{1}]", new Object[]{this.name,
                   beginOverlay.getName()});

            // The configured message format picks the route: CLASSIC issues a message id through
            // the record, and any other format goes through AfpCommonMessages with the same
            // resource type, names, location and record count.
            D2eProcess process = D2eProcess.getInstance();
            if ( process.getSystemParameters().getLogMessageOptions()
                 .getMessageFormat() == MessageFormatEnum.CLASSIC ) {

                afpRecord.issueMessage(AfpParserMessageId.RES_NAME_DOES_NOT_MATCH,
                                       new Object[]{"Overlay", bdtName, this.name,
                                                    afpRecord.getLocationName(),
                                                    new Integer(afpRecord.getRecordCount())});
            }
            else {
                String recordCount = "" + afpRecord.getRecordCount();
                AfpCommonMessages
                .issueResNameDoesNotMatch(logHandler, "Overlay",
                bdtName, this.name, afpRecord.getLocationName(),
                recordCount);
            }
        }

        // The record right after BMO is handed to ActiveEnvGroup, so the environment group must
        // come directly after the BMO.
        afpRecord.readNextRecord();
        envGroup = new ActiveEnvGroup(afpRecord);

        Sfid currentSfid;
        // Each pass reads one record and builds the matching data object from it. The loop ends on
        // EMO, end of file or an I/O error, and in all three cases control goes on to the
        // EndMediumOverlay parse, which checks that the current record is EMO.
        while (true) {
            afpRecord.readNextRecord();
            currentSfid = afpRecord.getCurrentSfid();
            if (currentSfid == Sfid.EMO ||
                currentSfid == Sfid.END_OF_FILE ||
                currentSfid == Sfid.IO_ERROR) break;

            if (currentSfid == Sfid.BPT) {
                pageData.addItem(new PresText(afpRecord));
            } else if (currentSfid == Sfid.BIM1) {
                pageData.addItem(new ImageObject(afpRecord, logHandler));
            } else if (currentSfid == Sfid.BIM2) {
                pageData.addItem(new Ioca(afpRecord));
            } else if (currentSfid == Sfid.BGR) {
                pageData.addItem(new GocaObject(afpRecord));
            } else if (currentSfid == Sfid.BBC) {
                pageData.addItem(new BcocaObject(afpRecord));
            } else if (currentSfid == Sfid.IPS) {
                pageData.addItem(new IncludePageSegment(afpRecord));
            } else if (currentSfid == Sfid.IOB) {
                pageData.addItem(new IncludeObject(afpRecord));
            } else if (currentSfid == Sfid.TLE || currentSfid == Sfid.IEL) {
                // Just ignore them as they are legal, but unsupported
                if (unsupportedObjMsgCount < 5) {
                    // TLE and IEL have their own counter, separate from unexpected sfids, so up to
                    // 5 reports of each kind can appear; the records are dropped either way.
                    debugContext.log(1, level, "Overlay has unsupported sfid {0}", currentSfid.m_longName);

                    D2eProcess process = D2eProcess.getInstance();
                    if ( process.getSystemParameters().getLogMessageOptions()
                         .getMessageFormat() == MessageFormatEnum.CLASSIC ) {

                        afpRecord.issueMessage(AfpParserMessageId.UNSUPPORTED_OBJECT_IGNORED,
                                           new Object[]{currentSfid.m_shortName, "Overlay",
                                                    afpRecord.getLocationName(),
                                                    afpRecord.getRecordCount() + ""});
                    }
                    else {
                        String recordCount = "" + afpRecord.getRecordCount();
                        AfpCommonMessages
                        .issueUnsupportedObjectIgnored(logHandler, currentSfid.m_shortName, "Overlay",
                        afpRecord.getLocationName(), recordCount);
                    }

                    unsupportedObjMsgCount++;
                }
            } else {
                // Just ignore them as they are illegal
                if (unexpectedObjMsgCount < 5) {
                    // Any sfid not handled above is dropped; after the fifth report, further ones
                    // are dropped without a message.
                    debugContext.log(1, level, "Overlay has unexpected sfid {0}", currentSfid.m_longName);

                    D2eProcess process = D2eProcess.getInstance();
                    if ( process.getSystemParameters().getLogMessageOptions()
                         .getMessageFormat() == MessageFormatEnum.CLASSIC ) {

                        afpRecord.issueMessage( AfpParserMessageId.UNEXPECTED_SFID_IGNORED,
                                           new Object[]{currentSfid.m_shortName, "Overlay",
                                                    afpRecord.getLocationName(),
                                                    afpRecord.getRecordCount() + ""});
                    }
                    else {
                        String recordCount = "" + afpRecord.getRecordCount();
                        AfpCommonMessages
                        .issueUnexpectedSfidIgnored(logHandler, currentSfid.m_shortName, "Overlay",
                        afpRecord.getLocationName(), recordCount);
                    }

                    unexpectedObjMsgCount++;
                }
            }
        }

        endOverlay = new EndMediumOverlay(afpRecord);
        }
        catch (BadSfidException exception)
        {
            // Only BadSfidException is caught here; the level pushed above is popped before the
            // same exception is rethrown.
            debugContext.log(1, level, "Error Loading Overlay [{0}]", name);
            afpRecord.popLevel();
            throw exception;
        }

        afpRecord.popLevel();

        debugContext.exit();
    }

    /**
     * Treats the overlay as not local; that flag ends up in the page's AFP_FORMDEF_FORM meta
     * element.
     */
    public XifForm toXifForm(
                PageState pageState,
                String formName,
                ScratchBuffers scratchBuffers,
                ResourceRecord srcResource,
                ResourceVersionProvider resVerProvider)
	{
		return toXifForm(pageState, formName, scratchBuffers,
						 false /* isLocal */,srcResource, resVerProvider);
	}

	public XifForm toXifForm(
				PageState pageState,
				String formName,
				ScratchBuffers scratchBuffers,
				boolean isLocal,
				ResourceRecord srcResource,
				ResourceVersionProvider resVerProvider)
    {
		toXifFormDebugContext.entry();
		// Double-checked: the outer test skips the lock once the form exists, and the inner test
		// stops a thread that waited on the lock from building the form again. Because the result
		// is cached, later calls return the form built by the first call, whatever formName,
		// pageState or flag they pass.
		if (form == null)
		{
			synchronized (this)
			{
				if (form == null)
				{
					XifPage xifPage = pageState.getXif().createXifPage(0);
					xifPage.setPageSizeX(envGroup.getPageSet().getPageSizeX(72000));
					xifPage.setPageSizeY(envGroup.getPageSet().getPageSizeY(72000));
					// The coordinate system, MCF entries and font resources below are added to the
					// object returned by clone, not to the object the caller passed in.
					pageState = (PageState) pageState.clone();
					pageState.setCoordSys(pageState.buildCoordSys(envGroup));
					pageState.addMcfEntry(envGroup.getMcfList());
					pageState.addFontResource(envGroup.getDataResources());
					// Converts the collected draw items onto this single page, using the state
					// that now carries the overlay's own environment.
					pageData.convertAllToXif(xifPage, pageState, scratchBuffers, srcResource, resVerProvider);
					xifPage.addMeta(new XifMetaElement(XifMetaDictionary.AFP_FORM_NAME, formName));
					xifPage.addMeta(new XifMetaElement(XifMetaDictionary.AFP_FORMDEF_FORM, new Boolean(isLocal)));
					xifPage.completePage();
					// With formName F1 the form is named "AfpOverlay:F1".
					this.form = new XifForm("AfpOverlay:" + formName, xifPage, false, XifFormType.AFP_OVERLAY);
					this.form.setSourceResource ( srcResource );

					// Only when debug level 20 is on is the finished page rasterized at 300 dpi
					// and dumped; any exception there is logged and swallowed, so a failed dump
					// does not stop the form from being returned.
					if (toXifFormDebugContext.isEnabled(20))
					{
						try
						{
							XifPageRaster xifPageRaster = new XifPageRaster();
							xifPageRaster.rasterPage(xifPage, 300, (short) 0) // 300 dpi
									.dump(toXifFormDebugContext, "Overlay-" + formName);
						}
						catch (Exception ex)
						{
							toXifFormDebugContext.log(20, "Error occured while dumping Overlay as Tiff!!!");
							toXifFormDebugContext.exception(ex);
						}
					}
				}
				// Runs on every pass through the lock: it removes the group's data resources from
				// the page state this call holds. Clearing pageData releases the draw items, which
				// is why the form cannot be built a second time.
				pageState.removeFontResource(envGroup.getDataResources());
				pageData = null;
			}
		}
		toXifFormDebugContext.exit();
		return form;
	}
}
