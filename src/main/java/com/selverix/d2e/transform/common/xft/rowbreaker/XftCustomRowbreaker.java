package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.transform.common.xft.IXftTableRowBreaker;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.messages.ExceptionEncounteredMessage;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionClassNotFoundMessage;
import com.selverix.d2e.transform.common.xft.parm.XftNameValuePairParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParm;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Properties;

/**
 * A row breaker supplied by the user: a class implementing IXftTableRowBreaker, named by the
 * parameters and loaded with the job's class loader. It is initialized with the settings of the
 * parameters (name/value pairs) and breaks the search area of the table into rows from the
 * position of the first row.
 */
public class XftCustomRowbreaker extends XftBaseRowbreaker {

  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.XftCustomRowBreaker.init");
  private static final DebugContext m_dcCreateRows = Debug.getDC("com.selverix.d2e.transform.common.xft.XftCustomRowBreaker.createRows");

  /** The user's row breaker, loaded by init. */
  private IXftTableRowBreaker m_rowBreaker = null;

  public XftCustomRowbreaker(XftCustomRowbreakerParm parm) {
    super(parm);
  }

  /**
   * Loads and initializes the user's row breaker class.
   *
   * @throws XftEditException if the class cannot be found, created or initialized
   */
  public void init() throws XftEditException {
    DebugContext dc = m_dcInit;
    dc.entry();

    XftCustomRowbreakerParm parm = (XftCustomRowbreakerParm) this.m_parm;
    String className = parm.getClassName();
    try {
      // The job's loader finds user classes on the job's class path; without an app or a job, the
      // loader of this class is used.
      ClassLoader loader = (m_app != null && m_app.getJob() != null)
          ? m_app.getJob().getJobLoaderFactory().getLoader()
          : getClass().getClassLoader();
      // Passing true runs the class's static initializers. newInstance needs a public no-argument
      // constructor. A class not implementing IXftTableRowBreaker fails the cast and is handled
      // below as a general Exception.
      m_rowBreaker = (IXftTableRowBreaker) Class.forName(className, true, loader).newInstance();
      // Without an app, the row breaker gets a null message handler.
      m_rowBreaker.initRowBreaker(getSettings(parm), m_app == null ? null : m_app.getMessageHandler());
    }
    catch (ClassNotFoundException cnfe) {
      // Cleared on every failure, including one inside initRowBreaker after the assignment, so
      // createRows returns no rows instead of using a half-initialized breaker.
      m_rowBreaker = null;
      dc.exception(cnfe);
      Message userMessage = new Message(XftMessageId.XFT_EXTENSION_CLASS_NOT_FOUND,
                                        new Object [] {className, "IXftTableRowBreaker", "XftCustomRowbreaker"});
      XftExtensionClassNotFoundMessage fwMessage = new XftExtensionClassNotFoundMessage(className,
          "IXftTableRowBreaker", "XftCustomRowbreaker");
      throw new XftEditException(userMessage, fwMessage);
    }
    catch (XftEditException e) {
      // Rethrown unchanged so the row breaker's own messages reach the caller.
      m_rowBreaker = null;
      dc.exception(e);
      throw e;
    }
    catch (Exception e) {
      m_rowBreaker = null;
      dc.exception(e);
      // The text looks like "(MyBreaker)@[XftCustomRowbreaker]java.lang.InstantiationException".
      String text = "(" + className + ")@[XftCustomRowbreaker]" + e.toString();
      throw new XftEditException(new Message(XftMessageId.EXCEPTION_ENCOUNTERED, text),
                                 new ExceptionEncounteredMessage(text));
    }
    // Reached only on success; a failure is logged through dc.exception instead.
    dc.exit();
  }

  /**
   * @return the settings of the parameters as properties
   */
  private static final Properties getSettings(XftCustomRowbreakerParm parm) {
    Properties settings = new Properties();
    CustomRowbreakerSettingsParm settingsParm = parm.getRowbreakerSettings();
    if (settingsParm != null) {
      // A pair with a null name or value is skipped, since Properties rejects nulls. A later pair
      // with the same name replaces an earlier one.
      for (int i = 0; i < settingsParm.getSettingsSize(); i++) {
        XftNameValuePairParm pair = settingsParm.getSettingsForIndex(i);
        if (pair != null && pair.getName() != null && pair.getValue() != null) {
          settings.setProperty(pair.getName(), pair.getValue());
        }
      }
    }
    return settings;
  }

  /**
   * Lets the user's row breaker break the search area of the table into rows.
   *
   * @return the row rectangles, empty if the row breaker was not loaded
   */
  public ArrayList createRows(XftPage page, XftTableField field, XftTableResult results,
                              Rectangle origBounds, int currRow, int nextRow) {
    DebugContext dc = m_dcCreateRows;
    dc.entry();
    // The result is never null; it is empty when there is no breaker, no search area or no result.
    ArrayList rows = new ArrayList();
    if (m_rowBreaker != null) {
      Rectangle bounds = getSearchBounds(field, origBounds);
      if (bounds != null) {
        // The Point packs the two row indexes, with x as currRow and y as nextRow; it is not a
        // position.
        Rectangle[] result = m_rowBreaker.createRows(page, field, results, bounds, new Point(currRow, nextRow));
        if (result != null) {
          for (int i = 0; i < result.length; i++) {
            // Null rectangles from the user's breaker are dropped.
            if (result[i] != null) {
              rows.add(result[i]);
            }
          }
        }
      }
    }
    dc.exit();
    return rows;
  }
}
