/*
 * Runs one section of an XFT document definition over pages. loadParms builds live text, object,
 * table and list field objects from the section parm, together with start and end identifiers and
 * a locator positioner, and the add and remove methods keep those maps and the parm in step.
 * identifyStart and identifyEnd must alternate, since each throws IllegalStateException when the
 * active flag is not in the expected state. Between them, processPage locates the section box and
 * runs every field inside it, writing into the section result that only processStartOfSection
 * creates. Whether results are attached to the document result is decided by the application's
 * caching setting.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm;
import com.selverix.d2e.transform.common.xft.parm.XftSectionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * An XFT section definition.
 */
public class XftSection {
	/*
	 * Debug Contexts:
	 *   static - base debug context
	 *   loadParms - load parms
	 *   newIdentifier - creates new identifier
	 *   addTextField - adds text field
	 *   addTableField - adds table field
	 *   removeTextField - removes text field
	 *   removeTableField - removes table field
	 *   setStartIdentifer - sets start identifier
	 *   setEndIdentifer - sets end identifier
	 *   setLocatorPositioner - sets locator positioner
	 *   processPage - processes page
	 *   processStartOfSection - processes start of section
	 *   processEndOfSection - processes end of section
	 *   identifyStart - identifies start conditions
	 *   identifyEnd - identifies end conditions
	 */
	private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSection");
	private static final DebugContext m_dcLoadParms = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.loadParms");
	private static final DebugContext m_dcNewIdentifier = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.newIdentifier");
	private static final DebugContext m_dcAddTextField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.addTextField");
	private static final DebugContext m_dcAddObjectField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.addTextField");
	private static final DebugContext m_dcAddTableField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.addTableField");
	private static final DebugContext m_dcRemoveTextField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.removeTextField");
	private static final DebugContext m_dcRemoveTableField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.removeTableField");
	private static final DebugContext m_dcSetStartIdentifier = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.setStartIdentifier");
	private static final DebugContext m_dcSetEndIdentifier = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.setEndIdentifier");
	private static final DebugContext m_dcSetLocatorPositioner = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.setLocatorPositioner");
	private static final DebugContext m_dcProcessPage = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.processPage");
	private static final DebugContext m_dcProcessStartOfSection = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.processStartOfSection");
	private static final DebugContext m_dcProcessEndOfSection = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.processEndOfSection");
	private static final DebugContext m_dcIdentifyStart = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.identifyStart");
	private static final DebugContext m_dcIdentifyEnd = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.identifyEnd");
	private static final DebugContext m_dcAddListField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.addListField");
	private static final DebugContext m_dcRemoveListField = Debug.getDC(
			"com.selverix.d2e.transform.common.xft.XftSection.removeListField");

	/**
	 * @param document parent document
	 * @param parm section definition
	 * @throws XftEditException edit exception
	 * @throws ParmException parms exception
	 */
	public XftSection(
			XftDocument document,
			XftSectionParm parm) throws
			XftEditException,
			ParmException {

		DebugContext dc = m_dc;
		dc.entry();

		// The four field maps are created before loadParms because it clears and refills them; the
		// application reference is taken from the document once and reused for every callback.
		m_document = document;
		m_application = document.getApplication();
		m_textFields = new HashArray();
		m_objectFields = new HashArray();
		m_tableFields = new HashArray();
		m_listFields = new HashArray();

		loadParms(parm);

		dc.exit();
	}

	/**
	 * Live field objects, keyed by each built field's getName, rebuilt by loadParms and walked by
	 * processPage and processEndOfSection.
	 */
	private HashArray m_textFields;
	private HashArray m_objectFields;
	private HashArray m_tableFields;
	private HashArray m_listFields;
	private XftApplication m_application;
	private XftDocument m_document;
	/**
	 * True from a found start until processEndOfSection runs; identifyStart requires it false and
	 * identifyEnd requires it true.
	 */
	private boolean m_active = false;
	private XftLocatorPositioner m_locatorPositioner;
	/**
	 * Created anew at each section start, so each occurrence of the section gets its own result;
	 * processPage and processEndOfSection write into it.
	 */
	private XftSectionResult m_sectionResult;
	private XftIdentificationProcessor m_startIdentifier;
	private XftIdentificationProcessor m_endIdentifier;
	private XftSectionParm m_parm;
	/**
	 * Box located by the most recent processPage call; null before any call, or when the
	 * positioner finds nothing.
	 */
	private Rectangle m_sectionBoundingBox;

