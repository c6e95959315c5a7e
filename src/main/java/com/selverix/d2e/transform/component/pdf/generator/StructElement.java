/*
 * Models one node of a PDF logical structure tree, holding the node's dictionary until it is
 * written as an indirect object numbered by index. bindContainer takes the title, role and heading
 * id from a template container, and initialize creates the K kids array and the S role. addChild,
 * addChildMcid and addChildObject then fill K, and addChild also points the child's P back at this
 * node. write copies container attributes into the dictionary and lifts the kids of fake children
 * into this node. It then writes the node to an object stream or straight to the writer, recurses
 * into children and releases its state.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.struct.ElementRoleEnum;
import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfObjectStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StructElement {
	/**
	 * Child elements kept for the recursive write; K holds only their references.
	 */
	protected ArrayList children = null;
	protected String title = null;
	protected int index = 0;
	protected TemplateContainer container;
	protected PdfName role;
	protected PdfDictionary dictionary;
	protected PdfDocumentWriter writer;

	String headingId;
	/**
	 * Set by write. An element that is finished and has no children is skipped by later writes.
	 */
	boolean finished;

	static Pattern cellIdPattern;

	static {
		try {
			cellIdPattern = Pattern.compile("^([^-]+)-row-(\\d+)-cell-(.+)");
		}
		catch (PatternSyntaxException e) {
			// ignore
		}
	}

	public StructElement(PdfDocumentWriter writer) {
		index = writer.nextId();
		dictionary = new PdfDictionary();
		this.writer = writer;
	}

	public StructElement(int index, PdfDocumentWriter writer) {
		this.index = index;
		dictionary = new PdfDictionary();
		this.writer = writer;
	}

	public PdfDictionary getDictionary() {
		return dictionary;
	}


	public void bindContainer(TemplateContainer container) {
		if (container.hasTitle()) {
			title = container.getName();
		}
		this.container = container;

		role = PdfName.newSharedInstance(container.getRole().getRole());

		// Type 2 containers are table parts. For a table nothing more is read here, while a
		// heading cell records its id so that getHeadingId has it before write.
		if (container.getType() == 2) {
			TemplateContainer.TableElementContainer tContainer =
				(TemplateContainer.TableElementContainer) this.container;
			if (tContainer.getRole() == ElementRoleEnum.TABLE) {
				// nothing more to do
				return;
			}
			else if (tContainer.getIsHeading()) {
				headingId = tContainer.getHeadingId();
			}
		}
	}

	public void initialize() {
		PdfArray array = new PdfArray();

		dictionary.add(PdfName.K, array);

		// Type is written only when object streams are off.
		if (!writer.useObjectStreams()) {
			dictionary.add(PdfName.TYPE, PdfName.STRUCTELEM);
		}

		if (role != null) {
			dictionary.add(PdfName.S, role);
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The add methods cast the K entry, so initialize must have run first.
	 */
	public void addChildMcid(int mcid) {
		PdfArray array = (PdfArray) dictionary.get(PdfName.K);

		array.add(new PdfInteger(mcid));
	}

	public void addChildObject(PdfObject obj) {
		PdfArray array = (PdfArray) dictionary.get(PdfName.K);

		array.add(obj);
	}

	public void addChild(StructElement child) {
		PdfArray array = (PdfArray) dictionary.get(PdfName.K);

		// The link goes both ways: the child's reference goes into K, and this node's reference
		// becomes the child's P. Adding the same child twice lists it twice.
		array.add(child.createReference());

		child.dictionary.add(PdfName.P, this.createReference());

		if (children == null) {
			children = new ArrayList();
		}

		children.add(child);
	}


	public int getIndex() {
		return index;
	}

	public PdfName getTitleName() {
		return PdfName.newSharedInstance(title);
	}

	public PdfName getRole2() {
		return role;
	}

	public PdfIndirectReference createReference() {
		return new PdfIndirectReference(index, writer);
	}

	public void write(ArrayList objectStreams) throws IOException {
		// A released element has no dictionary, so writing it again does nothing.
		if (dictionary == null) {
			return;
		}

		//If element has no children and has already been finished no need to write it out
		if (finished && (children == null || children.isEmpty())) {
			return;
		}

		// replace fake children with their real children 
		// remove fake children from the document tree structure
		if (children != null) {
			ArrayList fakeChildren = null;
			for (int i = 0; i < children.size(); i++) {
				StructElement child = (StructElement) children.get(i);

				// A fake child is spliced out of this node. Its kids are inserted at the front of
				// K in their own order, each removed from K first if already present, and then the
				// fake's reference is dropped. K [A F B] with F's K [x y] becomes [x y A B].
				if (child.isFake()) {
					PdfArray kids = (PdfArray) dictionary.get(PdfName.K);

					if (kids.contains(child.createReference())) {
						// replace fake with its kids

						PdfArray childKids = (PdfArray) child.dictionary.get(PdfName.K);

						int addIndex = 0;
						for (int j = 0; j < childKids.getSize(); j++) {
							if (kids.contains(childKids.get(j))) {
								kids.remove(childKids.get(j));
							}
							kids.add(addIndex++, childKids.get(j));
						}
						((PdfArray) dictionary.get(PdfName.K)).remove(child.createReference());

						// mark child as removed
						if (fakeChildren == null) {
							fakeChildren = new ArrayList();
						}
						fakeChildren.add(child);
					}
				}
			}

			// Fake children leave the child list and their own children are appended at its end,
			// so the recursion below still writes them.
			if (fakeChildren != null) {
				children.removeAll(fakeChildren);
				for (int i = 0; i < fakeChildren.size(); i++) {
					StructElement fake = (StructElement) fakeChildren.get(i);
					if (fake.children != null) {
						children.addAll(fake.children);
					}
				}
			}
		}


		// Attributes are applied only on the first write, just before the dictionary is wrapped as
		// object number index.
		if (!finished) {
			applyAttributes();

			PdfIndirectObject ind = new PdfIndirectObject(index, dictionary);

			if (objectStreams != null) {
				// A new object stream, with its own object number and the generator's text
				// filters, is started when the list is empty or the last stream is full.
				if (objectStreams.isEmpty() || ((PdfObjectStream) objectStreams.get(objectStreams.size() - 1)).isFull()) {
					objectStreams.add(new PdfObjectStream(writer.nextId(), (writer.getGenerator()).getTextFilters()));
				}

				((PdfObjectStream) objectStreams.get(objectStreams.size() - 1)).addObject(ind);
			}
			else {
				writer.writeObject(ind);
			}
		}

		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				StructElement child = (StructElement) children.get(i);
				child.write(objectStreams);
			}
		}

		// Once the children are written, the element is marked finished and its dictionary and
		// child list are dropped, so getDictionary returns null afterwards.
		markFinished();

		release();
	}

	@Override
	public String toString() {
		return title;
	}

	/**
	 * Gives a heading cell an ID that other cells can name in their Headers, and sets Scope in the
	 * A dictionary. When A is absent, it is created with O Table and an empty Headers array.
	 */
	private final void applyTableHeading(TemplateContainer.TableElementContainer tContainer) {
		headingId = tContainer.getHeadingId();
		dictionary.add(PdfName.ID, new PdfString(headingId));

		PdfDictionary aDict = null;
		PdfArray h = null;

		if (dictionary.hasKey(PdfName.A)) {
			aDict = (PdfDictionary) dictionary.get(PdfName.A);
		}
		else {
			aDict = new PdfDictionary();
			aDict.add(PdfName.O, PdfName.TABLE);
			h = new PdfArray();
			aDict.add(PdfName.HEADERS, h);
			dictionary.add(PdfName.A, aDict);
		}

		aDict.add(PdfName.SCOPE, PdfName.newSharedInstance(tContainer.getScope()));
	}


	/**
	 * Called only for spans other than 1. It reuses an existing A dictionary or adds one with O
	 * Table.
	 */
	private final void applyColSpan(TemplateContainer.TableElementContainer tContainer) {
		PdfDictionary aDict = null;
		if (dictionary.hasKey(PdfName.A)) {
			aDict = (PdfDictionary) dictionary.get(PdfName.A);
		}
		else {
			aDict = new PdfDictionary();
			aDict.add(PdfName.O, PdfName.TABLE);
			dictionary.add(PdfName.A, aDict);
		}

		aDict.add(PdfName.COLSPAN, new PdfInteger(tContainer.getColSpan()));
	}

	private final void applyRowSpan(TemplateContainer.TableElementContainer tContainer) {
		PdfDictionary aDict = null;
		if (dictionary.hasKey(PdfName.A)) {
			aDict = (PdfDictionary) dictionary.get(PdfName.A);
		}
		else {
			aDict = new PdfDictionary();
			aDict.add(PdfName.O, PdfName.TABLE);
			dictionary.add(PdfName.A, aDict);
		}

		aDict.add(PdfName.ROWSPAN, new PdfInteger(tContainer.getRowSpan()));
	}

	public String getHeadingId() {
		return headingId;
	}

	/**
	 * Appends a heading id to A's Headers, creating A with Headers and O Table when there is none.
	 * An existing A is expected to hold Headers already.
	 */
	public void addHeaderId(String id) {
		PdfArray array = null;
		PdfDictionary dict = null;

		if (!dictionary.hasKey(PdfName.A)) {
			dict = new PdfDictionary();
			dictionary.add(PdfName.A, dict);
			array = new PdfArray();
			dict.add(PdfName.HEADERS, array);
			dict.add(PdfName.O, PdfName.TABLE);
		}
		else {
			array = (PdfArray) ((PdfDictionary) dictionary.get(PdfName.A)).get(PdfName.HEADERS);
		}

		array.add(new PdfString(id));
	}

	/**
	 * Only sets the field, and S reaches the dictionary in initialize. updateRole also replaces an
	 * existing S.
	 */
	public void setRole(PdfName role) {
		this.role = role;
	}

	public void updateRole(PdfName role) {
		this.role = role;
		if (dictionary.hasKey(PdfName.S)) {
			dictionary.removeKey(PdfName.S);
		}
		dictionary.add(PdfName.S, this.role);
	}

	public PdfString getAltText() {
		// Copies a non-empty alt text from the container into Alt on first use, and returns null
		// when neither source has one.
		if (!dictionary.hasKey(PdfName.ALT) && container != null) {
			String altText = container.getAltText();
			if (altText != null && altText.length() > 0) {
				dictionary.add(PdfName.ALT, new PdfString(altText));
			}
		}

		if (dictionary.hasKey(PdfName.ALT)) {
			return (PdfString) dictionary.get(PdfName.ALT);
		}

		return null;
	}

	public void setAltText(PdfString altText) {

		// Replaces any Alt. Because applyCommonAttributes adds Alt only when it is missing, a
		// value set here wins over the container's.
		if (dictionary.hasKey(PdfName.ALT)) {
			dictionary.removeKey(PdfName.ALT);
		}
		dictionary.add(PdfName.ALT, altText);
	}

	public boolean isFinished() {
		return finished;
	}

	public void markFinished() {
		finished = true;
	}

	public boolean isFake() {
		if (container != null) {
			return container.isFake();
		}

		return false;
	}

	public void release() {
		dictionary = null;
		children = null;
	}

	public void applyAttributes() {
		applyCommonAttributes();
		applyTableAttributes();
	}

	final void applyCommonAttributes() {
		if (container == null) {
			return;
		}

		// Add the title if there is one,
		if (title != null) {
			String t = title;

			String description = container.getDescription();

			if (description != null && description.length() > 0) {
				t += " (" + description + ")";
			}

			dictionary.add(PdfName.T, new PdfString(t));
		}

		String language = container.getLanguage();
		if (language != null && language.length() > 0) {
			// The language is upper-cased, so en-us becomes EN-US.
			dictionary.add(PdfName.LANG, new PdfString(language.toUpperCase()));
		}

		if (!dictionary.hasKey(PdfName.ALT)) {
			String altText = container.getAltText();
			if (altText != null && altText.length() > 0) {
				dictionary.add(PdfName.ALT, new PdfString(altText));
			}
		}

	}

	private final void applyTableAttributes() {
		if (container == null || container.getType() != 2) {
			return;
		}

		TemplateContainer.TableElementContainer tContainer = (TemplateContainer.TableElementContainer) container;

		// A table gets a Summary when it has a non-empty one; other table parts get heading,
		// header and span attributes.
		if (tContainer.getRole() == ElementRoleEnum.TABLE) {
			String tableSummary = tContainer.getTableSummary();
			if (tableSummary != null && tableSummary.length() > 0) {
				PdfDictionary aDict = null;
				if (dictionary.hasKey(PdfName.A)) {
					aDict = (PdfDictionary) dictionary.get(PdfName.A);
				}
				else {
					aDict = new PdfDictionary();
					aDict.add(PdfName.O, PdfName.TABLE);
					dictionary.add(PdfName.A, aDict);
				}

				aDict.add(PdfName.SUMMARY, new PdfString(tableSummary));
			}
		}
		else {
			if (tContainer.getIsHeading()) {
				applyTableHeading(tContainer);
			}
			// Header ids are added before the spans because addHeaderId reads Headers from an
			// existing A. Only applyTableHeading and addHeaderId itself create A with that array.
			ArrayList ids = tContainer.getAssociatedHeadingIds();

			if (ids != null) {
				int size = ids.size();
				for (int i = 0; i < size; i++) {
					addHeaderId((String) ids.get(i));
				}
			}

			if (tContainer.getColSpan() != 1) {
				applyColSpan(tContainer);
			}

			if (tContainer.getRowSpan() != 1) {
				applyRowSpan(tContainer);
			}
		}
	}
}
