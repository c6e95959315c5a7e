/*
 * Parses one rtext entry of a route script and appends it to the route's rtext array, creating the
 * array when no existing value is passed in. parseAssignment hands off to parseSingleRtext, which
 * picks a form from the next token: the NONE keyword, a name reference, a string constant, or a
 * parenthesized list read by parsingString. The list form is a string, then a flags number or ALL,
 * then up to three optional numbers, closed by a right paren. When the caller passes the previous
 * value back in, each assignment adds to the same array.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenInt;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtext;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRouteRtextArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

//===========================================================================
// Parses a rtext listing for a route script.
// May have this form: 
// rtext
// (rtext,flags,...)
// (rtext)
// 
// Each parsed rtext is added to the route's rtext array.
//===========================================================================
public class JslAssignmentRouteRtext extends JslAssignment {


  /**
   * A token for a rtext identifier
   */
  private static final JslTokenRef RTEXTID = JslTokenRef.getInstance();

  /**
   * A token for a string constant
   */
  private static final JslTokenString SC_TOKEN = JslTokenString
      .getInstance();

  /**
   * Helper - token for ASCII numbers
   */
  private static final JslTokenInt INT_TOKEN = new JslTokenInt(1);

  protected JslAssignmentRouteRtext(JslKeyword kw)
  {
    super(kw);
  }

  @Override
  public boolean validateValue(final IJslValue value)
  {
    // TODO Do something here
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return null;
  }

  @Override
  public IJslValue parseAssignment(JslStream js, IJslValue jvExisting)
  {
    // The cast assumes any existing value for this keyword is a JslValueRouteRtextArray; null
    // means this is the first assignment, so a fresh array is made.
    JslValueRouteRtextArray jvrra = (JslValueRouteRtextArray) jvExisting;
    if (jvrra == null) jvrra = new JslValueRouteRtextArray();

    // get a  rtext list
    parseSingleRtext(js, jvrra);

    // Pass the rtext array back.
    return jvrra;
  }

  /**
   * Parse of singular rtext
   */
  public void parseSingleRtext(final JslStream js,
      final JslValueRouteRtextArray jvrra)
  {

    JslValueRouteRtext jvRtext = null;

    if (js.isKeyword(JslKeyword.NONE)) {
      jvRtext = JslValueRouteRtext.NONE;
      js.skipToken();
    } else if (js.isName()) {
      // The optional parse is enough here because isName has already confirmed that a name is
      // next.
      JslValueRef jvrTmp = (JslValueRef) RTEXTID
          .parseOptionalToken(js);
      jvRtext = new JslValueRouteRtext(jvrTmp);
    } else if (js.isString()) {
      JslValueString sStr = (JslValueString) SC_TOKEN
          .parseRequiredToken(js);
      jvRtext = new JslValueRouteRtext(sStr);
    } else if (js.isLeftParen()) {
      js.skipToken();
      // The left paren is consumed first; parsingString then reads every field up to and including
      // the matching right paren.
      jvRtext = parsingString(js);
    } else {
      JslAssignment.handleAssignmentParsingError(
          MetaParserMessageId.JSL_WRONG_TOKEN, js, js.peekAhead());
    }

    // Add the value to the rtext array
    jvrra.addRtext(jvRtext);
  }

  /**
   * Processes the subfields of an rtext string.
   */
  private final JslValueRouteRtext parsingString(final JslStream js)
  {
    JslValueInt jvFlags = null;
    JslValueInt jvEmailTemp = null;
    JslValueInt jvTransBTemp = null;
    JslValueInt jvStatusTemp = null;
    JslValueRouteRtext jvrRtext = null;
    JslValueString sRtextStr = null;

    // bGenericRtext records that ALL took the place of a flags number; bFailure gathers every
    // problem so that one error is reported at the end.
    boolean bGenericRtext = false;
    boolean bFailure = false;

    if (js.isString()) {
      sRtextStr = (JslValueString) SC_TOKEN.parseRequiredToken(js);
      js.skipPossibleComma();

      // The second field must be a number or ALL; anything else marks a failure, but parsing goes
      // on so the remaining fields are still consumed.
      if (js.isNumber()) {
        jvFlags = (JslValueInt) INT_TOKEN.confirmToken(js);
      } else if (js.isKeyword(JslKeyword.ALL)) {
        bGenericRtext = true;
        js.skipToken();
      } else {
        bFailure = true;
      }

      js.skipPossibleComma();

      // The three trailing numbers fill their slots in order, so a number always lands in the
      // earliest unread slot; for ("X",ALL,3) flags stays null, generic is true, the email value
      // is 3 and the other two stay null.
      if (js.isNumber()) {
        jvEmailTemp = (JslValueInt) INT_TOKEN.confirmToken(js);
      }

      js.skipPossibleComma();

      if (js.isNumber()) {
        jvTransBTemp = (JslValueInt) INT_TOKEN.confirmToken(js);
      }

      js.skipPossibleComma();

      if (js.isNumber()) {
        jvStatusTemp = (JslValueInt) INT_TOKEN.confirmToken(js);
      }

      // The value is built only when the closing paren is found; otherwise jvrRtext stays null.
      if (js.isRightParen()) {
        js.skipToken();
        jvrRtext = new JslValueRouteRtext(sRtextStr, jvFlags,
            bGenericRtext, jvEmailTemp, jvTransBTemp, jvStatusTemp);
      } else {
        bFailure = true;
      }

    } else {
      bFailure = true;
    }

    // A bad flags field still produces a value when the paren closes, and the error is reported as
    // well.
    if (bFailure)
      JslAssignment.handleAssignmentParsingError(
          MetaParserMessageId.JSL_WRONG_TOKEN, js, js.peekAhead());

    return jvrRtext;
  }
}
