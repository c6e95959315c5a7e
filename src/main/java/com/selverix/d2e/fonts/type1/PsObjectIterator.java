/*
 * Runs a small stack machine over the tokens from the source iterator. Operands collect on
 * operandStack, while dict, begin, def and end build dictionaries on dictStack. advance pulls
 * tokens until an operator result is on top of the stack at procedure depth zero, and parks it in
 * pending. hasNext and next hand out pending and refill it. setSource must come before hasNext or
 * next: it resets both stacks, seeds dictStack with an empty ordered dictionary and fetches the
 * first result. Once the source is empty, the leftover operands are handed out one per call, top
 * first.
 */
package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.transform.component.ps.common.PsArray;
import com.selverix.d2e.transform.component.ps.common.PsComment;
import com.selverix.d2e.transform.component.ps.common.PsDelimiter;
import com.selverix.d2e.transform.component.ps.common.PsDictionary;
import com.selverix.d2e.transform.component.ps.common.PsInteger;
import com.selverix.d2e.transform.component.ps.common.PsName;
import com.selverix.d2e.transform.component.ps.common.PsObject;
import com.selverix.d2e.transform.component.ps.common.PsOperatorProcedure;
import com.selverix.d2e.transform.component.ps.common.PsOrderedDictionary;
import com.selverix.d2e.transform.component.ps.common.PsProcedure;

import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

/**
 * An iterator over a sequence of PsObjects. Reduces
 * Postscript token into higher level objects (PsProcedure,
 * PsDictionary, PsArray, etc.). Operator procedures (eexec,
 * ifelse, known) are returned as they complete outside of
 * any procedure.
 */
