package com.selverix.d2e.transform.component.afp.generator.parm;

/**
 * <br>This set of parameters allows users to customize how the AfpGenerator
 * processes image elements that it receives. This is often required because there
 * is such a large variation in the level of support for AFP IOCA specification amongst
 * the various printers and applications that process AFP documents.
 * Additionally, users may wish to optimize their AFP output to maximize printing
 * speeds by forcing the AfpGenerator to scale and/or convert the color spaces of
 * their images.
 * <br>
 *
 */

public class ImageOptionsParm extends
                              ImageOptionsParmHandler
{
}
