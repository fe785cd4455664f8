/*
 * Base activity that reads the event type string from the launching intent in onCreate; subclasses
 * can use eventType after calling super.onCreate, and it is null when the extra is absent.
 */
package com.brasator.poply.naviagtion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class EditActivity extends AppCompatActivity {

    public static final String KEY_EVENT_TYPE = "event_type";

    public String eventType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventType = getIntent().getStringExtra(KEY_EVENT_TYPE);
    }
}
