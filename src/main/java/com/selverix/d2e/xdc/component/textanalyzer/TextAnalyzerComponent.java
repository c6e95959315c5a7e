/*
 * Sits in an event pipeline and passes every incoming event on to its consumers. While doing so,
 * it builds a hierarchy of containers (section, table, row, cell, text field, figure) in the
 * document's page template from the XFT events it sees, and tags the text elements of each field
 * or cell with the container that holds them. processPageEvents handles body events first, then
 * the sectioned events, then footnotes, and only then parks the template and sends the page. A
 * page container can only be opened after an XifDocument event has set document and an XFT event
 * has set documentName. groupElements and its nested helper classes separately cluster graphic
 * elements into lines and blocks by their geometry.
 */
package com.selverix.d2e.xdc.component.textanalyzer;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftSectionContainer;
import com.selverix.d2e.transform.common.xft.XftTableCellResult;
import com.selverix.d2e.transform.common.xft.XftTableContainer;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.struct.ElementRoleEnum;
import com.selverix.d2e.transform.common.xif.struct.PageTemplate;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.EventCollectionBaseComponent;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.textanalyzer.parm.FieldTableDefinitionParm;
import com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm;
import com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.ICleanUp;

import java.awt.Rectangle;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

public class TextAnalyzerComponent extends EventCollectionBaseComponent implements ICleanUp
{
	/**
	 * Set in init and read for the natural-order flag and the configured section and part order;
	 * cleared in cleanUp.
	 */
	TextAnalyzerParm analyzerParm = null;
	/**
	 * Template of the page being processed. It is opened by dispatchXftEvent and parked and nulled
	 * after footnotes or on a page binder; every template-touching dispatch case does nothing
	 * while it is null.
	 */
	PageTemplate pageTemplate = null;
	XifPage xifPage = null;
	/**
	 * Latest XifDocument seen among body events; together with documentName it is needed before a
	 * page container can be opened.
	 */
	XifDocument document = null;
	String documentName = null;

	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.xdc.component.textanalyzer.processXftEvent");

	/**
	 * Must equal the parm's part code and is also the code asked of the license authenticator in
	 * verifyLicense.
	 */
	private static final String COMPONENT_CODE = "VTXAC";

	public TextAnalyzerComponent()
	{
		super();
	}

	public void init(String componentName, ParmHandler componentParmHandler, ComponentManager manager)
		throws InitComponentException
	{
		super.init(componentName, componentParmHandler, manager);

		// The cast assumes the handler is a TextAnalyzerParm; any other type throws
		// ClassCastException before the license check runs.
		analyzerParm = (TextAnalyzerParm) componentParmHandler;

		try
		{
			this.verifyLicense(m_componentParm);
		}
		catch (Exception e)
		{
			// Every exception from the check, including the unchecked NoStackTraceException,
			// reaches the caller wrapped as InitComponentException.
			throw new InitComponentException(e);
		}
	}

	public IXdcComponent.ComponentCategory getCategory()
	{
		return IXdcComponent.CAT_TOOL;
	}

	public String getComponentClass()
	{
		return "TextAnalyzer";
	}

	public String getDescription()
	{
		return "Analyzes text elements and mark or group them";
	}

	public IComponentStatus getStatus()
	{
		return null;
	}

	/**
	 * Orders elements top to bottom, then left to right, treating small differences as equal. If
	 * the y values differ by less than 1000 but are not identical, 0 is returned without looking
	 * at x, so x decides only at identical y. For example, y 5000 against 5600 gives ydiff -600,
	 * reset to 0; y 5000 against 7000 returns -2000.
	 */
	static class ElementPositionComparator
		implements
			Comparator
	{
		public int compare(Object o1, Object o2)
		{
			XifGraphicElement e1 = (XifGraphicElement) o1;
			XifGraphicElement e2 = (XifGraphicElement) o2;

			int ydiff = e1.getBboxY() - e2.getBboxY();
			if (ydiff != 0)
			{
				if (Math.abs(ydiff) < 1000)
				{
					ydiff = 0;
				}
				return ydiff;
			}

			int xdiff = e1.getBboxX() - e2.getBboxX();
			if (Math.abs(xdiff) < 1000)
			{
				xdiff = 0;
			}
			return xdiff;
		}

		/* static */
		static ElementPositionComparator INSTANCE = new ElementPositionComparator();

		public final static ElementPositionComparator getInstance()
		{
			return INSTANCE;
		}
	}

