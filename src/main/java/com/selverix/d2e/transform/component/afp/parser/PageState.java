/*
 * Keeps the per-page state that the AFP parser carries while it reads a document. The constructor
 * takes the resource, MCF and MDR font stacks from the parser, picks the first data map of the
 * active pagedef, and then calls initFormdef to select the first medium map. switchMedmap reloads
 * the page counters from the map's MCC list and resolves the page size. buildCoordSys combines the
 * page-group, medium-map and job rotations into a CoordSys that callers store with setCoordSys.
 * loadFont looks in the MCF stack and the MDR font stack in a fixed order, and clone gives each
 * copy its own MCF and resource stacks while other references stay shared.
 */
package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.TransformException;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.AfpOrientation;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.envgroup.ActiveEnvGroup;
import com.selverix.d2e.transform.component.afp.parser.envgroup.PageSet;
import com.selverix.d2e.transform.component.afp.parser.formdef.PageGroup;
import com.selverix.d2e.transform.component.afp.parser.formdef.FormDefLoader;
import com.selverix.d2e.transform.component.afp.parser.formdef.MedMap;
import com.selverix.d2e.transform.component.afp.parser.formdef.MedmapPageInfo;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef;
import com.selverix.d2e.transform.component.afp.parser.pagedef.PageDef2;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfList;
import com.selverix.d2e.transform.component.afp.parser.mcflist.McfStack;
import com.selverix.d2e.transform.component.afp.parser.datares.MdrFontStack;
import com.selverix.d2e.transform.component.afp.parser.datares.MdrList2;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.MissingMapModeEnum;
import com.selverix.d2e.transform.component.afp.parser.parm.RotateMediaEnum;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

public class PageState implements Cloneable {

	/**
	 * Used only for entry and exit tracing in the constructor.
	 */
	private static final DebugContext debugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.n");

	private static final DebugContext cloneDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.PageState.clone");

	private static final DebugContext switchMedmapDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.PageState.switchMedmap");

	private static final DebugContext switchDatamapDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.PageState.switchDatamap");

	private static final DebugContext calculateCoordSysDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.PageState.calculateCoordSys");

	private static final DebugContext setLastKnownXifPositionDebugContext =
		Debug.getDC("com.selverix.d2e.transform.component.afp.parser.PageState.setLastKnownXifPosition");

	/**
	 * These references are taken from the parser's getters in the constructor; clone replaces only
	 * mcfStack and resGroupStack with copies, so the MDR font stack and session stay shared
	 * between copies.
	 */
	private AfpParser                parser;
	private AfpParserParm            parameters;
	private ResourceStack            resGroupStack;
	private McfStack                 mcfStack;
	private MdrFontStack             mdrFontStack;
	private MfctSession              mfctSession;

	private int                      pageCount;

	private String                   currentName;

	private MedMap                   medmap;
	private int                      medmapPage;      //  Current page within the medium map, wraps after medmapPageCount
	private int                      medmapPageCount; //  Page count from the medium map's MCC list
	private int                      formPageCount;   //  Page count of the current formdef page info
	private int                      medmapOffset;    //  Offset from the medium map's MCC list
	private int                      remainingPages;  //  Pages remaining in the current group
	private int                      medmapGroupSize; //  Group size from the medium map's MCC list

	private MedmapPageInfo           formdefPage;
	/**
	 * When true, switchMedmap to the very same MedMap instance keeps medmapPage instead of
	 * resetting it to 1.
	 */
	private boolean				 	 pageOffsetEnabled = false;

	private PageDef                  datamap;

	private boolean                  valid;

	private CoordSys                 coordSys;

