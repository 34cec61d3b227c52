/*
 * Displays the activity_add_employees layout, with no view binding, click handling or network
 * calls.
 */
package com.bratevex.jkrgyl.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bratevex.jkrgyl.R;

public class AddEmployeesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
    }
}
