/*
 * Calls owner.onScrollSettled once each time scrolling returns to idle after real movement.
 * scrolledSinceIdle links the two callbacks: onScrolled sets it, and onScrollStateChanged clears
 * it before notifying.
 */
package recycler.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerScrollListener {

    public final RecyclerOwner owner;
    public boolean scrolledSinceIdle;

    public ScrollIdleListener(RecyclerOwner owner) {
        this.owner = owner;
        this.scrolledSinceIdle = false;
    }

    // State 0 is idle; notify once after any scroll movement has settled
    @Override
    public final void onScrollStateChanged(int newState) {
        if (newState == 0 && scrolledSinceIdle) {
            scrolledSinceIdle = false;
            owner.onScrollSettled();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero-distance callbacks leave the flag untouched, so on their own they cannot trigger a
        // settle notification.
        if (dx == 0 && dy == 0) {
            return;
        }
        scrolledSinceIdle = true;
    }
}
