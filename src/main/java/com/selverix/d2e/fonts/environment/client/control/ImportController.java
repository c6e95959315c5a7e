package com.selverix.d2e.fonts.environment.client.control;

import com.selverix.d2e.fonts.environment.client.ConsoleProgressMonitor;
import com.selverix.d2e.fonts.environment.client.NullProgressMonitor;
import com.selverix.d2e.fonts.environment.client.ProgressMonitor;
import com.selverix.d2e.fonts.environment.client.control.options.BooleanOption;
import com.selverix.d2e.fonts.environment.client.control.options.ToggleOptions;
import com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel;
import com.selverix.d2e.fonts.environment.parm.FontRepositoryCollectionParm;
import com.selverix.d2e.fonts.environment.parm.FontRepositoryEntryParm;
import com.selverix.d2e.fonts.environment.types.FontFormat;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.ArrayUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The ImportController knows how to import font resources into a font environment.
 * It scans the given locations for font resource files and delegates the detection
 * of each file's format and the actual importing to the appropriate sub-controller.
 */
public class ImportController {

  public static final DebugContext
    debugImportRepositories = Debug.getDC("com.selverix.d2e.fonts.environment.client.control.ImportController.importRepositories"),
    debugImportOpenTypeFile = Debug.getDC("com.selverix.d2e.fonts.environment.client.control.ImportController.importOpenTypeFile");

  private FontEnvironmentModel fontEnvironment; 
  private OpenTypeController openTypeController;
  private AfpFontController repositoryController;

  private FontImporter[] controllers;

  /**
   * Constructs an ImportController.
   */
  public ImportController(final FontEnvironmentModel fontEnvironment) {
    this.fontEnvironment = fontEnvironment; 
    this.openTypeController = new OpenTypeController(fontEnvironment); 
    this.repositoryController = new AfpFontController(fontEnvironment);
    this.controllers = new FontImporter[] { openTypeController, repositoryController };
  }

  public void importFile(File file, ProgressMonitor progressMonitor)
  {
    boolean addSubFolders = false;
    importPathWithSubfolders(file, addSubFolders, progressMonitor);
  }
  
  public void importPathWithSubfolders(File file, boolean addSubFolders, ProgressMonitor progressMonitor)
  {
    List v = new ArrayList();
    v.add(file);

    ToggleOptions toggleOptions = new ToggleOptions();
    toggleOptions.setFirstFlag(true); // create repositories
    toggleOptions.setThirdFlag(addSubFolders); // include subfolders

    BooleanOption booleanOption = new BooleanOption();
    booleanOption.setEnabled(true); 

    importFiles(v, toggleOptions, new ArrayList(), booleanOption, progressMonitor);    
  }
  
  private final String[] supportedExtensions() {
    return new String[] { "otf", "ttf" }; 
  }

