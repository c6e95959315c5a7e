/*
 * Declares an empty class with no fields or methods.
 */
package com.selverix.d2e.transform.component.afp.parser.image;

public class ImagePlaceholder {
}
