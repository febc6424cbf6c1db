/*
 * On a new thread, fills a new h through b.a().a. Only when its g field is false, it builds an a
 * from clickUrl and flag and hands it to c.access$4500 on owner, marked by true for WebView
 * pinging.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

/**
 * Pings the given click URL in a WebView from a background thread, unless the config disables it.
 */
public final class c$3 extends Thread {
  final c owner;
  final String clickUrl;
  final boolean flag;

  public c$3(c outer, String str, boolean enabled) {
    owner = outer;
    clickUrl = str;
    flag = enabled;
  }

  public final void run() {
    try {
      h config = new h();
      com.inmobi.commons.core.configs.b.a().a(config, null);

      if (!config.g) {
        a click = new a(clickUrl, flag,
            true, c.j.a + 1);

        new StringBuilder("Received click (").append(click.b)
            .append(") for pinging in WebView");

        c.access$4500(owner, click);
        // Ends run right after the hand-off. Any exception from the h lookup or the hand-off is
        // caught and not rethrown, so the thread ends quietly.
        return;
      }
    } catch (Exception e) {
      new StringBuilder("SDK encountered unexpected error in pinging click over WebView; ").append(e
          .getMessage());
    }
  }
}
