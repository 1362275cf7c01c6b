/*
 * Binds a list of InformationItem objects to expandable cells. onCreateViewHolder inflates
 * rv_cell_information into an InfoCellViewHolder. onBindViewHolder resets the recycled views,
 * fills the title, the HTML content and any bullet rows, and leaves the cell collapsed. Later
 * toggling is done by an InfoCellClickListener, which gets the holder, this adapter (for its
 * context) and two rotation animations loaded here. The opening animation carries an
 * ArrowAnimationListener that swaps the arrows when it ends. Each bind writes the item's expanded
 * flag back to false, which keeps the model in step with the collapsed view.
 */
package app.renletix;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.information.InformationItem;

import views.BulletList;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import androidx.core.view.ViewCompat;
import accessibility.ClickLabelDelegate;

public final class InfoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<InformationItem> informationList;

    public InfoAdapter(Context context, ArrayList<InformationItem> arrayList) {
        this.context = context;
        this.informationList = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.informationList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerItemHolder, int i) {
        InfoCellViewHolder infoCellViewHolder = (InfoCellViewHolder) recyclerItemHolder;
        LinearLayout linearLayout = infoCellViewHolder.contentLayout;
        ConstraintLayout constraintLayout = infoCellViewHolder.cellLayout;
        TextView textView = infoCellViewHolder.contentView;
        Object obj = this.informationList.get(i);
        InformationItem informationItem = (InformationItem) obj;
        // A recycled holder still shows its earlier item: show again what the code below only
        // hides, drop its bullet rows (child 0 is the content text) and start the item collapsed.
        textView.setVisibility(0);
        infoCellViewHolder.dividerLayout.setVisibility(0);
        infoCellViewHolder.downArrow.clearAnimation();
        infoCellViewHolder.downArrow.setVisibility(0);
        linearLayout.removeViews(1, linearLayout.getChildCount() - 1);
        informationItem.setExpandedState(false);
        infoCellViewHolder.titleView.setText(informationItem.getTitle());
        String content = informationItem.getContent();
        // Null content, or blank content, hides the text view. Otherwise it is
        // rendered as HTML with tappable links.
        if (content != null && !StringsKt.isBlank(content)) {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY; this two-argument overload exists from API 24.
            textView.setText(Html.fromHtml(informationItem.getContent(), 0));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setVisibility(8);
        }
        // Bullet rows are appended after the content text only when the array is non-null and
        // non-empty; an empty array adds nothing.
        if (informationItem.getBulletList() != null && informationItem.getBulletList().length != 0) {
            BulletList.addBulletPoints(this.context, informationItem.getBulletList(), linearLayout);
        }
        // Every cell starts collapsed.
        linearLayout.setVisibility(8);
        infoCellViewHolder.upArrow.setVisibility(8);
        Context context = this.context;
        // Both animations are loaded again on every bind, so each listener gets its own instances.
        // Only the opening one gets the arrow-swapping listener, because the closing path in
        // InfoCellClickListener swaps the arrows itself before it rotates.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_180_open);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_180_close);
        loadAnimation.setAnimationListener(new ArrowAnimationListener(infoCellViewHolder));
        // setStateDescription exists only from API 30, so older devices get no state text here.
        if (Build.VERSION.SDK_INT >= 30) {
            constraintLayout.setStateDescription(context.getResources().getString(R.string.minimised));
        }
        // Only the last row hides its divider: with 5 items, only position 4 does. Every other row
        // keeps the divider that was made visible at the start of the bind.
        if (i == this.informationList.size() - 1) {
            infoCellViewHolder.dividerLayout.setVisibility(8);
        }
        // Lets accessibility services reach the links that LinkMovementMethod makes clickable in
        // the content text.
        ViewCompat.enableAccessibleClickableSpanSupport(textView);
        String string = context.getResources().getString(R.string.action_expand);
        // The cell starts with the action_expand label; InfoCellClickListener replaces the
        // delegate with action_minimise or action_expand on each toggle.
        ViewCompat.setAccessibilityDelegate(constraintLayout, new ClickLabelDelegate(string));
        // A new listener is made on every bind and captures this item and holder, so taps on a
        // recycled holder act on the item just bound.
        constraintLayout.setOnClickListener(new InfoCellClickListener(informationItem, infoCellViewHolder, this, loadAnimation, loadAnimation2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_cell_information, viewGroup, false);
        return new InfoCellViewHolder(inflate);
    }
}
