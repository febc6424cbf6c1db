/*
 * On a new thread, fills a new h through com.inmobi.commons.core.configs.b.a().a. If the h's g
 * field is false, it builds an a from clickUrl and flag and passes it to c.access$4500 on owner.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

/**
 * Pings the given click URL over HTTP in a background thread, unless the config disables it.
 */
public final class c$1 extends Thread {
  final c owner;
  final String clickUrl;
  final boolean flag;

  public c$1(c outer, String str, boolean enabled) {
    owner = outer;
    clickUrl = str;
    flag = enabled;
  }

  public final void run() {
    try {
      h config = new h();
      com.inmobi.commons.core.configs.b.a().a(config, null);

      if (!config.g) {
        // The third argument false differs from the WebView thread, which passes true. The last
        // argument is c.j.a plus one, so 5 when c.j.a is 4.
        a click = new a(clickUrl, flag,
            false, c.j.a + 1);

        new StringBuilder("Received click (").append(click.b)
            .append(") for pinging over HTTP");

        c.access$4500(owner, click);
      }
    } catch (Exception e) {
      new StringBuilder("SDK encountered unexpected error in pinging click; ").append(e
          .getMessage());
    }
  }
}
