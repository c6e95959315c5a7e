package com.selverix.d2e.types;

import java.util.Vector;

/**
 * D2ETextCommand
 * <p/>
 * The D2ETextCommand acts as encapsulation for a command in a D2E Text script.
 * D2E Commands allow a degree of dynamic control/configuration for the d2e job.
 */

public class D2ETextCommand extends D2ECommand {

    private static final char START_PARAMETER_DELIM = '(';
    private static final char END_PARAMETER_DELIM = ')';
    private static final char STRING_DELIM = '\"';
    private static final char PARAM_SEP_DELIM = ',';
    private static final char ESCAPE_DELIM = '&';


    public D2ETextCommand() {

        super();
    }

    /**
     * Parses text of the form NAME(param, "quoted, text", ...). The name is everything before the
     * first '(', trimmed and upper-cased. If the text has no '(', indexOf returns -1 and substring
     * throws.
     */
    public D2ETextCommand(String filename, int lineNum, String data) {
        // sends in the commands so need to parse into D2ECommand components

        boolean inString = false;
        char prevChar = ' ';

        m_commandID = "Line:" + lineNum;
        m_commandFilename = filename;


        int paramStart = data.indexOf(START_PARAMETER_DELIM);

        // The name is taken from the raw text, so blanks inside it survive the trim.
        m_commandName = data.substring(0, paramStart);
        m_commandName = m_commandName.trim(); // rid white space
        m_commandName = m_commandName.toUpperCase(); // capitalize

        StringBuffer paramBf = new StringBuffer();
        m_parameterList = new Vector();

        for (int i = paramStart + 1; i < data.length(); i++) {
            char c = data.charAt(i);

            switch (c) {
                case STRING_DELIM:
                    // A quote immediately after '&' inside a string is kept as a literal quote and
                    // does not end the string. For example, "a&"b" gives a"b.
                    if (inString) {

                        if (prevChar == ESCAPE_DELIM) {
                            paramBf.append(c);
                        } else inString = false;
                    } else inString = true;
                    break;
                case PARAM_SEP_DELIM:
                case END_PARAMETER_DELIM:
                    // Each unquoted ',' or ')' ends a parameter. Text after the final ')' is still
                    // collected but is never added to the list.
                    if (inString) {
                        paramBf.append(c);
                    } else {
                        // close the current parameter
                        m_parameterList.addElement(paramBf.toString());
                        paramBf = new StringBuffer();
                    }
                    break;
                case ' ':
                case '\t':
                    // Blanks and tabs outside quotes are dropped, so "a b" unquoted becomes "ab".
                    if (inString) {
                        paramBf.append(c);
                    }
                    break;
                case ESCAPE_DELIM:
                    if (inString) {
                        // Inside a string, '&&' yields one '&'. Outside a string, '&' is dropped.
                        if (prevChar == ESCAPE_DELIM) paramBf.append(c);
                    }
                    break;
                default:
                    paramBf.append(c);
                    break;
            }
            prevChar = c;  // record preceeding char
        } // end for


    }

}
