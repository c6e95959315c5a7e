/*
 * Checks and converts the text of a field according to settings read from a Properties set.
 * setProperties must run first: it turns each key into field state (datatype, locale parts, date
 * and time styles, the allowed string values, trim counts and numeric bounds) and throws
 * XftEditException when a value is bad or a required setting is missing. validateText then trims
 * the text, parses it by datatype, leaves the parsed value in m_validationResult and returns
 * whether it passed. parseDateFormat serves setProperties, and validateLocale checks the
 * configured locale against the locales DateFormat offers.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.BooleanParser;
import com.selverix.d2e.transform.common.xft.messages.XftExtensionSettingInvalidMessage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Simple implementation of the IXftValidateString interface.
 */
public class XftSimpleFieldValidator implements IXftValidateString {

  /**
   * One debug context per method, used to trace entry, exit and the exception thrown from that
   * method.
   */
  private static final DebugContext m_dcSetProperties =
      Debug.getDC("com.selverix.d2e.transform.common.xft." +
                  "XftSimpleFieldValidator.setProperties");
  private static final DebugContext m_dcValidateTextField =
      Debug.getDC("com.selverix.d2e.transform.common.xft." +
                  "XftSimpleFieldValidator.validateTextField");
  private static final DebugContext m_dcParseDateFormat =
      Debug.getDC("com.selverix.d2e.transform.common.xft." +
                  "XftSimpleFieldValidator.parseDateFormat");
  private static final DebugContext m_dcValidateLocale = 
      Debug.getDC("com.selverix.d2e.transform.common.xft." +
                  "XftSimpleFieldValidator.validateLocale");

  /**
   * These two names fill the class fields of every error message built here except those from
   * parseDateFormat, which uses the runtime class name instead.
   */
  protected String m_className = "XftSimpleFieldValidator";
  protected String m_associatedClass = "XftTextField";
  /**
   * Holds a Boolean, Date, Double, Integer or String depending on the datatype; for the numeric,
   * date and boolean types a failed check leaves the previous value in place, while a string check
   * stores the trimmed text even when it is rejected.
   */
  protected Object m_validationResult;

  /**
   * Stored by setProperties and used only to report unknown setting names.
   */
  private LogMessageHandler m_messageHandler;
  // Datatype codes: 0 integer, 1 boolean, 2 string, 3 date, 4 floating.
  private short m_datatype = -1;
  /**
   * The bounds apply only when these flags are set, so the default 0.0 in m_maxValue and
   * m_minValue never limits a value on its own.
   */
  private boolean m_maxSpecified = false;
  private boolean m_minSpecified = false;
  private double m_maxValue;
  private double m_minValue;
  private String m_localeCountry = null;
  private String m_localeLanguage = null;
  /**
   * -2 means the key was never given, -1 means NONE, and any other value is a DateFormat style
   * constant from parseDateFormat.
   */
  private int m_dateFormat = -2;
  private int m_timeFormat = -2;
  /**
   * Null means no DISCREET key was given, so string text can never be valid; an empty DISCREET
   * value gives a zero-length array with the same effect.
   */
  private String[] m_discreetValues = null;
  /**
   * The default -1 means no trimming; validateText treats any value of zero or below as zero.
   */
  private int m_ignoreStartChars = -1;
  private int m_ignoreEndChars = -1;

