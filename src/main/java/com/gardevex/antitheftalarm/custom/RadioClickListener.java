package com.gardevex.antitheftalarm.custom;

import android.view.View;

/**
 * A tap on a plan row or on its radio button: the row becomes the only selected one, then the
 * row's click callback runs.
 */
public final class RadioClickListener implements View.OnClickListener {
    public final CustomRadioButton row;
    public final int kind;

    public RadioClickListener(CustomRadioButton row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        row.selectExclusively();
        if (row.onCustomClick != null) {
            row.onCustomClick.invoke();
        }
    }
}
