/*
 * Keeps the application settings in MailListQuiter.properties in the user's home directory, with
 * DefaultProperties as the fallback table for keys the file lacks. The shared Settings instance is
 * built when the class loads and reads the file at once, first creating an empty file if none
 * exists. store writes the current entries back over that file.
 */
package com.zenvora.maillistquiter.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class SettingProperties extends Properties {
    private File propertyFile;

    protected SettingProperties() {
        super(new DefaultProperties());
        propertyFile = new File(System.getProperty("user.home"),
                                "MailListQuiter.properties");
        load();
    }

    public void load() {


        try {
            // An empty file is created first, so the read below finds a file to open.
            if (!propertyFile.exists()) {

                FileWriter fw = new FileWriter(propertyFile);
                fw.close();
            }

            try (FileInputStream fin = new FileInputStream(propertyFile)) {
                super.load(fin);
            }
        }
        catch (Exception ex) {

        }
    }

    public void store() throws IOException {

        if (!propertyFile.exists()) {

            FileWriter fw = new FileWriter(propertyFile);
            fw.close();
        }

        try (FileOutputStream fout = new FileOutputStream(propertyFile)) {
            super.save(fout, "Don't modify this file!!!");
        }
    }

    /**
     * Built during class initialisation, so the file is read the first time any code touches the
     * class.
     */
    public static SettingProperties Settings = new SettingProperties();



}
