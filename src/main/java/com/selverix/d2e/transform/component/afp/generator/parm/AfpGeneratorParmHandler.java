/*
 * Holds every setting of the AFP generator as typed property items, file-definition lists and
 * nested option objects, and gives them out by name, through typed getters and setters, or as one
 * serialized tree. Values arrive as strings through setParmByName and the parse methods, or as
 * whole child handlers through getParmObjectByName followed by applyParmObjectByName. They leave
 * through writePrimatives and writeObjects under toWriter, through toReportString, and through the
 * by-name getters. privateInit resets the local state and is run by the constructor and by both
 * init methods, while initPreferredDefaults and init(true) switch items that support it to their
 * preferred values. By-name lookups match names without regard to case, and most hand unknown
 * names to ParmHandler; getUnresolvedValueByName returns null instead. Child objects receive the
 * handler's job variable resolver from the setters, from addDefineFeed and from
 * setPoJobVarResolver.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Parm handler for the AfpGenerator.  This class stores all of the parms as class
 * attributes and provides access to them through get/set/parse methods.
 */
public abstract class AfpGeneratorParmHandler
extends ParmHandler
implements IHasPreferredDefaults {

  // constructor
  public AfpGeneratorParmHandler() {
    // Java runs the field initializers after super() returns and before the rest of this body, so
    // the property items and option objects that privateInit resets already exist when it runs.
    // The file-definition lists are first created inside privateInit, so until that call they are
    // null.
    super();
    privateInit(false);
  }

  // init
  @Override
  public void init() {
    // Local items are reset with preferred defaults off before the superclass init, so the
    // superclass sees a fully rebuilt local state. The shared init debug context brackets the work
    // for tracing.
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false);
    super.init();
    dc.exit();
  }

  // init
  @Override
  public void init(boolean preferredDefaults) {
    // Reinitialises the parms. preferredDefaults is passed on as the "preferred" flag to every local item
    // that handles preferred defaults.
    DebugContext dc = m_dcInit;
    // Shares the init debug context with the no-argument form, so both show up under the same
    // trace name.
    dc.entry();
    privateInit(preferredDefaults);
    // If the superclass cannot initialise with the flag, the exception is not passed to the caller
    // and the plain superclass init runs in its place. Local items set up by the first privateInit
    // call are unaffected either way.
    try {
      super.init(preferredDefaults);
    }
    catch (Exception ex) {
      // Fallback path: the superclass ends up with its ordinary defaults even when preferred
      // defaults were requested.
      super.init();
    }

    // The local setup is repeated after the superclass init, only when preferredDefaults is true. The
    // preferred-default values of the local items are then applied last.
    if (preferredDefaults) {
      privateInit(preferredDefaults);
    }
    // Every path through this method reaches dc.exit, because the superclass failure is caught
    // above.
    dc.exit();
  }


  // initPreferredDefaults
  protected void initPreferredDefaults() {
    // Switches each local item that reports handlesPreferredDefaults to its preferred value. Items
    // that do not report it are left as they are, unlike privateInit, which gives them their plain
    // init. The file-definition lists are reused here rather than rebuilt, and the DefineFeed
    // entries are kept and visited one by one instead of being cleared.
    if (getFdOutput().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdOutput().init(true);
    }
    // init with preferred defaults
    if (m_noTranslate.handlesPreferredDefaults()) {
      // NoTranslate has the same default and preferred text, false, in its info, so this call does
      // not change its result when the item handles preferred defaults.
      m_noTranslate.init(true);
    }
    // initialize as an object
    if (m_tuning != null) {
      // Nested option objects can be set to null through their setters, so each one is
      // null-checked before use and a null object is skipped. The getter is then used only as a
      // plain read of the same field.
      if (getTuning().handlesPreferredDefaults()) {
        // init with preferred defaults
        getTuning().init(true);
      }
    }
    // init with preferred defaults
    if (m_formMode.handlesPreferredDefaults()) {
      // For FormMode both branches of the inner item's init(boolean) give EXTERNAL, so the
      // preferred value equals the plain one.
      m_formMode.init(true);
    }
    // init with preferred defaults
    if (m_formNamingScheme.handlesPreferredDefaults()) {
      // This is the item whose preferred value differs: init(true) sets DESCRIPTIVE while the
      // default stays INCREMENTAL, so after this call isFormNamingSchemeDefaultValue returns false
      // and writePrimatives emits formNamingScheme even when defaults are not wanted.
      m_formNamingScheme.init(true);
    }
    // init with preferred defaults
    if (m_allowRotatedPagesegs.handlesPreferredDefaults()) {
      // Pagesegs rotation keeps false in both the default and preferred positions of its info.
      m_allowRotatedPagesegs.init(true);
    }
    // init with preferred defaults
    if (m_allowRotatedOverlays.handlesPreferredDefaults()) {
      m_allowRotatedOverlays.init(true);
    }
    // The file-definition lists are read through getters that return the field unchanged, so these
    // calls need the lists built by privateInit, or set through a setter, to be non-null.
    if (getFdFormdefs().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdFormdefs().init(true);
    }
    // Overlays, page segments and the object and font lists below follow the same pattern as the
    // formdefs list.
    if (getFdOverlays().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdOverlays().init(true);
    }
    if (getFdPageSegs().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdPageSegs().init(true);
    }
    // The GOCA, BCOCA, IOCA, container and AFP font lists are described with a null extension
    // array; that does not change how this step treats them.
    if (getFdGocaObjects().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdGocaObjects().init(true);
    }
    if (getFdBcocaObjects().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdBcocaObjects().init(true);
    }
    if (getFdIocaObjects().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdIocaObjects().init(true);
    }
    if (getFdContainerObjects().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdContainerObjects().init(true);
    }
    if (getFdAfpFonts().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdAfpFonts().init(true);
    }
    // The last file-definition list; from here on the remaining primitive items and nested options
    // are handled.
    if (getFdOpenTypeFonts().handlesPreferredDefaults()) {
      // init with preferred defaults
      getFdOpenTypeFonts().init(true);
    }

    // init with preferred defaults
    if (m_useOriginalPageDpi.handlesPreferredDefaults()) {
      // UseOriginalPageDpi has true in both the default and preferred positions of its info.
      m_useOriginalPageDpi.init(true);
    }
    // init with preferred defaults
    if (m_pageDpi.handlesPreferredDefaults()) {
      // The PageDpi inner item sets VALUE_240 in both branches of init(boolean), so preferred and
      // plain values are the same.
      m_pageDpi.init(true);
    }
    // init with preferred defaults
    if (m_maxRecordLength.handlesPreferredDefaults()) {
      // MaxRecordLength carries 32756 in both the default and preferred positions of its info.
      m_maxRecordLength.init(true);
    }
    // initialize as an object
    if (m_gocaOptions != null) {
      // Each nested option object decides for itself what its preferred values are; this handler
      // only forwards the request.
      if (getGocaOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getGocaOptions().init(true);
      }
    }
    // initialize as an object
    if (m_imageOptions != null) {
      // Image options follow the same null guard and forward pattern as GOCA options.
      if (getImageOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getImageOptions().init(true);
      }
    }
    // initialize as an object
    if (m_imageDpi != null) {
      // ImageDpi is an options object, unlike PageDpi, which is a primitive enum item on this
      // handler.
      if (getImageDpi().handlesPreferredDefaults()) {
        // init with preferred defaults
        getImageDpi().init(true);
      }
    }
    // initialize as an object
    if (m_acifOptions != null) {
      // ACIF options are forwarded the same way; their BuildInlineResgroup and BuildAcif settings
      // are referred to by the descriptions of the output file lists.
      if (getAcifOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getAcifOptions().init(true);
      }
    }
    // initialize as an object
    if (m_inputResources != null) {
      // Input resources are forwarded last among the options that precede the DefineFeed list.
      if (getInputResources().handlesPreferredDefaults()) {
        // init with preferred defaults
        getInputResources().init(true);
      }
    }
    // Each DefineFeed entry gets the same treatment as the options; with an empty list nothing
    // happens, and entries are neither added nor removed here.
    if (getDefineFeedCount() != 0) {
      for (int n = 0;n < getDefineFeedCount();n++) {
        // getDefineFeed casts the element to DefineFeedParm, so every element of the Vector must
        // be of that type.
        if (getDefineFeed(n).handlesPreferredDefaults()) {
          // initialize as an object
          getDefineFeed(n).init(true);
        }
      }
    }
    // init with preferred defaults
    if (m_reuseOriginalFormdef.handlesPreferredDefaults()) {
      // ReuseOriginalFormdef keeps false in both the default and preferred positions of its info.
      m_reuseOriginalFormdef.init(true);
    }
    // initialize as an object
    if (m_commentOptions != null) {
      // Comment options, TLE options and the AFP-to-AFP and formdef options that follow are each
      // null-guarded in the same way.
      if (getCommentOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getCommentOptions().init(true);
      }
    }
    // initialize as an object
    if (m_tLEOptions != null) {
      if (getTLEOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getTLEOptions().init(true);
      }
    }
    // init with preferred defaults
    if (m_usePageNames.handlesPreferredDefaults()) {
      // UsePageNames is the boolean whose info carries different leading and trailing values,
      // false and true, so its preferred value can differ from its default.
      m_usePageNames.init(true);
    }
    // initialize as an object
    if (m_afpToAfpOptions != null) {
      if (getAfpToAfpOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getAfpToAfpOptions().init(true);
      }
    }
    // initialize as an object
    if (m_formdefOptions != null) {
      if (getFormdefOptions().handlesPreferredDefaults()) {
        // init with preferred defaults
        getFormdefOptions().init(true);
      }
    }
    // init with preferred defaults
    if (m_generateUniqueNamesForVersionedResources.handlesPreferredDefaults()) {
      // Versioned resource naming and resource dumping both keep false in every position of their
      // infos.
      m_generateUniqueNamesForVersionedResources.init(true);
    }
    // init with preferred defaults
    if (m_dumpAllGeneratedResources.handlesPreferredDefaults()) {
      m_dumpAllGeneratedResources.init(true);
    }
    // now init the superclass with preferred defaults
    try {
      // The superclass is switched last, after every local item, so local preferred values are
      // already in place whatever happens there; a failure in the superclass leaves them
      // unchanged.
      super.init(true);
    }
    catch (Exception ex) {
      // failures of the superclass are ignored here
    }
  }


  // privateInit
  private void privateInit(boolean preferredDefaults) {
    // setup FdOutput
    m_fdOutput = new FileDefList("FdOutput",FILEDEF_INFO_FdOutput);
    // setup NoTranslate parm
    if (m_noTranslate.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_noTranslate.init(preferredDefaults);
    }
    else {
      // Items that do not handle preferred defaults get their plain init, so each local property
      // item is reset on every call whatever the flag.
      m_noTranslate.init();
    }
    // Nested options are reset in place rather than replaced, and a null one stays null, so an
    // option cleared through its setter stays cleared after re-initialisation.
    if (m_tuning != null) {
      if (m_tuning.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_tuning.init(preferredDefaults);
      }
      else {
        // Plain init is the fallback for a TuningParm that does not report
        // handlesPreferredDefaults.
        m_tuning.init();
      }
    }
    // setup FormMode parm; init to External
    if (m_formMode.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_formMode.init(preferredDefaults);
    }
    else {
      // Plain init drops any held expression and restores EXTERNAL.
      m_formMode.init();
    }
    if (m_formNamingScheme.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_formNamingScheme.init(preferredDefaults);
    }
    else {
      // When the item reports that it handles preferred defaults, the flag chooses between
      // DESCRIPTIVE and INCREMENTAL; otherwise init() gives INCREMENTAL.
      m_formNamingScheme.init();
    }
    // setup AllowRotatedPagesegs parm; init to false
    if (m_allowRotatedPagesegs.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_allowRotatedPagesegs.init(preferredDefaults);
    }
    else {
      // Plain init leaves pagesegs rotation at false.
      m_allowRotatedPagesegs.init();
    }
    // setup AllowRotatedOverlays parm; init to true
    if (m_allowRotatedOverlays.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_allowRotatedOverlays.init(preferredDefaults);
    }
    else {
      // Plain init leaves overlay rotation at true, the one rotation setting that starts enabled.
      m_allowRotatedOverlays.init();
    }
    // setup FdFormdefs
    m_fdFormdefs = new FileDefList("FdFormdefs",FILEDEF_INFO_FdFormdefs);
    // setup FdOverlays
    m_fdOverlays = new FileDefList("FdOverlays",FILEDEF_INFO_FdOverlays);
    // setup FdPageSegs
    m_fdPageSegs = new FileDefList("FdPageSegs",FILEDEF_INFO_FdPageSegs);
    // The object and font lists are rebuilt from their static FiledefInfo descriptors, so each
    // call discards any list installed earlier through a setter or applyParmObjectByName, together
    // with its entries. A caller holding an old list no longer reaches this handler through it.
    m_fdGocaObjects = new FileDefList("FdGocaObjects",FILEDEF_INFO_FdGocaObjects);
    m_fdBcocaObjects = new FileDefList("FdBcocaObjects",FILEDEF_INFO_FdBcocaObjects);
    m_fdIocaObjects = new FileDefList("FdIocaObjects",FILEDEF_INFO_FdIocaObjects);
    m_fdContainerObjects = new FileDefList("FdContainerObjects",FILEDEF_INFO_FdContainerObjects);
    m_fdAfpFonts = new FileDefList("FdAfpFonts",FILEDEF_INFO_FdAfpFonts);
    // Built like the others but with the ttf extension in its descriptor.
    m_fdOpenTypeFonts = new FileDefList("FdOpenTypeFonts",FILEDEF_INFO_FdOpenTypeFonts);
    // setup UseOriginalPageDpi parm; init to true
    if (m_useOriginalPageDpi.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_useOriginalPageDpi.init(preferredDefaults);
    }
    else {
      // Plain init leaves UseOriginalPageDpi at true.
      m_useOriginalPageDpi.init();
    }
    // setup PageDpi parm; init to 240dpi
    if (m_pageDpi.handlesPreferredDefaults()) {
      m_pageDpi.init(preferredDefaults);
    }
    else {
      // The inner PageDpi item's init() clears any held expression and sets VALUE_240.
      m_pageDpi.init();
    }
    // setup MaxRecordLength parm; init to 32756
    if (m_maxRecordLength.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_maxRecordLength.init(preferredDefaults);
    }
    else {
      // Plain init for the int item; the info it was built with names 32756 as its default.
      m_maxRecordLength.init();
    }
    if (m_gocaOptions != null) {
      if (m_gocaOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_gocaOptions.init(preferredDefaults);
      }
      else {
        // Plain init is the fallback for GOCA options that do not report handlesPreferredDefaults.
        m_gocaOptions.init();
      }
    }
    if (m_imageOptions != null) {
      if (m_imageOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_imageOptions.init(preferredDefaults);
      }
      else {
        // The image options are reset in the same way.
        m_imageOptions.init();
      }
    }
    if (m_imageDpi != null) {
      if (m_imageDpi.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_imageDpi.init(preferredDefaults);
      }
      else {
        // ImageDpi options are reset in place and keep their identity, so references obtained
        // earlier still point at the live object.
        m_imageDpi.init();
      }
    }
    if (m_acifOptions != null) {
      if (m_acifOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_acifOptions.init(preferredDefaults);
      }
      else {
        // ACIF options are reset in place.
        m_acifOptions.init();
      }
    }
    if (m_inputResources != null) {
      if (m_inputResources.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_inputResources.init(preferredDefaults);
      }
      else {
        // Input resources are reset in place. Right after this, the DefineFeed list is emptied.
        m_inputResources.init();
      }
    }
    // clear out the defineFeed list
    m_defineFeedVector.clear();
    // setup ReuseOriginalFormdef parm; init to false
    if (m_reuseOriginalFormdef.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_reuseOriginalFormdef.init(preferredDefaults);
    }
    else {
      // The DefineFeed list above is cleared in place rather than re-created, so a Vector obtained
      // earlier from getParmByName("defineFeed") shows the empty list too.
      m_reuseOriginalFormdef.init();
    }
    if (m_commentOptions != null) {
      if (m_commentOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_commentOptions.init(preferredDefaults);
      }
      else {
        // Comment options are reset in place.
        m_commentOptions.init();
      }
    }
    if (m_tLEOptions != null) {
      if (m_tLEOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_tLEOptions.init(preferredDefaults);
      }
      else {
        // TLE options are reset in place.
        m_tLEOptions.init();
      }
    }
    // setup UsePageNames parm
    if (m_usePageNames.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_usePageNames.init(preferredDefaults);
    }
    else {
      // Plain init for UsePageNames; which value it gives is decided by PropertyItemBoolean and
      // the info's leading default.
      m_usePageNames.init();
    }
    if (m_afpToAfpOptions != null) {
      if (m_afpToAfpOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_afpToAfpOptions.init(preferredDefaults);
      }
      else {
        // AFP-to-AFP options are reset in place.
        m_afpToAfpOptions.init();
      }
    }
    if (m_formdefOptions != null) {
      if (m_formdefOptions.handlesPreferredDefaults()) {
        // init with preferred defaults
        m_formdefOptions.init(preferredDefaults);
      }
      else {
        // Formdef options are reset in place.
        m_formdefOptions.init();
      }
    }
    // setup GenerateUniqueNamesForVersionedResources parm; init to false
    if (m_generateUniqueNamesForVersionedResources.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_generateUniqueNamesForVersionedResources.init(preferredDefaults);
    }
    else {
      // Plain init for the versioned-resource naming flag.
      m_generateUniqueNamesForVersionedResources.init();
    }
    // setup DumpAllGeneratedResources parm; init to false
    if (m_dumpAllGeneratedResources.handlesPreferredDefaults()) {
      // init with preferred defaults
      m_dumpAllGeneratedResources.init(preferredDefaults);
    }
    else {
      // Plain init for the dump flag, the last item reset here.
      m_dumpAllGeneratedResources.init();
    }
  }


  // setParmByName
  @Override
  public void setParmByName(
    String pName,
    String pValue)
  throws ParmException {
    // Only the twelve primitive parms, plus ExcludeOriginalFormdef, are matched here.
    // File-definition lists and option objects are not matched, so their names reach the
    // superclass like any unknown name. Objects are set through applyParmObjectByName instead.
    final DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The message is built only when level 5 is enabled, which avoids the buffer work otherwise;
    // e.g. name "PageDpi" with value "300" logs "name=PageDpi : value=300".
    if (dc.isEnabled(5)) {
      StringBuffer sb = new StringBuffer();
      sb.append("name=");
      sb.append(pName);
      sb.append(" : value=");
      sb.append(pValue);
      dc.log(5,sb.toString());
    }
    // find the parm in this parm object
    if (pName.equalsIgnoreCase("NoTranslate")) {
      // parse - throws ParmException
      parseNoTranslate(pValue);
    }
    else if (pName.equalsIgnoreCase("FormMode")) {
      // parse - throws ParmException
      parseFormMode(pValue);
    }
    else if (pName.equalsIgnoreCase("FormNamingScheme")) {
      // parse - throws ParmException
      parseFormNamingScheme(pValue);
    }
    else if (pName.equalsIgnoreCase("AllowRotatedPagesegs")) {
      // parse - throws ParmException
      parseAllowRotatedPagesegs(pValue);
    }
    else if (pName.equalsIgnoreCase("AllowRotatedOverlays")) {
      // parse - throws ParmException
      parseAllowRotatedOverlays(pValue);
    }
    else if (pName.equalsIgnoreCase("UseOriginalPageDpi")) {
      // parse - throws ParmException
      parseUseOriginalPageDpi(pValue);
    }
    else if (pName.equalsIgnoreCase("PageDpi")) {
      // parse - throws ParmException
      parsePageDpi(pValue);
    }
    else if (pName.equalsIgnoreCase("MaxRecordLength")) {
      // parse - throws ParmException
      parseMaxRecordLength(pValue);
    }
    else if (pName.equalsIgnoreCase("ExcludeOriginalFormdef")) {
      // accepted but ignored
    }
    else if (pName.equalsIgnoreCase("ReuseOriginalFormdef")) {
      // parse - throws ParmException
      parseReuseOriginalFormdef(pValue);
    }
    else if (pName.equalsIgnoreCase("UsePageNames")) {
      // parse - throws ParmException
      parseUsePageNames(pValue);
    }
    else if (pName.equalsIgnoreCase("GenerateUniqueNamesForVersionedResources")) {
      // parse - throws ParmException
      parseGenerateUniqueNamesForVersionedResources(pValue);
    }
    else if (pName.equalsIgnoreCase("DumpAllGeneratedResources")) {
      // parse - throws ParmException
      parseDumpAllGeneratedResources(pValue);
    }
    else {
      // pass up
      super.setParmByName(pName,pValue);
    }
    // Reached only after a successful parse or pass-up; a ParmException from either leaves the
    // method before this line.
    dc.exit();
  }

  // debug contexts

  private static final DebugContext m_dcInit         = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.init");
  /**
   * One debug context per traced method, fetched once by its fully qualified method name and
   * shared by all instances for entry, exit and log calls.
   */
  private static final DebugContext m_dcSetParmByName= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml     = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.writeXml");
  private static final DebugContext m_dcToString     = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.toString");
  private static final DebugContext m_dcClone        = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.clone");

  /**
   * These contexts are used by the getters and setters of the file-definition lists and nested
   * options. The primitive accessors further down have none.
   */
  private static final DebugContext m_dcGetFdOutput  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdOutput");
  private static final DebugContext m_dcSetFdOutput  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdOutput");
  private static final DebugContext m_dcGetTuning    = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getTuning");
  private static final DebugContext m_dcSetTuning    = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setTuning");
  private static final DebugContext m_dcGetFdFormdefs= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdFormdefs");
  private static final DebugContext m_dcSetFdFormdefs= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdFormdefs");
  private static final DebugContext m_dcGetFdOverlays= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdOverlays");
  private static final DebugContext m_dcSetFdOverlays= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdOverlays");
  private static final DebugContext m_dcGetFdPageSegs= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdPageSegs");
  private static final DebugContext m_dcSetFdPageSegs= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdPageSegs");
  private static final DebugContext m_dcGetFdGocaObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdGocaObjects");
  private static final DebugContext m_dcSetFdGocaObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdGocaObjects");
  private static final DebugContext m_dcGetFdBcocaObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdBcocaObjects");
  private static final DebugContext m_dcSetFdBcocaObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdBcocaObjects");
  private static final DebugContext m_dcGetFdIocaObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdIocaObjects");
  private static final DebugContext m_dcSetFdIocaObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdIocaObjects");
  private static final DebugContext m_dcGetFdContainerObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdContainerObjects");
  private static final DebugContext m_dcSetFdContainerObjects= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdContainerObjects");
  private static final DebugContext m_dcGetFdAfpFonts= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdAfpFonts");
  private static final DebugContext m_dcSetFdAfpFonts= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdAfpFonts");
  private static final DebugContext m_dcGetFdOpenTypeFonts= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFdOpenTypeFonts");
  private static final DebugContext m_dcSetFdOpenTypeFonts= Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFdOpenTypeFonts");

  /**
   * Contexts for the nested option accessors and the DefineFeed list operations.
   */
  private static final DebugContext m_dcGetGocaOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getGocaOptions");
  private static final DebugContext m_dcSetGocaOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setGocaOptions");
  private static final DebugContext m_dcGetImageOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getImageOptions");
  private static final DebugContext m_dcSetImageOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setImageOptions");
  private static final DebugContext m_dcGetImageDpi  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getImageDpi");
  private static final DebugContext m_dcSetImageDpi  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setImageDpi");
  private static final DebugContext m_dcGetAcifOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getAcifOptions");
  private static final DebugContext m_dcSetAcifOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setAcifOptions");
  private static final DebugContext m_dcGetInputResources  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getInputResources");
  private static final DebugContext m_dcSetInputResources  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setInputResources");
  private static final DebugContext m_dcGetDefineFeedCount  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getDefineFeedCount");
  private static final DebugContext m_dcGetDefineFeed  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getDefineFeed");
  private static final DebugContext m_dcAddDefineFeed  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.addDefineFeed");
  private static final DebugContext m_dcRemoveDefineFeed  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.removeDefineFeed");
  private static final DebugContext m_dcRemoveAllDefineFeed  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.removeAllDefineFeed");
  private static final DebugContext m_dcGetCommentOptions = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getCommentOptions");
  private static final DebugContext m_dcSetCommentOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setCommentOptions");
  private static final DebugContext m_dcGetTLEOptions = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getTLEOptions");
  private static final DebugContext m_dcSetTLEOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setTLEOptions");
  private static final DebugContext m_dcGetAfpToAfpOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getAfpToAfpOptions");
  private static final DebugContext m_dcSetAfpToAfpOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setAfpToAfpOptions");
  private static final DebugContext m_dcGetFormdefOptions = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.getFormdefOptions");
  private static final DebugContext m_dcSetFormdefOptions  = Debug.getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParmHandler.setFormdefOptions");
  // writing tips used for all output
  private static final WritingTips WRITING_TIPS =  WritingTips.ATTS_ON_MANY_LINES;


  /**
   * Writes each primitive as an attribute named after its parm in lower camel case, taking
   * getUnresolvedValue rather than the resolved value. An attribute is skipped only when the
   * writer does not want defaults, the item is not resolvable, and its value equals the default;
   * e.g. PageDpi left at VALUE_240 is omitted, while 300 is written. The superclass attributes
   * follow the local ones.
   */
  @Override
  protected void writePrimatives(IParmObjectWriter po_writer) throws IOException
  {
    // set up the output flags
    boolean allAtts = po_writer.wantsDefaults();
    // write out resolvable or non-default values (or all of them if requested)
    if (allAtts || m_noTranslate.isResolvable() || !isNoTranslateDefaultValue())  {
      po_writer.writePrimativeAsAttribute("noTranslate",m_noTranslate.getUnresolvedValue());
    }
    // For the enum items this default test runs getValue, and with it resolveAndParse, before
    // comparing.
    if (allAtts || m_formMode.isResolvable() || !isFormModeDefaultValue())  {
      po_writer.writePrimativeAsAttribute("formMode",m_formMode.getUnresolvedValue());
    }
    if (allAtts || m_formNamingScheme.isResolvable() || !isFormNamingSchemeDefaultValue())  {
      po_writer.writePrimativeAsAttribute("formNamingScheme",m_formNamingScheme.getUnresolvedValue());
    }
    if (allAtts || m_allowRotatedPagesegs.isResolvable() || !isAllowRotatedPagesegsDefaultValue()) {
      po_writer.writePrimativeAsAttribute("allowRotatedPagesegs",m_allowRotatedPagesegs.getUnresolvedValue());
    }
    if (allAtts || m_allowRotatedOverlays.isResolvable() || !isAllowRotatedOverlaysDefaultValue()) {
      po_writer.writePrimativeAsAttribute("allowRotatedOverlays",m_allowRotatedOverlays.getUnresolvedValue());
    }
    if (allAtts || m_useOriginalPageDpi.isResolvable() || !isUseOriginalPageDpiDefaultValue()) {
      po_writer.writePrimativeAsAttribute("useOriginalPageDpi",m_useOriginalPageDpi.getUnresolvedValue());
    }
    if (allAtts || m_pageDpi.isResolvable() || !isPageDpiDefaultValue()) {
      po_writer.writePrimativeAsAttribute("pageDpi",m_pageDpi.getUnresolvedValue());
    }
    if (allAtts || m_maxRecordLength.isResolvable() || !isMaxRecordLengthDefaultValue()) {
      po_writer.writePrimativeAsAttribute("maxRecordLength",m_maxRecordLength.getUnresolvedValue());
    }
    if (allAtts || m_reuseOriginalFormdef.isResolvable() || !isReuseOriginalFormdefDefaultValue()) {
      po_writer.writePrimativeAsAttribute("reuseOriginalFormdef",m_reuseOriginalFormdef.getUnresolvedValue());
    }
    if (allAtts || m_usePageNames.isResolvable() || !isUsePageNamesDefaultValue()) {
      po_writer.writePrimativeAsAttribute("usePageNames",m_usePageNames.getUnresolvedValue());
    }
    // The longest parm name is written as is; the attribute name must match what getParmInfoByName
    // accepts, and matching there ignores case.
    if (allAtts || m_generateUniqueNamesForVersionedResources.isResolvable()
                || !isGenerateUniqueNamesForVersionedResourcesDefaultValue()) {
      po_writer.writePrimativeAsAttribute("generateUniqueNamesForVersionedResources",m_generateUniqueNamesForVersionedResources.getUnresolvedValue());
    }
    if (allAtts || m_dumpAllGeneratedResources.isResolvable() || !isDumpAllGeneratedResourcesDefaultValue()) {
      po_writer.writePrimativeAsAttribute("dumpAllGeneratedResources",m_dumpAllGeneratedResources.getUnresolvedValue());
    }
    // pass up
    super.writePrimatives(po_writer);
  }


  /**
   * Emits child elements in a fixed order: fdOutput, tuning, the nine other file-definition lists,
   * the GOCA, image, image DPI, ACIF and input-resource options, the DefineFeed array, then the
   * comment, TLE, AFP-to-AFP and formdef options, and finally the superclass objects. The writer's
   * wantsDefaultObjects flag can force default children out.
   */
  @Override
  protected void writeObjects(IParmObjectWriter po_writer) throws IOException
  {
    // set up the output flags
    boolean allAtts = po_writer.wantsDefaultObjects();
    // write out the parm objects according to the writing routines
    // Output FDFVector
    if (allAtts || !getFdOutput().isDefault()) {
      // The list writes itself under the fixed name fdOutput, with false meaning no class name is
      // recorded for it.
      getFdOutput().toWriter(po_writer,false,"fdOutput");
      // This handler's writing tips are set again after each child write, so the next element uses
      // them even if the child changed the tips on the shared writer.
      po_writer.setWritingTips(WRITING_TIPS);
    }
    // write out Tuning
    if (m_tuning != null) {
      // A null tuning object is written as nothing at all, not as an empty element.
      String actualClassName;
      boolean classNameRequired;
      // resolveSubTypes gets the declared class name; a non-null result makes the class name
      // required. The object is then written even at its defaults, and writeObject is told to
      // record the class.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm");
      classNameRequired = actualClassName != null;
      // E.g. with no subtypes (null), a writer that does not want default objects, and an
      // unchanged TuningParm, nothing is written for tuning.
      if (classNameRequired || allAtts || !getTuning().isDefault()) {
        writeObject(po_writer,getTuning(),classNameRequired,"tuning");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    // now write out the file definitions
    if (allAtts || !getFdFormdefs().isDefault()) {
      // Each output file list is written only when the writer wants defaults or the list reports
      // that it is not default.
      getFdFormdefs().toWriter(po_writer,false,"fdFormdefs");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdOverlays().isDefault()) {
      getFdOverlays().toWriter(po_writer,false,"fdOverlays");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdPageSegs().isDefault()) {
      getFdPageSegs().toWriter(po_writer,false,"fdPageSegs");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdGocaObjects().isDefault()) {
      getFdGocaObjects().toWriter(po_writer,false,"fdGocaObjects");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdBcocaObjects().isDefault()) {
      getFdBcocaObjects().toWriter(po_writer,false,"fdBcocaObjects");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdIocaObjects().isDefault()) {
      getFdIocaObjects().toWriter(po_writer,false,"fdIocaObjects");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdContainerObjects().isDefault()) {
      getFdContainerObjects().toWriter(po_writer,false,"fdContainerObjects");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdAfpFonts().isDefault()) {
      getFdAfpFonts().toWriter(po_writer,false,"fdAfpFonts");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    if (allAtts || !getFdOpenTypeFonts().isDefault()) {
      getFdOpenTypeFonts().toWriter(po_writer,false,"fdOpenTypeFonts");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    // The GOCA options use the same subtype test as tuning, with their own class name.
    if (m_gocaOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getGocaOptions().isDefault()) {
        writeObject(po_writer,getGocaOptions(),classNameRequired,"gocaOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_imageOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      // Image options are checked against ImageOptionsParm subtypes.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getImageOptions().isDefault()) {
        writeObject(po_writer,getImageOptions(),classNameRequired,"imageOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_imageDpi != null) {
      String actualClassName;
      boolean classNameRequired;
      // Image DPI options are checked against ImageDpiOptionsParm subtypes.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getImageDpi().isDefault()) {
        writeObject(po_writer,getImageDpi(),classNameRequired,"imageDpi");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_acifOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      // ACIF options are checked against AcifOptionsParm subtypes.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getAcifOptions().isDefault()) {
        writeObject(po_writer,getAcifOptions(),classNameRequired,"acifOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_inputResources != null) {
      String actualClassName;
      boolean classNameRequired;
      // Input resources are checked against InputResourcesParm subtypes.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.InputResourcesParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getInputResources().isDefault()) {
        writeObject(po_writer,getInputResources(),classNameRequired,"inputResources");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    // get an iterator over the DefineFeed elements
    Iterator iter = m_defineFeedVector.iterator();
    String actualClassName2;
    boolean classNameRequired2;
    // The DefineFeed class-name check is made once for the whole list rather than per entry.
    actualClassName2 = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParm");
    classNameRequired2 = actualClassName2 != null;
    // open the array before iterating
    po_writer.beginArray(getDefineFeedCount());
    while (iter.hasNext()) {
      // Each element is cast to DefineFeedParm; any other element in the Vector would fail here
      // with ClassCastException. Entries go out in list order.
      writeObject(po_writer,(DefineFeedParm)iter.next(),classNameRequired2,"defineFeed");
      po_writer.setWritingTips(WRITING_TIPS);
    }
    po_writer.endArray();
    if (m_commentOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      // Comment options are written after the DefineFeed array, so their position in the output
      // follows that array.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getCommentOptions().isDefault()) {
        writeObject(po_writer,getCommentOptions(),classNameRequired,"commentOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_tLEOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      // The element name is tLEOptions, in the same spelling that the by-name methods accept.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getTLEOptions().isDefault()) {
        writeObject(po_writer,getTLEOptions(),classNameRequired,"tLEOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_afpToAfpOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      // AFP-to-AFP options follow the same subtype and default rules.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getAfpToAfpOptions().isDefault()) {
        writeObject(po_writer,getAfpToAfpOptions(),classNameRequired,"afpToAfpOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    if (m_formdefOptions != null) {
      String actualClassName;
      boolean classNameRequired;
      // Formdef options are the last local child before the superclass objects.
      actualClassName = resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParm");
      classNameRequired = actualClassName != null;
      if (classNameRequired || allAtts || !getFormdefOptions().isDefault()) {
        writeObject(po_writer,getFormdefOptions(),classNameRequired,"formdefOptions");
        po_writer.setWritingTips(WRITING_TIPS);
      }
    }
    // pass up
    super.writeObjects(po_writer);
  }


  // toWriter
  public void toWriter(
    IParmObjectWriter po_writer,
    boolean hasClassName,
    String localName)
  throws IOException {
    // use the passed in name if it exists - otherwise default to the parm default node
    String xml_name = (localName != null && localName.length() != 0) ? localName : getParmDefaultNode();
    // Tips are set before the element is opened, so they apply from the start tag on. The element
    // name is localName when it is non-null and non-empty, otherwise "AfpGenerator" from
    // getParmDefaultNode.
    po_writer.setWritingTips(WRITING_TIPS);
    // now write out this data
    if (hasClassName) {
      // With hasClassName the runtime class name is recorded. Because this class is abstract, that
      // is always the name of the concrete subclass.
      po_writer.startElement(xml_name,getClass().getName());
    }
    else {
      // Without a class name, a reader has only the element name to choose the type from.
      po_writer.startElement(xml_name);
    }
    // write out primatives
    writePrimatives(po_writer);
    // write out objects
    writeObjects(po_writer);
    // The element is closed with the same name it was opened with, after all attributes and child
    // objects.
    po_writer.endElement(xml_name);
  }


  // isDefault
  @Override
  public boolean isDefault() {
    // first do the attributes - short circuit on changed
    if (!isNoTranslateDefaultValue()) {
      // Any primitive that is off its default ends the check at once and later items are not
      // examined, so the order affects cost but not the result.
      return false;
    }
    if (!isFormModeDefaultValue()) {
      return false;
    }
    if (!isFormNamingSchemeDefaultValue()) {
      return false;
    }
    if (!isAllowRotatedPagesegsDefaultValue()) {
      return false;
    }
    if (!isAllowRotatedOverlaysDefaultValue()) {
      return false;
    }
    if (!isUseOriginalPageDpiDefaultValue()) {
      return false;
    }
    // For the enum items this test resolves the held value first, so an expression that resolves
    // to the default counts as default.
    if (!isPageDpiDefaultValue()) {
      return false;
    }
    if (!isMaxRecordLengthDefaultValue()) {
      return false;
    }
    if (!isReuseOriginalFormdefDefaultValue()) {
      return false;
    }
    if (!isUsePageNamesDefaultValue()) {
      return false;
    }
    if (!isGenerateUniqueNamesForVersionedResourcesDefaultValue()) {
      return false;
    }
    if (!isDumpAllGeneratedResourcesDefaultValue()) {
      return false;
    }

    // now the objects - short circuit on changed
    // first is fdOutput
    if (!getFdOutput().isDefault()) {
      // File-definition lists are read without a null check and must exist here, while each option
      // object is skipped when null and so counts as default.
      return false;
    }
    // now for tuning
    if (m_tuning != null) {
      // A non-null option decides through its own isDefault.
      if (!getTuning().isDefault()) {
        return false;
      }
    }
    if (!getFdFormdefs().isDefault()) {
      return false;
    }
    if (!getFdOverlays().isDefault()) {
      return false;
    }
    if (!getFdPageSegs().isDefault()) {
      return false;
    }
    if (!getFdGocaObjects().isDefault()) {
      return false;
    }
    if (!getFdBcocaObjects().isDefault()) {
      return false;
    }
    if (!getFdIocaObjects().isDefault()) {
      return false;
    }
    if (!getFdContainerObjects().isDefault()) {
      return false;
    }
    if (!getFdAfpFonts().isDefault()) {
      return false;
    }
    if (!getFdOpenTypeFonts().isDefault()) {
      return false;
    }
    if (m_gocaOptions != null) {
      if (!getGocaOptions().isDefault()) {
        return false;
      }
    }
    if (m_imageOptions != null) {
      if (!getImageOptions().isDefault()) {
        return false;
      }
    }
    if (m_imageDpi != null) {
      if (!getImageDpi().isDefault()) {
        return false;
      }
    }
    if (m_acifOptions != null) {
      if (!getAcifOptions().isDefault()) {
        return false;
      }
    }
    if (m_inputResources != null) {
      if (!getInputResources().isDefault()) {
        return false;
      }
    }
    // any DefineFeed makes this non-default
    if (getDefineFeedCount() > 0) {
      // DefineFeed entries are not asked whether they are default themselves: one entry, even an
      // unchanged one, makes the handler non-default, in line with writeObjects writing every
      // entry.
      return false;
    }
    if (m_commentOptions != null) {
      if (!getCommentOptions().isDefault()) {
        return false;
      }
    }
    if (m_tLEOptions != null) {
      if (!getTLEOptions().isDefault()) {
        return false;
      }
    }
    if (m_afpToAfpOptions != null) {
      if (!getAfpToAfpOptions().isDefault()) {
        return false;
      }
    }
    if (m_formdefOptions != null) {
      if (!getFormdefOptions().isDefault()) {
        return false;
      }
    }
    // pass up
    return super.isDefault();
  }



  // equals
  @Override
  public boolean equals(Object obj_other) {
    // Compares every local field, then defers to ParmHandler.equals for inherited state. The
    // instanceof test lets an instance of any subclass compare on these fields.
    if (obj_other == null) {
      return false;
    }
    if (!(obj_other instanceof AfpGeneratorParmHandler)) {
      return false;
    }
    AfpGeneratorParmHandler po_test_obj = (AfpGeneratorParmHandler)obj_other;
    // The file-definition lists and property items on this side are dereferenced directly and must
    // be non-null.
    if (!m_fdOutput.equals(po_test_obj.m_fdOutput)) {
      return false;
    }
    if (!m_noTranslate.equals(po_test_obj.m_noTranslate)) {
      return false;
    }
    // Nullable options compare equal when both are null and unequal when only one is; e.g. a null
    // m_tuning here and a non-null one on the other side gives false.
    if (m_tuning == null ? po_test_obj.m_tuning != null : !m_tuning.equals(po_test_obj.m_tuning)) {
      return false;
    }
    if (!m_formMode.equals(po_test_obj.m_formMode)) {
      return false;
    }
    if (!m_formNamingScheme.equals(po_test_obj.m_formNamingScheme)) {
      return false;
    }
    if (!m_allowRotatedPagesegs.equals(po_test_obj.m_allowRotatedPagesegs)) {
      return false;
    }
    if (!m_allowRotatedOverlays.equals(po_test_obj.m_allowRotatedOverlays)) {
      return false;
    }
    if (!m_fdFormdefs.equals(po_test_obj.m_fdFormdefs)) {
      return false;
    }
    if (!m_fdOverlays.equals(po_test_obj.m_fdOverlays)) {
      return false;
    }
    if (!m_fdPageSegs.equals(po_test_obj.m_fdPageSegs)) {
      return false;
    }
    if (!m_fdGocaObjects.equals(po_test_obj.m_fdGocaObjects)) {
      return false;
    }
    if (!m_fdBcocaObjects.equals(po_test_obj.m_fdBcocaObjects)) {
      return false;
    }
    if (!m_fdIocaObjects.equals(po_test_obj.m_fdIocaObjects)) {
      return false;
    }
    if (!m_fdContainerObjects.equals(po_test_obj.m_fdContainerObjects)) {
      return false;
    }
    if (!m_fdAfpFonts.equals(po_test_obj.m_fdAfpFonts)) {
      return false;
    }
    if (!m_fdOpenTypeFonts.equals(po_test_obj.m_fdOpenTypeFonts)) {
      return false;
    }
    if (!m_useOriginalPageDpi.equals(po_test_obj.m_useOriginalPageDpi)) {
      return false;
    }
    if (!m_pageDpi.equals(po_test_obj.m_pageDpi)) {
      return false;
    }
    if (!m_maxRecordLength.equals(po_test_obj.m_maxRecordLength)) {
      return false;
    }
    if (m_gocaOptions == null ? po_test_obj.m_gocaOptions != null : !m_gocaOptions.equals(po_test_obj.m_gocaOptions)) {
      return false;
    }
    if (m_imageOptions == null ? po_test_obj.m_imageOptions != null : !m_imageOptions.equals(po_test_obj.m_imageOptions)) {
      return false;
    }
    if (m_imageDpi == null ? po_test_obj.m_imageDpi != null : !m_imageDpi.equals(po_test_obj.m_imageDpi)) {
      return false;
    }
    if (m_acifOptions == null ? po_test_obj.m_acifOptions != null : !m_acifOptions.equals(po_test_obj.m_acifOptions)) {
      return false;
    }
    if (m_inputResources == null ? po_test_obj.m_inputResources != null : !m_inputResources.equals(po_test_obj.m_inputResources)) {
      return false;
    }
    // Vector.equals compares entries pairwise in order, so the same DefineFeeds in a different
    // order make the handlers unequal.
    if (!m_defineFeedVector.equals(po_test_obj.m_defineFeedVector)) {
      return false;
    }
    if (!m_reuseOriginalFormdef.equals(po_test_obj.m_reuseOriginalFormdef)) {
      return false;
    }
    if (m_commentOptions == null ? po_test_obj.m_commentOptions != null : !m_commentOptions.equals(po_test_obj.m_commentOptions)) {
      return false;
    }
    if (m_tLEOptions == null ? po_test_obj.m_tLEOptions != null : !m_tLEOptions.equals(po_test_obj.m_tLEOptions)) {
      return false;
    }
    if (!m_usePageNames.equals(po_test_obj.m_usePageNames)) {
      return false;
    }
    if (m_afpToAfpOptions == null ? po_test_obj.m_afpToAfpOptions != null : !m_afpToAfpOptions.equals(po_test_obj.m_afpToAfpOptions)) {
      return false;
    }
    if (m_formdefOptions == null ? po_test_obj.m_formdefOptions != null : !m_formdefOptions.equals(po_test_obj.m_formdefOptions)) {
      return false;
    }
    if (!m_generateUniqueNamesForVersionedResources.equals(po_test_obj.m_generateUniqueNamesForVersionedResources)) {
      return false;
    }
    if (!m_dumpAllGeneratedResources.equals(po_test_obj.m_dumpAllGeneratedResources)) {
      return false;
    }
    // All local fields matched; the superclass decides the final result.
    return super.equals(obj_other);
  }


  // toReportString
  public String toReportString(int indent) {
    // Starts a fresh buffer and returns its text; the two-argument form below does the work and
    // can also append into a caller's buffer.
    StringBuffer buffer = toReportString(indent,new StringBuffer());
    return buffer.toString();
  }


  // toReportString
  @Override
  public StringBuffer toReportString(int indent, StringBuffer buffer) {
    // Lays out one block per parm in field order, with headers at indent and nested objects at
    // indent + 4; e.g. with indent 2, "FdOutput..." is placed at 2 and the list's own lines at 6.
    final DebugContext dc = m_dcToString;
    dc.entry();
    // output fdOutput
    fillWithIndentation(buffer,indent);
    buffer.append("FdOutput...");
    buffer.append(LINE_SEPARATOR);
    // The list reports into the same buffer, so the output of every child ends up in one string.
    getFdOutput().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output NoTranslate
    m_noTranslate.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output tuning
    fillWithIndentation(buffer,indent);
    // A null option prints "Tuning = null" on the header line instead of a nested block, so the
    // report shows that the option was cleared.
    if (m_tuning != null) {
      buffer.append("Tuning...");
      buffer.append(LINE_SEPARATOR);
      getTuning().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("Tuning = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output formMode
    m_formMode.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output formNamingScheme
    m_formNamingScheme.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output allowRotatedPagesegs
    m_allowRotatedPagesegs.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output allowRotatedOverlays
    m_allowRotatedOverlays.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output fdFormdefs
    fillWithIndentation(buffer,indent);
    // Each file-definition list gets a header line, a separator, its own report, and a closing
    // separator.
    buffer.append("FdFormdefs...");
    buffer.append(LINE_SEPARATOR);
    getFdFormdefs().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdOverlays
    fillWithIndentation(buffer,indent);
    buffer.append("FdOverlays...");
    buffer.append(LINE_SEPARATOR);
    getFdOverlays().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdPageSegs
    fillWithIndentation(buffer,indent);
    buffer.append("FdPageSegs...");
    buffer.append(LINE_SEPARATOR);
    getFdPageSegs().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdGocaObjects
    fillWithIndentation(buffer,indent);
    buffer.append("FdGocaObjects...");
    buffer.append(LINE_SEPARATOR);
    getFdGocaObjects().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdBcocaObjects
    fillWithIndentation(buffer,indent);
    buffer.append("FdBcocaObjects...");
    buffer.append(LINE_SEPARATOR);
    getFdBcocaObjects().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdIocaObjects
    fillWithIndentation(buffer,indent);
    buffer.append("FdIocaObjects...");
    buffer.append(LINE_SEPARATOR);
    getFdIocaObjects().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdContainerObjects
    fillWithIndentation(buffer,indent);
    buffer.append("FdContainerObjects...");
    buffer.append(LINE_SEPARATOR);
    getFdContainerObjects().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdAfpFonts
    fillWithIndentation(buffer,indent);
    buffer.append("FdAfpFonts...");
    buffer.append(LINE_SEPARATOR);
    getFdAfpFonts().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output fdOpenTypeFonts
    fillWithIndentation(buffer,indent);
    buffer.append("FdOpenTypeFonts...");
    buffer.append(LINE_SEPARATOR);
    getFdOpenTypeFonts().toReportString(indent + 4,buffer);
    buffer.append(LINE_SEPARATOR);
    // output UseOriginalPageDpi
    m_useOriginalPageDpi.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output PageDpi
    m_pageDpi.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output MaxRecordLength
    m_maxRecordLength.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output goca options
    fillWithIndentation(buffer,indent);
    // The nested options below use the same header-or-null pattern as tuning.
    if (m_gocaOptions != null) {
      buffer.append("GocaOptions...");
      buffer.append(LINE_SEPARATOR);
      getGocaOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("GocaOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output image options
    fillWithIndentation(buffer,indent);
    if (m_imageOptions != null) {
      buffer.append("ImageOptions...");
      buffer.append(LINE_SEPARATOR);
      getImageOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("ImageOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output image dpi
    fillWithIndentation(buffer,indent);
    if (m_imageDpi != null) {
      buffer.append("ImageDpi...");
      buffer.append(LINE_SEPARATOR);
      getImageDpi().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("ImageDpi = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output acif options
    fillWithIndentation(buffer,indent);
    if (m_acifOptions != null) {
      buffer.append("AcifOptions...");
      buffer.append(LINE_SEPARATOR);
      getAcifOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("AcifOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output input resource options
    fillWithIndentation(buffer,indent);
    if (m_inputResources != null) {
      buffer.append("InputResources...");
      buffer.append(LINE_SEPARATOR);
      getInputResources().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("InputResources = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output each of the DefineFeeds
    if (getDefineFeedCount() == 0) {
      fillWithIndentation(buffer,indent);
      buffer.append("DefineFeed...0 items.");
    }
    else {
      for (int nn = 0; nn < getDefineFeedCount(); nn++) {
        if (nn != 0) {
          buffer.append(LINE_SEPARATOR);
        }
        fillWithIndentation(buffer,indent);
        buffer.append("DefineFeed[");
        buffer.append(nn);
        buffer.append("]...");
        buffer.append(LINE_SEPARATOR);
        // Entries are reported in list order, using the same index that getDefineFeed accepts.
        getDefineFeed(nn).toReportString(indent + 4,buffer);
      }
    }
    buffer.append(LINE_SEPARATOR);
    // output ReuseOriginalFormdef
    m_reuseOriginalFormdef.fillReportBuffer(buffer,indent);
    // From here the report resumes the one-block-per-parm pattern.
    buffer.append(LINE_SEPARATOR);
    // output comment options
    fillWithIndentation(buffer,indent);
    if (m_commentOptions != null) {
      buffer.append("CommentOptions...");
      buffer.append(LINE_SEPARATOR);
      getCommentOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("CommentOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output tle options
    fillWithIndentation(buffer,indent);
    if (m_tLEOptions != null) {
      buffer.append("TLEOptions...");
      buffer.append(LINE_SEPARATOR);
      getTLEOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("TLEOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output UsePageNames
    m_usePageNames.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output afp options
    fillWithIndentation(buffer,indent);
    if (m_afpToAfpOptions != null) {
      buffer.append("AfpToAfpOptions...");
      buffer.append(LINE_SEPARATOR);
      getAfpToAfpOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("AfpToAfpOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output formdef options
    fillWithIndentation(buffer,indent);
    if (m_formdefOptions != null) {
      buffer.append("FormdefOptions...");
      buffer.append(LINE_SEPARATOR);
      getFormdefOptions().toReportString(indent + 4,buffer);
    }
    else {
      buffer.append("FormdefOptions = null");
    }
    buffer.append(LINE_SEPARATOR);
    // output versioned resources options
    m_generateUniqueNamesForVersionedResources.fillReportBuffer(buffer,indent);
    buffer.append(LINE_SEPARATOR);
    // output dump all options
    m_dumpAllGeneratedResources.fillReportBuffer(buffer,indent);
    // pass up
    super.toReportString(indent,buffer);
    // No separator is appended after DumpAllGeneratedResources, so the superclass text follows
    // directly after it.
    dc.exit();
    return buffer;
  }


  // clone
  @Override
  public Object clone()
  throws CloneNotSupportedException {
    final DebugContext dc = m_dcClone;
    // initialize the new object; copy atts and clone arrays
    dc.entry();
    // The superclass copy is the starting point; each mutable local field is then replaced with
    // its own copy, so changes to the clone do not reach the original.
    AfpGeneratorParmHandler po_clone = (AfpGeneratorParmHandler)super.clone();
      // Every file-definition list is cloned, which keeps the clone's lists apart from this
      // handler's.
      po_clone.m_fdOutput = (FileDefList)this.m_fdOutput.clone();
    // Property items are cloned with po_clone passed as their owner argument rather than this
    // handler.
    po_clone.m_noTranslate= (PropertyItemBoolean)m_noTranslate.clone(po_clone);
    // Null options are left as the superclass copy has them, because a copy is made only when
    // there is an object to clone.
    if (m_tuning != null) {
      po_clone.m_tuning = (TuningParm)m_tuning.clone();
    }
    po_clone.m_formMode = (PropertyItemEnum_FormMode)m_formMode.clone(po_clone);
    po_clone.m_formNamingScheme = (PropertyItemEnum_FormNamingScheme)m_formNamingScheme.clone(po_clone);
    po_clone.m_allowRotatedPagesegs= (PropertyItemBoolean)m_allowRotatedPagesegs.clone(po_clone);
    po_clone.m_allowRotatedOverlays= (PropertyItemBoolean)m_allowRotatedOverlays.clone(po_clone);
    po_clone.m_fdFormdefs = (FileDefList)this.m_fdFormdefs.clone();
    po_clone.m_fdOverlays = (FileDefList)this.m_fdOverlays.clone();
    po_clone.m_fdPageSegs = (FileDefList)this.m_fdPageSegs.clone();
    po_clone.m_fdGocaObjects = (FileDefList)this.m_fdGocaObjects.clone();
    po_clone.m_fdBcocaObjects = (FileDefList)this.m_fdBcocaObjects.clone();
    po_clone.m_fdIocaObjects = (FileDefList)this.m_fdIocaObjects.clone();
    po_clone.m_fdContainerObjects = (FileDefList)this.m_fdContainerObjects.clone();
    po_clone.m_fdAfpFonts = (FileDefList)this.m_fdAfpFonts.clone();
    po_clone.m_fdOpenTypeFonts = (FileDefList)this.m_fdOpenTypeFonts.clone();
    po_clone.m_useOriginalPageDpi= (PropertyItemBoolean)m_useOriginalPageDpi.clone(po_clone);
    po_clone.m_pageDpi = (PropertyItemEnum_PageDpi)m_pageDpi.clone(po_clone);
    po_clone.m_maxRecordLength = (PropertyItemInt)m_maxRecordLength.clone(po_clone);
    if (m_gocaOptions != null) {
      po_clone.m_gocaOptions = (GocaOptionsParm)m_gocaOptions.clone();
    }
    if (m_imageOptions != null) {
      po_clone.m_imageOptions = (ImageOptionsParm)m_imageOptions.clone();
    }
    if (m_imageDpi != null) {
      po_clone.m_imageDpi = (ImageDpiOptionsParm)m_imageDpi.clone();
    }
    if (m_acifOptions != null) {
      po_clone.m_acifOptions = (AcifOptionsParm)m_acifOptions.clone();
    }
    if (m_inputResources != null) {
      po_clone.m_inputResources = (InputResourcesParm)m_inputResources.clone();
    }
    // deep copy of the DefineFeed list
    po_clone.m_defineFeedVector = new Vector();
    // A new Vector is built and each DefineFeedParm cloned into it in order, so adding or removing
    // entries on either handler leaves the other's list alone.
    for (int nn = 0; nn < m_defineFeedVector.size(); nn++) {
      po_clone.m_defineFeedVector.addElement(((DefineFeedParm)m_defineFeedVector.elementAt(nn)).clone());
    }
    po_clone.m_reuseOriginalFormdef = (PropertyItemBoolean)m_reuseOriginalFormdef.clone(po_clone);
    if (m_commentOptions != null) {
      po_clone.m_commentOptions = (CommentOptionsParm)m_commentOptions.clone();
    }
    if (m_tLEOptions != null) {
      po_clone.m_tLEOptions = (TLEOptionsParm)m_tLEOptions.clone();
    }
    po_clone.m_usePageNames = (PropertyItemBoolean)m_usePageNames.clone(po_clone);
    if (m_afpToAfpOptions != null) {
      po_clone.m_afpToAfpOptions = (AfpToAfpOptionsParm)m_afpToAfpOptions.clone();
    }
    if (m_formdefOptions != null) {
      po_clone.m_formdefOptions = (FormdefOptionsParm)m_formdefOptions.clone();
    }
    po_clone.m_generateUniqueNamesForVersionedResources = (PropertyItemBoolean)m_generateUniqueNamesForVersionedResources.clone(po_clone);
    po_clone.m_dumpAllGeneratedResources = (PropertyItemBoolean)m_dumpAllGeneratedResources.clone(po_clone);
    // return the new object
    dc.exit();
    // m_poExternalLocation is not replaced; the clone keeps the same String reference that the
    // superclass copy has.
    return po_clone;
  }


  //FdOutputParm
  static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",new String[]{"afp"});
  /**
   * Describes fdOutput for getParmInfoByName. FILEDEF_INFO_FdOutput is shared by this description
   * and by privateInit when the list is built.
   */
  static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef("FdOutput",0,"Specifies the destination for the generated document(s).",FILEDEF_INFO_FdOutput);
  /**
   * Null until privateInit runs; setFdOutput can replace it, with null as well.
   */
  protected FileDefList m_fdOutput;

  // FdOutput accessors
  public FileDefList getFdOutput() {
    // Returns the live list, not a copy, so changes made through it act on this handler. The
    // reference is also passed to exit for tracing.
    m_dcGetFdOutput.entry();
    final FileDefList po_fdLocal = m_fdOutput;
    m_dcGetFdOutput.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdOutput(final FileDefList po_fdLocal)
  throws ParmException {
    // The new list is stored as given and, when non-null, receives this handler's current job
    // variable resolver; storing null raises no error.
    m_dcSetFdOutput.entry();
    if (m_dcSetFdOutput.isEnabled(5)) {
      // The list is logged through its string form only when debug level 5 is enabled.
      m_dcSetFdOutput.log(5,"value = " + po_fdLocal);
    }
    this.m_fdOutput = po_fdLocal;
    if (m_fdOutput != null) {
      m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdOutput.exit();
  }


  // NoTranslate
  static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate = new PropertyInfoBoolean("NoTranslate",0,"false","Stops the generator from translating pages.  No output will be created.  This is primarily intended for testing and performance analysis purposes.",false,"false",false);
  /**
   * Created with this handler as owner from the shared static description.
   */
  protected PropertyItemBoolean m_noTranslate = new PropertyItemBoolean(this,PROPERTY_INFO_NoTranslate);

  // NoTranslate accessors
  public boolean getNoTranslate() {
    // Reading returns the item's value; any resolving of a held expression is done by
    // PropertyItemBoolean.
    return m_noTranslate.getValue();
  }

  public void setNoTranslate(boolean value) throws ParmException {
    m_noTranslate.setValue(value);
  }

  /**
   * Called by setParmByName; bad text reaches the caller as a ParmException from the item.
   */
  protected void parseNoTranslate(String value) throws ParmException {
    m_noTranslate.parse(value);
  }

  public boolean isNoTranslateDefaultValue() {
    return m_noTranslate.isDefaultValue();
  }

 // end boolean parm


  // tuning
  static final PropertyInfo PROPERTY_INFO_Tuning = PropertyInfo.newObject("Tuning",0,"com.selverix.d2e.transform.common.parm.TuningParm",resolveSubTypes("com.selverix.d2e.transform.common.parm.TuningParm"),"Sets tuning parameters for the generator.");
  /**
   * Created at construction so that privateInit and the null-guarded code find an object.
   * setTuning, called directly or through applyParmObjectByName, can set it to null.
   */
  protected TuningParm m_tuning = new TuningParm();

  // tuning parm accessors
  public TuningParm getTuning() {
    // Returns the live TuningParm, or null once it has been cleared.
    m_dcGetTuning.entry();
    final TuningParm parm = m_tuning;
    m_dcGetTuning.exit(parm);
    return parm;
  }

  /**
   * Stores the given object without copying it, so the caller's object becomes this handler's, and
   * gives it this handler's resolver when non-null.
   */
  public void setTuning(final TuningParm parm) {
    m_dcSetTuning.entry();
    m_tuning = parm;
    if (m_tuning != null) {
      m_tuning.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetTuning.exit(parm);
  }


  // FormMode enum
  static final PropertyInfo PROPERTY_INFO_FormMode = PropertyInfo.newEnum("FormMode",0,new String[]{"Inline","External"},"com.selverix.d2e.transform.component.afp.generator.parm.FormModeEnum","External","Set to External to create overlays and page segments from XIF forms. Set to Inline to embed contents of XIF forms into pages. With Inline, the file size of the AFP document will often increase.","External");
  /**
   * Uses the inner class PropertyItemEnum_FormMode, which keeps the value as a FormModeEnum.
   */
  protected PropertyItemEnum_FormMode m_formMode = new PropertyItemEnum_FormMode(this,PROPERTY_INFO_FormMode);

  // FormMode accessors
  public FormModeEnum getFormMode() {
    // Reading runs resolveAndParse on the item before the enum is returned.
    return m_formMode.getValue();
  }

  public void setFormMode(FormModeEnum value) throws ParmException {
    m_formMode.setValue(value);
  }

  /**
   * The text is handed to the item's parse, which in turn reaches parseResolvedString in the inner
   * class.
   */
  protected void parseFormMode(String value) throws ParmException {
    m_formMode.parse(value);
  }

  /**
   * Unlike the boolean items, which use isDefaultValue, the enum items are checked through their
   * own isDefault, which compares the resolved value with EXTERNAL.
   */
  public boolean isFormModeDefaultValue() {
    return m_formMode.isDefault();
  }

  // FormMode property item
  private class PropertyItemEnum_FormMode extends PropertyItemPrimitive {
    /**
     * The value in use when no expression is held; it starts at EXTERNAL.
     */
    private FormModeEnum m_value = FormModeEnum.EXTERNAL;

    /**
     * The handler is passed to PropertyItemPrimitive together with the parm description.
     */
    PropertyItemEnum_FormMode(ParmHandler handler, PropertyInfo info) {
      super(handler,info);
    }

    /**
     * Resetting drops any held expression in m_resolvable before EXTERNAL is restored, so a later
     * getValue sees the literal value.
     */
    public void init() {
      super.m_resolvable = null;
      m_value = FormModeEnum.EXTERNAL;
    }

    /**
     * Both branches give EXTERNAL, so for FormMode the preferred and plain defaults are the same
     * value.
     */
    public void init(boolean preferred) {
      super.m_resolvable = null;
      if (preferred) {
        m_value = FormModeEnum.EXTERNAL;
      }
      else {
        m_value = FormModeEnum.EXTERNAL;
      }
    }

    /**
     * Goes through getValue, so a held expression is resolved and parsed before the comparison.
     */
    public boolean isDefault() {
      return getValue() == FormModeEnum.EXTERNAL;
    }

    /**
     * Converts resolved text with FormModeEnum.parseString; a ParmException thrown there
     * propagates to whatever triggered the parse.
     */
    protected void parseResolvedString(String value) throws ParmException {
      m_value = FormModeEnum.parseString(value);
    }

    /**
     * resolveAndParse is called on every read before m_value is returned.
     */
    public FormModeEnum getValue() {
      resolveAndParse();
      return m_value;
    }

    /**
     * Prefers the held expression text over the enum, so getParmByName reports what was set rather
     * than what it resolves to.
     */
    public String getValueAsString() {
      String result;
      if (super.m_resolvable != null) {
        result = super.m_resolvable.toString();
      }
      else {
        result = m_value.toString();
      }
      return result;
    }

    /**
     * Setting a literal clears any held expression so that it cannot replace the new value on the
     * next read.
     */
    public void setValue(FormModeEnum value) {
      super.m_resolvable = null;
      m_value = value;
    }

    @Override
    public boolean equals(Object obj_other) {
      // Returns true when both items resolve to the same constant; an item of any other class
      // never matches.
      boolean same = false;
      if (obj_other instanceof PropertyItemEnum_FormMode) {
        PropertyItemEnum_FormMode other = (PropertyItemEnum_FormMode)obj_other;
        same = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
      }
      return same;
    }
  }

 // end Enum parm


  // FormNamingScheme enum
  static final PropertyInfo PROPERTY_INFO_FormNamingScheme = PropertyInfo.newEnum("FormNamingScheme",0,new String[]{"Incremental","Descriptive"},"com.selverix.d2e.transform.component.afp.generator.parm.FormNamingSchemeEnum","Incremental","This parameter controls how the AfpGenerator assigns names to newly created forms such as overlays and page segments.  These names are limited to eight (8) characters by the AFP architecture.  The Incremental scheme will use a simple incrementing counter and produce names such as O1X00001, O1X00002, etc.  The Descriptive naming scheme will attempt to assign names that are fairly unique based on the content of the form.  This is particularly useful when the project uses a Resource Version Controller, to avoid generating numerous versions of forms such as O1X00001, which may not be similar in content at all.  The Descriptive naming algorithim will generally keep the required two (2) character prefixes (O1 for overlays, S1 for page segments), followed a short sequence of single characters which describe the types of XifElements in the form in order of descending object count.  For example, an overlay form containing many text objects and a few vector elements would have a name that starts with O1TV.  The remaining characters will be made up of hash codes which attempt to provide a unique signature for the form.  The complete name will then be processed by a second algorithim to ensure that it is unique to the document.  If this name has already been used in this document, a few characters will be modified to ensure uniqueness.","Descriptive");
  /**
   * Its preferred default is DESCRIPTIVE while the plain default is INCREMENTAL; see the item's
   * init(boolean).
   */
  protected PropertyItemEnum_FormNamingScheme m_formNamingScheme = new PropertyItemEnum_FormNamingScheme(this,PROPERTY_INFO_FormNamingScheme);

  // FormNamingScheme accessors
  public FormNamingSchemeEnum getFormNamingScheme() {
    return m_formNamingScheme.getValue();
  }

  public void setFormNamingScheme(FormNamingSchemeEnum value) throws ParmException {
    m_formNamingScheme.setValue(value);
  }

  protected void parseFormNamingScheme(String value) throws ParmException {
    m_formNamingScheme.parse(value);
  }

  public boolean isFormNamingSchemeDefaultValue() {
    return m_formNamingScheme.isDefault();
  }

  // FormNamingScheme property item
  private class PropertyItemEnum_FormNamingScheme extends PropertyItemPrimitive {
    /**
     * Starts at INCREMENTAL, the value that isDefault measures against.
     */
    private FormNamingSchemeEnum m_value = FormNamingSchemeEnum.INCREMENTAL;

    PropertyItemEnum_FormNamingScheme(ParmHandler handler, PropertyInfo info) {
      super(handler,info);
    }

    /**
     * Plain reset gives INCREMENTAL and drops any held expression.
     */
    public void init() {
      super.m_resolvable = null;
      m_value = FormNamingSchemeEnum.INCREMENTAL;
    }

    /**
     * Unlike the FormMode and PageDpi items, the two branches differ: preferred gives DESCRIPTIVE
     * and plain gives INCREMENTAL.
     */
    public void init(boolean preferred) {
      super.m_resolvable = null;
      if (preferred) {
        m_value = FormNamingSchemeEnum.DESCRIPTIVE;
      }
      else {
        m_value = FormNamingSchemeEnum.INCREMENTAL;
      }
    }

    /**
     * Default is measured against INCREMENTAL alone, so after this item's init(true) the parm
     * reports non-default and writePrimatives emits formNamingScheme.
     */
    public boolean isDefault() {
      return getValue() == FormNamingSchemeEnum.INCREMENTAL;
    }

    protected void parseResolvedString(String value) throws ParmException {
      // Unknown names raise ParmException from FormNamingSchemeEnum.parseString.
      m_value = FormNamingSchemeEnum.parseString(value);
    }

    public FormNamingSchemeEnum getValue() {
      resolveAndParse();
      return m_value;
    }

    /**
     * Gives the held expression text when there is one, otherwise the enum's string form.
     */
    public String getValueAsString() {
      String result;
      if (super.m_resolvable != null) {
        result = super.m_resolvable.toString();
      }
      else {
        result = m_value.toString();
      }
      return result;
    }

    public void setValue(FormNamingSchemeEnum value) {
      super.m_resolvable = null;
      m_value = value;
    }

    @Override
    public boolean equals(Object obj_other) {
      boolean same = false;
      if (obj_other instanceof PropertyItemEnum_FormNamingScheme) {
        PropertyItemEnum_FormNamingScheme other = (PropertyItemEnum_FormNamingScheme)obj_other;
        // Returns true when both items resolve to the same constant.
        same = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
      }
      return same;
    }
  }

 // end Enum parm


  // AllowRotatedPageSegs boolean
  static final PropertyInfoBoolean PROPERTY_INFO_AllowRotatedPagesegs = new PropertyInfoBoolean("AllowRotatedPagesegs",0,"false","By default, the AfpGenerator uses the traditional IPS (Include Page Segment) command to add page segment forms to pages.  As the IPS command does not support rotation properties, the AfpGenerator will generate Overlays for any rotated forms by default.  However when this parameter is True, the AfpGenerator will use the more recent IOB (Include Object) command (which does support rotations) whenever a rotated page segment form is needed.",false,"false",false);
  /**
   * Its info carries false in every default position.
   */
  protected PropertyItemBoolean m_allowRotatedPagesegs = new PropertyItemBoolean(this,PROPERTY_INFO_AllowRotatedPagesegs);

  // AllowRotatedPagesegs accessors
  public boolean getAllowRotatedPagesegs() {
    return m_allowRotatedPagesegs.getValue();
  }

  public void setAllowRotatedPagesegs(boolean value) throws ParmException {
    m_allowRotatedPagesegs.setValue(value);
  }

  /**
   * Accepts whatever text PropertyItemBoolean.parse accepts; failures surface as ParmException.
   */
  protected void parseAllowRotatedPagesegs(String value) throws ParmException {
    m_allowRotatedPagesegs.parse(value);
  }

  public boolean isAllowRotatedPagesegsDefaultValue() {
    return m_allowRotatedPagesegs.isDefaultValue();
  }

 // end boolean parm


  // AllowRotatedOverlays boolean
  static final PropertyInfoBoolean PROPERTY_INFO_AllowRotatedOverlays = new PropertyInfoBoolean("AllowRotatedOverlays",0,"true","By default, the AfpGenerator will allow rotations in IPO (Insert Page Overlay) commands.  Thus a landscape overlay rotated by 90 degrees via IPO will view as portrait data.  However when this parameter is set to False the generated Overlay will be pre-rotated and IPO will have 0 degree rotation.  This is useful when the target AFP Printer or consuming application cannot handle rotation of overlays.",true,"true",true);
  /**
   * One of two boolean infos with true as default, the other being UseOriginalPageDpi.
   */
  protected PropertyItemBoolean m_allowRotatedOverlays = new PropertyItemBoolean(this,PROPERTY_INFO_AllowRotatedOverlays);

  // AllowRotatedOverlays accessors
  public boolean getAllowRotatedOverlays() {
    return m_allowRotatedOverlays.getValue();
  }

  public void setAllowRotatedOverlays(boolean value) throws ParmException {
    m_allowRotatedOverlays.setValue(value);
  }

  protected void parseAllowRotatedOverlays(String value) throws ParmException {
    m_allowRotatedOverlays.parse(value);
  }

  public boolean isAllowRotatedOverlaysDefaultValue() {
    // True while the item still holds its default of true.
    return m_allowRotatedOverlays.isDefaultValue();
  }

 // end boolean parm


  // Formdefs
  static final FiledefInfo FILEDEF_INFO_FdFormdefs = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",new String[]{"fdf"});
  /**
   * Each file-definition description pairs a write-mode FiledefInfo with the parm name. FdFormdefs
   * lists the extension fdf, FdOverlays ovl and ovr, FdPageSegs psg and FdOpenTypeFonts ttf, while
   * the GOCA, BCOCA, IOCA, container and AFP font lists pass null for the extension array.
   */
  static final PropertyInfo PROPERTY_INFO_FdFormdefs = PropertyInfo.newFileDef("FdFormdefs",0,"Used to specify the location to be used to write out formdefs that are generated by the AfpGenerator.  If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdFormdefs);
  /**
   * Built by privateInit and replaceable through setFdFormdefs.
   */
  protected FileDefList m_fdFormdefs;

  // Formdefs accessors
  public FileDefList getFdFormdefs() {
    // Returns the live list; the reference is passed to exit for tracing.
    m_dcGetFdFormdefs.entry();
    final FileDefList po_fdLocal = m_fdFormdefs;
    m_dcGetFdFormdefs.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdFormdefs(final FileDefList po_fdLocal)
  throws ParmException {
    // Same rules as setFdOutput: stored as given, and given the resolver when non-null.
    m_dcSetFdFormdefs.entry();
    if (m_dcSetFdFormdefs.isEnabled(5)) {
      m_dcSetFdFormdefs.log(5,"value = " + po_fdLocal);
    }
    this.m_fdFormdefs = po_fdLocal;
    if (m_fdFormdefs != null) {
      m_fdFormdefs.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdFormdefs.exit();
  }


  // Overlays
  static final FiledefInfo FILEDEF_INFO_FdOverlays = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",new String[]{"ovl","ovr"});
  static final PropertyInfo PROPERTY_INFO_FdOverlays = PropertyInfo.newFileDef("FdOverlays",0,"Used to specify the location of overlays that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdOverlays);
  protected FileDefList m_fdOverlays;

  // Overlays accessors
  public FileDefList getFdOverlays() {
    // Returns the live overlays list.
    m_dcGetFdOverlays.entry();
    final FileDefList po_fdLocal = m_fdOverlays;
    m_dcGetFdOverlays.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdOverlays(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdOverlays.entry();
    if (m_dcSetFdOverlays.isEnabled(5)) {
      m_dcSetFdOverlays.log(5,"value = " + po_fdLocal);
    }
    // A null value replaces the list; later calls that dereference it without a check, such as
    // isDefault and setPoJobVarResolver, need a non-null list.
    this.m_fdOverlays = po_fdLocal;
    if (m_fdOverlays != null) {
      m_fdOverlays.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdOverlays.exit();
  }


  // PageSegs
  static final FiledefInfo FILEDEF_INFO_FdPageSegs = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",new String[]{"psg"});
  static final PropertyInfo PROPERTY_INFO_FdPageSegs = PropertyInfo.newFileDef("FdPageSegs",0,"Used to specify the location of page segments that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdPageSegs);
  protected FileDefList m_fdPageSegs;

  // PageSegs accessors
  public FileDefList getFdPageSegs() {
    // Returns the live page-segment list.
    m_dcGetFdPageSegs.entry();
    final FileDefList po_fdLocal = m_fdPageSegs;
    m_dcGetFdPageSegs.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdPageSegs(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdPageSegs.entry();
    if (m_dcSetFdPageSegs.isEnabled(5)) {
      m_dcSetFdPageSegs.log(5,"value = " + po_fdLocal);
    }
    // Stored as given; the resolver is passed on only to a non-null list.
    this.m_fdPageSegs = po_fdLocal;
    if (m_fdPageSegs != null) {
      m_fdPageSegs.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdPageSegs.exit();
  }


  // goca objects
  static final FiledefInfo FILEDEF_INFO_FdGocaObjects = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",null);
  static final PropertyInfo PROPERTY_INFO_FdGocaObjects = PropertyInfo.newFileDef("FdGocaObjects",0,"Used to specify the location of GOCA resource objects that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdGocaObjects);
  protected FileDefList m_fdGocaObjects;

  // goca accessors
  public FileDefList getFdGocaObjects() {
    // Returns the live GOCA object list.
    m_dcGetFdGocaObjects.entry();
    final FileDefList po_fdLocal = m_fdGocaObjects;
    m_dcGetFdGocaObjects.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdGocaObjects(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdGocaObjects.entry();
    if (m_dcSetFdGocaObjects.isEnabled(5)) {
      m_dcSetFdGocaObjects.log(5,"value = " + po_fdLocal);
    }
    // Stored as given, then given the resolver.
    this.m_fdGocaObjects = po_fdLocal;
    if (m_fdGocaObjects != null) {
      m_fdGocaObjects.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdGocaObjects.exit();
  }


  // bcoca objects
  static final FiledefInfo FILEDEF_INFO_FdBcocaObjects = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",null);
  static final PropertyInfo PROPERTY_INFO_FdBcocaObjects = PropertyInfo.newFileDef("FdBcocaObjects",0,"Used to specify the location of BCOCA resource objects that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdBcocaObjects);
  protected FileDefList m_fdBcocaObjects;

  // bcoca accessors
  public FileDefList getFdBcocaObjects() {
    // Returns the live BCOCA object list.
    m_dcGetFdBcocaObjects.entry();
    final FileDefList po_fdLocal = m_fdBcocaObjects;
    m_dcGetFdBcocaObjects.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdBcocaObjects(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdBcocaObjects.entry();
    if (m_dcSetFdBcocaObjects.isEnabled(5)) {
      m_dcSetFdBcocaObjects.log(5,"value = " + po_fdLocal);
    }
    // Stored as given, then given the resolver.
    this.m_fdBcocaObjects = po_fdLocal;
    if (m_fdBcocaObjects != null) {
      m_fdBcocaObjects.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdBcocaObjects.exit();
  }


  // ioca objects
  static final FiledefInfo FILEDEF_INFO_FdIocaObjects = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",null);
  static final PropertyInfo PROPERTY_INFO_FdIocaObjects = PropertyInfo.newFileDef("FdIocaObjects",0,"Used to specify the location of IOCA resource objects that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdIocaObjects);
  protected FileDefList m_fdIocaObjects;

  // ioca accessors
  public FileDefList getFdIocaObjects() {
    // Returns the live IOCA object list.
    m_dcGetFdIocaObjects.entry();
    final FileDefList po_fdLocal = m_fdIocaObjects;
    m_dcGetFdIocaObjects.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdIocaObjects(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdIocaObjects.entry();
    if (m_dcSetFdIocaObjects.isEnabled(5)) {
      m_dcSetFdIocaObjects.log(5,"value = " + po_fdLocal);
    }
    // Stored as given, then given the resolver.
    this.m_fdIocaObjects = po_fdLocal;
    if (m_fdIocaObjects != null) {
      m_fdIocaObjects.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdIocaObjects.exit();
  }


  // container objects
  static final FiledefInfo FILEDEF_INFO_FdContainerObjects = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",null);
  static final PropertyInfo PROPERTY_INFO_FdContainerObjects = PropertyInfo.newFileDef("FdContainerObjects",0,"Used to specify the location of container resource objects that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdContainerObjects);
  protected FileDefList m_fdContainerObjects;

  // container accessors
  public FileDefList getFdContainerObjects() {
    // Returns the live container object list.
    m_dcGetFdContainerObjects.entry();
    final FileDefList po_fdLocal = m_fdContainerObjects;
    m_dcGetFdContainerObjects.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdContainerObjects(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdContainerObjects.entry();
    if (m_dcSetFdContainerObjects.isEnabled(5)) {
      m_dcSetFdContainerObjects.log(5,"value = " + po_fdLocal);
    }
    // Stored as given, then given the resolver.
    this.m_fdContainerObjects = po_fdLocal;
    if (m_fdContainerObjects != null) {
      m_fdContainerObjects.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdContainerObjects.exit();
  }


  // AfpFonts
  static final FiledefInfo FILEDEF_INFO_FdAfpFonts = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",null);
  static final PropertyInfo PROPERTY_INFO_FdAfpFonts = PropertyInfo.newFileDef("FdAfpFonts",0,"Used to specify the location of AfpFonts that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdAfpFonts);
  protected FileDefList m_fdAfpFonts;

  // FdAfpFonts accessors
  public FileDefList getFdAfpFonts() {
    // Returns the live AFP font list.
    m_dcGetFdAfpFonts.entry();
    final FileDefList po_fdLocal = m_fdAfpFonts;
    m_dcGetFdAfpFonts.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdAfpFonts(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdAfpFonts.entry();
    if (m_dcSetFdAfpFonts.isEnabled(5)) {
      m_dcSetFdAfpFonts.log(5,"value = " + po_fdLocal);
    }
    // Stored as given, then given the resolver.
    this.m_fdAfpFonts = po_fdLocal;
    if (m_fdAfpFonts != null) {
      m_fdAfpFonts.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdAfpFonts.exit();
  }


  // OpenTypeFonts
  static final FiledefInfo FILEDEF_INFO_FdOpenTypeFonts = new FiledefInfo(ModeEnum.WRITE,ResourceSubEnum.ALLOW,false,"",new String[]{"ttf"});
  static final PropertyInfo PROPERTY_INFO_FdOpenTypeFonts = PropertyInfo.newFileDef("FdOpenTypeFonts",0,"Used to specify the location of OpenTypeFonts that are generated by the AfpGenerator. If either the BuildInlineResgroup or BuildAcif parameters under the AcifOptions are true, this parameter is not required.",FILEDEF_INFO_FdOpenTypeFonts);
  protected FileDefList m_fdOpenTypeFonts;

  // FdOpenTypeFonts accessors
  public FileDefList getFdOpenTypeFonts() {
    // Returns the live OpenType font list.
    m_dcGetFdOpenTypeFonts.entry();
    final FileDefList po_fdLocal = m_fdOpenTypeFonts;
    m_dcGetFdOpenTypeFonts.exit(po_fdLocal);
    return po_fdLocal;
  }

  public void setFdOpenTypeFonts(final FileDefList po_fdLocal)
  throws ParmException {
    m_dcSetFdOpenTypeFonts.entry();
    if (m_dcSetFdOpenTypeFonts.isEnabled(5)) {
      m_dcSetFdOpenTypeFonts.log(5,"value = " + po_fdLocal);
    }
    // Stored as given, then given the resolver.
    this.m_fdOpenTypeFonts = po_fdLocal;
    if (m_fdOpenTypeFonts != null) {
      m_fdOpenTypeFonts.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFdOpenTypeFonts.exit();
  }


  // UseOriginalPageDpi boolean
  static final PropertyInfoBoolean PROPERTY_INFO_UseOriginalPageDpi = new PropertyInfoBoolean("UseOriginalPageDpi",0,"true","If set to true and the input is AFP, the original page DPI will be used. Otherwise the value specified for PageDpi will be used.",true,"true",true);
  /**
   * Only holds the flag; the choice between the original DPI and PageDpi is made by code outside
   * this handler.
   */
  protected PropertyItemBoolean m_useOriginalPageDpi = new PropertyItemBoolean(this,PROPERTY_INFO_UseOriginalPageDpi);

  // UseOriginalPageDpi accessors
  public boolean getUseOriginalPageDpi() {
    return m_useOriginalPageDpi.getValue();
  }

  public void setUseOriginalPageDpi(boolean value) throws ParmException {
    m_useOriginalPageDpi.setValue(value);
  }

  protected void parseUseOriginalPageDpi(String value) throws ParmException {
    m_useOriginalPageDpi.parse(value);
  }

  public boolean isUseOriginalPageDpiDefaultValue() {
    return m_useOriginalPageDpi.isDefaultValue();
  }

 // end boolean parm

  // PageDpi enum
  static final PropertyInfo PROPERTY_INFO_PageDpi = PropertyInfo.newEnum("PageDpi",0,new String[]{"240","300","600","1440"},"com.selverix.d2e.transform.component.afp.generator.parm.PageDpiEnum","VALUE_240","Used to specify the output resolution of the generated documents.","VALUE_240");
  /**
   * The info offers the texts 240, 300, 600 and 1440, and names VALUE_240 both as its default and
   * in its final argument.
   */
  protected PropertyItemEnum_PageDpi m_pageDpi = new PropertyItemEnum_PageDpi(this,PROPERTY_INFO_PageDpi);

  // PageDpi accessors
  public PageDpiEnum getPageDpi() {
    // Reading resolves any held expression before returning the enum.
    return m_pageDpi.getValue();
  }

  public void setPageDpi(PageDpiEnum value) throws ParmException {
    m_pageDpi.setValue(value);
  }

  protected void parsePageDpi(String value) throws ParmException {
    m_pageDpi.parse(value);
  }

  public boolean isPageDpiDefaultValue() {
    return m_pageDpi.isDefault();
  }

  // PageDpi property item
  private class PropertyItemEnum_PageDpi extends PropertyItemPrimitive {
    /**
     * Starts at VALUE_240, the value isDefault compares against.
     */
    private PageDpiEnum m_value = PageDpiEnum.VALUE_240;

    PropertyItemEnum_PageDpi(ParmHandler handler, PropertyInfo info) {
      super(handler,info);
    }

    public void init() {
      super.m_resolvable = null;
      m_value = PageDpiEnum.VALUE_240;
    }

    /**
     * Both branches set VALUE_240, as with FormMode.
     */
    public void init(boolean preferred) {
      super.m_resolvable = null;
      if (preferred) {
        m_value = PageDpiEnum.VALUE_240;
      }
      else {
        m_value = PageDpiEnum.VALUE_240;
      }
    }

    /**
     * Reads through getValue, so the held expression is resolved before the comparison.
     */
    public boolean isDefault() {
      return getValue() == PageDpiEnum.VALUE_240;
    }

    protected void parseResolvedString(String value) throws ParmException {
      // Converts resolved text with PageDpiEnum.parseString; text outside what that method accepts
      // raises ParmException.
      m_value = PageDpiEnum.parseString(value);
    }

    public PageDpiEnum getValue() {
      resolveAndParse();
      return m_value;
    }

    /**
     * Gives the held expression text when present, otherwise the enum's string form.
     */
    public String getValueAsString() {
      String result;
      if (super.m_resolvable != null) {
        result = super.m_resolvable.toString();
      }
      else {
        result = m_value.toString();
      }
      return result;
    }

    public void setValue(PageDpiEnum value) {
      // Clears any held expression so the literal takes effect.
      super.m_resolvable = null;
      m_value = value;
    }

    @Override
    public boolean equals(Object obj_other) {
      boolean same = false;
      if (obj_other instanceof PropertyItemEnum_PageDpi) {
        PropertyItemEnum_PageDpi other = (PropertyItemEnum_PageDpi)obj_other;
        // Returns true when both items resolve to the same constant.
        same = other.getValue() == getValue() || m_value.equals(other.m_value.toString());
      }
      return same;
    }
  }

 // end Enum parm


  // MaxRecordLength
  static final PropertyInfoInt PROPERTY_INFO_MaxRecordLength = new PropertyInfoInt("MaxRecordLength",0,"32756"
  ,"The maximum size of AFP records.  The default (32756) and minimum (8188) values are based on common IBM MVS (OS/390) mainframe dataset limitations.",
  32756,  // def val
  8188,   // min val
  Integer.MAX_VALUE,  // max val
  "32756",
  32756);
  /**
   * The bounds are in PROPERTY_INFO_MaxRecordLength: 8188 as minimum and Integer.MAX_VALUE as
   * maximum. Enforcing them is left to PropertyItemInt.
   */
  protected PropertyItemInt m_maxRecordLength = new PropertyItemInt(this,PROPERTY_INFO_MaxRecordLength);

  // MaxRecordLength accessors
  public int getMaxRecordLength() {
    // Returns the item's current int value.
    return m_maxRecordLength.getValue();
  }

  public void setMaxRecordLength(final int val)
  throws ParmException {
    // Delegates to the int item; a ParmException from it reaches the caller.
    m_maxRecordLength.setValue(val);
  }

  protected void parseMaxRecordLength(String value)
  throws ParmException {
    // Called by setParmByName with the raw text of the parm.
    m_maxRecordLength.parse(value);
  }

  public boolean isMaxRecordLengthDefaultValue() {
    return m_maxRecordLength.isDefaultValue();
  }

 // end int parm


  // GocaOptions
  static final PropertyInfo PROPERTY_INFO_GocaOptions = PropertyInfo.newObject("GocaOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.goca.GocaOptionsParm"),"This set of parameters allows users to customize how the AfpGenerator transforms XifVectorElements that it receives into GOCA objects.  This customization is sometimes required because the target consumer of the generated AFP (such as a printer or archiving application) may not support the full GOCA specification.    Additionally, users may wish to optimize their AFP output to maximize printing speeds by forcing the AfpGenerator to generate less complex GOCA in exchange for some features not being used (ex: no color).");
  /**
   * Created at construction; setGocaOptions can replace it or set it to null.
   */
  protected GocaOptionsParm m_gocaOptions = new GocaOptionsParm();

  // goca parm accessors
  public GocaOptionsParm getGocaOptions() {
    // Returns the live options object, or null after it has been cleared.
    m_dcGetGocaOptions.entry();
    final GocaOptionsParm parm = m_gocaOptions;
    m_dcGetGocaOptions.exit(parm);
    return parm;
  }

  public void setGocaOptions(final GocaOptionsParm parm) {
    m_dcSetGocaOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_gocaOptions = parm;
    if (m_gocaOptions != null) {
      m_gocaOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetGocaOptions.exit(parm);
  }


  // ImageOptions
  static final PropertyInfo PROPERTY_INFO_ImageOptions = PropertyInfo.newObject("ImageOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ImageOptionsParm"),"This set of parameters allows users to customize how the AfpGenerator processes image elements that it receives.  This is often required because there is such a large variation in the level of support for AFP IOCA specification amongst the various printers and applications that process AFP documents.  Additionally, users may wish to optimize their AFP output to maximize printing speeds by forcing the AfpGenerator to scale and/or convert the color spaces of their images.");
  /**
   * Created at construction; setImageOptions can replace it or set it to null.
   */
  protected ImageOptionsParm m_imageOptions = new ImageOptionsParm();

  // image parm accessors
  public ImageOptionsParm getImageOptions() {
    m_dcGetImageOptions.entry();
    final ImageOptionsParm parm = m_imageOptions;
    m_dcGetImageOptions.exit(parm);
    return parm;
  }

  public void setImageOptions(final ImageOptionsParm parm) {
    m_dcSetImageOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_imageOptions = parm;
    if (m_imageOptions != null) {
      m_imageOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetImageOptions.exit(parm);
  }


  // ImageDPI
  static final PropertyInfo PROPERTY_INFO_ImageDpi = PropertyInfo.newObject("ImageDpi",0,"com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ImageDpiOptionsParm"),"Used to specify the resolution of images in the output document.");
  /**
   * Created at construction; setImageDpi can replace it or set it to null.
   */
  protected ImageDpiOptionsParm m_imageDpi = new ImageDpiOptionsParm();

  // image dpi parm accessors
  public ImageDpiOptionsParm getImageDpi() {
    m_dcGetImageDpi.entry();
    final ImageDpiOptionsParm parm = m_imageDpi;
    m_dcGetImageDpi.exit(parm);
    return parm;
  }

  public void setImageDpi(final ImageDpiOptionsParm parm) {
    m_dcSetImageDpi.entry();
    // Stored without copying and given the resolver when non-null.
    m_imageDpi = parm;
    if (m_imageDpi != null) {
      m_imageDpi.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetImageDpi.exit(parm);
  }


  //  AcifOptions
  static final PropertyInfo PROPERTY_INFO_AcifOptions = PropertyInfo.newObject("AcifOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.AcifOptionsParm"),"Options to configure ACIF resource generation.");
  /**
   * The descriptions of the output file lists refer to its BuildInlineResgroup and BuildAcif
   * settings and call those lists not required when either is true.
   */
  protected AcifOptionsParm m_acifOptions = new AcifOptionsParm();

  // Acif Options parm accessors
  public AcifOptionsParm getAcifOptions() {
    m_dcGetAcifOptions.entry();
    final AcifOptionsParm parm = m_acifOptions;
    m_dcGetAcifOptions.exit(parm);
    return parm;
  }

  public void setAcifOptions(final AcifOptionsParm parm) {
    m_dcSetAcifOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_acifOptions = parm;
    if (m_acifOptions != null) {
      m_acifOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetAcifOptions.exit(parm);
  }


  // InputResources
  static final PropertyInfo PROPERTY_INFO_InputResources = PropertyInfo.newObject("InputResources",0,"com.selverix.d2e.transform.component.afp.generator.parm.InputResourcesParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.InputResourcesParm"),"Specifies FileDef locations for resources that the AfpGenerator will need to import.  These resources are primarily required when building an ACIF or inline resource group, however font resources are also parsed to allow the AfpGenerator to determine the proper output encoding of PTX (Presentation Text) data mapped to those fonts.");
  /**
   * Created at construction; setInputResources can replace it or set it to null.
   */
  protected InputResourcesParm m_inputResources = new InputResourcesParm();

  // Input Resource parm accessors
  public InputResourcesParm getInputResources() {
    m_dcGetInputResources.entry();
    final InputResourcesParm parm = m_inputResources;
    m_dcGetInputResources.exit(parm);
    return parm;
  }

  public void setInputResources(final InputResourcesParm parm) {
    m_dcSetInputResources.entry();
    // Stored without copying and given the resolver when non-null.
    m_inputResources = parm;
    if (m_inputResources != null) {
      m_inputResources.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetInputResources.exit(parm);
  }


  // DefineFeedParm
  static final PropertyInfo PROPERTY_INFO_DefineFeed = PropertyInfo.newObject("DefineFeed",1,"com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.DefineFeedParm"),"This parameter is used to define parameters which map the properties from the incoming XifPage (such as input printer tray name, page size, jog and plex mode attributes) to output Medium Map names.  The AfpGenerator will issue IMM (Invoke Medium Map) commands in the print stream for all pages which match a DefineFeed entry\u2019s criteria.  It is assumed that these name Medium Maps are already defined in the existing target Formdef that the user wishes to pair with the generated AFP document(s).");
  /**
   * A raw Vector of DefineFeedParm entries in insertion order. getParmByName and
   * getUnresolvedValueByName hand out this very Vector, so changes made through it act on the
   * handler directly.
   */
  protected Vector m_defineFeedVector = new Vector();

  // Define Feed accessors
  public int getDefineFeedCount() {
    // The count is read from the Vector each time; writeObjects, isDefault, toReportString and the
    // init loops use it.
    m_dcGetDefineFeedCount.entry();
    int size = m_defineFeedVector.size();
    m_dcGetDefineFeedCount.exit(size);
    return size;
  }

  /**
   * pos must lie between 0 and count - 1; Vector.elementAt throws ArrayIndexOutOfBoundsException
   * otherwise.
   */
  public DefineFeedParm getDefineFeed(int pos) {
    m_dcGetDefineFeed.entry();
    DefineFeedParm df = (DefineFeedParm)m_defineFeedVector.elementAt(pos);
    m_dcGetDefineFeed.exit(df);
    return df;
  }

  public void addDefineFeed(DefineFeedParm df) throws ParmException {
    m_dcAddDefineFeed.entry();
    // The resolver is attached before the entry is stored, so a null df fails here with
    // NullPointerException and the list is left unchanged.
    df.setPoJobVarResolver(getPoJobVarResolver());
    m_defineFeedVector.addElement(df);
    m_dcAddDefineFeed.exit();
  }

  public void removeDefineFeed(int pos) {
    m_dcRemoveDefineFeed.entry();
    // Later entries shift down by one; e.g. removing index 0 of three entries moves the former
    // entries 1 and 2 to 0 and 1.
    m_defineFeedVector.removeElementAt(pos);
    m_dcRemoveDefineFeed.exit();
  }

  public void removeAllDefineFeed() {
    m_dcRemoveAllDefineFeed.entry();
    // Empties the list in place, so the Vector handed out by the by-name getters is emptied too.
    m_defineFeedVector.removeAllElements();
    m_dcRemoveAllDefineFeed.exit();
  }


  // ExcludeOriginalFormdef - described, but its value is not stored
  static final PropertyInfo PROPERTY_INFO_ExcludeOriginalFormdef = PropertyInfo.newObject("ExcludeOriginalFormdef",0,"com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.ExcludeOriginalFormdefParm"),"Options to exclude page position and overlay data from the original AFP.");

  // ReuseOriginalFormdef boolean
  static final PropertyInfoBoolean PROPERTY_INFO_ReuseOriginalFormdef = new PropertyInfoBoolean("ReuseOriginalFormdef",0,"false","If true, the original FormDef will be required when transforming or printing the generated AFP data.  This applies to Afp2Afp conversions only.  The original IMM (Invoke Medium Maps) commands from the input document will be re-issued for the same pages in the output document.  Note however, that if the transform project is configured to alter the structure of the original document (ex: removing or inserting pages), this parameter should be used with caution.",false,"false",false);
  /**
   * Its info carries false in every default position.
   */
  protected PropertyItemBoolean m_reuseOriginalFormdef = new PropertyItemBoolean(this,PROPERTY_INFO_ReuseOriginalFormdef);

  // ReuseOriginalFormdef accessors
  public boolean getReuseOriginalFormdef() {
    // Returns the item's current boolean value.
    return m_reuseOriginalFormdef.getValue();
  }

  public void setReuseOriginalFormdef(boolean value) throws ParmException {
    m_reuseOriginalFormdef.setValue(value);
  }

  protected void parseReuseOriginalFormdef(String value) throws ParmException {
    // Called by setParmByName with the raw text of the parm.
    m_reuseOriginalFormdef.parse(value);
  }

  public boolean isReuseOriginalFormdefDefaultValue() {
    return m_reuseOriginalFormdef.isDefaultValue();
  }

 // end boolean parm


  // CommentOptions
  static final PropertyInfo PROPERTY_INFO_CommentOptions = PropertyInfo.newObject("CommentOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.CommentOptionsParm"),"Options to control the writing of comments to the output AFP as NOPS.  Controls where comments are written and the encoding used.");
  /**
   * Created at construction; setCommentOptions can replace it or set it to null.
   */
  protected CommentOptionsParm m_commentOptions = new CommentOptionsParm();

  // Comment Options parm accessors
  public CommentOptionsParm getCommentOptions() {
    m_dcGetCommentOptions.entry();
    final CommentOptionsParm parm = m_commentOptions;
    m_dcGetCommentOptions.exit(parm);
    return parm;
  }

  public void setCommentOptions(final CommentOptionsParm parm) {
    m_dcSetCommentOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_commentOptions = parm;
    if (m_commentOptions != null) {
      m_commentOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetCommentOptions.exit(parm);
  }


  // TLEOptions
  static final PropertyInfo PROPERTY_INFO_TLEOptions = PropertyInfo.newObject("TLEOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.TLEOptionsParm"),"Options to control the writing of TLE records to the output AFP.  Controls where TLE records are written and the encoding used.");
  /**
   * Created at construction; setTLEOptions can replace it or set it to null.
   */
  protected TLEOptionsParm m_tLEOptions = new TLEOptionsParm();

  // TLE Options parm accessors
  public TLEOptionsParm getTLEOptions() {
    m_dcGetTLEOptions.entry();
    final TLEOptionsParm parm = m_tLEOptions;
    m_dcGetTLEOptions.exit(parm);
    return parm;
  }

  public void setTLEOptions(final TLEOptionsParm parm) {
    m_dcSetTLEOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_tLEOptions = parm;
    if (m_tLEOptions != null) {
      m_tLEOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetTLEOptions.exit(parm);
  }


  // UsePageNames boolean
  static final PropertyInfoBoolean PROPERTY_INFO_UsePageNames = new PropertyInfoBoolean("UsePageNames",0,"false","When set to true, the output AFP document's Begin Page (BPG) structured fields will contain the name of the XifPage (up to 8 characters, any names larger than 8 characters will be truncated).  In afp2afp transformations, this may preserve the page name in the BPG fields of the original input AFP document.  If a XifPage does not have a name, (or this parameter is set to false) the name of the Page will be sequentially named Page1...PageN.",false,"true",true);
  /**
   * Its info differs from the other booleans: the leading default is "false" and false, while the
   * trailing pair is "true" and true, so the two values this info carries disagree.
   */
  protected PropertyItemBoolean m_usePageNames = new PropertyItemBoolean(this,PROPERTY_INFO_UsePageNames);

  // UsePageNames accessors
  public boolean getUsePageNames() {
    // Returns the item's current boolean value.
    return m_usePageNames.getValue();
  }

  public void setUsePageNames(boolean value) throws ParmException {
    m_usePageNames.setValue(value);
  }

  protected void parseUsePageNames(String value) throws ParmException {
    // Called by setParmByName with the raw text of the parm.
    m_usePageNames.parse(value);
  }

  public boolean isUsePageNamesDefaultValue() {
    return m_usePageNames.isDefaultValue();
  }

 // end boolean parm


  // AfpToAfpOptions
  static final PropertyInfo PROPERTY_INFO_AfpToAfpOptions = PropertyInfo.newObject("AfpToAfpOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.AfpToAfpOptionsParm"),"These parameters are specifically used when the AfpGenerator is processing a document that has been parsed by the AfpParser.");
  /**
   * Created at construction; setAfpToAfpOptions can replace it or set it to null.
   */
  protected AfpToAfpOptionsParm m_afpToAfpOptions = new AfpToAfpOptionsParm();

  // AfpToAfp Options parm accessors
  public AfpToAfpOptionsParm getAfpToAfpOptions() {
    m_dcGetAfpToAfpOptions.entry();
    final AfpToAfpOptionsParm parm = m_afpToAfpOptions;
    m_dcGetAfpToAfpOptions.exit(parm);
    return parm;
  }

  public void setAfpToAfpOptions(final AfpToAfpOptionsParm parm) {
    m_dcSetAfpToAfpOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_afpToAfpOptions = parm;
    if (m_afpToAfpOptions != null) {
      m_afpToAfpOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetAfpToAfpOptions.exit(parm);
  }


  // FormdefOptions
  static final PropertyInfo PROPERTY_INFO_FormdefOptions = PropertyInfo.newObject("FormdefOptions",0,"com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParm",resolveSubTypes("com.selverix.d2e.transform.component.afp.generator.parm.FormdefOptionsParm"),"Options to control the issuing of IMM (Invoke Medium Map) commands in the AFP output document(s) and other Formdef related features.");
  /**
   * Created at construction; setFormdefOptions can replace it or set it to null.
   */
  protected FormdefOptionsParm m_formdefOptions = new FormdefOptionsParm();

  // FormdefOptions parm accessors
  public FormdefOptionsParm getFormdefOptions() {
    m_dcGetFormdefOptions.entry();
    final FormdefOptionsParm parm = m_formdefOptions;
    m_dcGetFormdefOptions.exit(parm);
    return parm;
  }

  public void setFormdefOptions(final FormdefOptionsParm parm) {
    m_dcSetFormdefOptions.entry();
    // Stored without copying and given the resolver when non-null.
    m_formdefOptions = parm;
    if (m_formdefOptions != null) {
      m_formdefOptions.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetFormdefOptions.exit(parm);
  }


  // GenerateUniqueNamesForVersionedResources boolean
  static final PropertyInfoBoolean PROPERTY_INFO_GenerateUniqueNamesForVersionedResources = new PropertyInfoBoolean("GenerateUniqueNamesForVersionedResources",0,"false","When set to true, Versioned Resources will be renamed to unique names so that the AFP printer can tell appart two different versions of the same resource.",false,"false",false);
  /**
   * Its info carries false in every default position.
   */
  protected PropertyItemBoolean m_generateUniqueNamesForVersionedResources = new PropertyItemBoolean(this,PROPERTY_INFO_GenerateUniqueNamesForVersionedResources);

  // GenerateUniqueNamesForVersionedResources accessors
  public boolean getGenerateUniqueNamesForVersionedResources() {
    return m_generateUniqueNamesForVersionedResources.getValue();
  }

  public void setGenerateUniqueNamesForVersionedResources(boolean value) throws ParmException {
    m_generateUniqueNamesForVersionedResources.setValue(value);
  }

  protected void parseGenerateUniqueNamesForVersionedResources(String value) throws ParmException {
    // Called by setParmByName with the raw text of the parm.
    m_generateUniqueNamesForVersionedResources.parse(value);
  }

  public boolean isGenerateUniqueNamesForVersionedResourcesDefaultValue() {
    return m_generateUniqueNamesForVersionedResources.isDefaultValue();
  }

 // end boolean parm


  // DumpAllGeneratedResources boolean
  static final PropertyInfoBoolean PROPERTY_INFO_DumpAllGeneratedResources = new PropertyInfoBoolean("DumpAllGeneratedResources",0,"false","Normally when ACIF options BuildInlineResGroup=false and BuildAcif=false we output only Overlays, Pagesegments, and DefaultFormdef as external resources.  However when DumpAllGeneratedResources is set to true we will in addition dump all other generated resources as external files (IOCA, BCOCA, GOCA, AfpFonts, OpenTypeFonts, all Formdefs).  The paths to where these resources will be dumped have to be set up (for example see FDIocaObjects parameter).  The dumping is especially usefull when generating unique resource names from versioned resources as one can check what will go into ACIF by not generating ACIF/InlineResGroup and setting DumpAllGeneratedResources=true.",false,"false",false);
  /**
   * Its info carries false in every default position.
   */
  protected PropertyItemBoolean m_dumpAllGeneratedResources = new PropertyItemBoolean(this,PROPERTY_INFO_DumpAllGeneratedResources);

  // DumpAllGeneratedResources accessors
  public boolean getDumpAllGeneratedResources() {
    return m_dumpAllGeneratedResources.getValue();
  }

  public void setDumpAllGeneratedResources(boolean value) throws ParmException {
    m_dumpAllGeneratedResources.setValue(value);
  }

  protected void parseDumpAllGeneratedResources(String value) throws ParmException {
    // Called by setParmByName with the raw text of the parm.
    m_dumpAllGeneratedResources.parse(value);
  }

  public boolean isDumpAllGeneratedResourcesDefaultValue() {
    return m_dumpAllGeneratedResources.isDefaultValue();
  }

 // end boolean parm


  // getParmByName
  @Override
  public Object getParmByName(String name) {
    // Primitives come back as strings from getValueAsString, which gives the held expression text
    // when one is set. Options and the DefineFeed Vector come back as live objects.
    Object obj = null;
    if (name.equalsIgnoreCase("noTranslate")) {
      obj = m_noTranslate.getValueAsString();
    }
    else if (name.equalsIgnoreCase("tuning")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_tuning;
    }
    else if (name.equalsIgnoreCase("formMode")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_formMode.getValueAsString();
    }
    else if (name.equalsIgnoreCase("formNamingScheme")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_formNamingScheme.getValueAsString();
    }
    else if (name.equalsIgnoreCase("allowRotatedPagesegs")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_allowRotatedPagesegs.getValueAsString();
    }
    else if (name.equalsIgnoreCase("allowRotatedOverlays")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_allowRotatedOverlays.getValueAsString();
    }
    else if (name.equalsIgnoreCase("useOriginalPageDpi")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_useOriginalPageDpi.getValueAsString();
    }
    else if (name.equalsIgnoreCase("pageDpi")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_pageDpi.getValueAsString();
    }
    else if (name.equalsIgnoreCase("maxRecordLength")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_maxRecordLength.getValueAsString();
    }
    else if (name.equalsIgnoreCase("gocaOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_gocaOptions;
    }
    else if (name.equalsIgnoreCase("imageOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_imageOptions;
    }
    else if (name.equalsIgnoreCase("imageDpi")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_imageDpi;
    }
    else if (name.equalsIgnoreCase("acifOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_acifOptions;
    }
    else if (name.equalsIgnoreCase("inputResources")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_inputResources;
    }
    else if (name.equalsIgnoreCase("defineFeed")) {
      // for array parms return the object itself
      obj = m_defineFeedVector;
    }
    else if (name.equalsIgnoreCase("reuseOriginalFormdef")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_reuseOriginalFormdef.getValueAsString();
    }
    else if (name.equalsIgnoreCase("commentOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_commentOptions;
    }
    else if (name.equalsIgnoreCase("tLEOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_tLEOptions;
    }
    else if (name.equalsIgnoreCase("usePageNames")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_usePageNames.getValueAsString();
    }
    else if (name.equalsIgnoreCase("afpToAfpOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_afpToAfpOptions;
    }
    else if (name.equalsIgnoreCase("formdefOptions")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_formdefOptions;
    }
    else if (name.equalsIgnoreCase("generateUniqueNamesForVersionedResources")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_generateUniqueNamesForVersionedResources.getValueAsString();
    }
    else if (name.equalsIgnoreCase("dumpAllGeneratedResources")) {
      // all prim parms return the String, all object based parms return the object itself
      obj = m_dumpAllGeneratedResources.getValueAsString();
    }
    // if not found pass up
    if (obj == null) {
      // A null result sends the name to the superclass. That covers unknown names, the
      // file-definition lists, which are not matched here, and an option field that is currently
      // null.
      obj = super.getParmByName(name);
    }
    return obj;
  }

  // getUnresolvedValueByName
  public Object getUnresolvedValueByName(String name) {
    // Mirrors getParmByName but returns getUnresolvedValue for primitives and never asks the
    // superclass, so unknown names and the file-definition lists give null.
    Object obj = null;
    if (name.equalsIgnoreCase("noTranslate")) {
      obj = m_noTranslate.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("tuning")) {
      // object based parms return the object itself
      obj = m_tuning;
    }
    else if (name.equalsIgnoreCase("formMode")) {
      obj = m_formMode.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("formNamingScheme")) {
      obj = m_formNamingScheme.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("allowRotatedPagesegs")) {
      obj = m_allowRotatedPagesegs.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("allowRotatedOverlays")) {
      obj = m_allowRotatedOverlays.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("useOriginalPageDpi")) {
      obj = m_useOriginalPageDpi.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("pageDpi")) {
      obj = m_pageDpi.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("maxRecordLength")) {
      obj = m_maxRecordLength.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("gocaOptions")) {
      obj = m_gocaOptions;
    }
    else if (name.equalsIgnoreCase("imageOptions")) {
      obj = m_imageOptions;
    }
    else if (name.equalsIgnoreCase("imageDpi")) {
      obj = m_imageDpi;
    }
    else if (name.equalsIgnoreCase("acifOptions")) {
      obj = m_acifOptions;
    }
    else if (name.equalsIgnoreCase("inputResources")) {
      obj = m_inputResources;
    }
    else if (name.equalsIgnoreCase("defineFeed")) {
      // for array parms return the object itself
      obj = m_defineFeedVector;
    }
    else if (name.equalsIgnoreCase("reuseOriginalFormdef")) {
      obj = m_reuseOriginalFormdef.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("commentOptions")) {
      obj = m_commentOptions;
    }
    else if (name.equalsIgnoreCase("tLEOptions")) {
      obj = m_tLEOptions;
    }
    else if (name.equalsIgnoreCase("usePageNames")) {
      obj = m_usePageNames.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("afpToAfpOptions")) {
      obj = m_afpToAfpOptions;
    }
    else if (name.equalsIgnoreCase("formdefOptions")) {
      obj = m_formdefOptions;
    }
    else if (name.equalsIgnoreCase("generateUniqueNamesForVersionedResources")) {
      obj = m_generateUniqueNamesForVersionedResources.getUnresolvedValue();
    }
    else if (name.equalsIgnoreCase("dumpAllGeneratedResources")) {
      obj = m_dumpAllGeneratedResources.getUnresolvedValue();
    }
    // A matched option that is null is also returned as null.
    return obj;
  }

  // getParmInfo
  public static final AfpGeneratorParmInfo PARM_INFO = new AfpGeneratorParmInfo();
  public IParmInfo getParmInfo() {
    // All instances share the single static PARM_INFO.
    return PARM_INFO;
  }

  // getParmInfoByName
  @Override
  public PropertyInfo getParmInfoByName(String name) {
    // Returns the static description for each local name, including the file-definition lists,
    // DefineFeed and ExcludeOriginalFormdef, which the value lookups do not cover. Any other name
    // goes to the superclass.
    PropertyInfo info = null;
    if (name.equalsIgnoreCase("fdOutput")) {
      info = PROPERTY_INFO_FdOutput;
    }
    else if (name.equalsIgnoreCase("noTranslate")) {
      info = PROPERTY_INFO_NoTranslate;
    }
    else if (name.equalsIgnoreCase("tuning")) {
      info = PROPERTY_INFO_Tuning;
    }
    else if (name.equalsIgnoreCase("formMode")) {
      info = PROPERTY_INFO_FormMode;
    }
    else if (name.equalsIgnoreCase("formNamingScheme")) {
      info = PROPERTY_INFO_FormNamingScheme;
    }
    else if (name.equalsIgnoreCase("allowRotatedPagesegs")) {
      info = PROPERTY_INFO_AllowRotatedPagesegs;
    }
    else if (name.equalsIgnoreCase("allowRotatedOverlays")) {
      info = PROPERTY_INFO_AllowRotatedOverlays;
    }
    else if (name.equalsIgnoreCase("fdFormdefs")) {
      info = PROPERTY_INFO_FdFormdefs;
    }
    else if (name.equalsIgnoreCase("fdOverlays")) {
      info = PROPERTY_INFO_FdOverlays;
    }
    else if (name.equalsIgnoreCase("fdPageSegs")) {
      info = PROPERTY_INFO_FdPageSegs;
    }
    else if (name.equalsIgnoreCase("fdGocaObjects")) {
      info = PROPERTY_INFO_FdGocaObjects;
    }
    else if (name.equalsIgnoreCase("fdBcocaObjects")) {
      info = PROPERTY_INFO_FdBcocaObjects;
    }
    else if (name.equalsIgnoreCase("fdIocaObjects")) {
      info = PROPERTY_INFO_FdIocaObjects;
    }
    else if (name.equalsIgnoreCase("fdContainerObjects")) {
      info = PROPERTY_INFO_FdContainerObjects;
    }
    else if (name.equalsIgnoreCase("fdAfpFonts")) {
      info = PROPERTY_INFO_FdAfpFonts;
    }
    else if (name.equalsIgnoreCase("fdOpenTypeFonts")) {
      info = PROPERTY_INFO_FdOpenTypeFonts;
    }
    else if (name.equalsIgnoreCase("useOriginalPageDpi")) {
      info = PROPERTY_INFO_UseOriginalPageDpi;
    }
    else if (name.equalsIgnoreCase("pageDpi")) {
      info = PROPERTY_INFO_PageDpi;
    }
    else if (name.equalsIgnoreCase("maxRecordLength")) {
      info = PROPERTY_INFO_MaxRecordLength;
    }
    else if (name.equalsIgnoreCase("gocaOptions")) {
      info = PROPERTY_INFO_GocaOptions;
    }
    else if (name.equalsIgnoreCase("imageOptions")) {
      info = PROPERTY_INFO_ImageOptions;
    }
    else if (name.equalsIgnoreCase("imageDpi")) {
      info = PROPERTY_INFO_ImageDpi;
    }
    else if (name.equalsIgnoreCase("acifOptions")) {
      info = PROPERTY_INFO_AcifOptions;
    }
    else if (name.equalsIgnoreCase("inputResources")) {
      info = PROPERTY_INFO_InputResources;
    }
    else if (name.equalsIgnoreCase("defineFeed")) {
      info = PROPERTY_INFO_DefineFeed;
    }
    else if (name.equalsIgnoreCase("excludeOriginalFormdef")) {
      // ExcludeOriginalFormdef has a description here, but no field stores its value and
      // setParmByName drops it.
      info = PROPERTY_INFO_ExcludeOriginalFormdef;
    }
    else if (name.equalsIgnoreCase("reuseOriginalFormdef")) {
      info = PROPERTY_INFO_ReuseOriginalFormdef;
    }
    else if (name.equalsIgnoreCase("commentOptions")) {
      info = PROPERTY_INFO_CommentOptions;
    }
    else if (name.equalsIgnoreCase("tLEOptions")) {
      info = PROPERTY_INFO_TLEOptions;
    }
    else if (name.equalsIgnoreCase("usePageNames")) {
      info = PROPERTY_INFO_UsePageNames;
    }
    else if (name.equalsIgnoreCase("afpToAfpOptions")) {
      info = PROPERTY_INFO_AfpToAfpOptions;
    }
    else if (name.equalsIgnoreCase("formdefOptions")) {
      info = PROPERTY_INFO_FormdefOptions;
    }
    else if (name.equalsIgnoreCase("generateUniqueNamesForVersionedResources")) {
      info = PROPERTY_INFO_GenerateUniqueNamesForVersionedResources;
    }
    else if (name.equalsIgnoreCase("dumpAllGeneratedResources")) {
      info = PROPERTY_INFO_DumpAllGeneratedResources;
    }
    // if not found pass up
    if (info == null) {
      // Only names not matched above reach the superclass.
      info = super.getParmInfoByName(name);
    }
    return info;
  }

  // isStandardStyle
  public boolean isStandardStyle() { return true; }

  // getParmObjectByName
  @Override
  public ParmHandler getParmObjectByName(String name) {
    // Returns the live child handler for fixed objects so that a reader can fill it in place. A
    // null option field or an unknown name falls through to the superclass.
    ParmHandler handler = null;
    // fixed objects are returned as they are; array parms get a new instance
    if (name.equalsIgnoreCase("fdOutput")) {
      handler = m_fdOutput;
    }
    else if (name.equalsIgnoreCase("tuning")) {
      handler = m_tuning;
    }
    else if (name.equalsIgnoreCase("fdFormdefs")) {
      handler = m_fdFormdefs;
    }
    else if (name.equalsIgnoreCase("fdOverlays")) {
      handler = m_fdOverlays;
    }
    else if (name.equalsIgnoreCase("fdPageSegs")) {
      handler = m_fdPageSegs;
    }
    else if (name.equalsIgnoreCase("fdGocaObjects")) {
      handler = m_fdGocaObjects;
    }
    else if (name.equalsIgnoreCase("fdBcocaObjects")) {
      handler = m_fdBcocaObjects;
    }
    else if (name.equalsIgnoreCase("fdIocaObjects")) {
      handler = m_fdIocaObjects;
    }
    else if (name.equalsIgnoreCase("fdContainerObjects")) {
      handler = m_fdContainerObjects;
    }
    else if (name.equalsIgnoreCase("fdAfpFonts")) {
      handler = m_fdAfpFonts;
    }
    else if (name.equalsIgnoreCase("fdOpenTypeFonts")) {
      handler = m_fdOpenTypeFonts;
    }
    else if (name.equalsIgnoreCase("gocaOptions")) {
      handler = m_gocaOptions;
    }
    else if (name.equalsIgnoreCase("imageOptions")) {
      handler = m_imageOptions;
    }
    else if (name.equalsIgnoreCase("imageDpi")) {
      handler = m_imageDpi;
    }
    else if (name.equalsIgnoreCase("acifOptions")) {
      handler = m_acifOptions;
    }
    else if (name.equalsIgnoreCase("inputResources")) {
      handler = m_inputResources;
    }
    else if (name.equalsIgnoreCase("defineFeed")) {
      // DefineFeed can repeat, so each request yields a fresh entry carrying this handler's
      // resolver. The entry joins the list only when it is passed back through
      // applyParmObjectByName, which calls addDefineFeed.
      handler = new DefineFeedParm();
      handler.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("excludeOriginalFormdef")) {
      // ExcludeOriginalFormdef also gets a fresh handler, but applyParmObjectByName has no branch
      // for this name, so handing it back passes it to the superclass.
      handler = new ExcludeOriginalFormdefParm();
      handler.setPoJobVarResolver(getPoJobVarResolver());
    }
    else if (name.equalsIgnoreCase("commentOptions")) {
      handler = m_commentOptions;
    }
    else if (name.equalsIgnoreCase("tLEOptions")) {
      handler = m_tLEOptions;
    }
    else if (name.equalsIgnoreCase("afpToAfpOptions")) {
      handler = m_afpToAfpOptions;
    }
    else if (name.equalsIgnoreCase("formdefOptions")) {
      handler = m_formdefOptions;
    }
    // if not found pass up
    if (handler == null) {
      handler = super.getParmObjectByName(name);
    }
    return handler;
  }

  // applyParmObjectByName
  @Override
  public void applyParmObjectByName(String name, ParmHandler handler) throws ParmException {
    // Casts the handler to the type its name implies, so a mismatched handler fails with
    // ClassCastException before any field changes. A match goes through the public setter, which
    // also attaches the resolver.
    if (name.equalsIgnoreCase("fdOutput")) {
      setFdOutput((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("tuning")) {
      setTuning((TuningParm)handler);
    }
    else if (name.equalsIgnoreCase("fdFormdefs")) {
      setFdFormdefs((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdOverlays")) {
      setFdOverlays((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdPageSegs")) {
      setFdPageSegs((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdGocaObjects")) {
      setFdGocaObjects((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdBcocaObjects")) {
      setFdBcocaObjects((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdIocaObjects")) {
      setFdIocaObjects((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdContainerObjects")) {
      setFdContainerObjects((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdAfpFonts")) {
      setFdAfpFonts((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("fdOpenTypeFonts")) {
      setFdOpenTypeFonts((FileDefList)handler);
    }
    else if (name.equalsIgnoreCase("gocaOptions")) {
      setGocaOptions((GocaOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("imageOptions")) {
      setImageOptions((ImageOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("imageDpi")) {
      setImageDpi((ImageDpiOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("acifOptions")) {
      setAcifOptions((AcifOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("inputResources")) {
      setInputResources((InputResourcesParm)handler);
    }
    else if (name.equalsIgnoreCase("defineFeed")) {
      // For DefineFeed the handler is appended rather than substituted, so applying the same name
      // twice adds two entries.
      addDefineFeed((DefineFeedParm)handler);
    }
    else if (name.equalsIgnoreCase("commentOptions")) {
      setCommentOptions((CommentOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("tLEOptions")) {
      setTLEOptions((TLEOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("afpToAfpOptions")) {
      setAfpToAfpOptions((AfpToAfpOptionsParm)handler);
    }
    else if (name.equalsIgnoreCase("formdefOptions")) {
      setFormdefOptions((FormdefOptionsParm)handler);
    }
    else {
      // pass up
      super.applyParmObjectByName(name,handler);
    }
  }

  // getParmDefaultNode
  public String getParmDefaultNode() { return "AfpGenerator"; }

  // external location
  private String m_poExternalLocation = null;
  /**
   * A location counts as external only when it is non-null; setPoExternalLocation stores null for
   * both null and empty input, so setPoExternalLocation("") makes isExternal() false.
   */
  public boolean isExternal() { return m_poExternalLocation != null; }
  /**
   * Constant true: this handler is always allowed an external location.
   */
  public boolean canBeExternal() { return true; }
  public void setPoExternalLocation(String location) {
    // Empty text is folded into null, so null is the only "not external" state held.
    if (location == null || location.length() == 0) {
      m_poExternalLocation = null;
    }
    else {
      m_poExternalLocation = location;
    }
  }
  public String getPoExternalLocation() { return m_poExternalLocation; }

  @Override
  public void setPoJobVarResolver(JobVarResolver po_jvr) {
    // The superclass gets the resolver first, then every local child. File-definition lists are
    // called without a null check and must exist, while null options are skipped.
    super.setPoJobVarResolver(po_jvr);
    // now for the local parms
    m_fdOutput.setPoJobVarResolver(po_jvr);
      if (m_tuning != null) {
        m_tuning.setPoJobVarResolver(po_jvr);
      }
      m_fdFormdefs.setPoJobVarResolver(po_jvr);
      m_fdOverlays.setPoJobVarResolver(po_jvr);
      m_fdPageSegs.setPoJobVarResolver(po_jvr);
    m_fdGocaObjects.setPoJobVarResolver(po_jvr);
    m_fdBcocaObjects.setPoJobVarResolver(po_jvr);
    m_fdIocaObjects.setPoJobVarResolver(po_jvr);
    m_fdContainerObjects.setPoJobVarResolver(po_jvr);
    m_fdAfpFonts.setPoJobVarResolver(po_jvr);
    m_fdOpenTypeFonts.setPoJobVarResolver(po_jvr);

    if (m_gocaOptions != null) {
      m_gocaOptions.setPoJobVarResolver(po_jvr);
    }
    if (m_imageOptions != null) {
      m_imageOptions.setPoJobVarResolver(po_jvr);
    }
    if (m_imageDpi != null) {
      m_imageDpi.setPoJobVarResolver(po_jvr);
    }
    if (m_acifOptions != null) {
      m_acifOptions.setPoJobVarResolver(po_jvr);
    }
    if (m_inputResources != null) {
      m_inputResources.setPoJobVarResolver(po_jvr);
    }
    // Entries that already received a resolver in addDefineFeed are updated here as well, so every
    // entry follows the latest resolver.
    for (int i = 0; i < m_defineFeedVector.size(); i++) {
      getDefineFeed(i).setPoJobVarResolver(po_jvr);
    }
    if (m_commentOptions != null) {
      m_commentOptions.setPoJobVarResolver(po_jvr);
    }
    if (m_tLEOptions != null) {
      m_tLEOptions.setPoJobVarResolver(po_jvr);
    }
    if (m_afpToAfpOptions != null) {
      m_afpToAfpOptions.setPoJobVarResolver(po_jvr);
    }
    if (m_formdefOptions != null) {
      m_formdefOptions.setPoJobVarResolver(po_jvr);
    }
  }

} // end AfpGeneratorParmHandler
