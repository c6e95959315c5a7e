package com.selverix.d2e.xdc.component.cprint;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.cprint.parm.ConditionParm;
import com.selverix.d2e.xdc.component.cprint.parm.ConstantPrintParm;
import com.selverix.d2e.xdc.component.cprint.parm.PageLocationEnum;
import com.selverix.d2e.xdc.component.cprint.parm.PlacementEnum;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Adds constant text and images to pages.
 */
public class ConstantPrint extends OneToOneComponent implements IReportSummaryIssuer, ICleanUp
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.cprint.ConstantPrint.init");
	private static final DebugContext m_dcProcessEvent = Debug.getDC("com.selverix.d2e.xdc.component.cprint.ConstantPrint.processEvent");
	private static final DebugContext m_dcProcessAllConditions = Debug.getDC("com.selverix.d2e.xdc.component.cprint.ConstantPrint.processAllConditions");

	private ConstantPrintParm m_parms;
	ConstantPrintCondition m_conditions[] = null;

	// Define constants to represent the storing of events. We are going to keep
	// track of the events by collecting the events that occur on a page and storing
	// them in a linked list.  Once we receive the next page event we know that the
	// previous list of events has to be a page.  Therefore the only time things get
	// put in the current spot is when you start the document. At all other times,
	// new pages/binders (etc.) will get placed in "next."
	private static final int CURR = 0;
	private static final int NEXT = 1;
	private LinkedList ll_events[] = null;

	// To support a document being present on two or more conditions we are going to
	// double-buffer the conditions. We have a set of conditions for a current page
	// and a set for the next page that might be a new document. The only time we put
	// things in the "current" is at the start of processing the events for a document.
	// All other times we put things in "next."
	private ConstantPrintCondition m_conditionsMatrix[][] = null;

	// Summation page support variables
	private boolean m_lastPageOfDocument = false;
	private int m_documentPageNumber = 0;
	private int m_conditionNumber = 0;

	private int m_prevPageSizeX = 0;
	private int m_prevPageSizeY = 0;

	boolean m_pageNumsUpdated = false;

	private static final String COMP = "VCPRC";

	public IXdcComponent.ComponentCategory getCategory()
	{
		return IXdcComponent.CAT_TOOL;
	}

	public String getComponentClass()
	{
		return COMPONENT_CLASS;
	}

	public String getDescription()
	{
		return "Adds constant text and images to a page";
	}

	public IComponentStatus getStatus()
	{
		// For future use.
		return null;
	}

	public void init(String componentName, ParmHandler parmHandler, ComponentManager componentManager) throws InitComponentException
	{
		m_dcInit.entry();

		// Set reference to calling manager
		super.init(componentName, componentManager);

		// Set ID.
		try
		{
			setID(m_componentParm);  // m_componentParm set in the Super.
		}
		catch (Exception e)
		{
			throw new InitComponentException(e);
		}

		// Create local reference to parms cast to proper class
		m_parms = (ConstantPrintParm) parmHandler;

		// Create array of Conditions as defined by parms
		m_conditions = new ConstantPrintCondition[m_parms.getConditionCount()];

		// Create a list to hold the events we process.
		ll_events = new LinkedList[2];  //Create a storage space for the CURR and NEXT
		ll_events[CURR] = null;         //Initialize them here to null.
		ll_events[NEXT] = null;

		// Create a place for our matrix of conditions.  A window to keep track
		// of the currently active condition and the upcoming condition.  This
		// will be set up when various events take place.
		m_conditionsMatrix = new ConstantPrintCondition[2][];
		m_conditionsMatrix[CURR] = null;
		m_conditionsMatrix[NEXT] = null;

		// Populate Condition Array...
		for (int i = 0; i < m_conditions.length; ++i)
		{
			ConditionParm conditionParm = m_parms.getCondition(i);

			// Fall back to a generated name ("condition1", ...) when none is given.
			String conditionName = conditionParm.getName();
			if (conditionName.length() == 0)
			{
				// The counter only advances for unnamed conditions, so generated names run
				// condition1, condition2 and so on in order.
				conditionName = "condition" + (++m_conditionNumber);
			}
			m_conditions[i] = new ConstantPrintCondition(conditionName, conditionParm, componentManager, m_parms.getFdImage());

			m_conditions[i].initialize();
		}

		m_dcInit.exit();
	}

	/**
	 * Builds a per-page snapshot of the conditions. An entry stays null where the parm yields no
	 * condition.
	 */
	private ConstantPrintCondition[] getActiveConditions()
	{
		ConstantPrintCondition[] activeConditions = new ConstantPrintCondition[m_conditions.length];
		for (int i = 0; i < m_conditions.length; ++i)
		{
			try
			{
				ConditionParm conditionParm = m_parms.getCondition(i);
				// Overwrites the init-time array entry with the condition currently held by the
				// parm, when the parm holds one.
				ConstantPrintCondition condition = conditionParm.getCondition();
				if (condition != null)
				{
					m_conditions[i] = condition;
					// Cloned so that state changed while processing one page does not leak into
					// the conditions used for another.
					activeConditions[i] = (ConstantPrintCondition) m_conditions[i].cloneCondition(false);
				}
			}
			catch (CloneNotSupportedException cnse)
			{
				// flag this for now and work on it more later.
				m_dcInit.exception(cnse);
			}
		}
		return activeConditions;
	}

	public void processEvent(XdcEvent xdcEvent, IXdcProducer producer)
	{
		m_dcProcessEvent.entry();

		m_metrics.startFrame(xdcEvent);

		// Check if the NEXT event storage list has been initialized yet...
		if (ll_events[NEXT] == null)
			ll_events[NEXT] = new LinkedList();

		// Check if the NEXT condition storage arrays have been initialized..
		// If not, we will put together an instance of the current conditions.
		if (m_conditionsMatrix[NEXT] == null)
		{
			m_conditionsMatrix[NEXT] = getActiveConditions();
		}

		if (m_dcProcessEvent.isEnabled(9))
			m_dcProcessEvent.log(9, "Processing event: {0}" + xdcEvent);

		// If the xdcEvent is null, we are at the end of the file.  We will cycle through and close
		// everything and then send the null event off.
		if (xdcEvent == null)
		{

			// At end of file, any events still buffered in NEXT are run through the conditions and
			// flushed before the null is passed on.
			LinkedList[] lists = processAllConditions(ll_events[NEXT], m_conditionsMatrix[NEXT]);
			if (lists != null)
			{
				for (int x = 0; x < lists.length; x++)
				{
					if (lists[x] != null)
					{
						Object[] list = lists[x].toArray();
						m_metrics.pauseFrame();
						for (int y = 0; y < list.length; y++)
							m_consumer.processEvent((XdcEvent) list[y], this);
						m_metrics.resumeFrame();
					}
				}
			}

			// All buffers are dropped so that a later event rebuilds them from scratch.
			ll_events[CURR] = null;
			ll_events[NEXT] = null;
			m_conditionsMatrix[CURR] = null;
			m_conditionsMatrix[NEXT] = null;
			m_lastPageOfDocument = false;

			//send off the null
			m_metrics.pauseFrame();
			m_consumer.processEvent(null, this);
			m_metrics.resumeFrame();
			stopComponent();
		}
		// We have a valid event.  Figure out what to do with it?
		else
		{

			// If it's a binder, handle it.  Otherwise just store it.	 A binder should come at the
			// beginning of a page/doc or the end of a page/doc.  Thus, it's a good marker indicating
			// there is also an empty array for us to deal with.  If anything can be made, we will put it in
			// there.  We will also take special action at the end of document and end of file.

			if (xdcEvent.getXdcEventType() == XdcEvent.BINDER)
			{
				XifBinder xifBinder = (XifBinder) xdcEvent;

				// DOCUMENT - If it's a new document, let's start at page #1 and store the
				// binder in the NEXT storage.

				if (xifBinder.getBinderType() == XifBinder.DOCUMENT)
				{
					// Page numbering restarts at 1 for each document. The binder is buffered and
					// not forwarded yet.
					m_documentPageNumber = 1;
					ll_events[NEXT].add(xdcEvent);
				}

				// PAGE - Two things to do. 1) save this binder in the temporary array. 2) process any conditions
				// that exist on the previous page.  So, we will *use the contents of the CURRENT condition storage
				// array to answer some questions. We will then put the contents of the NEXT event array
				// into the current event storage array.  Then we will toss the current conditions array.
				// in its place we'll put the contents of the NEXT conditions array. Then blank the contents of the
				// NEXT event storage array and the array of next conditions.
				else if (xifBinder.getBinderType() == XifBinder.PAGE)
				{
					XifPage xifPage = (XifPage) xifBinder;

					// An end-of-file page is forwarded directly, without touching the buffers.
					if (xifPage.isEndOfFile())
					{
						// Pass the end-of-file page on and stop.
						m_metrics.pauseFrame();
						m_consumer.processEvent(xdcEvent, this);
						m_metrics.resumeFrame();
						stopComponent();
					}
					else
					{
						// The events gathered since the previous page binder now form a complete
						// page. They move to CURR, and this new page binder starts a fresh NEXT
						// list.
						ll_events[CURR] = ll_events[NEXT];

						if (m_dcProcessEvent.isEnabled(9))
							m_dcProcessEvent.log(9, "Page found!" + " file page: " + xifPage.getFilePageNumber());

						// Then null out the existing NEXT arraylist and hold on to our new xifpage.

						m_conditionsMatrix[CURR] = m_conditionsMatrix[NEXT];

						if (m_dcProcessEvent.isEnabled(9))
							m_dcProcessEvent.log(9, "Setting CURR conditions to be: " + describe(m_conditionsMatrix[0]));

						// Give the curr conditions (the conditions that have the potential to apply to the current
						// page) a good going over and see if anything applies to the CURRENT page.
						LinkedList[] list = processAllConditions(ll_events[CURR], m_conditionsMatrix[CURR]);
						// A new snapshot is taken for the page that starts with this binder.
						m_conditionsMatrix[NEXT] = getActiveConditions();
						ll_events[NEXT] = new LinkedList();
						ll_events[NEXT].add(xdcEvent);

						// The before list, then the page's own events, then the after list are
						// forwarded in that order.
						for (int x = 0; x < list.length; x++)
						{
							if (list[x] != null)
							{
								Object[] forma = list[x].toArray();
								m_metrics.pauseFrame();
								for (int y = 0; y < forma.length; y++)
									m_consumer.processEvent((XdcEvent) forma[y], this);
								m_metrics.resumeFrame();
							}
						}
					} // end else (not end of file)
				} // end if (page)

				// END OF DOCUMENT - At this point we have a lot of things to deal with.  First, we need to do the clean
				// up on the current page.  (i.e., close it out).  We'll do this just like we do for a page.  The difference
				// then comes on the second iteration of our "if we have a page to finish" logic.  When we run on that,
				// it will tell us that we have no page left to process and thus we'll just "blow out" the next (which
				// as you will remember is our endOfDocument event...

				else if (xifBinder.getBinderType() == XifBinder.END_OF_DOCUMENT)
				{
					// Set the flag for us.  Remember to reset this at the very end.
					m_lastPageOfDocument = true;

					// Set the CURR to be the NEXT
					ll_events[CURR] = ll_events[NEXT];

					// Overwrite (march of the conditions)
					ll_events[NEXT] = new LinkedList();
					// The END_OF_DOCUMENT binder is held in NEXT so that it is sent only after the
					// last page and its inserted pages.
					ll_events[NEXT].add(xdcEvent);

					// Perform the same stuff with the conditions as before. Shipping NEXT into CURR.
					// Checking if there was a page on CURR and handling it as necessary.
					m_conditionsMatrix[CURR] = m_conditionsMatrix[NEXT];

					if (m_dcProcessEvent.isEnabled(9))
						m_dcProcessEvent.log(9, "End document; Setting CURR conditions to be: " + describe(m_conditionsMatrix[0]));

					LinkedList[] list = processAllConditions(ll_events[CURR], m_conditionsMatrix[CURR]);
					m_conditionsMatrix[NEXT] = getActiveConditions();

					// Finish processing
					if (list != null)
					{
						for (int x = 0; x < list.length; x++)
						{
							if (list[x] != null)
							{
								Object[] forma = list[x].toArray();
								for (int y = 0; y < forma.length; y++)
									m_consumer.processEvent((XdcEvent) forma[y], this);
							}
						}
					}

					// And we're done.  Dump out NEXT, CURR, & CONDS and get ready for the next job (which ought to be coming any
					// time now, hopefully...).
					// Send it to the consumer.
					Object[] start = ll_events[NEXT].toArray();
					m_metrics.pauseFrame();
					for (int i = 0; i < start.length; i++)
						m_consumer.processEvent((XdcEvent) start[i], this);
					m_metrics.resumeFrame();

					// The buffers are reset so the next document starts empty. The next event then
					// rebuilds NEXT and takes a fresh condition snapshot.
					ll_events[CURR] = null;
					ll_events[NEXT] = null;
					m_conditionsMatrix[CURR] = null;
					m_conditionsMatrix[NEXT] = null;
					m_lastPageOfDocument = false;

				} // end if (eot)
			}  //end if(binder)

			// If its anything else besides a binder then just put it in the NEXT array.  Once we
			// get to a point where we want to process things, some else will be in NEXT position and
			// can be dealt with.
			else
			{
				// Non-binder events are only buffered. They are released when the next page,
				// end-of-document or end-of-file event arrives.
				ll_events[NEXT].add(xdcEvent);
			}
		} //end else

		m_metrics.endFrame();

		m_dcProcessEvent.exit();
	}

	/**
	 * Describes only the first element. A null array, an empty array or a null first entry all
	 * give "null".
	 */
	public String describe(ConstantPrintCondition[] conditions)
	{
		String reply = "null";
		try
		{
			if (conditions[0] != null)
			{
				reply = "ID-" + conditions[0].conditionId;
			}
		}
		catch (Exception e)
		{
			//consume this and allow a more globalized error message instead.
		}

		return reply;
	}

	/**
	 * This function provides the "work" of this component.
	 *
	 * The basic flow is to use the supplied LinkedList and ConstantPrintCondition array and cycle through
	 * looking for things that we can add. This is where the "work" comes into play. Once we find something we can add,
	 * we generate an appropriate form and add it in. We keep a list of all the pages we'll need to either prepend or
	 * append to the stack of events we're collecting. We signal this at the end of a task of checking by aggregating the
	 * three different types of page lists and then return it.
	 *
	 * @param evenSack - a holding list of all the events currently in the stack.
	 * @param cndtSack - a list of all the conditions that might be applicable to the currently open page.
	 * @return ll[] - An array with three positions (prepend=0, middle=1, and append=2) that holds all the pages that
	 * we will need to be part of our stream of events.
	 */
	private LinkedList[] processAllConditions(LinkedList evenSack, ConstantPrintCondition[] cndtSack)
	{
		DebugContext dcLevel_1 = m_dcProcessAllConditions;

		// Slot 0 holds pages to go before the real page and slot 2 pages to go after it. Slot 1 is
		// the buffered event list itself, so "on" forms are added to the real page in place and it
		// passes through in its original position.
		LinkedList ll[] =  { null, evenSack, null };

		// Extract the XifPage from the evenSack. This happens only at page event.
		XifPage page = getPageFromList(evenSack);

		// Iterate thru all condition.
		dcLevel_1.log(9, "Processing conditions for file page " + (page == null ? "(null)" : (page.getFilePageNumber() + "")));
		dcLevel_1.log(9," conditions: " + describe(cndtSack));

		// Forms are only built when the buffered events contain a page. A list holding only a
		// document binder comes back unchanged, as { null, evenSack, null }.
		if (page != null)
		{
			XifPage aPage[] =  { null, page, null };
			// Cleared for each processed page so that setPageNumbers numbers this page's group
			// exactly once.
			m_pageNumsUpdated = false;

			// Now we need to iterate thru the ConstantPrintCondition array and see if any of the "operational" conditions
			// are applicable to the page that we're currently looking at.  If they are we generate the appropriate screens/
			// forms and add them in accordingly.
			for (int i = 0; i < cndtSack.length; i++)
			{
				// If it's not enabled, then we can just skip it.
				if (cndtSack[i] == null || cndtSack[i].getConditionParm().getEnabled() == false)
				{
					// Disabled conditions produce no forms and no extra pages.
					continue;
				}

				// If this page is (still) a match then we will perform the same operations on it that way.
				try
				{
					// A failed refresh is logged and matching still goes ahead.
					cndtSack[i].refresh();
				}
				catch (Exception e)
				{
					dcLevel_1.exception(e);
				}

				// Call the "matchesPage(page, boolean)" method. This is the method that is responsible for examining
				// the "when" block, determining the page number and returning the answer.
				if (cndtSack[i].matchesPage(page, m_lastPageOfDocument))
				{
					// Defaults to 0, so a location that is not ON, BEFORE or AFTER is placed like
					// BEFORE.
					int where = 0;

					PageLocationEnum whereEnum = cndtSack[i].getConditionParm().getWhen().getPageLocation();
					if (whereEnum == PageLocationEnum.ON)
					{
						where = 1;
						if (dcLevel_1.isEnabled(9))
							dcLevel_1.log(9, "Apply form(s) on page: " + page + ", condition: " + cndtSack[i]);
					}
					else if (whereEnum == PageLocationEnum.BEFORE)
					{
						where = 0;
						if (dcLevel_1.isEnabled(9))
							dcLevel_1.log(9, "Apply form(s) before page: " + page + ", condition: " + cndtSack[i]);
					}
					else if (whereEnum == PageLocationEnum.AFTER)
					{
						where = 2;
						if (dcLevel_1.isEnabled(9))
							dcLevel_1.log(9, "Apply form(s) after page: " + page + ", condition: " + cndtSack[i]);
					}

					// Set up area for this condition match
					if (ll[where] == null)
					{
						ll[where] = new LinkedList();
					}

					// Set up a dummy page to make all this work
					XifPage dummy = m_xifFactory.createXifPage(-1);
					dummy.setPageSizeX(page.getPageSizeX());
					dummy.setPageSizeY(page.getPageSizeY());

					XifPage xProcessPage = null;

					// If we're going to apply the form on the page then things get a little bit different.
					if (where == 1)
					{
						xProcessPage = page;
						addConstantFormToPage(cndtSack[i], xProcessPage);
					}
					else
					{
						// If it applies to the page before or after just put this new page in the list of items
						// to be handled when the page is written out.  Otherwise, add the condition's form in
						// on the current page.
						try
						{
							// A fresh clone is made for each inserted page so that no two list
							// entries share one page object.
							xProcessPage = (XifPage) dummy.clone();
							addConstantFormToPage(cndtSack[i], xProcessPage);

							ll[where].add(xProcessPage);

						}
						catch (Exception e)
						{
							// the plan is to never catch this.
						}
					}

					// If there is a set of PDF earmarked for use by this condition (flag 0x80), then we will need
					// to append the number of pages the PDF file contains. For each additional page
					// (from our starting point) we will attach a PdfFormRef to each new page and then
					// push that page into the appropriate list.
					if ((cndtSack[i].getFlags() & 0x80) == 0x80)
					{
						ArrayList forms = cndtSack[i].getPdfForms(m_manager);
						if (forms != null && forms.size() > 1)
						{
							for (int fCnt = 1; fCnt < forms.size(); fCnt++)
							{
								try
								{
									xProcessPage = (XifPage) dummy.clone();
									cndtSack[i].addPdfFormRef(xProcessPage, (XifForm) forms.get(fCnt));

									ll[where].add(xProcessPage);
								}
								catch (Exception e)
								{
									// plan is to never see this.
								}

							}
							if (dcLevel_1.isEnabled(9))
								dcLevel_1.log(9,"Append " + (forms.size()-1) + " pdf page(s) to applied page: " + page + ", condition: " + cndtSack[i]);
						}
					}
				}
			} // end of for loop

			// Collect every page from the three lists (before, on, after) so that
			// setPageNumbers(...) can number them in order.
			LinkedList onlyDummyPgs = new LinkedList();
			// Order matters: before pages, then the real page from the event list, then after
			// pages. With m_documentPageNumber at 1 and one page each before and after, they get
			// 1, 2 and 3.
			for (int pos = 0; pos < ll.length; pos++)
			{
				if (ll[pos] != null)
				{
					Object list[] = ll[pos].toArray();
					for (int cnt = 0; cnt < list.length; cnt++)
					{
						if (list[cnt] instanceof XifPage)
						{
							onlyDummyPgs.add(list[cnt]);
						}
					}
				}
			}

			setPageNumbers(onlyDummyPgs.toArray());
		}

		return ll;
	}

	/**
	 * Returns the first XifPage in the list, or null when the list holds none, for example only a
	 * document binder.
	 */
	private XifPage getPageFromList(LinkedList ll)
	{
		XifPage xifPage = null;
		Object events[] = ll.toArray();
		for (int i = 0; i < events.length; i++)
		{
			if (events[i] instanceof XifPage)
				return (XifPage) events[i];
		}
		return xifPage;
	}

	/**
	 * Assigns document page numbers to the given pages, once per processed page.
	 * @param events
	 */
	private void setPageNumbers(Object[] events)
	{
		/* We only want to do this once per processed page, otherwise the
		 * page counter would keep counting up. */
		if(m_pageNumsUpdated)
			return;

		m_pageNumsUpdated = true;

		// Null entries are skipped and do not consume a number.
		for (int x = 0; x < events.length; x++)
		{
			if (events[x] != null)
			{
				((XifPage) events[x]).setDocumentPageNumber(m_documentPageNumber++);
			}
		}
	}

	/**
	 * Releases the parms before reporting completion to the manager.
	 */
	public void stopComponent()
	{
		// Release anything we've been hanging on to.
		m_parms.cleanUp();

		// Send notification to the manager that we are done.
		m_manager.componentFinished(this);
	}

	public String toString()
	{
		StringBuffer buffy = new StringBuffer();

		return buffy.toString();
	}

	/**
	 * Checks the part id and the license for this component.  If the licensing
	 * subsystem deems that this part is not valid then it throws an exception.
	 */
	private final void setID(ComponentParm componentParm)
	{
		if (COMP.equals(componentParm.getPart()) == false)
		{
			throw new NoStackTraceException();
		}
		{

			Object dna[] = null;

			try
			{
				dna = LicenseLoader.loadLicenseData();

				// first see if the DNA has been altered.
				MessageDigest md = MessageDigest.getInstance("SHA");
				LicenseLoader.updateDigest(md, ComplianceConstants.DIGEST_SEED, -1);
				Object gene[] = (Object[]) dna[10];
				md.update((byte[]) gene[1]);
				LicenseLoader.updateDigest(md, dna, 10);
				if (MessageDigest.isEqual(md.digest(), (byte[]) gene[2]) == false)
				{
					throw new NoStackTraceException();
				}

				//now find out if the part is licensed.
				if (D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMP) == false)
				{
					throw new NoStackTraceException();
				}

			}
			catch (NoSuchAlgorithmException nsae)
			{
				throw new NoStackTraceException(nsae.toString());
			}
		}
	}

	/**
	 * Builds the condition's form at the page's own size and attaches it to that page.
	 */
	private void addConstantFormToPage(ConstantPrintCondition cpc, XifPage page)
	{
		// Create the ConstantForm.
		int pageX = page.getPageSizeX();
		int pageY = page.getPageSizeY();

		XifForm constantForm = cpc.createConstantForm(m_manager, pageX, pageY);

		PlacementEnum placement = cpc.getConditionParm().getPlacement();

		boolean vectorLine = false;
		if (placement == PlacementEnum.BACKGROUND)
			vectorLine = true;

		// The form spans the whole page from (0,0). The final argument is 1 only for BACKGROUND
		// placement.
		page.addConstantFormRef(new XifConstantFormRefElement(0, 0, pageX, pageY, MfctColor.BLACK, constantForm, (short) 0, vectorLine ? 1
				: 0));
	}

	/**
	 * Drops references so that this component holds no per-run state after cleanup.
	 */
	public void cleanUp()
	{
		m_parms = null;
		m_conditions = null;
		ll_events = null;
		m_conditionsMatrix = null;
		super.cleanUp();
	}

	/**
	 * Logs one message per condition: an info line when it has neither logs nor messages,
	 * otherwise separate error and warning blocks.
	 */
	public void issueReportSummary()
	{
		// Logs the errors and warnings of each condition, with the project
		// location when the condition has a project defined.
		StringBuffer errorMessage = null;
		StringBuffer warningMessage = null;

		for (int i = 0; i < m_conditions.length; ++i)
		{
			boolean hasErrorLogs = false;
			boolean hasWarningLogs = false;

			if (m_conditions[i].getProjectLogs() != null)
				hasErrorLogs = true;

			if (m_conditions[i].getProjectMessages() != null)
				hasWarningLogs = true;

			errorMessage = new StringBuffer();
			warningMessage = new StringBuffer();

			if (hasErrorLogs == false && hasWarningLogs == false)
			{
				if (m_messageHandler.isLoggingEnabled('I'))
					m_messageHandler.logSimpleMessage('I', m_name + ": " + m_conditions[i].toString() + " Processed");
			}

			if (hasErrorLogs)
			{
				errorMessage.append(m_name + ": " + m_conditions[i].toString() + " Had errors, see below for details");
				errorMessage.append(StringUtil.NEWLINE);
				errorMessage.append(StringUtil.NEWLINE);
				errorMessage.append((m_name + ": " + m_conditions[i].toString() + " Encountered the following errors:"));
				errorMessage.append(StringUtil.NEWLINE);

				for (int k = 0; k < m_conditions[i].getProjectLogs().length; ++k)
				{
					errorMessage.append(m_conditions[i].getProjectLogs()[k].getMessage().toString());
					errorMessage.append(StringUtil.NEWLINE);
				}
				// Flags equal to 32 mean the condition has a project defined.
				if (m_conditions[i].getFlags() == 32)
				{
					String location = m_conditions[i].getConditionParm().getProject().getFdProject().getEntry(0).getLocation();
					errorMessage.append("Check to ensure that the project: " + location + " is set up correctly");
				}
			}
			if (hasWarningLogs)
			{
				warningMessage.append(m_name + ": " + m_conditions[i].toString() + " Had warnings, see below for details");
				warningMessage.append(StringUtil.NEWLINE);
				warningMessage.append(StringUtil.NEWLINE);
				warningMessage.append(m_name + ": " + m_conditions[i].toString() + " Encountered the following warnings:");
				warningMessage.append(StringUtil.NEWLINE);

				for (int k = 0; k < m_conditions[i].getProjectMessages().length; ++k)
				{
					warningMessage.append(m_conditions[i].getProjectMessages()[k].getMessage().toString());
					warningMessage.append(StringUtil.NEWLINE);
				}
				// Flags equal to 32 mean the condition has a project defined.
				if (m_conditions[i].getFlags() == 32)
				{
					String location = m_conditions[i].getConditionParm().getProject().getFdProject().getEntry(0).getLocation();
					warningMessage.append("Check to ensure that the project: " + location + " is set up correctly");
				}
			}
			if (hasErrorLogs)
				m_messageHandler.logSimpleMessage('E', errorMessage.toString());
			if (hasWarningLogs)
				m_messageHandler.logSimpleMessage('W', warningMessage.toString());

		}// end for loop
	}

    public static final String COMPONENT_CLASS = "ConstantPrint";
}
