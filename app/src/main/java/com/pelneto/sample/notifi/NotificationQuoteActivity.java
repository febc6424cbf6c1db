package com.pelneto.sample.notifi;

import android.os.Bundle;

import com.pelneto.sample.MyConstant;

/**
 * Quote image opened from a quote notification. It is NotifiActivity's image screen (zoom and the
 * option sheet), which reads the image name under "name"; the notification puts it under
 * QUOTE_IMAGE.
 */
public class NotificationQuoteActivity extends NotifiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("name", getIntent().getStringExtra(MyConstant.QUOTE_IMAGE));
        super.onCreate(savedInstanceState);
    }
}
