package app.util;

public class Strings {

    // The directory and the name joined by exactly one '/'
    public static String combine(String dir, String name) {
        // combine("a/", "/b") and combine("a", "b") both give "a/b". Only one '/' is trimmed from
        // each side.
        if (dir.endsWith("/")) {
            dir = dir.substring(0, dir.length() - 1);
        }
        if (name.startsWith("/")) {
            name = name.substring(1);
        }
        return dir + "/" + name;
    }
}
