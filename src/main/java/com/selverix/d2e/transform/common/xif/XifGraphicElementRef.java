/*
 * Gives access to a list of form references and a root graphic element.
 */
package com.selverix.d2e.transform.common.xif;

import java.util.ArrayList;

public interface XifGraphicElementRef 
{
	public ArrayList getFormRefList();

	public void setFormRefList(ArrayList formRefList);

	public XifGraphicElement getRootElement();
}
