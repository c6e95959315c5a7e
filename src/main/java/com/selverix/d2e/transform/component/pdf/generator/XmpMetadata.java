/*
 * Builds the XMP metadata stream of a PDF as a DOM document and serialises it into the stream
 * contents. The constructor marks the stream dictionary as Type Metadata, Subtype XML and starts
 * the DOM with an opening xpacket processing instruction. populateXmp then adds the x:xmpmeta tree
 * filled from a PdfInfo, and writeTo appends the closing xpacket instruction, serialises the DOM,
 * reformats the line breaks between tags into m_contents and hands off to PdfStream.writeTo.
 * populateXmp must come after the constructor and before writeTo, and writeTo appends a new end
 * instruction on every call.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfDate;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.ProcessingInstruction;

/**
 * Provides a representation of a PDF XMP metadata stream suitable
 * for conversion to a stream of encoded bytes.
 *
 */
public class XmpMetadata extends PdfStream {

    /**
     * Stays null if building the DOM fails in the constructor, since that exception is only
     * logged; populateXmp and writeTo both work on this document.
     */
    Document xmpDocument = null;

    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.x");
    private static final DebugContext makeForDocumentDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfMetaData.makeForDocument");
    private static final DebugContext writeToDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfMetaData.writeTo");

    /**
     * The constructor
     */
    public XmpMetadata() {
        debugContext.entry();
        PdfDictionary dic = super.getDictionary();
        dic.add(PdfName.TYPE, PdfName.METADATA);
        dic.add(PdfName.SUBTYPE, PdfName.XML);

        // Create the document

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is off, so prefixed names such as x:xmpmeta are made with plain
            // createElement, and each xmlns declaration is written as an ordinary attribute in
            // populateXmp.
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            xmpDocument = builder.newDocument();

            // Create processing instruction and append to document
            ProcessingInstruction instruction = xmpDocument.createProcessingInstruction(
                    "xpacket", "begin='?' id='W5M0MpCehiHzreSzNTczkc9d'");
            // This instruction becomes the first child of the document, ahead of the root element
            // that populateXmp adds later; writeTo appends the matching end instruction after that
            // root.
            xmpDocument.appendChild(instruction);
        } catch (Exception e) {
            debugContext.exception(e);
        }
        debugContext.exit();
    }

    /**
     * Populate the metadata.
     * @param pdfinfo PdfInfo
     * @param isPdfA whether A-level conformance is declared
     */
    public void populateXmp(PdfInfo pdfinfo, boolean isPdfA) {
        makeForDocumentDebug.entry();
        try {
            // Create the root element and append to document
            org.w3c.dom.Element root = xmpDocument.createElement("x:xmpmeta");
            // Each rdf:Description added below declares its own namespace prefix on itself: xap,
            // dc, pdf and pdfaid in turn.
            root.setAttribute("xmlns:x", "adobe:ns:meta/");
            root.setAttribute("x:xmptk", "XMP toolkit 3.0.1-30, framework 1.6");
            xmpDocument.appendChild(root);

            org.w3c.dom.Element rdf = xmpDocument.createElement("rdf:RDF");
            rdf.setAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
            rdf.setAttribute("xmlns:iX", "http://ns.adobe.com/iX/1.0/");
            root.appendChild(rdf);

            // Create and insert Elements
            org.w3c.dom.Element rdfXapDescription = xmpDocument.createElement("rdf:Description");
            rdfXapDescription.setAttribute("rdf:about", "");
            rdfXapDescription.setAttribute("xmlns:xap", "http://ns.adobe.com/xap/1.0/");
            rdf.appendChild(rdfXapDescription);

            // CreatorTool
            String s = pdfinfo.getCreator();
            if (s != null) {
                org.w3c.dom.Element creatorTool = xmpDocument.createElement("xap:CreatorTool");
                creatorTool.appendChild(xmpDocument.createTextNode(s.toString()));
                rdfXapDescription.appendChild(creatorTool);
            }

            // CreateDate and ModifyDate both take the info's creation date, while MetadataDate
            // takes a new PdfDate made at this point; none of the three is written when the info
            // has no creation date.
            PdfDate date = pdfinfo.getCreationDate();
            if (date != null) {
                org.w3c.dom.Element createDate = xmpDocument.createElement("xap:CreateDate");
                createDate.appendChild(xmpDocument.createTextNode(date.toXmpString()));
                rdfXapDescription.appendChild(createDate);

                org.w3c.dom.Element modifyDate = xmpDocument.createElement("xap:ModifyDate");
                modifyDate.appendChild(xmpDocument.createTextNode(date.toXmpString()));
                rdfXapDescription.appendChild(modifyDate);

                org.w3c.dom.Element metaDataDate = xmpDocument.createElement("xap:MetadataDate");
                metaDataDate.appendChild(xmpDocument.createTextNode(new PdfDate().toXmpString()));
                rdfXapDescription.appendChild(metaDataDate);
            }

            // Create and insert Elements
            org.w3c.dom.Element rdfDcDescription = xmpDocument.createElement("rdf:Description");
            rdfDcDescription.setAttribute("rdf:about", "");
            rdfDcDescription.setAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
            rdf.appendChild(rdfDcDescription);

            // Document format element
            org.w3c.dom.Element format = xmpDocument.createElement("dc:format");
            // dc:format is written in every case, so the dc block has at least one entry even when
            // title, subject and author are all unset.
            format.appendChild(xmpDocument.createTextNode("application/pdf"));
            rdfDcDescription.appendChild(format);

            // Title
            s = pdfinfo.getTitle();
            if (s != null) {
                org.w3c.dom.Element titleele = xmpDocument.createElement("dc:title");
                org.w3c.dom.Element rdfalt = xmpDocument.createElement("rdf:Alt");
                titleele.appendChild(rdfalt);
                org.w3c.dom.Element rdfli = null;
                rdfli = xmpDocument.createElement("rdf:li");
                rdfli.appendChild(xmpDocument.createTextNode(s));
                // The rdf:Alt items for title and description carry xml:lang x-default, while the
                // dc:subject bag item and the dc:creator seq item carry no language.
                rdfli.setAttribute("xml:lang", "x-default");
                rdfalt.appendChild(rdfli);
                rdfDcDescription.appendChild(titleele);
            }

            // Subject/Description
            String subject = pdfinfo.getSubject();
            // One subject string is written twice: as the only item of a dc:subject bag and as the
            // default-language entry of dc:description.
            if (subject != null) {
                org.w3c.dom.Element subjectele = xmpDocument.createElement("dc:subject");
                org.w3c.dom.Element rdfbag = xmpDocument.createElement("rdf:Bag");
                org.w3c.dom.Element rdfli = null;
                subjectele.appendChild(rdfbag);
                rdfli = xmpDocument.createElement("rdf:li");
                rdfbag.appendChild(rdfli);
                rdfli.appendChild(xmpDocument.createTextNode(subject));
                rdfDcDescription.appendChild(subjectele);

                org.w3c.dom.Element descriptionele = xmpDocument.createElement("dc:description");
                org.w3c.dom.Element alt2 = xmpDocument.createElement("rdf:Alt");
                descriptionele.appendChild(alt2);
                org.w3c.dom.Element rdfli2 = xmpDocument.createElement("rdf:li");
                rdfli2.setAttribute("xml:lang", "x-default");
                alt2.appendChild(rdfli2);
                rdfli2.appendChild(xmpDocument.createTextNode(subject));
                rdfDcDescription.appendChild(descriptionele);
            }

            // Author
            s = pdfinfo.getAuthor();
            if (s != null) {
                // The whole author string becomes a single rdf:Seq item; it is not split into
                // several creators.
                org.w3c.dom.Element authorele = xmpDocument.createElement("dc:creator");
                org.w3c.dom.Element seq = xmpDocument.createElement("rdf:Seq");
                authorele.appendChild(seq);
                org.w3c.dom.Element rdfli = xmpDocument.createElement("rdf:li");
                seq.appendChild(rdfli);
                rdfli.appendChild(xmpDocument.createTextNode(s));
                rdfDcDescription.appendChild(authorele);
            }

            // Create and insert Elements
            org.w3c.dom.Element rdfpdfDescription = xmpDocument.createElement("rdf:Description");
            rdfpdfDescription.setAttribute("rdf:about", "");
            rdfpdfDescription.setAttribute("xmlns:pdf", "http://ns.adobe.com/pdf/1.3/");
            rdf.appendChild(rdfpdfDescription);

            // Producer
            s = pdfinfo.getProducer();
            if (s != null) {
                org.w3c.dom.Element producer = xmpDocument.createElement("pdf:Producer");
                producer.appendChild(xmpDocument.createTextNode(s));
                rdfpdfDescription.appendChild(producer);
            }

            // Keywords
            s = pdfinfo.getKeywords();
            if (s != null) {
                org.w3c.dom.Element keywords = xmpDocument.createElement("pdf:Keywords");
                keywords.appendChild(xmpDocument.createTextNode(s));
                rdfpdfDescription.appendChild(keywords);
            }

            // Create and insert Elements
            org.w3c.dom.Element rdfPdfAIdDescription = xmpDocument.createElement("rdf:Description");
            rdfPdfAIdDescription.setAttribute("rdf:about", "");
            rdfPdfAIdDescription.setAttribute("xmlns:pdfaid", "http://www.aiim.org/pdfa/ns/id/");
            // The pdfaid block is added in every case with part 1; only the conformance letter
            // depends on isPdfA.
            org.w3c.dom.Element part = xmpDocument.createElement("pdfaid:part");
            part.appendChild(xmpDocument.createTextNode("1"));
            rdfPdfAIdDescription.appendChild(part);

            org.w3c.dom.Element conformance =
               xmpDocument.createElement("pdfaid:conformance");

            String conLevel;
            // A-level conformance
            if (isPdfA) {
                conLevel = "A";
            } else {
                // B-level for standard
                conLevel = "B";
            }

            conformance.appendChild(xmpDocument.createTextNode(conLevel));
            rdfPdfAIdDescription.appendChild(conformance);
            rdf.appendChild(rdfPdfAIdDescription);

        } catch (Exception e) {
            // A DOM failure is only logged, and any elements appended before it stay in the
            // document.
            makeForDocumentDebug.exception(e);
        }
        makeForDocumentDebug.exit();
    }

    /**
     * {@inheritDoc}
     */
    public int writeTo(D2eByteArrayOutputStream oStream) throws IOException {
        writeToDebug.entry();
        // Create processing instruction and append to document
        ProcessingInstruction instruction =
            xmpDocument.createProcessingInstruction("xpacket", "end=\"w\"");
        // Appending here places the end instruction after the root element, so each call of
        // writeTo adds one more.
        xmpDocument.appendChild(instruction);

        try {
            // Dump contents to bytestream
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // An identity transformer serialises the DOM into memory; the bytes are then
            // reformatted below instead of being written directly.
            transformer.transform(new DOMSource(xmpDocument), new StreamResult(baos));
            byte[] byteContentArray = baos.toByteArray();

            // Fix white space around tags and clean up preamble stuff
            // Find position of first two tags
            int count = 0;
            int i = 0;
            // Moves to just past the second '<' in the output, so everything before the second tag
            // is dropped; output with fewer than two '<' runs past the array and throws
            // ArrayIndexOutOfBoundsException, which the TransformerException handler does not
            // catch.
            while (count < 2) {
                while (byteContentArray[i] != '<') {
                    i++;
                }
                count++;
                i++;
            }
            // firstTagStart is the index of that second '<', the start of the first tag that is
            // kept.
            int firstTagStart = i - 1;
            // Should now be on start of first tag
            int nextTagStart = 0;
            int contentStart;
            byte[] cr = new byte[] {'\r', '\n'};
            boolean lastWasEndTag = false;
            // Each pass scans for the next '<' after the current tag; if none is found,
            // nextTagStart ends on the last index of the array, and that is the only way out of
            // this loop.
            while (true) {
                // Start stripping from end of first
                for (i = firstTagStart + 1; i < byteContentArray.length; i++) {
                    nextTagStart = i;
                    if (byteContentArray[i] == '<') {
                        break;
                    }
                }

                // Reaching the last index means this is the final chunk: it is written through the
                // end of the array minus a trailing CR LF. Example: with 100 bytes ending in CR
                // LF, contentStart drops from 99 to 97 and the bytes from firstTagStart through 97
                // are written.
                if (nextTagStart == byteContentArray.length - 1) {
                    contentStart = nextTagStart;
                    // Trailing CRLF
                    if (byteContentArray[contentStart - 1] == '\r'
                            && byteContentArray[contentStart] == '\n') {
                        contentStart -= 2;
                    }
                    m_contents.write(byteContentArray, firstTagStart,
                            contentStart - firstTagStart + 1);
                    break;
                }

                // Writes the current tag and any text after it, up to but not including the next
                // '<'.
                m_contents.write(byteContentArray, firstTagStart, (nextTagStart - firstTagStart));

                // Start of end tag, write out CRLF if previous line wasn't
                if (byteContentArray[nextTagStart + 1] == '/') {
                    // An end tag gets a CR LF before it only when the previous tag was also an end
                    // tag, so text stays on one line with its closing tag: in <a>x</a></b> a break
                    // goes before </b> but not before </a>.
                    if (lastWasEndTag) {
                        // Space it out
                        m_contents.write(cr, 0, 2);
                    }
                    lastWasEndTag = true;
                } else {
                    // Before a start tag a CR LF is written unless the serialised bytes already
                    // had a CR two bytes back or an LF just before; the check reads the
                    // transformer output, not what was written to m_contents.
                    if (!(byteContentArray[nextTagStart - 2] == '\r'
                            || byteContentArray[nextTagStart - 1] == '\n')) {
                    // write CRLF only if didn't follow one
                        m_contents.write(cr, 0, 2);
                    }
                    lastWasEndTag = false;
                }
                // The tag just found becomes the current one for the next pass.
                firstTagStart = nextTagStart;
            }

        } catch (TransformerException e) {
            writeToDebug.exception(e);
            // A transformer error is rethrown as an IOException carrying only its message; the
            // finally block still logs the exit.
            throw new IOException("Error writing XML metadata, cause: " + e.getMessage());
        } finally {
            writeToDebug.exit();
        }
        // m_contents now holds the reformatted packet, and the result is whatever
        // PdfStream.writeTo returns after writing the stream.
        return super.writeTo(oStream);
    }
}
