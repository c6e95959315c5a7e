/*
 * Writes the active environment group for one page. The group is bracketed by BAG and EAG and
 * holds, in order, the page's FontList resources, an MPO overlay map, an MPS page-segment map and
 * the PGD page descriptor. init must run before writeEnvironmentGroup, since it sets the page,
 * coordinate system, parameters, log handler and a fresh FontList. addOverlay and addSegment
 * collect de-duplicated FormRefEntry lists. The map writers turn these into resource names, using
 * the file's RVC map for versioned names and the resource handler for unique names.
 */
package com.selverix.d2e.transform.component.afp.generator.envgroup;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.log.LogMessageTransmitProperties;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.generator.AfpPage;
import com.selverix.d2e.transform.component.afp.generator.FormRefEntry;
import com.selverix.d2e.transform.component.afp.generator.messages.ExceededMaximumMpoErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.messages.ExceededMaximumMpsErrorMessage;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.util.CoordSys;

import java.util.ArrayList;
import java.util.Hashtable;

public class EnvironmentGroupWriter {
	private FontList pgRsrcColl;
	private ArrayList overlays= null, segments= null;
	/**
	 * These limits only trigger a logged error; every collected entry is still written.
	 */
	private int maxSegments=127, maxOverlays=254;
	private XifPage pg;
	private int docPageNumber, filePageNumber;
	private String grpName;
	private CoordSys cs;
	private AfpGeneratorParm parm;
	private AfpResourceHandler resourceNamer;
	private AfpPage fileResourceCollection;
	private boolean uniqueNames;
	private boolean useVersionedNames;
	
	private LogMessageHandler logHandler;
	
	public EnvironmentGroupWriter(AfpResourceHandler resourceNamer) {
		this.resourceNamer= resourceNamer;
	}

	/**
	 * Shared by both map writers, which first ask whether the message has reached its quota and
	 * log it only if not.
	 */
	private static final LogMessageTransmitProperties quotaLogProperties= new LogMessageTransmitProperties(1, LogMessageTransmitProperties.MATCH_MESSAGE_ID);
	
	/**
	 * Reads both naming switches from parm here, so later changes to parm do not affect this page.
	 */
	public void init(XifPage pg, AfpGeneratorParm parm, CoordSys cs, String grpName, AfpPage fileResourceCollection) {
		this.cs= cs;
		this.pg= pg;
		docPageNumber= pg.getDocumentPageNumber();
		filePageNumber= pg.getFilePageNumber();
		logHandler= fileResourceCollection.getComponent().getLogHandler();
		this.parm= parm;
		this.grpName= grpName;
		this.pgRsrcColl= new FontList(this.resourceNamer);
        this.pgRsrcColl.reset(pg);
        this.fileResourceCollection= fileResourceCollection;
        uniqueNames= this.parm.getGenerateUniqueNamesForVersionedResources();
        useVersionedNames= this.parm.getInputResources().getUseVersionedResourceNames();
	}
	
	public FontList getPageResourceCollection() {
		return this.pgRsrcColl;
	}
	
	public void writeEnvironmentGroup(AfpRecordOutputStream s) {
		String name= this.grpName;
		int outputDpi= this.cs.getOutputDpi();
		int pageDpi= this.cs.getInputDpi();
		// The page size is converted from input units to output dots, multiplying before the
		// integer division. Example: 612 at 72 input dpi and 240 output dpi gives 612*240/72 =
		// 2040.
		int pageWidth= this.pg.getPageSizeX() * outputDpi / pageDpi;
		int pageHeight= this.pg.getPageSizeY() * outputDpi / pageDpi;
		int rotation= this.pg.getBestViewedRotation();
		// For a best-viewed rotation of 90 or 270 the extents are swapped. Example: 2040 x 2640
		// becomes 2640 x 2040.
		if ((rotation == 90) || (rotation == 270)) {
			int tmp= pageWidth;
			pageWidth= pageHeight;
			pageHeight= tmp;
		}
		
		// BAG fields
        s.startRecord(Sfid.BAG);
        s.writeEbcdicString(name, 8);
        s.recordComplete();

        this.pgRsrcColl.write(s);
        writeOverlays(s);
        writeSegments(s);
        writePageDescriptor(s, this.cs.getOutputDpi(), pageWidth, pageHeight);

        s.startRecord(Sfid.EAG);
        s.writeEbcdicString(name, 8);
        s.recordComplete();
	}
	
	private final void writePageDescriptor(AfpRecordOutputStream s, int outputDpi, int x, int y) {
		// PGD fields
		s.startRecord(Sfid.PGD);
		// reserved bytes
		s.writeByte(0);
		s.writeByte(0);
		// the resolution of the page
		s.writeMvsInt2(outputDpi*10);
		s.writeMvsInt2(outputDpi*10);
		// the extent of the page coordinate system
		s.writeMvsInt3(x);
		s.writeMvsInt3(y);
		// reserved 3 bytes
		s.writeMvsInt3(0);
		s.recordComplete();
	}
	
	/**
	 * The list is created lazily, so null means no segments. Duplicates, as judged by
	 * FormRefEntry.equals, are kept once, and insertion order is preserved.
	 */
	public void addSegment(FormRefEntry entry) {
		if (this.segments == null) this.segments= new ArrayList();
		if (!this.segments.contains(entry))
			this.segments.add(entry);
	}
	
