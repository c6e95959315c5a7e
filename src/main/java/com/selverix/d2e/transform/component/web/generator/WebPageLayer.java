/*
 * A translation context subclass that adds nothing to its parent.
 */
package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.common.TranslationContext;

public class WebPageLayer extends TranslationContext {

  public WebPageLayer() {
  }
}
