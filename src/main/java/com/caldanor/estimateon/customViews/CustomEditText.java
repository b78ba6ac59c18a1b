/*
 * Edit text that passes the back key to a registered OnKeyboardHidden listener before the input
 * method sees it. Returning false from onKeyPreIme leaves the event unconsumed, so the keyboard
 * still closes normally.
 */
package com.caldanor.estimateon.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * This EditText listens to the back button
 */
public class CustomEditText extends AppCompatEditText {
    /**
     * Must be set through setOnKeyboardHidden before a back key reaches this view, since
     * onKeyPreIme calls it directly.
     */
    OnKeyboardHidden mOnKeyboardHidden;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mOnKeyboardHidden.onKeyboardHidden();
        }
        return false;
    }

    public void setOnKeyboardHidden(OnKeyboardHidden mOnKeyboardHidden) {
        this.mOnKeyboardHidden = mOnKeyboardHidden;
    }

    public interface OnKeyboardHidden {
        void onKeyboardHidden();
    }
}
