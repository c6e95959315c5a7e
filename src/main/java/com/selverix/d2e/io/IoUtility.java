package com.selverix.d2e.io;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.io.parm.IoUtilityParm;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.system.PropertyFormat;
import com.selverix.d2e.system.parm.IoCacheGlobalParm;
import com.selverix.d2e.types.JobRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.translate.Translate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Opens the input and output streams of the system and of a job.
 * <p>
 * A stream is described by directives (the record format, such as "{AFP}", "{CRLF}", "{NOCRLF}",
 * "{MVSFTP}" or "{F133}", see D2EInputStream) and a location. In the location, {name} is replaced
 * by the value of the job variable name, and {0}, {1}... by the names given to the call (for a
 * resource library such as "c:/fonts/{0}.fnt", the resource name). A file name of an input
 * location may hold the wildcards * and ?; all matching files are then read one after the other.
 * <p>
 * A file definition list is searched in order: for input, the first entry whose file exists is
 * opened; a list whose entries name the input files themselves (no name given) reads all of
 * them one after the other. A file definition may name a user I/O handler factory instance, which
 * then supplies the stream.
 */
public class IoUtility {

    /**
     * Shared by all instances.
     */
    private static final DebugContext m_dcCreateInputStream = Debug.getDC("com.selverix.d2e.io.IoUtility.createInputStream");
    private static final DebugContext m_dcCreateOutputStream = Debug.getDC("com.selverix.d2e.io.IoUtility.createOutputStream");

    private IIoHandlerFactoryPassback m_passback;
    /**
     * Never null: the setter turns null into an empty set.
     */
    private Properties m_jobVariables = new Properties();
    private LogMessageHandler m_logger;
    private IoUtilityParm m_ioUtilityParm;
    private IoCacheGlobalParm m_systemIOCache;
    private IoCacheGlobalParm m_jobIOCache;
    private final ArrayList m_eventTrackers = new ArrayList();
    private final Map m_namedTranstabs = new HashMap();
    /**
     * Files from createTempOutputStream. delete() removes its own file from the list, and
     * release() deletes the rest.
     */
    private final ArrayList m_tempFiles = new ArrayList();

    public IoUtility() {
    }

    /**
     * An IoUtility of a job, which takes the user I/O handler factories from it.
     */
    public IoUtility(IIoHandlerFactoryPassback passback) {
        m_passback = passback;
    }

    public void setLogger(LogMessageHandler logger) {
        m_logger = logger;
    }

    public LogMessageHandler getLogger() {
        return m_logger;
    }

    public void setIoUtilityParm(IoUtilityParm parm) {
        m_ioUtilityParm = parm;
    }

    public void setSystemIOCache(IoCacheGlobalParm cache) {
        m_systemIOCache = cache;
    }

    public void setJobIOCache(IoCacheGlobalParm cache) {
        m_jobIOCache = cache;
    }

    /**
     * Sets the job variables substituted in locations.
     */
    public void setJobVariableProperties(Properties properties) {
        m_jobVariables = properties == null ? new Properties() : properties;
    }

    public Properties getJobVariableProperties() {
        return m_jobVariables;
    }

    public void registerEventTracker(IIOEventTracker tracker) {
        if (tracker != null) m_eventTrackers.add(tracker);
    }

    /**
     * Adds a translation table that directives may name.
     */
    public void addNamedTranstab(String name, Translate.Trantab table, boolean valid) {
        if (name != null && table != null && valid) {
            // A null name or table, or one not valid, is ignored. A later table of the same name,
            // in any letter case, replaces the earlier one.
            m_namedTranstabs.put(name.toUpperCase(), table);
        }
    }

    /**
     * Replaces the job variables in the string; values that hold variables themselves are
     * substituted again, up to 100 passes.
     */
    public String resolveVariables(String s) {
        if (s == null) return null;
        String expr = PropertyFormat.format(m_jobVariables, s);
        // Passes repeat only while a brace is left and the text still changes. For example, x =
        // "{y}/in" and y = "data" turn "{x}" into "{y}/in" and then "data/in". Braces no variable
        // fills, such as {0}, stop the loop after one unchanged pass, and the limit of 100 ends
        // variables that refer to each other.
        for (int i = 0; i < 100 && expr.indexOf('{') >= 0; i++) {
            String prev = expr;
            expr = PropertyFormat.format(m_jobVariables, expr);
            if (expr.equals(prev)) break;
        }
        return expr;
    }