	/**
	 * Creates new identifier using proper parms.
	 *
	 * @param parm the parms
	 * @return the identifier
	 * @throws XftEditException ...
	 */
	private final XftIdentificationProcessor newIdentifier(XftIdentificationProcessParm parm) throws
			XftEditException {
		DebugContext dc = m_dcNewIdentifier;
		dc.entry();

		// Each call builds a separate processor bound to this section, so the start and end
		// identifiers never share state.
		XftIdentificationProcessor ip = new XftIdentificationProcessor(m_document, this, parm);

		dc.exit(ip);
		return ip;
	}

	/**
	 * @return the locator positioner
	 */
	public XftLocatorPositioner getLocatorPositioner() {
		return m_locatorPositioner;
	}

	/**
	 * @param positioner the locator positioner
	 */
	public void setLocatorPositioner(XftLocatorPositioner positioner) {
		DebugContext dc = m_dcSetLocatorPositioner;
		dc.entry();

		m_locatorPositioner = positioner;

		dc.exit();
	}

	/**
	 * @return start identification processor
	 */
	public XftIdentificationProcessor getStartIdentifier() {
		return m_startIdentifier;
	}

	/**
	 * @param i start identification processor
	 */
	public void setStartIdentifier(
			XftIdentificationProcessor i) {
		DebugContext dc = m_dcSetStartIdentifier;
		dc.entry();

		m_startIdentifier = i;

		dc.exit();
	}

	/**
	 * @return end identification processor
	 */
	public XftIdentificationProcessor getEndIdentifier() {
		return m_endIdentifier;
	}

	/**
	 * @param i end identification processor
	 */
	public void setEndIdentifier(
			XftIdentificationProcessor i) {
		DebugContext dc = m_dcSetEndIdentifier;
		dc.entry();

		m_endIdentifier = i;

		dc.exit();
	}

	/**
	 * @param tf text field definition
	 */
	public void addTextField(XftTextField tf) {
		DebugContext dc = m_dcAddTextField;
		dc.entry();

		// The back-reference is set before storing. The field's parms are also written into the
		// section parm, so the definition returned by getParms includes the added field. A
		// ParmException there is only logged, which leaves the field live but possibly absent from
		// the parm.
		tf.setSection(this);
		this.m_textFields.put(tf.getName(), tf);
		try {
			this.m_parm.putTextFields(tf.getParms());
		} catch (ParmException e) {
			dc.exception(e);
		}

		dc.exit();
	}

	/**
	 * @param of object field definition
	 */
	public void addObjectField(XftObjectField of) {
		DebugContext dc = m_dcAddObjectField;
		dc.entry();

		// Same pattern as addTextField, applied to object fields and the object-field entries of
		// the parm.
		of.setSection(this);
		this.m_objectFields.put(of.getName(), of);
		try {
			this.m_parm.putObjectFields(of.getParms());
		} catch (ParmException e) {
			dc.exception(e);
		}

		dc.exit();
	}

	/**
	 * @param tf table field definition
	 */
	public void addTableField(XftTableField tf) {
		DebugContext dc = m_dcAddTableField;
		dc.entry();

		tf.setSection(this);
		this.m_tableFields.put(tf.getName(), tf);
		try {
			// A ParmException from this parm update is caught without being logged.
			this.m_parm.putTableFields(tf.getParms());
		} catch (ParmException e) {
		}

		dc.exit();
	}

	public void addListField(XftListField lf) {
		DebugContext dc = m_dcAddListField;
		dc.entry();

		lf.setSection(this);
		this.m_listFields.put(lf.getName(), lf);
		try {
			// List fields contribute getListParms, not getParms, to the section parm.
			this.m_parm.putListFields(lf.getListParms());
		} catch (ParmException e) {
		}

		dc.exit();
	}

