// Stand-in for com.toptoche.searchablespinnerlibrary.SearchableSpinner (the searchable spinner
// library), which no package registry serves. An AppCompatSpinner that opens its choices in a
// dialog whose title is the one given to setTitle (no search box).
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.spinnerStyle, android.widget.Spinner.MODE_DIALOG);
    }

    public void setTitle(String title) {
        setPrompt(title);
    }
}
