package com.selverix.d2e.util.xml;

/**
 * Writes an XML document as a stream of events: elements are opened and closed in nesting order,
 * with text and comments between them.
 */
public interface IXmlWriter {

    /** Writes the XML declaration. */
    void startDocument();

    /** Ends the document: everything written is flushed to the output. */
    void endDocument();

    /** Opens an element without attributes. */
    void startElement(String name);

    /** Opens an element with the given attributes (null or empty for none). */
    void startElement(String name, Attribute[] attributes);

    /** Closes the element opened last. */
    void endElement(String name);

    /** Writes text content; the characters &amp; &lt; &gt; " ' are escaped. */
    void characters(String text);

    /** Writes a comment. */
    void comment(String text);
}
