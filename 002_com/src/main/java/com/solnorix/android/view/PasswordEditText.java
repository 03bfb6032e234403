package com.solnorix.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solnorix.commons.data.LoginConfig;

/**
 * 密码输入框。While RSA login is on (LoginConfig), the password is sent encrypted with the
 * built-in public key, and a saved password is shown as it was saved, already encrypted: the
 * first edit clears it (PasswordTextWatcher) and the user types a new one.
 */
public class PasswordEditText extends EditText {

    /** The login public key, the same that LoginConfig encrypts saved credentials with. */
    private static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKBAshUy3g7pqU45nNW/fWtlMKfbWGZnCfTiGXt7WES6OJYbTNv1BPZUqksH12PVM+5kBoeyu2Ma5Jg3ZJgCOVECAwEAAQ==";

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    /** Set while the field changes its own text, so the watcher skips that change. */
    boolean dirty;
    boolean useRsa;
    boolean hasSavedPassword;
    boolean hasUserEdited;
    private String savedPassword;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        useRsa = !isInEditMode() && LoginConfig.getInstance().isRsaEnabled();
        addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * Shows a saved password (encrypted when RSA is on) without counting it as the user's edit.
     */
    public void setSavedPassword(String password) {
        dirty = true;
        setText(password);
        dirty = false;
        savedPassword = password;
        hasSavedPassword = !TextUtils.isEmpty(password);
        hasUserEdited = false;
    }

    private boolean isSavedPasswordShown() {
        return hasSavedPassword && !hasUserEdited && getText().toString().equals(savedPassword);
    }

    /**
     * The password to send: the saved one as it is, otherwise the typed text, encrypted when RSA
     * is on. Empty text gives "".
     */
    public String getPasswordText() {
        String text = getText().toString();
        if (TextUtils.isEmpty(text) || !useRsa || isSavedPasswordShown()) {
            return text;
        }
        String encrypted = LoginConfig.encryptParam(text, PUBLIC_KEY);
        return encrypted == null ? "" : encrypted;
    }

    /**
     * A typed password must have 6 to 16 characters; a saved one is taken as it is.
     */
    public boolean isInvalid() {
        if (isSavedPasswordShown()) {
            return false;
        }
        int length = getText().length();
        return length < MIN_LENGTH || length > MAX_LENGTH;
    }
}
