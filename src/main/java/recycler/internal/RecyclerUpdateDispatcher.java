/*
 * Applies adapter change operations to a RecyclerView's attached children and cached holders. It
 * forwards update ops, shifts stored positions for inserts and moves, marks ranges as updated, and
 * hands holders to the item animator. The shifting and marking methods walk the attached children
 * first and then cachedViews, so both sets of holders end with matching positions. Methods that
 * shift positions end by requesting a layout.
 */
package recycler.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import animation.ItemHolderInfo;
import views.ChildHelper;

public final class RecyclerUpdateDispatcher {

    public final RecyclerView recyclerView;

    public RecyclerUpdateDispatcher(RecyclerView rv) {
        this.recyclerView = rv;
    }

    public void dispatchUpdate(UpdateOp op) {
        // Op types are the single-bit values 1, 2, 4 and 8, mapped to added, removed, updated and
        // moved. Any other value is ignored.
        int cmd = op.type;
        RecyclerView rv = recyclerView;
        switch (cmd) {
            case 1: {
                rv.z.onItemsAdded(op.positionStart, op.itemCount);
                break;
            }
            case 2: {
                rv.z.onItemsRemoved(op.positionStart, op.itemCount);
                break;
            }
            case 4: {
                rv.z.onItemsUpdated(op.positionStart, op.itemCount);
                break;
            }
            case 8: {
                rv.z.onItemsMoved(op.positionStart, op.itemCount);
                break;
            }
        }
    }

    public void markItemsUpdated(int start, int count) {
        RecyclerView rv = recyclerView;
        int childCount = rv.s.getChildCount();
        // The range is half-open: start 3 and count 2 cover positions 3 and 4 but not 5.
        int end = start + count;
        for (int i = 0; i < childCount; i++) {
            View child = rv.s.getChildAt(i);
            RecyclerItemHolder holder = RecyclerView.I(child);
            if (holder == null || holder.shouldIgnore()) {
                continue;
            }
            int pos = holder.position;
            if (pos >= start && pos < end) {
                holder.addFlags(2);
                holder.addFlags(1024);
                ((RecyclerLayoutParams) child.getLayoutParams()).insetsDirty = true;
            }
        }

        RecyclerRecycler rec = rv.p;
        ArrayList<RecyclerItemHolder> cached = rec.cachedViews;
        // Walks cachedViews from the end so that, if recycleCachedViewAt removes entry i, the
        // entries still to visit keep their indices.
        for (int i = cached.size() - 1; i >= 0; i--) {
            RecyclerItemHolder holder = cached.get(i);
            if (holder == null) {
                continue;
            }
            int pos = holder.position;
            if (pos >= start && pos < end) {
                holder.addFlags(2);
                rec.recycleCachedViewAt(i);
            }
        }
        rv.v0 = true;
    }

    public void offsetInsertedPositions(int insertStart, int insertCount) {
        RecyclerView rv = recyclerView;
        int childCount = rv.s.getChildCount();

        for (int i = 0; i < childCount; i++) {
            RecyclerItemHolder holder = RecyclerView.I(rv.s.getChildAt(i));
            // Holders at or after insertStart move by insertCount. Inserting 3 items at 2 turns
            // position 5 into 8 and leaves position 1 alone. structureChanged is set only when an
            // attached holder actually shifts.
            if (holder != null && !holder.shouldIgnore() && holder.position >= insertStart) {
                holder.offsetPosition(insertCount, false);
                rv.r0.structureChanged = true;
            }
        }

        ArrayList<RecyclerItemHolder> cached = rv.p.cachedViews;
        for (int i = 0, n = cached.size(); i < n; i++) {
            RecyclerItemHolder holder = cached.get(i);
            if (holder != null && holder.position >= insertStart) {
                holder.offsetPosition(insertCount, false);
            }
        }

        rv.requestLayout();
        rv.u0 = true;
    }