	/**
	 * Answers 1 when the first group's bounds, grown by 4000 on every side, enclose the second's,
	 * and then records the first as a parent candidate of the second; otherwise it answers -1. It
	 * never answers 0.
	 */
	static class ContainingElementComparator
		implements
			Comparator
	{
		public int compare(Object o1, Object o2)
		{
			TextAnalyzerComponent.ElementGroup e1 = (TextAnalyzerComponent.ElementGroup) o1;
			TextAnalyzerComponent.ElementGroup e2 = (TextAnalyzerComponent.ElementGroup) o2;

			// getBounds() on a Rectangle returns a new copy, so the grow below does not change the
			// group's own bounds.
			Rectangle e1r = e1.getBounds().getBounds();
			Rectangle e2r = e2.getBounds();

			e1r.grow(4000, 4000);

			if (e1r.x <= e2r.x && e1r.y <= e2r.y && e1r.x + e1r.width >= e2r.x + e2r.width
				&& e1r.y + e1r.height >= e2r.y + e2r.height)
			{
				e2.considerParent(e1);
				return 1;
			}

			return -1;
		}

		/* static */
		static ContainingElementComparator INSTANCE = new ContainingElementComparator();

		public final static ContainingElementComparator getInstance()
		{
			return INSTANCE;
		}
	}

	/**
	 * One line of text: elements in the order they were accepted, the union of their boxes, and
	 * the most recently added element, which all adjacency tests compare against.
	 */
	class TextLineGroup
	{
		Rectangle bounds = null;
		XifGraphicElement lastElement = null;
		ArrayList elements = new ArrayList();

		public TextLineGroup()
		{
		}

		public TextLineGroup(XifGraphicElement firstElement)
		{
			lastElement = firstElement;
			elements.add(firstElement);
			bounds = new Rectangle(firstElement.getBboxX(), firstElement.getBboxY(),
				firstElement.getBboxWidth(), firstElement.getBboxHeight());
		}

		public XifGraphicElement getLastElement()
		{
			return lastElement;
		}

		/**
		 * Accepts a candidate when the line is empty, or when both it and the last element are
		 * text on baselines within 2000 whose boxes come within two space widths of the line. For
		 * example, with line maxX 10000 and a space width of 300, a candidate starting at or
		 * before 10600 passes. Otherwise it accepts any element type whose left edge is within
		 * 1000 of the last element's right edge and which overlaps it vertically.
		 */
		public boolean tryAdd(XifGraphicElement candidate)
		{
			// The no-argument line built in groupElements starts here, so the first element of a
			// run is always accepted.
			if (lastElement == null)
			{
				lastElement = candidate;
				elements.add(candidate);
				bounds = new Rectangle(candidate.getBboxX(), candidate.getBboxY(),
					candidate.getBboxWidth(), candidate.getBboxHeight());
				return true;
			}

			boolean compatible = false;

			if (lastElement instanceof XifTextElement && candidate instanceof XifTextElement)
			{
				XifTextElement last = (XifTextElement) lastElement;
				XifTextElement next = (XifTextElement) candidate;

				/* on same baseline */
				if (Math.abs(last.getBaseLineY() - next.getBaseLineY()) < 2000)
				{
					/* horizontally within two space widths of the line */
					if (bounds.getMaxX() + 2 * last.getSpaceWidth() >= next.getBboxX())
					{
						if (next.getBboxX() + next.getBboxWidth() + 2 * next.getSpaceWidth() >= bounds
							.getMinX())
						{
							compatible = true;
						}
					}
				}
			}

			// directly adjacent to the last element and vertically overlapping it

			if (!compatible)
			{
				if (Math.abs(lastElement.getBboxX() + lastElement.getBboxWidth()
					- candidate.getBboxX()) < 1000
					&& lastElement.getBboxY() + lastElement.getBboxHeight() > candidate.getBboxY()
					&& candidate.getBboxY() + candidate.getBboxHeight() > lastElement.getBboxY())
				{
					compatible = true;
				}
			}

			if (compatible)
			{
				// union returns a new Rectangle, so bounds is replaced rather than changed in
				// place.
				bounds = bounds.union(new Rectangle(candidate.getBboxX(), candidate.getBboxY(),
					candidate.getBboxWidth(), candidate.getBboxHeight()));

				lastElement = candidate;
				elements.add(candidate);
				return true;
			}

			return false;
		}

		public Rectangle getBounds()
		{
			return bounds;
		}

		public Object[] getElements()
		{
			return elements.toArray();
		}
	}

	/**
	 * A block of lines built from top to bottom. It keeps the union of the line bounds,
	 * per-font-name counts of text elements, and the enclosing group chosen during elimination.
	 */
	class ElementGroup
	{
		ArrayList lines = new ArrayList();
		Rectangle bounds = null;
		TextLineGroup lastLine = null;

