/*
 * Data-binding helpers for showing or hiding a view and for writing text into an EditText without
 * redundant updates.
 */
package com.caldanor.estimateon.bindingAdapters;

import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

public class BindingAdapters {

    /**
     * Null-aware comparison: exactly one null side counts as changed and two nulls as unchanged.
     * Otherwise lengths, then each char in turn, are compared.
     */
    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        final int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void setIsVisible(View view, boolean value) {
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Text is written only when it differs, so equal input leaves the field and its cursor
     * untouched; null counts as equal to empty. After a write, a cursor sitting at 0 is moved to
     * the end, for example to 4 for "abcd".
     */
    public static void setText(EditText view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
        if (text != null && text.length() > 0 && view.getSelectionStart() == 0) {
            view.setSelection(text.length());
        }
    }
}
