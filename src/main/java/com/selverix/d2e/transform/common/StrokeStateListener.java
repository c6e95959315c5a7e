/*
 * Receives stroke attribute changes from StrokeState. Each callback gets the new value and is
 * called only when that value differs from the stored one, before StrokeState stores it.
 */
package com.selverix.d2e.transform.common;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.vector.XifVectorDashStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorCapStyle;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath.XifVectorJoinStyle;

public interface StrokeStateListener
{

	void strokeColorChanged(MfctColor mfctColor);



	void fillColorChanged(MfctColor mfctColor);



	void capStyleChanged(XifVectorCapStyle xifStyle);



	void joinStyleChanged(XifVectorJoinStyle xifStyle);



	void dashStyleChanged(XifVectorDashStyle xifStyle);



	void lineWidthChanged(double lineWidth);



	void miterLimitChanged(double limit);



	void opacityChanged(double op);

}