	/**
	 * @return section name
	 */
	public String getName() {
		return m_parm.getName();
	}

	/**
	 * @param name section name
	 * @throws ParmException ...
	 */
	public void setName(String name) throws
			ParmException {
		m_parm.setName(name);
	}

	/**
	 * @return bounding box
	 */
	public Rectangle getBoundingBox() {
		// Configured box from the parm, as opposed to getSectionBoundingBox, which is the box
		// found on a page.
		return m_parm.getBoundingBox().getRectangle();
	}

	/**
	 * @param bb bounding box
	 * @throws ParmException ...
	 */
	public void setBoundingBox(Rectangle bb) throws
			ParmException {
		m_parm.getBoundingBox().setRectangle(bb);
	}

	/**
	 * @return section bounding box
	 */
	public Rectangle getSectionBoundingBox() {
		return this.m_sectionBoundingBox;
	}

	public XftTextField getTextField(String name) {
		return (XftTextField) m_textFields.get(name);
	}

	public XftObjectField getObjectField(String name) {

		return (XftObjectField) m_objectFields.get(name);
	}

	public XftTableField getTableField(String name) {
		return (XftTableField) m_tableFields.get(name);
	}

	public XftListField getListField(String name) {
		return (XftListField) m_listFields.get(name);
	}

	public void removeTextField(String name) {
		DebugContext dc = m_dcRemoveTextField;
		dc.entry();

		// Removing from both the live map and the parm keeps a later loadParms of this parm from
		// rebuilding the field.
		m_textFields.remove(name);
		m_parm.removeTextFields(name);

		dc.exit();
	}

	public void removeTableField(String name) {
		DebugContext dc = m_dcRemoveTableField;
		dc.entry();

		m_tableFields.remove(name);
		m_parm.removeTableFields(name);

		dc.exit();
	}

	public void removeListField(String name) {
		DebugContext dc = m_dcRemoveListField;
		dc.entry();

		m_listFields.remove(name);
		m_parm.removeListFields(name);

		dc.exit();
	}

	/**
	 * @return text fields
	 */
	public Iterator getTextFieldsIterator() {
		return this.m_textFields.iterator();
	}

	/**
	 * @return table fields
	 */
	public Iterator getTableFieldsIterator() {
		return this.m_tableFields.iterator();
	}

	public Iterator getListFieldsIterator() {
		return this.m_listFields.iterator();
	}

	/**
	 * @return text field names
	 */
	public Enumeration getTextFieldNames() {
		return m_textFields.keys();
	}

	/**
	 * @return table field names
	 */
	public Enumeration getTableFieldNames() {
		return m_tableFields.keys();
	}

	public Enumeration getListFieldNames() {
		return m_listFields.keys();
	}

	/**
	 * @return active flag
	 */
	public boolean isActive() {
		return this.m_active;
	}

	/**
	 * @return if section enabled
	 */
	public boolean isEnabled() {
		return m_parm.getEnabled();
	}

	/**
	 * @param enabled if section enabled
	 * @throws ParmException ...
	 */
	public void setEnabled(boolean enabled) throws
			ParmException {
		m_parm.setEnabled(enabled);
	}

	/**
	 * @return fixed flag
	 */
	public boolean isFixedPosition() {
		return m_parm.getFixedPosition();
	}

	/**
	 * @param fixed    fixed flag
	 * @throws ParmException ...
	 */
	public void setFixedPosition(boolean fixed) throws
			ParmException {
		m_parm.setFixedPosition(fixed);
	}

