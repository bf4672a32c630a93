/*
 * These tests serve the home site from a local HttpServer on a free port. The server has a logger
 * context that records the query and a home.txt context that returns homeFile, and the home
 * setting is set to its host and port before each test. The tests check the startup ping and a
 * move to the first www host named in home.txt, that NewHomeFinder keeps home for files without a
 * plain www host, and the URLs the home page, help and buy now buttons open, in click order.
 */
package com.zenvora.maillistquiter.template;

import static com.zenvora.maillistquiter.Swing.button;
import static com.zenvora.maillistquiter.Swing.click;
import static com.zenvora.maillistquiter.Swing.waitForDialog;
import static com.zenvora.maillistquiter.Swing.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.zenvora.maillistquiter.Swing;
import com.zenvora.maillistquiter.net.NewHomeFinder;
import com.zenvora.maillistquiter.util.SettingProperties;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The home site is a local HttpServer; pages open through stubs/cmd.exe, which writes opened.txt. */
class HomeSiteTest {
    private HttpServer site;
    private String home;
    /**
     * Both fields are volatile because the server's handler threads write or read them while the
     * test thread polls.
     */
    private volatile String homeFile = "";
    private volatile String ping;

    @BeforeEach
    void startSite() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the default.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/track/logger.php", exchange -> {
            ping = exchange.getRequestURI().getRawQuery();
            // A length of -1 sends the 200 response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        site.createContext("/track/home.txt", exchange -> {
            byte[] body = homeFile.getBytes();
            // The declared length is the byte count of homeFile, so an empty homeFile gives an
            // empty body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        // home is host:port with no scheme, the same form the program stores, and the expected
        // URLs add the http prefix.
        home = "localhost:" + site.getAddress().getPort();
        SettingProperties.Settings.setProperty("home", home);
    }

    @AfterEach
    void stop() throws Exception {
        Swing.closeAll();
        site.stop(0);
    }

    @Test
    void startPingsTheHomeSiteAndTakesItsNewHome() throws Exception {
        homeFile = "www.new-home.example\nwww.other.example\n";
        Swing.start();
        // The ping and the home update both happen on background threads, so the test polls for
        // both before asserting.
        waitUntil(() -> ping != null && !home.equals(SettingProperties.Settings.getProperty("home")));
        // The query is id=p plus the URL encoded OS name, so "Windows 10" becomes os=Windows+10.
        assertEquals("id=p&os=" + URLEncoder.encode(System.getProperty("os.name"), "UTF-8"), ping);
        // Only the first line of the two is taken as the new home.
        assertEquals("www.new-home.example", SettingProperties.Settings.getProperty("home"));
        // The settings file is written off the test thread, so its text is polled until the new
        // home appears.
        waitUntil(() -> Swing.text(Swing.settingsFile()).contains("home=www.new-home.example"));
    }

    @Test
    void homeFileWithoutAWwwHostLeavesHomeUnchanged() throws Exception {
        // These are a first line that is not a www host (a www host on a later line is still
        // ignored), a www host followed by a path, and an empty file. Each run must leave home
        // unchanged.
        for (String file : new String[] {"moved\nwww.later.example\n", "www.bad.example/path\n", ""}) {
            homeFile = file;
            NewHomeFinder finder = new NewHomeFinder();
            finder.start();
            // join runs the finder to completion, so the assert sees its final effect on the
            // setting.
            finder.join();
            assertEquals(home, SettingProperties.Settings.getProperty("home"));
        }
    }

    @Test
    void homePageHelpAndBuyNowOpenTheirPages() throws Exception {
        Path opened = Path.of("opened.txt");
        // A leftover file from an earlier run would throw off the line counts.
        Files.deleteIfExists(opened);
        MainFrame frame = Swing.start();
        click(button(frame.controlPane, "label_homepage"));
        // The test waits for each line before the next click, so the lines land in click order.
        waitForLines(opened, 1);
        click(button(frame.controlPane, "label_help"));
        waitForLines(opened, 2);
        click(button(frame.controlPane, "label_register"));
        // Buy now is the order button inside the RegisterDialog that Register opens.
        click(button(waitForDialog(RegisterDialog.class), "label_order"));
        waitForLines(opened, 3);
        String os = URLEncoder.encode(System.getProperty("os.name"), "UTF-8");
        // The OS name follows productId's value with no separator, help opens a local path, and
        // buy now opens the home site's /buy/ page.
        assertEquals(List.of("http://" + home + "/index.php?productId=MailListQuiterEn" + os,
                "manual/readme.htm", "http://" + home + "/buy/"), Files.readAllLines(opened));
        Files.delete(opened);
    }

    private static void waitForLines(Path file, int count) throws InterruptedException {
        waitUntil(() -> Swing.text(file).lines().count() == count);
    }
}
