// Stand-in for Baidu's CloudRgcResult (cloud reverse geocoding answer).
package com.baidu.mapapi.cloud;

public class CloudRgcResult extends BaseCloudSearchResult {
}
