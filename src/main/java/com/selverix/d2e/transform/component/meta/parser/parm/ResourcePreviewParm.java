/*
 * A concrete class that adds nothing to ResourcePreviewParmHandler and gives it an instantiable
 * type.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class ResourcePreviewParm extends ResourcePreviewParmHandler {
}
