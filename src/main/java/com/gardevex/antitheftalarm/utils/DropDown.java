/*
 * Turns a text view into a dropdown: each click on it builds a fresh popup list of the current
 * options, as wide as the view and anchored just below it. Item clicks go to an ItemSelectListener
 * that is given both this view and the popup.
 */
package com.gardevex.antitheftalarm.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import app.widgets.dropdown.listeners.ItemSelectListener;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DropDown extends AppCompatTextView implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read only when a popup is built, so replacing it affects the next click, not a popup already
     * showing.
     */
    public ArrayList<String> options;

    public DropDown(Context context, AttributeSet set) {
        super(context, set);
        // Unused view cache
        new LinkedHashMap();
        this.options = new ArrayList<>();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == this) {
            Context context = view.getContext();
            PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setWidth(getWidth());
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, this.options);
            ListView listView = new ListView(context);
            listView.setAdapter(arrayAdapter);
            listView.setOnItemClickListener(new ItemSelectListener(this, popupWindow));
            popupWindow.setFocusable(true);
            // -2 is WRAP_CONTENT, so the popup's height fits its rows.
            popupWindow.setHeight(-2);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.drop_bg));
            popupWindow.setContentView(listView);
            // Both offsets are zero, so the popup's top-left corner sits at the view's bottom-left
            // corner.
            popupWindow.showAsDropDown(view, DEFAULT_INDEX, DEFAULT_INDEX);
        }
    }

    public final void setOptions(ArrayList<String> arrayList) {
        // Keeps the caller's list itself rather than a copy, so the caller's later edits show up
        // in the next popup.
        this.options = arrayList;
    }
}
