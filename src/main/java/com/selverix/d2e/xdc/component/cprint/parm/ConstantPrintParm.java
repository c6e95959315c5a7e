package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.component.cprint.ConstantPrintCondition;

/**
 * User extended ConstantPrintParmHandler
 */
public class ConstantPrintParm extends ConstantPrintParmHandler {
	/**
	 * One debug context is shared by every instance and is used to log enable failures.
	 */
	private static final DebugContext m_dc = Debug.getDC(ConstantPrintParm.class
			.getName());
	
	/**
	 * Retrieves the ConditionParm object that has the specified name.
     * @param conditionName name of the parm.
	 * @return null if not found.
	 */
	public ConditionParm getConditionByName ( String conditionName) {
		ConditionParm resultParm = null;
		int parmCount = super.getConditionCount();
		for ( int i=0; i < parmCount; i++ ) {
			// Names are compared without regard to case and the first match wins, so a duplicate
			// name further down the list is never found; a condition with a null name would throw
			// here.
			if ( getCondition(i).getName().equalsIgnoreCase(conditionName)) {
				resultParm = getCondition(i);
				break;
			}
		}
		return resultParm;		
	}

	/** Enable all conditions */
	public void enableAllConditions () {
		int parmCount = super.getConditionCount();
		for ( int i=0; i < parmCount; i++ ) {
				// A failure on one condition is logged and the loop moves on, so the rest still
				// get enabled.
				try {
					getCondition(i).setEnabled(true);
				} catch (ParmException e) {
					m_dc.exception(e);
				}
		}
	}

	/** Disable all conditions */
	public void disableAllConditions () {
		int parmCount = super.getConditionCount();
		for ( int i=0; i < parmCount; i++ ) {
				// As in enableAllConditions, one failure does not stop the remaining conditions
				// from being disabled.
				try {
					getCondition(i).setEnabled(false);
				} catch (ParmException e) {
					m_dc.exception(e);
				}
		}
	}
	
	/**
	 * Sets the enabled flag for the condition parm with the specified name.
	 * @param conditionName
	 * @return true if the flag was successfully set, whether it actually changed value or not.
	 */
	public boolean setConditionEnabled ( String conditionName, boolean enableFlag) {
		boolean success = false;
		ConditionParm parm = getConditionByName(conditionName);
		// An unknown name returns false without logging, the same result as a failed set.
		if ( parm != null ) {
			try {
				parm.setEnabled(enableFlag);
				success = true;
			}
			catch ( ParmException pe ) {
				m_dc.exception(pe);
				success = false;
			}
		}
		return success;
	}
	
	/** this replaces a condition at a particular index.
	 */
	public void replaceCondition( int index, ConditionParm condition ) {
		// Writes the vector directly, so it skips the job variable resolver that addCondition
		// hands on; an index out of range throws.
		super.m_conditionVector.set(index, condition);				
	}
	
	/** replaces a condition parm of a particular name, if it exists */
	public void replaceConditionByName( String conditionName, ConditionParm condition) {
		int parmCount = super.getConditionCount();
		int index=0;

		// When the loop ends with no match, index equals parmCount, and the check below then makes
		// the call do nothing.
		for ( ; index < parmCount; index++ ) {
			if ( getCondition(index).getName().equalsIgnoreCase(conditionName) ) {
				break;
			}				
		}
		if ( index < parmCount ) {
			replaceCondition(index, condition);
		}
	}
	
	
	/**
	 * Retrieves the ConditionParm object that has the specified name and, if it has a condition,
	 * replaces it with the parm of a deep clone of that condition, which is then returned.
	 * @param conditionName name of the parm.
	 * @return null if not found.
	 */
	public ConditionParm getClonedConditionByName (String conditionName ) {
		// get the existing condition parm
		ConditionParm existingConditionParm = getConditionByName(conditionName);
		// Starts from the existing parm, so a parm with no condition, or a clone that fails, still
		// comes back unchanged.
		ConditionParm newConditionParm = existingConditionParm;
		if ( existingConditionParm != null ) {
			// do a deep copy condition clone.
			try {
				ConstantPrintCondition existingCondition = existingConditionParm.getCondition();
				if ( existingCondition != null ) {			
					// A deep clone is asked for, and the new parm is taken from the cloned
					// condition and then linked back to it.
					ConstantPrintCondition clonedCondition = (ConstantPrintCondition)existingCondition.cloneCondition (true);
					if ( clonedCondition != null ) {
						newConditionParm = clonedCondition.getConditionParm();
						if ( newConditionParm != null ) {
							newConditionParm.setCondition(clonedCondition);
						}
					}
				}				
			} catch (CloneNotSupportedException e) {
				// keep the existing condition parm
			}	
			
			// Replaces by name, so the first parm with that name, matched without regard to case,
			// is the one swapped in the list.
			if ( newConditionParm != null ) {
				replaceConditionByName(conditionName, newConditionParm);
			}
			
		}
		
		return newConditionParm;		
	}
	
	/**
	 * Detaches the condition from each parm but leaves the parms in the list.
	 */
	public void cleanUp () {
		for ( int i=0, length=getConditionCount(); i < length; i++ ) {
			getCondition(i).cleanUp();
		}
	}
	
}