	/**
	 * Insertion order matters here because it fixes the local ID each overlay receives in the MPO.
	 */
	public void addOverlay(FormRefEntry entry) {
		if (this.overlays == null) this.overlays= new ArrayList();
		if (!this.overlays.contains(entry))
			this.overlays.add(entry);
	}
	
	private final void writeOverlays(AfpRecordOutputStream s) {
		if ((this.overlays != null) && (this.overlays.size() > 0)) {
			int entries= this.overlays.size();
			// MPO record
			s.startRecord(Sfid.MPO);
			
			// Logs when the overlay count exceeds the limit, but the loop below still writes all
			// entries.
			if (entries > this.maxOverlays) {
				ExceededMaximumMpoErrorMessage msg= new ExceededMaximumMpoErrorMessage(this.docPageNumber, this.filePageNumber);
				if (!logHandler.hasMessageReachedQuota(msg, quotaLogProperties))
					logHandler.log(msg, quotaLogProperties);
			}
			
			// Local IDs start at 1 and follow list order, so the third overlay gets ID 3.
			int rsrcId= 1;
			int entSize= 12; // length of the name triplet
			int tripletLen= 4; // length of the local ID triplet
			// length of each repeating group
			int offlen= tripletLen + entSize;
			
			for(int i= 0; i < entries; i++) {
				// Each repeating group is 18 bytes: this 2-byte length, the 12-byte name triplet
				// and the 4-byte local ID triplet.
				s.writeMvsInt2(offlen+2);
				FormRefEntry entry= (FormRefEntry)this.overlays.get(i);
				// resource names
				String rsrcName= entry.getFormName(), fileName= rsrcName;
				// Shared entries get a unique name only when uniqueNames is set. Non-shared names
				// found in the RVC map are first swapped for their versioned file name when
				// useVersionedNames is set, and that name then feeds the unique-name lookup. Names
				// missing from the map are written unchanged.
				String unq= rsrcName; // this is the fully unique name
				Hashtable idTable= this.fileResourceCollection.getRvcResourceMap();
				if (entry.isShared()) {
					if (this.uniqueNames) {
						unq= this.resourceNamer.getUniqueResourceName(rsrcName, AfpResourceHandler.TYPE_OVERLAY);
					}
				}
				else if ((idTable != null) && (idTable.containsKey(rsrcName))) {
					if (this.useVersionedNames)
						fileName= (String)idTable.get(rsrcName);
					if (this.uniqueNames) {
						unq= this.resourceNamer.getUniqueResourceName(fileName, AfpResourceHandler.TYPE_OVERLAY);
					}
				}
				
				// length
				s.writeByte(entSize);
				s.writeByte(2);
				s.writeByte(132);
				s.writeByte(0);
				// resource name
				s.writeEbcdicString(unq, 8);
				// length of the local ID triplet
				s.writeByte(tripletLen);
				// resource local ID triplet 24
				s.writeByte(0x24); // triplet id 24
				// Local ID triplet: length 4, id 0x24, byte 2, then the running ID.
				s.writeByte(2);
				// id of this resource
				s.writeByte(rsrcId);
				
				rsrcId++;
			}
			// finish record
			s.recordComplete();
		}
	}

	private final void writeSegments(AfpRecordOutputStream s) {
		if ((this.segments != null) && (this.segments.size() > 0)) {
			int entries= this.segments.size();
			// As with overlays, exceeding the segment limit only logs an error, and the loop below
			// still writes all entries.
			if(entries > this.maxSegments){
				ExceededMaximumMpsErrorMessage msg= new ExceededMaximumMpsErrorMessage(this.docPageNumber, this.filePageNumber);
				if (!logHandler.hasMessageReachedQuota(msg, quotaLogProperties))
					logHandler.log(msg, quotaLogProperties);
			}
			
			// MPS fields
			s.startRecord(Sfid.MPS);
			// length of each entry
			s.writeByte(0x0c);
			// reserved 3 bytes
			s.writeMvsInt3(0);
			
			for(int i=0; i < entries; i++) {
				FormRefEntry entry= (FormRefEntry)this.segments.get(i);
				// resource names
				String rsrcName= entry.getFormName(), fileName= rsrcName;
				String unq= rsrcName; // this is the fully unique name
				// Uses the same naming rules as the overlay map, but with the page-segment
				// resource type.
				Hashtable idTable= this.fileResourceCollection.getRvcResourceMap();
				if (entry.isShared()) {
					if (this.uniqueNames) {
						unq= this.resourceNamer.getUniqueResourceName(rsrcName, AfpResourceHandler.TYPE_PAGESEG);
					}
				}
				else if ((idTable != null) && (idTable.containsKey(rsrcName))) {
					if (this.useVersionedNames)
						fileName= (String)idTable.get(rsrcName);
					if (this.uniqueNames) {
						unq= this.resourceNamer.getUniqueResourceName(fileName, AfpResourceHandler.TYPE_PAGESEG);
					}
				}
				// 4 bytes reserved
				s.writeMvsInt4(0);
				s.writeEbcdicString(unq, 8);
			}
			// finish record
			s.recordComplete();
		}
	}
}
