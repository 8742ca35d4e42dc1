package screens;

/**
 * A screen that sets the toolbar and its own views when its view is created, so HomeActivity
 * detaches and attaches it again on a configuration change.
 */
public interface ScreenTitleHost {
}
