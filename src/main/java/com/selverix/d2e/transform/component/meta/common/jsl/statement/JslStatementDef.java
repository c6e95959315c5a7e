/*
 * Holds one shared definition object per JSL statement kind, each pairing a primary keyword, an
 * optional alternate keyword and a LabelType with a factory for the matching JslStatement
 * subclass. A caller holding a JslStream asks a definition whether the stream is at its keyword
 * through hasMatchingKeyword, then calls constructInstanceOfStatement with the parent statement
 * and the JslManager to get a fresh statement node. The statement classes pass their own
 * definition back into the JslStatement constructor, as JslStatementIden and JslStatementIdr do
 * with IDEN and IDR. Definitions hold only final fields, so the shared instances carry no
 * per-parse state.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.statement;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;

/**
 * Both constructors are private, so only the nested classes below can extend this type; each
 * nested class in turn has a private constructor, which limits every kind to the single public
 * static instance declared here.
 */
public abstract class JslStatementDef {
	/**
	 * The three label types must stay above the definitions: static fields initialise in textual
	 * order, and each definition's constructor reads one of these constants, so moving them below
	 * would hand null label types to the definitions created earlier.
	 */
	public static final LabelType LABEL_TYPE_ALWAYS = new LabelType("Always");
	public static final LabelType LABEL_TYPE_MAYBE = new LabelType("Maybe");
	public static final LabelType LABEL_TYPE_NEVER = new LabelType("Never");

	/**
	 * One instance per statement kind, built during class initialisation; code elsewhere must use
	 * these constants because no definition constructor is reachable from outside.
	 */
	public static final Jdl JDL = new Jdl();
	public static final Jde JDE = new Jde();
	public static final Abnormal ABNORMAL = new Abnormal();
	public static final Acct ACCT = new Acct();
	public static final Banner BANNER = new Banner();
	public static final Block BLOCK = new Block();
	public static final Catalog CATALOG = new Catalog();
	public static final Cme CME = new Cme();
	public static final Code CODE = new Code();
	public static final Criteria CRITERIA = new Criteria();
	// Dap   Not implemented
	public static final Djde DJDE = new Djde();
	public static final Iden IDEN = new Iden();
	public static final Idr IDR = new Idr();
	public static final Line LINE = new Line();
	public static final Message MESSAGE = new Message();
	public static final Output OUTPUT = new Output();
	public static final Pcc PCC = new Pcc();
	public static final Pde PDE = new Pde();
	public static final Raux RAUX = new Raux();
	public static final Rdelete RDELETE = new Rdelete();
	public static final Record RECORD = new Record();
	public static final Rfeed RFEED = new Rfeed();
	public static final Roffset ROFFSET = new Roffset();
	public static final Route ROUTE = new Route();
	public static final Rpage RPAGE = new Rpage();
	public static final Rselect RSELECT = new Rselect();
	public static final Rstack RSTACK = new Rstack();
	public static final Seffnt SEFFNT = new Seffnt();
	// Soi : Not implemented
	public static final Stockset STOCKSET = new Stockset();
	public static final Table TABLE = new Table();
	public static final Tcode TCODE = new Tcode();
	// Utl : Not implemented
	public static final Vfu VFU = new Vfu();
	public static final Volume VOLUME = new Volume();

	/**
	 * Keyword a stream must show for this definition to match; getKeyword exposes only this one.
	 */
	private final JslKeyword m_keyword;
	/**
	 * Alternate keyword, or null when the definition was built through the two-argument
	 * constructor; hasMatchingKeyword skips the second test on null.
	 */
	private final JslKeyword m_keyword2;
	private final LabelType m_labelType;

	/**
	 * Single-keyword form used by most definitions; it sets the alternate to null explicitly
	 * because the field is final and must be assigned on every constructor path.
	 */
	private JslStatementDef(final JslKeyword keyword,
			final LabelType labelType) {
		m_keyword = keyword;
		m_keyword2 = null;
		m_labelType = labelType;
	}

	/**
	 * Two-keyword form, used here only by Jdl and Jde.
	 */
	private JslStatementDef(final JslKeyword keyword,
			final JslKeyword keyword2,
			final LabelType labelType) {
		m_keyword = keyword;
		m_keyword2 = keyword2;
		m_labelType = labelType;
	}

	/**
	 * Returns only the primary keyword, so a caller relying on it will not see the alternate that
	 * hasMatchingKeyword also accepts.
	 */
	protected JslKeyword getKeyword() {
		return m_keyword;
	}

