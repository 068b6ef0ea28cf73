// Stand-in for Material Components' Chip (not served by any registry): a checkable button with no
// check box; in a ChipGroup, checking it unchecks the group's other chips and clicking a checked
// chip keeps it checked.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

public class Chip extends CompoundButton {

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * dp);
        background.setStroke((int) dp, Color.GRAY);
        setBackground(background);
        setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked && getParent() instanceof ChipGroup) {
            ChipGroup group = (ChipGroup) getParent();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != this && child instanceof Chip) {
                    ((Chip) child).setChecked(false);
                }
            }
        }
        super.setChecked(checked);
    }

    @Override
    public void toggle() {
        if (isChecked() && getParent() instanceof ChipGroup) {
            return;
        }
        super.toggle();
    }
}
