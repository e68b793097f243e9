/*
 * Shows a half-checked state by swapping the button drawable. Both drawables come from XML
 * attributes or, when those are unset, from the app's defaults. setCheckState sets the drawable
 * and the checked flag together, so look and state stay in step when callers use it instead of
 * setChecked alone.
 */
package com.duapps.cleanmaster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.duapps.cleanmaster.R;

import gallalix.StyleableIds;

/**
 * A check box with a third, half-checked look for a group whose items are partly checked.
 */
public class CheckBoxThreeStates extends CheckBox {
    private Drawable halfCheckedDrawable;
    private Drawable normalDrawable;

    public CheckBoxThreeStates(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    /**
     * Both drawables are read once here, and the styled array is recycled before the fallback
     * drawables are loaded.
     */
    public CheckBoxThreeStates(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CheckBoxThreeStates);
        halfCheckedDrawable = a.getDrawable(StyleableIds.CheckBoxThreeStates_halfCheckedDrawble);
        normalDrawable = a.getDrawable(StyleableIds.CheckBoxThreeStates_normalCheckedDrawble);
        a.recycle();
        if (halfCheckedDrawable == null) {
            halfCheckedDrawable = context.getResources().getDrawable(R.drawable.list_checkbox_halfcheck);
        }
        if (normalDrawable == null) {
            normalDrawable = context.getResources().getDrawable(R.drawable.checkbox_btn);
        }
    }

    /**
     * partial shows the half-checked look and reads as unchecked.
     */
    public void setCheckState(boolean checked, boolean partial) {
        setButtonDrawable(partial ? halfCheckedDrawable : normalDrawable);
        // A partial state always reads as unchecked: setCheckState(true, true) shows the half look
        // while isChecked() stays false.
        setChecked(checked && !partial);
    }
}
