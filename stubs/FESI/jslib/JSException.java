/*
 * Replacement for the FESI JavaScript interpreter (FESI.jslib), which no registry serves: the
 * members that ScriptingComponent calls, evaluated by Mozilla Rhino (org.mozilla:rhino, served).
 */
package FESI.jslib;

/** A script could not be set up or evaluated. */
public class JSException extends Exception
{
    public JSException(String message)
    {
        super(message);
    }

    public JSException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
