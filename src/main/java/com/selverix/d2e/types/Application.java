/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.selverix.d2e.types;

public class Application {
}
