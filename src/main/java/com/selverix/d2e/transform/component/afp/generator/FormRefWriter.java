package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.generator.envgroup.EnvironmentGroupWriter;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.transform.component.afp.generator.parm.FormModeEnum;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Delegate for writing entry form references.
 *
 */
public class FormRefWriter {

	private static final DebugContext debugContext = Debug.getDC(
			"com.selverix.d2e.transform.component.afp.generator.FormHandler.writeTo");

	private AfpRecordOutputStream buffer;
	
	private AfpGeneratorParm parm;
	private AfpResourceHandler resourceNamer;
	private AfpPage formContext;
	private AfpPage.PageType placementMode = AfpPage.NORMAL_PAGE;
	private boolean uniqueNames;
	private boolean useVersionedNames;
	
	/**
	 * Initialize container.
	 * @param resourceNamer the data provider of this container
	 */
	public FormRefWriter(AfpGeneratorParm parm, 
			AfpResourceHandler resourceNamer, AfpPage formContext, AfpPage.PageType placementMode) {
		this.parm = parm;
		this.resourceNamer = resourceNamer;
		this.formContext = formContext;
		this.buffer = new AfpRecordOutputStream("AfpGeneratorFormHandlerBuffer");
		this.placementMode = placementMode;
		this.uniqueNames = this.parm.getGenerateUniqueNamesForVersionedResources();
		this.useVersionedNames = this.parm.getInputResources().getUseVersionedResourceNames();
	}
	
	/**
	 * Reinitialize the nested buffer in order to replace its contained records.
	 */
	public void resetBuffer() {
		buffer = new AfpRecordOutputStream("AfpGeneratorFormHandlerBuffer");
	}
	
	public void placeFormRef(XifFormRefElement element, CoordSys sys, 
			EnvironmentGroupWriter envGroup, AfpDocument document, XifWorkArea area, 
			AfpPage.PageType pageType) throws Exception {

		XifForm form = element.getForm();
		if (parm.getReuseOriginalFormdef()) {
			Boolean isAfpFormdef = (Boolean) form.getPage().findMetaElementValue(XifMetaDictionary.AFP_FORMDEF_FORM);
			if (isAfpFormdef != null && isAfpFormdef.booleanValue()) {
				// Forms of the reused original formdef are not placed again
				return;
			}
		}

		// Rotation in quarter turns, the page rotation plus the element's own, wrapped to 0..3; a
		// page rotated 3 with a 180 degree element gives (3 + 2) % 4 = 1.
		int rotation = (sys.getRotation() + (element.getNormalizedRotationDegrees() / 90)) % 4;
		// The mode is worked out only to pick direct placement; the reference path asks the
		// resource handler for the entry type again.
		int mode = FormRefEntry.computeFormMode(element.getForm(), rotation, parm.getAllowRotatedPagesegs());
		// Inline form mode, page segment placement, and overlay placement of a form that would
		// itself be an overlay all render the form's content directly, so no include record is
		// written.
		if (parm.getFormMode() == FormModeEnum.INLINE
				|| (placementMode == AfpPage.OVERLAY && mode == FormRefEntry.TYPE_OVERLAY) 
				|| placementMode == AfpPage.PAGESEG) {
			placeFormRefDirect(element, sys, area);
		} else {
			// Decide whether to rotate or place without rotation
			// depending on setting allow_rotated_overlays in the parms
			final boolean noRotatedOverlay = !parm.getAllowRotatedOverlays();
			final FormRefEntry entry = resourceNamer.resolveFormRef(element, rotation, document, formContext.getRvcResourceMap());
			final Point origin = sys.convert(
				element.getBboxX(),
				element.getBboxY());
			// Type 2 is the overlay type, compared here as a literal.
			if (entry.getType() == 2)
				{
				// Without rotated overlays the include carries orientation 0, so the rotation is
				// moved into a coordinate system built for the form page.
				if (noRotatedOverlay) {
					// We are in non-rotating overlay mode and must apply a pseudo transformation, so
					// we change the coordinate system and take into account
					// 1) the rotation at the entry level
					// 2) the relative rotation inside the form itself brought as an info by the element           
					final int elementRotation = (element.getNormalizedRotationDegrees() / 90) + sys.getRotation();
					final int elementRotationNormalized = elementRotation % 4;		
					final XifPage p = element.getForm().getPage();
					final CoordSys objectSys = new CoordSys(p.getPageSizeX(), p.getPageSizeY(), p.getPageDPI(), formContext.getPageDpi(), elementRotationNormalized);
					final CoordSys copy = (CoordSys)sys.clone();
					// Converting at input DPI on both sides gives the origin in the page's own
					// units, and the clone keeps the caller's system unchanged.
					copy.setOutputDpi(copy.getInputDpi());
					objectSys.setOrigin(copy.convert(element.getBboxX(), element.getBboxY()));
					
					// The IPO origin is the top-left corner of the form's box in the form's own
					// coordinate system, which carries the rotation and the placement origin.
					final Point o = objectSys.convert(0, 0, p.getPageSizeX(), p.getPageSizeY()).getLocation();
					writeIncludePageOverlay(
						form,
						entry,
						new Point(o.x, o.y),
						objectSys,
						envGroup,
						document,
						0,
						formContext.getRvcResourceMap());
				} else {
					// Place the overlay at the origin with the computed rotation
					writeIncludePageOverlay(
							form,
							entry,
							origin,
							sys,
							envGroup,
							document,
							rotation,
							formContext.getRvcResourceMap());
				}
			} else if (entry.getType() == FormRefEntry.TYPE_PAGESEG)
				writeIncludePageSegment(
						form,
						entry,
						origin,
						sys,
						envGroup,
						document,
						formContext.getRvcResourceMap());
			else if (entry.getType() == FormRefEntry.TYPE_PAGESEG_OBJECT)
				writeIncludeObjectArea(
						form,
						entry,
						origin,
						sys,
						envGroup,
						document,
						rotation,
						95,
						251,
						formContext.getRvcResourceMap());
			else if (entry.getType() == FormRefEntry.TYPE_GOCA)
				writeIncludeObjectArea(
						form,
						entry,
						origin,
						sys,
						envGroup,
						document,
						rotation,
						187,
						3,
						formContext.getRvcResourceMap());
			else if (entry.getType() == FormRefEntry.TYPE_BCOCA)
				writeIncludeObjectArea(
						form,
						entry,
						origin,
						sys,
						envGroup,
						document,
						rotation,
						235,
						5,
						formContext.getRvcResourceMap());
			else if (entry.getType() == FormRefEntry.TYPE_IOCA)
				writeIncludeObjectArea(
						form,
						entry,
						origin,
						sys,
						envGroup,
						document,
						rotation,
						251,
						6,
						formContext.getRvcResourceMap());
		}		
	}
	
