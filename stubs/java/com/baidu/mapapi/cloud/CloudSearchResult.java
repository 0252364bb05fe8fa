// Stand-in for Baidu's CloudSearchResult (cloud search answer).
package com.baidu.mapapi.cloud;

public class CloudSearchResult extends BaseCloudSearchResult {
}
