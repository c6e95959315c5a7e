/*
 * Loads, creates and saves a font environment map file and exposes the OpenType and AFP catalogs
 * inside it. loadFromFile sets the path and runs initCatalogs, which reads the file if present,
 * makes sure both catalogs exist in the map's catalog collection, and writes a fresh map when
 * nothing was loaded. loadIfExists goes through loadFromJob instead, which builds an IoUtility
 * from the job variables, imports the map and then calls initCatalogs. After initCatalogs the
 * catalog fields point at objects held by the map, so editing them changes what the next save
 * writes.
 */
package com.selverix.d2e.fonts.environment.client.model;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.fonts.environment.parm.AfpFontCatalogParm;
import com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParm;
import com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParm;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.ParmObjectReader;
import com.selverix.framework.util.parmobject.ParmObjectWriter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

/**
 * Single wrapper class for the language/data objects managed by the Font Catalog Editor
 * This reflects the Map File directly - it is the holder of all the collection references.
 *
 */
public class FontEnvironmentModel {

    private static final DebugContext debugContext = Debug.getDC(
        "com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel.loadFromFile");

    /**
     * Left null until set or first read; getFontDirectory then fills in a fixed default.
     */
    private File fontDirectory;

    private String mapPath;
    private FontEnvironmentMapParm map;
    private OpenTypeFontCatalogParm openTypeCatalog;
    private AfpFontCatalogParm afpCatalog;

    private Properties jobVariables;
    private String prefix = "";
    /**
     * save writes through this, so initCatalogs or loadFromJob must have created it before save is
     * called.
     */
    private IoUtility ioUtility;
    private String tag;


    /**
     * Keeps an existing ioUtility and map. When reached from loadFromJob, the map is already
     * imported, and because the file exists it is read again into that same map object.
     */
    private final void initCatalogs() throws Exception {

        if (ioUtility == null)
            ioUtility = new IoUtility();
        // if no map is set, create a new one

        if (map == null) {

            map = new FontEnvironmentMapParm();
        }
        // Decides at the end whether a new map must be written out.
        boolean isMapLoaded = false;

        if (StringUtil.isNotEmptyOrNull(mapPath)) {

            File file = new File(mapPath);

            if (file.exists()) {

                try {

                    ParmObjectReader.importParmObject(ioUtility.createInputStream(
                        "{nocrlf}", mapPath, ""), map, null);
                    isMapLoaded = true;

                } catch (Exception e) {

                    // A file that exists but cannot be read stops initialization here, so the save
                    // below never overwrites it with an empty map.
                    throw new RuntimeException("Could not load map file: " + file.getCanonicalPath()
                        + "\nCause: " + ExceptionUtil.getRootCauseDescription(e));
                }
            }
        }
        // get the collections from the loaded or new map

        openTypeCatalog = map.getCatalogCollection().getOpenTypeFontCatalog();

        // A catalog missing from the map is created and attached, so later saves include it and
        // the getters never return null after this method.
        if (openTypeCatalog == null) {

            openTypeCatalog = new OpenTypeFontCatalogParm();
            map.getCatalogCollection().setOpenTypeFontCatalog(openTypeCatalog);
        }
        afpCatalog = map.getCatalogCollection().getAfpFontCatalog();

        if (afpCatalog == null) {

            afpCatalog = new AfpFontCatalogParm();
            map.getCatalogCollection().setAfpFontCatalog(afpCatalog);
        }
        // if we didn't have a map, save the new one

        if (!isMapLoaded) {

            // Only a missing file or an empty path leads to a write here; a map read from disk is
            // not rewritten.
            save();
        }
    }


    /**
     * Loads the model from the given map file, creating the map if it does not exist.
     *
     */
    public static FontEnvironmentModel loadFromFile(final String mapFilePath) throws Exception {

        FontEnvironmentModel fontEnvironmentModel = new FontEnvironmentModel();
        // The path must be set before initCatalogs reads it; no job variables are given on this
        // path, so the IoUtility is created without them.
        fontEnvironmentModel.setMapPath(mapFilePath);
        fontEnvironmentModel.initCatalogs();
        return fontEnvironmentModel;
    }


