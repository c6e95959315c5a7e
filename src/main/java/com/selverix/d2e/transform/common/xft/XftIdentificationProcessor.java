package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.parm.IdentifierTypeEnum;
import com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm;
import com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

/**
 * @ingroup interpreter_sw
 *
 * An XftIdentificationProcessor identifies a page as belonging to an
 * XftSection, by finding a set of XftIdentifiers on the page.
 */
public class XftIdentificationProcessor
{
   private static final DebugContext m_dc = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftIdentificationProcessor"
   );
   private static final DebugContext m_dcIdentifyPage = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftIdentificationProcessor.identifyPage"
   );
   private static final DebugContext m_dcAddIdentifier = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftIdentificationProcessor.addIdentifier"
   );
   private static final DebugContext m_dcLoadParms = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftIdentificationProcessor.loadParms"
   );
   private static final DebugContext m_dcSetType = Debug.getDC(
      "com.selverix.d2e.transform.common.xft.XftIdentificationProcessor.setType"
   );

   private Vector                           m_identifiers;
   private XftDocument                m_document;
   private XftSection                 m_section;
   private XftPageFormFilter          m_formFilter;
   private XftIdentificationProcessParm m_parms;

   public XftIdentificationProcessor(XftDocument document, XftSection section,
      XftIdentificationProcessParm parms) throws XftEditException
   {
      DebugContext dc = m_dc;
      dc.entry();

      m_document = document;
      m_section = section;
      // Initial capacity 20, growing by 5 elements whenever it fills.
      m_identifiers = new Vector(20, 5);
      // Must run after the document and section are set, since each XftIdentifier is built from
      // them and resolves its locator through the application.
      loadParms(parms);

      dc.exit();
   }

   public XftIdentificationProcessParm getParms()
   {
      return m_parms;
   }

   public void loadParms(XftIdentificationProcessParm parms)
         throws XftEditException
   {
      DebugContext dc = m_dcLoadParms;
      dc.entry();
      m_parms = parms;
      // Reloading replaces every identifier, so the list stays index-aligned with the parm's
      // identifier entries.
      m_identifiers.removeAllElements();

      for (int i = 0; i < m_parms.getIdentifiersCount(); i++)
      {
         XftIdentifierParm parm = m_parms.getIdentifiers(i);
         // Throws XftEditException when the parm's locator name is unknown, leaving the list
         // partly rebuilt and the form filter not yet replaced.
         XftIdentifier identifier = new XftIdentifier(m_document, m_section, parm);
         m_identifiers.addElement(identifier);
      }

      m_formFilter = new XftPageFormFilter(m_parms.getFormFilter());
      dc.exit();
   }

   public boolean isEnabled()
   {
      return m_parms.getEnabled();
   }

   public XftPageFormFilter getFormFilter()
   {
      return m_formFilter;
   }

   public void addFormFilterEntry(String entry) throws ParmException
   {
      m_formFilter.addFormName(entry);
   }

   public void addIdentifier(XftIdentifier identifier)
   {
      DebugContext dc = m_dcAddIdentifier;
      dc.entry();
      // The in-memory list is updated first, so a ParmException from the parm side is swallowed
      // and the two lists can then differ in length.
      m_identifiers.addElement(identifier);

      try
      {
         m_parms.addIdentifiers(identifier.getParms());
      }
      catch (ParmException e)
      {
      }
      dc.exit();
   }

   public XftIdentifier getIdentifier(int index)
   {
      return (XftIdentifier)m_identifiers.elementAt(index);
   }

   public int getIdentifierCount()
   {
      return m_identifiers.size();
   }

   /**
    * Removes the same index from both lists; this relies on them being aligned, as loadParms and
    * addIdentifier keep them.
    */
   public void removeIdentifier(int index)
   {
      m_identifiers.removeElementAt(index);
      m_parms.removeIdentifiers(index);
   }

   public XftSection getSection()
   {
      return m_section;
   }

   public XftDocument getDocument()
   {
      return m_document;
   }

   public void setSection(XftSection section)
   {
      m_section = section;
   }

   public void setDocument(XftDocument document)
   {
      m_document = document;
   }

   /**
    * This function will determine if a page belongs to this section by
    * processing each of the locators for the identifiers in its collection.
    * Each identifier which requires that page(s) belonging to this section
    * have a specified prescence will satisfy the requirement by finding a
    * positive result with its locator. Every identifier that is found
    * adds its confidence factor to the value reported for the entire page.
    */
   public boolean identifyPage(XftPage page, Point offset, Rectangle boundary)
      throws XftProcessingException
   {
      DebugContext dc = m_dcIdentifyPage;
      dc.entry();
      if (dc.isEnabled(9))
         dc.log(9, "starting Point=(" + offset.x + "," +
                offset.y + ")");

      // Pages whose form is rejected by the form filter are not identified.
      if (m_formFilter != null && !m_formFilter.processFormFilter(page.getPage()))
         return false;

      XftApplication application = m_document.getApplication();

      // Sum of confidence factors of identifiers found on this page; a required identifier that is
      // missing ends the search at once.
      int confidenceFactor = 0;
      Enumeration identifiers = m_identifiers.elements();

      while (identifiers.hasMoreElements())
      {
         XftIdentifier identifier = (XftIdentifier)identifiers.nextElement();

         // Get the locator result for the current identifier to look for on
         // the page.
         XftLocatorResult result = page.getLocatorResult(
         identifier.getLocator().getName(),
         application.getLocatorHolder(), offset, boundary);

         // If the identifier was found, add its confidence factor
         // to the confidence factor for this identifier set on this page.
         if (result != null && result.hasTextFragments())
            confidenceFactor += identifier.getConfidenceFactor();
         else if (identifier.isRequired())
         {
            // If a required identifier was not found, then this page
            // is not in the current section and the search can be
            // aborted.
            dc.exit();
            // Any required identifier that is missing rejects the page whatever confidence has
            // built up.
            return false;
         }
      }

      dc.exit();
      // Inclusive comparison: with found factors 30 and 20 and a required factor of 50, the page
      // is identified. With no identifiers the sum is 0, so the page passes only if the required
      // factor is 0 or less.
      if (confidenceFactor >= m_parms.getRequiredConfidenceFactor())
         return true;
      else
         return false;
   }

   public int getRequiredConfidenceFactor()
   {
      return m_parms.getRequiredConfidenceFactor();
   }

   public void setRequiredConfidenceFactor(int confidenceFactor)
      throws ParmException
   {
      m_parms.setRequiredConfidenceFactor(confidenceFactor);
   }

   // what type of identification should be used for this section
   public void setType(IdentifierTypeEnum m_type) throws ParmException
   {
      m_parms.setIdentifierType(m_type);
   }

   public IdentifierTypeEnum getType()
   {
      return m_parms.getIdentifierType();
   }
}