	/**
	 * A zero in either axis makes switchMedmap substitute the default page size from the
	 * parameters.
	 */
	private Point                    pageSize     = new Point(0, 0); //  defined by Form Def in 72000ths of an inch
	/**
	 * Set by switchMedmap to the same Point object that pageSize referenced at that moment, before
	 * pageSize is reassigned from resolvePageSize.
	 */
	private Point                    pageOrigin   = null; //  initially the same as pageSize
	/**
	 * Once set to true it is never set back to false in this class, and its negation is passed to
	 * resolvePageSize on every later switch.
	 */
	private boolean                  defaultSizeUsed = false;
	
	private XifFont font = null;
	/**
	 * Starts at -1 until setFont is called; setFont always sets it together with font.
	 */
	private int fontId = -1;
	
	/**
	 * Mutates the existing Point in place, so a Point returned earlier by getLastKnownPosition
	 * sees the new values.
	 */
	public void setLastKnownPosition(int x, int y) {
		DebugContext dc = setLastKnownXifPositionDebugContext;
		
		if (dc.isEnabled(5)) {
			dc.log(5, "Updating lastKnownPosition from "+StringUtil.toDebugString(lastKnownPosition)+" to ("+x+","+y+")");
		}
		
		lastKnownPosition.x = x;
		lastKnownPosition.y = y;
	} // setLastKnownPosition
	
	/**
	 * A null point is ignored and leaves the position unchanged.
	 */
	public void setLastKnownPosition(Point point) {
		if (point != null) {
			setLastKnownPosition(point.x, point.y);
		}
	} // setLastKnownPosition
	
	/**
	 * (0,0) means no position has been recorded yet.
	 */
	private Point                    lastKnownPosition = new Point(0, 0);
	/**
	 * Only stored here for callers; clone resets it to 0 in the copy.
	 */
	private int positionUpdates = 0;
	
	public void setPositionUpdates(int positionUpdates) {
		this.positionUpdates = positionUpdates;
	} // setPositionUpdates
	
	public int getPositionUpdates() {
		return positionUpdates;
	} // getPositionUpdates
	
	/*  Returns the last recorded position; if none was recorded yet, the
	 *  converted origin of the coordinate system.
	 */
	public Point getLastKnownPosition() {
		// Because (0,0) marks the unset state, a real position of (0,0) is also replaced by the
		// converted origin whenever coordSys is set. The field then holds the returned Point,
		// which later setLastKnownPosition calls mutate.
		if (lastKnownPosition.x == 0 && lastKnownPosition.y == 0 && coordSys != null) {
			lastKnownPosition = coordSys.convert(0, 0);
		} // if
		
		return lastKnownPosition;
	} // getLastKnownPosition
	
	public XifFont getFont() {
		return this.font;
	} // getFont
	
	public void setFont(XifFont font, int fontId) {
		this.font = font;
		this.fontId = fontId;
	} // setFont
	
	public int getFontId() {
		return this.fontId;
	} // getFontId
	
	public AfpParser getParser() {
		return parser;
	}

	public AfpParserParm getParameters() {
		return parameters;
	}
	
	public MfctSession getMfctSession2() {
		return mfctSession;
	} // getMfctSession2

	public ResourceStack getResGroupStack() {
		return resGroupStack;
	} // getResGroupStack

	public McfStack getMcfStack() {
		return mcfStack;
	}
	
	/**
	 * A null list is ignored; otherwise it is pushed onto this state's MCF stack, which loadFont
	 * searches first.
	 */
	public void addMcfEntry(McfList mcfList) {
		if (mcfList != null) {
			mcfStack.push(mcfList);
		} // if
	} // addMcfEntry
	
	public void addFontResource(MdrList2 mdrList) {
		if (mdrList != null) {
			mdrFontStack.pushMdrList(mdrList);	
		} // if
	} // addFontResource
	
	/**
	 * The argument only guards against null: the top list is popped whatever list is passed, so
	 * calls must mirror addFontResource in last-in, first-out order.
	 */
	public void removeFontResource(MdrList2 mdrList) {
		if (mdrList != null) {
			mdrFontStack.popMdrList();
		} // if
	} // removeFontResource

