/*
 * Groups a volatile ready flag, a lock object and three raw-typed synchronized collections. Each
 * single call on a map or set is synchronized, but iteration or compound steps need outside
 * locking.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ThreadSafeStore
{
    public volatile boolean ready = false;

    public final Object lock = new Object();
    public final Map keyedItems = Collections.synchronizedMap(new HashMap());
    public final Map tagItems = Collections.synchronizedMap(new HashMap());
    public final Set activeKeys = Collections.synchronizedSet(new HashSet());
}
