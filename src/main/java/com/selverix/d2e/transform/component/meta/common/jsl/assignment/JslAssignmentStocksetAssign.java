/*
 * Parses a stockset assignment into a JslValueStocksetAssign, adding to the value passed in or to
 * a new one. The input is one stock descriptor or a parenthesized list of them with optional
 * commas between them. Each descriptor is either a bare name or string, which gives a stock with
 * no preset stock, or a parenthesized pair of stock and preset stock. parseStockDescriptor reads
 * one descriptor and uses parseString for each name or string.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueStocksetAssign;

//===========================================================================
// Stockset assignment appears in a product entry in a contract.
// It is parsed here into a JslValueStocksetAssign holding one or more
// stock descriptors, each a stock with an optional preset stock.
//===========================================================================
public class JslAssignmentStocksetAssign extends JslAssignment {
  private JslToken[] m_possibleTokens;

  protected JslAssignmentStocksetAssign(JslKeyword kw)
  {
    super(kw);
  }

  @Override
  public boolean validateValue(final IJslValue value)
  {
    // TODO Do something here...
    return true;
  }

  @Override
  public IJslValue getDefault(JslManager jslManager)
  {
    return null;
  }

  @Override
  public IJslValue parseAssignment(JslStream js, IJslValue value)
  {
    // The cast assumes an existing value for this keyword is a JslValueStocksetAssign, so repeated
    // assignments add descriptors to the same object.
    JslValueStocksetAssign returnValue = (JslValueStocksetAssign)value;
    if (returnValue == null) {
      returnValue = new JslValueStocksetAssign();
    }


    // If there are multiple pairs
    if (js.isLeftParen()) {
      js.skipToken();

      int nCount = 0;
      // The count caps the list at 100 descriptors and also ends the loop if a descriptor consumes
      // no tokens; the right-paren check below then reports the stop.
      while (!js.isRightParen() && (++nCount <= 100)) {
        returnValue.addStockDescriptor(parseStockDescriptor(js));

        if (js.isComma()) {
          js.skipToken();
        }
      }

      if (js.isRightParen()) {
        js.skipToken();
      } else {
        JslAssignment.handleAssignmentParsingError(
            MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, js, js
                .peekAhead());
      }

    }
    // Process a single pair
    else {
      JslValueStocksetAssign.StockDescriptor stockDescriptor = parseStockDescriptor(js);
      if (stockDescriptor != null) {
        returnValue.addStockDescriptor(stockDescriptor);
      }
    }

    return returnValue;
  }

  private final JslValueStocksetAssign.StockDescriptor parseStockDescriptor(final JslStream js)
  {
    JslValueStocksetAssign.StockDescriptor stockDescriptor = null;

    // In the list form the outer paren is already consumed, so a paren here opens a pair;
    // ((A,B),C) yields the descriptors (A,B) and (C,null).
    if (js.isLeftParen()) {
      js.skipToken();

      String stock = parseString(js);

      if (js.isComma()) {
        js.skipToken();

        String presetStock = parseString(js);

        if (js.isRightParen()) {
          js.skipToken();

          stockDescriptor = new JslValueStocksetAssign.StockDescriptor(stock,
              presetStock);
        } else {
          JslAssignment.handleAssignmentParsingError(
              MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, js, js
                  .peekAhead());
        }

      } else {
        // Without a comma after the stock, an error is reported and the descriptor stays null.
        JslAssignment.handleAssignmentParsingError(
            MetaParserMessageId.JSL_EXPECTED_COMMA, js, js.peekAhead());
      }
    } else {
      String stock = parseString(js);

      stockDescriptor = new JslValueStocksetAssign.StockDescriptor(
          stock, null);
    }

    return stockDescriptor;
  }

  /**
   * Returns null without consuming anything when the next token is neither a name nor a string.
   */
  private final String parseString(final JslStream js)
  {
    String value = null;

    if (js.isName()) {
      value = js.parseName();
    } else if (js.isString()) {
      value = js.parseString().getAsciiString();
    }

    return value;
  }
}