	/**
	 * Identifys the start conditions.
	 *
	 * @param currentPage current page
	 * @param origin the origin
	 * @return true if section is matched
	 * @throws Exception ...
	 * @throws IllegalStateException ...
	 * @throws XftProcessingException ...
	 */
	public boolean identifyStart(
			XftPage currentPage,
			Point origin) throws
			Exception,
			IllegalStateException,
			XftProcessingException {

		DebugContext dc = m_dcIdentifyStart;
		dc.entry();
		if (dc.isEnabled(9)) {
			dc.log(9, "starting point = (" + origin.x + "," + origin.y + ")");
		}

		boolean found = false;

		// Starting a section that is already active is rejected.
		if (this.m_active) {
			throw new IllegalStateException();
		}

		// A disabled start identifier means the section starts on any page it is tried on.
		if (m_startIdentifier.isEnabled()) {
			found = m_startIdentifier.identifyPage(currentPage, origin, null);
		} else {
			found = true;
		}

		if (found) {
			processStartOfSection(currentPage);
		}

		dc.exit(found);
		return found;
	}

	/**
	 * @param currentPage current page
	 */
	public void processStartOfSection(XftPage currentPage)
	{
		DebugContext dc = m_dcProcessStartOfSection;
		dc.entry();

		// The result records the start page number. processPage later compares that number with
		// the current page to choose between storing the start box and the end box.
		m_active = true;
		m_sectionResult = new XftSectionResult(m_document.getDocumentResult(), this.getName());
		m_sectionResult.setPageNumber(currentPage.getPageNumber());

		// The result is attached to the document result only when caching is on; the application
		// callback receives it either way.
		if (m_application.isResultsCached()) {
			m_document.getDocumentResult().addSectionResult(m_sectionResult);
		}
		m_application.handleSectionStart(
				currentPage,
				m_sectionResult,
				this.m_parm.getName());

		dc.exit();
	}

	/**
	 * @param currentPage current page
	 * @throws XftProcessingException ...
	 */
	public void processEndOfSection(XftPage currentPage) throws
			XftProcessingException {
		DebugContext dc = m_dcProcessEndOfSection;
		dc.entry();

		m_active = false;

		// If processPage never located a box, a zero rectangle gives the forced table and list
		// ends an origin of (0,0).
		if (m_sectionBoundingBox == null) {
			m_sectionBoundingBox = new Rectangle(0, 0, 0, 0);
		}

		Enumeration tfNames = m_tableFields.keys();
		while (tfNames.hasMoreElements()) {
			String tfName = (String) tfNames.nextElement();
			XftTableField tf = (XftTableField) m_tableFields.get(tfName);
			// Only tables that are still active are ended, with force=true, because the section
			// end cuts them off on this page.
			if (tf.isActive()) {
				tf.identifyEnd(currentPage, this.m_sectionBoundingBox.getLocation(), true);
			}
		}

		tfNames = m_listFields.keys();
		while (tfNames.hasMoreElements()) {
			String tfName = (String) tfNames.nextElement();
			XftListField lf = (XftListField) m_listFields.get(tfName);
			if (lf.isActive()) {
				lf.identifyEnd(currentPage, this.m_sectionBoundingBox.getLocation(), true);
			}
		}

		// The page number now records the end page, so for a section that starts and ends on the
		// same page it is unchanged.
		m_sectionResult.setPageNumber(currentPage.getPageNumber());

		m_application.handleSectionEnd(
				currentPage,
				m_sectionResult,
				this.m_parm.getName());

		dc.exit();
	}

	/**
	 * @param currentPage current page
	 * @param origin the origin
	 * @param force if true, forces section end
	 * @return true if end breached
	 * @throws Exception ...
	 * @throws IllegalStateException ...
	 * @throws XftProcessingException ...
	 */
	public boolean identifyEnd(
			XftPage currentPage,
			Point origin,
			boolean force) throws Exception,
			IllegalStateException,
			XftProcessingException {

		DebugContext dc = m_dcIdentifyEnd;
		dc.entry();
		if (dc.isEnabled(9)) {
			dc.log(9, "starting point = (" + origin.x + "," + origin.y + ")");
		}

		boolean found = false;
		// Ending a section that is not active is rejected.
		if (!m_active) {
			throw new IllegalStateException();
		}
		// force skips the end identifier entirely. Otherwise a disabled end identifier ends the
		// section on the first check, just as a disabled start identifier starts it.
		if (force) {
			found = true;
		} else {
			if (m_endIdentifier.isEnabled()) {
				found = m_endIdentifier.identifyPage(currentPage, origin, null);
			} else {
				found = true;
			}
		}

		if (found) {
			processEndOfSection(currentPage);
		}

		dc.exit(found);
		return found;
	}

