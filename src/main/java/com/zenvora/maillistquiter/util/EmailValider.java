/*
 * Turns the local host name into a ten-digit machine code and maps any code to a ten-digit serial,
 * each by per-character arithmetic reduced to single decimal digits. getMachineCode's result is
 * meant to be fed to getSn, as main shows. Both methods cut or pad their digit string, so each
 * returns exactly ten characters.
 */
package com.zenvora.maillistquiter.util;

import java.net.InetAddress;

public class EmailValider {
    public EmailValider() {
    }

    // Derives a 10-digit code from the local host name.
    public String getMachineCode() {
        // userName stays null if the host lookup throws, and the fallback below then covers it.
        String userName = null;

        try {
            userName = InetAddress.getLocalHost().getHostName();
        }
        catch (Exception ee) {
        }

        String ret = "";
        if (userName == null ||
            (userName != null && userName.trim().equals(""))) {

            userName = "jdoe";
        }

        // Each character adds one digit: its char code times 74, plus the square of its index, mod
        // 10. For "ab": 'a' gives 97*74=7178, so 8; 'b' gives 98*74+1=7253, so 3; the result is
        // "83".
        for (int i = 0; i < userName.length(); i++) {
            ret += ((userName.charAt(i) * 74 +

                         i * i) % 10);

        }

        // Long names are cut to ten digits; short ones get pad digits that depend only on their
        // position, not on the name.
        if (ret.length() > 10) {
            ret = ret.substring(0, 10);
        }
        else if (ret.length() < 10) {
            int loopTimes = 10 - ret.length();
            for (int i = 0; i < loopTimes; i++) {
                ret += ((i + 301) * 109 +
                            i * i) % 10;
            }
        }

        return ret;
    }

    // Derives the 10-digit serial number belonging to a machine code.
    public String getSn(String macheinCode) {
        String ret = "";

        for (int i = 0; i < macheinCode.length(); i++) {
            // A non-digit character counts as 8, because the parse throws and tmp keeps its
            // starting value.
            int tmp = 8;
            try {
                tmp = Integer.parseInt(String.valueOf(macheinCode.charAt(i)));
            }
            catch (Exception ee) {

            }

            ret += (((tmp + i +
                                 803) *
                                801 + 71) *
                            401) % 10;
        }

        // An empty digit string, or one too long for a long, makes parseLong throw, and the raw
        // digit string is kept instead.
        try {
            ret = new StringBuffer(String.valueOf((Long.parseLong(ret) +

                114317) * 505 +

                244515)).append("").toString();
        }
        catch (Exception ee) {
        }

        if (ret.length() > 10) {
            ret = ret.substring(0, 10);
        }
        else if (ret.length() < 10) {
            int loopTimes = 10 - ret.length();
            for (int i = 0; i < loopTimes; i++) {
                ret += ((i + 344) * 9 +
                            i * i) % 10;
            }
        }
        return ret;
    }

    /**
     * Prints this host's code, its serial and the serial for a fixed sample code.
     */
    public static void main(String[] args) {
        EmailValider r = new EmailValider();
        System.out.println(r.getMachineCode());
        System.out.println(r.getSn(r.getMachineCode()));
        System.out.println(r.getSn("4961898163"));
    }
}
