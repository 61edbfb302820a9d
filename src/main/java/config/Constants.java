package config;

public class Constants {
    /** Path of the picture that the frame editor saved last; the share screen shows it. */
    public static String savedImagePath = "";
}
