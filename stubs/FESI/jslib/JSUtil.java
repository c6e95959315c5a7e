/*
 * Replacement for the FESI JavaScript interpreter (FESI.jslib), which no registry serves: the
 * members that ScriptingComponent calls, evaluated by Mozilla Rhino (org.mozilla:rhino, served).
 */
package FESI.jslib;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Makes evaluators. Rhino's standard objects give Java access (java, Packages) to every evaluator;
 * the extension FESI.Extensions.BasicIO adds write and writeln, printing to standard output.
 */
public class JSUtil
{
    public static JSGlobalObject makeEvaluator(String[] extensions) throws JSException
    {
        Context cx = Context.enter();
        try
        {
            ScriptableObject scope = cx.initStandardObjects();
            if (extensions != null)
            {
                for (String extension : extensions)
                {
                    if ("FESI.Extensions.BasicIO".equals(extension))
                    {
                        scope.put("write", scope, new Print(false));
                        scope.put("writeln", scope, new Print(true));
                    }
                }
            }
            return new JSGlobalObject(scope);
        }
        catch (RuntimeException e)
        {
            throw new JSException("Cannot make the evaluator: " + e.getMessage(), e);
        }
        finally
        {
            Context.exit();
        }
    }

    /** write(...) and writeln(...): the arguments as strings, one after the other. */
    private static class Print extends BaseFunction
    {
        private final boolean m_newLine;

        Print(boolean newLine)
        {
            m_newLine = newLine;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
        {
            StringBuilder sb = new StringBuilder();
            for (Object arg : args)
                sb.append(Context.toString(arg));
            if (m_newLine)
                System.out.println(sb);
            else
                System.out.print(sb);
            return Context.getUndefinedValue();
        }
    }
}
