/*
 * Maps fifteen names to distinct int identifiers that share the 0x7f02 high half, with low halves
 * ascending in declaration order from 0x0000 to 0x000f and 0x0003 unused.
 */
package design.resources;

public final class AnimatorResources {
  public static final int design_appbar_state_list_animator = 0x7f020000;
  public static final int design_fab_hide_motion_spec;
  public static final int design_fab_show_motion_spec;
  public static final int mtrl_btn_state_list_anim = 0x7f020004;
  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020005;
  public static final int mtrl_card_state_list_anim = 0x7f020006;
  public static final int mtrl_chip_state_list_anim = 0x7f020007;
  public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f020008;
  public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020009;
  public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000a;
  public static final int mtrl_extended_fab_state_list_animator = 0x7f02000b;
  public static final int mtrl_fab_hide_motion_spec = 0x7f02000c;
  public static final int mtrl_fab_show_motion_spec = 0x7f02000d;
  public static final int mtrl_fab_transformation_sheet_collapse_spec;
  public static final int mtrl_fab_transformation_sheet_expand_spec;

  static {
    // These four are blank finals, so they are not compile-time constants: other classes read them
    // from this class after it initializes rather than inlining them, and they cannot be switch
    // case labels.
    design_fab_hide_motion_spec = 0x7f020001;
    design_fab_show_motion_spec = 0x7f020002;
    mtrl_fab_transformation_sheet_collapse_spec = 0x7f02000e;
    mtrl_fab_transformation_sheet_expand_spec = 0x7f02000f;
  }
}
