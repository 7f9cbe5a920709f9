/*
 * Mutable data holder for one input-field row in the profile list, read again by the adapter each
 * time the row is bound. The two constructors build two kinds of row: one with starting text and a
 * right drawable, and one with a prefix and a "Verify" right-side label but no text. setText,
 * setSuffix and resetLabel change what the next bind shows.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.model.concrete;

import com.fsn.nds.app.modules.home.myaccount.myprofile.model.ProfileInputItem;

public final class InputFieldItem implements ProfileInputItem {

    public final CharSequence prefix;
    /**
     * Final and set to null, so getHint1 always returns null for every instance.
     */
    public final CharSequence hint1 = null;
    public final int inputType;
    public CharSequence text;
    public CharSequence suffix;
    public CharSequence hint2;
    public CharSequence rightText;
    public boolean verified = false;
    public int rightDrawable;


    /**
     * This kind of row has no prefix; rightText stays null and verified stays false by default.
     */
    public InputFieldItem(String hint, String text, int inputType, int rightDrawable) {

        this.hint2 = hint;
        this.prefix = null;
        this.text = text;
        this.inputType = inputType;
        this.rightDrawable = rightDrawable;

    }

    /**
     * text starts as null, so the adapter turns the hint off for this row unless input type 1 or 2
     * fills it from the user. rightDrawable stays 0.
     */
    public InputFieldItem(String hint, String prefix, int inputType) {

        this.hint2 = hint;
        this.prefix = prefix;
        this.text = null;
        this.inputType = inputType;
        this.rightText = "Verify";
        this.verified = false;
    }

    @Override
    public void resetLabel() {
        // Replaces the secondary hint with the fixed "Gender" label, whatever the hint was before.
        hint2 = "Gender";
    }

    @Override
    public CharSequence getSuffix() {
        return suffix;
    }

    @Override
    public CharSequence getPrefix() {
        return prefix;
    }

    @Override
    public void setSuffix(CharSequence suffix) {
        // The adapter passes the suffix to showError when binding, so setting it changes the error
        // text shown the next time the row is bound.
        this.suffix = suffix;
    }

    @Override
    public CharSequence getHint1() {
        return hint1;
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    @Override
    public CharSequence getRightText() {
        return rightText;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public int getInputType() {
        return this.inputType;
    }

    @Override
    public CharSequence getHint2() {
        return hint2;
    }

    @Override
    public void setText(String value) {
        this.text = value;
    }

    @Override
    public int getRightDrawable() {
        return rightDrawable;
    }

}
