package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.assignment.JslAssignment;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueJdeInclude;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

/**
 * The purpose of this class is to store knowledge of the JdeStatement defined
 * in the JSL library. This class inherits all the methods and behavior of the
 * standard JslStatement.
 **/
public class JslStatementJde extends JslStatement implements
		IJdeUnlabelledStatements {
	/**
	 * Perform common Debug toolkit action.
	 **/
	private static final DebugContext m_dc = Debug
			.getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde");

	private static final DebugContext m_dcParseStatements = Debug
			.getDC("com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementJde.parseStatements");

	/** The type of Jsl Statement this is. **/
	private static final JslStatementDef m_statementDef = JslStatementDef.JDE;

	/** Assignments within the JDE statement. **/
	private static final JslAssignment[] THE_ASSIGNMENTS = new JslAssignment[] {
			JslAssignment.JDE_INCLUDE, };

	/** The parent, Jdl, of this Jde. **/
	private JslStatementJdl m_jdl = null;

	/** Labelled statements within the JDE statement. **/
	private static final JslStatementDef[] THE_LABELLED_STATEMENTS = JslStatementJdl.THE_LABELLED_STATEMENTS;

	/** Following are the short forms of the Labelled Statements. **/
	private static final int LABELLED_STATEMENT_INDEX_CATALOG = 0;
	private static final int LABELLED_STATEMENT_INDEX_CME = 1;
	private static final int LABELLED_STATEMENT_INDEX_CODE = 2;
	private static final int LABELLED_STATEMENT_INDEX_CRITERIA = 3;
	private static final int LABELLED_STATEMENT_INDEX_IDR = 4;
	private static final int LABELLED_STATEMENT_INDEX_PCC = 5;
	private static final int LABELLED_STATEMENT_INDEX_PDE = 6;
	private static final int LABELLED_STATEMENT_INDEX_SEFFNT = 7;
	private static final int LABELLED_STATEMENT_INDEX_STOCKSET = 8;
	private static final int LABELLED_STATEMENT_INDEX_TABLE = 9;
	private static final int LABELLED_STATEMENT_INDEX_TCODE = 10;
	private static final int LABELLED_STATEMENT_INDEX_VFU = 11;
	private static final int LABELLED_STATEMENT_INDEX_JDE = 12;

	/** Index of the INCLUDE assignment within the JDE statement. **/
	private static final int ASSIGN_INDEX_INCLUDE = 0;

	/** Maintain a handle to the jslManager so missing statements can be constructed. **/
	private final JslManager m_jslManager;

	/**
	 * Constructor which injects the 'predecessor' structure from which all
	 * statements inherit.
	 * 
	 * @param statement
	 *            The predecessor structure from which all statements inherit.
	 * @param jslManager
	 *            The JslManager to which this structure belongs.
	 **/
	public JslStatementJde(JslStatement statement, JslManager jslManager) {
		// The superclass constructor runs before m_jslManager and m_jdl are assigned, so nothing
		// it triggers can rely on those fields here.
		super(m_statementDef, THE_ASSIGNMENTS, THE_LABELLED_STATEMENTS,
				THE_UNLABELLED_STATEMENTS, statement, jslManager);
		m_dc.entry();
		m_jslManager = jslManager;
		// The predecessor must be a JslStatementJdl; any other parent type fails this cast with a
		// ClassCastException.
		m_jdl = (JslStatementJdl) statement;
		// Each unlabelled statement the JDL already holds is cloned, so a JDE's later overlays and
		// catalog merges change its own copy and leave the library-level statement untouched.
		for (int i = 0; i < m_unlabelledStatements.length; i++) {
			JslStatement unlabelledStatement = ((JslStatement) m_jdl).m_unlabelledStatements[i];
			if (unlabelledStatement != null) {
				m_unlabelledStatements[i] = (JslStatement) unlabelledStatement
						.clone();
				if (m_dc.isEnabled(5)) {
					m_dc.log(5, "Inheriting "
							+ unlabelledStatement.getName() + " from Jdl");
				}
			}
		}
		// Labelled statements are not copied; the JDE shares the JDL's maps as a secondary lookup,
		// so changes made through them are seen by every JDE of that library.
		m_secondaryLabelledStatements = ((JslStatement) m_jdl).m_labelledStatements;
		m_dc.exit();
	}

	/**
	 * Parse the statements which are enclosed within this labelled statement.
	 * 
	 * @param jslStream
	 *            The JslStream object which represents the stream of JSL
	 *            statements from which the JSL structures are built.
	 **/
	protected void parseStatements(JslStream jslStream) {
		m_dcParseStatements.entry();

		/**
		 * Merge every catalog named in the "INCLUDE" assignment into this JDE.
		 * Remember, within JDE's, these assignments are permitted.
		 **/
		JslValueJdeInclude includeAssign = (JslValueJdeInclude) super
				.getValue(ASSIGN_INDEX_INCLUDE);
		// With no INCLUDE assignment no catalog is merged and parsing moves straight to the
		// statement loop.
		if (includeAssign != null) {
			Vector catalogs = includeAssign.getCatalogs();
			for (int i = 0; i < catalogs.size(); i++) {
				JslValueRef catalogRef = (JslValueRef) catalogs.get(i);
				String catalogName = catalogRef.getRef();
				// Catalogs are resolved against the parent JDL only, by the name exactly as
				// written; a JDE cannot include a catalog defined only inside another JDE.
				JslStatementCatalog catalog = m_jdl.getCatalog(catalogName);
				if (catalog != null) {
					// Catalogs are merged in the order listed, so a later catalog overwrites
					// values set by an earlier one at the same position.
					includeCatalog(catalog);
				} else {
					// A missing catalog does not stop parsing; the remaining catalogs and
					// statements are still processed so further errors can be reported, but the
					// stream is marked fatal.
					Message msg = new Message(
							MetaParserMessageId.JSL_MISSING_CATALOG,
							new Object[] { jslStream.getJslName(),
									jslStream.getCurrentLineNumber() + "",
									catalogName });
					jslStream.getMessageHandler().logMessage(msg);
					jslStream.setHasFatalError(true);
				}
			}
		}

		String label;
		boolean processed;

		/**
		 * As long as the next statement is not the start of another JDE, we
		 * parse each keyword statement, first as a labelled statement and,
		 * failing that, as an unlabelled statement. Parsing stops at the
		 * first label that is not a keyword.
		 **/
		while (!jslStream.isLabelledStatement(JslStatementDef.JDE)) {
			// The label is consumed before the keyword test, so the first non-keyword label that
			// ends the loop has already been read from the stream.
			label = jslStream.parseLabel();

			if (!jslStream.isKeyword())
				break;

			// Labelled interpretation is tried first; only if it declines is the same label
			// treated as an unlabelled statement.
			processed = processLabelledStatement(label, jslStream);

			if (!processed)
				processed = processUnlabelledStatement(label, jslStream);

			/**
			 * If the label could not be decoded, skip over the statement
			 * immediately.
			 **/
			if (!processed)
				jslStream.skipPastSemicolon();
		}

		/** Force fabrication of the LINE, OUTPUT and VOLUME statements. **/
		if (m_unlabelledStatements[5] == null) {
			JslStatement statement;
			// The fabricated statement is built from the predecessor, not from this JDE, so it
			// carries only inherited defaults.
			statement = THE_UNLABELLED_STATEMENTS[5]
					.constructInstanceOfStatement(super.m_predicessor,
							m_jslManager);
			m_unlabelledStatements[5] = statement;
		}
		if (m_unlabelledStatements[7] == null) {
			JslStatement statement;
			statement = THE_UNLABELLED_STATEMENTS[7]
					.constructInstanceOfStatement(super.m_predicessor,
							m_jslManager);
			m_unlabelledStatements[7] = statement;
		}
		if (m_unlabelledStatements[19] == null) {
			JslStatement statement;
			statement = THE_UNLABELLED_STATEMENTS[19]
					.constructInstanceOfStatement(super.m_predicessor,
							m_jslManager);
			m_unlabelledStatements[19] = statement;
		}

	}

	/**
	 * Verify the integrity of this JslStatement. Since JDE's are permitted to
	 * perform "INCLUDE CATALOG" assignments, return true indicating that the
	 * assignments are valid.
	 * 
	 * @return Indicating if the assignments were valid.
	 **/
	protected boolean verifyAssignments() {
		// Always true: an INCLUDE assignment is the only one a JDE allows, so nothing is checked.
		return true;
	}

	/**
	 * Short-circuit the standard implementation of this method since we do not
	 * support value processing on jdeStatements.
	 **/
	public IJslValue getValue(int index) {
		// Always null for every index. parseStatements calls super.getValue directly to read the
		// INCLUDE assignment, because this override would hide it.
		return null;
	}

	/**
	 * This method inspects the contents of the Jsl catalog and either adds it as
	 * a new statement part, or overlays it into the appropriate unlabelled
	 * statement.
	 * 
	 * @param catalog
	 *            The statement to be merged into this statement.
	 **/
	private final void includeCatalog(JslStatementCatalog catalog) {

		/** Best to step through the Unlabelled Statements explicitly. **/
		for (int i = 0; i < super.m_unlabelledStatements.length; i++) {
			JslStatement catalogStatement;
			catalogStatement = catalog.m_unlabelledStatements[i];
			/**
			 * If CATALOG and JDE have nulls at this statement level, continue.
			 **/
			if (super.m_unlabelledStatements[i] == null) {

				if (catalogStatement == null) {
					continue;
				}
				/** Since CATALOG has a statement at position i, clone the item at position i. **/
				super.m_unlabelledStatements[i] = (JslStatement) catalogStatement
						.clone();
				continue;
			}
			if (catalogStatement != null) {
				// When both sides hold a statement, only the catalog's non-null values are copied
				// over the JDE's, value by value, and each copied value is flagged as inherited;
				// JDE values at positions the catalog leaves null are kept.
				IJslValue[] catalogValues = catalogStatement.m_valueArray;
				IJslValue[] jdeValues = super.m_unlabelledStatements[i].m_valueArray;
				boolean[] jdeInherited = super.m_unlabelledStatements[i].m_valueIsInherited;
				for (int v = 0; v < catalogValues.length; v++) {
					if (catalogValues[v] != null) {
						// The value objects themselves are shared with the catalog, not cloned.
						jdeValues[v] = catalogValues[v];
						jdeInherited[v] = true;
					}
				}
			}
		}

		/** Merge the labelled statements from the 'catalog' into the 'jde'. **/
		HashMap[] cLabelGrp = catalog.m_labelledStatements;
		HashMap rekHash = null;
		Set keySetTemp = null;
		String[] keySetArray = null;
		// A catalog with no labelled-statement maps contributes only its unlabelled statements.
		if (cLabelGrp != null && cLabelGrp.length > 0) {
			// The loop runs to this JDE's map count and indexes the catalog's array with it, so
			// both arrays must have the same length.
			for (int i = 0; i < super.m_labelledStatements.length; i++) {
				rekHash = cLabelGrp[i];
				if (rekHash == null || rekHash.size() <= 0) {
					continue;
				}
				/**
				 * The 'jdeRekHash' is a hole in the array, add an empty
				 * HashMap...
				 **/
				if (super.m_labelledStatements[i] == null) {
					// A missing map is created only when the catalog has entries for that
					// statement type, so empty types stay null.
					super.m_labelledStatements[i] = new HashMap();
				}
				/**
				 * Now, the 'catalogREkHash' is not empty, and 'jdeRekHash' is
				 * not null. Transfer the catalog entries using an array.
				 **/
				keySetTemp = rekHash.keySet();
				// Keys are copied to an array before insertion; entries with the same name replace
				// those already in this JDE, so the catalog wins on duplicates.
				keySetArray = (String[]) keySetTemp
						.toArray(new String[keySetTemp.size()]);
				for (int o = 0; o < keySetArray.length; o++) {
					String labelClause = keySetArray[o];
					JslStatement jslStmt = (JslStatement) rekHash
							.get(labelClause);
					super.m_labelledStatements[i].put(labelClause, jslStmt);
				}
			}
		}

	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementRaux getRaux() {
		// Fixed slot positions shared with JslStatementJdl; changing the order of the unlabelled
		// statements breaks every accessor below.
		return (JslStatementRaux) m_unlabelledStatements[8];
	}

	public JslStatementRfeed getRfeed() {
		return (JslStatementRfeed) m_unlabelledStatements[11];
	}

	public JslStatementRpage getRpage() {
		return (JslStatementRpage) m_unlabelledStatements[14];
	}

	/**
	 * Replaces the RPAGE slot outright, including a statement inherited from the JDL or a catalog.
	 */
	public void setRpage(JslStatementRpage rpg) {
		m_unlabelledStatements[14] = rpg;
	}

	public JslStatementRoffset getRoffset() {
		return (JslStatementRoffset) m_unlabelledStatements[12];
	}

	public JslStatementRstack getRstack() {
		return (JslStatementRstack) m_unlabelledStatements[16];
	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementIden getIden() {
		return (JslStatementIden) m_unlabelledStatements[4];
	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementLine getLine() {
		return (JslStatementLine) m_unlabelledStatements[5];
	}

	public void setLine(JslStatementLine line) {
		m_unlabelledStatements[5] = line;
	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementMessage getMessage() {
		return (JslStatementMessage) m_unlabelledStatements[6];
	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementOutput getOutput() {
		return (JslStatementOutput) m_unlabelledStatements[7];
	}

	public void setOutput(JslStatementOutput output) {
		m_unlabelledStatements[7] = output;
	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementRecord getRecord() {
		return (JslStatementRecord) m_unlabelledStatements[10];
	}

	/**
	 * This method returns the contents of this specific Unlabelled Statement.
	 **/
	public JslStatementVolume getVolume() {
		return (JslStatementVolume) m_unlabelledStatements[19];
	}

	public void setVolume(JslStatementVolume volume) {
		m_unlabelledStatements[19] = volume;
	}

	/**
	 * Lookups go through the superclass, which may also consult the JDL's labelled maps shared in
	 * the constructor.
	 */
	public JslStatementCme getCme(String name) {
		return (JslStatementCme) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CME, name);
	}

	public JslStatementPde getPde(String name) {
		return (JslStatementPde) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_PDE, name);
	}

	public JslStatementCatalog getCatalog(String name) {
		return (JslStatementCatalog) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CATALOG, name);
	}

	public JslStatementCode getCode(String name) {
		return (JslStatementCode) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CODE, name);
	}

	public JslStatementCriteria getCriteria(String name) {
		return (JslStatementCriteria) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_CRITERIA, name);
	}

	public JslStatementPcc getPcc(String name) {
		return (JslStatementPcc) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_PCC, name);
	}

	public JslStatementTable getTable(String name) {
		return (JslStatementTable) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_TABLE, name);
	}

	public JslStatementTcode getTcode(String name) {
		return (JslStatementTcode) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_TCODE, name);
	}

	public JslStatementVfu getVfu(String name) {
		return (JslStatementVfu) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_VFU, name);
	}

	public JslStatementIdr getIdr(String name) {
		return (JslStatementIdr) super.getLabelledStatement(
				LABELLED_STATEMENT_INDEX_IDR, name);
	}

}
