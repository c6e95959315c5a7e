package com.selverix.d2e.transform.component.pcl.common;

/**
  * The PjlCommand is a PclElement which holds a PJL command line,
  * split into the command, an optional key/value pair, a parameter,
  * an argument and a suffix.
  */

public class PjlCommand implements PclElement {

    String command;
    String parameter;
    String argument;
    String key;
    String keyValue;
    String suffix;

    /**
     * Construct an empty pjl command
     * which the parser can initialize
     * with the command string
     */

    public PjlCommand() {
    }

    /**
     * Construct a PJL command with the
     * PJL text which initiated the operation
     *
     * @param newPjlCommand String PJL command
     */
    public PjlCommand(String newPjlCommand) {
	command = newPjlCommand;
    }

    /**
     * Construct a copy holding only the command
     * of the PJL command given
     *
     * @param ref PjlCommand for which to create a copy
     */

    public PjlCommand(PjlCommand ref) {
        // Only the command is copied; parameter, argument, key, key value and suffix start null.
        command = ref.getCommand();
    }

    public String getCommand() {
	return command;
    }

    public String getParameter() {
	return parameter;
    }

    public String getArgument() {
	return argument;
    }

    /**
     * Assign the PJL parameter
     *
     * @param newParameter PJL parameter string
     */

    public void setParameter(String newParameter) {
	parameter = newParameter;
    }

    /**
     * Assign the current PJL argument
     *
     * @param newArgument PJL argument string
     */

    public void setArgument(String newArgument) {
	argument = newArgument;
    }

    public void setKey(String newKey) {
	key = newKey;
    }

    public void setKeyValue(String newKeyValue) {
	keyValue = newKeyValue;
    }

    public void setSuffix(String newSuffix) {
	suffix = newSuffix;
    }

    public String toString() {
	String result = "PJL:";
	// Without a command nothing else is printed, even if other fields are set.
	if (command == null) {
	    return result;
	}
	result += command + ":";
	if (key != null) {
	    // Prints the key value even when it is null, as the text "null".
	    result += "(" + key + "=" + keyValue + ")";
	}
	if (parameter != null) {
	    result += parameter;
	}
	if (argument != null) {
	    result += "=" + argument;
	}
	if (suffix != null) {
	    result += suffix;
	}
	return result;
    }
}