  public static void main(String[] args) {

    // The condition is constant, so only the first branch runs; the command-line branch that
    // checks three arguments and exports to an MFCT is never reached.
    if (1 != 0)
    {
      try {
        Debug.getInstance().readConfigFile("c:\\vision-debug\\debug.config");

        new File("c:/vision-projects/1995/ttf/");
        new File("c:/windows/fonts");
        new File("c:/temp/fonts");
        new File("c:/xpro-vision/afpfonts");
        final File rootDirectory = new File("C:\\xpro-vision\\afpfonts\\SampleClient\\sample_font");
  
        long millis = System.currentTimeMillis();

        // The environment file name carries the current time in milliseconds, so each run of this
        // branch loads a fresh, separate environment file.
        String envRoot = rootDirectory.getAbsolutePath();
        final FontEnvironmentModel fontEnvironmentModel = com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel.loadFromFile(
            envRoot + "/" + "font-environment-" +  millis + "" + "." + "xml"
        );

        ImportController importer = new ImportController(fontEnvironmentModel);

        // ================================================================================
        // this is where it actually does the import 
        // ================================================================================
        boolean includeSubFolders = true;
        importer.importPathWithSubfolders(rootDirectory, includeSubFolders, ConsoleProgressMonitor.getInstance());

        // ================================================================================
        // save catalogs directly after import
        // ================================================================================
  
        fontEnvironmentModel.save();
      }
      catch(Exception e) {
        System.out.println(e);
      }
    }
    else {
      try {
        Debug.getInstance().readConfigFile("c:\\Vendor\\d2e-vision\\mitdebug\\debug.config");
      }
      catch(Exception e) {
        System.out.println(e);
      }
      
      String fontenvPath = "";
      String mfctPath = "";
      String newFontsPath = "";
      
      if(args.length != 3) {
        System.out.println("Usage: ImportController path_file.d2efontenv path_file.mfct dir_with_fonts_to_add");
        System.exit(0);
      }
      else {
        fontenvPath = args[0];
        mfctPath = args[1];
        newFontsPath = args[2];
      }
      System.out.println("fontenvPath=" + fontenvPath);
      System.out.println("mfctPath=" + mfctPath);
      System.out.println("newFontsPath=" + newFontsPath);
        
      // Check if the files exist
      if(!(new File(fontenvPath)).exists()) {
        System.out.println("Error: Fontenv file " + fontenvPath + " does not exist!");
        System.exit(0);
      }
      
      if(!(new File(mfctPath)).exists()) {
        System.out.println("Error: MFCT file " + mfctPath + " does not exist!");
        System.exit(0);
      }
      
      if(!(new File(newFontsPath)).exists()) {
        System.out.println("Error: dir_with_fonts_to_add " + newFontsPath + " does not exist!");
        System.exit(0);
      }      
      
      // read in the existing font environment file (given path)
      FontEnvironmentModel fontEnvironmentModel = com.selverix.d2e.fonts.environment.client.model.FontEnvironmentModel.loadIfExists(
        fontenvPath
        );
      
      // create ImportController using this fontEnvironmentModel
      ImportController importer = new ImportController(fontEnvironmentModel);
      // The constructor has already stored this model, so this call changes nothing here.
      importer.setFontEnvironment(fontEnvironmentModel);
      
      // import the directory containing the fonts to add
      File rootDirectory = new File(newFontsPath);
      importer.importFile(rootDirectory, NullProgressMonitor.getInstance());
      
      // save the fontEnvironmentModel
      fontEnvironmentModel.save();
      
      // The tag is set after the import and save but before the export controller reads it,
      // because MfctExportController.setFontEnvironment copies the tag as its MFCT path.
      fontEnvironmentModel.setTag(mfctPath);
      
      Properties jobVariables = new Properties();
      // The MFCT path is passed through job-variable substitution on load and save, so the model
      // needs a job variable set before the export.
      jobVariables.setProperty("dummy1", "dummy2");
      fontEnvironmentModel.setJobVariables(jobVariables);
      
      // create MfctExportController using this fontEnvironmentModel
      MfctExportController mfctExportController = new MfctExportController();
      mfctExportController.setFontEnvironment(fontEnvironmentModel);
      
      mfctExportController.exportCatalogEntriesToMfct();

      System.out.println("Importing fonts into FontEnvironmentTable and Exporting them to MFCT has been completed.");      
    }
  }

  /**
   * Specifies the fontEnvironment model to be used by this ImportController when importing font resources. 
   * 
   * @param fontEnvironment The fontEnvironment model
   */
  public void setFontEnvironment(final FontEnvironmentModel fontEnvironment) {
    this.fontEnvironment = fontEnvironment; 
  }           

  /**
   * Returns the fontEnvironment model being used by this ImportController.
   */
  public FontEnvironmentModel getFontEnvironment() {
    return fontEnvironment;
  }                                                   