	/**
	 * Processes the page.
	 *
	 * @param currentPage current page
	 * @param startingPoint starting point
	 * @return ending point
	 * @throws XftProcessingException ...
	 */
	public Point processPage(XftPage currentPage, Point startingPoint) throws
			XftProcessingException {

		DebugContext dc = m_dcProcessPage;
		dc.entry();

		// Fixed sections take the configured box as it is. Otherwise the positioner searches the
		// page from startingPoint and may return null.
		if (m_parm.getFixedPosition()) {
			//The section position is the same as the parm boundingbox object.
			m_sectionBoundingBox = m_parm.getBoundingBox().getRectangle();
		} else {
			m_sectionBoundingBox = m_locatorPositioner.getBoundingBox(
					currentPage, m_parm.getBoundingBox().getRectangle(), startingPoint, m_parm.getName());
		}

		Point endPoint = null;
		if (m_sectionBoundingBox != null) {
			// endPoint is the bottom-right corner of the box: for x=10, y=20, width=100 and
			// height=50 it is (110,70). getLocation returns a new Point, so translating it leaves
			// the box unchanged.
			endPoint = m_sectionBoundingBox.getLocation();
			endPoint.translate(
					(int) m_sectionBoundingBox.getWidth(),
					(int) m_sectionBoundingBox.getHeight());
			// The result's page number holds the start page. On that page the box is stored as the
			// start box, and on any later page as the end box.
			if (m_sectionResult.getPageNumber() == currentPage.getPageNumber())
				m_sectionResult.setStartBoundingBox(m_sectionBoundingBox);
			else
				m_sectionResult.setEndBoundingBox(m_sectionBoundingBox);
		}

		// The field loops and this log dereference the box, so they run only when the positioner
		// has returned a box.
		if (dc.isEnabled(9) && m_sectionBoundingBox != null) {

			dc.log(9, "section " + this.getName() + " has bounds x=" +
						   m_sectionBoundingBox.x + ", y=" + m_sectionBoundingBox.y + " w=" + m_sectionBoundingBox.width +
						   ", h=" + m_sectionBoundingBox.height);
		}

		// The application is told about the located box even when it is null.
		m_application.handleSectionLocated(currentPage, m_sectionResult, this.getName(), m_sectionBoundingBox);

		// Without a box no field is processed, and null is returned as the end point.
		if (m_sectionBoundingBox == null) {
			dc.exit(endPoint);
			return endPoint;
		}

		Enumeration tfNames = m_textFields.keys();
		while (tfNames.hasMoreElements()) {
			String tfName = (String) tfNames.nextElement();

			// Text fields receive the section box both as an offset origin and as a clip; object
			// fields below receive only its corner.
			XftTextFieldResult tfr = ((XftTextField) m_textFields.get(tfName)).processPage(
					currentPage,
					this.m_sectionBoundingBox.getLocation(),
					this.m_sectionBoundingBox);

			if (m_application.isResultsCached()) {
				m_sectionResult.addTextFieldResult(tfName, tfr);
			}
		}

		Enumeration ofNames = m_objectFields.keys();
		while (ofNames.hasMoreElements()) {
			String ofName = (String) ofNames.nextElement();
			XftObjectFieldResult ofr = ((XftObjectField) m_objectFields.get(ofName)).processPage(
					currentPage,
					this.m_sectionBoundingBox.getLocation());

			if (m_application.isResultsCached()) {
				this.m_sectionResult.addObjectFieldResult(ofName, ofr);
			}
		}

		tfNames = m_tableFields.keys();
		while (tfNames.hasMoreElements()) {
			String tfName = (String) tfNames.nextElement();
			XftTableField tf = null;
			// Each table starts from its own copy of the section corner, so processing one table
			// does not move the origin of the next.
			Point tableOrigin = new Point(this.m_sectionBoundingBox.getLocation());

			tf = (XftTableField) m_tableFields.get(tfName);
			// A table that is not yet active tries to start here. One still active from an earlier
			// page carries on without a new start check.
			if (!tf.isActive()) {
				tf.identifyStart(currentPage, tableOrigin);
			}

			if (tf.isActive()) {
				// The point returned by processPage is where the end check begins. The table's
				// result is cached only on the page where its end is found, so a table spanning
				// pages adds its result once it ends.
				tableOrigin = tf.processPage(currentPage, tableOrigin);
				if (tf.identifyEnd(currentPage, tableOrigin, false)) {
					XftTableResult tr = tf.getCurrentResult();
					if (m_application.isResultsCached()) {
						this.m_sectionResult.addTableResult(tfName, tr);
					}
				}
			}
		}

		tfNames = m_listFields.keys();
		while (tfNames.hasMoreElements()) {
			String tfName = (String) tfNames.nextElement();
			XftListField tf = null;
			// List fields follow the same start, process and end cycle as tables, each from a
			// fresh copy of the section corner.
			Point listOrigin = new Point(this.m_sectionBoundingBox.getLocation());

			tf = (XftListField) m_listFields.get(tfName);
			if (!tf.isActive()) {
				tf.identifyStart(currentPage, listOrigin);
			}

			if (tf.isActive()) {
				listOrigin = tf.processPage(currentPage, listOrigin);
				if (tf.identifyEnd(currentPage, listOrigin, false)) {
					XftListResult result = tf.getCurrentResult();
					if (m_application.isResultsCached()) {
						this.m_sectionResult.addListResult(tfName, result);
					}
				}
			}
		}

		dc.exit(endPoint);
		return endPoint;
	}

