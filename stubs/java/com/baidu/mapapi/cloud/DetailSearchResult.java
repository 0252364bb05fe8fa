// Stand-in for Baidu's DetailSearchResult (cloud detail search answer).
package com.baidu.mapapi.cloud;

public class DetailSearchResult extends BaseCloudSearchResult {
}
