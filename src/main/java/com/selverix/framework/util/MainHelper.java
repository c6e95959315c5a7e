package com.selverix.framework.util;

import com.selverix.d2e.transform.component.sar.driver.ArgDef;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of command line drivers. The arguments have the form "-Name=value"; each is applied
 * through the ArgDef of that name, which calls the driver's setter. "-argfile=file.txt" reads
 * further arguments from a file, one a line; lines starting with "//" and blank lines are skipped.
 */
public class MainHelper {

    /**
     * Not read anywhere in this class.
     */
    public static final int ARG_TYPE_STRING = 0;

    /** Flag: arguments that no ArgDef knows are skipped instead of being an error. */
    public static final int FLAG_IGNORE_UNKNOWN_ARGS = 0x1;

    public static final String ARGFILE = "argfile";

    private final String m_programName;
    private final ArgDef[] m_argDefs;
    private final int m_flags;

    public MainHelper(String programName, ArgDef[] argDefs, int flags) {
        m_programName = programName;
        // A null array is kept as an empty one, so the loop in parseArg needs no null check and
        // every named argument is unknown.
        m_argDefs = (argDefs == null) ? new ArgDef[0] : argDefs;
        m_flags = flags;
    }

    /**
     * Applies the arguments, in order.
     *
     * @throws IllegalArgumentException for an argument without a leading '-' or '=', or one that
     *                                  no ArgDef knows (unless FLAG_IGNORE_UNKNOWN_ARGS is set)
     * @throws Exception                when a setter fails or an argfile cannot be read
     */
    public void parseArgs(String[] args) throws Exception {
        // A null array applies nothing and throws nothing.
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            parseArg(args[i]);
        }
    }

    private void parseArg(String arg) throws Exception {
        // Trimming lets argfile lines and padded arguments through; a blank argument is skipped
        // rather than rejected.
        String a = arg.trim();
        if (a.length() == 0) {
            return;
        }
        if (!a.startsWith("-")) {
            throw new IllegalArgumentException(m_programName + ": argument does not begin with '-': " + arg);
        }
        // The first '=' ends the name, so the value may hold more: "-Out=a=b" gives name "Out" and
        // value "a=b".
        int eq = a.indexOf('=');
        if (eq < 0) {
            throw new IllegalArgumentException(m_programName + ": argument has no '=value': " + arg);
        }
        String name = a.substring(1, eq).trim();
        // The value is not trimmed, so spaces after '=' reach the setter; only the argfile name is
        // trimmed.
        String value = a.substring(eq + 1);
        // The argfile name is recognised in any case and is checked before the ArgDefs, so an
        // ArgDef named "argfile" is never reached.
        if (name.equalsIgnoreCase(ARGFILE)) {
            List fileArgs = readArgFile(value.trim());
            for (int i = 0; i < fileArgs.size(); i++) {
                // Each line is applied as if it were given on the command line, so a file may
                // itself hold further -argfile lines.
                parseArg((String) fileArgs.get(i));
            }
            return;
        }
        // The ArgDefs are tried in array order and the first that matches wins.
        for (int i = 0; i < m_argDefs.length; i++) {
            if (m_argDefs[i].matches(name)) {
                m_argDefs[i].apply(this, value);
                return;
            }
        }
        if ((m_flags & FLAG_IGNORE_UNKNOWN_ARGS) == 0) {
            throw new IllegalArgumentException(m_programName + ": unknown argument: " + arg);
        }
    }

    private static List readArgFile(String fileName) throws IOException {
        List args = new ArrayList();
        // FileReader resolves a relative name against the working directory and uses the platform
        // default charset.
        BufferedReader in = new BufferedReader(new FileReader(fileName));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("//")) {
                    continue;
                }
                args.add(line);
            }
        } finally {
            in.close();
        }
        return args;
    }
}
