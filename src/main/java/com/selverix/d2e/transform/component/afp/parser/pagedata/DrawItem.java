/*
 * Defines the single operation each drawable page element provides: rendering itself onto a
 * XifPage, given the page state, scratch buffers, resource group record and version provider. The
 * interface extends Serializable so holders such as DrawItemVector can be serialized along with
 * their items.
 */
package com.selverix.d2e.transform.component.afp.parser.pagedata;

import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.PageState;
import com.selverix.d2e.transform.component.afp.parser.ScratchBuffers;

import java.io.Serializable;

public interface DrawItem extends Serializable
{
   abstract public void convertToXif(XifPage xifPage, PageState pageState, ScratchBuffers scratchBuffers,
         ResourceRecord resourceGroupRecord, ResourceVersionProvider versionProvider);
   
}
