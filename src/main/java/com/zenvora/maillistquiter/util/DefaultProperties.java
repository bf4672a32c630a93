/*
 * Supplies fallback values for the settings keys, with empty server, user and password entries.
 */
package com.zenvora.maillistquiter.util;

import java.util.Properties;

public class DefaultProperties extends Properties {
    public DefaultProperties() {
        put("server", "");
        put("user", "");
        put("pwd", "");
        put("home", "www.vendor-home.example");
        
    }
}
