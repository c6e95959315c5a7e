package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.parm.XftCellValidationSettingsParm;
import com.selverix.d2e.transform.common.xft.parm.XftColumnLocatorSettingsParm;
import com.selverix.d2e.transform.common.xft.parm.XftColumnParm;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Wraps one column's parm file fragment together with the locator, validation and threshold
 * objects that the fragment names, and keeps the two in step when either is changed.
 */
public class XftColumn
{
  private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn");
  private static final DebugContext m_dcLoadParms = Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.loadParms");
  private static final DebugContext m_dcSetValidationClass = Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.setValidationClass");
  private static final DebugContext m_dcSetColumnLocatorClass = Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.setColumnLocatorClass");
  private static final DebugContext m_dcSetThreshold = Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.setThreshold");
  private static final DebugContext m_dcGetValidationSettings =
                             Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.getValidationSettings");
  private static final DebugContext m_dcGetColumnLocatorSettings =
                             Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.getColumnLocatorSettings");
  private static final DebugContext m_dcSetValidationSettings =
                             Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.setValidationSettings");
  private static final DebugContext m_dcSetColumnLocatorSetting =
                             Debug.getDC("com.selverix.d2e.transform.common.xft.XftColumn.setColumnLocatorSetting");

  private XftColumnParm m_parm;                 // parm file for column
  private IXftValidateTableCell m_validationClass;   // cell validation class
  private IXftColumnLocator m_columnLocatorClass;    // column locator class
  private XftTableField m_table;                // table containing the column
  private XftSection m_section;                 // section containing the column
  private XftApplication m_app;                 // application containing the column
  private XftThresholdParm m_threshold;              // threshold object

  /**
   * Constructor.  Initializes the instance and loads the parm file fragment
   * for the column's parms.
   *
   * @param                table - Table object containing the column
   * @param                parm - Column parm file fragment
   */
  public XftColumn(XftTableField table, XftColumnParm parm)
      throws XftEditException, ParmException
  {
    super();
    DebugContext dc = m_dc;
    dc.entry();
    // The section and application are reached through the table, so the table must already belong
    // to a section that belongs to an application; loadParms needs m_app for the threshold lookup
    // and the class loader.
    m_table = table;
    m_section = m_table.getSection();
    m_app = m_section.getApplication();
    // The column's parms are loaded at construction, so a missing threshold or an unloadable
    // extension class makes the constructor throw.
    loadParms(parm);
    dc.exit();
  }

  /**
   * Returns the table object containing the column.
   *
   * @return               The table object containing the column
   */
  public XftTableField getTable()
  {
    return m_table;
  }

  /**
   * Returns true if the column is fixed position.
   *
   * @return               true if the column is fixed position; false if it is
   *                       not.
   */
  public boolean isFixedPosition()
  {
    return m_parm.getFixedPosition();
  }

  /**
   * Sets the column as fixed position or not fixed position.
   *
   * @param                fixedPosition - if true, set as fixed position
   */
  public void setFixedPosition(boolean fixedPosition) throws ParmException
  {
    m_parm.setFixedPosition(fixedPosition);
  }

  /**
   * Return the cell validation class.
   *
   * @return               The cell validation class
   */
  public IXftValidateTableCell getValidationClass()
  {
    return m_validationClass;
  }

  /**
   * Sets the cell validation class.
   *
   * @param                validationClass - The new cell validation class
   */
  public void setValidationClass(IXftValidateTableCell validationClass)
      throws ParmException
  {
    DebugContext dc = m_dcSetValidationClass;
    dc.entry();
    m_validationClass = validationClass;
    // Only the class name is written back to the parm, so when the parms are reloaded a new
    // instance is built through its no-argument constructor, and any state held by this object is
    // lost.
    m_parm.setColumnValidationClass(validationClass.getClass().getName());
    dc.exit();
  }

