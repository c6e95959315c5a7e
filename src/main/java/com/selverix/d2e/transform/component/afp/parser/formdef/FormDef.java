/*
 * Parses the document part of a form definition. The part is parsed only when the current record
 * is a BDG; it then reads eight structured fields in a fixed order and calls readNextRecord before
 * each field after the first. When the record is not a BDG, every section stays null and the
 * record is left for the caller. A separate DEFAULT instance supplies default page-group
 * parameters and an empty medium descriptor without reading anything.
 */
package com.selverix.d2e.transform.component.afp.parser.formdef;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class FormDef implements Serializable {

	private static final DebugContext debugContext	= Debug.getDC( "com.selverix.d2e.transform.component.afp.parser.formdef.d");

	/**
	 * Used by FormDefLoader.DEFAULT. It reports isInitialized true even though most of its
	 * sections are null.
	 */
	protected static final FormDef DEFAULT = new FormDef();

	private final BeginDocument beginDocument;
	private final PageFormatControlList indexSection;
	private final MediumOverlayMap mediumMapSection;
	private final MediumSupplierMap windowSection;
	private final PageGroupParams pageSection;
	private final MediumDescriptor presentationSection;
	private final MediumFinishingControlList overlaySection;
	private final EndDocument endDocument;
	/**
	 * True when sections were parsed or for DEFAULT. False when the constructor met a record other
	 * than BDG.
	 */
	private boolean initialized;

	public FormDef( AfpRecord afpRecord ) throws UserNotifiableException {
		debugContext.entry();
		int level = afpRecord.getCurrentLevel();

		// The order of the steps below must match the order of the fields in the record stream.
		// Each constructor checks or consumes the current record, so dropping a readNextRecord
		// would make the next constructor parse the same record again.
		if ( afpRecord.currentSfid == Sfid.BDG ) {
			this.initialized = true;

			this.beginDocument = new BeginDocument( afpRecord );
			afpRecord.readNextRecord();
			this.indexSection = new PageFormatControlList( afpRecord );
			afpRecord.readNextRecord();
			this.mediumMapSection = new MediumOverlayMap( afpRecord );
			afpRecord.readNextRecord();
			this.windowSection = new MediumSupplierMap( afpRecord );
			afpRecord.readNextRecord();
			// No medium descriptor is available at this point, so null is passed as the second
			// argument. The same holds for MediumDescriptor below.
			this.pageSection = new PageGroupParams( afpRecord, null );
			afpRecord.readNextRecord();
			this.presentationSection = new MediumDescriptor( afpRecord, null );
			afpRecord.readNextRecord();
			this.overlaySection = new MediumFinishingControlList( afpRecord );
			afpRecord.readNextRecord();
			this.endDocument = new EndDocument( afpRecord );
		}
		else {
			this.initialized = false;

			this.beginDocument =null;
			this.indexSection = null;
			this.mediumMapSection = null;
			this.windowSection = null;
			this.pageSection = null;
			this.presentationSection = null;
			this.overlaySection = null;
			this.endDocument = null;

			// No record was consumed here. FormDefLoader calls readNextRecord right after this
			// constructor, and skipNextRead is called so that this record is not lost.
			afpRecord.skipNextRead();
		}

		debugContext.exit();
	}

	/**
	 * Only the page-group parameters and the medium descriptor get non-null shared defaults.
	 * Callers that read the other sections from DEFAULT get null.
	 */
	private FormDef() {
		this.initialized = true;   // Default instance is always initialized

		this.beginDocument =null;
		this.indexSection = null;
		this.mediumMapSection = null;
		this.windowSection = null;
		this.pageSection = PageGroupParams.defaultInstance;
		this.presentationSection = MediumDescriptor.EMPTY;
		this.overlaySection = null;
		this.endDocument = null;
	}
	
	public BeginDocument getBeginDocument() {
		return this.beginDocument;
	}

	public EndDocument getEndDocument() {
		return this.endDocument;
	}

	public MediumDescriptor getPresentationSection() {
		return this.presentationSection;
	}

	public MediumFinishingControlList getOverlaySection() {
		return this.overlaySection;
	}

	/**
	 * Returns the MediumOverlayMap parsed third, which is held in mediumMapSection.
	 */
	public MediumOverlayMap getPageSection() {
		return this.mediumMapSection;
	}

	public MediumSupplierMap getWindowSection() {
		return this.windowSection;
	}

	public PageFormatControlList getIndexSection() {
		return this.indexSection;
	}

	/**
	 * Returns the PageGroupParams parsed fifth, which is held in pageSection.
	 */
	public PageGroupParams getMediumMapSection() {
		return this.pageSection;
	}
	
	public boolean isInitialized() {
		return this.initialized;
	}

}
