/*
 * Evaluates PostScript calculator programs of PDF Type 4 functions on a shared ExecStack.
 * executeObject is the entry point: a PdfArray given with expand true is run element by element, a
 * PdfNumberArray carries a PdfOperator that is looked up in a static table and run, and every
 * other object, including nested arrays, is pushed as an operand. A static initializer fills the
 * table once, mapping each PdfOperator constant to a small PsOperator that calls one static
 * method. Each such method checks stack depth, pops its operands, checks their types and pushes a
 * new result, or throws Type4PSCalcException. if and ifelse call back into executeObject, so
 * nested procedures run by recursion.
 */
package com.selverix.d2e.transform.component.pdf.parser.res;

import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfNumber;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberArray;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfReal;
import com.selverix.d2e.transform.component.pdf.driver.reader.ExecStack;
import com.selverix.d2e.transform.component.pdf.parser.PdfParseException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.HashMap;

/**
 * Implements the PDF Type 4 Function which allows Postscript Calculator function operators.
 *
 */
class Type4PSCalcOperators {
    /**
     * Debug context for this class.
     */
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.res.q");

    /**
     * Raised for stack underflow, type mismatch, out-of-range counts and undefined operators while
     * a calculator program runs; as a PdfParseException it reaches callers through the same path
     * as other parse errors.
     */
    static class Type4PSCalcException extends PdfParseException {

        public Type4PSCalcException(String message) {
            // Every message gets the same prefix, so a failing program reports, for example,
            // "Type4PSCalc: stackunderflow" or "Type4PSCalc: typecheck: 1, true".
            super("Type4PSCalc: " + message);
        }
    }

    /**
     * Internal interface representing a Postscript Calculator operator.
     */
    interface PsOperator {

        /**
         * Execute the operation using the stack.
         *  @param stack The execution stack.
         *
         */
        public void run(ExecStack stack) throws PdfParseException, Exception;
    }

    /**
     * Execute the Postscript Calculator operator/numerical array on the stack.
     * @param stack The exec stack.
     * @param obj The object to execute or push.
     * @param expand Whether an array is executed element by element instead of being pushed.
     * @throws PdfParseException if there is a problem executing the operation.
     */
    public static void executeObject(ExecStack stack, PdfObject obj, boolean expand) throws PdfParseException, Exception {

        final DebugContext dc = debugContext;
        // Arrays are checked first: a procedure body reaches this method as a PdfArray and must
        // not be mistaken for an operator or number.
        if(obj instanceof PdfArray) {
            if (expand) {
                PdfArray array = (PdfArray) obj;
                // Elements run in order, each with expand false, so an array nested inside the
                // body is pushed as an operand, not run. For the body {2 {neg} if} this pushes 2,
                // then pushes the inner array, then runs if, which finds the array on the stack.
                for (int i = 0; i < array.getSize(); i++) {
                    PdfObject element = array.get(i);
                    executeObject(stack, element, false);
                }
            } else {
                // Without expand the array is data, such as the branch of an if or ifelse waiting
                // for its operator.
                pushObject(stack, obj);
            }
        } else if (obj instanceof PdfNumberArray) {
            PdfNumberArray array2 = (PdfNumberArray) obj;
            // The operator object, not the array type, chooses the behaviour; it is the key into
            // the operators table filled in the static initializer.
            PdfOperator operator1 = array2.getOperator();

            // The raw HashMap holds only PsOperator values, so the cast holds for any key it has;
            // a key it lacks gives null, which the next check turns into an error.
            PsOperator psOperator = (PsOperator) operators.get(operator1);
            if (psOperator == null) {
                throw new Type4PSCalcException ("\n undefined operator: " + operator1.toString());
            }
            // The stack is traced before the operator runs and again after it, so at debug level 9
            // each step shows its operands and its result.
            logStack(stack, " exec - " + operator1.toString());
            psOperator.run(stack);

            logStack(stack, null);
        } else {
            // Numbers and booleans fall through to here and become operands.
            pushObject(stack, obj);
        }
    }

