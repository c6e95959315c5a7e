package com.selverix.d2e.xdc.component.bestview;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.bestview.parm.BestRotationEnum;
import com.selverix.d2e.xdc.component.bestview.parm.BestViewedRotationParm;
import com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This component determines the best viewing rotation of each page.
 * 
 */
public class BestViewedRotation
	extends OneToOneComponent
	implements ICleanUp {

	private static final DebugContext m_dc =
		Debug.getDC("com.selverix.d2e.xdc.component.BestViewedRotation");

	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.xdc.component.BestViewedRotation.init");

	private static final DebugContext m_dcProcessEvent =
		Debug.getDC("com.selverix.d2e.xdc.component.BestViewedRotation.processEvent");

	/**
	 * indicates the class of this component
	 */
	public static final String COMPONENT_CLASS = "BestViewedRotation";

	/**
	 * The parameters associated with this component
	 */
	private BestViewedRotationParm m_parms;

	/**
	 * Counts pages within the current document; reset to 0 on each document binder and incremented
	 * before each page is rotated.
	 */
	int m_documentPageNumber;

	/**
	 * Maps Integer document page numbers to the rotation chosen for them; a page listed in several
	 * selections keeps the last one.
	 */
	Map m_pageRotations;

	BestRotationEnum m_defaultRotation;

	/**
	 * Identifies this component to the licensing system.
	 */
	private static final String COMP = "VBVRC";

	@Override
	public void init(
		String componentClass,
		ParmHandler componentParm,
		ComponentManager manager)
		throws InitComponentException {
		DebugContext dc = m_dcInit;
		dc.entry();

		// super.init() sets up m_componentParm
		super.init(componentClass, manager);
		try {
			// Runs before any parameter is read, so an unlicensed component fails init without
			// building its page table.
			setID(m_componentParm); 	//verify the license of this component
			m_parms = (BestViewedRotationParm) componentParm;
			m_defaultRotation = m_parms.getBestRotation();
			m_pageRotations = new HashMap();
			for (int ix = 0, ixMax = m_parms.getPageSelectionCount();
				ix < ixMax;
				ix++) {
				PageSelectionParm pageSelParm = m_parms.getPageSelection(ix);
				BestRotationEnum bre = pageSelParm.getBestRotation();
				// A null result from parsePages would make the inner loop throw, which is wrapped
				// into InitComponentException below.
				List pageList = parsePages(pageSelParm.getPages());
				for (int jx = 0; jx < pageList.size(); jx++)
					m_pageRotations.put(pageList.get(jx), bre);
			}

		} // wrap any exception as InitComponentException
		catch (Exception e) {
			throw new InitComponentException(e);
		}

		dc.exit();
	}

	/**
	 * There is no status generated if the component doesn't have internal state
	 * 
	 * <p>
	 * null is returned
	 */
	@Override
	public IComponentStatus getStatus() {
		return null;
	}

	@Override
	public String getDescription() {
		return "Determines the best viewing rotation";
	}

	@Override
	public IXdcComponent.ComponentCategory getCategory() {
		return IXdcComponent.CAT_TOOL;
	}

	@Override
	public String getComponentClass() {
		return COMPONENT_CLASS;
	}

	@Override
	public void processEvent(XdcEvent event, IXdcProducer producer) {
		DebugContext dc = m_dcProcessEvent;
		dc.entry();

		// report this frame to the metrics client
		m_metrics.startFrame(event);

		try {
			// null event means that the producer has stopped sending events. This is
			// a signal for us to also stop
			if (event == null)
				stopComponent();
			// handle Binder events
			else if (event.getXdcEventType() == XdcEvent.BINDER) {
				XifBinder binder = (XifBinder) event;
				if (binder.getBinderType() == XifBinder.DOCUMENT) {
					m_documentPageNumber = 0;
				} else if (binder.getBinderType() == XifBinder.PAGE) {
					// The end-of-file page ends the component but is still passed downstream
					// below.
					if (((XifPage) binder).isEndOfFile())
						m_manager.componentFinished(this);
					else {
						m_documentPageNumber++;
						processRotaion((XifPage) binder);
					}
				}
			}

			// pass the event along
			// (pause metrics while we pass the event, so that the time spent downstream
			// is
			// not counted in my frame's run-time)
			m_metrics.pauseFrame();
			m_consumer.processEvent(event, this);
			m_metrics.resumeFrame();
		} // catch standard and wrap a selverix exception
		catch (Throwable e) {
			dc.exception(e);

			// setup the error message text
			String messageText = null;

			// the message format is taken from the system parameters
			if (D2eProcess
				.getInstance()
				.getSystemParameters()
				.getLogMessageOptions()
				.getMessageFormat()
				== MessageFormatEnum.CLASSIC) {
				// use the old (backward compatible) way of handling messgages
				Message msg = new Message(JobMessageID.GENERIC_ERROR, e.getLocalizedMessage());
				messageText = 
					MessageLocalizer.getInstance().formatMessage(msg, false);
			}else{
				// use the new Error Message Handling
				messageText = JobMessages.formatGenericError(
					e.getLocalizedMessage());
			} 					

			// notify the component manager of the exception
			m_manager.handleComponentError(this, messageText, e);
		}

		finally {
			// end the metrics frame
			m_metrics.endFrame();

			dc.exit();
		}
	}

	private void processRotaion(XifPage xp) {
		BestRotationEnum rotParm =
			(BestRotationEnum) m_pageRotations.get(
				new Integer(xp.getDocumentPageNumber()));
		if (rotParm == null)
			rotParm = m_defaultRotation;

		if (rotParm.equals(BestRotationEnum.RIGHT90))
			xp.setBestViewedRotation(90);
		else if (rotParm.equals(BestRotationEnum.RIGHT180))
			xp.setBestViewedRotation(180);
		else if (rotParm.equals(BestRotationEnum.RIGHT270))
			xp.setBestViewedRotation(270);
		else if (rotParm.equals(BestRotationEnum.ASPERTEXTELEMENT))
			xp.setBestViewedRotation(countWordOrientations(xp));
		else if (rotParm.equals(BestRotationEnum.ASPERCHARACTERCOUNT))
			xp.setBestViewedRotation(countCharacterOrientations(xp));
		else // use default
			xp.setBestViewedRotation(0);
	}

	/**
	 * Converts a comma separated list of expressions into a list of page
	 * numbers. The expressions are single numbers or a range of numbers
	 * delimited by a dash.
	 * 
	 */
	List parsePages(String source) {
		List pageList = new ArrayList();
		try {
			// Example: "1,3-5" yields pages 1, 3, 4 and 5; a reversed range such as "5-3" adds
			// nothing.
			String work[] = source.split(",");
			for (int ix = 0; ix < work.length; ix++) {
				String range[] = work[ix].split("-");
				if (range.length == 2) {
					int startRange = Integer.parseInt(range[0].trim());
					int endRange = Integer.parseInt(range[1].trim());
					for (int pix = startRange; pix <= endRange; pix++)
						pageList.add(new Integer(pix));
				} else if (range.length == 1) {
					// Empty entries such as those from "1,,2" are skipped instead of failing the
					// parse.
					if (!range[0].equals("")){
						int page = Integer.parseInt(range[0].trim());					
						pageList.add(new Integer(page));						
					}
				} else
					return null; // we have an expression that is neither a number or a
					// range

			}
			return pageList;
		} catch (Exception nfe) { // expression that is not an integer.
			return pageList;
		}
	}

	private int countWordOrientations(XifPage xp) {
		int rightReading = 0;
		int topReading = 0;
		int upsideDowmReading = 0;
		int leftReading = 0;
		int returnRot = 0;
		ArrayList xteList = null;
		boolean incFormData = m_parms.getIncludeFormData();
		if ((xteList = xp.getTextElementsforDirection(0, incFormData, true))
			!= null) {
			rightReading = xteList.size();
		}
		xteList = null;
		if ((xteList = xp.getTextElementsforDirection(90, incFormData, true))
			!= null) {
			topReading = xteList.size();
		}
		xteList = null;
		if ((xteList = xp.getTextElementsforDirection(180, incFormData, true))
			!= null) {
			upsideDowmReading = xteList.size();
		}
		xteList = null;
		if ((xteList = xp.getTextElementsforDirection(270, incFormData, true))
			!= null) {
			leftReading = xteList.size();
		}
		xteList = null;

		// Now we can compare and see
		int maxVal =
			Math.max(
				Math.max(rightReading, topReading),
				Math.max(upsideDowmReading, leftReading));
		// A page with no text in any direction is left unrotated.
		if (maxVal == 0) {
			return 0;
		} else if (maxVal == topReading) {
			// earth relative.. so we have to rotate right by -90 or 270
			returnRot = 270;
		} else if (maxVal == upsideDowmReading) {
			// earth relative.. so we have to rotate right by -180
			returnRot = 180;
		} else if (maxVal == leftReading) {
			// earth relative.. so we have to rotate right by -270 or 90
			returnRot = 90;
		}
		xteList = null;

		return returnRot;
	}

	private int countCharacterOrientations(XifPage xp) {
		int rightReading = 0;
		int topReading = 0;
		int upsideDowmReading = 0;
		int leftReading = 0;
		int returnRot = 0;
		boolean incFormData = m_parms.getIncludeFormData();
		rightReading = xp.getTextCharactersforDirection(0, incFormData, true);
		topReading = xp.getTextCharactersforDirection(90, incFormData, true);
		upsideDowmReading =
			xp.getTextCharactersforDirection(180, incFormData, true);
		leftReading = xp.getTextCharactersforDirection(270, incFormData, true);

		// Now we can compare and see
		int maxVal =
			Math.max(
				Math.max(rightReading, topReading),
				Math.max(upsideDowmReading, leftReading));
		// Same selection as for text elements, but weighted by character count, so one long string
		// can outweigh several short ones.
		if (maxVal == 0) {
			return 0;
		} else if (maxVal == topReading) {
			// earth relative.. so we have to rotate right by -90 or 270
			returnRot = 270;
		} else if (maxVal == upsideDowmReading) {
			// earth relative.. so we have to rotate right by -180
			returnRot = 180;
		} else if (maxVal == leftReading) {
			// earth relative.. so we have to rotate right by -270 or 90
			returnRot = 90;
		}
		return returnRot;
	}

	/**
	 * indicate that we wish to stop processing
	 */
	@Override
	public void stopComponent() {
		m_manager.componentFinished(this);
	}

	/**
	 * Verifies the id of this component against the license
	 * 
	 * <p>
	 * THIS METHOD SHOULD NOT BE MODIFIED OR REMOVED
	 * 
	 * @param p
	 *            the component parameters
	 */
	private final void setID(ComponentParm p) {

		if (!BestViewedRotation.COMP.equals(p.getPart()))
			throw new NoStackTraceException();
		try {
			Object[] f = LicenseLoader.loadLicenseData();
			MessageDigest s = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(s, ComplianceConstants.DIGEST_PREFIX, -1);
			Object[] g = (Object[]) f[10];
			s.update((byte[]) g[1]);
			LicenseLoader.updateDigest(s, f, 10);
			if (!MessageDigest.isEqual(s.digest(), (byte[]) g[2]))
				throw new NoStackTraceException();
			if (D2eProcess
				.getLicenseAuthenticator()
				.isComponentLicensed(BestViewedRotation.COMP))
				return;
			throw new NoStackTraceException();
		} catch (NoSuchAlgorithmException _nextfilterx) {
			throw new NoStackTraceException(_nextfilterx.toString());
		}
	}

	@Override
	public void cleanUp() {
		m_parms = null;
		super.cleanUp();
	}
}