	/**
	 * Factory hook: each nested definition returns a new node of its own statement class on every
	 * call, wiring in the given parent and manager; it never consults the stream, so any keyword
	 * check is the caller's job.
	 */
	public abstract JslStatement constructInstanceOfStatement(
			final JslStatement parentStatement,
			final JslManager manager);

	// Matches the primary keyword, or the alternative keyword if one is defined
	public boolean hasMatchingKeyword(final JslStream stream) {
		// The primary keyword is tried first and the alternate only on a miss; for the Jdl
		// definition, a stream at SYSTEM fails the first test and passes the second, while a
		// definition with no alternate returns the first result unchanged.
		boolean gotMatch = stream.isKeyword(m_keyword);
		if (!gotMatch && m_keyword2 != null) {
			gotMatch = stream.isKeyword(m_keyword2);
		}
		return gotMatch;
	}

	/**
	 * Returned as given at construction; this class never reads it, so its effect lies with
	 * callers.
	 */
	public LabelType getLabelType() {
		return m_labelType;
	}

	/**
	 * Closed set of label markers: the constructor is private, so only the three constants above
	 * exist, and since equals is not overridden they compare by identity; toString yields the name
	 * given at creation, such as Always.
	 */
	public static class LabelType {
		private final String m_value;

		private LabelType(final String v) {
			m_value = v;
		}

		@Override
		public String toString() {
			return m_value;
		}
	}

	/**
	 * Matches either JDL or SYSTEM and carries the Always label type; the factory builds a
	 * JslStatementJdl.
	 */
	public static class Jdl extends JslStatementDef {
		private Jdl() {
			super(JslKeyword.JDL,
					JslKeyword.SYSTEM,
					LABEL_TYPE_ALWAYS);
		}