		HashMap fontCounts = new HashMap();

		public ElementGroup()
		{
		}

		public ElementGroup(TextLineGroup firstLine)
		{
			lastLine = firstLine;
			lines.add(firstLine);
			bounds = firstLine.getBounds().getBounds();
		}

		public TextLineGroup getLastLine()
		{
			return lastLine;
		}

		public boolean isCompatibleLine(TextLineGroup candidate)
		{
			// && binds tighter than ||, so this is true for an empty group, for left edges within
			// 8000, or for a candidate that overlaps the last line horizontally and starts at or
			// below its bottom.
			return lastLine == null
				|| Math.abs(lastLine.getBounds().getMinX() - candidate.getBounds().getMinX()) < 8000
				|| lastLine.getBounds().getMinX() < candidate.getBounds().getMaxX()
				&& lastLine.getBounds().getMaxX() > candidate.getBounds().getMinX()
				&& lastLine.getBounds().getMaxY() <= candidate.getBounds().getMinY();
		}

		/**
		 * Needs text elements at the ends of both lines. The candidate must start no more than
		 * half the last element's height below the last line, and the larger-to-smaller point size
		 * ratio must stay under 1.2. For example, last maxY 20000 with an element height 4000
		 * allows a candidate minY up to 22000. Sizes 10 and 11 give 1.1 and pass; 10 and 12 give
		 * exactly 1.2 and fail.
		 */
		public boolean canAppendLine(TextLineGroup candidate)
		{
			if (lastLine == null)
			{
				return false;
			}

			/* font size must not be significantly different */

			XifGraphicElement lastElement1 = lastLine.getLastElement();
			XifGraphicElement candidateElement = candidate.getLastElement();

			if (lastElement1 instanceof XifTextElement && candidateElement instanceof XifTextElement)
			{
				XifTextElement lastText = (XifTextElement) lastElement1;
				XifTextElement candText = (XifTextElement) candidateElement;

				float szRatio = lastText.getFont().getPointSize()
					/ candText.getFont().getPointSize();

				if (szRatio < 1.0f)
				{
					szRatio = 1.0f / szRatio;
				}

				return lastLine.getBounds().getMaxY() + 0.5 * lastLine.getLastElement().getBboxHeight() >= candidate
					.getBounds().getMinY()
					&& szRatio < 1.2;
			}

			return false;
		}

		public void addLine(TextLineGroup newLine)
		{
			if (lastLine == null)
			{
				// The first line's bounds are copied so that later unions never alias the line's
				// own rectangle.
				bounds = newLine.getBounds().getBounds();
			}
			else
			{
				this.bounds = bounds.union(newLine.getBounds());
			}

			lastLine = newLine;
			this.lines.add(newLine);

			/* merk fonts */

			Object[] o = newLine.getElements();
			// Only text elements are counted, keyed by font name, so a group of non-text lines has
			// no dominant font.
			for (int i = 0; i < o.length; ++i)
			{
				if (o[i] instanceof XifTextElement)
				{
					String fontName = ((XifTextElement) o[i]).getFont().getName();
					if (fontCounts.containsKey(fontName))
					{
						int usg = (Integer) fontCounts.get(fontName);
						fontCounts.put(fontName, new Integer(usg + 1));
					}
					else
					{
						fontCounts.put(fontName, new Integer(1));
					}
				}
			}
		}

		/**
		 * Returns the name with the highest count. On a tie, the first key met in HashMap
		 * iteration order wins; with no counted fonts it returns null.
		 */
		public String getDominantFont()
		{
			Set keys = fontCounts.keySet();
			String max = null;

			int count = 0;

			for (String key : (Set<String>) keys)
			{
				Integer usage = (Integer) fontCounts.get(key);
				if (usage.intValue() > count)
				{
					max = key;
					count = usage;
				}
			}

			return max;
		}

		public Rectangle getBounds()
		{
			return bounds;
		}

		ElementGroup parent = null;

		/**
		 * The first candidate is always taken. A later one replaces it only if its overlap with
		 * this group's bounds has a strictly larger area, so equal overlaps keep the earlier
		 * parent.
		 */
		public void considerParent(ElementGroup parentCandidate)
		{
			if (parent == null)
			{
				parent = parentCandidate;
			}
			else
			{
				Rectangle old = bounds.intersection(parent.bounds);
				Rectangle neW = bounds.intersection(parentCandidate.bounds);

				if (old.width * old.height < neW.width * neW.height)
				{
					parent = parentCandidate;
				}
			}
		}

