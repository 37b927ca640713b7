package com.pelviro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import lucy.downloader.SplashActivity;

/**
 * The screen the launch gate opens when the app may run: on the gate's background colour it
 * hands over to the app's splash screen.
 */
public class OneActivity extends Activity {
    /** Background colour of the gate screens. */
    public static String color = "#3B5998";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View background = new View(this);
        // parseColor throws IllegalArgumentException if color is set to a string it cannot parse.
        background.setBackgroundColor(Color.parseColor(color));
        setContentView(background);
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK ends every activity in the task, so back from the splash screen
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
