package com.selverix.d2e.transform.component.afp.parser.parm;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for the AFP parser. It parses named settings in setParmByName, and
 * writePrimatives writes the settings that are resolvable, differ from their defaults, or are
 * wanted as defaults. Names not handled here are passed to ParmHandler.
 */
public abstract class AfpParserParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each property item is created with this handler as its owner. Every property set through
	 * setParmByName below has a matching field here and a matching attribute in writePrimatives.
	 */
	protected PropertyItemInt m_startPage = new PropertyItemInt(this, PROPERTY_INFO_StartPage);
	protected PropertyItemInt m_stopPage = new PropertyItemInt(this, PROPERTY_INFO_StopPage);
	protected PropertyItemBoolean m_cc = new PropertyItemBoolean(this, PROPERTY_INFO_Cc);
	protected PropertyItemBoolean m_trc = new PropertyItemBoolean(this, PROPERTY_INFO_Trc);
	protected PropertyItemString m_formDef = new PropertyItemString(this, PROPERTY_INFO_FormDef);
	protected PropertyItemBoolean m_overrideInlineFormdef = new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlineFormdef);
	protected PropertyItemString m_pageDef = new PropertyItemString(this, PROPERTY_INFO_PageDef);
	protected PropertyItemBoolean m_overrideInlinePagedef = new PropertyItemBoolean(this, PROPERTY_INFO_OverrideInlinePagedef);
	protected PropertyItemBoolean m_skipInlineRes = new PropertyItemBoolean(this, PROPERTY_INFO_SkipInlineRes);
	protected PropertyItemInt m_lineDataOffsetShift = new PropertyItemInt(this, PROPERTY_INFO_LineDataOffsetShift);
	protected PropertyItemBoolean m_processCopies = new PropertyItemBoolean(this, PROPERTY_INFO_ProcessCopies);
	protected PropertyItemEnum_RotateMedia m_rotateMedia = new PropertyItemEnum_RotateMedia(this, PROPERTY_INFO_RotateMedia);
	protected PropertyItemBoolean m_respectOverlayRotations = new PropertyItemBoolean(this, PROPERTY_INFO_RespectOverlayRotations);
	protected PropertyItemBoolean m_respectPtxTextSuppression = new PropertyItemBoolean(this, PROPERTY_INFO_RespectPtxTextSuppression);
	protected PropertyItemBoolean m_preserveInvisibleText = new PropertyItemBoolean(this, PROPERTY_INFO_PreserveInvisibleText);
	protected PropertyItemEnum_PgdForPageSize m_pgdForPageSize = new PropertyItemEnum_PgdForPageSize(this, PROPERTY_INFO_PgdForPageSize);
	protected PropertyItemBoolean m_populateRvcNopJobVariable = new PropertyItemBoolean(this, PROPERTY_INFO_PopulateRvcNopJobVariable);
	protected PropertyItemString m_populateRvcNopJobVariableName = new PropertyItemString(this, PROPERTY_INFO_PopulateRvcNopJobVariableName);
	protected PropertyItemBoolean m_preserveLogicalDocBreaks = new PropertyItemBoolean(this, PROPERTY_INFO_PreserveLogicalDocBreaks);
	protected PropertyItemEnum_GocaRasterPatternType m_gocaRasterPatternType = new PropertyItemEnum_GocaRasterPatternType(this, PROPERTY_INFO_GocaRasterPatternType);
	protected PropertyItemBoolean m_suppressOneDotSpaceCharacters = new PropertyItemBoolean(this, PROPERTY_INFO_SuppressOneDotSpaceCharacters);

	/**
	 * Set the parameter given by name "name" to the value given.
	 *
	 * @param name name of the parameter to set.
	 * @param value value to which the parameter should be set.
	 * @throws ParmException when an error occurs.
	 */
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		// One shared static debug context serves all instances, so entry and exit logs from every
		// handler go to the same context.
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message string is built only when level 5 is enabled, which avoids the concatenation
		// cost on every call.
		if (dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		// Names are matched case-insensitively, so "startpage" and "StartPage" set the same
		// property. Any name not listed here is passed to the superclass, and an unknown name is
		// reported there, not here.
		if (name.equalsIgnoreCase("StartPage")) parseStartPage(value);
		else if (name.equalsIgnoreCase("StopPage")) parseStopPage(value);
		else if (name.equalsIgnoreCase("Cc")) parseCc(value);
		else if (name.equalsIgnoreCase("Trc")) parseTrc(value);
		else if (name.equalsIgnoreCase("FormDef")) parseFormDef(value);
		else if (name.equalsIgnoreCase("OverrideInlineFormdef")) parseOverrideInlineFormdef(value);
		else if (name.equalsIgnoreCase("PageDef")) parsePageDef(value);
		else if (name.equalsIgnoreCase("OverrideInlinePagedef")) parseOverrideInlinePagedef(value);
		else if (name.equalsIgnoreCase("Position")) { /* accepted and ignored */ }
		else if (name.equalsIgnoreCase("SkipInlineRes")) parseSkipInlineRes(value);
		else if (name.equalsIgnoreCase("LineDataOffsetShift")) parseLineDataOffsetShift(value);
		else if (name.equalsIgnoreCase("ProcessCopies")) parseProcessCopies(value);
		else if (name.equalsIgnoreCase("RotateMedia")) parseRotateMedia(value);
		else if (name.equalsIgnoreCase("RespectOverlayRotations")) parseRespectOverlayRotations(value);
		else if (name.equalsIgnoreCase("RespectPtxTextSuppression")) parseRespectPtxTextSuppression(value);
		else if (name.equalsIgnoreCase("PreserveInvisibleText")) parsePreserveInvisibleText(value);
		else if (name.equalsIgnoreCase("PgdForPageSize")) parsePgdForPageSize(value);
		else if (name.equalsIgnoreCase("PopulateRvcNopJobVariable")) parsePopulateRvcNopJobVariable(value);
		else if (name.equalsIgnoreCase("PopulateRvcNopJobVariableName")) parsePopulateRvcNopJobVariableName(value);
		else if (name.equalsIgnoreCase("PreserveLogicalDocBreaks")) parsePreserveLogicalDocBreaks(value);
		else if (name.equalsIgnoreCase("GocaRasterPatternType")) parseGocaRasterPatternType(value);
		else if (name.equalsIgnoreCase("SuppressOneDotSpaceCharacters")) parseSuppressOneDotSpaceCharacters(value);
		else
			super.setParmByName(name, value);

		// The exit is logged only when setting succeeds. If a parse method or the superclass
		// throws ParmException, no exit is logged for this entry.
		dc.exit();
	}

	/**
	 * Writes this handler as one element: the given element name, or the default node name when
	 * the given name is null or empty.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeType, String elementName) throws IOException
	{
		elementName = (elementName != null && elementName.length() != 0) ? elementName : getParmDefaultNode();

		// The writing tips are set before the element starts, so they apply to every attribute of
		// this element.
		writer.setWritingTips(WRITING_TIPS);
		// With writeType the element also carries the runtime class name, so a reader can rebuild
		// this concrete subclass rather than the abstract base.
		if (writeType)
			writer.startElement(elementName, getClass().getName());
		else
			writer.startElement(elementName);

		// Primitives go first as attributes of the element just started, then nested objects.
		// Attributes written after a child element has begun would not belong to this element.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elementName);
	}

	/**
	 * Write each primitive property as an attribute when defaults are wanted,
	 * the property is resolvable, or its value differs from the default.
	 *
	 * @param writer the writer receiving the attributes.
	 * @throws IOException when writing fails.
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// The writer is asked once whether it wants defaults, and that answer is reused for every
		// property below.
		final boolean isWritingDefaults = writer.wantsDefaults();
		
		// Each attribute is written when defaults are wanted, when the value is resolvable, or
		// when it differs from its default. A resolvable value is always written, even if it
		// currently equals the default, so the unresolved form survives a round trip.
		if (isWritingDefaults || m_startPage.isResolvable() || !isStartPageDefaultValue())
			writer.writePrimativeAsAttribute("startPage", m_startPage.getUnresolvedValue());
		if (isWritingDefaults || m_stopPage.isResolvable() || !isStopPageDefaultValue())
			writer.writePrimativeAsAttribute("stopPage", m_stopPage.getUnresolvedValue());
		if (isWritingDefaults || m_cc.isResolvable() || !isCcDefaultValue())
			writer.writePrimativeAsAttribute("cc", m_cc.getUnresolvedValue());
		if (isWritingDefaults || m_trc.isResolvable() || !isTrcDefaultValue())
			writer.writePrimativeAsAttribute("trc", m_trc.getUnresolvedValue());
		if (isWritingDefaults || m_formDef.isResolvable() || !isFormDefDefaultValue())
			writer.writePrimativeAsAttribute("formDef", m_formDef.getUnresolvedValue());
		if (isWritingDefaults || m_overrideInlineFormdef.isResolvable() || !isOverrideInlineFormdefDefaultValue())
			writer.writePrimativeAsAttribute("overrideInlineFormdef", m_overrideInlineFormdef.getUnresolvedValue());
		if (isWritingDefaults || m_pageDef.isResolvable() || !isPageDefDefaultValue())
			writer.writePrimativeAsAttribute("pageDef", m_pageDef.getUnresolvedValue());
		if (isWritingDefaults || m_overrideInlinePagedef.isResolvable() || !isOverrideInlinePagedefDefaultValue())
			writer.writePrimativeAsAttribute("overrideInlinePagedef", m_overrideInlinePagedef.getUnresolvedValue());
		if (isWritingDefaults || m_skipInlineRes.isResolvable() || !isSkipInlineResDefaultValue())
			writer.writePrimativeAsAttribute("skipInlineRes", m_skipInlineRes.getUnresolvedValue());
		if (isWritingDefaults || m_lineDataOffsetShift.isResolvable() || !isLineDataOffsetShiftDefaultValue())
			writer.writePrimativeAsAttribute("lineDataOffsetShift", m_lineDataOffsetShift.getUnresolvedValue());
		if (isWritingDefaults || m_processCopies.isResolvable() || !isProcessCopiesDefaultValue())
			writer.writePrimativeAsAttribute("processCopies", m_processCopies.getUnresolvedValue());
		if (isWritingDefaults || m_rotateMedia.isResolvable() || !isRotateMediaDefaultValue())
			writer.writePrimativeAsAttribute("rotateMedia", m_rotateMedia.getUnresolvedValue());
		if (isWritingDefaults || m_respectOverlayRotations.isResolvable() || !isRespectOverlayRotationsDefaultValue())
			writer.writePrimativeAsAttribute("respectOverlayRotations", m_respectOverlayRotations.getUnresolvedValue());
		if (isWritingDefaults || m_respectPtxTextSuppression.isResolvable() || !isRespectPtxTextSuppressionDefaultValue())
			writer.writePrimativeAsAttribute("respectPtxTextSuppression", m_respectPtxTextSuppression.getUnresolvedValue());
		if (isWritingDefaults || m_preserveInvisibleText.isResolvable() || !isPreserveInvisibleTextDefaultValue())
			writer.writePrimativeAsAttribute("preserveInvisibleText", m_preserveInvisibleText.getUnresolvedValue());
		if (isWritingDefaults || m_pgdForPageSize.isResolvable() || !isPgdForPageSizeDefaultValue())
			writer.writePrimativeAsAttribute("pgdForPageSize", m_pgdForPageSize.getUnresolvedValue());
		if (isWritingDefaults || m_populateRvcNopJobVariable.isResolvable() || !isPopulateRvcNopJobVariableDefaultValue())
			writer.writePrimativeAsAttribute("populateRvcNopJobVariable", m_populateRvcNopJobVariable.getUnresolvedValue());
		if (isWritingDefaults || m_populateRvcNopJobVariableName.isResolvable() || !isPopulateRvcNopJobVariableNameDefaultValue())
			writer.writePrimativeAsAttribute("populateRvcNopJobVariableName", m_populateRvcNopJobVariableName.getUnresolvedValue());
		if (isWritingDefaults || m_preserveLogicalDocBreaks.isResolvable() || !isPreserveLogicalDocBreaksDefaultValue())
			writer.writePrimativeAsAttribute("preserveLogicalDocBreaks", m_preserveLogicalDocBreaks.getUnresolvedValue());
		if (isWritingDefaults || m_gocaRasterPatternType.isResolvable() || !isGocaRasterPatternTypeDefaultValue())
			writer.writePrimativeAsAttribute("gocaRasterPatternType", m_gocaRasterPatternType.getUnresolvedValue());
		if (isWritingDefaults || m_suppressOneDotSpaceCharacters.isResolvable() || !isSuppressOneDotSpaceCharactersDefaultValue())
			writer.writePrimativeAsAttribute("suppressOneDotSpaceCharacters", m_suppressOneDotSpaceCharacters.getUnresolvedValue());
		// The superclass primitives are written after this class's own, so its attributes follow
		// the AFP parser ones within the same element.
		super.writePrimatives(writer);
	}

	/**
	 * Attributes are spread over many lines because this element can carry more than twenty of
	 * them.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParmHandler.setParmByName");
}