	/**
	 * Same as the full overload with searchFallbackFirst false.
	 */
	public XifFont loadFont(ScratchBuffers scratchBuffers, int fontID, ResourceRecord fcsRecord, ResourceVersionProvider resourceVersion) {
		return loadFont(scratchBuffers, fontID, fcsRecord, false, resourceVersion);
	} // loadFont
	
	/**
	 * The lookup order is: an MCF stack entry for the ID, then an MDR item, then (in
	 * fallback-first mode) local ID 1, then the MCF stack for the ID. For example, with
	 * searchFallbackFirst true, a max local ID of 3 and fontID 5 that has neither a stack entry
	 * nor an MDR item, font 1 is loaded. The result is null when mcfStack is null and no MDR item
	 * matches.
	 */
	public XifFont loadFont(ScratchBuffers scratchBuffers, int fontID, ResourceRecord fcsRecord, boolean searchFallbackFirst, ResourceVersionProvider resourceVersion) {
		XifFont font = null;
		
		//  Check the MCF stacks
		if (mcfStack != null && mcfStack.hasStackEntry(fontID)) {
			font = mcfStack.loadFont(scratchBuffers, this, fontID, fcsRecord, resourceVersion);
		} else if (mdrFontStack != null && mdrFontStack.hasItem(fontID)){
			font = mdrFontStack.loadFont(this, fontID, fcsRecord, resourceVersion);
			// OpenType fonts found through MDR data are marked double-byte except in
			// fallback-first mode.
			if (!searchFallbackFirst && font instanceof OpenTypeXifFont) {
				((OpenTypeXifFont)font).setIsDoubleByte(true);
			}
		} else if (searchFallbackFirst && mcfStack != null && fontID > mcfStack.getMaxLocalId() && mcfStack.getMaxLocalId() >= 1) {
			font = mcfStack.loadFont(scratchBuffers, this, 1, fcsRecord, resourceVersion);
		} else if (mcfStack != null && mcfStack.hasFallbackEntry(fontID)) { 
			font = mcfStack.loadFont(scratchBuffers, this, fontID, fcsRecord, resourceVersion);
		} else if (mcfStack != null) {
			font = mcfStack.loadFont(scratchBuffers, this, fontID, fcsRecord, resourceVersion);
		} // if-else
		
		return font;
	} // loadFont

	public int getPageCount() {
		return pageCount;
	}

	public int getMedmapPage() {
		return medmapPage;
	}

	public int getMedmapPageCount() {
		return medmapPageCount;
	}

	public void incrementPageCount() {
		pageCount++;
	} 
	
	/**
	 * Wraps after the last page: with medmapPageCount 2 the sequence is 1, 2, 1. With a count of 0
	 * every call leaves it at 1.
	 */
	public void advanceMedmapPage() {
		medmapPage++;
		if (medmapPage > medmapPageCount) {
			medmapPage = 1;
		} // if
	} // advanceMedmapPage

	public int getFormPageCount() {
		return formPageCount;
	}

	public int getMedmapOffset() {
		return medmapOffset;
	}

	public int getRemainingPages() {
		return remainingPages;
	} // getRemainingPages

	public int getMedmapGroupSize() {
		return medmapGroupSize;
	} // getMedmapGroupSize

	public PageDef getDatamap() {
		return datamap;
	} // getDatamap

	public MedMap getMedmap() {
		return medmap;
	} // getMedmap
	
	public boolean isValid() {
		return valid;
	}

	public CoordSys getCoordSys() {
		return coordSys;
	} // getCoordSys

	public void setCoordSys(CoordSys coordSys) {
		this.coordSys = coordSys;
	} // setCoordSys

	public Point getPageSize() {
		return pageSize;
	} 
	
	public void setPageSize(Point pageSize) {
		this.pageSize = pageSize;
	} 

	public Point getPageOrigin() {
		return pageOrigin;
	} 
	
	public void setPageOrigin(Point pageOrigin) {
		this.pageOrigin = pageOrigin;
	} 

