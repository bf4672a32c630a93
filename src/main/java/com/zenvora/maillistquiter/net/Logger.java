/*
 * Pings the configured home host once on a background thread with the OS name and discards the
 * reply. openPage separately launches a URL through the Windows start command, and main starts one
 * ping.
 */
package com.zenvora.maillistquiter.net;

import com.zenvora.maillistquiter.util.SettingProperties;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

public class Logger extends Thread
{
  /**
   * Read once when the object is built, so settings changed afterwards don't reach an existing
   * instance.
   */
  private String hostName = SettingProperties.Settings.getProperty("home");

  public void run()
  {
    StringBuffer serverAddress = new StringBuffer("http://");
    // Encoding makes the OS name query-safe, e.g. Windows XP becomes Windows+XP.
    String os = URLEncoder.encode(System.getProperty("os.name"));
    serverAddress.append(hostName).append(
        "/track/logger.php?id=p&os=").append(os);

    URL url;
    DataInputStream dis = null;
    try
    {
      url = new URL(serverAddress.toString());
      dis = new DataInputStream(url.openStream());
      // The reply is only drained; any exception, such as an unreachable host, is ignored.
      while (dis.readLine() != null)
      {
        //get nothing just a track
      }
    }
    catch (Exception e)
    {}
    finally
    {
      try
      {
        if (dis != null) dis.close();
      }
      catch (IOException e)
      {}
    }
  }

  public static void openPage(String url)
  {
    String os = System.getProperty("os.name");
    try
    {
      Runtime rt = Runtime.getRuntime();

      // An OS name containing 98 or 95, or me in any case (e.g. Windows Me), uses command.com.
      // Others, e.g. Windows 10, use cmd.exe. An IOException from a missing shell is ignored.
      if (os.indexOf("98") != -1 ||
          os.indexOf("95") != -1 ||
          os.toLowerCase().indexOf("me") != -1)
      {
        rt.exec(new String[]
                {
                "command.com", "/c", "start", url}
      );
    }
    else
    {
      rt.exec(new String[]
              {
              "cmd.exe", "/c", "start", url});
    }
  }catch (IOException e)
  {}
}

 public static void main(String[] args)
{
  Logger theLogger = new Logger();
  theLogger.start();
}
}
