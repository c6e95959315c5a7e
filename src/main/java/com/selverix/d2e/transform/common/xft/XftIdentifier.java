package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.XftParameterInvalidMessage;
import com.selverix.d2e.transform.common.xft.parm.XftIdentifierParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * @ingroup common_xft
 *
 * An XftSection may relate to one to many pages. In order to determine whether
 * a given page is of a particular section, a number of identifiers, or
 * locators located on a Page, will be sought after. These are not markers for
 * the start of the section, only explicit objects a human being would use to
 * make the decision that a page is of a particular document section.
 *
 * @see XftSection
 * @see XftLocator
 */
public class XftIdentifier
{
   private static final DebugContext m_dc = Debug.getDC(
         "com.selverix.d2e.transform.common.xft.XftIdentifier");
   private static final DebugContext m_dcLoadParms = Debug.getDC(
         "com.selverix.d2e.transform.common.xft.XftIdentifier.loadParms");
   private static final DebugContext m_dcSetLocator = Debug.getDC(
         "com.selverix.d2e.transform.common.xft.XftIdentifier.setLocator");

   private XftLocator   m_locator = null;
   private XftSection   m_section;
   private XftDocument  m_document;
   private XftIdentifierParm m_parms;

   public XftIdentifier(XftDocument document, XftSection section,
      XftIdentifierParm parms) throws XftEditException
   {
      DebugContext dc = m_dc;
      dc.entry();

      m_document = document;
      m_section = section;
      loadParms(parms);

      dc.exit();
   }

   public void loadParms(XftIdentifierParm parms) throws XftEditException
   {
      DebugContext dc = m_dcLoadParms;
      dc.entry();
      m_parms = parms;

      XftApplication application;
      // Construct the locator.
      if ( m_document == null )
         application = m_section.getApplication();
      else
         application = m_document.getApplication();

      if (dc.isEnabled(9))
         dc.log(9, "Locator Name=" + m_parms.getLocatorName());

      // The locator is resolved by name once at load time; later renames in the locator holder are
      // not picked up until loadParms runs again.
      m_locator = application.getLocatorHolder().getLocator(
                            m_parms.getLocatorName());

      // If the locator can't be found, abort the load.
      if (m_locator == null)
      {
         // The message and the exception wrapped inside it carry the same three arguments: the
         // parameter name, the owning class and the locator name that could not be found.
         Message msg = new Message(XftMessageId.XFT_PARAMETER_INVALID,
                                   "Locator Name", "XftIdentifier",
                                   m_parms.getLocatorName());
         XftParameterInvalidMessage e = new XftParameterInvalidMessage("Locator Name", "XftIdentifier", m_parms.getLocatorName());
         XftEditException xee = new XftEditException(msg, e);
         dc.exception(xee);
         // Thrown after m_parms has already been replaced, so the identifier then holds the new
         // parms with a null locator.
         throw(xee);
      }

      dc.exit();
   }

   public XftIdentifierParm getParms()
   {
      return m_parms;
   }

   /**
    * Get the locator associated with this identifier.
    */
   public XftLocator getLocator()
   {
      return m_locator;
   }

   /**
    * Set the locator for the identifier.
    */
   public void setLocator(XftLocator locator) throws ParmException
   {
      DebugContext dc = m_dcSetLocator;
      dc.entry();

      // Keeps the parm's locator name in step with the object; a null locator throws before the
      // parms change, but only after m_locator has already been set.
      m_locator = locator;
      m_parms.setLocatorName(locator.getName());

      dc.exit();
   }

   /**
    * returns true if this identifer must be found on a page.
    */
   public boolean isRequired()
   {
      return m_parms.getRequired();
   }
   /**
    * This determines if the identifier must be present on a page,
    * in order to confirm the type of section the page belongs to.
    */
   public void setRequired(boolean required) throws ParmException
   {
      m_parms.setRequired(required);
   }

   /**
    * The confidence factor will be added to the total sum for each
    * section on the page. If that sum is greater than or equal to the
    * confidence factor defined for the section, then the section will be
    * considered the one this page belongs to.
    */
   public int getConfidenceFactor()
   {
      return m_parms.getConfidenceFactor();
   }

   /**
    * @see #getConfidenceFactor()
    */
   public void setConfidenceFactor(int confidenceFactor)
                    throws ParmException
   {
      m_parms.setConfidenceFactor(confidenceFactor);
   }

   /**
    * Return the section this Identifier belongs to.
    */
   public XftSection getSection()
   {
      return m_section;
   }

   /**
    * Return the document this Identifier belongs to.
    */
   public XftDocument getDocument()
   {
      return m_document;
   }

   /**
    * Set the Section this Identifier belongs to
    */
   public void setSection(XftSection section)
   {
      m_section = section;
   }

   /**
    * Set the Document this Identifier belongs to
    */
   public void setDocument(XftDocument document)
   {
      m_document = document;
   }
}