    /**
     * Builds the trace text only when debug level 9 is on, so normal runs pay just the isEnabled
     * check.
     */
    static void logStack(ExecStack stack, String title) {
        final DebugContext dc = debugContext;
        if (dc.isEnabled(9)) {
            try {
                String stackDebug = "Sz=" + stack.size + " stack=...,";
                // Shows at most the top four entries: with 6 entries it prints indices 2 to 5,
                // with 2 entries indices 0 and 1.
                for (int i = Math.max(0, stack.size - 4); i < stack.size; i++) {
                    PdfObject element = stack.get(i);
                    stackDebug += "[" + i + "]" + describe(element);
                }
                dc.log(9, stackDebug + ((title != null) ? title : ""));
            } catch (Exception e) {
                dc.exception(e);
            }
        }
    }

    /**
     * Gives a short trace form of one operand: booleans as true or false, arrays only by their
     * size (for example "array 3"), everything else by its own toString.
     */
    private static String describe(PdfObject element) {
        if(element instanceof PdfBoolean) {
            PdfBoolean boolean1 = (PdfBoolean) element;
            return boolean1.booleanValue() + "";
        }
        if(element instanceof PdfArray) {
            return "array " + ((PdfArray) element).getSize();
        }
        return element.toString();
    }

    /**
     * Single push point for every result and operand in this code, so each push can be traced.
     */
    private static void pushObject(ExecStack stack, PdfObject obj) {
        final DebugContext dc = debugContext;
        if (dc.isEnabled(9)) {
            // The size is read before the push, so the trace shows the depth the new object lands
            // on.
            String result = "opstack Sz=" + stack.size + ", pushobj " + describe(obj);
            dc.log(9, result);
        }
        stack.push(obj);
    }

    /**
     * Maps PdfOperator constants to PsOperator handlers; capacity 50 leaves room for every entry
     * added below. It is written only in the static initializer and read by executeObject
     * afterwards.
     */
    private static final HashMap operators = new HashMap(50);