		public ElementGroup getParent()
		{
			return parent;
		}

		public void onNestedGroup(ElementGroup nestedGroup)
		{

		}

		public Object[] getLines()
		{
			return lines.toArray();
		}
	}

	/**
	 * Sorts groups by top y, then by left x. It never returns 0, so two groups at the same
	 * position compare as 1 in either order.
	 */
	static class ElementYComparator
		implements
			Comparator
	{
		public int compare(Object o1, Object o2)
		{
			TextAnalyzerComponent.ElementGroup e1 = (TextAnalyzerComponent.ElementGroup) o1;
			TextAnalyzerComponent.ElementGroup e2 = (TextAnalyzerComponent.ElementGroup) o2;

			Rectangle b1 = e1.getBounds();
			Rectangle b2 = e2.getBounds();

			if (b1.y < b2.y)
			{
				return -1;
			}

			if (b1.y > b2.y)
			{
				return 1;
			}

			if (b1.x < b2.x)
			{
				return -1;
			}

			return 1;
		}

		/* static */
		static ElementYComparator INSTANCE = new ElementYComparator();

		public final static ElementYComparator getInstance()
		{
			return INSTANCE;
		}
	}

	/**
	 * Sorts the caller's array in place, chains elements into lines with TextLineGroup.tryAdd, and
	 * merges the lines into groups through addToGroups. It then links each group to an enclosing
	 * or abutting earlier group and returns only the groups left without a parent.
	 */
	private final ElementGroup[] groupElements(XifGraphicElement[] inputElements)
	{
		// The upper bound is exclusive, so the whole of inputElements is sorted.
		Arrays.sort(inputElements, 0, inputElements.length,
			ElementPositionComparator.getInstance());

		/***********************************************************************
		 * (1)Group all text elements that are on the same baseline or the next
		 * one (combine to lines of text)
		 **********************************************************************/

		ArrayList lineCollection = new ArrayList();
		int eCount = inputElements.length;

		TextLineGroup currentLine = new TextLineGroup();

		MfctColor nextPageColor = new MfctColor(128, 128, 128);

		for (int i = 0; i < eCount; ++i)
		{
			boolean addedToLine = currentLine.tryAdd(inputElements[i]);
			if (!addedToLine)
			{
				// A rejected element closes the current line and seeds the next one. Because the
				// first line starts empty, this branch is never taken for the first element.
				lineCollection.add(currentLine);
				currentLine = new TextLineGroup(inputElements[i]);
			}
		}

		// The last open line is kept only if it has an element; empty input yields no lines and an
		// empty result.
		if (currentLine.getLastElement() != null)
		{
			lineCollection.add(currentLine);
		}

		/***********************************************************************
		 * (2)Group contiguous lines to groups
		 **********************************************************************/

		ArrayList groupCollection = new ArrayList();
		ListIterator lIt = lineCollection.listIterator();
		MfctColor lineColor = new MfctColor(0, 0, 255);

		while (lIt.hasNext())
		{
			// Lines arrive in sorted position order, so each either extends the first suitable
			// existing group or starts a new one.
			TextLineGroup nextLine = (TextLineGroup) lIt.next();
			this.addToGroups(groupCollection, nextLine);
		}

		/***********************************************************************
		 * (3)Eliminate groups that are entirely inside or overlapping other
		 * groups
		 **********************************************************************/

		Object[] possibleParents = groupCollection.toArray();

		// Only pairs with i < j are tested, so a group can only be given a parent created before
		// it. The first test links a group whose top exactly meets the earlier group's bottom and
		// overlaps it horizontally; otherwise it must lie inside the earlier bounds grown by 4000.
		for (int i = 0; i < possibleParents.length; ++i)
		{
			for (int j = i + 1; j < possibleParents.length; ++j)
			{
				ElementGroup e1 = (ElementGroup) possibleParents[i];
				ElementGroup e2 = (ElementGroup) possibleParents[j];

				// A copy, so the grow below leaves the group's stored bounds as they are.
				Rectangle r1 = e1.getBounds().getBounds();
				Rectangle r2 = e2.getBounds();

				/* is possible sibling? */

				if (r1.y + r1.height == r2.y && r1.x + r1.width > r2.x && r2.x + r2.width > r1.x)
				{
					e2.considerParent(e1);
				}
				else
				{
					r1.grow(4000, 4000);

					if (r1.x <= r2.x && r1.y <= r2.y && r1.x + r1.width >= r2.x + r2.width
						&& r1.y + r1.height >= r2.y + r2.height)
					{
						e2.considerParent(e1);
					}
				}
			}
		}

		ListIterator lIt2 = groupCollection.listIterator();
		MfctColor groupColor = new MfctColor(255, 0, 0);

		while (lIt2.hasNext())
		{
			ElementGroup nextGroup = (ElementGroup) lIt2.next();

			// Any group with a parent is removed through the iterator after its parent is
			// notified, leaving only top-level groups.
			if (nextGroup.getParent() != null)
			{
				nextGroup.getParent().onNestedGroup(nextGroup);
				lIt2.remove();
			}
		}

		Object[] o = groupCollection.toArray();
		ElementGroup[] elementGroups = new ElementGroup[o.length];
		for (int i = 0; i < elementGroups.length; ++i)
		{
			elementGroups[i] = (ElementGroup) o[i];
		}

		return elementGroups;
	}

