package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.talviza.trs.R;

/** The app's bullet list helper, filed under this name: x adds one bullet row per text. */
public final class e4_2 {
    public static void x(Context context, String[] texts, LinearLayout container) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String text : texts) {
            View row = inflater.inflate(R.layout.table_row_bullet_point, container, false);
            ((TextView) row.findViewById(R.id.tvBulletPointContent)).setText(text);
            container.addView(row);
        }
    }
}
