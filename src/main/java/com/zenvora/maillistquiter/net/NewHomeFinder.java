/*
 * Fetches a replacement home host on a background thread from the current host's track/home.txt.
 * If the first line passes both checks, it is saved to the settings and stored.
 */
package com.zenvora.maillistquiter.net;

import com.zenvora.maillistquiter.util.SettingProperties;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class NewHomeFinder
    extends Thread {
  private String hostName = SettingProperties.Settings.getProperty("home");

  public void run() {
    StringBuffer serverAddress = new StringBuffer("http://");
    serverAddress.append(hostName).append(
        "/track/home.txt");

    URL url;
    DataInputStream dis = null;
    try {
      url = new URL(serverAddress.toString());
      dis = new DataInputStream(url.openStream());
      String newHome = dis.readLine();
      // The prefix test runs on the untrimmed line, so leading spaces reject it. An empty reply
      // makes newHome null, and the resulting exception is printed by the catch.
      if (!newHome.startsWith("www")) {
        return;
      }
      if (!isHostName(newHome.trim())) {
        return;
      }
      SettingProperties.Settings.put("home", newHome.trim());
      SettingProperties.Settings.store();
    }
    catch (Exception e) {
      System.err.println(e);
    }
    finally {
      try {
        if (dis != null) dis.close();
      }
      catch (IOException e) {
      }
    }
  }

  private static boolean isHostName(String name) {
    try {
      URI uri = new URI("http://" + name + "/");
      return uri.getHost() != null && uri.getRawUserInfo() == null
          && "/".equals(uri.getRawPath()) && uri.getRawQuery() == null
          && uri.getRawFragment() == null;
    }
    catch (URISyntaxException e) {
      return false;
    }
  }
}