	public void setPageOffsetEnabled(boolean pageOffsetEnabled) {
		this.pageOffsetEnabled = pageOffsetEnabled;
	} // setPageOffsetEnabled

	public boolean isPageOffsetEnabled() {
		return this.pageOffsetEnabled;
	} // isPageOffsetEnabled

	/**
	 * Private so that every instance gets its stacks and maps from a parser.
	 */
	private PageState() {
		/*  Don't instantiate this class without a parser!
		 */
	} // PageState
	
	/**
	 * The data map is selected before initFormdef. That call dereferences the parser's active
	 * formdef without a null check, so the parser must have one by then.
	 */
	public PageState(AfpParser parser) throws TransformException {
		
		debugContext.entry();

		this.parser = parser;
		this.parameters = parser.getParameters();
		this.mfctSession = parser.getJob().getMfctSession();
		this.resGroupStack = parser.getResStack();
		this.mcfStack = parser.getMcfStack();
		this.mdrFontStack = parser.getMdrFontStack();
		this.pageCount = 0;
		this.valid = true;

		PageDef2 pagedef2 = parser.getActivePagedef();
		if (pagedef2 == null) {
			this.datamap = null;
		} else {
			// If the index has no first page, switchDatamap throws a TransformException naming
			// "FIRST".
			this.datamap = pagedef2.getIndex().getFirstPage();
			switchDatamap(datamap, "FIRST");
		} // if-else

		initFormdef();
		
		debugContext.exit();
		
	} // PageState

	/**
	 * Public, so it can reselect the first medium map later. This goes through switchMedmap, which
	 * resets the page counters and recomputes the page size.
	 */
	public void initFormdef() throws TransformException {
		FormDefLoader activeFormdef = parser.getActiveFormdef();
		setCurrentName(activeFormdef.getName());
		this.medmap = activeFormdef.getPageMapping().getFirstMedMap();
		switchMedmap(medmap, "FIRST");		
	} // initFormdef
	
	/**
	 * super.clone copies every field shallowly. Only the stacks, points and coordinate system are
	 * replaced below, so the maps, font, formdef page and page groups stay shared with the
	 * original. Because the class implements Cloneable, super.clone does not throw here; the null
	 * return would only follow that exception.
	 */
	@Override
	public Object clone() {
		
		cloneDebugContext.entry();
		
		PageState other = null;
		
		try {

			other = (PageState)super.clone();
			
			/*  Give each clone its own stacks, points and coordinate system.
			 */
			other.mcfStack = (McfStack)(this.mcfStack.clone());
			other.resGroupStack = (ResourceStack)(this.resGroupStack.clone());
			other.pageSize = new Point(this.pageSize);
			if (this.pageOrigin != null) {
				other.pageOrigin = new Point(this.pageOrigin);
			} // if
			if (this.coordSys != null) {
				other.coordSys = (CoordSys) this.coordSys.clone();
			} // if
			
			// A fresh Point avoids sharing the original's mutable position. Reset to (0,0), it
			// makes getLastKnownPosition in the copy fall back to the coordinate origin.
			other.lastKnownPosition = new Point(0, 0);
			other.positionUpdates = 0; // Reset so as to record counts for the new records
			
		} catch (CloneNotSupportedException e) {
			cloneDebugContext.log(9, "Error cloning PageState: " + e.getMessage());
			cloneDebugContext.exception(e);
		}
		
		cloneDebugContext.exit();

		return other;
		
	} // clone
	
	/**
	 * findMedMap may return null, which switchMedmap handles according to the missing map mode.
	 */
	public void switchMedmapByName(String medmapName) throws TransformException {
		FormDefLoader activeFormDef = parser.getActiveFormdef();
		MedMap newMedmap = activeFormDef.getPageMapping().findMedMap(medmapName);
		switchMedmap(newMedmap, medmapName);
	} // switchMedmapByName


