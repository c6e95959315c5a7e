/*
 * Declares an empty public class with no fields or methods.
 */
package com.selverix.d2e.transform.component.txt.parser.test;

public class TestTextParser {

}
