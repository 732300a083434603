/*
 * Tests AbstractCallback through Shortcuts.get(...).enqueue against a MockWebServer with queued
 * responses. Probe records the result or error and whether the callback ran on the main looper,
 * and await polls until one of them is set. The mode given to the constructor sets the shape of
 * the result: mode 0 gives the final url and the body, while other modes give the body alone.
 * tearDown clears the sansui.server property, which one test sets to send requests to the mock
 * server.
 */
package com.app.sansui.utils;

import static com.app.sansui.TestHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.support.v4.media.Shortcuts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AbstractCallbackTest {

  private MockWebServer server;

  /**
   * The callbacks write these fields, and the test reads them only after await returns.
   */
  static class Probe extends AbstractCallback {
    Object result;
    Exception error;
    boolean onMainThread;

    Probe(int mode) {
      super(mode);
    }

    @Override
    public void onSuccess(Object result) {
      onMainThread = Looper.myLooper() == Looper.getMainLooper();
      this.result = result;
    }

    @Override
    public void onFailure(Exception e) {
      onMainThread = Looper.myLooper() == Looper.getMainLooper();
      error = e;
    }

    /**
     * Returns as soon as either a result or an error is set, or once waitFor's 10000 limit runs
     * out. In that last case both fields can still be null.
     */
    Probe await() throws InterruptedException {
      waitFor(() -> result != null || error != null, 10000);
      return this;
    }
  }

  @Before
  public void setUp() throws Exception {
    server = new MockWebServer();
    server.start();
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty("sansui.server");
    server.shutdown();
  }

  @Test
  public void modeZeroGivesTheFinalUrlAndTheBody() throws Exception {
    // The 302 sends the request on to /img/a.jpg. Mode 0 must report that final url, not the /api
    // url that was requested.
    server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/img/a.jpg"));
    server.enqueue(new MockResponse().setBody("picture"));
    HashMap<String, String> headers = new HashMap<>();
    headers.put("X-Probe", "1");

    Probe probe = new Probe(0);
    // The third argument carries request headers, and X-Probe must reach the server.
    Shortcuts.get(server.url("/api").toString(), null, headers).enqueue(probe);

    assertNull(probe.await().error);
    assertArrayEquals(new String[]{server.url("/img/a.jpg").toString(), "picture"}, (String[]) probe.result);
    assertEquals(true, probe.onMainThread);
    // takeRequest returns the first recorded request, the /api call, so the header is checked on
    // the request before the redirect.
    assertEquals("1", server.takeRequest().getHeader("X-Probe"));
  }

  @Test
  public void otherModesGiveTheBodyOnly() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"a\":1}"));
    Probe probe = new Probe(1);
    Shortcuts.get(server.url("/list").toString(), null, null).enqueue(probe);
    assertEquals("{\"a\":1}", probe.await().result);
  }

  @Test
  public void failuresReachTheCallback() throws Exception {
    // A 500 status must count as a failure and reach onFailure on the main looper.
    server.enqueue(new MockResponse().setResponseCode(500));
    Probe status = new Probe(1);
    Shortcuts.get(server.url("/down").toString(), null, null).enqueue(status);
    assertNotNull(status.await().error);
    assertEquals(true, status.onMainThread);

    Probe unparsable = new Probe(1);
    // A string that is not a url must also end in onFailure instead of throwing from enqueue.
    Shortcuts.get("no url at all", null, null).enqueue(unparsable);
    assertNotNull(unparsable.await().error);
  }

  @Test
  public void theServerSettingKeepsPathAndQuery() throws Exception {
    // With the property set, an absolute url keeps its path and query but is sent to the mock
    // server. A bare "list7" is sent as "/list7".
    System.setProperty("sansui.server", server.url("/").toString());
    server.enqueue(new MockResponse().setBody("a"));
    server.enqueue(new MockResponse().setBody("b"));

    Probe absolute = new Probe(1);
    Shortcuts.get("https://far.example/p/q?x=1", null, null).enqueue(absolute);
    assertEquals("a", absolute.await().result);
    RecordedRequest first = server.takeRequest();
    assertEquals("/p/q?x=1", first.getPath());

    Probe pathOnly = new Probe(1);
    Shortcuts.get("list7", null, null).enqueue(pathOnly);
    assertEquals("b", pathOnly.await().result);
    assertEquals("/list7", server.takeRequest().getPath());
  }
}