    /**
     * The location of the file definition with its job variables replaced (a {0} placeholder
     * stays).
     */
    public String fixLocation(FileDef fd) throws SelverixIOException {
        return fixLocation(fd, false);
    }

    /**
     * As fixLocation(fd); with absolute the location is made an absolute path.
     */
    public String fixLocation(FileDef fd, boolean absolute) throws SelverixIOException {
        if (fd == null) return null;
        // A null location becomes "" and is trimmed before substitution.
        String loc = resolveVariables(notNull(fd.getLocation()).trim());
        // An empty location stays empty instead of becoming the working folder.
        if (absolute && loc.length() > 0) {
            loc = new File(loc).getAbsolutePath();
        }
        return loc;
    }

    /**
     * The location with job variables and the given names ({0}, {1}...) replaced.
     */
    public String resolveLocation(String location, String[] names) {
        String loc = resolveVariables(notNull(location).trim());
        // Names are substituted only when "{0" appears, so a location holding {1} but no {0} keeps
        // it. A null name becomes "": with "c:/fonts/{0}.fnt", "arial" gives "c:/fonts/arial.fnt"
        // and null gives "c:/fonts/.fnt". Placeholders beyond the names given stay.
        if (names != null && names.length > 0 && loc.indexOf("{0") >= 0) {
            Object[] args = new Object[names.length];
            for (int i = 0; i < names.length; i++) args[i] = notNull(names[i]);
            for (int i = 0; i < args.length; i++) {
                loc = loc.replace("{" + i + "}", (String) args[i]);
            }
        }
        return loc;
    }

    // ------------------------------------------------------------------ input

    /**
     * Opens the location for input.
     * @param directives the record format
     * @param location the location (job variables and {0} are replaced)
     * @param name the value of {0}, may be null or empty
     */
    public D2EInputStream createInputStream(String directives, String location, String name) throws SelverixIOException {
        String loc = resolveLocation(location, new String[] { name });
        return openInput(directives, loc, null);
    }

    /**
     * Wraps a stream that is already open; without a stream the location is opened.
     */
    public D2EInputStream createInputStream(String directives, String location, InputStream in) throws SelverixIOException {
        if (in == null) {
            return createInputStream(directives, location, (String) null);
        }
        // Nothing is opened here; the location only labels the stream, and "stream" is used when
        // there is none.
        D2EInputStream d = new D2EInputStream(in, location == null ? "stream" : resolveVariables(location), directives);
        opened(d.getLocationName(), true);
        return d;
    }

    public D2EInputStream createInputStream(FileDef fd) throws SelverixIOException {
        return createInputStream(fd, (String) null);
    }

    public D2EInputStream createInputStream(FileDef fd, String name) throws SelverixIOException {
        String loc = resolveLocation(fd.getLocation(), new String[] { name });
        return openInput(fd.getDirectives(), loc, fd);
    }

    /**
     * Reads the input files that the entries name, one after the other (one entry: just that
     * file).
     */
    public D2EInputStream createInputStream(FileDefList fdl) throws SelverixIOException {
        if (fdl == null || fdl.getEntryCount() == 0) {
            throw ioFailure(new FileNotFoundException("No input file is defined"));
        }
        // One entry is returned as it is. Only two or more entries make a sequence stream.
        if (fdl.getEntryCount() == 1) {
            return createInputStream(fdl.getEntry(0));
        }
        D2ESequenceInputStream seq = new D2ESequenceInputStream();
        for (int i = 0; i < fdl.getEntryCount(); i++) {
            // All entries are opened before any is read, so one that cannot be opened fails the
            // whole call.
            seq.appendInputStream(createInputStream(fdl.getEntry(i)));
        }
        return seq;
    }

    /**
     * Opens the resource of the given name from the first entry of the list where it exists.
     */
    public D2EInputStream createInputStream(FileDefList fdl, String name) throws SelverixIOException {
        if (fdl == null || fdl.getEntryCount() == 0) {
            throw ioFailure(new FileNotFoundException("No file definition to find " + name));
        }
        SelverixIOException first = null;
        StringBuffer tried = new StringBuffer();
        for (int i = 0; i < fdl.getEntryCount(); i++) {
            FileDef fd = fdl.getEntry(i);
            String loc = resolveLocation(fd.getLocation(), new String[] { name });
            // Existence is checked only for plain files. An entry served by a factory is always
            // tried.
            if (getFactory(fd) == null && !exists(loc)) {
                if (tried.length() > 0) tried.append(", ");
                tried.append(loc);
                continue;
            }
            try {
                return openInput(fd.getDirectives(), loc, fd);
            }
            catch (SelverixIOException e) {
                // An existing file that fails to open does not end the search. If no later entry
                // opens, its error is thrown in place of "not found".
                if (first == null) first = e;
            }
        }
        if (first != null) throw first;
        throw ioFailure(new FileNotFoundException("File not found: " + name + " (tried " + tried + ")"));
    }

