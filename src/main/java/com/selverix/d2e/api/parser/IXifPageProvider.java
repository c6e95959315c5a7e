package com.selverix.d2e.api.parser;

import com.selverix.d2e.transform.common.xif.XifBinder;

/**
 * Interface IXifPageProvider, as installed on the Callback Parser, will provide the parsing capabilities to
 * generate Xif data requiring that an instance returns from the nextBinder() method a valid Xif binder implementation
 * 
 * The object structure or Xif Elements a single page or document will resolve to, is completely up to the implementor,
 * but is should be said that for the conveniences of simply generating a page the best way to go is to create a new 
 * XifDocument object throughout which to add XifPage objects. It is helpful for these Xif structures created for
 * IXifPageProvider to contain well formed data with respect to the traversal of coordinates throughout Xif pages.
 * 
 * And finally the PageProvider implementor must set in its returning structures: at the least the page indexes, and
 * to extend upon this the page height and width, the color spaces on the page used, the fonts used on the page,
 * and the page dimensions.
 * 
 * The D2e system uses the page as an array of data and might misbehave with incomplete or missing data. Which would
 * be considered by the system as an error and the Job would then fail through with an Exception
 */
public interface IXifPageProvider {
    /**
     * Each call returns the next binder in stream order; the sample returns document, page, end of
     * document, then end of file.
     */
    public XifBinder nextBinder(ICallbackParser parser) throws Exception;
    /**
     * The sample calls these in the order init, start, then stop; each receives the same parser
     * for logging and factory access.
     */
    public void init(ICallbackParser parser)throws Exception;
    public void stop(ICallbackParser parser)throws Exception;
    public void start(ICallbackParser parser)throws Exception;
    
}