  /**
   * Imports font resources into the current fontEnvironment model. Each file found is checked to see if it is a 
   * candidate for processing by one of the sub-controllers. If it is, it is then added to the appropriate 
   * catalog(s) within the current font environment model.
   * 
   * @param rootLocations A List containing java.io.File objects representing folders to be scanned for files. 
   *        If the third flag of the import options is set, all sub-folders are scanned recursively as well. 
   * 
   * @param importOptions The import-related options. These options affect how directories are to be scanned, 
   *        and how repositories in the font environment catalog will be built.
   * 
   * @param fileList A List containing java.io.File objects of font resource files to be imported.
   *        
   * @param progressMonitor A ProgressMonitor used to report the progress of the import.
   */
  public void importFiles(final List rootLocations, ToggleOptions importOptions, final List fileList, final BooleanOption booleanOption, final ProgressMonitor progressMonitor) {
    boolean rootLocationsSpecified = rootLocations != null && rootLocations.size() > 0;
    
    List allFolders = new ArrayList();
    List files      = new ArrayList();
    List paths      = new ArrayList();

    int nOTForTTFDirectoriesImported = 0;
    int nFilesImported               = 0;
    int nFilesAlreadyImported        = 0;

    // This call needs a non-null list even though rootLocationsSpecified allows null; a null
    // rootLocations fails here before the check is used.
    allFolders.addAll(rootLocations);
    files.addAll(fileList);
    
    // ----------------------------------------------------------
    // 1) scan the given root locations (if any) and retrieve the 
    //    list of files that are contained within these locations
    // ----------------------------------------------------------
    if(rootLocationsSpecified) {
      // The third flag turns on a recursive subfolder scan. Folders already in the list are not
      // added again, so a subfolder that is also a root is scanned only once.
      if(importOptions.isThirdFlag()) {
        progressMonitor.showStatus("Scanning for subfolders...");
        progressMonitor.setIndeterminate(true);
        
        List v = findSubfolders(rootLocations);
        
        int nFolders = v == null ? 0 : v.size();
        
        progressMonitor.setIndeterminate(false);
        progressMonitor.showStatus("Found " + nFolders + " subfolders.");
        
        for(int i = 0; i < nFolders; i++) {
          File folder = (File)v.get(i);
          
          if(!allFolders.contains(folder)) {
            allFolders.add(folder);
          }
        }
      }
    }
    
    int nFolders = allFolders == null ? 0 : allFolders.size();
    
    if(nFolders > 0) {
      progressMonitor.setMin(0);
      progressMonitor.setMax(nFolders);
      progressMonitor.showStatus("Scanning for font resource files...");
      
      FileOnlyFilter fileOnlyFilter = new FileOnlyFilter();
      
      // Only plain files directly inside each folder are collected; subfolders are picked up only
      // through the recursive scan above.
      for(int i = 0; i < nFolders; i++) {
        progressMonitor.setValue(i + 1);
        
        File folder = (File)allFolders.get(i);
        progressMonitor.showStatus("Scanning folder for files: " + folder.getAbsolutePath());
        File[] a = folder.listFiles(fileOnlyFilter);
        
        ArrayUtil.addArrayToList(a, files, true);
      }
      
      progressMonitor.setValue(nFolders);
    }
    

    // --------------------------------------------------------------------------
    // 2) given the file list, delegate the import  to sub-controllers
    // --------------------------------------------------------------------------
    int nFiles = files.size();
    
    if(nFiles > 0) {
      progressMonitor.setMin(0);
      progressMonitor.setMax(nFiles);
      progressMonitor.showStatus("Importing font resources...");
      
      boolean imported = false;
      File file = null;
      
      for(int i = 0; i < nFiles; i++) {
        // The progress value is the number of files finished so far, and it is set to nFiles once
        // the loop ends.
        progressMonitor.setValue(i);
        
        file = (File)files.get(i);
        
        imported = false;
          
        // Each file goes to the first controller that recognises its format, then the break stops
        // the search. The OpenType controller is tried before the AFP controller.
        for(int j = 0; j < controllers.length; j++) {
          FontImporter importer = controllers[j];
          FontFormat type = importer.detectFileType(file);
                  
          if(type == null) { continue; }
          
          progressMonitor.showStatus("Importing font resource: " + file.getAbsolutePath());
          
          try {
            imported = importer.importFile(file, type);
          }
          catch (FontImportException exception) {
            nFilesAlreadyImported++;
          }
          // Only imported files are used as repository sources, so a font that is already
          // catalogued adds no path pattern.
          if(imported) {
            nFilesImported++;
            
            progressMonitor.showStatus(file.getAbsolutePath() + " imported successfully");
          }
          
          // --------------------------------------------------------
          // the folder of any imported OpenType file is added to a
          // candidate list of paths from which repositories should
          // be created.
          // --------------------------------------------------------
          if (imported) {
            String extension = FileUtil.getExtensionLowerCase(file);
            
            if(
                extension != null && extension.equals("otf") ||
                extension != null && extension.equals("ttf")
            ) {
              // ======================================================
              // one path pattern per folder and extension prevents
              // duplicate repository entries, e.g.
              //   c:/windows/fonts/{0}.ttf
              // ======================================================
              String path = file.getParentFile() + File.separator + "{0}." + extension;
              
              if(!paths.contains(path)) { paths.add(path); }
            }
          }
          
          break;
        }
        
        if(!imported) {
          progressMonitor.showStatus(file.getAbsolutePath() + " import failed");
        }
      }
      
      progressMonitor.setValue(nFiles);
    }
    
    // The first flag turns on repository creation. With the second flag the list holds File
    // folders, not path strings.
    if(importOptions.isFirstFlag()) {
      progressMonitor.showStatus("Creating Repositories...");
      
      if(importOptions.isSecondFlag()) {

        // createRepositories expects path strings, so each folder gets one path pattern per
        // supported extension.
        List folderPaths = new ArrayList();
        String[] extensions = supportedExtensions();
        for(int i = 0; i < allFolders.size(); i++) {
          for(int j = 0; j < extensions.length; j++) {
            String path = allFolders.get(i) + File.separator + "{0}." + extensions[j];
            if(!folderPaths.contains(path)) { folderPaths.add(path); }
          }
        }
        nOTForTTFDirectoriesImported += createRepositories(folderPaths, progressMonitor);
        
      }
      else {
        nOTForTTFDirectoriesImported += createRepositories(paths, progressMonitor);        
      }
    }
    
    progressMonitor.showStatus("Done creating repositories");
    
    String statusLine = "Done (total repositories created = " + nOTForTTFDirectoriesImported + ", total files imported = " + nFilesImported;
    
    if(nFilesAlreadyImported > 0) {
      statusLine += ", total files already in calalog = " + nFilesAlreadyImported;
    }
    
    statusLine += ")";
    
    progressMonitor.showStatus(statusLine);
    progressMonitor.setMin(0);
    progressMonitor.setMax(1);
    progressMonitor.setValue(1);
  }

