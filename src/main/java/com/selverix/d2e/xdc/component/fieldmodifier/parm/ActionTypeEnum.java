package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmMessage;
import com.selverix.d2e.parm.ParmMessageID;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

/**
 * Represents an actions type.
 */
public class ActionTypeEnum implements Serializable {

  private static final DebugContext m_dcParseString =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ActionTypeEnum.parseString");

  private static final DebugContext m_dcEquals =
    Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ActionTypeEnum.equals");

  /** Action to move data from one location to another. */
  public static final ActionTypeEnum MOVE = new ActionTypeEnum(1, "Move");

  /** Action to delete data found in field location. */
  public static final ActionTypeEnum DELETE = new ActionTypeEnum(2, "Delete");

  /** Action to do nothing. */
  public static final ActionTypeEnum NOP = new ActionTypeEnum(3, "NOP");

  /** Unique identifer for each instance of the action enumeration */
  private int m_id;

  /** The associated name for the instance of the action enumeration */
  private String m_name;

  /**
   * Construct the ActionTypeEnum instance with values.
   *
   * @param id The unique id to assign.
   * @param name The name of the action.
   */
  private ActionTypeEnum(int id, String name) {
    m_id = id;
    m_name = name;
  }

  /**
   * Get method returns the unique id number for the action type instance.
   */
  public final int getId() {
    return m_id;
  }

  /**
   * Parses a string value to return an action type enumeration conversion.
   *
   * @param actionTypeStr The name of the action to parse.
   * @returns One of the action type enumerations.
   */
  public static ActionTypeEnum parseString(String actionTypeStr) throws ParmException {
    // Matching is case-insensitive, so "move", "MOVE" and "Move" all yield the same shared MOVE
    // instance; callers may compare results with ==. A null argument fails here with a
    // NullPointerException rather than a ParmException.
    m_dcParseString.entry();
    ActionTypeEnum ate = null;
    if (actionTypeStr.equalsIgnoreCase("Move")) {
      ate = MOVE;
    }
    else if (actionTypeStr.equalsIgnoreCase("Delete")) {
      ate = DELETE;
    }
    else if (actionTypeStr.equalsIgnoreCase("NOP")) {
      ate = NOP;
    }
    else {
      // Any name other than the three actions, including an empty string, is rejected with
      // INVALID_ENUM naming the "ActionType" property and the offending text.
      ParmException pe =
          new ParmException(new ParmMessage(ParmMessageID.INVALID_ENUM,
                                            "ActionType",
                                            actionTypeStr));
      m_dcParseString.exception(pe);
      throw pe;
    }
    // Note: this exit does not follow convention
    return ate;
  }

  /**
   * Compares action name to the associated name for the instance of the action enumeration.
   *
   * @param name The name of the action to compare.
   */
  public boolean equals(String name) {
    m_dcEquals.entry();
    // Unlike parseString, this comparison is case-sensitive, so "move" does not equal MOVE. A null
    // name throws instead of returning false.
    boolean bReturnValue = name.equals(m_name);
    m_dcEquals.exit(bReturnValue);
    return bReturnValue;
  }


  /**
   * returns the action name.
   */
  public String toString() {
    // The name returned here is the same text parseString accepts, so toString output can be
    // parsed back to the same instance.
    return m_name;
  }
}
