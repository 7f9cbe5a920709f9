/*
 * Builds the query parameter maps for product list requests. Subclasses supply the mode, store,
 * search term and category id; initParams seeds params from them, and buildPageParams adds paging
 * and feature flags on each page request. Filter entries live in filterParams and are merged into
 * params only when a page is built. Sort is kept both as sortOption and as the "sort" entry.
 */
package com.fsn.nds.app.modules.plp;

import android.text.TextUtils;

import com.fsn.nds.app.NDSApplication;
import com.fsn.nds.app.objects.PLPData;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.utils.RemoteConfigs;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PlpRequestParams {

  public static final SortOption.SortOrder defaultSort = SortOption.popularityOption;
  public HashMap params = new HashMap();
  public HashMap filterParams = new HashMap();
  public SortOption sortOption;
  /**
   * Static, so one pincode is shared by all instances and read by addEddParams.
   */
  public static String pincode;

  public abstract PlpSearchMode getMode();

  public abstract String getStore();

  public abstract String getSearchTerm();

  public abstract String getCategoryId();

  public PlpRequestParams() {
  }

  /**
   * This calls the abstract getters, so subclasses call it at the end of their constructors, once
   * the fields those getters read are set.
   */
  public final void initParams() {
    // Each branch replaces params with a new map, discarding earlier entries, before setSort
    // writes "sort" into it.
    switch (getMode()) {
      case CATEGORY:
        String categoryId = getCategoryId();
        params =  new HashMap();
        params.put("categoryId", categoryId);
        setSort(defaultSort);

        break;
      case MANUAL_SEARCH:
        String search = getSearchTerm();
        String store = getStore();
        params =  new HashMap();
        params.put("searchTerm", search);
        params.put("store", store);
        params.put("PageSize", String.valueOf(10));
        params.put("currentPage", String.valueOf(1));
        setSort(defaultSort);
        addEddParams(params);
        break;
    }
  }

  public static void addCommonParams(HashMap params, String id, String nodes, PLPData rootNode) {
    // apiVersion is "7" when bottom quick filters are enabled in remote config, else "6".
    params.put("apiVersion", RemoteConfigs.getPlpConfig().isEnableBottomQuickFilters() ? "7" : "6");
    params.put("activeFilter", "1");
    params.put(id, nodes);
    if (rootNode != null && !TextUtils.isEmpty(rootNode.getSearchStore())) {
      params.put("store", rootNode.getSearchStore());
    }
    params.put("enable_pr", RemoteConfigs.getPriceReveal().isPriceRevealOnPLPEnabled() ? "1" : "0");
    addEddParams(params);
  }

  public static void addEddParams(HashMap params) {
    PlpConfig plpConfig = RemoteConfigs.getPlpConfig();
    // EDD params are added only when the app context exists and the EDD config is present and
    // enabled; pincode is added only when non-empty.
    if(NDSApplication.getAppContext() != null && plpConfig.getEddConfig() != null && plpConfig.getEddConfig().isEnabled()) {
      params.put("eddVersion", "1");
      if(!TextUtils.isEmpty(pincode)) {
        params.put("pincode", pincode);
      }
    }
  }

  /**
   * Mutates and returns the instance's own params map; for example, part 3 sets "currentPage" to
   * "3". Filter entries are merged after the fixed keys, so a filter with the same key overrides
   * them.
   */
  public HashMap buildPageParams(long part) {
    params.put("activeFilter", "0");
    params.put("PageSize", String.valueOf(10));
    params.put("currentPage", String.valueOf(part));
    params.put("apiVersion", RemoteConfigs.getPlpConfig().isEnableBottomQuickFilters() ? "7" : "6");
    if (filterParams.size() > 0) {
      params.putAll(filterParams);
    }
    params.put("enable_pr", RemoteConfigs.getPriceReveal().isPriceRevealOnPLPEnabled() ? "1" : "0");
    addEddParams(params);
    return params;
  }

  public void replaceFilters(HashMap replacements) {
    // Old filter keys are removed from params, but filterParams keeps any old entries that
    // replacements do not overwrite, and these return to params on the next buildPageParams.
    for (final Object key : filterParams.keySet()) {
      params.remove(key);
    }
    filterParams.putAll(replacements);
  }

  public void applyParams(final HashMap replacements) {
    if (replacements == null) return;
    if (replacements.containsKey("sort")) {
      String sort = (String) replacements.get("sort");
      SortOption s = null;
      Iterator iterator = SortOption.values().iterator();
      while (iterator.hasNext()) {
        SortOption option = (SortOption) iterator.next();
        // Matches the sort value case-insensitively against each option's server value; no match
        // falls back to defaultSort.
        if (option.getServerValue().equalsIgnoreCase(sort)) {
          s = option;
          break;
        }
      }
      if (s == null) {
        s = defaultSort;
      }
      setSort(s);
    }
    // putAll runs after setSort, so params keeps the given sort string while sortOption holds the
    // matched or default option.
    params.putAll(replacements);
  }

  public void setFilterParams(final HashMap replacements) {
    for (final Object key : filterParams.keySet()) {
      params.remove(key);
    }
    // The given map is stored as is, so later changes to it reach the next page request.
    filterParams = replacements;
  }

  public void setSort(SortOption s) {
    sortOption = s;
    params.put("sort", sortOption.getServerValue());
  }
}