	/**
	 * Write an IPS record to the nested buffer
	 * to place a resource as a pageseg onto the present
	 * afp page according to the specified parameters.
	 */
	private final void writeIncludePageSegment(XifForm form,
			FormRefEntry entry,
			Point point,
			CoordSys sys,
			EnvironmentGroupWriter envGroup,
			AfpDocument document,
			Hashtable rvcResourceMap) {
		// Each include record is begun on the nested buffer and written field by field until
		// recordComplete.
		buffer.startRecord(Sfid.IPS);
		envGroup.addSegment(entry);
		// Register any nested form fonts
		registerFormFonts(entry, form, envGroup, document);
		
		String formName = entry.getFormName();
		// formName may change to its versioned name below, while internalName is the one written
		// into the record.
		String internalName = formName; // Needed to track if we substitute with unique names
	
		// Shared forms skip the versioned map lookup; 251 is the naming type passed for page
		// segments.
		if (entry.isShared()) {
			// Shared forms get their unique name from the plain form name
			if (uniqueNames) {
				internalName = resourceNamer.getUniqueResourceName(formName, AfpResourceHandler.TYPE_PAGESEG);
			}
		} else {
			// Non-shared forms are renamed only when the versioned resource map has an entry for
			// the plain name.
			if (rvcResourceMap != null && rvcResourceMap.containsKey(formName)) {
				if (useVersionedNames) {
					formName=(String)rvcResourceMap.get(formName);
				}
				if (uniqueNames) {
					internalName = resourceNamer.getUniqueResourceName(formName, AfpResourceHandler.TYPE_PAGESEG);
				}
			}				
		}
		// Names are written as 8 EBCDIC bytes.
		buffer.writeEbcdicString(internalName, 8);
		// Set placement point.
		buffer.writeMvsInt3((int)point.getX());
		buffer.writeMvsInt3((int)point.getY());
		buffer.recordComplete();
	}
	
