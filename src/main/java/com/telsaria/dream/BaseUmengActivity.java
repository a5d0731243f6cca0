package com.telsaria.dream;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the splash and the older screens.
 */
public class BaseUmengActivity extends AppCompatActivity {
}
