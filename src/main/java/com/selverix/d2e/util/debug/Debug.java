package com.selverix.d2e.util.debug;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The debug (trace) utility of the system. Every class asks for its named contexts with
 * {@link #getDC(String)}; a context traces nothing until a debug configuration file (see
 * {@link DebugConfigFileReader}) gives it, or a dotted prefix of its name, a level. A context
 * logs a message when the message's level is not above the context's level, so level 1 gives
 * the most important lines only and higher levels add detail (5 info, 9 detail, 10 entry/exit,
 * 15 and more for data).
 * <p>
 * The trace goes to standard output unless the configuration or {@link #setDiskWriter(String)}
 * names a file. One Debug exists per process.
 */
public class Debug
{
    /** Command-line argument that names a debug configuration file. */
    public static final String DEBUG_ARG = "-debug=";

    /** Bytes shown on one line of a dump. */
    private static final int DUMP_BYTES_PER_LINE = 16;

    /**
     * Created when the class loads, so static initializers of any class, such as the DebugContext
     * fields of PredictorEnum, can call getDC.
     */
    private static final Debug m_instance = new Debug();

    /** All contexts handed out so far, by name. */
    private final Map m_contexts = new HashMap();
    /** Context levels of the configuration, context name (or prefix) to Integer. */
    private Map m_levels = new LinkedHashMap();
    /** Alternate levels of the configuration, context name to a map of key to Integer. */
    private Map m_altLevels = new LinkedHashMap();
    /**
     * Null means every context may trace; otherwise only this name and names under it can trace.
     */
    private String m_rootContext = null;
    private boolean m_showThreads = true;
    private boolean m_showMemory = false;
    private boolean m_showTime = true;
    private PrintStream m_out = System.out;
    /**
     * Only a stream this class opened is closed when replaced; System.out and System.err are never
     * closed.
     */
    private boolean m_outIsFile = false;
    /**
     * Null until a configuration sets it or the first trace file is opened; then external files
     * fall back to the working directory.
     */
    private File m_externalDir = null;
    private int m_externalFileCount = 0;
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the lock in print.
     */
    private final SimpleDateFormat m_timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    private Debug()
    {
    }

    /**
     * @return the one Debug of the process
     */
    public static Debug getInstance()
    {
        return m_instance;
    }

    /**
     * Returns the context of the given name; the same name gives the same context.
     *
     * @param name dotted name, normally class name and method name
     * @return the context
     */
    public static DebugContext getDC(String name)
    {
        return m_instance.getContext(name);
    }

    /**
     * Returns the child context of a context: its name is the parent's name, a dot and the
     * child name.
     *
     * @param parent the parent context
     * @param childName name of the child, normally a method name
     * @return the context
     */
    public static DebugContext getDC(DebugContext parent, String childName)
    {
        // A null or unnamed parent gives the plain child name, with no leading dot.
        if (parent == null || parent.getName().length() == 0) return getDC(childName);
        return m_instance.getContext(parent.getName() + "." + childName);
    }

    /**
     * Returns the context of the given name, making it on first use.
     *
     * @param name dotted name, normally class name and method name
     * @return the context
     */
    public synchronized DebugContext getContext(String name)
    {
        // A null name shares the "" context, which only a level set for "" (or "*") reaches.
        if (name == null) name = "";
        DebugContext dc = (DebugContext) m_contexts.get(name);
        if (dc == null) {
            // Resolved before it is stored and handed out, all under the lock, so no caller sees
            // an unconfigured context.
            dc = new DebugContext(this, name);
            resolve(dc);
            m_contexts.put(name, dc);
        }
        return dc;
    }

    /**
     * Looks for a <code>-debug=file</code> argument and, when there is one, reads that debug
     * configuration file. A file that cannot be read is reported on standard error.
     *
     * @param args the command-line arguments
     * @return true when a debug configuration was read
     */
    public static boolean handleDebugArg(String[] args)
    {
        if (args == null) return false;
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            // The prefix matches without regard to case, so "-DEBUG=x" also works; only the first
            // such argument is used.
            if (arg != null && arg.regionMatches(true, 0, DEBUG_ARG, 0, DEBUG_ARG.length())) {
                // An empty name after trim makes the reader fail, which is reported and returns
                // false.
                String file = arg.substring(DEBUG_ARG.length()).trim();
                try {
                    getInstance().readConfigFile(new File(file));
                    return true;
                }
                catch (DebugConfigException e) {
                    System.err.println("Unable to configure debug : " + e.getMessage());
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Reads a debug configuration file and applies it.
     *
     * @param fileName path of the file
     * @throws DebugConfigException when it cannot be read
     */
    public void readConfigFile(String fileName) throws DebugConfigException
    {
        readConfigFile(new File(fileName));
    }

    /**
     * Reads a debug configuration file and applies it.
     *
     * @param file the file
     * @throws DebugConfigException when it cannot be read
     */
    public void readConfigFile(File file) throws DebugConfigException
    {
        readConfigFile(new DebugConfigFileReader(file));
    }

    /**
     * Applies a configuration that has been read: the levels replace the ones in force, the
     * options set in it replace the current options.
     *
     * @param reader the configuration read
     * @throws DebugConfigException when the output file it names cannot be opened
     */
    public void readConfigFile(DebugConfigFileReader reader) throws DebugConfigException
    {
        String output = reader.getOption(DebugConfigFileReader.OUTPUT);
        if (output != null && output.length() > 0) {
            try {
                // Opened before anything else is applied, so a bad output file leaves the levels
                // and options as they were.
                setDiskWriter(output, reader.getBooleanOption(DebugConfigFileReader.APPEND, false));
            }
            catch (IOException e) {
                throw new DebugConfigException("Unable to open debug output '" + output + "': " + e.getMessage(), e);
            }
        }
        String dir = reader.getOption(DebugConfigFileReader.EXTERNAL_DIR);
        synchronized (this) {
            // Applied after setDiskWriter, so a configured folder wins over the trace file's
            // folder set there.
            if (dir != null && dir.length() > 0) m_externalDir = new File(dir);
            // An option the file does not set keeps its current value.
            m_showThreads = reader.getBooleanOption(DebugConfigFileReader.SHOW_THREADS, m_showThreads);
            m_showMemory = reader.getBooleanOption(DebugConfigFileReader.SHOW_MEMORY, m_showMemory);
            m_showTime = reader.getBooleanOption(DebugConfigFileReader.SHOW_TIME, m_showTime);
            String root = reader.getOption(DebugConfigFileReader.ROOT_CONTEXT);
            // A rootContext line with an empty value lifts the restriction; no line at all keeps
            // the current one.
            if (root != null) m_rootContext = root.length() == 0 ? null : root;
            // The levels are replaced, not merged, so levels set earlier with setLevel are lost.
            m_levels = new LinkedHashMap(reader.getLevels());
            m_altLevels = new LinkedHashMap(reader.getAltLevels());
            // Contexts keep the level they were configured with, so every existing one must be
            // resolved again.
            resolveAll();
        }
        // Written directly rather than through a context, so it appears whatever the levels are.
        print("Debug", "debug configuration read from " + reader.getSourceName());
    }

    /**
     * Sets the level of a context name (and every context under it) directly.
     *
     * @param name context name or dotted prefix, "" for all
     * @param level the level, 0 to switch it off
     */
    public synchronized void setLevel(String name, int level)
    {
        // Replaces only this exact name; a longer configured name still wins for the contexts
        // under it.
        m_levels.put(name, Integer.valueOf(level));
        resolveAll();
    }

    /**
     * Sends the trace to a file, replacing it.
     *
     * @param fileName the file
     * @throws IOException when it cannot be opened
     */
    public void setDiskWriter(String fileName) throws IOException
    {
        setDiskWriter(fileName, false);
    }

    /**
     * Sends the trace to a file (or "stdout" / "stderr").
     *
     * @param fileName the file
     * @param append true to append to an existing file
     * @throws IOException when it cannot be opened
     */
    public synchronized void setDiskWriter(String fileName, boolean append) throws IOException
    {
        PrintStream out;
        boolean isFile = false;
        // These names are matched without regard to case; anything else is taken as a file path.
        if (fileName.equalsIgnoreCase("stdout") || fileName.equalsIgnoreCase("System.out")) {
            out = System.out;
        }
        else if (fileName.equalsIgnoreCase("stderr") || fileName.equalsIgnoreCase("System.err")) {
            out = System.err;
        }
        else {
            File file = new File(fileName);
            File parent = file.getAbsoluteFile().getParentFile();
            // The result of mkdirs is not checked; a folder that cannot be made shows up as the
            // FileOutputStream's exception.
            if (parent != null && !parent.exists()) parent.mkdirs();
            // Autoflush makes each println reach the file, so the trace is complete even if the
            // process dies.
            out = new PrintStream(new BufferedOutputStream(new FileOutputStream(file, append)), true, "UTF-8");
            isFile = true;
            // Only the first trace file sets the external folder; later files do not move it.
            if (m_externalDir == null) m_externalDir = parent;
        }
        // The old stream is closed only after the new one opened, so a failed open leaves the old
        // output working.
        if (m_outIsFile) m_out.close();
        m_out = out;
        m_outIsFile = isFile;
    }

    /** @param show true to show the thread name on each trace line */
    public synchronized void setShowThreads(boolean show)
    {
        m_showThreads = show;
    }

    /** @param show true to show the used heap on each trace line */
    public synchronized void setShowMemory(boolean show)
    {
        m_showMemory = show;
    }

    /** @param show true to show the time of day on each trace line */
    public synchronized void setShowTime(boolean show)
    {
        m_showTime = show;
    }

    /**
     * Restricts tracing to the contexts whose names lie under the given one.
     *
     * @param root dotted context name, null or "" for no restriction
     */
    public synchronized void setRootContext(String root)
    {
        m_rootContext = (root == null || root.length() == 0) ? null : root;
        resolveAll();
    }

    private void resolveAll()
    {
        for (Iterator it = m_contexts.values().iterator(); it.hasNext();) {
            resolve((DebugContext) it.next());
        }
    }

    /** Works out the level and alternate levels of a context from the configuration. */
    private void resolve(DebugContext dc)
    {
        String name = dc.getName();
        // Outside the root, the level is 0 whatever the levels say, and the alternate levels are
        // dropped too.
        if (m_rootContext != null && !isUnder(name, m_rootContext)) {
            dc.configure(0, null);
            return;
        }
        // Alternate levels go by the exact context name only; they are not inherited by contexts
        // under it.
        dc.configure(lookup(m_levels, name), (Map) m_altLevels.get(name));
    }

    /** The level of the longest configured name that is the name itself or a dotted prefix of it. */
    private static int lookup(Map levels, String name)
    {
        int level = 0;
        int bestLength = -1;
        for (Iterator it = levels.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            // The longest matching key wins, whatever the map order: with "com.a"=9 and
            // "com.a.B.init"=15, context com.a.B.init gets 15 and com.a.B gets 9. No match gives
            // 0.
            if (key.length() > bestLength && isUnder(name, key)) {
                bestLength = key.length();
                level = ((Integer) e.getValue()).intValue();
            }
        }
        return level;
    }

    private static boolean isUnder(String name, String prefix)
    {
        if (prefix.length() == 0) return true;
        if (!name.startsWith(prefix)) return false;
        // The match must end on a dot: prefix "com.a" covers "com.a" and "com.a.b" but not
        // "com.ab".
        return name.length() == prefix.length() || name.charAt(prefix.length()) == '.';
    }

    /**
     * Writes one trace line.
     *
     * @param contextName name of the context that writes
     * @param message the text
     */
    void print(String contextName, String message)
    {
        StringBuffer sb = new StringBuffer(message.length() + 80);
        // One lock around the header and the write, so lines from different threads never
        // interleave.
        synchronized (this) {
            if (m_showTime) sb.append(m_timeFormat.format(new Date())).append(' ');
            if (m_showThreads) sb.append('[').append(Thread.currentThread().getName()).append("] ");
            if (m_showMemory) {
                Runtime rt = Runtime.getRuntime();
                // Used heap in KB: with 64 MB total and 16 MB free this shows {49152K}.
                sb.append('{').append((rt.totalMemory() - rt.freeMemory()) / 1024).append("K} ");
            }
            sb.append(contextName).append(": ").append(message);
            m_out.println(sb.toString());
        }
    }

    /**
     * Writes a throwable with its stack trace.
     *
     * @param contextName name of the context that writes
     * @param t the throwable
     */
    synchronized void printStackTrace(String contextName, Throwable t)
    {
        // Reentrant: print takes the same lock, so the header line and the stack trace stay
        // together.
        print(contextName, "exception " + t);
        t.printStackTrace(m_out);
    }

    /**
     * Dumps bytes in hex to the trace.
     *
     * @param title title line
     * @param offset offset shown for the first byte
     * @param data the bytes
     */
    public static void dump(String title, long offset, byte[] data)
    {
        // Null data is passed on with length 0; buildDumpBytesString prints "<null>" for it.
        dump(title, offset, data, 0, data == null ? 0 : data.length);
    }

    /**
     * Dumps bytes in hex to the trace.
     *
     * @param title title line
     * @param offset offset (or record number) shown for the first byte
     * @param data the bytes
     * @param start first byte to dump
     * @param length number of bytes to dump
     */
    public static void dump(String title, long offset, byte[] data, int start, int length)
    {
        m_instance.print("dump", buildDumpBytesString(title, null, offset, data, start, length, -1));
    }

    /**
     * Dumps bytes of a named source (a stream or file) in hex to the trace.
     *
     * @param source name of the source
     * @param title title line
     * @param offset offset (or record number) shown for the first byte
     * @param data the bytes
     * @param start first byte to dump
     * @param length number of bytes to dump
     */
    public static void dump(String source, String title, long offset, byte[] data, int start, int length)
    {
        dump(source + ": " + title, offset, data, start, length);
    }

    /**
     * Builds a hex dump: a header line, lines of 16 bytes (offset, hex, ASCII, EBCDIC) and a
     * footer line.
     *
     * @param header first line, may be null
     * @param footer last line, may be null
     * @param offset offset shown for the first byte
     * @param data the bytes
     * @param start first byte to dump
     * @param length number of bytes to dump
     * @param maxBytes at most this many bytes are shown (0 or less: all)
     * @return the dump, lines separated by line feeds
     */
    public static String buildDumpBytesString(String header, String footer, long offset, byte[] data, int start, int length, int maxBytes)
    {
        StringBuffer sb = new StringBuffer();
        if (header != null) sb.append(header).append('\n');
        if (data == null) {
            sb.append("<null>\n");
        }
        else {
            // Length is cut to the bytes available; a start past the end gives a negative length
            // and no lines.
            if (start < 0) start = 0;
            if (start + length > data.length) length = data.length - start;
            // With length 100 and maxBytes 32, two lines are shown followed by "... 68 more bytes
            // not shown".
            int shown = (maxBytes > 0 && length > maxBytes) ? maxBytes : length;
            String ebcdic = null;
            // Looked up once per dump, not once per line.
            Charset cs = ebcdicCharset();
            for (int line = 0; line < shown; line += DUMP_BYTES_PER_LINE) {
                int n = Math.min(DUMP_BYTES_PER_LINE, shown - line);
                // Padded to eight hex digits; a longer offset prints in full and shifts the line.
                String off = Long.toHexString(offset + line).toUpperCase();
                for (int i = off.length(); i < 8; i++) sb.append('0');
                sb.append(off).append("  ");
                for (int i = 0; i < DUMP_BYTES_PER_LINE; i++) {
                    if (i < n) {
                        int b = data[start + line + i] & 0xFF;
                        sb.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
                        sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
                    }
                    else {
                        // A short last line is padded so the text columns line up with the full
                        // lines.
                        sb.append("  ");
                    }
                    // The wider gap after the eighth byte splits the hex column into two groups of
                    // eight.
                    sb.append(i == 7 ? "  " : " ");
                }
                sb.append(" |");
                for (int i = 0; i < n; i++) {
                    int b = data[start + line + i] & 0xFF;
                    // Only printable ASCII (0x20 to 0x7E) is shown; any other byte prints as a
                    // dot.
                    sb.append(b >= 0x20 && b < 0x7F ? (char) b : '.');
                }
                sb.append('|');
                // The EBCDIC column appears only when the runtime supports Cp037.
                if (cs != null) {
                    ebcdic = new String(data, start + line, n, cs);
                    sb.append(" |");
                    for (int i = 0; i < ebcdic.length(); i++) {
                        char c = ebcdic.charAt(i);
                        sb.append(c >= 0x20 && c < 0x7F ? c : '.');
                    }
                    sb.append('|');
                }
                sb.append('\n');
            }
            if (shown < length) {
                sb.append("... ").append(length - shown).append(" more bytes not shown\n");
            }
        }
        if (footer != null) sb.append(footer).append('\n');
        return sb.toString();
    }

    private static Charset ebcdicCharset()
    {
        try {
            // Charset.forName throws for an unsupported charset; null lets the dump go on without
            // the EBCDIC column.
            return Charset.forName("Cp037");
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens a new file beside the trace (or in the configured external folder) for a dump of
     * data that does not fit the trace, such as a font program or an image. Each call gives a
     * new file named <code>name-N.ext</code>.
     *
     * @param name base name of the file
     * @param ext extension without the dot
     * @return the open stream; the caller closes it
     * @throws IOException when the file cannot be made
     */
    public static OutputStream getExternalFileStream(String name, String ext) throws IOException
    {
        File file = m_instance.nextExternalFile(name, ext);
        m_instance.print("Debug", "writing external file " + file.getPath());
        // The name was picked under the lock, so two threads always get different files.
        return new BufferedOutputStream(new FileOutputStream(file));
    }

    /**
     * Opens a new text file beside the trace, as {@link #getExternalFileStream(String, String)}.
     *
     * @param name base name of the file
     * @param ext extension without the dot
     * @return the open writer; the caller closes it
     * @throws IOException when the file cannot be made
     */
    public static PrintWriter getExternalFileWriter(String name, String ext) throws IOException
    {
        // Autoflush applies only to println, printf and format; print alone needs a flush or
        // close.
        return new PrintWriter(new OutputStreamWriter(getExternalFileStream(name, ext), "UTF-8"), true);
    }

    private synchronized File nextExternalFile(String name, String ext)
    {
        StringBuffer safe = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Any character other than a letter, digit, '-', '_' or '.' becomes '_', so "a/b:c"
            // stays in the folder as "a_b_c".
            safe.append(Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.' ? c : '_');
        }
        // Without a configured folder or trace file, external files go to the working directory.
        File dir = m_externalDir != null ? m_externalDir : new File(System.getProperty("user.dir"));
        if (!dir.exists()) dir.mkdirs();
        File file;
        // One counter for all names, never reset, and existing files are skipped, so files of
        // earlier runs are never overwritten: the first call for "font" and "ttf" gives font-1.ttf
        // if that is free.
        do {
            m_externalFileCount++;
            file = new File(dir, safe + "-" + m_externalFileCount + "." + ext);
        } while (file.exists());
        return file;
    }
}
