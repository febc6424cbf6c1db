package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

import java.util.Map;

/**
 * Pings the given click URL with its parameters over HTTP in a background thread, unless the config disables it.
 */
final class c$2 extends Thread {
  final c owner;
  final String clickUrl;
  final Map params;
  final boolean flag = true;

  c$2(c outer, String str, Map map) {
    owner = outer;
    clickUrl = str;
    params = map;
  }

  public final void run() {
    try {
      h config = new h();
      com.inmobi.commons.core.configs.b.a().a(config, null);

      // A set g flag suppresses the ping entirely, so no click object is built.
      if (!config.g) {
        // The params map is passed through unchanged; flag is always true for this variant.
        a click =
            new a(clickUrl, params, flag, c.j.a + 1);

        new StringBuilder("Received click (").append(click.b)
            .append(") for pinging over HTTP");

        c.access$4500(owner, click);
      }
    } catch (Exception e) {
      new StringBuilder("SDK encountered unexpected error in pinging click; ").append(e
          .getMessage());
      // Unlike the other click threads, failures here are also reported through the SDK's error
      // channel.
      com.inmobi.commons.core.a.a.a().a(new com.inmobi.commons.core.e.a(e));
    }
  }
}
