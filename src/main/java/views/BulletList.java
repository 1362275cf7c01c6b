/*
 * Adds one inflated bullet row to container for each text, in array order; an empty array adds
 * nothing.
 */
package views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.talviza.trs.R;

/** The app's bullet list helper: addBulletPoints adds one bullet row per text. */
public final class BulletList {
    public static void addBulletPoints(Context context, String[] texts, LinearLayout container) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String text : texts) {
            // Inflating against container without attaching gives the row the container's layout
            // parameters; addView then appends it after any rows already there.
            View row = inflater.inflate(R.layout.table_row_bullet_point, container, false);
            ((TextView) row.findViewById(R.id.tvBulletPointContent)).setText(text);
            container.addView(row);
        }
    }
}
