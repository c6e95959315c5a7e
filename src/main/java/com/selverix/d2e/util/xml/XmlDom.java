package com.selverix.d2e.util.xml;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Reads an XML file into a DOM document and writes a DOM document back to a file. External
 * entities and DTDs are not loaded.
 */
public class XmlDom {

    /**
     * Parses the file.
     */
    public Document load(String fileName) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        factory.setValidating(false);
        factory.setExpandEntityReferences(false);
        // These features keep the parser from loading external entities and the external DTD. A
        // parser that does not know one of them throws ParserConfigurationException here.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        return builder.parse(new File(fileName));
    }

    /**
     * Writes the document to the file, UTF-8 and indented, replacing the file.
     */
    public void save(Document document, String fileName)
            throws TransformerConfigurationException, TransformerException, IOException {
        TransformerFactory factory = TransformerFactory.newInstance();
        try {
            // An empty string allows no protocol for external DTDs or stylesheets.
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
        } catch (IllegalArgumentException e) {
            // the transformer does not know these attributes
        }
        Transformer transformer = factory.newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // FileOutputStream truncates an existing file before the transform starts, so a transform
        // that fails leaves it partly written.
        OutputStream out = new FileOutputStream(fileName);
        try {
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } finally {
            // The stream is closed whether or not the transform succeeds.
            out.close();
        }
    }
}