	/**
	 * Write a IPO record to the nested buffer to place a resource as an overlay
	 * with the given parameters.
	 */
	private final void writeIncludePageOverlay(XifForm form,
			FormRefEntry entry,
			Point point,
			CoordSys sys,
			EnvironmentGroupWriter envGroup,
			AfpDocument document, int rotation, Hashtable rvcResourceMap) {
		buffer.startRecord(Sfid.IPO);
		envGroup.addOverlay(entry);
		// Register any nested form fonts
		registerFormFonts(entry, form, envGroup, document);
		
		String formName = entry.getFormName();
		String internalName = formName; // Needed to track if we substitute with unique names
	
		if (entry.isShared()) {
			// Shared forms get their unique name from the plain form name
			if (uniqueNames) {
				// Overlays are named with type 252, the value getMappedId gives for TYPE_OVERLAY.
				internalName = resourceNamer.getUniqueResourceName(formName, AfpResourceHandler.TYPE_OVERLAY);
			}
		} else {
			if (rvcResourceMap != null && rvcResourceMap.containsKey(formName)) {
				if (useVersionedNames) {
					formName=(String)rvcResourceMap.get(formName);
				}
				if (uniqueNames) {
					internalName = resourceNamer.getUniqueResourceName(formName, AfpResourceHandler.TYPE_OVERLAY);
				}
			}				
		}
		buffer.writeEbcdicString(internalName, 8);
		// Set placement point.
		buffer.writeMvsInt3((int)point.getX());
		buffer.writeMvsInt3((int)point.getY());
		// Orientation value for the rotation in quarter turns
		int orientation;
		// Orientation is written in units of 1/11520 of a quarter turn... quarter turns map to 0,
		// 11520, 23040 and 34560, so one turn is 11520.
		switch (rotation) {
		case 0:
			orientation = 0;
			break;
		case 1:
			orientation = 11520;
			break;
		case 2:
			orientation = 23040;
			break;
		case 3:
			orientation = 34560;
			break;
		// Rotation is reduced modulo 4 by the caller, so any other value falls back to no
		// rotation.
		default:
			// Should never happen
			orientation = 0;
			break;
		}
		buffer.writeMvsInt2(orientation);
		buffer.recordComplete();
	}
	
	/**
	 * Write one IOB record to the nested buffer to place the form
	 * as an object area of the given object type, naming it with
	 * the given resource type.
	 */
	private final void writeIncludeObjectArea(XifForm form,
			FormRefEntry entry,
			Point point,
			CoordSys sys,
			EnvironmentGroupWriter envGroup,
			AfpDocument document,
			int rotation,
			int objAreaType,
			int namingType,
			Hashtable rvcResourceMap) {
		// IOB carries a name, an object type, the placement point, two axis orientations, two
		// 0xffffff fields and a final byte of 1.
		buffer.startRecord(Sfid.IOB);
		// Object areas are not registered with the environment group
		
		// Register any nested form fonts
		registerFormFonts(entry, form, envGroup, document);
		
		String formName = entry.getFormName();
		String internalName = formName; // Needed to track if we substitute with unique names
	
		// Object areas have no shared branch; they are renamed only through the versioned resource
		// map.
		if (rvcResourceMap != null && rvcResourceMap.containsKey(formName)) {
			if (useVersionedNames) {
				formName=(String)rvcResourceMap.get(formName);
			}
			if (uniqueNames) {
				internalName = resourceNamer.getUniqueResourceName(formName, namingType);
			}
		}
		buffer.writeEbcdicString(internalName, 8);
		buffer.write(0);
		buffer.write(objAreaType); // object type
		// Set placement point.
		buffer.writeMvsInt3((int)point.getX());
		buffer.writeMvsInt3((int)point.getY());
		// The goal is that <x, y> of the interior form maps to <0, 0> of the
		// target object area.
		int v1 = 0, v2;
		// The second axis is always a quarter turn past the first, e.g. rotation 1 gives 11520 and
		// 23040; rotation 3 wraps the second axis to 0.
		switch (rotation) {
		case 0:
			v1 = 0;
			v2 = 11520;
			break;
		case 1:
			v1 = 11520;
			v2 = 23040;
			break;
		case 2:
			v1 = 23040;
			v2 = 34560;
			break;
		case 3:
			v1 = 34560;
			v2 = 0;
			break;
		default:
			// Should never happen
			v1 = 0;
			v2 = 11520;
			break;
		}
		buffer.writeMvsInt2(v1);
		buffer.writeMvsInt2(v2);
		
		int v3 = 0xffffff, v4 = 0xffffff;
		
		buffer.writeMvsInt3(v3);
		buffer.writeMvsInt3(v4);
		
		buffer.write(1);
		
		buffer.recordComplete();
	}
	
