/*
 * Caches values for one page index at a time: storing under another index clears every earlier
 * entry, and a lookup for any other index returns null.
 */
package jp.renraro.print.print;

import java.util.HashMap;

class PageDataCache {
  private int pageIndex = -1;
  private HashMap cache;
  public PageDataCache() {
    cache = new HashMap();
  }

  public Object getCache(Object key, int pageindex) {
    if (pageindex == this.pageIndex) {
      return cache.get(key);
    }
    return null;
  }

  public void setCash(Object key, int pageindex, Object data) {
    if (pageindex != this.pageIndex) {
      cache.clear();
      this.pageIndex = pageindex;
    }
    cache.put(key, data);
  }
}
