/*
 * Detects the operating system once, during class initialisation, from the os.name system property
 * and stores it in the shared field system; mac() answers from that field.
 */
package de.talvano.common;

import java.util.logging.Logger;

public class OS {
    static private int system;

    static final class OSSystem {
        public static final int MAC = 1;
        public static final int WINDOWS = 2;
        public static final int LINUX = 3;
        public static final int VISTA = 4;
        public static final int WINDOWS7 = 5;
    }

    static {
        Logger.getLogger(OS.class.getName());
        String os = System.getProperty("os.name");
        if (os.startsWith("Mac OS")) {
            system = OSSystem.MAC;
        } else if (os.startsWith("Windows")) {
            system = OSSystem.WINDOWS;
            // Inside the Windows branch, a name ending in 7 is checked before Vista; any name that
            // starts with neither Mac OS nor Windows counts as Linux.
            if (os.endsWith("7")) {
                system = OSSystem.WINDOWS7;
            } else if (os.contains("Vista")) {
                system = OSSystem.VISTA;
            }
        }
        else {
            system = OSSystem.LINUX;
        }
    }

    public static boolean mac() {
        return (system == OSSystem.MAC);
    }
}