	/**
	 * Two filters run in turn: first the horizontal and alignment test isCompatibleLine, then the
	 * vertical gap and font size test canAppendLine.
	 */
	private final void addToGroups(ArrayList groups, TextLineGroup nextLine)
	{
		int count = groups.size();

		/* check orthogonal dimension */

		ArrayList tempGroups = new ArrayList();

		for (int i = 0; i < count; ++i)
		{
			ElementGroup group = (ElementGroup) groups.get(i);
			if (group.isCompatibleLine(nextLine))
			{
				tempGroups.add(group);
			}
		}

		/* check parallel dimension */

		ListIterator lIt = tempGroups.listIterator();
		while (lIt.hasNext())
		{
			ElementGroup group = (ElementGroup) lIt.next();
			if (!group.canAppendLine(nextLine))
			{
				lIt.remove();
			}
		}

		/* use first possible group */

		if (tempGroups.size() == 0)
		{
			// No group passed both tests, so the line starts a group of its own.
			groups.add(new ElementGroup(nextLine));
		}
		else
		{
			// Of the groups that passed, the earliest created receives the line.
			ElementGroup target = (ElementGroup) tempGroups.get(0);
			target.addLine(nextLine);
		}
	}

	private final void verifyLicense(ComponentParm parm)
	{
		// A part code other than COMPONENT_CODE is rejected before any digest is computed.
		if (!COMPONENT_CODE.equals(parm.getPart()))
		{
			throw new NoStackTraceException();
		}

		try
		{
			Object[] licenseRecords = LicenseLoader.getLicenseRecords();

			// A SHA digest is built over the compliance seed, the key bytes and the license
			// records, then compared with the stored digest using MessageDigest.isEqual.
			MessageDigest localDigest = MessageDigest.getInstance("SHA");
			LicenseLoader.updateDigest(localDigest, ComplianceConstants.DIGEST_SEED, -1);

			Object[] keyInfo = (Object[]) licenseRecords[10];

			localDigest.update((byte[]) keyInfo[1]);

			LicenseLoader.updateDigest(localDigest, licenseRecords, 10);

			if (!MessageDigest.isEqual(localDigest.digest(), (byte[]) keyInfo[2]))
			{
				throw new NoStackTraceException();
			}

			// Even when the digest matches, the authenticator must still report this component
			// code as licensed.
			if (!D2eProcess.getLicenseAuthenticator().isComponentLicensed(COMPONENT_CODE))
			{
				throw new NoStackTraceException();
			}

		}
		catch (NoSuchAlgorithmException nsae)
		{
			// The checked NoSuchAlgorithmException is turned into the unchecked
			// NoStackTraceException with its message, which init then wraps.
			throw new NoStackTraceException(nsae.toString());
		}
	}

	public int getMaxConsumers()
	{
		// forwardEvents sends only to the consumer at index 0, in line with this limit of one.
		return 1;
	}

	public int getMaxProducers()
	{
		return 1;
	}

