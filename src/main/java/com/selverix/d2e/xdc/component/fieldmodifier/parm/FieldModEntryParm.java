package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.messages.GenericErrorMessage;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.DeleteFieldModActionParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.FieldModActionParm;
import com.selverix.d2e.xdc.component.fieldmodifier.parm.actions.MoveFieldModActionParm;

/**
 * Parameter class for single field modification entries.
 */
public class FieldModEntryParm extends FieldModEntryParmHandler {

  /** String constant to specify a text field entry. */
  public static final String TYPE_TEXTFIELD = new String("TextField");

  /** String constant to specify object field entry. */
  public static final String TYPE_OBJECTFIELD = new String("ObjectField");

  /** The type of modification entry, one of the types mentioned above. */
  private String m_entryType;

  /**
   * get method to return the type of modification entry.
   *
   * @returns the entry type for the modification.
   */
  public String getEntryType() {
    return m_entryType;
  }

  /**
   * Protected method allows derived classes to set the type of the entry.
   *
   * @param entryType The type of modification entry.
   */
  protected void setEntryType(String entryType) {
    m_entryType = entryType;
  }

  /**
   * Overidden set method determines action parameters.
   *
   * @param actionType The action type based on fieldmodifier enumerator.
   */
  public void setActionType(ActionTypeEnum actionType) throws ParmException {
    // The action parameters are rebuilt after every change of type, replacing any existing
    // parameters with fresh ones for the new action.
    super.setActionType(actionType);
    resolveActionParms();
  }


  /**
   * Parses the action type string and determines action parameters.
   *
   * @param value The string value for the action type.
   */
  public void parseActionType(String value) throws ParmException {
    // Parsing goes through the same rebuild as setActionType, so a type read from configuration
    // also replaces the parameters.
    super.parseActionType(value);
    resolveActionParms();
  }

  /**
   * retrieve the parameter for the field modification action and throws a parameter exception
   * if unable to do so.
   */
  private void resolveActionParms() throws ParmException {
    // Only MOVE and DELETE have parameter classes. NOP, which is the default type, gets the plain
    // action parameters that a new entry starts with.
    ActionTypeEnum ate = getActionType();
    if (ate == ActionTypeEnum.MOVE) {
      m_actionParms = new MoveFieldModActionParm();
    }
    else if (ate == ActionTypeEnum.DELETE) {
      m_actionParms = new DeleteFieldModActionParm();
    }
    else if (ate == ActionTypeEnum.NOP) {
      m_actionParms = new FieldModActionParm();
    }
    else {
      GenericErrorMessage message =
        new GenericErrorMessage("Unknown action type: " + ate);
      throw new ParmException(message);
    }
  }
}
