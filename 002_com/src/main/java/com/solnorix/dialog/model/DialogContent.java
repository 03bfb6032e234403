package com.solnorix.dialog.model;

/**
 * Holder of dialog texts. Fields are public, callers may set them directly, and any field may be
 * null.
 */
public class DialogContent {
    public CharSequence title;
    public CharSequence message;
    public CharSequence negativeText;
    public CharSequence positiveText;
    public DialogLevel level;
    public CharSequence tip;


    public DialogContent() {

    }

    /**
     * Information dialog content.
     *
     * @param title   the title
     * @param message the message
     * @param level   the level
     * @param tip     the tip
     */
    public DialogContent(final CharSequence title, final CharSequence message, final DialogLevel level, final CharSequence tip) {
        this.title = title;
        this.message = message;
        // Button texts stay null in this form.
        this.tip = tip;
        this.level = level;
    }

    /**
     * Confirmation dialog content.
     *
     * @param title        the title
     * @param message      the message
     * @param level        the level
     * @param positiveText the positive text
     * @param negativeText the negative text
     */
    public DialogContent(final CharSequence title, final CharSequence message, final DialogLevel level,
                         final CharSequence positiveText, final CharSequence negativeText) {
        this.title = title;
        this.message = message;
        // Tip stays null in this form.
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.level = level;
    }


}
