package com.selverix.d2e.transform.component.afp.generator;

import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormType;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.generator.resource.AfpResourceHandler;

/**
 * Describes how a form is referenced: its type, name and internal name.
 */
public class FormRefEntry {
	public static final int TYPE_PAGESEG = 1; // page segment, included by IPS
	public static final int TYPE_OVERLAY = 2; // overlay, included by IPO
	public static final int TYPE_PAGESEG_OBJECT = 3; // page segment object area, included by IOB
	public static final int TYPE_GOCA = 4; // object area with resource type 3
	public static final int TYPE_BCOCA = 5; // object area with resource type 5
	public static final int TYPE_IOCA = 6; // object area with resource type 6
	/**
	 * TYPE_CONTAINER has no placement branch in FormRefWriter and maps to -1 in getMappedId.
	 */
	public static final int TYPE_CONTAINER = 7;
	
	private int type;
	private String formName;
	private String internalName;
	// whether the form is a shared resource
	private boolean shared = false;
	public boolean isShared() {
		return shared;
	}
	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public FormRefEntry() {
	}
	
	public FormRefEntry(int type, String formName) {
		this.type = type;
		this.formName = formName;
	}

	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	/**
	 * Returns the internal name of the form.
	 */
	public String getInternalName() {
		return internalName;
	}
	
	/**
	 * Set the type as an integer def.
	 * @param type the type, one of the TYPE_ definitions of this class.
	 */
	public void setType(int type) {
		this.type = type;		
	}

	/**
	 * Returns the type of this resource as one of the TYPE_ definitions
	 * of this class.
	 */
	public int getType() {
		return type;
	}

	/*
	 * Return 251 for segments and segment objects, 252 for overlays,
	 * 3, 5 or 6 for the other object areas and -1 otherwise.
	 */
	public int getMappedId() {
		// Any type without a case, including 0 from the no-argument constructor, yields -1.
		int result = -1;
		
		int resourceType = getType();
		switch (resourceType) {
			case TYPE_PAGESEG:
				result = AfpResourceHandler.TYPE_PAGESEG;
				break;
			case TYPE_OVERLAY:
				result = AfpResourceHandler.TYPE_OVERLAY;
				break;
			case TYPE_PAGESEG_OBJECT:
				result = AfpResourceHandler.TYPE_PAGESEG;
				break;
			case TYPE_GOCA:
				result = AfpResourceHandler.TYPE_GOCA;
				break;
			case TYPE_BCOCA:
				result = AfpResourceHandler.TYPE_BCOCA;
				break;
			case TYPE_IOCA:
				result = AfpResourceHandler.TYPE_IOCA;
				break;
		}
		return result;
	}

	/**
	 * @param name The name to set.
	 */
	public void setFormName(String name) {
		formName = name;
	}

	/**
	 * @return Returns the name of the form.
	 */
	public String getFormName() {
		return formName;
	}
	
	/**
	 * Returns 2 for overlays, 1 for unrotated page resources and 3 for rotated page resources when
	 * that is allowed.
	 */
	public static int computeFormMode(XifForm form, int rotation, boolean allowRotatedPageSegments) {
		int result;
		boolean pageResource = true;
		boolean onlyImages = false;
		int formRefCount = 0;
		XifPage p = form.getPage();
		formRefCount += p.getConstantFormRefElements().length;
		formRefCount += p.getFormRefElements().length;
		// An empty page never counts as image-only, because at least one presentable element is
		// required.
		onlyImages = p.getPresentableElementCount() > 0 && p.getPresentableElementCount() == p.getImageElements().length;
		pageResource = 	form.getFormType() == XifFormType.AFP_PAGESEG
						|| form.getFormType() == XifFormType.AFP_IOCA_RESOURCE_OBJECT
						|| form.getFormType() == XifFormType.AFP_GOCA_RESOURCE_OBJECT
						|| form.getFormType() == XifFormType.AFP_BCOCA_RESOURCE_OBJECT
						|| form.getFormType() == XifFormType.PDF_IMAGE
						|| onlyImages;
		// Any constant or variable form reference inside the form forces overlay placement,
		// whatever its form type.
		if (formRefCount > 0) {
			pageResource = false; // Forms with form references are placed as overlays
		}
		if (form.getFormType() == XifFormType.AFP_OVERLAY) {
			result = TYPE_OVERLAY;
		} else if (pageResource && rotation == 0) {
			result = TYPE_PAGESEG;
		} else if (pageResource && rotation > 0 && allowRotatedPageSegments) {
			result = TYPE_PAGESEG_OBJECT;
		} else {
			result = TYPE_OVERLAY;
		}
		return result;
	}
	
}