	/**
	 * A null map is handled by the missing map mode: FATALERROR and any unlisted mode throw,
	 * RESETCURRENTMAP keeps the map but returns to page 1, USECURRENTMAP changes nothing, and
	 * USESYSTEMDEFAULTMAP takes the first map of the system default formdef. Every path that does
	 * not throw reads this.medmap below, so the reset and keep modes rely on a map already being
	 * set.
	 */
	public void switchMedmap(MedMap newMedmap, String medmapName) throws TransformException {
		
		switchMedmapDebugContext.entry();

		MissingMapModeEnum missingMapMode =  parser.getParameters().getMediumMapOptions().getMissingMapMode();
		
		if (newMedmap == null) {
			if (missingMapMode == MissingMapModeEnum.FATALERROR) {
				throw new TransformException("Cannot switch to Medmap(" + medmapName + ").  Verify that the Formdef and FdFormdef parameters are valid.");
			} else if (missingMapMode == MissingMapModeEnum.RESETCURRENTMAP) {
				medmapPage = 1;
				switchMedmapDebugContext.log(5, "Could not resolve medmap '{0}', resetting current map", medmapName);
			} else if (missingMapMode == MissingMapModeEnum.USECURRENTMAP) {
				switchMedmapDebugContext.log(5, "Could not resolve medmap '{0}', keeping current state/map", medmapName);
			} else if (missingMapMode == MissingMapModeEnum.USESYSTEMDEFAULTMAP) {
				this.medmap = FormDefLoader.DEFAULT.getPageMapping().getFirstMedMap();
				medmapPage = 1;
				switchMedmapDebugContext.log(5, "Could not resolve medmap '{0}', resetting to system default", medmapName);
			} else {
				throw new TransformException("Cannot switch to Medmap(" + medmapName + ").  Verify that the Formdef and FdFormdef parameters are valid.");
			}
		} else {
			boolean sameMap = false;
			// Identity comparison: a different MedMap object with equal content counts as a new
			// map.
			if (newMedmap == this.medmap) {
				sameMap = true;
			}
			this.medmap = newMedmap;
			
			if (switchMedmapDebugContext.isEnabled(5)) {
				String fullMedmapName = null;
				if (medmap.getHeader() == null) {
					fullMedmapName = medmapName;
				} else {
					fullMedmapName = medmap.getHeader().getName() + "-" + medmapName;
				} // if-else
				switchMedmapDebugContext.log(5, "Switch to Medmap(" + fullMedmapName + ")");
			}
			// With offsets enabled and the same map while on page 3, the page stays 3; any other
			// case starts at page 1.
			if (pageOffsetEnabled) {
				if (!sameMap) {
					medmapPage = 1;
				} // if
			} else {
				medmapPage = 1;
			} // if-else
		} // if-else
		
		// The counts are reloaded even when the map did not change.
		medmapPageCount = this.medmap.getMccRgList().getLastStop();
		this.medmapOffset = this.medmap.getMccRgList().getFoundCount();
		this.medmapGroupSize = this.medmap.getMccRgList().getGroupSize();
		
		if (pageSize.x == 0 || pageSize.y == 0) {
			pageSize = parser.getParameters().getDefaultPageSize().get72000DpiPageSize();
			defaultSizeUsed = true;
		}
		
		// Only the first switch sets the origin; later switches reuse it.
		if (pageOrigin == null) {
			pageOrigin = pageSize;
		}
		
		pageSize = medmap.resolvePageSize(parser.getParameters().getDefaultPageSize(), pageOrigin, !defaultSizeUsed);
		
		switchMedmapDebugContext.exit();
		
	} // switchMedmap

	/**
	 * The active pagedef is dereferenced without a null check. A name that is not found makes
	 * switchDatamap throw.
	 */
	public void switchDatamapByName(String datamapName) throws TransformException {

		PageDef2 activePagedef = parser.getActivePagedef();
		PageDef newDatamap = activePagedef.getIndex().findPage(datamapName);
		switchDatamap(newDatamap, datamapName);
			
	} // switchDatamapByName


