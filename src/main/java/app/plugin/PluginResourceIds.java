/*
 * Declares seven named int constants and no methods; their values run consecutively from
 * 2131820546 to 2131820552, one per field in declaration order.
 */
package app.plugin;

public final class PluginResourceIds {
    public static final int prefs_plugin = 2131820546;
    public static final int provider_paths = 2131820547;
    public static final int settings = 2131820548;
    public static final int standalone_badge = 2131820549;
    public static final int standalone_badge_gravity_bottom_end = 2131820550;
    public static final int standalone_badge_gravity_bottom_start = 2131820551;
    public static final int standalone_badge_gravity_top_start = 2131820552;
}
