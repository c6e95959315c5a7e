package com.selverix.d2e.transform.component.pdf.common.font;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Loads the predefined CMaps (ISO 32000-1, 9.7.5.2: "90ms-RKSJ-H", "Adobe-Japan1-UCS2", ...)
 * from the CMap depository of the parser, by name, following usecmap. Identity-H and
 * Identity-V are built in. Loaded CMaps are cached by name.
 */
public class CMapLoader {

    private static final DebugContext debugContext = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.common.font.CMapLoader");

    private static final HashMap s_cache = new HashMap();

    private CMapLoader() {
    }

    /**
     * Loads a CMap.
     * @param name the CMap name
     * @param ioUtil the I/O utility to open the file with
     * @param depository the files (folders) of the CMaps
     * @return the CMap, or null when it cannot be found or read
     */
    public static CMapTable load(String name, IoUtility ioUtil, FileDefList depository) {
        return load(name, ioUtil, depository, 0);
    }

    private static CMapTable load(String name, final IoUtility ioUtil, final FileDefList depository, final int depth) {
        // The depth limit ends usecmap chains, including cycles, after 8 levels. A deeper parent
        // resolves to null.
        if (name == null || depth > 8) {
            return null;
        }
        // The lock covers only the map access, so two threads may load the same name at once; the
        // later put replaces the earlier table.
        synchronized (s_cache) {
            CMapTable cached = (CMapTable) s_cache.get(name);
            if (cached != null) {
                return cached;
            }
        }
        CMapTable table = new CMapTable();
        if (name.equals("Identity-H") || name.equals("Identity-V")) {
            // This is a two-byte codespace with one mapped range 0..FFFF and no per-code entries,
            // so every code passes through as itself.
            table.addCodespaceRange(0, 0xFFFF, 2);
            table.getCodeRanges().add(new int[] { 0, 0xFFFF });
            table.setWritingMode(name.endsWith("V") ? 1 : 0);
        } else {
            if (ioUtil == null || depository == null) {
                // Failures are not cached, so the same name is tried again on the next call.
                return null;
            }
            byte[] data;
            D2EInputStream in = null;
            try {
                in = ioUtil.createInputStream(depository, name);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf, 0, buf.length)) > 0) {
                    out.write(buf, 0, n);
                }
                data = out.toByteArray();
            } catch (Exception e) {
                debugContext.log(3, "CMap " + name + " not loaded: " + e.getMessage());
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        debugContext.exception(e);
                    }
                }
            }
            // Parents are loaded through this loader with depth + 1 and share its cache.
            CMapUtil.parse(data, table, new CMapUtil.CMapResolver() {
                public CMapTable resolve(String parent) {
                    return load(parent, ioUtil, depository, depth + 1);
                }
            });
        }
        // The cached table is shared by all callers, so a change to it is seen by every later load
        // of the name.
        synchronized (s_cache) {
            s_cache.put(name, table);
        }
        return table;
    }
}
