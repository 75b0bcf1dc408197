/*
 * Holds five int view identifiers; constraint_editor_status is set in a static block, so readers
 * load it at run time.
 */
package app.resources;

public final class IdRes {

    public static final int constraint_editor_status;

    static {
        constraint_editor_status = 2131820545;
    }

    public static final int standalone_badge = 2131820549;
    public static final int standalone_badge_gravity_bottom_end = 2131820550;
    public static final int standalone_badge_gravity_bottom_start = 2131820551;
    public static final int standalone_badge_gravity_top_start = 2131820552;

    public IdRes() {
    }
}
