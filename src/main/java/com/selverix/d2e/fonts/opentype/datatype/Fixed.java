/*
 * Declares an empty class with no fields or methods.
 */
package com.selverix.d2e.fonts.opentype.datatype;

public class Fixed {

}