  private final int createRepositories(final List repositoryLocations, final ProgressMonitor progressMonitor) {
    
    final DebugContext dc = debugImportRepositories;
    
    int nCreated = 0;
    
    FontRepositoryCollectionParm fontRepositoryCollection = fontEnvironment.getMap().getRepositoryCollection(); 

    int nLocations = repositoryLocations == null ? 0 : repositoryLocations.size();
    
    progressMonitor.setMin(0);
    // With n locations the bar runs from 0 to n-1, matching setValue(i); an empty list gives a
    // maximum of -1.
    progressMonitor.setMax(nLocations - 1);
    
    for(int i = 0; i < nLocations; i++) {
      progressMonitor.setValue(i);
      
      String location = (String)repositoryLocations.get(i);
      
      progressMonitor.showStatus("Processing repository < " + location + " >");
      
      // locations that already have a repository are skipped
      if(!fontRepositoryCollection.containsRepositoryForLocation(location)) {
        
        try {
          FontRepositoryEntryParm fontRepositoryEntry = FontRepositoryEntryParm.constructInstance(location, FontFormat.OPEN_TYPE);
          
          fontRepositoryCollection.addRepositoryEntry(fontRepositoryEntry);
          
          nCreated++;        
        }
        catch(ParmException e) {
          dc.exception(e);
        }
      }
    }
    
    return nCreated;
  }

  /**
   * This searches depth-first and returns every descendant directory, not only direct children.
   * Each root's children come before their own subfolders.
   */
  private final List findSubfolders(final List folders) {
    
    DirectoryFilter directoryFilter = new DirectoryFilter();
    List foldersFound = new ArrayList();
    
    for(int i = 0; i < folders.size(); i++) {
      File folder = (File)folders.get(i);
      
      // listFiles returns null for an unreadable folder or a non-directory, so the behaviour then
      // depends on how convertToArrayList handles null.
      File[] found = folder.listFiles(directoryFilter);
      
      ArrayList rslt = ArrayUtil.convertToArrayList(found);
      
      foldersFound.addAll(rslt);
      
      List additionalFolders = findSubfolders(rslt);
      
      foldersFound.addAll(additionalFolders);
    }
    
    return foldersFound;
  }

  private class DirectoryFilter implements FileFilter {
    public boolean accept(File file) {
      if(file.isDirectory()) {
        return true;
      }
      else {
        return false;
      }
    }
  }
  
  private class FileOnlyFilter implements FileFilter {
    public boolean accept(File file) {
      if(file.isFile()) {
        return true;
      }
      else {
        return false;
      }
    }
  }
}
