/*
 * Drives the center object directly under Robolectric, with one recording listener set in an
 * instance initializer, so each test starts with a fresh object and an empty log. Every callback
 * becomes one string of kind, error, status and message. Each test compares the whole log with one
 * expected list. The first test expects every request call to return false; the second feeds raw
 * answer text after each request and expects it to be reported under that request's kind.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.BaseCloudSearchResult;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The SDK's cloud search back end (a.java): search, detail and cloud reverse geocode. */
@RunWith(RobolectricTestRunner.class)
public class CloudCenterTest {
    /**
     * One URL serves all three request kinds.
     */
    private static final String URL = "http://api.map.baidu.com/geosearch/v3/local?geotable_id=1&q=4S";
    /**
     * JUnit builds a new instance for each test, so the logs of two tests never mix.
     */
    private final List<String> heard = new ArrayList<>();
    private final a center = new a();

    private void hear(String kind, BaseCloudSearchResult r, int error) {
        // Each entry reads, e.g., "detail 3 3 not found": kind, error code, status, then message.
        heard.add(kind + " " + error + " " + r.status + " " + r.message);
    }

    {
        // Registered in the initializer, so the listener is in place before any test method runs.
        center.a(new CloudListener() {
            public void onGetSearchResult(CloudSearchResult r, int error) {
                hear("search", r, error);
            }

            public void onGetDetailSearchResult(DetailSearchResult r, int error) {
                hear("detail", r, error);
            }

            public void onGetCloudRgcResult(CloudRgcResult r, int error) {
                hear("rgc", r, error);
            }
        });
    }

    @Test
    public void withoutAnAuthTokenEveryRequestIsAnsweredMinus4AndNothingIsSent() {
        assertFalse(center.a(URL));
        assertFalse(center.b(URL));
        assertFalse(center.c(URL));
        // An empty URL is expected to return false without a fourth entry, since the expected list
        // holds only three.
        assertFalse(center.a(""));
        assertEquals(Arrays.asList("search -4 0 null", "detail -4 0 null", "rgc -4 0 null"), heard);
    }

    @Test
    public void anAnswerIsParsedForTheRequestKindAndReachesTheListener() {
        center.a(URL);
        // Each answer is expected to go to the kind requested just before it, after that request's
        // own -4 entry, with the error equal to the parsed status.
        center.f("{\"status\":0,\"message\":\"成功\"}");
        center.b(URL);
        center.f("{\"status\":3,\"message\":\"not found\"}");
        center.c(URL);
        center.f("{\"status\":0,\"message\":\"ok\"}");
        // Text that is not JSON is expected to add no entry.
        center.f("no json");
        assertEquals(Arrays.asList("search -4 0 null", "search 0 0 成功", "detail -4 0 null", "detail 3 3 not found", "rgc -4 0 null", "rgc 0 0 ok"), heard);
    }
}