  /**
   * Set the properties for the field as read from the extension config
   * section.
   */
  public void setProperties(
            LogMessageHandler messageHandler, Properties p)
throws XftEditException {

    Message log;
    XftExtensionSettingInvalidMessage detail;
    XftEditException error;
    m_dcSetProperties.entry();
    m_messageHandler = messageHandler;

    // Check each property.
    Enumeration e = p.keys();
    // Properties keys come back in hash order, not file order, so checks that involve more than
    // one key wait until after this loop; a bad value throws at once and leaves the remaining keys
    // unread.
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      // The casts assume string keys and values; any other object here raises ClassCastException.
      String value = (String) p.get(key);

      // Identify supported property names.
      if (key.equalsIgnoreCase("DATATYPE")) {
        // Datatype names match in any case, unlike DATEFORMAT and TIMEFORMAT values, which
        // parseDateFormat compares exactly.
        if (value.equalsIgnoreCase("INTEGER")) {
          m_datatype = 0;
        } else if (value.equalsIgnoreCase("BOOLEAN")) {
          m_datatype = 1;
        } else if (value.equalsIgnoreCase("STRING")) {
          m_datatype = 2;
        } else if (value.equalsIgnoreCase("DATE")) {
          m_datatype = 3;
        } else if (value.equalsIgnoreCase("FLOATING")) {
          m_datatype = 4;
        } else {
          log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                            m_className, m_associatedClass, "", "DATATYPE");
          detail = new XftExtensionSettingInvalidMessage(m_className,
                                          m_associatedClass, "", "DATATYPE");
          error = new XftEditException(log, detail);
          m_dcSetProperties.exception(error);
          throw error;
        }
      } else if (key.equalsIgnoreCase("DATEFORMAT")) {
        m_dateFormat = parseDateFormat(key, value);
      } else if (key.equalsIgnoreCase("DISCREET")) {
        // Splits on commas with no trimming: "a, b,,c" gives "a", " b", "" and "c"; a trailing
        // comma adds no empty entry because the loop stops once dv is empty, but a leading comma
        // adds one.
        Vector v = new Vector(20,5);
        String dv = new String(value);
        while (dv.length() > 0) {
          int i = dv.indexOf(",");
          if (i == -1) {
            i = dv.length();
          }
          v.addElement(dv.substring(0,i));
          if (i < dv.length()) {
            dv = dv.substring(i + 1, dv.length());
          }
          else {
            dv = "";
          }
        }
        m_discreetValues = new String[v.size()];
        v.toArray(m_discreetValues);
      } else if (key.equalsIgnoreCase("LANGUAGE")) {
        m_localeLanguage = value;
      } else if (key.equalsIgnoreCase("COUNTRY")) {
        m_localeCountry = value;
      } else if (key.equalsIgnoreCase("IGNORESTARTCHARS")) {
        try {
          // Negative counts parse without error and are later treated as zero.
          m_ignoreStartChars = Integer.parseInt(value);
        } catch(NumberFormatException nfe) {
          log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                            m_className, m_associatedClass, "", key);
          detail = new XftExtensionSettingInvalidMessage(m_className,
                                          m_associatedClass, "", key);
          error = new XftEditException(log, detail);
          m_dcSetProperties.exception(error);
          throw error;
        }
      } else if (key.equalsIgnoreCase("IGNOREENDCHARS")) {
        try {
          m_ignoreEndChars = Integer.parseInt(value);
        } catch(NumberFormatException nfe) {
          log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                            m_className, m_associatedClass, "", key);
          detail = new XftExtensionSettingInvalidMessage(m_className,
                                          m_associatedClass, "", key);
          error = new XftEditException(log, detail);
          m_dcSetProperties.exception(error);
          throw error;
        }
      } else if (key.equalsIgnoreCase("MAXVALUE")) {
        try {
          m_maxValue = Double.parseDouble(value);
        } catch(NumberFormatException nfe) {
          log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                            m_className, m_associatedClass, "", key);
          detail = new XftExtensionSettingInvalidMessage(m_className,
                                          m_associatedClass, "", key);
          error = new XftEditException(log, detail);
          m_dcSetProperties.exception(error);
          throw error;
        }
        // The flag is set only after a successful parse; MINVALUE is never checked against
        // MAXVALUE, so an empty range rejects every number.
        m_maxSpecified = true;
      } else if (key.equalsIgnoreCase("MINVALUE")) {
        try {
          m_minValue = Double.parseDouble(value);
        } catch(NumberFormatException nfe) {
          log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                            m_className, m_associatedClass, "", key);
          detail = new XftExtensionSettingInvalidMessage(m_className,
                                          m_associatedClass, "", key);
          error = new XftEditException(log, detail);
          m_dcSetProperties.exception(error);
          throw error;
        }
        m_minSpecified = true;
      } else if (key.equalsIgnoreCase("TIMEFORMAT")) {
        m_timeFormat = parseDateFormat(key, value);
      } else {
        // Unknown keys are reported but do not stop configuration; the format check picks which
        // message path reports them.
        if (ClassicFormatCheck.isClassicFormat()) {
          m_messageHandler.logMessage(new Message(
              XftMessageId.XFT_EXTN_SETTING_UNKNOWN, key, m_className));
        } else {
          XftMessages.issueXftExtnSettingUnknown(m_messageHandler,
                                                 key, m_className);
        }
      }
    }

    // Ensure required properties are present.
    if (m_datatype == -1) {
      log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                        m_className, m_associatedClass, "", "DATATYPE");
      detail = new XftExtensionSettingInvalidMessage(m_className,
                                      m_associatedClass, "", "DATATYPE");
      error = new XftEditException(log, detail);
      m_dcSetProperties.exception(error);
      throw error;
    }
    // A date field needs both DATEFORMAT and TIMEFORMAT stated; one may be NONE, but not both,
    // since validateText needs at least one style to build a formatter.
    if (m_datatype == 3) {
      if (m_dateFormat == -2) {
        log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                          m_className, m_associatedClass, "", "DATEFORMAT");
        detail = new XftExtensionSettingInvalidMessage(m_className,
                                        m_associatedClass, "", "DATEFORMAT");
        error = new XftEditException(log, detail);
        m_dcSetProperties.exception(error);
        throw error;
      }
      if (m_timeFormat == -2) {
        log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                          m_className, m_associatedClass, "", "TIMEFORMAT");
        detail = new XftExtensionSettingInvalidMessage(m_className,
                                        m_associatedClass, "", "TIMEFORMAT");
        error = new XftEditException(log, detail);
        m_dcSetProperties.exception(error);
        throw error;
      }
      if (m_dateFormat == -1 && m_timeFormat == -1) {
        log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                          m_className, m_associatedClass, "",
                          "DATEFORMAT, TIMEFORMAT");
        detail = new XftExtensionSettingInvalidMessage(m_className,
                                        m_associatedClass, "",
                                        "DATEFORMAT, TIMEFORMAT");
        error = new XftEditException(log, detail);
        m_dcSetProperties.exception(error);
        throw error;
      }
    }

    // Integer, date and floating data need a country and a language.
    if (m_datatype == 0 ||
        m_datatype == 3 ||
        m_datatype == 4) {
      // These checks ensure validateText can build a Locale for the integer, date and floating
      // types; boolean and string fields need no locale.
      if (m_localeCountry == null || m_localeCountry.length() == 0) {
        log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                          m_className, m_associatedClass, "", "COUNTRY");
        detail = new XftExtensionSettingInvalidMessage(m_className,
                                        m_associatedClass, "", "COUNTRY");
        error = new XftEditException(log, detail);
        m_dcSetProperties.exception(error);
        throw error;
      }
      if (m_localeLanguage == null || m_localeLanguage.length() == 0) {
        log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                          m_className, m_associatedClass, "", "LANGUAGE");
        detail = new XftExtensionSettingInvalidMessage(m_className,
                                        m_associatedClass, "", "LANGUAGE");
        error = new XftEditException(log, detail);
        m_dcSetProperties.exception(error);
        throw error;
      }
    }
    m_dcSetProperties.exit();
  }

  /**
   * Validate and interpret the text string.
   */
  public boolean validateText(
                           XftTextField field, String text) {
    m_dcValidateTextField.entry();
    boolean isValid = false;
    // Strip the configured number of leading and trailing characters.
    if (m_ignoreStartChars > 0 || m_ignoreEndChars > 0) {
      int startChars = Math.max(m_ignoreStartChars, 0);
      int endChars = Math.max(m_ignoreEndChars, 0);
      if (startChars + endChars > text.length()) {
        text = "";
      }
      else {
        text = text.substring(startChars,
                              text.length() - endChars);
      }
    }
    // Every failed parse or bound check breaks out of the switch with isValid still false; an
    // unset datatype matches no case and also returns false.
    switch (m_datatype) {
    case 1:
      boolean b;
      try {
        // A NumberFormatException from BooleanParser is taken to mean the text is not a boolean.
        b = BooleanParser.parseBoolean(text);
      } catch(NumberFormatException nfe) {
        break;
      }
      m_validationResult = new Boolean(b);
      isValid = true;
      break;
    case 3:
      Date d;
      DateFormat df;
      Locale l = new Locale(m_localeLanguage, m_localeCountry);
      // Styles above -1 are real DateFormat styles: both set gives a date-time formatter, only the
      // date style gives a date formatter, and otherwise the time style alone is used, which
      // setProperties guarantees is not NONE when the date style is.
      if (m_dateFormat > -1 && m_timeFormat > -1) {
        df = DateFormat.getDateTimeInstance(m_dateFormat, m_timeFormat, l);
      }
      else if (m_dateFormat > -1) {
        df = DateFormat.getDateInstance(m_dateFormat, l);
      }
      else {
        df = DateFormat.getTimeInstance(m_timeFormat, l);
      }
      try {
        // DateFormat.parse reads from the start of the text and does not require all of it to be
        // consumed, so trailing characters after a parseable date are accepted.
        d = df.parse(text);
      } catch(ParseException pe) {
        break;
      }
      m_validationResult = d;
      isValid = true;
      break;
    case 4:
      double dbl;
      try {
        NumberFormat nf = NumberFormat.getInstance(new Locale(m_localeLanguage,
                                                              m_localeCountry));
        // NumberFormat.parse returns a Long or a Double and, like the date parse, accepts a valid
        // leading number followed by other text.
        dbl = nf.parse(text).doubleValue();
      } catch(ParseException pe) {
        break;
      }
      // Both bounds are inclusive: with MINVALUE 0 and MAXVALUE 10, "10" passes and "10.5" fails.
      if ((m_minSpecified && (dbl < m_minValue)) ||
          (m_maxSpecified && (dbl > m_maxValue))) {
        break;
      }
      m_validationResult = new Double(dbl);
      isValid = true;
      break;
    case 0:
      double intDbl;
      try {
        NumberFormat nf = NumberFormat.getInstance(new Locale(m_localeLanguage,
                                                             m_localeCountry));
        intDbl = nf.parse(text).doubleValue();
      } catch(ParseException pe) {
        break;
      }
      // A value is whole only if flooring leaves it unchanged: "3.0" passes as 3, "3.5" fails.
      double intDbl2 = Math.floor(intDbl);
      if (intDbl2 != intDbl) {
        break;
      }
      if (m_minSpecified && (intDbl < m_minValue)) {
        break;
      }
      if (m_maxSpecified && (intDbl > m_maxValue)) {
        break;
      }
      // The narrowing cast saturates, so a whole number outside the int range becomes
      // Integer.MAX_VALUE or MIN_VALUE unless a bound rejects it first.
      m_validationResult = new Integer((int) intDbl2);
      isValid = true;
      break;
    case 2:
      // Matching is exact and case-sensitive against the DISCREET list; the break only leaves the
      // inner loop.
      if (m_discreetValues != null) {
        for (int i = 0; i < m_discreetValues.length; i++) {
          if (m_discreetValues[i].equals(text)) {
            isValid = true;
            break;
          }
        }
      }
      // The trimmed text is stored whether or not it matched.
      m_validationResult = text;
    }
    m_dcValidateTextField.exit(isValid);
    return isValid;
  }

  /**
   * Maps a DATEFORMAT or TIMEFORMAT value to a DateFormat style, or to -1 for NONE; names must
   * match exactly in upper case, and anything else throws with the given key named as the bad
   * setting.
   */
  private final int parseDateFormat(String key, String value)
  throws XftEditException {
    m_dcParseDateFormat.entry();
    int dateOrTimeFormat;
    if (value.equals("DEFAULT")) {
      dateOrTimeFormat = DateFormat.DEFAULT;
    } else if (value.equals("FULL")) {
      dateOrTimeFormat = DateFormat.FULL;
    } else if (value.equals("LONG")) {
      dateOrTimeFormat = DateFormat.LONG;
    } else if (value.equals("MEDIUM")) {
      dateOrTimeFormat = DateFormat.MEDIUM;
    } else if (value.equals("SHORT")) {
      dateOrTimeFormat = DateFormat.SHORT;
    } else if (value.equals("NONE")) {
      dateOrTimeFormat = -1;
    } else {
      Message log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
                                getClass().getName(), "XftTextField", "", key);
      XftExtensionSettingInvalidMessage detail =
        new XftExtensionSettingInvalidMessage(getClass().getName(),
                                              "XftTextField", "", key);
      XftEditException error = new XftEditException(log, detail);
      m_dcParseDateFormat.exception(error);
      throw error;
    }
    m_dcParseDateFormat.exit(dateOrTimeFormat);
    return dateOrTimeFormat;
  }

  // Checks that the configured country and language match one of the
  // locales available to DateFormat.
  private final void validateLocale() throws XftEditException {
    m_dcValidateLocale.entry();
    XftEditException error;
    boolean isValid = false;
    // Country and language are compared ignoring case, and the loop checks every available locale
    // even after a match; with no match the thrown error names both COUNTRY and LANGUAGE.
    Locale[] locales = DateFormat.getAvailableLocales();
    for (int i = 0; i < locales.length; i++) {
      if (locales[i].getCountry().equalsIgnoreCase(m_localeCountry) &&
          locales[i].getLanguage().equalsIgnoreCase(m_localeLanguage)) {
        isValid = true;
      }
    }
    if (!isValid) {
      Message log = new Message(XftMessageId.XFT_EXTENSION_SETTING_INVALID,
           m_className, m_associatedClass, "", "COUNTRY, LANGUAGE");
      XftExtensionSettingInvalidMessage detail =
        new XftExtensionSettingInvalidMessage(m_className,
                                      m_associatedClass, "", "COUNTRY, LANGUAGE");
      error = new XftEditException(log, detail);
      throw error;
    }
    m_dcValidateLocale.exit();
  }
}
