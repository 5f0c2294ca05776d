/*
 * Reads the Ver entry from an .ini-style version file by parsing it with java.util.Properties as
 * UTF-8 text. The String overload only wraps its path in a File and delegates.
 */
package com.syvilio.tabscan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class IniVerUtils {
    /**
     * 从原始.ini文件中读出版本
     */
    public static String getVerByIni(String iniPath) {
        return getVerByIni(new File(iniPath));
    }

    /**
     * 从原始.ini文件中读出版本
     */
    public static String getVerByIni(File iniFile) {
        // The empty string is returned for a missing file, a missing Ver key or an IOException
        // while reading, so callers cannot tell these cases apart.
        String fileVer = "";
        if (iniFile.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(iniFile);
                Properties pro = new Properties();
                pro.load(new InputStreamReader(in, "utf-8"));
                fileVer = pro.containsKey("Ver") ? (String) pro.get("Ver") : "";
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally so it is released even when loading fails part
                // way.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileVer;
    }

}
