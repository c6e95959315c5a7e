package com.selverix.d2e.transform.component.afp.generator.parm;

/**
 * <br>The ImageCompression parameter object is used to specify the compression that the
 * AfpGenerator is allowed to use.
 * <br>
 *
 */

public class ImageCompressionParm extends
                                  ImageCompressionParmHandler
{
}