  /**
   * Returns the cell validation settings.
   *
   * @return               The cell validation settings
   */
  public Properties getValidationSettings()
  {
    DebugContext dc = m_dcGetValidationSettings;
    dc.entry();
    // A fresh Properties is built on every call, so changes made to the returned object never
    // reach the parm; use setValidationSettings to store a value.
    Properties settings = new Properties();
    XftCellValidationSettingsParm settingsParm = m_parm.getCellValidationSettings();
    String settingsKey;
    XftNameValuePairParm setting;
    for (Enumeration e = settingsParm.getValidationSettingsKeys();
         e.hasMoreElements();)
    {
      settingsKey = (String)e.nextElement();
      setting = settingsParm.getValidationSettings(settingsKey);
      // The property is keyed by the setting's own name, not by the enumeration key, so if two
      // entries carry the same name only the one enumerated last is kept.
      settings.setProperty(setting.getName(), setting.getValue());
    }
    dc.exit(settings);
    return settings;
  }

  /**
   * Sets a value in the cell validation settings.
   *
   * @param                name - Cell validation settings name
   * @param                value - Cell validation settings value
   */

  public void setValidationSettings(String name, String value)
       throws ParmException
  {
    DebugContext dc = m_dcSetValidationSettings;
    dc.entry();
    // A new name/value pair is handed to the settings parm; whether an existing entry with the
    // same name is replaced is decided by putValidationSettings.
    XftNameValuePairParm setting = new XftNameValuePairParm();
    setting.setName(name);
    setting.setValue(value);
    m_parm.getCellValidationSettings().putValidationSettings(setting);;
    dc.exit();
  }

  /**
   * Return the column name.
   *
   * @return               The name of the column.
   */
  public String getName()
  {
    return m_parm.getName();
  }

  /**
   * Sets the column name.
   *
   * @param                name - Name of the column
   */
  public void setName(String name) throws ParmException
  {
     m_parm.setName(name);
  }

  /**
   * Return true if the form text is to be included within the column.
   *
   * @return               True if form text is included in the column
   */
  public boolean isIncludeFormText()
  {
    return m_parm.getIncludeFormText();
  }

  /**
   * Sets whether form text is to be include within the column or not.
   *
   * @param                includeFormText - true to include form text in the
   *                       column
   */
  public void setIncludeFormText(boolean includeFormText)
  throws ParmException
  {
    m_parm.setIncludeFormText(includeFormText);;
  }

  /**
   * Return true if constant form text is to be included within the column.
   *
   * @return               True if constant form text is included in the
   *                       column
   */
  public boolean isIncludeConstantFormText()
  {
    return m_parm.getIncludeConstantFormText();
  }

  /**
   * Sets whether constant form text is to be include within the column or not.
   *
   * @param                  includeConstantFormText - true to include constant
   *                         form text in the column
   */
  public void setIncludeConstantFormText(boolean includeConstantFormText)
  throws ParmException
  {
    m_parm.setIncludeConstantFormText(includeConstantFormText);
  }

  /**
   * Return the bounding box for the column.
   *
   * @return               The bounding box for the column
   */
  public Rectangle getBoundingBox()
  {
    return m_parm.getBoundingBox().getRectangle();
  }

  /**
   * Sets the column bounding box.
   *
   * @param                boundingBox - The new bounding box for the column.
   */
  public void setBoundingBox(Rectangle boundingBox) throws ParmException
  {
    m_parm.getBoundingBox().setRectangle(boundingBox);
  }

  /**
   * Return the column locator class.
   *
   * @return               The column locator class
   */
  public IXftColumnLocator getColumnLocatorClass()
  {
    return m_columnLocatorClass;
  }

  /**
   * Sets the column locator class.
   *
   * @param                columnLocatorClass - The new column locator class
   */
  public void setColumnLocatorClass(IXftColumnLocator columnLocatorClass)
  throws ParmException
  {
    DebugContext dc = m_dcSetColumnLocatorClass;
    dc.entry();
    m_columnLocatorClass = columnLocatorClass;
    // As with the validation class, only the class name is stored, so the locator is rebuilt
    // through its no-argument constructor when the parms are loaded again.
    m_parm.setColumnLocatorClass(columnLocatorClass.getClass().getName());
    dc.exit();
  }

  /**
   * returns the column locator settings.
   *
   * @return               The column locator settings
   */
  public Properties getColumnLocatorSettings()
  {
    DebugContext dc = m_dcGetColumnLocatorSettings;
    dc.entry();
    Properties settings = new Properties();
    XftColumnLocatorSettingsParm settingsParm =
        m_parm.getColumnLocatorSettings();
    String settingsKey;
    XftNameValuePairParm setting;
    for (Enumeration e = settingsParm.getLocatorSettingsKeys();
         e.hasMoreElements();)
    {
      settingsKey = (String)e.nextElement();
      setting = settingsParm.getLocatorSettings(settingsKey);
      settings.setProperty(setting.getName(), setting.getValue());
    }
    dc.exit(settings);
    return settings;
  }