		/**
		 * A new node is returned per call, so two matched JDL statements yield two independent
		 * JslStatementJdl objects sharing this one definition.
		 */
		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementJdl(parentStatement, manager);
		}
	}

	/**
	 * Second two-keyword definition: JDE or JOB matches, with label type Always.
	 */
	public static class Jde extends JslStatementDef {
		private Jde() {
			super(JslKeyword.JDE,
					JslKeyword.JOB,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementJde(parentStatement, manager);
		}
	}

	/**
	 * From here on each definition takes a single keyword; Abnormal, like most of them, uses the
	 * Never label type.
	 */
	public static class Abnormal extends JslStatementDef {
		private Abnormal() {
			super(JslKeyword.ABNORMAL,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementAbnormal(parentStatement, manager);
		}
	}

	public static class Acct extends JslStatementDef {
		private Acct() {
			super(JslKeyword.ACCT,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementAcct(parentStatement, manager);
		}
	}

	public static class Banner extends JslStatementDef {
		private Banner() {
			super(JslKeyword.BANNER,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementBanner(parentStatement, manager);
		}
	}

	public static class Block extends JslStatementDef {
		private Block() {
			super(JslKeyword.BLOCK,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementBlock(parentStatement, manager);
		}
	}

	/**
	 * Catalog is one of the Always kinds, along with Cme, Criteria, Idr, Pde, Stockset, Table,
	 * Tcode and the two definitions above.
	 */
	public static class Catalog extends JslStatementDef {
		private Catalog() {
			super(JslKeyword.CATALOG,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementCatalog(parentStatement, manager);
		}
	}

	public static class Cme extends JslStatementDef {
		private Cme() {
			super(JslKeyword.CME,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementCme(parentStatement, manager);
		}
	}

	/**
	 * Code is one of three Maybe kinds; Pcc and Vfu are the others.
	 */
	public static class Code extends JslStatementDef {
		private Code() {
			super(JslKeyword.CODE,
					LABEL_TYPE_MAYBE);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementCode(parentStatement, manager);
		}
	}

	public static class Criteria extends JslStatementDef {
		private Criteria() {
			super(JslKeyword.CRITERIA,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementCriteria(parentStatement, manager);
		}
	}

	public static class Djde extends JslStatementDef {
		private Djde() {
			super(JslKeyword.DJDE,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementDjde(parentStatement, manager);
		}
	}

	/**
	 * Iden uses the Never label type; its factory builds JslStatementIden, which passes IDEN back
	 * to its base constructor.
	 */
	public static class Iden extends JslStatementDef {
		private Iden() {
			super(JslKeyword.IDEN,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementIden(parentStatement, manager);
		}
	}

	/**
	 * Idr uses Always; JslStatementIdr hands IDR to its base constructor, linking each node to
	 * this definition.
	 */
	public static class Idr extends JslStatementDef {
		private Idr() {
			super(JslKeyword.IDR,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementIdr(parentStatement, manager);
		}
	}

	public static class Line extends JslStatementDef {
		private Line() {
			super(JslKeyword.LINE,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementLine(parentStatement, manager);
		}
	}

	public static class Message extends JslStatementDef {
		private Message() {
			super(JslKeyword.MESSAGE,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementMessage(parentStatement, manager);
		}
	}

	public static class Output extends JslStatementDef {
		private Output() {
			super(JslKeyword.OUTPUT,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementOutput(parentStatement, manager);
		}
	}

	/**
	 * Pcc takes the Maybe label type, like Code and Vfu.
	 */
	public static class Pcc extends JslStatementDef {
		private Pcc() {
			super(JslKeyword.PCC,
					LABEL_TYPE_MAYBE);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementPcc(parentStatement, manager);
		}
	}

	public static class Pde extends JslStatementDef {
		private Pde() {
			super(JslKeyword.PDE,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementPde(parentStatement, manager);
		}
	}

	public static class Raux extends JslStatementDef {
		private Raux() {
			super(JslKeyword.RAUX,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRaux(parentStatement, manager);
		}
	}

	public static class Rdelete extends JslStatementDef {
		private Rdelete() {
			super(JslKeyword.RDELETE,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRdelete(parentStatement, manager);
		}
	}

	public static class Record extends JslStatementDef {
		private Record() {
			super(JslKeyword.RECORD,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRecord(parentStatement, manager);
		}
	}

	public static class Rfeed extends JslStatementDef {
		private Rfeed() {
			super(JslKeyword.RFEED,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRfeed(parentStatement, manager);
		}
	}

	public static class Roffset extends JslStatementDef {
		private Roffset() {
			super(JslKeyword.ROFFSET,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRoffset(parentStatement, manager);
		}
	}

	public static class Route extends JslStatementDef {
		private Route() {
			super(JslKeyword.ROUTE,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRoute(parentStatement, manager);
		}
	}

	public static class Rpage extends JslStatementDef {
		private Rpage() {
			super(JslKeyword.RPAGE,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRpage(parentStatement, manager);
		}
	}

	public static class Rselect extends JslStatementDef {
		private Rselect() {
			super(JslKeyword.RSELECT,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRselect(parentStatement, manager);
		}
	}

	public static class Rstack extends JslStatementDef {
		private Rstack() {
			super(JslKeyword.RSTACK,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementRstack(parentStatement, manager);
		}
	}

	public static class Seffnt extends JslStatementDef {
		private Seffnt() {
			super(JslKeyword.SEFFNT,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementSeffnt(parentStatement, manager);
		}
	}

	/**
	 * Stockset uses the Always label type.
	 */
	public static class Stockset extends JslStatementDef {
		private Stockset() {
			super(JslKeyword.STOCKSET,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementStockset(parentStatement, manager);
		}
	}

	public static class Table extends JslStatementDef {
		private Table() {
			super(JslKeyword.TABLE,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementTable(parentStatement, manager);
		}
	}

	public static class Tcode extends JslStatementDef {
		private Tcode() {
			super(JslKeyword.TCODE,
					LABEL_TYPE_ALWAYS);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementTcode(parentStatement, manager);
		}
	}

	/**
	 * Vfu is the last of the Maybe kinds.
	 */
	public static class Vfu extends JslStatementDef {
		private Vfu() {
			super(JslKeyword.VFU,
					LABEL_TYPE_MAYBE);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementVfu(parentStatement, manager);
		}
	}

	/**
	 * Volume closes the list with a Never label; as with every nested class, its only constructor
	 * is private, so VOLUME is its sole instance.
	 */
	public static class Volume extends JslStatementDef {
		private Volume() {
			super(JslKeyword.VOLUME,
					LABEL_TYPE_NEVER);
		}

		@Override
		public JslStatement constructInstanceOfStatement(
				final JslStatement parentStatement,
				final JslManager manager) {
			return new JslStatementVolume(parentStatement, manager);
		}
	}
}
