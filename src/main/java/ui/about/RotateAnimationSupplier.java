/*
 * Supplies a newly loaded rotate animation each time it is invoked: variant 0 loads the open
 * rotation resource and any other value the close one, both through the fragment's context.
 */
package ui.about;

import android.view.animation.AnimationUtils;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.about.AboutFragment;

import kotlin.jvm.functions.Function0;

public final class RotateAnimationSupplier implements Function0<Object> {
    public final AboutFragment fragment;
    public final int variant;

    public RotateAnimationSupplier(AboutFragment aboutFragment, int variant) {
        this.variant = variant;
        this.fragment = aboutFragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        AboutFragment aboutFragment = this.fragment;
        switch (variant) {
            case 0:
                // The context is read when invoke runs, not when the supplier is built.
                return AnimationUtils.loadAnimation(aboutFragment.getContext(), R.anim.anim_rotate_180_open);
            default:
                return AnimationUtils.loadAnimation(aboutFragment.getContext(), R.anim.anim_rotate_180_close);
        }
    }
}
