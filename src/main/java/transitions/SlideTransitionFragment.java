package transitions;

/**
 * A screen that HomeActivity.showFragment brings in with Slide transitions instead of the fixed
 * fragment animations.
 */
public interface SlideTransitionFragment {
}