    static {
        // Each handler only forwards to a public static method, so those methods can also be
        // called directly on a stack.
        PsOperator op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                abs(stack);
            }
        };
        operators.put(PdfOperator.ABS, op);

        PsOperator addOp = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                add(stack);
            }
        };
        operators.put(PdfOperator.ADD, addOp);

        // The ATAN operator takes two operands and is served by atan2.
        PsOperator atanOp = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                atan2(stack);
            }
        };
        operators.put(PdfOperator.ATAN, atanOp);

        PsOperator ceilingOp = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                ceiling(stack);
            }
        };
        operators.put(PdfOperator.CEILING, ceilingOp);

        PsOperator floorOp = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                floor(stack);
            }
        };
        operators.put(PdfOperator.FLOOR, floorOp);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                round(stack);
            }
        };
        operators.put(PdfOperator.ROUND, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                cos(stack);
            }
        };
        operators.put(PdfOperator.COS, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                sin(stack);
            }
        };
        operators.put(PdfOperator.SIN, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                ln(stack);
            }
        };
        // LN is the natural logarithm, while LOG below is served by log10.
        operators.put(PdfOperator.LN, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                log10(stack);
            }
        };
        operators.put(PdfOperator.LOG, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                pow(stack);
            }
        };
        // EXP raises a number to a power and is served by pow, not by an exponential of e.
        operators.put(PdfOperator.EXP, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                sqrt(stack);
            }
        };
        operators.put(PdfOperator.SQRT, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                toInt(stack);
            }
        };
        // CVI converts to an integer by truncation and CVR to a real, through toInt and toReal.
        operators.put(PdfOperator.CVI, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                toReal(stack);
            }
        };
        operators.put(PdfOperator.CVR, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                neg(stack);
            }
        };
        operators.put(PdfOperator.NEG, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                truncate(stack);
            }
        };
        operators.put(PdfOperator.TRUNCATE, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                div(stack);
            }
        };
        operators.put(PdfOperator.DIV, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                idiv(stack);
            }
        };
        operators.put(PdfOperator.IDIV, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                mod(stack);
            }
        };
        operators.put(PdfOperator.MOD, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                mul(stack);
            }
        };
        operators.put(PdfOperator.MUL, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                sub(stack);
            }
        };
        operators.put(PdfOperator.SUB, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                and(stack);
            }
        };
        operators.put(PdfOperator.AND, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                bitShift(stack);
            }
        };
        operators.put(PdfOperator.BITSHIFT, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                eq(stack);
            }
        };
        operators.put(PdfOperator.EQ, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                ge(stack);
            }
        };
        operators.put(PdfOperator.GE, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                gt(stack);
            }
        };
        operators.put(PdfOperator.GT, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                le(stack);
            }
        };
        operators.put(PdfOperator.LE, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                lt(stack);
            }
        };
        operators.put(PdfOperator.LT, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                ne(stack);
            }
        };
        operators.put(PdfOperator.NE, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                not(stack);
            }
        };
        operators.put(PdfOperator.NOT, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                or(stack);
            }
        };
        operators.put(PdfOperator.OR, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                xor(stack);
            }
        };
        operators.put(PdfOperator.XOR, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                executeIf(stack);
            }
        };
        // IF and IFELSE are the only handlers that run further objects, by calling executeObject
        // on a procedure array.
        operators.put(PdfOperator.IF, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                executeIfElse(stack);
            }
        };
        operators.put(PdfOperator.IFELSE, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                // COPY, DUP, EXCH, POP, INDEX and ROLL rearrange operands without looking at their
                // values, apart from the integer counts that COPY, INDEX and ROLL take.
                copy(stack);
            }
        };
        operators.put(PdfOperator.COPY, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                dup(stack);
            }
        };
        operators.put(PdfOperator.DUP, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                exch(stack);
            }
        };
        operators.put(PdfOperator.EXCH, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                pop(stack);
            }
        };
        operators.put(PdfOperator.POP, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                index(stack);
            }
        };
        operators.put(PdfOperator.INDEX, op);

        op = new PsOperator() {
            public void run(ExecStack stack) throws PdfParseException, Exception {
                roll(stack);
            }
        };
        operators.put(PdfOperator.ROLL, op);
    }

    /**
     * Keeps the operand's type: integers give integers, reals give reals. Math.abs of
     * Integer.MIN_VALUE is still Integer.MIN_VALUE in Java, so that one integer comes back
     * negative.
     */
    public static void abs(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // As in every operator here, operands are popped before their type is checked, so a
        // typecheck failure has already removed them from the stack.
        PdfObject obj = stack.pop();
        if(obj instanceof PdfInteger) {
            PdfInteger integer = (PdfInteger) obj;
            int value = integer.intValue();
            PdfInteger integer1 = new PdfInteger(Math.abs(value));
            pushObject(stack, integer1);
        } else if(obj instanceof PdfReal) {
            PdfReal real = (PdfReal) obj;
            double value = real.realValue();
            PdfReal real1 = new PdfReal(Math.abs(value));
            pushObject(stack, real1);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void add(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // The first pop is the top, the second operand; the second pop is the first operand. For
        // "3 4 add", obj is 4 and obj2 is 3.
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(!(obj2 instanceof PdfNumber) || !(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + ", " + obj.toString());
        }
        // Two integers give an integer, with Java int wraparound on overflow. Any real operand
        // makes the sum a real: "2 3.5 add" gives 5.5.
        if((obj2 instanceof PdfInteger) && (obj instanceof PdfInteger)) {
            PdfInteger integer = (PdfInteger) obj2;
            PdfInteger integer2 = (PdfInteger) obj;
            PdfInteger integer3 = new PdfInteger(integer.intValue() + integer2.intValue());
            pushObject(stack, integer3);
        } else {
            double newNumber = ((PdfNumber) obj2).doubleValue() + ((PdfNumber)obj).doubleValue();
            PdfReal real = new PdfReal(newNumber);
            pushObject(stack, real);
        }
    }

    /**
     * obj2, the deeper operand, is the numerator (y) and obj the denominator (x) of Math.atan2.
     */
    public static void atan2(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(!(obj2 instanceof PdfNumber) || !(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + ", " + obj.toString());
        }
        // Math.atan2 returns radians in -pi..pi, converted here to degrees in -180..180. With y 0
        // and x -1 it gives 180; with 0 and 0 Java returns 0.
        double angleRadians = Math.atan2(((PdfNumber) obj2).doubleValue(), ((PdfNumber) obj).doubleValue());
        double angleDegrees = Math.toDegrees(angleRadians);
        // Negative angles move up by 360, so the result lies in 0..360: y -1 and x 0 gives -90,
        // pushed as 270.
        if (angleDegrees < 0) {
            angleDegrees += 360;
        }
        PdfReal real = new PdfReal(angleDegrees);
        pushObject(stack, real);
    }

    public static void ceiling(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(obj instanceof PdfInteger) {
            PdfInteger integer1 = (PdfInteger) obj;
            int value = integer1.intValue();
            // An integer has no fraction, so its ceiling equals the value; the result stays an
            // integer.
            PdfInteger i1 = new PdfInteger((int) Math.ceil(value));
            pushObject(stack, i1);
        } else if(obj instanceof PdfReal) {
            PdfReal real = (PdfReal) obj;
            double value = real.realValue();
            // A real stays a real: 2.3 gives 3.0 and -2.3 gives -2.0.
            PdfReal d = new PdfReal(Math.ceil(value));
            pushObject(stack, d);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void floor(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(obj instanceof PdfInteger) {
            PdfInteger integer1 = (PdfInteger) obj;
            int value = integer1.intValue();
            // An integer's floor equals the value and stays an integer; a real below gives a real,
            // such as 2.7 to 2.0 and -2.3 to -3.0.
            PdfInteger i1 = new PdfInteger((int) Math.floor(value));
            pushObject(stack, i1);
        } else if(obj instanceof PdfReal) {
            PdfReal real = (PdfReal) obj;
            double value = real.realValue();
            PdfReal d = new PdfReal(Math.floor(value));
            pushObject(stack, d);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void round(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(obj instanceof PdfInteger) {
            PdfInteger integer1 = (PdfInteger) obj;
            int value = integer1.intValue();
            // An integer is pushed back with the same value.
            PdfInteger d = new PdfInteger(value);
            pushObject(stack, d);
        } else if(obj instanceof PdfReal) {
            PdfReal real = (PdfReal) obj;
            double value = real.realValue();
            // A real becomes an integer, not a real. Math.round rounds halves up: 2.5 gives 3 and
            // -2.5 gives -2. The long result is narrowed to int.
            PdfInteger d = new PdfInteger((int) Math.round(value));
            pushObject(stack, d);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void cos(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(!(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
        // The operand is an angle in degrees. "90 sin" gives 1.0, but "90 cos" gives a tiny
        // non-zero double near 6e-17, since pi/2 is not exact in floating point.
        double newNumber = Math.cos(Math.toRadians(((PdfNumber) obj).doubleValue()));
        PdfReal real = new PdfReal(newNumber);
        pushObject(stack, real);
    }

    public static void sin(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(!(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
        double newNumber = Math.sin(Math.toRadians(((PdfNumber) obj).doubleValue()));
        PdfReal real = new PdfReal(newNumber);
        pushObject(stack, real);
    }

    public static void ln(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(!(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
        // Math.log gives -Infinity for 0 and NaN for a negative number; these are pushed as reals,
        // not reported as errors.
        double newNumber = Math.log(((PdfNumber) obj).doubleValue());
        PdfReal real = new PdfReal(newNumber);
        pushObject(stack, real);
    }

    public static void log10(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if((obj instanceof PdfNumber)) {
            // Base-10 logarithm: 100 gives 2.0. Zero and negative operands give -Infinity and NaN,
            // as with ln.
            double newNumber = Math.log10(((PdfNumber) obj).doubleValue());
            PdfReal real = new PdfReal(newNumber);
            pushObject(stack, real);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void pow(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(!(obj2 instanceof PdfNumber) || !(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
        PdfNumber num1 = (PdfNumber) obj2;
        PdfNumber num2 = (PdfNumber) obj;
        // The deeper operand is the base and the top one the exponent: "2 3 exp" gives 8.0. The
        // result is a real even for two integers.
        PdfReal real2 = new PdfReal(Math.pow(num1.doubleValue(), num2.doubleValue()));
        pushObject(stack, real2);
    }

    public static void sqrt(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if((obj instanceof PdfNumber)) {
            double num1 = ((PdfNumber) obj).doubleValue();
            // A negative operand gives NaN from Math.sqrt, pushed without an error.
            PdfReal real2 = new PdfReal(Math.sqrt(num1));
            pushObject(stack, real2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void toInt(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if((obj instanceof PdfNumber)) {
            double v = ((PdfNumber) obj).doubleValue();
            // The cast truncates toward zero: -3.7 gives -3. NaN becomes 0, and values beyond the
            // int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
            PdfInteger integer = new PdfInteger((int) v);
            pushObject(stack, integer);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void toReal(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if((obj instanceof PdfNumber)) {
            double v = ((PdfNumber) obj).doubleValue();
            // Integers become reals of the same value; a real is pushed back as a new real.
            PdfReal real = new PdfReal(v);
            pushObject(stack, real);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void neg(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(obj instanceof PdfInteger) {
            PdfInteger i2 = (PdfInteger) obj;
            int value = i2.intValue();
            // Keeps the operand's type; -Integer.MIN_VALUE is still Integer.MIN_VALUE under int
            // wraparound.
            PdfInteger i1 = new PdfInteger(-value);
            pushObject(stack, i1);
        } else if(obj instanceof PdfReal) {
            PdfReal d2 = (PdfReal) obj;
            double value = d2.realValue();
            PdfReal d1 = new PdfReal(-value);
            pushObject(stack, d1);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void truncate(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if((obj instanceof PdfNumber)) {
            // Always pushes an integer, even for a real: 2.7 gives 2 and -2.7 gives -2, by a cast
            // that truncates toward zero.
            PdfInteger integer2 = new PdfInteger((int) ((PdfNumber) obj).doubleValue());
            pushObject(stack, integer2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void div(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(!(obj2 instanceof PdfNumber) || !(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
        PdfNumber num1 = (PdfNumber) obj2;
        PdfNumber num2 = (PdfNumber) obj;
        // Always a real quotient: "7 2 div" gives 3.5. A zero divisor gives Infinity or NaN in
        // double arithmetic, not an error.
        PdfReal real2 = new PdfReal(num1.doubleValue() / num2.doubleValue());
        pushObject(stack, real2);
    }

    public static void idiv(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(!(obj2 instanceof PdfNumber) || !(obj instanceof PdfNumber)) {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
        PdfNumber num1 = (PdfNumber) obj2;
        PdfNumber num2 = (PdfNumber) obj;
        // Divides in doubles, then truncates toward zero: "7 2 idiv" gives 3 and "-7 2 idiv" gives
        // -3. Reals are accepted too. Dividing by zero casts Infinity to Integer.MAX_VALUE, and 0
        // by 0 casts NaN to 0.
        PdfInteger integer2 = new PdfInteger((int) (num1.doubleValue() / num2.doubleValue()));
        pushObject(stack, integer2);
    }

    public static void mod(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        // Only two integers are accepted; any real, even 4.0, is a typecheck.
        if(!(obj2 instanceof PdfInteger) || !(obj instanceof PdfInteger)) {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
        PdfInteger num1 = (PdfInteger) obj2;
        PdfInteger num2 = (PdfInteger) obj;
        // Java's % takes the sign of the dividend: "-7 3 mod" gives -1 and "7 -3 mod" gives 1. A
        // zero divisor raises Java's ArithmeticException, not Type4PSCalcException.
        PdfInteger integer2 = new PdfInteger(num1.intValue() % num2.intValue());
        pushObject(stack, integer2);
    }

    public static void mul(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        // Two integers multiply as ints with wraparound; any real operand moves to the double
        // branch, so "2 1.5 mul" gives 3.0.
        if(obj2 instanceof PdfInteger && obj instanceof PdfInteger) {
            PdfInteger num1 = (PdfInteger) obj2;
            PdfInteger num2 = (PdfInteger) obj;
            PdfInteger integer2 = new PdfInteger(num1.intValue() * num2.intValue());
            pushObject(stack, integer2);
        } else if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            PdfReal real2 = new PdfReal(num1.doubleValue() * num2.doubleValue());
            pushObject(stack, real2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void sub(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfInteger && obj instanceof PdfInteger) {
            PdfInteger num1 = (PdfInteger) obj2;
            PdfInteger num2 = (PdfInteger) obj;
            // The deeper operand minus the top one: "3 4 sub" gives -1. A mix with a real gives a
            // real.
            PdfInteger integer2 = new PdfInteger(num1.intValue() - num2.intValue());
            pushObject(stack, integer2);
        } else if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            PdfReal real2 = new PdfReal(num1.doubleValue() - num2.doubleValue());
            pushObject(stack, real2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void and(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        // Integers combine bitwise: "12 10 and" gives 8. Booleans combine logically. An integer
        // with a boolean is a typecheck.
        if(obj2 instanceof PdfInteger && obj instanceof PdfInteger) {
            PdfInteger num1 = (PdfInteger) obj2;
            PdfInteger num2 = (PdfInteger) obj;
            PdfInteger integer2 = new PdfInteger(num1.intValue() & num2.intValue());
            pushObject(stack, integer2);
        } else if(obj2 instanceof PdfBoolean && obj instanceof PdfBoolean) {
            PdfBoolean num1 = (PdfBoolean) obj2;
            PdfBoolean num2 = (PdfBoolean) obj;
            PdfBoolean b2 = new PdfBoolean(num1.booleanValue() && num2.booleanValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void bitShift(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        // Only integers are accepted; the deeper one is shifted, the top one is the shift count.
        if(obj2 instanceof PdfInteger && obj instanceof PdfInteger) {
            PdfInteger num1 = (PdfInteger) obj2;
            PdfInteger num2 = (PdfInteger) obj;
            int v1 = num2.intValue();
            // A positive count shifts left and a negative one shifts right with the sign kept: "1
            // 3 bitshift" gives 8 and "-8 -1 bitshift" gives -4. Java uses only the low five bits
            // of the count, so a count of 33 acts as 1.
            int val = (v1 >= 0) ? num1.intValue() << v1 : num1.intValue() >> -v1;
            PdfInteger integer2 = new PdfInteger(val);
            pushObject(stack, integer2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void eq(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            // Numbers of either type are equal when they differ by less than 1e-05, so integer 1
            // and real 1.000001 compare equal.
            boolean trueFalse = Math.abs(num1.doubleValue() - num2.doubleValue()) < 1e-05;
            PdfBoolean b2 = new PdfBoolean(trueFalse);
            pushObject(stack, b2);
        } else if(obj2 instanceof PdfBoolean && obj instanceof PdfBoolean) {
            PdfBoolean num1 = (PdfBoolean) obj2;
            PdfBoolean num2 = (PdfBoolean) obj;
            PdfBoolean b2 = new PdfBoolean(num1.booleanValue() == num2.booleanValue());
            pushObject(stack, b2);
        } else {
            // Any other pairing, such as a number with a boolean or an array, gives false instead
            // of a typecheck.
            PdfBoolean b2 = new PdfBoolean(false);
            pushObject(stack, b2);
        }
    }

    public static void ge(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            // ge, gt, le and lt compare two numbers of any type as doubles and reject booleans
            // with a typecheck.
            PdfBoolean b2 = new PdfBoolean(num1.doubleValue() >= num2.doubleValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void gt(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            PdfBoolean b2 = new PdfBoolean(num1.doubleValue() > num2.doubleValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void le(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            PdfBoolean b2 = new PdfBoolean(num1.doubleValue() <= num2.doubleValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void lt(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            PdfBoolean b2 = new PdfBoolean(num1.doubleValue() < num2.doubleValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void ne(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfNumber && obj instanceof PdfNumber) {
            PdfNumber num1 = (PdfNumber) obj2;
            PdfNumber num2 = (PdfNumber) obj;
            // Uses the same 1e-05 tolerance as eq and pushes the opposite result, so eq and ne
            // always disagree.
            boolean trueFalse = Math.abs(num1.doubleValue() - num2.doubleValue()) < 1e-05;
            PdfBoolean b2 = new PdfBoolean(!trueFalse);
            pushObject(stack, b2);
        } else if(obj2 instanceof PdfBoolean && obj instanceof PdfBoolean) {
            PdfBoolean num1 = (PdfBoolean) obj2;
            PdfBoolean num2 = (PdfBoolean) obj;
            PdfBoolean b2 = new PdfBoolean(num1.booleanValue() != num2.booleanValue());
            pushObject(stack, b2);
        } else {
            // Mismatched or non-numeric, non-boolean pairs give true, matching the false that eq
            // gives for them.
            PdfBoolean b2 = new PdfBoolean(true);
            pushObject(stack, b2);
        }
    }

    public static void not(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        if(obj instanceof PdfInteger) {
            PdfInteger integer1 = (PdfInteger) obj;
            int value = integer1.intValue();
            // Integers get a bitwise complement: 5 gives -6. Booleans are negated.
            PdfInteger i1 = new PdfInteger(~value);
            pushObject(stack, i1);
        } else if(obj instanceof PdfBoolean) {
            PdfBoolean b2 = (PdfBoolean) obj;
            PdfBoolean b1 = new PdfBoolean(!b2.booleanValue());
            pushObject(stack, b1);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj.toString());
        }
    }

    public static void or(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfInteger && obj instanceof PdfInteger) {
            PdfInteger num1 = (PdfInteger) obj2;
            PdfInteger num2 = (PdfInteger) obj;
            PdfInteger integer2 = new PdfInteger(num1.intValue() | num2.intValue());
            pushObject(stack, integer2);
        } else if(obj2 instanceof PdfBoolean && obj instanceof PdfBoolean) {
            PdfBoolean num1 = (PdfBoolean) obj2;
            PdfBoolean num2 = (PdfBoolean) obj;
            // For booleans the non-short-circuit | gives the same result as ||, since both
            // operands are already evaluated values.
            PdfBoolean b2 = new PdfBoolean(num1.booleanValue() | num2.booleanValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void xor(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfInteger && obj instanceof PdfInteger) {
            PdfInteger num1 = (PdfInteger) obj2;
            PdfInteger num2 = (PdfInteger) obj;
            // Integers combine bitwise: "12 10 xor" gives 6. Booleans are true when exactly one is
            // true.
            PdfInteger integer2 = new PdfInteger(num1.intValue() ^ num2.intValue());
            pushObject(stack, integer2);
        } else if(obj2 instanceof PdfBoolean && obj instanceof PdfBoolean) {
            PdfBoolean num1 = (PdfBoolean) obj2;
            PdfBoolean num2 = (PdfBoolean) obj;
            PdfBoolean b2 = new PdfBoolean(num1.booleanValue() ^ num2.booleanValue());
            pushObject(stack, b2);
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void executeIf(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // The procedure is on top and the condition under it, as in "x 0 lt {neg} if".
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfBoolean && obj instanceof PdfArray) {
            PdfBoolean num1 = (PdfBoolean) obj2;
            // When the condition is false, both operands are simply dropped and nothing runs.
            if(num1.booleanValue()) {
                // The body runs on the same stack, so its results stay for the following
                // operators.
                executeObject(stack, (PdfArray) obj, true);
            }
        } else {
            throw new Type4PSCalcException("typecheck: " + obj2.toString() + "," + obj.toString());
        }
    }

    public static void executeIfElse(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // Popped top down: the else branch, then the then branch, then the condition.
        PdfObject obj = stack.pop();
        PdfObject trueObj = stack.pop();
        PdfObject obj2 = stack.pop();
        if(obj2 instanceof PdfBoolean && trueObj instanceof PdfArray && obj instanceof PdfArray) {
            PdfBoolean boolean1 = (PdfBoolean) obj2;
            if(boolean1.booleanValue()) {
                // Exactly one branch runs, element by element, on the same stack.
                executeObject(stack, trueObj, true);
            } else {
                executeObject(stack, obj, true);
            }
        } else {
            throw new Type4PSCalcException("typecheck ");
        }
    }

    public static void dup(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // Pushes the object peek returns once more, so the top entry appears twice: A gives A A.
        pushObject(stack, stack.peek());
    }

    public static void copy(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // The count on top is consumed, then the n entries under it are duplicated in order: "A B
        // C 2 copy" gives A B C B C, and a count of 0 leaves the stack as it was.
        PdfObject obj = stack.pop();
        if(!(obj instanceof PdfInteger)) {
            throw new Type4PSCalcException("typecheck ");
        }
        int number2 = ((PdfInteger) obj).intValue();
        if (number2 < 0) {
            throw new Type4PSCalcException("rangecheck");
        }
        // The count must not exceed the entries left after popping it.
        if (stack.size < number2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        int index =  stack.size - number2;
        // the stack grows while copying, so the end is fixed beforehand
        int size = stack.size;
        for (int i = index; i < size; i++) {
            PdfObject element = stack.get(i);
            pushObject(stack, element);
        }
    }

    public static void exch(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        // Pushing the former top first leaves it underneath: A B gives B A.
        pushObject(stack, obj);
        pushObject(stack, obj2);
    }

    public static void pop(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // The popped object is discarded.
        stack.pop();
    }

    public static void index(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 1) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // The count on top is consumed; then 0 selects the new top, 1 the entry below it, and so
        // on. "A B C 2 index" gives A B C A.
        PdfObject obj = stack.pop();
        if((obj instanceof PdfInteger)) {
            int n = ((PdfInteger) obj).intValue();
            if (n < 0) {
                throw new Type4PSCalcException("rangecheck");
            }
            // n + 1 entries must remain, as entry n counts down from the top, which is entry 0.
            if (stack.size < n + 1) {
                throw new Type4PSCalcException("stackunderflow");
            }
            PdfObject element = stack.get(stack.size - 1-n);
            pushObject(stack, element);
        } else {
            throw new Type4PSCalcException("typecheck ");
        }
    }

    public static void roll(ExecStack stack) throws PdfParseException, Exception {
        if (stack.size < 2) {
            throw new Type4PSCalcException("stackunderflow");
        }
        // The top is the shift amount k and the entry below it the count j, as in "A B C 3 1
        // roll".
        PdfObject obj = stack.pop();
        PdfObject obj2 = stack.pop();
        if((obj2 instanceof PdfInteger) && (obj instanceof PdfInteger)) {
            int j = ((PdfInteger) obj2).intValue();
            int k = ((PdfInteger) obj).intValue();
            if (j < 0) {
                throw new Type4PSCalcException("rangecheck");
            }
            // j entries must remain once both integers are popped; a count of 0 is allowed.
            if (stack.size < j) {
                throw new Type4PSCalcException("stackunderflow");
            }
            int m = j;
            // Java's % takes the sign of k, so n falls in -(j-1)..(j-1): with j 3, k 4 gives 1 and
            // k -5 gives -2. A count of 0 avoids % by zero.
            int n = (m == 0) ? 0 : k % m;
            if (n == 0) {
                // A shift that is a whole multiple of the count, or a count of 0, leaves the order
                // as it was; both integers are already consumed.
                return; // no rolling to do
            }
            // objArray[0] is the old top and objArray[m-1] the deepest of the rolled entries.
            PdfObject[] objArray = new PdfObject[m];
            for (int i = 0; i < m; i++) {
                objArray[i] = stack.pop();
            }
            // push the saved elements back, rotated by n positions
            int t = 0;
            // Starting at (m + n - 1) % m and stepping down cyclically rotates by n. For A B C
            // with n 1, objArray is C B A; u runs 0, 2, 1, pushing C, A, B. For n -1, u runs 1, 0,
            // 2, giving B C A.
            int u = (m + n - 1) % m;
            while (t < m) {
                pushObject(stack, objArray[u]);
                t++;
                // Adding m before % keeps u non-negative when it steps below zero, wrapping 0 to m
                // - 1.
                u = (m + u - 1) % m;
            }
        } else {
            throw new Type4PSCalcException("typecheck ");
        }
    }
}
