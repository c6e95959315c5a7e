/*
 * Prints the package name and the specification and implementation title, version and vendor that
 * the JVM reports for this class's package, one tab-aligned line each.
 */
package com.seldetec;

public class ReadVersionInfo {

    public void print() {
        String s;
        Package pkg;
        // These attributes come from the manifest of the jar the class was loaded from; when none
        // is declared, each getter returns null and "null" is printed.
        pkg = ReadVersionInfo.class.getPackage();
        System.out.println("Name:\t\t\t" + pkg.getName());
        s = pkg.getSpecificationVersion();
        System.out.println("Specification-Version:\t" + s);
        System.out.println("Specification-Title:\t" + pkg.getSpecificationTitle());
        System.out.println("Implementation-Vendor:\t" + pkg.getImplementationVendor());
        s = pkg.getImplementationVersion();
        System.out.println("Implementation-Version:\t" + s);
        System.out.println("Implementation-Title:\t" + pkg.getImplementationTitle());
    }

    public static void main(String args[]) {
        new ReadVersionInfo().print();
    }
}
