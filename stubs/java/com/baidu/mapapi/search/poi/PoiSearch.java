// Stand-in for Baidu's PoiSearch: places of the city whose name or address holds the keyword.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        String kw = option.keyword.trim();
        for (PoiInfo p : Places.all()) {
            if (!kw.isEmpty() && p.city.contains(option.city) && (p.name.contains(kw) || p.address.contains(kw))) {
                if (result.total++ < option.pageCapacity) {
                    result.pois.add(p);
                }
            }
        }
        if (result.total == 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
