package app.base;

/**
 * A screen that hosts the filter and login dialogs and receives their choices.
 */
public interface DialogHost {
}