	/**
	 * Unlike switchMedmap there is no missing-map mode: a null data map always throws. On success
	 * the layout, if present, is flagged so it knows the data map changed.
	 */
	public void switchDatamap(PageDef newDatamap, String datamapName) throws TransformException {
		
		switchDatamapDebugContext.entry();

		if (newDatamap == null) {
			throw new TransformException("Cannot switch to Datamap(" + datamapName + ")");
		} // if

		this.datamap = newDatamap;
		
		if (switchDatamapDebugContext.isEnabled(5)) {
			switchDatamapDebugContext.log(5, "Switch to Datamap({0}-{1})", 
					new Object[] {datamap.getHeader().getName(), datamapName});
		} // if
		
		/*  Flag the datamap switch on the document state
		 */
		if (parser.getDocumentState().getLayout() != null) {
			parser.getDocumentState().getLayout().setDatamapChanged(true);
		} // if
		
		switchDatamapDebugContext.exit();
		
	} // switchDatamap


	/**
	 * Sizes the coordinate system from the page set alone, with no rotation or origin shift. The
	 * result is not stored in this state.
	 */
	public CoordSys buildCoordSys(ActiveEnvGroup envg) {
		
		calculateCoordSysDebugContext.entry();
		
		PageSet pageset = envg.getPageSet();
		int resolution = pageset.getResolution(); // dpi of pageset
		
		CoordSys coordSys = new CoordSys(pageset.getWidth(), pageset.getHeight(), resolution, 72000, 0);
		
		if (calculateCoordSysDebugContext.isEnabled(9)) {
			calculateCoordSysDebugContext.log(9, "Building CoordSys.. {0}", new Object[] {coordSys.toString()});
		} // if
		
		calculateCoordSysDebugContext.exit();
		
		return coordSys;
		
	} // buildCoordSys
	
	
	/**
	 * Sizes and orients a coordinate system for the current medium map page. The result is
	 * returned, not stored. medmap must be set, because the page group for medmapPage is read from
	 * it.
	 */
	public CoordSys buildCoordSys(ActiveEnvGroup envg, boolean isNested) {
		
		calculateCoordSysDebugContext.entry();
		
		PageSet pageset = envg.getPageSet();
		int resolution = pageset.getResolution(); // dpi of pageset

		PageGroup pageGroup = medmap.getMediumMap().getPosition(medmapPage); // entry for the current medmap page
		
		// Rotations are counted in quarter turns. For example, pgdRot 1, mddRot 0 and jobRot 3
		// give a totalRot of (1+0+3)%4 = 0.
		int pgdRot = AfpOrientation.forCode(pageGroup.getPgOrient()).getFromAngle() / 90;
		int mddRot = medmap.getOrientationBase();
		int jobRot = 0;
		
		// Nested builds ignore the job's media rotation. A rotation value not listed leaves jobRot
		// at 0.
		if (!isNested) {
			RotateMediaEnum rotateMedia = parameters.getRotateMedia();
			if (rotateMedia.equals(RotateMediaEnum.ASPERFORMDEF)) {
				jobRot = 0;
			} else if (rotateMedia.equals(RotateMediaEnum.ROTATE_90)) {
				jobRot = 1;
			} else if (rotateMedia.equals(RotateMediaEnum.ROTATE_180)) {
				jobRot = 2;
			} else if (rotateMedia.equals(RotateMediaEnum.ROTATE_270)) {
				jobRot = 3;
			} // if-else
		} // if

		int totalRot = (pgdRot + mddRot + jobRot) % 4; // total no. of 90 deg rotations to apply
		
		CoordSys resultCoordSys = null;
		// Without a medium-map rotation, the page set dimensions are used and swapped for an odd
		// total rotation. Otherwise pageSize is converted from 72000ths to the page set
		// resolution, for example 612000 at 240 dpi gives 612000*240/72000 = 2040. Those
		// dimensions are swapped only for nested builds with an odd total rotation.
		if (mddRot == 0) {
			if (totalRot % 2 == 0) {
				resultCoordSys = new CoordSys(pageset.getWidth(), pageset.getHeight(), resolution, 72000, 0);
			} else {
				resultCoordSys = new CoordSys(pageset.getHeight(), pageset.getWidth(), resolution, 72000, 0);
			}
		} else if (isNested && totalRot % 2 != 0) {
			resultCoordSys = new CoordSys(pageSize.y * resolution / 72000, pageSize.x * resolution / 72000, resolution, 72000, 0);
		} else {
			resultCoordSys = new CoordSys(pageSize.x * resolution / 72000, pageSize.y * resolution / 72000, resolution, 72000, 0);			
		} // if-else
		
		if (calculateCoordSysDebugContext.isEnabled(9)) {
			calculateCoordSysDebugContext.log(9, "Building CoordSys.. {0},   pgdRot={1},  mddRot={2}", 
				new Object[] {resultCoordSys.toString(), new Integer(pgdRot), new Integer(mddRot)});
		} // if

		Point pgpOrigin = null;
		
		// Nested builds skip the origin shift and rotation reset, and return the CoordSys as
		// constructed.
		if (!isNested) {
			pgpOrigin = new Point(pageGroup.getXmOffset(), pageGroup.getYmOffset());
			
			int medUnits = medmap.getMediumDescriptor().getDpi(); //  measurement units of the medium descriptor

			// Rounds to the nearest unit: an offset of 1440 at 1440 units and 240 dpi gives
			// (345600+720)/1440 = 240. A non-positive unit count leaves the offsets unscaled.
			if (medUnits > 0) 	{
				// scale the origin from medium units to the page set resolution
				pgpOrigin.x = (pgpOrigin.x * resolution + medUnits / 2) / medUnits;
				pgpOrigin.y = (pgpOrigin.y * resolution + medUnits / 2) / medUnits;
			}
			
			if (calculateCoordSysDebugContext.isEnabled(9)) {
				calculateCoordSysDebugContext.log(9, "Using pgpOrigin of.. " + CoordSys.debugPoint(pgpOrigin, 100));
			} // if
			
			// Moves the origin by the page set extent minus one along the rotated axes. For
			// example, pgdRot 2 on a 2040x2640 page set turns (240,240) into (-1799,-2399).
			switch (pgdRot) {
				case 0:
					break;
				case 1:
					pgpOrigin.x -= pageset.getWidth() - 1;
					break;
				case 2:
					pgpOrigin.x -= pageset.getWidth() - 1;
					pgpOrigin.y -= pageset.getHeight() - 1;
					break;
				case 3:
					pgpOrigin.y -= pageset.getHeight() - 1;
					break;
			} // switch 
			
			if (calculateCoordSysDebugContext.isEnabled(9)) {
				calculateCoordSysDebugContext.log(9, "and MDD shift of.... " + CoordSys.debugPoint(pgpOrigin, 100));
			} // if
	
			int temp;
			// Rotates the point by the medium map's quarter turns. Case 1 maps (x,y) to (-y,x), so
			// (-1799,-2399) becomes (2399,-1799).
			switch (mddRot) {
				case 0:
					break;
				case 1:
					temp = pgpOrigin.x;
					pgpOrigin.x = -pgpOrigin.y;
					pgpOrigin.y = temp;
					break;
				case 2:
					pgpOrigin.x = -pgpOrigin.x;
					pgpOrigin.y = -pgpOrigin.y;
					break;
				case 3:
					temp = pgpOrigin.x;
					pgpOrigin.x = pgpOrigin.y;
					pgpOrigin.y = -temp;
					break;
			} // switch
			
			if (calculateCoordSysDebugContext.isEnabled(9)) {
				calculateCoordSysDebugContext.log(9, "and Page shift of... " + CoordSys.debugPoint(pgpOrigin, 100));
			} // if
			
			resultCoordSys.setInputShift(pgpOrigin);
			resultCoordSys.resetRotation(totalRot);
	
		} // if (!isNested)
		
		if (calculateCoordSysDebugContext.isEnabled(9)) {
			calculateCoordSysDebugContext.log(9, "PageState " + resultCoordSys.toString());
		} // if
		
		calculateCoordSysDebugContext.exit();
		
		return resultCoordSys;
		
	} // buildCoordSys
	