    public void offsetMovedPositions(int from, int to) {
        RecyclerView rv = recyclerView;
        int childCount = rv.s.getChildCount();

        int lower, upper, diff;
        // The moved item jumps by to minus from, and every holder between shifts one step toward
        // the gap it left. From 2 to 5: holder 2 becomes 5 and holders 3, 4, 5 become 2, 3, 4.
        // From 5 to 2: holder 5 becomes 2 and holders 2, 3, 4 become 3, 4, 5. Positions outside
        // the inclusive range stay put.
        if (from < to) {
            lower = from; upper = to; diff = -1;
        } else {
            lower = to; upper = from; diff = 1;
        }

        for (int i = 0; i < childCount; i++) {
            RecyclerItemHolder holder = RecyclerView.I(rv.s.getChildAt(i));
            if (holder == null) {
                continue;
            }
            int p = holder.position;
            if (p >= lower && p <= upper) {
                if (p == from) {
                    holder.offsetPosition(to - from, false);
                } else {
                    holder.offsetPosition(diff, false);
                }
                rv.r0.structureChanged = true;
            }
        }

        ArrayList<RecyclerItemHolder> cached = rv.p.cachedViews;
        // The cached pass recomputes the same bounds, and diff keeps the sign set above.
        if (from < to) {
            lower = from; upper = to;
        } else {
            lower = to; upper = from; diff = 1;
        }

        for (int i = 0, n = cached.size(); i < n; i++) {
            RecyclerItemHolder holder = cached.get(i);
            if (holder == null) {
                continue;
            }
            int p = holder.position;
            if (p >= lower && p <= upper) {
                if (p == from) {
                    holder.offsetPosition(to - from, false);
                } else {
                    holder.offsetPosition(diff, false);
                }
            }
        }

        rv.requestLayout();
        rv.u0 = true;
    }

    public void removeChildAt(int index) {
        RecyclerView rv = recyclerView;
        View child = rv.getChildAt(index);
        if (child != null) {
            RecyclerView.I(child);
            child.clearAnimation();
        }
        rv.removeViewAt(index);
    }

    public void animateDisappearance(RecyclerItemHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView rv = recyclerView;
        // The holder is kept non-recyclable so it is not reused while animating.
        holder.setIsRecyclable(false);
        RecyclerItemAnimator anim = (RecyclerItemAnimator) rv.W;
        boolean changed;

        // A move runs only when preInfo is present and its left or top differs. postInfo is read
        // only in that case, so it may be null when preInfo is null.
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            int fromX = preInfo.left;
            int fromY = preInfo.top;
            int toX = postInfo.left;
            int toY = postInfo.top;
            changed = anim.animateMove(holder, fromX, fromY, toX, toY);
        } else {
            // No movement to animate: fade the item in from transparent
            anim.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            anim.pendingAdditions.add(holder);
            changed = true;
        }

        if (changed) {
            rv.S();
        }
    }

    public void animatePersistence(RecyclerItemHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView rv = recyclerView;
        RecyclerRecycler rec = rv.p;
        rec.unscrapView(holder);
        rv.f(holder);
        holder.setIsRecyclable(false);

        RecyclerItemAnimator anim = (RecyclerItemAnimator) rv.W;

        // preInfo must be non-null, since its left and top are read unconditionally.
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        View view = holder.itemView;
        // A null postInfo falls back to the view's current left and top.
        int toX = (postInfo == null) ? view.getLeft() : postInfo.left;
        int toY = (postInfo == null) ? view.getTop() : postInfo.top;

        boolean changed;
        // Removed holders, and holders whose position is unchanged, are queued in pendingRemovals
        // with no move.
        if (holder.isRemoved() || ((fromX == toX) && (fromY == toY))) {
            anim.resetAnimation(holder);
            anim.pendingRemovals.add(holder);
            changed = true;
        } else {
            // The view is placed at its target bounds, keeping its size, before the move is
            // scheduled. For example, width 100 and toX 40 give left 40 and right 140.
            view.layout(toX, toY, view.getWidth() + toX, view.getHeight() + toY);
            changed = anim.animateMove(holder, fromX, fromY, toX, toY);
        }

        if (changed) {
            rv.S();
        }
    }

    /**
     * Returns the first attached, non-removed holder at the given position whose view is not in
     * hiddenViews. It returns null when no such holder exists or every match is hidden.
     */
    public RecyclerItemHolder findHiddenViewHolder(int position) {
        RecyclerView rv = recyclerView;
        int childCount = rv.s.getChildCount();

        // Prefers a holder at the position whose view is not hidden
        RecyclerItemHolder best = null;
        for (int i = 0; i < childCount; i++) {
            RecyclerItemHolder holder = RecyclerView.I(rv.s.getChildAt(i));
            if (holder == null) continue;
            if (holder.isRemoved() || holder.position != position) continue;

            ChildHelper cs = rv.s;
            View itemView = holder.itemView;
            ArrayList<View> hidden = (ArrayList<View>) cs.hiddenViews;
            best = holder;
            if (hidden.contains(itemView)) continue;
            return best;
        }

        if (best != null) {
            ChildHelper cs = rv.s;
            View itemView = best.itemView;
            ArrayList<View> hidden = (ArrayList<View>) cs.hiddenViews;
            if (!hidden.contains(itemView)) {
                return best;
            }
        }
        return null;
    }
}
