package com.mobile.androidapprecharge;

import androidx.appcompat.app.AppCompatActivity;

/** A screen whose content is not part of this code. */
public class Comm extends AppCompatActivity {
}
