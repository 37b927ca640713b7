package lucy.ad;

public class LogSwitch {
    // If the value is true, the logging will be enabled.
    // If the value is false, the logging will be disabled.
    // Default is false.
    public static boolean enabled;
}
