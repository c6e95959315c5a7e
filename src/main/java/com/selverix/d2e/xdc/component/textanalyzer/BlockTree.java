package com.selverix.d2e.xdc.component.textanalyzer;

import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftTextResult;
import com.selverix.d2e.transform.common.xif.XifTextElement;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
* The BlockTree class represents a hierarchical tree of blocks.  
* It is used to sort out the original text content in marked PDF documents.
*/

public class BlockTree
{

	/**
	* The Block class represents a PDF marked content block, that is,
	* any set of tagged content.
	*/
	
	public class Block implements Comparable
	{
		Rectangle bounds = null;
		String text = null;
		/**
		 * Every block starts as a DIV, so a block whose tag is never set still has a tag.
		 */
		StructTag tag = StructTag.DIV;
		
		XftTextResult result = null;
		ArrayList children;
                ArrayList elements = new ArrayList();
		int order = 0;
	
		public Block( Rectangle bounds, String text )
		{
			this.bounds = bounds;
			this.text = text;
		}
		
		public void setTag( StructTag tag )
		{
			this.tag = tag;
		}
		
		public StructTag getTag()
		{
			return this.tag;
		}
				
		/**
		* Returns the PDF boundaries of the current text block.
		* @return Rectangle an instance of the java.awt.Rectangle class.
		*/
		public Rectangle getBounds()
		{
			return this.bounds;
		}
		
		/**
		* Returns the text string of the current block.
		* @return	The text for the current text block. 
		*/
		public String getText()
		{
			return this.text;
		}
		
		public void setText( String text )
		{
			this.text = text;
		}

		public void setOrder( int order )
		{
			this.order = order;
		}
		
		public void setResult( XftTextResult result )
		{
			this.result = result;
		}
		
		public void addChild( Block block )
		{
			if( this.children == null ) this.children = new ArrayList();
			this.children.add( block );
		}
		
		public void addBlock( Rectangle bounds, String text )
		{
			this.addChild( new Block( bounds, text ) );
		}
		
		public ArrayList getChildren()
		{
			return this.children;
		}
		
		/**
		 * Children claim before this block does, so the deepest blocks with a result take their
		 * fragments first.
		 */
		public void claimFragments( ArrayList al ) {
			int cCount = 0;
			if( this.children != null ) {
				cCount = this.children.size();
			}
			for( int x = 0; x < cCount; x++ ) {
				((Block)this.children.get(x)).claimFragments( al );
			}
			// A block without a result claims nothing itself, and its elements are filled later by
			// absorb.
			if( this.result == null ) return;
			// An exception in the loop is swallowed, so the fragments handled before it stay
			// claimed and the rest are left in the list.
			try {
				XftFragment[] xftFragments = result.getFragmentArray();
				XifTextElement fragment = null;
				for( int x = 0; x < xftFragments.length; x++ ) {
					fragment = xftFragments[x].getTextElement();
					elements.add( fragment );
					// A space is appended so that the texts of neighbouring elements stay apart
					// when they are joined.
					fragment.setText( fragment.getText() + " " );
					al.remove( fragment );
				}
			} catch( Exception e ) { }
		}
		
		/**
		 * The element goes into the first child in list order that accepts it, or else into this
		 * block. Only a block with a result refuses, so any element that reaches a block without
		 * one is always absorbed.
		 */
		public boolean absorb( XifTextElement element, Iterator it ) {
			// if this block is fixed, reject it.
			if( this.result != null ) return false;
			int cCount = 0;
			if( this.children != null ) {
				cCount = this.children.size();
			}
			boolean absorbed = false;
			for( int x = 0; x < cCount; x++ ) {
				absorbed = ((Block)this.children.get(x)).absorb( element, it );
				if( absorbed ) {
					return true;
				}
			}
			if( !absorbed ) {
				this.elements.add( element );
				element.setText( element.getText() + " " );
				// This removes the element through the caller's iterator, which is what lets
				// collectText keep iterating over the same list.
				it.remove();
				return true;
			}
			return absorbed;
		}
		
		public XifTextElement[] getElements() {
			if( elements != null ) {
				Object[] objArray = elements.toArray();
				XifTextElement[] fragments = new XifTextElement[objArray.length];
				for( int x = 0; x < objArray.length; x++ ) {
					fragments[x] = (XifTextElement)objArray[x];
				}
				return fragments;
			} else return null;
		}
		
		/**
		 * Blocks sort by order, ascending. Blocks with equal order compare as 0, so their order is
		 * decided by the sort.
		 */
		public int compareTo( Object o ) {
			int order = ((Block)o).order;
			if( this.order < order ) return -1;
			if( this.order > order ) return 1;
			return 0;
		}
	}
	
	Block root;
	Block current;
	Stack blockStack = new Stack();
	boolean paused = false;
	
	/**
	* Constructs an instance of the BlockTree class.
	*/
	public BlockTree()
	{
		// The root is a fixed empty block, so the tree always has a block to attach the first
		// opened block to.
		this.root = new Block( new Rectangle( 0,0 ), "" );
		this.current = this.root;
	}
	
	/**
	* Starts a new block.
	* @param bounds The bounds of the new block.
	* @param text The text content of the new block.
	*/
	public void open( Rectangle bounds, String text, StructTag type )
	{
		// If the current block is null.
		if( this.current == null ) {
			// The block stack is not pushed here, so the next close after this open cannot get
			// back to a null current.
			this.root.addChild( this.current = new Block( bounds, text ) );
		} else {
			// Current block is not null.  Move current to child.
			this.blockStack.push( this.current );
			// The new block becomes current before addChild runs, yet it is attached to the
			// previous block, whose reference was evaluated first.
			this.current.addChild( this.current = new Block( bounds, text ) );
		}
		this.current.setTag( type );
	}
	
	/**
	* Closes the current block.
	*/
	public void close()
	{
		// Closing with an empty stack leaves current unchanged, so extra closes never move above
		// the root.
		if( this.blockStack.size() > 0 )
			this.current = (Block)this.blockStack.pop();
	}
	
	/**
	* Returns the top-level block.
	*/
	public Block getRoot()
	{
		return this.root;
	}
	
	/**
	* Returns the current block.
	*/
	public Block getCurrent()
	{
		return this.current;
	}
	
	/**
	* Sets whether the tree is paused.
	*/
	public void setPaused( boolean flag )
	{
		this.paused = flag;	
	}
	
	/**
	* Returns true if the tre is paused, and false otherwise.
	*/
	public boolean isPaused()
	{
		return this.paused;	
	}
	
	/**
	* Assigns the text elements of the draw list to the blocks, removing them from the list.
	*/
	public void collectText( ArrayList draw ) {
		// Fixed blocks claim their fragments first, and absorb only places the elements that are
		// left over.
		this.root.claimFragments( draw );
		if( draw.size() > 0 ) {
			XifTextElement fragment;
			for( Iterator it = draw.iterator(); it.hasNext(); ) {
				fragment = (XifTextElement)it.next();
				this.root.absorb( fragment, it );
			}
		}
	}
}
