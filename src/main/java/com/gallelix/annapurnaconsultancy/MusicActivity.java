/*
 * Shows the music screen layout and has no other behaviour.
 */
package com.gallelix.annapurnaconsultancy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
    }
}
