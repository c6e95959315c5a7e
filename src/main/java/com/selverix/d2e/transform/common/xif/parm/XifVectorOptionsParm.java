package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.ParmException;

/**
 * <class>XifVectorOptionsParm</class> is an extension of the parameter class 
 * <class>XifVectorOptionsParmHandler</class> that overrides individual
 * parameters.
 */
public class XifVectorOptionsParm
				extends XifVectorOptionsParmHandler
{
				/**
				 * <method>setColorDepth</method> passes color depth down to
				 * rasterize options parm handler.
				 * @throws ParmException
				 */
				public void setColorDepth (ColorDepthEnum colorDepth)
								throws ParmException
				{
								// Requires getRasterizeOptions to return a non null handler, or
								// this call throws NullPointerException.
								getRasterizeOptions().setColorDepth(colorDepth);
				}

				/**
				 * <method>setImageDpi</method> passes image dpi down to
				 * rasterize options parm handler.
				 * @throws ParmException
				 */
				public void setImageDpi (ImageDpiEnum imageDpi)
								throws ParmException
				{
								getRasterizeOptions().setImageDpi(imageDpi);
				}

}
