package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueAbnormalRep;

/**
 * Parses the ABNORMAL REP assignment: "YES", "NO", "(YES,AUX)" or "(NO,AUX)", whether the report
 * is reprinted after an abnormal end, and whether on the auxiliary output as well.
 */
public class JslAssignmentAbnormalRep extends JslAssignment
{
  protected JslAssignmentAbnormalRep(JslKeyword keyword)
  {
    super(keyword);
  }

  @Override
  public boolean validateValue(IJslValue value)
  {
    return value instanceof JslValueAbnormalRep;
  }

  /**
   * Without a REP assignment the report is reprinted.
   */
  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return JslValueAbnormalRep.YES;
  }

  @Override
  public IJslValue parseAssignment(JslStream stream, IJslValue currentValue)
  {
    JslValueAbnormalRep value = null;
    boolean hasParen = false;

    if (stream.isLeftParen())
    {
      hasParen = true;
      stream.skipToken();
    }

    // Inside parens YES or NO may be left out, "(,AUX)", which keeps the default YES.
    boolean yes = true;
    // Without YES or NO, the value is recognized only when a comma follows an opening paren.
    // "MAYBE" and "(AUX)" are reported, while "(,AUX)" is taken.
    boolean recognized = true;
    if (stream.isKeyword(JslKeyword.YES))
    {
      stream.skipToken();
    }
    else if (stream.isKeyword(JslKeyword.NO))
    {
      yes = false;
      stream.skipToken();
    }
    else if (!hasParen || !stream.isComma())
    {
      recognized = false;
    }

    boolean aux = false;
    if (recognized && hasParen)
    {
      // After YES, NO or the empty position, an optional comma is passed over before the AUX
      // check.
      stream.skipPossibleComma();
      if (stream.isKeyword(JslKeyword.AUX))
      {
        aux = true;
        stream.skipToken();
      }
      if (stream.isRightParen())
      {
        stream.skipToken();
      }
      else
      {
        // A missing right paren is reported, but the value read so far is still returned.
        handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, stream, stream.peekAhead());
      }
    }

    if (recognized)
    {
      if (yes)
      {
        value = aux ? JslValueAbnormalRep.YES_AUX : JslValueAbnormalRep.YES;
      }
      else
      {
        value = aux ? JslValueAbnormalRep.NO_AUX : JslValueAbnormalRep.NO;
      }
    }
    else
    {
      // On this path value stays null, and that is what the caller gets back.
      handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, stream, stream.peekAhead());
    }
    return value;
  }
}