	/**
	 * Updates the page template for one XFT event. alternateText and language are non-null only
	 * when processSections passes them, and they are applied to section, table, text field and
	 * object field containers. Cases 13 and 12 push containers that stay active until a later pop
	 * case (5 or 10) removes the innermost one. The row, text field and object field cases push
	 * and pop within themselves.
	 */
	private final void dispatchXftEvent(XftEvent xftEvent, String alternateText, String language)
	{
		DebugContext dc = debugContext;

		dc.entry();

		switch (xftEvent.getType())
		{
			case 13 :
			{
				// Each case that uses the template silently does nothing while no page is open.
				if (pageTemplate != null)
				{
					pageTemplate.pushContainer(xftEvent.getLocation(), xftEvent.getSectionName(),
						ElementRoleEnum.SPAN, 0);
					pageTemplate.getActiveContainer().setAltText(alternateText);
					pageTemplate.getActiveContainer().setLanguage(language);
				}
			}
				break;

			case 5 :
			{
				if (pageTemplate != null)
				{
					pageTemplate.popContainer();
				}
			}
				break;

			case 2 :
			{
				documentName = xftEvent.getDocumentName();
			}
				break;

			case 6 :
			{
				// xifPage is always updated, but a page container is opened only once both
				// document and documentName are known. Its bounds span the full page, and its name
				// is the file page number as a string.
				xifPage = xftEvent.getXifPage();
				// The page joins the template of its document as a page container, as PageMarkup
				// joins it: the generator finds it by the page's document name and number.
				if (document != null && documentName != null)
				{
					// A name already carried by the page is kept; only a missing one is filled
					// from the current document.
					if (xifPage.getDocumentName() == null)
					{
						xifPage.setDocumentName(documentName);
					}
					pageTemplate = document.getTemplate(documentName);
					pageTemplate.pushContainer(new Rectangle(0, 0, xifPage.getPageSizeX(),
						xifPage.getPageSizeY()), "" + xifPage.getFilePageNumber(), ElementRoleEnum.PAGE, 0);
				}
			}
				break;

			case 7 :
			{
				if (pageTemplate != null)
				{

				}
			}
				break;

			case 12 :
			{
				if (pageTemplate != null)
				{
					pageTemplate.pushContainer(xftEvent.getLocation(), xftEvent.getTableName(),
						ElementRoleEnum.TABLE, 0);
					pageTemplate.getActiveContainer().setAltText(alternateText);
					pageTemplate.getActiveContainer().setLanguage(language);
				}
			}
				break;

			case 10 :
			{
				if (pageTemplate != null)
				{
					pageTemplate.popContainer();
				}
			}
				break;

			case 9 :
			{
				if (pageTemplate != null)
				{
					// For example, table "T" row 3 becomes "T-row-3", and a cell in column
					// "amount" becomes "T-row-3-cell-amount".
					String trName = xftEvent.getTableName() + "-row-"
						+ xftEvent.getTableRowNumber();

					pageTemplate.pushContainer(xftEvent.getLocation(), trName, ElementRoleEnum.TR, 0);

					XftTableCellResult[] results = xftEvent.getTableRowResult().getColumnResults();

					for (int i = 0; i < results.length; ++i)
					{
						XftTableCellResult nextCell = results[i];

						// Each cell is pushed, given its result, has its text tagged and is popped
						// before the next cell, so all cells sit directly under the row container,
						// which is popped after the loop.
						pageTemplate.pushContainer(nextCell.getBoundingBox(), trName + "-cell-"
							+ nextCell.getColumnName(), ElementRoleEnum.TD, 0);
						pageTemplate.getActiveContainer().setXftResult(nextCell.getTextResult());
						tagTextElements(nextCell.getTextResult());
						pageTemplate.popContainer();
					}

					pageTemplate.popContainer();
				}
			}
				break;

			case 11 :
			{
				if (pageTemplate != null)
				{
					pageTemplate.pushContainer(xftEvent.getLocation(), xftEvent.getTextFieldName(),
						ElementRoleEnum.DIV, 0);
					// The result is attached before tagging; both steps use the same active
					// container, which is popped only after alt text and language are set.
					pageTemplate.getActiveContainer()
						.setXftResult(xftEvent.getTextFieldResult().getResult());
					tagTextElements(xftEvent.getTextFieldResult().getResult());
					pageTemplate.getActiveContainer().setAltText(alternateText);
					pageTemplate.getActiveContainer().setLanguage(language);
					pageTemplate.popContainer();
				}
			}
				break;

			case 15 :
			{
				if (pageTemplate != null)
				{
					pageTemplate.pushContainer(xftEvent.getLocation(),
						xftEvent.getObjectFieldName(), ElementRoleEnum.FIGURE, 1);
					pageTemplate.getActiveContainer()
						.setXftResult(xftEvent.getObjectFieldResult().getResult());

					// A figure with no alternate text, whether null or empty, falls back to its
					// field name.
					if (alternateText == null || alternateText.length() == 0)
					{
						alternateText = xftEvent.getObjectFieldName();
					}

					pageTemplate.getActiveContainer().setAltText(alternateText);
					pageTemplate.getActiveContainer().setLanguage(language);
					pageTemplate.popContainer();
				}
			}
				break;

			default :
			{
				// Events of unhandled types are only logged, and only when level 9 debugging is
				// enabled.
				if (dc.isEnabled(9))
				{
					dc.log(9, "Xft event of type "
						+ xftEvent.getType() + " skipped.");
				}
			}
				break;
		}

		// Paired with entry(); no case returns early, so every call reaches this exit.
		dc.exit();
	}