    /**
     * As {@link #createInputStream(FileDefList, String)}; a name the list does not give is read
     * from the system's own copy on the class path ({0} in defaultResource is the name; null:
     * none), read with the list's default directives.
     */
    public D2EInputStream createInputStream(FileDefList fdl, String name, String defaultResource) throws SelverixIOException {
        try {
            return createInputStream(fdl, name);
        }
        catch (SelverixIOException notInList) {
            // Any failure of the list leads here, not only a missing name.
            if (defaultResource == null) throw notInList;
            String path = defaultResource.replace("{0}", name);
            // The path is relative to the class path root.
            InputStream in = IoUtility.class.getClassLoader().getResourceAsStream(path);
            if (in == null) throw notInList;
            FiledefInfo info = fdl == null ? null : fdl.getFiledefInfo();
            // The resource path becomes the stream's location name.
            return createInputStream(info == null ? "" : info.getDefaultDirectives(), path, in);
        }
    }

    /**
     * true if the resource of the given name exists in one of the entries of the list
     */
    public boolean checkFileExists(FileDefList fdl, String name) {
        if (fdl == null) return false;
        for (int i = 0; i < fdl.getEntryCount(); i++) {
            FileDef fd = fdl.getEntry(i);
            // Factories are not consulted here, so an entry only a factory serves counts as not
            // existing.
            if (exists(resolveLocation(fd.getLocation(), new String[] { name }))) {
                return true;
            }
        }
        return false;
    }

    private final boolean exists(String loc) {
        if (loc == null || loc.length() == 0) return false;
        // Only the file name may hold wildcards, and the location exists if at least one file
        // matches.
        if (hasWildcard(new File(loc).getName())) return expandWildcard(loc).length > 0;
        return new File(loc).isFile();
    }

    private final D2EInputStream openInput(String directives, String loc, FileDef fd) throws SelverixIOException {
        try {
            DebugContext dc = m_dcCreateInputStream;
            dc.entry();
            if (dc.isEnabled(5)) dc.log(5, "Opening input " + directives + loc);
            D2EInputStream result;
            AbstractIoHandlerFactory factory = getFactory(fd);
            // A factory without an input data handler falls through to plain files. The data
            // filter wraps the handler's stream, the record handler wraps that, and the record
            // filter is outermost.
            if (factory != null && factory.hasInputDataHandler()) {
                Object job = jobRecord();
                InputStream in = factory.getInputDataHandler(job, loc);
                if (in == null) throw new FileNotFoundException("I/O handler returned no input for " + loc);
                result = new D2EInputStream(in, loc, directives);
                if (factory.hasInputDataFilter()) result = filter(factory.getInputDataFilter(job, fd), result);
                if (factory.hasInputRecordHandler()) result = filter(factory.getInputRecordHandler(job, fd), result);
                if (factory.hasInputRecordFilter()) result = filter(factory.getInputRecordFilter(job, fd), result);
            }
            else if (hasWildcard(new File(loc).getName())) {
                File[] files = expandWildcard(loc);
                if (files.length == 0) throw new FileNotFoundException("No file matches " + loc);
                // A single match is read directly, not through a sequence.
                if (files.length == 1) {
                    result = openFile(directives, files[0]);
                }
                else {
                    D2ESequenceInputStream seq = new D2ESequenceInputStream();
                    for (int i = 0; i < files.length; i++) {
                        seq.appendInputStream(openFile(directives, files[i]));
                    }
                    result = seq;
                }
            }
            else {
                result = openFile(directives, new File(loc));
            }
            if (fd != null) {
                // Set only for a file definition; bare locations get neither.
                result.setCacheType(fd.getCacheType());
                if (fd.getApplicationFileDefList() != null) result.setFileDefName(fd.getApplicationFileDefList().getName());
            }
            result.setIoUtility(this);
            // Trackers get the location as given, so a wildcard is reported once, not per matched
            // file.
            opened(loc, true);
            dc.exit();
            return result;
        }
        catch (IOException e) {
            // Every IOException reaches the caller as a SelverixIOException.
            throw ioFailure(e);
        }
    }

    private final D2EInputStream filter(D2EFilterInputStream f, D2EInputStream in) {
        if (f == null) return in;
        f.init(in);
        return f;
    }

