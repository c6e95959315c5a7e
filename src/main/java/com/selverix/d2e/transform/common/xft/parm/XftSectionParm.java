/*
 * Adds lookups over a section's inherited settings: finding its start and end identification
 * entries by type, and building text reports of where a named threshold or locator is used. The
 * report methods walk the table-field and text-field collections by key and ask each field for its
 * own usage text. They prefix the section name only when something was found, so an empty string
 * means no use in this section. getLocatorUsage also checks the two identifier lookups and the
 * section positioner, so it depends on getStartIdentifier and getEndIdentifier.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Enumeration;

/**
 * <code>XftSectionParm</code> class.
 */
public class XftSectionParm extends XftSectionParmHandler
{
  private static final DebugContext m_dcGetStartIdentifier =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getStartIdentifier");

  private static final DebugContext m_dcGetEndIdentifier =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getEndIdentifier");

  private static final DebugContext m_dcGetThresholdUsage =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getThresholdUsage");

  private static final DebugContext m_dcGetLocatorUsage =
    Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftSectionParmHandler.getLocatorUsage");

  /**
   * 
   * Returns the Start Identifier
   * 
   * @return Start Identifier
   */
  public XftIdentificationProcessParm getStartIdentifier()
  {
    DebugContext dc = m_dcGetStartIdentifier;
    dc.entry();

    XftIdentificationProcessParm startIdentifierParm = null;

    // Scans in index order and stops at the first entry whose type is START_IDENTIFIER, so later
    // matches are ignored; returns null when the list is empty or nothing matches.
    for (int i = 0; i < getSectionIdentifiersCount(); i++)
    {
      XftIdentificationProcessParm temp = getSectionIdentifiers(i);
      if (temp.getIdentifierType()
        .equals(IdentifierTypeEnum.START_IDENTIFIER))
      {
        startIdentifierParm = temp;
        break;
      }
    }

    dc.exit(startIdentifierParm);
    return startIdentifierParm;
  }

  /**
   * 
   * Returns the End Identifier
   * 
   * @return End Identifier
   */
  public XftIdentificationProcessParm getEndIdentifier()
  {
    DebugContext dc = m_dcGetEndIdentifier;
    dc.entry();

    XftIdentificationProcessParm endIdentifierParm = null;

    // Same first-match scan as the start lookup, but for END_IDENTIFIER; null when absent.
    for (int i = 0; i < getSectionIdentifiersCount(); i++)
    {
      XftIdentificationProcessParm temp = getSectionIdentifiers(i);
      if (temp.getIdentifierType().equals(IdentifierTypeEnum.END_IDENTIFIER))
      {
        endIdentifierParm = temp;
        break;
      }
    }

    dc.exit(endIdentifierParm);
    return endIdentifierParm;
  }

  /**
   * Takes a threshold and finds the usage
   * 
   * @param thresholdName
   * @return Threshold usage
   */
  public String getThresholdUsage(String thresholdName)
  {
    DebugContext dc = m_dcGetThresholdUsage;
    dc.entry();

    StringBuffer sb = new StringBuffer();

    // Check Table Fields
    Enumeration tableFieldsKeys = getTableFieldsKeys();
    // Field results are appended with no separator added here, so any line breaks come from each
    // field's own usage text.
    while (tableFieldsKeys.hasMoreElements())
    {
      String key = (String) tableFieldsKeys.nextElement();
      sb.append(getTableFields(key).getThresholdUsage(thresholdName));
    }

    // Check Text Fields
    Enumeration textFieldsKeys = getTextFieldsKeys();
    while (textFieldsKeys.hasMoreElements())
    {
      String key = (String) textFieldsKeys.nextElement();
      sb.append(getTextFields(key).getThresholdUsage(thresholdName));
    }

    // Add section name
    if (sb.length() > 0)
    {
      // The header is added only if some field reported usage; for a section named S it prepends
      // "\tSection: S\n" to the field text.
      sb.insert(0, "\tSection: " + getName() + "\n");
    }

    dc.exit();
    return sb.toString();
  }

  /**
   * Takes a locator and finds the usage
   * 
   * @param locatorName
   * @return Locator usage
   */
  public String getLocatorUsage(String locatorName)
  {
    DebugContext dc = m_dcGetLocatorUsage;
    dc.entry();

    StringBuffer sb = new StringBuffer();

    // Check Table Fields
    Enumeration tableFieldsKeys = getTableFieldsKeys();
    while (tableFieldsKeys.hasMoreElements())
    {
      String key = (String) tableFieldsKeys.nextElement();
      sb.append(getTableFields(key).getLocatorUsage(locatorName));
    }

    // Check Text Fields
    Enumeration textFieldsKeys = getTextFieldsKeys();
    while (textFieldsKeys.hasMoreElements())
    {
      String key = (String) textFieldsKeys.nextElement();
      sb.append(getTextFields(key).getLocatorUsage(locatorName));
    }

    // Check Identifiers and Sectionpositioner
    if (sb.length() > 0)
    {
      // The leading newline keeps the field text on its own line, below the identifier markers
      // inserted ahead of it.
      sb.insert(0, "\n");
    }

    // getEndIdentifier and getStartIdentifier can return null, so each result is checked before
    // use.
    if (getEndIdentifier() != null && getEndIdentifier().isLocatorUsed(locatorName))
    {
      // Every marker is inserted at position 0, so the final order is the reverse of the checks,
      // e.g. all three used gives "(Positioner)(StartIdentifier)(EndIdentifier)" before the
      // newline and field text.
      sb.insert(0, "(EndIdentifier)");
    }

    if (getStartIdentifier() != null && getStartIdentifier().isLocatorUsed(locatorName))
    {
      sb.insert(0, "(StartIdentifier)");
    }

    if (getSectionPositioner().isLocatorUsed(locatorName))
    {
      sb.insert(0, "(Positioner)");
    }

    // Add section name
    if (sb.length() > 0)
    {
      // A space follows the name here rather than a newline, so the markers share the header line.
      sb.insert(0, "\tSection: " + getName() + " ");
    }

    dc.exit();
    return sb.toString();
  }
}
