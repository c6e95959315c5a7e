/*
 * Replacement for the FESI JavaScript interpreter (FESI.jslib), which no registry serves: the
 * members that ScriptingComponent calls, evaluated by Mozilla Rhino (org.mozilla:rhino, served).
 */
package FESI.jslib;

import java.io.IOException;
import java.io.Reader;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/** The global object of an evaluator: members are set on it and scripts run in it. */
public class JSGlobalObject
{
    private final ScriptableObject m_scope;

    JSGlobalObject(ScriptableObject scope)
    {
        m_scope = scope;
    }

    /** Binds a Java value to a global variable of the script. */
    public void setMember(String name, Object value) throws JSException
    {
        Context cx = Context.enter();
        try
        {
            ScriptableObject.putProperty(m_scope, name, Context.javaToJS(value, m_scope));
        }
        finally
        {
            Context.exit();
        }
    }

    /** Evaluates the script that the reader gives; the value of its last statement, or null. */
    public Object eval(Reader script, String sourceName) throws JSException
    {
        Context cx = Context.enter();
        try
        {
            Object result = cx.evaluateReader(m_scope, script, sourceName, 1, null);
            if (result == null || result instanceof Undefined)
                return null;
            return result instanceof Scriptable ? Context.toString(result) : Context.jsToJava(result, Object.class);
        }
        catch (RhinoException e)
        {
            throw new JSException(e.getMessage(), e);
        }
        catch (IOException e)
        {
            throw new JSException("Cannot read " + sourceName + ": " + e.getMessage(), e);
        }
        finally
        {
            Context.exit();
        }
    }
}
