/*
 * Reads an XML file of message elements with SAX and prints each element's id, filter flag and
 * critical flag to standard output. The constructor stores the file, and parse() runs a
 * non-validating parser over it with this object as the handler. startElement and endElement share
 * the three m_ fields: startElement fills them from a message element's attributes, and the
 * matching endElement prints them.
 */
package com.selverix.d2e.mail.messages;

import java.io.File;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
<message id="1" filter="yes" critical="no"/>
 **/
public class MessageConfigSAXReader extends DefaultHandler {

  private static final String MESSAGE_ELEMENT="message";
  private static final String ID_ATTIRBUTE="id";
  private static final String FILTER_ATTIRBUTE="filter";
  private static final String CRITICAL_ATTIRBUTE="critical";
  private static final String YES_VALUE="yes";
  private static final String NO_VALUE="no";
  private int m_id=0;
  private boolean m_filter=false;
  private boolean m_critical=false;

  private File m_localeFile=null;

  public MessageConfigSAXReader(File f) {
    m_localeFile=f;
  }

  public void parse() throws Exception {
    try {
      /*
       * Instantiate a SAXParserFactory
      */
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(false);
      // With namespace awareness on, the parser fills the local name that startElement and
      // endElement compare against MESSAGE_ELEMENT.
      factory.setNamespaceAware(true);
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // get the parser
      SAXParser saxParser = factory.newSAXParser();

      saxParser.parse(m_localeFile,this);
    }
    catch (Exception se) {
      throw se;
    }
  }




  @Override
  public void startElement( String namespaceURI, String lName,
    String qName,       Attributes attrs)      throws SAXException {
    if(lName.equals(MESSAGE_ELEMENT)) {
      // All three attributes must be present, because a missing one gives null and parseInt or
      // equals then throws. Only the exact lowercase "yes" sets a flag.
      m_id=Integer.parseInt(attrs.getValue(ID_ATTIRBUTE));
      m_filter=attrs.getValue(FILTER_ATTIRBUTE).equals(YES_VALUE);
      m_critical=attrs.getValue(CRITICAL_ATTIRBUTE).equals(YES_VALUE);
    }
  }

  @Override
  public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
    if(lName.equals(MESSAGE_ELEMENT)) {
      // For example, <message id="1" filter="yes" critical="no"/> prints "message 1 true false".
      System.out.println("message "+m_id+" "+m_filter+" "+m_critical);
    }
  }



};
