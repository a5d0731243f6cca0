/*
 * Starts the app's fragment screens in one container and lets HandleBackUtil offer the Back key to
 * them before the activity's own handling runs.
 */
package com.telsaria.dream.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telsaria.dream.R;
import com.telsaria.dream.fragment.HomeFragment;
import com.telsaria.dream.util.HandleBackUtil;

/**
 * Hosts the screens as fragments in fmContainer, the home screen at the bottom.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Only on a fresh start: after recreation the fragment manager restores its fragments
        // itself, so adding here again would stack a second home screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fmContainer, HomeFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragments take Back first; the default leaves the app.
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
