// Stand-in for Baidu's SuggestionSearch (only named as a field type; never created).
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
}
