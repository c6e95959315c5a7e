/*
 * Represents one parsed PCL element made of an integer command code and an optional array of float
 * parameters, which is set after construction. The code packs two characters into one int.
 * toString unpacks them and lists the parameters in brackets for diagnostic output.
 */
package com.selverix.d2e.transform.component.pcl.common;

/**
  * The PclCommand is a PclElement which corresponds to a two
  * character command code such as the "SC" operator, together
  * with an optional list of parameters.
  */

public class PclCommand implements PclElement {

    /**
     * Command values in the same packed two-character integer form that the constructor takes and
     * that toString splits back into characters.
     */
    public static final int CODE_17231 = 17231;
    public static final int CODE_17478 = 17478;
    public static final int CODE_18766 = 18766;
    public static final int CODE_18768 = 18768;
    public static final int CODE_18770 = 18770;
    public static final int CODE_18775 = 18775;
    public static final int CODE_20551 = 20551;
    public static final int CODE_21071 = 21071;
    public static final int CODE_21072 = 21072;
    public static final int CODE_21315 = 21315;
    public static final int CODE_16705 = 16705;
    public static final int CODE_16722 = 16722;
    public static final int CODE_16724 = 16724;
    public static final int CODE_16978 = 16978;
    public static final int CODE_16986 = 16986;
    public static final int CODE_17225 = 17225;
    public static final int CODE_20545 = 20545;
    public static final int CODE_20548 = 20548;
    public static final int CODE_20549 = 20549;
    public static final int CODE_20562 = 20562;
    public static final int CODE_20565 = 20565;
    public static final int CODE_21076 = 21076;
    public static final int CODE_17729 = 17729;
    public static final int CODE_17744 = 17744;
    public static final int CODE_17746 = 17746;
    public static final int CODE_17751 = 17751;
    public static final int CODE_18000 = 18000;
    public static final int CODE_20557 = 20557;
    public static final int CODE_21057 = 21057;
    public static final int CODE_21074 = 21074;
    public static final int CODE_22343 = 22343;
    public static final int CODE_16708 = 16708;
    public static final int CODE_17222 = 17222;
    public static final int CODE_17232 = 17232;
    public static final int CODE_17481 = 17481;
    public static final int CODE_17490 = 17490;
    public static final int CODE_17492 = 17492;
    public static final int CODE_17494 = 17494;
    public static final int CODE_17747 = 17747;
    public static final int CODE_17993 = 17993;
    public static final int CODE_17998 = 17998;
    public static final int CODE_19522 = 19522;
    public static final int CODE_19535 = 19535;
    public static final int CODE_21313 = 21313;
    public static final int CODE_21314 = 21314;
    public static final int CODE_21316 = 21316;
    public static final int CODE_21321 = 21321;
    public static final int CODE_21324 = 21324;
    public static final int CODE_21330 = 21330;
    public static final int CODE_21331 = 21331;
    public static final int CODE_21572 = 21572;
    public static final int CODE_16707 = 16707;
    public static final int CODE_18004 = 18004;
    public static final int CODE_19521 = 19521;
    public static final int CODE_19540 = 19540;
    public static final int CODE_20567 = 20567;
    public static final int CODE_21062 = 21062;
    public static final int CODE_21325 = 21325;
    public static final int CODE_21328 = 21328;
    public static final int CODE_21334 = 21334;
    public static final int CODE_21586 = 21586;
    public static final int CODE_21836 = 21836;
    public static final int CODE_22357 = 22357;

    /**
     * Float parameters, kept by reference exactly as passed to setParameters; while this is null,
     * toString prints the command code alone.
     */
    float[] parameters;

    /**
     * Two characters packed into one int: the first is multiplied by 256 and the second is added,
     * the layout that toString reverses.
     */
    int command;

    /**
     * Create a command element given the
     * two character code
     *
     * @param commandCode PCL 2 character command
     */

    public PclCommand(int commandCode) {
	command = commandCode;
    }

    public int getCommand() {
	return command;
    }

    /**
     * Assign the parameters for this command
     */

    public void setParameters(float[] params) {
	parameters = params;
    }

    /**
     * Return a descriptor of this PclCommand
     *
     * @return PclCommand descriptor
     */

    public String toString() {
	// Integer division by 256 recovers the first character and the remainder recovers the second;
	// casting each part to char turns the halves back into letters.
	String result = "Command = " + (char) (command / 256) + (char) (command % 256);
	if (parameters != null) {
	    result += "[";
	    // The loop stops one element short of the end, so every value except the last is followed
	    // by a comma separator; for example {1.0, 2.5} prints as [1.0, 2.5].
	    for (int i = 0; i < parameters.length - 1; i++) {
		result += parameters[i];
		result += ", ";
	    }
	    // The last value is appended outside the loop, so an array that has been set must hold at
	    // least one element when it reaches this line.
	    result += parameters[parameters.length - 1];
	    result += "]";
	}
	return result;
    }

}
