/*
 * Holds three static integer identifier constants, each named as a view tag.
 */
package androidx.fragment;

public final class R$id {
  public static final int fragment_container_view_tag = 2131362216;

  public static final int special_effects_controller_view_tag = 2131362700;

  public static final int visible_removing_fragment_view_tag = 2131363207;

  /**
   * Private constructor blocks instantiation of this constants-only class.
   */
  private R$id() {}
}