    private final D2EInputStream openFile(String directives, File file) throws IOException {
        D2EInputStream d = new D2EInputStream(new SeekableFileInputStream(file),
                                              file.getPath(), directives);
        d.setIoUtility(this);
        return d;
    }

    private static boolean hasWildcard(String name) {
        return name.indexOf('*') >= 0 || name.indexOf('?') >= 0;
    }

    /** the files of the folder matching the wildcard file name, in name order */
    private static File[] expandWildcard(String loc) {
        File f = new File(loc);
        // A bare file name is looked for in the working folder.
        File dir = f.getParentFile() == null ? new File(".") : f.getParentFile();
        StringBuffer re = new StringBuffer();
        String name = f.getName();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // '*' matches any run of characters, even none, and '?' exactly one. Other characters
            // are quoted, so a '.' is literal. The match ignores letter case on every platform;
            // "IN*.TXT" matches "in01.txt".
            if (c == '*') re.append(".*");
            else if (c == '?') re.append('.');
            else re.append(Pattern.quote(String.valueOf(c)));
        }
        final Pattern p = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
        File[] files = dir.listFiles(new java.io.FileFilter() {
            public boolean accept(File x) {
                // Folders are never matched.
                return x.isFile() && p.matcher(x.getName()).matches();
            }
        });
        // A missing or unreadable folder gives an empty list, which is reported as not found.
        if (files == null) return new File[0];
        // Sorted so files are always read in the same order.
        Arrays.sort(files);
        return files;
    }

    // ------------------------------------------------------------------ output

    /**
     * Opens the location for output; missing folders are created.
     * @param name the value of {0}, may be null or empty
     */
    public D2EOutputStream createOutputStream(String directives, String location, String name) throws SelverixIOException {
        return openOutput(directives, resolveLocation(location, new String[] { name }), null);
    }

    public D2EOutputStream createOutputStream(FileDef fd) throws SelverixIOException {
        return createOutputStream(fd, (String) null);
    }

    public D2EOutputStream createOutputStream(FileDef fd, String name) throws SelverixIOException {
        return openOutput(fd.getDirectives(), resolveLocation(fd.getLocation(), new String[] { name }), fd);
    }

    /** Opens the first entry of the list for output. */
    public D2EOutputStream createOutputStream(FileDefList fdl) throws SelverixIOException {
        return createOutputStream(fdl, (String) null);
    }

    public D2EOutputStream createOutputStream(FileDefList fdl, String name) throws SelverixIOException {
        return createOutputStream(fdl, new String[] { name });
    }

    /**
     * Opens the first entry of the list for output, with names[i] as the value of {i}.
     */
    public D2EOutputStream createOutputStream(FileDefList fdl, String[] names) throws SelverixIOException {
        return createOutputStream(fdl, names, false);
    }

    /**
     * As createOutputStream(fdl, names); with append an existing file keeps its content and the
     * output is added at its end.
     */
    public D2EOutputStream createOutputStream(FileDefList fdl, String[] names, boolean append) throws SelverixIOException {
        if (fdl == null || fdl.getEntryCount() == 0) {
            throw ioFailure(new FileNotFoundException("No output file is defined"));
        }
        FileDef fd = fdl.getEntry(0);
        // Only the first entry is used for output. The others are ignored.
        return openOutput(fd.getDirectives(), resolveLocation(fd.getLocation(), names), fd, append);
    }

    /**
     * An output stream to a new temporary file, deleted when the IoUtility is released or the
     * program ends; it can be read back with createInputStream(directives, its location, "").
     */
    public D2EOutputStream createTempOutputStream() throws SelverixIOException {
        try {
            // Always in the system's temporary folder, whatever the file definitions say.
            File temp = File.createTempFile("d2e", ".tmp");
            // A fallback for files never passed to delete() or release().
            temp.deleteOnExit();
            synchronized (m_tempFiles) {
                m_tempFiles.add(temp);
            }
            D2EOutputStream out = new D2EOutputStream(temp);
            out.setIoUtility(this);
            opened(temp.getPath(), false);
            return out;
        }
        catch (IOException e) {
            throw ioFailure(e);
        }
    }

    /**
     * Closes the stream and deletes its file.
     */
    public void delete(D2EInputStream in) throws SelverixIOException {
        try {
            if (in == null) return;
            in.close();
            // The location name is taken as a file path. When it is not a regular file, the stream
            // is only closed.
            File f = new File(in.getLocationName());
            if (f.isFile()) f.delete();
            synchronized (m_tempFiles) {
                // Removed so release() does not try to delete it again.
                m_tempFiles.remove(f);
            }
        }
        catch (IOException e) {
            throw ioFailure(e);
        }
    }

    /**
     * Deletes the temporary files still held.
     */
    public void release() {
        synchronized (m_tempFiles) {
            for (int i = 0; i < m_tempFiles.size(); i++) {
                ((File) m_tempFiles.get(i)).delete();
            }
            // Files that could not be deleted are dropped from the list too; deleteOnExit still
            // covers them.
            m_tempFiles.clear();
        }
    }

    private final D2EOutputStream openOutput(String directives, String loc, FileDef fd) throws SelverixIOException {
        return openOutput(directives, loc, fd, false);
    }

    private final D2EOutputStream openOutput(String directives, String loc, FileDef fd, boolean append) throws SelverixIOException {
        try {
            DebugContext dc = m_dcCreateOutputStream;
            dc.entry();
            if (dc.isEnabled(5)) dc.log(5, "Opening output " + directives + loc);
            D2EOutputStream result;
            AbstractIoHandlerFactory factory = getFactory(fd);
            // The filters are applied in the same order as for input.
            if (factory != null && factory.hasOutputDataHandler()) {
                Object job = jobRecord();
                OutputStream out = factory.getOutputDataHandler(job, loc);
                if (out == null) throw new IOException("I/O handler returned no output for " + loc);
                result = new D2EOutputStream(out, loc);
                if (factory.hasOutputDataFilter()) result = filter(factory.getOutputDataFilter(job, fd), result);
                if (factory.hasOutputRecordHandler()) result = filter(factory.getOutputRecordHandler(job, fd), result);
                if (factory.hasOutputRecordFilter()) result = filter(factory.getOutputRecordFilter(job, fd), result);
            }
            else {
                // An empty location is rejected only for files, since a factory may accept it.
                if (loc.length() == 0) throw new FileNotFoundException("No output location");
                File f = new File(loc);
                // Made absolute so a bare file name still has a parent, the working folder. If
                // mkdirs fails, opening the file below fails.
                File parent = f.getAbsoluteFile().getParentFile();
                if (parent != null && !parent.isDirectory()) parent.mkdirs();
                // Without append an existing file is overwritten from the start.
                result = new D2EOutputStream(f, append);
            }
            if (fd != null && fd.getApplicationFileDefList() != null) result.setFileDefName(fd.getApplicationFileDefList().getName());
            result.setDirectives(directives);
            result.setIoUtility(this);
            opened(loc, false);
            dc.exit();
            return result;
        }
        catch (IOException e) {
            throw ioFailure(e);
        }
    }

    private final D2EOutputStream filter(D2EFilterOutputStream f, D2EOutputStream out) {
        if (f == null) return out;
        f.init(out);
        return f;
    }

    // ------------------------------------------------------------------ helpers

    private final AbstractIoHandlerFactory getFactory(FileDef fd) {
        // Only an IoUtility built with a passback uses factories. A name the passback does not
        // know gives null, which means plain file I/O.
        if (fd == null || m_passback == null) return null;
        String name = fd.getIoHandlerFactoryInstance();
        if (name == null || name.length() == 0) return null;
        return m_passback.getIoHandlerFactory(name);
    }

    private final JobRecord jobRecord() {
        return m_passback == null ? null : m_passback.getJobRecord();
    }

    private final void opened(String loc, boolean input) {
        for (int i = 0; i < m_eventTrackers.size(); i++) {
            ((IIOEventTracker) m_eventTrackers.get(i)).streamOpened(loc, input);
        }
    }

    /**
     * Reports the closed stream's location and byte count to every tracker in registration order.
     */
    void streamClosed(D2EInputStream in) {
        for (int i = 0; i < m_eventTrackers.size(); i++) {
            ((IIOEventTracker) m_eventTrackers.get(i)).streamClosed(in.getLocationName(), true, in.getByteCount());
        }
    }

    void streamClosed(D2EOutputStream out) {
        for (int i = 0; i < m_eventTrackers.size(); i++) {
            ((IIOEventTracker) m_eventTrackers.get(i)).streamClosed(out.getLocationName(), false, out.getByteCount());
        }
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }
    /** Every failure to open or delete a stream is reported as a SelverixIOException. */
    private static SelverixIOException ioFailure(IOException e) {
        // Falls back to toString() so the exception always has a message.
        return new SelverixIOException(e, e.getMessage() == null ? e.toString() : e.getMessage());
    }

}