	/**
	 * For example, with a group size of 2, page 1 leaves 2-1 = 1 remaining and page 2 leaves 2-0 =
	 * 2. A medmapGroupSize of zero makes the % throw ArithmeticException.
	 */
	public void resetFormdefPage() {		
		formdefPage = new MedmapPageInfo(medmap, medmapPage, -1);
		remainingPages = medmapGroupSize - medmapPage % medmapGroupSize;
		formPageCount = formdefPage.getMccPageCount();
	} // resetFormdefPage
	
	/**
	 * Unlike resetFormdefPage, this passes the caller's page index and leaves remainingPages and
	 * formPageCount unchanged.
	 */
	public void createFormdefPage(int currentPageIndex) {		
		formdefPage = new MedmapPageInfo(medmap, medmapPage, currentPageIndex);
	} // createFormdefPage
	
	public MedmapPageInfo getFormdefPage() {
		return formdefPage;
	} // getFormdefPage

	/**
	 * Changes only this state's MCF stack object, which a clone has its own copy of.
	 */
	public void setFallbackList(McfList mcfList) {
		mcfStack.setFallbackList(mcfList);
	} // setFallbackList
	
	/**
	 * The MDR font stack is shared by clones, so this affects the original and every copy.
	 */
	public void setLastKnownMdrList(MdrList2 MdrList) {
		mdrFontStack.setLastKnownMdrList(MdrList);
	} // setLastKnownMdrList

