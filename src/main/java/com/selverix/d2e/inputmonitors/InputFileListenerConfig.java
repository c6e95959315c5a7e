package com.selverix.d2e.inputmonitors;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.xml.Attribute;
import com.selverix.d2e.util.xml.IXmlWriter;

import java.io.File;
import java.util.Enumeration;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that reads the listener's XML configuration into an InputFileListener, and writes
 * that configuration back out. A new instance is made for each parse, so m_fileChangeInterval
 * starts again at 0.
 */
public class InputFileListenerConfig
   extends DefaultHandler
{

   private InputFileListener m_inputFileListener;
   private InputListenerAppDir m_appDir;
   
   /**
    * Set from the inputFileListener element and passed to every applicationDir that comes after
    * it. It must therefore come before those elements to take effect.
    */
   private int m_fileChangeInterval = 0;

   // Debug Flags.
   private static final DebugContext m_dcStartElement = Debug.getDC(
      "com.selverix.d2e.inputmonitors.InputFileListener.startElement");
   private static final DebugContext m_dcEndElement = Debug.getDC(
      "com.selverix.d2e.inputmonitors.InputFileListener.endElement");

   private static final DebugContext m_dcParseConfigFile = Debug.getDC(
      "com.selverix.d2e.inputmonitors.InputFileListener.parseConfigFile");
   private static final DebugContext m_dcWriteXml = Debug.getDC(
      "com.selverix.d2e.inputmonitors.InputFileListener.writeXml");
      
   /** 
	 * Creates a config handler for the given listener.
	 */
   public InputFileListenerConfig(InputFileListener _inputFileListener)
   {
      m_inputFileListener = _inputFileListener;
   }

   /**
	 * Handle a element start element in parser.
	 *
	 * @param   uri    The element's Namespace URI, or the empty string.
	 * @param   localName    The element's local name, or the empty string.
	 * @param   qName    The element's qualified name, or the empty string.
	 * @param   attributes     The element's attributes.
	 * @exception   org.xml.sax.SAXException    The client may throw an exception
	 * 						during processing.
	 */
   @Override
   public void startElement(
      String uri,
      String localName,
      String qName,
      Attributes attributes)
      throws
      org.xml.sax.SAXException
   {
      m_dcStartElement.entry();
            
      try
      {
         // localName is used here, and it is filled only because the factory is namespace aware.
         // Names are compared without regard to case, so "inputFileListener" as written by
         // writeXml also matches.
         if (localName.equalsIgnoreCase("inputfilelistener"))
         {
            for (int i = 0; i < attributes.getLength(); i++)
            {
               if (attributes.getLocalName(i).equalsIgnoreCase("searchdelay"))
               {
                  // The fields are set directly, not through the setters, so reading the file does
                  // not call fireParametersChanged. A number that cannot be parsed is turned into
                  // a SAXException below and ends the parse.
                  m_inputFileListener.m_sleepMs = Integer.parseInt(attributes.getValue(i));
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("queuedext"))
               {
                  m_inputFileListener.m_queuedExt = attributes.getValue(i).trim();
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("erroredext"))
               {
                  m_inputFileListener.m_erroredExt = attributes.getValue(i).trim();
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("finishedext"))
               {
                  m_inputFileListener.m_finishedExt = attributes.getValue(i).trim();
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("filechangeinterval"))
               {
                  m_fileChangeInterval = Integer.parseInt(attributes.getValue(i));
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("finalfilenamepattern"))
               {
                  m_inputFileListener.m_finalFileNamePattern = attributes.getValue(i).trim();
               }
            }
         }

         if (localName.equalsIgnoreCase("applicationdir"))
         {
            // A new directory object is created on the start tag and given to the listener only in
            // endElement. Nested or unclosed applicationDir elements would replace the one in
            // progress.
            m_appDir = new InputListenerAppDir(m_inputFileListener, m_fileChangeInterval);
            for (int i = 0; i < attributes.getLength(); i++)
            {
               if (attributes.getLocalName(i).equalsIgnoreCase("name"))
               {
                  m_appDir.setQueueName(attributes.getValue(i));
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("dirwatch"))
               {
                  // use the I/O fixLocation() method to properly format the
                  // location.
                  FileDef fileDef = new FileDef(attributes.getValue(i), "nocrlf", "job");

                  m_appDir.setDirWatch(new File(D2eProcess.getSystemIoUtility().fixLocation(fileDef)));
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("fileext"))
               {
                  m_appDir.setFileExt(attributes.getValue(i));
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("inputiodirective"))
               {
                  m_appDir.setInputIODirective(attributes.getValue(i));
               }
               else if (attributes.getLocalName(i).equalsIgnoreCase("application"))
               {
                  m_appDir.setApplicationName(attributes.getValue(i));
               }
            }
         }
      }
      catch (Exception npe)
      {
         // Any failure, including a bad number or a null from a missing value, is wrapped so that
         // parser.parse throws it up to the caller.
         throw new SAXException(npe);
      }
      m_dcStartElement.exit();
   }

   /**
	 * Handle a element end element in parser.
	 *
	 * @param   uri    The element's Namespace URI, or the empty string.
	 * @param   localName    The element's local name, or the empty string.
	 * @param   qName    The element's qualified name, or the empty string.
	 * @exception   org.xml.sax.SAXException    The client may throw an exception
	 * 						during processing.
	 */
   @Override
   public void endElement(String uri, String localName, String qName)
      throws
      org.xml.sax.SAXException
   {
      m_dcEndElement.entry();
      if (localName.equalsIgnoreCase("applicationdir"))
      {
         m_inputFileListener.addApplicationDir(m_appDir);
      }
      m_dcEndElement.exit();
   }

   /**
	 * This method parses the listener configuration file.
	 */
   public void parseConfigFile(String fileName) 
      throws Exception
   {        
      m_dcParseConfigFile.entry();        
       // Setup the parser factory
       SAXParserFactory factory = SAXParserFactory.newInstance();

       factory.setValidating(false);
       factory.setNamespaceAware(true);
       // do not resolve external entities
       factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
       factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        
       // Create parser
       SAXParser parser = factory.newSAXParser();

       // The location goes through the same I/O formatting as the dirwatch paths before it is
       // parsed. The options string here is "{nocrlf}" while startElement uses "nocrlf".
       FileDef fileDef = new FileDef(fileName, "{nocrlf}", "job");
       
       // fire-up the parser
       parser.parse(D2eProcess.getSystemIoUtility().fixLocation(fileDef), this);
       
       m_dcParseConfigFile.exit();
   }

   /**
	 * Writes the listener configuration as XML.
	 */
   public void writeXml(IXmlWriter xmlWriter)
   {
      m_dcWriteXml.entry();


	    /*
	     * Write the inputFileListener element with its attributes.
	     */
      Attribute[] attListener = new Attribute[6];
      attListener[0]  = new Attribute("searchdelay", m_inputFileListener.getSleepMs());
      attListener[1]  = new Attribute("erroredext", m_inputFileListener.getErroredExt());
      attListener[2]  = new Attribute("finishedext", m_inputFileListener.getFinishedExt());
      attListener[3]  = new Attribute("queuedext", m_inputFileListener.getQueuedExt());
      attListener[4]  = new Attribute("finalfilenamepattern", m_inputFileListener.getFinalFileNamePattern());
      // The interval read from the file is kept by each application directory, not by this
      // handler, so it is taken from the first directory.
      int fileChangeInterval = m_fileChangeInterval;
      Enumeration dirs = m_inputFileListener.getApplicationDirs();
      if (dirs.hasMoreElements())
      {
         fileChangeInterval = ((InputListenerAppDir)dirs.nextElement()).getFileChangeInterval();
      }
      attListener[5]  = new Attribute("filechangeinterval", fileChangeInterval);

      xmlWriter.startElement("inputFileListener", attListener);

	    /*
	     * Write the applicationDir element for each inputlisteneappdir.
	     */
      Enumeration applicationDirs = m_inputFileListener.getApplicationDirs();
      while (applicationDirs.hasMoreElements())
      {
         InputListenerAppDir inputListenerAppDir = 
            ( InputListenerAppDir )applicationDirs.nextElement();
         inputListenerAppDir.writeXml(xmlWriter);
      }

      xmlWriter.endElement("inputFileListener");

      m_dcWriteXml.exit();
	 }
}