  /**
   * Sets a value in the column locator settings.
   *
   * @param                name - Column locator settings name
   * @param                value - Column locator settings value
   */
  public void setColumnLocatorSetting(String name, String value)
       throws ParmException
  {
    DebugContext dc = m_dcSetColumnLocatorSetting;
    dc.entry();
    XftNameValuePairParm setting = new XftNameValuePairParm();
    setting.setName(name);
    setting.setValue(value);
    m_parm.getColumnLocatorSettings().putLocatorSettings(setting);;
    dc.exit();
  }

  /**
   * Returns the threshold object for the column.
   *
   * @return               The threshold object for the column
   */
  public XftThresholdParm getThreshold()
  {
    return m_threshold;
  }

  /**
   * Sets the threshold object for the column.
   *
   * @param                threshold - new threshold object
   */
  public void setThreshold(XftThresholdParm threshold) throws ParmException
  {
    DebugContext dc = m_dcSetThreshold;
    dc.entry();
    m_threshold = threshold;
    // The parm keeps only the threshold's name, so the object passed in should be one the
    // application can find under that name, or a reload resolves to a different object.
    m_parm.setColumnThresholdName(threshold.getName());
    dc.exit();
  }

  /**
   * Sets the threshold object for the column.
   *
   * @param                thresholdName - Name of threshold for the column.
   */
  public void setThreshold(String thresholdName)
  throws ParmException, XftEditException
  {
    DebugContext dc = m_dcSetThreshold;
    dc.entry();
    // The name is resolved through the application before the parm is updated, so a lookup that
    // throws leaves the parm's threshold name unchanged.
    m_threshold = m_app.getThreshold(thresholdName);
    m_parm.setColumnThresholdName(thresholdName);
    dc.exit();
  }

  /**
   * Returns the parm file fragment for the column.
   *
   * @return               The parm file for the column
   */
  public XftColumnParm getParms()
  {
    return m_parm;
  }

  /**
   * Loads the parm file fragment for the column table.
   *
   * @param                  parm - Parm file fragment for the column field
   */
  public void loadParms(XftColumnParm parm) throws XftEditException, ParmException
  {
    DebugContext dc = m_dcLoadParms;
    dc.entry();

    // The parm is stored first because getName and the steps below read it; if a later step
    // throws, m_parm already points at the new fragment while some of the other fields may still
    // hold earlier values.
    m_parm = parm;

    // Threshold.
    setThreshold(m_parm.getColumnThresholdName());

    // If not using fixed position, get the column locator class.
    if (!m_parm.getFixedPosition())
    {
      try
      {
        // The job's class loader is used so that extension classes are found on the job's
        // classpath; initialization runs at once because the second argument is true.
        m_columnLocatorClass = (IXftColumnLocator)Class.forName(
            m_parm.getColumnLocatorClass(), true,
            m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
      }
      catch (Exception e)
      {
        Message msg = new Message(
            XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND,
            m_parm.getColumnLocatorClass(), "Locator for Column " + getName());
        XftExtensionClassNotFoundMessage em =
            new XftExtensionClassNotFoundMessage(
                m_parm.getColumnLocatorClass(), "Locator for Column " + getName(), "");
        throw new XftEditException(msg, em);
      }
    }

    // Get the validation class.
    if (m_parm.getCellValidationClass().length() > 0)
    {
      try
      {
        m_validationClass = (IXftValidateTableCell)Class.forName(
            m_parm.getCellValidationClass(), true,
            m_app.getJob().getJobLoaderFactory().getLoader()).newInstance();
      }
      catch (Exception e)
      {
        Message msg = new Message(
            XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND,
            m_parm.getCellValidationClass(), "Validation for Column " + getName());
        XftExtensionClassNotFoundMessage em =
            new XftExtensionClassNotFoundMessage(
                m_parm.getCellValidationClass(), "Validation for Column " + getName(), "");
        throw new XftEditException(msg, em);
      }
    }
    dc.exit();
  }
}