	/**
	 * Looks up the same page group entry that buildCoordSys uses for the current medmap page.
	 */
	public PageGroup getCurrentMedmapPage() {
		return getMedmap().getMediumMap().getPosition(getMedmapPage());
	} // getCurrentMedmapPage
	
	/**
	 * Looked up through the job record on each call rather than cached.
	 */
	public Xif getXif() {
		return parser.getJob().getJobRecord().getXifFactory();
	}

	public void setCurrentName(String currentName) {
		this.currentName = currentName;
	} // setCurrentName

	public String getCurrentName() {
		return currentName;
	} // getCurrentName

	/*  For tracking Page Group generation
	 */
	private XifPageGroup pageGroup;
	/**
	 * Defaults to simplex printing and the front side until a setter changes them. clone copies
	 * these values along with the shared page group references.
	 */
	private XifPagePlexMode plexMode = XifPagePlexMode.SIMPLEX;
	private XifForcePage forcePage = XifForcePage.FRONT;
	private XifPageGroup lastPageGroup;
	
	public void setPageGroup(XifPageGroup pageGroup) {
		this.pageGroup = pageGroup;
	} // setPageGroup

	public XifPageGroup getPageGroup() {
		return this.pageGroup;
	} // getPageGroup

	public XifPagePlexMode getPlexMode() {
		return plexMode;
	} // getPlexMode

	public void setPlexMode(XifPagePlexMode plexMode) {
		this.plexMode = plexMode;
	} // setPlexMode

	public XifForcePage getForcePage() {
		return forcePage;
	} // getForcePage

	public void setForcePage(XifForcePage forcePage) {
		this.forcePage = forcePage;
	} // setForcePage

	public void setLastPageGroup(XifPageGroup lastPageGroup) {
		this.lastPageGroup = lastPageGroup;
	} // setLastPageGroup

	public XifPageGroup getLastPageGroup() {
		return this.lastPageGroup;
	} // getLastPageGroup
	
} // PageState