	/**
	 * Place the given form reference using direct placement.
	 * This writes the components of this reference directly
	 * instead of including them by a reference record.
	 * 
	 * @param element A form reference obtained from an XIF page
	 * @param sys the coordinate system of the page
	 * @param area the work area
	 */
	private final void placeFormRefDirect(XifFormRefElement element, CoordSys sys, XifWorkArea area) throws Exception {
		// Render form directly onto present page and fonts
		int rotation = (element.getNormalizedRotationDegrees() / 90) + sys.getRotation();
		int normalizedRotation = rotation % 4;

		XifPage p = element.getForm().getPage();
		CoordSys objectSys = new CoordSys(p.getPageSizeX(), p.getPageSizeY(), p.getPageDPI(), formContext.getPageDpi(), normalizedRotation);
		int baseDPI = sys.getOutputDpi();
		// The output DPI is swapped to the input DPI only for this conversion and restored at
		// once, because sys is the caller's page system and is not cloned here.
		sys.setOutputDpi(sys.getInputDpi());
		Point o = sys.convert(element.getBboxX(), element.getBboxY());
		sys.setOutputDpi(baseDPI);
		objectSys.setOrigin(o);

		if (formContext.getDrawingOrder() == DrawingOrderEnum.ORIGINAL) {
			// In original drawing order the whole buffer is replaced by the translated form page,
			// dropping any records already buffered.
			buffer = formContext.translateFormPage(p, objectSys, area);
		} else {	
			// Write the elements directly
			formContext.translateElements(p, objectSys, element.getScaleX() < 0, element.getScaleY() < 0, area);
		}
	}

	/**
	 * Writes the buffered records of this object to the given record stream.
	 */
	public void appendBuffer(AfpRecordOutputStream records) throws Exception {
		debugContext.entry();
		buffer.writeRecordsTo(records);
		debugContext.exit();
	}
	
	/**
	 * Registers the form, its fonts, nested forms and resource dependencies.
	 */
	private final void registerFormFonts(FormRefEntry entry,
											XifForm xifForm,
											EnvironmentGroupWriter envGroup,
											AfpDocument doc) {
		// Register NOP first
		formContext.updateRvcNop(entry.getFormName(), entry.getMappedId(), entry.getInternalName());
		// Nested forms are only taken along unless this is an overlay reference
		// to a form that is neither an AFP overlay nor an AFP page segment
		boolean includeForms = (entry.getType() != FormRefEntry.TYPE_OVERLAY)
								|| (xifForm.getFormType() == XifFormType.AFP_OVERLAY)
								|| (xifForm.getFormType() == XifFormType.AFP_PAGESEG);
		ArrayList elements = includeForms 
			? xifForm.getPage().getFormsAndFontsUsed()
			: xifForm.getPage().getFontsUsed();
		Object element;
		for (int i = 0; i < elements.size(); ++i) {
			element = elements.get(i);
			if (element instanceof MfctXifFont) {
				MfctXifFont fontUsage = (MfctXifFont)element;
				// sub.forms' merged fonts don't know whether left-to-right or inverted, 
				//   assume left-to-right.
				envGroup.getPageResourceCollection().addFont(fontUsage, XifTextPrintDirection.LEFT_TO_RIGHT, formContext, true);				
			} else if (element instanceof XifForm) {
				XifForm sub = (XifForm) element;
				FormRefEntry subFormEntry = resourceNamer.resolveForm
				               (sub,
								0,
								doc, formContext.getRvcResourceMap());
				formContext.updateRvcNop(subFormEntry.getFormName(), subFormEntry.getMappedId(), subFormEntry.getInternalName());
			}			
		}
		// Register the resources the source resource of the form depends on
		ResourceRecord sourceResource = xifForm.getSourceResource();
		if(sourceResource != null) {
			if (sourceResource.hasResourceDependencies()){
				registerResourceDependencies(sourceResource);
			}
		}
	}

	/**
	 * Registers the font resources the given resource depends on, recursively.
	 * @param parentResource the resource whose dependencies are registered
	 */
	private final void registerResourceDependencies(ResourceRecord parentResource){
		ResourceRecord[] dependencies = parentResource.getResourceDependencies();
		for (int j=0; j<dependencies.length; j++){
			ResourceRecord dependency = dependencies[j];
			// Null dependencies and null resources are skipped; a dependency cycle would recurse
			// without end, as no visited set is kept.
			if (dependency!=null){
				IResource r = dependency.getResource();
				if (r!=null){
					if (r instanceof AfpCharset){
						String name = ((AfpCharset)r).getCharsetName();
						formContext.updateRvcNop(name, 64, null);					
						formContext.getResourceHandler().ensureFontAvailable(name, 64, formContext.getRvcResourceMap());						
					} 
					else if (r instanceof CodedFont){
						String name = ((CodedFont)r).getName();
						formContext.updateRvcNop(name, 66, null);					
						formContext.getResourceHandler().ensureFontAvailable(name, 66, formContext.getRvcResourceMap());	
					}
					else if (r instanceof CodePage){
						String name = ((CodePage)r).getCodePageName();
						formContext.updateRvcNop(name, 65, null);					
						formContext.getResourceHandler().ensureFontAvailable(name, 65, formContext.getRvcResourceMap());										
					}						
				}
				// dependencies-of-dependencies ... 
				if(dependency.hasResourceDependencies()){
					registerResourceDependencies(dependency);
				}
			}
		}		
	}

}