	public XftSectionResult getCurrentResult() {
		return m_sectionResult;
	}

	public boolean isMultiSectionsPerPage() {
		return this.m_parm.getMultiSectionsPerPage();
	}

	public void setMultiSectionsPerPage(boolean mspp) throws
			ParmException {
		this.m_parm.setMultiSectionsPerPage(mspp);
	}

	public XftDocument getDocument() {
		return m_document;
	}

	public XftApplication getApplication() {
		return m_application;
	}

	public void loadParms(XftSectionParm parm) throws
			XftEditException,
			ParmException {
		DebugContext dc = m_dcLoadParms;
		dc.entry();

		m_parm = parm;

		String key;
		XftTextField tf;
		// Each map is cleared and refilled from the parm, keyed by the built field's getName
		// rather than by the parm key.
		m_textFields.clear();
		Enumeration keys = m_parm.getTextFieldsKeys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			tf = new XftTextField(m_parm.getTextFields(key), this);
			m_textFields.put(tf.getName(), tf);
		}

		XftObjectField of;
		m_objectFields.clear();
		keys = m_parm.getObjectFieldsKeys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			of = new XftObjectField(m_parm.getObjectFields(key), this);
			m_objectFields.put(of.getName(), of);
		}

		XftTableField st;
		m_tableFields.clear();
		keys = m_parm.getTableFieldsKeys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			st = new XftTableField(m_parm.getTableFields(key), this);
			m_tableFields.put(st.getName(), st);
		}

		XftListField lf;
		m_listFields.clear();
		keys = m_parm.getListFieldsKeys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			lf = new XftListField(m_parm.getListFields(key), this);
			m_listFields.put(lf.getName(), lf);
		}

		// Identifiers are replaced only when the parm defines them. Otherwise the previous ones
		// are kept, which is null after construction.
		if (m_parm.getStartIdentifier() != null) {
			this.m_startIdentifier = newIdentifier(m_parm.getStartIdentifier());
		}
		if (m_parm.getEndIdentifier() != null) {
			this.m_endIdentifier = newIdentifier(m_parm.getEndIdentifier());
		}

		// The locator positioner is always rebuilt from the parm's section positioner.
		m_locatorPositioner = new XftLocatorPositioner(this, m_parm.getSectionPositioner());

		dc.exit();
	}

	public XftSectionParm getParms() {
		return m_parm;
	}
}
