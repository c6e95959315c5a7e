package com.selverix.d2e.util.debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a debug configuration file. The file is plain text, one setting a line:
 * <pre>
 * # comment (also lines starting with ! or //)
 * output=debug.out                    file that receives the trace (stdout / stderr allowed)
 * append=true                         append to the output file instead of replacing it
 * showThreads=true                    prefix each line with the thread name
 * showMemory=true                     prefix each line with the used heap in KB
 * showTime=true                       prefix each line with the time of day
 * rootContext=com.selverix.d2e        only contexts under this name are traced
 * externalDir=c:/tmp/dumps            folder for the external dump files
 * com.selverix.d2e.parm=9             trace level of a context and every context under it
 * com.selverix.d2e.parm.X.init=15     a more precise name wins over a shorter one
 * com.selverix...Overlay[O1ABC]=20    alternate level for one key (resource name, page number...)
 * </pre>
 * A context name may end in <code>.*</code>, which is the same as the name without it. A
 * setting written <code>name level</code> (blank instead of '=') is also accepted.
 */
public class DebugConfigFileReader
{
    /** Names of the settings that are not context names. */
    public static final String OUTPUT = "output";
    public static final String APPEND = "append";
    public static final String SHOW_THREADS = "showThreads";
    public static final String SHOW_MEMORY = "showMemory";
    public static final String SHOW_TIME = "showTime";
    public static final String ROOT_CONTEXT = "rootContext";
    public static final String EXTERNAL_DIR = "externalDir";

    private final String m_sourceName;
    private final Map m_options = new LinkedHashMap();
    private final Map m_levels = new LinkedHashMap();
    private final Map m_altLevels = new LinkedHashMap();
    private final File m_file;

    /**
     * Reads and parses the given file.
     *
     * @param file the debug configuration file
     * @throws DebugConfigException when the file cannot be read or a line is not understood
     */
    public DebugConfigFileReader(File file) throws DebugConfigException
    {
        m_file = file;
        m_sourceName = file.getPath();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // ISO-8859-1 maps every byte to one character, so reading never fails on encoding;
            // UTF-8 names outside Latin-1 arrive as several characters.
            parse(new InputStreamReader(in, "ISO-8859-1"));
        }
        catch (IOException e) {
            throw new DebugConfigException("Unable to read debug config file '" + file.getPath() + "': " + e.getMessage(), e);
        }
        finally {
            // This constructor opened the stream and closes it; the Reader constructor leaves its
            // reader to the caller.
            if (in != null) {
                try { in.close(); } catch (IOException e) { /* nothing to do */ }
            }
        }
    }

    /**
     * Reads and parses a configuration from a reader.
     *
     * @param reader the configuration text
     * @param sourceName name shown in error messages
     * @throws DebugConfigException when the text cannot be read or a line is not understood
     */
    public DebugConfigFileReader(Reader reader, String sourceName) throws DebugConfigException
    {
        m_file = null;
        m_sourceName = sourceName;
        try {
            parse(reader);
        }
        catch (IOException e) {
            throw new DebugConfigException("Unable to read debug config '" + sourceName + "': " + e.getMessage(), e);
        }
    }

    private void parse(Reader reader) throws IOException, DebugConfigException
    {
        BufferedReader br = new BufferedReader(reader);
        String line;
        int lineNumber = 0;
        while ((line = br.readLine()) != null) {
            lineNumber++;
            line = line.trim();
            // Comments are only recognised at the start of a line; a '#' after a value becomes
            // part of the value.
            if (line.length() == 0 || line.startsWith("#") || line.startsWith("!") || line.startsWith("//")) {
                continue;
            }
            // The first '=' splits the line, so a value may itself hold '='; a blank separates
            // only when there is no '='.
            int sep = line.indexOf('=');
            if (sep < 0) {
                sep = indexOfWhitespace(line);
            }
            // A line starting with '=' has no name and is rejected.
            if (sep <= 0) {
                throw new DebugConfigException(m_sourceName + " line " + lineNumber + ": expected name=value, found '" + line + "'");
            }
            String name = line.substring(0, sep).trim();
            String value = line.substring(sep + 1).trim();
            // Option names match without regard to case and are stored under the spelling of the
            // constants, so getOption(OUTPUT) finds "OUTPUT=x"; a later line replaces an earlier
            // one.
            String option = optionName(name);
            if (option != null) {
                m_options.put(option, value);
                continue;
            }
            int level;
            try {
                // Any int is accepted; 0 switches the context off.
                level = Integer.parseInt(value);
            }
            catch (NumberFormatException e) {
                throw new DebugConfigException(m_sourceName + " line " + lineNumber + ": level of '" + name + "' is not a number: '" + value + "'");
            }
            int open = name.indexOf('[');
            // "a.b[K1]=20" gives context "a.b", key "K1"; a name starting with '[' is taken as a
            // plain context name.
            if (open > 0 && name.endsWith("]")) {
                // The wildcard is stripped so "a.b.*[K1]" and "a.b[K1]" set the same entry.
                String ctx = stripWildcard(name.substring(0, open).trim());
                String key = name.substring(open + 1, name.length() - 1).trim();
                Map keys = (Map) m_altLevels.get(ctx);
                if (keys == null) {
                    keys = new LinkedHashMap();
                    m_altLevels.put(ctx, keys);
                }
                keys.put(key, Integer.valueOf(level));
            }
            else {
                // A repeated name takes the later level but keeps the place of its first line in
                // the order.
                m_levels.put(stripWildcard(name), Integer.valueOf(level));
            }
        }
    }

    private static int indexOfWhitespace(String line)
    {
        for (int i = 0; i < line.length(); i++) {
            if (Character.isWhitespace(line.charAt(i))) return i;
        }
        return -1;
    }

    private static String stripWildcard(String name)
    {
        // A lone "*" becomes "", which Debug treats as a prefix of every name.
        if (name.equals("*")) return "";
        if (name.endsWith(".*")) return name.substring(0, name.length() - 2);
        return name;
    }

    private static String optionName(String name)
    {
        String[] options = { OUTPUT, APPEND, SHOW_THREADS, SHOW_MEMORY, SHOW_TIME, ROOT_CONTEXT, EXTERNAL_DIR };
        for (int i = 0; i < options.length; i++) {
            if (options[i].equalsIgnoreCase(name)) return options[i];
        }
        return null;
    }

    /** @return the file that was read, or null when read from a reader */
    public File getFile()
    {
        return m_file;
    }

    /** @return the name of the configuration source */
    public String getSourceName()
    {
        return m_sourceName;
    }

    /**
     * @param name one of the option names of this class
     * @return the value set in the file, or null
     */
    public String getOption(String name)
    {
        return (String) m_options.get(name);
    }

    /**
     * @param name one of the option names of this class
     * @param defaultValue the value when the file does not set it
     * @return the boolean value of the option
     */
    public boolean getBooleanOption(String name, boolean defaultValue)
    {
        String value = getOption(name);
        if (value == null) return defaultValue;
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1") || value.equalsIgnoreCase("on");
    }

    /** @return the context levels, context name (String) to level (Integer), in file order */
    public Map getLevels()
    {
        // The live map; Debug copies it before use.
        return m_levels;
    }

    /** @return the alternate levels, context name to a map of key (String) to level (Integer) */
    public Map getAltLevels()
    {
        return m_altLevels;
    }

}