	/**
	 * Tags the text elements of a result with the active container, as PageMarkup tags the
	 * elements of its fields.
	 */
	private final void tagTextElements(XftTextResult result)
	{
		try
		{
			// A null result or a null fragment array tags nothing. Callers reach this only inside
			// their pageTemplate != null checks, so the active container is always available here.
			XftFragment[] fragments = (result == null) ? null : result.getFragmentArray();
			for (int i = 0; fragments != null && i < fragments.length; i++)
			{
				fragments[i].getTextElement().setTemplateContainer(pageTemplate.getActiveContainer());
			}
		}
		catch (XftProcessingException e)
		{
			// Tagging stops at the first XftProcessingException; fragments tagged before it keep
			// their container, and the error is logged with severity 'W'.
			m_manager.getJob().getMessageHandler().logSimpleMessage('W',
				"Error processing an XFT Text Field: " + e.getLocalizedMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.EventCollectionBaseComponent#processPageEvents(com.selverix.d2e.xdc.common.IXdcProducer, java.util.ArrayList, com.selverix.framework.util.HashArray, java.util.ArrayList)
	 */
	public void processPageEvents(IXdcProducer producer, ArrayList pageBodyEvents,
		HashArray normalizedSectionedEvents, ArrayList footnoteResult)
	{
		int eventCount = pageBodyEvents.size();
		XdcEvent next = null;

		for (int i = 0; i < eventCount; ++i)
		{
			next = (XdcEvent) pageBodyEvents.get(i);

			// XFT events update the template before they are sent on, so consumers see the
			// template already reflecting the event.
			if (next.getXdcEventType() == XdcEvent.XFT)
			{
				dispatchXftEvent((XftEvent) next, null, null);
			}
			else if (next instanceof XifDocument)
			{
				// An XifDocument is recorded before it is forwarded, so later page events in the
				// same list can open a template.
				document = (XifDocument) next;
			}

			sendToConsumers(next);
		}

		// In the configured order the sections only build the template; every section's events
		// are passed on below in their own order, as PageMarkup passes them.
		boolean naturalOrder = analyzerParm.getUseNaturalOrder();
		// In configured order, processSections dispatches everything first and the loop below only
		// forwards. In natural order, each event is dispatched as it is forwarded. Either way,
		// each event is forwarded exactly once.
		if (!naturalOrder)
		{
			processSections(normalizedSectionedEvents);
		}
		for (Iterator i = normalizedSectionedEvents.iterator(); i.hasNext();)
		{
			XftSectionContainer nextSec = (XftSectionContainer) i.next();
			while (nextSec.hasNextPre())
			{
				XftEvent nextE = nextSec.getNextPre();
				if (naturalOrder)
					dispatchXftEvent(nextE, null, null);
				sendToConsumers(nextE);
			}

			HashArray sectionParts = nextSec.getContainerEvents();
			for (Iterator i1 = sectionParts.iterator(); i1.hasNext();)
			{
				XftEvent nextE = (XftEvent) i1.next();
				// A type 14 event is treated as a table container: it is drained with hasNext and
				// getNext, and only its inner events are dispatched and forwarded, not the
				// container itself.
				if (nextE.getType() == 14)
				{
					XftTableContainer container = (XftTableContainer) nextE;
					while (container.hasNext())
					{
						XftEvent e = container.getNext();
						if (naturalOrder)
							dispatchXftEvent(e, null, null);
						sendToConsumers(e);
					}
				}
				else
				{
					if (naturalOrder)
						dispatchXftEvent(nextE, null, null);
					sendToConsumers(nextE);
				}
			}

			while (nextSec.hasNextPost())
			{
				XftEvent nextE = nextSec.getNextPost();
				if (naturalOrder)
					dispatchXftEvent(nextE, null, null);
				sendToConsumers(nextE);
			}
		}

		// Every footnote entry except the last is dispatched and forwarded. The last entry, the
		// page, is held back until the template is parked, so it is the final event sent for the
		// page.
		if (footnoteResult != null && footnoteResult.size() > 0)
		{
			// the last entry holds the page itself
			XifPage page = (XifPage) footnoteResult.get(footnoteResult.size() - 1);

			for (int i = 0; i < footnoteResult.size() - 1; ++i)
			{
				next = (XdcEvent) footnoteResult.get(i);
				if (next.getXdcEventType() == XdcEvent.XFT)
				{
					dispatchXftEvent((XftEvent) next, null, null);
				}
				sendToConsumers(next);
			}

			// The page is done: its template goes back to the root of the document's template.
			if (pageTemplate != null)
			{
				pageTemplate.park();
				pageTemplate = null;
			}

			sendToConsumers(page);
		}
	}

	public void forwardEvents(ArrayList events, IXdcProducer component)
	{
		int eventCount = events.size();
		XdcEvent next = null;
		// Assumes at least one consumer; every event goes only to this first one.
		IXdcConsumer onlyConsumer = (IXdcConsumer) m_consumers.get(0);

		for (int i = 0; i < eventCount; ++i)
		{
			next = (XdcEvent) events.get(i);

			if (next instanceof XftEvent)
			{
				dispatchXftEvent((XftEvent) next, null, null);
			}
			else if (next instanceof XifBinder)
			{
				XifBinder binder = (XifBinder) next;
				// A page binder closes the open page template, just as the footnote step does in
				// processPageEvents.
				if (binder.getBinderType() == XifBinder.PAGE)
				{
					if (pageTemplate != null)
					{
						pageTemplate.park();
						pageTemplate = null;
					}
				}
				else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT)
				{

				}
			}

			onlyConsumer.processEvent(next, this);
		}
	}

	private final void processSections(HashArray normalizedSectionedEvents)
	{
		// Sections are visited in configured order, and sections absent from the map are skipped.
		// Parts not named in a section's configuration are not dispatched here, though
		// processPageEvents still forwards them.
		int sectionCount = analyzerParm.getSectionOrderCount();

		XdcEvent next = null;

		for (int i = 0; i < sectionCount; ++i)
		{
			SectionDefinitionParm nextSectionDef = analyzerParm.getSectionOrder(i);

			XftSectionContainer nextSec = (XftSectionContainer) normalizedSectionedEvents
				.get(nextSectionDef.getName());

			if (nextSec != null)
			{
				// The section's events are read from their lists, not taken: processPageEvents
				// passes them all on afterwards.
				for (int p = 0; p < nextSec.getPreEvents().size(); ++p)
				{
					dispatchXftEvent((XftEvent) nextSec.getPreEvents().get(p), null, null);
				}

				HashArray sectionParts = nextSec.getContainerEvents();

				int partCount = nextSectionDef.getFieldTabelOrderCount();

				for (int k = 0; k < partCount; ++k)
				{
					FieldTableDefinitionParm nextPartDef = nextSectionDef.getFieldTabelOrder(k);
					XftEvent nextE = (XftEvent) sectionParts.get(nextPartDef.getName());

					if (nextE != null)
					{
						// Both getters must return non-null values, since equals is called on
						// them; an empty string means none and becomes null.
						String currentAlternateText = nextPartDef.getAlternateText();
						String currentLanguage = nextPartDef.getLanguage();

						if (currentAlternateText.equals(""))
						{
							currentAlternateText = null;
						}

						if (currentLanguage.equals(""))
						{
							currentLanguage = null;
						}

						if (nextE.getType() == 14)
						{
							ArrayList tableEvents = ((XftTableContainer) nextE).getTableEvents();
							// Only the first table event receives the alt text and language,
							// because both are cleared after it. For example, alt text "Prices"
							// reaches the table container, while its rows get null.
							for (int t = 0; t < tableEvents.size(); ++t)
							{
								XftEvent e = (XftEvent) tableEvents.get(t);
								dispatchXftEvent(e, currentAlternateText, currentLanguage);

								currentAlternateText = null;
								currentLanguage = null;
							}
						}
						else
						{
							dispatchXftEvent(nextE, currentAlternateText, currentLanguage);
						}
					}
				}

				for (int p = 0; p < nextSec.getPostEvents().size(); ++p)
				{
					dispatchXftEvent((XftEvent) nextSec.getPostEvents().get(p), null, null);
				}
			}
		}
	}

	private final void sendToConsumers(XdcEvent event)
	{
		// Consumers receive each event in the order they appear in m_consumers.
		for (int oepI = 0; oepI < m_consumers.size(); ++oepI)
		{
			IXdcConsumer consumer = (IXdcConsumer) m_consumers.get(oepI);
			consumer.processEvent(event, this);
		}
	}

	public void cleanUp()
	{
		// Drops the references this class holds before the base class releases its own.
		this.analyzerParm = null;
		this.pageTemplate = null;
		this.xifPage = null;

		super.cleanUp();
	}
}
