/*
 * Answers its c4.b_2 base with values chosen by edge: f gives the measured size plus the margin on
 * that side, g gives an int code, and h gives a translation animator.
 */
package ui.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class EdgeOffsetCalculator extends c4.b_2 {

    // 0 = bottom edge, 1 = left edge, otherwise right edge
    public final int edge;

    public EdgeOffsetCalculator(int i) {
        super();
        this.edge = i;
    }

    @Override
    public final int f(View view, ViewGroup.MarginLayoutParams layoutParams) {
        switch (this.edge) {
            case 0:
                return view.getMeasuredHeight() + layoutParams.bottomMargin;
            case 1:
                return view.getMeasuredWidth() + layoutParams.leftMargin;
            default:
                return view.getMeasuredWidth() + layoutParams.rightMargin;
        }
    }

    @Override
    public final int g() {
        switch (this.edge) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public final ViewPropertyAnimator h(View view, int offset) {
        switch (this.edge) {
            case 0:
                return view.animate().translationY(offset);
            case 1:
                return view.animate().translationX(-offset);
            default:
                return view.animate().translationX(offset);
        }
    }
}