    /**
     * Loads a model if it exists.
     *
     */
    public static FontEnvironmentModel loadIfExists(final String mapFilePath) {

        FontEnvironmentModel fontEnvironmentModel = null;

        // Returns null when the file is absent and creates nothing on disk. A failure inside
        // loadFromJob is only logged, so a model can still be returned with a partly set map.
        if (new File(mapFilePath).exists()) {

            fontEnvironmentModel = new FontEnvironmentModel();
            fontEnvironmentModel.setMapPath(mapFilePath);
            fontEnvironmentModel.loadFromJob();
        }
        return fontEnvironmentModel;
    }


    /**
     * Saves the map to disk.
     *
     */
    public void save() {

        // A failed write only prints to standard output, so callers cannot tell that the save did
        // not happen.
        try {

            // With no map there is nothing to write, and the call returns quietly.
            if (map != null) {

                D2EOutputStream out = ioUtility
                    .createOutputStream("{nocrlf}", mapPath, "job");

                ParmObjectWriter.export(map, out, false, true);
            }

        } catch (Exception e) {

            System.out.println(ExceptionUtil.getFullString(e));
        }
    }


    /**
     * Loads the data from a fully loaded job directory.
     *
     */
    public void loadFromJob() {

        DebugContext dc = debugContext;


        try {

            // A new IoUtility replaces any earlier one on each call, so job variables passed to
            // setJobVariables take effect only on the next loadFromJob.
            ioUtility = new IoUtility();
            ioUtility.setJobVariableProperties(jobVariables);

            // The job variable listing is built only when level 5 logging is on.
            if (dc.isEnabled(5)) {

                if (jobVariables == null) {

                    dc.log(5, "Location variables are null!");

                } else {

                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    jobVariables.list(pw);

                    dc.log(9, "Total Job variables = " + jobVariables.size()
                        + sw.getBuffer() + " \n");
                }
            }

            // No target object is passed, so the reader builds a new map, which replaces any map
            // set earlier.
            map = (FontEnvironmentMapParm) ParmObjectReader
                .importParmObject(ioUtility.createInputStream("{crlf}", mapPath,
                    "job"), null, null);
            initCatalogs();

        } catch (Exception e) {

            // Every failure, including the RuntimeException from initCatalogs, is sent to the
            // debug context and not rethrown.
            dc.exception(e);
        }
    }

    public void setPrefix(final String pathPrefix) {

        prefix = pathPrefix;
    }


    public void setMapPath(final String mapFilePath) {

        mapPath = mapFilePath;
    }


    public String getMapPath() {

        return mapPath;
    }


    /**
     * Arbitrary tag.
     *
     */
    public void setTag(final String tagName) {

        tag = tagName;
    }


    public String getTag() {

        return tag;
    }


    public void setMap(final FontEnvironmentMapParm catalogMap) {

        map = catalogMap;
    }


    public FontEnvironmentMapParm getMap() {

        return map;
    }


    public void setOpenTypeCatalog(final OpenTypeFontCatalogParm catalog) {

        openTypeCatalog = catalog;
    }


    public OpenTypeFontCatalogParm getOpenTypeCatalog() {

        return openTypeCatalog;
    }


    public void setAfpCatalog(final AfpFontCatalogParm catalog) {

        afpCatalog = catalog;
    }


    public AfpFontCatalogParm getAfpCatalog() {

        return afpCatalog;
    }


    public void setFontDirectory(File dir) {

        fontDirectory = dir;
    }


    /**
     * Returns where the fonts are.
     *
     */
    public File getFontDirectory() {

        // The default is cached in the field, so later calls return the same File.
        if (fontDirectory == null)
            // TODO: get this from the environment
            fontDirectory = new File("c:/windows/fonts");
        return fontDirectory;
    }


    public IoUtility getIoUtility() {

        return ioUtility;
    }


    public void setJobVariables(Properties props) {

        jobVariables = props;
    }


    public Properties getJobVariables() {

        return jobVariables;
    }
}
