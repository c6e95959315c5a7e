package com.selverix.d2e.transform.common.xif.layer;

import com.selverix.d2e.transform.common.xif.XifElement;

import java.awt.Rectangle;

/**
 * <code>FlattenedXifElementInfo</code> is a container for the basic info needed to layer
 * XifElements, without explicitly involving XifFormRef
 * 
 */
public class FlattenedXifElementInfo {
	/**
	 * The element is held as given and is never copied or checked for null here.
	 */
	private XifElement m_xifElem = null;
	/**
	 * This is the rotation summed over every nesting level by XifLayerUtil, reduced modulo 360.
	 */
	private int m_rotation;

	/**
	 * The rectangle is kept by reference, and the flattening code gives the same instance to every
	 * leaf of one level. A change to it shows up in all of them.
	 */
	private Rectangle m_bBox = null;

	/**
	 * Constructs a <code>FlattenedXifElementInfo</code>
	 */
	public FlattenedXifElementInfo(XifElement p_xifElem, int p_rotation,
			Rectangle p_bBox) {
		m_xifElem = p_xifElem;
		m_rotation = p_rotation;
		m_bBox = p_bBox;
	}
	
	/**
	 * Returns the XifElement contained
	 */
	public XifElement getXifElement() {
		return m_xifElem;
	}

	/**
	 * Returns the rotation value for the element
	 */
	public int getRotationDegree() {
		return m_rotation;
	}
	
	/**
	 * Returns the bounding box 
	 */
	public Rectangle getBbox() {
		return m_bBox;
	}
}