public class PsObjectIterator
	implements Iterator
{
	Stack operandStack = new Stack();
	Stack dictStack = new Stack();
	Iterator source = null;
	/**
	 * This is the current dictionary for def and for put with a name subscript. It is set by begin
	 * to the top of dictStack, and by end to the new top, or to null when dictStack empties.
	 */
	PsDictionary dict = null;
	/**
	 * This is the array most recently made by the array operator. A put with an integer subscript
	 * writes into it, whatever array operand is on the stack.
	 */
	PsArray array = null;
	/**
	 * This holds the next value for next(), with null meaning none is ready yet.
	 */
	PsObject pending = null;

	public void setSource(Iterator s)
	{
		source = s;
		operandStack.clear();
		dictStack.clear();
		dictStack.push(new PsOrderedDictionary());
		advance();
	}

	public void advance()
	{
		if (!source.hasNext())
		{
			if (operandStack.size() > 0)
				pending = (PsObject) operandStack.pop();
			else return;
		}

		// procDepth is local to each call and counts open braces. While it is above zero, def is
		// kept as a plain operand and operator results are not returned, so they end up inside the
		// enclosing procedure.
		int procDepth = 0;
		Stack openProcs = new Stack();

		while (pending == null && source.hasNext())
		{
			PsObject o = (PsObject) source.next();

			if (o instanceof PsComment)
				continue;

			if (o instanceof PsDelimiter)
			{
				PsDelimiter psd = (PsDelimiter) o;
				if (psd.equals("dict"))
				{
					// The size operand must be an integer. The new dictionary goes on dictStack,
					// not the operand stack, and becomes current only at begin.
					PsInteger i = (PsInteger) operandStack.pop();

					PsOrderedDictionary newDict = new PsOrderedDictionary(i.getIntValue());

					dictStack.push(newDict);
				}
				else if (psd.equals("array"))
				{
					PsInteger i = (PsInteger) operandStack.pop();

					array = new PsArray(i.getIntValue());
					operandStack.push(array);
				}
				else if (psd.equals("begin"))
				{
					dict = (PsDictionary) dictStack.peek();
				}
				else if (psd.equals("def") && procDepth == 0)
				{
					PsObject op = (PsObject) operandStack.pop();
					PsName nm = (PsName) operandStack.pop();

					dict.put(nm, op);
				}
				else if (psd.equals("end"))
				{
					// The popped dictionary becomes an operand, so a later def or put can store it
					// as a value.
					operandStack.push(dictStack.pop());
					if (dictStack.size() > 0)
						dict = (PsDictionary) dictStack.peek();
					else dict = null;
				}
				else if (psd.equals("eexec"))
				{
					PsOperatorProcedure opProc = new PsOperatorProcedure(psd);

					// The topmost operand is discarded, and the one below it becomes the argument
					// of the eexec result.
					operandStack.pop();
					opProc.add((PsObject) operandStack.pop());
					operandStack.push(opProc);
				}
				else if (psd.equals("for"))
				{
					// The four operands are removed and dropped, and the loop itself is never run.
					PsObject proc = (PsObject) operandStack.pop();
					PsInteger inc = (PsInteger) operandStack.pop();
					PsInteger limit = (PsInteger) operandStack.pop();
					PsInteger init = (PsInteger) operandStack.pop();
				}
				else if (psd.equals("ifelse"))
				{
					// Popping gives the else-branch, then the then-branch, then the condition.
					// They are added back in source order: condition, then-branch, else-branch.
					PsOperatorProcedure opProc = new PsOperatorProcedure(psd);
					PsObject proc1 = (PsObject) operandStack.pop();
					PsObject proc2 = (PsObject) operandStack.pop();
					PsObject op = (PsObject) operandStack.pop();

					opProc.add(op);
					opProc.add(proc2);
					opProc.add(proc1);
					operandStack.push(opProc);
				}
				else if (psd.equals(PsDelimiter.PROC_OPEN))
				{
					// The empty procedure is pushed as a marker and also recorded in openProcs, so
					// the matching close brace can find it.
					PsProcedure proc = new PsProcedure();

					operandStack.push(proc);
					openProcs.push(proc);
					procDepth++;
				}
				else if (psd.equals(PsDelimiter.PROC_CLOSE))
				{
					// Operands are popped down to the innermost open marker, each inserted at the
					// front so v keeps source order. Example: for { a b }, b is popped, then a,
					// giving v = [a, b]. An inner procedure that has already closed is a single
					// operand here.
					Vector v = new Vector();

					for (;;)
					{
						PsObject op = (PsObject) operandStack.pop();

						if (!openProcs.empty() && op == openProcs.peek())
						{
							openProcs.pop();
							procDepth--;
							((PsProcedure) op).addAll(v.toArray());
							operandStack.push(op);
							break;
						}
						else
							v.insertElementAt(op, 0);
					}
				}
				else if (psd.equals(PsDelimiter.ARRAY_OPEN))
				{
					// Tokens are read straight from the source without going through the stack
					// machine. Nested brackets are counted and kept as delimiter tokens in the
					// array. Example: [1 [2] 3] yields 1, [, 2, ], 3 in one PsArray.
					PsArray arr = new PsArray();
					int depth = 1;
					PsObject op;

					while (true)
					{
						op = (PsObject) source.next();
						if (op instanceof PsDelimiter)
						{
							if (((PsDelimiter) op).equals(PsDelimiter.ARRAY_CLOSE))
							{
								if (--depth == 0)
								{
									operandStack.push(arr);
									break;
								}
							}
							else if (((PsDelimiter) op).equals(PsDelimiter.ARRAY_OPEN))
								depth++;
						}
						arr.add(op);
					}
				}
				else if (psd.equals("put"))
				{
					// Only the value and the subscript are popped. For any subscript that is
					// neither an integer nor a name, both are pushed back in their original order.
					PsObject value = (PsObject) operandStack.pop();
					PsObject subscript = (PsObject) operandStack.pop();

					if (subscript instanceof PsInteger)
						array.set(((PsInteger) subscript).getIntValue(), value);
					else if (subscript instanceof PsName)
						dict.put((PsName) subscript, value);
					else
					{
						operandStack.push(subscript);
						operandStack.push(value);
					}
				}
				else if (psd.equals("known"))
				{
					// The key is popped first and stored first, followed by the operand beneath
					// it.
					PsObject key = (PsObject) operandStack.pop();
					PsOperatorProcedure opProc = new PsOperatorProcedure(psd);

					opProc.add(key);
					opProc.add((PsObject) operandStack.pop());
					operandStack.push(opProc);
				}
				else if (!psd.equals("dup") && !psd.equals("readonly") && !psd.equals("executeonly"))
					operandStack.push(o);
			}
			else
				operandStack.push(o);

			// A finished operator result is returned right away, unless it is nested inside an
			// open procedure.
			if (!operandStack.empty() && operandStack.peek() instanceof PsOperatorProcedure && procDepth == 0)
				pending = (PsObject) operandStack.pop();
		}
	}

	public boolean hasNext()
	{
		// Pulling lazily means hasNext can be called repeatedly without losing a value.
		if (pending == null)
			advance();

		return pending != null;
	}

	public Object next()
	{
		// next prefetches the following result before returning. When nothing is pending, it
		// returns null.
		PsObject p = pending;

		pending = null;
		advance();

		return p;
	}

	public void remove()
	{}

}
