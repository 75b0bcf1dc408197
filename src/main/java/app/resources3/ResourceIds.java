/*
 * Holds int resource ids; DialogWindowStyler passes is_light to getBoolean to decide whether to
 * restyle a dialog window.
 */
package app.resources3;

public final class ResourceIds {

    public static final int abc_action_bar_embed_tabs = 2130968576;
    public static final int abc_allow_stacked_button_bar = 2130968577;
    public static final int abc_config_actionMenuItemAllCaps = 2130968578;
    public static final int config_materialPreferenceIconSpaceReserved = 2130968579;
    public static final int is_light;
    public static final int mtrl_btn_textappearance_all_caps = 2130968583;

    static {
        // Because is_light is set here rather than in its declaration, it is not a compile-time
        // constant, and readers get its value at run time.
        is_light = 2130968582;
    }
}
